/*
 * Queues a script event carrying a widget's listener arguments whenever one of the callback
 * notifications fires, and also holds unrelated static helpers for bit packing, disconnect
 * handling, cache clearing and AWT listener registration. flushPending, handleAction, notifyAlt
 * and notifyFinish follow the same path: if the wrapped widget exists and its text input has
 * listener arguments, they build a ScriptEvent sourced at that widget, attach the arguments and
 * append it to the queue returned by KeyframeCurve.getGameState. The widget is fixed at
 * construction, so all four callbacks act on the same one.
 */
package unnamed;

import java.awt.Component;

import net.runelite.rs.api.RSClient;

final class ListenerCallback implements Callback
{
	/**
	 * May be null, in which case every callback returns without queuing anything.
	 */
	final Widget2 widget;
	static final int ACTION_SAVE = 4;
	static final int ACTION_LOAD = 10;
	static int listenerCount;
	static final int ACTION_RESET = 4;

	@Override
	public void flushPending()
	{
		if (null != widget && widget.getTextInput(-536890792).listenerArgs != null)
		{
			ScriptEvent event = new ScriptEvent();
			event.setSourceNode(widget, -957913110);
			event.assignArgumentsChecked(widget.getTextInput(-536890792).listenerArgs, (byte) -37);
			KeyframeCurve.getGameState(-2010173665).addLast(event);
		}

	}

	@Override
	public void handleAction(int guard)
	{
		try
		{
			if (null != widget)
			{
				// The guard is checked only when the widget is non-null; any value other than
				// -1847242304 throws IllegalStateException, which the catch below rethrows
				// wrapped.
				if (guard != -1847242304)
				{
					throw new IllegalStateException();
				}
				if (widget.getTextInput(-536890792).listenerArgs != null)
				{
					ScriptEvent event = new ScriptEvent();
					event.setSourceNode(widget, -2140480069);
					event.assignArgumentsChecked(widget.getTextInput(-536890792).listenerArgs, (byte) -77);
					KeyframeCurve.getGameState(-2093469128).addLast(event);
				}
			}
		}
		catch (RuntimeException e)
		{
			// Rethrows any runtime failure wrapped with a tag string, so the exception shows which
			// method it came from.
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("en.az(").append(')').toString());
		}

	}

	@Override
	public void notifyAlt()
	{
		if (null != widget && widget.getTextInput(-536890792).listenerArgs != null)
		{
			ScriptEvent event = new ScriptEvent();
			event.setSourceNode(widget, -2076081304);
			event.assignArgumentsChecked(widget.getTextInput(-536890792).listenerArgs, (byte) 40);
			KeyframeCurve.getGameState(-1952142692).addLast(event);
		}

	}

	@Override
	public void notifyFinish()
	{
		if (null != widget && widget.getTextInput(-536890792).listenerArgs != null)
		{
			ScriptEvent event = new ScriptEvent();
			event.setSourceNode(widget, -1539407550);
			event.assignArgumentsChecked(widget.getTextInput(-536890792).listenerArgs, (byte) 47);
			KeyframeCurve.getGameState(-1982855387).addLast(event);
		}

	}

	public static int packBits(int value, int startBit, int endBit, int guard)
	{
		try
		{
			// ORs a run of one-bits from startBit to endBit into value and keeps the existing
			// bits. For example, value 0 with startBit 2 and endBit 4 gives a width of 3; if
			// getMask(3) is 0b111, the result is 0b11100, which is 28.
			int mask = BitMath.getMask(endBit - startBit + 1);
			return value | mask << startBit;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("en.an(").append(')').toString());
		}
	}

	static final void handleDisconnect(int reason, int guard)
	{
		// The forced disconnect runs first; only after that, when hideDisconnect is set and the
		// reason is 1, is the credentials prompt reopened on the shared client instance.
		client.copy$forceDisconnect(reason, 410458647);
		if (client.hideDisconnect && reason == 1)
		{
			((RSClient) UrlRequest.clientInstance).promptCredentials(true);
		}

	}

	public static void clearSoundCache(byte guard)
	{
		try
		{
			PlayerKit.kitCache.clear();
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("en.aw(").append(')').toString());
		}
	}

	ListenerCallback(Widget2 widget)
	{
		this.widget = widget;
	}

	static void attachInputListeners(Component component, byte guard)
	{
		try
		{
			// One shared InputHandler instance receives mouse, mouse-motion and focus events for
			// the component.
			component.addMouseListener(InputHandler.instance);
			component.addMouseMotionListener(InputHandler.instance);
			component.addFocusListener(InputHandler.instance);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("en.az(").append(')').toString());
		}
	}
}
