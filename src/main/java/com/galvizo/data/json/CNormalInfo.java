/*
 * Wraps one news item held by the CJsonObject base and exposes its fields by fixed keys through
 * getString2, getBoolean2 and getInt. Two getters add logic: isToday parses the "date" field and
 * compares its calendar day with the device clock, and getTitle strips a prefix ending in "||".
 * clear and writeToParcel add nothing beyond the base.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CNormalInfo extends com.galvizo.data.json.CJsonObject {
	public static final Parcelable.Creator<CNormalInfo>	CREATOR	= new Parcelable.Creator<CNormalInfo>() {
		@Override
		public final CNormalInfo createFromParcel(Parcel source) {
			return new CNormalInfo(source);
		}

		@Override
		public final CNormalInfo[] newArray(int size) {
			return new CNormalInfo[size];
		}
	};

	/**
	 * There is no state of its own to reset, so clear does nothing.
	 */
	@Override
	public final void clear() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	public CNormalInfo(Parcel in) {
		super(in);
	}

	public CNormalInfo(String text) {
		super(text);
	}

	/**
	 *	摘要
	 *
	 * */
	public final String getAbstract() {
		return getString2("n_Abstract");
	}

	/**
	 *	日期
	 *
	 * */
	public final String getDate() {
		return getString2("date");
	}

	/**
	 * 新闻Id key
	 *
	 * */
	public final String getNewsIdKey() {
		return getString2("n_id_id");
	}

	/**
	 * 图片新闻URL
	 *
	 * */
	public final String getImgUrl() {
		return getString2("imgUrl");
	}

	/**
	 * 新闻Id
	 *
	 * */
	public final String getNewsId() {
		return getString2("n_id");
	}

	/**
	 * isYW 标志
	 *
	 * */
	public final boolean isYw() {
		return getBoolean2("isYW");
	}

	/**
	 * 跟当前手机日期对比,看是不是今天新闻
	 *
	 * */
	public final boolean isToday() {
		Date today = new Date(System.currentTimeMillis());
		Date date;

		String string = getString2("date");

		try {
			// A new SimpleDateFormat is made on each call. The text must match "yyyy/MM/dd
			// HH:mm:ss", otherwise the ParseException is swallowed and the method returns false.
			date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).parse(string);

			// Only year, month and day of month are compared, both in the default time zone, so
			// the hour and minute of the item play no part.
			if (today.getYear() == date.getYear() && today.getMonth() == date.getMonth() && today.getDate() == date.getDate()) {
				return true;
			}
		}
		catch (ParseException e) {

		}

		return false;
	}

	/**
	 *	标题
	 *
	 * */
	public final String getTitle() {
		String title = getString2("n_title");
		// For example, "tag||Headline" has "||" at index 3, so the result is "Headline". When "||"
		// is at index 0 or absent, the title is returned unchanged.
		int i = title.indexOf("||");
		if (i > 0) {
			title = title.substring(i + "||".length());
		}
		return title;
	}

	/**
	 * 新闻体
	 *
	 * */
	public final String getBody() {
		return getString2("n");
	}

	/**
	 * 新闻分类
	 *
	 * */
	public final String getCategory() {
		return getString2("c");
	}

	/**
	 * 新闻主题
	 *
	 * */
	public final String getType() {
		return getString2("tp");
	}

	/**
	 * @return the total
	 */
	public final int getTotal() {
		return getInt("total");
	}
}
