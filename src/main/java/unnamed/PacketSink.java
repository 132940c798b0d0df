package unnamed;

public class PacketSink {
}
