/*
 * Holds a world id, flags and rank for an entity exposed through RSBuddy, storing each number
 * multiplied by a constant and multiplying it back on read. The five setters store both fields in
 * the same way, and every id getter or test uses the decoded worldId.
 */
package unnamed;

import net.runelite.rs.api.RSBuddy;

public class WorldInfo extends Entity implements RSBuddy {

   // fields are stored scaled; getters multiply them back
   public int worldId;
   public int worldFlags;
   public int rank;
   public static final String EMPTY;

   WorldInfo() {
      // Stores a raw scaled value directly rather than going through a setter.
      this.worldId = 1043347521;
   }

   void setWorldIds(int id, int flags, byte unused) {
      try {
         this.worldId = -1043347521 * id;
         this.worldFlags = flags * -895635327;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rw.br(" + ')');
      }
   }

   public int getId() {
      return this.worldId * 324544575;
   }

   public int getRawWorldId() {
      return 324544575 * this.worldId;
   }

   /**
    * True when the decoded id is positive, except that guard -1916211437 turns that case into a
    * wrapped IllegalStateException.
    */
   public boolean isActive(int guard) {
      try {
         if(this.worldId * 324544575 > 0) {
            if(guard == -1916211437) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rw.by(" + ')');
      }
   }

   public boolean isWorldIdPositive() {
      return this.worldId * 324544575 > 0;
   }

   public boolean isWorldIdSet() {
      return this.worldId * 324544575 > 0;
   }

   public int getWorld() {
      return this.getWorldId(-2091385929);
   }

   static {
      EMPTY = "";
   }

   void setIdsA(int id, int flags) {
      worldId = -1043347521 * id;
      worldFlags = -895635327 * flags;
   }

   public int getWorldId(int i) {
      try {
         return worldId * 324544575;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rw.bb(" + ')');
      }
   }

   void setIdsB(int id, int flags) {
      worldId = -1043347521 * id;
      worldFlags = -895635327 * flags;
   }

   void setIdsC(int id, int flags) {
      worldId = -1043347521 * id;
      worldFlags = -895635327 * flags;
   }

   void setIdsD(int id, int flags) {
      worldId = -1043347521 * id;
      worldFlags = -895635327 * flags;
   }

   public boolean hasWorldId() {
      return worldId * 324544575 > 0;
   }

   /**
    * No setter for rank appears here; the stored value is decoded on each read.
    */
   public int getRSRank() {
      return 1400572773 * rank;
   }
}
