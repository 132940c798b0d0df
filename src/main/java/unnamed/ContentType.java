/*
 * Wraps a media type string; APPLICATION_JSON and TEXT_PLAIN are shared instances, and every
 * getter returns the same stored string.
 */
package unnamed;

public class ContentType {
	public static final ContentType APPLICATION_JSON = new ContentType("application/json");

	static final int DEFAULT_LIMIT = 500;
	
	String value;

	static final ContentType TEXT_PLAIN = new ContentType("text/plain");

	public String getValue() {
		return this.value;
	}

	static final int CHUNK_SIZE = 64;

	public String getText() {
		return this.value;
	}

	public String getContent(byte b) {
		try {
		return this.value;
		} catch (RuntimeException runtimeexception) {
		throw Cp1252Codec.wrapException(runtimeexception, "sv.az(" + ')');
		}
	}

	public String getValueString() {
		return this.value;
	}

	/**
	 * Package-private, so instances come only from this package, such as the two constants above.
	 */
	ContentType(String str) {
		this.value = str;
	}

	public String getMimeValue() {
		return this.value;
	}
	
}
