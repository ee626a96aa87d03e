/*
 * Shows a VIP entry icon in the title bar for users who fail a permission check, loading its image
 * and link from the shared TitleMenuLoader.titleMenu. addVipEntry adds the icon, starts the image
 * load through loadVipIcon, and overlays a small red dot until the menu's route has been marked as
 * read. Tapping the icon logs an event, marks the route read and opens it through AppRouter, which
 * hides the dot the next time the entry is built.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.level2.comm.handler.TitleMenuLoader;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ReadStatStore;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class VipLinearLayout extends FrameLayout {

    /**
     * Computed before the constructor body runs, since field initializers run right after super,
     * so initLayout can use it.
     */
    private final int leftPadding = DisplayUtil.dpToPxWith(getContext(), 10.0F);

    public VipLinearLayout(Context context) {
        this(context, null);
    }
    public VipLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Picks the white icon URL when Theme.style is 0 and the normal one otherwise; the click
     * handler is only attached when titleMenu exists.
     */
    private static void loadVipIcon(ImageView imageView) {
        try {
            String url = "";
            // Without a titleMenu the URL stays empty and the icon gets no click handler.
            if (TitleMenuLoader.titleMenu != null) {
                if (Theme.style == 0) {
                    url = TitleMenuLoader.titleMenu.whiteIconUrl;
                } else {
                    url = TitleMenuLoader.titleMenu.iconUrl;
                }
                // Marking the route read first is what stops the red dot from showing on later
                // addVipEntry calls.
                imageView.setOnClickListener(v -> {
                    UBLogger.logEvent("titleBtn");
                    if (!TextUtils.isEmpty(TitleMenuLoader.titleMenu.route)) {
                        ReadStatStore.markRead("clickvipflag", String.valueOf(TitleMenuLoader.titleMenu.route));
                    }

                    AppRouter.openUri(TitleMenuLoader.titleMenu.route);
                });
            }
            // Glide shows ic_member while loading and if the load fails.
            if (imageView != null){
                RequestOptions requestOption = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_member)
                        .error(R.mipmap.ic_member)
                        .priority(Priority.HIGH);
                Glide.with(imageView.getContext())
                        .load(url)
                        .apply(requestOption)
                        .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // A GIF is limited to three loops before it is started; other drawables
                        // are shown as they are.
                        if (resource instanceof GifDrawable){
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.setLoopCount(3);
                            imageView.setImageDrawable(resource);
                            gifDrawable.start();
                        } else {
                            imageView.setImageDrawable(resource);
                        }
                    }
                });
            }
        }catch (Exception e){
        }
    }

    /**
     * Wraps the content and adds a left gap of leftPadding before the icon.
     */
    private void initLayout(Context context){
        LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(imgParams);
        setPadding(leftPadding, 0, 0, 0);
    }

    public void addVipEntry(){
        // A user who passes this permission check gets no VIP entry at all.
        if (Auth.checkPermission("780220000")) {
            return;
        }

        // The 28 dp square icon is centered vertically and added first, so the dot container added
        // later is drawn above it.
        ImageView imageView = new GifImageView(getContext());
        int iconSize = DisplayUtil.dpToPxWith(getContext(), 28.0F);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(imgParams);
        addView(imageView);

        // The image load and click handler are set up after the view is added.
        loadVipIcon(imageView);
        // Show a red dot until the VIP entry's route has been clicked
        if (TitleMenuLoader.titleMenu != null
                && !TextUtils.isEmpty(TitleMenuLoader.titleMenu.route)
                && !ReadStatStore.isRead("clickvipflag", TitleMenuLoader.titleMenu.route)) {
            // The dot is a px12-dimension square drawn with the theme's red ring shape.
            int dotWidth = Theme.getDimm(R.dimen.px12);
            // The container is half the left padding wider than the icon, so with a 28 dp icon and
            // 10 dp padding it is 33 dp wide and the dot sits near the icon's top-right corner.
            LinearLayout.LayoutParams redDotParams = new LinearLayout.LayoutParams(iconSize + leftPadding / 2, dotWidth);

            // Right gravity pushes the dot to the container's right edge.
            LinearLayout rightTopDotContainer = new LinearLayout(getContext());
            rightTopDotContainer.setGravity(Gravity.RIGHT);
            rightTopDotContainer.setLayoutParams(redDotParams);

            View view = new View(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dotWidth,
                    dotWidth);
            view.setLayoutParams(layoutParams);
            // Added as the last child, so the dot is drawn over the icon.
            view.setBackgroundResource(Theme.sp_solid_red_ring);
            rightTopDotContainer.addView(view);
            addView(rightTopDotContainer);
        }
    }

}
