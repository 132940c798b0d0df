/*
 * Builds a 99-entry experience table once at class load and keeps a per-skill enabled flag array,
 * and its static client routines read them. updateStat reads one skill's current level and
 * experience from a Buffer, derives the base level from xpTable, and records the skill index in a
 * 32-slot ring. processMenuActions walks the entries listed in ViewportCulling.packedEntries and
 * inserts right-click menu items for each of four entity types. Coordinates come from each entry's
 * tag, and the player at client.combatTargetPlayerIndex is held back until after the loop.
 * logScale maps a value to a scaled logarithm, and the try-wrapped methods rethrow
 * RuntimeException through Cp1252Codec.wrapException with a fixed label.
 */
package unnamed;

import net.runelite.rs.api.RSSkills;

public class ExperienceTable implements RSSkills
{
    static final int MAX_LEVEL = 11;
    public static final int MAX_CACHE = 256;
    /**
     * Filled by the static block below. In updateStat, experience at or above xpTable[n] lifts the
     * level past n + 1, so xpTable[0] = 83 is the experience needed for level 2.
     */
    public static int[] xpTable;

    public static final int TOTAL_SKILLS = 25;
    /**
     * Holds 25 entries, matching TOTAL_SKILLS, one per skill index: the first 23 are true and the
     * last two are false.
     */
    public static final boolean[] ENABLED_SKILLS = new boolean[]{
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            false,
            false,
    };

    // Cumulative experience thresholds, one entry per level step
    static
    {
        // Sized 99, although updateStat's loop only reads indices 0 to 97, because it stops once
        // level reaches 99.
        xpTable = new int[99];

        int accumulated = 0;
        for (int i = 0; i < 99; i++) {
            int level = i + 1;
            // The cast truncates the whole step before it is added. Level 1: 1 + 300 * 2^(1/7) ≈
            // 332.2 gives 332. Level 2: 2 + 300 * 2^(2/7) ≈ 367.7 gives 367, so accumulated
            // becomes 699.
            accumulated += (int) (level + 300 * Math.pow(2, (level / 7.0)));
            // The division applies to the running total, not to each step, so the remainders do
            // not pile up: 332 / 4 = 83 and 699 / 4 = 174.
            xpTable[i] = accumulated / 4;
        }
    }

    /**
     * The stat packet (ServerPacket.UPDATE_STAT): skill id, current level and experience. The base
     * level comes from the experience: the highest level whose threshold it reaches, at most 99,
     * since scripts read xpTable[level - 1] as the next level's threshold. The skill is recorded for
     * the interfaces' stat transmit triggers.
     */
    static void updateStat(Buffer buffer) {
        // The skill byte indexes currentLevels, experience, levels and nothing checks its range,
        // so a value beyond any of those arrays throws ArrayIndexOutOfBoundsException.
        int skill = buffer.readUnsignedByte(0);
        client.currentLevels[skill] = buffer.readUnsignedByte(0);
        // The chained assignment stores the experience in the client array and also keeps it for
        // the level search.
        int experience = client.experience[skill] = buffer.readInt(0);
        int level = 1;
        // Example: experience 100 passes xpTable[0] = 83, so level becomes 2, then stops at
        // xpTable[1] = 174, leaving level 2. Zero or negative experience leaves level 1.
        while (level < 99 && experience >= xpTable[level - 1]) {
            ++level;
        }
        client.levels[skill] = level;
        // The slot is masked with 31, so it wraps within 32 entries and newer changes overwrite
        // the oldest. The counter only advances after the write.
        client.changedStats[client.changedStatCount * -267819995 & 31] = skill;
        client.changedStatCount += 1720194989;
    }

