package unnamed;

/**
 * Adds the projectiles announced by zone update records (SearchGrid.dispatchAction).
 */
public class ProjectileHandler {
	/**
	 * Launches projectile id from tile (x, y) to tile (destX, destY) of plane, leaving delay
	 * cycles from now and arriving duration cycles from now. Heights are above the ground at each
	 * end, in scene units. The source and target are actors named as in Projectile (NPC index + 1,
	 * player -(index + 1)); they arrive as unsigned shorts and are read back as signed shorts, so
	 * player indices come out negative. offset is carried by the record but not kept.
	 */
	static void addProjectile(int plane, int x, int y, int destX, int destY, int delay, int id, int endHeight,
			int startHeight, int sourceIndex, int targetIndex, int slope, int offset, int duration, int guard) {
		// This is the tile centre, 128 units a tile plus half a tile; tile 3 gives 448.
		int sourceX = x * 128 + 64;
		int sourceY = y * 128 + 64;
		int cycle = client.cycle * 538624397;
		// Both cycles are absolute: delay and duration are added to the current cycle.
		Projectile projectile = new Projectile(id, plane, sourceX, sourceY,
				GeometryUtil.getTileHeight(sourceX, sourceY, plane, (byte) 9) - startHeight, delay + cycle, duration + cycle,
				slope, (short) sourceIndex, (short) targetIndex, endHeight);
		int targetX = destX * 128 + 64;
		int targetY = destY * 128 + 64;
		// The projectile is aimed as at its launch cycle, so its path covers the time from delay
		// to duration.
		projectile.setDestination(targetX, targetY, GeometryUtil.getTileHeight(targetX, targetY, plane, (byte) 9) - endHeight,
				delay + cycle, 0);
		client.projectiles.addLast(projectile);
	}
}
