/*
 * Holds four distinct Sentinel instances, told apart only by reference, and two shared static
 * fields.
 */
package unnamed;

public class Sentinel
{
	static CacheRegion cache;
	static final Sentinel EMPTY = new Sentinel();
	static final Sentinel PRIMARY = new Sentinel();
	static final Sentinel TERTIARY = new Sentinel();
	static final Sentinel SECONDARY = new Sentinel();
	static int[] indexTable;

	Sentinel()
	{

	}

}
