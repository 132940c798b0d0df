/*
 * Keeps the player's friends as Friend nodes in a UserNodeList built with capacity 400, and merges
 * friend records read from a Buffer into it. readFriends looks up or creates a node for each
 * record and resolves renames. It then updates world, rank and flags, and sorts the list once
 * after the loop. readFriendsLegacy does the same parse without guard checks. An existing friend's
 * world change is queued in pendingLogins as a FriendLoginUpdate, and opposite changes for the
 * same name cancel each other. The lookup methods test membership against the same nodes, with an
 * option to require a nonzero world.
 */
package unnamed;

import net.runelite.api.Deque;
import net.runelite.rs.api.RSFriendsList;

public class FriendList extends UserNodeList implements RSFriendsList {
   public static final int DEFAULT_LIMIT = 200;
   /**
    * Advances by a fixed step each time a friend's world changes. The result becomes that friend's
    * worldFlags, which Friend.compareFriends uses as its last tie-break.
    */
   int orderCounter = 847234709;
   final Cache cache;
   /**
    * Equals the capacity passed to super and the literal cap checked before a node is added in
    * both readers.
    */
   static final int MAX_SIZE = 400;
   /**
    * Queue of FriendLoginUpdate records for friends whose world changed. Entries that cancel each other
    * are removed in readFriends.
    */
   public LinkedQueue pendingLogins = new LinkedQueue();
   static int friendCount;

