/*
 * Turns encoded image bytes into PixelBuffer pixel arrays, scans packed region object data to see
 * whether every placed object definition is ready, and moves the client's connection state to a
 * chosen WorldEntry. The three image decoders share one path: ImageIO reads the bytes under a lock
 * on ImageIO.class, PixelGrabber copies the pixels into an int array, and a read or interrupt
 * failure yields an empty 0 by 0 buffer. The static initializer turns off ImageIO's disk cache
 * before any decode runs.
 */
package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ResourceLoader {

	static final int DEFAULT_PLANE = 0;
	/** Name part of the preferences file (EntryRegistry.open). */
	String folder;

	
	/**
	 * Pixels land row by row, so pixel (x, y) sits at index y * width + x; a 3 by 2 image gives a
	 * 6-entry array with (1, 1) at index 4.
	 */
	public static final PixelBuffer decodeImage_realRender(byte[] byteArray) {
		Image tempImage = null;
		try {
			BufferedImage tempImage2;
			// Locking on the ImageIO class means only one thread at a time runs ImageIO.read
			// through these decoders.
			synchronized (ImageIO.class) {
				tempImage2 = ImageIO.read(new ByteArrayInputStream(byteArray));
			}
			int imageWidth = tempImage2.getWidth();
			int imageHeight = tempImage2.getHeight();
			int[] pixel = new int[imageWidth * imageHeight];
			PixelGrabber grabber = new PixelGrabber(tempImage2, 0, 0, imageWidth, imageHeight, pixel, 0, imageWidth);
			grabber.grabPixels();
			return new PixelBuffer(pixel, imageWidth, imageHeight);
		} catch (IOException e) {
			// A failed read or an interrupted grab gives an empty 0 by 0 buffer instead of an
			// exception.
			return new PixelBuffer(0, 0);
		} catch (InterruptedException e) {
			return new PixelBuffer(0, 0);
		}
	}

	/**
	 * Always throws, so instances come only from the constructor that takes a folder name.
	 */
	ResourceLoader() throws Throwable {
		throw new Error();
	}

	/** The client's own name for its files (client.init makes the one in TextAlignment.sharedState). */
	ResourceLoader(String folder) {
		this.folder = folder;
	}

	
	/**
	 * Decodes the same way as decodeImage_realRender.
	 */
	public static final PixelBuffer createPixelBufferFromBytes(byte[] byteArray) {
		Image image = null;

		try {
			BufferedImage bufferedImage;
			synchronized(ImageIO.class) {
				bufferedImage = ImageIO.read(new ByteArrayInputStream(byteArray));
			}

			int width = bufferedImage.getWidth();
			int height = bufferedImage.getHeight();
			int[] pixels = new int[width * height];
			PixelGrabber grabber = new PixelGrabber(bufferedImage, 0, 0, width, height, pixels, 0, width);
			grabber.grabPixels();
			return new PixelBuffer(pixels, width, height);
		} catch (IOException e) {
			return new PixelBuffer(0, 0);
		} catch (InterruptedException e) {
			return new PixelBuffer(0, 0);
		}
	}


	// Returns false if any object placed inside the region is not ready yet; "guard" only triggers the consistency throws
	static final boolean loadMapTiles(byte[] data, int baseX, int baseY, int guard) {
		try {
			boolean allLoaded = true;
			Buffer buffer = new Buffer(data);
			// Ids are stored as deltas starting from -1, so a first delta of 1 means object 0.
			int objectId = -1;

			while(true) {
				int idDelta = buffer.readSmartDelta(-2128089551);
				if(idDelta == 0) {
					if (guard >= 328316315) {
						throw new IllegalStateException();
					}
					return allLoaded;
				}

				objectId += idDelta;
				int position = 0;
				boolean found = false;

				while(true) {
					// Once one position of the current object has been checked, its other position
					// entries are read past, a smart and then one byte each, until a zero smart
					// ends the object.
					if (found) {
						if (guard >= 328316315) {
							throw new IllegalStateException();
						}
						if (0 == buffer.readSmart(-1218904439)) {
							if (guard >= 328316315) {
								throw new IllegalStateException();
							}
							break;
						}
						buffer.readUnsignedByte(-1610828753);
						continue;
					}

					int positionDelta = buffer.readSmart(643370588);
					if(0 == positionDelta) {
						if (guard >= 328316315) {
							throw new IllegalStateException();
						}
						break;
					}

					// Positions are deltas offset by one, and their low twelve bits pack two 6-bit
					// coordinates; a running position of 130 gives localY = 130 & 63 = 2 and
					// localX = (130 >> 6) & 63 = 2.
					position += positionDelta - 1;
					int localY = position & 63;
					int localX = position >> 6 & 63;
					// Only the upper six bits of the attribute byte are kept as the type; the low
					// two bits are dropped.
					int type = buffer.readUnsignedByte(203706738) >> 2;
					int x = localX + baseX;
					int y = localY + baseY;
					// Only tiles strictly between 0 and 103 on both axes are checked, and
					// positions outside leave found false, so the next position of the same object
					// is tried.
					if (x > 0) {
						if (guard >= 328316315) {
							throw new IllegalStateException();
						}
						if (y > 0) {
							if (guard >= 328316315) {
								throw new IllegalStateException();
							}
							if (x < 103) {
								if (guard >= 328316315) {
									throw new IllegalStateException();
								}
								if (y < 103) {
									if (guard >= 328316315) {
										throw new IllegalStateException();
									}
									ModelHolder definition = MouseRecorder.loadDefinition(objectId, -1126485821);
									// In low-memory mode a type 22 object with a zero interact
									// type is skipped unless its clip type is 1 or forceLoad is
									// set, and found stays false.
									if (type == 22 && client.lowMemory) {
										if (guard >= 328316315) {
											throw new IllegalStateException();
										}
										if (-1633724723 * definition.interactType == 0) {
											if (guard >= 328316315) {
												throw new IllegalStateException();
											}
											if (1 != 944222055 * definition.clipType && !definition.forceLoad) {
												if (guard >= 328316315) {
													throw new IllegalStateException();
												}
												continue;
											}
										}
									}

									// An unready definition clears the result and adjusts
									// client.unloadedObjectCount, but scanning goes on to the end.
									if(!definition.isLoadable(-669361866)) {
										client.unloadedObjectCount -= 1954556867;
										allLoaded = false;
									}

									found = true;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped with a tag naming this method.
			throw Cp1252Codec.wrapException(e, "be.aw(" + ')');
		}
	}


	
	/**
	 * Decodes the same way as the other two image methods.
	 */
	public static final PixelBuffer decodeImageNoResize(byte[] byteData) {
		Image loadedImage = null;
		try {
			BufferedImage bufferedImage;
			synchronized (ImageIO.class) {
				bufferedImage = ImageIO.read(new ByteArrayInputStream(byteData));
			}
			int width = bufferedImage.getWidth();
			int height = bufferedImage.getHeight();
			int[] pixels = new int[width * height];
			PixelGrabber pixelGrabber = new PixelGrabber(bufferedImage, 0, 0, width, height, pixels, 0, width);
			pixelGrabber.grabPixels();
			return new PixelBuffer(pixels, width, height);
		} catch (IOException e) {
			return new PixelBuffer(0, 0);
		} catch (InterruptedException e) {
			return new PixelBuffer(0, 0);
		}
	}

	
	static void applyWorldChange(WorldEntry world, byte guard) {
		try {
			if(world.isTournament(1384872064) != client.isMembersWorld) {
				client.isMembersWorld = world.isTournament(1712710515);
				SessionManager.setTournamentMode(world.isTournament(1913847372), 888621734);
			}

			// This compares against the old client.worldProperties, so it must run before that
			// field is overwritten below.
			if(-1561127317 * world.typeMask != -260383041 * client.worldProperties) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				ChatManager.applyWorldProperties(BoxRenderer.archiveCache, world.typeMask * -1561127317, -150389200);
			}

			PushIntOp.worldActivity = world.activity;
			client.currentWorldId = 366102397 * world.worldId;
			client.onWorldHopped(-1);
			client.worldProperties = world.typeMask * 1884430165;
			PlayerState.worldHost = world.address;
			int primaryPort;
			// With buildType at zero both ports are fixed, 43594 and 443; otherwise they derive
			// from the world id, so world 302 gives 40302 and 50302.
			if(client.buildType * -716065063 == 0) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				primaryPort = 43594;
			} else {
				primaryPort = 40000 + world.worldId * -176443707;
			}

			DefinitionLoader.gamePort = primaryPort * 611793951;
			int secondaryPort;
			if(-716065063 * client.buildType == 0) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				secondaryPort = 443;
			} else {
				secondaryPort = world.worldId * -176443707 + 50000;
			}

			SoundBank.instanceCount = secondaryPort * -2105882671;
			// Reads DefinitionLoader.gamePort, so it must follow that assignment.
			ViewSettings.currentPort = -124455281 * DefinitionLoader.gamePort;
			client.postChangeWorld(world);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "be.aa(" + ')');
		}
	}
	
	public static final int VIEW_SIZE = 84;
	static final int MAP_SIZE = 50;
	static Image cachedImage = null;

	static {
		// Runs once at class load, before any decode, so ImageIO buffers its streams in memory
		// instead of in temporary files.
		ImageIO.setUseCache(false);
	}

}
