/*
 * Turns a trade configuration response into an ordered list of typed entries in datasConver.
 * dataWrap clears the list, then adds an ad entry, an account-opening entry and a primary trade
 * entry, plus a secondary trade entry when otherTransactions is set; with no data it adds built-in
 * defaults instead. Install details arrive as one '&'-separated string, which getApkInfo splits
 * and the two handle methods copy field by field.
 */
package cn.galvizo.level2.main.trade.pojo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class NewTradeJsResult implements Serializable {
    public int status_code;
    public String update_time;
    public NewTradeJsItemResult data;
    public Object message;
    public int status;
    public boolean is_success;
    /**
     * Rebuilt by each dataWrap call, always in the order ad, account-opening, primary trade, then
     * the optional secondary trade.
     */
    public ArrayList<DataConversion> datasConver = new ArrayList<>();

    public void clearD() {
        datasConver.clear();
    }

    public void dataWrap() {
        datasConver.clear();
        // Without data, the defaults hold no secondary trade entry and the ad entry has no URLs.
        if (data == null) {
            AD ad = new AD();
            KH kh0 = new KH();
            kh0.khUrl = "https://ms.trade.example/html/web/matches/qskh/index.html?pd=2";
            NewTrade newtrade = new NewTrade();
            newtrade.apkUrl = "";
            newtrade.shrinkName = "xbjy";
            newtrade.packageName = "cn.galvizo.trade2";
            newtrade.mainClass = "cn.galvizo.start.Main";
            newtrade.action = "cn.galvizo.trade2.Trade";
            datasConver.add(ad);
            datasConver.add(kh0);
            datasConver.add(newtrade);
            return;
        }
        AD ad = new AD();
        ad.adUrl = data.bannerAddress;
        ad.adAfterClickRedirect = data.bannerJumpUrl;
        KH kh = new KH();
        kh.khUrl = data.openAccountJumpUrl;
        NewTrade newtrade = null;
        XctTrade xctTrade = null;
        // Null when the packed string is null or empty.
        String[] dataSplit = getApkInfo(data.openAccountTransactionsJumpUrl);
        // 无安装包信息时按长度0处理
        switch (dataSplit == null ? 0 : dataSplit.length) {
            case 10:
                newtrade = newTradeHandle(dataSplit);
                if (data.otherTransactions) {
                    String[] xctInfo = {dataSplit[5], dataSplit[6], dataSplit[7], dataSplit[8], dataSplit[9]};
                    xctTrade = xctHandle(xctInfo);
                }
                break;
            case 5:
                newtrade = newTradeHandle(dataSplit);
                break;
        }
        datasConver.add(ad);
        datasConver.add(kh);
        // The primary entry is added even when it is null, so readers of datasConver can meet null
        // elements.
        datasConver.add(newtrade);
        // If otherTransactions is set but there were not 10 parts, the secondary entry added here
        // is null.
        if (data.otherTransactions) {
            datasConver.add(xctTrade);
        }
    }

    public String[] getApkInfo(String dataInfo) {
        String[] arrInfo = null;
        // '&' has no special regex meaning, so this splits at each ampersand, and String.split
        // drops empty trailing parts.
        if (!TextUtils.isEmpty(dataInfo))
            arrInfo = dataInfo.split("&");
        return arrInfo;
    }

    public NewTrade getNewTrade() {
        return new NewTrade();
    }

    public XctTrade getXctInstance() {
        return new XctTrade();
    }

    /**
     * Needs at least five elements; the first five go to apkUrl, shrinkName, packageName,
     * mainClass and action in that order.
     */
    public NewTrade newTradeHandle(String[] dataSplit) {
        NewTrade newtrade = getNewTrade();
        newtrade.apkUrl = dataSplit[0];
        newtrade.shrinkName = dataSplit[1];
        newtrade.packageName = dataSplit[2];
        newtrade.mainClass = dataSplit[3];
        newtrade.action = dataSplit[4];
        return newtrade;
    }

    public XctTrade xctHandle(String[] dataSplit) {
        XctTrade newtrade = getXctInstance();
        newtrade.apkUrl = dataSplit[0];
        newtrade.shrinkName = dataSplit[1];
        newtrade.packageName = dataSplit[2];
        newtrade.mainClass = dataSplit[3];
        newtrade.action = dataSplit[4];
        return newtrade;
    }

    /**
     * Fields shared by every entry; each subclass only sets type: 1 for AD, 2 for KH, 3 for
     * NewTrade, 4 for XctTrade and 5 for MncgD. These are inner, non-static classes, so each
     * instance needs an enclosing NewTradeJsResult, which getNewTrade and getXctInstance supply
     * through their own instance.
     */
    public class DataConversion {
        public int type;
        public int defaultPic = 0;

        public String khUrl;
        public String action;
        public String mainClass;
        public String shrinkName;
        public String packageName;
        public String apkUrl;

        public String adUrl;
        public String adAfterClickRedirect;
        public String mncgUrl;
        public String urlKaihuTransation;
    }

    public class XctTrade extends DataConversion {
        public XctTrade() {
            this.type = 4;
        }
    }

    public class KH extends DataConversion {
        public KH() {
            this.type = 2;
        }
    }

    public class NewTrade extends DataConversion {
        public NewTrade() {
            this.type = 3;
        }
    }

    public class AD extends DataConversion {
        public AD() {
            this.type = 1;
        }
    }

    public class MncgD extends DataConversion {
        public MncgD() {
            this.type = 5;
        }
    }
}
