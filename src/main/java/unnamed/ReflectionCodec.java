package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionCodec {
	static final int version = 4;
	public static LinkedQueue slot = new LinkedQueue();
	
	ReflectionCodec() throws Throwable {
		throw new Error();
	}
	
	public static void readMembers(Buffer buf, int code) {
		CameraZState checker = new CameraZState();
		checker.counter = buf.readUnsignedByte(-36104946) * -249482285;
		checker.index = buf.readInt((short)18014) * 540454405;
		checker.timers = new int[checker.counter * 522886235];
		checker.offsets = new int[checker.counter * 522886235];
		checker.fields = new Field[checker.counter * 522886235];
		checker.checkValues = new int[checker.counter * 522886235];
		checker.methods = new Method[checker.counter * 522886235];
		checker.args = new byte[checker.counter * 522886235][][];
		for(int i = 0; i < checker.counter * 522886235; i++) {
			try {
				int opcode = buf.readUnsignedByte(-1962169568);
				if(0 == opcode || 1 == opcode || 2 == opcode) {
					String classinfo = buf.readString(-577557705);
					String fieldinfo = buf.readString(-1448849752);
					
					int checkValue = 0;
					if(opcode == 1) {
						checkValue = buf.readInt((short)6878);
					}
					checker.timers[i] = opcode;
					checker.checkValues[i] = checkValue;
					
					Class c = Bounds2.forName(classinfo, 1555985621);
					if(!isOwnClass(c)) {
						throw new SecurityException();
					}
					
					checker.fields[i] = Bounds2.forName(classinfo, 2052147080).getDeclaredField(fieldinfo);
				} else if(opcode == 3 || opcode == 4) {
					String classinfo = buf.readString(133376923);
					String methodinfo = buf.readString(-1565449452);
					
					int argc = buf.readUnsignedByte(353215153);
					String[] classArgs = new String[argc];
					for(int z = 0; z < argc; z++) {
						classArgs[z] = buf.readString(330279460);
					}
					String classReturn = buf.readString(-1757309330);
					byte[][] args = new byte[argc][];
					
					if(opcode == 3) {
						for(int z = 0; z < argc; z++) {
							int size = buf.readInt((short)-10425);
							args[z] = new byte[size];
							buf.readBytes(args[z], 0, size, (byte)51);
						}
					}
					
					checker.timers[i] = opcode;
					Class[] classParams = new Class[argc];
					for(int z = 0; z < argc; z++) {
						classParams[z] = Bounds2.forName(classArgs[z], -1021666757);
					}
					Class rc = Bounds2.forName(classReturn, -106135856);
					Class c = Bounds2.forName(classinfo, -811830762);
					if(!isOwnClass(c)) {
						throw new SecurityException();
					}
					
					Method[] ms = Bounds2.forName(classinfo, -285985436).getDeclaredMethods();
					for(int z = 0; z < ms.length; z++) {
						Method m = ms[z];
						if(m.getName().equals(methodinfo)) {
							Class[] params = m.getParameterTypes();
							if(classParams.length == params.length) {
								boolean matches = true;
								for(int q = 0; q < classParams.length; q++) {
									if(params[q] != classParams[q]) {
										matches = false;
										break;
									}
								}
								if(matches && rc == m.getReturnType()) {
									checker.methods[i] = m;
								}
							}
						}
					}
					checker.args[i] = args;
				}
			} catch(ClassNotFoundException c) {
				checker.offsets[i] = -1;
			} catch(SecurityException s) {
				checker.offsets[i] = -2;
			} catch(NullPointerException npe) {
				checker.offsets[i] = -3;
			} catch(Exception e) {
				checker.offsets[i] = -4;
			} catch(Throwable e) {
				checker.offsets[i] = -5;
			}
		}
		slot.addLast(checker);
	}
	
	/** A check may name only the client's own classes: those its class loader defined in its package. */
	static boolean isOwnClass(Class c) {
		return c.getClassLoader() == ReflectionCodec.class.getClassLoader() && c.getPackageName().equals(ReflectionCodec.class.getPackageName());
	}

	/** A method call's arguments may hold only java.lang values (numbers, strings) and arrays of them. */
	static ObjectInputStream argumentStream(byte[] bytes) throws IOException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
		in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;!*"));
		return in;
	}

	public static void reset() {
		slot = new LinkedQueue();
	}
	
	public static void resetSlot() {
		slot = new LinkedQueue();
	}
	
	public static void resetState() {
		slot = new LinkedQueue();
	}
	
	public static void writeMembers(PacketBuffer buf) {
		CameraZState checker = (CameraZState)slot.removeFirst();
		if(null == checker) {
			return;
		}
		int end = buf.offset * 2108162897;
		buf.writeInt(-501813555 * checker.index, 704971614);
		for(int i = 0; i < checker.counter * 522886235; i++) {
			if(checker.offsets[i] != 0) {
				buf.writeByte(checker.offsets[i], -1800519751);
				continue;
			}
			try {
				int opcode = checker.timers[i];
				if(0 == opcode) {
					int value = checker.fields[i].getInt(null);
					buf.writeByte(0, -1800519751);
					buf.writeInt(value, 704971614);
				} else if(1 == opcode) {
					checker.fields[i].setInt(null, checker.checkValues[i]);
					buf.writeByte(0, -1800519751);
				} else if(2 == opcode) {
					int value = checker.fields[i].getModifiers();
					buf.writeByte(0, -1800519751);
					buf.writeInt(value, 704971614);
				}
				if(opcode == 3) {
					Method m = checker.methods[i];
					byte[][] args = checker.args[i];
					Object[] deserializedArgs = new Object[args.length];
					for(int z = 0; z < args.length; z++) {
						deserializedArgs[z] = argumentStream(args[z]).readObject();
					}
					Object ret = m.invoke(null, deserializedArgs);
					if(null == ret) {
						buf.writeByte(0, -1800519751);
					} else if(ret instanceof Number) {
						buf.writeByte(1, -1800519751);
						buf.writeLong(((Number)ret).longValue());
					} else if(ret instanceof String) {
						buf.writeByte(2, -1800519751);
						buf.writeString((String)ret, (byte)2);
					} else {
						buf.writeByte(4, -1800519751);
					}
				} else if(4 == opcode) {
					int value = checker.methods[i].getModifiers();
					buf.writeByte(0, -1800519751);
					buf.writeInt(value, 704971614);
				}
			} catch(ClassNotFoundException cnfe) {
				buf.writeByte(2071117267, -1800519751);
			} catch(InvalidClassException ice) {
				buf.writeByte(-889705555, -1800519751);
			} catch(StreamCorruptedException sce) {
				buf.writeByte(-12, -1800519751);
			} catch(OptionalDataException ode) {
				buf.writeByte(-13, -1800519751);
			} catch(IllegalAccessException iae) {
				buf.writeByte(-14, -1800519751);
			} catch(IllegalArgumentException iarg) {
				buf.writeByte(-1401993076, -1800519751);
			} catch(InvocationTargetException ite) {
				buf.writeByte(-16, -1800519751);
			} catch(SecurityException se) {
				buf.writeByte(-17, -1800519751);
			} catch(IOException ioe) {
				buf.writeByte(-18, -1800519751);
			} catch(NullPointerException npe) {
				buf.writeByte(-19, -1800519751);
			} catch(Exception e) {
				buf.writeByte(-20, -1800519751);
			} catch(Throwable e) {
				buf.writeByte(-21, -1800519751);
			}
		}
		buf.finishBlock(end, 301973123);
		checker.unlinkSelf();
	}
	
	public static void writeMembersB(PacketBuffer buf) {
		CameraZState checker = (CameraZState)slot.removeFirst();
		if(null == checker) {
			return;
		}
		int end = buf.offset * 2108162897;
		buf.writeInt(-501813555 * checker.index, 704971614);
		for(int i = 0; i < checker.counter * 522886235; i++) {
			if(checker.offsets[i] != 0) {
				buf.writeByte(checker.offsets[i], -1800519751);
				continue;
			}
			try {
				int opcode = checker.timers[i];
				if(0 == opcode) {
					int value = checker.fields[i].getInt(null);
					buf.writeByte(0, -1800519751);
					buf.writeInt(value, 704971614);
				} else if(1 == opcode) {
					checker.fields[i].setInt(null, checker.checkValues[i]);
					buf.writeByte(0, -1800519751);
				} else if(2 == opcode) {
					int value = checker.fields[i].getModifiers();
					buf.writeByte(0, -1800519751);
					buf.writeInt(value, 704971614);
				}
				if(opcode == 3) {
					Method m = checker.methods[i];
					byte[][] args = checker.args[i];
					Object[] deserializedArgs = new Object[args.length];
					for(int z = 0; z < args.length; z++) {
						deserializedArgs[z] = new ObjectInputStream(new ByteArrayInputStream(args[z])).readObject();
					}
					Object ret = m.invoke(null, deserializedArgs);
					if(null == ret) {
						buf.writeByte(0, -1800519751);
					} else if(ret instanceof Number) {
						buf.writeByte(1, -1800519751);
						buf.writeLong(((Number)ret).longValue());
					} else if(ret instanceof String) {
						buf.writeByte(2, -1800519751);
						buf.writeString((String)ret, (byte)2);
					} else {
						buf.writeByte(4, -1800519751);
					}
				} else if(4 == opcode) {
					int value = checker.methods[i].getModifiers();
					buf.writeByte(0, -1800519751);
					buf.writeInt(value, 704971614);
				}
			} catch(ClassNotFoundException cnfe) {
				buf.writeByte(-648766382, -1800519751);
			} catch(InvalidClassException ice) {
				buf.writeByte(-1595930736, -1800519751);
			} catch(StreamCorruptedException sce) {
				buf.writeByte(-579007602, -1800519751);
			} catch(OptionalDataException ode) {
				buf.writeByte(-13, -1800519751);
			} catch(IllegalAccessException iae) {
				buf.writeByte(-14, -1800519751);
			} catch(IllegalArgumentException iarg) {
				buf.writeByte(-15, -1800519751);
			} catch(InvocationTargetException ite) {
				buf.writeByte(-16, -1800519751);
			} catch(SecurityException se) {
				buf.writeByte(-17, -1800519751);
			} catch(IOException ioe) {
				buf.writeByte(1024782612, -1800519751);
			} catch(NullPointerException npe) {
				buf.writeByte(-19, -1800519751);
			} catch(Exception e) {
				buf.writeByte(-20, -1800519751);
			} catch(Throwable e) {
				buf.writeByte(121616109, -1800519751);
			}
		}
		buf.finishBlock(end, -33111736);
		checker.unlinkSelf();
	}
	
	public static void writeMembersC(PacketBuffer buf) {
		CameraZState checker = (CameraZState)slot.removeFirst();
		if(null == checker) {
			return;
		}
		int end = buf.offset * 2108162897;
		buf.writeInt(-501813555 * checker.index, 704971614);
		for(int i = 0; i < checker.counter * 522886235; i++) {
			if(checker.offsets[i] != 0) {
				buf.writeByte(checker.offsets[i], -1800519751);
				continue;
			}
			try {
				int opcode = checker.timers[i];
				if(0 == opcode) {
					int value = checker.fields[i].getInt(null);
					buf.writeByte(0, -1800519751);
					buf.writeInt(value, 704971614);
				} else if(1 == opcode) {
					checker.fields[i].setInt(null, checker.checkValues[i]);
					buf.writeByte(0, -1800519751);
				} else if(2 == opcode) {
					int value = checker.fields[i].getModifiers();
					buf.writeByte(0, -1800519751);
					buf.writeInt(value, 704971614);
				}
				if(opcode == 3) {
					Method m = checker.methods[i];
					byte[][] args = checker.args[i];
					Object[] deserializedArgs = new Object[args.length];
					for(int z = 0; z < args.length; z++) {
						deserializedArgs[z] = new ObjectInputStream(new ByteArrayInputStream(args[z])).readObject();
					}
					Object ret = m.invoke(null, deserializedArgs);
					if(null == ret) {
						buf.writeByte(0, -1800519751);
					} else if(ret instanceof Number) {
						buf.writeByte(1, -1800519751);
						buf.writeLong(((Number)ret).longValue());
					} else if(ret instanceof String) {
						buf.writeByte(2, -1800519751);
						buf.writeString((String)ret, (byte)2);
					} else {
						buf.writeByte(4, -1800519751);
					}
				} else if(4 == opcode) {
					int value = checker.methods[i].getModifiers();
					buf.writeByte(0, -1800519751);
					buf.writeInt(value, 704971614);
				}
			} catch(ClassNotFoundException cnfe) {
				buf.writeByte(-10, -1800519751);
			} catch(InvalidClassException ice) {
				buf.writeByte(-11, -1800519751);
			} catch(StreamCorruptedException sce) {
				buf.writeByte(-12, -1800519751);
			} catch(OptionalDataException ode) {
				buf.writeByte(-13, -1800519751);
			} catch(IllegalAccessException iae) {
				buf.writeByte(-14, -1800519751);
			} catch(IllegalArgumentException iarg) {
				buf.writeByte(-15, -1800519751);
			} catch(InvocationTargetException ite) {
				buf.writeByte(-16, -1800519751);
			} catch(SecurityException se) {
				buf.writeByte(-17, -1800519751);
			} catch(IOException ioe) {
				buf.writeByte(-18, -1800519751);
			} catch(NullPointerException npe) {
				buf.writeByte(-19, -1800519751);
			} catch(Exception e) {
				buf.writeByte(-20, -1800519751);
			} catch(Throwable e) {
				buf.writeByte(-21, -1800519751);
			}
		}
		buf.finishBlock(end, -1968554594);
		checker.unlinkSelf();
	}
	
	public static void readMembersB(Buffer buf, int code) {
		CameraZState checker = new CameraZState();
		checker.counter = buf.readUnsignedByte(-1019244536) * -249482285;
		checker.index = buf.readInt((short)-5963) * 540454405;
		checker.timers = new int[checker.counter * 522886235];
		checker.offsets = new int[checker.counter * 522886235];
		checker.fields = new Field[checker.counter * 522886235];
		checker.checkValues = new int[checker.counter * 522886235];
		checker.methods = new Method[checker.counter * 522886235];
		checker.args = new byte[checker.counter * 522886235][][];
		for(int i = 0; i < checker.counter * 522886235; i++) {
			try {
				int opcode = buf.readUnsignedByte(109376054);
				if(0 == opcode || 1 == opcode || 2 == opcode) {
					String classinfo = buf.readString(-1401442725);
					String fieldinfo = buf.readString(-1261619127);
					
					int checkValue = 0;
					if(opcode == 1) {
						checkValue = buf.readInt((short)6756);
					}
					checker.timers[i] = opcode;
					checker.checkValues[i] = checkValue;
					
					Class c = Bounds2.forName(classinfo, -1582936446);
					if(c.getClassLoader() == null) {
						throw new SecurityException();
					}
					
					checker.fields[i] = Bounds2.forName(classinfo, 188162409).getDeclaredField(fieldinfo);
				} else if(opcode == 3 || opcode == 4) {
					String classinfo = buf.readString(-452200892);
					String methodinfo = buf.readString(573743972);
					
					int argc = buf.readUnsignedByte(-1539275366);
					String[] classArgs = new String[argc];
					for(int z = 0; z < argc; z++) {
						classArgs[z] = buf.readString(42365066);
					}
					String classReturn = buf.readString(-1449564150);
					byte[][] args = new byte[argc][];
					
					if(opcode == 3) {
						for(int z = 0; z < argc; z++) {
							int size = buf.readInt((short)6774);
							args[z] = new byte[size];
							buf.readBytes(args[z], 0, size, (byte)71);
						}
					}
					
					checker.timers[i] = opcode;
					Class[] classParams = new Class[argc];
					for(int z = 0; z < argc; z++) {
						classParams[z] = Bounds2.forName(classArgs[z], -759172233);
					}
					Class rc = Bounds2.forName(classReturn, -690804663);
					Class c = Bounds2.forName(classinfo, -1220789904);
					if(c.getClassLoader() == null) {
						throw new SecurityException();
					}
					
					Method[] ms = Bounds2.forName(classinfo, -948660790).getDeclaredMethods();
					for(int z = 0; z < ms.length; z++) {
						Method m = ms[z];
						if(m.getName().equals(methodinfo)) {
							Class[] params = m.getParameterTypes();
							if(classParams.length == params.length) {
								boolean matches = true;
								for(int q = 0; q < classParams.length; q++) {
									if(params[q] != classParams[q]) {
										matches = false;
										break;
									}
								}
								if(matches && rc == m.getReturnType()) {
									checker.methods[i] = m;
								}
							}
						}
					}
					checker.args[i] = args;
				}
			} catch(ClassNotFoundException c) {
				checker.offsets[i] = -1;
			} catch(SecurityException s) {
				checker.offsets[i] = -2;
			} catch(NullPointerException npe) {
				checker.offsets[i] = -3;
			} catch(Exception e) {
				checker.offsets[i] = -4;
			} catch(Throwable e) {
				checker.offsets[i] = -5;
			}
		}
		slot.addLast(checker);
	}
	
	// Sets client.chatLock when the computed position lies inside the listed coordinate ranges
	static final void checkRegion(int tileX, int tileZ, int tileLen, int plane, int idk) {
		try {
			client.chatLock = 0;
			int x = (SpriteType.decoderCache.x * 1862821053 >> 7) + OwnWorldOfferComparator.regionBaseX * 1754165711;
			int y = (SpriteType.decoderCache.y * 985421299 >> 7) + MinimapOffsets.baseY * -181082999;
			if (x >= 3053 && x <= 3156) {
				if (idk >= 1102837677) {
					return;
				}
				if (y >= 3056) {
					if (idk >= 1102837677) {
						throw new IllegalStateException();
					}
					if (y <= 3136) {
						client.chatLock = 880022815;
					}
				}
			}
			if (x >= 3072 && x <= 3118) {
				if (idk >= 1102837677) {
					throw new IllegalStateException();
				}
				if (y >= 9492 && y <= 9535) {
					if (idk >= 1102837677) {
						return;
					}
					client.chatLock = 880022815;
				}
			}
			if (-1923012897 * client.chatLock == 1) {
				if (idk >= 1102837677) {
					throw new IllegalStateException();
				}
				if (x >= 3139 && x <= 3199) {
					if (idk >= 1102837677) {
						throw new IllegalStateException();
					}
					if (y >= 3008) {
						if (idk >= 1102837677) {
							throw new IllegalStateException();
						}
						if (y <= 3062) {
							if (idk >= 1102837677) {
								return;
							}
							client.chatLock = 0;
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "bh.jd(" + (')'));
		}
	}
	
	public static void resetCache() {
		slot = new LinkedQueue();
	}
	
	static Class primitiveOrClass(String classinfo) throws ClassNotFoundException{
		if(classinfo.equals("B")) {
			return byte.class;
		} else if(classinfo.equals("I")) {
			return int.class;
		} else if(classinfo.equals("S")) {
			return short.class;
		} else if(classinfo.equals("J")) {
			return long.class;
		} else if(classinfo.equals("Z")) {
			return boolean.class;
		} else if(classinfo.equals("F")) {
			return float.class;
		} else if(classinfo.equals("D")) {
			return double.class;
		} else if(classinfo.equals("C")) {
			return char.class;
		} else if(classinfo.equals("void")) {
			return void.class;
		} else {
			return Class.forName(classinfo);
		}
	}
	
	public static void readMembersC(Buffer buf, int code) {
		CameraZState checker = new CameraZState();
		checker.counter = buf.readUnsignedByte(-1826364061) * -249482285;
		checker.index = buf.readInt((short)-4258) * 540454405;
		checker.timers = new int[checker.counter * 522886235];
		checker.offsets = new int[checker.counter * 522886235];
		checker.fields = new Field[checker.counter * 522886235];
		checker.checkValues = new int[checker.counter * 522886235];
		checker.methods = new Method[checker.counter * 522886235];
		checker.args = new byte[checker.counter * 522886235][][];
		for(int i = 0; i < checker.counter * 522886235; i++) {
			try {
				int opcode = buf.readUnsignedByte(-2126573132);
				if(0 == opcode || 1 == opcode || 2 == opcode) {
					String classinfo = buf.readString(606931659);
					String fieldinfo = buf.readString(-1277369219);
					
					int checkValue = 0;
					if(opcode == 1) {
						checkValue = buf.readInt((short)15057);
					}
					checker.timers[i] = opcode;
					checker.checkValues[i] = checkValue;
					
					Class c = Bounds2.forName(classinfo, 1108897682);
					if(c.getClassLoader() == null) {
						throw new SecurityException();
					}
					
					checker.fields[i] = Bounds2.forName(classinfo, 422844023).getDeclaredField(fieldinfo);
				} else if(opcode == 3 || opcode == 4) {
					String classinfo = buf.readString(-622187061);
					String methodinfo = buf.readString(1089962707);
					
					int argc = buf.readUnsignedByte(-864090773);
					String[] classArgs = new String[argc];
					for(int z = 0; z < argc; z++) {
						classArgs[z] = buf.readString(-1676380890);
					}
					String classReturn = buf.readString(-1290540048);
					byte[][] args = new byte[argc][];
					
					if(opcode == 3) {
						for(int z = 0; z < argc; z++) {
							int size = buf.readInt((short)-3124);
							args[z] = new byte[size];
							buf.readBytes(args[z], 0, size, (byte)50);
						}
					}
					
					checker.timers[i] = opcode;
					Class[] classParams = new Class[argc];
					for(int z = 0; z < argc; z++) {
						classParams[z] = Bounds2.forName(classArgs[z], -1829382346);
					}
					Class rc = Bounds2.forName(classReturn, 128402540);
					Class c = Bounds2.forName(classinfo, 1856735367);
					if(c.getClassLoader() == null) {
						throw new SecurityException();
					}
					
					Method[] ms = Bounds2.forName(classinfo, 1355450042).getDeclaredMethods();
					for(int z = 0; z < ms.length; z++) {
						Method m = ms[z];
						if(m.getName().equals(methodinfo)) {
							Class[] params = m.getParameterTypes();
							if(classParams.length == params.length) {
								boolean matches = true;
								for(int q = 0; q < classParams.length; q++) {
									if(params[q] != classParams[q]) {
										matches = false;
										break;
									}
								}
								if(matches && rc == m.getReturnType()) {
									checker.methods[i] = m;
								}
							}
						}
					}
					checker.args[i] = args;
				}
			} catch(ClassNotFoundException c) {
				checker.offsets[i] = -1;
			} catch(SecurityException s) {
				checker.offsets[i] = -2;
			} catch(NullPointerException npe) {
				checker.offsets[i] = -3;
			} catch(Exception e) {
				checker.offsets[i] = -4;
			} catch(Throwable e) {
				checker.offsets[i] = -5;
			}
		}
		slot.addLast(checker);
	}	
	
	static int getMode(int idk) {
		try {
			if (client.isResized) {
				if (idk <= 2007830620) {
					throw new IllegalStateException();
				}
				return 2;
			}
			return 1;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception,("bh.ig(" + (')')));
		}
	}
}
