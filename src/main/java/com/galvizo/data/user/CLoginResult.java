/*
 * Holds the outcome of a login request (a status, a numeric code, a message, a sequence number and
 * an extra string) and copies it to and from an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.galvizo.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

/**
 * 登录结果
 * 
 */
public class CLoginResult implements CDataInterface {
	
	/**
	 * 返回结果代码
	 */
	public int resultCode = 0;
	
	/**
	 * 错误消息
	 */
	public String resultMessage = null;
	
	/**
	 * 会话ID
	 */
	public int resultSequence;
	
	/**
	 * 扩展信息
	 */
	public String resultExtra = null;

	/**
	 * 结果状态
	 */
	public short resultStatus = 0;

	public CLoginResult() {
	}

	/**
	 * Reads the fields in the exact order writeToParcel writes them. resultStatus travels as an
	 * int and is narrowed back to short here.
	 */
	CLoginResult(Parcel source) {
		this.resultStatus = (short) source.readInt();
		this.resultCode = source.readInt();
		this.resultMessage = source.readString();
		this.resultSequence = source.readInt();
		this.resultExtra = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest , int flags) {
		dest.writeInt(this.resultStatus);
		dest.writeInt(this.resultCode);
		dest.writeString(this.resultMessage);
		dest.writeInt(this.resultSequence);
		dest.writeString(this.resultExtra);
	}
	
	public static final Parcelable.Creator<CLoginResult> CREATOR = new Creator<CLoginResult>() {

		@SuppressWarnings("unchecked")
		@Override
		public CLoginResult createFromParcel(Parcel source) {
			return new CLoginResult(source);
		}

		@Override
		public CLoginResult[] newArray(int size) {
			return new CLoginResult[size];
		}
	};
	
	/**
	 * Only the code and message are included; status, sequence and extra are left out.
	 */
	public String toString() {
		
		final StringBuffer sb = new StringBuffer();
		sb.append("result code : ").append(this.resultCode);
		sb.append("result message : ").append(this.resultMessage);
		
		return sb.toString();
	}
}
