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
