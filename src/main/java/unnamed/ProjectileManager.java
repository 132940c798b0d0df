/*
 * Static helpers for queued spawn entries and for model load state. On each call,
 * processProjectiles walks client.pendingSpawns and updates two per-entry timers. When the first
 * timer reads zero, the entry places its first object and is removed. When the second timer reads
 * zero, it places its second object, rearms that timer, and is removed once it matches its first
 * object. Placement is postponed while the referenced definition is not loadable, and
 * getAccessState reports a model's state as 0, 1 or 2.
 */
package unnamed;

public class ProjectileManager extends DualNode {

	static final int FRAME_STEP = 5;

	static LruCache cache = new LruCache(64);

	static final int SLOT_COUNT = 7;

	static final int MAX_WIDTH = 1536;

	static final int MAX_HEIGHT = 21;

	static final int DEFAULT_LAYER = 1;

	/**
	 * Returns 2 when the model loads as null, 0 when isLoaded reports true and 1 otherwise, so
	 * callers can poll until 0. guard must be below -1, or a loaded model throws
	 * IllegalStateException.
	 */
	public static int getAccessState(int id, byte guard) {
		try {
			AnimatedModel filesAccess = CacheIndexType.loadAnimatedModel(id, -1371111861);
			if (null == filesAccess) {
				return 2;
			} else {
				int state;
				if (filesAccess.isLoaded((byte) 13)) {
					if (guard >= -1) {
						throw new IllegalStateException();
					}

					state = 0;
				} else {
					state = 1;
				}

				return state;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hx.ax(" + ')');
		}
	}

	public static void clearCache() {
		cache.clear();
	}

	/**
	 * guard must not be 2; that value throws or returns partway through the list.
	 */
	static final void processProjectiles(byte guard) {
		try {
			for (ReflectionLookup holder = (ReflectionLookup) client.pendingSpawns.first(); null != holder; holder = (ReflectionLookup) client.pendingSpawns.next()) {
				if (guard == 2) {
					throw new IllegalStateException();
				}

				if (992878547 * holder.fieldCountL > 0) {
					if (guard == 2) {
						throw new IllegalStateException();
					}

					holder.fieldCountL -= -335769509;
				}

				// Once the first timer reads zero, the entry places its first object and is
				// removed; a negative first object id skips the loadability check.
				if (992878547 * holder.fieldCountL == 0) {
					if (guard == 2) {
						return;
					}

					if (652811965 * holder.fieldCountB >= 0) {
						if (guard == 2) {
							throw new IllegalStateException();
						}

						int locId = 652811965 * holder.fieldCountB;
						int locType = holder.fieldCountG * 216979993;
						ModelHolder definition = MouseRecorder.loadDefinition(locId, -1126485821);
						// types 11 and 5..8 are checked as their base types
						if (11 == locType) {
							if (guard == 2) {
								return;
							}

							locType = 10;
						}

						if (locType >= 5) {
							if (guard == 2) {
								return;
							}

							if (locType <= 8) {
								if (guard == 2) {
									throw new IllegalStateException();
								}

								locType = 4;
							}
						}

						// A definition that is not yet loadable leaves the entry untouched, so it
						// is retried on the next call.
						if (!definition.isLoadable(-147319299)) {
							if (guard == 2) {
								throw new IllegalStateException();
							}
							continue;
						}
					}

					// The stored type field is passed here, not the reduced locType.
					ObjectSound.placeSoundObject(-1065772679 * holder.fieldCountE, -1898980087 * holder.fieldCountD, holder.fieldCountC * 720418455, -785032679 * holder.fieldCountA,
							652811965 * holder.fieldCountB, holder.fieldCountF * -1218109065, holder.fieldCountG * 216979993, holder.fieldCountJ * 356498569, -1343112272);
					// Removal after placement makes the first placement happen once per entry.
					holder.unlink();
				} else {
					// Entries reach the second timer only while the first timer is nonzero.
					if (holder.fieldCountK * -1941235439 > 0) {
						holder.fieldCountK -= 104790001;
					}

					if (0 == -1941235439 * holder.fieldCountK) {
						if (guard == 2) {
							return;
						}

						// The second object is placed only when both the C and A fields lie in
						// 1..102 inclusive: C=1, A=102 passes, while C=0 does not. A failing entry
						// stays in the list with its timer at zero and is tested again on each
						// call.
						if (720418455 * holder.fieldCountC >= 1 && holder.fieldCountA * -785032679 >= 1) {
							if (guard == 2) {
								throw new IllegalStateException();
							}

							if (holder.fieldCountC * 720418455 <= 102 && -785032679 * holder.fieldCountA <= 102) {
								if (996436491 * holder.fieldCountM >= 0) {
									if (guard == 2) {
										throw new IllegalStateException();
									}

									int locId = holder.fieldCountM * 996436491;
									int locType = holder.fieldCountI * -31602513;
									ModelHolder definition = MouseRecorder.loadDefinition(locId, -1126485821);
									if (locType == 11) {
										if (guard == 2) {
											throw new IllegalStateException();
										}

										locType = 10;
									}

									if (locType >= 5 && locType <= 8) {
										if (guard == 2) {
											throw new IllegalStateException();
										}

										locType = 4;
									}

									if (!definition.isLoadable(-669843534)) {
										if (guard == 2) {
											throw new IllegalStateException();
										}

										continue;
									}
								}

								ObjectSound.placeSoundObject(-1065772679 * holder.fieldCountE, holder.fieldCountD * -1898980087, holder.fieldCountC * 720418455,
										-785032679 * holder.fieldCountA, 996436491 * holder.fieldCountM, holder.fieldCountH * 852776241, holder.fieldCountI * -31602513,
										356498569 * holder.fieldCountJ, -1727774705);
								// Rearming the second timer lets this placement repeat later,
								// unless one of the checks below removes the entry.
								holder.fieldCountK = -104790001;
								// When both object ids are -1, the entry is dropped at once.
								if (holder.fieldCountM * 996436491 == holder.fieldCountB * 652811965) {
									if (guard == 2) {
										return;
									}

									if (652811965 * holder.fieldCountB == -1) {
										if (guard == 2) {
											throw new IllegalStateException();
										}

										holder.unlink();
										continue;
									}
								}

								// Otherwise the entry is dropped only when the id pair, the H/F
								// pair and the I/G pair all match.
								if (holder.fieldCountB * 652811965 == 996436491 * holder.fieldCountM) {
									if (guard == 2) {
										throw new IllegalStateException();
									}

									if (852776241 * holder.fieldCountH == holder.fieldCountF * -1218109065) {
										if (guard == 2) {
											throw new IllegalStateException();
										}

										if (holder.fieldCountI * -31602513 == 216979993 * holder.fieldCountG) {
											if (guard == 2) {
												throw new IllegalStateException();
											}

											holder.unlink();
										}
									}
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hx.kh(" + ')');
		}
	}

	ProjectileManager() throws Throwable {
		throw new Error();
	}

	public static void resetCache() {
		cache.clear();
	}
}
