package unnamed;

/** Mouse wheel input: the notches turned since the last poll. */
public interface MouseWheel {
	int pollWheelRotationValue();

	/**
	 * The byte argument is a guard and is not part of the count.
	 */
	int pollWheelRotation(byte guard);
}
