/*
 * Gson model of a settings reply. Its data maps dotted JSON keys such as trade.rule onto typed
 * members: a master menu, a default invest type, rule and competition texts, a game list and
 * resource strings.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgSettingResult {
    @SerializedName(value = "success")
    public boolean isSuccess;
    public SettingData data;

    public class SettingData{
        @SerializedName(value = "trade.mastermenu")
        public MncgGsbEntryListResult gsb;//高手榜
        @SerializedName(value = "trade.defaultInvestType")
        public int investType;//默认交易类型
        @SerializedName(value = "trade.rule")
        public String rule;//大赛规则
        @SerializedName(value = "trade.competition")
        public String competition;//大赛描述
        @SerializedName(value = "trade.game")
        public MncgLittleGameListResult game;//小游戏
        /**
         * Each entry keeps trueValue as raw text after deserialization. Call getValue on an entry
         * before reading its min, max or counts.
         */
        @SerializedName(value = "trade.resourcestring")
        public List<MncgResourceStringListResult> res;//配置

    }
}
