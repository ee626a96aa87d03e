/*
 * Reacts to taps on the header of MncgStockFriendAty. Each tap logs an event, then either sends a
 * follow request or opens another screen. The follow tap sends a GET whose callback,
 * FollowRequestCallback, writes back into the same activity. The first and second items both open
 * MncgFansListAty with the activity's postToken and differ only in the followOrFans flag. The
 * third item does nothing until the activity's friend-list load has set userInfo.
 */
package cn.galvizo.aty.mncg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvizo.EventTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestParams;
import cn.galvizo.community.aty.SQAtMeListAty;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.MengYouQuanHeadView;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 头部监听器
 */
final class HeadViewListener implements MengYouQuanHeadView.OnHeadClickListener {
    final MncgStockFriendAty aty;

    HeadViewListener(MncgStockFriendAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onFollowClicked() {
        EventTracker.log("MncgStockFriendAty-guanzhu");
        // A followUserId from the launch intent takes priority; otherwise the userId from the last
        // loaded page info is followed.
        if (TextUtils.isEmpty(aty.followUserId)) {
            aty.followUserId = aty.userId;
        }
        String url = "http://community.example/bbs/my/follow?userId=" + aty.followUserId;
        url = YMUser.appendDoubleInfo(url);

        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.put("zoneId", "112");
        HttpRequester.httpClient.get(url, params, new FollowRequestCallback(aty));
        // Cleared right after sending, so only the first follow tap uses the intent's id and later
        // taps fall back to userId.
        aty.followUserId = "";
    }

    @Override
    public final void onFirstItemClicked() {
        EventTracker.log("MncgStockFriendAty-first");
        Bundle bundle = new Bundle();
        // The value 1 here and 0 for the second item is the only difference between the two
        // fans-list launches.
        bundle.putInt("followOrFans", 1);
        bundle.putString("postToken", aty.postToken);
        Intent intent = new Intent(aty, MncgFansListAty.class);
        intent.putExtras(bundle);
        aty.startActivity(intent);
    }

    @Override
    public final void onSecondItemClicked() {
        EventTracker.log("MncgStockFriendAty-second");
        Bundle bundle = new Bundle();
        bundle.putInt("followOrFans", 0);
        bundle.putString("postToken", aty.postToken);

        Intent intent = new Intent(aty, MncgFansListAty.class);
        intent.putExtras(bundle);
        aty.startActivity(intent);
    }

    @Override
    public final void onThirdItemClicked() {
        EventTracker.log("MncgStockFriendAty-third");

        // Teachers get their web page through openUrl with key_url. Anyone else opens
        // SQAtMeListAty for a result with request code 4.
        if (aty.userInfo != null) {
            if (aty.userInfo.isTeacher()) {
                String url = "http://community.example/bbs/htmls/teacher.html?userid=" + aty.userInfo.getUserId();
                Bundle bundle = new Bundle();
                bundle.putString("key_url", url);
                aty.openUrl(bundle);
                return;
            } else {
                Intent intent = new Intent(aty, SQAtMeListAty.class);
                aty.startActivityForResult(intent, 4);
            }
        }
    }

    @Override
    public final void onExtraItemClicked() {
    }
}
