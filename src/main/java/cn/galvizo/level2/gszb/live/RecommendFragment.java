/*
 * Shows a paged list of live rooms held in one adapter item list, in which the class of each
 * element picks its row type. After a reload the list holds an optional recommended strip with a
 * divider and a title, then the hot rooms, then a load-more footer. Pull-to-refresh reloads page
 * one, load-more appends the page held in pageIndex, and each success advances pageIndex past the
 * page requested. Follow taps from rows go through focusListener, which updates every matching
 * entry, including those nested in the strip, and posts the change to the server. Selecting the
 * page reloads, unless a room was opened since; in that case only that room's follow state is read
 * back from the server.
 */
package cn.galvizo.level2.gszb.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ui.inflated.InflatedViewAdapter;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.gszb.items.ItemDiv;
import cn.galvizo.level2.gszb.items.ItemFoot;
import cn.galvizo.level2.gszb.items.ItemNormal;
import cn.galvizo.level2.gszb.items.ItemRecommend;
import cn.galvizo.level2.gszb.items.ItemTitle;
import cn.galvizo.level2.gszb.pojo.Div;
import cn.galvizo.level2.gszb.pojo.GszbHotResult;
import cn.galvizo.level2.gszb.pojo.GszbTips;
import cn.galvizo.level2.gszb.pojo.LiveTelecastItemData;
import cn.galvizo.level2.gszb.pojo.StatSync;
import cn.galvizo.level2.gszb.pojo.Title;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMGSZBToastBar;
import cn.galvizo.level2.widget.sub.SubPage;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ClassResponseMapper;
import json.ComRespMapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class RecommendFragment extends SubPage {

    private PullRefreshConstraintLayout refreshLayout;

    private RecommendAdapter adapter;

    /**
     * A single instance, kept in footer, is appended as the last adapter item; its class selects
     * TYPE_FOOT, and hasNextPage carries the server's flag to that row.
     */
    public class LoadMoreMarker {
        public boolean hasNextPage;
    }

    private LoadMoreMarker footer = new LoadMoreMarker();
    private PullRefreshLoadView loadView;
    private ListView listView;
    /**
     * The page to request on the next load-more; it is reset to 1 on reload and set to the
     * requested page plus one after a successful response.
     */
    private int pageIndex = 1;

    /**
     * Set by openRoom and read by onSelected: while it is non-null, returning to this page syncs
     * that room's follow state instead of reloading, and syncFocusState sets it back to null.
     */
    private LiveTelecastItemData lastClickedRoom;
    private SubscriptionManager subscriptions = new SubscriptionManager();
    private YMGSZBToastBar toastBar;


    /**
     * Only phone users may toggle; everyone else gets the login prompt. The event name joins type,
     * "_follow" and the new state, so a type of "x" on a room not yet followed logs
     * "x_followtrue".
     */
    private FocusClickListener focusListener = new FocusClickListener() {
        @Override
        public void onFocusClick(LiveTelecastItemData room, String type) {
            if (UserInfo.instance.isPhoneUser) {
                boolean isFocus = !room.isFocus;
                UBLogger.logEvent(type + "_follow" + isFocus);

                updateFocusInList(adapter.items, room.roomId, isFocus);
                // Order matters here: room.isFocus is read after updateFocusInList has written the
                // toggled value into the matching list entries, so when this room object is in the
                // list the server receives the new state.
                setRoomFocus(room.roomId, room.isFocus);
                adapter.notifyDataSetChanged();
            } else {
                showPhoneLoginHint();
            }
        }
    };

    private ItemRecommend.RecommendItemClickListener recommendClickListener = room -> onRecommendClick(room);

    private void onItemClick(AdapterView parent, View view, int position, long id) {

        // Header rows shift ListView positions, so the header count is subtracted to index items.
        // Only room entries open a room; the strip, divider, title and footer entries are ignored
        // here.
        Object item = adapter.items.get(position - listView.getHeaderViewsCount());
        if (item instanceof LiveTelecastItemData) {
            LiveTelecastItemData room = (LiveTelecastItemData) item;
            openRoom(room);
            UBLogger.logEventWithAttr("normal_enter_room", room.roomUrl);
        }
    }

    private void onRecommendClick(LiveTelecastItemData room) {
        openRoom(room);
        UBLogger.logEventWithAttr("recommend_enter_room", room.roomUrl);
    }


    private void attachRefreshToList() {
        refreshLayout.scrollToTop(listView);
    }

    private void scrollToTop() {
        listView.setSelection(0);
    }

    public RecommendFragment(Context ctx) {
        super(ctx);
    }

    /**
     * Maps each item to a row class by its runtime type; the ids 0 to 4 double as the keys for the
     * type and parameter registrations.
     */
    private class RecommendAdapter extends InflatedViewAdapter {
        public RecommendAdapter(Context context) {
            super(context);
        }

        public static final int TYPE_RECOMMEND = 0;
        public static final int TYPE_DIV = 1;
        public static final int TYPE_TITLE = 2;
        public static final int TYPE_NORMAL = 3;
        public static final int TYPE_FOOT = 4;

        @Override
        public void registerTypes(SparseArray<Class> typeMappings, SparseArray<Object[]> paramMappings) {
            typeMappings.put(TYPE_RECOMMEND, ItemRecommend.class);
            typeMappings.put(TYPE_DIV, ItemDiv.class);
            typeMappings.put(TYPE_TITLE, ItemTitle.class);
            typeMappings.put(TYPE_NORMAL, ItemNormal.class);
            typeMappings.put(TYPE_FOOT, ItemFoot.class);

            // TYPE_DIV and TYPE_TITLE get no parameter entry. The strip receives both listeners,
            // normal rows get true plus the focus listener, and the footer gets an empty array.
            paramMappings.put(TYPE_RECOMMEND, new Object[]{focusListener, recommendClickListener});
            paramMappings.put(TYPE_NORMAL, new Object[]{true, focusListener});
            paramMappings.put(TYPE_FOOT, new Object[]{});
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            // The recommended rooms are added as one List element, so the whole strip renders as a
            // single row.
            if (item instanceof List) {
                return TYPE_RECOMMEND;
            }
            if (item instanceof Div) {
                return TYPE_DIV;
            }

            if (item instanceof Title) {
                return TYPE_TITLE;
            }

            if (item instanceof LiveTelecastItemData) {
                return TYPE_NORMAL;
            }

            if (item instanceof LoadMoreMarker) {
                return TYPE_FOOT;
            }

            // Any unrecognised element is drawn as a divider row.
            return TYPE_DIV;
        }
    }

    private void scrollAndReload() {
        if (listView != null) {
            // Does nothing before initView sets listView. The scroll is posted to the list's
            // queue, but the reload starts at once.
            listView.post(() -> scrollToTop());
            loadRooms(true);
        }
    }

    /**
     * Both values are sent as strings; the mapped response is ignored, because the local list has
     * already been updated by the caller.
     */
    private void setRoomFocus(int roomId, boolean isFocus) {
        String url = "http://mt.quotes.example/act/api/LiveStockMarket/SetUserFocus";
        subscriptions.add(
                new CachedApiRequest(CachedApiRequest.timestamp())
                        .setUrl(url)
                        .addParam("roomId", roomId + "")
                        .addParam("isFocus", isFocus + "")
                        .get()
                        .flatMap(new ClassResponseMapper(Object.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<RxRequest<Object>>() {
                            @Override
                            public void onNext(RxRequest<Object> rxRequest) {

                            }
                        }));
    }

    private void loadRooms(boolean reload) {
        // A reload always restarts at page 1, whatever pageIndex held.
        if (reload) {
            pageIndex = 1;
        }
        String url = "https://mt.quotes.example/act/api/LiveStockMarket/LiveRooms";
        // Captured so that the success handler advances from the page actually requested: a reload
        // requests 1 and leaves pageIndex at 2, and a later load-more requests 2 and leaves 3.
        int requestPage = pageIndex;

        subscriptions.add(
                new CachedApiRequest(CachedApiRequest.timestamp())
                        .setUrl(url).addParam("token", YMUser.instance.getAutherToken())
                        .addParam("pageIndex", requestPage + "")
                        .setCacheName(reload ? "recommend" : null)
                        .get()
                        .flatMap(new ClassResponseMapper(GszbHotResult.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<RxRequest<GszbHotResult>>() {
                            @Override
                            public void onNext(RxRequest<GszbHotResult> rxRequest) {
                                // The load view is completed on success and on error alike, so the
                                // refresh or load-more indicator ends in either case.
                                loadView.setComplete(64);
                                pageIndex = requestPage + 1;
                                GszbHotResult hotResult = rxRequest.getResult();
                                // Removing the footer and re-adding it after the new rows keeps it
                                // as the last item, and the single instance never appears twice.
                                if (adapter.items.contains(footer)) {
                                    adapter.items.remove(footer);
                                }

                                // A reload rebuilds the list from scratch. The strip, divider and
                                // title are added only when recommendList is non-empty, so without
                                // recommendations the hot rooms start at the top.
                                if (reload) {
                                    adapter.items.clear();
                                    if (!ArrayUtils.isEmptyList(hotResult.data.recommendList)) {
                                        adapter.items.add(hotResult.data.recommendList);
                                        adapter.items.add(new Div());
                                        adapter.items.add(new Title("热门播主"));
                                    }
                                }
                                if (!ArrayUtils.isEmptyList(hotResult.data.hotList)) {
                                    adapter.items.addAll(hotResult.data.hotList);
                                }
                                // Written to the shared marker before it is re-added, so the
                                // footer row reflects the latest page.
                                footer.hasNextPage = hotResult.data.hasNextPage;

                                adapter.items.add(footer);

                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                loadView.setComplete(64);
                            }
                        }));
    }

    private void syncFocusState() {
        if (lastClickedRoom != null) {
            // the field is cleared below before the response arrives
            LiveTelecastItemData room = lastClickedRoom;
            String url = "http://mt.quotes.example/act/api/LiveStockMarket/IsUserFocus";
            subscriptions.add(
                    new CachedApiRequest(CachedApiRequest.timestamp())
                            .setUrl(url)
                            .addParam("roomId", room.roomId + "")
                            .get()
                            .flatMap(new ClassResponseMapper(StatSync.class))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<RxRequest<StatSync>>() {
                                @Override
                                public void onNext(RxRequest<StatSync> rxRequest) {
                                    StatSync result = rxRequest.getResult();
                                    boolean lastFocus = room.isFocus;
                                    // The list is touched only when the server's state differs
                                    // from the clicked room's copy; the server value is then
                                    // written to every matching entry, nested ones included.
                                    if (result.data != lastFocus) {
                                        updateFocusInList(adapter.items, room.roomId, result.data);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }));
            // Cleared right after the request is queued, so the next onSelected returns to the
            // reload path whether or not the response arrives.
            lastClickedRoom = null;
        }
    }

    private void loadNotice(){
        String url = "http://emapp.quotes.example/business/live/notice";
        subscriptions.add(
                new CachedApiRequest(CachedApiRequest.timestamp())
                        .setUrl(url)
                        .get()
                        .flatMap(new ComRespMapper(new TypeToken<ComResp<GszbTips>>(){}.getType()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<ComResp<GszbTips>>() {
                            @Override
                            public void onNext(ComResp<GszbTips> gszbTipsComResp) {
                                // Either a null response or a null detail leaves the toast bar
                                // unchanged.
                                if (gszbTipsComResp != null && gszbTipsComResp.detail != null){
                                    toastBar.setGSZBToastData(gszbTipsComResp.detail);
                                }
                            }
                        }));

    }

    private void showPhoneLoginHint() {
        new LoginRequiredDialog(getActivity()).setMessage("此功能，需要手机号登录后使用。").setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.buildRoute("login").withParams("phoneOnly", "true").open();
            }
        }).show4();
    }

    /**
     * Walks the items depth-first and searches nested Lists, such as the strip, as well. Every
     * entry with the room id is updated, so a room shown both in the strip and in the hot list
     * ends with the same state.
     */
    private void updateFocusInList(List adapterItems, int roomId, boolean isFocus) {
        for (int i = 0; i < adapterItems.size(); i++) {
            Object item = adapterItems.get(i);
            if (item instanceof LiveTelecastItemData) {
                LiveTelecastItemData room = (LiveTelecastItemData) item;
                if (room.roomId == roomId) {
                    room.isFocus = isFocus;
                }
            } else if (item instanceof List) {
                updateFocusInList((List) item, roomId, isFocus);
            }
        }
    }

    private void openRoom(LiveTelecastItemData liveTelecastItemData) {
        AppRouter.pageRoute(2000008)
                .withParams("roomId", liveTelecastItemData.roomId)
                .withParams("roomName", liveTelecastItemData.liveRoomName)
                .withParams("roomUrl", liveTelecastItemData.roomUrl)
                .open();
        // Remembered so that the next onSelected syncs this room's follow state instead of
        // reloading the whole list.
        lastClickedRoom = liveTelecastItemData;
    }

    private void initListView() {
        refreshLayout = (PullRefreshConstraintLayout) findView(R.id.pullRefreshOutConstraintLayoutRmtj);
        loadView = (PullRefreshLoadView) findView(R.id.pullRefreshLoadViewRmtj);
        listView = (ListView) findView(R.id.listViewRmtj);
        adapter = new RecommendAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setDivider(new ColorDrawable(Theme.L2));
        listView.setDividerHeight(1);

        // Refresh reloads from page 1 while load-more continues from pageIndex; both funnel into
        // loadRooms.
        refreshLayout.setOnRefreshListener(() -> onRefresh());
        refreshLayout.setOnLoadMoreListener(() -> onLoadMore());
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    private void initToastBar() {
        toastBar = (YMGSZBToastBar) findView(R.id.toast_bar);
    }

    private void onRefresh() {
        loadRooms(true);
    }

    private void onLoadMore() {
        loadRooms(false);
    }

    @Override
    public void initView() {
        // The layout must be inflated before the init methods look up views, and toastBar must be
        // set before loadNotice's response arrives.
        inflateLayout(R.layout.frag_recommend);
        initListView();
        initToastBar();
        loadNotice();
    }

    @Override
    public void onSelected() {
        super.onSelected();
        if (lastClickedRoom != null) {
            syncFocusState();
        } else {
            if (refreshLayout != null) {
                // attachRefreshToList runs 200 ms later on the layout's queue, after
                // scrollAndReload below has already started the reload; a null refreshLayout means
                // initView has not run, so nothing is scheduled.
                refreshLayout.postDelayed(() -> attachRefreshToList(), 200);
            }
            scrollAndReload();
        }
    }

}
