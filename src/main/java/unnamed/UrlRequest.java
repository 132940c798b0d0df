/*
 * Pairs a URL with a volatile payload and stamp. Callers compare stamp against the static
 * baseStamp to learn whether the request has left its starting state, and then read payload.
 * isStampMismatch, hasChanged and hasStampChanged all compare the same two scaled values, so they
 * always agree. The many byte-array getters all return the same payload field. Unrelated static
 * helpers run scripts, format numbers and turn a minimap click into a walk packet.
 */
package unnamed;

import java.net.URL;

import net.runelite.rs.api.RSUrlRequest;

public class UrlRequest implements RSUrlRequest
{
	public static client clientInstance;

	public static Archive sharedHandler;
	volatile byte[] payload;
	public static final int STATE_READY = 1;
	static final int STATE_WAITING = 2;
	static final int STATE_DONE = 3;
	static final int STATE_ACTIVE = 14;
	static int flagSeed = 1626425218;
	final URL url;
	/**
	 * Set from baseStamp in the constructor; both fields are read through multipliers when
	 * compared.
	 */
	volatile int stamp;
	static int baseStamp = -1980675007;

	static void runScript(ScriptEvent event, ScriptContext context, int arg1, int arg2, int guard)
	{
		client.copy$runScriptLogic(event, context, arg1, arg2, -815822149);
	}

	public boolean isStampMismatch(byte guard)
	{
		try
		{
			if (-872465345 * baseStamp != -1353508695 * stamp)
			{
				// A guard other than -1 throws, but only when the stamps differ.
				if (guard != -1)
				{
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("el.az(").append(')').toString());
		}
	}

	UrlRequest(URL url)
	{
		stamp = 779269799 * baseStamp;
		this.url = url;
	}

	public static String toRadixString(int value, boolean formatted, int guard)
	{
		try
		{
			// Only formatted, non-negative values go to TotalQuantityComparator's radix-10
			// formatter. Negative or unformatted values use Integer.toString, so a formatted -5
			// still returns "-5".
			if (formatted)
			{
				if (guard == 992398330)
				{
					throw new IllegalStateException();
				}
				if (value >= 0)
				{
					return TotalQuantityComparator.toRadixString(value, 10, formatted, -658556358);
				}
				if (guard == 992398330)
				{
					throw new IllegalStateException();
				}
			}
			return Integer.toString(value);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("el.an(").append(')').toString());
		}
	}

