/*
 * Holds a 3x4 affine transform as twelve float fields in rows m0*, m1* and m2*. The first three
 * columns form the linear part and m03, m13, m23 hold the translation. The constructor resets it
 * to identity, and rotations and translations then change it in place. Each operation is composed
 * after the existing transform, so rotations also turn the accumulated translation. Several
 * methods come in pairs with and without a trailing guard argument, and the guarded forms pass
 * RuntimeExceptions through Cp1252Codec.wrapException.
 */
package unnamed;

public class Transform3D {
   float m12;
   float m22;
   float m20;
   float m10;
   float m11;
   float m21;
   float m02;
   float m01;
   float m00;
   float m03;
   float m13;
   float m23;
   public static final int DEFAULT_VALUE = 97;

   static {
      new Transform3D();
   }

   /**
    * Starts every instance at identity, so later operations compose onto an untransformed space.
    */
   Transform3D() {
      this.reset(369151116);
   }

   /**
    * Left-multiplies by a rotation of angle radians about the X axis, mixing rows 1 and 2 in every
    * column including translation. Row 1's old values are saved because row 2's update still needs
    * them after row 1 is overwritten. Row 0 is untouched.
    */
   void rotateX(float angle, int guard) {
      try {
         float cos = (float)Math.cos((double)angle);
         float sin = (float)Math.sin((double)angle);
         float old10 = this.m10;
         float old11 = this.m11;
         float old12 = this.m12;
         float old13 = this.m13;
         this.m10 = old10 * cos - this.m20 * sin;
         this.m20 = sin * old10 + cos * this.m20;
         this.m11 = cos * old11 - this.m21 * sin;
         this.m21 = sin * old11 + cos * this.m21;
         this.m12 = old12 * cos - sin * this.m22;
         this.m22 = this.m22 * cos + sin * old12;
         this.m13 = old13 * cos - this.m23 * sin;
         this.m23 = sin * old13 + this.m23 * cos;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sy.ah(" + ')');
      }
   }

   /**
    * Adds only to the translation column, so the offset applies after the current transform.
    * addOffset, addDelta and the guarded translate do the same.
    */
   void translate(float x, float y, float z) {
      this.m03 += x;
      this.m13 += y;
      this.m23 += z;
   }

   /**
    * Prints three lines of four values, row by row; for example, identity prints 1.0,0.0,0.0,0.0
    * on its first line. toText and describe build the same string.
    */
   @Override
   public String toString() {
      try {
         return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.m03 + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.m13 + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.m23;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sy.toString(" + ')');
      }
   }

   /**
    * Rotates about Z, mixing rows 0 and 1. On identity with angle pi/2 (up to float rounding), m00
    * becomes 0, m10 becomes 1, m01 becomes -1 and m11 becomes 0, so the X axis maps to Y. A
    * translation of m03=1, m13=0 becomes m03=0, m13=1.
    */
   void rotateZ(float angle, byte guard) {
      try {
         float cos = (float)Math.cos((double)angle);
         float sin = (float)Math.sin((double)angle);
         float old00 = this.m00;
         float old01 = this.m01;
         float old02 = this.m02;
         float old03 = this.m03;
         this.m00 = cos * old00 - this.m10 * sin;
         this.m10 = old00 * sin + cos * this.m10;
         this.m01 = cos * old01 - this.m11 * sin;
         this.m11 = cos * this.m11 + old01 * sin;
         this.m02 = old02 * cos - this.m12 * sin;
         this.m12 = sin * old02 + this.m12 * cos;
         this.m03 = cos * old03 - this.m13 * sin;
         this.m13 = this.m13 * cos + old03 * sin;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sy.at(" + ')');
      }
   }

   void translate(float x, float y, float z, int guard) {
      try {
         this.m03 += x;
         this.m13 += y;
         this.m23 += z;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sy.an(" + ')');
      }
   }

   public String toText() {
      return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.m03 + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.m13 + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.m23;
   }

   public String describe() {
      return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.m03 + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.m13 + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.m23;
   }

   // Angle of (x, y) in 14-bit units (16384 per full turn).
   public static int computeAngle(int y, int x, int guard) {
      try {
         // atan2 returns radians in (-pi, pi], the factor scales a full turn to 16384, and the
         // mask folds negatives into 0..16383. For example, y=1,x=0 gives 4096 and y=0,x=-1 gives
         // 8192. y=-1,x=0 gives -4096, which the mask turns into 12288.
         return (int)Math.round(Math.atan2((double)y, (double)x) * 2607.5945876176133) & 16383;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sy.az(" + ')');
      }
   }

   /**
    * Unguarded copy of rotateZ with the same arithmetic and the same saved-row ordering.
    */
   void rotateZ(float angle) {
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      float old00 = this.m00;
      float old01 = this.m01;
      float old02 = this.m02;
      float old03 = this.m03;
      this.m00 = cos * old00 - this.m10 * sin;
      this.m10 = old00 * sin + cos * this.m10;
      this.m01 = cos * old01 - this.m11 * sin;
      this.m11 = cos * this.m11 + old01 * sin;
      this.m02 = old02 * cos - this.m12 * sin;
      this.m12 = sin * old02 + this.m12 * cos;
      this.m03 = cos * old03 - this.m13 * sin;
      this.m13 = this.m13 * cos + old03 * sin;
   }

   void addOffset(float x, float y, float z) {
      this.m03 += x;
      this.m13 += y;
      this.m23 += z;
   }

   void addDelta(float x, float y, float z) {
      this.m03 += x;
      this.m13 += y;
      this.m23 += z;
   }

   /**
    * Rotates about Y, mixing rows 0 and 2. Unlike rotateX and rotateZ, the sine term is added into
    * the lower-indexed row 0 and subtracted from row 2, which is the standard Y rotation sign
    * layout.
    */
   void rotateY(float angle, int guard) {
      try {
         float cos = (float)Math.cos((double)angle);
         float sin = (float)Math.sin((double)angle);
         float old00 = this.m00;
         float old01 = this.m01;
         float old02 = this.m02;
         float old03 = this.m03;
         this.m00 = cos * old00 + this.m20 * sin;
         this.m20 = cos * this.m20 - old00 * sin;
         this.m01 = sin * this.m21 + old01 * cos;
         this.m21 = cos * this.m21 - sin * old01;
         this.m02 = this.m22 * sin + old02 * cos;
         this.m22 = this.m22 * cos - sin * old02;
         this.m03 = this.m23 * sin + cos * old03;
         this.m23 = cos * this.m23 - sin * old03;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sy.af(" + ')');
      }
   }

   /**
    * Sets the linear part to identity and clears the translation, discarding every earlier
    * rotation and offset.
    */
   void reset(int guard) {
      try {
         this.m23 = 0.0F;
         this.m13 = 0.0F;
         this.m03 = 0.0F;
         this.m12 = 0.0F;
         this.m02 = 0.0F;
         this.m21 = 0.0F;
         this.m01 = 0.0F;
         this.m20 = 0.0F;
         this.m10 = 0.0F;
         this.m22 = 1.0F;
         this.m11 = 1.0F;
         this.m00 = 1.0F;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "sy.az(" + ')');
      }
   }
}
