/*
 * Shows a non-scrolling list of hot articles and opens a tapped one as a web page. The inner
 * HotInfoListAdapter owns the items list: bindData refills it from a new HomeHotInfoData, and the
 * click handler reads the tapped entry from it and passes its url and title to startWebPage under
 * "key_url" and "key_title". Rows show a category tag, title and summary, hiding the tag and
 * summary views when their text is empty.
 */
package cn.galvizo.homepage.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.EventTracker;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.homepage.pojo.HomeHotInfoData;
import cn.galvizo.info.pojo.InvestDataInner;
import cn.galvizo.pf.R;
import cn.galvizo.level2.widget.NoScrollListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;

import java.util.ArrayList;

public class HomeHotInfoItem extends BaseHomeItem {
    private Object object;
    private NoScrollListView listView;
    private HotInfoListAdapter adapter;

    public HomeHotInfoItem(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.homepage_hotinfo_list_layout);
        listView = (NoScrollListView) findViewById(R.id.hotinfo_listview);
        adapter = new HotInfoListAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions that ListUtils does not accept as an index of adapter.items are
                // ignored before anything is logged.
                if (!ListUtils.isValidIndex(adapter.items, position)) {
                    return;
                }
                EventTracker.logSimpleEvent("homepage_hotinfo");
                InvestDataInner data = adapter.items.get(position);
                Bundle args = new Bundle();
                args.putString("key_url",
                        data.url);
                args.putString("key_title", data.title);
                ((BaseAty) getContext()).startWebPage(args);
            }
        });

        listView.setAdapter(adapter);
    }

    @Override
    public void bindData(Object data, int position) {
        // Reference check; a value that is not a HomeHotInfoData is stored but changes nothing.
        if (object != data) {
            object = data;
            if (object instanceof HomeHotInfoData) {
                HomeHotInfoData hotData = (HomeHotInfoData) object;
                adapter.items.clear();
                adapter.items.addAll(hotData.data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 列表适配器
     */
    final class HotInfoListAdapter extends BaseAdapter {
        /**
         * Public and filled in place by bindData; it is assigned only here, so the click handler
         * and getView always read the same list.
         */
        public ArrayList<InvestDataInner> items = new ArrayList<>();


        public HotInfoListAdapter() {
            super();
        }

        @Override
        public Object getItem(int position) {
            return getInvestItem(position);
        }

        public int getCount() {
            return items.size();
        }

        /**
         * No bounds check; position must be in 0 to getCount() - 1.
         */
        private InvestDataInner getInvestItem(int arg0) {
            return items.get(arg0);
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            HotInfoItemHolder ho = null;
            if (convertView == null) {
                ho = new HotInfoItemHolder();
                // Inflated without a parent; views are cached in a HotInfoItemHolder on the tag so
                // recycled rows skip the lookups.
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.homepage_hotinfo_item_layout, null);
                ho.tagView = (TextView) convertView
                        .findViewById(R.id.hotinfo_tag_tv);
                ho.titleView = (TextView) convertView.findViewById(R.id.hotinfo_title_tv);
                ho.descView = (TextView) convertView.findViewById(R.id.hotinfo_desc_tv);
                View v = convertView.findViewById(R.id.hotinfo_desc_div);

                // 主题类型为0时使用浅色配色
                boolean isLight = ThemeRes.themeType == 0;
                // Colors are fixed at inflation: a row keeps the light or dark palette current
                // when it was created, even if ThemeRes.themeType changes later.
                convertView.setBackgroundColor(isLight ? 0xFFffffff : 0xff28282c);
                v.setBackgroundColor(isLight ? 0xFFe5e5e5 : 0xff3d3f42);
                ho.titleView.setTextColor(isLight ? 0xff3d3d3d : 0xffdddddd);
                convertView.setTag(ho);

            } else {
                ho = (HotInfoItemHolder) convertView.getTag();

            }

            InvestDataInner item = getInvestItem(position);
            // Visibility is set on both branches because a recycled row may arrive with its tag
            // hidden by an earlier item.
            if (TextUtils.isEmpty(item.category)) ho.tagView.setVisibility(View.GONE);
            else {
                ho.tagView.setVisibility(View.VISIBLE);
                ho.tagView.setText(item.category);
            }
            ho.titleView.setText(item.title);

            // Same rule for the summary: hidden when empty, made visible again otherwise.
            if (TextUtils.isEmpty(item.summary)) ho.descView.setVisibility(View.GONE);
            else {
                ho.descView.setVisibility(View.VISIBLE);
                ho.descView.setText(item.summary);
            }

            return convertView;
        }

        /**
         * The divider view is not cached; it is colored only once at inflation.
         */
        final class HotInfoItemHolder {
            TextView tagView;
            TextView titleView;
            TextView descView;
        }

    }
}
