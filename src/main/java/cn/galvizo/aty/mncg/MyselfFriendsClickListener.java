/*
 * Opens the current bar's topic list when the 我的股友 panel is tapped, after the superclass's tracked
 * click handling. barId, barType and the limits come from MncgStockFriendAty's last friend-list
 * response, so before any response the ids are empty strings.
 */
package cn.galvizo.aty.mncg;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.ClickTracker;
import cn.galvizo.TopicActions;

/**
 * desc: 模拟炒股_股友汇--我的股友点击回调接口实现类
 */
final class MyselfFriendsClickListener extends ClickTracker.TrackedClickListener {
    final MncgStockFriendAty aty;

    MyselfFriendsClickListener(MncgStockFriendAty aty, String... label) {
        super(label);
        this.aty = aty;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putString("barId", aty.barId);
        bundle.putString("barType", aty.barType);
        // hasTitle is added only for category 12. contentLimit is added only when positive, so its
        // -1 default is never sent.
        if (aty.barCategory == 12) {
            bundle.putBoolean("hasTitle", true);
        }
        if (aty.contentLimit > 0) {
            bundle.putInt("contentLimit", aty.contentLimit);
        }
        TopicActions.openBar(aty, bundle);
    }
}
