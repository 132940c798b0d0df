/*
 * Carries one client-script invocation as a linked node. It holds the arguments array (slot 0
 * holds the script id when built by runFromPacket), the source and drag-target widgets, the mouse
 * position, the op and the typed key values. run passes the event to the client's runScriptEvent,
 * while runFromPacket builds an event from a buffer and hands it to ScriptMode.runScript. Integer
 * fields are kept multiplied by a constant, and their getters and setters each apply their own
 * multiplier, so write them only through those methods.
 */
package unnamed;

import net.runelite.api.widgets.Widget;
import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSScriptEvent;

public class ScriptEvent extends LinkedNode2 implements RSScriptEvent {
	String opbase;

	boolean dragEnabled;

	Widget2 sourceNode;

	int mouseX;

	int mouseY;

	int eventId = 912739428;

	Widget2 dragTarget;

	int typedKeyCode;

	int typedKeyChar;

	int op;

	int opFlags;

	/**
	 * Every setter here stores the caller's array reference itself, so later changes the caller
	 * makes to that array show through this event.
	 */
	Object[] arguments;

	public void assignArguments(Object[] arguments) {
		this.arguments = arguments;
	}

	public void setEventId(int id, byte b) {
		try {
			this.eventId = id * -214041181;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "dr.ah(" + ')');
		}
	}

	public void setSourceNode(Widget2 source, int i) {
		try {
			this.sourceNode = source;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "dr.af(" + ')');
		}
	}

	/**
	 * Static and unrelated to any event: it only flushes InventoryDefinition.cache.
	 */
	public static void flushCaches(int i) {
		try {
			InventoryDefinition.cache.flush();
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "dr.at(" + ')');
		}
	}

	public void replaceArguments(Object[] arguments) {
		this.arguments = arguments;
	}

	public void setEventIdUnchecked(int eventId) {
		this.eventId = eventId * -214041181;
	}

	public void assignArgumentsChecked(Object[] objects, byte b) {
		try {
			this.arguments = objects;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "dr.az(" + ')');
		}
	}

	public void run() {
		((RSClient) UrlRequest.clientInstance).runScriptEvent(this);
	}

	/**
	 * Runs the client script a server packet names (ServerPacket.RUN_CLIENT_SCRIPT): its id, the
	 * kinds of its arguments (s a string, any other letter an int), then the arguments.
	 */
	static void runFromPacket(Buffer buffer) {
		int script = buffer.readInt(0);
		String kinds = buffer.readString(0);
		ScriptEvent event = new ScriptEvent();
		// One slot per kind letter plus slot 0 for the script id; kinds "si" gives three slots:
		// the id, a string, then an int.
		event.arguments = new Object[kinds.length() + 1];
		event.arguments[0] = script;
		for (int i = 1; i < event.arguments.length; ++i) {
			// Arguments are read in order straight after the kinds string, so the letters must
			// match the buffer's layout or every later read goes out of step.
			event.arguments[i] = kinds.charAt(i - 1) == 's' ? buffer.readString(0) : (Object) buffer.readInt(0);
		}
		ScriptMode.runScript(event, 500000, 475000, (short) 30357);
	}

	@Override
	public Object[] getArguments() {
		return this.arguments;
	}

	@Override
	public void setArguments(Object[] args) {
		this.arguments = args;
	}

	public Widget getSource() {
		return this.sourceNode;
	}

	public RSScriptEvent setSource(Widget source) {
		this.sourceNode = (Widget2) source;
		return this;
	}

	public int getMouseX() {
		return this.mouseX * -1798935257;
	}

	public void setMouseX(int x) {
		this.mouseX = x * 599536279;
	}

	public int getMouseY() {
		return this.mouseY * -1899347697;
	}

	public void setMouseY(int y) {
		this.mouseY = y * -819425809;
	}

	public int getOp() {
		return this.op * 572449949;
	}

	public RSScriptEvent setOp(int op) {
		this.op = op * 950452661;
		return this;
	}

	public RSScriptEvent setDragTarget(Widget dragTarget) {
		this.dragTarget = (Widget2) dragTarget;
		return this;
	}

	public int getTypedKeyCode() {
		return this.typedKeyCode * -862554869;
	}

	public int getTypedKeyChar() {
		return this.typedKeyChar * 1619291901;
	}

	public String getOpbase() {
		return this.opbase;
	}

	public static final int TYPE = 81;
}
