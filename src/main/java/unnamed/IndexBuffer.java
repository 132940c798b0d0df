package unnamed;

public class IndexBuffer {
	/** One entry per tile column of the region (104). */
	static int[] indexTable;
}
