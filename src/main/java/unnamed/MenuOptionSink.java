package unnamed;

public class MenuOptionSink {
	/**
	 * Submits the account recovery box (login screen 5): without a name it asks for one,
	 * otherwise it opens the account page. The argument is a guard.
	 */
	static void submit(int guard) {
		// trim makes a name of only spaces count as empty.
		if (ChatState.username.trim().length() == 0) {
			ChatState.lineOne = MenuOption.emptyUsernameLine1;
			ChatState.lineTwo = MenuOption.emptyUsernameLine2;
			ChatState.lineThree = MenuOption.emptyUsernameLine3;
			return;
		}
		// The guard is passed on unchanged.
		StorageType.prefetchFile(MenuOption.accountUrl, true, false, guard);
	}
}
