/*
 * Shows the signed-in user's questions in four swipeable list pages, one per status filter. Each
 * page has its own adapter, list view and page counter in pageStates, keyed by the filter's
 * numeric code. Selecting a tab binds the shared ListHelper to that page's adapter, resets its
 * counter and requests page 1; pull-down reloads the page and scrolling to the end fetches the
 * next one. Loaded questions still awaiting an answer go into pendingIds, which a handler polls
 * every minute to merge status changes into the shared item memory, while a second message redraws
 * the visible list every second. initBlock must run before initData, which uses the pager, tab
 * strip and page states that initBlock builds.
 */
package cn.galvizo.askstock.frag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.Analytics;
import cn.galvizo.HttpClient2;
import cn.galvizo.ListHelper;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.QuestionAdapter;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.askstock.aty.XGTWAty;
import cn.galvizo.askstock.data.AskStockData;
import cn.galvizo.askstock.data.AskStockItem;
import cn.galvizo.askstock.data.AskStockListData;
import cn.galvizo.askstock.data.BeforeAskData;
import cn.galvizo.askstock.usedview.WenGuListView;
import cn.galvizo.community.item.WGItem;
import cn.galvizo.data.user.JSEnSureWebResultHelper;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.memory.YMAskStockMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.PagerSlidingTabStrip;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的提问
 * <p/>
 */
public class MyQuestionFrag extends BaseFrag {

    //全部：10
    //待付款：20
    //	待解答：30
    //	已解答：40

    public enum QUESTION_TYPE {
        /**
         * Declaration order matches the pager's page order, so ordinal is the page index. type is
         * the numeric code sent as the "banner" parameter and used as the pageStates key; for
         * example, index 2 gives WAIT_ANSWER with code 30.
         */
        ALL_QUESTION("全部提问", 10), WAIT_PAY("待付款", 20), WAIT_ANSWER("待解答", 30), ANSWERED("已解答", 40);
        public String name;
        public int type;

        private QUESTION_TYPE(String name, int type) {
            this.name = name;
            this.type = type;
        }

        /**
         * Maps a pager position to its filter. Any index outside 0..3, such as -1 or 4, falls back
         * to ALL_QUESTION instead of throwing.
         */
        public static QUESTION_TYPE findEnumByIndex(int index) {
            return ListUtils.isValidIndex(values(), index) ? values()[index] : ALL_QUESTION;
        }
    }


    /**
     * Optional progress indicator shared by all requests; when it is null, the callbacks skip
     * showing and hiding it.
     */
    ProgressBarProvider loader;

    public final void setLoadingView(ProgressBarProvider loader) {
        this.loader = loader;
    }

    /**
     * Per-filter state. page is the next 1-based page to request and advances only after a
     * successful response; pageSize stays at 10.
     */
    final class PageState {
        QuestionAdapter adapter;
        WenGuListView listView;
        int page = 1, pageSize = 10;
    }

    private final int defaultIndex = 0, secondIndex = 1;
    /**
     * Keyed by QUESTION_TYPE.type (10, 20, 30, 40), not by page index, so a pager position must go
     * through findEnumByIndex before lookup.
     */
    SparseArray<PageState> pageStates = new SparseArray<PageState>();
    private ArrayList<View> pageViews = new ArrayList<View>();

    private PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;

    /**
     * One helper serves all four pages; bindPage repoints its listener at the visible page's
     * adapter.
     */
    ListHelper listHelper;

