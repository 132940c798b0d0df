package unnamed;

import java.util.concurrent.Callable;

/**
 * The worker task that decodes an AnimatedModel's curves from its skeleton state buffer
 * (AnimatedModel submits it to WorkerPool.executor). The class also holds two statics that
 * callers reach through its name.
 */
public class MinimapMarkers implements Callable {
	final AnimatedModel model;
	final Buffer buffer;
	final int mode;

	MinimapMarkers(AnimatedModel model, Buffer buffer, int mode) {
		this.model = model;
		this.buffer = buffer;
		this.mode = mode;
	}

	@Override
	public Object call() {
		// Runs on a worker thread; the null result only marks completion for whoever waits on it.
		this.model.decodeChecked(this.buffer, this.mode, (byte) 0);
		return null;
	}

	/**
	 * Takes the curve byte that KeyframeCurve reads between the keyframe count and the ease ids.
	 * The curves of this client do not use it, so nothing is kept.
	 */
	static void validate(int value, int guard) {
	}

	/**
	 * Script ops 3600 to 3699. This client runs none of them and answers 2 for each, as
	 * ScriptOps.runOp does for 3700 to 3799.
	 */
	static int runOp(int opcode, ScriptContext state, boolean primary, int guard) {
		// Always 2, whatever the opcode; no state is read or changed.
		return 2;
	}
}
