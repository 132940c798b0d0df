package unnamed;

public class ByteStreamWriter {
}
