/*
 * Shows a live room page in an embedded WebFrag under a custom title bar, with the room's name and
 * URL taken from the intent extras. onCreate finds the views first, pads the title bar for a
 * translucent status bar, creates the web fragment and registers an event subscriber. Only then
 * does it read the extras, because readRoomArguments calls load on the fragment. Events from the
 * web layer recolour the title bar or show a title, Back steps through web history before closing,
 * and payment results are forwarded to YMPayFactory.
 */
package cn.galvizo.level2.gszb;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.EventDriven;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.web.WebFrag;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.web.event.ChangeGSZBTitleColorEvent;
import cn.galvizo.level2.web.event.Livetelecast2PayEvent;
import cn.galvizo.pay.YMPayFactory;
import cn.galvizo.pf.R;

@RouterMap(value = {"emstockl2://2000008", "emstockl2://gszbj"})
public class GSZBRoomActivity extends BaseActivity {

    private LinearLayout titleBar;
    private LinearLayout backButton;
    private ImageView backIcon;
    private TextView backTextView;
    private TextView titleNameView;
    private String roomUrl;
    private int roomId;
    private EventDriven eventSubscriber;
    private WebFrag webFragment;

    // A fully transparent colour (0x00000000) gets the non-blue icon and white text; any other
    // colour, even one close to transparent, gets the blue icon and blue text.
    private void onTitleColorChanged(ChangeGSZBTitleColorEvent event) {
        int color = event.color;
        if (titleBar == null) return;
        titleBar.setBackgroundColor(color);
        if (color == 0x00000000) {
            backIcon.setImageResource(R.mipmap.livetelecast_back_icon);
            backTextView.setTextColor(0xFFFFFFFF);
        } else {
            backIcon.setImageResource(R.mipmap.livetelecast_back_icon_blue);
            backTextView.setTextColor(0xFF4690EF);
        }
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if it is not found the
        // identifier is 0 and the method returns 0, so no padding is added.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    private void initViews() {
        titleBar = (LinearLayout) findViewById(R.id.livetelecast_aty_title_bar);
        backButton = (LinearLayout) findViewById(R.id.livetelecast_aty_title_back_btn);
        backIcon = (ImageView) findViewById(R.id.livetelecast_aty_title_back_iv);
        backTextView = (TextView) findViewById(R.id.livetelecast_aty_title_back_tv);
        titleNameView = (TextView) findViewById(R.id.livetelecast_aty_title_name_tv);
        backButton.setOnClickListener(v -> GSZBRoomActivity.this.onBackClicked(v));
    }

    private void loadWebFragment() {
        webFragment = new WebFrag().prepare().setEmbedded(true);
        loadRootFragment(R.id.flWeb, webFragment);
    }

    private void onBackClicked(View v) {
        UBLogger.logEvent("livetelecast_aty_back_click");
        GSZBRoomActivity.this.finish();
    }

    private void updateTitleForPay(Livetelecast2PayEvent event) {
        if (event.bePay) {
            titleNameView.setVisibility(View.VISIBLE);
            titleNameView.setText(event.titleName);
        } else {
            // INVISIBLE rather than GONE hides the title but keeps its space in the layout.
            titleNameView.setVisibility(View.INVISIBLE);
        }
    }

    private void readRoomArguments(Bundle args) {
        // With no extras the room URL stays null and nothing is loaded into the web fragment.
        if (args == null) return;
        String roomName = args.getString("roomName");
        if (!TextUtils.isEmpty(roomName)) {
            titleNameView.setText(roomName);
        }
        // Bundle.getInt gives 0 when roomId is absent.
        roomId = args.getInt("roomId");
        roomUrl = args.getString("roomUrl");
        webFragment.load(new WebUrlBuilder().setUrl(roomUrl));
    }

    private void applyStatusBarPadding(View target) {
        int version = Build.VERSION.SDK_INT;
        // Below KitKat the status bar is left as is and no padding is added. From KitKat the
        // window draws under a translucent status bar, so the title bar is pushed down by that
        // bar's height.
        if (version < Build.VERSION_CODES.KITKAT) return;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        target.setPadding(0, getStatusBarHeight(getBaseContext()), 0, 0);
    }

    private boolean dispatchBackToWeb() {
        if (webFragment != null && webFragment.canGoBack()) {
            webFragment.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Only intents that carry a payment result are handed to YMPayFactory; other results are
        // left to the base class.
        if (YMPayFactory.hasPayResult(intent)) {
            YMPayFactory.handleResult(intent);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // dispatchBackToWeb returns true when the web fragment took the back step, so the activity
        // closes only once the page has no history left.
        if (dispatchBackToWeb()) return;
        super.onBackPressedSupport();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_telecast_aty_layout);

        initViews();

        applyStatusBarPadding(titleBar);

        loadWebFragment();

        //event subscribe
        eventSubscriber = new EventDriven() {
            @Override
            public void onEvent(Object event) {
                if (event instanceof ChangeGSZBTitleColorEvent) {
                    GSZBRoomActivity.this.onTitleColorChanged((ChangeGSZBTitleColorEvent) event);
                } else if (event instanceof Livetelecast2PayEvent) {
                    GSZBRoomActivity.this.updateTitleForPay((Livetelecast2PayEvent) event);
                }
            }
        }.register(ChangeGSZBTitleColorEvent.class, Livetelecast2PayEvent.class);

        readRoomArguments(getIntent().getExtras());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate, so events stop reaching this activity
        // after it is destroyed.
        eventSubscriber.unregister();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the room URL to UBLogger on each resume; it is null when the activity was started
        // without extras.
        UBLogger.setPendingAttr(roomUrl);
    }

}
