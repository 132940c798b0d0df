/*
 * Pairs a VorbisSample with a RawSound, gives each instance its own ReentrantLock, and supplies a
 * static fixed ordering of PacketType values.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public class AudioSession
{
	static final String PLAY_PATH = "public/v1/games/GAME_ID/play";
	static final int EIGHTEEN = 18;
	static final int ONE = 1;
	static final int TWO = 2;

	ReentrantLock lock;
	VorbisSample context;
	RawSound playback;

	AudioSession(VorbisSample context, RawSound playback)
	{
		this.context = context;
		this.playback = playback;
		this.lock = new ReentrantLock();
	}

	/**
	 * Builds a new six-element array on every call, with UNKNOWN third and FOURTH ahead of THIRD;
	 * a RuntimeException is rethrown through Cp1252Codec.wrapException.
	 */
	static PacketType[] getDefaultKinds(int guard)
	{
		try
		{
			return new PacketType[] {PacketType.FIRST, PacketType.SECOND, PacketType.UNKNOWN, PacketType.FOURTH, PacketType.THIRD, PacketType.FIFTH};
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "bw.at(" + ')');
		}
	}
}
