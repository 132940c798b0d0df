package unnamed;

/**
 * What players (Actor2) and NPCs (ActorNpc) share: the scene position, the path of tiles still to
 * walk, the sequences played, overhead text and spot animations.
 */
public abstract class Actor extends Renderable {
	/** The game socket taken from client.packetWriter when the connection is lost (CacheHelper). */
	static Object hoverTarget;
	static int sharedAmount;

	int x;
	int y;
	int orientation;
	int size = 1 * 1536336965;
	int interactingIndex = -1 * 2105180499;
	int lastUpdateCycle;

	/** Tiles still to walk, newest first; queuedMoveCount of them are used. */
	int[] pathX = new int[10];
	int[] pathY = new int[10];
	Alignment[] pathTypes = new Alignment[10];
	int queuedMoveCount = 0;
	int walkFrame;

	int sequence = -1 * -386671465;
	int sequenceFrame;
	int sequenceFrameCycle;
	int sequenceDelay;
	int sequenceLoopCount;
	boolean sequenceFlag = false;
	int movementSequence = -1 * -2020211109;
	int movementFrame;
	int movementFrameCycle;
	int movementLoopCount;

	/** The movement sequences, copied from an NPC's definition (SoundBank.copySoundState). */
	int delay;
	int length;
	int volumeStart;
	int loopStart;
	int loopEnd;
	int attack;
	int decay;
	int release;
	int sustain;
	int pitch;
	int pan;
	int priority;
	int rate;
	int gain;
	int mix;
	int phase;
	int offset;

	int exactMoveStartX;
	int exactMoveStartY;
	int exactMoveStartCycle;
	int moveEndCycle;
	int exactMoveDirection;

	String overheadText;
	int overheadTextCycle = 100 * 2106577277;

	NodeHashTable spotAnimations = new NodeHashTable(4);
	int graphicsCount;

	/**
	 * Hitsplats shown over the actor (plain values): four slots of type and value, a second type
	 * and value (-1 when none), and the cycle each is shown until.
	 */
	int[] hitSplatTypes = new int[4];
	int[] hitSplatValues = new int[4];
	int[] hitSplatTypes2 = new int[4];
	int[] hitSplatValues2 = new int[4];
	int[] hitSplatCycles = new int[4];
	/** Health bars shown over the actor: the newest HealthBarUpdate of each bar id, keyed by it. */
	NodeHashTable healthBars = new NodeHashTable(4);

	Actor() {
	}

	NodeHashTable getSpotAnimations(byte guard) {
		return spotAnimations;
	}

	/** Queues tile x, y as the newest step of the path, reached by movement type. */
	void move(int x, int y, Alignment type, byte guard) {
		int count = queuedMoveCount * -623530183;
		// The count stops at 9. A full path then overwrites its oldest tile at index 9 with each
		// new step. From count 3, the tiles at 0..3 move to 1..4.
		if (count < 9) {
			++count;
		}
		// This copies from the end downward so no entry is overwritten before it has moved.
		for (int i = count; i > 0; --i) {
			pathX[i] = pathX[i - 1];
			pathY[i] = pathY[i - 1];
			pathTypes[i] = pathTypes[i - 1];
		}
		pathX[0] = x;
		pathY[0] = y;
		pathTypes[0] = type;
		queuedMoveCount = count * -1568895223;
	}

	/**
	 * The actor's model. The project has no mesh code, so it is a blank placeholder with one box
	 * as wide as the actor's tiles and as tall as its height, standing on its position, by which
	 * the mouse picks the actor (ModelRender.renderFrame).
	 */
	protected ModelRender getChild(int check) {
		// This is 64 scene units per tile, half of the 128-unit tile (x << 7 in the placement
		// code).
		int half = (this instanceof ActorNpc ? ((ActorNpc) this).getSize() : 1) * 64;
		int height = this.getModelHeight();
		ModelRender model = new ModelRender();
		model.modelHeight = this.modelHeight;
		model.boxes.add(new BoundingBox(0, -height / 2, 0, half, height / 2, half));
		return model;
	}

	/**
	 * Script op 1208: the widget's appearance (set by op 1207 from the local player's) becomes a
	 * copy of the appearance of the player at index profileId, when there is one.
	 */
	static void bindActor(Widget2 widget, int profileId, int guard) {
		// profileId must be within client.players. An empty slot, or a player with no appearance
		// yet, leaves the widget unchanged.
		Actor2 player = client.players[profileId];
		if (player != null && player.decoder != null) {
			DeferredFlush.apply(widget, player.decoder, true, (byte) 0);
		}
	}

	/** Host hooks, run after the field of their name changed. */
	public void animationChanged(int index) {
	}

	public void interactingChanged(int index) {
	}

	public void onGraphicsCountChanged(int index) {
	}

	public void spotAnimationChanged(int index) {
	}

	public void overheadTextChanged(int index) {
	}
}
