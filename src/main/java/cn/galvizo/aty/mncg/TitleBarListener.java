/*
 * Maps title bar button clicks on MncgStockFriendAty to actions. Type 0, the button given the back
 * icon in initView, finishes the activity; every other type is ignored.
 */
package cn.galvizo.aty.mncg;

import cn.galvizo.widget.CTitleBar;

/**
 * OnTitleButtonClickListener  标题栏按钮点击回调接口
 */
final class TitleBarListener implements CTitleBar.OnTitleButtonClickListener {
    final MncgStockFriendAty aty;

    TitleBarListener(MncgStockFriendAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onTitleButtonClicked(int type) {
        switch (type) {
            case 0:
                aty.finish();
                break;
        }
    }
}
