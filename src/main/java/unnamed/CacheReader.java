package unnamed;

import java.util.Comparator;

/** Orders texture sizes by area, smallest first. */
public class CacheReader implements Comparator {

	@Override
	public int compare(Object first, Object second) {
		// The result is negative when first has the smaller area. Equal areas give 0.
		return ((TextureSize) first).getArea() - ((TextureSize) second).getArea();
	}
}
