package unnamed;

public class PlayerMenu {
	/** The open menu's box in the canvas (client.isMenuOpen): left, top, width and height. */
	static int menuX;
	static int menuY;
	static int menuWidth;
	static int menuHeight;

	/**
	 * Adds the menu entries of the player at slot index, under the mouse at scene tile (x, y): the
	 * player options (client.playerOptions), option 0 at the top, with opcodes 24 to 31
	 * (SceneState.invokeMenuAction). The local player has none.
	 */
	static final void drawPlayerMenu(Actor2 player, int index, int x, int y, byte guard) {
		// A player without an identity gets no entries, because its name is needed for the target
		// text.
		if (player == null || player == SpriteType.decoderCache || player.identity == null) {
			return;
		}
		// Entries are added from option 7 down, so option 0 is added last and ends up as the top
		// entry.
		for (int option = 7; option >= 0; --option) {
			if (client.playerOptions[option] != null) {
				IntStack.insertMenuItem(client.playerOptions[option], SessionManager.colorTag(0xffffff, 0) + player.identity.getOriginal(0), 24 + option, index, x, y, (byte) 1);
			}
		}
	}

	/**
	 * The menu's part of a game cycle, once the entries under the mouse are in (the top entry
	 * last). With the menu closed a left click runs the top entry and a right click opens the menu
	 * at the mouse; with it open a click on an entry runs it, any click closes the menu, and so
	 * does the mouse leaving its box.
	 */
	static void handleMenuClick(int guard) {
		int button = InputHandler.lastButton * 587975755;
		int x = InputHandler.lastPressedX * -490779059;
		int y = InputHandler.lastPressedY * 859258345;
		int count = client.menuOptionsCount * 1393357457;
		int entry = -1;
		if (!client.isMenuOpen) {
			if (button == 1) {
				// A left click on a closed menu takes the top entry, which is the last one added.
				entry = count - 1;
			} else if (button == 2) {
				menuWidth = 0;
				for (int i = 0; i < count; ++i) {
					// Each entry is its text width plus 8 px of padding, and the widest one sets
					// the menu width.
					menuWidth = Math.max(menuWidth, ScriptCommands.primaryFont.stringWidth(OpcodeType.getPlayerName(i, (byte) 0)) + 8);
				}
				// The height is 15 px a row plus a 2 px margin above and below; 3 entries give 49.
				menuHeight = count * 15 + 4;
				// The menu is centred on the mouse, then kept inside a 765 by 503 area and not
				// left of or above 0.
				menuX = Math.max(0, Math.min(x - menuWidth / 2, 765 - menuWidth));
				menuY = Math.max(0, Math.min(y, 503 - menuHeight));
				client.isMenuOpen = true;
			}
		} else if (button != 0) {
			if (x >= menuX && x < menuX + menuWidth && y >= menuY + 2 && y < menuY + 2 + count * 15) {
				// Rows run top down while the top entry is stored last. For example, a click in
				// the first row of a 3-entry menu picks entry 2.
				entry = count - 1 - (y - menuY - 2) / 15;
			}
			// Any click closes the menu, including one outside it that chooses nothing.
			client.isMenuOpen = false;
		} else {
			int mouseX = InputHandler.mouseX * -1117338649;
			int mouseY = InputHandler.mouseY * -1799863503;
			// A 10 px margin lets the mouse stray a little before the menu closes.
			if (mouseX < menuX - 10 || mouseX > menuX + menuWidth + 10 || mouseY < menuY - 10 || mouseY > menuY + menuHeight + 10) {
				client.isMenuOpen = false;
			}
		}
		if (entry >= 0) {
			// The chosen entry runs as the pending menu action (SceneState.invokeMenuAction).
			PendingRequest request = new PendingRequest();
			// Each int is written with the factor that PendingRequest sets for it.
			request.param0 = client.menuArguments1[entry] * -1493961109;
			request.param1 = client.menuArguments2[entry] * 729942691;
			request.opcode = client.menuOpcodes[entry] * -1701211069;
			request.identifier = client.menuIdentifiers[entry] * -330439117;
			// There is no item, so the value is -1, stored scaled.
			request.itemId = -1 * -2075953123;
			request.action = client.menuActions[entry];
			request.target = client.menuTargets[entry];
			ClientState.pendingRequest = request;
			LazyResource.dispatchPendingRequest(x, y, (byte) 1);
		}
	}

	/**
	 * Draws the open menu, an entry to a row with the top entry first and the one under the mouse
	 * in yellow; while it is closed, the top entry's text in the top-left corner.
	 */
	static void drawMenu(int guard) {
		int count = client.menuOptionsCount * 1393357457;
		if (!client.isMenuOpen) {
			// With a single entry, no hint text is drawn.
			if (count > 1) {
				ScriptCommands.primaryFont.drawText(OpcodeType.getPlayerName(count - 1, (byte) 0), 4, 15, 0xffffff, 0);
			}
			return;
		}
		Rasterizer2D.fillRectangle(menuX, menuY, menuWidth, menuHeight, 0x5d5447);
		Rasterizer2D.drawRectangle(menuX, menuY, menuWidth, menuHeight, 0);
		int mouseX = InputHandler.mouseX * -1117338649;
		int mouseY = InputHandler.mouseY * -1799863503;
		for (int row = 0; row < count; ++row) {
			// top + 12 is the text baseline inside a 15 px row, matching the rows that
			// handleMenuClick tests.
			int top = menuY + 2 + row * 15;
			boolean over = mouseX >= menuX && mouseX < menuX + menuWidth && mouseY >= top && mouseY < top + 15;
			ScriptCommands.primaryFont.drawText(OpcodeType.getPlayerName(count - 1 - row, (byte) 0), menuX + 4, top + 12, over ? 0xffff00 : 0xffffff, 0);
		}
	}
}