    @Override
    protected void initBlock() {
        setContentView(R.layout.wg_my_question_layout);

        listHelper = new ListHelper(getActivity());

        // initData Adapter
        for (QUESTION_TYPE type : QUESTION_TYPE.values()) {
            PageState state = new PageState();
            state.listView = new WenGuListView(getActivity());
            state.adapter = new QuestionAdapter(getActivity());
            state.adapter.setListHelper(listHelper);
            state.adapter.setFrom(WGItem.FROM.MY_QUESTION);

            state.listView.setAdapter(state.adapter);
            state.page = 1;
            // State and list view are added in the same enum-order loop, so pageViews position i
            // always corresponds to QUESTION_TYPE.values()[i].
            pageStates.put(type.type, state);

            pageViews.add(state.listView);
        }


        // initData UI
        for (int i = 0; i < pageStates.size(); i++) {

            // SparseArray keeps keys sorted, so this loop visits codes 10, 20, 30, 40 in order.
            // keyAt is final because the refresh listeners below capture it.
            final int keyAt = pageStates.keyAt(i);
            final PageState state = pageStates.get(keyAt);


            if (keyAt == QUESTION_TYPE.ALL_QUESTION.type) {
                SpannableString ss = new SpannableString("还没有提问过，赶快去提问吧！");
                // Only the ALL_QUESTION page gets clickable empty text. The characters from index
                // 9 up to but not including 12 are drawn in the theme link color, and tapping them
                // opens XGTWAty.
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ThemeUtils.getColor(getActivity(), ThemeRes.Attrs.linkText));
                    }

                    @Override
                    public void onClick(View v) {
                        // The inner listener is created and invoked at once, so a tap simply
                        // starts XGTWAty.
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), XGTWAty.class);
                                startActivity(intent);
                            }
                        }.onClick(v);
                    }
                }, 9, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                state.listView.setEmptyText(ss);
            } else if (keyAt == QUESTION_TYPE.WAIT_PAY.type) {
                state.listView.setEmptyText("还没有待付款的提问哦");
            } else if (keyAt == QUESTION_TYPE.WAIT_ANSWER.type) {
                state.listView.setEmptyText("还没有待解答的提问哦");
            } else if (keyAt == QUESTION_TYPE.ANSWERED.type) {
                state.listView.setEmptyText("还没有已解答的提问哦");
            }

            state.listView.setWenGuListViewListener(new WenGuListView.WenGuListViewListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh stops the shared helper, then reloads this filter from page
                    // 1, which also empties pendingIds.
                    listHelper.stop();
                    resetAndLoad(keyAt);
                }

                @Override
                public void onLoadMore() {
                    // Load-more reuses the counter already advanced by the last successful
                    // response, so no increment is needed here.
                    requestPage(keyAt);
                }
            });
        }

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerTab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With a limit of one less than the page count (3 for four pages), every page stays
        // attached. The pager then keeps all list views alive, and their scroll state survives tab
        // switches.
        viewPager.setOffscreenPageLimit(pageViews.size() - 1);
        PagesAdapter pageAdapter = new PagesAdapter(pageViews);
        viewPager.setAdapter(pageAdapter);
        tabStrip.setViewPager(viewPager);

        // add listener
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Order matters: stop the helper, rebind it to the new page's adapter, restart the
                // timers, then reload.
                listHelper.stop();
                viewPager.setCurrentItem(i);
                bindPage(i);

                // Pending ticks are removed before new ones are sent, so each chain exists only
                // once; otherwise redraws and polls would run at double rate after every tab
                // change.
                refreshHandler.removeMessages(0);
                refreshHandler.removeMessages(1);
                QUESTION_TYPE type = QUESTION_TYPE.findEnumByIndex(i);
                // On the ANSWERED tab neither chain is restarted, so countdown redraws and pending
                // polling pause while that tab is shown.
                if (type != QUESTION_TYPE.ANSWERED) {
                    refreshHandler.sendEmptyMessage(0);
                    refreshHandler.sendEmptyMessage(1);
                }

                resetAndLoad(type.type);

                // Events are chosen by raw page position; any position above 3 sends nothing.
                switch (i) {
                    case 0:
                        Analytics.onEvent("my_question_all_click", "");
                        break;
                    case 1:
                        Analytics.onEvent("my_question_wait_pay_click", "");
                        break;
                    case 2:
                        Analytics.onEvent("my_question_wait_answer_click", "");
                        break;
                    case 3:
                        Analytics.onEvent("my_question_answered_click", "");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        tabStrip.setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.Attrs.tabBackground));
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        // Starts on page 0 when there are no arguments or no "pageIndex" key.
        int index = QUESTION_TYPE.ALL_QUESTION.ordinal();

        if (null != bundle) {
            index = bundle.getInt("pageIndex", QUESTION_TYPE.ALL_QUESTION.ordinal());
        }

        bindPage(index);

        int previousItem = viewPager.getCurrentItem();
        viewPager.setCurrentItem(index);
        // A changed position has already run the page-selected listener, which loads that page and
        // starts the chains for it.
        boolean pageSelected = viewPager.getCurrentItem() != previousItem;
        // Keeps the tab strip's highlight in step with the pager position set above.
        tabStrip.setCurSelectIndex(index);

        // When the pager already sat on this index, as with index 0 on first start, no listener
        // ran. The first page is then requested directly, using the counter initBlock set to 1.
        if (!pageSelected) {
            requestPage(QUESTION_TYPE.findEnumByIndex(index).type);
        }

        //请求倒计时
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        // Applies the returned countdown start to every page's adapter, but only when status is 0
        // and data is present; any other response leaves the adapters unchanged.
        ResponseCallback callback = new ResponseCallback<BeforeAskData>(getActivity()) {
            @Override
            public void onSuccess(Bundle bundle, BeforeAskData obj, boolean fromCache) {
                BeforeAskData data = obj;
                if (data.status == 0 && data.data != null) {//status==0 表示获取数据成功
                    for (QUESTION_TYPE type : QUESTION_TYPE.values()) {
                        pageStates.get(type.type).adapter.setCountdownStart(data.data.countdownStart);
                    }
                }
            }

            @Override
            public void onStart(Bundle defaultParam) {
                super.onStart(defaultParam);
                if (loader != null) {
                    loader.getProgressBar().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish(Bundle defaultParam) {
                super.onFinish(defaultParam);
                if (loader != null) {
                    loader.getProgressBar().setVisibility(View.GONE);
                }
            }
        };
        HttpClient2.instance.request(YMUser.appendDoubleInfo("http://qa.example/mobile/Default/Properties"), params, callback);

        // Starts both timer chains only when the page-selected listener did not already start
        // them, so each chain runs once.
        if (!pageSelected) {
            refreshHandler.sendEmptyMessage(0);
            refreshHandler.sendEmptyMessage(1);
        }

    }

    /**
     * Converts the pager index to a filter code and binds the shared helper to that adapter's
     * listener; an invalid index binds the ALL_QUESTION page.
     */
    private void bindPage(int index) {
        QUESTION_TYPE type = QUESTION_TYPE.findEnumByIndex(index);
        PageState state = pageStates.get(type.type);
        listHelper.setListener(state.adapter.getListener());
    }

    @Override
    public void requestData() {
        super.requestData();
        // Reloads whichever page is visible from page 1, clearing pendingIds as well.
        resetAndLoad(QUESTION_TYPE.findEnumByIndex(viewPager.getCurrentItem()).type);
    }

    @Override
    public void onFragHidden() {
        super.onFragHidden();
        listHelper.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listHelper.release();
        // A null token removes every queued message, which ends both self-rescheduling chains once
        // the fragment is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns from a confirmation web page. On an OK status, the question named
        // by the "questionId" extra is fetched again and merged into memory.
        if (1 == requestCode) {
            if (JSEnSureWebResultHelper.IsEnsureWebResultCode(resultCode)) {
                String json = data.getStringExtra("KEY_RESULT");
                try {
                    // A result string that is not valid JSON throws here and lands in the empty
                    // catch, so nothing further happens.
                    JSONObject j = new JSONObject(json);
                    int status = j.optInt("status", -1);

                    if (JSEnSureWebResultHelper.IsOK(status)) {
                        String questionId = data.getStringExtra("questionId");
                        if (!TextUtils.isEmpty(questionId)) {
                            RequestParams params = YMPackage.createHeader(YMUser.instance);
                            params.addParam("questionId", questionId);
                            ResponseCallback callback = new ResponseCallback<AskStockData>(getActivity()) {
                                @Override
                                public void onSuccess(Bundle bundle, AskStockData obj, boolean fromCache) {
                                    AskStockData data = obj;
                                    AskStockItem item = data.data;
                                    // Applies the same merge rule as the poll. For a tracked id,
                                    // the old status is saved in lastStatus when it changed, and
                                    // tracking stops once the status is neither PENDING_ANSWER nor
                                    // WAIT_ANALYST. The item is stored either way.
                                    if (pendingIds.contains(item.id)) {
                                        //获取之前的数据
                                        AskStockItem oldItem = YMAskStockMemory.getInstance().getItem(item.id);
                                        //比较新旧数据
                                        if (item.status != oldItem.status) {
                                            //状态变化，记录之前的状态
                                            item.lastStatus = oldItem.status;
                                        }

                                        //不再处于待解答状态，从待刷新的ids中移除
                                        if (item.status == AskStockItem.STATUS.PENDING_ANSWER.type || item.status == AskStockItem.STATUS.WAIT_ANALYST.type) {
                                        } else {
                                            pendingIds.remove(item.id);
                                        }
                                    }

                                    YMAskStockMemory.getInstance().putItem(item);
                                }
                            };
                            HttpClient2.instance.request(YMUser.appendDoubleInfo("http://qa.example/mobile/Question/Get"), params, callback);
                        }
                    }

                } catch (JSONException e) {

                }
            }
        } else if (2 == requestCode) {
            //绑定通道交易账号回调
            if (JSEnSureWebResultHelper.IsEnsureWebResultCode(resultCode)) {
                String json = data.getStringExtra("KEY_RESULT");
                try {
                    JSONObject j = new JSONObject(json);
                    int status = j.optInt("status", -1);
                    if (JSEnSureWebResultHelper.IsOK(status)) {
                        // Request code 2: on an OK status, the user is marked as bound and the
                        // visible page is redrawn so its rows reflect the new flag.
                        YMUser.instance.isBindTKZH = true;

                        QUESTION_TYPE type = QUESTION_TYPE.findEnumByIndex(viewPager.getCurrentItem());
                        PageState page = pageStates.get(type.type);
                        page.adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {

                }
            }

        }
    }


    /**
     * Runs two self-rescheduling chains: what 0 redraws the visible page every second, and what 1
     * polls pending ids every 60 seconds. Each handled message queues the next, so a chain runs
     * until its messages are removed.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QUESTION_TYPE type = QUESTION_TYPE.findEnumByIndex(viewPager.getCurrentItem());
            switch (msg.what) {
                case 0://倒计时
                    PageState page = pageStates.get(type.type);
                    page.adapter.notifyDataSetChanged();
                    sendMessageDelayed(obtainMessage(0), 1000);
                    break;
                case 1://要刷新的msg的ids
                    // An empty set skips the request but still reschedules below, so polling picks
                    // up again once a page load adds pending ids.
                    boolean idsEmpty = pendingIds == null || !(pendingIds.size() > 0);
                    if (!idsEmpty) {
                        // Joins ids in set iteration order, which is unspecified. For example,
                        // {12, 7} builds "12,7," and the trailing comma is then cut, giving
                        // "12,7".
                        String ids = "";
                        Iterator<Integer> iter = pendingIds.iterator();
                        while (iter.hasNext()) {
                            ids += iter.next() + ",";
                        }

                        if (!TextUtils.isEmpty(ids)) {
                            ids = ids.substring(0, ids.length() - 1);
                        }

                        RequestParams params = YMPackage.createHeader(YMUser.instance);
                        params.addParam("questionIds", ids);

                        ResponseCallback callback = new ResponseCallback<AskStockListData>(getActivity()) {
                            @Override
                            public void onSuccess(Bundle bundle, AskStockListData obj, boolean fromCache) {
                                AskStockListData data = obj;
                                if (!ListUtils.isEmpty(data.data)) {
                                    for (AskStockItem item : data.data) {
                                        // Items are merged the same way as in the activity result;
                                        // items not being tracked are still stored below.
                                        if (pendingIds.contains(item.id)) {
                                            //获取之前的数据
                                            AskStockItem oldItem = YMAskStockMemory.getInstance().getItem(item.id);
                                            //比较新旧数据
                                            if (item.status != oldItem.status) {
                                                //状态变化，记录之前的状态
                                                item.lastStatus = oldItem.status;
                                            }

                                            //不再处于待解答状态，从待刷新的ids中移除
                                            if (item.status == AskStockItem.STATUS.PENDING_ANSWER.type || item.status == AskStockItem.STATUS.WAIT_ANALYST.type) {
                                            } else {
                                                pendingIds.remove(item.id);
                                            }
                                        }

                                        YMAskStockMemory.getInstance().putItem(item);
                                    }
                                }

                            }
                        };
                        HttpClient2.instance.request(YMUser.appendDoubleInfo("http://qa.example/mobile/Question/List"), params, callback);
                    }
                    // Reschedules after 60 000 ms whether or not a request was sent or succeeded.
                    sendMessageDelayed(obtainMessage(1), 1000 * 60);
                    break;
            }
        }
    };

    /**
     * Ids of loaded questions whose status is PENDING_ANSWER or WAIT_ANALYST. requestPage fills
     * it, the poll and the activity result remove ids that leave those states, and resetAndLoad
     * clears it for every filter at once.
     */
    HashSet<Integer> pendingIds = new HashSet<Integer>();

    /**
     * Takes a filter code (10 to 40), not a page index. It resets that filter to page 1, drops all
     * pending ids, and requests the first page again.
     */
    final void resetAndLoad(int type) {
        PageState state = pageStates.get(type);
        state.page = 1;

        pendingIds.clear();

        requestPage(type);
    }

    final void requestPage(int type) {
        RequestParams params = YMPackage.createHeader(YMUser.instance);

        final PageState pageState = pageStates.get(type);
        // The counter is sent as is and only advances in onSuccess, so after a failed request the
        // next load-more asks for the same page again.
        params.addParam("page", "" + pageState.page);
        params.addParam("pageSize", "" + pageState.pageSize);
        params.addParam("banner", String.valueOf(type));

        ResponseCallback callback = new ResponseCallback<AskStockListData>(getActivity()) {
            @Override
            public void onSuccess(Bundle bundle, AskStockListData obj, boolean fromCache) {
                AskStockListData data = obj;
                pageState.listView.setRefreshing(data.hasNextPage);

                if (data.data != null) {
                    // Page 1 replaces the adapter's id list, and later pages append to it. For
                    // example, 10 items on page 1 and 4 on page 2 leave 14 ids.
                    if (1 == pageState.page) {
                        pageState.adapter.questionIds.clear();
                    }

                    for (AskStockItem item : data.data) {
                        if (AskStockItem.STATUS.PENDING_ANSWER.type == item.status || AskStockItem.STATUS.WAIT_ANALYST.type == item.status) {
                            pendingIds.add(item.id);
                        }

                        pageState.adapter.questionIds.add(item.id);

                    }

                    // The adapter keeps only ids, so the items themselves are stored in the shared
                    // memory before the redraw.
                    YMAskStockMemory.getInstance().putItems(data.data);
                    pageState.adapter.setResources(data.resources);
                    pageState.adapter.notifyDataSetChanged();

                }

                // Advances on every successful response, including one whose data is null.
                pageState.page++;
            }

            @Override
            public void onStart(Bundle defaultParam) {
                super.onStart(defaultParam);
                if (loader != null) {
                    loader.getProgressBar().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish(Bundle defaultParam) {
                super.onFinish(defaultParam);
                // Ends the refresh or load-more indicator after any outcome, success or failure.
                pageState.listView.stopRefreshing();
                if (loader != null) {
                    loader.getProgressBar().setVisibility(View.GONE);
                }
            }
        };
        HttpClient2.instance.request(YMUser.appendDoubleInfo("http://qa.example/mobile/User/MyQuestions"), params, callback);
    }

    /**
     * Serves the fixed list views. instantiateItem returns the view itself, so isViewFromObject
     * can compare by identity.
     */
    private final class PagesAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public PagesAdapter(ArrayList<View> pageViews) {
            views = pageViews;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view at this position; the view stays in the list, so it can be added
            // again later.
            container.removeView(views.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            QUESTION_TYPE[] types = QUESTION_TYPE.values();
            // Titles follow enum order and use each filter's display name; positions outside the
            // enum fall back to the superclass title.
            return ListUtils.isValidIndex(types, position) ? types[position].name : super.getPageTitle(position);
        }
    }
}
