// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, Chris Banes; not served by any registry): small working subset.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;

/** The pull header / footer: an image that spins while refreshing and a state text. */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final ImageView mHeaderImage;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;
    private final Mode mMode;
    /**
     * Fixed Chinese labels, switched to loading wording when pulling from the end; the library
     * takes its labels from its string resources instead.
     */
    private CharSequence mPullLabel = "下拉刷新";
    private CharSequence mRefreshingLabel = "正在刷新...";
    private CharSequence mReleaseLabel = "释放立即刷新";
    private final RotateAnimation mRotateAnimation;

    /**
     * Ignores the scroll direction and takes no styled attributes, unlike the library, whose class
     * is abstract, reads styling from attributes and picks a vertical or horizontal layout by
     * direction.
     */
    public LoadingLayout(Context context, Mode mode, Orientation scrollDirection) {
        super(context);
        mMode = mode;
        if (mode == Mode.PULL_FROM_END) {
            mPullLabel = "上拉加载";
            mReleaseLabel = "释放立即加载";
            mRefreshingLabel = "正在加载...";
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density);
        inner.setPadding(pad, pad, pad, pad);
        mHeaderImage = new ImageView(context);
        int size = (int) (24 * density);
        inner.addView(mHeaderImage, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderText.setTextColor(Color.GRAY);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mSubHeaderText.setTextColor(Color.GRAY);
        mSubHeaderText.setVisibility(GONE);
        texts.addView(mHeaderText);
        texts.addView(mSubHeaderText);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad;
        inner.addView(texts, lp);
        addView(inner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                mode == Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM));
        mRotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        reset();
    }

    /** Height of the content, the distance to pull before a release refreshes. */
    public final int getContentSize() {
        // Falls back to 44 dp while unmeasured, where the library returns the inner layout's
        // height, or its width when scrolling horizontally, with no fallback.
        if (getChildAt(0).getHeight() > 0) {
            return getChildAt(0).getHeight();
        }
        return (int) (44 * getResources().getDisplayMetrics().density);
    }

    public final void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
    }

    public final void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
    }

    public final void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        mHeaderImage.startAnimation(mRotateAnimation);
    }

    public final void reset() {
        mHeaderText.setText(mPullLabel);
        mHeaderImage.clearAnimation();
    }

    /** Turns the image with the pull (scale 0 = not pulled, 1 = fully pulled). */
    public final void onPull(float scaleOfLayout) {
        mHeaderImage.setRotation(scaleOfLayout * 180f);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubHeaderText.setText(label);
        mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
        mHeaderImage.setImageDrawable(imageDrawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        mHeaderText.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        mHeaderText.setTypeface(tf);
    }

    public void setTextColor(int color) {
        mHeaderText.setTextColor(color);
        mSubHeaderText.setTextColor(color);
    }

    public final void hideAllViews() {
        getChildAt(0).setVisibility(INVISIBLE);
    }

    public final void showInvisibleViews() {
        getChildAt(0).setVisibility(VISIBLE);
    }
}
