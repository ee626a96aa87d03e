/*
 * Stacks one child view per adapter item vertically and reuses existing children instead of
 * rebuilding them. When the adapter reports a change, the observer walks the positions and asks
 * getView3 for each one, passing the child already at that index, or null when there is none. It
 * swaps in a new view only when a different instance comes back, appends views for extra
 * positions, and hides surplus children with GONE rather than removing them. Each newly placed
 * view gets a click listener that reports its position to the layout's item listener. setAdapter
 * registers the observer and triggers the first fill.
 */
package cn.galvizo.mncg.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class VerticalLinearListView extends LinearLayout {

    public VerticalLinearListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Orientation is set after super has applied the XML attributes, so any orientation given in
     * XML is overridden.
     */
    public VerticalLinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The three-argument LinearLayout constructor exists only from Honeycomb, so the annotation
     * keeps lint quiet about it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public VerticalLinearListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    private ListAdapter2 adapter = null;
    /**
     * Rebinds the children to the current adapter contents. Example: with 5 children (two of them
     * GONE) and a count of 4, layoutCount is still 5 because GONE children are counted. The else
     * branch rebinds positions 0 to 3 and makes them VISIBLE again, while child 4 stays GONE.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        public final void onChanged() {
            // Without an adapter, every child is removed, unlike a shrink, which only hides
            // children.
            if (adapter == null) {
                if (getChildCount() > 0) {
                    removeAllViews();
                }
                return;
            }

            ListAdapter2 adapter = VerticalLinearListView.this.adapter;
            int count = adapter.getCount4();
            int layoutCount = getChildCount();
            boolean needLayout = false;
            // This branch handles growth, rebinding indexes below layoutCount and creating views
            // for the rest. The else branch handles an equal or smaller count.
            if (count > layoutCount) {
                for (int i = 0; i < count; ++i) {
                    if (i < layoutCount) {
                        View lastView = getChildAt(i);
                        View currentView = adapter.getView3(lastView, i);
                        // A listener is attached only to a new instance. A reused view keeps the
                        // listener it got when it was placed at this same index, so its captured
                        // position is still correct.
                        if (currentView != lastView) {

                            final int position = i;
                            currentView.setOnClickListener(new OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onItemClick(position);
                                    }
                                }
                            });

                            // The InLayout variants skip the per-call layout request. needLayout
                            // gathers these changes into a single requestLayout at the end.
                            removeViewInLayout(lastView);
                            ViewGroup.LayoutParams layoutParams = currentView.getLayoutParams();
                            // The default params (MATCH_PARENT width, WRAP_CONTENT height) are
                            // used when the view has no params or params of a type this layout
                            // rejects.
                            if (layoutParams == null || !checkLayoutParams(layoutParams)) {
                                layoutParams = generateDefaultLayoutParams();
                            }
                            addViewInLayout(currentView, i, layoutParams);

                            needLayout = true;
                        } else if (lastView.getVisibility() != VISIBLE) {
                            lastView.setVisibility(VISIBLE);
                        }
                    } else {
                        // A null lastView tells the adapter it must create a fresh view.
                        View currentView = adapter.getView3(null, i);
                        ViewGroup.LayoutParams layoutParams = currentView.getLayoutParams();
                        if (layoutParams == null || !checkLayoutParams(layoutParams)) {
                            layoutParams = generateDefaultLayoutParams();
                        }

                        final int position = i;
                        currentView.setOnClickListener(new OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(position);
                                }
                            }
                        });

                        // Appending with -1 places the view at index i, because views are added in
                        // position order starting at layoutCount.
                        addViewInLayout(currentView, -1, layoutParams);

                        needLayout = true;
                    }
                }
            } else {
                for (int i = 0; i < layoutCount; ++i) {
                    View lastView = getChildAt(i);
                    if (i < count) {
                        View currentView = adapter.getView3(lastView, i);

                        if (currentView != lastView) {

                            final int position = i;
                            currentView.setOnClickListener(new OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onItemClick(position);
                                    }
                                }
                            });

                            removeViewInLayout(lastView);
                            ViewGroup.LayoutParams layoutParams = currentView.getLayoutParams();
                            if (layoutParams == null || !checkLayoutParams(layoutParams)) {
                                layoutParams = generateDefaultLayoutParams();
                            }
                            addViewInLayout(currentView, i, layoutParams);
                            needLayout = true;
                        } else if (lastView.getVisibility() != VISIBLE) {
                            lastView.setVisibility(VISIBLE);
                        }
                    } else {
                        // Surplus children stay attached but hidden, so a later growth can hand
                        // them back to getView3.
                        if (lastView.getVisibility() != GONE) {
                            lastView.setVisibility(GONE);
                        }
                    }
                }
            }
            if (needLayout) {
                requestLayout();
            }
        }
    };
    /**
     * The listener is read when a click happens, so replacing it also affects items already
     * placed.
     */
    OnItemClickListener itemClickListener = null;


    public static interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The old adapter is unregistered so its notifications no longer reach this view. Notifying
     * the new adapter immediately fills the children. Passing null only detaches the observer and
     * leaves the existing children in place.
     */
    public void setAdapter(ListAdapter2 adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataObserver);
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.registerObserver(dataObserver);
            this.adapter.notifyDataChanged();
        }
    }

    public ListAdapter2 getAdapter() {
        return adapter;
    }

    @Override
    protected android.widget.LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Keeps the observers registered through setAdapter. notifyDataChanged calls onChanged on each
     * of them.
     */
    public static abstract class ListAdapter2 {
        private DataSetObservable observable = new DataSetObservable();

        public final void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public final void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public final void notifyDataChanged() {
            observable.notifyChanged();
        }

        /**
         * lastView is the child currently at position, or null. Returning that same instance means
         * the child is reused in place.
         */
        public abstract View getView3(View lastView, int position);
        public abstract int getCount4();
    }

}
