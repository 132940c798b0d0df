/*
 * Holds one 64 by 64 world map square with its region coordinates. A readHeader method fills the
 * plane, coordinate and id fields from a buffer. decodeBody, decodeHeader or decodeExtra then
 * checks the tile block's marker and region bytes against those fields, so the header is read
 * first, and reads every tile through decodeTileFlags. Equality and hashing use only regionX and
 * regionY. Static helpers for widget redraw and layout, quaternion pooling and address building
 * share the class.
 */
package unnamed;

import net.runelite.api.widgets.Widget;
import net.runelite.rs.api.RSWorldMapData_0;

public class WorldMapData extends AbstractMapSquare implements RSWorldMapData_0
{
	/**
	 * Layout: a marker byte checked against WorldMapIdentifier.FIRST, minPlane and planes as
	 * unsigned bytes, baseX, baseY, regionX and regionY as unsigned shorts, then groupId and
	 * fileId as ints; the reads must keep this order or each later field takes the wrong bytes.
	 * Each value is stored times a constant, and this reader's multipliers differ from
	 * readHeaderV2's.
	 */
	void readHeaderV1(Buffer buffer)
	{
		int magic = buffer.readUnsignedByte(-1392538379);

		if (WorldMapIdentifier.FIRST.id * 2117972110 != magic)
		{
			throw new IllegalStateException("");
		}
		else
		{
			this.minPlane = buffer.readUnsignedByte(-608254917) * -1378243287;
			this.planes = buffer.readUnsignedByte(-984743534) * 593432021;
			this.baseX = buffer.readUnsignedShort((byte)26) * -1456364911;
			this.baseY = buffer.readUnsignedShort((byte)122) * 709347857;
			this.regionX = buffer.readUnsignedShort((byte)45) * 369407008;
			this.regionY = buffer.readUnsignedShort((byte)41) * 1723099411;
			this.groupId = buffer.readInt(-1557249971) * 1580522125;
			this.fileId = buffer.readInt(2123502730) * 727753278;
		}
	}

