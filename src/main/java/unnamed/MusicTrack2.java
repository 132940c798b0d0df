/*
 * Turns a packed music record from an archive into standard MIDI bytes held in encodedData. It
 * also records in channelTable which notes each channel's bank-and-program key plays. The
 * constructor makes two passes over the input. The first counts each kind of event per track,
 * fixes the exact output size and finds where each column of operand bytes begins. The second
 * replays the events, pulling operands from those columns and writing delta times, status bytes
 * and data bytes. The static loaders take a file from an Archive and return null when no data
 * comes back.
 */
package unnamed;

import net.runelite.rs.api.RSMusicTrack;

public class MusicTrack2 extends LinkedNode2 implements RSMusicTrack {

	/**
	 * Keyed by a channel's bank plus program value. Each node is a VisibilityFlags created at the
	 * tick of that key's first sounding note, with one bit set per note number played at nonzero
	 * velocity.
	 */
	NodeHashTable2 channelTable;
	/**
	 * Sized in advance from the first pass's counts, so every byte the second pass writes must be
	 * counted there.
	 */
	byte[] encodedData;

	/**
	 * Returns null when the archive yields no bytes for the group and file; otherwise it parses
	 * them at once, so malformed data throws here.
	 */
	public static MusicTrack2 loadTrack(Archive archive, int group, int file) {
		byte[] data = archive.takeFile(group, file, 724525188);
		if (data == null) {
			return null;
		}
		return new MusicTrack2(new Buffer(data));
	}

