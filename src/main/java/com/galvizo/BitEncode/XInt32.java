package com.galvizo.BitEncode;

/**
 * The quote layer's packed 32-bit large integer (see cn.galvizo.BitEncode.XInt32 for the raw
 * layout: 3-bit exponent, 29-bit signed mantissa, value = mantissa * 16^exponent), used as a
 * Number by the com.galvizo.data.quote classes.
 * <p>
 * Here the int constructor and the int setters take plain values; a value travels through a
 * Parcel as intValue(), so only its low 32 bits survive.
 */
public class XInt32 extends Number {

	private final cn.galvizo.BitEncode.XInt32 packed = new cn.galvizo.BitEncode.XInt32();

	public XInt32() {
	}

	public XInt32(int value) {
		setValue(value);
	}

	public XInt32(long value) {
		setValue(value);
	}

	public void setValue(long value) {
		packed.SetValue(value);
	}

	/** Sets a plain int value (as read back from a Parcel). */
	public void setIntValue(int value) {
		setValue(value);
	}

	/** The value, 0 when empty. */
	public long getLongValue() {
		return packed.GetValue();
	}

	/** The value as an int, as written to a Parcel. */
	public int parcelValue() {
		return intValue();
	}

	public int getValue() {
		return intValue();
	}

	public XInt32 copy() {
		XInt32 result = new XInt32();
		result.packed.SetRawData(packed.GetRawData());
		return result;
	}

	@Override
	public int intValue() {
		return (int) packed.GetValue();
	}

	@Override
	public long longValue() {
		return packed.GetValue();
	}

	@Override
	public float floatValue() {
		return packed.GetValue();
	}

	@Override
	public double doubleValue() {
		return packed.GetValue();
	}

	@Override
	public String toString() {
		return String.valueOf(packed.GetValue());
	}
}
