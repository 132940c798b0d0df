/*
 * Holds the working tables and buffers of a bzip2 decoder in one object, all allocated in the
 * constructor so the object can be reused. The sizes follow bzip2's limits of six coding tables
 * and a 258-symbol alphabet.
 */
package unnamed;

import net.runelite.rs.api.RSBZip2State;

public final class Bzip2State implements RSBZip2State {
	int state;
	final int numGroups;
	final int maxIterations;
	int[] byteCounts;
	final int numTables;
	final int maxBlockSize;
	byte[] inputBuffer;
	int inputBitCount;
	byte[] tt;
	byte[] output;
	int bufferPos;
	int bitBuffer;
	int bitCount;
	byte currentByte;
	int blockSize;
	int origPtr;
	int blockCrc;
	int combinedCrc;
	int nInUse;
	byte[] block;
	int selectorCount;
	byte[][] codeLengths;
	int numSelectors;
	int[] cumulativeCounts;
	int runLength;
	/**
	 * inUse marks which of the 256 byte values occur, and inUse16 marks which runs of 16 values
	 * contain any, matching the two-level bitmap in the bzip2 format.
	 */
	boolean[] inUse;
	boolean[] inUse16;
	final int bufferSize = 4096;
	byte[] seqToUnseq;
	int[] selectorMtf;
	byte[] mtfBuffer;
	int currentChar;
	int currentState;
	int[][] limit;
	int[][] base;
	int[][] perm;
	int[] minLens;
	final int maxAlphaSize;

	Bzip2State() {
		this.numGroups = 16;
		this.maxAlphaSize = 258;
		this.numTables = 6;
		this.maxIterations = 50;
		this.maxBlockSize = 18002;
		this.combinedCrc = 0;
		this.bufferPos = 0;
		this.byteCounts = new int[256];
		// Holds one more entry than byteCounts, so it can keep running totals from 0 up to the
		// full count.
		this.cumulativeCounts = new int[257];
		this.inUse = new boolean[256];
		this.inUse16 = new boolean[16];
		this.seqToUnseq = new byte[256];
		this.mtfBuffer = new byte[bufferSize];
		this.selectorMtf = new int[numGroups];
		this.block = new byte[this.maxBlockSize];
		this.tt = new byte[this.maxBlockSize];
		// Each row belongs to one coding table; limit, base and perm below share this shape for
		// decoding.
		this.codeLengths = new byte[this.numTables][this.maxAlphaSize];
		this.limit = new int[this.numTables][this.maxAlphaSize];
		this.base = new int[this.numTables][this.maxAlphaSize];
		this.perm = new int[this.numTables][this.maxAlphaSize];
		this.minLens = new int[this.numTables];
	}
}
