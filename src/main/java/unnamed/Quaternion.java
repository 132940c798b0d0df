/*
 * Holds a quaternion as four float components and provides setters, axis-angle construction,
 * in-place multiplication, equality, hashing and string output. A shared static pool lets callers
 * reuse instances, and all pool access is synchronized on the pool array. obtain hands out a
 * pooled instance reset to identity, or a new one, and the release methods push an instance back
 * while there is room. initPool sizes the array and zeroes the count; the array starts empty. The
 * file also builds CacheRegion records from the per-entry tables that UrlParamsBody.loadTables
 * fills.
 */
package unnamed;

public final class Quaternion {
	/**
	 * x, y and z are the vector part and w is the scalar part; y and z are declared further down,
	 * beside the pool fields.
	 */
	float w;
	float x;
	void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	void setDirect(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * Uses the half angle, so an angle of π about (0,0,1) gives roughly (0,0,1,0). The axis is
	 * used as given, and only a unit axis yields a unit quaternion.
	 */
	public void setAxisAngle(float axisX, float axisY, float axisZ, float angle) {
		float sin = (float)Math.sin(angle * 0.5F);
		float cos = (float)Math.cos(angle * 0.5F);
		this.x = axisX * sin;
		this.y = axisY * sin;
		this.z = axisZ * sin;
		this.w = cos;
	}

	/**
	 * All four products are computed from the old components before setRaw writes any of them, so
	 * the in-place update never mixes old and new values. The formulas give other × this, with the
	 * argument on the left. For example, this = (x=1, w=0) and other = (y=1, w=0) give z = -1, not
	 * +1.
	 */
	public final void multiplyByAlt(Quaternion other) {
		this.setRaw(this.w * other.x + other.w * this.x + this.z * other.y - this.y * other.z, other.z * this.x + (other.y * this.w + (other.w * this.y - other.x * this.z)), other.x * this.y + other.w * this.z - other.y * this.x + this.w * other.z, this.w * other.w - this.x * other.x - other.y * this.y - other.z * this.z, 473962244);
	}

	public final void multiplyByAlt2(Quaternion other) {
		this.setRaw(this.w * other.x + other.w * this.x + this.z * other.y - this.y * other.z, other.z * this.x + (other.y * this.w + (other.w * this.y - other.x * this.z)), other.x * this.y + other.w * this.z - other.y * this.x + this.w * other.z, this.w * other.w - this.x * other.x - other.y * this.y - other.z * this.z, -72206495);
	}

    /**
     * Sets the identity (0,0,0,1); the constructor calls this, so a new instance starts as the
     * identity rather than all zeros.
     */
    final void reset(int unused) {
	    try {
		    this.z = 0.0F;
		    this.y = 0.0F;
		    this.x = 0.0F;
		    this.w = 1.0F;
	    } catch (RuntimeException e) {
		    throw Cp1252Codec.wrapException(e, "sh.ao(" + ')');
	    }
    }

    /**
     * The sum is kept as a float and cast only at the end. For the identity it runs 31, 961,
     * 29791, then 1 + 923521 = 923522. The cast saturates large sums at the int limits and turns
     * NaN into 0.
     */
    public int computeHash() {
	    boolean flag = true;
	    byte seed = 1;
	    float hash = 31.0F * (float)seed + this.x;
	    hash = 31.0F * hash + this.y;
	    hash = hash * 31.0F + this.z;
	    return (int)(this.w + 31.0F * hash);
    }

	public void setAxisAngleAlt(float axisX, float axisY, float axisZ, float angle) {
		float sin = (float)Math.sin(angle * 0.5F);
		float cos = (float)Math.cos(angle * 0.5F);
		this.x = axisX * sin;
		this.y = axisY * sin;
		this.z = axisZ * sin;
		this.w = cos;
	}

	/**
	 * When the count is zero, a new identity instance is returned. Otherwise the count is
	 * adjusted, and the instance at the adjusted index is reset to identity before it is returned,
	 * so a caller never sees a released object's old values.
	 */
	public static Quaternion obtainAlt() {
		synchronized (pool) {
			if (0 == PoolState.quaternionCount * 1100536913) {
				return new Quaternion();
			} else {
				pool[(PoolState.quaternionCount -= -1700401999) * 1100536913].reset(1888859212);
				return pool[PoolState.quaternionCount * 1100536913];
			}
		}
	}

	/**
	 * Stores this only while the scaled count is below the scaled poolLimit minus one; otherwise
	 * the instance is dropped. The other release methods and recycle repeat this same test and
	 * store.
	 */
	public void releaseToPoolAlt3() {
		synchronized (pool) {
			if (PoolState.quaternionCount * 1100536913 < 1665976069 * poolLimit - 1) {
				pool[(PoolState.quaternionCount -= 1700401999) * 1100536913 - 1] = this;
			}
		}
	}

	public void setAxisAngleChecked(float axisX, float axisY, float axisZ, float angle, int unused) {
		try {
			float sin = (float)Math.sin(angle * 0.5F);
			float cos = (float)Math.cos(angle * 0.5F);
			this.x = axisX * sin;
			this.y = axisY * sin;
			this.z = axisZ * sin;
			this.w = cos;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "sh.an(" + ')');
		}
	}

