/*
 * Adds an account number, broker id and remark to the base data parameter and carries them through
 * a Parcel after the base fields. A null string is written as the literal "null" and mapped back
 * to null on read, so a real value of "null" also comes back as null. The hash code comes from the
 * joined text of these fields plus dataType.
 */
package com.galvizo.pack.param;

import android.os.Parcel;

public class YMBrokerDataParam extends YMDataParam {

	public String accountNo = null;
	public String brokerId = null;
	public String remark = "";
	
	public static final Creator<YMBrokerDataParam> CREATOR = new Creator<YMBrokerDataParam>(){
		@Override
		public YMBrokerDataParam createFromParcel(Parcel source) {
			return new YMBrokerDataParam(source);
		}

		@Override
		public YMBrokerDataParam[] newArray(int size) {
			return new YMBrokerDataParam[size];
		}
		
	};
	
	public YMBrokerDataParam(int dataType) {
		super(dataType);
	}

	protected YMBrokerDataParam(Parcel source) {
		super(source);
		// the literal "null" stands for a null value in the parcel
		String item = source.readString();
		this.accountNo = item.equals("null") ? null : item;
		item = source.readString();
		this.brokerId = item.equals("null") ? null : item;
		item = source.readString();
		this.remark = item.equals("null") ? null : item;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The order accountNo, brokerId, remark must match the order the Parcel constructor reads
		// them in.
		if( this.accountNo == null ){
			dest.writeString("null");
		}else{
			dest.writeString(this.accountNo);
		}
		
		if( this.brokerId == null ){
			dest.writeString("null");
		}else{
			dest.writeString(this.brokerId);
		}
		
		if( this.remark == null ){
			dest.writeString("null");
		}else{
			dest.writeString(this.remark);
		}
	}

	public final String getAccountNo() {
		return accountNo;
	}

	public final void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public final String getBrokerId() {
		return brokerId;
	}

	public final void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public int hashCode() {
		// Null fields are skipped and dataType is appended last; for example accountNo "A1",
		// brokerId null, remark "" and dataType 3 give the string "A13", whose String hash is
		// returned.
		StringBuffer buff = new StringBuffer();
		if( this.accountNo != null) {
			buff = buff.append(this.accountNo);
		}
		
		if( this.brokerId != null) {
			buff = buff.append(this.brokerId);
		}
		
		if( this.remark != null) {
			buff = buff.append(remark);
		}
		buff.append(this.dataType);
		
		return buff.toString().hashCode();
	}
	
}
