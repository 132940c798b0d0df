/*
 * Pairs a final object with an int hash stored multiplied by a constant.
 */
package unnamed;

public final class TaggedObject
{
	int hash;
	final Object value;

	TaggedObject(Object tag, int hash)
	{
		this.value = tag;
		this.hash = hash * 1942986031;
	}

}
