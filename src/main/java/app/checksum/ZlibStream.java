/*
 * Holds buffer positions and counters for an inflate stream and hands the work to an InflateEngine
 * created by init; inflate returns -2 until init has run.
 */
package app.checksum;

public final class ZlibStream {
	public byte[] inputBytes;
	public int inputPos;
	public int inputAvail;
	public long totalIn;
	public byte[] outputBytes;
	public int outputPos;
	public int outputAvail;
	public long totalOut;
	public String message;
	public long adler;
	DictionaryState dictionary;
	InflateEngine engine;
	Adler32 checksum = new Adler32();

	public int setDictionary(int inflateBlocks) {
		// 存在状态对象时抛出 NullPointerException
		if (dictionary != null) {
			throw null;
		}
		return -2;
	}

	public int inflate(int iFlushValue) {
		return engine == null ? -2 : this.engine.inflate(this, iFlushValue);
	}

	public int initWithWindowBits(int bits, boolean nowrap) {
		this.engine = new InflateEngine();
		// A true nowrap negates the window bits, so init(true) passes -15 to the engine.
		return this.engine.init(this, nowrap ? -bits : bits);
	}

	public int init(boolean nowrap) {
		return initWithWindowBits(DEF_WBITS, nowrap);
	}

	/** 32K LZ77 window */
	private static final int DEF_WBITS = 15;

}
