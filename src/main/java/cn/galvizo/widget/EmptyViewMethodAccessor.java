package cn.galvizo.widget;

import android.view.View;

/**
 * Empty-view setters: one public, one for internal layout handling.
 */
public interface EmptyViewMethodAccessor {
    /**
     * Sets the view to show if the adapter is empty
     */
    void setEmptyView(View emptyView);

    /**
     * Sets the empty view for internal layout handling
     */
    void setEmptyViewInternal(View emptyView);
}
