/*
 * Shows the current user's alert history as a pull-to-refresh, paged list grouped under date
 * headers. Each time the fragment becomes visible or is refreshed, minId is reset to -1 and the
 * first page is fetched; load-more reuses the current minId as the minIdx parameter to fetch the
 * next page. Successful responses append to alertList, feed the entries to CAlertInfoCenter and
 * take the next minId from it, then insertDateHeaders rebuilds displayList, which is the only list
 * the adapter reads. Requests go out only when the user has alert permission and a valid alert
 * uid; otherwise an AlertUidEvent is posted or a toast is shown. Row clicks open the alert's web
 * page or the stock quote screen.
 */
package cn.galvizo.alert.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.AlertUidEvent;
import cn.galvizo.HttpClient2;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.alert.aty.AlertHomeAty;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.AlertHisElement;
import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.data.json.AlertHisListJsonData;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.DateUtil;
import cn.galvizo.utils.DialogUtils;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 预警-历史
 */
public class AlertQueryFrag extends BaseFrag {
    /**
     * Rows the adapter shows: alertList with date header elements inserted. It is rebuilt from
     * scratch on every successful response, so direct edits to it last only until the next one.
     */
    ArrayList<AlertHisElement> displayList;
    private YMRefreshListView listView;
    private AlertQueryAdapter adapter;
    /**
     * All alert entries fetched since the last first-page response, in server order. It is cleared
     * only when a response arrives while minId is -1.
     */
    private ArrayList<AlertHisElement> alertList;
    /**
     * Stock filter read from the queryGoodsId argument; when it is empty, no stock parameter is
     * sent.
     */
    private String goodsId;
    /**
     * Holder of the host's progress bar. It is null when the no-arg constructor is used, so every
     * use checks for null.
     */
    private ProgressBarProvider loader;

    public AlertQueryFrag() {
        super();
    }

    @SuppressLint("ValidFragment")
    public AlertQueryFrag(ProgressBarProvider loader) {
        this.loader = loader;
    }

    /**
     * Paging cursor. -1 makes the next response replace alertList, and a positive value is sent as
     * minIdx. A value of 0 sends no minIdx but still appends rather than replaces.
     */
    int minId = -1;

