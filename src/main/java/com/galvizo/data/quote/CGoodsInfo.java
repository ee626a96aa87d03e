/*
 * Describes one news item with market, serial, index, timestamp, title, source, code, summary and
 * rank, plus an optional detail and extra string. The public value constructors delegate to a
 * private one that trims a bracketed date tail from the title and strips carriage returns. Parcel
 * writes and reads share one order, and detail and extra are sent only when kind is non-zero or
 * hasDetail is true.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CGoodsInfo implements Parcelable, Serializable {

	public short market;
	public int serial;
	public int index;

	public long timestamp;
	public String title;
	public String source;
	public String code;
	public String summary;
	public int rank;

	public int kind;
	public String detail;
	public boolean hasDetail;
	public String extra;

	public CGoodsInfo() {
		market = 0;
		serial = 0;
		index = 0;

		title = "";
		source = "";
		code = "";

		summary = "";

		rank = 0;
		kind = 0;
		detail = null;
		hasDetail = false;
		extra = null;
	}

	/**
	 * Blank defaults are set first; the identifying fields, title and summary are assigned only
	 * after the title has been trimmed.
	 */
	private CGoodsInfo(short market, int serial, long timestamp, int index, String title, String hifo, byte kind) {

		this.title = "";
		this.source = "";
		this.code = "";
		this.summary = "";

		this.rank = 0;
		this.kind = 0;
		this.detail = null;
		this.hasDetail = false;
		this.extra = null;

		// 过滤掉尾部 (01月04日间报) 等等这些尾巴
		if (title != null && title.length() > 0) {
			// The search starts fifteen characters from the end. For shorter titles that start is
			// negative, which indexOf treats as 0. A missing 月 gives -1, which fails both checks
			// below.
			int index2 = title.indexOf("月", title.length() - 15);
			// A '(' sitting two or three characters before 月 marks the tail, and the cut ends
			// before the character in front of that parenthesis.
			if (index2 - 2 > 0 && title.charAt(index2 - 2) == '(') {
				title = title.substring(0, index2 - 3);
			} else if (index2 - 3 > 0 && title.charAt(index2 - 3) == '(') {
				title = title.substring(0, index2 - 4);
			}
		}

		this.market = market;
		this.serial = serial;
		this.timestamp = timestamp;
		this.index = index;
		this.title = title.replace("\r", "");
		this.summary = hifo.replace("\r", "");
	}

	public CGoodsInfo(int serial, long timestamp, int rank, String title, String summary) {
		// Fixes the market to a constant and index to 0, then sets the rank.
		this((short) 0x01F4, serial, timestamp, 0, title, summary);
		this.rank = rank;
	}

	public CGoodsInfo(short market, int serial, long timestamp, int index, String title, String summary) {
		this(market, serial, timestamp, index, title, summary, (byte) 0);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("title : ");
		buffer.append(title);
		buffer.append(" hashCode : ");
		buffer.append(hashCode());
		return buffer.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The short market is written as an int and cast back to short when read.
		dest.writeInt(market);
		dest.writeInt(serial);
		dest.writeInt(rank);
		dest.writeInt(index);

		dest.writeLong(timestamp);

		dest.writeString(title);
		dest.writeString(source);
		dest.writeString(code);
		dest.writeString(summary);

		dest.writeInt(kind);
		// kind and hasDetail act as presence flags, and the reader checks them at the same points
		// before reading.
		if (kind != 0) {
			dest.writeString(detail);
		}
		dest.writeByte((byte) (hasDetail ? 1 : 0));
		if (hasDetail) {
			dest.writeString(extra);
		}
	}

	public static final Parcelable.Creator<CGoodsInfo> CREATOR = new Parcelable.Creator<CGoodsInfo>() {
		public CGoodsInfo createFromParcel(Parcel parcel) {
			return new CGoodsInfo(parcel);
		}

		public CGoodsInfo[] newArray(int size) {
			return new CGoodsInfo[size];
		}
	};

	public CGoodsInfo(Parcel p) {
		this.market = (short) p.readInt();
		this.serial = p.readInt();
		this.rank = p.readInt();
		this.index = p.readInt();

		this.timestamp = p.readLong();
		this.title = p.readString();
		this.source = p.readString();
		this.code = p.readString();
		this.summary = p.readString();

		this.kind = p.readInt();
		if (kind != 0) {
			this.detail = p.readString();
		}
		this.hasDetail = (p.readByte() != 0);
		if (hasDetail) {
			this.extra = p.readString();
		}
	}

}
