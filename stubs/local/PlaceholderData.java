// Placeholder game data for the update server stand-in (UpdateServer), built in code at start in
// the layouts the client's decoders read. Art is blank: sprites are flat or empty, the title
// background is a black image, and the fonts' glyphs are rasterized from the JDK's own font.
package local;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import javax.imageio.ImageIO;

/**
 * Archives 0 to 22 each have a reference table; every group but the game screen holds one file
 * (id 0, named "" in a named archive). The data set:
 * <ul>
 * <li>2 configs: groups 3 (kits), 10 (items), 16 (varps), 19 (varcs), 35 (map elements), 47 and
 * 54 (the two PageCaches), each one definition with no fields (a 0 opcode); but group 10 has a
 * file per item, each with only its name (ITEMS).</li>
 * <li>2 configs: group 9, NPC 0 (a name and two options); group 12, sequence 0 (four frames, a
 * sound at the second); group 11, params 0 (a string) and 1 (an
 * int); group 20, struct 0 (a value of each).</li>
 * <li>3 interfaces: group 1, the game screen (see gameScreen and controls); group 2, a dialog (see dialog).</li>
 * <li>5 maps: the four map squares around the spawn tile, flat; the spawn square's locations:
 * location 0 (config group 6, a crate with two options; its blank model in 7) two tiles north of
 * the spawn tile.</li>
 * <li>12 scripts: script 1, run when the game screen loads; scripts 2 to 4, run by the controls and the
 * dialog; 5, run when the news content (a web request to the world-list stand-in) arrives; 6, the
 * item search of the "Find swords" text; 7, struct 0's values for the "Struct 0" text; 8, the
 * sprite's click: the player plays sequence 0; 20 and 21, the friend and chat transmit counts;
 * 40, the clan channel text's transmit listener: channel 0's member count into varp 40, its name
 * and count as a game message; 30, inventory 0's coins for its text (see serverValues);
 * 50, the spell component's load listener: binds its key slot 10 to Tab.</li>
 * <li>8 sprites (named): groups 0 to 10 ("defaults0" to "defaults10") the sprites the graphics
 * defaults point at, then the title and world-select sprites by name, one glyph sprite set per
 * font type, and the game screen's sprite and minimap shape.</li>
 * <li>10 binary (named): "huffman" (8-bit codes for all 256 symbols), "title_background" (a black
 * 765x503 PNG).</li>
 * <li>13 fonts (named): the metrics of each font type, under the group id of its glyphs.</li>
 * <li>17 defaults: group 3, the graphics defaults (opcode 2, eleven sprite group ids, 0).</li>
 * <li>4 sound effects: group 0, a tone (sound effect 0).</li>
 * <li>6 music tracks and 11 jingles: group 0, a short song of that tone.</li>
 * <li>15 music patches: group 0, the patch of program 0, which plays the tone.</li>
 * <li>the world map: its area in 18, 19 and 20, its element in config group 35 (in place of the
 * empty one), its icon sprite "map_icon", its components on the game screen and the script they
 * run in 12 (see worldMap and worldMapScreen).</li>
 * <li>every other archive: no groups.</li>
 * </ul>
 */
final class PlaceholderData {
	/** Format 6 tables and the master index carry this revision; every group has version 1. */
	static final int REVISION = 1;
	/** The item definitions' names, by item id. */
	static final String[] ITEMS = {"Coins", "Bronze sword", "Iron sword", "Bronze axe", "Iron axe"};

	private PlaceholderData() {
	}

