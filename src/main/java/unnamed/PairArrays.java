package unnamed;

public class PairArrays {
}
