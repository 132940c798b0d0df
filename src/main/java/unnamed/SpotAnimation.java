/*
 * Holds one spot animation on an actor (its id, frame, cycle, delay and height) as a linked node
 * that implements the RSActorSpotAnim accessors. Each field is kept multiplied by a constant, and
 * each getter multiplies by a paired constant.
 */
package unnamed;

import net.runelite.rs.api.RSActorSpotAnim;

public class SpotAnimation extends LinkedNode2 implements RSActorSpotAnim {

	/**
	 * Initial values are in stored form; go through the constructor or the setters so the getters
	 * return what was given.
	 */
	public int id = 450759479;
	public int frame = 0;
	public int cycle = 0;
	public int delay = 0;
	public int height = 0;

	public SpotAnimation(int id, int height, int delay, int frame) {
			this.id = -450759479 * id;
			this.height = height * 1211424251;
			this.delay = 1322811131 * delay;
			this.frame = 800235967 * frame;
	}

	@Override
	public int getId() {
			return id * 1918920057;
	}

	public void setId(int id) {
			this.id = id * -450759479;
	}

	public int getFrame() {
			return frame * -1229042113;
	}

	public void setFrame(int frame) {
			this.frame = frame * 800235967;
	}

	public int getCycle() {
			return cycle * -1159683041;
	}

	public void setCycle(int cycle) {
			this.cycle = cycle * -1406806049;
	}

	@Override
	public int getHeight() {
			return height * -1423989453;
	}

	public void setHeight(int height) {
			this.height = height * 1211424251;
	}
}
