/*
 * Holds a name in two forms: the text as given, and a cleaned key derived from it. Equality,
 * hashing and ordering use only the cleaned key, while toString and getName return the original
 * text. Both constructors clean the same way: they trim whitespace, reject a length outside one to
 * a limit set by the cache, keep only allowed characters and pass each one through
 * Cache.normalize. The key is null when the input is null, blank or too long, or when no
 * characters are left, so all such names compare equal. Many accessors are aliases that return the
 * same two fields.
 */
package unnamed;

import net.runelite.rs.api.RSUsername;

public class CacheName implements Comparable, RSUsername {
	/**
	 * Text exactly as passed to the constructor, kept unchanged for display.
	 */
	String original;
	/**
	 * Cleaned key, or null when cleaning produced nothing; set only in the constructors.
	 */
	String sanitized;

	/**
	 * Reports whether cleaning produced a key; when the key is non-null, a guard of 1431640543 or
	 * less throws IllegalStateException instead of returning true.
	 */
	public boolean hasSanitized(int guard) {
		try {
			boolean result;
			if (this.sanitized != null) {
				if (guard <= 1431640543) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through Cp1252Codec.wrapException with a tag naming
			// this method.
			throw Cp1252Codec.wrapException(e,
					"vx.af(" + ')');
		}
	}

	public CacheName(String name, Cache cache) {
		this.original = name;
		// trim, limit the length and keep only allowed, normalized characters
		String cleaned;
		if (name == null) {
			cleaned = null;
		} else {
			// start and end close in from both ends while Whitespace.isWhitespace matches, so an
			// all-whitespace name leaves a length of zero.
			int start = 0;
			int end = name.length();
			while (start < end && Whitespace.isWhitespace(name.charAt(start), (byte) 41)) {
				start++;
			}
			while (end > start && Whitespace.isWhitespace(name.charAt(end - 1), (byte) 14)) {
				end--;
			}
			int length = end - start;
			// A name that is empty after trimming gets a null key.
			if (length >= 1) {
				int maxLength;
				// The limit is 20 characters for a cache whose id is 4, and 12 otherwise,
				// including a null cache; for example, a 15-character trimmed name is kept only
				// with id 4.
				if (cache == null) {
					maxLength = 12;
				} else {
					switch (cache.getId()) {
						case 4:
							maxLength = 20;
							break;
						default:
							maxLength = 12;
							break;
					}
				}
				// Length is checked before filtering, so characters dropped later do not make room
				// for a longer name.
				if (length <= maxLength) {
					StringBuilder builder = new StringBuilder(length);
					for (int i = start; i < end; i++) {
						char c = name.charAt(i);
						boolean allowed;
						// Control characters are always dropped; a character that
						// CharClass.isStandard rejects is kept only if it appears in
						// AllowedChars.primary or AllowedChars.secondary.
						if (Character.isISOControl(c)) {
							allowed = false;
						} else if (!CharClass.isStandard(c, -334440030)) {
							allowed = false;
							for (char extra : AllowedChars.primary) {
								if (c == extra) {
									allowed = true;
									break;
								}
							}
							if (!allowed) {
								for (char extra : AllowedChars.secondary) {
									if (extra == c) {
										allowed = true;
										break;
									}
								}
							}
						} else {
							allowed = true;
						}
						if (allowed) {
							// A character that Cache.normalize maps to '\0' is dropped rather than
							// appended.
							char normalized = Cache.normalize(c, 649028774);
							if ('\0' != normalized) {
								builder.append(normalized);
							}
						}
					}
					// A name whose characters were all filtered out gets a null key, the same as a
					// blank one.
					if (builder.length() == 0) {
						cleaned = null;
					} else {
						cleaned = builder.toString();
					}
				} else {
					cleaned = null;
				}
			} else {
				cleaned = null;
			}
		}
		this.sanitized = cleaned;
	}

	public String getOriginal(int guard) {
		try {
			return this.original;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e,
					"vx.az(" + ')');
		}
	}

