package unnamed;

public class ChannelHandler {
}
