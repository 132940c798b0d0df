/*
 * Holds three float components. euclideanLength, norm, magnitude and length all return the square
 * root of the sum of squares as a float, and all three string methods format the vector as "x, y,
 * z".
 */
package unnamed;

public class Vector3
{

	float vx;
	float vy;
	float vz;

	static {
		new Vector3(0.0F, 0.0F, 0.0F);
		new Vector3(1.0F, 1.0F, 1.0F);
		new Vector3(1.0F, 0.0F, 0.0F);
		new Vector3(0.0F, 1.0F, 0.0F);
		new Vector3(0.0F, 0.0F, 1.0F);
	}

	Vector3(float x, float y, float z) {
		this.vx = x;
		this.vy = y;
		this.vz = z;
	}

	final float euclideanLength() {
		// For example, (3, 4, 0) gives 9 + 16 + 0 = 25, and its square root is 5.0.
		return (float)Math.sqrt((double)(this.vx *this.vx + this.vy * this.vy + this.vz * this.vz));
	}

	public String toDisplayString() {
		return this.vx + ", " + this.vy + ", " + this.vz;
	}

	public String toText() {
		return this.vx + ", " + this.vy + ", " + this.vz;
	}

	@Override
	public String toString() {
		return this.vx + ", " + this.vy + ", " + this.vz;
	}

	final float norm() {
		return (float)Math.sqrt(vx*vx + vy*vy + vz*vz);
	}

	final float magnitude(byte dummy) {
		return (float)Math.sqrt(vx*vx + vy*vy + vz*vz);
	}

	final float length() {
		return (float)Math.sqrt(vx*vx + vy*vy + vz*vz);
	}
}
