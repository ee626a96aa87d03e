/*
 * Vertical LinearLayout that builds its rows from a ListAdapter2 instead of scrolling and
 * recycling like a ListView. The adapter's notifyDataChanged reaches dataSetObserver, which runs
 * refreshChildren to match the children to the adapter count. Existing children are offered back
 * to getView for reuse, missing rows are appended, surplus rows are hidden with GONE rather than
 * removed, and an optional empty view replaces all rows when the count is zero. Each row that is
 * built or replaced gets a click listener that reports its index to OnItemClickListener.
 */
package cn.galvizo.level2.mncg.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class VerticalLinearListView extends LinearLayout {
    private View emptyView = null;
    private ListAdapter2 adapter = null;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Registered on the current adapter only; setAdapter moves it when the adapter changes.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshChildren();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(VerticalLinearListView listView, View view, int position);
    }

    /**
     * getView receives the existing child at that index, or null when a new row is needed. It may
     * return that child to keep it in place, or return another view to replace it.
     */
    public static abstract class ListAdapter2 {
        private DataSetObservable observable = new DataSetObservable();

        public void notifyDataChanged() {
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public abstract int getCount();

        /**
         * Must not return null, because the returned view is used without a check.
         */
        public abstract View getView(VerticalLinearListView parent, View reuseView, int position);
    }

    public VerticalLinearListView(Context context) {
        this(context, null);
    }

    public VerticalLinearListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(11)
    public VerticalLinearListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    private void initOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void refreshChildren() {
        // With no adapter, every child is removed, the empty view included.
        if (adapter == null) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            return;
        }

        int adapterCount = adapter.getCount();
        // This is done before getChildCount so that the empty view is neither counted nor reused
        // as a row.
        if (adapterCount > 0 && emptyView != null && emptyView.getParent() == this) {
            removeViewInLayout(emptyView);    // the empty view is no row to reuse
        }
        int childCount = getChildCount();
        boolean needRequestLayout = false;

        // Example: 4 rows and a count of 0 with an empty view set leave only the empty view;
        // without an empty view, the last branch runs and all 4 rows are hidden.
        if (adapterCount == 0 && emptyView != null) {
            removeAllViews();
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            if (params == null || !checkLayoutParams(params)) {
                params = generateDefaultLayoutParams();
            }
            addViewInLayout(emptyView, 0, params);
            needRequestLayout = true;

        } else if (adapterCount > childCount) {
            // Example: with 4 children and 6 items, indexes 0 to 3 go through getView with their
            // old child, and indexes 4 and 5 are created with a null reuseView and appended at the
            // end.
            needRequestLayout = false;

            /* need to add items */
            for (int i = 0; i < adapterCount; i++) {
                if (i < childCount) {
                    final View oldView = getChildAt(i);
                    final int position = i;
                    View newView = adapter.getView(this, oldView, position);
                    // A reused child keeps the click listener it got when it was added at this
                    // index.
                    if (newView == oldView) {
                        if (oldView.getVisibility() != View.VISIBLE) {
                            oldView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        newView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(VerticalLinearListView.this, v,
                                            position);
                                }
                            }
                        });
                        // The replacement takes the old child's index, so row order stays in
                        // adapter order.
                        removeViewInLayout(oldView);
                        ViewGroup.LayoutParams params = newView.getLayoutParams();
                        if (params == null || !checkLayoutParams(params)) {
                            params = generateDefaultLayoutParams();
                        }
                        addViewInLayout(newView, i, params);
                        needRequestLayout = true;
                    }

                } else {
                    View view = adapter.getView(this, null, i);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params == null || !checkLayoutParams(params)) {
                        params = generateDefaultLayoutParams();
                    }
                    final int position = i;
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(VerticalLinearListView.this, v, position);
                            }
                        }
                    });
                    // addViewInLayout does not request a layout itself, hence needRequestLayout.
                    addViewInLayout(view, -1, params);
                    needRequestLayout = true;
                }
            }

        } else {
            // Example: with 5 children and 3 items, indexes 0 to 2 are updated, and 3 and 4 are
            // set to GONE but stay as children to be reused if the count grows again.
            needRequestLayout = false;

            /* update existing items and hide the surplus ones */
            for (int i = 0; i < childCount; i++) {
                final View oldView = getChildAt(i);
                if (i < adapterCount) {
                    final int position = i;
                    View newView = adapter.getView(this, oldView, position);
                    if (newView == oldView) {
                        if (oldView.getVisibility() != View.VISIBLE) {
                            oldView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        newView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(VerticalLinearListView.this, v,
                                            position);
                                }
                            }
                        });
                        removeViewInLayout(oldView);

                        ViewGroup.LayoutParams params = newView.getLayoutParams();
                        if (params == null || !checkLayoutParams(params)) {
                            params = generateDefaultLayoutParams();
                        }

                        addViewInLayout(newView, i, params);
                        needRequestLayout = true;
                    }

                } else {
                    // setVisibility schedules its own layout when it changes to GONE, so
                    // needRequestLayout is left unchanged here.
                    if (oldView.getVisibility() != View.GONE) {
                        oldView.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (needRequestLayout) {
            requestLayout();
        }
    }

    public ListAdapter2 getAdapter() {
        return adapter;
    }

    /**
     * Notifying right after registering fills the rows from the new adapter at once.
     */
    public void setAdapter(ListAdapter2 adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;

        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            adapter.notifyDataChanged();
        }
    }

    /**
     * Only stored; it is shown or removed at the next data change.
     */
    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
