/*
 * Linked node holding one final object reference, which getValue returns as is.
 */
package unnamed;

import net.runelite.rs.api.RSObjectNode;

public class ObjectNode extends LinkedNode2 implements RSObjectNode
{
	public final Object value;

	public ObjectNode(Object value) {
		this.value = value;
	}

	@Override
	public Object getValue()
	{
		return this.value;
	}
}
