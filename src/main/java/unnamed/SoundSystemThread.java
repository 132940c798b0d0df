/*
 * Drives up to two PcmPlayer slots and supplies static helpers for volume values and widget
 * checks. run, flushTracks and drainTracks each walk both slots and call tickIfNotLowCpu on each
 * non-null player, catching any Exception and passing it to ErrorLogger. A failure therefore skips
 * the remaining player for that pass without reaching the caller. The static helpers take a guard
 * argument and throw IllegalStateException when it falls on the rejected side of a check; other
 * runtime failures are rethrown through Cp1252Codec.wrapException.
 */
package unnamed;

import net.runelite.rs.api.RSSoundSystem;

public class SoundSystemThread implements Runnable, RSSoundSystem
{
	static final int ONE = 1;
	static final int THIRTY_THREE = 33;

	/**
	 * volatile covers the array reference only, not writes to its two elements; each method reads
	 * a slot once into a local before the null check.
	 */
	public volatile PcmPlayer[] tracks = new PcmPlayer[2];

	public void flushTracks()
	{
		try
		{
			for (int i = 0; i < 2; ++i)
			{
				PcmPlayer player = this.tracks[i];
				if (player != null)
				{
					player.tickIfNotLowCpu((byte) -60);
				}
			}
		}
		catch (Exception e)
		{
			ErrorLogger.log(null, e, 1144916379);
		}
	}

	@Override
	public void run()
	{
		// The inner catch already takes every Exception from the tick loop, so the outer catch
		// only wraps a RuntimeException thrown by ErrorLogger.log itself.
		try
		{
			try
			{
				for (int i = 0; i < 2; ++i)
				{
					PcmPlayer player = this.tracks[i];
					if (player != null)
					{
						player.tickIfNotLowCpu((byte) -19);
					}
				}
			}
			catch (Exception e)
			{
				ErrorLogger.log(null, e, -688338520);
			}

		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "bt.run(" + ')');
		}
	}

	/**
	 * Scale -2 returns a fixed value and -1 returns base clamped to 2..126. Otherwise the low 7
	 * bits of scale pick a fraction n/128 of base, clamped to 2..126 and added to scale's bits 7
	 * to 15. Example: scale 448 and base 100 give 100 * 64 / 128 = 50 plus 448 & 65408 = 384, so
	 * 434.
	 */
	static final int computeVolume(int scale, int base, int guard)
	{
		try
		{
			if (scale == -2)
			{
				return 12345678;
			}
			else if (-1 == scale)
			{
				if (-1240103721 != guard)
				{
					throw new IllegalStateException();
				}
				else
				{
					if (base < 2)
					{
						if (guard != -1240103721)
						{
							throw new IllegalStateException();
						}

						base = 2;
					}
					else if (base > 126)
					{
						base = 126;
					}

					return base;
				}
			}
			else
			{
				int volume = base * (scale & 127) / 128;
				if (volume < 2)
				{
					if (guard != -1240103721)
					{
						throw new IllegalStateException();
					}

					volume = 2;
				}
				else if (volume > 126)
				{
					if (-1240103721 != guard)
					{
						throw new IllegalStateException();
					}

					volume = 126;
				}

				return (scale & 65408) + volume;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "bt.ay(" + ')');
		}
	}

	public void drainTracks()
	{
		try
		{
			for (int i = 0; i < 2; ++i)
			{
				PcmPlayer player = this.tracks[i];
				if (player != null)
				{
					player.tickIfNotLowCpu((byte) -75);
				}
			}
		}
		catch (Exception e)
		{
			ErrorLogger.log(null, e, 182455927);
		}
	}

	/**
	 * Returns the action text at index when the widget's flag bit (1 + index) is set or it has an
	 * opListener, and its actions array holds a non-blank string at that index; otherwise returns
	 * null. A guard that is not negative throws IllegalStateException on these paths.
	 */
	static String getStringParam(Widget2 widget, int index, byte guard)
	{
		try
		{
			// Shift binds looser than +, so this tests bit 1 + index: index 0 checks bit 1, index
			// 2 checks bit 3.
			if ((WidgetFlags.getFlags(widget, (byte) 39) >> 1 + index & 1) == 0)
			{
				if (guard >= 0)
				{
					throw new IllegalStateException();
				}

				if (null == widget.opListener)
				{
					if (guard >= 0)
					{
						throw new IllegalStateException();
					}

					return null;
				}
			}

			if (widget.actions != null)
			{
				if (guard >= 0)
				{
					throw new IllegalStateException();
				}

				if (widget.actions.length > index && null != widget.actions[index])
				{
					if (guard >= 0)
					{
						throw new IllegalStateException();
					}

					// An entry of only whitespace counts as no action; otherwise the untrimmed
					// string is returned.
					if (widget.actions[index].trim().length() != 0)
					{
						return widget.actions[index];
					}
				}
			}

			return null;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "bt.nu(" + ')');
		}
	}

	/**
	 * Returns true only if every condition passes; a null conditionTypes array gives false, an
	 * empty one gives true. Type 2 needs value < expected, type 3 needs value > expected, type 4
	 * needs value != expected, and any other type needs equality. Example: type 3 with expected 5
	 * fails for value 5 and passes for 6.
	 */
	static final boolean checkConditions(Widget2 widget, byte guard)
	{
		try
		{
			if (null == widget.conditionTypes)
			{
				return false;
			}
			else
			{
				for (int i = 0; i < widget.conditionTypes.length; ++i)
				{
					int value = ScriptBlock.computeValue(widget, i, -1220326076);
					// conditionValues is indexed in step with conditionTypes, so it needs at least
					// as many entries.
					int expected = widget.conditionValues[i];
					if (2 == widget.conditionTypes[i])
					{
						if (value >= expected)
						{
							if (guard >= 1)
							{
								throw new IllegalStateException();
							}

							return false;
						}
					}
					else if (3 == widget.conditionTypes[i])
					{
						if (guard >= 1)
						{
							throw new IllegalStateException();
						}

						if (value <= expected)
						{
							return false;
						}
					}
					else if (widget.conditionTypes[i] == 4)
					{
						if (guard >= 1)
						{
							throw new IllegalStateException();
						}

						if (value == expected)
						{
							if (guard >= 1)
							{
								throw new IllegalStateException();
							}

							return false;
						}
					}
					else if (expected != value)
					{
						if (guard >= 1)
						{
							throw new IllegalStateException();
						}

						return false;
					}
				}

				return true;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "bt.mm(" + ')');
		}
	}
}
