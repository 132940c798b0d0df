/*
 * Wraps a text string as a NamedEntry of an OverlayMessage. Each text getter returns that string
 * and each numeric getter returns 1. Two static numeric helpers sit beside it: evaluateCurve maps
 * a time on a KeyframeCurve to a value, and snapToTarget shifts an angle by 2048 when it lies more
 * than 1024 from the camera yaw.
 */
package unnamed;

public class TextOption extends NamedEntry {
   String text;
   static int pageCount;
   static int counter;
   final OverlayMessage outer;
   static CacheRegion font;

   TextOption(OverlayMessage overlay, String name, String text) {
      super(overlay, name);
      this.outer = overlay;
      this.text = text;
   }

   /**
    * Returns 0 for a null curve. Otherwise time is normalized to a progress between speed and
    * maxValue and turned into a parameter r, which feeds a cubic in Horner form: step +
    * cachedSlope*r + cachedIntercept*r*r + lastValue*r*r*r. For a closed curve with speed 0,
    * maxValue 10, time 5, step 1, cachedSlope 2 and the other terms 0, progress and r are both 0.5
    * and the result is 2.
    */
   static float evaluateCurve(KeyframeCurve curve, float time, int guard) {
      try {
         if(null == curve) {
            return 0.0F;
         } else {
            float progress;
            if(curve.speed == time) {
               if(guard >= -721411987) {
                  throw new IllegalStateException();
               }

               progress = 0.0F;
            } else if(time == curve.maxValue) {
               progress = 1.0F;
            } else {
               progress = (time - curve.speed) / (curve.maxValue - curve.speed);
            }

            float root;
            if(curve.closed) {
               if(guard >= -721411987) {
                  throw new IllegalStateException();
               }

               root = progress;
            } else {
               // For open curves, the coefficients, with progress subtracted from the first one,
               // are solved by PlayerSync.findRoots over 0 to 1. A root is used only when exactly
               // one is reported; otherwise root falls back to 0. The arrays are static, so
               // overlapping calls would overwrite each other's values.
               CurveEvaluator.tempCoeffs[3] = curve.lastTime;
               CurveEvaluator.tempCoeffs[2] = curve.minValue;
               CurveEvaluator.tempCoeffs[1] = curve.quadratic;
               CurveEvaluator.tempCoeffs[0] = curve.cubic - progress;
               CurveEvaluator.tempValues[0] = 0.0F;
               CurveEvaluator.tempValues[1] = 0.0F;
               CurveEvaluator.tempValues[2] = 0.0F;
               CurveEvaluator.tempValues[3] = 0.0F;
               CurveEvaluator.tempValues[4] = 0.0F;
               if(1 == PlayerSync.findRoots(CurveEvaluator.tempCoeffs, 3, 0.0F, true, 1.0F, true, CurveEvaluator.tempValues, 1367784165)) {
                  if(guard >= -721411987) {
                     throw new IllegalStateException();
                  }

                  root = CurveEvaluator.tempValues[0];
               } else {
                  root = 0.0F;
               }
            }

            return curve.step + root * (curve.cachedSlope + root * (curve.cachedIntercept + curve.lastValue * root));
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gz.ah(" + ')');
      }
   }

   static final int snapToTarget(int angle, byte guard) {
      try {
         // For example, with the yaw value at 100 and an angle of 1500, the gap is 1400; the angle
         // lies above the yaw, so 1500 - 2048 = -548 is returned. A gap of 1024 or less returns
         // the angle unchanged.
         if(Math.abs(angle - 1993161155 * AnimationState.cameraYaw) > 1024) {
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            int direction;
            if(angle < 1993161155 * AnimationState.cameraYaw) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               direction = 1;
            } else {
               direction = -1;
            }

            return angle + direction * 2048;
         } else {
            return angle;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gz.ij(" + ')');
      }
   }

   @Override
   public int getValue(int guard) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gz.az(" + ')');
      }
   }

   @Override
   public String getText(byte guard) {
      try {
         return this.text;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gz.aw(" + ')');
      }
   }

   @Override
   public int getType() {
      return 1;
   }

   @Override
   public String getLabel() {
      return this.text;
   }

   @Override
   public int getStatus() {
      return 1;
   }

   @Override
   public String getPrefix() {
      return this.text;
   }

   @Override
   public String getDescription() {
      return this.text;
   }

   @Override
   public String getTooltip() {
      return this.text;
   }

   @Override
   public String getAltText() {
      return this.text;
   }
}
