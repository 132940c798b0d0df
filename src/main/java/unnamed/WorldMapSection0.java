/*
 * Describes one section of a world map that links two boxes of tiles. One of four read methods
 * fills fourteen fields from a Buffer in a fixed order and then calls onLoaded. The containsTile
 * family tests a plane and tile against a plane range and a first box. toLocalPair and the
 * toOffsets methods shift a tile inside that box into the second box. isInRegion tests the second
 * box, and the toCoord methods shift a tile back into a WorldCoord on the section's first plane.
 * applyBounds and clampBounds widen a WorldMapArea's region extents to cover this section.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSection0;

public class WorldMapSection0 implements WorldMapSectionApi , RSWorldMapSection0 {
  /**
   * minX and width give the plane range: a plane is accepted when minX <= plane < minX + width.
   * While width reads zero every plane is rejected.
   */
  int minX;
  int width;
  int baseX;
  int sizeY;
  int maxX;
  int baseY;
  int offsetX;
  int minY;
  int offsetY;
  int maxY;
  int minZ;
  int offsetZ;
  int baseZ;
  int maxZ;
  /**
   * EMPTY and ZONE_SIZE are constants of the class and are not read by any method in it.
   */
  public static final String EMPTY = "";
  public static final int ZONE_SIZE = 22;

  @Override
  public boolean isTileInside(int plane, int x, int y) {
    // Gives the same six tests as containsTile, with no opaque guard. Each box edge is a region
    // index shifted left by 6 plus a chunk index shifted left by 3, and the upper edges add 7 so
    // the last chunk's eight tiles are included. For example, with baseX reading 50, offsetX 2 and
    // maxX 3, x is accepted from 3216 through 3231.
    return plane < this.minX * -460217413 ? false : (plane >= this.minX * -460217413 + this.width * -1822190497 ? false : (x < (this.offsetX * -748324835 << 3) + (this.baseX * 1271040555 << 6) ? false : (x > (this.maxX * 2106037831 << 3) + (this.baseX * 1271040555 << 6) + 7 ? false : (y < (this.offsetY * -851847639 << 6) + (this.minY * 1065060381 << 3) ? false : y <= (this.offsetY * -851847639 << 6) + (this.maxY * 1336518611 << 3) + 7))));
  }

  @Override
  public void applyBounds(WorldMapArea area, int opaque) {
    try {
      // Lowers regionLowX to this section's region x when the area's value is larger. The
      // following blocks likewise raise regionHighX and then adjust regionLowY and regionHighY
      // using baseY.
      if(area.regionLowX * -662263473 > this.baseZ * 1760661357) {
        // With any opaque other than this value, the method returns at the first bound that would
        // change, leaving it and every later bound as they were. The regionHighY step has no such
        // check.
        if(opaque != -16711936) {
          return;
        }

        area.regionLowX = this.baseZ * -1491774333;
      }

      if(area.regionHighX * -133587621 < this.baseZ * 1760661357) {
        if(opaque != -16711936) {
          return;
        }

        area.regionHighX = this.baseZ * 1365227735;
      }

      if(area.regionLowY * 996897801 > this.baseY * -1186696643) {
        if(opaque != -16711936) {
          return;
        }

        area.regionLowY = this.baseY * -1739660907;
      }

      if(area.regionHighY * -1365352597 < this.baseY * -1186696643) {
        area.regionHighY = this.baseY * 1854252791;
      }

    } catch (RuntimeException e) {
      throw Cp1252Codec.wrapException(e, "kt.az(" + ')');
    }
  }

  @Override
  public boolean containsTile(int plane, int x, int y, int opaque) {
    try {
      // A plane below minX returns false before the opaque guard is reached. Every other path
      // throws when opaque is at or above the bound, and each caller in this class passes a
      // smaller value.
      if(plane < this.minX * -460217413) {
        return false;
      } else if(plane >= this.minX * -460217413 + this.width * -1822190497) {
        if(opaque >= 1462011007) {
          throw new IllegalStateException();
        }

        return false;
      } else if(x < (this.offsetX * -748324835 << 3) + (this.baseX * 1271040555 << 6)) {
        if(opaque >= 1462011007) {
          throw new IllegalStateException();
        }

        return false;
      } else if(x > (this.maxX * 2106037831 << 3) + (this.baseX * 1271040555 << 6) + 7) {
        if(opaque >= 1462011007) {
          throw new IllegalStateException();
        }

        return false;
      } else if(y < (this.offsetY * -851847639 << 6) + (this.minY * 1065060381 << 3)) {
        if(opaque >= 1462011007) {
          throw new IllegalStateException();
        }

        return false;
      } else if(y > (this.offsetY * -851847639 << 6) + (this.maxY * 1336518611 << 3) + 7) {
        if(opaque >= 1462011007) {
          throw new IllegalStateException();
        }

        return false;
      } else {
        if(opaque >= 1462011007) {
          throw new IllegalStateException();
        }

        return true;
      }
    } catch (RuntimeException e) {
      throw Cp1252Codec.wrapException(e, "kt.ah(" + ')');
    }
  }

  @Override
  public boolean isInRegion(int x, int y, int opaque) {
    try {
      // Tests the second box: x runs over chunks minZ through sizeY of region baseZ, and y over
      // chunks offsetZ through maxZ of region baseY, with both upper edges inclusive. The plane is
      // not checked here.
      if(x >= (this.minZ * 1700842473 << 3) + (this.baseZ * 1760661357 << 6)) {
        // Throws only when opaque equals this value; the callers in this class pass other values.
        if(opaque == -944478149) {
          throw new IllegalStateException();
        }

        if(x <= (this.baseZ * 1760661357 << 6) + (this.sizeY * -1135007501 << 3) + 7) {
          if(opaque == -944478149) {
            throw new IllegalStateException();
          }

          if(y >= (this.baseY * -1186696643 << 6) + (this.offsetZ * -136321497 << 3)) {
            if(opaque == -944478149) {
              throw new IllegalStateException();
            }

            if(y <= (this.baseY * -1186696643 << 6) + (this.maxZ * -342787319 << 3) + 7) {
              return true;
            }
          }
        }
      }

      return false;
    } catch (RuntimeException e) {
      throw Cp1252Codec.wrapException(e, "kt.af(" + ')');
    }
  }

  @Override
  public void readFrom(Buffer buffer, int ignored) {
    try {
      // The wire order is two shorts, then four groups of one unsigned byte followed by two
      // shorts. Swapping any two reads shifts every later field onto the wrong bytes.
      this.minX = buffer.readShort(139592607) * -198727309;
      this.width = buffer.readShort(139325789) * 1825556383;
      this.baseX = buffer.readUnsignedByte((byte) 104) * 263185539;
      this.offsetX = buffer.readShort(-2049000313) * 1525746229;
      this.maxX = buffer.readShort(-1411752227) * -1808845961;
      this.offsetY = buffer.readUnsignedByte((byte) 115) * -1257232871;
      this.minY = buffer.readShort(-1048076386) * 1872460341;
      this.maxY = buffer.readShort(-1387975848) * 1774864475;
      this.baseZ = buffer.readUnsignedByte((byte) 118) * -1621634459;
      this.minZ = buffer.readShort(-374041394) * -1064649639;
      this.sizeY = buffer.readShort(-1005337428) * -1297993669;
      this.baseY = buffer.readUnsignedByte((byte) -47) * 812397845;
      this.offsetZ = buffer.readShort(273846737) * 255142295;
      this.maxZ = buffer.readShort(-2013465366) * -520715463;
      // onLoaded runs after all fields are set; its body is empty.
      this.onLoaded(924060716);

    } catch (RuntimeException e) {
      throw Cp1252Codec.wrapException(e, "kt.ao(" + ')');
    }
  }

  @Override
  public int[] toOffsetsB(int plane, int x, int y) {
    // Tiles outside the first box or plane range give null; callers must handle it.
    if(!this.containsTile(plane, x, y, -1662985142)) {
      return null;
    } else {
      // The result is a two-element array, x then y, laid out as in toLocalPair.
      int[] offsets = new int[]{x + (this.baseZ * 1013177152 - -257783104 * this.baseX) + (this.minZ * 721837896 - -1691631384 * this.offsetX), 1360826176 * this.baseY - this.offsetY * 1316325952 + y + (-1090571976 * this.offsetZ - this.minY * -69451544)};
      return offsets;
    }
  }

  /**
   * reset, prepare and release have empty bodies and change no field.
   */
  void reset() {
  }

  /**
   * The try block is empty, so this call never throws.
   */
  void onLoaded(int ignored) {
    try {
    } catch (RuntimeException e) {
      throw Cp1252Codec.wrapException(e, "kt.ab(" + ')');
    }
  }

  @Override
  public boolean isTileInRange(int plane, int x, int y) {
    // Applies the same bound expressions as isTileInside.
    return plane < this.minX * -460217413 ? false : (plane >= this.minX * -460217413 + this.width * -1822190497 ? false : (x < (this.offsetX * -748324835 << 3) + (this.baseX * 1271040555 << 6) ? false : (x > (this.maxX * 2106037831 << 3) + (this.baseX * 1271040555 << 6) + 7 ? false : (y < (this.offsetY * -851847639 << 6) + (this.minY * 1065060381 << 3) ? false : y <= (this.offsetY * -851847639 << 6) + (this.maxY * 1336518611 << 3) + 7))));
  }

  @Override
  public boolean isTileInBounds(int plane, int x, int y) {
    return plane < this.minX * -460217413 ? false : (plane >= this.minX * -460217413 + this.width * -1822190497 ? false : (x < (this.offsetX * -748324835 << 3) + (this.baseX * 1271040555 << 6) ? false : (x > (this.maxX * 2106037831 << 3) + (this.baseX * 1271040555 << 6) + 7 ? false : (y < (this.offsetY * -851847639 << 6) + (this.minY * 1065060381 << 3) ? false : y <= (this.offsetY * -851847639 << 6) + (this.maxY * 1336518611 << 3) + 7))));
  }

  @Override
  public WorldCoord getCoordChecked(int x, int y, byte opaque) {
    try {
      // Tiles outside the second box give null. If opaque is 0 the method throws instead of
      // returning null.
      if(!this.isInRegion(x, y, -1381164323)) {
        if(opaque == 0) {
          throw new IllegalStateException();
        }

        return null;
      } else {
        // Computes the returned coordinate the same way as toCoord: the offsets negate those in
        // toLocalPair, and the plane is taken from minX.
        int coordX = x + (this.baseX * -257783104 - this.baseZ * 1013177152) + (-1691631384 * this.offsetX - 721837896 * this.minZ);
        int coordY = -69451544 * this.minY - this.offsetZ * -1090571976 + (this.offsetY * 1316325952 - this.baseY * 1360826176 + y);
        return new WorldCoord(this.minX * -460217413, coordX, coordY);
      }
    } catch (RuntimeException e) {
      throw Cp1252Codec.wrapException(e, "kt.an(" + ')');
    }
  }

  @Override
  public boolean isTileWithin(int plane, int x, int y) {
    // Tests the plane range and a tile box in the same shape as isTileInside, using its own
    // multipliers for several fields.
    return plane < this.minX * -460217413 ? false : (plane >= this.minX * -2109575743 + this.width * 1023977479 ? false : (x < (this.offsetX * 1595540956 << 3) + (this.baseX * 1271040555 << 6) ? false : (x > (this.maxX * -1118675225 << 3) + (this.baseX * 1271040555 << 6) + 7 ? false : (y < (this.offsetY * -851847639 << 6) + (this.minY * 715190399 << 3) ? false : y <= (this.offsetY * -851847639 << 6) + (this.maxY * -1929053240 << 3) + 7))));
  }

  @Override
  public void clampBounds(WorldMapArea area) {
    // Makes the same four extent updates as applyBounds, with no opaque check, so each bound is
    // considered.
    if(area.regionLowX * -662263473 > this.baseZ * 1760661357) {
      area.regionLowX = this.baseZ * -1491774333;
    }

    if(area.regionHighX * -133587621 < this.baseZ * 1760661357) {
      area.regionHighX = this.baseZ * 1365227735;
    }

    if(area.regionLowY * 996897801 > this.baseY * -1186696643) {
      area.regionLowY = this.baseY * -1739660907;
    }

    if(area.regionHighY * -1365352597 < this.baseY * -1186696643) {
      area.regionHighY = this.baseY * 1854252791;
    }

  }

  @Override
  public boolean isInsideRectB(int x, int y) {
    // Applies the same four box edges as isInRegion, without the opaque guard.
    return x < (this.minZ * 1700842473 << 3) + (this.baseZ * 1760661357 << 6) ? false : (x > (this.baseZ * 1760661357 << 6) + (this.sizeY * -1135007501 << 3) + 7 ? false : (y < (this.baseY * -1186696643 << 6) + (this.offsetZ * -136321497 << 3) ? false : y <= (this.baseY * -1186696643 << 6) + (this.maxZ * -342787319 << 3) + 7));
  }

  @Override
  public int[] toOffsetsA(int plane, int x, int y) {
    // Returns null unless containsTile accepts the tile; otherwise it returns the x and y pair.
    if(!this.containsTile(plane, x, y, 322172707)) {
      return null;
    } else {
      int[] offsets = new int[]{x + (this.baseZ * 1819337740 - -257783104 * this.baseX) + (this.minZ * 721837896 - 307842535 * this.offsetX), 1360826176 * this.baseY - this.offsetY * -2125764921 + y + (-1495878955 * this.offsetZ - this.minY * 1930100625)};
      return offsets;
    }
  }

  /**
   * Every field starts at zero until one of the read methods runs, so the plane range is empty and
   * containsTile rejects every tile.
   */
  WorldMapSection0() {
  }

  @Override
  public int[] toOffsetsD(int plane, int x, int y) {
    if(!this.containsTile(plane, x, y, -1065744812)) {
      return null;
    } else {
      int[] offsets = new int[]{x + (this.baseZ * 1625635107 - -257783104 * this.baseX) + (this.minZ * 324807839 - -1691631384 * this.offsetX), 86076233 * this.baseY - this.offsetY * 1316325952 + y + (1077619986 * this.offsetZ - this.minY * -1678700224)};
      return offsets;
    }
  }

  @Override
  public int[] toOffsetsC(int plane, int x, int y) {
    if(!this.containsTile(plane, x, y, -1432696667)) {
      return null;
    } else {
      int[] offsets = new int[]{x + (this.baseZ * -1967554981 - -257783104 * this.baseX) + (this.minZ * 382806621 - -868773275 * this.offsetX), -107642756 * this.baseY - this.offsetY * 1316325952 + y + (-1090571976 * this.offsetZ - this.minY * -69451544)};
      return offsets;
    }
  }

  @Override
  public void readFull(Buffer buffer) {
    // Reads the fourteen fields in the same wire order as readFrom, storing some of them with
    // different multipliers.
    this.minX = buffer.readShort(-1854887601) * -198727309;
    this.width = buffer.readShort(382542289) * 1825556383;
    this.baseX = buffer.readUnsignedByte((byte) 122) * 1849023255;
    this.offsetX = buffer.readShort(-1582965547) * 1525746229;
    this.maxX = buffer.readShort(-571509238) * -1808845961;
    this.offsetY = buffer.readUnsignedByte((byte) -52) * 1529112006;
    this.minY = buffer.readShort(-460063952) * 1872460341;
    this.maxY = buffer.readShort(-1720095444) * 1774864475;
    this.baseZ = buffer.readUnsignedByte((byte) 102) * -359734820;
    this.minZ = buffer.readShort(-1080198491) * -17132507;
    this.sizeY = buffer.readShort(-1217153819) * -1297993669;
    this.baseY = buffer.readUnsignedByte((byte) 90) * 2109938878;
    this.offsetZ = buffer.readShort(226533277) * 1265888618;
    this.maxZ = buffer.readShort(-531214929) * 1242075370;
    this.onLoaded(924060716);

  }

  @Override
  public int[] toLocalPair(int plane, int x, int y, int opaque) {
    try {
      // Tiles that containsTile rejects give null. If opaque equals this value the method throws
      // instead.
      if(!this.containsTile(plane, x, y, 189724993)) {
        if(opaque == 136404261) {
          throw new IllegalStateException();
        }

        return null;
      } else {
        // Adds to x a sum of terms in baseZ, baseX, minZ and offsetX, and to y a sum in baseY,
        // offsetY, offsetZ and minY. toCoord adds the exact negation of each sum, so toCoord maps
        // the pair back to the original x and y as long as isInRegion accepts it.
        int[] offsets = new int[]{x + (this.baseZ * 1013177152 - -257783104 * this.baseX) + (this.minZ * 721837896 - -1691631384 * this.offsetX), 1360826176 * this.baseY - this.offsetY * 1316325952 + y + (-1090571976 * this.offsetZ - this.minY * -69451544)};
        return offsets;
      }
    } catch (RuntimeException e) {
      throw Cp1252Codec.wrapException(e, "kt.at(" + ')');
    }
  }

  @Override
  public WorldCoord toCoordPlain(int x, int y) {
    // Rejects tiles outside the second box with null before any arithmetic.
    if(!this.isInRegion(x, y, 206556609)) {
      return null;
    } else {
      int coordX = x + (this.baseX * 1514158815 - this.baseZ * 1013177152) + (1072040560 * this.offsetX - 1594113550 * this.minZ);
      int coordY = -1463982054 * this.minY - this.offsetZ * -1090571976 + (this.offsetY * -2144848465 - this.baseY * 1360826176 + y);
      return new WorldCoord(this.minX * -460217413, coordX, coordY);
    }
  }

  @Override
  public WorldCoord toCoordScaled(int x, int y) {
    if(!this.isInRegion(x, y, -430721046)) {
      return null;
    } else {
      int coordX = x + (this.baseX * -257783104 - this.baseZ * 1013177152) + (-1691631384 * this.offsetX - 721837896 * this.minZ);
      int coordY = 1767016256 * this.minY - this.offsetZ * -1762305991 + (this.offsetY * -71548967 - this.baseY * 1065536756 + y);
      return new WorldCoord(this.minX * -460217413, coordX, coordY);
    }
  }

  @Override
  public WorldCoord toCoord(int x, int y) {
    // Returns null unless isInRegion accepts the tile.
    if(!this.isInRegion(x, y, -2088115648)) {
      return null;
    } else {
      // Each term here is the negation of the matching term in toLocalPair, so x and y undo that
      // shift in int arithmetic. For example, if toLocalPair turned (x, y) into (x + dx, y + dy),
      // this gives back (x, y).
      int coordX = x + (this.baseX * -257783104 - this.baseZ * 1013177152) + (-1691631384 * this.offsetX - 721837896 * this.minZ);
      int coordY = -69451544 * this.minY - this.offsetZ * -1090571976 + (this.offsetY * 1316325952 - this.baseY * 1360826176 + y);
      // The plane comes from minX, the lowest plane in the section's range.
      return new WorldCoord(this.minX * -460217413, coordX, coordY);
    }
  }

  @Override
  public void readCompact(Buffer buffer) {
    // Reads fields in the same order and with the same multipliers as readFrom.
    this.minX = buffer.readShort(-1777453729) * -198727309;
    this.width = buffer.readShort(-1729290362) * 1825556383;
    this.baseX = buffer.readUnsignedByte((byte) 69) * 263185539;
    this.offsetX = buffer.readShort(-523407384) * 1525746229;
    this.maxX = buffer.readShort(-869806128) * -1808845961;
    this.offsetY = buffer.readUnsignedByte((byte) -15) * -1257232871;
    this.minY = buffer.readShort(57293496) * 1872460341;
    this.maxY = buffer.readShort(-544789838) * 1774864475;
    this.baseZ = buffer.readUnsignedByte((byte) -58) * -1621634459;
    this.minZ = buffer.readShort(-1407010107) * -1064649639;
    this.sizeY = buffer.readShort(-836140924) * -1297993669;
    this.baseY = buffer.readUnsignedByte((byte) -56) * 812397845;
    this.offsetZ = buffer.readShort(-421332947) * 255142295;
    this.maxZ = buffer.readShort(337742000) * -520715463;
    this.onLoaded(924060716);

  }

  @Override
  public void readLegacy(Buffer buffer) {
    // Uses the same field order and multipliers as readFrom, and also ends by calling onLoaded.
    this.minX = buffer.readShort(339800909) * -198727309;
    this.width = buffer.readShort(-2116633308) * 1825556383;
    this.baseX = buffer.readUnsignedByte((byte) 96) * 263185539;
    this.offsetX = buffer.readShort(-1122209115) * 1525746229;
    this.maxX = buffer.readShort(37476751) * -1808845961;
    this.offsetY = buffer.readUnsignedByte((byte) -49) * -1257232871;
    this.minY = buffer.readShort(-932117009) * 1872460341;
    this.maxY = buffer.readShort(-998050528) * 1774864475;
    this.baseZ = buffer.readUnsignedByte((byte) -58) * -1621634459;
    this.minZ = buffer.readShort(107719272) * -1064649639;
    this.sizeY = buffer.readShort(-1023198278) * -1297993669;
    this.baseY = buffer.readUnsignedByte((byte) 24) * 812397845;
    this.offsetZ = buffer.readShort(-769266590) * 255142295;
    this.maxZ = buffer.readShort(-2065162213) * -520715463;
    this.onLoaded(924060716);

  }

  @Override
  public WorldCoord toCoordRot(int x, int y) {
    if(!this.isInRegion(x, y, 1166469622)) {
      return null;
    } else {
      int coordX = x + (this.baseX * -257783104 - this.baseZ * 1013177152) + (-1691631384 * this.offsetX - 721837896 * this.minZ);
      int coordY = -1753398295 * this.minY - this.offsetZ * -1090571976 + (this.offsetY * 1316325952 - this.baseY * 1360826176 + y);
      return new WorldCoord(this.minX * 1429713607, coordX, coordY);
    }
  }

  @Override
  public boolean isInsideRectA(int x, int y) {
    return x < (this.minZ * 1700842473 << 3) + (this.baseZ * 1760661357 << 6) ? false : (x > (this.baseZ * 1760661357 << 6) + (this.sizeY * -1135007501 << 3) + 7 ? false : (y < (this.baseY * -1186696643 << 6) + (this.offsetZ * -136321497 << 3) ? false : y <= (this.baseY * -1186696643 << 6) + (this.maxZ * -342787319 << 3) + 7));
  }

  void prepare() {
  }

  void release() {
  }

  // Reuses a pooled packet when one is available.
  static OutgoingPacket obtain(int ignored) {
    try {
      // When poolSize reads zero a fresh packet is built. Otherwise the size counter is updated
      // first and its new value indexes pool, while the array slot itself is left in place.
      return 0 == 1933138891 * OutgoingPacket.poolSize?new OutgoingPacket():OutgoingPacket.pool[(OutgoingPacket.poolSize -= 33386979) * 1933138891];
    } catch (RuntimeException e) {
      throw Cp1252Codec.wrapException(e, "kt.az(" + ')');
    }
  }
}
