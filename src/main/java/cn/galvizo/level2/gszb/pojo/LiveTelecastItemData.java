/*
 * Holds one live room and derives display strings from its raw fields. Each getter computes its
 * value only while its cached field is empty and then keeps it. Once a value is cached, later
 * changes to hot, tagNameStr or newContentTime no longer show.
 */
package cn.galvizo.level2.gszb.pojo;

import android.text.TextUtils;

import cn.galvizo.level2.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class LiveTelecastItemData  implements Serializable{

   public int roomId;
   public String roomUrl ="";
   public String liveRoomName="";
   public String liveBannerUrl ="";
   public String liveAvatar ="";
   public String liveSummary ="";
   public int fansNum;
   public int hot;
   public boolean isHide;
   public String newContentTime="";
   public boolean isRecommend;
   public String tagNameStr="";
   public boolean liveStatus;
   public String content="";

   public String headCoverLayerUrl="";

   public String latestRecord="";

   //是否关注
   public boolean isFocus;
   private String tag1="";
   private String tag2="";
   private String updateTime="";
   public String hotStr;

   public String getHotNum(){
      if (TextUtils.isEmpty(hotStr)){
         // Values of 100000 and up are shown in units of ten thousand using integer division, so
         // 123456 gives "12万+", while 99999 stays "99999".
         if (hot>=100000){
            hotStr= hot/10000+"万+";
         }else {
            hotStr=hot+"";
         }
      }
      return hotStr;
   }
   public String getTag1(){
      if (TextUtils.isEmpty(tag1)){
         // Tags come only from a tagNameStr that contains a comma, so "a,b" gives "a" and "b".
         // Without a comma both tags stay empty, and "a," gives an empty second tag because split
         // keeps trailing empties.
         if (!TextUtils.isEmpty(tagNameStr)&&tagNameStr.contains(",")){
            tag1=tagNameStr.split(",", -1)[0];
         }
      }
      return tag1;
   }
   public String getTag2(){
      if (TextUtils.isEmpty(tag2)){
         if (!TextUtils.isEmpty(tagNameStr)&&tagNameStr.contains(",")){
            tag2=tagNameStr.split(",", -1)[1];
         }
      }
      return tag2;
   }

    public String getUpdateTime() {
        if (TextUtils.isEmpty(updateTime)){
            if (!TextUtils.isEmpty(newContentTime)){
                try {
                    Date date = DateUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss", newContentTime);
                    // Shows only hours and minutes for today, and month-day plus time otherwise; a
                    // parse failure leaves updateTime empty, so the next call tries again.
                    String format =DateUtils.isToday(date)?"HH:mm":"MM-dd HH:mm";
                    updateTime = DateUtils.formatDate(format, date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return updateTime;
    }
}
