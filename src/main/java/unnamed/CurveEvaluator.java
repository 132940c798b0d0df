/*
 * Evaluates keyframed spline curves at a given time. evaluateSpline chooses the behaviour. Outside
 * the first and last keyframe times it holds or extrapolates. Flagged tangents give a step or
 * hold. Otherwise it evaluates a cubic for the keyframe's segment, built either from Bezier
 * control points (loop) or from end slopes. The polynomial helpers only read coefficient fields
 * that evaluateSpline writes, so they depend on that rebuild having run. evaluateLooped maps
 * out-of-range times back into the keyframe range by repeating, mirroring or extrapolating.
 * loadDefinition, inverseScale and resetWorldSelection are separate helpers that wrap any
 * RuntimeException with a method tag.
 */
package unnamed;

/**
 * Static helpers that evaluate keyframed splines. A segment's cubic coefficients are cached on the
 * KeyframeCurve and rebuilt only while it is marked dirty.
 */
public class CurveEvaluator {
   /**
    * The gap between 1.0 and the next float (2^-23), used as a safety margin when clamping
    * control-point ratios.
    */
   public static final float EPSILON = Math.ulp(1.0F);
   static int segmentIndex;
	static int pendingCount;
   static final float FOUR_THIRDS = 1.3333334F;
   public static final float TWO_EPSILON = 2.0F * EPSILON;
   static float[] tempCoeffs = new float[4];
   static float[] tempValues = new float[5];
   /**
    * A third of a keyframe tangent gives the Bezier control-point offset from that keyframe.
    */
   static final float ONE_THIRD = 0.33333334F;
	static SceneData sharedState;
   static final float TWO_THIRDS = 0.6666667F;
	static byte[][] tableData;

   /**
    * Horner form of lastTime + minValue*dt + quadratic*dt^2 + cubic*dt^3, with dt measured from
    * speed, the segment start. Example: speed 0, lastTime 1, minValue 2, quadratic 0, cubic 1,
    * time 2 gives ((0+2)*2+2)*2+1 = 13. A null curve yields 0.
    */
   static float evaluatePolynomial(KeyframeCurve spline, float time) {
		if (spline == null) {
			return 0.0F;
		} else {
         float dt = time - spline.speed;
         return spline.lastTime + ((spline.quadratic + spline.cubic * dt) * dt + spline.minValue) * dt;
		}
	}

   /**
    * Same formula and null handling as evaluatePolynomial.
    */
   static float evaluatePolynomialAlt(KeyframeCurve spline, float time) {
      if (spline == null) {
         return 0.0F;
      } else {
         float dt = time - spline.speed;
         return spline.lastTime + ((spline.quadratic + spline.cubic * dt) * dt + spline.minValue) * dt;
      }
   }

