/*
 * Adds a "cnt" text and an "o" list of tip items to the code-and-message reply, each tip holding a
 * "tp" type and a "cnt" text.
 */
package cn.galvizo.level2.rechargecard.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SystemVerifyCardResult extends AlertJsonDataResult {

    @SerializedName("cnt")
    public String content;
    //提示列表，按字段名对应Json中的"o"
    public List<VerifyCardTipItem> o;

    public class VerifyCardTipItem {

        /**
         * Values a tip's type string can be compared against.
         */
        public static final String TYPE_PC = "1";
        public static final String TYPE_CARD = "2";

        @SerializedName("tp")
        public String type;
        @SerializedName("cnt")
        public String content;
    }

}
