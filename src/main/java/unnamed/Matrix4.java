/*
 * Holds a 4x4 float matrix in a flat 16-entry array and changes it in place: identity, zero and
 * scale setup, copying, element-wise addition, multiplication, determinant and inversion, loading
 * from a quaternion or a Transform3D pose, and reading from a Buffer in full or packed form. It
 * also extracts Euler-style angles and the lengths of the three axis triples. Many operations
 * exist in several copies that give the same result; some of these catch any RuntimeException and
 * rethrow it through Cp1252Codec.wrapException with a short tag. A static pool, locked by
 * synchronizing on the current pool array and counted through PoolCounter.count, lets callers
 * obtain a matrix already reset to identity and hand it back for reuse. keyForChar, which turns a
 * character into an integer key, also lives here but touches no matrix state.
 */
package unnamed;

import java.util.Arrays;

/**
 * Instance methods change the array in place without locking; only the pool methods synchronize,
 * and then on the static pool array, not on the matrix.
 */
public final class Matrix4 {

   /**
    * Index 4c + r holds row r, column c of a pose copied by setFromTransform. So entries 12 to 14
    * carry its translation and entries 3, 7, 11 and 15 its bottom row, while toString prints each
    * group of four as one line. The array is public and every mutator writes into it directly.
    */
   public float[] elements = new float[16];
   /**
    * Built in the static block after the pool is sized, so it starts out as the identity; its
    * array is as public and writable as any instance's.
    */
   public static final Matrix4 IDENTITY;

   public Matrix4() {
      // A new float array is all zeros, so this call is what puts 1 on the diagonal.
      this.setIdentity(-510350437);
   }

   /**
    * angles[0] = -asin(e6); in the normal case angles[1] = atan2(e2, e10) and angles[2] =
    * atan2(e4, e5). For the identity, e6 = 0 gives angles[0] = -0.0 and both atan2 calls return 0.
    */
   public float[] getEulerAngles() {
      float[] angles = new float[3];
      angles[0] = (float)(-Math.asin((double)this.elements[6]));
      // When |cos(angles[0])| is at most 0.005, angles[0] is within a fraction of a degree of ±90
      // degrees and the else branch runs. If |e6| exceeds 1, asin returns NaN, the comparison with
      // NaN is false, and the else branch runs with angles[0] left as NaN.
      if(Math.abs(Math.cos((double)angles[0])) > 0.005D) {
         double e2 = (double)this.elements[2];
         double result = (double)this.elements[10];
         double e4 = (double)this.elements[4];
         double e5 = (double)this.elements[5];
         angles[1] = (float)Math.atan2(e2, result);
         angles[2] = (float)Math.atan2(e4, e5);
      } else {
         double e1 = (double)this.elements[1];
         double result = (double)this.elements[0];
         // In the degenerate case the combined angle goes into angles[1] and angles[2] is 0. A
         // negative e6 keeps atan2(e1, e0), otherwise the value is negated.
         if(this.elements[6] < 0.0F) {
            angles[1] = (float)Math.atan2(e1, result);
         } else {
            angles[1] = (float)(-Math.atan2(e1, result));
         }

         angles[2] = 0.0F;
      }

      return angles;
   }

   /**
    * Copies all 16 entries of other. A null other throws a NullPointerException inside copyFrom,
    * which comes out wrapped by Cp1252Codec.wrapException.
    */
   public Matrix4(Matrix4 other) {
      this.copyFrom(other, (byte)40);
   }

   /**
    * Builds a uniform scale through setDiagonal: scale 3 gives diagonal (3, 3, 3, 1) with zero
    * translation. The byte argument is not read.
    */
   public void setUniformScale(float scale, byte dummy) {
      try {
         this.setDiagonal(scale, scale, scale, -1913355271);
      } catch (RuntimeException runtimeexception) {
         // Any RuntimeException is rethrown as whatever Cp1252Codec.wrapException returns for it,
         // tagged with a short label for this method; the other try blocks in the class follow the
         // same pattern.
         throw Cp1252Codec.wrapException(runtimeexception, "sq.al(" + ')');
      }
   }

