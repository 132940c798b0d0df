package unnamed;

public class CharSet {
}
