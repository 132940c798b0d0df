/*
 * Ranks friends-list entries for sorting. A Friend adds temporary and prioritized flags to the
 * world data it inherits from WorldInfo. Every interface comparison casts its argument to Friend
 * and passes it to compareFriends. That method steps through a chain of tests: the scaled worldId
 * against client.currentWorldId, then the two flags, and last a worldFlags difference whose sign
 * flips for offline entries. FriendList.readFriends writes the flags and worldFlags that these
 * tests read, so the order follows the last record read for each friend.
 */
package unnamed;

import net.runelite.rs.api.RSFriend;

public class Friend extends WorldInfo implements RSFriend {
   /**
    * Set by FriendList.readFriends from bit 0 of a record's flags byte. It is tested after
    * prioritized, so it only splits entries that tie on world and prioritized.
    */
   boolean temporary;
   /**
    * Set from bit 1 of the same flags byte. It is tested before temporary in every compare method
    * here, so it outranks it.
    */
   boolean prioritized;

   /**
    * Returns -1 or 1 from the first tier whose test tells the two entries apart: the world tests,
    * then prioritized, then temporary. When none does, it returns a difference of scaled
    * worldFlags, picked by whether this entry's scaled worldId is nonzero.
    */
   int compareWorlds(Friend other) {
      if(super.worldId * 324544575 == client.currentWorldId * -1296857450 && -721296415 * client.currentWorldId != -434198101 * other.worldId) {
         return -1;
      } else if(other.worldId * -70495256 == 667514601 * client.currentWorldId && 324544575 * super.worldId != 667514601 * client.currentWorldId) {
         return 1;
      } else if(0 != -1362407898 * super.worldId && 0 == -1220346826 * other.worldId) {
         return -1;
      } else if(0 != other.worldId * 324544575 && super.worldId * 1198810391 == 0) {
         return 1;
      } else if(this.prioritized && !other.prioritized) {
         return -1;
      } else if(!this.prioritized && other.prioritized) {
         return 1;
      } else if(this.temporary && !other.temporary) {
         return -1;
      } else if(!this.temporary && other.temporary) {
         return 1;
      } else {
         return -1494958695 * super.worldId != 0?super.worldFlags * -1997506475 - -1525304062 * other.worldFlags:other.worldFlags * 2012385153 - super.worldFlags * -1022252236;
      }
   }

   /**
    * Every override in this class passes compareFriends a guard other than 798904103, so
    * compareFriends never takes its throwing branches through them. A non-Friend argument fails at
    * the cast with ClassCastException.
    */
   @Override
   public int compareFriend(Entity other) {
      return this.compareFriends((Friend)other, -816783941);
   }

