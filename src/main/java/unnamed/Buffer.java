package unnamed;

public class Buffer {
}
