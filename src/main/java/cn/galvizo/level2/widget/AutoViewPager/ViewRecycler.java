/*
 * Keeps detached page views in per-type SparseArrays keyed by the position they last showed, so
 * they can be handed back for reuse. setViewTypeCount must run before anything else, because it
 * allocates the arrays that storeScrapView, getScrapView and moveActiveToScrap index. Lookup
 * prefers a view stored under the same position and otherwise takes the one under the highest key.
 * moveActiveToScrap moves tracked active views into scrap, then trims each type's scrap to the
 * length of the active array.
 */
package cn.galvizo.level2.widget.AutoViewPager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {

    private int viewTypeCount;
    /**
     * One SparseArray per view type, indexed by viewType; each maps a position to the view last
     * stored there.
     */
    private SparseArray<View>[] scrapViewsByType;
    /**
     * Same object as scrapViewsByType[0], used when there is only one view type.
     */
    private SparseArray<View> singleTypeScrapViews;

    /**
     * Parallel to activeViewTypes: slot i of that array holds the type of activeViews[i], and -1
     * marks a cleared slot.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    private void trimScrapViews() {
        SparseArray<View>[] scrapViews = scrapViewsByType;
        int typeCount = viewTypeCount;
        //trim extra scrap views
        int keepCount = activeViews.length;
        for (int i = 0; i < typeCount; ++i) {
            SparseArray<View> scrap = scrapViews[i];
            final int scrapCount = scrap.size();
            // j walks down from the last index while k counts removals, so the scrapCount -
            // keepCount entries with the highest keys go; with 5 scraps and keepCount 2, indexes
            // 4, 3 and 2 are removed. If keepCount is at least scrapCount nothing is removed.
            for (int j = scrapCount - 1, k = 0; k < scrapCount - keepCount; --j, ++k) {
                int key = scrap.keyAt(j);
                scrap.remove(key);
            }
        }
    }

    /**
     * try to get a view with same viewType some time before
     */
    static View retrieveFromScrap(SparseArray<View> whichScrap, int position) {
        int size = whichScrap.size();
        if (size > 0) {
            // See if we still have a view for this position or ID.
            for (int i = 0; i < size; ++i) {
                int fromPosition = whichScrap.keyAt(i);
                View view = whichScrap.get(fromPosition);

                // An exact position match returns the view that page showed before.
                if (fromPosition == position) {
                    whichScrap.remove(fromPosition);
                    return view;
                }
            }

            // Get the most recent scrap.
            int index = size - 1;
            // SparseArray keeps keys sorted ascending, so the last index holds the view stored
            // under the highest position.
            View view = whichScrap.valueAt(index);
            whichScrap.remove(whichScrap.keyAt(index));

            return view;
        }

        return null;
    }

    void storeScrapView(View scrap, int position, int viewType) {
        // With one type the viewType argument is ignored; a view stored at an occupied position
        // replaces the earlier one.
        if (viewTypeCount == 1) {
            singleTypeScrapViews.put(position, scrap);
        } else {
            // viewType is not range-checked here; a value outside 0 to viewTypeCount - 1 throws
            // ArrayIndexOutOfBoundsException.
            scrapViewsByType[viewType].put(position, scrap);
        }

        // setAccessibilityDelegate exists only from API 14, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * 获取可重用的View
     *
     * @param position 该view被安排的那个位置
     * @param viewType 在getViewTypeCount()范围内的值
     * @return 返回一个可重用的View，没有时返回null
     */
    View getScrapView(int position, int viewType) {

        // Unlike storeScrapView, an out-of-range viewType with several types yields null instead
        // of throwing.
        if (viewTypeCount == 1) {
            // 每个Item的viewType相同
            return retrieveFromScrap(singleTypeScrapViews, position);

        } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
            // 每个Item的有不同的viewType
            return retrieveFromScrap(scrapViewsByType[viewType], position);
        }
        return null;
    }

    /**
     * 将上次的active view存入recycler中
     */
    void moveActiveToScrap() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final int count = activeViews.length;

        final boolean multipleScraps = (viewTypeCount > 1);
        SparseArray<View> scrap = singleTypeScrapViews;
        for (int i = count - 1; i >= 0; --i) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];
                // Slots are cleared before the type check, so a view with an invalid type still
                // leaves the active set without being kept.
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (!isValidViewType(whichScrap)) {
                    continue;
                }

                // With one type the loop keeps writing to singleTypeScrapViews; otherwise it picks
                // the array for each view's type.
                if (multipleScraps) {
                    scrap = scrapViewsByType[whichScrap];
                }
                // The active index i becomes the position key used by later lookups.
                scrap.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimScrapViews();
    }

    /**
     * 设置ViewType的数量
     *
     * @param count ViewType的数量
     */
    public void setViewTypeCount(int count) {
        // At least one type is required because scrapViews[0] becomes the single-type array.
        if (count < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[count];
        for (int i = 0; i < count; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        viewTypeCount = count;
        singleTypeScrapViews = scrapViews[0];
        scrapViewsByType = scrapViews;
    }

    /**
     * 注意！也可以在 subclass 进行扩展判断
     *
     * @param viewType 通过getViewTypeCount 返回的值
     * @return 是否是一个可以重用的view的viewType值
     */
    protected boolean isValidViewType(int viewType) {
        // Negative types, including the -1 marker, are not recycled.
        return viewType >= 0;
    }
}
