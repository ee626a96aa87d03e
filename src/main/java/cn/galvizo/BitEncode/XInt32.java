package cn.galvizo.BitEncode;

/**
 * A large integer (volume, amount, share count) packed into 32 bits, the way the quote server
 * sends it.
 * <p>
 * Raw layout: the top 3 bits are a multiplier exponent m (0..7), the low 29 bits a signed
 * mantissa n (two's complement, -2^28 .. 2^28-1); the value is n * 16^m. Values that fit the
 * mantissa are stored exactly (m = 0); larger ones keep their 29 most significant bits.
 * <p>
 * new XInt32(int) takes raw packed bits (as read from a stream); new XInt32(long) takes a plain
 * value.
 */
public class XInt32 {

	private static final int MANTISSA_BITS = 29;
	private static final int MANTISSA_MASK = (1 << MANTISSA_BITS) - 1;
	private static final long MANTISSA_MAX = (1L << (MANTISSA_BITS - 1)) - 1;
	private static final long MANTISSA_MIN = -(1L << (MANTISSA_BITS - 1));
	private static final int MAX_EXPONENT = 7;

	private int m_nRawData;

	public XInt32() {
		m_nRawData = 0;
	}

	/** @param rawData packed bits */
	public XInt32(int rawData) {
		m_nRawData = rawData;
	}

	/** @param value plain value */
	public XInt32(long value) {
		SetValue(value);
	}

	public void SetRawData(int rawData) {
		m_nRawData = rawData;
	}

	public int GetRawData() {
		return m_nRawData;
	}

	/**
	 * Packs value with the smallest exponent whose mantissa fits; the dropped low digits are
	 * rounded half away from zero. Values beyond mantissa * 16^7 are clamped.
	 */
	public void SetValue(long value) {
		int exponent = 0;
		long mantissa = value;
		while ((mantissa > MANTISSA_MAX || mantissa < MANTISSA_MIN) && exponent < MAX_EXPONENT) {
			exponent++;
			long div = 1L << (4 * exponent);
			mantissa = value >= 0 ? (value + div / 2) / div : -((-value + div / 2) / div);
		}
		if (mantissa > MANTISSA_MAX) {
			mantissa = MANTISSA_MAX;
		} else if (mantissa < MANTISSA_MIN) {
			mantissa = MANTISSA_MIN;
		}
		m_nRawData = (exponent << MANTISSA_BITS) | ((int) mantissa & MANTISSA_MASK);
	}

	public long GetValue() {
		int exponent = (m_nRawData >>> MANTISSA_BITS) & 0x7;
		// shift left then arithmetic right to sign-extend the 29-bit mantissa
		long mantissa = (m_nRawData << (32 - MANTISSA_BITS)) >> (32 - MANTISSA_BITS);
		return mantissa << (4 * exponent);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof XInt32 && ((XInt32) o).m_nRawData == m_nRawData;
	}

	@Override
	public int hashCode() {
		return m_nRawData;
	}

	@Override
	public String toString() {
		return String.valueOf(GetValue());
	}
}
