/*
 * Shows the rooms the signed-in user follows, inside a LiveTelecastListAty host. initView builds
 * the views, click handlers and adapter. refresh then acts by login state: anonymous users see a
 * login prompt, users without a bound phone get the list cleared and a dialog, and other users
 * load their followed rooms into the adapter with their token. Tapping a row opens the room page
 * and sends a hot-count request for that room. refresh uses fields that initView sets, so initView
 * must run first.
 */
package cn.galvizo.yqqgszb.sub;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.MultiTypeAdapter;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.aty.LiveTelecastAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.LivetelecastResult;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.yminfo.user.YMUser;
import cn.galvizo.yqqgszb.aty.LiveTelecastListAty;
import cn.galvizo.yqqgszb.items.ItemNormal;
import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;

/**
 * 关注
 */
public class FollowSub extends SubFragment {

    private YMRefreshListView listView;
    /**
     * Shared by the row click handler and by refresh. Its items list is the only source of row
     * data.
     */
    FollowAdapter adapter;
    RelativeLayout emptyView;
    private RelativeLayout unloginView;

    public FollowSub(Context context) {
        super(context);
    }

    @Override
    public final void initView() {
        // The layout is inflated first so the findView calls below can resolve their ids.
        inflateLayout(R.layout.frag_follow_sub);

        unloginView = findView(R.id.unlogin_view);
        unloginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginAty.class);
                openPage(intent);
            }
        });
        emptyView = findView(R.id.mycare_empty_view);
        // Casts the host context to LiveTelecastListAty to switch it to the recommend tab. Any
        // other host would throw ClassCastException here.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LiveTelecastListAty) context).selectRecommendTab();
                Analytics.onEvent("follow_add", "");
            }
        });
        listView = findView(R.id.mycare_lv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the position down by one so that row 1 maps to items[0]. A click on row 0
                // becomes -1 and is dropped by the index check.
                position--;
                if (ListUtils.isValidIndex(adapter.items, position)) {
                    LiveTelecastItemData itemData = (LiveTelecastItemData) adapter.items.get(position);

                    Analytics.onEvent("follow_enter_room", itemData.roomUrl);

                    Intent intent = new Intent(context, LiveTelecastAty.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("livetelecast_room_id",itemData.roomId);
                    bundle.putString("livetelecast_room_name",itemData.liveRoomName);
                    bundle.putString("livetelecast_room_url",itemData.roomUrl);
                    intent.putExtras(bundle);
                    openPage(intent);

                    //进入房间热度+1
                    HttpClient2 http = HttpClient2.requester;
                    // Sent after the room page is opened. Both callbacks are empty, so the result
                    // and any failure are ignored.
                    String url = "http://api.stocklive.example/act/api/LiveStockMarket/LiveRoomHotCount?roomid=" + itemData.roomId;
                    http.get(url, new RequestCallback2() {
                        @Override
                        public void onSuccessExt(Bundle data, String body) {
                        }

                        @Override
                        public void onErrorExt(Bundle data) {
                        }
                    });
                }
            }
        });
        
        adapter = new FollowAdapter(getHostContext());

        listView.setAdapter(adapter);
        // themeMode 0 picks one background and divider color, and any other mode picks the other
        // pair.
        listView.setBackgroundColor(ThemeRes.themeMode == 0 ? -1 : -14145236);
        listView.setDivider(new ColorDrawable(ThemeRes.themeMode == 0 ? -1710619 : -12763326));
        listView.setDividerHeight(1);

    }

    @Override
    public final void refresh() {
        super.refresh();
        // Only the login prompt is toggled here. The requests below are skipped entirely for
        // anonymous users.
        if (YMUser.instance.isLoginByAnonymous()) {
            unloginView.setVisibility(View.VISIBLE);
        } else {
            unloginView.setVisibility(View.GONE);
        }
        
        if (!YMUser.instance.isLoginByAnonymous()) {
            if (!YMUser.instance.isBindingPhone()) {
                // Clears any rows left from an earlier session so that a user without a bound
                // phone sees no followed rooms.
                if (!ListUtils.isEmpty(adapter.items)) {
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                // The positive button dismisses the dialog and opens LoginAty. The negative button
                // only dismisses it. Each click is tracked under its own key.
                final YMAlertDialog ymAlertDialog = new YMAlertDialog(context);
                ymAlertDialog.setTitleText("温馨提示")
                        .setContentString("此功能为手机号用户使用！")
                        .addPositiveButton("确定", new ClickTracker.TrackedClickListener("SQ-LiveTelecast_goto_binding_phone") {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);

                                ymAlertDialog.dismiss();
                                Intent intent = new Intent(context, LoginAty.class);
                                openPage(intent);
                            }
                        }).addNegativeButton("取消", new ClickTracker.TrackedClickListener("SQ-LiveTelecast_cancel_binding_phone") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        ymAlertDialog.dismiss();
                    }
                }).show();
            } else {
                // The user's auth token is the only request parameter. It identifies whose
                // followed rooms are returned.
                RequestParams params = new RequestParams();
                params.addParam("token", YMPackage.getAutherToken(YMUser.instance));
                HttpClient2.requester.get("https://api.stocklive.example/act/api/LiveStockMarket/MyFocusLiveRooms", params, new ResponseCallback(context) {
                    @Override
                    public void onStart(Bundle data) {
                        // Progress is shown and hidden through the host activity, so this callback
                        // also relies on the LiveTelecastListAty cast.
                        super.onStart(data);
                        ((LiveTelecastListAty) context).showProgress();
                    }

                    @Override
                    public void onFinish(Bundle data) {
                        super.onFinish(data);
                        ((LiveTelecastListAty) context).hideProgress();
                    }

                    @Override
                    public void onSuccess(Bundle data, Object o, boolean fromCache) {
                        // The parsed body is expected to be a LivetelecastResult. A different type
                        // would make this cast throw.
                        LivetelecastResult livetelecastResult = (LivetelecastResult) o;
                        // Clearing before adding makes each refresh replace the list instead of
                        // appending to it. Null or empty data leaves the list empty.
                        adapter.items.clear();
                        if (!ListUtils.isEmpty(livetelecastResult.data)) {
                            adapter.items.addAll(livetelecastResult.data);
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view's visibility is updated only here, after a successful
                        // load.
                        if (ListUtils.isEmpty(adapter.items)) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                });

            }
        }
    }

    /**
     * Adapter with one row type. Every position uses ItemNormal, registered with the single
     * parameter false.
     */
    final class FollowAdapter extends MultiTypeAdapter {

        private final int viewType = 0;

        public FollowAdapter(Context context) {
            super(context);
        }

        @Override
        public void registerItemTypes(SparseArray<Class> types, SparseArray<Object[]> params) {
            types.put(viewType, ItemNormal.class);
            params.put(viewType, new Object[] { false });
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

    }

}
