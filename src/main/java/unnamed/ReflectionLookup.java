/*
 * Reads a batch of reflection lookups from a Buffer into a CameraZState record and appends it to
 * ReflectionCodec.slot, and keeps a small flag word with setters and bit tests. Each entry starts
 * with a type byte. Types 0, 1 and 2 resolve a declared field, and types 3 and 4 resolve a
 * declared method matched by name, parameter classes and return class. Every class named must pass
 * ReflectionCodec.isOwnClass. A failed entry is recorded as a negative code in offsets rather than
 * ending the batch.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.runelite.rs.api.RSPendingSpawn;

public final class ReflectionLookup extends LinkedNode2 implements RSPendingSpawn {
	/**
	 * Holds the flag word as the argument times 490566761; the testers multiply it by 493837273
	 * before masking.
	 */
	int flagBits;

	int fieldCountA;

	int fieldCountB;

	int fieldCountC;

	int fieldCountD;

	int fieldCountE;

	int fieldCountF;

	int fieldCountG;

	static CachedStream reflectorCache;

	int fieldCountH;

	int fieldCountI;

	int fieldCountJ;

	int fieldCountK;

	int fieldCountL;

	int fieldCountM;

	static final int FLAG_MASK = 31;

	public static final int MAX_FLAGS = 64;

	void setFlags(int i) {
		this.flagBits = i * 490566761;
	}

	ReflectionLookup() {
		this.flagBits = -1972299593;
		this.fieldCountK = 0;
		this.fieldCountL = 335769509;
	}

	/**
	 * Same store as setFlags, but any RuntimeException is rethrown through
	 * Cp1252Codec.wrapException with a location tag.
	 */
	void setFlagsChecked(int i, byte b) {
		try {
			this.flagBits = i * 490566761;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "dt.az(" + ')');
		}
	}

	void setFlagsPlain(int i) {
		this.flagBits = i * 490566761;
	}

	/**
	 * Callers must pass flICheck below -1987999735; otherwise the method returns early without
	 * queueing, or throws IllegalStateException, which the entry's catch records as -4.
	 */
	public static void readReflectionData(Buffer buffer, int i, int flICheck) {
		try {
			CameraZState check = new CameraZState();
			// The count is stored scaled, so each array below is sized from counter times
			// 522886235.
			check.counter = buffer.readUnsignedByte(-1064657835) * -249482285;
			check.index = buffer.readInt(0) * 540454405;
			check.timers
					= new int[522886235 * check.counter];
			check.offsets
					= new int[522886235 * check.counter];
			check.fields
					= new Field[522886235 * check.counter];
			check.checkValues
					= new int[522886235 * check.counter];
			check.methods
					= new Method[522886235 * check.counter];
			check.args
					= new byte[522886235 * check.counter][][];
			for (int index = 0; index < 522886235 * check.counter; ++index) {
				if(flICheck >= -1987999735) throw new IllegalStateException();
				try {
					int type = buffer.readUnsignedByte(-2013203729);
					if (0 != type) {
						if(flICheck >= -1987999735) throw new IllegalStateException();
						if (1 != type) {
							if (flICheck >= -1987999735)
								return;
							if (type != 2) {
								// types 3 and 4 look up a method, other unknown types are skipped
								if (type != 3) {
									if (flICheck >= -1987999735)
										return;
									if (type != 4)
										continue;
									if(flICheck >= -1987999735) throw new IllegalStateException();
								}
								// A method entry carries the class name, method name, argument
								// count, one class name per argument, then the return class name.
								String tmpClass = buffer.readString(509607978);
								String tmpField = buffer.readString(-1784363762);
								int argCount = buffer.readUnsignedByte(-1915556602);
								String[] argClasses = new String[argCount];
								for (int targetArg = 0; targetArg < argCount; ++targetArg) {
									if(flICheck >= -1987999735) throw new IllegalStateException();
									argClasses[targetArg] = buffer.readString(839909863);
								}
								String returnClass = buffer.readString(-1709955479);
								byte[][] args = new byte[argCount][];
								int length;
								// Only type 3 carries argument payloads, each an unsigned short
								// length followed by that many bytes; for type 4 the args slots
								// stay null.
								if (3
										== type) {
									if(flICheck >= -1987999735) throw new IllegalStateException();
									for (int argIndex = 0; argIndex < argCount; argIndex++) {
										length = buffer.readUnsignedShort((short) 12217);
										args[argIndex] = (new byte[length]);
										buffer.readBytes(args[argIndex],
												0, length, (byte) 107);
									}
								}
								check.timers[index] = type;
								Class[] argClassTypes = new Class[argCount];
								for (int checkFlICheck = 0; checkFlICheck < argCount; checkFlICheck++) {
									if(flICheck >= -1987999735) throw new IllegalStateException();
									argClassTypes[checkFlICheck]
											= Bounds2.forName(argClasses[checkFlICheck], -572978134);
								}
								Class returnType = Bounds2.forName(returnClass, 588288485);
								Method[] methods;
								if (ReflectionCodec.isOwnClass(Bounds2.forName(tmpClass, -1832184902)))
									methods = Bounds2.forName(tmpClass, -1382073609).getDeclaredMethods();
								else
									throw new SecurityException();
								// A method matches only on equal name, equal parameter count,
								// identical parameter classes in order and identical return type;
								// if several match, the last one found is kept.
								for (int methodIndex = 0;
									 methodIndex < methods.length; methodIndex++) {
									if(flICheck >= -1987999735) return;
									Method method = methods[methodIndex];
									if (method.getName().equals(tmpField)) {
										if(flICheck >= -1987999735) throw new IllegalStateException();
										Class[] paramTypes = method.getParameterTypes();
										if (argClassTypes.length
												== paramTypes.length) {
											if(flICheck >= -1987999735) throw new IllegalStateException();
											boolean bool = true;
											for (int paramIndex = 0;
												 paramIndex < argClassTypes.length;
												 paramIndex++) {
												if(flICheck >= -1987999735) throw new IllegalStateException();
												if (paramTypes[paramIndex]
														!= argClassTypes[paramIndex]) {
													if(flICheck >= -1987999735) throw new IllegalStateException();
													bool = false;
													break;
												}
											}
											if (bool && returnType == method.getReturnType())
												check.methods[index] = method;
										}
									}
								}
								check.args[index] = args;
								continue;
							}
						}
					}
					// types 0, 1 and 2 look up a field
					String className = buffer.readString(794950614);
					String fieldName = buffer.readString(-1480512005);
					int value = 0;
					if (type == 1) {
						if (flICheck >= -1987999735)
							return;
						// Only type 1 carries a value, read as an unsigned short; types 0 and 2
						// store 0.
						value = buffer.readUnsignedShort((short) 1245);
					}
					check.timers[index] = type;
					check.checkValues[index] = value;
					// The class is resolved again after this check; a class that fails it becomes
					// code -2 through the SecurityException catch.
					if (!ReflectionCodec.isOwnClass(Bounds2.forName(className, 1999638495)))
						throw new SecurityException();
					// A missing field throws NoSuchFieldException, which the generic Exception
					// catch turns into code -4.
					check.fields[index] = Bounds2.forName(className, 1240009586).getDeclaredField(fieldName);
				} catch (ClassNotFoundException e) {
					// Codes: -1 class not found, -2 rejected class, -3 null pointer, -4 any other
					// exception, -5 any other throwable.
					check.offsets[index] = -1;
				} catch (SecurityException e) {
					check.offsets[index] = -2;
				} catch (NullPointerException e) {
					check.offsets[index] = -3;
				} catch (Exception e) {
					check.offsets[index] = -4;
				} catch (Throwable t) {
					check.offsets[index] = -5;
				}
			}
			// The record is queued even when some entries failed, so their codes travel with it.
			ReflectionCodec.slot.addLast(check);
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "dt.af(" + ')');
		}
	}

	/**
	 * Only indices 0 to 4 are tested; any other index reports true. For example, i = 2 tests the
	 * bit of value 4 in the unscaled word.
	 */
	boolean testFlag(int i) {
		if (i >= 0 && i <= 4) {
			return (493837273 * this.flagBits
					& 1 << i) != 0;
		} else {
			return true;
		}
	}

	/**
	 * Works like testFlag, but i1 must be above -1458675808 or an IllegalStateException is thrown
	 * and wrapped with a location tag.
	 */
	boolean testFlagChecked(int i, int i1) {
		try {
			if (i >= 0 && i <= 4) {
				if(i1 <= -1458675808) throw new IllegalStateException();
				return (493837273 * this.flagBits & 1 << i) != 0;
			} else {
				return true;
			}
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "dt.ah(" + ')');
		}
	}
}
