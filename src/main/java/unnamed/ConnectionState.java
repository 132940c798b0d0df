/*
 * Defines 25 ConnectionState constants that hold no fields, so each one differs from the others
 * only by identity, plus two network helpers that queue packets on client.packetWriter.
 * closeInterfaces sends a close-modal packet and then, with ScriptIntStack.closingInterfaces
 * raised, closes matching entries of client.interfaceParents and clears client.pendingWidget.
 * sendDialogContinue notifies DialogListener first and then queues a resume-dialog packet carrying
 * the widget id and the slot.
 */
package unnamed;

public class ConnectionState {
   /** The fonts archive (cache index 13). */
   static ArchiveCache pendingRequest;
   static final ConnectionState STATE_0 = new ConnectionState();
   static final ConnectionState STATE_1;
   static final ConnectionState STATE_2;
   static final ConnectionState STATE_3;
   static final ConnectionState STATE_4;
   static final ConnectionState STATE_5;
   static final ConnectionState STATE_6;
   static final ConnectionState STATE_7;
   static final ConnectionState STATE_8;
   static final ConnectionState STATE_9;
   static final ConnectionState STATE_10;
   static final ConnectionState STATE_11;
   static final ConnectionState STATE_12;
   static final ConnectionState STATE_13;
   static final ConnectionState STATE_14;
   static final ConnectionState STATE_15;
   static final ConnectionState STATE_16;
   static final ConnectionState STATE_17;
   static final ConnectionState STATE_18;
   static final ConnectionState STATE_19;
   static final ConnectionState STATE_20;
   static final ConnectionState STATE_21;
   static final ConnectionState STATE_22;
   static final ConnectionState STATE_23;
   static final ConnectionState STATE_24;
   static ArchiveCache archiveCache;

   static {
      STATE_1 = new ConnectionState();
      STATE_2 = new ConnectionState();
      STATE_3 = new ConnectionState();
      STATE_4 = new ConnectionState();
      STATE_5 = new ConnectionState();
      STATE_6 = new ConnectionState();
      STATE_7 = new ConnectionState();
      STATE_8 = new ConnectionState();
      STATE_9 = new ConnectionState();
      STATE_10 = new ConnectionState();
      STATE_11 = new ConnectionState();
      STATE_12 = new ConnectionState();
      STATE_13 = new ConnectionState();
      STATE_14 = new ConnectionState();
      STATE_15 = new ConnectionState();
      STATE_16 = new ConnectionState();
      STATE_17 = new ConnectionState();
      STATE_18 = new ConnectionState();
      STATE_19 = new ConnectionState();
      STATE_20 = new ConnectionState();
      STATE_21 = new ConnectionState();
      STATE_22 = new ConnectionState();
      STATE_23 = new ConnectionState();
      STATE_24 = new ConnectionState();
   }

   ConnectionState() {
   }

   /**
    * The packet is queued before any local interface is closed, and closingInterfaces is raised
    * only for the loop and the pending-widget step. When check is anything other than 1, the
    * method throws IllegalStateException as soon as one parent exists.
    */
   static final void closeInterfaces(byte check) {
      try {
         OutgoingPacket packet = OutgoingPacket.create(PacketType2.CLOSE_MODAL, client.packetWriter.cipher);
         client.packetWriter.addPacket(packet, 1678925923);
         ScriptIntStack.closingInterfaces = true;
         InterfaceParentNode parent = (InterfaceParentNode)client.interfaceParents.firstNode();
         
         while(null != parent) {
            if(check != 1) {
               throw new IllegalStateException();
            }
            
            // only modal modes 0 and 3 are closed
            closeCheck: {
               // Mode 0 goes straight to the close call; any other mode must equal 3, or the break
               // skips the close.
               if(0 != parent.modalMode * -1642221491) {
                  if(check != 1) {
                     throw new IllegalStateException();
                  }
                  
                  if(3 != parent.modalMode * -1642221491) {
                     break closeCheck;
                  }
               }
               
               FloorUnderlay.closeInterface(parent, true, 19136782);
            }
            
            // Moves on through the same table that firstNode started on, one parent per pass.
            parent = (InterfaceParentNode)client.interfaceParents.nextBucketNode();
         }
         
         // A pending widget is marked dirty and then cleared, so the next call finds it null.
         if(client.pendingWidget != null) {
            WorldMapData.markWidgetDirty(client.pendingWidget, (byte)-24);
            client.pendingWidget = null;
         }
         
         ScriptIntStack.closingInterfaces = false;
      } catch (RuntimeException exception) {
         throw Cp1252Codec.wrapException(exception, "cu.ny(" + ')');
      }
   }

   /**
    * The listener call sits outside the try, so it runs before the packet is built and its
    * exceptions are not wrapped. The packet body is the widget id written as an int followed by
    * the slot written as a short, an order the receiving side must match.
    */
   static void sendDialogContinue(int widgetId, int slot, byte check) {
      DialogListener.onDialogProcessed(widgetId, slot);
      
      try {
         OutgoingPacket packet = OutgoingPacket.create(PacketType2.RESUME_DIALOG, client.packetWriter.cipher);
         packet.buffer.writeInt(widgetId, 704971614);
         packet.buffer.writeShort(slot, (byte)52);
         client.packetWriter.addPacket(packet, 1295179462);
      } catch (RuntimeException exception) {
         throw Cp1252Codec.wrapException(exception, "cu.ld(" + ')');
      }
   }
}
