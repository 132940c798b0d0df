package unnamed;

public final class TaggedObject
{
	int hash;
	final Object tag;

	TaggedObject(Object tag, int hash)
	{
		this.tag = tag;
		this.hash = hash * 1942986031;
	}

}
