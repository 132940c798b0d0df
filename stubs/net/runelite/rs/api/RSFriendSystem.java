// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

import net.runelite.api.FriendContainer;

public interface RSFriendSystem
{
	boolean isFriended(RSUsername otherName, boolean friendServerStatus);
	void removeIgnore(String name, boolean addSession);
	void addIgnore(String name);
	void removeFriend(String username);
	void addFriend(String username);
	RSIgnoreList getIgnoreContainer();
	FriendContainer getFriendContainer();
}