   /**
    * The packed form reads six shorts: three rotation fractions, then three translation values,
    * built into the matrix through a Transform3D. The unpacked form reads 16 floats. If dummy is
    * at or below -670142936, IllegalStateException is thrown before the first read; the Buffer
    * constructor passes -625842354, which clears the check.
    */
   void readFrom(Buffer buffer, boolean packed, int dummy) {
      try {
         if(packed) {
            if(dummy <= -670142936) {
               throw new IllegalStateException();
            }

            // A fresh Transform3D receives the X, Y and Z rotations in that order and then the
            // translation. Reordering these calls changes which shorts feed which axis and the
            // resulting pose.
            Transform3D pose = new Transform3D();
            // Each angle uses the low 14 bits of a short as a fraction of 16384 of a full turn.
            // 4096 gives 0.25 × 2π = π/2, and 16384 masks to 0, so every angle lies in [0, 2π).
            pose.rotateX((float)((double)((float)((double)(buffer.readShort((byte)13) & '\u3fff') / 16384.0D)) * Math.PI * 2.0D), -1288099025);
            pose.rotateY((float)((double)((float)((double)(buffer.readShort((byte)13) & '\u3fff') / 16384.0D)) * Math.PI * 2.0D), -1448273474);
            pose.rotateZ((float)(Math.PI * 2 * (double)((float)((double)(buffer.readShort((byte)13) & '\u3fff') / 16384.0D))), (byte)1);
            // The three remaining shorts are passed to translate in the order they are read.
            pose.translate(buffer.readShort((byte)13), buffer.readShort((byte)13), buffer.readShort((byte)13), -1695720125);
            // The copy leaves translation in entries 12 to 14 and sets the bottom row to (0, 0, 0,
            // 1), whatever was in the matrix before.
            this.setFromTransform(pose, (byte)82);
         } else {
            // The floats fill elements[0] through elements[15] in stream order, so the stream must
            // already use the 4c + r layout the rest of the class expects.
            for(int i = 0; i < 16; ++i) {
               if(dummy <= -670142936) {
                  throw new IllegalStateException();
               }

               this.elements[i] = buffer.readFloat(2012130866);
            }
         }

      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.at(" + ')');
      }
   }

   /**
    * Uses entry 2 for the middle angle: angles[1] = -asin(e2). angles[0] comes from e6 and e10,
    * and angles[2] from e1 and e0. For the identity all three come out zero, with angles[1] =
    * -0.0.
    */
   float[] extractAngles() {
      float[] angles = new float[3];
      // Inside the band |e2| < 0.999, the cosine of an asin result is positive. Dividing both
      // atan2 arguments by it therefore keeps the quadrant and changes only rounding. A NaN e2
      // fails both tests and goes to the else branch.
      if(this.elements[2] < 0.99900001287460327D && this.elements[2] > -0.99900001287460327D) {
         angles[1] = (float)(-Math.asin((double)this.elements[2]));
         double cosine = Math.cos((double)angles[1]);
         angles[0] = (float)Math.atan2((double)this.elements[6] / cosine, (double)this.elements[10] / cosine);
         angles[2] = (float)Math.atan2((double)this.elements[1] / cosine, (double)this.elements[0] / cosine);
      } else {
         // Near ±90 degrees the first angle is fixed at 0. atan2(e2, 0) gives π/2 when e2 ≥ 0.999
         // and -π/2 when e2 ≤ -0.999, and the remaining rotation goes into angles[2] from -e9 and
         // e5.
         angles[0] = 0.0F;
         angles[1] = (float)Math.atan2((double)this.elements[2], 0.0D);
         angles[2] = (float)Math.atan2((double)(-this.elements[9]), (double)this.elements[5]);
      }

      return angles;
   }

   /**
    * Computes the same angles as getEulerAngles. On the non-degenerate branch only, dummy must
    * equal 2, or IllegalStateException is thrown and then wrapped; toString and both format
    * methods pass 2.
    */
   public float[] getEulerAnglesStrict(byte dummy) {
      try {
         float[] angles = new float[3];
         angles[0] = (float)(-Math.asin((double)this.elements[6]));
         if(Math.abs(Math.cos((double)angles[0])) > 0.005D) {
            if(dummy != 2) {
               throw new IllegalStateException();
            }

            double e2 = (double)this.elements[2];
            double result = (double)this.elements[10];
            double e4 = (double)this.elements[4];
            double e5 = (double)this.elements[5];
            angles[1] = (float)Math.atan2(e2, result);
            angles[2] = (float)Math.atan2(e4, e5);
         } else {
            double e1 = (double)this.elements[1];
            double result = (double)this.elements[0];
            if(this.elements[6] < 0.0F) {
               angles[1] = (float)Math.atan2(e1, result);
            } else {
               angles[1] = (float)(-Math.atan2(e1, result));
            }

            angles[2] = 0.0F;
         }

         return angles;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.ao(" + ')');
      }
   }

   /**
    * Resetting to identity first zeroes every off-diagonal entry and the translation and sets
    * entry 15 to 1. Then x, y and z go to entries 0, 5 and 10, so (2, 3, 4) gives diagonal (2, 3,
    * 4, 1).
    */
   public void setDiagonal(float x, float y, float z, int dummy) {
      try {
         this.setIdentity(-510350437);
         this.elements[0] = x;
         this.elements[5] = y;
         this.elements[10] = z;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.as(" + ')');
      }
   }

   /**
    * Delegates to readFrom with a dummy value above its -670142936 limit, so the guard there lets
    * the read proceed.
    */
   public Matrix4(Buffer buffer, boolean packed) {
      this.readFrom(buffer, packed, -625842354);
   }

   /**
    * Overwrites all 16 entries with other's and leaves other unchanged. Passing this itself leaves
    * the array as it was, because System.arraycopy handles overlapping ranges as if through a
    * temporary copy.
    */
   public void copyFrom(Matrix4 other, byte dummy) {
      try {
         System.arraycopy(other.elements, 0, this.elements, 0, 16);
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.ad(" + ')');
      }
   }

   /**
    * Returns 31 + Arrays.hashCode(elements), the same value as hashCode and hashCodeSeeded;
    * integer overflow in the sum wraps silently.
    */
   public int computeHash() {
	   
      byte base = 1;
      int hash = 31 * base + Arrays.hashCode(this.elements);

      return hash;
   }

   /**
    * Prints four lines of four tab-separated floats. Line i holds entries 4i to 4i+3, which in the
    * setFromTransform layout is column i of the pose, so the last line shows the translation
    * followed by 1.
    */
   @Override
   public String toString() {
      try {
         StringBuilder builder = new StringBuilder();
         this.getEulerAnglesStrict((byte)2);
         this.getAnglesYXZ((byte)-41);

         for(int row = 0; row < 4; ++row) {
            for(int col = 0; col < 4; ++col) {
               if(col > 0) {
                  builder.append("\t");
               }

               float result = this.elements[4 * row + col];
               // An entry whose magnitude is below the float value of 0.0001 prints as 0.0, so
               // -0.00005 and -0.0 both appear as 0.0. NaN fails the test and prints as NaN. A
               // value large enough for value × value to overflow to infinity is never snapped.
               if(Math.sqrt((double)(result * result)) < 9.999999747378752E-5D) {
                  result = 0.0F;
               }

               builder.append(result);
            }

            builder.append("\n");
         }

         return builder.toString();
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.toString(" + ')');
      }
   }

   /**
    * Adds other's entries to this one's, position by position. other stays unchanged unless it is
    * this matrix, in which case every entry doubles.
    */
   public void add(Matrix4 other, byte dummy) {
      try {
         for(int i = 0; i < this.elements.length; ++i) {
            this.elements[i] += other.elements[i];
         }

      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.ag(" + ')');
      }
   }

   /**
    * Replaces this with the flat-index product: new entry 4i + j = Σk this[4i + k] · other[4k +
    * j]. For example, new entry 0 = e0·o0 + e1·o4 + e2·o8 + e3·o12. The byte argument is not read.
    */
   public void multiplyBy(Matrix4 other, byte dummy) {
      try {
         // All 16 sums are kept in locals before any entry is written back, so each sum reads only
         // original values. That also makes it valid to pass this as other, which squares the
         // matrix.
         float c0 = this.elements[2] * other.elements[8] + (this.elements[1] * other.elements[4] + this.elements[0] * other.elements[0]) + this.elements[3] * other.elements[12];
         float c1 = other.elements[5] * this.elements[1] + this.elements[0] * other.elements[1] + this.elements[2] * other.elements[9] + this.elements[3] * other.elements[13];
         float c2 = other.elements[6] * this.elements[1] + this.elements[0] * other.elements[2] + this.elements[2] * other.elements[10] + this.elements[3] * other.elements[14];
         float c3 = other.elements[11] * this.elements[2] + (other.elements[3] * this.elements[0] + other.elements[7] * this.elements[1]) + other.elements[15] * this.elements[3];
         float c4 = this.elements[6] * other.elements[8] + (this.elements[4] * other.elements[0] + other.elements[4] * this.elements[5]) + other.elements[12] * this.elements[7];
         float c5 = this.elements[7] * other.elements[13] + (this.elements[6] * other.elements[9] + (this.elements[5] * other.elements[5] + other.elements[1] * this.elements[4]));
         float c6 = this.elements[6] * other.elements[10] + (this.elements[5] * other.elements[6] + other.elements[2] * this.elements[4]) + this.elements[7] * other.elements[14];
         float c7 = this.elements[5] * other.elements[7] + other.elements[3] * this.elements[4] + this.elements[6] * other.elements[11] + this.elements[7] * other.elements[15];
         float c8 = other.elements[4] * this.elements[9] + this.elements[8] * other.elements[0] + this.elements[10] * other.elements[8] + this.elements[11] * other.elements[12];
         float c9 = this.elements[9] * other.elements[5] + this.elements[8] * other.elements[1] + other.elements[9] * this.elements[10] + other.elements[13] * this.elements[11];
         float c10 = other.elements[14] * this.elements[11] + (this.elements[9] * other.elements[6] + this.elements[8] * other.elements[2] + this.elements[10] * other.elements[10]);
         float c11 = this.elements[11] * other.elements[15] + (this.elements[9] * other.elements[7] + other.elements[3] * this.elements[8] + other.elements[11] * this.elements[10]);
         float result = this.elements[15] * other.elements[12] + (other.elements[4] * this.elements[13] + this.elements[12] * other.elements[0] + this.elements[14] * other.elements[8]);
         float c13 = this.elements[14] * other.elements[9] + (this.elements[12] * other.elements[1] + this.elements[13] * other.elements[5]) + other.elements[13] * this.elements[15];
         float c14 = this.elements[12] * other.elements[2] + other.elements[6] * this.elements[13] + this.elements[14] * other.elements[10] + this.elements[15] * other.elements[14];
         float c15 = this.elements[12] * other.elements[3] + other.elements[7] * this.elements[13] + other.elements[11] * this.elements[14] + this.elements[15] * other.elements[15];
         this.elements[0] = c0;
         this.elements[1] = c1;
         this.elements[2] = c2;
         this.elements[3] = c3;
         this.elements[4] = c4;
         this.elements[5] = c5;
         this.elements[6] = c6;
         this.elements[7] = c7;
         this.elements[8] = c8;
         this.elements[9] = c9;
         this.elements[10] = c10;
         this.elements[11] = c11;
         this.elements[12] = result;
         this.elements[13] = c13;
         this.elements[14] = c14;
         this.elements[15] = c15;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.ai(" + ')');
      }
   }

   /**
    * Holds matrices handed back for reuse. The static block replaces this empty array with one of
    * length 100, and synchronizing on the field locks whichever array it refers to at that moment.
    */
   static Matrix4[] pool = new Matrix4[0];
   static final int ONE = 1;
   static final float EPSILON = 0.0001F;

   static {
      // Static initializers run in textual order, so the empty pool above exists before this call
      // resizes it to 100 and zeroes the counter. IDENTITY is then built afterwards. poolSize,
      // declared later with no initializer, keeps the value set here.
      reallocPool(100);
      IDENTITY = new Matrix4();
   }

   // the pool counter and size are stored scaled by odd multipliers
   public void release() {
         // Under the pool lock, adds this matrix only if count × 446917873 is below poolSize ×
         // -1954864157 minus one. Otherwise the matrix is simply not pooled, and nothing is
         // thrown.
         synchronized (Matrix4.pool) {
              if(446917873 * PoolCounter.count < Matrix4.poolSize * -1954864157 - 1) {
                   // The stored counter is advanced first; the slot written is the advanced
                   // counter times 446917873, minus one.
                   Matrix4.pool[(PoolCounter.count += 1284637713) * 446917873 - 1] = this;
              }
         }
    }
   /**
    * Writes only the rotation block (entries 0-2, 4-6, 8-10) from quaternion (x, y, z, w) and
    * leaves the translation and entries 3, 7, 11 and 15 as they were. The diagonal uses
    * w²+x²-y²-z² instead of 1-2(y²+z²), so a non-unit quaternion also scales: (0, 0, 0, 2) gives
    * diagonal 4, 4, 4, while w = 1 with x = y = z = 0 gives the identity block.
    */
   public void setRotation(Quaternion rotation) {
      float result = rotation.w * rotation.w;
      float xw = rotation.x * rotation.w;
      float yw = rotation.y * rotation.w;
      float zw = rotation.z * rotation.w;
      float xx = rotation.x * rotation.x;
      float xy = rotation.x * rotation.y;
      float xz = rotation.x * rotation.z;
      float yy = rotation.y * rotation.y;
      float zy = rotation.z * rotation.y;
      float zz = rotation.z * rotation.z;
      this.elements[0] = result + xx - zz - yy;
      // Off-diagonal entries are doubled products, e.g. entry 1 = 2(xy + zw) and entry 4 = 2(xy -
      // zw). This puts row r, column c of the rotation at entry 4c + r, the same layout
      // setFromTransform uses.
      this.elements[1] = zw + xy + xy + zw;
      this.elements[2] = xz + (xz - yw - yw);
      this.elements[4] = xy - zw - zw + xy;
      this.elements[5] = yy + result - xx - zz;
      this.elements[6] = xw + (xw + zy + zy);
      this.elements[8] = yw + (xz + (yw + xz));
      this.elements[9] = zy + (zy - xw - xw);
      this.elements[10] = result + zz - yy - xx;
   }

   /**
    * Sums 24 signed products of four entries, each product taking one entry from each group of
    * four, all in a single float expression. The identity gives 1 through e0·e5·e10·e15, and
    * diag(2, 2, 2, 1) gives 8. The int argument is not read.
    */
   float determinantOf(int dummy) {
      try {
         return this.elements[9] * (this.elements[6] * this.elements[3]) * this.elements[12] + (this.elements[10] * (this.elements[4] * this.elements[3]) * this.elements[13] + (this.elements[13]
                 * (this.elements[8] * (this.elements[7] * this.elements[2])) + (this.elements[9] * (this.elements[4] * this.elements[2]) * this.elements[15] + (this.elements[7] * this.elements[1] * this.elements[10] * this.elements[12]
                 + (this.elements[8] * (this.elements[6] * this.elements[1]) * this.elements[15] + (this.elements[11] * (this.elements[4] * this.elements[1]) * this.elements[14] + (this.elements[9] * (this.elements[7] * this.elements[0])
                 * this.elements[14] + (this.elements[13] * (this.elements[6] * this.elements[0] * this.elements[11]) + (this.elements[15] * (this.elements[0] * this.elements[5] * this.elements[10])
                 - this.elements[5] * this.elements[0] * this.elements[11] * this.elements[14] - this.elements[9] * (this.elements[0] * this.elements[6]) * this.elements[15]))
                 - this.elements[7] * this.elements[0] * this.elements[10] * this.elements[13] - this.elements[10] * (this.elements[4] * this.elements[1]) * this.elements[15]))
                 - this.elements[1] * this.elements[6] * this.elements[11] * this.elements[12] - this.elements[14] * (this.elements[8] * (this.elements[7] * this.elements[1]))))
                 - this.elements[13] * (this.elements[11] * (this.elements[4] * this.elements[2])) - this.elements[15] * (this.elements[8] * (this.elements[2] * this.elements[5]))
                 + this.elements[5] * this.elements[2] * this.elements[11] * this.elements[12]) - this.elements[12] * (this.elements[9] * (this.elements[2] * this.elements[7]))
                 - this.elements[14] * (this.elements[9] * (this.elements[4] * this.elements[3]))) + this.elements[14] * (this.elements[8] * (this.elements[5] * this.elements[3]))
                 - this.elements[10] * (this.elements[5] * this.elements[3]) * this.elements[12] - this.elements[13] * (this.elements[3] * this.elements[6] * this.elements[8]));
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.aj(" + ')');
      }
   }

   /**
    * Writes all 16 entries, so any earlier content, including translation, is gone. The
    * constructor, obtain and every scale setter start from this. The int argument is not read.
    */
   void setIdentity(int dummy) {
      try {
         this.elements[0] = 1.0F;
         this.elements[1] = 0.0F;
         this.elements[2] = 0.0F;
         this.elements[3] = 0.0F;
         this.elements[4] = 0.0F;
         this.elements[5] = 1.0F;
         this.elements[6] = 0.0F;
         this.elements[7] = 0.0F;
         this.elements[8] = 0.0F;
         this.elements[9] = 0.0F;
         this.elements[10] = 1.0F;
         this.elements[11] = 0.0F;
         this.elements[12] = 0.0F;
         this.elements[13] = 0.0F;
         this.elements[14] = 0.0F;
         this.elements[15] = 1.0F;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.ab(" + ')');
      }
   }

   /**
    * Computes the same product and write-back as multiplyBy, without the exception wrapping; other
    * may again be this.
    */
   public void multiply(Matrix4 other) {
      float c0 = this.elements[2] * other.elements[8] + (this.elements[1] * other.elements[4] + this.elements[0] * other.elements[0]) + this.elements[3] * other.elements[12];
      float c1 = other.elements[5] * this.elements[1] + this.elements[0] * other.elements[1] + this.elements[2] * other.elements[9] + this.elements[3] * other.elements[13];
      float c2 = other.elements[6] * this.elements[1] + this.elements[0] * other.elements[2] + this.elements[2] * other.elements[10] + this.elements[3] * other.elements[14];
      float c3 = other.elements[11] * this.elements[2] + (other.elements[3] * this.elements[0] + other.elements[7] * this.elements[1]) + other.elements[15] * this.elements[3];
      float c4 = this.elements[6] * other.elements[8] + (this.elements[4] * other.elements[0] + other.elements[4] * this.elements[5]) + other.elements[12] * this.elements[7];
      float c5 = this.elements[7] * other.elements[13] + (this.elements[6] * other.elements[9] + (this.elements[5] * other.elements[5] + other.elements[1] * this.elements[4]));
      float c6 = this.elements[6] * other.elements[10] + (this.elements[5] * other.elements[6] + other.elements[2] * this.elements[4]) + this.elements[7] * other.elements[14];
      float c7 = this.elements[5] * other.elements[7] + other.elements[3] * this.elements[4] + this.elements[6] * other.elements[11] + this.elements[7] * other.elements[15];
      float c8 = other.elements[4] * this.elements[9] + this.elements[8] * other.elements[0] + this.elements[10] * other.elements[8] + this.elements[11] * other.elements[12];
      float c9 = this.elements[9] * other.elements[5] + this.elements[8] * other.elements[1] + other.elements[9] * this.elements[10] + other.elements[13] * this.elements[11];
      float c10 = other.elements[14] * this.elements[11] + (this.elements[9] * other.elements[6] + this.elements[8] * other.elements[2] + this.elements[10] * other.elements[10]);
      float c11 = this.elements[11] * other.elements[15] + (this.elements[9] * other.elements[7] + other.elements[3] * this.elements[8] + other.elements[11] * this.elements[10]);
      float c12 = this.elements[15] * other.elements[12] + (other.elements[4] * this.elements[13] + this.elements[12] * other.elements[0] + this.elements[14] * other.elements[8]);
      float c13 = this.elements[14] * other.elements[9] + (this.elements[12] * other.elements[1] + this.elements[13] * other.elements[5]) + other.elements[13] * this.elements[15];
      float c14 = this.elements[12] * other.elements[2] + other.elements[6] * this.elements[13] + this.elements[14] * other.elements[10] + this.elements[15] * other.elements[14];
      float c15 = this.elements[12] * other.elements[3] + other.elements[7] * this.elements[13] + other.elements[11] * this.elements[14] + this.elements[15] * other.elements[15];
      this.elements[0] = c0;
      this.elements[1] = c1;
      this.elements[2] = c2;
      this.elements[3] = c3;
      this.elements[4] = c4;
      this.elements[5] = c5;
      this.elements[6] = c6;
      this.elements[7] = c7;
      this.elements[8] = c8;
      this.elements[9] = c9;
      this.elements[10] = c10;
      this.elements[11] = c11;
      this.elements[12] = c12;
      this.elements[13] = c13;
      this.elements[14] = c14;
      this.elements[15] = c15;
   }

   /**
    * Computed fresh on each call as 31 + Arrays.hashCode(elements), so any write to the public
    * array, even a direct one, changes the result.
    */
   @Override
   public int hashCode() {
      try {
         byte base = 1;
         int hash = 31 * base + Arrays.hashCode(this.elements);

         return hash;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.hashCode(" + ')');
      }
   }

   /**
    * Returns true only for another Matrix4 whose 16 entries each compare equal with float ==. A
    * null or non-Matrix4 argument fails instanceof and returns false.
    */
   @Override
   public boolean equals(Object object) {
      try {
         if(!(object instanceof Matrix4)) {
            return false;
         } else {
            Matrix4 matrix = (Matrix4)object;

            for(int i = 0; i < 16; ++i) {
               if(matrix.elements[i] != this.elements[i]) {
                  return false;
               }
            }

            return true;
         }
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.equals(" + ')');
      }
   }

   /**
    * Builds vectors from entries 0-2, 4-6 and 8-10 and returns Vector3.magnitude of each, in that
    * order. Translation and entries 3, 7, 11 and 15 are not used, and the int argument is not
    * read.
    */
   public float[] getAxes(int dummy) {
      try {
         float[] lengths = new float[3];
         Vector3 xAxis = new Vector3(this.elements[0], this.elements[1], this.elements[2]);
         Vector3 yAxis = new Vector3(this.elements[4], this.elements[5], this.elements[6]);
         Vector3 zAxis = new Vector3(this.elements[8], this.elements[9], this.elements[10]);
         lengths[0] = xAxis.magnitude((byte)116);
         lengths[1] = yAxis.magnitude((byte)112);
         lengths[2] = zAxis.magnitude((byte)66);
         return lengths;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.ay(" + ')');
      }
   }

   /**
    * Gives the same result as setDiagonal, without the exception wrapping.
    */
   public void setScale(float x, float y, float z) {
      this.setIdentity(-510350437);
      this.elements[0] = x;
      this.elements[5] = y;
      this.elements[10] = z;
   }

   /**
    * Writes the same nine rotation entries as setRotation and leaves the other seven untouched.
    */
   public void setRotationQuat(Quaternion rotation) {
      float result = rotation.w * rotation.w;
      float xw = rotation.x * rotation.w;
      float yw = rotation.y * rotation.w;
      float zw = rotation.z * rotation.w;
      float xx = rotation.x * rotation.x;
      float xy = rotation.x * rotation.y;
      float xz = rotation.x * rotation.z;
      float yy = rotation.y * rotation.y;
      float zy = rotation.z * rotation.y;
      float zz = rotation.z * rotation.z;
      this.elements[0] = result + xx - zz - yy;
      this.elements[1] = zw + xy + xy + zw;
      this.elements[2] = xz + (xz - yw - yw);
      this.elements[4] = xy - zw - zw + xy;
      this.elements[5] = yy + result - xx - zz;
      this.elements[6] = xw + (xw + zy + zy);
      this.elements[8] = yw + (xz + (yw + xz));
      this.elements[9] = zy + (zy - xw - xw);
      this.elements[10] = result + zz - yy - xx;
   }

   /**
    * Returns 278194065 + Arrays.hashCode(elements), a fixed offset from hashCode's value; the
    * local base is not read.
    */
   public int hashCodeAlt() {
      int base = -1647247184;
      int hash = 1 * 278194065 + Arrays.hashCode(this.elements);

      return hash;
   }
   
   /**
    * Returns the same value as hashCode and computeHash.
    */
   public int hashCodeSeeded() {
	      
      byte base = 1;
      int hash = 31 * base + Arrays.hashCode(this.elements);

      return hash;
   }


   /**
    * Builds the same four tab-separated lines as toString, with the same snapping of magnitudes
    * below 0.0001 to 0.0.
    */
   public String formatRows() {
      StringBuilder builder = new StringBuilder();
      this.getEulerAnglesStrict((byte)2);
      this.getAnglesYXZ((byte)-97);

      for(int row = 0; row < 4; ++row) {
         for(int col = 0; col < 4; ++col) {
            if(col > 0) {
               builder.append("\t");
            }

            float result = this.elements[4 * row + col];
            if(Math.sqrt((double)(result * result)) < 9.999999747378752E-5D) {
               result = 0.0F;
            }

            builder.append(result);
         }

         builder.append("\n");
      }

      return builder.toString();
   }

   /**
    * Produces output identical to formatRows and toString.
    */
   public String formatTabbed() {
      StringBuilder builder = new StringBuilder();
      this.getEulerAnglesStrict((byte)2);
      this.getAnglesYXZ((byte)-31);

      for(int row = 0; row < 4; ++row) {
         for(int col = 0; col < 4; ++col) {
            if(col > 0) {
               builder.append("\t");
            }

            float result = this.elements[4 * row + col];
            if(Math.sqrt((double)(result * result)) < 9.999999747378752E-5D) {
               result = 0.0F;
            }

            builder.append(result);
         }

         builder.append("\n");
      }

      return builder.toString();
   }

   /**
    * Replaces the pool with an empty array of the given length and zeroes the counter; matrices
    * held by the old array are dropped. The size is stored scaled by 1019165131.
    */
   static void resetPool(int size) {
         Matrix4.poolSize = size * 1019165131;
         Matrix4.pool = new Matrix4[size];
         // A stored counter of 0 multiplies out to 0, so obtain builds new matrices until
         // something is released back.
         PoolCounter.count = 0;
    }
   /**
    * Same as resetPool.
    */
   static void reallocPool(int size) {
           // The static block calls this with 100, which gives the pool its first non-empty array.
           Matrix4.poolSize = size * 1019165131;
           Matrix4.pool = new Matrix4[size];
           PoolCounter.count = 0;
     }
   /**
    * Capacity stored as size × 1019165131, set only by resetPool and reallocPool. The release
    * methods multiply it by -1954864157 before comparing it with the counter.
    */
   static int poolSize;
   /**
    * Either way the caller gets a matrix holding the identity: a pooled one after setIdentity, or
    * a new one whose constructor calls setIdentity.
    */
   public static Matrix4 obtain() {
         synchronized(Matrix4.pool) {
              // -2045271695 is odd, and multiplying by an odd int is invertible modulo 2^32, so
              // this product is zero exactly when the stored counter is zero; that is the
              // empty-pool case.
              if(-2045271695 * PoolCounter.count == 0) {
                   return new Matrix4();
              } else {
            	  // The counter is stepped back before indexing, and the chosen slot is reset
            	  // before it is returned, so a reused matrix does not carry the entries its
            	  // previous user left.
            	  Matrix4.pool[(PoolCounter.count -= 1284637713) * 446917873].setIdentity(-510350437);
                   return Matrix4.pool[446917873 * PoolCounter.count];
              }
         }
   }
   
   /**
    * Copies other's 16 entries over this one's, like copyFrom but without the exception wrapping.
    */
   public void set(Matrix4 other) {
		System.arraycopy(other.elements, 0, this.elements, 0, 16);
	}

   /**
    * Performs the same bounded insertion into the pool as release, under the same lock.
    */
   public void releaseToPool() {
         synchronized (Matrix4.pool) {
              if(446917873 * PoolCounter.count < Matrix4.poolSize * -1954864157 - 1) {
                   Matrix4.pool[(PoolCounter.count += 1284637713) * 446917873 - 1] = this;
              }
         }
    }
   
   /**
    * Writes the same nine rotation entries as setRotation. Runtime failures, such as a null
    * rotation failing at the first field read, are wrapped; the int argument is not read.
    */
   public void setFromQuat(Quaternion rotation, int dummy) {
      try {
         float result = rotation.w * rotation.w;
         float xw = rotation.x * rotation.w;
         float yw = rotation.y * rotation.w;
         float zw = rotation.z * rotation.w;
         float xx = rotation.x * rotation.x;
         float xy = rotation.x * rotation.y;
         float xz = rotation.x * rotation.z;
         float yy = rotation.y * rotation.y;
         float zy = rotation.z * rotation.y;
         float zz = rotation.z * rotation.z;
         this.elements[0] = result + xx - zz - yy;
         this.elements[1] = zw + xy + xy + zw;
         this.elements[2] = xz + (xz - yw - yw);
         this.elements[4] = xy - zw - zw + xy;
         this.elements[5] = yy + result - xx - zz;
         this.elements[6] = xw + (xw + zy + zy);
         this.elements[8] = yw + (xz + (yw + xz));
         this.elements[9] = zy + (zy - xw - xw);
         this.elements[10] = result + zz - yy - xx;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.ax(" + ')');
      }
   }

   /**
    * Reads the same formats as readFrom but has no dummy guard and no wrapping, so failures from
    * buffer propagate unchanged.
    */
   void readTransformAlt(Buffer buffer, boolean packed) {
      if(packed) {
         Transform3D pose = new Transform3D();
         pose.rotateX((float)((double)((float)((double)(buffer.readShort((byte)13) & '\u3fff') / 16384.0D)) * Math.PI * 2.0D), 661566671);
         pose.rotateY((float)((double)((float)((double)(buffer.readShort((byte)13) & '\u3fff') / 16384.0D)) * Math.PI * 2.0D), -1774050680);
         pose.rotateZ((float)(Math.PI * 2 * (double)((float)((double)(buffer.readShort((byte)13) & '\u3fff') / 16384.0D))), (byte)1);
         pose.translate(buffer.readShort((byte)13), buffer.readShort((byte)13), buffer.readShort((byte)13), -1757196669);
         this.setFromTransform(pose, (byte)-18);
      } else {
         for(int i = 0; i < 16; ++i) {
            this.elements[i] = buffer.readFloat(1820483084);
         }
      }

   }

   /**
    * Gives the same result as extractAngles, including the fallback for |e2| ≥ 0.999 or NaN.
    */
   float[] getAnglesFallback() {
      float[] angles = new float[3];
      if(this.elements[2] < 0.99900001287460327D && this.elements[2] > -0.99900001287460327D) {
         angles[1] = (float)(-Math.asin((double)this.elements[2]));
         double cosine = Math.cos((double)angles[1]);
         angles[0] = (float)Math.atan2((double)this.elements[6] / cosine, (double)this.elements[10] / cosine);
         angles[2] = (float)Math.atan2((double)this.elements[1] / cosine, (double)this.elements[0] / cosine);
      } else {
         angles[0] = 0.0F;
         angles[1] = (float)Math.atan2((double)this.elements[2], 0.0D);
         angles[2] = (float)Math.atan2((double)(-this.elements[9]), (double)this.elements[5]);
      }

      return angles;
   }

   /**
    * Sets all 16 entries to 0, including entry 15, giving the zero matrix; determinantOf of the
    * result is 0. The int argument is not read.
    */
   public void setZero(int dummy) {
      try {
         this.elements[0] = 0.0F;
         this.elements[1] = 0.0F;
         this.elements[2] = 0.0F;
         this.elements[3] = 0.0F;
         this.elements[4] = 0.0F;
         this.elements[5] = 0.0F;
         this.elements[6] = 0.0F;
         this.elements[7] = 0.0F;
         this.elements[8] = 0.0F;
         this.elements[9] = 0.0F;
         this.elements[10] = 0.0F;
         this.elements[11] = 0.0F;
         this.elements[12] = 0.0F;
         this.elements[13] = 0.0F;
         this.elements[14] = 0.0F;
         this.elements[15] = 0.0F;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.aw(" + ')');
      }
   }

   /**
    * Same 16 zero writes as setZero, without wrapping.
    */
   public void setAllZero() {
      this.elements[0] = 0.0F;
      this.elements[1] = 0.0F;
      this.elements[2] = 0.0F;
      this.elements[3] = 0.0F;
      this.elements[4] = 0.0F;
      this.elements[5] = 0.0F;
      this.elements[6] = 0.0F;
      this.elements[7] = 0.0F;
      this.elements[8] = 0.0F;
      this.elements[9] = 0.0F;
      this.elements[10] = 0.0F;
      this.elements[11] = 0.0F;
      this.elements[12] = 0.0F;
      this.elements[13] = 0.0F;
      this.elements[14] = 0.0F;
      this.elements[15] = 0.0F;
   }

   /**
    * Same computation and degenerate-case handling as getEulerAngles.
    */
   public float[] getRotationAngles() {
      float[] angles = new float[3];
      angles[0] = (float)(-Math.asin((double)this.elements[6]));
      if(Math.abs(Math.cos((double)angles[0])) > 0.005D) {
         double e2 = (double)this.elements[2];
         double result = (double)this.elements[10];
         double e4 = (double)this.elements[4];
         double e5 = (double)this.elements[5];
         angles[1] = (float)Math.atan2(e2, result);
         angles[2] = (float)Math.atan2(e4, e5);
      } else {
         double e1 = (double)this.elements[1];
         double result = (double)this.elements[0];
         if(this.elements[6] < 0.0F) {
            angles[1] = (float)Math.atan2(e1, result);
         } else {
            angles[1] = (float)(-Math.atan2(e1, result));
         }

         angles[2] = 0.0F;
      }

      return angles;
   }

   /**
    * Same computation as getEulerAngles and getRotationAngles.
    */
   public float[] getRotationAnglesDup() {
      float[] angles = new float[3];
      angles[0] = (float)(-Math.asin((double)this.elements[6]));
      if(Math.abs(Math.cos((double)angles[0])) > 0.005D) {
         double e2 = (double)this.elements[2];
         double result = (double)this.elements[10];
         double e4 = (double)this.elements[4];
         double e5 = (double)this.elements[5];
         angles[1] = (float)Math.atan2(e2, result);
         angles[2] = (float)Math.atan2(e4, e5);
      } else {
         double e1 = (double)this.elements[1];
         double result = (double)this.elements[0];
         if(this.elements[6] < 0.0F) {
            angles[1] = (float)Math.atan2(e1, result);
         } else {
            angles[1] = (float)(-Math.atan2(e1, result));
         }

         angles[2] = 0.0F;
      }

      return angles;
   }

   /**
    * Copies other's entries into this matrix; other is the source and is left unchanged.
    */
   public void copyInto(Matrix4 other) {
      System.arraycopy(other.elements, 0, this.elements, 0, 16);
   }

   /**
    * Same 16 writes as setIdentity, without wrapping.
    */
   void loadIdentity() {
      this.elements[0] = 1.0F;
      this.elements[1] = 0.0F;
      this.elements[2] = 0.0F;
      this.elements[3] = 0.0F;
      this.elements[4] = 0.0F;
      this.elements[5] = 1.0F;
      this.elements[6] = 0.0F;
      this.elements[7] = 0.0F;
      this.elements[8] = 0.0F;
      this.elements[9] = 0.0F;
      this.elements[10] = 1.0F;
      this.elements[11] = 0.0F;
      this.elements[12] = 0.0F;
      this.elements[13] = 0.0F;
      this.elements[14] = 0.0F;
      this.elements[15] = 1.0F;
   }

   /**
    * Same 16 writes as setIdentity.
    */
   void resetToIdentity() {
      this.elements[0] = 1.0F;
      this.elements[1] = 0.0F;
      this.elements[2] = 0.0F;
      this.elements[3] = 0.0F;
      this.elements[4] = 0.0F;
      this.elements[5] = 1.0F;
      this.elements[6] = 0.0F;
      this.elements[7] = 0.0F;
      this.elements[8] = 0.0F;
      this.elements[9] = 0.0F;
      this.elements[10] = 1.0F;
      this.elements[11] = 0.0F;
      this.elements[12] = 0.0F;
      this.elements[13] = 0.0F;
      this.elements[14] = 0.0F;
      this.elements[15] = 1.0F;
   }

   /**
    * Same 16 writes as setIdentity and loadIdentity.
    */
   void makeIdentity() {
      this.elements[0] = 1.0F;
      this.elements[1] = 0.0F;
      this.elements[2] = 0.0F;
      this.elements[3] = 0.0F;
      this.elements[4] = 0.0F;
      this.elements[5] = 1.0F;
      this.elements[6] = 0.0F;
      this.elements[7] = 0.0F;
      this.elements[8] = 0.0F;
      this.elements[9] = 0.0F;
      this.elements[10] = 1.0F;
      this.elements[11] = 0.0F;
      this.elements[12] = 0.0F;
      this.elements[13] = 0.0F;
      this.elements[14] = 0.0F;
      this.elements[15] = 1.0F;
   }

   /**
    * Same zero matrix as setZero.
    */
   public void zeroOut() {
      this.elements[0] = 0.0F;
      this.elements[1] = 0.0F;
      this.elements[2] = 0.0F;
      this.elements[3] = 0.0F;
      this.elements[4] = 0.0F;
      this.elements[5] = 0.0F;
      this.elements[6] = 0.0F;
      this.elements[7] = 0.0F;
      this.elements[8] = 0.0F;
      this.elements[9] = 0.0F;
      this.elements[10] = 0.0F;
      this.elements[11] = 0.0F;
      this.elements[12] = 0.0F;
      this.elements[13] = 0.0F;
      this.elements[14] = 0.0F;
      this.elements[15] = 0.0F;
   }

   /**
    * Same zero matrix as setZero and zeroOut.
    */
   public void resetZero() {
      this.elements[0] = 0.0F;
      this.elements[1] = 0.0F;
      this.elements[2] = 0.0F;
      this.elements[3] = 0.0F;
      this.elements[4] = 0.0F;
      this.elements[5] = 0.0F;
      this.elements[6] = 0.0F;
      this.elements[7] = 0.0F;
      this.elements[8] = 0.0F;
      this.elements[9] = 0.0F;
      this.elements[10] = 0.0F;
      this.elements[11] = 0.0F;
      this.elements[12] = 0.0F;
      this.elements[13] = 0.0F;
      this.elements[14] = 0.0F;
      this.elements[15] = 0.0F;
   }

   /**
    * Each new entry is a 3x3 cofactor of the original entries times 1 / determinantOf. All 16 are
    * held in locals before write-back, because each one needs the untouched originals. A zero
    * determinant throws nothing in float arithmetic: invDet becomes infinite and the entries
    * become infinite or NaN.
    */
   public void invert(byte dummy) {
      try {
         // For diag(2, 2, 2, 1) the determinant is 8 and invDet is 0.125. Entry 0 then becomes
         // e5·e10·e15 × 0.125 = 4 × 0.125 = 0.5, and entry 15 becomes 8 × 0.125 = 1, giving
         // diag(0.5, 0.5, 0.5, 1).
         float invDet = 1.0F / this.determinantOf(-987223281);
         float c0 = (this.elements[6] * this.elements[11] * this.elements[13]
                 + (this.elements[5] * this.elements[10] * this.elements[15] - this.elements[11] * this.elements[5] * this.elements[14] - this.elements[15] * (this.elements[6] * this.elements[9]))
                 + this.elements[14] * (this.elements[7] * this.elements[9]) - this.elements[7] * this.elements[10] * this.elements[13]) * invDet;
         float c1 = (this.elements[2] * this.elements[9] * this.elements[15] + (this.elements[10] * -this.elements[1] * this.elements[15] + this.elements[14] * (this.elements[11] * this.elements[1]))
                 - this.elements[2] * this.elements[11] * this.elements[13] - this.elements[3] * this.elements[9] * this.elements[14] + this.elements[10] * this.elements[3] * this.elements[13]) * invDet;
         float c2 = (this.elements[6] * this.elements[1] * this.elements[15] - this.elements[14] * (this.elements[7] * this.elements[1]) - this.elements[15] * (this.elements[5] * this.elements[2])
                 + this.elements[13] * (this.elements[7] * this.elements[2]) + this.elements[3] * this.elements[5] * this.elements[14] - this.elements[3] * this.elements[6] * this.elements[13]) * invDet;
         float c3 = (this.elements[9] * (this.elements[6] * this.elements[3]) + (this.elements[11] * (this.elements[2] * this.elements[5])
                 + (-this.elements[1] * this.elements[6] * this.elements[11] + this.elements[10] * (this.elements[7] * this.elements[1])) - this.elements[9] * (this.elements[7] * this.elements[2])
                 - this.elements[10] * (this.elements[5] * this.elements[3]))) * invDet;
         float c4 = invDet * (this.elements[12] * (this.elements[7] * this.elements[10]) + (this.elements[15] * (this.elements[6] * this.elements[8])
                 + (this.elements[14] * (this.elements[11] * this.elements[4]) + this.elements[10] * -this.elements[4] * this.elements[15]) - this.elements[12] * (this.elements[6] * this.elements[11])
                 - this.elements[14] * (this.elements[7] * this.elements[8])));
         float c5 = invDet * (this.elements[15] * (this.elements[0] * this.elements[10]) - this.elements[14] * (this.elements[0] * this.elements[11]) - this.elements[8] * this.elements[2] * this.elements[15]
                 + this.elements[12] * (this.elements[2] * this.elements[11]) + this.elements[3] * this.elements[8] * this.elements[14] - this.elements[12] * (this.elements[3] * this.elements[10]));
         float c6 = invDet * (this.elements[12] * (this.elements[3] * this.elements[6]) + (this.elements[15] * (this.elements[2] * this.elements[4])
                 + (this.elements[14] * (this.elements[0] * this.elements[7]) + this.elements[15] * (-this.elements[0] * this.elements[6])) - this.elements[2] * this.elements[7] * this.elements[12]
                 - this.elements[4] * this.elements[3] * this.elements[14]));
         float c7 = invDet * (this.elements[4] * this.elements[3] * this.elements[10] + (this.elements[8] * (this.elements[7] * this.elements[2])
                 + (this.elements[0] * this.elements[6] * this.elements[11] - this.elements[10] * (this.elements[7] * this.elements[0]) - this.elements[11] * (this.elements[4] * this.elements[2])))
                 - this.elements[8] * (this.elements[3] * this.elements[6]));
         float c8 = invDet * (this.elements[9] * this.elements[4] * this.elements[15] - this.elements[4] * this.elements[11] * this.elements[13] - this.elements[8] * this.elements[5] * this.elements[15]
                 + this.elements[12] * (this.elements[11] * this.elements[5]) + this.elements[13] * (this.elements[7] * this.elements[8]) - this.elements[12] * (this.elements[7] * this.elements[9]));
         float c9 = invDet * (this.elements[11] * this.elements[0] * this.elements[13] + this.elements[15] * (this.elements[9] * -this.elements[0]) + this.elements[1] * this.elements[8] * this.elements[15]
                 - this.elements[12] * (this.elements[11] * this.elements[1]) - this.elements[3] * this.elements[8] * this.elements[13] + this.elements[9] * this.elements[3] * this.elements[12]);
         float c10 = (this.elements[0] * this.elements[5] * this.elements[15] - this.elements[13] * (this.elements[7] * this.elements[0]) - this.elements[15] * (this.elements[4] * this.elements[1])
                 + this.elements[7] * this.elements[1] * this.elements[12] + this.elements[13] * (this.elements[4] * this.elements[3]) - this.elements[5] * this.elements[3] * this.elements[12]) * invDet;
         float c11 = invDet * (this.elements[0] * this.elements[7] * this.elements[9] + this.elements[11] * (-this.elements[0] * this.elements[5]) + this.elements[11] * (this.elements[4] * this.elements[1])
                 - this.elements[1] * this.elements[7] * this.elements[8] - this.elements[3] * this.elements[4] * this.elements[9] + this.elements[5] * this.elements[3] * this.elements[8]);
         float c12 = (this.elements[12] * (this.elements[6] * this.elements[9]) + (this.elements[14] * (this.elements[5] * this.elements[8])
                 + (this.elements[4] * this.elements[10] * this.elements[13] + this.elements[14] * (-this.elements[4] * this.elements[9])) - this.elements[12] * (this.elements[10] * this.elements[5])
                 - this.elements[8] * this.elements[6] * this.elements[13])) * invDet;
         float c13 = invDet * (this.elements[2] * this.elements[8] * this.elements[13] + (this.elements[10] * this.elements[1] * this.elements[12]
                 + (this.elements[14] * (this.elements[0] * this.elements[9]) - this.elements[10] * this.elements[0] * this.elements[13] - this.elements[14] * (this.elements[8] * this.elements[1])))
                 - this.elements[2] * this.elements[9] * this.elements[12]);
         float c14 = invDet * (this.elements[14] * (this.elements[4] * this.elements[1]) + (this.elements[13] * (this.elements[6] * this.elements[0]) + -this.elements[0] * this.elements[5] * this.elements[14])
                 - this.elements[12] * (this.elements[1] * this.elements[6]) - this.elements[4] * this.elements[2] * this.elements[13] + this.elements[5] * this.elements[2] * this.elements[12]);
         float c15 = (this.elements[4] * this.elements[2] * this.elements[9] + (this.elements[10] * (this.elements[5] * this.elements[0]) - this.elements[0] * this.elements[6] * this.elements[9]
                 - this.elements[4] * this.elements[1] * this.elements[10] + this.elements[6] * this.elements[1] * this.elements[8]) - this.elements[8] * (this.elements[2] * this.elements[5])) * invDet;
         this.elements[0] = c0;
         this.elements[1] = c1;
         this.elements[2] = c2;
         this.elements[3] = c3;
         this.elements[4] = c4;
         this.elements[5] = c5;
         this.elements[6] = c6;
         this.elements[7] = c7;
         this.elements[8] = c8;
         this.elements[9] = c9;
         this.elements[10] = c10;
         this.elements[11] = c11;
         this.elements[12] = c12;
         this.elements[13] = c13;
         this.elements[14] = c14;
         this.elements[15] = c15;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.au(" + ')');
      }
   }

   /**
    * Entry 4c + r receives pose field m with row r and column c, e.g. entry 1 = m10 and entry 4 =
    * m01; m03, m13 and m23 go to entries 12 to 14. Entries 3, 7 and 11 are set to 0 and entry 15
    * to 1 regardless of pose.
    */
   void setFromTransform(Transform3D pose, byte dummy) {
      try {
         this.elements[0] = pose.m00;
         this.elements[1] = pose.m10;
         this.elements[2] = pose.m20;
         this.elements[3] = 0.0F;
         this.elements[4] = pose.m01;
         this.elements[5] = pose.m11;
         this.elements[6] = pose.m21;
         this.elements[7] = 0.0F;
         this.elements[8] = pose.m02;
         this.elements[9] = pose.m12;
         this.elements[10] = pose.m22;
         this.elements[11] = 0.0F;
         this.elements[12] = pose.m03;
         this.elements[13] = pose.m13;
         this.elements[14] = pose.m23;
         this.elements[15] = 1.0F;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.ar(" + ')');
      }
   }

   /**
    * Gives the same angles as extractAngles, but when e2 < 0.999 dummy must be below 12 or
    * IllegalStateException is thrown; toString and the format methods pass negative values. Cases
    * with e2 ≥ 0.999, e2 ≤ -0.999 and NaN all skip the return inside and reach the fallback below.
    */
   float[] getAnglesYXZ(byte dummy) {
      try {
         float[] angles = new float[3];
         if(this.elements[2] < 0.99900001287460327D) {
            if(dummy >= 12) {
               throw new IllegalStateException();
            }

            if(this.elements[2] > -0.99900001287460327D) {
               angles[1] = (float)(-Math.asin((double)this.elements[2]));
               double cosine = Math.cos((double)angles[1]);
               angles[0] = (float)Math.atan2((double)this.elements[6] / cosine, (double)this.elements[10] / cosine);
               angles[2] = (float)Math.atan2((double)this.elements[1] / cosine, (double)this.elements[0] / cosine);
               return angles;
            }
         }

         angles[0] = 0.0F;
         angles[1] = (float)Math.atan2((double)this.elements[2], 0.0D);
         angles[2] = (float)Math.atan2((double)(-this.elements[9]), (double)this.elements[5]);
         return angles;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.an(" + ')');
      }
   }

   /**
    * Same copy as set and copyFrom, without wrapping.
    */
   public void copyFromMatrix(Matrix4 other) {
      System.arraycopy(other.elements, 0, this.elements, 0, 16);
   }

   /**
    * Uniform scale through setDiagonal: 0.5 gives diagonal (0.5, 0.5, 0.5, 1).
    */
   public void setScaleUniform(float scale) {
      this.setDiagonal(scale, scale, scale, -1025379958);
   }

   /**
    * Same uniform scale as setScaleUniform.
    */
   public void setScaleUniformAlt(float scale) {
      this.setDiagonal(scale, scale, scale, -1061648394);
   }

   /**
    * Same result as setDiagonal, without wrapping.
    */
   public void setScaleXyz(float x, float y, float z) {
      this.setIdentity(-510350437);
      this.elements[0] = x;
      this.elements[5] = y;
      this.elements[10] = z;
   }

   /**
    * Same result as setScaleXyz.
    */
   public void setScaleXyzAlt(float x, float y, float z) {
      this.setIdentity(-510350437);
      this.elements[0] = x;
      this.elements[5] = y;
      this.elements[10] = z;
   }

   /**
    * Same result as setScaleXyz.
    */
   public void setScaleXyzB(float x, float y, float z) {
	      this.setIdentity(-510350437);
	      this.elements[0] = x;
	      this.elements[5] = y;
	      this.elements[10] = z;
   }
   
   /**
    * Same bounded pool insertion as release.
    */
   public void returnToPool() {
         synchronized (Matrix4.pool) {
              if(446917873 * PoolCounter.count < Matrix4.poolSize * -1954864157 - 1) {
                   Matrix4.pool[(PoolCounter.count += 1284637713) * 446917873 - 1] = this;
              }
         }
    }
   
   /**
    * Same computation as extractAngles.
    */
   float[] getAnglesZ() {
      float[] angles = new float[3];
      if(this.elements[2] < 0.99900001287460327D && this.elements[2] > -0.99900001287460327D) {
         angles[1] = (float)(-Math.asin((double)this.elements[2]));
         double cosine = Math.cos((double)angles[1]);
         angles[0] = (float)Math.atan2((double)this.elements[6] / cosine, (double)this.elements[10] / cosine);
         angles[2] = (float)Math.atan2((double)this.elements[1] / cosine, (double)this.elements[0] / cosine);
      } else {
         angles[0] = 0.0F;
         angles[1] = (float)Math.atan2((double)this.elements[2], 0.0D);
         angles[2] = (float)Math.atan2((double)(-this.elements[9]), (double)this.elements[5]);
      }

      return angles;
   }

   /**
    * Element-wise sum like add, without wrapping; passing this doubles every entry.
    */
   public void addInto(Matrix4 other) {
      for(int i = 0; i < this.elements.length; ++i) {
         this.elements[i] += other.elements[i];
      }

   }

   /**
    * Same element-wise sum as addInto.
    */
   public void addInto2(Matrix4 other) {
      for(int i = 0; i < this.elements.length; ++i) {
         this.elements[i] += other.elements[i];
      }

   }

   /**
    * Same flat-index product as multiplyBy; the locals keep it valid when other is this.
    */
   public void multiplyInto(Matrix4 other) {
      float c0 = this.elements[2] * other.elements[8] + (this.elements[1] * other.elements[4] + this.elements[0] * other.elements[0]) + this.elements[3] * other.elements[12];
      float c1 = other.elements[5] * this.elements[1] + this.elements[0] * other.elements[1] + this.elements[2] * other.elements[9] + this.elements[3] * other.elements[13];
      float c2 = other.elements[6] * this.elements[1] + this.elements[0] * other.elements[2] + this.elements[2] * other.elements[10] + this.elements[3] * other.elements[14];
      float c3 = other.elements[11] * this.elements[2] + (other.elements[3] * this.elements[0] + other.elements[7] * this.elements[1]) + other.elements[15] * this.elements[3];
      float c4 = this.elements[6] * other.elements[8] + (this.elements[4] * other.elements[0] + other.elements[4] * this.elements[5]) + other.elements[12] * this.elements[7];
      float c5 = this.elements[7] * other.elements[13] + (this.elements[6] * other.elements[9] + (this.elements[5] * other.elements[5] + other.elements[1] * this.elements[4]));
      float c6 = this.elements[6] * other.elements[10] + (this.elements[5] * other.elements[6] + other.elements[2] * this.elements[4]) + this.elements[7] * other.elements[14];
      float c7 = this.elements[5] * other.elements[7] + other.elements[3] * this.elements[4] + this.elements[6] * other.elements[11] + this.elements[7] * other.elements[15];
      float c8 = other.elements[4] * this.elements[9] + this.elements[8] * other.elements[0] + this.elements[10] * other.elements[8] + this.elements[11] * other.elements[12];
      float c9 = this.elements[9] * other.elements[5] + this.elements[8] * other.elements[1] + other.elements[9] * this.elements[10] + other.elements[13] * this.elements[11];
      float c10 = other.elements[14] * this.elements[11] + (this.elements[9] * other.elements[6] + this.elements[8] * other.elements[2] + this.elements[10] * other.elements[10]);
      float c11 = this.elements[11] * other.elements[15] + (this.elements[9] * other.elements[7] + other.elements[3] * this.elements[8] + other.elements[11] * this.elements[10]);
      float c12 = this.elements[15] * other.elements[12] + (other.elements[4] * this.elements[13] + this.elements[12] * other.elements[0] + this.elements[14] * other.elements[8]);
      float c13 = this.elements[14] * other.elements[9] + (this.elements[12] * other.elements[1] + this.elements[13] * other.elements[5]) + other.elements[13] * this.elements[15];
      float c14 = this.elements[12] * other.elements[2] + other.elements[6] * this.elements[13] + this.elements[14] * other.elements[10] + this.elements[15] * other.elements[14];
      float c15 = this.elements[12] * other.elements[3] + other.elements[7] * this.elements[13] + other.elements[11] * this.elements[14] + this.elements[15] * other.elements[15];
      this.elements[0] = c0;
      this.elements[1] = c1;
      this.elements[2] = c2;
      this.elements[3] = c3;
      this.elements[4] = c4;
      this.elements[5] = c5;
      this.elements[6] = c6;
      this.elements[7] = c7;
      this.elements[8] = c8;
      this.elements[9] = c9;
      this.elements[10] = c10;
      this.elements[11] = c11;
      this.elements[12] = c12;
      this.elements[13] = c13;
      this.elements[14] = c14;
      this.elements[15] = c15;
   }

   /**
    * Same result as setScaleXyz.
    */
   public void setScaleXyzC(float x, float y, float z) {
	      this.setIdentity(-510350437);
	      this.elements[0] = x;
	      this.elements[5] = y;
	      this.elements[10] = z;
	   }
   
   /**
    * Inserts like release, but when there is room and dummy is 6 it throws IllegalStateException
    * from inside the lock, wrapped on the way out. Leaving a synchronized block through an
    * exception still releases the lock.
    */
   public void releaseChecked(byte dummy) {
      try {
            synchronized (Matrix4.pool) {
                 if(446917873 * PoolCounter.count < Matrix4.poolSize * -1954864157 - 1) {
                     if(dummy == 6) {
                        throw new IllegalStateException();
                     }

                     Matrix4.pool[(PoolCounter.count += 1284637713) * 446917873 - 1] = this;
                  }
            }

      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.af(" + ')');
      }
   }

   /**
    * Same test as equals, without wrapping.
    */
   public boolean isEqualTo(Object object) {
      if(!(object instanceof Matrix4)) {
         return false;
      } else {
         Matrix4 matrix = (Matrix4)object;

         for(int i = 0; i < 16; ++i) {
            if(matrix.elements[i] != this.elements[i]) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Same entry mapping from pose as setFromTransform, without wrapping.
    */
   void setFromTransformA(Transform3D pose) {
      this.elements[0] = pose.m00;
      this.elements[1] = pose.m10;
      this.elements[2] = pose.m20;
      this.elements[3] = 0.0F;
      this.elements[4] = pose.m01;
      this.elements[5] = pose.m11;
      this.elements[6] = pose.m21;
      this.elements[7] = 0.0F;
      this.elements[8] = pose.m02;
      this.elements[9] = pose.m12;
      this.elements[10] = pose.m22;
      this.elements[11] = 0.0F;
      this.elements[12] = pose.m03;
      this.elements[13] = pose.m13;
      this.elements[14] = pose.m23;
      this.elements[15] = 1.0F;
   }

   /**
    * Same entry mapping as setFromTransform.
    */
   void setFromTransformB(Transform3D pose) {
      this.elements[0] = pose.m00;
      this.elements[1] = pose.m10;
      this.elements[2] = pose.m20;
      this.elements[3] = 0.0F;
      this.elements[4] = pose.m01;
      this.elements[5] = pose.m11;
      this.elements[6] = pose.m21;
      this.elements[7] = 0.0F;
      this.elements[8] = pose.m02;
      this.elements[9] = pose.m12;
      this.elements[10] = pose.m22;
      this.elements[11] = 0.0F;
      this.elements[12] = pose.m03;
      this.elements[13] = pose.m13;
      this.elements[14] = pose.m23;
      this.elements[15] = 1.0F;
   }

   /**
    * Same entry mapping as setFromTransform.
    */
   void setFromTransformC(Transform3D pose) {
      this.elements[0] = pose.m00;
      this.elements[1] = pose.m10;
      this.elements[2] = pose.m20;
      this.elements[3] = 0.0F;
      this.elements[4] = pose.m01;
      this.elements[5] = pose.m11;
      this.elements[6] = pose.m21;
      this.elements[7] = 0.0F;
      this.elements[8] = pose.m02;
      this.elements[9] = pose.m12;
      this.elements[10] = pose.m22;
      this.elements[11] = 0.0F;
      this.elements[12] = pose.m03;
      this.elements[13] = pose.m13;
      this.elements[14] = pose.m23;
      this.elements[15] = 1.0F;
   }

   /**
    * Same entry mapping as setFromTransform.
    */
   void setFromTransformD(Transform3D pose) {
      this.elements[0] = pose.m00;
      this.elements[1] = pose.m10;
      this.elements[2] = pose.m20;
      this.elements[3] = 0.0F;
      this.elements[4] = pose.m01;
      this.elements[5] = pose.m11;
      this.elements[6] = pose.m21;
      this.elements[7] = 0.0F;
      this.elements[8] = pose.m02;
      this.elements[9] = pose.m12;
      this.elements[10] = pose.m22;
      this.elements[11] = 0.0F;
      this.elements[12] = pose.m03;
      this.elements[13] = pose.m13;
      this.elements[14] = pose.m23;
      this.elements[15] = 1.0F;
   }

   /**
    * Evaluates the same 24-term expression as determinantOf, without wrapping; the identity gives
    * 1.
    */
   float computeDeterminant() {
      return this.elements[9] * (this.elements[6] * this.elements[3]) * this.elements[12] + (this.elements[10] * (this.elements[4] * this.elements[3]) * this.elements[13] + (this.elements[13]
              * (this.elements[8] * (this.elements[7] * this.elements[2])) + (this.elements[9] * (this.elements[4] * this.elements[2]) * this.elements[15] + (this.elements[7] * this.elements[1] * this.elements[10] * this.elements[12]
              + (this.elements[8] * (this.elements[6] * this.elements[1]) * this.elements[15] + (this.elements[11] * (this.elements[4] * this.elements[1]) * this.elements[14] + (this.elements[9] * (this.elements[7] * this.elements[0])
              * this.elements[14] + (this.elements[13] * (this.elements[6] * this.elements[0] * this.elements[11]) + (this.elements[15] * (this.elements[0] * this.elements[5] * this.elements[10])
              - this.elements[5] * this.elements[0] * this.elements[11] * this.elements[14] - this.elements[9] * (this.elements[0] * this.elements[6]) * this.elements[15])) - this.elements[7] * this.elements[0] * this.elements[10] * this.elements[13]
              - this.elements[10] * (this.elements[4] * this.elements[1]) * this.elements[15])) - this.elements[1] * this.elements[6] * this.elements[11] * this.elements[12]
              - this.elements[14] * (this.elements[8] * (this.elements[7] * this.elements[1])))) - this.elements[13] * (this.elements[11] * (this.elements[4] * this.elements[2]))
              - this.elements[15] * (this.elements[8] * (this.elements[2] * this.elements[5])) + this.elements[5] * this.elements[2] * this.elements[11] * this.elements[12])
              - this.elements[12] * (this.elements[9] * (this.elements[2] * this.elements[7])) - this.elements[14] * (this.elements[9] * (this.elements[4] * this.elements[3])))
              + this.elements[14] * (this.elements[8] * (this.elements[5] * this.elements[3])) - this.elements[10] * (this.elements[5] * this.elements[3]) * this.elements[12]
              - this.elements[13] * (this.elements[3] * this.elements[6] * this.elements[8]));
   }

   /**
    * Returns the same three Vector3.magnitude values as getAxes, taken from entries 0-2, 4-6 and
    * 8-10.
    */
   public float[] getAngles() {
      float[] lengths = new float[3];
      Vector3 xAxis = new Vector3(this.elements[0], this.elements[1], this.elements[2]);
      Vector3 yAxis = new Vector3(this.elements[4], this.elements[5], this.elements[6]);
      Vector3 zAxis = new Vector3(this.elements[8], this.elements[9], this.elements[10]);
      lengths[0] = xAxis.magnitude((byte)11);
      lengths[1] = yAxis.magnitude((byte)8);
      lengths[2] = zAxis.magnitude((byte)109);
      return lengths;
   }

   /**
    * Most characters map to c << 4. Upper-case and title-case characters map to (lower-case c <<
    * 4) + 1, and ñ (241) maps to 1762 when charset is CharSet.SPANISH. So 'n' gives 1760, 'N'
    * gives 1761, ñ gives 1762 under SPANISH (3856 otherwise), and 'o' gives 1776.
    */
   static int keyForChar(char c, CharSet charset, int dummy) {
      try {
         int key = c << 4;
         // Upper-case input skips the dummy check in the else branch. Every other character
         // requires dummy == -267393614, or IllegalStateException is thrown and wrapped.
         if(Character.isUpperCase(c)) {
            c = Character.toLowerCase(c);
            key = (c << 4) + 1;
         } else {
            if(dummy != -267393614) {
               throw new IllegalStateException();
            }

            if(Character.isTitleCase(c)) {
               if(dummy != -267393614) {
                  throw new IllegalStateException();
               }

               c = Character.toLowerCase(c);
               key = (c << 4) + 1;
            }
         }

         // The test uses c after lowering, so both ñ and Ñ (209) reach 1762 under SPANISH;
         // elsewhere Ñ keeps 3857. This branch checks dummy again, so upper-case input with a
         // wrong dummy still fails here.
         if(c == 241 && charset == CharSet.SPANISH) {
            if(dummy != -267393614) {
               throw new IllegalStateException();
            }

            key = 1762;
         }

         return key;
      } catch (RuntimeException runtimeexception) {
         throw Cp1252Codec.wrapException(runtimeexception, "sq.af(" + ')');
      }
   }

}
