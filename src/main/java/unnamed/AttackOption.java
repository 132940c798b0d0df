/*
 * Defines five fixed attack options with ids 0 to 4, each keeping its id multiplied by a constant
 * in value. getValue, getValueAlt and getValue(int) all return value times a second constant, and
 * getId forwards to getValue(int). getGroup returns the shared AttackGroup.instance.
 */
package unnamed;

import net.runelite.rs.api.RSAttackOption;

public class AttackOption implements Identified, RSAttackOption {

	static final AttackOption OPTION_0;
	static final AttackOption OPTION_1;
	static final AttackOption OPTION_2;
	static final AttackOption OPTION_3;
	static final AttackOption OPTION_4;
	static final int MAX_PRIORITY = 45;
	static final int MIN_PRIORITY = 10;
	public static final int DEFAULT_PRIORITY = 18;
	final int value;

	static {
		OPTION_0 = new AttackOption(0);
		OPTION_1 = new AttackOption(1);
		OPTION_2 = new AttackOption(2);
		OPTION_3 = new AttackOption(3);
		OPTION_4 = new AttackOption(4);
	}

	/**
	 * The constructor is package-private, so code outside this package cannot create further
	 * options through it.
	 */
	AttackOption(int id) {
		value = -1384409991 * id;
	}

	public int getId(int guard) {
		return getValue(guard);
	}

	@Override
	public int getValue(int dummy) {
		try {
			return -780233271 * value;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ej.az(" + ')');
		}
	}

	@Override
	public int getValue() {
		return -780233271 * value;
	}

	@Override
	public int getValueAlt() {
		return value * -780233271;
	}

	public static AttackGroup getGroup(int dummy) {
		try {
			return AttackGroup.instance;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ej.az(" + ')');
		}
	}
}