   /**
    * Each keyframe time is read as groupId times the same constant wherever it appears in this
    * class.
    */
   static float evaluateSpline(KeyframeCurve spline, float time) {
		if (null == spline) {
			return 0.0F;
		} else if (spline.getKeyframeCount((byte)64) == 0) {
			return 0.0F;
		} else if (time < -1398823501 * spline.keyframes[0].groupId) {
			return StorageType.STORAGE_0 == spline.preMode ? spline.keyframes[0].scale : NamedEntry.evaluateCurve(spline, time, true, (byte)34);
      } else if (time > spline.keyframes[spline.getKeyframeCount((byte) 58) - 1].groupId * -1398823501) {
			return StorageType.STORAGE_0 == spline.postMode ? spline.keyframes[spline.getKeyframeCount((byte)99) - 1].scale : NamedEntry.evaluateCurve(spline, time, false, (byte)17);
		} else if (spline.reversed) {
			return spline.keyframes[0].scale;
		} else {
         // The returned keyframe is treated as the segment start, and its next as the segment end.
         // A null result yields 0.
         ModelBounds keyframe = spline.getKeyframeAt(time, (byte) 1);
         int zeroFlag = 0;
         int maxFlag = 0;
			if (keyframe != null) {
				// Both outgoing tangent components zero means a step: the segment holds the start
				// value.
				if (0.0 == keyframe.minZ && keyframe.maxZ == 0.0) {
               zeroFlag = 1;
				} else if (keyframe.minZ == Float.MAX_VALUE && Float.MAX_VALUE == keyframe.maxZ) {
               maxFlag = 1;
				} else if (null != keyframe.next) {
					if (spline.dirty) {
                  float x0 = keyframe.groupId * -1398823501;
                  float y0 = keyframe.scale;
                  // Control points sit one third along the start's outgoing tangent (minZ, maxZ)
                  // and one third back along the end's incoming tangent (minX, minY). Example: x0
                  // 0 and minZ 3 give cx1 1.
                  float cx1 = ONE_THIRD * keyframe.minZ + x0;
                  float cy1 = y0 + keyframe.maxZ * ONE_THIRD;
                  float x3 = -1398823501 * keyframe.next.groupId;
                  float y3 = keyframe.next.scale;
                  float cx2 = x3 - ONE_THIRD * keyframe.next.minX;
                  float cy2 = y3 - keyframe.next.minY * ONE_THIRD;
						if (spline.loop) {
							float ctrlX1 = cx1;
                     float ctrlX2 = cx2;
                     float ctrlY1 = cy1;
                     float ctrlY2 = cy2;
							if (spline != null) {
								float spanX = x3 - x0;
								// With zero width no coefficients are written, but dirty is still
								// cleared below.
								if (spanX != 0.0F) {
									float relX1 = ctrlX1 - x0;
									float relX2 = ctrlX2 - x0;
									// Control points expressed as fractions of the segment width
									float[] ratios = new float[2];
									ratios[0] = relX1 / spanX;
									ratios[1] = relX2 / spanX;
									// closed is true only when the control points sit exactly at
									// 1/3 and 2/3 of the width, which makes x linear in the curve
									// parameter.
									spline.closed = 1.0F / 3.0F == ratios[0] && ratios[1] == 2.0F / 3.0F;
									float origRatio1 = ratios[0];
									float origRatio2 = ratios[1];
									if (ratios[0] < 0.0F) {
										ratios[0] = 0.0F;
									}

									if (ratios[1] > 1.0F) {
										ratios[1] = 1.0F;
									}

									// Here the second ratio is mirrored to 1 - r1 and both are
									// clamped at 0. The left side of the discriminant equals r0^2
									// + r0*r1 + r1^2 - 2*r0 - 2*r1 + 1.
									if (ratios[0] > 1.0F || ratios[1] < -1.0F) {
										ratios[1] = 1.0F - ratios[1];
										if (ratios[0] < 0.0F) {
											ratios[0] = 0.0F;
										}

										if (ratios[1] < 0.0F) {
											ratios[1] = 0.0F;
										}

										if (ratios[0] > 1.0F || ratios[1] > 1.0F) {
											// This is the quadratic r1^2 + coefB*r1 + coefC^2
											// evaluated at r1. Its roots are lower and upper. A
											// positive value means r1 lies outside them, so r1 is
											// pulled just inside the nearer root.
											float discriminant = (float)(ratios[0] * (ratios[1] + (ratios[0] - 2.0F)) + ratios[1] * (ratios[1] - 2.0D) + 1.0D);
											if (EPSILON + discriminant > 0.0F) {
												if (ratios[0] + EPSILON < 1.3333334F) {
													float coefB = ratios[0] - 2.0F;
													float coefC = ratios[0] - 1.0F;
													float root = (float)Math.sqrt((double)(coefB * coefB - 4.0F * coefC * coefC));
													float upper = 0.5F * (root + -coefB);
													float lower;
													if (EPSILON + ratios[1] > upper) {
														ratios[1] = upper - EPSILON;
													} else {
														lower = 0.5F * (-coefB - root);
														if (ratios[1] < EPSILON + lower) {
															ratios[1] = lower + EPSILON;
														}
													}
												} else {
													// When r0 reaches 4/3, both ratios are pinned just
													// below 4/3 and 1/3 instead of solving the
													// quadratic.
													ratios[0] = 1.3333334F - EPSILON;
													ratios[1] = 1.0F / 3.0F - EPSILON;
												}
											}
										}

										ratios[1] = 1.0F - ratios[1];
									}

									// If the first ratio was changed, the first control point's
									// height offset from y0 is scaled by new/old ratio. Example:
									// an original -0.25 clamped to 0 moves ctrlY1 onto y0.
									if (origRatio1 != ratios[0]) {
										float adjustedX1 = ratios[0] * spanX + x0;
										if (origRatio1 != 0.0F) {
											ctrlY1 = (ctrlY1 - y0) * ratios[0] / origRatio1 + y0;
										}
									}

									if (ratios[1] != origRatio2) {
										float adjustedX2 = x0 + spanX * ratios[1];
										if (1.0F != origRatio2) {
											// Likewise, the distance below y3 is scaled by (1 -
											// new)/(1 - old).
											ctrlY2 = (float)(y3 - (1.0D - ratios[1]) * (y3 - ctrlY2) / (1.0D - origRatio2));
										}
									}

									spline.speed = x0;
									spline.maxValue = x3;
									// The x cubic in power form over the normalised ratios goes
									// into lastTime, minValue, quadratic and cubic. The y cubic
									// goes into lastValue, cachedIntercept, cachedSlope and step.
									// maxValue keeps the segment end x.
									initSegment(0.0F, ratios[0], ratios[1], 1.0F, spline);
                           float d1 = ctrlY1 - y0;
                           float d2 = ctrlY2 - ctrlY1;
                           float d3 = y3 - ctrlY2;
                           float dd = d2 - d1;
                           spline.lastValue = d3 - d2 - dd;
                           spline.cachedIntercept = dd + (dd + dd);
                           spline.cachedSlope = d1 + d1 + d1;
                           spline.step = y0;
								}
							}
						} else if (null != spline) {
							// Cubic coefficients from the end points and the slopes at both ends
							spline.speed = x0;
							float spanX = x3 - x0;
							float spanY = y3 - y0;
							float dx1 = cx1 - x0;
							float slopeStart = 0.0F;
							float slopeEnd = 0.0F;
							if (dx1 != 0.0F) {
								slopeStart = (cy1 - y0) / dx1;
							}

							float dx2 = x3 - cx2;
							if (dx2 != 0.0F) {
								slopeEnd = (y3 - cy2) / dx2;
							}

							float invSpanSq = 1.0F / (spanX * spanX);
							spline.cubic = (slopeEnd * spanX + slopeStart * spanX - spanY - spanY) * invSpanSq / spanX;
							spline.quadratic = invSpanSq * (spanY + spanY + spanY - slopeStart * spanX - slopeStart * spanX - slopeEnd * spanX);
                     spline.minValue = slopeStart;
                     spline.lastTime = y0;
						}

						spline.dirty = false;
					}
            } else {
               // A keyframe with no next holds its own value.
               zeroFlag = 1;
				}

				if (zeroFlag != 0) {
					return keyframe.scale;
            }

				if (maxFlag != 0) {
               if (-1398823501 * keyframe.groupId != time && null != keyframe.next) {
                  return keyframe.next.scale;
					}

					return keyframe.scale;
				} else {
					// Loop segments are evaluated by TextOption.evaluateCurve, and the others by
					// the cached Hermite polynomial.
					return spline.loop ? TextOption.evaluateCurve(spline, time, -1333269559) : CurveEvaluator.evaluatePolynomial(spline, time);
				}
			} else {
				return 0.0F;
			}
		}
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	CurveEvaluator() throws Throwable {
		throw new Error();
	}

	static float evaluatePolynomialFast(KeyframeCurve spline, float time) {
		if (spline == null) {
			return 0.0F;
		} else {
         float dt = time - spline.speed;
         return spline.lastTime + ((spline.quadratic + spline.cubic * dt) * dt + spline.minValue) * dt;
		}
	}

	static float evaluatePolynomialSlow(KeyframeCurve spline, float time) {
        if (spline == null) {
			return 0.0F;
		} else {
            float dt = time - spline.speed;
            return spline.lastTime + ((spline.quadratic + spline.cubic * dt) * dt + spline.minValue) * dt;
			}
		}

   /**
    * forward true handles times before the first keyframe using preMode. false handles times after
    * the last using postMode.
    */
   static float evaluateLooped(KeyframeCurve spline, float time, boolean forward) {
      float result = 0.0F;
      if (spline != null && spline.getKeyframeCount((byte) 11) != 0) {
         float startX = spline.keyframes[0].groupId * -1398823501;
         float endX = spline.keyframes[spline.getKeyframeCount((byte) 94) - 1].groupId * -1398823501;
         float span = endX - startX;
         // A zero-width keyframe range returns the first value and avoids dividing by zero.
         if (span == 0.0F) {
            return spline.keyframes[0].scale;
         } else {
            float offset = 0.0F;
            float t;
            if (time > endX) {
               t = (time - endX) / span;
            } else {
               t = (time - startX) / span;
            }

            // cycle truncates toward zero, and wrapped is the offset into the current span. parity
            // = |1 + cycle| counts spans crossed, so frac is 0 when even and 0.5 when odd.
            double cycle = (int) t;
            float wrapped = span * Math.abs((float) (t - cycle));
            double parity = Math.abs(1.0D + cycle);
            double half = parity / 2.0D;
            float frac = (float) (half - (int) half);
            if (forward) {
               // STORAGE_2 mirrors every other span. Example: range 0..2, time -1 gives t -0.5,
               // wrapped 1, frac 0.5, so 0 + 1 = 1, the mirror of -1 about 0.
               if (StorageType.STORAGE_2 == spline.preMode) {
                  if (frac != 0.0F) {
                     wrapped = startX + wrapped;
                  } else {
                     wrapped = endX - wrapped;
                  }
               } else if (spline.preMode != StorageType.STORAGE_4 && spline.preMode != StorageType.STORAGE_3) {
                  // STORAGE_1 extrapolates linearly from the first keyframe along its incoming
                  // tangent (minX, minY).
                  if (spline.preMode == StorageType.STORAGE_1) {
                     float dx = startX - time;
                     float baseX = spline.keyframes[0].minX;
                     float baseY = spline.keyframes[0].minY;
                     float baseVal = spline.keyframes[0].scale;
                     if (baseX != 0.0F) {
                        baseVal -= baseY * dx / baseX;
                     }

                     return baseVal;
                  }
               } else {
                  wrapped = endX - wrapped;
               }
            } else if (StorageType.STORAGE_2 == spline.postMode) {
               // Example: range 0..2, time 3 gives wrapped 1 and frac 0.5, so 2 - 1 = 1. Time 5
               // gives frac 0, so 0 + 1 = 1.
               if (frac != 0.0F) {
                  wrapped = endX - wrapped;
               } else {
                  wrapped += startX;
               }
            } else if (spline.postMode != StorageType.STORAGE_4 && StorageType.STORAGE_3 != spline.postMode) {
               if (spline.postMode == StorageType.STORAGE_1) {
                  float dx = time - endX;
                  float lastMinZ = spline.keyframes[spline.getKeyframeCount((byte) 6) - 1].minZ;
                  float lastMaxZ = spline.keyframes[spline.getKeyframeCount((byte) 35) - 1].maxZ;
                  float lastVal = spline.keyframes[spline.getKeyframeCount((byte) 78) - 1].scale;
                  if (lastMinZ != 0.0F) {
                     lastVal += lastMaxZ * dx / lastMinZ;
                  }

                  return lastVal;
               }
            } else {
               wrapped = startX + wrapped;
            }

            float value = TextUtils.evaluateSpline(spline, wrapped, 888334248);
            // STORAGE_3 shifts the repeated value by the curve's total rise times parity. It
            // subtracts before the start and adds after the end. Example: first 0, last 10, one
            // span past the end gives +10.
            if (forward && StorageType.STORAGE_3 == spline.preMode) {
               value = (float) (value - (spline.keyframes[spline.getKeyframeCount((byte) 112) - 1].scale - spline.keyframes[0].scale) * parity);
            } else if (!forward && StorageType.STORAGE_3 == spline.postMode) {
               value = (float) (value + (spline.keyframes[spline.getKeyframeCount((byte) 59) - 1].scale - spline.keyframes[0].scale) * parity);
            }

            return value;
         }
      } else {
         return result;
      }
   }

   static float evaluatePolynomialChecked(KeyframeCurve spline, float time) {
      if (spline == null) {
         return 0.0F;
      } else {
         float dt = time - spline.speed;
         return spline.lastTime + ((spline.quadratic + spline.cubic * dt) * dt + spline.minValue) * dt;
      }
   }

   /**
    * Converts Bezier points p0..p3 to power form a*t^3 + b*t^2 + c*t + d with a = p3 - 3p2 + 3p1 -
    * p0, b = 3(p2 - 2p1 + p0), c = 3(p1 - p0) and d = p0. These are written to lastTime, minValue,
    * quadratic and cubic in that order. Example: 0, 1/3, 2/3, 1 gives 0, 0, 1, 0, so x = t.
    */
   static void initSegment(float p0, float p1, float p2, float p3, KeyframeCurve spline) {
		float d1 = p1 - p0;
      float d2 = p2 - p1;
      float d3 = p3 - p2;
      float dd = d2 - d1;
      spline.lastTime = d3 - d2 - dd;
      spline.minValue = dd + (dd + dd);
      spline.quadratic = d1 + (d1 + d1);
      spline.cubic = p0;
	}

   public static ParamDef loadDefinition(int id, int flag) {
		try {
         // A cached definition is returned as is. On a miss, file id of archive group 11 is
         // decoded if present, finishDecode always runs, and the result is cached under id. One
         // specific flag value throws IllegalStateException on a hit and whenever file data
         // exists.
         ParamDef cached = (ParamDef) ParamDef.cache.get(id);
			if (null != cached) {
            if (flag == -1257044845) {
               throw new IllegalStateException();
            }
            return cached;
			} else {
            byte[] data = ParamDef.archive.takeFile(11, id, -12816112);
            ParamDef created = new ParamDef();
            if (data != null) {
               if (flag == -1257044845) {
                  throw new IllegalStateException();
               }
               created.readAttributes(new Buffer(data), -2087726211);
            }

				created.finishDecode(-974811788);
				ParamDef.cache.put(created, id);
				return created;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ev.ah(" + ')');
		}
	}

   public static final float inverseScale(float value, byte flag) {
		try {
         float lo = 75.0F;
         float hi = 10000.0F;
         // 750000 is lo times hi. The mapping sends 0 to 0 and 1 to (10000 - 75)/9925 = 1.
         // Example: 0.5 gives about 0.0074.
         return (750000.0F / (10000.0F - 9925.0F * value) - 75.0F) / 9925.0F;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ev.an(" + ')');
		}
	}

	static void resetWorldSelection(int flag) {
		try {
         // Nothing changes unless loadWorldList reports success. An unexpected flag then throws
         // before the screen opens and the scroll is reset.
         if (WorldEntry.loadWorldList()) {
            if (flag != 910049428) {
				throw new IllegalStateException();
			}

            ChatState.worldSelectionOpen = true;
            client.worldSelectionScreenToggled(-1);
            ChatState.scrollOffset = 0;
            ChatState.maxScroll = 0;
		}
		} catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ev.am(" + ')');
		}
	}
}
