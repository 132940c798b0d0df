package unnamed;

/**
 * A projectile flying from a source point (or actor) to a target point (or actor) between
 * startCycle and endCycle (client.projectiles). Until it first moves, its start follows the
 * source; each setDestination aims it so that it arrives when endCycle is over, leaving at its
 * slope and curving under a constant vertical acceleration.
 */
public class Projectile extends Renderable {

	int id;
	int plane;
	int sourceX;
	int sourceY;
	int sourceZ;
	int startCycle;
	int endCycle;
	int slope;
	int sourceIndex;
	int targetIndex;
	int heightOffset;
	int targetX;
	int targetY;
	int targetZ;
	int yaw;
	int pitch;
	boolean isMoving = false;
	double x;
	double y;
	double z;
	double speedX;
	double speedY;
	double speedXY;
	double speedZ;
	double accelerationZ;
	int frame;
	int frameCycle;
	CacheStore sequence;

	/**
	 * sourceX, sourceY and sourceZ are scene units (128 a tile); sourceIndex and targetIndex name
	 * an NPC as index + 1 and a player as -(index + 1), or nothing as 0.
	 */
	Projectile(int id, int plane, int sourceX, int sourceY, int sourceZ, int startCycle, int endCycle, int slope,
			int sourceIndex, int targetIndex, int heightOffset) {
		this.id = id;
		// These ints are stored scaled and are read back with the matching factors, as
		// setDestination does.
		this.plane = plane * -509574565;
		this.sourceX = sourceX * -2094933327;
		this.sourceY = sourceY * 1098069007;
		this.sourceZ = sourceZ;
		this.startCycle = startCycle * 702245897;
		this.endCycle = endCycle * 236507915;
		this.slope = slope;
		this.sourceIndex = sourceIndex * -1456850429;
		this.targetIndex = targetIndex * 848447969;
		this.heightOffset = heightOffset * -1800089;
		int sequenceId = Signlink.loadItemDefinition(id, (byte) -104).sequenceId * 1810535167;
		// With no sequence (-1), sequence stays null and advance skips the animation.
		if (sequenceId != -1) {
			this.sequence = ScriptCommands.getSequence(sequenceId, (byte) 3);
		}
	}

	/**
	 * Aims the projectile at (x, y, z) so that it gets there at the end of endCycle. Before the
	 * first move it starts again from the source point.
	 */
	final void setDestination(int x, int y, int z, int cycle, int guard) {
		this.targetX = x * -1688383519;
		this.targetY = y * 418340271;
		this.targetZ = z * -1620161223;
		// Until the first advance, the start is taken afresh from the source point.
		if (!this.isMoving) {
			this.x = (double) (this.sourceX * 543043153);
			this.y = (double) (this.sourceY * -152487185);
			this.z = (double) this.sourceZ;
		}

		// Counts the cycles left, this one included. For example, endCycle 110 at cycle 100 gives
		// 11.
		double remaining = (double) (this.endCycle * 1570300067 + 1 - cycle);
		this.speedX = ((double) x - this.x) / remaining;
		this.speedY = ((double) y - this.y) / remaining;
		this.speedXY = Math.sqrt(this.speedX * this.speedX + this.speedY * this.speedY);
		// The vertical speed is set only before the first move, so later re-aims keep the current
		// vertical speed. Slope 256 is an eighth of a turn, where tan is 1, so speedZ = -speedXY.
		if (!this.isMoving) {
			// The slope is an angle of 2048 units to the full turn.
			this.speedZ = -this.speedXY * Math.tan((double) this.slope * Math.PI / 1024.0D);
		}

		// This solves z = z0 + v * t + a * t * t / 2 for a, so the height reaches z exactly when
		// the cycles left run out.
		this.accelerationZ = 2.0D * ((double) z - this.z - this.speedZ * remaining) / (remaining * remaining);
	}

	/**
	 * Moves the projectile on by cycles client cycles, turns it along its path and steps its
	 * animation.
	 */
	final void advance(int cycles, int guard) {
		this.isMoving = true;
		this.x += this.speedX * (double) cycles;
		this.y += this.speedY * (double) cycles;
		// z is moved before speedZ changes, which is exact for constant acceleration. The path
		// therefore does not depend on how the cycles are batched.
		this.z += this.speedZ * (double) cycles + 0.5D * this.accelerationZ * (double) cycles * (double) cycles;
		this.speedZ += this.accelerationZ * (double) cycles;
		// 2048 angle units to the full turn.
		this.yaw = ((int) (Math.atan2(this.speedX, this.speedY) * 1024.0D / Math.PI) + 1024 & 2047) * 2104709963;
		this.pitch = (int) (Math.atan2(this.speedZ, this.speedXY) * 1024.0D / Math.PI) & 2047;
		if (this.sequence != null && this.sequence.frameIds != null) {
			this.frameCycle += cycles;
			// Several frames can pass in one call; after the last frame the animation wraps to
			// frame 0.
			while (this.frameCycle > this.sequence.frameLengths[this.frame]) {
				this.frameCycle -= this.sequence.frameLengths[this.frame];
				++this.frame;
				if (this.frame >= this.sequence.frameIds.length) {
					this.frame = 0;
				}
			}
		}
	}
}
