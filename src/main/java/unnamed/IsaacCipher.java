package unnamed;

/**
 * The ISAAC generator (Bob Jenkins' public algorithm) that masks packet opcodes: both ends seed
 * one with the same key words and add nextInt to each opcode.
 */
public final class IsaacCipher {
	static final int SIZE = 256;

	int[] results = new int[SIZE];
	int[] memory = new int[SIZE];
	int count;
	int accumulator;
	int last;
	int counter;

	public IsaacCipher(int[] seed) {
		// A seed longer than 256 words is cut, and a shorter one leaves the remaining words zero.
		System.arraycopy(seed, 0, this.results, 0, Math.min(seed.length, SIZE));
		this.init();
	}

	/** The next word of the stream. */
	public int nextInt() {
		// Results are handed out from the top index down; once results[0] is used, a new block of
		// 256 is made.
		if (this.count-- == 0) {
			this.generate();
			// The count is 255, not 256, because this call takes results[255] itself.
			this.count = SIZE - 1;
		}
		return this.results[this.count];
	}

	void generate() {
		this.last += ++this.counter;
		for (int i = 0; i < SIZE; ++i) {
			int x = this.memory[i];
			switch (i & 3) {
				case 0:
					this.accumulator ^= this.accumulator << 13;
					break;
				case 1:
					this.accumulator ^= this.accumulator >>> 6;
					break;
				case 2:
					this.accumulator ^= this.accumulator << 2;
					break;
				default:
					this.accumulator ^= this.accumulator >>> 16;
			}
			// By operator precedence this is (i + 128) & 255, the word half the table away.
			this.accumulator += this.memory[i + 128 & 255];
			// (x & 1020) >> 2 takes bits 2 to 9 of x as an index from 0 to 255.
			int y = this.memory[(x & 1020) >> 2] + this.accumulator + this.last;
			this.memory[i] = y;
			// Bits 10 to 17 of y choose the next index in the same way.
			this.last = this.memory[(y >> 8 & 1020) >> 2] + x;
			this.results[i] = this.last;
		}
	}

	void init() {
		// This is the golden-ratio constant that ISAAC seeding starts from.
		int a = 0x9e3779b9;
		int b = a;
		int c = a;
		int d = a;
		int e = a;
		int f = a;
		int g = a;
		int h = a;
		// Four mixing rounds scramble the constants before any seed word is added.
		for (int i = 0; i < 4; ++i) {
			a ^= b << 11; d += a; b += c;
			b ^= c >>> 2; e += b; c += d;
			c ^= d << 8; f += c; d += e;
			d ^= e >>> 16; g += d; e += f;
			e ^= f << 10; h += e; f += g;
			f ^= g >>> 4; a += f; g += h;
			g ^= h << 8; b += g; h += a;
			h ^= a >>> 9; c += h; a += b;
		}
		// There are two passes, first over the seed and then over the memory just filled, so every
		// seed word reaches every memory word.
		for (int pass = 0; pass < 2; ++pass) {
			int[] source = pass == 0 ? this.results : this.memory;
			for (int i = 0; i < SIZE; i += 8) {
				a += source[i]; b += source[i + 1]; c += source[i + 2]; d += source[i + 3];
				e += source[i + 4]; f += source[i + 5]; g += source[i + 6]; h += source[i + 7];
				a ^= b << 11; d += a; b += c;
				b ^= c >>> 2; e += b; c += d;
				c ^= d << 8; f += c; d += e;
				d ^= e >>> 16; g += d; e += f;
				e ^= f << 10; h += e; f += g;
				f ^= g >>> 4; a += f; g += h;
				g ^= h << 8; b += g; h += a;
				h ^= a >>> 9; c += h; a += b;
				this.memory[i] = a; this.memory[i + 1] = b; this.memory[i + 2] = c; this.memory[i + 3] = d;
				this.memory[i + 4] = e; this.memory[i + 5] = f; this.memory[i + 6] = g; this.memory[i + 7] = h;
			}
		}
		// One block is made up front; a count of 256 makes the first nextInt return results[255].
		this.generate();
		this.count = SIZE;
	}
}