   @Override
   public int compareTo(Entity other, byte guard) {
      // A ClassCastException from the cast is caught here and rethrown through
      // Cp1252Codec.wrapException with this method's tag; the byte guard is not read.
      try {
         return this.compareFriends((Friend)other, -397871381);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rh.ah(" + ')');
      }
   }

   @Override
   public int compareTo(Object other) {
      // This is the Comparable entry point used by collection sorts, with the same cast,
      // delegation and wrapping as the overload above.
      try {
         return this.compareFriends((Friend)other, -1758673926);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rh.compareTo(" + ')');
      }
   }

   @Override
   public int compareObject(Object other) {
      return this.compareFriends((Friend)other, -1179154875);
   }

   @Override
   public int compareValue(Object other) {
      return this.compareFriends((Friend)other, -563571807);
   }

   /**
    * Runs the same tests, with the same scaling and in the same order, as compareFriends but has
    * no guard, so for any pair it returns the same value.
    */
   int compareStatus(Friend other) {
      if(super.worldId * 324544575 == client.currentWorldId * 667514601 && 667514601 * client.currentWorldId != 324544575 * other.worldId) {
         return -1;
      } else if(other.worldId * 324544575 == 667514601 * client.currentWorldId && 324544575 * super.worldId != 667514601 * client.currentWorldId) {
         return 1;
      } else if(0 != 324544575 * super.worldId && 0 == 324544575 * other.worldId) {
         return -1;
      } else if(0 != other.worldId * 324544575 && super.worldId * 324544575 == 0) {
         return 1;
      } else if(this.prioritized && !other.prioritized) {
         return -1;
      } else if(!this.prioritized && other.prioritized) {
         return 1;
      } else if(this.temporary && !other.temporary) {
         return -1;
      } else if(!this.temporary && other.temporary) {
         return 1;
      } else {
         return 324544575 * super.worldId != 0?super.worldFlags * 2012385153 - 2012385153 * other.worldFlags:other.worldFlags * 2012385153 - super.worldFlags * 2012385153;
      }
   }

   // Friends on the current world come first, then online ones, then prioritized, then temporary.
   int compareFriends(Friend other, int guard) {
      try {
         if(super.worldId * 324544575 == client.currentWorldId * 667514601 && 667514601 * client.currentWorldId != 324544575 * other.worldId) {
            // Each guard test in this method throws IllegalStateException only when guard equals
            // 798904103.
            if(guard == 798904103) {
               throw new IllegalStateException();
            }

            return -1;
         } else if(other.worldId * 324544575 == 667514601 * client.currentWorldId) {
            if(guard == 798904103) {
               throw new IllegalStateException();
            }

            if(324544575 * super.worldId != 667514601 * client.currentWorldId) {
               return 1;
            }
         }

         // An entry with a nonzero scaled worldId beats one with zero. If both are nonzero or both
         // zero, the pair drops to the flag tiers.
         if(0 != 324544575 * super.worldId) {
            if(guard == 798904103) {
               throw new IllegalStateException();
            }

            if(0 == 324544575 * other.worldId) {
               if(guard == 798904103) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         }

         if(0 != other.worldId * 324544575) {
            if(guard == 798904103) {
               throw new IllegalStateException();
            }

            if(super.worldId * 324544575 == 0) {
               if(guard == 798904103) {
                  throw new IllegalStateException();
               }

               return 1;
            }
         }

         if(this.prioritized && !other.prioritized) {
            if(guard == 798904103) {
               throw new IllegalStateException();
            }

            return -1;
         } else if(!this.prioritized) {
            if(guard == 798904103) {
               throw new IllegalStateException();
            }

            if(other.prioritized) {
               if(guard == 798904103) {
                  throw new IllegalStateException();
               }

               return 1;
            }
         }

         if(this.temporary) {
            if(guard == 798904103) {
               throw new IllegalStateException();
            }

            if(!other.temporary) {
               if(guard == 798904103) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         }

         if(!this.temporary) {
            if(guard == 798904103) {
               throw new IllegalStateException();
            }

            if(other.temporary) {
               return 1;
            }
         }

         // At this point both entries are online or both offline. Online pairs subtract other from
         // this and offline pairs subtract this from other, so offline entries sort in reverse
         // worldFlags order. Example: scaled values 5 and 3 give 2 when online (other first) and
         // -2 when offline (this first).
         if(324544575 * super.worldId != 0) {
            if(guard == 798904103) {
               throw new IllegalStateException();
            }

            return super.worldFlags * 2012385153 - 2012385153 * other.worldFlags;
         } else {
            return other.worldFlags * 2012385153 - super.worldFlags * 2012385153;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rh.az(" + ')');
      }
   }

   @Override
   public int compareSorted(Object other) {
      return this.compareFriends((Friend)other, -1413467436);
   }

   /**
    * Same tests and same result as compareStatus for every pair.
    */
   int compareOnline(Friend other) {
      if(super.worldId * 324544575 == client.currentWorldId * 667514601 && 667514601 * client.currentWorldId != 324544575 * other.worldId) {
         return -1;
      } else if(other.worldId * 324544575 == 667514601 * client.currentWorldId && 324544575 * super.worldId != 667514601 * client.currentWorldId) {
         return 1;
      } else if(0 != 324544575 * super.worldId && 0 == 324544575 * other.worldId) {
         return -1;
      } else if(0 != other.worldId * 324544575 && super.worldId * 324544575 == 0) {
         return 1;
      } else if(this.prioritized && !other.prioritized) {
         return -1;
      } else if(!this.prioritized && other.prioritized) {
         return 1;
      } else if(this.temporary && !other.temporary) {
         return -1;
      } else if(!this.temporary && other.temporary) {
         return 1;
      } else {
         return 324544575 * super.worldId != 0?super.worldFlags * 2012385153 - 2012385153 * other.worldFlags:other.worldFlags * 2012385153 - super.worldFlags * 2012385153;
      }
   }

   /**
    * Same tests and same result as compareStatus for every pair.
    */
   int comparePriority(Friend other) {
      if(super.worldId * 324544575 == client.currentWorldId * 667514601 && 667514601 * client.currentWorldId != 324544575 * other.worldId) {
         return -1;
      } else if(other.worldId * 324544575 == 667514601 * client.currentWorldId && 324544575 * super.worldId != 667514601 * client.currentWorldId) {
         return 1;
      } else if(0 != 324544575 * super.worldId && 0 == 324544575 * other.worldId) {
         return -1;
      } else if(0 != other.worldId * 324544575 && super.worldId * 324544575 == 0) {
         return 1;
      } else if(this.prioritized && !other.prioritized) {
         return -1;
      } else if(!this.prioritized && other.prioritized) {
         return 1;
      } else if(this.temporary && !other.temporary) {
         return -1;
      } else if(!this.temporary && other.temporary) {
         return 1;
      } else {
         return 324544575 * super.worldId != 0?super.worldFlags * 2012385153 - 2012385153 * other.worldFlags:other.worldFlags * 2012385153 - super.worldFlags * 2012385153;
      }
   }

   /**
    * FriendList builds its nodes through this constructor in createNode and createBlankNode.
    */
   Friend() {
   }

   @Override
   public int compareNode(Entity other) {
      return this.compareFriends((Friend)other, -1730616306);
   }

   @Override
   public int compareUser(Entity other) {
      return this.compareFriends((Friend)other, 101849471);
   }

   /**
    * The login box's focus goes to the password only when the username is remembered and filled
    * in; otherwise to the username. A guard of 55155798 or less throws instead.
    */
   static void updateChatFlags(int guard) {
      // The guard check runs only inside the rememberUsername branch, so with that flag off any
      // guard value reaches focusField = 0.
      try {
         if(client.rememberUsername) {
            if(guard <= 55155798) {
               throw new IllegalStateException();
            }

            // The null test comes before length(), so a remembered name that was never set falls
            // back to focus 0 instead of throwing.
            if(ChatState.username != null) {
               if(guard <= 55155798) {
                  throw new IllegalStateException();
               }

               if(ChatState.username.length() > 0) {
                  if(guard <= 55155798) {
                     throw new IllegalStateException();
                  }

                  ChatState.focusField = 2140859631;
                  return;
               }
            }
         }

         ChatState.focusField = 0;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rh.ab(" + ')');
      }
   }

   static Mode[] modeValues(int guard) {
      // Builds a new four-element array on each call, always in the order NONE, ALL, DEFAULT,
      // HIGH; the guard is not read.
      try {
         return new Mode[]{Mode.NONE, Mode.ALL, Mode.DEFAULT, Mode.HIGH};
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rh.at(" + ')');
      }
   }
}
