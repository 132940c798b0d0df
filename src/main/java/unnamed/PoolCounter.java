package unnamed;

import java.util.ArrayList;

/**
 * poolSizes starts empty when the class loads, so it is not null until reassigned.
 */
public class PoolCounter {
	/** Number of matrices in Matrix4.pool (scaled: read as 446917873 * count). */
	static int count;
	/** Sizes of the byte-array pools, ascending. */
	static ArrayList poolSizes = new ArrayList();
}
