package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The mouse listener of the game canvas. The AWT thread keeps the mouse position, the time of the
 * last mouse event and the held button up to date, and queues the last press; poll, called once
 * per client cycle, hands that press to the game as lastButton, lastPressedX and lastPressedY.
 * Buttons are 1 for left, 2 for right and 4 for middle.
 */
public class InputHandler implements MouseListener, MouseMotionListener, FocusListener {
	/**
	 * The single shared listener. poll locks on it, as the synchronized handlers do.
	 */
	static InputHandler instance = new InputHandler();
	/** Mouse position, -1 when outside the canvas (read with -1117338649 and -1799863503). */
	static volatile int mouseX = -1 * -869031977;
	static volatile int mouseY = -1 * -265800239;
	/** Time of the last mouse event (read with -5358059264926980641L). */
	static volatile long mouseMillis;
	/** Button held down now, 0 for none (read with 435371743). */
	static volatile int currentButton;
	/** Button and position of the press of this cycle, 0 for none (read with 587975755,
	 * -490779059 and 859258345). */
	static int lastButton;
	static int lastPressedX;
	static int lastPressedY;
	/** Camera height (read with 393989213). */
	static int cameraY;
	/** Width of the login screen check boxes that take clicks (read with -958372155). */
	static int dragRange;

	static volatile int pendingButton;
	static volatile int pendingX;
	static volatile int pendingY;

	InputHandler() {
	}

	/** Hands the press queued since the last call to the game, or none. */
	static void poll() {
		// Uses the same lock as the handlers, so a press cannot arrive between the copy and the
		// clear and be lost.
		synchronized (instance) {
			lastButton = pendingButton * 1051893091;
			lastPressedX = pendingX * -2004182395;
			lastPressedY = pendingY * -1975424423;
			// Clearing only the button marks the press as taken, so the next poll hands button 0.
			pendingButton = 0;
		}
	}

	static int buttonOf(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON2) {
			return 4;
		}
		// Meta held down turns any press other than the middle button into a right click.
		return event.getButton() == MouseEvent.BUTTON3 || event.isMetaDown() ? 2 : 1;
	}

	/**
	 * Called only from the synchronized handlers, so it always runs under the instance lock.
	 */
	final void moved(MouseEvent event) {
		mouseX = event.getX() * -869031977;
		mouseY = event.getY() * -265800239;
		mouseMillis = Clock2.monotonicNow() * -4275790733231483361L;
	}

	@Override
	public final synchronized void mousePressed(MouseEvent event) {
		moved(event);
		int button = buttonOf(event);
		// Only the last press before poll survives; an earlier press in the same cycle is
		// overwritten.
		pendingButton = button;
		pendingX = event.getX();
		pendingY = event.getY();
		currentButton = button * 465042719;
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	@Override
	public final synchronized void mouseReleased(MouseEvent event) {
		moved(event);
		currentButton = 0;
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	@Override
	public final synchronized void mouseEntered(MouseEvent event) {
		moved(event);
	}

	@Override
	public final synchronized void mouseExited(MouseEvent event) {
		// Leaving the canvas sets the position to -1 but keeps any held button.
		mouseX = -1 * -869031977;
		mouseY = -1 * -265800239;
		mouseMillis = Clock2.monotonicNow() * -4275790733231483361L;
	}

	@Override
	public final synchronized void mouseDragged(MouseEvent event) {
		moved(event);
	}

	@Override
	public final synchronized void mouseMoved(MouseEvent event) {
		moved(event);
	}

	@Override
	public final void focusGained(FocusEvent event) {
	}

	@Override
	public final synchronized void focusLost(FocusEvent event) {
		// A release outside the window may never arrive, so losing focus clears the held button.
		currentButton = 0;
	}
}
