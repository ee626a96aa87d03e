/*
 * Fragment that fetches the current user's MyThiefs list from the server, ten items per request,
 * and shows it in a pull-to-refresh list. Each response stores its items in the YMAskStockMemory
 * singleton and appends their ids to the adapter's ids, clearing them first when page 1 was
 * requested. Refresh and becoming visible both restart at page 1 and so replace the list, while
 * load-more extends it. A clickable part of the empty-view text opens WenGuHomeAty. When an
 * activity started with request code 1 returns an OK result with a question id, that question is
 * fetched again into the same memory store and the list is redrawn.
 */
package cn.galvizo.askstock.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.galvizo.Analytics;
import cn.galvizo.HttpClient2;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.WGDataSource;
import cn.galvizo.WGListAdapter;
import cn.galvizo.askstock.aty.WenGuHomeAty;
import cn.galvizo.askstock.data.AskStockData;
import cn.galvizo.askstock.data.AskStockItem;
import cn.galvizo.askstock.data.AskStockListData;
import cn.galvizo.community.item.WGItem;
import cn.galvizo.data.user.JSEnSureWebResultHelper;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.memory.YMAskStockMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.std.view.YMRootEmptyView;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTouTingFrag extends BaseFrag {
    WGDataSource dataSource;
    WGListAdapter adapter;
    private YMRefreshListView listView;
    private ProgressBarProvider loader;
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and on becoming visible, and set
     * to one past the requested page after each successful response.
     */
    int page = 1;

    @Override
    protected void initBlock() {
        setContentView(R.layout.wg_my_tou_ting_layout);
        dataSource = new WGDataSource(getActivity());
        listView = (YMRefreshListView) findViewById(R.id.listView);
        adapter = new WGListAdapter(getActivity());
        adapter.setDataSource(dataSource);
        adapter.setFrom(WGItem.FROM.MY_THIEF);
        dataSource.setListener(adapter.getListener());
        listView.setAdapter(adapter);
        // Refresh stops the data source before restarting at page 1, while load-more requests
        // whatever page the previous success left in the field.
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataSource.stop();
                page = 1;
                requestPage();
            }

            @Override
            public void onLoadMore() {
                requestPage();
            }

            @Override
            public void onScrolled(int dy) {
            }
        });

        YMRootEmptyView emptyView = (YMRootEmptyView) findViewById(R.id.emptyView);
        emptyView.setEmptyTextColor(0xff7c7f83);
        emptyView.setEmptyTextSize(12.0F);
        String text = "还没有偷听过，赶快去偷听吧！";
        SpannableString span = new SpannableString(text);
        // The span covers indexes 9 to 12 of the text, the three characters 去偷听, so only that
        // phrase is tappable and link-coloured.
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getColor(getActivity(), ((ThemeRes.ColorAttr) null).linkColor));
            }

            @Override
            public void onClick(View v) {
                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), WenGuHomeAty.class));
                        Analytics.onEvent("empty_list_goto_tou_ting", "");
                    }
                };
                l.onClick(v);
            }
        }, 9, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        emptyView.setEmptyText(span);

        listView.setEmptyView(emptyView);
    }

    /**
     * Must be called before the first request, because the start and finish callbacks show and
     * hide this loader's progress bar without a null check.
     */
    public final void setLoader(ProgressBarProvider loader) {
        this.loader = loader;
    }

    @Override
    public void requestData() {
        super.requestData();
        requestPage();
    }

    /**
     * The page is copied into requestedPage so that the clear-on-first-page check and the page
     * advance in the callback use the page this request asked for, not whatever the field holds
     * when the response arrives.
     */
    final void requestPage() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        final int requestedPage = page;
        params.addParam("page", requestedPage + "");
        params.addParam("pageSize", "10");

        ResponseCallback callback = new ResponseCallback<AskStockListData>(getActivity()) {
            @Override
            public final void onStart(Bundle parameter) {
                super.onStart(parameter);
                loader.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public final void onSuccess(Bundle parameter, AskStockListData resultH, boolean fromCache) {
                AskStockListData data = resultH;
                // The server's hasNextPage flag is passed to the list's loading state.
                listView.setLoading(data.hasNextPage);

                if (data.data != null) {
                    // Clearing only for page 1 makes refresh replace the rows, while later pages
                    // append after the existing ids.
                    if (1 == requestedPage) adapter.ids.clear();
                    YMAskStockMemory.getInstance().putItems(data.data);
                    adapter.setResources(data.resources);
                    for (AskStockItem o : data.data) {
                        adapter.ids.add(o.id);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Advances even when data.data is null; for example a successful page 2 response
                // sets page to 3 either way.
                page = requestedPage + 1;
            }

            @Override
            public final void onFinish(Bundle parameter) {
                super.onFinish(parameter);
                listView.resetRefresh();
                loader.getProgressBar().setVisibility(View.GONE);
            }
        };
        String url = YMUser.appendDoubleInfo("http://api.example/mobile/User/MyThiefs");
        HttpClient2.instance.request(url, params, callback);
    }

    @Override
    public void onFragVisible() {
        super.onFragVisible();
        // Reloads from page 1, so the response replaces the existing ids.
        page = 1;
        requestPage();
    }

    @Override
    public void onFragHidden() {
        super.onFragHidden();
        dataSource.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataSource.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 are handled; the result code must pass the web-result
        // check before the extras are read.
        if (1 == requestCode) {
            if (JSEnSureWebResultHelper.IsEnsureWebResultCode(resultCode)) {
                String result = data.getStringExtra("KEY_RESULT");
                // A result string that is not valid JSON throws here and is caught below with no
                // action, leaving the list as it was.
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing status reads as -1, which IsOK then judges like any other value.
                    int status = json.optInt("status", -1);
                    if (JSEnSureWebResultHelper.IsOK(status)) {
                        String id = data.getStringExtra("questionId");
                        // With a null or empty question id nothing is fetched.
                        if (!TextUtils.isEmpty(id)) {
                            RequestParams params = YMPackage.createHeader(YMUser.instance);
                            params.addParam("questionId", id);
                            ResponseCallback callback = new ResponseCallback<AskStockData>(getActivity()) {
                                @Override
                                public final void onSuccess(Bundle parameter, AskStockData resultH, boolean fromCache) {
                                    AskStockData data = resultH;
                                    // The refreshed question replaces its entry in the memory
                                    // store, and notifying the adapter makes the visible rows draw
                                    // again.
                                    YMAskStockMemory.getInstance().putItem(data.data);
                                    adapter.notifyDataSetChanged();
                                }
                            };
                            String url = YMUser.appendDoubleInfo("http://api.example/mobile/Question/Get");
                            HttpClient2.instance.request(url, params, callback);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
    }
}
