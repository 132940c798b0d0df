// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

import java.util.Map;
import net.runelite.api.hooks.Callbacks;
import org.slf4j.Logger;

public interface RSClient
{
	Callbacks getCallbacks();
	RSUsername createName(String name, RSPlayerType loginType);
	RSPlayerType getLoginType();
	void runScriptEvent(RSScriptEvent event);
	RSWorld[] getWorldList();
	boolean isLowCpu();
	boolean isGpu();
	boolean isClientThread();
	Logger getLogger();
	RSPacketWriter getPacketWriter();
	RSFriendSystem getFriendManager();
	RSWorldMap getWorldMap();
	boolean isTesting();
	void send(String message);
	String getDiscordUsername();
	Map getChatLineMap();
	boolean shouldRenderLoginScreenFire();
	void promptCredentials(boolean clearPass);
	int[][][] getTileHeights();
	byte[][][] getTileSettings();
}
