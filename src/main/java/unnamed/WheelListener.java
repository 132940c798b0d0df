/*
 * Collects mouse wheel movement from AWT and hands it to a polling caller. Each event first goes
 * through the client callbacks, and only events they leave unconsumed add to the stored total.
 * Polling returns the decoded total and zeroes it. All access to the total is synchronized on this
 * object, so the event thread and the poller never interleave. The attach and detach methods
 * register or remove this listener on a `Component`.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSMouseWheelHandler;

public final class WheelListener implements MouseWheel, MouseWheelListener, RSMouseWheelHandler
{
	// kept in encoded form and decoded with a multiplier when polled
	int wheelRotation = 0;

	WheelListener()
	{
	}

	void detachFromComponent(Component component) {
		component.removeMouseWheelListener(this);
	}

	@Override
	public synchronized int pollWheelRotationValue() {
		// Reading and zeroing happen in one synchronized step, so a rotation arriving between them
		// cannot be lost or counted twice.
		int rotation = -707431533 * this.wheelRotation;
		this.wheelRotation = 0;
		return rotation;
	}

	public synchronized void applyWheelRotation(MouseWheelEvent event) {
		try {
			// Rotation is multiplied by a constant before being added to the total, and the poll
			// methods multiply by a different constant when reading it back.
			this.wheelRotation += event.getWheelRotation() * -589258085;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "aq.mouseWheelMoved(" + ')');
		}
	}

	@Override
	public synchronized int pollWheelRotation(byte guard) {
		try {
			int rotation = -707431533 * this.wheelRotation;
			this.wheelRotation = 0;
			return rotation;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "aq.af(" + ')');
		}
	}

	void detachFromWheel(Component component) {
		component.removeMouseWheelListener(this);
	}

	void detachListener(Component component) {
		component.removeMouseWheelListener(this);
	}

	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		// The callbacks may return an event that is marked consumed. In that case its rotation is
		// dropped entirely.
		MouseWheelEvent processed = ((RSClient) UrlRequest.clientInstance).getCallbacks().mouseWheelMoved(event);
		if (!processed.isConsumed()) {
			this.applyWheelRotation(processed);
		}

	}

	void attachListener(Component component, int guard) {
		try {
			component.addMouseWheelListener(this);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "aq.az(" + ')');
		}
	}

	void attachToComponent(Component component) {
		component.addMouseWheelListener(this);
	}

	void attachListenerTo(Component component) {
		component.addMouseWheelListener(this);
	}

	void detachListenerSafely(Component component, byte guard) {
		try {
			component.removeMouseWheelListener(this);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "aq.ah(" + ')');
		}

	}
}
