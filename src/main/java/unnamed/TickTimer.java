/*
 * Timing record implementing RSTimer that keeps two separate start marks read from
 * Clock2.monotonicNow. markStart or stampNow set lastStamp, and the captureElapsed methods later
 * store the time since then in gap and put lastStamp back to its initial constant. setTarget sets
 * startMark and targetX, and complete or its copies store elapsed, restore startMark, bump
 * accumulated and set finished. writeTo and writeOut emit three durations as compact delays
 * followed by four shorts. Fields are read and written through fixed multipliers throughout.
 */
package unnamed;

import net.runelite.rs.api.RSTimer;

public class TickTimer implements RSTimer {

	/**
	 * Set by the complete family and cleared only by reset.
	 */
	public boolean finished;
	long startMark;
	long savedTicks;
	long elapsed;
	/**
	 * Starts at the same constant the captureElapsed methods write back, so a new timer and one
	 * whose stamp was consumed hold the same value.
	 */
	long lastStamp = -3802466115366181447L;
	public static final int PACKET_SIZE = 96 ;
	int targetX;
	int count;
	int accumulated;
	int flags;
	static final int NO_INDEX = -2;

	long gap;

	/**
	 * Opens the gap interval; stampNowSafe and markStart do the same.
	 */
	public void stampNow() {
		lastStamp = Clock2.monotonicNow() * 3802466115366181447L;
	}