	public byte[] getPayload(int guard)
	{
		try
		{
			return payload;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("el.ah(").append(')').toString());
		}
	}

	/**
	 * True once the stamp holds a status: like isStampMismatch and hasStampChanged.
	 */
	public boolean hasChanged()
	{
		return -872465345 * baseStamp != -1353508695 * stamp;
	}

	public byte[] getBody()
	{
		return payload;
	}

	public byte[] getData()
	{
		return payload;
	}

	public byte[] getResponse()
	{
		return payload;
	}

	public byte[] getContent()
	{
		return payload;
	}

	public String getUrlString()
	{
		return url.toString();
	}

	public boolean hasStampChanged()
	{
		return baseStamp * -872465345 != -1353508695 * stamp;
	}

	static final void handleMinimapClick(Widget2 widget, int widgetX, int widgetY, int guard)
	{
		try
		{
			// Clicks are handled only while minimapState reads 0 or 3.
			if (0 != 2073268087 * client.minimapState)
			{
				if (guard <= 65072168)
				{
					throw new IllegalStateException();
				}
				if (client.minimapState * 2073268087 != 3)
				{
					return;
				}
			}
			// Nothing happens while a menu is open. Otherwise the click needs button 1, or button
			// 4 when middleMouseCamera is off.
			if (!client.isMenuOpen)
			{
				if (guard <= 65072168)
				{
					throw new IllegalStateException();
				}
				if (1 != 587975755 * InputHandler.lastButton)
				{
					if (guard <= 65072168)
					{
						throw new IllegalStateException();
					}
					if (PlayerState.middleMouseCamera || 587975755 * InputHandler.lastButton != 4)
					{
						return;
					}
				}
				// Without a sprite mask there is no clickable minimap shape, so no packet is sent.
				SpriteMask mask = widget.getSprite(EntryTable.sharedCache, true, (byte) -109);
				if (mask == null)
				{
					if (guard <= 65072168)
					{
						throw new IllegalStateException();
					}
					return;
				}
				int clickX = -490779059 * InputHandler.lastPressedX - widgetX;
				int clickY = InputHandler.lastPressedY * 859258345 - widgetY;
				// Only clicks inside the mask shape count, and the offsets are measured from the
				// sprite centre.
				if (mask.contains(clickX, clickY))
				{
					if (guard <= 65072168)
					{
						throw new IllegalStateException();
					}
					int offsetX = clickX - 1227224767 * mask.width / 2;
					int offsetY = clickY - -1511040213 * mask.height / 2;
					// rotate the click offset by the camera yaw
					int angle = -1007554421 * client.cameraYawTarget & 0x7ff;
					// Both tables are indexed by the yaw masked to 0–2047. The products are
					// fixed-point values that >> 11 divides by 2048 before they are added to the
					// position.
					int sin = Rasterizer3DHelper.sinTable[angle];
					int cos = Rasterizer3DHelper.cosTable[angle];
					int rotatedX = sin * offsetY + cos * offsetX >> 11;
					int rotatedY = cos * offsetY - offsetX * sin >> 11;
					// The rotated offset is added to the local position, and >> 7 divides the sum
					// by 128 to get the destination.
					int destX = 1862821053 * SpriteType.decoderCache.x + rotatedX >> 7;
					int destY = SpriteType.decoderCache.y * 985421299 - rotatedY >> 7;
					OutgoingPacket packet = OutgoingPacket.create(PacketType2.WALK_MINIMAP, client.packetWriter.cipher);
					// The order and width of each write, including the writeShortAlt variant for
					// y, fix the packet layout; reordering them changes the bytes sent.
					packet.buffer.writeByte(18, -1800519751);
					packet.buffer.writeShort(OwnWorldOfferComparator.regionBaseX * 1754165711 + destX, -1119940173);
					PacketBuffer buffer = packet.buffer;
					// The move mode is 0 without key 82, 1 with key 82 alone, and 2 with keys 82
					// and 81 held together.
					int moveMode;
					if (client.keyHandler.isKeyDown(82, (short) 16384))
					{
						if (client.keyHandler.isKeyDown(81, (short) 16384))
						{
							if (guard <= 65072168)
							{
								return;
							}
							moveMode = 2;
						}
						else
						{
							moveMode = 1;
						}
					}
					else
					{
						moveMode = 0;
					}
					buffer.writeByte(moveMode, -1800519751);
					packet.buffer.writeShortAlt(-181082999 * MinimapOffsets.baseY + destY, -911083020);
					packet.buffer.writeByte(offsetX, -1800519751);
					packet.buffer.writeByte(offsetY, -1800519751);
					packet.buffer.writeShort(-1007554421 * client.cameraYawTarget, 1688547777);
					packet.buffer.writeByte(57, -1800519751);
					packet.buffer.writeByte(0, -1800519751);
					packet.buffer.writeByte(0, -1800519751);
					packet.buffer.writeByte(89, -1800519751);
					packet.buffer.writeShort(SpriteType.decoderCache.x * 1862821053, 447967344);
					packet.buffer.writeShort(985421299 * SpriteType.decoderCache.y, 631178109);
					packet.buffer.writeByte(63, -1800519751);
					client.packetWriter.addPacket(packet, 514230530);
					// The destination is also stored on the client, scaled by its field
					// multipliers.
					client.destinationX = 1143305327 * destX;
					client.destinationY = -624656569 * destY;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("el.in(").append(')').toString());
		}
	}

	public String getUrlStringAlt(byte guard)
	{
		try
		{
			return url.toString();
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("el.af(").append(')').toString());
		}
	}

	public byte[] getBytes()
	{
		return payload;
	}
}
