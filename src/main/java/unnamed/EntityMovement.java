/*
 * Recomputes a widget's width and height from its alignment modes, the parent's width and height
 * and its aspect ratio, then updates what depends on the size. A widget with content type 1337
 * becomes the client's viewport widget, and a type-12 widget's text input gets the new width as
 * its maximum. When asked, an onResize script event is queued if the size changed. flushCache
 * empties the script interpreter cache, and both methods rethrow runtime exceptions through
 * Cp1252Codec.wrapException.
 */
package unnamed;

public class EntityMovement {
	/**
	 * Always throws an Error, so no instance can be made and the class offers only static members.
	 */
	EntityMovement() throws Throwable {
		throw new Error();
	}

	static final int WALK_SPEED = 100;
	static final int RUN_SPEED = 104;
	static final int TURN_SPEED = 128;
	static final int JUMP_SPEED = 64;
	static final int CLIMB_SPEED = 100;
	static final int SWIM_SPEED = 4;
	static final int MAX_VALUE = Integer.MAX_VALUE;
	static UrlRequester sharedEffects;
	static final byte FACING_MASK = 126;
	public static final int SOUND_RADIUS = 9;

	/**
	 * prevX and prevY are the width and height the alignment modes resolve against, and
	 * causesChange enables the resize event; a check at or above 802480941 makes the method throw
	 * or return partway.
	 */
	static void updateEntityPosition(Widget2 widget, int prevX, int prevY, boolean causesChange, int check) {
		try {
			// The sizes before the update, compared at the end to decide whether anything changed.
			final int oldX = 1338661573 * widget.width;
			final int oldY = -209931135 * widget.height;
			if (0 == widget.widthAlignment * 404636535) {
				if(check >= 802480941) {
					throw new IllegalStateException();
				}
				widget.width = 167186667 * widget.rawWidth;
			} else if (1 == widget.widthAlignment * 404636535) {
				if(check >= 802480941) {
					return;
				}
				// Mode 1 fills the parent minus the raw width, so prevX 765 with a raw width of 15
				// gives 750.
				widget.width = (prevX - widget.rawWidth * 1702929111) * 2000294925;
			} else if (2 == widget.widthAlignment * 404636535) {
				if(check >= 802480941) {
					return;
				}
				// Mode 2 scales the parent by raw/16384, so prevX 800 with a raw width of 8192
				// gives 400.
				widget.width = 2000294925 * (prevX * (widget.rawWidth * 1702929111) >> 14);
			}

			if (461200417 * widget.heightAlignment == 0) {
				if(check >= 802480941) {
					throw new IllegalStateException();
				}
				widget.height = widget.rawHeight * 1377817689;
			} else if (1 == 461200417 * widget.heightAlignment) {
				if(check >= 802480941) {
					return;
				}
				widget.height = (prevY - 427070681 * widget.rawHeight) * -660108415;
			} else if (2 == widget.heightAlignment * 461200417) {
				if(check >= 802480941) {
					throw new IllegalStateException();
				}
				widget.height = -660108415 * (prevY * (427070681 * widget.rawHeight) >> 14);
			}

			// Mode 4 runs after the mode 0–2 pass of both axes, so width comes from the updated
			// height times aspectWidth/aspectHeight; height 300 with aspect 4:3 gives 400.
			if (4 == widget.widthAlignment * 404636535) {
				if(check >= 802480941) {
					throw new IllegalStateException();
				}
				widget.width = 2000294925 * (-209931135 * widget.height * (634501139 * widget.aspectWidth) / (-554895785 * widget.aspectHeight));
			}

			if (4 == 461200417 * widget.heightAlignment) {
				if(check >= 802480941) {
					throw new IllegalStateException();
				}
				widget.height = -660108415 * ((widget.width * 1338661573) * (-554895785 * widget.aspectHeight) / (widget.aspectWidth * 634501139));
			}

			if (widget.contentType * -753412249 == 1337) {
				if(check >= 802480941) {
					throw new IllegalStateException();
				}
				client.viewportWidget = widget;
			}

			if (12 == widget.type * 569638281) {
				if(check >= 802480941) {
					throw new IllegalStateException();
				}
				widget.getTextInput(-2040352706).buffer.setMaxWidth(widget.width * 1338661573, 1248509963);
			}

			// Queue a listener event when the bounds changed.
			if (causesChange) {
				if(check >= 802480941) {
					return;
				}
				// The event goes on the client's script queue instead of running here.
				if (widget.onResize != null) {
					// Don't notify if unchanged.
					if (widget.width * 1338661573 == oldX) {
						if(check >= 802480941) {
							throw new IllegalStateException();
						}
						if (widget.height * -209931135 == oldY) {
							return;
						}
						if(check >= 802480941) {
							throw new IllegalStateException();
						}
					}

					// The event carries the widget as its source and the widget's onResize
					// arguments.
					ScriptEvent event = new ScriptEvent();
					event.sourceNode = widget;
					event.arguments = widget.onResize;
					client.scriptEvents.addLast(event);
				}
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "dy.mo(" + ')');
		}
	}

	public static void flushCache(byte mode) {
		try {
			ScriptInterpreter.cache.clear();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "dy.az(" + ')');
		}
	}
}
