package unnamed;

public class PacketBuilder {
}
