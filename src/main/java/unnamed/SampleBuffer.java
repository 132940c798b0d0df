package unnamed;

/**
 * samples is indexed by tile column, 0 to 103.
 */
public class SampleBuffer {
	/** One entry per tile column of the region (104). */
	static int[] samples;
}
