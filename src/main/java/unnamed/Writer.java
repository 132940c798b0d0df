package unnamed;

public class Writer {
}
