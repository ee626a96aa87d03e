/*
 * Parses a boot tip response: parseJson reads "message" and "status", and builds a BootTipNotice
 * from the "data" object only when status is 0. The notice copies id, category, publish time,
 * title, summary, refresh and url, and turns its "buttons" array into BootTipButton objects. Each
 * key is read only when present, so missing keys leave fields null or 0. The inner classes are
 * non-static and need an outer instance.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPFBootTipJsonData extends CJsonObject {

    public static final Parcelable.Creator<CPFBootTipJsonData> CREATOR = new Parcelable.Creator<CPFBootTipJsonData>() {
        @Override
        public CPFBootTipJsonData createFromParcel(Parcel in) {
            return new CPFBootTipJsonData(in);
        }

        @Override
        public CPFBootTipJsonData[] newArray(int size) {
            return new CPFBootTipJsonData[size];
        }
    };

    private final String statusKey = "status";
    private final String messageKey = "message";
    private final String dataKey = "data";
    private final String timeoutKey = "timeout";

    public String message;
    /**
     * notice stays null unless the parsed status is 0.
     */
    public BootTipNotice notice;


    public CPFBootTipJsonData(String text) {
        super(text);
    }

    @Override
    public final void parseJson(String text) {
        super.parseJson(text);
        message = getString2(messageKey);
        int code = getInt(statusKey);

        // 状态正常时再解析
        if(code == 0) {
            notice = new BootTipNotice(getJSONObject2(dataKey));
        }

    }


    @Override
    public final void clear() {

    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }


    public CPFBootTipJsonData(Parcel in) {
        super(in);
    }

    public final class BootTipNotice {
        private final String idKey = "id";
        private final String categoryKey = "category";
        private final String publishtimeKey = "publishtime";
        private final String titleKey = "title";
        private final String summaryKey = "summary";
        private final String refreshKey = "refresh";
        private final String timeoutKey = "timeout";
        private final String urlKey = "url";
        private final String buttonsKey = "buttons";

        public int id;
        public String category;
        public String publishtime;
        public String title;
        public String summary;
        public String refresh;
        public String url;
        public  BootTipButton[]  buttons;

        public BootTipNotice (JSONObject json) {

            if(json != null) {
                // One try covers every key, so the first JSONException stops parsing and leaves
                // the later fields unset.
                try {
                    if (json.has(idKey)) {
                        id = json.getInt(idKey);
                    }

                    if (json.has(categoryKey)) {
                        category = json.getString(categoryKey);
                    }

                    if (json.has(publishtimeKey)) {
                        publishtime = json.getString(publishtimeKey);
                    }

                    if (json.has(titleKey)) {
                        title = json.getString(titleKey);
                    }

                    if (json.has(summaryKey)) {
                        summary = json.getString(summaryKey);
                    }

                    if (json.has(refreshKey)) {
                        refresh = json.getString(refreshKey);
                    }


                    if (json.has(urlKey)) {
                        url = json.getString(urlKey);
                    }

                    if (json.has(publishtimeKey)) {
                        publishtime = json.getString(publishtimeKey);
                    }

                    if (json.has(buttonsKey)) {
                        JSONArray  jsonarray = json.getJSONArray(buttonsKey);
                        if(jsonarray != null) {
                            // The array is sized from the JSON length before it is filled. If an
                            // element is not an object, the exception leaves that slot and every
                            // slot after it null.
                            buttons = new BootTipButton[jsonarray.length()];

                            for (int i = 0; i < buttons.length; i++) {
                                JSONObject item = jsonarray.getJSONObject(i);
                                buttons[i] = new BootTipButton(item);
                            }
                        }
                    }
                }
                catch (JSONException e) {

                }
            }


        }
    }

    public final class BootTipButton {
        private final String nameKey = "name";
        private final String linkKey = "link";
        public String name;
        public String link;


        /**
         * name and link are each optional and stay null when absent; a wrong-typed value throws
         * JSONException, which BootTipNotice catches.
         */
        public BootTipButton (JSONObject json) throws JSONException {
            if(json != null) {
                if (json.has(nameKey)) {
                    name = json.getString(nameKey);
                }

                if (json.has(linkKey)) {
                    link = json.getString(linkKey);
                }
            }
        }
    }

}
