/*
 * Orders exchange offers by their priority value, and can put an offer whose priority equals the
 * client's current world ahead of the other one; compareOffers does this work and the Comparator
 * compare method feeds it a guard below 8. The class also holds three separate static routines
 * that use client-wide state. The first is a script opcode handler for 3800 to 3890 that reads its
 * arguments from the shared IntStack int and string stacks and writes its results back to them.
 * The second paints map scene sprites and wall lines for one tile into IntStack.minimapSprite, and
 * the third rebuilds player markers on WorldMapHolder.manager. The script handler keeps a selected
 * settings object and a selected channel in static fields between calls, so the selection opcodes
 * must run before the opcodes that read them. Every method with a try block wraps any
 * RuntimeException with Cp1252Codec.wrapException and a short label, then rethrows it.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferOwnWorldComparator;

public class OwnWorldOfferComparator implements Comparator, RSGrandExchangeOfferOwnWorldComparator {

    static final int SORT_LIMIT = 5;
    static ArchiveCache sortedOffers;
    /**
     * When true, compareOffers puts an offer whose priority matches client.currentWorldId ahead of
     * the other offer; when false, the order depends on priority alone.
     */
    boolean ownWorldFirst;
    static ArchiveCache offerCache;
    /**
     * Base x added to each player's shifted x position when drawPlayerMarkers places markers.
     */
    static int regionBaseX;

    int compareOwnWorld(ExchangeEvent a, ExchangeEvent b) {
        if (b.priority * 544412595 == a.priority * -955085505) {
            return 0;
        } else if (this.ownWorldFirst) {
            if (a.priority * -955085505 == client.currentWorldId * -1290831385) {
                return -1;
            }

            if (client.currentWorldId * 667514601 == b.priority * -955085505) {
                return 1;
            }
        }

        return a.priority * -681525816 < b.priority * -955085505 ? -1 : 1;
    }

    // guard is an opaque check value; values of 8 and above throw
    int compareOffers(ExchangeEvent a, ExchangeEvent b, byte guard) {
        try {
            if (b.priority * -955085505 == a.priority * -955085505) {
                return 0;
            } else if (this.ownWorldFirst) {
                // This check runs before either world test; every caller shown passes a negative
                // byte, so it never fires from them.
                if (guard >= 8) {
                    throw new IllegalStateException();
                }

                if (-955085505 * a.priority == client.currentWorldId * 667514601) {
                    if (guard >= 8) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }

                if (client.currentWorldId * 667514601 == -955085505 * b.priority) {
                    if (guard >= 8) {
                        throw new IllegalStateException();
                    }

                    return 1;
                }
            }

            // Reached when ownWorldFirst is off or neither offer is on the current world; the
            // smaller scaled priority sorts first, and since equality was handled above the result
            // is only -1 or 1.
            return -955085505 * a.priority < -955085505 * b.priority ? -1 : 1;
        } catch (RuntimeException e) {
            // Rethrows with a label naming this method, so a failure from a null offer shows up
            // under it.
            throw Cp1252Codec.wrapException(e, "cp.az(" + ')');
        }
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            // Casts both arguments to ExchangeEvent, so sorting a list that holds any other type
            // fails with a ClassCastException, which the catch wraps. The guard -58 is below 8, so
            // compareOffers never throws its guard exception from here.
            return this.compareOffers((ExchangeEvent)first, (ExchangeEvent)second, (byte)-58);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "cp.compare(" + ')');
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            // Defers to Object.equals, so two comparators are equal only when they are the same
            // instance.
            return super.equals(other);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "cp.equals(" + ')');
        }
    }

	public int compareOffersReversed(Object first, Object second)
	{
		// Same ordering as compare without compare's own exception wrapping; the guard -94 keeps
		// compareOffers from throwing.
		return compareOffers((ExchangeEvent) first, (ExchangeEvent) second, (byte) -94);
	}

	/**
	 * Same ordering as compareOffers without the guard parameter: equal priorities give 0, then
	 * the current-world tie-break when ownWorldFirst is set, then ascending priority.
	 */
	int compareOwnWorldPlain(ExchangeEvent a, ExchangeEvent b) {
		if (b.priority * -955085505 == a.priority * -955085505) {
			return 0;
		} else if (this.ownWorldFirst) {
			if (a.priority * -955085505 == client.currentWorldId * 667514601) {
				return -1;
			}

			if (client.currentWorldId * 667514601 == b.priority * -955085505) {
				return 1;
			}
		}

		return a.priority * -955085505 < b.priority * -955085505 ? -1 : 1;
	}

	int compareOwnWorldOffset(ExchangeEvent a, ExchangeEvent b) {
		if (b.priority * 1004663091 == a.priority * -1399143324) {
			return 0;
		} else if (this.ownWorldFirst) {
			if (a.priority * 310315663 == client.currentWorldId * 667514601) {
				return -1;
			}

			if (client.currentWorldId * 667514601 == b.priority * -277012486) {
				return 1;
			}
		}

		return a.priority * -955085505 < b.priority * 1747957449 ? -1 : 1;
	}

	// Runs a 38xx script opcode; returns 1 when it was handled and 2 otherwise
	static int executeScriptCommand(int cmd, ScriptContext context, boolean flag, byte guard)
	{
		// Most branches require guard == 3 and throw IllegalStateException otherwise. Each handled
		// branch returns 1 at once, so one call handles exactly one opcode. The flag parameter is
		// never read here.
		try
		{
			// Selects CacheConstants.fileStore as the active settings when it exists and reports
			// 1. Otherwise it reports 0 and leaves ExecState.activeSettings unchanged, so a script
			// must check the result before it uses opcodes 3802 to 3822.
			if (cmd == 3800)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				if (null != CacheConstants.fileStore)
				{
					if (guard != 3)
					{
						throw new IllegalStateException();
					}

					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1;
					ExecState.activeSettings = CacheConstants.fileStore;
				}
				else
				{
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				}

				return 1;
			}
			else if (cmd == 3801)
			{
				// Takes the slot from the int stack; a slot outside client.clanSettings throws
				// ArrayIndexOutOfBoundsException, which the catch wraps.
				int slot = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				if (null != client.clanSettings[slot])
				{
					if (guard != 3)
					{
						throw new IllegalStateException();
					}

					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1;
					ExecState.activeSettings = client.clanSettings[slot];
				}
				else
				{
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				}

				return 1;
			}
			else if (3802 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				// Pushes onto the string stack, whose position counter is IconBounds.lastTick
				// rather than ExecState.intStackSize; a null activeSettings fails here with a
				// NullPointerException.
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = ExecState.activeSettings.name;
				return 1;
			}
			else if (cmd == 3803)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int[] stack = IntStack.intValues;
				int top = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
				int value;
				// The int stack holds no booleans, so the flag is pushed as 1 or 0.
				if (ExecState.activeSettings.allowGuests)
				{
					if (guard != 3)
					{
						throw new IllegalStateException();
					}

					value = 1;
				}
				else
				{
					value = 0;
				}

				stack[top] = value;
				return 1;
			}
			else if (3804 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExecState.activeSettings.talkRank;
				return 1;
			}
			else if (cmd == 3805)
			{
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExecState.activeSettings.kickRank;
				return 1;
			}
			else if (cmd == 3806)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExecState.activeSettings.lootShareRank;
				return 1;
			}
			else if (cmd == 3807)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExecState.activeSettings.coinShare;
				return 1;
			}
			else if (cmd == 3809)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExecState.activeSettings.memberCount * 1930840269;
				return 1;
			}
			else if (3810 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// The index comes from the script and is not range-checked here; an out-of-range
				// value surfaces as a wrapped ArrayIndexOutOfBoundsException.
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = ExecState.activeSettings.memberNames[index];
				return 1;
			}
			else if (cmd == 3811)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExecState.activeSettings.memberRanks[index];
				return 1;
			}
			else if (cmd == 3812)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -1369259577 * ExecState.activeSettings.bannedCount;
				return 1;
			}
			else if (3813 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = ExecState.activeSettings.bannedNames[index];
				return 1;
			}
			else if (cmd == 3814)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				// One stack adjustment covers all three arguments, which are then read from
				// consecutive positions as index, start and end; a single int result goes back.
				ExecState.intStackSize -= 1511579899;
				int index = IntStack.intValues[139624089 * ExecState.intStackSize];
				int start = IntStack.intValues[139624089 * ExecState.intStackSize + 1];
				int end = IntStack.intValues[2 + ExecState.intStackSize * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExecState.activeSettings.getMemberExtraInfo(index, start, end, -1502230605);
				return 1;
			}
			else if (cmd == 3815)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -1587779111 * ExecState.activeSettings.ownerSlot;
				return 1;
			}
			else if (3816 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -308998929 * ExecState.activeSettings.replacementOwnerSlot;
				return 1;
			}
			else if (3817 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				// Takes a name from the string stack and pushes the member slot that
				// findMemberSlot returns for it.
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExecState.activeSettings.findMemberSlot(IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743], -983390116);
				return 1;
			}
			else if (cmd == 3818)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				// Reads the top int without changing the stack size, then overwrites it with the
				// getSortedMemberSlots entry at that position, so one argument becomes one result.
				IntStack.intValues[ExecState.intStackSize * 139624089 - 1] = ExecState.activeSettings.getSortedMemberSlots(-1919932414)[IntStack.intValues[139624089 * ExecState.intStackSize - 1]];
				return 1;
			}
			else if (cmd == 3819)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				// Two arguments: the lower one is the member index, and the one above it is passed
				// first to RenderPass.banMember; nothing is pushed back.
				ExecState.intStackSize -= -1855591598;
				int index = IntStack.intValues[139624089 * ExecState.intStackSize];
				RenderPass.banMember(IntStack.intValues[1 + 139624089 * ExecState.intStackSize], index, (byte) -40);
				return 1;
			}
			else if (cmd == 3820)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExecState.activeSettings.memberJoinDays[index];
				return 1;
			}
			else if (cmd == 3821)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				ExecState.intStackSize -= 1511579899;
				int index = IntStack.intValues[ExecState.intStackSize * 139624089];
				boolean isMuted;
				// Only exactly 1 means muted; 0, 2 or any other value gives false.
				if (IntStack.intValues[1 + 139624089 * ExecState.intStackSize] == 1)
				{
					if (guard != 3)
					{
						throw new IllegalStateException();
					}

					isMuted = true;
				}
				else
				{
					isMuted = false;
				}

				boolean muted = isMuted;
				// The third argument is passed first to setMemberMuted, followed by the index; no
				// result is pushed.
				client.setMemberMuted(IntStack.intValues[2 + ExecState.intStackSize * 139624089], index, muted, 1492428952);
				return 1;
			}

			if (3822 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				int[] stack = IntStack.intValues;
				int top = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
				int value;
				// An index past the end of memberMuted throws and is wrapped by the catch.
				if (ExecState.activeSettings.memberMuted[index])
				{
					if (guard != 3)
					{
						throw new IllegalStateException();
					}

					value = 1;
				}
				else
				{
					value = 0;
				}

				stack[top] = value;
				return 1;
			}
			else if (3850 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				// Selects the guest channel into ModelBounds.cachedModelLoader, which opcodes 3852
				// to 3861 read; when it is null the previous selection stays in place.
				if (ScriptState.guestClanChannel != null)
				{
					if (guard != 3)
					{
						throw new IllegalStateException();
					}

					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1;
					ModelBounds.cachedModelLoader = ScriptState.guestClanChannel;
				}
				else
				{
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				}

				return 1;
			}
			else if (3851 == cmd)
			{
				int slot = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				if (null != client.clanChannels[slot])
				{
					if (guard != 3)
					{
						throw new IllegalStateException();
					}

					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1;
					ModelBounds.cachedModelLoader = client.clanChannels[slot];
					// Records the chosen slot so that 3859 can pass it to WidgetHelper.kickUser.
					// The guest path in 3850 does not update it, so 3859 uses whatever slot 3851
					// stored last.
					AgeComparator.sortCount = slot * 1225741497;
				}
				else
				{
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				}

				return 1;
			}
			else if (cmd == 3852)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = ModelBounds.cachedModelLoader.maxZ;
				return 1;
			}
			else if (3853 == cmd)
			{
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ModelBounds.cachedModelLoader.sharedIndices;
				return 1;
			}
			else if (3854 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ModelBounds.cachedModelLoader.next;
				return 1;
			}
			else if (3855 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ModelBounds.cachedModelLoader.getUserCount((byte) -34);
				return 1;
			}
			else if (3856 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// Fetches the entry by list index and casts it to EntryState; the name pushed is
				// whatever getOriginal returns for its username.
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = ((EntryState)ModelBounds.cachedModelLoader.entries.get(index)).username.getOriginal(1871278293);
				return 1;
			}
			else if (cmd == 3857)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ((EntryState)ModelBounds.cachedModelLoader.entries.get(index)).rank;
				return 1;
			}
			else if (cmd == 3858)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ((EntryState)ModelBounds.cachedModelLoader.entries.get(index)).world * -1897540225;
				return 1;
			}
			else if (cmd == 3859)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// Passes the slot recorded by 3851, together with the member index taken from the
				// stack.
				WidgetHelper.kickUser(AgeComparator.sortCount * 1855353225, index, (byte) 54);
				return 1;
			}
			else if (cmd == 3860)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ModelBounds.cachedModelLoader.findUserSlot(IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743], 880686013);
				return 1;
			}
			else if (3861 == cmd)
			{
				// Like 3818, replaces the top int in place with a sorted user slot instead of
				// popping and pushing.
				IntStack.intValues[ExecState.intStackSize * 139624089 - 1] = ModelBounds.cachedModelLoader.getSortedUserSlots(-1751960152)[IntStack.intValues[139624089 * ExecState.intStackSize - 1]];
				return 1;
			}
			else if (3890 == cmd)
			{
				if (guard != 3)
				{
					throw new IllegalStateException();
				}

				int[] stack = IntStack.intValues;
				int top = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
				int value;
				// Reports as 1 or 0 whether ReflectionLookup.reflectorCache is set.
				if (ReflectionLookup.reflectorCache != null)
				{
					if (guard != 3)
					{
						throw new IllegalStateException();
					}

					value = 1;
				}
				else
				{
					value = 0;
				}

				stack[top] = value;
				return 1;
			}
			else
			{
				// Opcodes inside the range that have no branch, such as 3808, also end up here.
				return 2;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "cp.bn(" + ')');
		}
	}

	/**
	 * Another Comparator-style entry point; the guard -8 is still below 8, so compareOffers does
	 * not throw.
	 */
	public int compareOffersAlt(Object first, Object second)
	{
		return compareOffers((ExchangeEvent) first, (ExchangeEvent) second, (byte) -8);
	}

	int compareOwnWorldScaled(ExchangeEvent a, ExchangeEvent b) {
		if (b.priority * -955085505 == a.priority * -955085505) {
			return 0;
		} else if (this.ownWorldFirst) {
			if (a.priority * -955085505 == client.currentWorldId * 667514601) {
				return -1;
			}

			if (client.currentWorldId * 667514601 == b.priority * -146034692) {
				return 1;
			}
		}

		return a.priority * -424073003 < b.priority * -955085505 ? -1 : 1;
	}

	public int compareOffersNoFlag(Object first, Object second)
	{
		// Same as compareOffersAlt with guard -64, which also stays below the throwing threshold.
		return compareOffers((ExchangeEvent) first, (ExchangeEvent) second, (byte) -64);
	}

	public boolean equalsObject(Object other)
	{
		// An identity comparison like equals, but without the exception wrapping.
		return super.equals(other);
	}

    /**
     * Package-private, so instances can be created only within the unnamed package.
     */
    OwnWorldOfferComparator() {
    }

    // Draws the objects of one tile into the minimap pixels: map scene icons or wall lines
    static final void drawLocTiles(int plane, int x, int y, int colour, int altColour, int guard) {
        // Three separate passes run on the tile in order: boundary object, then game object, then
        // floor decoration, and each pass is skipped when its tag is 0L. A guard equal to
        // 1508596883 makes the first guarded step throw or return; any other value draws normally.
        try {
            long objTag = SceneData.scene.getBoundaryObjectTag(plane, x, y);
            if ( 0L != objTag) {
                int objConfig = SceneData.scene.getObjectFlags(plane, x, y, objTag);
                // The object flags hold the rotation in bits 6 and 7 (0 to 3) and the shape type
                // in the low five bits; for example, flags 0x42 give rotation 1 and type 2.
                int rotation = objConfig >> 6 & 3;
                int type = objConfig & 31;
                int tint = colour;
                int hiddenFlag;
                if (objTag != 0L) {
					if (guard == 1508596883)
					{
						throw new IllegalStateException();
					}

					// When isBitSet is false for the tag, the wall is drawn in altColour instead
					// of colour.
					if (!OptionHandler.isBitSet(objTag))
                    {
						if (guard == 1508596883)
						{
							throw new IllegalStateException();
						}

						hiddenFlag = 1;
                    } else {
                        hiddenFlag = 0;
                    }
				} else {
                    hiddenFlag = 0;
                }

                boolean hidden = 0 != hiddenFlag;
				if (hidden)
				{
					if (guard == 1508596883)
					{
						throw new IllegalStateException();
					}

					tint = altColour;
				}

                int[] pixels = IntStack.minimapSprite.pixels;
                // Each tile is a 4 by 4 pixel block in rows 512 pixels wide, so one row of tiles
                // spans 2048 entries. y is flipped so that higher y is drawn higher up, and 24624
                // equals 48 * 512 + 48, the same 48-pixel margin the sprite draws use. Example: x
                // = 2 and y = 100 give 6144 + 24632 = 30776.
                int pixelIndex = 2048 * (103 - y) + (24624 + 4 * x);
                ModelHolder model = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(objTag), -1126485821);
                // A map scene id other than -1 means a sprite replaces the wall lines; if that
                // sprite is missing, nothing is drawn for this object.
                if (-1 != model.mapSceneId * 687689859) {
					if (guard == 1508596883)
					{
						throw new IllegalStateException();
					}

					CacheRegion sprite = SceneState.mapSceneSprites[687689859 * model.mapSceneId];
					if (sprite != null) {
						if (guard == 1508596883) {
							return;
						}

						// Centres the sprite on the object's footprint, using half the difference
						// between the scaled footprint size and the sprite size.
						int offsetX = (model.sizeX * -659842772 - sprite.width) / 2;
						int offsetY = (-1834999924 * model.sizeY - sprite.height) / 2;
						sprite.draw(48 + 4 * x + offsetX, offsetY + (48 + 4 * (104 - y - model.sizeY * 1688733667)));
					}
				} else {
                    // Types 0 and 2 enter this block and draw one straight edge chosen by
                    // rotation: 0 the left column, 1 the top row, 2 the right column, 3 the bottom
                    // row. Other types skip it and go to the checks below.
                    label350: {
                        if (0 != type) {
							if (2 != type) {
								break label350;
							}

							if (guard == 1508596883) {
								throw new IllegalStateException();
							}
						}

						if (0 == rotation) {
							pixels[pixelIndex] = tint;
							pixels[512 + pixelIndex] = tint;
							pixels[1024 + pixelIndex] = tint;
							pixels[1536 + pixelIndex] = tint;
						} else if (1 == rotation) {
							if (guard == 1508596883) {
								throw new IllegalStateException();
							}

							pixels[pixelIndex] = tint;
							pixels[pixelIndex + 1] = tint;
							pixels[pixelIndex + 2] = tint;
							pixels[pixelIndex + 3] = tint;
						} else if (2 == rotation) {
							if (guard == 1508596883) {
								throw new IllegalStateException();
							}

							pixels[3 + pixelIndex] = tint;
							pixels[512 + (pixelIndex + 3)] = tint;
							pixels[1024 + (pixelIndex + 3)] = tint;
							pixels[3 + pixelIndex + 1536] = tint;
						} else if (3 == rotation) {
							pixels[pixelIndex + 1536] = tint;
							pixels[1 + (pixelIndex + 1536)] = tint;
							pixels[1536 + pixelIndex + 2] = tint;
							pixels[3 + (pixelIndex + 1536)] = tint;
						}
					}

					// Type 3 marks a single corner pixel: top-left, top-right, bottom-right or
					// bottom-left for rotations 0 to 3.
					if (3 == type) {
						if (guard == 1508596883) {
							throw new IllegalStateException();
						}

						if (0 == rotation) {
							if (guard == 1508596883) {
								throw new IllegalStateException();
							}

							pixels[pixelIndex] = tint;
						} else if (1 == rotation) {
							if (guard == 1508596883) {
								return;
							}

							pixels[3 + pixelIndex] = tint;
						} else if (2 == rotation) {
							pixels[pixelIndex + 3 + 1536] = tint;
						} else if (rotation == 3) {
							if (guard == 1508596883) {
								throw new IllegalStateException();
							}

							pixels[pixelIndex + 1536] = tint;
						}
					}

					// Type 2 adds a second edge turned one step on from the first, which gives an
					// L shape. Rotation 0 already drew the left column and now adds the top row,
					// while rotation 3 pairs the bottom row with the left column.
					if (2 == type) {
						if (guard == 1508596883) {
							throw new IllegalStateException();
						}

						if (rotation == 3) {
							if (guard == 1508596883) {
								throw new IllegalStateException();
							}

							pixels[pixelIndex] = tint;
							pixels[512 + pixelIndex] = tint;
							pixels[pixelIndex + 1024] = tint;
							pixels[1536 + pixelIndex] = tint;
						} else if (0 == rotation) {
							if (guard == 1508596883) {
								throw new IllegalStateException();
							}

							pixels[pixelIndex] = tint;
							pixels[pixelIndex + 1] = tint;
							pixels[pixelIndex + 2] = tint;
							pixels[3 + pixelIndex] = tint;
						} else if (1 == rotation) {
							if (guard == 1508596883) {
								throw new IllegalStateException();
							}

							pixels[pixelIndex + 3] = tint;
							pixels[512 + (3 + pixelIndex)] = tint;
							pixels[1024 + (pixelIndex + 3)] = tint;
							pixels[1536 + (pixelIndex + 3)] = tint;
						} else if (rotation == 2) {
							if (guard == 1508596883) {
								return;
							}

							pixels[pixelIndex + 1536] = tint;
							pixels[1536 + pixelIndex + 1] = tint;
							pixels[2 + (1536 + pixelIndex)] = tint;
							pixels[pixelIndex + 1536 + 3] = tint;
						}
					}
				}
            }

            // A game object draws its map scene sprite when it has one. Otherwise only type 9
            // draws anything, as a diagonal line, and every other type leaves the tile untouched.
            long objB = SceneData.scene.getGameObjectTag(plane, x, y);
            if (0L != objB) {
                if (guard == 1508596883) {
                    return;
                }

                int objConfig = SceneData.scene.getObjectFlags(plane, x, y, objB);
                int rotation = objConfig >> 6 & 3;
                int type = objConfig & 31;
                ModelHolder model = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(objB), -1126485821);
                if (687689859 * model.mapSceneId != -1) {
                    if (guard == 1508596883) {
                        return;
                    }

                    CacheRegion sprite = SceneState.mapSceneSprites[687689859 * model.mapSceneId];
                    if (sprite != null) {
                        int offsetX = (model.sizeX * -659842772 - sprite.width) / 2;
                        int offsetY = (-1834999924 * model.sizeY - sprite.height) / 2;
                        sprite.draw(48 + x * 4 + offsetX, 48 + 4 * (104 - y - model.sizeY * 1688733667) + offsetY);
                    }
				} else if (type == 9) {
					if (guard == 1508596883) {
						return;
					}

					// Diagonals use fixed tints rather than the colour arguments, and switch to
					// the second tint under the same isBitSet test that walls use.
					int tint = 15658734;
					boolean hidden = 0L != objB && !OptionHandler.isBitSet(objB);
					if (hidden) {
						if (guard == 1508596883) {
							throw new IllegalStateException();
						}

						tint = 15597568;
					}

					int[] pixels = IntStack.minimapSprite.pixels;
					int pixelBase = 2048 * (103 - y) + (24624 + 4 * x);
					// Rotations 0 and 2 draw from bottom-left to top-right and rotations 1 and 3
					// from top-left to bottom-right, one pixel per row.
					if (rotation == 0 || rotation == 2) {
						pixels[1536 + pixelBase] = tint;
						pixels[pixelBase + 1024 + 1] = tint;
						pixels[2 + (512 + pixelBase)] = tint;
						pixels[pixelBase + 3] = tint;
					} else {
						pixels[pixelBase] = tint;
						pixels[1 + (512 + pixelBase)] = tint;
						pixels[2 + (pixelBase + 1024)] = tint;
						pixels[pixelBase + 1536 + 3] = tint;
					}
				}
            }

            // A floor decoration can only draw a map scene sprite; it has no line drawing to fall
            // back on.
            long objC = SceneData.scene.getFloorDecorationTag(plane, x, y);
			if (objC != 0L)
			{
				if (guard == 1508596883)
				{
					throw new IllegalStateException();
				}

				ModelHolder model = MouseRecorder.loadDefinition(ViewportCulling.getIdentifier(objC), -1126485821);
				if (-1 != 687689859 * model.mapSceneId)
				{
					CacheRegion sprite = SceneState.mapSceneSprites[687689859 * model.mapSceneId];
					if (sprite != null)
					{
						sprite.draw(x * 4 + 48 + (model.sizeX * -659842772 - sprite.width) / 2, (model.sizeY * -1834999924 - sprite.height) / 2 + (48 + 4 * (104 - y - model.sizeY * 1688733667)));
					}
				}
			}
        } catch (RuntimeException exception) {
            // Rethrows with this method's label after any failure in the three passes, such as a
            // pixel index out of range.
            throw Cp1252Codec.wrapException(exception, "cp.js(" + ')');
        }
    }

	public int compareOffersDefault(Object first, Object second)
	{
		// Same ordering as compare; the guard -47 keeps compareOffers from throwing.
		return compareOffers((ExchangeEvent) first, (ExchangeEvent) second, (byte) -47);
	}

	/**
	 * Rebuilds the player markers on WorldMapHolder.manager, and does nothing when it is null. A
	 * token at or below 985009467 throws.
	 */
	static void drawPlayerMarkers(int token)
	{
		try
		{
			if (WorldMapHolder.manager != null)
			{
				if (token <= 985009467)
				{
					throw new IllegalStateException();
				}

				client.markerCycle = 1801518337 * client.cycle;
				// The reset runs before the loop, so no marker from an earlier call survives the
				// rebuild.
				WorldMapHolder.manager.reset(293257098);

				// Empty slots in client.players are skipped, so addMarker is called once for each
				// non-null player.
				for (int i = 0; i < client.players.length; i++)
				{
					if (null != client.players[i])
					{
						if (token <= 985009467)
						{
							throw new IllegalStateException();
						}

						// Each scaled position is shifted right by 7, which divides it by 128 and
						// rounds down, and is then added to the region base; a shifted value of
						// 6464 adds 50.
						WorldMapHolder.manager.addMarker(regionBaseX * 1754165711 + (1862821053 * client.players[i].x >> 7), MinimapOffsets.baseY * -181082999 + (client.players[i].y * 985421299 >> 7), 996436491);
					}
				}
			}

		}
		catch (RuntimeException e)
		{
			// Wraps any failure during the rebuild, including one from the manager calls, under
			// this method's label.
			throw Cp1252Codec.wrapException(e, "cp.ox(" + ')');
		}
	}
}