   /**
    * Each node factory in this class returns Friend instances or Friend arrays, so the casts to
    * Friend here and in Friend's compare methods hold for nodes made through them.
    */
   @Override
   Entity[] allocNodes(int count, byte guard) {
      try {
         return new Friend[count];
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ri.ah(" + ')');
      }
   }

   /**
    * Finds the node through findOrAltName. With onlineOnly set, an entry whose scaled worldId is 0
    * counts as absent: an offline friend gives true for onlineOnly=false and false for
    * onlineOnly=true.
    */
   public boolean hasFriend(CacheName name, boolean onlineOnly) {
      Friend friend = (Friend)this.findOrAltName(name, -795463886);
      if(friend == null) {
         return false;
      } else if(onlineOnly && friend.worldId * 324544575 == 0) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Gives the same answer as hasFriend, except that a guard of 7 or more throws
    * IllegalStateException on each path that checks it. The branch where onlineOnly is false
    * returns true without a check.
    */
   public boolean containsFriend(CacheName name, boolean onlineOnly, byte guard) {
      try {
         Friend friend = (Friend)this.findOrAltName(name, -795463886);
         if(friend == null) {
            if(guard >= 7) {
               throw new IllegalStateException();
            }

            return false;
         } else if(onlineOnly) {
            if(guard >= 7) {
               throw new IllegalStateException();
            }

            if(friend.worldId * 324544575 == 0) {
               if(guard >= 7) {
                  throw new IllegalStateException();
               }

               return false;
            }

            return true;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ri.af(" + ')');
      }
   }

   /**
    * Same lookup and onlineOnly rule as hasFriend.
    */
   public boolean hasFriendValue(CacheName name, boolean onlineOnly) {
      Friend friend = (Friend)this.findOrAltName(name, -795463886);
      if(friend == null) {
         return false;
      } else if(onlineOnly && friend.worldId * 324544575 == 0) {
         return false;
      } else {
         return true;
      }
   }

   public void readFriends(Buffer buffer, int end, int guard) {
      try {
         // The test runs only before each record, so a record that starts before end is read to
         // its last field.
         while(buffer.offset * 2108162897 < end) {
            if(guard <= -584764266) {
               throw new IllegalStateException();
            }

            // Record layout: a byte that marks a rename when it equals 1, the current name, the
            // previous name, a short world, an unsigned rank byte and an unsigned flags byte (bit
            // 1 prioritized, bit 0 temporary).
            boolean renamed = buffer.readUnsignedByte(-247953212) == 1;
            CacheName name = new CacheName(buffer.readString(1039464201), this.cache);
            CacheName previousName = new CacheName(buffer.readString(-831024056), this.cache);
            int world = buffer.readShort((byte)-54);
            int rank = buffer.readUnsignedByte(-1050453750);
            int flags = buffer.readUnsignedByte(-319553512);
            boolean prioritized = (flags & 2) != 0;
            boolean temporary = (flags & 1) != 0;
            // Records with a positive world carry an extra string, byte and short. Nothing keeps
            // them, but they must be read to move the offset to the next field.
            if(world > 0) {
               if(guard <= -584764266) {
                  throw new IllegalStateException();
               }

               buffer.readString(776714749);
               buffer.readUnsignedByte(-310968565);
               buffer.skipShort((short)-19201);
            }

            // One more string ends every record and is also discarded.
            buffer.readString(722215662);
            // A name that fails hasSanitized aborts the whole batch. The exception is wrapped and
            // rethrown, so sortNodesFlagged does not run, and records already merged keep their
            // changes.
            if(name == null || !name.hasSanitized(2082653629)) {
               if(guard <= -584764266) {
                  throw new IllegalStateException();
               }

               throw new IllegalStateException();
            }

            Friend friend = (Friend)this.getByName(name, (byte)10);
            Friend previous;
            // For a rename, an entry still filed under the previous name is merged. If the new
            // name has its own entry, the old one is removed; otherwise the old node is reused and
            // re-keyed by replaceNode below.
            if(renamed) {
               previous = (Friend)this.getByName(previousName, (byte)2);
               if(previous != null && previous != friend) {
                  if(friend != null) {
                     this.removeNode(previous, 1578409535);
                  } else {
                     friend = previous;
                  }
               }
            }

            FriendLoginUpdate entry;
            if(friend != null) {
               if(guard <= -584764266) {
                  throw new IllegalStateException();
               }

               // Re-keys the node under the current and previous names before its fields change.
               this.replaceNode(friend, name, previousName, -2128325838);
               // Only friends already in the list reach the queue; a newly added node takes the
               // else branch and is never queued.
               if(world != 324544575 * friend.worldId) {
                  if(guard <= -584764266) {
                     throw new IllegalStateException();
                  }

                  boolean addEntry = true;

                  // Scans each queued update for this name. A login (nonzero world) cancels a
                  // pending logout (world 0), a logout cancels a pending login, and a cancelled
                  // pair adds nothing. Example: an entry for world 0 is queued, then a record with
                  // world 5 arrives; the entry is unlinked and nothing is added. A move between
                  // two nonzero worlds adds a new entry.
                  for(entry = (FriendLoginUpdate)this.pendingLogins.first(); entry != null; entry = (FriendLoginUpdate)this.pendingLogins.next()) {
                     if(guard <= -584764266) {
                        throw new IllegalStateException();
                     }

                     if(entry.username.equals(name)) {
                        if(guard <= -584764266) {
                           throw new IllegalStateException();
                        }

                        if(world != 0) {
                           if(guard <= -584764266) {
                              throw new IllegalStateException();
                           }

                           if(entry.world == 0) {
                              entry.unlink();
                              addEntry = false;
                              continue;
                           }
                        }

                        if(0 == world) {
                           if(guard <= -584764266) {
                              throw new IllegalStateException();
                           }

                           if(entry.world != 0) {
                              if(guard <= -584764266) {
                                 throw new IllegalStateException();
                              }

                              entry.unlink();
                              addEntry = false;
                           }
                        }
                     }
                  }

                  if(addEntry) {
                     if(guard <= -584764266) {
                        return;
                     }

                     this.pendingLogins.addLast(new FriendLoginUpdate(name, world));
                  }
               }
            } else {
               // A new name is dropped once the list holds 400 nodes; continue also skips the
               // field updates below.
               if(this.size((byte)-16) >= 400) {
                  continue;
               }

               friend = (Friend)this.addNode(name, previousName, -1515399914);
            }

            // On a world change, worldFlags gets a new value derived from orderCounter, so friends
            // whose world changed at different times differ in the compareFriends tie-break.
            if(324544575 * friend.worldId != world) {
               if(guard <= -584764266) {
                  throw new IllegalStateException();
               }

               friend.worldFlags = ((this.orderCounter += 847234709) * 1067177149 - 1) * -895635327;
               // When a node whose scaled worldId is -1 goes to world 0, the new value is negated
               // instead of stored as is.
               if(friend.worldId * 324544575 == -1) {
                  if(guard <= -584764266) {
                     throw new IllegalStateException();
                  }

                  if(world == 0) {
                     if(guard <= -584764266) {
                        throw new IllegalStateException();
                     }

                     friend.worldFlags = -(friend.worldFlags * 1);
                  }
               }

               friend.worldId = world * -1043347521;
            }

            // Rank and both flags are overwritten from every record, whether or not the world
            // changed.
            friend.rank = rank * -1789907347;
            friend.prioritized = prioritized;
            friend.temporary = temporary;
         }

         // One sort after the whole batch, not one per record.
         this.sortNodesFlagged(1973369954);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ri.ao(" + ')');
      }
   }

   @Override
   Entity createBlankNode() {
      return new Friend();
   }

   @Override
   Entity[] createNodes(int count) {
      return new Friend[count];
   }

   /**
    * Parses the same record layout and applies the same rename, queue, cap and worldFlags rules as
    * readFriends, with no guard checks. A failing name check throws an unwrapped
    * IllegalStateException.
    */
   public void readFriendsLegacy(Buffer buffer, int end) {
      while(buffer.offset * 2108162897 < end) {
         boolean renamed = buffer.readUnsignedByte(-421366729) == 1;
         CacheName name = new CacheName(buffer.readString(920391514), this.cache);
         CacheName previousName = new CacheName(buffer.readString(-1986499033), this.cache);
         int world = buffer.readShort((byte)34);
         int rank = buffer.readUnsignedByte(-117390711);
         int flags = buffer.readUnsignedByte(-1247285616);
         boolean prioritized = (flags & 2) != 0;
         boolean temporary = (flags & 1) != 0;
         if(world > 0) {
            buffer.readString(-1997613065);
            buffer.readUnsignedByte(-179310664);
            buffer.skipShort((short)-3902);
         }

         buffer.readString(-729948683);
         if(name == null || !name.hasSanitized(1548673571)) {
            throw new IllegalStateException();
         }

         Friend friend = (Friend)this.getByName(name, (byte)14);
         if(renamed) {
            Friend previous = (Friend)this.getByName(previousName, (byte)46);
            if(previous != null && previous != friend) {
               if(friend != null) {
                  this.removeNode(previous, 1578409535);
               } else {
                  friend = previous;
               }
            }
         }

         if(friend != null) {
            this.replaceNode(friend, name, previousName, -2059742223);
            if(world != 324544575 * friend.worldId) {
               boolean addEntry = true;

               for(FriendLoginUpdate entry = (FriendLoginUpdate)this.pendingLogins.first(); entry != null; entry = (FriendLoginUpdate)this.pendingLogins.next()) {
                  if(entry.username.equals(name)) {
                     // A matching opposite entry is unlinked and suppresses the new one, as in
                     // readFriends; a same-direction entry is left and a new one is added.
                     if(world != 0 && entry.world == 0) {
                        entry.unlink();
                        addEntry = false;
                     } else if(0 == world && entry.world != 0) {
                        entry.unlink();
                        addEntry = false;
                     }
                  }
               }

               if(addEntry) {
                  this.pendingLogins.addLast(new FriendLoginUpdate(name, world));
               }
            }
         } else {
            if(this.size((byte)-119) >= 400) {
               continue;
            }

            friend = (Friend)this.addNode(name, previousName, 627860317);
         }

         if(324544575 * friend.worldId != world) {
            friend.worldFlags = ((this.orderCounter += 847234709) * 1067177149 - 1) * -895635327;
            if(friend.worldId * 324544575 == -1 && world == 0) {
               friend.worldFlags = -(friend.worldFlags * 1);
            }

            friend.worldId = world * -1043347521;
         }

         friend.rank = rank * -1789907347;
         friend.prioritized = prioritized;
         friend.temporary = temporary;
      }

      this.sortNodesFlagged(943455780);
   }

   /**
    * The same cache is handed to every CacheName this list builds.
    */
   public FriendList(Cache cache) {
      // The base list gets 400, the same cap both readers check before adding a node.
      super(400);
      this.cache = cache;
   }

   public boolean isFriendListed(CacheName name, boolean onlineOnly) {
      Friend friend = (Friend)this.findOrAltName(name, -795463886);
      if(friend == null) {
         return false;
      } else if(onlineOnly && friend.worldId * 324544575 == 0) {
         return false;
      } else {
         return true;
      }
   }

   public boolean isFriendActive(CacheName name, boolean onlineOnly) {
      Friend friend = (Friend)this.findOrAltName(name, -795463886);
      if(friend == null) {
         return false;
      } else if(onlineOnly && friend.worldId * 324544575 == 0) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   Entity createNode(int guard) {
      try {
         return new Friend();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ri.az(" + ')');
      }
   }

   /**
    * Returns the live queue, not a copy, so a caller that drains it also changes what later reads
    * can cancel against.
    */
   public Deque getPendingLogins() {
      return this.pendingLogins;
   }
}