	// Rebuilds a standard MIDI file from the packed track data.
	MusicTrack2(Buffer buffer) {
		channelTable = new NodeHashTable2(16);
		// The track count and the value later written into the header's last field come from a
		// trailer near the end of the data; parsing then restarts at position 0.
		buffer.offset = (buffer.data.length - 3) * 1542137265;
		int trackCount = buffer.readSmart(-193484072);
		int loopFlag = buffer.readUnsignedByte((byte) -41);
		// Fixed bytes: 14 for the file header plus 10 for each track; e.g. 2 tracks start the
		// count at 34.
		int headerSize = 14 + trackCount * 10;
		buffer.offset = 0;
		int n23 = 0;
		int n2 = 0;
		int n0 = 0;
		int n1 = 0;
		int n3 = 0;
		int n4 = 0;
		int n5 = 0;
		int n6 = 0;
		int track = 0;
		while (track < trackCount) {
			int low = -1;
			while (true) {
				int cmd = buffer.readSmart(-1565779643);
				// A status byte is counted only when the command differs from the previous
				// command's low nibble, the same test the second pass uses when deciding whether
				// to write one.
				if (cmd != low) {
					headerSize++;
				}
				low = cmd & 0xf;
				// Command 7 ends a track and 23 is a tempo event. Otherwise the low nibble picks
				// the event kind and any upper bits change the channel. Unknown kinds throw
				// RuntimeException.
				if (cmd == 7) {
					track++;
					break;
				}
				if (cmd == 23) {
					n23++;
					continue;
				}
				if (low == 0) {
					n0++;
					continue;
				}
				if (low == 1) {
					n1++;
					continue;
				}
				if (low == 2) {
					n2++;
					continue;
				}
				if (low == 3) {
					n3++;
					continue;
				}
				if (low == 4) {
					n4++;
					continue;
				}
				if (low == 5) {
					n5++;
					continue;
				}
				if (low != 6) {
					throw new RuntimeException();
				}
				n6++;
			}
		}
		// Data bytes per kind are 5 per tempo event, 2 each for kinds 0, 1, 2, 3 and 5, and 1 each
		// for kinds 4 and 6. E.g. 1 tempo event, 3 kind-0 events and 1 kind-4 event add 5 + 6 + 1
		// = 12 to headerSize.
		int sizeA = headerSize + 5 * n23 + 2 * (n0 + n1 + n2 + n3 + n5) + (n4 + n6);
		int startOffset = buffer.offset * 2108162897;
		int cmdTotal = trackCount + n23 + n2 + n0 + n1 + n3 + n4 + n5 + n6;
		// There is one delta time per event, end commands included. Skipping them here measures
		// their encoded length, which outSize adds for the deltas the second pass writes back with
		// writeVarInt.
		for (int k = 0; k < cmdTotal; k++) {
			buffer.readVarInt(-1958984581);
		}
		int outSize = sizeA + (buffer.offset * 2108162897 - startOffset);
		int velPos = buffer.offset * 2108162897;
		int c1 = 0;
		int c33 = 0;
		int c7 = 0;
		int c39 = 0;
		int c10 = 0;
		int c42 = 0;
		int c99 = 0;
		int c98 = 0;
		int c101 = 0;
		int c100 = 0;
		int c64 = 0;
		int cOther = 0;
		int ctl = 0;
		for (int j = 0; j < n2; j++) {
			// Controller numbers are stored as deltas wrapped to 7 bits, so 120 followed by a
			// delta of 10 gives (130) & 0x7f = 2. Counting them sizes each controller's value
			// column.
			ctl = ctl + buffer.readSmart(-1862578492) & 0x7f;
			if (ctl == 0 || ctl == 32) {
				// Values for controllers 0 and 32 share the program-change column, so n6 grows
				// here. sizeA is already fixed, so this only moves the column starts that follow.
				n6++;
			} else if (ctl == 1) {
				c1++;
			} else if (ctl == 33) {
				c33++;
			} else if (ctl == 7) {
				c7++;
			} else if (ctl == 39) {
				c39++;
			} else if (ctl == 10) {
				c10++;
			} else if (ctl == 42) {
				c42++;
			} else if (ctl == 99) {
				c99++;
			} else if (ctl == 98) {
				c98++;
			} else if (ctl == 101) {
				c101++;
			} else if (ctl == 100) {
				c100++;
			} else if (ctl == 64 || ctl == 65 || ctl == 120 || ctl == 121 || ctl == 123) {
				c64++;
			} else {
				cOther++;
			}
		}
		int eventPos = 0;
		// The operand columns lie back to back in this fixed order, each as long as its count.
		// Each pos variable marks where its column begins, so a wrong count shifts every column
		// after it.
		int pos64 = buffer.offset * 2108162897;
		buffer.offset += c64 * 1542137265;
		int pos5 = buffer.offset * 2108162897;
		buffer.offset += n5 * 1542137265;
		int pos4 = buffer.offset * 2108162897;
		buffer.offset += n4 * 1542137265;
		int pos3 = buffer.offset * 2108162897;
		buffer.offset += n3 * 1542137265;
		int posC1 = buffer.offset * 2108162897;
		buffer.offset += c1 * 1542137265;
		int posC7 = buffer.offset * 2108162897;
		buffer.offset += c7 * 1542137265;
		int posC10 = buffer.offset * 2108162897;
		buffer.offset += c10 * 1542137265;
		// Note numbers for kinds 0, 1 and 5 share one column of n0 + n1 + n5 deltas.
		int posDelta = buffer.offset * 2108162897;
		buffer.offset += (n0 + n1 + n5) * 1542137265;
		int pos0 = buffer.offset * 2108162897;
		buffer.offset += n0 * 1542137265;
		int posOther = buffer.offset * 2108162897;
		buffer.offset += cOther * 1542137265;
		int pos1 = buffer.offset * 2108162897;
		buffer.offset += n1 * 1542137265;
		int posC33 = buffer.offset * 2108162897;
		buffer.offset += c33 * 1542137265;
		int posC39 = buffer.offset * 2108162897;
		buffer.offset += c39 * 1542137265;
		int posC42 = buffer.offset * 2108162897;
		buffer.offset += c42 * 1542137265;
		int posN6 = buffer.offset * 2108162897;
		buffer.offset += n6 * 1542137265;
		// Pitch bends use two columns of n3 bytes: this one adds in directly and the pos3 column
		// supplies a part shifted left by 7.
		int posPitch = buffer.offset * 2108162897;
		buffer.offset += n3 * 1542137265;
		int posC99 = buffer.offset * 2108162897;
		buffer.offset += c99 * 1542137265;
		int posC98 = buffer.offset * 2108162897;
		buffer.offset += c98 * 1542137265;
		int posC101 = buffer.offset * 2108162897;
		buffer.offset += c101 * 1542137265;
		int posC100 = buffer.offset * 2108162897;
		buffer.offset += c100 * 1542137265;
		int posSysex = buffer.offset * 2108162897;
		buffer.offset += n23 * 331444499;
		encodedData = new byte[outSize];
		Buffer out = new Buffer(encodedData);
		// Header: a fixed tag, a length of 6, format 1 when there is more than one track and 0
		// otherwise, the track count, and loopFlag in the last field.
		out.writeInt(1297377380, 704971614);
		out.writeInt(6, 704971614);
		out.writeShort(trackCount > 1 ? 1 : 0, 1147569688);
		out.writeShort(trackCount, -1285411433);
		out.writeShort(loopFlag, 1022773096);
		buffer.offset = startOffset * 1542137265;
		int channel = 0;
		int noteA = 0;
		int velocityA = 0;
		int velocityB = 0;
		int pitchBend = 0;
		int ctl4 = 0;
		int ctl5 = 0;
		int ctlNum = 0;
		// Note, velocity, pitch and controller values are running sums of signed deltas, written
		// masked to 7 bits. ctlValues keeps one sum per controller number, shared by all channels.
		int[] ctlValues = new int[128];
		int[] channelBank = new int[16];
		int[] channelKey = new int[16];
		int[] bankRef = channelBank;
		// bankRef is the same array as channelBank, so channel 9 starts with both bank and key at
		// 128, apart from other channels, whose keys start at 0.
		channelKey[9] = 128;
		bankRef[9] = 128;
		int trackIndex = 0;
		while (trackIndex < trackCount) {
			out.writeInt(1297379947, 704971614);
			out.offset += 1873581764;
			int trackStart = out.offset * 2108162897;
			int tick = 0;
			int lastLow = -1;
			while (true) {
				// Delta times come from the varint region at startOffset and are copied out while
				// advancing tick; commands are read one byte each from the start of the data.
				int delta = buffer.readVarInt(-1958984581);
				out.writeVarInt(delta, (byte) -128);
				tick += delta;
				int cmd = buffer.data[eventPos++] & 0xff;
				// Running status: the status byte is written only when this test passes, which
				// keeps the output in step with the size counted in the first pass.
				int changed = cmd != lastLow ? 1 : 0;
				lastLow = cmd & 0xf;
				// End of track writes the end-of-track meta bytes, then the number of bytes
				// written since trackStart.
				if (cmd == 7) {
					if (changed != 0) {
						out.writeByte(255, -1800519751);
					}
					out.writeByte(47, -1800519751);
					out.writeByte(0, -1800519751);
					out.writeSmart(out.offset * 2108162897 - trackStart, -1634916844);
					trackIndex++;
					break;
				}
				// A tempo meta event, whose three data bytes are taken in order from the last
				// column.
				if (cmd == 23) {
					if (changed != 0) {
						out.writeByte(255, -1800519751);
					}
					out.writeByte(81, -1800519751);
					out.writeByte(3, -1800519751);
					out.writeByte(buffer.data[posSysex++], -1800519751);
					out.writeByte(buffer.data[posSysex++], -1800519751);
					out.writeByte(buffer.data[posSysex++], -1800519751);
					continue;
				}
				// The command's upper bits toggle the current channel by XOR; e.g. channel 3 with
				// command 0x50 gives channel 6 and a note-on.
				channel ^= cmd >> 4;
				if (lastLow == 0) {
					if (changed != 0) {
						out.writeByte(144 + channel, -1800519751);
					}
					noteA += buffer.data[posDelta++];
					velocityA += buffer.data[pos0++];
					int noteVal = noteA & 0x7f;
					int velVal = velocityA & 0x7f;
					out.writeByte(noteVal, -1800519751);
					out.writeByte(velVal, -1800519751);
					// A note-on with nonzero velocity marks its note in the node for the channel's
					// current key, creating that node at the current tick on first use.
					if (velVal > 0) {
						int bankKey = channelKey[channel];
						VisibilityFlags flags = (VisibilityFlags) channelTable.getNode(bankKey);
						if (flags == null) {
							flags = new VisibilityFlags(tick);
							channelTable.putNode(flags, bankKey);
						}
						flags.flagBits.set(noteVal);
					}
					continue;
				}
				if (lastLow == 1) {
					if (changed != 0) {
						out.writeByte(128 + channel, -1800519751);
					}
					noteA += buffer.data[posDelta++];
					velocityB += buffer.data[pos1++];
					out.writeByte(noteA & 0x7f, -1800519751);
					out.writeByte(velocityB & 0x7f, -1800519751);
					continue;
				}
				if (lastLow == 2) {
					if (changed != 0) {
						out.writeByte(176 + channel, -1800519751);
					}
					ctlNum = ctlNum + buffer.data[velPos++] & 0x7f;
					out.writeByte(ctlNum, -1800519751);
					byte value;
					// The value column is chosen by controller number, exactly as in the counting
					// loop; if the two disagreed, values would come from the wrong column.
					if (ctlNum == 0 || ctlNum == 32) {
						value = buffer.data[posN6++];
					} else if (ctlNum == 1) {
						value = buffer.data[posC1++];
					} else if (ctlNum == 33) {
						value = buffer.data[posC33++];
					} else if (ctlNum == 7) {
						value = buffer.data[posC7++];
					} else if (ctlNum == 39) {
						value = buffer.data[posC39++];
					} else if (ctlNum == 10) {
						value = buffer.data[posC10++];
					} else if (ctlNum == 42) {
						value = buffer.data[posC42++];
					} else if (ctlNum == 99) {
						value = buffer.data[posC99++];
					} else if (ctlNum == 98) {
						value = buffer.data[posC98++];
					} else if (ctlNum == 101) {
						value = buffer.data[posC101++];
					} else if (ctlNum == 100) {
						value = buffer.data[posC100++];
					} else if (ctlNum == 64 || ctlNum == 65 || ctlNum == 120 || ctlNum == 121 || ctlNum == 123) {
						value = buffer.data[pos64++];
					} else {
						value = buffer.data[posOther++];
					}
					int sum = value + ctlValues[ctlNum];
					ctlValues[ctlNum] = sum;
					int lvl = sum & 0x7f;
					out.writeByte(lvl, -1800519751);
					// Controllers 0 and 32 set bits 14-20 and 7-13 of the channel's bank. E.g.
					// values 1 and 2 give 16384 + 256 = 16640, and a later program 5 makes the key
					// 16645.
					if (ctlNum == 0) {
						channelBank[channel] = (channelBank[channel] & ~0x1fc000) + (lvl << 14);
					}
					if (ctlNum == 32) {
						channelBank[channel] = (channelBank[channel] & ~0x3f80) + (lvl << 7);
					}
					continue;
				}
				if (lastLow == 3) {
					if (changed != 0) {
						out.writeByte(224 + channel, -1800519751);
					}
					pitchBend = pitchBend + buffer.data[posPitch++] + (buffer.data[pos3++] << 7);
					out.writeByte(pitchBend & 0x7f, -1800519751);
					out.writeByte(pitchBend >> 7 & 0x7f, -1800519751);
					continue;
				}
				if (lastLow == 4) {
					if (changed != 0) {
						out.writeByte(208 + channel, -1800519751);
					}
					ctl4 += buffer.data[pos4++];
					out.writeByte(ctl4 & 0x7f, -1800519751);
					continue;
				}
				if (lastLow == 5) {
					if (changed != 0) {
						out.writeByte(160 + channel, -1800519751);
					}
					noteA += buffer.data[posDelta++];
					ctl5 += buffer.data[pos5++];
					out.writeByte(noteA & 0x7f, -1800519751);
					out.writeByte(ctl5 & 0x7f, -1800519751);
					continue;
				}
				// Kind 6 is a program change. Its byte, from the column shared with the bank
				// selects, is added to the channel's bank to form the key used for note tracking.
				if (lastLow != 6) {
					throw new RuntimeException();
				}
				if (changed != 0) {
					out.writeByte(192 + channel, -1800519751);
				}
				byte value = buffer.data[posN6++];
				channelKey[channel] = channelBank[channel] + value;
				out.writeByte(value, -1800519751);
			}
		}
	}
	/**
	 * Same as loadTrack: returns null when no bytes come back, otherwise a parsed track.
	 */
	public static MusicTrack2 tryLoadTrack(Archive archive, int group, int file) {
		byte[] data = archive.takeFile(group, file, 698151349);
		if (data == null) {
			return null;
		}
		return new MusicTrack2(new Buffer(data));
	}

	/**
	 * Same as loadTrack, differing only in the value passed to takeFile.
	 */
	public static MusicTrack2 fetchTrack(Archive archive, int group, int file) {
		byte[] data = archive.takeFile(group, file, 1650604143);
		if (data == null) {
			return null;
		}
		return new MusicTrack2(new Buffer(data));
	}
}