	public String getSanitized(int guard) {
		try {
			return this.sanitized;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e,
					"vx.ah(" + ')');
		}
	}

	public String getOriginalValue() {
		return this.original;
	}

	@Override
	public boolean equals(Object obj) {
		try {
			// Two null keys are equal; the hash comparison rejects quickly before the full string
			// comparison, and the original text is never consulted.
			if (obj instanceof CacheName) {
				CacheName that = (CacheName) obj;
				if (this.sanitized == null) {
					return that.sanitized == null;
				} else if (null == that.sanitized) {
					return false;
				} else if (this.hashCode() != that.hashCode()) {
					return false;
				} else {
					return this.sanitized.equals(that.sanitized);
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e,
					"vx.equals(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			// Agrees with equals: a null key hashes to 0, and any other key uses its String hash.
			if (this.sanitized == null) {
				return 0;
			} else {
				return this.sanitized.hashCode();
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e,
					"vx.hashCode(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			// Shows the original text, not the cleaned key.
			return this.getOriginal(847884069);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e,
					"vx.toString(" + ')');
		}
	}

	/**
	 * Sorts null keys after non-null ones and treats two null keys as equal; two non-null keys use
	 * String.compareTo. Any guard other than -734248268 throws IllegalStateException when either
	 * key is null.
	 */
	public int compareSanitized(CacheName other, int guard) {
		try {
			if (null == this.sanitized) {
				if (guard != -734248268) {
					throw new IllegalStateException();
				} else {
					// The guard is already known to match here, so the inner tests always select 0
					// or 1.
					return other.sanitized == null ? (guard != -734248268 ? -1
							: 0) : (guard != -734248268 ? -1 : 1);
				}
			} else if (null == other.sanitized) {
				if (guard != -734248268) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else {
				return this.sanitized.compareTo(other.sanitized);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e,
					"vx.at(" + ')');
		}
	}

	@Override
	public int compareTo(Object obj) {
		try {
			// The cast means that comparing against a non-CacheName raises ClassCastException,
			// which is wrapped like any other runtime failure.
			return this.compareSanitized((CacheName) obj, -734248268);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e,
					"vx.compareTo(" + ')');
		}
	}

	/**
	 * Same test as equals, without the exception wrapping.
	 */
	public boolean sameAs(Object obj) {
		if (obj instanceof CacheName) {
			CacheName that = (CacheName) obj;
			if (this.sanitized == null) {
				return that.sanitized == null;
			} else if (null == that.sanitized) {
				return false;
			} else if (this.hashCode() != that.hashCode()) {
				return false;
			} else {
				return this.sanitized.equals(that.sanitized);
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns the same value as hashCode, as do sanitizedHashCode and sanitizedHashValue.
	 */
	public int sanitizedHash() {
		if (this.sanitized == null) {
			return 0;
		} else {
			return this.sanitized.hashCode();
		}
	}

	public int sanitizedHashCode() {
		if (this.sanitized == null) {
			return 0;
		} else {
			return this.sanitized.hashCode();
		}
	}

	public boolean isNonEmpty() {
		return this.sanitized != null;
	}

	public String getOriginalString() {
		return this.getOriginal(2074987753);
	}

	public String getDisplayName() {
		return this.getOriginal(576982365);
	}

	/**
	 * orderAgainst, orderRelative and orderBy all pass the accepted guard value, so they never
	 * reach the guard exception in compareSanitized.
	 */
	public int orderAgainst(Object obj) {
		return this.compareSanitized((CacheName) obj, -734248268);
	}

	public int orderRelative(Object obj) {
		return this.compareSanitized((CacheName) obj, -734248268);
	}

	public int orderBy(Object obj) {
		return this.compareSanitized((CacheName) obj, -734248268);
	}

	/**
	 * Cleans the same way as the two-argument constructor, with Cache.DEFAULT supplying the length
	 * limit.
	 */
	public CacheName(String name) {
		this.original = name;
		Cache cache = Cache.DEFAULT;
		// trim, limit the length and keep only allowed, normalized characters
		String cleaned;
		if (name == null) {
			cleaned = null;
		} else {
			int start = 0;
			int end = name.length();
			while (start < end && Whitespace.isWhitespace(name.charAt(start), (byte) 73)) {
				start++;
			}
			while (end > start && Whitespace.isWhitespace(name.charAt(end - 1), (byte) 50)) {
				end--;
			}
			int length = end - start;
			if (length >= 1) {
				int maxLength;
				if (null == cache) {
					maxLength = 12;
				} else {
					switch (cache.getId()) {
						case 4:
							maxLength = 20;
							break;
						default:
							maxLength = 12;
							break;
					}
				}
				if (length <= maxLength) {
					StringBuilder builder = new StringBuilder(length);
					for (int i = start; i < end; i++) {
						char c = name.charAt(i);
						boolean allowed;
						if (Character.isISOControl(c)) {
							allowed = false;
						} else if (!CharClass.isStandard(c, -551856360)) {
							allowed = false;
							for (char extra : AllowedChars.primary) {
								if (extra == c) {
									allowed = true;
									break;
								}
							}
							if (!allowed) {
								for (char extra : AllowedChars.secondary) {
									if (extra == c) {
										allowed = true;
										break;
									}
								}
							}
						} else {
							allowed = true;
						}
						if (allowed) {
							char normalized = Cache.normalize(c, -1392901250);
							if ('\0' != normalized) {
								builder.append(normalized);
							}
						}
					}
					if (builder.length() == 0) {
						cleaned = null;
					} else {
						cleaned = builder.toString();
					}
				} else {
					cleaned = null;
				}
			} else {
				cleaned = null;
			}
		}
		this.sanitized = cleaned;
	}

	public String getRawText() {
		return this.original;
	}

	/**
	 * This getter and the three after it all return the cleaned key, which may be null.
	 */
	public String getSanitizedValue() {
		return this.sanitized;
	}

	public String getSanitizedText() {
		return this.sanitized;
	}

	public String getCleanText() {
		return this.sanitized;
	}

	public String getFilteredText() {
		return this.sanitized;
	}

	public int sanitizedHashValue() {
		if (this.sanitized == null) {
			return 0;
		} else {
			return this.sanitized.hashCode();
		}
	}

	@Override
	public String getName() {
		return this.getOriginal(847884069);
	}
}
