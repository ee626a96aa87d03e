/*
 * Shows a paged list of live rooms: a recommended block, a divider, a title and then hot rooms,
 * all kept as plain objects in the adapter's items list. loadRooms fills that list page by page,
 * and the adapter picks each row's type from the runtime class of its item. Opening a room stores
 * it in pendingRoom, so the next onResume can ask the server for its follow state and patch it
 * into the list through updateFocus. Follow toggles change the local state right away and then
 * send the request, while users without a bound phone get a dialog instead.
 */
package cn.galvizo.yqqgszb.sub;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.MultiTypeAdapter;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.aty.LiveTelecastAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.ComResp;
import cn.galvizo.level2.gszb.pojo.GszbTips;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.level2.widget.YMGSZBToastBar;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.HttpRequest;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.yminfo.user.YMUser;
import cn.galvizo.yqqgszb.items.ItemDiv;
import cn.galvizo.yqqgszb.items.ItemNormal;
import cn.galvizo.yqqgszb.items.ItemRecommend;
import cn.galvizo.yqqgszb.items.ItemTitle;
import cn.galvizo.yqqgszb.pojo.Div;
import cn.galvizo.yqqgszb.pojo.GszbHotResult;
import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;
import cn.galvizo.yqqgszb.pojo.StatSync;
import cn.galvizo.yqqgszb.pojo.Title;

import java.util.List;

public class RecommendSub extends SubFragment{

    /**
     * Holds the next page to request: loadRooms resets it to 1 on refresh and post-increments it
     * on every call.
     */
    private int pageIndex = 1;
    public RecommendSub(Context context) {
        super(context);
    }

    final class RecommendAdapter extends MultiTypeAdapter {

        /**
         * These ids are both the keys registered in registerItemTypes and the values returned by
         * getItemViewType, so the two methods must stay in step.
         */
        private final int typeRecommend = 0;
        private final int typeDiv = 1;
        private final int typeTitle = 2;
        private final int typeNormal = 3;

        @Override
        public void registerItemTypes(SparseArray<Class> modules, SparseArray<Object[]> configs) {
            // modules
            modules.put(typeRecommend, ItemRecommend.class);
            modules.put(typeDiv, ItemDiv.class);
            modules.put(typeTitle, ItemTitle.class);
            modules.put(typeNormal, ItemNormal.class);
            // The recommend block gets both listeners, normal rows get a true flag plus the follow
            // listener, and divider and title rows get no config.
            configs.put(typeRecommend, new Object[] { followListener, recommendListener });
            configs.put(typeNormal, new Object[] { true, followListener });
        }

        public RecommendAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {

            // Any item matching none of the checks below falls back to the divider type. A List
            // item means the recommend block, because loadRooms adds recommendList to items as one
            // element.
            int type = typeDiv;
            Object o = items.get(position);
            if (o instanceof List<?>) {
                type = typeRecommend;
            }
            else if (o instanceof Div) {
                type = typeDiv;
            }
            else if (o instanceof Title) {
                type = typeTitle;
            }
            else if (o instanceof LiveTelecastItemData) {
                type = typeNormal;
            }
            return type;
        }
    }

    RecommendAdapter adapter;
    YMRefreshListView listView;
    YMGSZBToastBar toastBar;

    @Override
    public void initViews() {
        setContentView(R.layout.frag_recommend_sub);
        listView = (YMRefreshListView)findViewById(R.id.lv);
        adapter = new RecommendAdapter(getContext());
        listView.setAdapter(adapter);
        // ThemeRes.mode 0 selects the light colours; any other value selects the dark ones, as for
        // the background below.
        listView.setDivider(new ColorDrawable(ThemeRes.mode == 0 ? 0xffe5e5e5 : 0xff3d3f42));
        listView.setDividerHeight(1);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and replaces the items, while load-more
                // appends the next page.
                loadRooms(true);
            }

            @Override
            public void onLoadMore() {
                loadRooms(false);
            }

