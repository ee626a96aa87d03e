/*
 * Parses a settings response: the "success" flag plus a "data" object holding nested game and menu
 * lists, a resource string list, two link texts and a default invest type. Each nested part is
 * turned back into text with toString and handed to the constructor of MncgLittleGameList,
 * MncgGsbEntryList or MncgResourceStringList. Each getter returns null, or 0 for the invest type,
 * when its key was absent or parsing stopped before reaching it.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgSettingsData extends CJsonData{

    private boolean mIsSuccess = false;
    private MncgLittleGameList mGameList = null; // 游戏列表.

    private MncgGsbEntryList mGsbEntryList = null; // 我要当牛人列表.
    private MncgResourceStringList mResourceStringList = null;
    private String mRuleUrl = null;
    private String mCompetitionUrl = null;
    /**
     * Stays 0 when "trade.defaultInvestType" is absent.
     */
    private int mDefaultInvestType;

    public static final String KEY_SUCCESS = "success"; // boolean 成功标志

    /**
     * Keys containing dots are looked up as literal names inside "data", not as paths into nested
     * objects.
     */
    public static final String KEY_GAME = "trade.game"; // 四项游戏的链接

    public static final String KEY_GSB = "trade.mastermenu"; // 港美股账户

    public static final String KEY_RESOURCES = "trade.resourcestring"; // 玩法攻略翻译

    public static final String KEY_RULE = "trade.rule";
    public static final String KEY_COMPETITION = "trade.competition"; // 比赛.

    public static final String KEY_INVEST_TYPE = "trade.defaultInvestType";

    public MncgSettingsData() {

    }

    /**
     * All reads share one try, in the order game, menu, invest type, rule, resources, competition,
     * and the first JSONException stops reading. Example: if "trade.game" holds a string,
     * getJSONObject throws, and every later field keeps its null or 0 default.
     */
    public MncgSettingsData(String jsonStr) {
        super(jsonStr);

        try {
            JSONTokener jsonTokener = new JSONTokener(jsonStr);
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

            if (jsonObject.has(KEY_SUCCESS)) {
                mIsSuccess = jsonObject.getBoolean(KEY_SUCCESS);
            }

            if (jsonObject.has("data")) {
                JSONObject jo = jsonObject.getJSONObject("data");
                if (jo.has(KEY_GAME)) {
                    JSONObject jsonGame = jo.getJSONObject(KEY_GAME);
                    mGameList = new MncgLittleGameList(jsonGame.toString());
                }

                if (jo.has(KEY_GSB)) {
                    JSONObject jsonGsb = jo.getJSONObject(KEY_GSB);
                    mGsbEntryList = new MncgGsbEntryList(jsonGsb.toString());
                }

                if (jo.has(KEY_INVEST_TYPE)) {
                    mDefaultInvestType = jo.getInt(KEY_INVEST_TYPE);
                }

                if (jo.has(KEY_RULE)) {
                    mRuleUrl = jo.getString(KEY_RULE);
                }

                if (jo.has(KEY_RESOURCES)) {
                    // This key must hold an array, unlike the game and menu keys, which must hold
                    // objects.
                    JSONArray jsonResArr = jo.getJSONArray(KEY_RESOURCES);
                    mResourceStringList = new MncgResourceStringList(jsonResArr.toString());
                }

                if (jo.has(KEY_COMPETITION)) {
                    mCompetitionUrl = jo.getString(KEY_COMPETITION);
                }
            }

        } catch (JSONException e) {
        }
    }

    public MncgLittleGameList getLittleGameList() {
        return mGameList;
    }

    public MncgGsbEntryList getGsbEntryList() {
        return mGsbEntryList;
    }

    public MncgResourceStringList getResourceStringList() {
        return mResourceStringList;
    }

    public String getRuleUrl() {
        return mRuleUrl;
    }

    public String getCompetitionUrl() {
        return mCompetitionUrl;
    }

    public int getDefaultInvestType() {
        return mDefaultInvestType;
    }
}
