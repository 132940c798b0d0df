package unnamed;

public class MatrixPool {
}
