/*
 * Lists live rooms in a non-scrolling list and opens the live room screen for a tapped row.
 * bindData copies the rooms of a new HomeGSZBData into list, the same ArrayList the inner
 * LiveListAdapter holds, then notifies the adapter. Each row shows an avatar, room name, tags,
 * either a heat count or a resting label, and the update time followed by the content, parsed as
 * HTML. A tap logs an event and passes the room id, name and URL to LiveTelecastAty as extras.
 */
package cn.galvizo.homepage.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.EventTracker;
import cn.galvizo.aty.LiveTelecastAty;
import cn.galvizo.homepage.pojo.HomeGSZBData;
import cn.galvizo.pf.R;
import cn.galvizo.level2.widget.NoScrollListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;

import java.util.ArrayList;

public class HomeGSZBItem extends BaseHomeItem {
    /**
     * Handed to LiveListAdapter as its items, so changes made here are what the adapter displays
     * after notifyDataSetChanged.
     */
    private ArrayList<LiveTelecastItemData> list = new ArrayList<LiveTelecastItemData>();

    private NoScrollListView listView;
    private LiveListAdapter adapter;

    private Object gszbData;

    public HomeGSZBItem(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.homepage_gszb_list_layout);
        listView = (NoScrollListView) findViewById(R.id.gszb_listview);
        adapter = new LiveListAdapter(getContext(), list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Ignores taps whose position ListUtils does not accept as an index of list.
                if (!ListUtils.isValidIndex(list, position)) {
                    return;
                }
                EventTracker.logSimpleEvent("homepage_gszb");
                LiveTelecastItemData data = list.get(position);
                gotoLivetelecastAty(data);

            }

        });

        listView.setAdapter(adapter);
    }

    @Override
    public void bindData(Object data, int position) {
        // Reference check: the same object bound again is skipped. The local gszbData below
        // shadows this field.
        if (gszbData != data) {
            gszbData = data;
            if (gszbData instanceof HomeGSZBData) {
                HomeGSZBData gszbData = (HomeGSZBData) data;
                // An incoming room list that ListUtils treats as empty leaves the previously shown
                // rooms in place.
                if (!ListUtils.isEmpty(gszbData.data)) {
                    list.clear();
                    list.addAll(gszbData.data);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 跳转到直播详情
     */
    private void gotoLivetelecastAty(LiveTelecastItemData data) {
        // The extras carry roomId as an int and the room name and URL as strings.
        Intent intent = new Intent(getContext(), LiveTelecastAty.class);
        Bundle bundle = new Bundle();
        bundle.putInt("livetelecast_room_id", data.roomId);//房间ID
        bundle.putString("livetelecast_room_name", data.liveRoomName);//房间名称
        bundle.putString("livetelecast_room_url", data.roomUrl);//房间地址
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * 列表适配器
     */
    final class LiveListAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getLiveItem(position);
        }

        private Context context;
        private ArrayList<LiveTelecastItemData> items;

        public LiveListAdapter(Context context,
                               ArrayList<LiveTelecastItemData> items) {
            super();
            this.context = context;
            this.items = items;
        }

        public int getCount() {
            return items.size();
        }

        /**
         * No bounds check here; callers must pass 0 to getCount() - 1.
         */
        private LiveTelecastItemData getLiveItem(int arg0) {
            return items.get(arg0);
        }

        /**
         * The row position doubles as its id.
         */
        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LiveItemHolder ho = null;
            // A null convertView means a fresh row: the layout is inflated without a parent, its
            // views are cached in a LiveItemHolder on the tag, and theme colors are applied once.
            // Recycled rows reuse the holder and keep the colors they got at inflation.
            if (convertView == null) {
                ho = new LiveItemHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.homepage_livetelccast_list_item_layout, null);
                ho.avatar = (RoundImageView) convertView
                        .findViewById(R.id.livetelecast_list_item_head_iv);
                ho.nameText = (TextView) convertView
                        .findViewById(R.id.livetelecast_list_item_name_tv);
                ho.tagText = (TextView) convertView
                        .findViewById(R.id.livetelecast_list_tag_tv);
                ho.hotText = (TextView) convertView
                        .findViewById(R.id.livetelecast_list_item_hot_tv);
                ho.restingText = (TextView) convertView
                        .findViewById(R.id.livetelecast_list_item_resting_tv);
                ho.contentText = (TextView) convertView
                        .findViewById(R.id.livetelecast_list_item_content_tv);
                ho.divider = convertView
                        .findViewById(R.id.livetelecast_list_item_smalldivier_one);
                ho.contentLayout = convertView.findViewById(R.id.livetelecast_list_item_content);
                ho.contentLayout.setBackgroundColor(ThemeUtils.getThemeColor(context,ThemeRes.LiveItem.contentBackground));
                ho.tagText.setBackgroundColor(ThemeUtils.getThemeColor(context,ThemeRes.LiveItem.tagBackground));
                ho.divider.setBackgroundColor(ThemeUtils.getThemeColor(context,ThemeRes.LiveItem.dividerColor));
                ho.nameText.setTextColor(ThemeUtils.getThemeColor(context,ThemeRes.LiveItem.nameColor));

                convertView.setTag(ho);

            } else {
                ho = (LiveItemHolder) convertView.getTag();
            }

            LiveTelecastItemData item = getLiveItem(position);

            // Falls back to the room's banner URL when the avatar URL is empty; the default head
            // drawable is passed to ImageLoader in both cases.
            if (!TextUtils.isEmpty(item.liveAvatar)) {
                ImageLoader.display(ho.avatar, item.liveAvatar, R.drawable.livetelecast_list_defult_head);
            } else {
                ImageLoader.display(ho.avatar, item.liveBannerUrl, R.drawable.livetelecast_list_defult_head);
            }
            ho.nameText.setText(item.liveRoomName);
            // 设置标签
            if (!TextUtils.isEmpty(item.getTag2())) {
                ho.tagText.setText(item.getTag1() + "　" + item.getTag2());
            } else {
                ho.tagText.setText(item.getTag1());
            }

            // 热度
            if (item.liveStatus) {
                // A live room shows "热度 " followed by its hot number and hides the resting label;
                // a room that is not live does the reverse. INVISIBLE rather than GONE keeps both
                // slots taking up layout space.
                ho.hotText.setVisibility(View.VISIBLE);
                ho.hotText.setText("热度 " + item.getHotNum());
                ho.restingText.setVisibility(View.INVISIBLE);

            } else {
                ho.restingText.setVisibility(View.VISIBLE);
                ho.hotText.setVisibility(View.INVISIBLE);
            }

            // 最新观点+时间

            ho.contentText.setText(Html.fromHtml(String.format("%s  %s",
                    item.getUpdateTime(),
                    item.content)));

            return convertView;
        }

        /**
         * View references looked up once per inflated row; divider and contentLayout are used only
         * to set colors at inflation.
         */
        public final class LiveItemHolder {
            public RoundImageView avatar;
            public TextView nameText;
            public TextView tagText;// 标签
            public TextView hotText;// 热度
            public TextView restingText;// 休市中
            public TextView contentText;// 最新一条观点
            public View divider;
            public View contentLayout;
        }

    }


}
