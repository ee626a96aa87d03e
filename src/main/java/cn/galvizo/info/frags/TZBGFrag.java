/*
 * Shows a paged list of report entries and lets the user buy access to locked ones. `getHostAty`
 * loads a page using `lastId` as a cursor: a null `lastId` means the first page, which clears the
 * list and uses the cache; later pages append, and only network results move the cursor. Rows with
 * `permission` 0 offer a subscribe flow that checks in order for an anonymous login, then the
 * required level, then confirms the coin price. On confirmation a purchase request is sent, and on
 * success it unlocks the row, opens its page and copies the returned user stats into
 * `YMUser.instance`. `needRefresh` links the login detour to a reload in `onFragResume`.
 */
package cn.galvizo.info.frags;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.pojo.TZBGBuyResult;
import cn.galvizo.info.pojo.TZBGResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

public class TZBGFrag extends ZXBaseFrag implements Refreshable {

    private final int mode = 1;

    // 请求最后id
    String lastId;
    // 适配器
    DataAdapter adapter;
    // 列表
    private YMRefreshListView listView;
    private View loadingView;
    /**
     * Set when an anonymous user is sent to log in, so that the next resume reloads the list with
     * the new user's permissions.
     */
    private boolean needRefresh;

    public TZBGFrag(BaseAty aty) {
        super(aty);
        requestUrl = "http://mt.service.example/platform/information/tzbgindex";
    }

    public TZBGFrag(BaseFrag baseFrag) {
        super(baseFrag);
        requestUrl = "http://mt.service.example/platform/information/tzbgindex";
    }

