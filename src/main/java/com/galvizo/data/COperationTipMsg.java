package com.galvizo.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tip the server sends with a reply (the "tips" node of the info root, the login tip, the
 * password-settings message): code/status 0 means there is a tip to show, with its title and text
 * and an optional action (optionType, its button name and content). It travels in bundles.
 */
public class COperationTipMsg implements Parcelable {

    /** 0 when the tip is present, -1 when the reply carried none. */
    public int status = -1;
    public int code = -1;
    public String title = "";
    public String content = "";
    public String message = "";
    public short optionType = 0;
    public String optionTypeName = "";
    public String optionContent = "";
    public String mainPhone = "";
    public String slavePhone = "";

    public static final Creator<COperationTipMsg> CREATOR = new Creator<COperationTipMsg>() {
        @Override
        public COperationTipMsg createFromParcel(Parcel in) {
            return new COperationTipMsg(in);
        }

        @Override
        public COperationTipMsg[] newArray(int size) {
            return new COperationTipMsg[size];
        }
    };

    public COperationTipMsg() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected COperationTipMsg(Parcel in) {
        status = in.readInt();
        code = in.readInt();
        title = in.readString();
        content = in.readString();
        message = in.readString();
        optionType = (short) in.readInt();
        optionTypeName = in.readString();
        optionContent = in.readString();
        mainPhone = in.readString();
        slavePhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(code);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(message);
        dest.writeInt(optionType);
        dest.writeString(optionTypeName);
        dest.writeString(optionContent);
        dest.writeString(mainPhone);
        dest.writeString(slavePhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