	public String describe() {
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}

	@Override
	public String toString() {
		try {
			return this.x + "," + this.y + "," + this.z + "," + this.w;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "sh.toString(" + ')');
		}
	}

	public void releaseToPool() {
		synchronized (pool) {
			if (PoolState.quaternionCount * 1100536913 < 1665976069 * poolLimit - 1) {
				pool[(PoolState.quaternionCount -= 1700401999) * 1100536913 - 1] = this;
			}
		}
	}

	public final void multiplyBy(Quaternion other) {
		this.setRaw(this.w * other.x + other.w * this.x + this.z * other.y - this.y * other.z, other.z * this.x + (other.y * this.w + (other.w * this.y - other.x * this.z)), other.x * this.y + other.w * this.z - other.y * this.x + this.w * other.z, this.w * other.w - this.x * other.x - other.y * this.y - other.z * this.z, 753069602);
	}

	/**
	 * Components are compared with ==, so any NaN component makes the result false, and 0.0 equals
	 * -0.0. Note that q and -q describe the same rotation but are not equal.
	 */
	public boolean equalsValue(Object object) {
		if (object instanceof Quaternion) {
			Quaternion other = (Quaternion)object;
			return this.x == other.x && other.y == this.y && this.z == other.z && other.w == this.w;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		try {
			boolean flag = true;
			int seed = 1;
			float hash = 31.0F * (float)seed + this.x;
			hash = 31.0F * hash + this.y;
			hash = hash * 31.0F + this.z;
			return (int)(this.w + 31.0F * hash);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "sh.hashCode(" + ')');
		}
	}

	/**
	 * Replaces the pool array and zeroes the count, which discards any pooled instances. poolLimit
	 * is stored multiplied by a constant, and the release tests multiply it again before
	 * comparing.
	 */
	static void initPool(int size) {
		poolLimit = -1824395827 * size;
		pool = new Quaternion[size];
		PoolState.quaternionCount = 0 * -94764747;
	}

	public void releaseToPoolAlt2() {
		synchronized (pool) {
			if (PoolState.quaternionCount * 1100536913 < 1665976069 * poolLimit - 1) {
				pool[(PoolState.quaternionCount -= 1700401999) * 1100536913 - 1] = this;
			}
		}
	}

	public static Quaternion obtain() {
		synchronized (pool) {
			if (0 == PoolState.quaternionCount * 1100536913) {
				return new Quaternion();
			} else {
				pool[(PoolState.quaternionCount -= -1700401999) * 1100536913].reset(1911843624);
				return pool[PoolState.quaternionCount * 1100536913];
			}
		}
	}

	public void recycle(byte unused) {
		try {
			synchronized (pool) {
				if (PoolState.quaternionCount * 1100536913 < 1665976069 * poolLimit - 1) {
					pool[(PoolState.quaternionCount -= 1700401999) * 1100536913 - 1] = this;
				}

			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "sh.af(" + ')');
		}
	}

	void setRaw(float x, float y, float z, float w, int unused) {
		try {
			this.x = x;
			this.y = y;
			this.z = z;
			this.w = w;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "sh.at(" + ')');
		}
	}

	Quaternion() {
		this.reset(1755081326);
	}

	@Override
	public boolean equals(Object object) {
		try {
			if (object instanceof Quaternion) {
				Quaternion other = (Quaternion)object;
				return this.x == other.x && other.y == this.y && this.z == other.z && other.w == this.w;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "sh.equals(" + ')');
		}
	}

	/**
	 * Creates one CacheRegion per entry from the parallel static tables, so loadTables must have
	 * run first. Each region takes its height from SortableNode.lookupTable, and every region
	 * shares the same ModelBounds.sharedIndices array. A check at or below -236675900 throws on
	 * the first entry; with zero entries, no check is made and an empty array is returned.
	 */
	static CacheRegion[] loadVertices(int check) {
		try {
			CacheRegion[] regions = new CacheRegion[1194194957 * ModelLoader.count];

			for (int index = 0; index < 1194194957 * ModelLoader.count; ++index) {
				if (check <= -236675900) {
					throw new IllegalStateException();
				}

				CacheRegion region = regions[index] = new CacheRegion();
				region.sharedId = 873179545 * ModelLoader.sharedId;
				region.groupId = ModelLoader.groupId * -1849121739;
				region.xOffset = ModelLoader.xOffsets[index];
				region.yOffset = ModelLoader.yOffsets[index];
				region.width = ModelLoader.widths[index];
				region.height = SortableNode.lookupTable[index];
				region.sharedIndices = ModelBounds.sharedIndices;
				region.pixels = ModelLoader.pixels[index];
			}

			InputEvents.flush((byte) 1);
			return regions;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "sh.ab(" + ')');
		}
	}

	public String describeCompact() {
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}

	public void releaseToPoolAlt() {
		synchronized (pool) {
			if (PoolState.quaternionCount * 1100536913 < 1665976069 * poolLimit - 1) {
				pool[(PoolState.quaternionCount -= 1700401999) * 1100536913 - 1] = this;
			}
		}
	}

	public int computeHashAlt() {
		short prime = 31;
		float hash = 31.0F * (float)1 + this.x;
		hash = 31.0F * hash + this.y;
		hash = hash * 31.0F + this.z;
		return (int)(this.w + 31.0F * hash);
	}

	public int computeHashAlt2() {
		byte prime = 31;
		float hash = 31.0F * (float)1 + this.x;
		hash = 31.0F * hash + this.y;
		hash = hash * 31.0F + this.z;
		return (int)(this.w + 31.0F * hash);
	}

	static int poolLimit;
	float y;
	static int poolGeneration;
	float z;

	static Quaternion[] pool = new Quaternion[0];

	static {
		// Runs once when the class loads, so Cache.initCaches is called before any pool method can
		// be used.
		Cache.initCaches(100, -1867370469);
		new Quaternion();
	}

	final void resetIdentity() {
		this.z = 0.0F;
		this.y = 0.0F;
		this.x = 0.0F;
		this.w = 1.0F;
	}

    public final void multiply(Quaternion other, short unused) {
	    try {
			this.setRaw(this.w * other.x + other.w * this.x + this.z * other.y - this.y * other.z, other.z * this.x + (other.y * this.w + (other.w * this.y - other.x * this.z)), other.x * this.y + other.w * this.z - other.y * this.x + this.w * other.z, this.w * other.w - this.x * other.x - other.y * this.y - other.z * this.z, -1592388866);
	    } catch (RuntimeException e) {
		    throw Cp1252Codec.wrapException(e, "sh.ab(" + ')');
	    }
    }
}
