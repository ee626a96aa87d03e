/*
 * Keeps one alert store per process, created on the first call to instance(). It holds a list of
 * AlertElement entries for goods that have alerts and an AlertPushJsonData holding the
 * AlertHisElement history of alerts received. The add and remove methods change only memory. save
 * writes both collections as one JSON text under ALTER_KEY in PreferenceStore, and load reads that
 * text back. New history arrives through addAlertGoodsInfo, which merges by alert id and re-sorts;
 * the query methods count unread entries, find id bounds or pick an unread alert for a goods code.
 */
package cn.galvizo.data;

import cn.galvizo.PreferenceStore;
import cn.galvizo.data.json.AlertPushJsonData;
import cn.galvizo.data.json.CStorageData;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CAlertInfoCenter {
    private static CAlertInfoCenter instance = null;
    public static final String ALTER_KEY = "calertinfocenter";

    private List<AlertElement> m_alertList;
    /**
     * History of received alerts; it starts empty, and load may refill it or replace it.
     */
    private AlertPushJsonData m_alertGoodsInfo;

    private String p5;

    private CAlertInfoCenter() {
        this.m_alertList = new ArrayList();
        this.m_alertGoodsInfo = new AlertPushJsonData();
    }

    public static final CAlertInfoCenter instance() {
        if (instance == null) {
            instance = new CAlertInfoCenter();
        }
        return instance;
    }

    public List<AlertElement> getAlertGoodsList() {
        // Returns the live list, so a caller's changes alter the state that save writes.
        return this.m_alertList;
    }

    /**
     * Skips the element when an equal one is already present, judged by AlertElement.equals.
     */
    public void addAlertGoods(AlertElement s) {
        if (!this.m_alertList.contains(s)) {
            this.m_alertList.add(s);
        }
    }

    public void addAlertGoods(List<AlertElement> list) {
        // Null or empty input is ignored. Equal entries are removed and then re-added from the
        // input, so they are replaced and move to the end: [A, B] plus input [B', C] gives [A, B',
        // C] when B' equals B.
        if ((list != null) && (list.size() != 0)) {
            this.m_alertList.removeAll(list);
            this.m_alertList.addAll(list);
        }
    }

    public void addAlertGoods(String codes) {
        List codeList = new ArrayList();
        // Wraps the comma-separated codes in brackets to parse them as a JSON array: "600,0,12"
        // becomes [600,0,12], the 0 is dropped, and elements for 600 and 12 are built.
        StringBuffer json = new StringBuffer("[").append(codes).append("]");
        try {
            JSONArray array = new JSONArray(json.toString());

            for (int i = 0; i < array.length(); i++) {
                int code = array.getInt(i);
                if (code > 0) {
                    AlertElement alert = new AlertElement("{s:" + code + "}");
                    codeList.add(alert);
                }
            }
        }
        catch (JSONException e) {
        }
        // Parse errors are swallowed, so codes read before the failing entry are still added.
        addAlertGoods(codeList);
    }

    public void addAlertGoodsOther(String codes) {
        List codeList = new ArrayList();
        // Unlike the overload above, the whole string goes into one element, unparsed and without
        // the positive check.
        AlertElement alert = new AlertElement("{s:" + codes + "}");
        codeList.add(alert);
        addAlertGoods(codeList);
    }

    public void removeAlertGoods(AlertElement s) {
        this.m_alertList.remove(s);
    }

    public void removeAlertGoods() {
        if (this.m_alertList != null)
            this.m_alertList.clear();
    }

    public void removeAlertGoods(List<AlertElement> list) {
        this.m_alertList.removeAll(list);
    }

    public List<AlertHisElement> getAlertGoodsInfo() {
        // Returns null only when there is no history holder; otherwise it returns the holder's
        // live list.
        return (this.m_alertGoodsInfo == null) ? null : this.m_alertGoodsInfo.getDataList();
    }

    /**
     * For each incoming entry, the first stored entry with the same alert id is removed, and if
     * that stored entry was read the incoming one is marked read too. All incoming entries are
     * then appended and the list is re-sorted. Example: a stored read id 7 and an incoming unread
     * id 7 leave only the new entry, now read. Nothing happens when the holder is null.
     */
    public void addAlertGoodsInfo(List<AlertHisElement> list) {
        if (this.m_alertGoodsInfo != null) {
            List templist = this.m_alertGoodsInfo.getDataList();
            for (int i = 0; i < list.size(); i++) {
                AlertHisElement e = list.get(i);
                int id = e.getAlertId();
                if (e != null)
                    for (int j = 0; j < templist.size(); j++) {
                        AlertHisElement f = (AlertHisElement) templist.get(j);
                        if ((f == null) || (id != f.getAlertId()))
                            continue;
                        boolean isRead = f.isRead();
                        if (isRead) {
                            e.setRead(isRead);
                        }
                        templist.remove(f);

                        break;
                    }
            }
            // Appended entries are not checked against each other, so two entries with the same id
            // in one incoming list both stay.
            templist.addAll(list);
            notifyAlertGoodsInfo();
        }
    }

    /**
     * Marks every entry not from today as read, then sorts by alert id, highest first: ids [3, 9,
     * 5] become [9, 5, 3].
     */
    private void notifyAlertGoodsInfo() {
        if (this.m_alertGoodsInfo != null) {
            List templist = this.m_alertGoodsInfo.getDataList();
            for (AlertHisElement e : (List<AlertHisElement>) templist)
                if (!e.isToday())
                    e.setRead(true);
            Collections.sort(templist, new Comparator<AlertHisElement>() {
                @Override
                public int compare(AlertHisElement lhs, AlertHisElement rhs) {
                    int ret = 0;
                    if ((lhs != null) || (rhs != null)) {
                        int alertid1 = lhs.getAlertId();
                        int alertid2 = rhs.getAlertId();
                        // Returning 1 when the left id is smaller puts larger ids first.
                        if (alertid1 < alertid2)
                            ret = 1;
                        else if (alertid1 == alertid2)
                            ret = 0;
                        else {
                            ret = -1;
                        }
                    }

                    return ret;
                }
            });
        }
    }

    public String getKey() {
        // Builds a per-user key from YMUser's alertUid plus a fixed suffix.
        return YMUser.instance.alertUid + "alertcenter";
    }

    /**
     * Writes {"goodsList": [...], "goodsInfo": "..."}. Each non-null element's JSON object goes
     * into the array, and the history is stored as its encoded string, or "{}" when there is no
     * holder. A JSONException skips putString, so the stored value stays as it was.
     */
    public void save() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray goodsList = new JSONArray("[]");
            if ((this.m_alertList != null) && (this.m_alertList.size() > 0)) {
                for (AlertElement ele : m_alertList) {
                    if (ele != null) {
                        JSONObject obj = ele.getJsonObject();
                        if (obj != null) {
                            goodsList.put(obj);
                        }
                    }
                }
            }
            jsonObject.put("goodsList", goodsList);

            String alertHis = (this.m_alertGoodsInfo != null) ? this.m_alertGoodsInfo
                    .encodeData() : "{}";
            jsonObject.put("goodsInfo", alertHis);

            PreferenceStore.getInstance().putString(ALTER_KEY, jsonObject.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * Restores what save wrote. The goods list is cleared only when the stored array has entries,
     * so a missing or empty array keeps the goods already in memory. Any exception is swallowed,
     * which keeps whatever had loaded before it.
     */
    public void load() {
        try {
            String alertData = PreferenceStore.getInstance().getString(ALTER_KEY);
            CStorageData storage = new CStorageData(alertData);

            JSONArray goodsList = storage.getJsonArray("goodsList");
            if (goodsList != null) {
                int size = goodsList.length();
                if (size > 0)
                    removeAlertGoods();
                for (int i = 0; i < size; i++) {
                    this.m_alertList.add(new AlertElement(goodsList.getString(i)));
                }

            }
            // The history is decoded into the existing holder when there is one; otherwise a new
            // holder is built from the stored text.
            if (this.m_alertGoodsInfo != null)
                this.m_alertGoodsInfo.decodeData(storage.getString("goodsInfo"));
            else
                this.m_alertGoodsInfo = new AlertPushJsonData(storage.getString("goodsInfo"));
        }
        catch (Exception e) {
        }
    }

    public AlertHisElement getUnReadAlert(Goods goods) {
        return getUnReadAlert(goods.id);
    }

    public AlertHisElement getUnReadAlert(int code) {
        // This form also marks every matching entry as read.
        return getUnReadAlert(code, true);
    }

    /**
     * Scans the history for entries of this goods code. It returns the first match in list order
     * only if that match is unread, and null otherwise; with isSetReaded, every match is marked
     * read. Example: [unread X, unread Y] returns X and marks both read, while [read X, unread Y]
     * returns null. A code of 0 or less returns null.
     */
    public AlertHisElement getUnReadAlert(int code, boolean isSetReaded) {
        AlertHisElement e = null;
        if ((this.m_alertGoodsInfo != null) && (code > 0)) {
            List list = this.m_alertGoodsInfo.getDataList();
            if (list != null) {
                boolean b = false;

                for (int i = 0; i < list.size(); i++) {
                    AlertHisElement n = (AlertHisElement) list.get(i);
                    if ((n == null) || (code != n.getGoodsId()))
                        continue;
                    // b turns true after the first match, so no later match can be chosen; the
                    // read flag is checked before setRead below changes it.
                    e = (n.isRead()) || (b) ? e : n;
                    if (isSetReaded) {
                        n.setRead(true);
                    }
                    b = true;
                }
            }

        }

        return e;
    }

    public boolean isAlertEmpty() {
        return (this.m_alertList == null) || (this.m_alertList.size() == 0);
    }

    public boolean isAlertHisEmpty() {
        return (this.m_alertGoodsInfo == null) || (this.m_alertGoodsInfo.getDataList().size() == 0);
    }

    public boolean isAlreadySetAlert(String code) {
        boolean ret = false;
        if (!isAlertEmpty()) {
            for (int i = 0; i < this.m_alertList.size(); i++) {
                AlertElement e = this.m_alertList.get(i);
                // Compares the code as text, so code 600 matches "600" but not "0600".
                if ((e == null) || (!("" + e.getCode()).equals(code)))
                    continue;
                ret = true;
                break;
            }

        }

        return ret;
    }

    public boolean isAlreadyTriggerAlert(AlertHisElement alert) {
        // The match relies on AlertHisElement.equals.
        return (!isAlertHisEmpty()) && (this.m_alertGoodsInfo != null)
                && (this.m_alertGoodsInfo.getDataList().contains(alert));
    }

    /**
     * Counts unread history entries, skipping nulls and entries of alert type 3.
     */
    public int getUnReadCount() {
        int count = 0;
        if ((this.m_alertGoodsInfo != null) && (this.m_alertGoodsInfo.getDataList().size() > 0)) {
            List list = this.m_alertGoodsInfo.getDataList();
            for (int i = 0; i < list.size(); i++) {
                AlertHisElement e = (AlertHisElement) list.get(i);
                if ((e == null) || (e.getAlertType() == 3)) {
                    continue;
                }
                if (!e.isRead()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns the largest alert id among non-null entries whose type is not 3, or -1 when there
     * are none.
     */
    public int getMaxID() {
        int id = -1;// 初始也无法获取
        List list = getAlertGoodsInfo();
        if ((list != null) && (list.size() > 0))
            for (int i = 0; i < list.size(); i++) {
                AlertHisElement e = (AlertHisElement) list.get(i);
                if ((e == null) || (e.getAlertType() == 3)) {
                    continue;
                }
                int alertID = e.getAlertId();
                if ((id == -1) || (alertID > id)) {
                    id = alertID;
                }
            }

        return id;
    }

    /**
     * Returns the smallest nonzero alert id among non-null entries whose type is not 3, or -1 when
     * there are none: ids [0, 8, 4] give 4.
     */
    public int getMinID() {
        int id = -1;
        List list = getAlertGoodsInfo();
        if (list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                AlertHisElement e = (AlertHisElement) list.get(i);
                if ((e == null) || (e.getAlertType() == 3)) {
                    continue;
                }
                int alertID = e.getAlertId();
                // The first nonzero id is taken while id is still -1; later ids replace it only
                // when smaller.
                if (((id != -1) && (alertID >= id)) || (alertID == 0))
                    continue;
                id = alertID;
            }

        return id;
    }

    /**
     * Empties the history and the goods list in memory only; the stored copy changes on the next
     * save.
     */
    public void clear() {
        if (this.m_alertGoodsInfo != null) {
            this.m_alertGoodsInfo.clearData();
        }
        removeAlertGoods();
    }

    public void setP5(String p5) {
        this.p5 = p5;
    }
}
