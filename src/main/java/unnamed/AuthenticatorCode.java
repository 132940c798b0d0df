package unnamed;

public class AuthenticatorCode {
	/** The authenticator code typed at login, 0 for none; read as {@code -43988345 * value}. */
	static int value;
}
