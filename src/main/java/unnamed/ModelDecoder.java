package unnamed;

/**
 * Decodes a client script from its archive file.
 */
public class ModelDecoder {
	static ScriptContext decode(byte[] data, int guard) {
		throw new UnsupportedOperationException("ModelDecoder.decode: not written yet");
	}
}
