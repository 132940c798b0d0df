/*
 * Describes one positioned widget entry owned by an Archive, and holds static helpers for a script
 * interpreter, a stream tree and a message lookup. Position and depth are stored multiplied by
 * constants, and WidgetManager reads them back through paired multipliers. The expired flag drives
 * WidgetManager.updateEntities, which retires an entity over two calls.
 */
package unnamed;

public class WidgetEntity {
    public boolean enabled;
    public int posX;
    public int posY;
    public int depth;
    public float alpha;
    public boolean flipped;
    public boolean pressed;
    static int counter;
    /**
     * Set by WidgetManager.updateEntities when the entity survives a pass; if it is still set on
     * the next pass, the entity is stopped and removed. applyToSelection clears it again.
     */
    boolean expired;
    public Request animator;
    public Archive owner;
    public SoundBank renderer;
    public MusicTrack2 handler;
    public boolean selected;

    /**
     * Handles opcodes 1800 to 1802 against one widget and returns 1 after pushing a result, or 2
     * for any other opcode. useCached picks AbstractEntryStore.cache, otherwise
     * PairArrays.sharedCache. An arg of -837894040 throws IllegalStateException on every path that
     * tests it.
     */
    static int runOpcode(int opcode, ScriptContext context, boolean useCached, int arg) {
        try {
            Widget2 widget;
            if (useCached) {
               if (arg == -837894040) {
                 throw new IllegalStateException();
               }

               widget = AbstractEntryStore.cache;
            } else {
               widget = PairArrays.sharedCache;
            }

            if (1800 == opcode) {
               // Opcode 1800 writes the bitfield that TileOrientation extracts from the widget's
               // flags into the int stack slot computed from the adjusted size counter.
               IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = TileOrientation.extractBitfield(WidgetFlags.getFlags(widget, (byte)53), -1922806799);
               return 1;
            } else {
               int index;
               if (opcode == 1801) {
                  if (arg == -837894040) {
                     throw new IllegalStateException();
                  }

                  // Opcode 1801 reads a 1-based action number; for example, an input of 3 selects
                  // actions[2].
                  index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                  --index;
                  if (widget.actions != null) {
                     if (arg == -837894040) {
                        throw new IllegalStateException();
                     }

                     if (index < widget.actions.length) {
                        if (arg == -837894040) {
                           throw new IllegalStateException();
                        }

                        if (widget.actions[index] != null) {
                           IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = widget.actions[index];
                           return 1;
                        }

                        if (arg == -837894040) {
                           throw new IllegalStateException();
                        }
                     }
                  }

                  // Reached when actions is null, the index is past its end, or the slot holds
                  // null, so a string is pushed in every case.
                  IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
                  return 1;
               } else if (opcode == 1802) {
                  if (arg == -837894040) {
                     throw new IllegalStateException();
                  }

                  if (widget.text == null) {
                     IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
                  } else {
                     IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = widget.text;
                  }

                  return 1;
               } else {
                  return 2;
               }
            }
        } catch (RuntimeException e) {
           // A runtime failure is rethrown through Cp1252Codec.wrapException, tagged with this
           // method's label.
           throw Cp1252Codec.wrapException(e, "ml.ap(" + ')');
        }
    }

    /**
     * Sets defaults first; initialize then overwrites owner, position, depth and flipped, while
     * alpha and the boolean flags keep their defaults.
     */
    public WidgetEntity(Archive owner, int posX, int posY, int depth, boolean flipped) {
        this.posX = 1895438757;
        this.posY = -81841311;
        this.depth = 0;
        this.alpha = 0.0F;
        this.flipped = false;
        enabled = false;
        expired = false;
        initialize(owner, posX, posY, depth, flipped, (byte) 3);
    }

    void initialize(Archive owner, int posX, int posY, int depth, boolean flipped, byte srcType) {
        try {
            this.owner = owner;
            // WidgetManager recovers posX with 2141247955 and posY with -114208929.
            this.posX = posX * -1895438757;
            this.posY = 81841311 * posY;
            this.depth = depth * 1450811475;
            this.flipped = flipped;
         } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ml.az(" + ')');
         }
    }

    /**
     * Stops a stream and each stream beneath it, depth first: running is cleared and the source
     * volume is zeroed before any child is visited. When a child exists, depth must be above
     * -356827655; recursive calls pass 118602435, which meets that test.
     */
    static final void resetRecursive(PcmStream stream, int depth) {
        try {
            stream.running = false;
            if (null != stream.source) {
              stream.source.volume = 0;
            }

            // getChild supplies the first child and getFirst each later one; the walk stops when
            // getFirst returns null.
            for (PcmStream next = stream.getChild(); null != next; next = stream.getFirst()) {
               if (depth <= -356827655) {
                 throw new IllegalStateException();
               }

               resetRecursive(next, 118602435);
            }
         } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ml.bc(" + ')');
         }
    }

    void reinitialize(Archive newOwner, int newPosX, int newPosY, int newDepth, boolean newFlipped) {
        owner = newOwner;
        posX = newPosX * -1895438757;
        posY = 81841311 * newPosY;
        depth = newDepth * 1450811475;
        flipped = newFlipped;
    }

    /**
     * Dereferences owner before initialize runs, so owner must be non-null, and a failure here is
     * not wrapped.
     */
    public WidgetEntity(Archive owner, String group, String file, int depth, boolean flipped) {
       this.posX = 1895438757;
       this.posY = -81841311;
       this.depth = 0;
       this.alpha = 0.0F;
       this.flipped = false;
       enabled = false;
       expired = false;
       // posX and posY act as scratch: the group id is stored scaled and read back to look up the
       // file id, then both are read back so initialize receives the plain ids.
       int groupId = owner.getGroupId(group, (short)-6648);
       posX = -1895438757 * groupId;
       posY = owner.getFileId(posX * 2141247955, file, (byte)13) * 81841311;
       this.initialize(owner, posX * 2141247955, posY * -114208929, depth, flipped, (byte)3);
    }

    /**
     * Returns the scaled index of the node linked as dualPrevious of the MapListener cached under
     * hash. It returns -1 when nothing is cached or that node is the list head; on those paths
     * flag must exceed 2126935965, or IllegalStateException is thrown.
     */
    static int resolveIndex(int hash, int flag) {
        try {
            MapListener state = (MapListener) MessageManager.messageCache.get(hash);
            if (null == state) {
               if (flag <= 2126935965) {
                 throw new IllegalStateException();
               }

               return -1;
            } else if (MessageManager.messageList.head == state.dualPrevious) {
               if (flag <= 2126935965) {
                 throw new IllegalStateException();
               }

               return -1;
            } else {
               return -2131922271 * ((MapListener) state.dualPrevious).index;
            }
        } catch (RuntimeException e) {
           throw Cp1252Codec.wrapException(e, "ml.ad(" + ')');
        }
    }
}
