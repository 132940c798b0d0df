package unnamed;

public class PacketType2 {
}
