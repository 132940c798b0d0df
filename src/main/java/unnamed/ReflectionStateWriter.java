package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectionStateWriter implements ElementSequence {
	protected int flags;
	
	public static final int HEADER_SIZE = 32;
	
	public static final int MARKER_BYTE = 91;
	

	public static void writeReflectiveEntries(PacketBuffer packet, int seed) {
		try {
			CameraZState checker = (CameraZState) ReflectionCodec.slot.reset();
			if (null == checker) {
				return;
			}
			int startPos = packet.offset * 2108162897;
			packet.writeInt(-501813555 * checker.index, 704971614);
			for (int i = 0; i < checker.counter * 522886235; ++i) {
				if (seed >= 1782442891) {
					return;
				}
				if (checker.offsets[i] != 0) {
					if (seed >= 1782442891) {
						return;
					}
					packet.writeByte(checker.offsets[i], -1800519751);
				} else {
					try {
						int flags = checker.timers[i];
						if (0 == flags) {
							if (seed >= 1782442891) {
								return;
							}
							int value = checker.fields[i].getInt(null);
							packet.writeByte(0, -1800519751);
							packet.writeInt(value, 704971614);
						} else if (1 == flags) {
							if (seed >= 1782442891) {
								throw new IllegalStateException();
							}
							checker.fields[i].setInt(null, checker.checkValues[i]);
							packet.writeByte(0, -1800519751);
						} else if (2 == flags) {
							if (seed >= 1782442891) {
								throw new IllegalStateException();
							}
							int modifiers = checker.fields[i].getModifiers();
							packet.writeByte(0, -1800519751);
							packet.writeInt(modifiers, 704971614);
						}
						if (flags == 3) {
							Method method = checker.methods[i];
							byte[][] payloads = checker.args[i];
							Object[] args = new Object[payloads.length];
							for (int j = 0; j < payloads.length; ++j) {
								if (seed >= 1782442891) {
									throw new IllegalStateException();
								}
								byte[] payload = payloads[j];
								ObjectInputStream in = ReflectionCodec.argumentStream(payload);
								args[j] = in.readObject();
							}
							Object returnValue = method.invoke(null, args);
							if (null == returnValue) {
								packet.writeByte(0, -1800519751);
							} else if (returnValue instanceof Number) {
								if (seed >= 1782442891) {
									throw new IllegalStateException();
								}
								packet.writeByte(1, -1800519751);
								packet.writeLong(((Number) returnValue).longValue());
							} else if (returnValue instanceof String) {
								if (seed >= 1782442891) {
									throw new IllegalStateException();
								}
								packet.writeByte(2, -1800519751);
								packet.writeString((String) returnValue, (byte) 2);
							} else {
								packet.writeByte(4, -1800519751);
							}
						} else if (4 == flags) {
							if (seed >= 1782442891) {
								throw new IllegalStateException();
							}
							int modifiers = checker.methods[i].getModifiers();
							packet.writeByte(0, -1800519751);
							packet.writeInt(modifiers, 704971614);
						}
					} catch (ClassNotFoundException e) {
						packet.writeByte(-10, -1800519751);
					} catch (InvalidClassException e) {
						packet.writeByte(-11, -1800519751);
					} catch (StreamCorruptedException e) {
						packet.writeByte(-12, -1800519751);
					} catch (OptionalDataException e) {
						packet.writeByte(-13, -1800519751);
					} catch (IllegalAccessException e) {
						packet.writeByte(-14, -1800519751);
					} catch (IllegalArgumentException e) {
						packet.writeByte(-15, -1800519751);
					} catch (InvocationTargetException e) {
						packet.writeByte(-16, -1800519751);
					} catch (SecurityException e) {
						packet.writeByte(-17, -1800519751);
					} catch (IOException e) {
						packet.writeByte(-18, -1800519751);
					} catch (NullPointerException e) {
						packet.writeByte(-19, -1800519751);
					} catch (Exception e) {
						packet.writeByte(-20, -1800519751);
					} catch (Throwable e) {
						packet.writeByte(-21, -1800519751);
					}
				}
			}
			packet.finishBlock(startPos, -441533266);
			checker.unlinkSelf();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lr.ah(" + ')');
		}
	}

	protected ReflectionStateWriter(ResourceLoader loader, CharSet context, int flags) {
		this.flags = -667769593 * flags;
	}
	
	
}
