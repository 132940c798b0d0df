package unnamed;

public class PacketFactory {
}
