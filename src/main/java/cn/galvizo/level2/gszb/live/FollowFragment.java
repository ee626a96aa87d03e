/*
 * Shows the live rooms the signed-in user follows, in a pull-to-refresh list. Each time the page
 * is selected, refreshData sets the visibility of the not-logged-in overlay and then decides what
 * to load. Phone users get their followed rooms fetched with their token, other signed-in users
 * get an emptied list and a phone-login prompt, and guests get nothing loaded. Tapping a row opens
 * that room, logs the entry and sends a hot-count request. Every request is added to one
 * SubscriptionManager, which onPause clears.
 */
package cn.galvizo.level2.gszb.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import app.ui.inflated.InflatedViewAdapter;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.gszb.GSZBActivity;
import cn.galvizo.level2.gszb.items.ItemNormal;
import cn.galvizo.level2.gszb.pojo.LiveTelecastItemData;
import cn.galvizo.level2.gszb.pojo.LivetelecastResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRefreshListView;
import cn.galvizo.level2.widget.sub.SubPage;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

public class FollowFragment extends SubPage {
    private YMRefreshListView listView;
    private FollowAdapter adapter;
    /**
     * Shown only when the followed-room response leaves the adapter empty; tapping it switches the
     * host activity to its second page.
     */
    private RelativeLayout emptyView;
    /**
     * Overlay shown for guest users; tapping it opens the phone-only login route.
     */
    private RelativeLayout unloginView;

    private SubscriptionManager subscriptions = new SubscriptionManager();


    public FollowFragment(Context context) {
        super(context);
    }

