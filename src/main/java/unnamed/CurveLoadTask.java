package unnamed;

import java.util.concurrent.Callable;

/**
 * Bakes the curves of entries [start, end) of an AnimatedModel and stores each one in its row
 * and slot: KIND_ONE curves go to primaryFrames, all others to secondaryFrames.
 */
public class CurveLoadTask implements Callable {

	final AnimatedModel model;
	final int start;
	final int end;
	final ArrayUtil[] entries;

	CurveLoadTask(AnimatedModel model, int start, int end, ArrayUtil[] entries) {
		this.model = model;
		this.start = start;
		this.end = end;
		this.entries = entries;
	}

	@Override
	public Object call() {
		// Each task writes only the entries of its own range. Two entries with the same slot and
		// level overwrite each other, and the later index wins.
		for (int index = this.start; index < this.end; ++index) {
			ArrayUtil entry = this.entries[index];
			// The curve is baked before it is stored, so readers of the model's arrays never get
			// an unbaked one.
			entry.curve.initSamples(0);
			KeyframeCurve[][] target = entry.kind == ChecksumKind.KIND_ONE ? this.model.primaryFrames : this.model.secondaryFrames;
			target[entry.slot][entry.shape.getLevelCopy()] = entry.curve;
		}
		return null;
	}
}
