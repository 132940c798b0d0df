/*
 * Looks up an Identified by id in an array. Three linear scans differ only in the int they pass to
 * getId, and each returns the first match or null. getDefault returns ArithmeticOps.DEFAULT and
 * routes any RuntimeException through Cp1252Codec.wrapException. The constructor always throws, so
 * any attempt to instantiate the class fails.
 */
package unnamed;

import java.util.HashMap;

public class ArrayFinder
{
	static final int DEFAULT_CAPACITY = 1000;

	static {
		HashMap<Object, Object> hashmap = new HashMap<>();
	}

	ArrayFinder() throws Throwable
	{
		throw new Error();
	}

	static ArithmeticOps getDefault(byte dummy)
	{
		try {
			return ArithmeticOps.DEFAULT;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "" + ')');
		}
	}

	public static Identified findByKey(Identified[] hooks, int id)
	{
		Identified[] array = hooks;

		for (int i = 0; i < array.length; i++)
		{
			Identified hook = array[i];

			// A null array or a null element throws NullPointerException, and with duplicate ids
			// the lowest index wins.
			if (id == hook.getId(-1009024092)) return hook;
		}

		return null;
	}

	public static Identified findByIndex(Identified[] hooks, int id)
	{
		Identified[] array = hooks;

		for (int i = 0; i < array.length; i++)
		{
			Identified hook = array[i];

			if (id == hook.getId(700336920)) return hook;
		}

		return null;
	}

	public static Identified findByOffset(Identified[] hooks, int id)
	{
		Identified[] array = hooks;

		for (int i = 0; i < array.length; i++)
		{
			Identified hook = array[i];

			if (id == hook.getId(1318361177)) return hook;
		}

		return null;
	}


}