    /**
     * Needs adapter and emptyView to exist, so it must run after initView; the result is delivered
     * on the main thread because it changes views.
     */
    private void loadFocusRooms() {
        String url = "http://mt.quotes.example/act/api/LiveStockMarket/MyFocusLiveRooms";
        subscriptions.add(
                new CachedApiRequest(CachedApiRequest.timestamp())
                        .setUrl(url)
                        .addParam("token", YMUser.instance.getAutherToken())
                        .get()
                        .flatMap(new ClassResponseMapper(LivetelecastResult.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<RxRequest<LivetelecastResult>>() {
                            @Override
                            public void onNext(RxRequest<LivetelecastResult> rxRequest) {
                                LivetelecastResult livetelecasts = rxRequest.getResult();
                                // The list is replaced, not appended, so repeated selections never
                                // duplicate rows; a null or empty data list leaves the adapter
                                // empty and makes emptyView visible.
                                adapter.items.clear();
                                if (!ArrayUtils.isEmptyList(livetelecasts.data)){
                                    adapter.items.addAll(livetelecasts.data);
                                }
                                adapter.notifyDataSetChanged();
                                emptyView.setVisibility(ArrayUtils.isEmptyList(adapter.items) ? View.VISIBLE : View.GONE);

                            }
                        }));
    }

    private void showPhoneLoginHint() {
        // Uses the activity currently tracked by ActivityTracker rather than this page's own
        // activity to host the dialog.
        LoginRequiredDialog dialog = new LoginRequiredDialog(ActivityTracker.instance.currentActivity);
        dialog.setMessage("此功能，需要手机号登录后使用。").setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.buildRoute("login").withParams("phoneOnly", "true").open();
            }
        }).show4();
    }

    /**
     * The response body is mapped to Object and then ignored, so this call only notifies the
     * server; the room id goes in the query string.
     */
    private void loadHotCount(int roomId) {
        String url = "http://mt.quotes.example/act/api/LiveStockMarket/LiveRoomHotCount?roomid=" + roomId;
        subscriptions.add(
                new CachedApiRequest(CachedApiRequest.timestamp())
                        .setUrl(url)
                        .get()
                        .flatMap(new ClassResponseMapper(Object.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<RxRequest<Object>>() {
                            @Override
                            public void onNext(RxRequest<Object> rxRequest) {

                            }
                        }));
    }

    /**
     * Logs the room URL under follow_enter_room before routing, so the event is recorded even if
     * opening the page fails.
     */
    private void openRoom(LiveTelecastItemData liveTelecastItemData) {
        UBLogger.logEventWithAttr("follow_enter_room",liveTelecastItemData.roomUrl);
        AppRouter.pageRoute(2000008)
                .withParams("roomId", liveTelecastItemData.roomId)
                .withParams("roomName", liveTelecastItemData.liveRoomName)
                .withParams("roomUrl", liveTelecastItemData.roomUrl)
                .open();
    }

    private void updateUnloginView(){
        if (UserInfo.instance.isGuest()){
            unloginView.setVisibility(View.VISIBLE);
        }else {
            unloginView.setVisibility(View.GONE);
        }
    }

    /**
     * Every row uses the same ItemNormal type, because this list holds only LiveTelecastItemData
     * entries.
     */
    private class FollowAdapter extends InflatedViewAdapter {

        public FollowAdapter(Context context) {
            super(context);
        }

        public static final int ITEM_TYPE_NORMAL = 0;

        @Override
        public void registerTypes(SparseArray<Class> typeMappings, SparseArray<Object[]> paramMappings) {
            typeMappings.put(ITEM_TYPE_NORMAL, ItemNormal.class);
            // ItemNormal gets just false here and no focus listener, unlike RecommendFragment,
            // which passes true and a listener.
            paramMappings.put(ITEM_TYPE_NORMAL, new Object[]{false});
        }

        @Override
        public int getItemViewType(int position) {
            return ITEM_TYPE_NORMAL;
        }
    }

    private void initEmptyView(){
        emptyView = (RelativeLayout) findView(R.id.mycare_empty_view);
        emptyView.setOnClickListener(v -> onEmptyClick(v));
    }

    private void initListView(){
        listView = (YMRefreshListView) findView(R.id.mycare_lv);
        listView.setOnItemClickListener((parent, view, position, id) ->  onItemClick(parent,view,position,id));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new FollowAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void initDivider(){
        // Must run after initListView, because it reads listView.
        listView.setDivider(new ColorDrawable(Theme.L2));
        listView.setDividerHeight(1);
    }

    private void initUnloginView(){
        unloginView = (RelativeLayout)findView(R.id.unlogin_view);
        unloginView.setOnClickListener(v->AppRouter.buildRoute("login").withParams("phoneOnly","true").open());
    }

    private void onEmptyClick(View v) {
        ((GSZBActivity)this.getActivity()).selectSecondPage();
        UBLogger.logEvent("follow_add");
    }

    private void onItemClick(AdapterView parent,View view, int position, long id) {
        // List positions are one ahead of item indexes, so position 1 maps to items[0]; position 0
        // and positions past the end fail the index check and are ignored.
        int index = position - 1;
        if (ArrayUtils.isValidListIndex(adapter.items, index)) {
            LiveTelecastItemData liveTelecastItemData = (LiveTelecastItemData)adapter.items.get(index);
            openRoom(liveTelecastItemData);
            // The room page is requested first, and the hot-count request is then sent for the
            // same room id.
            loadHotCount(liveTelecastItemData.roomId);
        }
    }


    private void refreshData(){
        // The overlay is updated before loading so that a guest sees it even though loadData does
        // nothing for guests.
        updateUnloginView();
        loadData();
    }

    private void loadData(){
        // Guests fall through with no request, and their list keeps whatever it last held beneath
        // the overlay.
        if (!UserInfo.instance.isGuest()) {
            if (UserInfo.instance.isPhoneUser) {
                loadFocusRooms();
            } else {
                // A signed-in user without a phone login must not see rooms left over from an
                // earlier phone session, so any existing rows are cleared before the prompt.
                if (!ArrayUtils.isEmptyList(adapter.items)) {
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                showPhoneLoginHint();
            }
        }
    }

    @Override
    public void initView() {
        // The layout must be inflated before the init methods call findView, and the list must
        // exist before initDivider styles it.
        inflateLayout(R.layout.frag_follow);
        initUnloginView();
        initEmptyView();
        initListView();
        initDivider();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the set that every request on this page is added to, so responses are not tied to
        // a paused page.
        this.subscriptions.clear();
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Runs on every selection, so the login state and the followed rooms are checked again
        // each time the page is shown.
        SafeRunner.runSafely(this::refreshData);
    }
}
