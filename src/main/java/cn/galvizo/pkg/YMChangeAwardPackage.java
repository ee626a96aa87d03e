/*
 * Sends a membership months request with the user name DES-encoded under the session value held in
 * mSession. The reply body is not parsed, and readData always reports success.
 */
package cn.galvizo.pkg;

import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;

public class YMChangeAwardPackage extends YMPackage{
    protected static final String TAG = YMChangeAwardPackage.class.getSimpleName();

    //用户名，DES加密发送
    public String mUserName;
    public int mSession;
    //会员月数
    public int mMonths;
    
    public YMChangeAwardPackage( int requestType )
    {
        super( requestType );
    }
    /** 
     * write data without header; 
     */ 
    @Override
    public void writeData( YMDataOutputStream stream_outputBuf )
    {
        isValidate=false;
        
        try {
            // The DES-encoded name comes before the month count. mSession must be set by the
            // caller, because nothing here fills it.
            stream_outputBuf.writeDESString(mUserName, mSession);
            stream_outputBuf.writeInt(mMonths);
        } catch (Exception e) {
        }
        
    }
    
    /** 
     * read data value; 
     */ 
    @Override
    public boolean readData( YMDataInputStream stream_inputBuf )
    {
        isValidate=true;
        return true;
    }
}
