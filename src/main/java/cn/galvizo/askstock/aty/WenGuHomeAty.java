/*
 * Runs the public question square: three tabbed lists (all, hot, free) in a ViewFlipper, each with
 * a PageState in pageStates keyed by its TYPE code, plus header items for asking a question and
 * for the user's own questions. initBlock wires the title bar, header items, tabs and lists.
 * onResume starts a 15-second poll of the Properties endpoint that enables or disables the ask
 * item, loads the red dot, and reloads every tab from page 1, while onPause stops the poll and the
 * shared WenGuController. loadPage sends paging, stock codes and the tab code, then merges replies
 * into YMAskStockMemory and the adapter's id list; a successful request code 1 result fetches the
 * question id stored by setQuestionId.
 */
package cn.galvizo.askstock.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.QuestionIdReceiver;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.WenGuController;
import cn.galvizo.WenGuListAdapter;
import cn.galvizo.askstock.data.AskStockData;
import cn.galvizo.askstock.data.AskStockItem;
import cn.galvizo.askstock.data.AskStockListData;
import cn.galvizo.askstock.data.BeforeAskData;
import cn.galvizo.askstock.usedview.WGHeadItem;
import cn.galvizo.askstock.usedview.WenGuListView;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.community.item.WGItem;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.data.user.JSEnSureWebResultHelper;
import cn.galvizo.memory.YMAskStockMemory;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.MultiTabView;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import org.json.JSONException;
import org.json.JSONObject;

public class WenGuHomeAty extends BaseAty implements QuestionIdReceiver {
    CTitleBar titleBar;
    MultiTabView tabsView;
    ViewFlipper viewFlipper;
    WGHeadItem askQuestionItem;
    private WGHeadItem myWenGuItem;

    /**
     * The codes 10, 20 and 30 are the keys of pageStates and are sent as the "banner" parameter of
     * the list request; name holds the tab label.
     */
    public enum TYPE {
        ALL("全部", 10),
        HOT("热门", 20),
        FREE("免费", 30);

        public String name;
        public int type;

        TYPE(String name, int type) {
            this.name = name;
            this.type = type;
        }

    }

    /**
     * Per-tab paging state: page is the next page number to request, reset to 1 on refresh or
     * resume and incremented after every list reply.
     */
    final class PageState {
        WenGuListView listView;
        WenGuListAdapter adapter;
        int page = 1;
        int pageSize = 10;
    }

    /**
     * Keyed by TYPE.type. SparseArray keeps keys sorted ascending, so tab positions 0, 1 and 2 map
     * through keyAt and valueAt to 10 (ALL), 20 (HOT) and 30 (FREE).
     */
    SparseArray<PageState> pageStates = new SparseArray<>();
    /**
     * One controller shared by all three adapters; only the visible tab's adapter callback is
     * attached to it at a time.
     */
    WenGuController helper;
    /**
     * Starts false and is set only by the polling reply, so a tap on the ask item before the first
     * reply shows the "used up" toast.
     */
    boolean canQuestion;

