/*
 * Draws a glow map: up to 2048 points are collected, and renderShadow stamps a Gaussian kernel
 * centred on each scaled point into a pixel buffer by plain addition. It then maps each summed
 * pixel to an opaque colour from a static palette. Kernels are built lazily per radius and kept in
 * a map for reuse. The palette is static and is rebuilt by every constructor call, so all
 * instances share the latest one. Points must be added before renderShadow, and clear or
 * resetCount empties the list for the next frame.
 */
package unnamed;

import java.util.HashMap;

public class ShadowBlurRenderer {
   /**
    * Keyed by the boxed radius. Entries are never removed, so the map grows by one kernel per
    * distinct radius used.
    */
   final HashMap kernels = new HashMap();
   /**
    * xs and ys are parallel arrays of length 2048. The product count * -1197290367 is what the
    * code uses as both the number of stored points and the next free slot.
    */
   int[] xs;
   int[] ys;
   /**
    * The stamp rectangle is reused for every point in renderShadow and resized to the kernel size
    * on each call.
    */
   Bounds2 scratchRect;
   int count;
   static int[] palette;
   /**
    * Matches the literal 256 used as the kernel's centre weight and as the divisor when pixel sums
    * become palette levels.
    */
   static final int FIXED_ONE = 256;
   static final float SIGMA_DIVISOR = 3.0F;

   void addRegionChecked(PixelBuffer src, PixelBuffer dst, Bounds2 region, int flag) {
      try {
         // A zero-width or zero-height region adds nothing and leaves dst untouched.
         if (0 != 506836117 * region.width) {
            if (flag != -393976429) {
               return;
            }

            if (-2028302005 * region.height != 0) {
               int offsetX = 0;
               int offsetY = 0;
               if(-357322935 * region.originX == 0) {
                  if(flag != -393976429) {
                     throw new IllegalStateException();
                  }

                  // The same edge test and copy loop as addRegion apply here.
                  offsetX += src.width - 506836117 * region.width;
               }

               if(0 == region.originY * -962799113) {
                  offsetY += src.height - region.height * -2028302005;
               }

               int srcIndex = offsetX + src.width * offsetY;
               int dstIndex = dst.width * (region.originY * -962799113) + -357322935 * region.originX;

               for(int row = 0; row < region.height * -2028302005; ++row) {
                  for(int column = 0; column < region.width * 506836117; ++column) {
                     if(flag != -393976429) {
                        return;
                     }

                     // Accumulates rather than overwrites, so overlapping stamps sum.
                     dst.pixels[dstIndex++] += src.pixels[srcIndex++];
                  }

                  srcIndex += src.width - region.width * 506836117;
                  dstIndex += dst.width - 506836117 * region.width;
               }
            }
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("ol.ao(").append(')').toString());
      }
   }

   public final void addPointAlt(int x, int y) {
      // Once 2048 points are stored, further points are dropped silently.
      if (this.count * -1197290367 >= this.xs.length) {
         return;
      }

      this.xs[-1197290367 * this.count] = x;
      this.ys[-1197290367 * this.count] = y;
      // Each add moves count by this step, which advances the index derived from count by one.
      this.count += 463041409;
   }

