/*
 * Holds a JSON document as a JSONObject and serves it as an application/json body encoded in
 * UTF-8. Text is parsed by parseJson or the setJson* methods: an object is stored as is, while a
 * top-level array is wrapped under ARRAY_VALUES_KEY, so the stored value is a JSONObject or null.
 * The byte getters and encodeBody serialize that object back, returning an empty array when
 * nothing is stored.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContent implements ContentSource {
	JSONObject json;

	/**
	 * Key under which a parsed top-level array is stored; "[1,2]" therefore encodes back as
	 * {"arrayValues":[1,2]}, not as the original array.
	 */
	static final String ARRAY_VALUES_KEY = "arrayValues";

	static byte cachedBytes[][][];

	@Override
	public ContentType getContentType(int guard) {
		try {
		return ContentType.APPLICATION_JSON;
		} catch (RuntimeException runtimeexception) {
		throw Cp1252Codec.wrapException(runtimeexception, "sx.az(" + ')');
		}
	}

	public byte[] getBytes2() throws UnsupportedEncodingException {
		// A null document, possible through the JSONObject constructor, yields an empty body
		// rather than a NullPointerException.
		if (this.json == null)
			return new byte[] {};
		return this.json.toString().getBytes("UTF-8");
	}

	public JsonContent(byte[] bytes) throws UnsupportedEncodingException {
		parseBytes(bytes, -277028595);
	}

	public byte[] toByteArray() throws UnsupportedEncodingException {
		if (this.json == null)
			return new byte[] {};
		return this.json.toString().getBytes("UTF-8");
	}

	void parseBytes(byte[] bytes, int guard) throws UnsupportedEncodingException {
		try {
		parseJson(new String(bytes, "UTF-8"), 1427253318);
		} catch (RuntimeException runtimeexception) {
		throw Cp1252Codec.wrapException(runtimeexception, "sx.aw(" + ')');
		}
	}

	/**
	 * Chooses the parser from the first character only, so leading whitespace is rejected and an
	 * empty string throws StringIndexOutOfBoundsException, which the outer catch hands to
	 * Cp1252Codec.wrapException.
	 */
	void parseJson(String text, int guard) throws UnsupportedEncodingException {
		try {
		try {
			if (text.charAt(0) == '{') {
				// A guard of 918016623 makes either branch throw IllegalStateException; the
				// constructors and loaders in this class pass other values.
				if (guard == 918016623)
					throw new IllegalStateException();
				this.json = new JSONObject(text);
			} else if (text.charAt(0) == '[') {
				if (guard == 918016623)
					throw new IllegalStateException();
				JSONArray arr = new JSONArray(text);
				this.json = new JSONObject();
				this.json.put(ARRAY_VALUES_KEY, arr);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
		} catch (RuntimeException runtimeexception) {
		throw Cp1252Codec.wrapException(runtimeexception, "sx.ad(" + ')');
		}
	}

	public JsonContent(String text) throws UnsupportedEncodingException {
		parseJson(text, -1666101591);
	}

	@Override
	public byte[] encodeBody(byte guard) throws UnsupportedEncodingException {
		try {
		if (this.json == null) {
			// With no document, a non-negative guard throws IllegalStateException, which the catch
			// below wraps; only a negative guard returns the empty body.
			if (guard >= 0)
				throw new IllegalStateException();
			return new byte[] {};
		}
		return this.json.toString().getBytes("UTF-8");
		} catch (RuntimeException runtimeexception) {
		throw Cp1252Codec.wrapException(runtimeexception, "sx.ah(" + ')');
		}
	}

	public ContentType getType() {
		return ContentType.APPLICATION_JSON;
	}

	public ContentType getMimeType() {
		return ContentType.APPLICATION_JSON;
	}

	public byte[] getRawBytes() throws UnsupportedEncodingException {
		if (this.json == null)
			return new byte[] {};
		return this.json.toString().getBytes("UTF-8");
	}

	public JSONObject getJsonObject() {
		return this.json;
	}

	public JSONObject getJsonChecked(byte b) {
		try {
		return this.json;
		} catch (RuntimeException runtimeexception) {
		throw Cp1252Codec.wrapException(runtimeexception, "sx.al(" + ')');
		}
	}

	void loadFromBytes(byte[] bytes) throws UnsupportedEncodingException {
		parseJson(new String(bytes, "UTF-8"), -198191715);
	}

	void loadFromUtf8(byte[] bytes) throws UnsupportedEncodingException {
		parseJson(new String(bytes, "UTF-8"), 1854435534);
	}

	/**
	 * Same parsing rules as parseJson without the guard or wrapping, so an empty string's
	 * StringIndexOutOfBoundsException escapes as is.
	 */
	void setJsonString(String text) throws UnsupportedEncodingException {
		try {
			if (text.charAt(0) == '{') {
				this.json = new JSONObject(text);
			} else if (text.charAt(0) == '[') {
				JSONArray arr = new JSONArray(text);
				this.json = new JSONObject();
				this.json.put(ARRAY_VALUES_KEY, arr);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	void setJsonText(String text) throws UnsupportedEncodingException {
		try {
			if (text.charAt(0) == '{') {
				this.json = new JSONObject(text);
			} else if (text.charAt(0) == '[') {
				JSONArray arr = new JSONArray(text);
				this.json = new JSONObject();
				this.json.put(ARRAY_VALUES_KEY, arr);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	void setJsonFromString(String text) throws UnsupportedEncodingException {
		try {
			if (text.charAt(0) == '{') {
				this.json = new JSONObject(text);
			} else if (text.charAt(0) == '[') {
				JSONArray arr = new JSONArray(text);
				this.json = new JSONObject();
				this.json.put(ARRAY_VALUES_KEY, arr);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	public JSONObject getJsonRoot() {
		return this.json;
	}

	public JSONObject getJsonValue() {
		return this.json;
	}

	/**
	 * Stores the given object as passed, without validating it; null is accepted and makes the
	 * byte getters return an empty array.
	 */
	public JsonContent(JSONObject json) {
		this.json = json;
	}

}