    @Override
    public final void initContentView() {
        setContentLayout(R.layout.cstock_zx_common);
        loadingView = findView(R.id.fl_load);

        ImageView iv = (ImageView) findView(R.id.iv_no_data);
        iv.setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noDataImage));

        listView = (YMRefreshListView) findView(R.id.listview);
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        adapter = new DataAdapter();
        listView.setAdapter(adapter);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clearing the cursor turns the next load into a first-page load, which clears the
                // rows and reads the cache.
                TZBGFrag.this.lastId = null;
                getHostAty();
            }

            @Override
            public void onScrolled(int firstVisibleItem) {

            }

            @Override
            public void onLoadMore() {
                getHostAty();
            }
        });
        findView(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));
    }

    @Override
    public final void onFragResume() {
        super.onFragResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (needRefresh) {
            // Reloads once and then clears the flag, so later resumes only rebind the rows.
            getHostAty();
            needRefresh = false;
        }
    }

    @Override
    public final void onFragPause() {
        super.onFragPause();

    }

    /**
     * Row index of the purchase in progress; the purchase callback reads it to update that row.
     */
    int buyPosition;

    // 加载列表数据
    final void getHostAty() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        // When the cursor is empty no "lastid" is sent, which asks for the first page.
        if (!TextUtils.isEmpty(lastId)) {
            params.addParam("lastid", lastId);
        }
        RequestCallback callback = new RequestCallback(getAty()) {

            @Override
            public void onSuccess(Object obj, boolean fromCache) {
                if (obj != null) {
                    TZBGResult result = (TZBGResult) obj;
                    // Checked when the response arrives: on a first page the cached result and
                    // then the network result each clear the list before adding, so the cached
                    // rows are replaced rather than duplicated.
                    if (TextUtils.isEmpty(lastId)) {
                        adapter.items.clear();
                    }
                    if (result.data != null) {
                        adapter.items.addAll(result.data);
                    }

                    loadingView.setVisibility(adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                    if (!fromCache) {
                        if (!result.hasNextPage) {
                            listView.setLoading(false);
                        } else {
                            listView.setLoading(true);
                        }
                        // The cursor advances only here, which is why a cached first page leaves
                        // `lastId` null.
                        lastId = result.lastid;
                    }
                }
            }

            @Override
            public void onError(Bundle err) {
                super.onError(err);
            }

            @Override
            public void onFinish(Bundle err) {
                super.onFinish(err);
                listView.resetRefresh();
            }
        };
        callback.setResultClass(TZBGResult.class);
        // The cache is turned on only for first-page requests; later pages always come from the
        // network.
        callback.setCache(TextUtils.isEmpty(lastId), "FragTZBGRequestInfo" + getModuleName());

        HttpClient2.instance.request(YMUser.appendDoubleInfo(requestUrl), params, callback);
    }

    /**
     * 刷新操作
     */
    @Override
    public void refresh() {
        // Acts only when the list reports state 3; it scrolls to the top, shows the refresh header
        // and reloads from the first page.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            lastId = null;
            getHostAty();
        }
    }

    final class DataAdapter extends BaseAdapter {

        List<TZBGResult.Data> items = new ArrayList<TZBGResult.Data>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is the position, so it is stable only until the list is cleared or reordered.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // A new holder is built only for a freshly inflated view; the divider and background
            // theming also happen only here and carry over when the view is recycled.
            if (view == null) {
                vh = new ViewHolder();
                view = getInflater().inflate(R.layout.item_info_tzbg, null);
                vh.timeView = (TextView) view.findViewById(R.id.tv_time);
                vh.titleView = (TextView) view.findViewById(R.id.tv_title);
                vh.contentView = (TextView) view.findViewById(R.id.tv_content);
                vh.subscribeView = (TextView) view.findViewById(R.id.tv_subscrib);
                vh.moreIcon = (ImageView) view.findViewById(R.id.iv_more);
                vh.picView = (ImageView) view.findViewById(R.id.iv_pic);
                View sep = view.findViewById(R.id.v_sep);
                sep.setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.divider));
                view.setBackgroundColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.pageBackground));
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            final TZBGResult.Data data = (TZBGResult.Data) getItem(position);
            vh.contentView.setText(data.summary);
            vh.titleView.setText(data.name);
            vh.timeView.setText(data.dateRange);
            // Permission 0 means locked: the row shows the subscribe label, and both it and the
            // label start the purchase flow; any other value opens the page directly.
            if (data.permission == 0) {
                vh.moreIcon.setVisibility(View.GONE);
                vh.subscribeView.setVisibility(View.VISIBLE);
                View.OnClickListener ocl = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An anonymous user goes to login first, with `needRefresh` set so that
                        // the list reloads on return.
                        if (YMUser.instance.isLoginByAnonymous()) {
                            Intent it = new Intent(getAty(), LoginAty.class);
                            TZBGFrag.this.needRefresh = true;
                            startActivity(it);
                            return;
                        }
                        // Example: a user at level 2 tapping a row with `requireLevel` 3 sees the
                        // upgrade dialog, and no purchase is offered.
                        if (YMUser.instance.level < data.requireLevel) {
                            if (getAty() != null) {
                                String cont = "你还未达到“" + data.requireLevel + "等级”，去升等级吧！";
                                new YMAlertDialog(getAty()).setTitleText("提示").setContentString(cont)
                                        .addNegativeButton("取消", null).addPositiveButton("升等级", new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                ((BaseAty) getActivity()).startActivity("160300");
                                            }
                                        }).show();
                            }
                            return;
                        }
                        if (getAty() != null) {
                            String cont = "订阅“" + data.name + "”将扣除" + data.price + "个金币";
                            // Emphasises the price within the confirmation text in the given
                            // color.
                            CharSequence cs = Navigator.highlight(cont, data.price, Color.parseColor("#F56441"), 0);
                            new YMAlertDialog(getAty()).setTitleText("提示").setContentText(cs).addNegativeButton("取消", null)
                                    .addPositiveButton("兑换", new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            exchangeStep = 1;
                                            buyUrl = data.buyUrl;
                                            buyPosition = position;
                                            RequestParams params = YMPackage.createHeader(YMUser.instance);
                                            String url = YMUser.appendDoubleInfo(buyUrl);
                                            RequestCallback callback = new RequestCallback(getAty()) {

                                                @Override
                                                public void onSuccess(Object obj, boolean fromCache) {
                                                    TZBGBuyResult result = (TZBGBuyResult) obj;
                                                    // Status 0 marks success: the row becomes permission
                                                    // 1 with the returned `dataSource`, so the rebind
                                                    // shows the open-directly variant; the page opens,
                                                    // and the user's coin, exp and level fields are
                                                    // refreshed when `userStatus` is present.
                                                    if (result != null && result.status == 0) {
                                                        TZBGBuyResult.Data data = result.data;

                                                        adapter.items.get(buyPosition).dataSource = data.dataSource;
                                                        adapter.items.get(buyPosition).permission = 1;
                                                        adapter.notifyDataSetChanged();
                                                        TZBGFrag.this.openPage(data.dataSource);
                                                        Analytics.track("zx_open_detail_" + TZBGFrag.this.getModuleName(),
                                                                adapter.items.get(buyPosition).id);
                                                        Toast.makeText(TZBGFrag.this.getAty(), "购买成功", Toast.LENGTH_SHORT).show();
                                                        TZBGBuyResult.UserData userData = data.userStatus;
                                                        if (userData != null) {
                                                            YMUser.instance.coin = userData.point;
                                                            YMUser.instance.exp = userData.exp;
                                                            YMUser.instance.level = userData.level;
                                                            YMUser.instance.nextEXP = userData.nextlvexp;
                                                            YMUser.instance.rightHight = userData.bitmapNewapp;
                                                        }
                                                    } else if (result != null) {
                                                        // A non-zero status shows the server's message; a
                                                        // null result shows nothing.
                                                        Toast.makeText(TZBGFrag.this.getAty(), result.message, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            };
                                            callback.setResultClass(TZBGBuyResult.class);
                                            HttpClient2.instance.request(url, params, callback);
                                            // Tracked when the request is sent, whatever its
                                            // outcome.
                                            Analytics.track("zx_tzbg_buy", data.id);
                                        }
                                    }).show();
                        }
                    }
                };
                vh.subscribeView.setOnClickListener(ocl);
                view.setOnClickListener(ocl);
            } else {
                vh.moreIcon.setVisibility(View.VISIBLE);
                vh.subscribeView.setVisibility(View.GONE);
                // The tracked listener records the open event with this row's id before `openPage`
                // runs.
                view.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_" + getModuleName(), data.id) {

                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        openPage(data.dataSource);
                    }
                });
            }

            // The default icon stands in while `icon` loads, or when it cannot be shown.
            ImageLoader.display(vh.picView, data.icon, ThemeUtils.getResId(ThemeRes.DrawableAttrs.defaultIcon));

            // 设置为已读
            data.visited = isUrlValid(data.dataSource) ? 1 : -1;
            if (data.visited == 1) {
                vh.titleView.setTextColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.visitedText));
            } else {
                vh.titleView.setTextColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.unvisitedText));
            }
            return view;
        }

        /**
         * Caches the child view lookups for a row, so a recycled view skips `findViewById`.
         */
        final class ViewHolder {

            TextView timeView;
            TextView titleView;
            TextView contentView;
            TextView subscribeView;
            ImageView moreIcon;
            ImageView picView;

        }
    }

    private String buyUrl;
    private int exchangeStep;
}
