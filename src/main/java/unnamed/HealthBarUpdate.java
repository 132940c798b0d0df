/*
 * Holds one health-bar sample (cycle, health ratio, health, cycle offset) as a linked node. Each
 * field is stored as its argument times a fixed constant, and getHealthRatio and getHealth read
 * values back through other constants.
 */
package unnamed;

import net.runelite.rs.api.RSHealthBarUpdate;

public class HealthBarUpdate extends LinkedNode2 implements RSHealthBarUpdate {

	int healthRatio;
	int health;
	int cycle;
	int cycleOffset;

	/**
	 * setValues, setValuesChecked and the constructor write the same four products, so the raw
	 * fields hold scaled values; read them through the getters, not directly.
	 */
	void setValues(int cycle, int healthRatio, int health, int cycleOffset) {
		this.cycle = cycle * -1677436355;
		this.healthRatio = healthRatio * 2058183237;
		this.health = health * -1353816695;
		this.cycleOffset = cycleOffset * -1325882509;
	}

	void setValuesChecked(int cycle, int healthRatio, int health, int cycleOffset, int extra) {
		try {
			this.cycle = cycle * -1677436355;
			this.healthRatio = healthRatio * 2058183237;
			this.health = health * -1353816695;
			this.cycleOffset = cycleOffset * -1325882509;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "dz.az(" + ')');
		}
	}

	HealthBarUpdate(int cycle, int healthRatio, int health, int cycleOffset) {
		this.cycle = cycle * -1677436355;
		this.healthRatio = healthRatio * 2058183237;
		this.health = health * -1353816695;
		this.cycleOffset = cycleOffset * -1325882509;
	}

	@Override
	public int getHealthRatio() {
		return healthRatio * -788832115;
	}

	public int getHealth() {
		return health * 1410048185;
	}

}