    /**
     * mouseX1 - mouseX2 and mouseY1 - mouseY2 are used only as the walk item's coordinates. guard
     * must be negative: at every check a non-negative guard either throws IllegalStateException or
     * returns, so the method stops at the first check it reaches. Any RuntimeException is rethrown
     * wrapped by Cp1252Codec.wrapException.
     */
    static final void processMenuActions(int mouseX1, int mouseY1, int mouseX2, int mouseY2, byte guard)
    {
        try {
            // The walk item (opcode 23) is offered only when neither an item nor a spell is
            // selected, and it is inserted before any entity items.
            if (client.itemSelectionState * 1884054561 == 0 && !client.isSpellSelected) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                IntStack.insertMenuItem(MenuOption.walkHere, "", 23, 0, mouseX1 - mouseX2, mouseY1 - mouseY2, (byte) 1);
            }

            // localPlayerTag holds the tag of the player at combatTargetPlayerIndex so that
            // player's item is inserted after the loop; -1 means none was seen. previousTag starts
            // at -1 so the first entry is never skipped.
            long localPlayerTag = -1L;
            int index = 0;
            long previousTag = -1L;

            // Entries under the mouse; consecutive identical tags are skipped
            while (index < 1329375593 * ViewportCulling.rotation) {
                long tag = ViewportCulling.packedEntries[index];
                // Only consecutive repeats are collapsed: the same tag appearing twice in a row
                // gets one set of items, but repeats separated by another tag are handled again.
                if (tag != previousTag) {
                    previousTag = tag;
                    int x = ViewportCulling.getSlot(ViewportCulling.packedEntries[index]);
                    int y = (int) (ViewportCulling.packedEntries[index] >>> 7 & 127L);
                    // entityType picks a branch: 0 is a player, 1 an NPC, 2 a definition from
                    // MouseRecorder.loadDefinition, and 3 a ground-item pile. id indexes
                    // client.players, client.npcs or the definition loader accordingly.
                    int entityType = PlayerSync.lookupIndex(index, 986590976);
                    int id = OpcodeType.getWorldId(index, (byte) 38);
                    if (entityType == 2) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        // Type-2 items are built only when getObjectFlags for the current plane
                        // (pendingCount), x, y and tag is non-negative.
                        if (SceneData.scene.getObjectFlags(TransferHelper.pendingCount * -228574189, x, y, tag) >= 0) {
                            if (guard >= 0) {
                                return;
                            }

                            ModelHolder definition = MouseRecorder.loadDefinition(id, -1126485821);
                            // When transforms is set, the definition is replaced by the transform
                            // result. A null result skips this entity entirely, including its
                            // examine item.
                            if (definition.transforms != null) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                                definition = definition.transform(-1220469895);
                            }

                            if (null == definition) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                // Searches pendingSpawns for the first entry whose plane, x, y and
                                // id all match this one. If one matches, its testFlagChecked
                                // decides each option; otherwise every option is allowed.
                                ReflectionLookup override = null;
                                ReflectionLookup candidate = (ReflectionLookup) client.pendingSpawns.first();

                                while (candidate != null) {
                                    if (guard >= 0) {
                                        throw new IllegalStateException();
                                    }

                                    if (TransferHelper.pendingCount * -228574189 == candidate.fieldCountE * -1065772679) {
                                        if (guard >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        if (x == candidate.fieldCountC * 720418455) {
                                            if (guard >= 0) {
                                                return;
                                            }
                                            if (candidate.fieldCountA * -785032679 == y) {
                                                if (id == 996436491 * candidate.fieldCountM) {
                                                    if (guard >= 0) {
                                                        throw new IllegalStateException();
                                                    }
                                                    override = candidate;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    candidate = (ReflectionLookup) client.pendingSpawns.next();
                                }

                                // An item selection takes precedence over a spell. A selected
                                // spell adds its item (opcode 2) only when the bit with value 4 of
                                // the scaled codecVersion is set.
                                if (client.itemSelectionState * 1884054561 == 1) {
                                    IntStack.insertMenuItem(MenuOption.use, client.selectedItemName + " " + MenuText.separator + " " + SessionManager.colorTag(65535, 1194964388) + definition.name, 1, id, x, y, (byte) 1);
                                } else if (client.isSpellSelected) {
                                    if (guard >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (4 == (TextCodec.codecVersion * -889199697 & 4)) {
                                        if (guard >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        IntStack.insertMenuItem(client.selectedSpellActionName, client.selectedSpellName + " " + MenuText.separator + " " + SessionManager.colorTag(65535, 778618630) + definition.name, 2, id, x, y, (byte) 1);
                                    }
                                } else {
                                    String[] actions = definition.actions;
                                    if (actions != null) {
                                        if (guard >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        // Options run from 4 down to 0, so option 0 is inserted
                                        // last. They map to opcodes 0→3, 1→4, 2→5, 3→6 and 4→1001,
                                        // and null action strings add nothing.
                                        for (int option = 4; option >= 0; --option) {
                                            if (guard >= 0) {
                                                throw new IllegalStateException();
                                            }
                                            if (override == null || override.testFlagChecked(option, 232835771)) {
                                                String action = actions[option];
                                                if (action != null) {
                                                    if (guard >= 0) {
                                                        throw new IllegalStateException();
                                                    }
                                                    int opcode = 0;
                                                    if (0 == option) {
                                                        if (guard >= 0) {
                                                            throw new IllegalStateException();
                                                        }
                                                        opcode = 3;
                                                    }

                                                    if (option == 1) {
                                                        opcode = 4;
                                                    }

                                                    if (option == 2) {
                                                        if (guard >= 0) {
                                                            throw new IllegalStateException();
                                                        }
                                                        opcode = 5;
                                                    }

                                                    if (option == 3) {
                                                        if (guard >= 0) {
                                                            return;
                                                        }
                                                        opcode = 6;
                                                    }

                                                    if (option == 4) {
                                                        if (guard >= 0) {
                                                            return;
                                                        }
                                                        opcode = 1001;
                                                    }

                                                    IntStack.insertMenuItem(action, SessionManager.colorTag(65535, 313257376) + definition.name, opcode, id, x, y, (byte) 1);
                                                }
                                            }
                                        }
                                    }

                                    // The examine item (opcode 1002) is added whenever no item or
                                    // spell is selected, even if actions is null. It carries
                                    // definition.id, taken from the possibly transformed
                                    // definition, rather than the entry's id.
                                    IntStack.insertMenuItem(MenuOption.examine, SessionManager.colorTag(65535, 489784781) + definition.name, 1002, definition.id * 107387489, x, y, (byte) 1);
                                }
                            }
                        }
                    }

                    ActorNpc npc;
                    if (1 == entityType) {
                        if (guard >= 0) {
                            return;
                        }
                        // A null NPC advances index here because continue bypasses the ++index at
                        // the bottom of the loop; without it the loop would revisit the same entry
                        // forever.
                        npc = client.npcs[id];
                        if (null == npc) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            index++;
                            continue;
                        }

                        // Only a size-1 NPC whose scaled x and y both have 64 in their low seven
                        // bits (for example 6464, since 6464 & 127 = 64) gathers the entities
                        // stacked on its exact coordinates. Other size-1 NPCs come first, then
                        // players, and this NPC itself last.
                        if (1 == npc.definition.size * 1152725665) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            if (64 == (npc.x * 1862821053 & 127)) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                                if ((npc.y * 985421299 & 127) == 64) {
                                    if (guard >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    for (int i = 0; i < client.npcCount * -1651864319; ++i) {
                                        if (guard >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        ActorNpc other = client.npcs[client.npcIndices[i]];
                                        if (null != other) {
                                            if (guard >= 0) {
                                                throw new IllegalStateException();
                                            }
                                            if (other != npc && other.definition.size * 1152725665 == 1) {
                                                if (guard >= 0) {
                                                    throw new IllegalStateException();
                                                }
                                                if (npc.x * 1862821053 == other.x * 1862821053) {
                                                    if (guard >= 0) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (other.y * 985421299 == 985421299 * npc.y) {
                                                        BitBuffer.addNpcToMenu(other, client.npcIndices[i], x, y, -1057922660);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Players are taken from the first count entries of
                                    // PlayerSync.activeIndices, and any null slot is skipped.
                                    int count = 1603190335 * PlayerSync.activeOffset;
                                    int[] indices = PlayerSync.activeIndices;

                                    for (int i = 0; i < count; ++i) {
                                        Actor2 player = client.players[indices[i]];
                                        if (player != null) {
                                            if (guard >= 0) {
                                                throw new IllegalStateException();
                                            }
                                            if (npc.x * 1862821053 == player.x * 1862821053 && player.y * 985421299 == npc.y * 985421299) {
                                                if (guard >= 0) {
                                                    throw new IllegalStateException();
                                                }
                                                PlayerMenu.drawPlayerMenu(player, indices[i], x, y, (byte) 16);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The NPC's own items are inserted after any stacked entities, whether or
                        // not stacking applied.
                        BitBuffer.addNpcToMenu(npc, id, x, y, -1057922660);
                    }

                    // Mirrors the NPC branch. When the player sits on the same 64/64 position,
                    // size-1 NPCs and then other players on identical coordinates are added first;
                    // the player itself is excluded from the player scan.
                    if (entityType == 0) {
                        Actor2 player = client.players[id];
                        if (player != null) {
                            if (64 == (player.x * 1862821053 & 127)) {
                                if (guard >= 0) {
                                    return;
                                }
                                if (64 == (player.y * 985421299 & 127)) {
                                    for (int i = 0; i < -1651864319 * client.npcCount; ++i) {
                                        if (guard >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        npc = client.npcs[client.npcIndices[i]];
                                        if (null != npc && 1 == 1152725665 * npc.definition.size) {
                                            if (guard >= 0) {
                                                throw new IllegalStateException();
                                            }
                                            if (player.x * 1862821053 == 1862821053 * npc.x) {
                                                if (guard >= 0) {
                                                    throw new IllegalStateException();
                                                }
                                                if (player.y * 985421299 == npc.y * 985421299) {
                                                    if (guard >= 0) {
                                                        return;
                                                    }
                                                    BitBuffer.addNpcToMenu(npc, client.npcIndices[i], x, y, -1057922660);
                                                }
                                            }
                                        }
                                    }

                                    int count = PlayerSync.activeOffset * 1603190335;
                                    int[] indices = PlayerSync.activeIndices;

                                    for (int i = 0; i < count; ++i) {
                                        if (guard >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        Actor2 other = client.players[indices[i]];
                                        if (null != other && other != player) {
                                            if (guard >= 0) {
                                                throw new IllegalStateException();
                                            }
                                            if (1862821053 * player.x == 1862821053 * other.x) {
                                                if (guard >= 0) {
                                                    throw new IllegalStateException();
                                                }
                                                if (player.y * 985421299 == 985421299 * other.y) {
                                                    if (guard >= 0) {
                                                        throw new IllegalStateException();
                                                    }
                                                    PlayerMenu.drawPlayerMenu(other, indices[i], x, y, (byte) 25);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The stacked entities above are added even for the player at
                            // combatTargetPlayerIndex; only that player's own item is deferred. If
                            // several entries belong to it, the last saved tag wins.
                            if (id != client.combatTargetPlayerIndex * -318971713) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                                PlayerMenu.drawPlayerMenu(player, id, x, y, (byte) -12);
                            } else {
                                localPlayerTag = tag;
                            }
                        }
                    }

                    if (3 == entityType) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        // The ground-item list is read for the current plane at the entry's x and
                        // y; a null list adds nothing.
                        LinkedQueue items = client.groundItems[TransferHelper.pendingCount * -228574189][x][y];
                        if (null != items) {
                            if (guard >= 0) {
                                return;
                            }
                            for (LocationData item = (LocationData) items.first(); item != null; item = (LocationData) items.next()) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                                ItemDefinition2 itemDefinition = DefinitionLoader.loadItem(1966640063 * item.id, -2093165894);
                                // Follows the same precedence as type 2: item use gives opcode 16,
                                // and a spell gives opcode 17 only when the bit with value 1 of
                                // the scaled codecVersion is set.
                                if (client.itemSelectionState * 1884054561 == 1) {
                                    if (guard >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    IntStack.insertMenuItem(MenuOption.use, client.selectedItemName + " " + MenuText.separator + " " + SessionManager.colorTag(16748608, 1175902131) + itemDefinition.name, 16, item.id * 1966640063, x, y, (byte) 1);
                                } else if (client.isSpellSelected) {
                                    if (guard >= 0) {
                                        return;
                                    }
                                    if (1 == (-889199697 * TextCodec.codecVersion & 1)) {
                                        if (guard >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        IntStack.insertMenuItem(client.selectedSpellActionName, client.selectedSpellName + " " + MenuText.separator + " " + SessionManager.colorTag(16748608, -206113610) + itemDefinition.name, 17, 1966640063 * item.id, x, y, (byte) 1);
                                    }
                                } else {
                                    String[] groundActions = itemDefinition.groundActions;

                                    // Only options that isOptionEnabled allows are considered. A
                                    // named ground action maps options 0 to 4 to opcodes 18 to 22
                                    // and then continues. For option 2 with no named action, or
                                    // with groundActions null, the default take item is added with
                                    // the same opcode 20; other options without an action add
                                    // nothing.
                                    for (int option = 4; option >= 0; --option) {
                                        if (guard >= 0) {
                                            return;
                                        }
                                        if (item.isOptionEnabled(option, -1113455560)) {
                                            if (null != groundActions) {
                                                if (guard >= 0) {
                                                    throw new IllegalStateException();
                                                }
                                                if (null != groundActions[option]) {
                                                    int opcode = 0;
                                                    if (option == 0) {
                                                        if (guard >= 0) {
                                                            throw new IllegalStateException();
                                                        }
                                                        opcode = 18;
                                                    }

                                                    if (option == 1) {
                                                        if (guard >= 0) {
                                                            throw new IllegalStateException();
                                                        }
                                                        opcode = 19;
                                                    }

                                                    if (2 == option) {
                                                        if (guard >= 0) {
                                                            return;
                                                        }
                                                        opcode = 20;
                                                    }

                                                    if (3 == option) {
                                                        if (guard >= 0) {
                                                            throw new IllegalStateException();
                                                        }
                                                        opcode = 21;
                                                    }

                                                    if (4 == option) {
                                                        if (guard >= 0) {
                                                            throw new IllegalStateException();
                                                        }
                                                        opcode = 22;
                                                    }

                                                    IntStack.insertMenuItem(groundActions[option], SessionManager.colorTag(16748608, 1172872372) + itemDefinition.name, opcode, item.id * 1966640063, x, y, (byte) 1);
                                                    continue;
                                                }
                                            }

                                            if (2 == option) {
                                                if (guard >= 0) {
                                                    throw new IllegalStateException();
                                                }
                                                IntStack.insertMenuItem(MenuOption.take, SessionManager.colorTag(16748608, 1742875020) + itemDefinition.name, 20, item.id * 1966640063, x, y, (byte) 1);
                                            }
                                        } else if (guard >= 0) {
                                            return;
                                        }
                                    }

                                    // Each item in the pile gets its own examine item with opcode
                                    // 1004, after its options.
                                    IntStack.insertMenuItem(MenuOption.examine, SessionManager.colorTag(16748608, 1068727274) + itemDefinition.name, 1004, item.id * 1966640063, x, y, (byte) 1);
                                }
                            }
                        }
                    }
                } else if (guard >= 0) {
                    throw new IllegalStateException();
                }

                // Reached for every entry except a null NPC, which advances index itself.
                ++index;
            }

            // The local player is added last. x comes from ViewportCulling.getSlot, and y comes from bits
            // 7 to 13 of the saved tag.
            if (-1L != localPlayerTag) {
                if (guard >= 0) {
                    return;
                }
                int tagX = ViewportCulling.getSlot(localPlayerTag);
                // The player is fetched again from client.players at combatTargetPlayerIndex; only
                // the x and y come from the saved tag.
                PlayerMenu.drawPlayerMenu(client.players[client.combatTargetPlayerIndex * -318971713], -318971713 * client.combatTargetPlayerIndex, tagX, (int) (localPlayerTag >>> 7 & 127L), (byte) 106);
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ng.lx(").append(')').toString());
        }
    }

    /**
     * Every call throws Error, so the class is used only through its static members.
     */
    ExperienceTable() throws Throwable
    {
        throw new Error();
    }

    static int logScale(int input, int tag)
    {
        try {
            // The result is the truncated value of (ln(input) / IntStack.logBase - 7) * 256. A
            // negative input makes Math.log return NaN, which casts to 0, while an input of 0
            // makes it return negative infinity.
            return (int) ((Math.log((double) input) / IntStack.logBase - 7.0) * 256.0);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ng.bb(").append(')').toString());
        }
    }
}