   PixelBuffer getKernel(int radius, short flag) {
      try {
         // The kernel for each radius is built at most once and then served from the map.
         if(!this.kernels.containsKey(radius)) {
            if(flag <= 160) {
               throw new IllegalStateException();
            }

            this.buildKernelChecked(radius, 1618661497);
         }

         return (PixelBuffer)this.kernels.get(radius);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("ol.ah(").append(')').toString());
      }
   }

   void addRegion(PixelBuffer src, PixelBuffer dst, Bounds2 region) {
      if (0 != 506836117 * region.width && -2028302005 * region.height != 0) {
         int offsetX = 0;
         int offsetY = 0;
         if(-357322935 * region.originX == 0) {
            // A region starting at column 0 is taken to have been clipped on the left, so the
            // right-hand part of the source is used. For example, a 19-wide kernel stamped at x =
            // -5 clips to width 14 and starts at source column 19 - 14 = 5. If the origin is above
            // 0, copying starts at source column 0.
            offsetX += src.width - 506836117 * region.width;
         }

         if(0 == region.originY * -962799113) {
            // The same rule applies vertically: a region at row 0 takes the bottom rows of the
            // source.
            offsetY += src.height - region.height * -2028302005;
         }

         // Both indices are row-major. After each row, each index skips the rest of its own
         // buffer's width.
         int srcIndex = offsetX + src.width * offsetY;
         int dstIndex = dst.width * (region.originY * -962799113) + -357322935 * region.originX;

         for(int row = 0; row < region.height * -2028302005; ++row) {
            for(int column = 0; column < region.width * 506836117; ++column) {
               dst.pixels[dstIndex++] += src.pixels[srcIndex++];
            }

            srcIndex += src.width - region.width * 506836117;
            dstIndex += dst.width - 506836117 * region.width;
         }

      }
   }

   public final void resetCount(int flag) {
      try {
         // Only the count is reset. Old coordinates stay in the arrays until later adds overwrite
         // them.
         this.count = 0;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("ol.at(").append(')').toString());
      }
   }

   public final void renderShadow(int x, int y, PixelBuffer target, float strength, byte flag) {
      try {
         // The radius scales with strength. For example, strength 0.5 gives radius 9 and a 19×19
         // kernel. Strength below 1/18 gives radius 0, whose kernel is a single zero cell, so the
         // stamps add nothing.
         int radius = (int)(strength * 18.0F);
         PixelBuffer kernel = getKernel(radius, (short)20477);
         int size = 1 + 2 * radius;
         Bounds2 bounds = new Bounds2(0, 0, target.width, target.height);
         Bounds2 clipped = new Bounds2(0, 0);
         this.scratchRect.setSize(size, size, (byte)0);
         System.nanoTime();

         for(int index = 0; index < this.count * -1197290367; ++index) {
            if(flag <= 8) {
               return;
            }

            int pointX = this.xs[index];
            int pointY = this.ys[index];
            pointX = (int)((float)(pointX - x) * strength) - radius;
            // Y is flipped: a point further above the reference y lands higher in the target,
            // measured up from its bottom row. Subtracting radius turns the centre into the
            // stamp's top-left corner.
            pointY = (int)(target.height - strength * (float)(pointY - y)) - radius;
            this.scratchRect.setOrigin(pointX, pointY, (byte)25);
            // Clipping to the target bounds keeps stamps near or past an edge from writing outside
            // the pixel array. The clipped part is then added by addRegionChecked.
            this.scratchRect.clipTo(bounds, clipped, 479003546);
            this.addRegionChecked(kernel, target, clipped, -393976429);
         }

         System.nanoTime();
         System.nanoTime();

         // Stamps add onto whatever the target already held, so pixel values left over from
         // earlier use feed into the sums mapped here.
         for(int index = 0; index < target.pixels.length; ++index) {
            if(flag <= 8) {
               return;
            }

            if(0 == target.pixels[index]) {
               if(flag <= 8) {
                  throw new IllegalStateException();
               }

               // Pixels no stamp reached become opaque black (alpha 0xFF, no colour).
               target.pixels[index] = -16777216;
            } else {
               // The sum is divided by 256 after adding 63. For example, 192 gives level 0
               // (black), 193 and 256 give level 1, and 512 gives level 2. Negative sums also fall
               // to black.
               int level = (64 + target.pixels[index] - 1) / 256;
               if(level <= 0) {
                  if(flag <= 8) {
                     return;
                  }

                  target.pixels[index] = -16777216;
               } else {
                  if(level > palette.length) {
                     if(flag <= 8) {
                        throw new IllegalStateException();
                     }

                     // Very large sums are clamped to the last palette entry.
                     level = palette.length;
                  }

                  int color = palette[level - 1];
                  // Forces full alpha on the palette colour.
                  target.pixels[index] = color | -16777216;
               }
            }
         }

         System.nanoTime();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("ol.an(").append(')').toString());
      }
   }

   public final void addPointChecked(int x, int y, int flag) {
      try {
         if (this.count * -1197290367 >= this.xs.length) {
            if(flag != 996436491) {
               throw new IllegalStateException();
            }

            return;
         }

         this.xs[-1197290367 * this.count] = x;
         this.ys[-1197290367 * this.count] = y;
         this.count += 463041409;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("ol.af(").append(')').toString());
      }
   }

   // Gaussian kernel with sigma = radius / 3, scaled so the centre weight is 256
   void buildKernel(int radius) {
      int size = 2 * radius + 1;
      double sigma = (double)((float)radius / 3.0F);
      double[] weights = new double[2 * radius + 1];

      for(int offset = -radius; offset <= radius; ++offset) {
         double scaled = (double)offset / sigma;
         weights[offset + radius] = Math.exp(scaled * -scaled / 2.0D) / Math.sqrt(6.283185307179586D) / sigma;
      }

      // Dividing by the squared centre weight cancels the 1/(sqrt(2π)·sigma) factor, so only the
      // exponent shape remains and the centre cell is exactly 256.
      double centre = weights[radius] * weights[radius];
      int[] values = new int[size * size];
      boolean nonZero = false;

      int row;
      for(row = 0; row < size; ++row) {
         for(int column = 0; column < size; ++column) {
            // The 2-D weight is the product of the row and column 1-D weights, truncated toward
            // zero.
            int value = (int)(256.0D * weights[column] * weights[row] / centre);
            values[row * size + column] = value;
            if(!nonZero && value > 0) {
               nonZero = true;
            }
         }
      }

      PixelBuffer kernel = new PixelBuffer(values, size, size);
      this.kernels.put(radius, kernel);
   }

   void buildKernel2(int radius) {
      int size = 2 * radius + 1;
      double sigma = (double)((float)radius / 3.0F);
      double[] weights = new double[2 * radius + 1];

      for(int offset = -radius; offset <= radius; ++offset) {
         double scaled = (double)offset / sigma;
         weights[offset + radius] = Math.exp(scaled * -scaled / 2.0D) / Math.sqrt(6.283185307179586D) / sigma;
      }

      double centre = weights[radius] * weights[radius];
      int[] values = new int[size * size];
      boolean nonZero = false;

      int row;
      for(row = 0; row < size; ++row) {
         for(int column = 0; column < size; ++column) {
            int value = (int)(256.0D * weights[column] * weights[row] / centre);
            values[row * size + column] = value;
            if(!nonZero && value > 0) {
               nonZero = true;
            }
         }
      }

      PixelBuffer kernel = new PixelBuffer(values, size, size);
      this.kernels.put(radius, kernel);
   }

   void buildKernel3(int radius) {
      int size = 2 * radius + 1;
      double sigma = (double)((float)radius / 3.0F);
      double[] weights = new double[2 * radius + 1];

      for(int offset = -radius; offset <= radius; ++offset) {
         double scaled = (double)offset / sigma;
         weights[offset + radius] = Math.exp(scaled * -scaled / 2.0D) / Math.sqrt(6.283185307179586D) / sigma;
      }

      double centre = weights[radius] * weights[radius];
      int[] values = new int[size * size];
      boolean nonZero = false;

      int row;
      for(row = 0; row < size; ++row) {
         for(int column = 0; column < size; ++column) {
            int value = (int)(256.0D * weights[column] * weights[row] / centre);
            values[row * size + column] = value;
            if(!nonZero && value > 0) {
               nonZero = true;
            }
         }
      }

      PixelBuffer kernel = new PixelBuffer(values, size, size);
      this.kernels.put(radius, kernel);
   }

   PixelBuffer kernelFor(int radius) {
      // Both lazy lookups build through buildKernelChecked, so they give the same kernel as
      // getKernel for a radius.
      if (!this.kernels.containsKey(radius)) {
         this.buildKernelChecked(radius, -93386156);
      }

      return (PixelBuffer)this.kernels.get(radius);
   }

   PixelBuffer kernelOrBuild(int radius) {
      if (!this.kernels.containsKey(radius)) {
         this.buildKernelChecked(radius, 1957095517);
      }

      return (PixelBuffer)this.kernels.get(radius);
   }

   void buildKernelChecked(int radius, int flag) {
      try {
         int size = 2 * radius + 1;
         double sigma = (double)((float)radius / 3.0F);
         double[] weights = new double[2 * radius + 1];

         for(int offset = -radius; offset <= radius; ++offset) {
            if(flag <= -1241102331) {
               return;
            }

            double scaled = (double)offset / sigma;
            weights[offset + radius] = Math.exp(scaled * -scaled / 2.0D) / Math.sqrt(6.283185307179586D) / sigma;
         }

         double centre = weights[radius] * weights[radius];
         int[] values = new int[size * size];
         boolean nonZero = false;

         int row;
         for(row = 0; row < size; ++row) {
            if(flag <= -1241102331) {
               return;
            }

            for(int column = 0; column < size; ++column) {
               int value = (int)(256.0D * weights[column] * weights[row] / centre);
               values[row * size + column] = value;
               int weight = value;
               if(!nonZero) {
                  if(flag <= -1241102331) {
                     throw new IllegalStateException();
                  }

                  if(weight > 0) {
                     if(flag <= -1241102331) {
                        return;
                     }

                     nonZero = true;
                  }
               }
            }
         }

         PixelBuffer kernel = new PixelBuffer(values, size, size);
         this.kernels.put(radius, kernel);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("ol.az(").append(')').toString());
      }
   }

   public final void addPoint(int x, int y) {
      if (this.count * -1197290367 >= this.xs.length) {
         return;
      }

      this.xs[-1197290367 * this.count] = x;
      this.ys[-1197290367 * this.count] = y;
      this.count += 463041409;
   }

   public final void addPointAlt2(int x, int y) {
      if (this.count * -1197290367 >= this.xs.length) {
         return;
      }

      this.xs[-1197290367 * this.count] = x;
      this.ys[-1197290367 * this.count] = y;
      this.count += 463041409;
   }

   public final void clear() {
      this.count = 0;
   }

   public final void clearCount() {
      this.count = 0;
   }

   public ShadowBlurRenderer() {
      this.scratchRect = new Bounds2(0, 0);
      // Fixes the point capacity at 2048, and addPoint rejects points beyond it.
      this.xs = new int[2048];
      this.ys = new int[2048];
      this.count = 0;
      // Reassigning the static field replaces the palette for every instance.
      palette = new int[2000];
      int index = 0;
      int hue = 240;

      int hueStep;
      for(hueStep = 12; index < 16; ++index) {
         // The first 16 entries step the first argument down from 240/360 by 12 degrees each,
         // reaching 60/360. The third argument climbs from 0.075 by 0.425/16 per entry.
         int color = CommonUtil.hslToRgb((float)hue / 360.0F, 0.9998999834060669D, 0.075F + 0.425F * (float)index / 16.0F);
         palette[index] = color;
         hue -= hueStep;
      }

      hue = 48;

      // The remaining entries come in doubling bands with the third argument fixed at 0.5, and the
      // first argument drops by 8 degrees per band. Entries 16–31 use 48, 32–63 use 40, 64–127 use
      // 32, 128–255 use 24, 256–511 use 16, 512–1023 use 8, and 1024–1999 use 0.
      for(hueStep = hue / 6; index < palette.length; hue -= hueStep) {
         int end = 2 * index;
         int color = CommonUtil.hslToRgb((float)hue / 360.0F, 0.9998999834060669D, 0.5D);

         // Stopping at palette.length cuts the last band short at 2000 entries instead of 2048.
         while(index < end && index < palette.length) {
            palette[index] = color;
            ++index;
         }
      }

   }

   void addRegionSimple(PixelBuffer src, PixelBuffer dst, Bounds2 region) {
      if (0 != 506836117 * region.width && -2028302005 * region.height != 0) {
         int offsetX = 0;
         int offsetY = 0;
         if(-357322935 * region.originX == 0) {
            offsetX += src.width - 506836117 * region.width;
         }

         if(0 == region.originY * -962799113) {
            offsetY += src.height - region.height * -2028302005;
         }

         int srcIndex = offsetX + src.width * offsetY;
         int dstIndex = dst.width * (region.originY * -962799113) + -357322935 * region.originX;

         for(int row = 0; row < region.height * -2028302005; ++row) {
            for(int column = 0; column < region.width * 506836117; ++column) {
               dst.pixels[dstIndex++] += src.pixels[srcIndex++];
            }

            srcIndex += src.width - region.width * 506836117;
            dstIndex += dst.width - 506836117 * region.width;
         }

      }
   }

   void addRegionScaled(PixelBuffer src, PixelBuffer dst, Bounds2 region) {
      if (0 != 506836117 * region.width && -2028302005 * region.height != 0) {
         int offsetX = 0;
         int offsetY = 0;
         if(-357322935 * region.originX == 0) {
            offsetX += src.width - 506836117 * region.width;
         }

         if(0 == region.originY * -962799113) {
            offsetY += src.height - region.height * -2028302005;
         }

         int srcIndex = offsetX + src.width * offsetY;
         int dstIndex = dst.width * (region.originY * -962799113) + -357322935 * region.originX;

         for(int row = 0; row < region.height * -2028302005; ++row) {
            for(int column = 0; column < region.width * 506836117; ++column) {
               dst.pixels[dstIndex++] += src.pixels[srcIndex++];
            }

            srcIndex += src.width - region.width * 506836117;
            dstIndex += dst.width - 506836117 * region.width;
         }

      }
   }
}
