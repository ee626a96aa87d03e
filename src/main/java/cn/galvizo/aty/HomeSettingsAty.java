/*
 * Lets the user reorder home-screen menu entries and switch each one on or off, then saves the
 * result. initBlock parses the stored menu JSON into two lists that share the same map objects.
 * items holds every entry, while visibleItems, which backs DragAdapter, leaves out the entry whose
 * text is "更多". The drag, move-to-top and toggle handlers change visibleItems and mirror each
 * change into items; toggles also edit the entry's JSONObject. On leaving through the title back
 * button or the system back key, saveMenuConfig serializes items, posts it to the config service
 * and stores it locally.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.togglebutton.ToggleButton;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.DragdropListView;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSettingsAty extends BaseAty {


    protected HomeSettingsAty.DragAdapter adapter;
    /**
     * Every parsed menu entry in saved order, including the hidden "更多" entry; buildMenuJson
     * serializes this list, so its order is what gets saved.
     */
    protected List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * Holds the same map objects as items minus the "更多" entry; DragAdapter keeps this exact list
     * reference, so adapter edits change it directly.
     */
    protected List<Map<String, Object>> visibleItems = new ArrayList<Map<String, Object>>();

    protected DragdropListView listView = null;

    public HomeSettingsAty() {
        adapter = null;
    }

    @Override
    public void initBlock() {
        setContentView(R.layout.cstock_home_more_content);
        ((LinearLayout) findViewById(R.id.c_block))
                .setBackgroundColor(ThemeUtils.getColor(this,
                        ThemeRes.ThemeAttr.pageBg));
        // 处理拖动列表部分
        listView = (DragdropListView) findViewById(R.id.system_settings_editrank_lst);
        listView.setNoDrog(true);
        listView.setDivider(getResources().getDrawable(
                ThemeUtils.getResId(ThemeRes.ThemeAttr.listDivider)));
        // Loads the stored menu JSON through PrefUtil; saveMenuConfig writes its output under the
        // same KEY_LOCAL_GRID_GALLERY string, so edits reappear on the next visit.
        String sdata = PrefUtil.getString(this, "ym_sp_data",
                "KEY_LOCAL_GRID_GALLERY_3.1.0_001DATA");

        // Both lists are cleared first, so a repeated initBlock call does not append duplicates.
        items.clear();
        visibleItems.clear();
        if (sdata != null && sdata.length() > 0) {

            JSONArray json;
            JSONObject obj;
            // Malformed JSON is treated like no data, which leaves both lists empty and the list
            // blank.
            try {
                json = new JSONArray(sdata);
            } catch (JSONException e) {
                json = null;
            }
            if (json != null && (json == null || json.length() != 0)) {
                HashMap<String, Object> map;
                int len = json.length();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        map = new HashMap<String, Object>();
                        // Absent fields fall back to an empty string or status 0. An element that
                        // is not a JSON object, or a field of the wrong type, throws, and only
                        // that element is skipped.
                        try {
                            obj = json.getJSONObject(i);

                            String icon = "";
                            if (obj.has("icon"))
                                icon = obj.getString("icon");

                            String text = "";
                            if (obj.has("text"))
                                text = obj.getString("text");

                            String clickpid = "";
                            if (obj.has("pid"))
                                clickpid = obj.getString("pid");

                            String show = "";
                            if (obj.has("show"))
                                show = "" + obj.get("show");

                            int status = 0;
                            if (obj.has("status"))
                                status = obj.getInt("status");

                            map.put("item_name", text);
                            map.put("item_added", show);
                            map.put("status", status);
                            // Keeping the original JSONObject lets the toggle handler edit its
                            // "show" field in place, and lets buildMenuJson write back every
                            // field, including ones this screen never reads.
                            map.put("obj", obj);
                            items.add(map);
                            if (!"更多".equals(text)) {// 更多不显示出来

                                visibleItems.add(map);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        if (listView != null) {
            adapter = new DragAdapter(
                    this, visibleItems);
            listView.setAdapter(adapter);
            // On a drop, the visible list is reordered first and then the same move is mirrored
            // into the full list, so the saved order follows the screen.
            listView.setOnItemDropListener(new DragdropListView.OnItemDropListener() {
                @Override
                public void onItemDrop(int from, int to) {
                    if (adapter.items != null) {
                        Map<String, Object> tmpItemIndex = adapter.items
                                .get(from);
                        // Captured before remove(from) shifts the indices, so it still names the
                        // entry the row was dropped on.
                        Map<String, Object> tmpItemIndexto = adapter.items
                                .get(to);
                        adapter.items.remove(from);
                        if (null != tmpItemIndex) {
                            adapter.items.add(to, tmpItemIndex);
                        }
                        // The dragged entry is moved to the index where the target entry sits in
                        // the full list. Example: items [A, B, 更多, C] and visible [A, B, C];
                        // dropping C from 2 onto 0 finds C at i=3 and A at j=0, so items becomes
                        // [C, A, B, 更多].
                        if (items != null && items.size() > from) {
                            for (int i = 0; i < items.size(); i++) {
                                HashMap<String, Object> item = (HashMap<String, Object>) items
                                        .get(i);
                                if (null != item && tmpItemIndex.equals(item)) {
                                    for (int j = 0; j < items.size(); j++) {
                                        HashMap<String, Object> itemb = (HashMap<String, Object>) items
                                                .get(j);
                                        if (null != itemb
                                                && tmpItemIndexto.equals(itemb)) {
                                            items.remove(i);
                                            items.add(j, item);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }

                                    break;
                                }

                            }

                        }
                    }
                    Analytics.onEvent("HomeSettingsAty-setting_move",
                            "");
                }
            });

        }

        CTitleBar cb = (CTitleBar) findViewById(R.id.hq_titlebar);
        // Icon slot 0 holds the back icon and slot 3 the search icon; the click switch below uses
        // the same ids.
        cb.setIcon(0,
                ThemeUtils.getResId(ThemeRes.ThemeAttr.titleBackIcon));

        cb.setIcon(3,
                ThemeUtils.getResId(ThemeRes.ThemeAttr.titleSearchIcon));

        cb.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int id) {
                switch (id) {
                    case 0:
                        // Saving before finish stores the order and toggles, and result code 11 is
                        // set here exactly as in onBackPressed.
                        saveMenuConfig();
                        setResult(11);
                        finish();
                        break;
                    case 3:
                        startGoodSeach();
                        break;
                    default:
                        break;
                }
            }
        });
        cb.setTitle("更多");
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Uses the same save-and-result sequence as the title back button, so either way out
        // persists the edits.
        saveMenuConfig();
        setResult(11);
        super.onBackPressed();
    }

    @Override
    protected void applyTheme() {
        View v = findViewById(R.id.ll_label);
        v.setBackgroundColor(ThemeUtils.getColor(this,
                ThemeRes.ThemeAttr.labelBg));

        TextView tv_name = (TextView) findViewById(R.id.tv_name_label);
        tv_name.setTextColor(ThemeUtils.getColor(this,
                ThemeRes.ThemeAttr.labelText));

        TextView tv_set_top = (TextView) findViewById(R.id.tv_move_top_label);
        tv_set_top.setTextColor(ThemeUtils.getColor(this,
                ThemeRes.ThemeAttr.labelText));

        TextView tv_sort = (TextView) findViewById(R.id.tv_sort_label);
        tv_sort.setTextColor(ThemeUtils.getColor(this,
                ThemeRes.ThemeAttr.labelText));

        TextView tv_more = (TextView) findViewById(R.id.tv_more_label);

        tv_more.setTextColor(ThemeUtils.getColor(this,
                ThemeRes.ThemeAttr.labelText));

    }

    /**
     * 查询当前值并返回
     */
    private String buildMenuJson() {
        // An empty list yields an empty string rather than "[]", which makes saveMenuConfig skip
        // the local write.
        String json = "";

        if (this.items == null || this.items.size() <= 0) {
            return json;
        }

        JSONArray ja = new JSONArray();

        int len = this.items.size();

        if (len > 0) {
            for (int i = 0; i < len; i++) {
                try {
                    HashMap<String, Object> item = (HashMap<String, Object>) this.items
                            .get(i);
                    if (item != null) {
                        // The stored JSONObject already carries any "show" change made by the
                        // toggle handler, so no field is rebuilt here; a failing cast is swallowed
                        // and that entry is left out.
                        JSONObject itemObj = (JSONObject) item
                                .get("obj");
                        ja.put(itemObj);
                    }
                } catch (Exception e) {
                }
            }
        }

        json = ja.toString();
        // 返回字符串
        return json;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Uploads the menu under key "menu" with OS, channel and version parameters, then caches it
     * locally; both request callbacks are empty, so the local write does not depend on the request
     * outcome.
     */
    final void saveMenuConfig() {

        String json = buildMenuJson();
        String key = "menu";
        RequestParams reqp = YMPackage
                .createHeader(YMUser.instance);
        reqp.addParam("ar",
                new StringBuilder().append(YMProduct.MOBILE_OS).toString());
        reqp.addParam(
                "vd",
                new StringBuilder().append(YMProduct.CHANNEL)
                        .toString());
        reqp.addParam("key", key);
        reqp.addParam("data", json);
        // Version is joined as MAX_VER.MID_VER.MIN_VER with dots between the three parts.
        reqp.addParam("mv", new StringBuilder().append(YMProduct.MAX_VER)
                .append(".").append(YMProduct.MID_VER).append(".")
                .append(YMProduct.MIN_VER).toString());
        String url = "http://mt.config.example/platform/config/set";
        HttpClient2.instance.post(url, reqp, new RequestCallback2() {
            @Override
            public void onErrorExt(Bundle bundle) {

            }

            @Override
            public void onSuccessExt(Bundle bundle, String json) {
            }
        });
        // An empty json means items was empty; skipping the write keeps the previously stored
        // menu.
        if (!TextUtils.isEmpty(json)) {
            PrefUtil.putString(HomeSettingsAty.this,
                    "KEY_LOCAL_GRID_GALLERY_3.1.0_001DATA", json);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 可拖动排序的菜单列表适配器
     */
    public final class DragAdapter extends ArrayAdapter {
        private LayoutInflater inflater;
        /**
         * Shadows the activity's items: inside this class and its listeners, items means the
         * visible list, and the full list is reached as HomeSettingsAty.this.items.
         */
        private List<Map<String, Object>> items;

        public DragAdapter(Context context, List<Map<String, Object>> items) {
            super(context, 0, items);
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public final Object getItem(int index) {
            return items != null ? items.get(index) : null;
        }

        @Override
        public final long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public final View getView(int position, View convertView,
                                  ViewGroup parent) {
            final int position_ = position;
            ViewHolder holder = null;
            // Views are looked up once per inflated row and cached in the tag; recycled rows reuse
            // them but get their text, toggle state and listeners rebound below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cstock_home_more, null);
                convertView.setBackgroundColor(ThemeUtils.getColor(
                        HomeSettingsAty.this, ThemeRes.ThemeAttr.pageBg));

                holder = new ViewHolder();
                TextView headline_title = (TextView) convertView
                        .findViewById(R.id.item_dragdroplistview_name);
                holder.nameView = headline_title;
                holder.nameView.setTextColor(ThemeUtils.getColor(
                        HomeSettingsAty.this, ThemeRes.ThemeAttr.itemText));
                holder.toggleButton = (ToggleButton) convertView
                        .findViewById(R.id.togglebut);
                holder.moveTopView = (ImageView) convertView
                        .findViewById(R.id.iv_move_top);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (holder != null) {
                TextView a1 = holder.nameView;
                Map<String, Object> item = items.get(position);
                String item_name = String.valueOf(item.get("item_name"));
                // Status is always stored as an int in initBlock, so the Integer cast holds.
                int item_auth = (Integer) item.get("status");
                a1.setText(item_name);
                // 状态为4的正整数倍时隐藏开关
                if ("true".equals("" + item.get("item_added"))) {

                    // Example: status 4 or 8 hides the toggle, while 0, 2 or 6 keep it visible;
                    // negative values give a quotient not above zero and stay visible.
                    if ((item_auth / 4 > 0) && (item_auth % 4 == 0)) {
                        holder.toggleButton.setVisibility(View.INVISIBLE);
                    } else {
                        holder.toggleButton.setVisibility(View.VISIBLE);
                    }
                    holder.toggleButton.setToggleOn(true);
                } else {
                    if ((item_auth / 4 > 0) && (item_auth % 4 == 0)) {
                        holder.toggleButton.setVisibility(View.INVISIBLE);
                    } else {
                        holder.toggleButton.setVisibility(View.VISIBLE);
                    }

                    holder.toggleButton.setToggleOff(true);
                }


                int imgW = (int) getResources().getDimension(
                        ThemeRes.ThemeAttr.toggleWidth);
                int imgH = (int) getResources().getDimension(
                        ThemeRes.ThemeAttr.toggleHeight);

                if (holder.toggleButton.getVisibility() != View.INVISIBLE) { // 只可见才去加事件
                    final ViewHolder itemHolder = holder;
                    ClickTracker.TrackedClickListener cra = new ClickTracker.TrackedClickListener(
                            "") {
                        @Override
                        public void onClick(View v) {
                            // Flips the button first, then finds this row's shared map in the full
                            // list and flips its "show" value both in the map and in the
                            // JSONObject that buildMenuJson saves.
                            itemHolder.toggleButton.toggle(itemHolder.toggleButton.toggleOn);
                            Map<String, Object> tmpItem = null;
                            if (HomeSettingsAty.this.items.size() > position_) {
                                for (int i = 0; i < HomeSettingsAty.this.items.size(); i++) {
                                    tmpItem = (HashMap<String, Object>) HomeSettingsAty.this.items
                                            .get(i);
                                    if (null != tmpItem && item.equals(tmpItem)) {
                                        break;
                                    }
                                }
                            }
                            if (null != tmpItem) {
                                if (null != items.get(position_)) {
                                    String item_added = ""
                                            + items.get(position_).get(
                                            "item_added");
                                    JSONObject jsItem = (JSONObject) tmpItem
                                            .get("obj");
                                    try {
                                        // The JSONObject edit is what gets saved, while the
                                        // item_added edit in the map keeps getView's rendering
                                        // correct when the row is rebound.
                                        if ("true".equals(item_added)) {
                                            jsItem.put("show", "false");
                                            items.get(position_).put(
                                                    "item_added", "false");
                                            Analytics.onEvent(
                                                    "HomeSettingsAty-setting_delete", "");
                                        } else {
                                            jsItem.put("show", "true");
                                            Analytics.onEvent(
                                                    "HomeSettingsAty-setting_add", "");
                                            items.get(position_).put(
                                                    "item_added", "true");
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        }
                    };
                    holder.toggleButton.setOnClickListener(cra);
                }
                ClickTracker.TrackedClickListener crb = new ClickTracker.TrackedClickListener(
                        "HomeSettingAty-iv_move_top") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // Moves this row to the top of the visible list and the same entry to
                        // index 0 of the full list so the saved order matches; for example,
                        // visible [A, B, C] with C tapped gives [C, A, B].
                        if (null != items) {
                            Map<String, Object> tmpItemB = items
                                    .get(position_);
                            items.remove(position_);
                            if (tmpItemB != null) {
                                items.add(0, tmpItemB);
                            }
                            if (HomeSettingsAty.this.items.size() > position_) {

                                for (int i = 0; i < HomeSettingsAty.this.items.size(); i++) {
                                    HashMap<String, Object> item = (HashMap<String, Object>) HomeSettingsAty.this.items
                                            .get(i);
                                    if (null != item && tmpItemB.equals(item)) {
                                        HomeSettingsAty.this.items.remove(i);
                                        HomeSettingsAty.this.items.add(0, item);
                                        break;
                                    }
                                }
                            }

                            // One refresh redraws every row, which also rebinds the position_
                            // captured by each row's listeners.
                            notifyDataSetChanged();
                        }
                    }
                };
                holder.moveTopView.setOnClickListener(crb);
            }
            return convertView;
        }

        final class ViewHolder {
            TextView nameView = null;
            ToggleButton toggleButton;
            ImageView moveTopView;
        }

    }
}
