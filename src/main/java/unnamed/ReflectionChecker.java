package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One reflection check sent by the server: for each of its counter entries, the kind of check, the
 * field or method it names, the value to compare or the arguments to pass, and the result code
 * when the lookup already failed.
 */
public class ReflectionChecker extends LinkedNode2 {
	/** Read as {@code 522886235 * counter}. */
	int counter;
	/** Read as {@code -501813555 * index}. */
	int index;
	/** The kind of each check (0 to 4). */
	int[] timers;
	/** A non-zero result code for a check whose lookup failed. */
	int[] offsets;
	Field[] fields;
	int[] checkValues;
	Method[] methods;
	byte[][][] args;
}