    /**
     * Set through setQuestionId and used when a request code 1 result reports success.
     */
    private String pendingQuestionId; // 等待提问结果
    /**
     * 15 * 1000 = 15000 milliseconds between polls.
     */
    private final int refreshInterval = 15 * 1000;
    /**
     * True only between onResume and onPause; the reply handler checks it so a reply arriving
     * after pause does not restart the loop.
     */
    private boolean polling;
    Handler handler = new Handler();
    /**
     * Polls the Properties endpoint, reads whether the user may still ask today and how many slots
     * remain, and reschedules itself while polling holds.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            RequestParams params = YMPackage.createHeader(YMUser.instance);
            final String url = YMUser.appendDoubleInfo("http://api.example/mobile/Default/Properties");
            HttpClient2.instance.request(url, params, new ResponseCallback<BeforeAskData>(WenGuHomeAty.this) {
                @Override
                public void onResult(Bundle extras, BeforeAskData object, boolean isSuc) {
                    BeforeAskData data = object;
                    if (data.status == 0 && data.data != null) {
                        canQuestion = data.data.myTodayCanQuestion;
                        // Remaining slots set the ask item's state: 0 disables it with "今天已爆场",
                        // more than 10 enables it with no text, and otherwise the count is shown,
                        // so 3 gives "剩余3个名额".
                        if (data.data.dayBeQuestions == 0) {
                            askQuestionItem.updateState(false, "今天已爆场");
                        } else if (data.data.dayBeQuestions > 10) {
                            askQuestionItem.updateState(true, "");
                        } else {
                            askQuestionItem.updateState(true, "剩余" + data.data.dayBeQuestions + "个名额");
                        }
                    }
                    // Rescheduled even when status is non-zero, so polling continues after a
                    // failed reply. It stops while the activity is paused.
                    if (polling) {
                        handler.postDelayed(refreshTask, refreshInterval);
                    }
                }

                @Override
                public void onStart(Bundle extras) {
                    super.onStart(extras);
                    titleBar.getProgressBar().setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish(Bundle extras) {
                    super.onFinish(extras);
                    titleBar.getProgressBar().setVisibility(View.GONE);
                }
            });
        }
    };

    @Override
    public void initBlock() {
        setContentView(R.layout.wen_gu_home_layout);

        // Created before the tab loop because each adapter is handed it through setController.
        helper = new WenGuController(this);
        titleBar = (CTitleBar) findViewById(R.id.title_bar);
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
        // Slot 3 holds the search icon that case 3 below opens.
        titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.IconAttrs.searchIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int which) {
                switch (which) {
                    case 0:
                        finish();
                        break;
                    case 3: {
                        Intent intent = new Intent(WenGuHomeAty.this, AskStockSearchAty.class);
                        startActivity(intent);
                    }
                    break;
                }
            }
        });

        askQuestionItem = (WGHeadItem) findViewById(R.id.wytwItem);
        askQuestionItem.setOnClickListener(new ClickTracker.TrackedClickListener("wytw_click") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The daily limit is checked first, then phone binding: a bound user opens
                // XGTWAty, others get a dialog whose confirm button opens LoginAty.
                if (!canQuestion) {
                    Toast.makeText(WenGuHomeAty.this, "您今天的提问次数已用完", Toast.LENGTH_LONG).show();
                    return;
                }
                if (YMUser.instance.isBindingPhone()) {
                    Intent intent = new Intent();
                    intent.setClass(WenGuHomeAty.this, XGTWAty.class);
                    startActivity(intent);
                }else {
                    new YMAlertDialog(WenGuHomeAty.this)
                            .setTitleText("提示")
                            .setContentString("此功能为手机号用户使用！")
                            .addNegativeButton("取消", null)
                            .addPositiveButton(
                                    "确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(WenGuHomeAty.this, LoginAty.class);
                                            startActivity(intent);
                                        }
                                    })
                            .show();
                }
            }
        });

        myWenGuItem = (WGHeadItem) findViewById(R.id.wdwgItem);
        myWenGuItem.setOnClickListener(new ClickTracker.TrackedClickListener("wdwd_click") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Same phone binding gate as the ask item, without the daily limit check.
                if(YMUser.instance.isBindingPhone()) {
                    Intent intent = new Intent();
                    intent.setClass(WenGuHomeAty.this, MyAskStockAty.class);
                    startActivity(intent);
                }else {
                    new YMAlertDialog(WenGuHomeAty.this)
                            .setTitleText("提示")
                            .setContentString("此功能为手机号用户使用！")
                            .addNegativeButton("取消",null)
                            .addPositiveButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(WenGuHomeAty.this, LoginAty.class);
                                            startActivity(intent);
                                        }
                                    })
                            .show();
                }
            }
        });

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        tabsView = (MultiTabView) findViewById(R.id.tabsView);
        tabsView.setMultiTabListener(new MultiTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Stops the shared controller before switching its callback to the newly shown
                // tab's adapter, so it does not keep driving the previous list.
                helper.stop();
                // Converts tab position to type key; position 1, for example, gives key 20, the
                // HOT page.
                int pageIndex = pageStates.keyAt(index);
                PageState pageState = pageStates.get(pageIndex);
                helper.setCallback(pageState.adapter.getCallback());
                viewFlipper.setDisplayedChild(index);
                switch (index) {
                    case 0:
                        Analytics.trackEvent("wen_gu_square_all", "");
                        break;
                    case 1:
                        Analytics.trackEvent("wen_gu_square_hot", "");
                        break;
                    case 2:
                        Analytics.trackEvent("wen_gu_square_free", "");
                        break;
                }
            }
        });
        // One PageState per TYPE, bound to the list view with the matching id. The ALL adapter's
        // callback is attached to the controller right away so it has a target before any tab is
        // selected.
        for (TYPE type : TYPE.values()) {
            PageState pageState = new PageState();
            if (type.type == TYPE.ALL.type) {
                pageState.listView = (WenGuListView) findViewById(R.id.all);
            } else if (type.type == TYPE.HOT.type) {
                pageState.listView = (WenGuListView) findViewById(R.id.hot);
            } else {
                pageState.listView = (WenGuListView) findViewById(R.id.free);
            }
            pageState.listView.setEmptyText("暂无数据");
            pageState.listView.setEmptyViewBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.emptyBackground));
            pageState.listView.setListViewBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.pageBackground));
            pageState.adapter = new WenGuListAdapter(this);
            pageState.adapter.setController(helper);
            pageState.adapter.setFrom(WGItem.FROM.SQUARES);
            pageState.listView.setAdapter(pageState.adapter);
            if (type.type == TYPE.ALL.type) {
                helper.setCallback(pageState.adapter.getCallback());
            }
            pageState.page = 1;
            pageStates.put(type.type, pageState);
        }

        // Each listener captures its own key and state: refresh stops the controller and restarts
        // at page 1, while load more continues from whatever page the last reply left.
        for (int i = 0; i < pageStates.size(); i++) {
            final int pageKey = pageStates.keyAt(i);
            final PageState state = pageStates.get(pageKey);
            state.listView.setWenGuListViewListener(new WenGuListView.WenGuListViewListener() {
                @Override
                public void onRefresh() {
                    helper.stop();
                    state.page = 1;
                    loadPage(pageKey);
                }

                @Override
                public void onLoadMore() {
                    loadPage(pageKey);
                }
            });
        }
    }

    @Override
    public void initData() {
        // The red dot is loaded here only for non-anonymous logins, though onResume loads it again
        // regardless.
        if (YMUser.instance.isLoginByNoneAnonymous()) {
            loadRedDot();
        }
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        findViewById(R.id.root).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.pageBackground));
        findViewById(R.id.wgHeadLayout).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.panelBackground));
        findViewById(R.id.mv).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.dividerColor));
        findViewById(R.id.topm).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.dividerColor));
        findViewById(R.id.topfgv).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.dividerColor));
        tabsView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.panelBackground));
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadRedDot();

        // Removing pending runs first keeps a single polling loop when resume repeats, and post
        // runs the first poll at once instead of after the interval.
        handler.removeCallbacks(refreshTask);
        polling = true;
        handler.post(refreshTask);

        // Each tab reloads from page 1.
        for (TYPE type : TYPE.values()) {
            pageStates.get(type.type).page = 1;
            loadPage(type.type);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before removing callbacks so an in-flight poll reply will not post another run.
        polling = false;
        handler.removeCallbacks(refreshTask);

        if (helper != null) {
            helper.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            // Only result codes JSEnSureWebResultHelper accepts are handled; the "KEY_RESULT"
            // extra holds JSON whose "status" counts as -1 when absent.
            if (JSEnSureWebResultHelper.IsEnsureWebResultCode(resultCode)) {
                String jsonString = data.getStringExtra("KEY_RESULT");
                try {
                    JSONObject object = new JSONObject(jsonString);
                    int status = object.optInt("status", -1);
                    if (JSEnSureWebResultHelper.IsOK(status)) {
                        // With no pending question nothing is fetched; otherwise the question is
                        // loaded by id, stored in YMAskStockMemory, and the visible tab's adapter
                        // is redrawn.
                        if (!TextUtils.isEmpty(pendingQuestionId)) {
                            final String questionId = pendingQuestionId;
                            RequestParams params = YMPackage.createHeader(YMUser.instance);
                            params.addParam("questionId", questionId);
                            final String url = YMUser.appendDoubleInfo("http://api.example/mobile/Question/Get");
                            HttpClient2 client2 = HttpClient2.instance;
                            ResponseCallback callback = new ResponseCallback<AskStockData>(WenGuHomeAty.this) {
                                @Override
                                public void onResult(Bundle extras, AskStockData object, boolean isSuc) {
                                    AskStockData data = object;
                                    YMAskStockMemory.getInstance().putItem(data.data);
                                    // valueAt with the tab position picks the visible tab's state
                                    // because pageStates keeps its keys sorted.
                                    PageState pageState = pageStates.valueAt(tabsView.getCurrentIndex());
                                    pageState.adapter.notifyDataSetChanged();
                                }
                            };
                            client2.request(url, params, callback);
                        }
                    }
                } catch (JSONException e) {
                    // do nothing
                }
            }
        }
    }

    @Override
    public final void setQuestionId(String questionId) {
        this.pendingQuestionId = questionId;
    }

    // 加载红点的数据
    private void loadRedDot() {
        // Uses the same endpoint as the polling task but only reads hasNewAnswer to set the red
        // dot on the my-questions item.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        final String url = YMUser.appendDoubleInfo("http://api.example/mobile/Default/Properties");
        HttpClient2 client2 = HttpClient2.instance;
        ResponseCallback callback = new ResponseCallback<BeforeAskData>(WenGuHomeAty.this) {
            @Override
            public void onResult(Bundle extras, BeforeAskData object, boolean isSuc) {
                BeforeAskData data = object;
                if (data.status == 0 && data.data != null) {
                    myWenGuItem.setRedDot(data.data.hasNewAnswer);
                }
            }

            @Override
            public void onStart(Bundle extras) {
                super.onStart(extras);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle extras) {
                super.onFinish(extras);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        };
        client2.request(url, params, callback);
    }

    // 加载最新的数据
    private void loadPage(final int key) {
        // Builds the stockCode parameter by joining the user's optional stock list with commas and
        // no trailing comma: elements 1, 2 and 3 give "1,2,3", one element gives just that
        // element, and an empty list gives "".
        UserOptionalStockInfo optionalStockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();
        int size = optionalStockInfo.zxgAry.size();
        String stockCodes = "";
        for (int i = 0; i < size; i++) {
            if (i < size - 1) {
                stockCodes += String.valueOf(optionalStockInfo.zxgAry.get(i)) + ",";
            } else {
                stockCodes += String.valueOf(optionalStockInfo.zxgAry.get(i));
            }
        }

        RequestParams params = YMPackage.createHeader(YMUser.instance);
        final PageState state = pageStates.get(key);
        // The page number is read here when the request is built, while the reply handler reads
        // state.page again when the reply arrives.
        params.addParam("page", "" + state.page);
        params.addParam("pageSize", "" + state.pageSize);
        params.addParam("stockCode", stockCodes);
        params.addParam("banner", String.valueOf(key));
        final String url = YMUser.appendDoubleInfo("http://api.example/mobile/Question/Public");
        HttpClient2 client2 = HttpClient2.instance;
        ResponseCallback callback = new ResponseCallback<AskStockListData>(WenGuHomeAty.this) {
            @Override
            public void onResult(Bundle extras, AskStockListData object, boolean isSuc) {
                AskStockListData data = object;
                // hasNextPage from every reply is passed to the list view.
                state.listView.setRefreshing(data.hasNextPage);
                if (data.data != null) {
                    // A page 1 reply clears the adapter's id list first, so refresh and resume
                    // replace the list instead of appending to it.
                    if (1 == state.page) {
                        state.adapter.questionIds.clear();
                    }
                    YMAskStockMemory.getInstance().putItems(data.data);
                    state.adapter.setResources(data.resources);
                    for (AskStockItem item : data.data) {
                        state.adapter.questionIds.add(Integer.valueOf(item.id));
                    }
                    state.adapter.notifyDataSetChanged();
                }
                // Runs even when the reply has no items. For example, after onResume a reply to
                // page 1 fills up to 10 ids and sets page to 2, so the next load more asks for
                // page 2.
                state.page++;
            }

            @Override
            public void onStart(Bundle extras) {
                super.onStart(extras);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle extras) {
                super.onFinish(extras);
                // Ends the list's refresh indicator once the request finishes, alongside hiding
                // the title bar's progress bar.
                state.listView.stopRefreshing();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        };
        client2.request(url, params, callback);
    }

    @Override
    public void onNetConnectionChanged(boolean isConnected) {
        super.onNetConnectionChanged(isConnected);
        // Losing the connection stops the shared controller; reconnecting does not restart it
        // here.
        if (!isConnected) {
            if (helper != null) {
                helper.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the shared controller when the activity is destroyed, behind the same null check
        // as the other controller calls.
        if (helper != null) {
            helper.release();
        }
    }

}
