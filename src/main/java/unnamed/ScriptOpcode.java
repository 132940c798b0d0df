/*
 * Sixteen shared instances, NONE through FIFTEEN, are built at class load with ids 0 to 15; NONE
 * and ONE come from field initializers that run before the static block creates the rest. The
 * static executeScriptOp runs widget-setter script instructions: it picks the target widget, pops
 * arguments from IntStack.intValues by lowering ExecState.intStackSize, writes widget fields and
 * marks the widget for redraw. It returns 1 for the opcodes it handles and 2 for any other.
 */
package unnamed;

public class ScriptOpcode {

   static final int FLAG_SET = 1;

   static final ScriptOpcode FIFTEEN;

   static final ScriptOpcode FOURTEEN;

   static final ScriptOpcode TWELVE;

   static final ScriptOpcode TEN;

   static final ScriptOpcode EIGHT;

   static final ScriptOpcode THREE;

   static final ScriptOpcode ELEVEN;

   static final ScriptOpcode NINE;

   static final ScriptOpcode SIX;

   static final ScriptOpcode NONE = new ScriptOpcode(0);

   static final ScriptOpcode FOUR;

   static final ScriptOpcode ONE = new ScriptOpcode(1);

   static final ScriptOpcode FIVE;

   static final ScriptOpcode SEVEN;

   /**
    * Holds the constructor's id multiplied by a fixed constant rather than the id itself.
    */
   int ordinal;

   static final ScriptOpcode TWO;

   static final int DEFAULT_SIZE = 8;

   static final ScriptOpcode THIRTEEN;

   public static final int MAX_SIZE = 16;

   static {
      TWO = new ScriptOpcode(2);
      THREE = new ScriptOpcode(3);
      FOUR = new ScriptOpcode(4);
      FIVE = new ScriptOpcode(5);
      SIX = new ScriptOpcode(6);
      SEVEN = new ScriptOpcode(7);
      EIGHT = new ScriptOpcode(8);
      NINE = new ScriptOpcode(9);
      TEN = new ScriptOpcode(10);
      ELEVEN = new ScriptOpcode(11);
      TWELVE = new ScriptOpcode(12);
      THIRTEEN = new ScriptOpcode(13);
      FOURTEEN = new ScriptOpcode(14);
      FIFTEEN = new ScriptOpcode(15);
   }

   ScriptOpcode(int id) {
      this.ordinal = id * -1703191195;
   }

   // Widget setter opcodes; from 2000 on the target widget id is taken from the stack
   static int executeScriptOp(int opcode, ScriptContext context, boolean secondary, int guard) {
      try {
         int widgetId = -1;
         Widget2 widget;
         // Opcodes from 2000 on are folded onto the 1000 range, so 2003 runs the 1003 branch;
         // below 2000 no id is popped and widgetId stays -1.
         if(opcode >= 2000) {
            // A guard of -650215161 or less throws IllegalStateException here and at the other
            // guard checks in this method.
            if(guard <= -650215161) {
               throw new IllegalStateException();
            }

            opcode -= 1000;
            widgetId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
            widget = EntryTable.sharedCache.getWidget(widgetId, 1429204405);
         } else {
            // secondary selects between two preset widgets: AbstractEntryStore.cache when true,
            // PairArrays.sharedCache otherwise.
            widget = secondary?AbstractEntryStore.cache:PairArrays.sharedCache;
         }

         if(1000 == opcode) {
            ExecState.intStackSize -= 583784100;
            // The four arguments are read upwards from the new top index as x, y, width and
            // height.
            widget.x = -2144248571 * IntStack.intValues[139624089 * ExecState.intStackSize];
            widget.y = IntStack.intValues[139624089 * ExecState.intStackSize + 1] * 2017631403;
            widget.width = -306575567 * IntStack.intValues[139624089 * ExecState.intStackSize + 2];
            widget.height = 1350879903 * IntStack.intValues[ExecState.intStackSize * 139624089 + 3];
            // Marking and refreshing run after all four fields are set, so the redraw sees the
            // complete new geometry.
            WorldMapData.markWidgetDirty(widget, (byte)0);
            UrlRequest.clientInstance.refreshWidget(widget, (byte)53);
            // Layout is revalidated only for a widget addressed by id and of type 0; widgetId >>
            // 16 picks its group, e.g. an id of 0x00A30005 names group 0xA3.
            if(-1 != widgetId) {
               if(guard <= -650215161) {
                  throw new IllegalStateException();
               }

               if(569638281 * widget.type == 0) {
                  WidgetLayout.revalidate(EntryTable.sharedCache.widgets[widgetId >> 16], widget, false, -1781896335);
               }
            }

            return 1;
         } else if(opcode == 1001) {
            ExecState.intStackSize -= 583784100;
            // Same argument layout as 1000, but sets the raw size and its two alignment modes,
            // then redraws and revalidates under the same conditions.
            widget.rawWidth = -186027801 * IntStack.intValues[139624089 * ExecState.intStackSize];
            widget.rawHeight = -1399674007 * IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
            widget.widthAlignment = IntStack.intValues[ExecState.intStackSize * 139624089 + 2] * -1630697913;
            widget.heightAlignment = 1823025121 * IntStack.intValues[139624089 * ExecState.intStackSize + 3];
            WorldMapData.markWidgetDirty(widget, (byte)-64);
            UrlRequest.clientInstance.refreshWidget(widget, (byte)47);
            if(-1 != widgetId && 0 == widget.type * 569638281) {
               if(guard <= -650215161) {
                  throw new IllegalStateException();
               }

               WidgetLayout.revalidate(EntryTable.sharedCache.widgets[widgetId >> 16], widget, false, -1781896335);
            }

            return 1;
         } else if(opcode == 1003) {
            if(guard <= -650215161) {
               throw new IllegalStateException();
            } else {
               boolean flag;
               // Only an argument of exactly 1 means true; 0, 2 or -1 all count as false.
               if(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
                  if(guard <= -650215161) {
                     throw new IllegalStateException();
                  }

                  flag = true;
               } else {
                  flag = false;
               }

               boolean hidden = flag;
               // Fields are written and onHiddenChanged fires only when the value changes, so
               // setting the same state twice triggers nothing.
               if(widget.hidden != hidden) {
                  widget.hidden = hidden;
                  widget.onHiddenChanged(-1);
                  WorldMapData.markWidgetDirty(widget, (byte)-3);
               }

               return 1;
            }
         } else if(opcode == 1005) {
            if(guard <= -650215161) {
               throw new IllegalStateException();
            } else {
               Widget2 target = widget;
               boolean locked;
               if(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
                  if(guard <= -650215161) {
                     throw new IllegalStateException();
                  }

                  locked = true;
               } else {
                  locked = false;
               }

               // Unlike 1003, locked is written without a change check and no redraw is requested.
               target.locked = locked;
               return 1;
            }
         } else if(opcode == 1006) {
            // noClip likewise becomes true only for an argument of 1.
            widget.noClip = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1;
            return 1;
         } else {
            // Unhandled opcodes, 1002 and 1004 among them, pop nothing beyond the widget id taken
            // for the 2000 range.
            return 2;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "eb.ao(" + ')');
      }
   }
}
