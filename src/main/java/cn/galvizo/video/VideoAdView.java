/*
 * Wraps an already-inflated pause-ad view. The constructor sizes the ad image and its close
 * button, and wires the clicks: the image opens clickUrl through the router, and the close button
 * hides the root view. setImageUrl loads the picture with Glide and returns this for chaining, as
 * setClickUrl does. show and hide change the root's visibility only once an image URL has been
 * set.
 */
package cn.galvizo.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galvizo.utils.DpUtil;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import com.bumptech.glide.Glide;

/**
 * 视频暂停广告
 *
 */
public class VideoAdView {
    View rootView;
    private ImageView adImage;
    private String imageUrl;
    private ImageView closeButton;
    private String clickUrl;

    public VideoAdView(View view) {
        this.rootView = view;
        adImage = (ImageView) view.findViewById(R.id.ivAd);
        ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
        layoutParams.width = DpUtil.dpToPx(view.getContext(), 205.0F);
        layoutParams.height = DpUtil.dpToPx(view.getContext(), 171.0F);
        closeButton = (ImageView) rootView.findViewById(R.id.ivClose);
        // The close button is a square whose side is 14% of the ad width, e.g. a 205 dp width of
        // 410 px gives a 57 px side.
        closeButton.getLayoutParams().height = closeButton.getLayoutParams().width = (int) (layoutParams.width * 0.14F);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no click URL, tapping the image does nothing and logs no event.
                if (!TextUtils.isEmpty(clickUrl)) {
                    UBLogger.logEvent("video_pause_ad_click");
                    AppRouter.waitForRoute(clickUrl).open();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
            }
        });
    }

    public void hide() {
        // Until an image URL is set, hide and show both leave visibility untouched.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    public VideoAdView setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        Glide.with(adImage.getContext())
                .load(this.imageUrl)
                .into(adImage);
        return this;
    }

    public VideoAdView setClickUrl(String url) {
        clickUrl = url;
        return this;
    }

    public void show() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }
}
