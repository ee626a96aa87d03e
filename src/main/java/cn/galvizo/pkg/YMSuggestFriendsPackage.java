/*
 * Sends the user's name and a list of phone numbers, each encoded with the session id. The reply
 * becomes one readable text with a line per suggested entry. Call setPhoneNumArray before
 * writeData for numbers to be sent; with none set, a count of 0 is written and no numbers follow.
 */
package cn.galvizo.pkg;

import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;

import java.util.Vector;

public class YMSuggestFriendsPackage
extends YMPackage {
    protected static final String TAG = YMSuggestFriendsPackage.class.getSimpleName();
    private String responseMsg;
    private Vector<String> phoneNumArray;
    private int responseCode;

    public YMSuggestFriendsPackage(int requestType) {
        super(requestType);
    }

    public void setPhoneNumArray(Vector<String> phoneNumArray) {
        this.phoneNumArray = phoneNumArray;
    }

    @Override
    public void writeData(YMDataOutputStream stream) {
        this.isValidate = false;
        try {
            stream.writeDESString(this.user.userName, this.user.sessionId);
            int count = this.phoneNumArray == null ? 0 : this.phoneNumArray.size();
            stream.writeInt(count);
            for (int index = 0; index < count; ++index) {
                stream.writeDESString(this.phoneNumArray.elementAt(index), this.user.sessionId);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean readData(YMDataInputStream stream) {
        boolean success = true;
        this.isValidate = true;
        try {
            this.responseCode = stream.readInt();
            // The reply message comes first and is followed by a fixed heading. The three ints
            // read next are only skipped.
            StringBuffer stringBuffer = new StringBuffer();
            String string = stream.readString();
            stringBuffer.append(string);
            stringBuffer.append("\n\u63a8\u8350\u7ed3\u679c:\n");
            stream.readInt();
            stream.readInt();
            stream.readInt();
            int count = stream.readInt();
            // Each entry is a name, a skipped int and a result string. It is appended as a fixed
            // prefix, the name, a colon and the result, on a line ending in CRLF.
            for (int index = 0; index < count; ++index) {
                String name = stream.readString();
                stream.readInt();
                String result = stream.readString();
                stringBuffer.append("\u63a8\u8350");
                stringBuffer.append(name);
                stringBuffer.append(": ");
                stringBuffer.append(result);
                stringBuffer.append("\r\n");
            }
            // responseMsg is set only when the whole reply parsed. On an exception it keeps its
            // old value.
            this.responseMsg = stringBuffer.toString();
        }
        catch (Exception ex) {
            success = false;
        }
        return success;
    }
}
