package unnamed;

public class BitUtil {
}
