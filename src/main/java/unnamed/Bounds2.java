/*
 * Models an axis-aligned rectangle for the RSBounds interface, with origin and size kept in a
 * scaled form that the setters write and every reader multiplies back before comparing. The
 * constructors go through setOrigin and setSize, and contains, getRight and getBottom give
 * read-back edges. The clip methods copy this rectangle's span on one axis into out and narrow it
 * to bounds; clipTo and clipBoth run the X pass, then the Y pass. A static helper turns a type
 * name into a Class.
 */
package unnamed;

import net.runelite.rs.api.RSBounds;

public class Bounds2 implements RSBounds
{

	/**
	 * The setters multiply each input by one constant per field, and readers multiply the field by
	 * another constant, so any direct write must already be in stored form, as the clip methods
	 * keep by copying raw fields between instances.
	 */
	public int originY;
	public int width;
	public int height;
	public int originX;


	public String toLabel() {
		return null;
	}

	public String toText() {
		return null;
	}

	public Bounds2(int width, int height) {
		// Origin becomes 0,0, and zero stays zero under any multiplier.
		this(0, 0, width, height);
	}

	public Bounds2(int x, int y, int width, int height) {
		this.setOrigin(x, y, (byte)60);
		this.setSize(width, height, (byte)0);
	}

	public boolean contains(int x, int y) {
		// Half-open test on read-back values: with left 10 and width 5, x 14 is inside and x 15 is
		// not; y works the same way.
		return x >= -357322935 * this.originX && x < this.width * 506836117 + this.originX * -357322935 && y >= this.originY * -962799113 && y < this.originY * -962799113 + -2028302005 * this.height;
	}

	public boolean containsPoint(int x, int y) {
		// Same test as contains.
		return x >= -357322935 * this.originX && x < this.width * 506836117 + this.originX * -357322935 && y >= this.originY * -962799113 && y < this.originY * -962799113 + -2028302005 * this.height;
	}

	public void setOrigin(int x, int y, byte dummy) {
		this.originX = x * -573803783;
		this.originY = y * 2098575303;
	}

	public void setOriginDirect(int x, int y) {
		// Same stores as setOrigin, without the extra byte argument.
		this.originX = x * -573803783;
		this.originY = y * 2098575303;
	}

	public void setOriginRaw(int x, int y) {
		this.originX = x * -573803783;
		this.originY = y * 2098575303;
	}

	public void setSize(int width, int height, byte dummy) {
		this.width = 1617524413 * width;
		this.height = height * -1025806237;
	}

	public void setSizeDirect(int width, int height) {
		// Same stores as setSize, without the extra byte argument.
		this.width = 1617524413 * width;
		this.height = height * -1025806237;
	}

	public void setSizeRaw(int width, int height) {
		this.width = 1617524413 * width;
		this.height = height * -1025806237;
	}

	public void setSizeFast(int width, int height) {
		this.width = 1617524413 * width;
		this.height = height * -1025806237;
	}

	public void clipTo(Bounds2 bounds, Bounds2 out, int mask) {
		// The X pass touches only out's x fields and the Y pass only its y fields, so each axis is
		// clipped on its own.
		clipX(bounds, out, -1429782335);
		clipY(bounds, out, -1778477706);
	}

	public void clipBoth(Bounds2 bounds, Bounds2 out) {
		clipX(bounds, out, -950399809);
		clipY(bounds, out, 1207291402);
	}

	void clipX(Bounds2 bounds, Bounds2 out, int mask) {
			// Multiplying by 1 copies the stored form unchanged, so out needs no rescaling.
			out.originX = 1 * this.originX;
		out.width = 1 * this.width;
		// When this rectangle starts left of bounds, out's width shrinks by a term from the two
		// origins and out takes bounds' origin.
		if (this.originX * -357322935 < bounds.originX * -357322935) {
				out.width -= 1583681253 * bounds.originX - this.originX * 1583681253;
			out.originX = 1 * bounds.originX;
		}

		// Any overhang past bounds' right edge, from getRight on both, is then cut from the width.
		if (out.getRight(1803377424) > bounds.getRight(1803377424)) {
				out.width -= (out.getRight(1803377424) - bounds.getRight(1803377424)) * 1617524413;
		}

		// A negative width means no overlap; zero reads back as zero whatever the multiplier.
		if (out.width * 506836117 < 0) {
				out.width = 0;
		}

	}

	void clipXSimple(Bounds2 bounds, Bounds2 out) {
		// Same steps as clipX.
		out.originX = 1 * this.originX;
		out.width = 1 * this.width;
		if (this.originX * -357322935 < bounds.originX * -357322935) {
				out.width -= 1583681253 * bounds.originX - this.originX * 1583681253;
			out.originX = 1 * bounds.originX;
		}

		if (out.getRight(1803377424) > bounds.getRight(1803377424)) {
				out.width -= (out.getRight(1803377424) - bounds.getRight(1803377424)) * 1617524413;
		}

		if (out.width * 506836117 < 0) {
				out.width = 0;
		}

	}

