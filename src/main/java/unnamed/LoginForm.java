package unnamed;

public class LoginForm {
	/** The name shown in the login box: masked when the "hide username" box is ticked. The argument is a guard. */
	static String getLoginName(int guard) {
		// Only the returned text is masked; ChatState.username keeps the real name.
		return ClientPreferences.current.isUsernameHidden(0) ? ChecksumKind.maskChars(ChatState.username, (short) 481) : ChatState.username;
	}
}
