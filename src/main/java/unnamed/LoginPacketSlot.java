/*
 * Adapts a named entry to the RSLoginPacket interface, holding an owner and an integer slot, and
 * also refreshes pending interface parents. The constructor stores the slot multiplied by a
 * constant, and each slot-based getter multiplies the stored field by its own constant. Because of
 * this, getOrdinal and getSubIndex always agree, while getCount and getSlot use other factors.
 * loadPendingEntries walks the client's interface parents and marks widgets dirty through the
 * shared cache.
 */
package unnamed;

import net.runelite.rs.api.RSLoginPacket;

public class LoginPacketSlot extends NamedEntry implements RSLoginPacket {

    int slot;
    final OverlayMessage owner;
    
    // Marks the widget of each pending parent dirty once its group is loaded and not up to date.
    static void loadPendingEntries(int guard) {
        // A guard at or below -498858318 makes the pass throw IllegalStateException; any runtime
        // failure is rewrapped with a tag by Cp1252Codec.wrapException.
        try {
            for (InterfaceParentNode node = (InterfaceParentNode)client.interfaceParents.firstNode(); node != null; node = (InterfaceParentNode)client.interfaceParents.nextBucketNode()) {
                if (guard <= -498858318) throw new IllegalStateException();
                int groupId = node.id * -325947393;
                // A parent whose group does not load is skipped.
                if (EntryTable.sharedCache.loadGroup(groupId, (byte)40)) {
                    if (guard <= -498858318) throw new IllegalStateException();
                    // Starts true, so an empty group, or one holding only nulls, counts as current
                    // and no widget is marked.
                    boolean upToDate = true;
                    Widget2[] group = EntryTable.sharedCache.widgets[groupId];
                    int index = 0;
                    // The first non-null widget of the group decides
                    while (index < group.length) {
                        if (guard <= -498858318) throw new IllegalStateException();
                        if (group[index] == null) {
                            index++;
                            continue;
                        }
                        if (guard <= -498858318) throw new IllegalStateException();
                        upToDate = group[index].upToDate;
                        break;
                    }
                    if (!upToDate) {
                        if (guard <= -498858318) throw new IllegalStateException();
                        // The widget is looked up by the node's hash truncated to int, not by the
                        // group id; a null result is ignored.
                        int pendingKey = (int)node.hash;
                        Widget2 widget = EntryTable.sharedCache.getWidget(pendingKey, 465590539);
                        if (widget != null) {
                            if (guard <= -498858318) throw new IllegalStateException();
                            WorldMapData.markWidgetDirty(widget, (byte)-25);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gq.mk(" + ')');
        }
    }


    @Override
    public int getValue(final int guard) {
        try {
            // The value, status and type getters return a constant 0 whatever the slot is.
            return 0;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gq.az(" + ')');
        }
    }

    @Override
    public int getOrdinal(final int guard) {
        try {
            return 1983326257 * slot;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gq.ah(" + ')');
        }
    }
    
    final static int packetKey = 19136800;
    final static int pendingLimit = 6;
    static long lastTickMillis;

	@Override
	public int getCount() {
		return -1659181632 * slot;
	}

	@Override
	public int getStatus() {
		return 0;
	}

	@Override
	public int getSlot() {
		return 772959271 * slot;
	}

	@Override
	public int getSubIndex() {
		return 1983326257 * slot;
	}

	@Override
	public int getType() {
		return 0;
	}

	LoginPacketSlot(OverlayMessage owner, String name, int slot) {
		super(owner, name);
		this.owner = owner;
		this.slot = slot * 1604268241;
	}
}