	/** Containers by key (archive << 16) + group; 255/N are the reference tables, 255/255 the master index. */
	static Map<Integer, byte[]> build() {
		Map<Integer, Map<Integer, byte[]>> groups = new TreeMap<>();
		Map<Integer, Map<Integer, String>> names = new HashMap<>();
		for (int archive = 0; archive <= 22; archive++) {
			groups.put(archive, new TreeMap<>());
		}
		for (int group : new int[] {3, 10, 16, 19, 35, 47, 54}) {
			groups.get(2).put(group, new byte[] {0});
		}
		// Sprite groups 0 to 10 in the order GraphicsDefaults reads them: two single sprites, then
		// lists and sets (the map scenes third, the mod icons last). Blank and transparent.
		int[][] defaults = {{1, 33}, {1, 33}, {8, 15}, {8, 17}, {8, 17}, {8, 17}, {8, 17}, {8, 17}, {8, 17}, {8, 17}, {8, 13}};
		Map<Integer, String> spriteNames = new HashMap<>();
		ByteArrayOutputStream graphics = new ByteArrayOutputStream();
		graphics.write(2);
		for (int id = 0; id < defaults.length; id++) {
			// The map dots (group 8) are flat yellow.
			groups.get(8).put(id, id == 8 ? sprites(0xffff00, 8, 4, 4) : sprites(0, defaults[id][0], defaults[id][1], defaults[id][1]));
			spriteNames.put(id, "defaults" + id);
			writeInt(graphics, id);
		}
		graphics.write(0);
		// The hint arrows (group 5) are flat red.
		groups.get(8).put(5, sprites(0xff0000, 8, 17, 17));
		groups.get(17).put(3, graphics.toByteArray());
		Object[][] title = {
				{"title_logo", 0x303030, 1, 300, 80}, {"title_box", 0x202020, 1, 360, 200}, {"title_button", 0x404040, 1, 147, 41},
				{"title_checkboxes", 0x606060, 4, 15, 15}, {"title_mute", 0x404040, 2, 32, 32}, {"title_fire", 0, 12, 32, 32},
				{"sl_back", 0x303030, 16, 88, 19}, {"sl_flags", 0x505050, 16, 24, 15}, {"sl_arrows", 0x808080, 4, 11, 11},
				{"sl_stars", 0x808080, 2, 9, 9}, {"sl_button", 0x404040, 1, 100, 35}, {"leftarrow", 0x808080, 1, 15, 30},
				{"rightarrow", 0x808080, 1, 15, 30}};
		int next = defaults.length;
		for (Object[] sprite : title) {
			spriteNames.put(next, (String) sprite[0]);
			groups.get(8).put(next++, sprites((Integer) sprite[1], (Integer) sprite[2], (Integer) sprite[3], (Integer) sprite[4]));
		}
		Map<Integer, String> fontNames = new HashMap<>();
		Object[][] fonts = {{"small", Font.PLAIN, 11}, {"regular", Font.PLAIN, 12}, {"bold", Font.BOLD, 11}, {"fancy", Font.PLAIN, 13},
				{"fancy_large", Font.BOLD, 16}, {"map_label", Font.PLAIN, 10}};
		for (int id = 0; id < fonts.length; id++) {
			byte[][] font = font(new Font(Font.DIALOG, (Integer) fonts[id][1], (Integer) fonts[id][2]));
			spriteNames.put(next, (String) fonts[id][0]);
			fontNames.put(next, (String) fonts[id][0]);
			groups.get(13).put(next, font[1]);
			groups.get(8).put(next++, font[0]);
		}
		spriteNames.put(next, "game_sprite");
		groups.get(8).put(next, sprites(0xc8a050, 1, 32, 32));
		spriteNames.put(next + 1, "game_minimap");
		groups.get(8).put(next + 1, sprites(0x808080, 1, 150, 150));
		spriteNames.put(next + 2, "map_icon");
		groups.get(8).put(next + 2, sprites(0xffd020, 1, 9, 9));
		List<byte[]> screen = gameScreen(next - 4, next, next + 1);
		worldMap(groups, names, next + 2, 1 << 16 | screen.size() + 1);
		screen.addAll(worldMapScreen(next - 4, screen.size()));
		screen.addAll(transmitTexts(next - 4));
		screen.addAll(clanChannelScreen(next - 4));
		// Script 40 (the clan channel text's clan channel transmit listener): channel 0 (op 3851;
		// none: jump to the return), its member count (op 3855) into varp 40, and its name (op 3852)
		// and member count as a game message (ops 4101, 4100, 3100).
		groups.get(12).put(40, script(0, 0, 3851, 0, 0, 0, 31, 10, 3855, 0, 21, 40, 3855, 0, 1, "Clan channel ", 3852, 0, 4101, 0,
				1, ", members: ", 4101, 0, 4100, 0, 3100, 0));
		screen.addAll(serverValues(next - 4));
		// Script 50 (the spell component's load listener): push the Tab key's code (80) and no
		// modifiers (0), then the component's id; op 2351 binds them to its key slot 10 (the spell).
		int spell = screen.size();
		screen.addAll(spellScreen(next - 4, spell));
		groups.get(12).put(50, script(0, 80, 0, 0, 0, 1 << 16 | spell, 2351, 0));
		groups.get(3).put(1, group(screen));
		List<byte[]> dialog = dialog(next - 4);
		groups.get(3).put(2, group(dialog));
		// Script 2 (the Report button's click): a bug report (op 3116) of reason 1 with two texts.
		// Script 3 (the dialog's continue): the dialog continued (op 3102), component 2 << 16 | 2, slot -1.
		// Script 4 (the Count text's varp 7 listener): component 1 << 16 | 11 hidden (op 2003) while
		// varp 7 is 0 (ops 20, 0 and 31: when equal, jump to push 1), else shown.
		groups.get(12).put(2, script(1, "Placeholder report", 1, "test", 0, 1, 3116, 0));
		groups.get(12).put(3, script(0, 2 << 16 | 2, 0, -1, 3102, 0));
		// Script 7 (the Struct text's click): struct 0's param 0 (op 4200) as a game message (op
		// 3100), its param 1 into varp 10.
		groups.get(12).put(7, script(0, 0, 0, 0, 4200, 0, 3100, 0, 0, 0, 0, 1, 4200, 0, 21, 10));
		groups.get(12).put(4, script(20, 7, 0, 0, 31, 2, 0, 0, 30, 1, 0, 1, 0, 1 << 16 | 11, 2003, 0));
		// Script 5 (ModelDecoder.decode's layout): push "count", push component 1:13, op 2708 (the
		// web content's value of that key), pop it into varp 8, return.
		ByteArrayOutputStream news = new ByteArrayOutputStream();
		news.writeBytes(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 1});
		news.writeBytes("count\0".getBytes(Charset.forName("windows-1252")));
		for (int[] instruction : new int[][] {{0, 1 << 16 | 13}, {2708, 0}, {21, 8}, {41, 0}}) {
			writeShort(news, instruction[0]);
			writeInt(news, instruction[1]);
		}
		news.write(0);
		groups.get(12).put(5, news.toByteArray());
		// Script 6: push "sword", push 0 (any item), op 3900 (the item search: how many found), pop
		// it into varp 9, return.
		ByteArrayOutputStream find = new ByteArrayOutputStream();
		find.writeBytes(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 1});
		find.writeBytes("sword\0".getBytes(Charset.forName("windows-1252")));
		for (int[] instruction : new int[][] {{0, 0}, {3900, 0}, {21, 9}, {41, 0}}) {
			writeShort(find, instruction[0]);
			writeInt(find, instruction[1]);
		}
		find.write(0);
		groups.get(12).put(6, find.toByteArray());
		// Script 1: push 1, op 3120 (other players' names shown), push 1, op 3123 (the player's own
		// name shown), push 0, op 3114 (a REQUEST of id 0).
		groups.get(12).put(1, script(0, 1, 3120, 0, 0, 1, 3123, 0, 0, 0, 3114, 0));
		// Scripts 20 and 21 (the friend and chat transmit listeners): varp 20 or 21 (op 20) plus 1
		// (op 4000) into it again (op 21).
		for (int varp : new int[] {20, 21}) {
			groups.get(12).put(varp, script(20, varp, 0, 1, 4000, 0, 21, varp));
		}
		// Script 8 (the sprite's click): push 0 and 0, op 3101 (the player plays sequence 0, no delay).
		groups.get(12).put(8, script(0, 0, 0, 0, 3101, 0));
		// Script 30 (the inventory text's inv transmit listener): push 0 and 0, op 3303 (how many of
		// item 0 inventory 0 holds), pop it into varp 30.
		groups.get(12).put(30, script(0, 0, 0, 0, 3303, 0, 21, 30));
		// Each item as ItemDefinition2.decode reads it: opcode 1 and the name, then 0.
		List<byte[]> items = new ArrayList<>();
		for (String item : ITEMS) {
			items.add(("\1" + item + "\0\0").getBytes(Charset.forName("windows-1252")));
		}
		groups.get(2).put(10, group(items));
		Map<Integer, Integer> fileCounts = Map.of((3 << 16) + 1, screen.size(), (2 << 16) + 10, items.size(), (3 << 16) + 2, dialog.size(), (2 << 16) + 11, 2);
		names.put(8, spriteNames);
		names.put(13, fontNames);
		byte[] huffman = new byte[256];
		Arrays.fill(huffman, (byte) 8);
		groups.get(10).put(0, huffman);
		groups.get(10).put(1, background());
		names.put(10, Map.of(0, "huffman", 1, "title_background"));
		groups.get(4).put(0, tone());
		groups.get(6).put(0, song());
		groups.get(11).put(0, song());
		groups.get(15).put(0, patch());

		// Config group 11, params 0 (a string, type 's', default "none") and 1 (an int, type 'i',
		// default 0) as ParamDef.readAttribute reads them; group 20, struct 0 as ImageCache.decode
		// reads it: param 0 "Guard post", param 1 the int 12.
		List<byte[]> params = List.of("\1s\5none\0\0".getBytes(Charset.forName("windows-1252")), new byte[] {1, 'i', 2, 0, 0, 0, 0, 0});
		groups.get(2).put(11, group(params));
		groups.get(2).put(20, new byte[] {2, 0, 0, 'G', 'u', 'a', 'r', 'd', ' ', 'p', 'o', 's', 't', 0, 0, 1, 0, 0, 0, 12});
		// Config group 12, sequence 0 as CacheStore.decode reads it: four frames of 10 ticks (frame
		// ids 0), and frame 1 starts sound effect 0 (the tone) once, heard by the player only.
		groups.get(2).put(12, new byte[] {1, 0, 4, 0, 10, 0, 10, 0, 10, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				13, 4, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0});
		// Config group 9, NPC 0 as NpcDefinition.decode reads it: its name (4) and options 0 and 2
		// (5 and 7).
		groups.get(2).put(9, "\4Guard\0\5Talk-to\0\7Attack\0\0".getBytes(Charset.forName("windows-1252")));
		// 5 maps: the four map squares around the spawn tile, flat (every tile the 0 short).
		Map<Integer, String> mapNames = new HashMap<>();
		for (int x = 49; x <= 50; x++) {
			for (int y = 49; y <= 50; y++) {
				mapNames.put(mapNames.size(), "m" + x + "_" + y);
				groups.get(5).put(mapNames.size() - 1, new byte[4 * 64 * 64 * 2]);
			}
		}
		// Config group 6, location 0 as ModelHolder.decode reads it: its name (1), options 0 and 1
		// (2 and the slot), model 0 (26); its model, group 0 of 7, blank (no code reads its bytes).
		// The spawn square's locations ("l50_50", as SceneTileData.loadLocations reads them): id
		// delta 1 (location 0), position delta 2 + 1 (plane 0, x 0, y 2: two tiles north of the
		// spawn tile (3200, 3200)), type 10 and orientation 0 (byte 40), 0 ends its positions, 0
		// ends the file.
		groups.get(2).put(6, "\1Crate\0\2\0Open\0\2\1Search\0\32\1\0\0\0".getBytes(Charset.forName("windows-1252")));
		groups.get(7).put(0, new byte[] {0});
		mapNames.put(mapNames.size(), "l50_50");
		groups.get(5).put(mapNames.size() - 1, new byte[] {1, 3, 40, 0, 0});
		names.put(5, mapNames);
		Map<Integer, byte[]> containers = new HashMap<>();
		ByteArrayOutputStream master = new ByteArrayOutputStream();
		for (Map.Entry<Integer, Map<Integer, byte[]>> archive : groups.entrySet()) {
			int id = archive.getKey();
			Map<Integer, String> named = names.get(id);
			List<Integer> crcs = new ArrayList<>();
			List<Integer> counts = new ArrayList<>();
			for (Map.Entry<Integer, byte[]> group : archive.getValue().entrySet()) {
				byte[] container = container(group.getValue());
				containers.put((id << 16) + group.getKey(), container);
				crcs.add(crc(container));
				counts.add(fileCounts.getOrDefault((id << 16) + group.getKey(), 1));
			}
			byte[] table = container(table(archive.getValue().keySet(), crcs, named, counts));
			containers.put((255 << 16) + id, table);
			writeInt(master, crc(table));
			writeInt(master, REVISION);
		}
		containers.put((255 << 16) + 255, container(master.toByteArray()));
		return containers;
	}

	/**
	 * The reference table as Archive.storeData reads it: format 6, revision, flags (1: names), group
	 * count, group id deltas, name hashes, CRCs, versions, file counts, file id deltas, file name
	 * hashes. Group i holds files 0 to counts[i] - 1.
	 */
	static byte[] table(Iterable<Integer> ids, List<Integer> crcs, Map<Integer, String> names, List<Integer> counts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(6);
		writeInt(out, REVISION);
		out.write(names != null ? 1 : 0);
		writeShort(out, crcs.size());
		int previous = 0;
		for (int id : ids) {
			writeShort(out, id - previous);
			previous = id;
		}
		if (names != null) {
			for (int id : ids) {
				writeInt(out, hash(names.get(id)));
			}
		}
		for (int crc : crcs) {
			writeInt(out, crc);
		}
		for (int i = 0; i < crcs.size(); i++) {
			writeInt(out, 1);
		}
		for (int count : counts) {
			writeShort(out, count);
		}
		for (int count : counts) {
			for (int file = 0; file < count; file++) {
				writeShort(out, file == 0 ? 0 : 1);
			}
		}
		if (names != null) {
			for (int count : counts) {
				for (int file = 0; file < count; file++) {
					writeInt(out, hash(""));
				}
			}
		}
		return out.toByteArray();
	}

	/** A name as Archive.hashName hashes it (lower case, 31-fold of the cp1252 codes; ASCII here). */
	static int hash(String name) {
		return name.toLowerCase().hashCode();
	}

	/**
	 * The game screen, one component a file in Widget2.decodeOpcodes' layout: a 765x503 layer
	 * holding the viewport (content type 1337), the minimap (content type 1338, its shape the
	 * minimap sprite), a side panel rectangle with a text and a sprite on it, a model (drawn as
	 * nothing) and a line under the viewport.
	 */
	static List<byte[]> gameScreen(int font, int sprite, int minimap) {
		ByteArrayOutputStream text = component(4, 0, 530, 172, 220, 20);
		text.write(10);
		writeInt(text, 0xffff00);
		text.write(18);
		text.write("Hello".getBytes(), 0, 5);
		text.write(0);
		text.write(33);
		writeShort(text, font);
		text.write(34);
		text.write(1);
		text.write(1);
		text.write(35);
		ByteArrayOutputStream panel = component(3, 0, 522, 164, 239, 335);
		panel.write(10);
		writeInt(panel, 0x3e3529);
		ByteArrayOutputStream image = if3(component(5, 0, 624, 200, 32, 32));
		image.write(15);
		writeShort(image, sprite);
		listener(image, 2, 8);
		ByteArrayOutputStream map = component(5, 1338, 607, 6, 150, 150);
		map.write(15);
		writeShort(map, minimap);
		// The viewport and the minimap take the mouse (the input pass skips a component with no
		// listener and no flags): flags 1.
		ByteArrayOutputStream viewport = component(0, 1337, 4, 4, 512, 334);
		viewport.write(27);
		writeInt(viewport, 1);
		map.write(27);
		writeInt(map, 1);
		ByteArrayOutputStream line = component(9, 0, 4, 344, 511, 0);
		line.write(10);
		writeInt(line, 0xffffff);
		// When it is loaded, the screen runs script 1 (a load listener, opcode 40: one int argument,
		// the script id).
		ByteArrayOutputStream screen = component(0, 0, 0, 0, 765, 503);
		screen.write(40);
		screen.write(1);
		screen.write(0);
		writeInt(screen, 1);
		List<byte[]> files = new ArrayList<>();
		for (ByteArrayOutputStream file : new ByteArrayOutputStream[] {screen, viewport, map, panel,
				text, image, component(6, 0, 530, 250, 64, 64), line}) {
			if (files.size() > 0) {
				file.write(3);
				writeShort(file, 0);
			}
			file.write(0);
			files.add(file.toByteArray());
		}
		files.addAll(controls(font));
		// Component 12, skill 3's levels: its value scripts (opcode 26) read the current level (op
		// 1) and the level (op 2) of skill 3.
		ByteArrayOutputStream stat = component(4, 0, 530, 300, 220, 16);
		text(stat, 0xffffff, "Skill 3: %1/%2", font);
		stat.writeBytes(new byte[] {26, 2, 0, 3});
		for (int value : new int[] {1, 3, 0}) {
			writeInt(stat, value);
		}
		stat.writeBytes(new byte[] {0, 3});
		for (int value : new int[] {2, 3, 0}) {
			writeInt(stat, value);
		}
		stat.writeBytes(new byte[] {3, 0, 0, 0});
		files.add(stat.toByteArray());
		// Component 13, web content (type 11) from the world-list stand-in's /news, whose update
		// listener (opcode 51) runs script 5: the content's "count" into varp 8; component 14, a
		// text that shows varp 8.
		ByteArrayOutputStream news = component(11, 0, 530, 320, 220, 16);
		news.write(36);
		news.writeBytes(("http://" + Settings.HOST + ":" + Settings.WORLD_LIST_PORT + "/news\0").getBytes(Charset.forName("windows-1252")));
		listener(news, 11, 5);
		ByteArrayOutputStream newsText = component(4, 0, 530, 320, 220, 16);
		text(newsText, 0xffffff, "Players online: %1", font);
		newsText.writeBytes(new byte[] {26, 1, 0, 3});
		for (int value : new int[] {5, 8, 0}) {
			writeInt(newsText, value);
		}
		// Component 15, a text whose click (listener 2) runs script 6, the item search for "sword",
		// and that shows how many it found (varp 9).
		ByteArrayOutputStream search = if3(component(4, 0, 530, 340, 220, 16));
		text(search, 0xffff00, "Find swords: %1", font);
		search.writeBytes(new byte[] {26, 1, 0, 3});
		for (int value : new int[] {5, 9, 0}) {
			writeInt(search, value);
		}
		listener(search, 2, 6);
		// Component 16, a text whose click runs script 7 (struct 0's values) and that shows varp 10.
		ByteArrayOutputStream struct = if3(component(4, 0, 530, 360, 220, 16));
		text(struct, 0xffff00, "Struct 0: %1", font);
		struct.writeBytes(new byte[] {26, 1, 0, 3});
		for (int value : new int[] {5, 10, 0}) {
			writeInt(struct, value);
		}
		listener(struct, 2, 7);
		for (ByteArrayOutputStream file : new ByteArrayOutputStream[] {news, newsText, search, struct}) {
			file.writeBytes(new byte[] {3, 0, 0, 0});
			files.add(file.toByteArray());
		}
		return files;
	}

	/**
	 * The spell component of the game screen, at child index first: a "Cast" text in the side
	 * panel (a child of the screen's layer), its spell "Spark" (opcode 21), flags 5 << 11 (opcode
	 * 27: the spell's targets, bits 1 ground items and 4 locations, IntStack.selectSpell; the
	 * same bits let its text be the spell's action), and a load listener running script 50, which
	 * binds its key slot 10 to Tab: pressing Tab selects the spell.
	 */
	static List<byte[]> spellScreen(int font, int first) {
		ByteArrayOutputStream spell = component(4, 0, 530, 444, 220, 16);
		text(spell, 0xffff00, "Cast", font);
		spell.write(21);
		spell.writeBytes("Spark\0".getBytes(Charset.forName("windows-1252")));
		spell.write(27);
		writeInt(spell, 5 << 11);
		listener(spell, 0, 50);
		spell.writeBytes(new byte[] {3, 0, 0, 0});
		return List.of(spell.toByteArray());
	}

	/** Script WORLD_MAP_SCRIPT: hides the world map layer (int argument 1) or shows it (0), by op 2003. */
	static final int WORLD_MAP_SCRIPT = 1300;

	/**
	 * The world map components of the game screen, if3 (a 0xFF first) and top-level, from child
	 * index first: a "World map" text in the side panel whose click runs WORLD_MAP_SCRIPT with 0;
	 * a hidden layer over the viewport holding the map (content type 1400) and a "Close" text
	 * whose click runs it with 1. The layer and the map have flags 1 (a bit no code reads), so
	 * that the input pass visits them.
	 */
	static List<byte[]> worldMapScreen(int font, int first) {
		ByteArrayOutputStream open = component(4, 0, 530, 470, 100, 16);
		ByteArrayOutputStream layer = component(0, 0, 4, 4, 512, 334);
		layer.write(4);
		ByteArrayOutputStream map = component(0, 1400, 0, 0, 512, 334);
		ByteArrayOutputStream close = component(4, 0, 470, 4, 40, 16);
		for (ByteArrayOutputStream flagged : new ByteArrayOutputStream[] {layer, map}) {
			flagged.write(27);
			writeInt(flagged, 1);
		}
		for (ByteArrayOutputStream child : new ByteArrayOutputStream[] {map, close}) {
			child.write(3);
			writeShort(child, first + 1);
		}
		Object[][] texts = {{open, "World map", 0}, {close, "Close", 1}};
		for (Object[] text : texts) {
			ByteArrayOutputStream out = (ByteArrayOutputStream) text[0];
			out.write(10);
			writeInt(out, 0xffff00);
			out.write(18);
			byte[] bytes = ((String) text[1]).getBytes();
			out.write(bytes, 0, bytes.length);
			out.write(0);
			out.write(33);
			writeShort(out, font);
			out.write(42);
			out.write(2);
			out.write(0);
			writeInt(out, WORLD_MAP_SCRIPT);
			out.write(0);
			writeInt(out, (Integer) text[2]);
		}
		List<byte[]> files = new ArrayList<>();
		for (ByteArrayOutputStream file : new ByteArrayOutputStream[] {open, layer, map, close}) {
			file.write(0);
			byte[] bytes = file.toByteArray();
			byte[] if3 = new byte[bytes.length + 1];
			if3[0] = (byte) 0xff;
			System.arraycopy(bytes, 0, if3, 1, bytes.length);
			files.add(if3);
		}
		return files;
	}

	/**
	 * Two texts above the side panel that count the friend transmits (listener 20, script 20,
	 * varp 20) and the chat transmits (listener 19, script 21, varp 21) the client has run.
	 */
	static List<byte[]> transmitTexts(int font) {
		List<byte[]> files = new ArrayList<>();
		Object[][] texts = {{"Friends: %1", 8, 20, 20}, {"Chat: %1", 24, 19, 21}};
		for (Object[] text : texts) {
			ByteArrayOutputStream out = if3(component(4, 0, 524, (Integer) text[1], 80, 16));
			text(out, 0xffffff, (String) text[0], font);
			out.writeBytes(new byte[] {26, 1, 0, 3});
			for (int value : new int[] {5, (Integer) text[3], 0}) {
				writeInt(out, value);
			}
			listener(out, (Integer) text[2], (Integer) text[3]);
			out.writeBytes(new byte[] {3, 0, 0, 0});
			files.add(out.toByteArray());
		}
		return files;
	}

	/**
	 * Values only the game server sets, three texts in the side panel: the
	 * run energy (value script: op 11 divided by 100), the weight (op 12), and inventory 0's count
	 * of item 0 (varp 30, which script 30 sets when inventory 0 changes: listener 17 with the
	 * trigger inventory 0, opcode 31).
	 */
	static List<byte[]> serverValues(int font) {
		ByteArrayOutputStream energy = component(4, 0, 530, 380, 220, 16);
		text(energy, 0xffffff, "Run energy: %1%", font);
		ByteArrayOutputStream weight = component(4, 0, 530, 396, 220, 16);
		text(weight, 0xffffff, "Weight: %1 kg", font);
		ByteArrayOutputStream inventory = if3(component(4, 0, 530, 412, 220, 16));
		text(inventory, 0xffffff, "Inventory 0, coins: %1", font);
		int[][] values = {{11, 16, 20, 100, 0}, {12, 0}, {5, 30, 0}};
		ByteArrayOutputStream[] texts = {energy, weight, inventory};
		for (int i = 0; i < texts.length; i++) {
			texts[i].writeBytes(new byte[] {26, 1, 0, (byte) values[i].length});
			for (int value : values[i]) {
				writeInt(texts[i], value);
			}
		}
		inventory.writeBytes(new byte[] {31, 1});
		writeInt(inventory, 0);
		listener(inventory, 17, 30);
		List<byte[]> files = new ArrayList<>();
		for (ByteArrayOutputStream file : texts) {
			file.writeBytes(new byte[] {3, 0, 0, 0});
			files.add(file.toByteArray());
		}
		return files;
	}

	/**
	 * The clan channel's component of the game screen: a text in the side
	 * panel that shows varp 40 (channel 0's member count) and whose clan channel transmit listener
	 * (index 25) runs script 40.
	 */
	static List<byte[]> clanChannelScreen(int font) {
		ByteArrayOutputStream channel = if3(component(4, 0, 530, 428, 220, 16));
		text(channel, 0xffffff, "Clan channel 0: %1 members", font);
		channel.writeBytes(new byte[] {26, 1, 0, 3});
		for (int value : new int[] {5, 40, 0}) {
			writeInt(channel, value);
		}
		listener(channel, 25, 40);
		channel.writeBytes(new byte[] {3, 0, 0, 0});
		return List.of(channel.toByteArray());
	}

	/**
	 * The game screen's controls, its components 8 to 11 (children of its layer): a text that shows
	 * varp 7 (its value script, opcode 26: 5 reads varp 7, 0 ends) and whose var transmit listener
	 * (varp 7) runs script 4, which shows component 11 while varp 7 is not 0; a "Report" button
	 * whose click listener runs script 2 (a bug report, op 3116) and whose op 1 the server is told of
	 * (flag bit 1); the button's label; component 11, a small green square, hidden at first.
	 */
	static List<byte[]> controls(int font) {
		ByteArrayOutputStream count = if3(component(4, 0, 530, 232, 220, 16));
		text(count, 0xffffff, "Count: %1", font);
		count.writeBytes(new byte[] {26, 1, 0, 3});
		for (int value : new int[] {5, 7, 0}) {
			writeInt(count, value);
		}
		count.writeBytes(new byte[] {30, 1});
		writeInt(count, 7);
		listener(count, 16, 4);
		ByteArrayOutputStream button = if3(component(3, 0, 560, 262, 100, 24));
		button.write(10);
		writeInt(button, 0x6a5a3a);
		button.writeBytes(new byte[] {19, 0, 'R', 'e', 'p', 'o', 'r', 't', 0, 27});
		writeInt(button, 2);
		listener(button, 2, 2);
		ByteArrayOutputStream label = component(4, 0, 560, 262, 100, 24);
		text(label, 0xffffff, "Report", font);
		ByteArrayOutputStream light = if3(component(3, 0, 680, 266, 16, 16));
		light.write(10);
		writeInt(light, 0x00c000);
		light.write(4);
		List<byte[]> files = new ArrayList<>();
		for (ByteArrayOutputStream file : new ByteArrayOutputStream[] {count, button, label, light}) {
			file.writeBytes(new byte[] {3, 0, 0, 0});
			files.add(file.toByteArray());
		}
		return files;
	}

	/** The regions of the world map area: 49 to 51 by 49 to 51, around the spawn tile (3200, 3200). */
	static final int MAP_LOW = 49;
	static final int MAP_HIGH = 51;

	/**
	 * The world map data, each region shown where it is in the game world:
	 * <ul>
	 * <li>19 (world map, groups named "map_data" 0 and "map_index" 1): in each the file "" (as the
	 * table names every file), the area's record and its index. The record, as WorldMapArea.decode
	 * reads it: its file name "", its name, origin (plane << 28 | x << 14 | y), background colour,
	 * an unread int, an unread byte, visible 1, scale, one section: type 0 (WorldMapSection:
	 * planes 0 to 3, world regions MAP_LOW to MAP_HIGH shown at the same map regions). The index,
	 * as WorldMapArea3.decodeWithGuard reads it: the regions' headers (WorldMapData.readHeaderV2:
	 * identifier 0, first plane, plane count, world region x, y, map region x, y, geography group
	 * and file), no 8x8 sections, and one map label (element, packed tile, not hidden 0).</li>
	 * <li>18 (geography): a group a region, its tiles as WorldMapData.decodeBody reads them
	 * (identifier 0, map region x, y, then 64 by 64 tiles, x outer: each the short form 1 and
	 * underlay 1).</li>
	 * <li>20 (ground): a group a region, the colours of its underlays: a flat 64x64 PNG.</li>
	 * <li>2 config group 35 (map elements): element 0, as WorldMapElementDefinition.decode reads
	 * it: sprite (opcode 1, the icon sprite group), name (3), so its label in the small size.</li>
	 * <li>12 (scripts): WORLD_MAP_SCRIPT in ModelDecoder's layout: push int local 0, push the
	 * world map layer's id (layer), op 2003 (hide).</li>
	 * </ul>
	 */
	static void worldMap(Map<Integer, Map<Integer, byte[]>> groups, Map<Integer, Map<Integer, String>> names, int icon, int layer) {
		ByteArrayOutputStream area = new ByteArrayOutputStream();
		area.write(0);
		byte[] name = "Placeholder area".getBytes();
		area.write(name, 0, name.length);
		area.write(0);
		writeInt(area, 3200 << 14 | 3200);
		writeInt(area, 0x203850);
		writeInt(area, 0);
		area.write(0);
		area.write(1);
		area.write(4);
		area.write(1);
		area.write(0);
		area.write(0);
		area.write(4);
		for (int value : new int[] {MAP_LOW, MAP_LOW, MAP_HIGH, MAP_HIGH, MAP_LOW, MAP_LOW, MAP_HIGH, MAP_HIGH}) {
			writeShort(area, value);
		}
		BufferedImage ground = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = ground.createGraphics();
		g.setColor(new Color(0x4a6b2a));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(ground, "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		ByteArrayOutputStream index = new ByteArrayOutputStream();
		writeShort(index, (MAP_HIGH - MAP_LOW + 1) * (MAP_HIGH - MAP_LOW + 1));
		int group = 0;
		for (int x = MAP_LOW; x <= MAP_HIGH; x++) {
			for (int y = MAP_LOW; y <= MAP_HIGH; y++, group++) {
				index.write(0);
				index.write(0);
				index.write(1);
				for (int value : new int[] {x, y, x, y}) {
					writeShort(index, value);
				}
				writeInt(index, group);
				writeInt(index, 0);
				ByteArrayOutputStream tiles = new ByteArrayOutputStream();
				tiles.write(0);
				tiles.write(x);
				tiles.write(y);
				for (int tile = 0; tile < 64 * 64; tile++) {
					tiles.write(1);
					writeShort(tiles, 1);
				}
				groups.get(18).put(group, tiles.toByteArray());
				groups.get(20).put(group, png.toByteArray());
			}
		}
		writeShort(index, 0);
		writeShort(index, 1);
		writeShort(index, 0);
		writeInt(index, 3204 << 14 | 3206);
		index.write(0);
		groups.get(19).put(0, area.toByteArray());
		groups.get(19).put(1, index.toByteArray());
		names.put(19, Map.of(0, "map_data", 1, "map_index"));
		ByteArrayOutputStream element = new ByteArrayOutputStream();
		element.write(1);
		writeInt(element, icon);
		element.write(3);
		byte[] label = "Placeholder Town".getBytes();
		element.write(label, 0, label.length);
		element.write(0);
		element.write(0);
		groups.get(2).put(35, element.toByteArray());
		ByteArrayOutputStream script = new ByteArrayOutputStream();
		for (int value : new int[] {1, 0, 1, 0, 3}) {
			writeShort(script, value);
		}
		for (int[] instruction : new int[][] {{10, 0}, {0, layer}, {2003, 0}}) {
			writeShort(script, instruction[0]);
			writeInt(script, instruction[1]);
		}
		script.write(0);
		groups.get(12).put(WORLD_MAP_SCRIPT, script.toByteArray());
	}

	/**
	 * Interface 2, a dialog for the chat area below the viewport (opened in the game screen's layer,
	 * so its components are placed on the whole screen): a panel, its message and a "Click here to
	 * continue" text whose click listener runs script 3, which continues the dialog (op 3102 with
	 * this component's id and slot -1).
	 */
	static List<byte[]> dialog(int font) {
		ByteArrayOutputStream panel = component(3, 0, 4, 350, 512, 149);
		panel.write(10);
		writeInt(panel, 0x302818);
		ByteArrayOutputStream message = component(4, 0, 4, 380, 512, 40);
		text(message, 0xffff00, "A dialog.", font);
		ByteArrayOutputStream next = if3(component(4, 0, 4, 440, 512, 20));
		text(next, 0x8080ff, "Click here to continue", font);
		listener(next, 2, 3);
		List<byte[]> files = new ArrayList<>();
		for (ByteArrayOutputStream file : new ByteArrayOutputStream[] {panel, message, next}) {
			file.write(0);
			files.add(file.toByteArray());
		}
		return files;
	}

	/** The same component in the new format (a leading 0xFF, Widget2.decodeNewFormat). */
	static ByteArrayOutputStream if3(ByteArrayOutputStream component) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(255);
		out.writeBytes(component.toByteArray());
		return out;
	}

	/** A text's colour (opcode 10), text (18), font (33), centred (34) and shadowed (35). */
	static void text(ByteArrayOutputStream out, int colour, String text, int font) {
		out.write(10);
		writeInt(out, colour);
		out.write(18);
		out.writeBytes((text + "\0").getBytes(Charset.forName("windows-1252")));
		out.write(33);
		writeShort(out, font);
		out.writeBytes(new byte[] {34, 1, 1, 35});
	}

	/** Listener index (opcode 40 + index: 2 click, 16 var transmit) running script, with no other argument. */
	static void listener(ByteArrayOutputStream out, int index, int script) {
		out.writeBytes(new byte[] {(byte) (40 + index), 1, 0});
		writeInt(out, script);
	}

	/**
	 * A script in ModelDecoder.decode's layout with no locals, arguments or switches: each
	 * instruction an opcode and its operand (a string for op 1), then return (op 41).
	 */
	static byte[] script(Object... code) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[8]);
		writeShort(out, code.length / 2 + 1);
		for (int i = 0; i < code.length; i += 2) {
			writeShort(out, (Integer) code[i]);
			if (code[i + 1] instanceof String) {
				out.writeBytes((code[i + 1] + "\0").getBytes(Charset.forName("windows-1252")));
			} else {
				writeInt(out, (Integer) code[i + 1]);
			}
		}
		writeShort(out, 41);
		writeInt(out, 0);
		out.write(0);
		return out.toByteArray();
	}

	/** A component's type (opcode 1), content type (2), position (5, mode 0) and size (6, mode 0). */
	static ByteArrayOutputStream component(int type, int contentType, int x, int y, int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(1);
		out.write(type);
		out.write(2);
		writeShort(out, contentType);
		out.write(5);
		writeShort(out, 0);
		writeShort(out, x);
		writeShort(out, y);
		out.write(6);
		writeShort(out, 0);
		writeShort(out, width);
		writeShort(out, height);
		return out;
	}

	/** A group of several files: the files one after another, each file's size (one chunk), the chunk count 1. */
	static byte[] group(List<byte[]> files) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int previous = 0;
		for (byte[] file : files) {
			out.write(file, 0, file.length);
		}
		for (byte[] file : files) {
			writeInt(out, file.length - previous);
			previous = file.length;
		}
		out.write(1);
		return out.toByteArray();
	}

	/** An uncompressed container: compression 0, the length, the data. */
	static byte[] container(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 5);
		out.write(0);
		writeInt(out, data.length);
		out.write(data, 0, data.length);
		return out.toByteArray();
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return (int) crc.getValue();
	}

	/** count images of width by height filled with rgb (0: transparent), in the sprite layout. */
	static byte[] sprites(int rgb, int count, int width, int height) {
		byte[][] pixels = new byte[count][width * height];
		int[][] boxes = new int[count][];
		for (int i = 0; i < count; i++) {
			Arrays.fill(pixels[i], (byte) (rgb != 0 ? 1 : 0));
			boxes[i] = new int[] {0, 0, width, height};
		}
		return spriteFile(pixels, boxes, width, height, rgb != 0 ? new int[] {rgb} : new int[0]);
	}

	/**
	 * The sprite layout ModelLoader.decodeModelData and UrlParamsBody.loadTables read: each image's
	 * pixel block (mode 0, then palette indexes row by row), the palette after its unused entry 0
	 * as 3-byte colours, then the largest width and height, the palette size less one, the x
	 * offsets, y offsets, widths and heights as shorts, and the image count as a short.
	 */
	static byte[] spriteFile(byte[][] pixels, int[][] boxes, int maxWidth, int maxHeight, int[] palette) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] image : pixels) {
			out.write(0);
			out.write(image, 0, image.length);
		}
		for (int rgb : palette) {
			out.write(rgb >> 16);
			out.write(rgb >> 8);
			out.write(rgb);
		}
		writeShort(out, maxWidth);
		writeShort(out, maxHeight);
		out.write(palette.length);
		for (int field = 0; field < 4; field++) {
			for (int[] box : boxes) {
				writeShort(out, box[field]);
			}
		}
		writeShort(out, pixels.length);
		return out.toByteArray();
	}

	/**
	 * A font type: its 256 glyphs (cp1252 codes) in the sprite layout, each trimmed to its inked
	 * box with offsets from the top left of a cell of the font's height, and its metrics (the 256
	 * advances, then the ascent) as BitmapGlyphBase.readMetrics reads them.
	 */
	static byte[][] font(Font font) {
		BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
		FontMetrics metrics = probe.createGraphics().getFontMetrics(font);
		int ascent = metrics.getAscent();
		int cellHeight = ascent + metrics.getDescent();
		Charset cp1252 = Charset.forName("windows-1252");
		byte[][] pixels = new byte[256][];
		int[][] boxes = new int[256][];
		byte[] advances = new byte[257];
		int maxWidth = 1;
		for (int code = 0; code < 256; code++) {
			char c = new String(new byte[] {(byte) code}, cp1252).charAt(0);
			pixels[code] = new byte[0];
			boxes[code] = new int[] {0, 0, 0, 0};
			if (Character.isISOControl(c) || c == '\ufffd' || !font.canDisplay(c)) {
				continue;
			}
			int advance = Math.min(metrics.charWidth(c), 255);
			advances[code] = (byte) advance;
			int width = advance + 4;
			maxWidth = Math.max(maxWidth, width);
			BufferedImage image = new BufferedImage(width, cellHeight, BufferedImage.TYPE_BYTE_GRAY);
			Graphics2D g = image.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			g.setColor(Color.WHITE);
			g.setFont(font);
			g.drawString(String.valueOf(c), 0, ascent);
			g.dispose();
			int left = width, top = cellHeight, right = -1, bottom = -1;
			for (int y = 0; y < cellHeight; y++) {
				for (int x = 0; x < width; x++) {
					if ((image.getRaster().getSample(x, y, 0) & 128) != 0) {
						left = Math.min(left, x);
						right = Math.max(right, x);
						top = Math.min(top, y);
						bottom = Math.max(bottom, y);
					}
				}
			}
			if (right < 0) {
				continue;
			}
			int w = right - left + 1, h = bottom - top + 1;
			pixels[code] = new byte[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					pixels[code][x + y * w] = (byte) ((image.getRaster().getSample(left + x, top + y, 0) & 128) != 0 ? 1 : 0);
				}
			}
			boxes[code] = new int[] {left, top, w, h};
		}
		advances[256] = (byte) ascent;
		return new byte[][] {spriteFile(pixels, boxes, maxWidth, cellHeight, new int[] {0xffffff}), advances};
	}

	/** The title background: a black 765x503 image as a PNG, which the client decodes with ImageIO. */
	static byte[] background() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB), "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/**
	 * Sound effect 0 as SoundEffect reads it: in the first of its ten slots (the others empty, a 0
	 * byte each) one segment, a sine (pitch envelope form 2) of 440 Hz at a steady amplitude of
	 * 24000 (amplitude envelope), each envelope with its end and start level and two breakpoints,
	 * 200 ms long from the start; then its loop, 20 to 180 ms.
	 */
	static byte[] tone() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int[] envelope : new int[][] {{2, 440}, {1, 24000}}) {
			out.write(envelope[0]);
			writeShort(out, envelope[1]);
			writeShort(out, envelope[1]);
			out.writeBytes(new byte[] {2, 0, 127, 127, 127});
		}
		writeShort(out, 200);
		writeShort(out, 0);
		out.writeBytes(new byte[9]);
		writeShort(out, 20);
		writeShort(out, 180);
		return out.toByteArray();
	}

	/**
	 * A song in the packed layout MusicTrack2 unpacks: one track on channel 0 with the commands
	 * (program 6, note on 0, note off 1, end 7; a byte each), a delta time each (96 ticks a beat),
	 * then the columns they read: note steps, note-on velocity steps, note-off velocities, the
	 * program; last the track count, the ticks a beat and a 0. Program 0 plays eight notes, a beat
	 * each, held for 80 ticks.
	 */
	static byte[] song() {
		int[] notes = {69, 72, 76, 81, 76, 72, 69, 64};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(6);
		for (int note : notes) {
			out.write(0);
			out.write(1);
		}
		out.write(7);
		out.write(0);
		for (int i = 0; i < notes.length; i++) {
			out.write(i == 0 ? 0 : 16);
			out.write(80);
		}
		out.write(0);
		for (int i = 0; i < notes.length; i++) {
			out.write(notes[i] - (i == 0 ? 0 : notes[i - 1]));
			out.write(0);
		}
		out.write(100);
		out.writeBytes(new byte[2 * notes.length]);
		out.writeBytes(new byte[] {1, 96, 0});
		return out.toByteArray();
	}

	/**
	 * The patch of program 0 as MusicChannel reads it: no runs of banks, pans or patches (so one
	 * bank byte, 1: bank 0, and one pan byte, 0: the centre), one PatchData without envelopes, no
	 * volume or pan envelope, no runs of sounds; each note's key of its sound in two passes of 128
	 * steps (the second in whole semitones: 69, the tone's A); the sound of every note (3: sound
	 * effect 0, looping), its volume less one (126); then a 0 for the channel count and for the
	 * PatchData's rate and volume.
	 */
	static byte[] patch() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] {0, 1, 0, 0, 0, 0, 0, 0, 0, 0});
		byte[] keys = new byte[256];
		keys[128] = 69;
		out.writeBytes(keys);
		out.writeBytes(new byte[] {3, 126, 0, 0, 0});
		return out.toByteArray();
	}

	static void writeShort(ByteArrayOutputStream out, int value) {
		out.write(value >> 8);
		out.write(value);
	}

	static void writeInt(ByteArrayOutputStream out, int value) {
		out.write(value >> 24);
		out.write(value >> 16);
		out.write(value >> 8);
		out.write(value);
	}
}
