package unnamed;

public class PacketBuffer extends Buffer {
}
