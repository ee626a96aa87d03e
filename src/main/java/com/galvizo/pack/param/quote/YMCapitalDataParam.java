/*
 * Holds the request and display settings for capital data and carries them across Android Parcels.
 * Group name, group, kind, level and the enabled flag make up its identity string, which also
 * drives hashCode. computeLevel derives level from the group number. Availability combines the
 * inherited active and locked flags with a check of the current time against the group's closed
 * hours and the weekday. Span and kind together give the effective span and padding. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.galvizo.pack.param.quote;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.ChartDrawer;
import com.galvizo.data.quote.GoodsTypeHelper;
import com.galvizo.pack.param.YMDataParam;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 资金数据参数
 */
public class YMCapitalDataParam extends YMDataParam{
	/**
	 * 资金数据的类型
	 */
	public static byte TYPE_DEFAULT 	= 0 ;
	public static byte TYPE_ALTERNATE	= 1 ;
	/**
	 * 组标识
	 */
	private byte group;
	/**
	 * 组名称
	 */
	private String groupName;
	/**
	 * 类别标志，20、21 为特殊类型
	 */
	private byte kind ;
	/**
	 * 是否可用(是否显示)
	 */
	private boolean enabled = true;
	
	/**
	 * Set through setCount and carried through the Parcel, but not part of the identity string or
	 * hash.
	 */
	private int count = 0;
	/**
	 * 显示资金数据的等级，由 computeLevel 计算
	 */
	private byte level = 0;
	/**
	 * 跨度
	 */
	private int span = 6;
	/**
	 * 资金图形类型
	 */
	private byte mode = TYPE_DEFAULT;
	/**
	 * Set only through setLimit and read back only through the Parcel; nothing here uses it in a
	 * calculation.
	 */
	private int limit = 0;
	/**
	 * 资金值
	 */
	private int[] values = null;
	/**
	 * 额外的资金值
	 */
	private int[] extras = null;

	public final void setValues(int[] values) {
		this.values = values;
	}

	public final void setExtras(int[] extras) {
		this.extras = extras;
	}

	public final synchronized void setLimit(int limit) {
		this.limit = limit;
	}

	public final int getSpan() {
		return span;
	}


	public final boolean isEnabled() {
		return enabled;
	}

	public final void enable(){
		enabled = true;
	}
	
	public final synchronized byte getGroup() {
		return group;
	}

	public final synchronized String getGroupName() {
		return groupName;
	}

	public final synchronized int getCount() {
		return count;
	}

	public final synchronized byte getKind() {
		return kind;
	}

	/**
	 * 根据组标识计算 level 值并返回
	 */
	public final synchronized byte computeLevel(){
		// Reset first, so a group that matches no branch yields 0 instead of a value left by
		// setLevel or an earlier call; for example group 0 skips the helper calls and every
		// literal test, giving 0.
		level = 0;
		// The group > 0 test keeps zero and negative bytes away from the helper calls. The futures
		// checks come first, so a group the helper reports as futures gets 1 even if it is 17, 19
		// or 22.
		if ( group > 0 && (GoodsTypeHelper.isFuturesGroup((short)group) || GoodsTypeHelper.isFuturesRelatedGroup((short)group))){
			level = 1 ;
		}else if (17 == group){
			level = 2 ;
		}else if (19 == group){
			level = 3;
		}else if (22 == group){
			level = 4;
		}
		return level;
	}
	
	public final synchronized void setGroup(byte group) {
		this.group = group;
	}

	public final synchronized void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public final synchronized void setCount(int count) {
		this.count = count;
	}

	public final synchronized void setKind(byte kind) {
		this.kind = kind;
	}

	public final synchronized void setLevel(byte level) {
		this.level = level;
	}

	public YMCapitalDataParam(){
		super(25301);
	}

	protected YMCapitalDataParam(Parcel in) {
		super(in);
		this.group = in.readByte();
		this.groupName = in.readString();
		this.kind = in.readByte();
		this.enabled = (in.readByte() == 1);
		this.count = in.readInt();
		this.level = in.readByte();
		this.mode = in.readByte();
		this.span = in.readInt();
		this.limit = in.readInt();
		
		// Length prefix from writeToParcel. A null array was written as 0, so it comes back as an
		// empty array, not null.
		int len = in.readInt();
		this.values = new int[len];
		if (len > 0){
			// writeIntArray stores its own length as well, and readIntArray needs the array
			// allocated above to have that same length.
			in.readIntArray(this.values);
		}
		len = in.readInt();
		this.extras = new int[len];
		if (len > 0){
			in.readIntArray(this.extras);
		}
	}
	
