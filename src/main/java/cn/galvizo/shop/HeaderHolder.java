/*
 * Fills the header from the shared YMUser.instance on each bind and ignores the bound item, so a
 * rebind shows the latest name, level, experience and coins. The ShoppingAty argument is not kept.
 */
package cn.galvizo.shop;

import android.view.View;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.ui.ShopHolder;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 商城顶部：当前用户的昵称、等级、经验和金币余额。每次 bind 都从 YMUser 重新读取。
 */
final class HeaderHolder extends ShopHolder {

    static final class Item {
    }

    private final TextView nameView;
    private final TextView levelView;
    private final TextView expView;
    private final TextView coinView;

    HeaderHolder(View itemView, ShoppingAty aty) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tv_shop_user_name);
        levelView = (TextView) itemView.findViewById(R.id.tv_shop_user_level);
        expView = (TextView) itemView.findViewById(R.id.tv_shop_user_exp);
        coinView = (TextView) itemView.findViewById(R.id.tv_shop_user_coin);
    }

    @Override
    public void bind(Object item) {
        YMUser user = YMUser.instance;
        nameView.setText(user.nickName);
        // For example, level 3 gives V3, exp 120 with nextEXP 200 gives 经验：120/200, and coin 50
        // gives 50金币.
        levelView.setText("V" + user.level);
        expView.setText("经验：" + user.exp + "/" + user.nextEXP);
        coinView.setText(user.coin + "金币");
    }
}