	/**
	 * Same layout as readHeaderV1; a bad marker throws whatever guard is, and that or any other
	 * RuntimeException is rethrown wrapped by Cp1252Codec.wrapException.
	 */
	void readHeaderV2(Buffer buffer, int guard)
	{
		try
		{
			int magic = buffer.readUnsignedByte(-851923450);

			if (WorldMapIdentifier.FIRST.id * -1244405373 != magic)
			{
				if (guard >= -2132594590)
				{
					throw new IllegalStateException();
				}

				throw new IllegalStateException("");
			}

			this.minPlane = buffer.readUnsignedByte(-1074412776) * -1378243287;
			this.planes = buffer.readUnsignedByte(118987130) * -1048582135;
			this.baseX = buffer.readUnsignedShort((byte)81) * 127454131;
			this.baseY = buffer.readUnsignedShort((byte)20) * 709347857;
			this.regionX = buffer.readUnsignedShort((byte)49) * -346158139;
			this.regionY = buffer.readUnsignedShort((byte)46) * 1723099411;
			this.groupId = buffer.readInt(-983486443) * 1036142303;
			this.fileId = buffer.readInt(748554368) * 1859769355;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "ka.az(" + ')');
		}
	}

	/**
	 * Reads the tile block: fresh arrays, a marker byte equal to Flag.OFF's value, two region
	 * bytes equal to regionX and regionY, then 4096 tile records. Guard must be above 1, or a
	 * matching regionX throws before any tile is read; each failure comes back wrapped.
	 */
	@Override
	void decodeBody(Buffer buffer, byte guard)
	{
		try
		{
			// The plane count is clamped to at most 4 before any array is sized, so a header that
			// claims 6 planes allocates only 4 layers. Underlays always keep a single plane whatever
			// the count.
			this.planes = Math.min(this.planes * -93051335, 4) * -1048582135;
			// The arrays are replaced before the marker is checked, so a failed decode leaves
			// empty arrays, not the previous data.
			this.underlayIds = new short[1][64][64];
			this.overlayIds = new short[this.planes * -93051335][64][64];
			this.shapes = new byte[this.planes * -93051335][64][64];
			this.rotations = new byte[this.planes * -93051335][64][64];
			this.locations = new MapDecoration[this.planes * -93051335][64][64][];
			int magic = buffer.readUnsignedByte(-218616339);

			if (Flag.OFF.value * 393112575 != magic)
			{
				throw new IllegalStateException("");
			}

			int readRegionX = buffer.readUnsignedByte(-2002797911);
			int readRegionY = buffer.readUnsignedByte(274776218);

			if (readRegionX == 178731789 * this.regionX)
			{
				if (guard <= 1)
				{
					throw new IllegalStateException();
				}

				if (readRegionY == -104609509 * this.regionY)
				{
					// x is the outer loop, so the stream holds tiles column by column (x 0 for y 0
					// to 63, then x 1); swapping the loops would put records on the wrong tiles.
					for (int x = 0; x < 64; ++x)
					{
						if (guard <= 1)
						{
							throw new IllegalStateException();
						}

						for (int y = 0; y < 64; ++y)
						{
							if (guard <= 1)
							{
								throw new IllegalStateException();
							}

							this.decodeTileFlags(x, y, buffer, 731928430);
						}
					}

					return;
				}

				if (guard <= 1)
				{
					throw new IllegalStateException();
				}
			}

			throw new IllegalStateException("");
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "ka.ah(" + ')');
		}
	}

	/**
	 * Planes, base coordinates and ids are ignored, which keeps equals consistent with hashCode,
	 * built from the same two fields.
	 */
	@Override
	public boolean equals(Object other)
	{
		try
		{
			if (!(other instanceof WorldMapData))
			{
				return false;
			}
			else
			{
				WorldMapData data = (WorldMapData)other;
				return 178731789 * this.regionX == data.regionX * 178731789 && -104609509 * data.regionY == this.regionY * -104609509;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "ka.equals(" + ')');
		}
	}

	WorldMapData()
	{
	}

	/**
	 * The region test of equals without the exception wrapping.
	 */
	public boolean matchesRegion(Object other)
	{
		if (!(other instanceof WorldMapData))
		{
			return false;
		}
		else
		{
			WorldMapData data = (WorldMapData)other;
			return 178731789 * this.regionX == data.regionX * 178731789 && -104609509 * data.regionY == this.regionY * -104609509;
		}
	}

	/**
	 * The root is flagged only when the widget's drawCycle equals the current client.cycle; a null
	 * widget or one drawn earlier changes nothing. Guard 1 throws for a non-null widget.
	 */
	public static void markWidgetDirty(Widget2 widget, byte guard)
	{
		try
		{
			if (null != widget)
			{
				if (guard == 1)
				{
					throw new IllegalStateException();
				}

				if (175721625 * client.cycle == 1220370851 * widget.drawCycle)
				{
					if (guard == 1)
					{
						throw new IllegalStateException();
					}

					client.rootWidgetRedraw[widget.rootIndex * 1733297855] = true;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "ka.ml(" + ')');
		}
	}

	/**
	 * The steps of decodeBody without guard checks or wrapping: arrays replaced first, then marker
	 * and both region bytes must match or it throws.
	 */
	@Override
	void decodeHeader(Buffer buffer)
	{
		this.planes = Math.min(this.planes * -93051335, 4) * -1048582135;
		this.underlayIds = new short[1][64][64];
		this.overlayIds = new short[this.planes * -93051335][64][64];
		this.shapes = new byte[this.planes * -93051335][64][64];
		this.rotations = new byte[this.planes * -93051335][64][64];
		this.locations = new MapDecoration[this.planes * -93051335][64][64][];
		int magic = buffer.readUnsignedByte(-832891416);

		if (Flag.OFF.value * 393112575 != magic)
		{
			throw new IllegalStateException("");
		}
		else
		{
			int readRegionX = buffer.readUnsignedByte(-2099203366);
			int readRegionY = buffer.readUnsignedByte(324540717);

			if (readRegionX != 178731789 * this.regionX || readRegionY != this.regionY * -104609509)
			{
				throw new IllegalStateException("");
			}
			else
			{
				for (int x = 0; x < 64; ++x)
				{
					for (int y = 0; y < 64; ++y)
					{
						this.decodeTileFlags(x, y, buffer, 846636209);
					}
				}
			}
		}
	}

	/**
	 * Exactly the marker and field multipliers of readHeaderV2, but exceptions pass through
	 * unwrapped.
	 */
	void readHeaderV3(Buffer buffer)
	{
		int magic = buffer.readUnsignedByte(-1793243292);

		if (WorldMapIdentifier.FIRST.id * -1244405373 != magic)
		{
			throw new IllegalStateException("");
		}
		else
		{
			this.minPlane = buffer.readUnsignedByte(-833137060) * -1378243287;
			this.planes = buffer.readUnsignedByte(-1496907107) * -1048582135;
			this.baseX = buffer.readUnsignedShort((byte) - 34) * 127454131;
			this.baseY = buffer.readUnsignedShort((byte)15) * 709347857;
			this.regionX = buffer.readUnsignedShort((byte)3) * -346158139;
			this.regionY = buffer.readUnsignedShort((byte)24) * 1723099411;
			this.groupId = buffer.readInt(-1069323639) * 1036142303;
			this.fileId = buffer.readInt(-145464514) * 1859769355;
		}
	}

	/**
	 * Shares minPlane, planes, baseY and regionX multipliers with readHeaderV3; the marker, baseX,
	 * regionY, groupId and fileId multipliers differ.
	 */
	void readHeaderV4(Buffer buffer)
	{
		int magic = buffer.readUnsignedByte(-1846425969);

		if (WorldMapIdentifier.FIRST.id * 282093604 != magic)
		{
			throw new IllegalStateException("");
		}
		else
		{
			this.minPlane = buffer.readUnsignedByte(48827456) * -1378243287;
			this.planes = buffer.readUnsignedByte(82692392) * -1048582135;
			this.baseX = buffer.readUnsignedShort((byte)53) * -1991542379;
			this.baseY = buffer.readUnsignedShort((byte)116) * 709347857;
			this.regionX = buffer.readUnsignedShort((byte)82) * -346158139;
			this.regionY = buffer.readUnsignedShort((byte)102) * -183859445;
			this.groupId = buffer.readInt(-1597898122) * 998224992;
			this.fileId = buffer.readInt(-1723661760) * -269870189;
		}
	}

	/**
	 * regionX fills the low bits and regionY is shifted left by 8, the value hashCode returns:
	 * regionX 50 and regionY 60 give 50 | 15360 = 15410. The parts stay apart while regionX is
	 * below 256.
	 */
	public int getPackedCoords()
	{
		return this.regionX * 178731789 | this.regionY * -104609509 << 8;
	}

	/**
	 * Same packing as getPackedCoords.
	 */
	public int getPackedCoordsB()
	{
		return this.regionX * 178731789 | this.regionY * -104609509 << 8;
	}

	public int getPackedCoordsC()
	{
		return this.regionX * 178731789 | this.regionY * -104609509 << 8;
	}

	/**
	 * The pool is a stack guarded by a lock on Quaternion.pool. At count zero a new Quaternion is
	 * made, needing guard below 1; otherwise the count is lowered by one first, then that entry is
	 * reset and returned, so a count of 3 hands out index 2.
	 */
	public static Quaternion obtainFromPool(byte guard)
	{
		try
		{
			synchronized (Quaternion.pool)
			{
				if (1100536913 * PoolState.quaternionCount == 0)
				{
					if (guard >= 1)
					{
						throw new IllegalStateException();
					}
					else
					{
						return new Quaternion();
					}
				}
				else
				{
					Quaternion.pool[(PoolState.quaternionCount -= -1700401999) * 1100536913].reset(2049750226);
					return Quaternion.pool[PoolState.quaternionCount * 1100536913];
				}
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "ka.ah(" + ')');
		}
	}

	/**
	 * Modes 1, 2, 4 and 5 and up read the widget's width or height, so size it before positioning
	 * it.
	 */
	static void layoutWidget(Widget2 widget, int parentWidth, int parentHeight, int guard)
	{
		// X modes: 0 uses originalX, 1 centres and adds it, 2 measures it from the right edge, 3
		// treats it as a fraction of parentWidth in 1/16384 units, 4 centres and adds that
		// fraction, any other measures the fraction from the right. With parentWidth 512 and width
		// 100, mode 1 with originalX 10 gives 10 + 206 = 216; mode 3 with originalX 8192 gives
		// 8192*512 >> 14 = 256.
		if (((Widget) widget).getXPositionMode() == 0)
		{
			((Widget) widget).setRelativeX(((Widget) widget).getOriginalX());
			((Widget) widget).setForcedX();
		}
		else if (((Widget) widget).getXPositionMode() == 1)
		{
			((Widget) widget).setRelativeX(((Widget) widget).getOriginalX() + (parentWidth - ((Widget) widget).getWidth()) / 2);
			((Widget) widget).setForcedX();
		}
		else if (((Widget) widget).getXPositionMode() == 2)
		{
			((Widget) widget).setRelativeX(parentWidth - ((Widget) widget).getWidth() - ((Widget) widget).getOriginalX());
			((Widget) widget).setForcedX();
		}
		else if (((Widget) widget).getXPositionMode() == 3)
		{
			((Widget) widget).setRelativeX(((Widget) widget).getOriginalX() * parentWidth >> 14);
			((Widget) widget).setForcedX();
		}
		else if (((Widget) widget).getXPositionMode() == 4)
		{
			((Widget) widget).setRelativeX((((Widget) widget).getOriginalX() * parentWidth >> 14) + (parentWidth - ((Widget) widget).getWidth()) / 2);
			((Widget) widget).setForcedX();
		}
		else
		{
			((Widget) widget).setRelativeX(parentWidth - ((Widget) widget).getWidth() - (((Widget) widget).getOriginalX() * parentWidth >> 14));
			((Widget) widget).setForcedX();
		}

		// The same six modes with originalY, parentHeight and height; halving truncates, so
		// parentHeight 101 and height 50 centre at 25 plus the offset.
		if (((Widget) widget).getYPositionMode() == 0)
		{
			((Widget) widget).setRelativeY(((Widget) widget).getOriginalY());
			((Widget) widget).setForcedY();
		}
		else if (((Widget) widget).getYPositionMode() == 1)
		{
			((Widget) widget).setRelativeY((parentHeight - ((Widget) widget).getHeight()) / 2 + ((Widget) widget).getOriginalY());
			((Widget) widget).setForcedY();
		}
		else if (((Widget) widget).getYPositionMode() == 2)
		{
			((Widget) widget).setRelativeY(parentHeight - ((Widget) widget).getHeight() - ((Widget) widget).getOriginalY());
			((Widget) widget).setForcedY();
		}
		else if (((Widget) widget).getYPositionMode() == 3)
		{
			((Widget) widget).setRelativeY(parentHeight * ((Widget) widget).getOriginalY() >> 14);
			((Widget) widget).setForcedY();
		}
		else if (((Widget) widget).getYPositionMode() == 4)
		{
			((Widget) widget).setRelativeY((parentHeight - ((Widget) widget).getHeight()) / 2 + (parentHeight * ((Widget) widget).getOriginalY() >> 14));
			((Widget) widget).setForcedY();
		}
		else
		{
			((Widget) widget).setRelativeY(parentHeight - ((Widget) widget).getHeight() - (parentHeight * ((Widget) widget).getOriginalY() >> 14));
			((Widget) widget).setForcedY();
		}
	}

	/**
	 * Identical to decodeHeader.
	 */
	@Override
	void decodeExtra(Buffer buffer)
	{
		this.planes = Math.min(this.planes * -93051335, 4) * -1048582135;
		this.underlayIds = new short[1][64][64];
		this.overlayIds = new short[this.planes * -93051335][64][64];
		this.shapes = new byte[this.planes * -93051335][64][64];
		this.rotations = new byte[this.planes * -93051335][64][64];
		this.locations = new MapDecoration[this.planes * -93051335][64][64][];
		int magic = buffer.readUnsignedByte(-1672662989);

		if (Flag.OFF.value * 393112575 != magic)
		{
			throw new IllegalStateException("");
		}
		else
		{
			int readRegionX = buffer.readUnsignedByte(58230880);
			int readRegionY = buffer.readUnsignedByte(-1971307849);

			if (readRegionX == 178731789 * this.regionX && readRegionY == this.regionY * -104609509)
			{
				for (int x = 0; x < 64; ++x)
				{
					for (int y = 0; y < 64; ++y)
					{
						this.decodeTileFlags(x, y, buffer, -949272039);
					}
				}
			}
			else
			{
				throw new IllegalStateException("");
			}
		}
	}

	@Override
	public int hashCode()
	{
		try
		{
			return this.regionX * 178731789 | this.regionY * -104609509 << 8;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "ka.hashCode(" + ')');
		}
	}

	/**
	 * Scheme from secure; host gets a suffix for build types 1, 2, 3 and 5, becomes "local" for 4,
	 * else stays; then a dot and the fixed domain, /l= language id, /a= affiliate id, /p= only
	 * when ViewportCulling.statusText is set, and a final slash. Guard must be above 6, or secure,
	 * build types 1, 3, 4 and 5 and a set statusText throw.
	 */
	static String buildUrl(String host, boolean secure, byte guard)
	{
		try
		{
			String scheme;

			if (secure)
			{
				if (guard <= 6)
				{
					throw new IllegalStateException();
				}

				scheme = "https://";
			}
			else
			{
				scheme = "http://";
			}

			String schemePrefix = scheme;

			if (1 == -716065063 * client.buildType)
			{
				if (guard <= 6)
				{
					throw new IllegalStateException();
				}

				host = host + "-wtrc";
			}
			else if (client.buildType * -716065063 == 2)
			{
				host = host + "-wtqa";
			}
			else if (3 == client.buildType * -716065063)
			{
				if (guard <= 6)
				{
					throw new IllegalStateException();
				}

				host = host + "-wtwip";
			}
			else if (-716065063 * client.buildType == 5)
			{
				if (guard <= 6)
				{
					throw new IllegalStateException();
				}

				host = host + "-wti";
			}
			else if (-716065063 * client.buildType == 4)
			{
				if (guard <= 6)
				{
					throw new IllegalStateException();
				}

				host = "local";
			}

			String pathSuffix = "";

			if (ViewportCulling.statusText != null)
			{
				if (guard <= 6)
				{
					throw new IllegalStateException();
				}

				pathSuffix = "/p=" + ViewportCulling.statusText;
			}

			return schemePrefix + host + "." + "game.example" + "/l=" + CameraZoom.languageId + "/a=" + 1246521045 * WorldMapChunkSection.affiliateId + pathSuffix + "/";
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "ka.on(" + ')');
		}
	}
}
