/*
 * Tracks step-by-step loading of a named entry from an Archive in three stages: TYPE_A, then
 * TYPE_B when the archive has a file by that name, then TYPE_C. The ready flag is set once the
 * last check passes. Setting a new name resets the stage and readiness and immediately runs one
 * advance step. Callers then poll an advance method until it reports completion, because each step
 * returns early while an entry is not yet available. A static helper separately writes a settings
 * cookie into the hosting page.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapArchiveLoader;

public class ArchiveLoader implements RSWorldMapArchiveLoader {

	/**
	 * Archive queried by every stage check.
	 */
	Archive store;
	/**
	 * Name of the entry being loaded. When null, the next advance marks the loader ready at once.
	 */
	String archiveName;
	/**
	 * Stage progress is held in scaled form: every read multiplies it by a constant, and
	 * advanceState compares the scaled value against 33 and 66.
	 */
	int state = 0;
	static final int MAX_STATE = 100;
	/**
	 * Set to true only when the final stage passes or when no name is set. Reset to false whenever
	 * a new name is taken.
	 */
	boolean ready = false;

	ArchiveLoader(Archive store) {
		this.store = store;
	}

	void setArchiveName(String name, int guard) {
		try {
			if (null != name) {
				if (guard == -1810854080) {
					return;
				}

				if (!name.isEmpty()) {
					// Names are compared by reference, so only the very same String object is a
					// no-op. An equal but distinct string restarts loading from stage zero.
					if (name == archiveName) {
						if (guard == -1810854080) {
							throw new IllegalStateException();
						}

						return;
					}

					// Name, stage and readiness are reset together before the first advance step,
					// so no stage result from the previous name carries over.
					archiveName = name;
					state = 0;
					ready = false;
					this.advanceState(1874171217);
					return;
				}

				if (guard == -1810854080) {
					throw new IllegalStateException();
				}
			}

		} catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "tp.az(" + ')');
		}
	}

	/**
	 * Runs as many stages as are available right now, falling through from one stage to the next
	 * in a single call. It returns the scaled stage where it stopped.
	 */
	int advanceState(int guard) {
		try {
			if (null == archiveName) {
				state = -463739132;
				ready = true;
			} else {
				if (state * 496381017 < 33) {
					if (guard <= 536283737) {
						throw new IllegalStateException();
					}

					// The first stage waits until the TYPE_A entry for this name is available.
					// Until then the call returns the unchanged stage.
					if (!store.checkEntry(ArchiveType.TYPE_A.id, archiveName, (byte) 75)) {
						if (guard <= 536283737) {
							throw new IllegalStateException();
						}

						return 496381017 * state;
					}

					state = -1828071159;
				}

				if (33 == state * 496381017) {
					if (guard <= 536283737) {
						throw new IllegalStateException();
					}

					// The TYPE_B stage is optional: when the archive has no file by this name it
					// passes at once; otherwise it waits for that entry.
					if (store.hasFileByName(ArchiveType.TYPE_B.id, archiveName, 1973744787)) {
						if (guard <= 536283737) {
							throw new IllegalStateException();
						}

						if (!store.checkEntry(ArchiveType.TYPE_B.id, archiveName, (byte) 28)) {
							if (guard <= 536283737) {
								throw new IllegalStateException();
							}

							return state * 496381017;
						}
					}

					state = 638824978;
				}

				if (state * 496381017 == 66) {
					if (guard <= 536283737) {
						throw new IllegalStateException();
					}

					// The last check passes the name before the archive id, unlike the earlier
					// checks. On success it marks the loader ready.
					if (!store.checkEntry(archiveName, ArchiveType.TYPE_C.id, (byte) 103)) {
						if (guard <= 536283737) {
							throw new IllegalStateException();
						}

						return state * 496381017;
					}

					state = -463739132;
					ready = true;
				}
			}

			return state * 496381017;
		} catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "tp.ah(" + ')');
		}
	}

	int getState() {
		return state * 496381017;
	}

	/**
	 * Runs the same three-stage sequence with the same ready handling as advanceState, but several
	 * comparisons and return multipliers use their own constants.
	 */
	int advanceStateAlt() {
		if (null == archiveName) {
			state = 1013898118;
			ready = true;
		} else {
			if (state * 419566312 < 865038256) {
				if (!store.checkEntry(ArchiveType.TYPE_A.id, archiveName, (byte) 17)) {
					return 496381017 * state;
				}

				state = -1828071159;
			}

			if (1915178313 == state * 496381017) {
				if (store.hasFileByName(ArchiveType.TYPE_B.id, archiveName, 1973744787) && !store.checkEntry(ArchiveType.TYPE_B.id, archiveName, (byte) 36)) {
					return state * -125530298;
				}

				state = 638824978;
			}

			if (state * 496381017 == 66) {
				if (!store.checkEntry(archiveName, ArchiveType.TYPE_C.id, (byte) 127)) {
					return state * 496381017;
				}

				state = -302152385;
				ready = true;
			}
		}

		return 496381017 * state;
	}

	/**
	 * Ignores null, empty and identical names. Otherwise it resets the stage and readiness and
	 * runs one advance step.
	 */
	void setName(String name) {
		if (null != name && !name.isEmpty()) {
			if (name == archiveName) {
				return;
			}

			archiveName = name;
			state = 0;
			ready = false;
			this.advanceState(1380036067);
		}
	}

	/**
	 * Behaves like setName.
	 */
	void setNameAlt(String name) {
		if (null != name && !name.isEmpty()) {
			if (name == archiveName) {
				return;
			}

			archiveName = name;
			state = 0;
			ready = false;
			this.advanceState(675604322);
		}
	}

	int getStateValue() {
		return state * -702106871;
	}

	boolean checkReady(short guard) {
		try {
			return ready;
		} catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "tp.af(" + ')');
		}
	}

	/**
	 * Another variant of the staged advance whose first and last comparisons use constants
	 * different from advanceState's.
	 */
	int advanceStateChecked() {
		if (null == archiveName) {
			state = 41665953;
			ready = true;
		} else {
			if (state * 1752670082 < 1062675099) {
				if (!store.checkEntry(ArchiveType.TYPE_A.id, archiveName, (byte) 116)) {
					return 1848350665 * state;
				}

				state = -1828071159;
			}

			if (33 == state * 496381017) {
				if (store.hasFileByName(ArchiveType.TYPE_B.id, archiveName, 1973744787) && !store.checkEntry(ArchiveType.TYPE_B.id, archiveName, (byte) 81)) {
					return state * 2094096841;
				}

				state = 638824978;
			}

			if (state * 496381017 == -1669584969) {
				if (!store.checkEntry(archiveName, ArchiveType.TYPE_C.id, (byte) 58)) {
					return state * 496381017;
				}

				state = -463739132;
				ready = true;
			}
		}

		return 496381017 * state;
	}

	/**
	 * A further variant of the staged advance with its own comparison and return constants.
	 */
	int advanceStateB() {
		if (null == archiveName) {
			state = -1786975640;
			ready = true;
		} else {
			if (state * 496381017 < -1541132633) {
				if (!store.checkEntry(ArchiveType.TYPE_A.id, archiveName, (byte) 67)) {
					return -821307838 * state;
				}

				state = 1860713294;
			}

			if (-813779441 == state * 496381017) {
				if (store.hasFileByName(ArchiveType.TYPE_B.id, archiveName, 1973744787) && !store.checkEntry(ArchiveType.TYPE_B.id, archiveName, (byte) 63)) {
					return state * 496381017;
				}

				state = 638824978;
			}

			if (state * 496381017 == -880909069) {
				if (!store.checkEntry(archiveName, ArchiveType.TYPE_C.id, (byte) 13)) {
					return state * 496381017;
				}

				state = 160200667;
				ready = true;
			}
		}

		return 1880957701 * state;
	}

	/**
	 * isReady, isFinished, isPrepared, isCompleted and checkReady all return the same ready flag.
	 */
	boolean isReady() {
		return ready;
	}

	boolean isFinished() {
		return ready;
	}

	boolean isPrepared() {
		return ready;
	}

	boolean isCompleted() {
		return ready;
	}

	void setNameLegacy(String name) {
		if (null != name && !name.isEmpty()) {
			if (name == archiveName) {
				return;
			}

			archiveName = name;
			state = 0;
			ready = false;
			this.advanceState(1116024208);
		}
	}

	int getStateChecked(int guard) {
		try {
			return state * 496381017;
		} catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "tp.at(" + ')');
		}
	}

	/**
	 * Stores the settings string as status text, then writes it as a cookie into the hosting page
	 * by running JavaScript through the client's bridge. The cookie prefix and domain come from
	 * the client parameters named "18" and "13".
	 */
	static void setSettingsCookie(String settings, byte guard) {
		try {
			ViewportCulling.statusText = settings;

			// Any Throwable from parameter lookup or script execution is swallowed, so statusText
			// is updated even when the cookie cannot be written.
			try {
				String cookiePrefix = UrlRequest.clientInstance.getParameter(Integer.toString(18));
				String domain = UrlRequest.clientInstance.getParameter(Integer.toString(13));
				String cookie = cookiePrefix + "settings=" + settings + "; version=1; path=/; domain=" + domain;
				String fullCookie;
				if (settings.length() == 0) {
					if (guard == 4) {
						return;
					}

					// An empty value deletes the cookie
					fullCookie = cookie + "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0";
				} else {
					// Expiry adds a fixed span to Clock2.monotonicNow(). The span is given in
					// milliseconds for the Expires date and the same span in seconds for Max-Age.
					fullCookie = cookie + "; Expires=" + AbstractRouteStrategy.formatHttpDate(Clock2.monotonicNow() + 94608000000L) + "; Max-Age=" + 94608000L;
				}

				// Escape for use inside the JavaScript string literal
				String escapedCookie = fullCookie.replace("\\", "\\\\").replace("\"", "\\\"");
				JavaScriptBridge.execute(UrlRequest.clientInstance, "document.cookie=\"" + escapedCookie + "\"", (byte) -40);
			} catch (Throwable ignored) {
			}

		} catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "tp.ob(" + ')');
		}
	}
}