	public void stampNowSafe(byte b) {try {
		lastStamp = Clock2.monotonicNow() * 3802466115366181447L;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qm.az(" + ')');}}

	/**
	 * restart, finishNow, completeNow and completeChecked all call complete, so none of them
	 * clears the timer.
	 */
	public void restart() {
		complete( 1192760370 );
	}

	public void captureElapsed(int guard) {try {
		// When this condition fails, gap keeps its previous value and nothing changes.
		if ( -8231557409147375753L * lastStamp != -1L ) {
			if (guard != -1797301596) throw new IllegalStateException();
			gap = ( Clock2.monotonicNow() - lastStamp * -8231557409147375753L ) * 478859636550130273L;
			lastStamp = -3802466115366181447L;
		}
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qm.ah(" + ')');}}

	public void complete(int guard) {try {
		// elapsed is updated only inside this condition, but accumulated and finished change on
		// every call, so calling twice counts twice.
		if ( -1L != 6642217131054963375L * startMark ) {
			if (guard <= 964734771) throw new IllegalStateException();
			elapsed = ( Clock2.monotonicNow() - 6642217131054963375L * startMark ) * 7781711747861849323L;
			startMark = 3074661893147067313L;
		}
		accumulated += 1641929849;
		finished = true;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qm.at(" + ')');}}

	/**
	 * Clears finished and count only; durations, marks, targetX, accumulated and flags are left as
	 * they were.
	 */
	public void reset(int guard) {try {
		finished = false;
		count = 0;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qm.an(" + ')');}}

	public void completeChecked(int guard) {try {
		complete( 1746455050 );
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qm.ao(" + ')');}}

	/**
	 * Writes gap, elapsed and savedTicks through WorldMapData2.writeCompactDelay, then targetX,
	 * count, accumulated and flags as shorts, in that fixed order; writeOut and writeOutSafe write
	 * the same sequence.
	 */
	public void writeTo( Buffer buffer ) {
		WorldMapData2.writeCompactDelay( buffer, ( -8633116534975608415L * gap ) );
		WorldMapData2.writeCompactDelay( buffer, ( 7490225758762001347L * elapsed ) );
		WorldMapData2.writeCompactDelay( buffer, ( 4826269579713770151L * savedTicks ) );
		buffer.writeShort( -940805175 * targetX, -711315883 );
		buffer.writeShort( -1798271895 * count, -952737308 );
		buffer.writeShort( -150352439 * accumulated, 1266224167 );
		buffer.writeShort( -506535383 * flags, 1551557887 );
	}

	public void markStart() {
		lastStamp = Clock2.monotonicNow() * 3802466115366181447L;
	}

	public void finishNow() {
		complete( 1915170023 );
	}

	public void captureElapsedA() {
		if ( -8231557409147375753L * lastStamp != -1L ) {
			gap = ( Clock2.monotonicNow() - lastStamp * -8231557409147375753L ) * 478859636550130273L;
			lastStamp = -3802466115366181447L;
		}
	}

	public void captureElapsedSafe() {
		if ( -8231557409147375753L * lastStamp != -1L ) {
			gap = ( Clock2.monotonicNow() - lastStamp * -8231557409147375753L ) * 478859636550130273L;
			lastStamp = -3802466115366181447L;
		}
	}

	/**
	 * Opens the elapsed interval and records the target; setTargetAlt and setTargetSafe do the
	 * same.
	 */
	public void setTarget( int target ) {
		startMark = Clock2.monotonicNow() * -3074661893147067313L;
		targetX = target * -1241901447;
	}

	public void setTargetAlt( int target ) {
		startMark = Clock2.monotonicNow() * -3074661893147067313L;
		targetX = target * -1241901447;
	}

	public void finishInline() {
		if ( -1L != 6642217131054963375L * startMark ) {
			elapsed = ( Clock2.monotonicNow() - 6642217131054963375L * startMark ) * 7781711747861849323L;
			startMark = 3074661893147067313L;
		}
		accumulated += 1641929849;
		finished = true;
	}

	public void finishInlineChecked() {
		if ( -1L != 6642217131054963375L * startMark ) {
			elapsed = ( Clock2.monotonicNow() - 6642217131054963375L * startMark ) * 7781711747861849323L;
			startMark = 3074661893147067313L;
		}
		accumulated += 1641929849;
		finished = true;
	}

	public void setTargetSafe(int target, byte flag) {try {
		startMark = Clock2.monotonicNow() * -3074661893147067313L;
		targetX = target * -1241901447;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qm.af(" + ')');}}

	public void completeNow() {
		complete( 1420189821 );
	}

	public void writeOut( Buffer buffer ) {
		WorldMapData2.writeCompactDelay( buffer, ( -8633116534975608415L * gap ) );
		WorldMapData2.writeCompactDelay( buffer, ( 7490225758762001347L * elapsed ) );
		WorldMapData2.writeCompactDelay( buffer, ( 4826269579713770151L * savedTicks ) );
		buffer.writeShort( -940805175 * targetX, 989255519 );
		buffer.writeShort( -1798271895 * count, 1077645797 );
		buffer.writeShort( -150352439 * accumulated, 194355395 );
		buffer.writeShort( -506535383 * flags, 2030510869 );
	}

	public void writeOutSafe(Buffer buffer, byte flag) {try {
		WorldMapData2.writeCompactDelay( buffer, ( -8633116534975608415L * gap ) );
		WorldMapData2.writeCompactDelay( buffer, ( 7490225758762001347L * elapsed ) );
		WorldMapData2.writeCompactDelay( buffer, ( 4826269579713770151L * savedTicks ) );
		buffer.writeShort( -940805175 * targetX, 1070354612 );
		buffer.writeShort( -1798271895 * count, -375627125 );
		buffer.writeShort( -150352439 * accumulated, -1291720488 );
		buffer.writeShort( -506535383 * flags, -221475573 );
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qm.ab(" + ')');}}

	public TickTimer()
	{
		// startMark begins at the same constant that complete restores after measuring.
		startMark = 3074661893147067313L;
		finished = false;
		elapsed = 0L;
		gap = 0L;
		savedTicks = 0L;
		targetX  = 0;
		count = 0;
		accumulated = 0;
		flags  = 0 ;
	}

	// writes the value in tenths, clamped to the range 0..65535
	static void writeTicks( Buffer buffer, long ticks ) {
		// Example: 12345 becomes 1234 by integer division; -50 becomes -5 and is raised to 0;
		// 900000 becomes 90000 and is lowered to 65535.
		long tenths = ticks / 10L;
		if ( tenths < 0L )
			tenths = 0L;
		else if ( tenths > 65535L )
			tenths = 65535L;
		// After clamping the value fits in 16 unsigned bits, so the int cast loses nothing.
		buffer.writeShort( ( int ) tenths, 208063194 );
	}

	/**
	 * Same conversion and clamping as writeTicks.
	 */
	static void writeTicksAlt( Buffer buffer, long ticks ) {
		long tenths = ticks / 10L;
		if ( tenths < 0L )
			tenths = 0L;
		else if ( tenths > 65535L )
			tenths = 65535L;
		buffer.writeShort( ( int ) tenths, 726023057 );
	}
}
