/*
 * Gson model of a user's score reply. The ScoreData fields receive raw JSON strings. getValue
 * converts them into typed private fields, which the getters read, so getValue must run before any
 * getter. Until then the getters return 0, false or null. Two getters derive their result from
 * other parsed values instead of returning a stored field.
 */
package cn.galvizo.level2.mncg.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MncgScoreResult implements Serializable{
    @SerializedName(value = "success")
    public boolean isSuccess;
    public ScoreData data;


    /**
     * The KEY_ fields hold the JSON text as received. The m-prefixed fields hold the typed copies
     * that getValue writes.
     */
    public class ScoreData implements Serializable{
        //是否是我
        @SerializedName(value = "isMe")
        public String KEY_IS_ME;
        @SerializedName(value = "startcpt")
        public String KEY_START_CPT;

        @SerializedName(value = "userid")
        public String KEY_USER_ID;

        @SerializedName(value = "totalBusinessTracing")
        public String KEY_TOTAL_TRACING;

        @SerializedName(value = "watchState")
        public String KEY_WATCH_STATE;

        @SerializedName(value = "totalWatch")
        public String KEY_TOTAL_WATCH;
        @SerializedName(value = "totalFans")
        public String KEY_TOTAL_FANS;

        @SerializedName(value = "name")
        public String KEY_NAME;
        @SerializedName(value = "rankid")
        public String KEY_RANK;

        //D周收益
        @SerializedName(value = "weekyield")
        public String KEY_WEEK_YIELD;
        //D月收益
        @SerializedName(value = "monthyield")
        public String KEY_MONTH_YIELD;

        //证劵资产
        @SerializedName(value = "totalcpt")
        public String KEY_GLCPT;

        @SerializedName(value = "fundbanlances")
        public String KEY_FUND_BANLANCES;

        @SerializedName(value = "success")
        public String KEY_SUCCESS;

        @SerializedName(value = "kaiHuOn")
        public String KEY_KAIHUON;

        @SerializedName(value = "secushare_glpl")
        public String KEY_GLPL;

        @SerializedName(value = "totalmkt")
        public String KEY_GLMKVAL;

        @SerializedName(value = "glyield")
        public String KEY_GLYIELD;

        /**
         * Parsed from the startcpt key. It is the base that getGlyield divides by.
         */
        private float mStartCpt;

        private String mUserId;

        private String mTotalTracing;

        private boolean mIsWatched;

        private String mTotalWatch;
        private String mTotalFans;

        private String mName;
        private int mRank;
        private float mWeekyield;
        private float mMonthyield;

        private float mGlcpt;

        private float mGlmkval;

        private float mGlpl;

        private float mGlyield;

        private String mKaiHuDatetime;

        private boolean mIsSelf;

        private float mFundBanlances;

        public float getGlcpt() {
            return mGlcpt;
        }

        public float getGlmkval() {
            return mGlmkval;
        }

        public float getGlpl() {
            return mGlpl;
        }

        /**
         * Yield as a percentage of the starting value. For example, a start of 100000 and a glcpt
         * of 112000 give (112000-100000)/100000*100 = 12.0. A start of 0 returns 0, so float
         * division never yields Infinity or NaN.
         */
        public float getGlyield() {
            if(mStartCpt == 0){
                return 0;
            }
            return (mGlcpt - mStartCpt)/mStartCpt * 100;
        }

        public boolean isWatched() {
            return mIsWatched;
        }

        public boolean isSelf() {
            return mIsSelf;
        }

        public String getKaiHuDatetime() {
            return mKaiHuDatetime;
        }

        /**
         * Derived as parsed totalcpt minus parsed totalmkt. For example, 112000 - 80000 = 32000.
         */
        public float getFundBanlances() {
            return mGlcpt - mGlmkval;
        }

        public float getStartCpt() {
            return mStartCpt;
        }

        public String getUserId() {
            return mUserId;
        }

        public String getTotalTracing() {
            return mTotalTracing;
        }

        public String getTotalWatch() {
            return mTotalWatch;
        }

        public String getTotalFans() {
            return mTotalFans;
        }

        public String getName() {
            return mName;
        }

        public int getRank() {
            return mRank;
        }

        public float getWeekyield() {
            return mWeekyield;
        }

        public float getMonthyield() {
            return mMonthyield;
        }

        public void getValue(){

            // Strips grouping commas, so "1,234.5" becomes "1234.5", because Float.parseFloat
            // rejects commas. The contains call requires secushare_glpl to be non-null.
            if(KEY_GLPL.contains(",")){
                KEY_GLPL = KEY_GLPL.replaceAll(",", "");
            }

            // Unparsable text keeps the field's previous value, which is 0 on a fresh object.
            // These catches take only NumberFormatException, while Float.parseFloat throws
            // NullPointerException for a null key.
            try{
                mGlpl = Float.parseFloat(KEY_GLPL);
            }catch(NumberFormatException e){}

            try{
                mGlyield = Float.parseFloat(KEY_GLYIELD);
            }catch(NumberFormatException e){}

            try{
                mGlmkval = Float.parseFloat(KEY_GLMKVAL);
            }catch(NumberFormatException e){}

            try{
                mFundBanlances = Float.parseFloat(KEY_FUND_BANLANCES);
            }catch(NumberFormatException e){}

            try{
                mGlcpt = Float.parseFloat(KEY_GLCPT);
            }catch(NumberFormatException e){}

            try{
                mWeekyield = Float.parseFloat(KEY_WEEK_YIELD);
            }catch(NumberFormatException e){}

            try{
                mMonthyield = Float.parseFloat(KEY_MONTH_YIELD);
            }catch(NumberFormatException e){}

            // Integer.parseInt throws NumberFormatException on null, so a missing rankid leaves
            // mRank at 0.
            try{
                mRank = Integer.parseInt(KEY_RANK);
            }catch(NumberFormatException e){}


            // Trims surrounding spaces. An empty or missing name leaves mName unchanged, which is
            // null on first use.
            if(!TextUtils.isEmpty(KEY_NAME)){
                mName = KEY_NAME.trim();
            }

            mTotalWatch = KEY_TOTAL_WATCH;
            mTotalFans = KEY_TOTAL_FANS;

            // Any positive number counts as watched: "1" gives true and "0" gives false. Text that
            // does not parse keeps the previous value.
            try{
                mIsWatched = Integer.parseInt(KEY_WATCH_STATE) > 0;
            }catch(NumberFormatException e){}

            mTotalTracing = KEY_TOTAL_TRACING;

            mUserId = KEY_USER_ID;

            try{
                mStartCpt = Float.parseFloat(KEY_START_CPT);
            }catch(NumberFormatException e){}

            // Only the exact string "1" sets mIsSelf. A null isMe gives false without throwing.
            mIsSelf = "1".equals(KEY_IS_ME);

            mKaiHuDatetime = KEY_KAIHUON;
        }

    }
}
