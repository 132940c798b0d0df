package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * A request body: its content type and its encoded bytes.
 */
public interface ContentSource {
	ContentType getContentType(int guard);

	/**
	 * May throw when the body's text cannot be encoded in the charset chosen.
	 */
	byte[] encodeBody(byte guard) throws UnsupportedEncodingException;
}