	public static final Parcelable.Creator<YMCapitalDataParam> CREATOR = new Parcelable.Creator(){
		public YMCapitalDataParam createFromParcel(Parcel in) {
			return new YMCapitalDataParam(in);
		}
		public YMCapitalDataParam[] newArray(int size){
			return new YMCapitalDataParam[size];
		}
	};

	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeByte(this.group);
		out.writeString(this.groupName);
		out.writeByte(this.kind);
		out.writeByte((byte)(this.enabled ? 1 : 0));
		out.writeInt(this.count);
		out.writeByte(this.level);
		out.writeByte(this.mode);
		out.writeInt(this.span);
		out.writeInt(this.limit);
		// A null array becomes length 0 and no array data follows, which matches the len > 0 guard
		// on the read side.
		int len = ((values == null) ? 0 : values.length);
		out.writeInt(len);
		if (len > 0){
			out.writeIntArray(this.values);
		}
		len = ((extras == null) ? 0 : extras.length);
		out.writeInt(len);
		if (len > 0){
			out.writeIntArray(this.extras);
		}
	}
	
	public String toString(){
		return super.toString()
			+"  Group : " 	+ getGroup()
			+"  GroupName : "	+ getGroupName()
			;
	}
	
	@Override
	@SuppressLint("SimpleDateFormat") 
	public final synchronized boolean isAvailable(){
		// Inactive always gives false. Active and unlocked gives true without looking at the
		// clock. Only active and locked reaches the session check.
		return !this.active ? false : (!this.locked ? true : isWithinSession());
	}
	/**
	 * 判断是否为交易时间
	 */
	private synchronized boolean isWithinSession(){
		// Starts true. An exception leaves the last value assigned, so a failure before the time
		// check returns true.
		boolean isTrade = true;
		try{
			Date now = new Date();
			// The current local time becomes an HHmmss integer, for example 14:05:09 gives 140509;
			// the leading zero drops, so 09:30:00 gives 93000.
			isTrade =  isAllowed(Integer.parseInt((new SimpleDateFormat("HHmmss")).format(now)));
			//滤掉周末
			int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			// The weekend overrides the time result, so Saturday and Sunday are never in session,
			// whatever the hour.
			if ((day == Calendar.SATURDAY) || (day == Calendar.SUNDAY)){
				isTrade = false;
			}
		}catch (Exception e){
		}
		
		return isTrade;
	}
	
	private synchronized boolean isBlocked(int time){
		// Passes 0 as the code and the group as the type; the goods classes pass a real code and
		// goods type here instead.
		return ChartDrawer.isClosed(time, 0, (short)this.group);
	}
	
	private synchronized boolean isAllowed(int time){
		return !isBlocked(time);
	}

	@Override
	public final String dataTypeAsString() {
		// Values are joined with no separators: name A, group 1, kind 2, level 3, enabled gives
		// A1231, and a null groupName appends the text null. Calling computeLevel or setLevel
		// changes this string.
		return new StringBuffer()
			.append(groupName)
			.append(group)
			.append(kind)
			.append(this.level)
			.append(enabled?1:0)
			.toString();
	}
	
	public int hashCode() {
		// The hash follows the identity string, so changing the name, group, kind, level or
		// enabled flag after the object is put in a hash collection changes its hash.
		return dataTypeAsString().hashCode();
	}
	
	/**
	 * kind 为 20 或 21 时为特殊类型
	 */
	private boolean isSpecialKind(){
		return (kind == 20) || (kind == 21);
	}
	/**
	 * 特殊类型时取一半的跨度
	 */
	public final int getEffectiveSpan(){
		// Integer division: for kind 20 or 21, span 6 gives 3 and span 7 also gives 3.
		return isSpecialKind() ? span / 2 : span ;
	}
	/**
	 * 特殊类型时为一半的跨度，否则为 0
	 */
	public final int getPadding(){
		// With getEffectiveSpan, a special kind with span 7 gives 3 + 3 = 6, one less than span.
		return isSpecialKind() ? span / 2 : 0;
	}
}
