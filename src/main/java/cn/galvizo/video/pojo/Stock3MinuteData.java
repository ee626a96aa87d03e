/*
 * Serializable record tying a video identity to a stock name and code. getVideoUpdateTime turns
 * the stored updateTime text into a date-only string.
 */
package cn.galvizo.video.pojo;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Stock3MinuteData implements Serializable {

    public String videoIdentity;
    public String updateTime;
    /**
     * These default to empty strings rather than null, so readers can use them without a null
     * check.
     */
    public String stockName = "";
    public String stockCode = "";

    /**
     * transient keeps both formatters out of the serialized form; each new instance creates its
     * own pair.
     */
    private transient SimpleDateFormat dataOld = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
    private transient SimpleDateFormat dataMdhm = new SimpleDateFormat( "yyyy-MM-dd" );

    /**
     * Parses updateTime with the full date-time pattern and re-formats it with the date-only
     * pattern, dropping hours, minutes and seconds. Returns null when updateTime is null or empty,
     * or when parsing throws.
     */
    public String getVideoUpdateTime() {
        if(!TextUtils.isEmpty( updateTime)){
            try{
                Date date = dataOld.parse( updateTime );
                return dataMdhm.format( date );
            }catch(Exception exc){

            }
        }
        return null;
    }
}
