/*
 * Handles the reply to a follow request sent from the header of MncgStockFriendAty. It shows the
 * title bar progress bar while the request runs and, on success, shows the server's text and
 * result on the header. Success and error both end the pull-to-refresh animation and redraw the
 * list.
 */
package cn.galvizo.aty.mncg;

import android.os.Bundle;

import cn.galvizo.FriendHeadData;
import cn.galvizo.FriendHeadResponse;
import cn.galvizo.RequestCallback;

/** 股友关注回调处理 */
final class FollowRequestCallback extends RequestCallback {
    final MncgStockFriendAty aty;

    FollowRequestCallback(MncgStockFriendAty aty) {
        super();
        this.aty = aty;
    }

    @Override
    public final void onStart(Bundle bundle) {
        super.onStart(bundle);
        aty.titleBar.getProgressBar().show();
    }

    @Override
    public final void onFinish(Bundle bundle) {
        super.onFinish(bundle);
        aty.titleBar.getProgressBar().hide();
    }

    @Override
    public final void onSuccess(String s) {

        FriendHeadResponse response = new FriendHeadResponse(s);
        FriendHeadData data = response.getData();
        boolean result = data.isSuccess();
        if (aty.headView != null) {
            aty.headView.showFollowResult(data.getText(), result);
        }
        // Clearing lastId stops getView's end-of-list paging check until a later load sets it
        // again. isRefreshing makes the next successful load replace friendList instead of
        // appending to it.
        aty.lastId = "";
        aty.isRefreshing = true;
        if (aty.pullToRefreshListView != null) {
            aty.pullToRefreshListView.onRefreshComplete();
        }
        if (aty.adapter != null) {
            aty.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError() {
        if (aty.pullToRefreshListView != null) {
            aty.pullToRefreshListView.onRefreshComplete();
        }
        if (aty.adapter != null) {
            aty.adapter.notifyDataSetChanged();
        }
    }
}