    @Override
    public void initBlock() {
        setContentView(R.layout.alert_query);
        alertList = new ArrayList<>();
        displayList = new ArrayList<>();
        listView = (YMRefreshListView) findViewById(R.id.listView);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() { // 重新加载
                // Reset before requesting so that the response clears alertList instead of
                // appending to it.
                minId = -1;
                requestData();

            }

            @Override
            public void onLoadMore() { // 分页加载
                // Leaves minId as the last response set it, so the request continues from the
                // cursor CAlertInfoCenter reported.
                requestData();
            }

            @Override
            public void onScrolled(int scroll) {

            }
        });
        adapter = new AlertQueryAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 条目点击事件

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The click position is one ahead of the displayList index. Positions with no
                // matching element, such as position 0, are ignored.
                if (ListUtils.isValidIndex(displayList, position - 1)) {
                    AlertHisElement element = displayList.get(position - 1);
                    String alertUrl = element.getAlertUrl();
                    int goodsId = element.getGoodsId();
                    BaseAty aty = (BaseAty) getActivity();
                    // A non-empty alert URL takes precedence. Otherwise a positive goods id opens
                    // the quote screen with a one-item id list at index 0, and any other row does
                    // nothing.
                    if (!TextUtils.isEmpty(alertUrl)) { // 跳转网页
                        Bundle b = new Bundle();
                        b.putString("key_url", alertUrl);
                        b.putString("key_title", "预警详情");
                        aty.startWebPage(b);
                    } else if (goodsId > 0) { // 跳转个股详情
                        ArrayList<Integer> goodsIds = new ArrayList<>();
                        goodsIds.add(goodsId);
                        aty.startQuote(null, goodsIds, 0);
                    }
                }
            }

        });
        View alertNull = findViewById(R.id.alert_null); // 空白页
        alertNull.setBackgroundColor(
                ThemeUtils.getColor(getApplicationContext(), ThemeRes.ThemeAttr.emptyBackground));
        ImageView ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 跳转到预警设置界面
                if (getActivity() instanceof AlertHomeAty) {
                    ((AlertHomeAty) getActivity()).selectTab(1);
                }
            }
        });
        // The empty view appears whenever displayList has no rows. Its add button switches the
        // host to tab 1, but only when the host is an AlertHomeAty.
        listView.setEmptyView(alertNull);

    }

    @Override
    public void onFragVisible() {
        super.onFragVisible();
        // Arguments are read again on every visibility change so that a changed stock filter takes
        // effect, and the list then restarts from the first page.
        Bundle args = getArguments();
        if (args != null) {
            this.goodsId = args.getString("queryGoodsId");
        }

        minId = -1;
        requestData();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        listView.setBackgroundColor(
                ThemeUtils.getColor(getApplicationContext(), ThemeRes.ThemeAttr.listBackground));
        listView.setDivider(getApplicationContext().getResources()
                .getDrawable(ThemeUtils.getResId(ThemeRes.ThemeAttr.listDivider)));
    }

    @Override
    public void requestData() {
        super.requestData();
        // There are three outcomes. Without permission, a toast is shown. With permission but an
        // invalid uid, an AlertUidEvent is posted and no request is sent. Otherwise the log
        // request runs.
        if (YMUser.instance.isAlertPremission()) { // 有权限
            if (YMUser.instance.isAlertUIDValidate()) { // 验证预警Uid
                String alertUid = YMUser.instance.alertUid;
                RequestParams params = new RequestParams(); // 参数
                params.addParam("idx", alertUid);
                if (!TextUtils.isEmpty(goodsId)) {
                    params.addParam("stock", goodsId);
                }
                // minIdx is sent only for a positive cursor, so first-page requests carry just idx
                // and the optional stock.
                if (minId > 0) {
                    params.addParam("minIdx", "" + minId);
                }
                HttpClient2.requester.send("http://t.alarm-service.example/zl3/alarm/log.aspx", params,
                        new RequestCallback2() {
                            @Override
                            public void onStart(Bundle data) {
                                super.onStart(data);
                                if (loader != null) {
                                    loader.getProgressBar().setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onSuccessExt(Bundle bundle, String content) {
                                AlertHisListJsonData listJsonData = new AlertHisListJsonData(
                                        content);
                                // minId is read when the response arrives, not when the request
                                // was sent. A value of -1 marks a first-page response, so earlier
                                // entries are dropped before this page is appended.
                                if (minId == -1) { // 首次请求
                                    alertList.clear();
                                }
                                // The uid returned by the server replaces the stored one and is
                                // validated again. If it is invalid, no entries are added, so a
                                // first-page response leaves the list empty, and the server
                                // message is shown in a dialog.
                                YMUser.instance.alertUid = listJsonData.getIdx();
                                if (YMUser.instance.isAlertUIDValidate()) { // Uid有效
                                    ArrayList<AlertHisElement> dataList = listJsonData
                                            .getDataList();
                                    if (!ListUtils.isEmpty(dataList)) {
                                        alertList.addAll(dataList);
                                    }
                                    CAlertInfoCenter alertInfoCenter = CAlertInfoCenter.instance();
                                    alertInfoCenter.addAlertGoodsInfo(dataList);
                                    alertInfoCenter.save();
                                    // The next load-more cursor is whatever CAlertInfoCenter
                                    // reports after absorbing this page, not a value read from
                                    // dataList.
                                    minId = alertInfoCenter.getMinID(); // 最小ID的更新
                                    boolean isHavePageDown = listJsonData.isHavePageDown();
                                    listView.setLoading(isHavePageDown);

                                    // Headers must be rebuilt after alertList changes and before
                                    // notifying, because the adapter reads only displayList.
                                    insertDateHeaders();
                                    adapter.notifyDataSetChanged();

                                } else {
                                    DialogUtils.showAlert(getActivity(), "提示",
                                            "取预警历史失败：" + listJsonData.getMessage(), null);
                                }
                            }

                            @Override
                            public void onErrorExt(Bundle data) {

                            }

                            @Override
                            public void onFinish(Bundle data) {
                                // The refresh state and the progress bar shown in onStart are
                                // reset here, outside the success handler.
                                listView.resetRefresh();
                                if (loader != null) {
                                    loader.getProgressBar().setVisibility(View.GONE);
                                }
                            }
                        });
            } else { // 需要查询uid

                EventBus.getDefault().post(new AlertUidEvent());

            }
        } else { // 无权限，提示实名登录
            Toast.makeText(getApplicationContext(), "请实名登录后再试", Toast.LENGTH_LONG).show();
        }
    }

    // 生成日期Header类
    private void insertDateHeaders() {
        // Copies alertList, then inserts a header before the first row and before each row whose
        // raw datetime string does not contain the formatted date of the row above it. Because
        // inserts grow the list inside the loop, each new header is followed by the row that
        // caused it. That row then matches the header, so no second header is added.
        displayList.clear();
        if (!ListUtils.isEmpty(alertList)) {
            displayList.addAll(alertList);

            for (int i = 0; i < displayList.size(); i++) {
                AlertHisElement e = displayList.get(i);
                if (i == 0) {
                    // A header is an AlertHisElement whose JSON holds only field b, set to this
                    // row's datetime string.
                    AlertHisElement dateHeader = new AlertHisElement(
                            "{\"b\":" + "\"" + e.getDateTime() + "\"" + "}");
                    displayList.add(i, dateHeader);
                } else {
                    // Worked example: rows A (day 1), B (day 1) and C (day 2). At i=0, H(A) is
                    // inserted. At i=1, A matches H(A). At i=2, B matches A. At i=3, C does not
                    // match B, so H(C) is inserted at 3. At i=4, C matches H(C). The result is
                    // H(A), A, B, H(C), C.
                    String name = DateUtil.format(DateUtil.parse(displayList.get(i - 1).getDateTime()));
                    if (!e.getDateTime().contains(name)) {
                        AlertHisElement dateHeader = new AlertHisElement(
                                "{\"b\":" + "\"" + e.getDateTime() + "\"" + "}");
                        displayList.add(i, dateHeader);
                    }
                }


            }
        }
    }

    // 历史预警适配器
    private final class AlertQueryAdapter extends BaseAdapter {
        /**
         * Header rows and alert rows share one layout; getView toggles which part of it is
         * visible.
         */
        @Override
        public int getCount() {
            return displayList.size();
        }

        @Override
        public Object getItem(int index) {
            return displayList.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ItemHolder holder; // 持有类
            // Theme colours and the date icon are applied only when a view is first inflated, and
            // recycled views keep them.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.alert_query_list_item, null);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
                holder.rootView.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(),
                        ThemeRes.ThemeAttr.listBackground));
                holder.dateText.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(),
                        ThemeRes.ThemeAttr.listBackground));
                holder.dateText.setCompoundDrawablesWithIntrinsicBounds(
                        ThemeUtils.getResId(ThemeRes.ThemeAttr.dateIcon), 0, 0, 0);
                holder.titleText.setTextColor(ThemeUtils.getColor(getApplicationContext(),
                        ThemeRes.ThemeAttr.titleColor));
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            AlertHisElement item = (AlertHisElement) getItem(index);
            // Parsed once and used both for the HH:mm time of alert rows and for the date text of
            // header rows. A null parse gives an empty time text.
            Date dateTime = DateUtil.parse(item.getDateTime());
            // Rows with alert id 0 are drawn as date headers, and all other rows as alerts.
            if (item.getAlertId() != 0) { // 正常条目
                holder.dateText.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.titleText.setText(item.getAlertTitle());
                // The board-name subtitle shows only for today's alerts that have one. In that
                // case the goods-name part is hidden.
                if (!TextUtils.isEmpty(item.getBKName()) && item.isToday()) { // 有子标题且是今天的
                    holder.subtitleParent.setVisibility(View.VISIBLE);
                    holder.goodsNameText.setVisibility(View.GONE);
                    holder.bkNameText.setText(item.getBKName());
                } else { // 隐藏子标题
                    holder.subtitleParent.setVisibility(View.GONE);
                }
                // Goods alerts show the HH:mm time beside the title, while info alerts hide it.
                if (item.isGoodsAlert()) { // 个股预警
                    holder.iconView.setImageResource(
                            ThemeUtils.getResId(ThemeRes.ThemeAttr.goodsAlertIcon));
                    holder.titleTimeText.setVisibility(View.VISIBLE);
                } else if (item.isInfoAlert()) { // 消息预警
                    holder.iconView.setImageResource(
                            ThemeUtils.getResId(ThemeRes.ThemeAttr.infoAlertIcon));
                    holder.titleTimeText.setVisibility(View.GONE);
                }
                holder.titleTimeText
                        .setText(dateTime == null ? "" : new SimpleDateFormat("HH:mm").format(dateTime));
                holder.abstractText.setText(item.getAbstract());
            } else { // 生成Header
                holder.dateText.setVisibility(View.VISIBLE);
                // Uses the same DateUtil.format output that insertDateHeaders compares against
                // when grouping rows.
                holder.dateText.setText(DateUtil.format(dateTime));
                holder.contentLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches the child views of one row so getView does not repeat findViewById for each bind.
         */
        final class ItemHolder {
            View rootView; // 根View
            // header
            TextView dateText;

            // 填充内容
            View contentLayout; // 内容布局
            ImageView iconView; // 图标
            TextView titleText; // 标题
            TextView titleTimeText; // 标题的时间
            TextView bkNameText; // 板块名称部分
            TextView goodsNameText; // 股票名称部分
            View subtitleParent; // 子标题
            TextView abstractText; // 摘要

            public ItemHolder(View parent) {
                this.rootView = parent.findViewById(R.id.itemRoot);
                this.dateText = (TextView) parent.findViewById(R.id.alert_lvi_date);
                this.contentLayout = parent.findViewById(R.id.alertItemLayout);
                this.iconView = (ImageView) parent.findViewById(R.id.alert_lvi_icon);
                this.titleText = (TextView) parent.findViewById(R.id.alert_lvi_title);
                this.titleTimeText = (TextView) parent.findViewById(R.id.alert_lvi_title_time);
                this.bkNameText = (TextView) parent.findViewById(R.id.alert_lvi_bkname);
                this.goodsNameText = (TextView) parent.findViewById(R.id.alert_lvi_goodsname);
                this.subtitleParent = parent.findViewById(R.id.alert_lvi_subtitle_parent);
                this.abstractText = (TextView) parent.findViewById(R.id.alert_lvi_abstract);

            }

        }
    }

}