            @Override
            public void onScrolled(int firstVisibleItem) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long index) {
                // ListView positions count header rows, so the header count is subtracted to index
                // into adapter.items.
                int pos = position - listView.getHeaderViewsCount();
                Object o = adapter.items.get(pos);
                if (o instanceof LiveTelecastItemData) {
                    LiveTelecastItemData item = (LiveTelecastItemData) o;
                    Intent intent = new Intent(context, LiveTelecastAty.class);
                    Bundle b=new Bundle();
                    b.putInt("livetelecast_room_id",item.roomId);
                    b.putString("livetelecast_room_name",item.liveRoomName);
                    b.putString("livetelecast_room_url",item.roomUrl);
                    intent.putExtras(b);
                    startActivity(intent);
                    // Remembered so that onResume, after the room screen returns, can re-check
                    // whether the user follows this room.
                    pendingRoom = item;
                    Analytics.onEvent("normal_enter_room",item.roomUrl);
                }
            }
        });
        toastBar = (YMGSZBToastBar) findViewById(R.id.toast_bar);

        listView.setBackgroundColor(ThemeRes.mode == 0 ? 0xffffffff : 0xff28292c);
        // The notice tip is fetched once when the views are built, and it is shown only when the
        // response carries a detail.
        new HttpRequest().setUrl("http://app.example/business/live/notice").execute(new ResponseCallback<ComResp<GszbTips>>(getContext()) {
            @Override
            public void onSuccess(Bundle transfer, ComResp<GszbTips> obj, boolean isError) {
                ComResp data = (ComResp)obj;
                if (data != null && data.detail != null)  {
                    toastBar.setGSZBToastData((GszbTips) data.detail);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the fragment; onResume uses it for the delayed refresh.
     */
    Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // A pending room takes priority, and in that case no reload happens. Otherwise, when the
        // list reports state 3, the data request starts at once, and the scroll to the top and the
        // refresh header run 50 ms later.
        if (pendingRoom != null) {
            refreshFollow();
        }
        else if(listView != null&& listView.getState() == 3){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                    listView.beginRefresh();
                }
            },50);
            loadRooms(true);
        }
    }

    private void refreshFollow() {
        if (pendingRoom != null) {
            // The room is captured in a final local because pendingRoom is cleared below before
            // the asynchronous callback runs.
            final LiveTelecastItemData room = pendingRoom;
            RequestParams params = YMPackage.createHeader(YMUser.instance);
            params.addParam("roomId", String.valueOf(pendingRoom.roomId));
            HttpClient2.instance.request("https://api.example/act/api/LiveStockMarket/IsUserFocus",params,new ResponseCallback<StatSync>(getContext()){
                @Override
                public void onSuccess(Bundle transfer, StatSync data, boolean isError) {
                    // The list is patched and redrawn only when the server value differs from the
                    // one the room had when it was opened.
                    if (data.data != room.isFocus) {
                        RecommendSub.this.updateFocus(adapter.items, room.roomId, data.data);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            pendingRoom = null;
        }
    }

    private ItemRecommend.ItemClickListener recommendListener = new ItemRecommend.ItemClickListener() {
        @Override
        public void onItemClick(LiveTelecastItemData item) {
            Intent intent = new Intent(context, LiveTelecastAty.class);
            Bundle b=new Bundle();
            b.putInt("livetelecast_room_id",item.roomId);
            b.putString("livetelecast_room_name",item.liveRoomName);
            b.putString("livetelecast_room_url",item.roomUrl);
            intent.putExtras(b);
            startActivity(intent);
            pendingRoom = item;
            Analytics.onEvent("recommend_enter_room",item.roomUrl);
        }
    };
    private FollowListener followListener = new FollowListener() {

        @Override
        public void onFollow(LiveTelecastItemData item,String liveActionType) {
            if (YMUser.instance.isBindingPhone()) {
                // Computed before updateFocus flips isFocus, so the analytics event name carries
                // the new state, for example "recommend_followtrue".
                final boolean newFollow = !item.isFocus;
                Analytics.onEvent(liveActionType + "_follow" + newFollow,"");
                updateFocus(adapter.items, item.roomId, newFollow);
                RequestParams params = YMPackage.createHeader(YMUser.instance);
                params.addParam("roomId", String.valueOf(item.roomId));
                // This reads item.isFocus after updateFocus, so when item is one of the listed
                // objects the request carries the new value.
                params.addParam("isFocus", String.valueOf(item.isFocus));
                HttpClient2.instance.request(CUrlConstant.URL_FOLLOW, params, new ResponseCallback<Object>(getContext()) {
                    @Override
                    public void onSuccess(Bundle transfer, Object data, boolean isError) {

                    }
                });
                // The list is redrawn right away with the local change; the empty onSuccess means
                // the server's reply never alters or reverts it.
                adapter.notifyDataSetChanged();
            }
            else {
                final YMAlertDialog dialog = new YMAlertDialog(context);
                dialog.setTitleText("温馨提示")
                        .setContentString("此功能为手机号用户使用！")
                        .addPositiveButton("确定",new ClickTracker.TrackedClickListener(new String[]{"SQ-LiveTelecast_goto_binding_phone"}){
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);
                                dialog.dismiss();
                                //跳转到手机号登录
                                Intent intent = new Intent(context,LoginAty.class);
                                startActivity(intent);
                            }
                        })
                        .addNegativeButton("取消",new ClickTracker.TrackedClickListener(new String[]{"SQ-LiveTelecast_cancel_binding_phone"}) {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    };
    /**
     * Trace: a refresh sends pageIndex 1 and leaves 2, and the next load-more sends 2 and leaves
     * 3. Response caching is enabled only for refresh requests, under the key "recommend".
     */
    private void loadRooms(final boolean refresh) {
        if (refresh) pageIndex = 1;
        RequestParams params = new RequestParams();
        params.addParam("token", YMPackage.getAutherToken(YMUser.instance));
        params.addParam("pageIndex", pageIndex++ + "");
        HttpClient2.instance.request("https://api.example/act/api/LiveStockMarket/LiveRooms", params, new ResponseCallback<GszbHotResult>(getContext()) {

            @Override
            public void onError(Bundle transfer) {
                super.onError(transfer);
                listView.setLoading(false);
            }

            @Override
            public void onFinish(Bundle transfer) {
                super.onFinish(transfer);
                listView.resetRefresh();
            }

            @Override
            public void onSuccess(Bundle transfer, GszbHotResult data, boolean isError) {
                if (refresh) {
                    // On refresh the list is rebuilt. The recommend block, divider and title are
                    // added only when recommendList is non-empty, so a page without
                    // recommendations starts directly with hot rooms.
                    adapter.items.clear();
                    if (!ListUtils.isEmpty(data.data.recommendList))  {
                        adapter.items.add(data.data.recommendList);
                        adapter.items.add(new Div());
                        adapter.items.add(new Title("热门播主"));
                    }

                }
                // Load-more responses reach only this step, so their hot rooms are appended after
                // the existing items and any recommendList they carry is ignored.
                if (!ListUtils.isEmpty(data.data.hotList)) {

                    adapter.items.addAll(data.data.hotList);
                }
                adapter.notifyDataSetChanged();
                // hasNextPage from the response is handed to setLoading after every successful
                // page.
                listView.setLoading(data.data.hasNextPage);
            }
        }.enableCache(refresh,"recommend"));
    }

    LiveTelecastItemData pendingRoom;
    /**
     * Walks the list recursively and descends into nested lists such as the recommend block. Every
     * room with a matching roomId is updated, so a room shown both in the recommend block and in
     * the hot list ends up with the same isFocus.
     */
    final void updateFocus(List<Object> list, int roomId, boolean focus) {
        for (int i = 0; i < list.size();i++) {
            Object item = list.get(i);
            if (item instanceof LiveTelecastItemData) {
                LiveTelecastItemData tmp = (LiveTelecastItemData) item;
                if (tmp.roomId == roomId) {
                    tmp.isFocus = focus;
                }
            }
            else if (item instanceof List<?>) {
                updateFocus((List<Object>) item, roomId, focus);
            }
        }
    }
}
