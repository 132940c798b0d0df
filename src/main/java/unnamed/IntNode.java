/*
 * Linked node carrying one mutable int, read through the RSIntegerNode getter and changed by a
 * plain setter.
 */
package unnamed;

import net.runelite.rs.api.RSIntegerNode;

public class IntNode extends LinkedNode2 implements RSIntegerNode
{

	public int value;

	public IntNode(int value) {
		this.value = value;
	}

	@Override
	public int getValue()
	{
		return this.value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
