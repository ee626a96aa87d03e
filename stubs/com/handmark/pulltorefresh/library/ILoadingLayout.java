// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, Chris Banes; not served by any registry): small working subset.
package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** Text and image of the pull header / footer. */
public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setTextTypeface(Typeface tf);
}
