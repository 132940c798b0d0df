package unnamed;

public class GameState {
	/** Names of the title screen's art: an image in the binary archive and sprites in the sprite archive. */
	static final String BACKGROUND = "title_background";
	static final String LOGO = "title_logo";
	static final String BOX = "title_box";
	static final String BUTTON = "title_button";
	static final String CHECKBOXES = "title_checkboxes";
	static final String MUTE = "title_mute";
	static final String FIRE = "title_fire";

	/**
	 * Moves the client to another game state (5 loading, 10 login screen, 20 logging in, 25 and 40
	 * reconnecting, 30 logged in, 50 the login response). The title screen's art is loaded when
	 * the login screen is first shown. The last argument is a guard.
	 */
	static void setGameState(int state, byte guard) {
		// Compares with the state read back from its scaled form; setting the same state again
		// does nothing.
		if (state != 466501763 * client.gameState) {
			// The art loads only while leftBackground is null, so it loads once, on the first move
			// to 10 or 20.
			if ((state == 10 || state == 20) && TitleArt.leftBackground == null) {
				loadTitleScreen(SpriteMask.spriteSource, BoxRenderer.archiveCache);
			}
			client.gameState = state * -1080291797;
		}
	}

	/**
	 * Loads the title screen's art: the background (split at x 382 into its left part and
	 * ChatState.headerBar), the logo, the login box and button, the four check boxes (unticked,
	 * unticked under the mouse, ticked, ticked under the mouse), the two mute toggles and the
	 * sprites the fire is seeded from. Art that is missing stays null, except the background,
	 * which is then blank.
	 */
	static void loadTitleScreen(Archive binaryArchive, Archive spriteArchive) {
		byte[] image = binaryArchive.readFile(BACKGROUND, "", (byte) 0);
		// With no image, a blank 765 x 503 picture is used, so the crops below always have a
		// source.
		PixelBuffer background = image != null ? ResourceLoader.decodeImageNoResize(image) : new PixelBuffer(765, 503);
		// An image narrower than 382 goes wholly to the left part: width 300 gives crops of 300
		// and 0.
		int leftWidth = Math.min(382, background.width);
		TitleArt.leftBackground = crop(background, 0, leftWidth);
		ChatState.headerBar = crop(background, leftWidth, background.width - leftWidth);
		Sentinel.cache = TextAttribute.openResource(spriteArchive, LOGO, "", -802580152);
		ChatState.panelSprite = TextAttribute.openResource(spriteArchive, BOX, "", -802580152);
		ChatState.buttonSprite = TextAttribute.openResource(spriteArchive, BUTTON, "", -802580152);
		CacheRegion[] boxes = ModelLoader.loadModelListByName(spriteArchive, CHECKBOXES, "");
		// With fewer than four check box sprites, all the check box fields keep their previous
		// values.
		if (boxes != null && boxes.length >= 4) {
			ByteStreamWriter.defaultSprite = boxes[0];
			// The login box's check boxes take clicks over the size of their sprite.
			InputHandler.dragRange = boxes[0].sharedId * -988010483;
			RasterSpec.drawCount = boxes[0].groupId * 1830390885;
			SpriteBank.checkedSprite = boxes[1];
			ReferenceState.stateTable = boxes[2];
			CheckboxSprites.altCheckedSprite = boxes[3];
		}
		ApproximateRouteStrategy.chunkMaps = ModelLoader.loadModelListByName(spriteArchive, MUTE, "");
		CacheRegion[] fire = ModelLoader.loadModelListByName(spriteArchive, FIRE, "");
		// Without fire sprites, the earlier fire state is kept.
		if (fire != null) {
			ResampleFilter.sharedState = new LoginScreenFire(fire);
		}
	}

	/** Columns x to x + width of the image, as a new image. */
	static PixelBuffer crop(PixelBuffer image, int x, int width) {
		int[] pixels = new int[width * image.height];
		for (int row = 0; row < image.height; row++) {
			// x + width must not pass the image width. Rows would then run into the next one, and
			// the last row throws.
			System.arraycopy(image.pixels, row * image.width + x, pixels, row * width, width);
		}
		return new PixelBuffer(pixels, width, image.height);
	}
}
