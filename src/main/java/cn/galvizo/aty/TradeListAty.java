/*
 * Activity showing three trade choices (online, phone and web), with every card, icon, text and
 * divider colored from the current theme in initBlock. initData reads optional goods and direction
 * extras and calls restoreTrade only when a direction was passed. Each card click passes through a
 * TrackedClickListener into doEvent. doEvent opens online trading, the phone screen, or, for web,
 * a login, simulated-trading home or account-detail screen chosen by YMUser state.
 */
package cn.galvizo.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.mncg.aty.MncgHomeAty;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

public class TradeListAty extends BaseAty {

    /**
     * -1 until a direction arrives from the intent or the online card sets it to 0.
     */
    private byte direction = -1;
    private Goods goods = null;

    @Override
    public final void initBlock() {
        setContentView(R.layout.aty_trade_list);
        // Inherited BaseAty field, set to 60,000 ms.
        refreshInterval = 60*1000;

        CTitleBar tb = (CTitleBar) findViewById(R.id.hq_titlebar);
        tb.setIcon(0, ThemeUtil.getThemeResource(ResIds.titleBar.leftIcon));
        tb.setIcon(3, ThemeUtil.getThemeResource(ResIds.titleBar.rightIcon));
        // Button ids 0 and 3 match the icon slots set above; any other id is ignored.
        tb.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                    case 3:
                        onRightIconClicked();
                        break;
                }
            }
        });

        LinearLayout linearOnline = (LinearLayout) findViewById(R.id.linear_online);
        linearOnline.setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.cardBackground));
        // The tag string identifies this card to the tracked listener. super.onClick runs that
        // listener's own handling before doEvent dispatches.
        linearOnline.setOnClickListener(new ClickTracker.TrackedClickListener("TradeListAty-linear_online") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });

        LinearLayout linearPhone = (LinearLayout) findViewById(R.id.linear_phone);
        linearPhone.setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.cardBackground));
        linearPhone.setOnClickListener(new ClickTracker.TrackedClickListener("TradeListAty-linear_phone") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });

        LinearLayout linearWeb = (LinearLayout) findViewById(R.id.linear_web);
        linearWeb.setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.cardBackground));
        linearWeb.setOnClickListener(new ClickTracker.TrackedClickListener("TradeListAty-linear_web") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                doEvent(v);
            }
        });

        findViewById(R.id.rel_main).setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.pageBackground));
        findViewById(R.id.linear_bottom).setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.cardBackground));

        ((ImageView) findViewById(R.id.ic_online)).setImageResource(ThemeUtil.getThemeResource(ResIds.trade.onlineIcon));
        ((ImageView) findViewById(R.id.ic_phone)).setImageResource(ThemeUtil.getThemeResource(ResIds.trade.phoneIcon));
        ((ImageView) findViewById(R.id.ic_web)).setImageResource(ThemeUtil.getThemeResource(ResIds.trade.webIcon));

        ((TextView) findViewById(R.id.text_online)).setTextColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.titleText));
        ((TextView) findViewById(R.id.text_online_desc)).setTextColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.descText));
        ((TextView) findViewById(R.id.text_phone)).setTextColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.titleText));
        ((TextView) findViewById(R.id.text_web)).setTextColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.titleText));

        findViewById(R.id.line_0).setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.accentDivider));
        findViewById(R.id.line_1).setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.divider));
        findViewById(R.id.line_2).setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.divider));
        findViewById(R.id.line_22).setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.divider));
        findViewById(R.id.line_3).setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.divider));
        findViewById(R.id.line_4).setBackgroundColor(ThemeUtil.getThemeColor(TradeListAty.this, ResIds.trade.divider));
    }

    @Override
    public final void initData() {
        // getExtras returns null when the intent carries no extras, and then nothing is restored.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Gives the bundle the app's class loader so the serialized Goods can be read back.
            bundle.setClassLoader(Goods.class.getClassLoader());
            String key = "key_trade_goods";
            if (bundle.containsKey(key)) {
                goods = (Goods) bundle.getSerializable(key);
            }
            // Goods is read first, so restoreTrade receives it. Without the goods key, goods stays
            // null and restoreTrade is still called with null.
            key = "key_trade_direction";
            if (bundle.containsKey(key)) {
                direction = bundle.getByte(key);
                restoreTrade(direction, goods);
            }
        }
    }

    /**
     * 描述: 页面响应事件
     */
    public void doEvent(View v) {
        // Dispatches on the clicked view's id; ids other than the three cards do nothing.
        switch (v.getId()) {
            case R.id.linear_online:
                direction = 0;
                // Passes null rather than the goods read in initData.
                openTrade(direction, null);
                break;
            case R.id.linear_phone:
                trackEvent(60102);
                startActivity(new Intent(this, TradeTelAty.class));
                break;
            case R.id.linear_web:
                // Anonymous users are sent to login first.
                if (YMUser.instance.isLoginByAnonymous()) {
                    startActivity(new Intent(this, LoginAty.class));
                } else {
                    // With no main simulated-trading account, the user goes to its home page.
                    // Otherwise the detail page opens with my_details_page set to 1.
                    if (YMUser.instance.mainMncgAccount == null) {
                        startActivity(new Intent(TradeListAty.this, MncgHomeAty.class)); //去模拟炒股主页面
                    } else {
                        trackEvent(60103);
                        Bundle bundle = new Bundle();
                        bundle.putInt("my_details_page", 1);
                        Intent intent = new Intent(TradeListAty.this, MncgMyDetailAty.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
        }

    }

}
