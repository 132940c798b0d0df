package unnamed;

import java.util.ArrayList;

/**
 * Script interpreter flags, queued bounds, the nested script depth and the camera's target y.
 */
public class ScriptIntStack {
	/**
	 * True while ConnectionState.closeInterfaces walks the open interfaces; op 3103 then asks
	 * for no further close.
	 */
	static boolean closingInterfaces;
	/**
	 * Set by op 3103 to ask for the open interfaces to be closed.
	 */
	static boolean closeRequested;
	/**
	 * Bounds queued by ops 1928 and 2928.
	 */
	static ArrayList pendingBounds = new ArrayList();
	/**
	 * Depth of nested script runs; read as 1509184871 * size, written as n * -1221921193.
	 */
	static int size;
	/**
	 * Camera target y; read as -1601607707 * targetY, written as n * 1943043565.
	 */
	static int targetY;
}
