/*
 * Inflates a banner that shows a home ad's image and text, and keeps it hidden once the user has
 * dealt with it. notifyUpdate shows the whole view only when the ad's id is greater than the id
 * last stored in SharedPrefs under KEY_HOME_AD_BAR; a null ad or an older id makes the view gone.
 * Tapping the banner opens the ad URL, while tapping close logs an analytics event. Both taps hide
 * the inner banner and store the current ad's id, so that ad and any with a lower or equal id stay
 * hidden on later updates.
 */
package cn.galvizo.widget.homead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.level2.util.SharedPrefs;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.HomeAd;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.utils.ImageLoader;

public class HomeAdBar extends LinearLayout {

    public static final String KEY_HOME_AD_BAR = "KEY_HOME_AD_BAR";

    private View llBarAd;
    private ImageView ivBarAd;
    private TextView tvBarAd;
    /**
     * Ad last accepted by notifyUpdate; both click handlers read its url and id.
     */
    private HomeAd barData;

    public HomeAdBar(Context context) {
        super(context);
        init();
    }

    public HomeAdBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_ad_bar, this);
        llBarAd = findViewById(R.id.ll_bar_ad);
        ivBarAd = (ImageView) findViewById(R.id.iv_bar_ad);
        tvBarAd = (TextView) findViewById(R.id.tv_bar_ad);
        View closeView = findViewById(R.id.iv_bar_close);

        llBarAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlOpener.open(getContext(), barData.url);
                // Hides only the inner banner; the outer view keeps its visibility until the next
                // notifyUpdate.
                llBarAd.setVisibility(GONE);
                // Storing the id makes the check in notifyUpdate reject this ad from now on.
                SharedPrefs.putLong(getContext(), KEY_HOME_AD_BAR, barData.id);
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent("home_bar_ad__close", "");
                llBarAd.setVisibility(GONE);
                SharedPrefs.putLong(getContext(), KEY_HOME_AD_BAR, barData.id);
            }
        });
    }

    public void notifyUpdate(HomeAd homeAd) {
        if (homeAd != null) {
            // Example: with 5 stored, an ad with id 6 is shown, while one with id 5 or 3 hides the
            // bar.
            if (homeAd.id > SharedPrefs.getLong2(getContext(), KEY_HOME_AD_BAR)) {
                barData = homeAd;
                ImageLoader.display(ivBarAd, homeAd.image);
                tvBarAd.setText(homeAd.comments);
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    interface Adapter {
        int getId();

        String getUri();

        String getText();

        String getIcon();
    }
}
