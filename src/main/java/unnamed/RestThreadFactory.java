/*
 * Creates named daemon threads for REST requests and holds two static routines that clear
 * client-side state. Each thread gets the thread group chosen once in the constructor, a name
 * built from the reader's name, and a number from a counter shared by both creation methods. The
 * `resetCaches` routine empties two marker collections. The `resetGameState` routine walks through
 * the client's networking, entity, interface, settings, clan and exchange state, setting each back
 * to empty or default. Any runtime failure in these routines is rethrown through
 * `Cp1252Codec.wrapException` with a short tag.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RestThreadFactory implements ThreadFactory {
	final ArchiveReader archiveReader;
	final AtomicInteger threadNumber;
	final ThreadGroup threadGroup;
	static final int maxPriority = 10;
	static final int minPriority = 1;
	static final int highPriority = 7;
	static int sequence = 0;

	/**
	 * The counter starts at 1 and is only read through `getAndIncrement`, so numbering begins at
	 * 1. For a reader named "cache", the first thread is "cache-rest-request-1" and the next is
	 * "cache-rest-request-2".
	 */
	RestThreadFactory(ArchiveReader reader) {
		this.archiveReader = reader;
		this.threadNumber = new AtomicInteger(1);
		SecurityManager securityManager = System.getSecurityManager();
		// When a security manager is installed, its thread group is used; otherwise the group of
		// the thread running this constructor is used. The choice is fixed for every later thread
		// this factory creates.
		this.threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
	}

	@Override
	public Thread newThread(Runnable runnable) {
		try {
			// A stack size of 0 leaves the size to the JVM. Daemon status means these threads do
			// not keep the JVM alive, and priority 5 is `Thread.NORM_PRIORITY`.
			Thread thread = new Thread(this.threadGroup, runnable, this.archiveReader.name + "-rest-request-" + this.threadNumber.getAndIncrement(), 0L);
			thread.setDaemon(true);
			thread.setPriority(5);
			return thread;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "au.newThread(" + ')');
		}
	}

	/**
	 * Builds the same kind of thread as `newThread` and draws from the same counter, so names stay
	 * unique across both methods. Unlike `newThread`, a runtime failure here is not wrapped.
	 */
	public Thread createThread(Runnable runnable) {
		Thread thread = new Thread(threadGroup, runnable,
				archiveReader.name + "-rest-request-" + threadNumber.getAndIncrement(), 0L);
		thread.setDaemon(true);
		thread.setPriority(5);
		return thread;
	}

	public static void resetCaches(int guard) {
		try {
			MarkerDrawer.primary.clear();
			MarkerDrawer.secondary.clear();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "au.an(" + ')');
		}
	}

	// guard is an integrity value; values at or below the threshold abort the reset
	static void resetGameState(int guard) {
		try {
			// Each time the guard check below throws `IllegalStateException`, the catch at the end
			// of the method wraps and rethrows it. The checks that `return` instead leave the
			// reset partly done.
			client.idleTimestamp = -2717221478175743511L;
			if (SceneData.scene != null) {
				if (guard <= -2106741578) {
					throw new IllegalStateException();
				}

				SceneData.scene.minLevel = 0;
			}

			WorldMapRegionManager.enabled = true;
			client.redrawRequired = true;
			client.lastHeartbeatTime = -2468987993553299683L;
			ClockBase.initialize((short) 2048);
			client.packetWriter.clearBuffer((byte) -118);
			// Any product with zero is zero, so each of these fields is set to 0 whatever the
			// constant is.
			client.packetWriter.buffer.offset = 0 * -1194573717;
			client.packetWriter.serverPacket = null;
			client.packetWriter.lastPacket = null;
			client.packetWriter.secondLastPacket = null;
			client.packetWriter.thirdLastPacket = null;
			client.packetWriter.packetLength = 0;
			client.packetWriter.pendingWrites = 0;
			client.logoutTimer = 0 * 1732324611;
			client.idleCycles = 0 * 487531859;
			client.loadingStage = 0 * 1571689751;
			client.menuOptionsCount = 0 * -320666699;
			client.onMenuOptionsChanged(-1);
			client.isMenuOpen = false;
			ResetHelper.reset(0, 1252295365);
			MessageManager.groups.clear();
			MessageManager.messageCache.clear();
			MessageManager.messageList.clear();
			MessageManager.counter = 0;
			client.mouseCrossState = 0 * 440621973;
			client.dragging = false;
			client.queuedSoundEffectCount = 0;
			client.queuedSoundEffectCountChanged(-1);
			client.destinationX = 0 * -1626703723;
			client.destinationY = 0 * 791984013;
			ViewportState.selectedObject = null;
			client.markerType = 0;
			client.selectedSlot = 2046686075;
			client.itemSelectionState = 0;
			client.spellSelectionState = 0 * 1771079897;
			client.currentMode = ConnectionFactory.OPTION_3 * 1;
			client.previousMode = ConnectionFactory.OPTION_3 * 1;
			client.updateCycle = 0 * -1026196055;
			PlayerSync.activeOffset = 0 * 1382472137;

			int index;
			// Both player arrays hold 2048 slots, and each slot in `players` is followed by a
			// change notification. The NPC loop clears 65536 slots the same way.
			for (index = 0; index < 2048; ++index) {
				PlayerSync.playerSnapshots[index] = null;
				PlayerSync.playerModels[index] = Alignment.RIGHT;
			}

			for (index = 0; index < 2048; ++index) {
				client.players[index] = null;
				client.cachedPlayersChanged(index);
			}

			for (index = 0; index < 65536; ++index) {
				client.npcs[index] = null;
				client.cachedNPCsChanged(index);
			}

			client.combatTargetPlayerIndex = -138841919;
			client.combatPlayerTargetChanged(-1);
			client.projectiles.clear();
			client.graphicsObjects.clear();

			int x;
			int y;
			// Clears ground items on 4 levels of a 104 by 104 grid. A low guard aborts here: it
			// throws at the level loop but returns silently at the column loop.
			for (index = 0; index < 4; ++index) {
				if (guard <= -2106741578) {
					throw new IllegalStateException();
				}

				for (x = 0; x < 104; ++x) {
					if (guard <= -2106741578) {
						return;
					}

					for (y = 0; y < 104; ++y) {
						client.groundItems[index][x][y] = null;
					}
				}
			}

			client.pendingSpawns = new LinkedQueue();
			VisibilityFlags.sharedCache.reset(1563117344);
			if (5000 < -1665279837 * LayoutBox.sharedCounter && guard <= -2106741578) {
				return;
			}

			// With `clearAllSettings` set, both varp arrays are zeroed wholesale with no per-index
			// notification. Otherwise only indices that have a definition are zeroed, and each one
			// is reported through `settingsChanged`.
			if (client.clearAllSettings) {
				if (guard <= -2106741578) {
					throw new IllegalStateException();
				}

				Arrays.fill(VarpTable.varpValues, 0);
				Arrays.fill(VarpTable.varpBackup, 0);
			} else {
				for (index = 0; index < -1665279837 * LayoutBox.sharedCounter; ++index) {
					if (null != ClientKeyComparator.loadObjDefinition(index, (byte) 0)) {
						if (guard <= -2106741578) {
							throw new IllegalStateException();
						}

						VarpTable.varpValues[index] = 0;
						VarpTable.varpBackup[index] = 0;
						client.settingsChanged(index);
					}
				}
			}

			if (null != ArrayUtil.activeHandle) {
				if (guard <= -2106741578) {
					throw new IllegalStateException();
				}

				ArrayUtil.activeHandle.release(-469648831);
			}

			client.pendingInterface = -360979407;
			if (client.rootInterface * -1830863367 != -1) {
				EntryTable.sharedCache.unloadGroup(-1830863367 * client.rootInterface, (byte) 11);
			}

			for (InterfaceParentNode node = (InterfaceParentNode) client.interfaceParents.firstNode(); null != node;
					node = (InterfaceParentNode) client.interfaceParents.nextBucketNode()) {
				if (guard <= -2106741578) {
					return;
				}

				FloorUnderlay.closeInterface(node, true, 19136782);
			}

			client.rootInterface = 1695091639;
			client.interfaceParents = new NodeHashTable(8);
			client.clickedWidget = null;
			client.menuOptionsCount = 0 * -320666699;
			client.onMenuOptionsChanged(-1);
			client.isMenuOpen = false;
			client.playerAppearance.update(null, null, new int[] { 0, 0, 0, 0, 0 }, 0 * 1, -1, (byte) -127);

			for (index = 0; index < 8; ++index) {
				client.playerOptions[index] = null;
				client.playerOptionsChanged(index);
				client.playerOptionsPriorities[index] = false;
			}

			TaggedEntry.initBuffer(1933876079);
			client.redrawAllInterfaces = true;

			for (index = 0; index < 100; ++index) {
				client.rootWidgetRedraw[index] = true;
			}

			if (null != client.packetWriter) {
				if (guard <= -2106741578) {
					throw new IllegalStateException();
				}

				// Only when a cipher is present, queues a state report made of one byte (the mode)
				// and two shorts. The packet is built with that same cipher.
				if (null != client.packetWriter.cipher) {
					OutgoingPacket packet = OutgoingPacket.create(PacketType2.STATE_REPORT, client.packetWriter.cipher);
					packet.buffer.writeByte(ReflectionCodec.getMode(2115891530), -1800519751);
					packet.buffer.writeShort(CounterPacket.sharedCounter * 1478693243, -1444957613);
					packet.buffer.writeShort(TileOrientation.lastTileIndex * 876070529, -486815708);
					client.packetWriter.addPacket(packet, 1392289691);
				}
			}

			AmountValue.sharedHandler = null;
			client.clanMemberManagerChanged(-1);
			CacheConstants.fileStore = null;
			Arrays.fill(client.clanChannels, null);
			ScriptState.guestClanChannel = null;
			client.onGuestClanChannelChanged(-1);
			Arrays.fill(client.clanSettings, null);

			// Each of the 8 exchange slots gets a new `ExchangeOffer` rather than being nulled,
			// followed by a change notification.
			for (index = 0; index < 8; ++index) {
				if (guard <= -2106741578) {
					throw new IllegalStateException();
				}

				client.grandExchangeOffers[index] = new ExchangeOffer();
				client.onGrandExchangeOffersChanged(index);
			}

			Alignment.asset = null;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "au.hc(" + ')');
		}
	}
}