	void clipXRaw(Bounds2 bounds, Bounds2 out) {
		out.originX = 1 * this.originX;
		out.width = 1 * this.width;
		if (this.originX * -357322935 < bounds.originX * -357322935) {
				out.width -= 1583681253 * bounds.originX - this.originX * 1583681253;
			out.originX = 1 * bounds.originX;
		}

		if (out.getRight(1803377424) > bounds.getRight(1803377424)) {
				out.width -= (out.getRight(1803377424) - bounds.getRight(1803377424)) * 1617524413;
		}

		if (out.width * 506836117 < 0) {
				out.width = 0;
		}

	}

	void clipXWithoutCeiling(Bounds2 bounds, Bounds2 out) {
		out.originX = 1 * this.originX;
		out.width = 1 * this.width;
		if (this.originX * -357322935 < bounds.originX * -357322935) {
				out.width -= 1583681253 * bounds.originX - this.originX * 1583681253;
			out.originX = 1 * bounds.originX;
		}

		if (out.getRight(1803377424) > bounds.getRight(1803377424)) {
				out.width -= (out.getRight(1803377424) - bounds.getRight(1803377424)) * 1617524413;
		}

		if (out.width * 506836117 < 0) {
				out.width = 0;
		}

	}

	void clipY(Bounds2 bounds, Bounds2 out, int mask) {
			// Mirrors clipX on the vertical axis, using originY, height and getBottom.
			out.originY = 1 * this.originY;
		out.height = 1 * this.height;
		if (this.originY * -962799113 < bounds.originY * -962799113) {
				out.height -= 307321477 * bounds.originY - this.originY * 307321477;
			out.originY = 1 * bounds.originY;
		}

		if (out.getBottom((byte)3) > bounds.getBottom((byte)3)) {
				out.height -= (out.getBottom((byte)3) - bounds.getBottom((byte)3)) * -1025806237;
		}

		if (-2028302005 * out.height < 0) {
				out.height = 0;
		}

	}

	void clipYNoCheck(Bounds2 bounds, Bounds2 out) {
			// Same steps as clipY.
			out.originY = 1 * this.originY;
		out.height = 1 * this.height;
		if (this.originY * -962799113 < bounds.originY * -962799113) {
				out.height -= 307321477 * bounds.originY - this.originY * 307321477;
			out.originY = 1 * bounds.originY;
		}

		if (out.getBottom((byte)3) > bounds.getBottom((byte)3)) {
				out.height -= (out.getBottom((byte)3) - bounds.getBottom((byte)3)) * -1025806237;
		}

		if (-2028302005 * out.height < 0) {
				out.height = 0;
		}

	}

	void clipYRaw(Bounds2 bounds, Bounds2 out) {
		out.originY = 1 * this.originY;
		out.height = 1 * this.height;
		if(this.originY * -962799113 < bounds.originY * -962799113) {
				out.height -= 307321477 * bounds.originY - this.originY * 307321477;
			out.originY = bounds.originY * 1;
		}

		if(out.getBottom((byte)3) > bounds.getBottom((byte)3)) {
				out.height -= (out.getBottom((byte)3) - bounds.getBottom((byte)3)) * -1025806237;
		}

		if(-2028302005 * out.height < 0) {
				out.height = 0;
		}

	}

	int getRight(int dummy) {
		// Read-back left edge plus read-back width; getBottom does the same with originY and
		// height.
		return -357322935 * this.originX + 506836117 * this.width;
	}

	int getBottom(byte dummy) {
		return -962799113 * this.originY + -2028302005 * this.height;
	}

	@Override
	public String toString() {
		return null;
	}

	int hashX() {
		return 438262367 * this.originX + 506836117 * this.width;
	}

	int hashZ() {
		// Same expression as getRight, and hashW is the same as getBottom.
		return -357322935 * this.originX + 506836117 * this.width;
	}

	int hashW() {
		return -962799113 * this.originY + height * -2028302005;
	}

	int hashV() {
		return 978451301 * this.width + 34069852 * this.originX;
	}

	int hashY() {
		return -357322935 * this.originX + this.width * -1784345600;
	}

	public boolean containsChecked(int x, int y, int mask) {
			// Same half-open test as contains, written as nested checks.
			if (x >= -357322935 * this.originX && x < 506836117 * this.width + this.originX * -357322935) {
				if (y >= this.originY * -962799113 && y < this.originY * -962799113 + -2028302005 * this.height) {
					return true;
				}
			}
			return false;
	}

	// Resolves a JVM primitive descriptor (or "void") to its class, otherwise loads the class by name
	static Class forName(String name, int dummy) throws ClassNotFoundException {
		// A null name throws NullPointerException from equals. Only the literal "void" maps to
		// Void.TYPE, so "V" and any other name go to Class.forName, which throws
		// ClassNotFoundException when no class matches.
		return name.equals("B")?Byte.TYPE:(name.equals("I")?Integer.TYPE:(name.equals("S")?Short.TYPE:(name.equals("J")?Long.TYPE:(name.equals("Z")?Boolean.TYPE:(name.equals("F")?Float.TYPE:(name.equals("D")?Double.TYPE:(name.equals("C")?Character.TYPE:(name.equals("void")?Void.TYPE:Class.forName(name)))))))));
	}
}
