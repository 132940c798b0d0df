/*
 * Stores an int multiplied by one constant, and getValue returns it multiplied by another, with
 * int overflow wrapping.
 */
package unnamed;

public class IntHolder
{
	int value;

	IntHolder(int value, boolean padding)
	{
		this.value = value * -2070933469;
	}

	public int getValue(int bogus)
	{
		try {
			return value * -795795573;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "" + ')');
		}
	}

}
