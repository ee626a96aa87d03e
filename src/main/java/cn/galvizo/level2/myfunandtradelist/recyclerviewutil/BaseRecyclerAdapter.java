/*
 * Abstract RecyclerView adapter that puts an optional header, the data rows, an empty view, a
 * footer and a load-more row into one position space. getItemViewType maps each adapter position
 * to a type constant, treating the header as an offset of headerCount(), and the click listeners
 * subtract the same offset so callers get data indices. Subclasses build holders in
 * createItemViewHolder and supply the row count. On attach, non-data rows are widened to a full
 * grid or staggered row, while data rows run the configured animators.
 */
package cn.galvizo.level2.myfunandtradelist.recyclerviewutil;

import android.animation.Animator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "unused"})
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View-type codes from getItemViewType; the span lookup and onViewAttachedToWindow widen
    // header, footer, empty and load-more rows, so a subclass type equal to one of those would be
    // widened too.
    protected static final int HEADER_VIEW = 0x1111;
    protected static final int DEF_VIEW = 0x2222;
    protected static final int FOOTER_VIEW = 0x3333;
    protected static final int EMPTY_VIEW = 0x4444;
    protected static final int LOAD_MORE_VIEW = 0x5555;
    /*Animation start*/
    private int lastAnimatedPosition = -1;
    protected int defaultPosition = -1;
    private int footerCount = -1;
    // Duration in milliseconds that startAnimator gives every item animator.
    private int animationDuration = 300;
    private boolean animationEnabled;
    // When true, only rows past the last animated layout position animate, so scrolling back does
    // not replay them.
    private boolean animationFirstOnly;
    private Interpolator interpolator = new LinearInterpolator();
    /*Animation end*/
    private boolean loadingMore;
    // Chooses whether the row right after the data is load-more or the footer, and also gates
    // loadMore.
    private boolean loadMoreEnabled;
    protected LoadType loadType;
    protected int spanSize = 0;

    protected Context context;
    protected int layoutResId;
    protected LayoutInflater inflater;
    // Never null after construction, so data.size() needs no null check.
    protected List<T> data;
    protected View emptyView;
    protected View footerView;
    private boolean showEmptyView;
    protected View loadMoreView;
    private boolean emptyHeaderShown;
    private boolean emptyFooterShown;
    protected View emptyLayout;
    protected LinearLayout headerLayout;
    protected ItemTouchHelper itemTouchHelper;
    protected Drawable placeholderDrawable;

    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    // With one provider every row uses it; with two or more, even positions use the first and odd
    // the second, and later entries are not read.
    private AnimatorProvider[] animations;

    // When nonzero, getItemView forces each inflated row root to this height in pixels.
    private int itemHeight;
    private int loadingTextColor = Color.LTGRAY;
    // When true, data rows take their type from getBasicItemType instead of DEF_VIEW.
    private boolean multiItemEnabled;

    public BaseRecyclerAdapter(Context context, List<T> data, @LayoutRes int layoutResId) {
        this.context = context;
        this.data = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
        animationEnabled = false;
        animationFirstOnly = false;
        loadingMore = false;
        loadMoreEnabled = false;
        loadingTextColor = Color.LTGRAY;
        multiItemEnabled = false;
        //
        inflater = LayoutInflater.from(context);
        //
        animations = new AnimatorProvider[]{
                new ScaleAnimatorProvider()
        };
        //
        loadType = LoadType.CUSTOM;
    }

    // Picks the provider by position parity, starts its animators, then records the layout
    // position, which starts at -1 so position 0 qualifies. With animationFirstOnly, after row 5
    // animated a row at 3 is skipped, while a row at 6 animates and raises the mark to 6.
    private void runAnimation(RecyclerView.ViewHolder holder, int position) {
        if (!animationEnabled) return;

        if (!animationFirstOnly || holder.getLayoutPosition() > lastAnimatedPosition) {
            Animator[] anims;
            if (animations.length == 1) {
                anims = animations[0].createAnimators(holder.itemView);
                for (Animator anim : anims) {
                    startAnimator(anim);
                }
            } else {
                if (position % 2 == 0) {
                    anims = animations[0].createAnimators(holder.itemView);
                    for (Animator animator : anims) {
                        startAnimator(animator);
                    }
                } else {
                    anims = animations[1].createAnimators(holder.itemView);
                    for (Animator animator : anims) {
                        startAnimator(animator);
                    }
                }
            }
            // Recorded even when animationFirstOnly is false, so turning it on later only animates
            // rows past the furthest one seen.
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    // Builds the data-row holder; onCreateDefViewHolder passes layoutResId in the viewType slot,
    // not a real view type.
    protected abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    // An empty list never triggers loading, nor does a missing listener or disabled load-more.
    private boolean canLoadMore() {
        return loadMoreEnabled && onLoadMoreListener != null && data.size() > 0;
    }

    // loadingMore is set before the listener runs, so another loadMore during that load, even one
    // from inside onLoadMore, does not call it again.
    public void loadMore() {
        if (canLoadMore() && !loadingMore) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    // Each call builds a new FooterView, replaces loadMoreView with it and wraps it in a plain
    // BaseViewHolder.
    public BaseViewHolder createLoadView(LoadType type) {
        loadMoreView = new FooterView(context);
        if (loadMoreView instanceof FooterView) {
            ((FooterView) loadMoreView).setLoadView(type);
        }
        return new BaseViewHolder(loadMoreView);
    }

    // The header LinearLayout counts as one row however many views it holds; this is the offset
    // between adapter and data positions.
    public int headerCount() {
        return headerLayout == null ? 0 : 1;
    }

    // Inflates with attachToRoot false, so the root gets layout params from parent without being
    // added; RecyclerView attaches it later. Those params take the itemHeight override, e.g. 200
    // makes each row 200 px tall.
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutResId, parent, false);
        View view = binding.getRoot();
        if (itemHeight != 0) {
            view.getLayoutParams().height = itemHeight;
        }
        return view;
    }


    // Resolves the header at 0, then the empty-state layout for positions 0 to 2, else the row
    // after the data, else data rows; positions no branch claims get RecyclerView's default type
    // 0.
    @Override
    public int getItemViewType(int position) {
        if (headerLayout != null && position == 0) {
            return HEADER_VIEW;
        }
        int headerSize = headerCount();
        // Empty state needs no data, an empty view and showEmptyView; with no data, positions
        // above 2 go to the else branch and come out as data types.
        if (data.size() == 0 && emptyView != null && showEmptyView && position <= 2) {
            // With either flag, position 1 is the footer when there is no header, the empty view
            // under a header, or type 0 with neither header nor footer.
            if ((emptyHeaderShown || emptyFooterShown) && position == 1) {
                if (headerLayout == null && footerView != null) {
                    return FOOTER_VIEW;
                }
                if (headerLayout != null && emptyView != null) {
                    return EMPTY_VIEW;
                }
            } else {
                // Otherwise 0 is the empty view, 1 is the empty view under a header or else the
                // footer, and 2 is the footer only when both header and footer exist, else type 0.
                if (position == 0) {
                    return headerLayout == null ? EMPTY_VIEW : HEADER_VIEW;
                }
                if (position == 2 && headerLayout != null && footerView != null) {
                    return FOOTER_VIEW;
                }
                if (position == 1) {
                    return (headerLayout != null) ? EMPTY_VIEW : FOOTER_VIEW;
                }
            }
        } else {
            // With a header and 10 items, data fills positions 1 to 10 and position 11 is
            // load-more when enabled, else the footer.
            if (position == data.size() + headerSize) {
                if (loadMoreEnabled) {
                    return LOAD_MORE_VIEW;
                } else {
                    return FOOTER_VIEW;
                }
            } else if (position - headerSize >= 0) {
                if (multiItemEnabled) {
                    return getBasicItemType(position - headerSize);
                } else {
                    return DEF_VIEW;
                }
            }
        }
        return super.getItemViewType(position - headerSize);
    }

    // Returns RecyclerView's type 0 unless overridden with data-index-based types for
    // multiItemEnabled.
    protected int getBasicItemType(int position) {
        return super.getItemViewType(position);
    }

    // Listeners are checked once here, so one set later is not wired to holders already passed
    // through. The index is computed at click time from the current layout position, so it follows
    // inserts; with no position, getLayoutPosition gives -1 and the index goes negative.
    protected void setOnItemClickListeners(final BaseViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition() - headerCount();
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition() - headerCount();
                    return onItemLongClickListener.onItemLongClick(v, position);
                }
            });
        }
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup group, int i) {
        return createItemViewHolder(group, layoutResId);
    }

    /*Animation start*/
    protected void startAnimator(Animator anim) {
        // setDuration returns the Animator, which lets start be chained.
        anim.setInterpolator(interpolator);
        anim.setDuration(animationDuration).start();
    }

    /*Animation end*/
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == EMPTY_VIEW
                            || type == HEADER_VIEW
                            || type == FOOTER_VIEW
                            || type == LOAD_MORE_VIEW) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    // Runs each time a holder comes on screen, so data rows re-animate on every reattach unless
    // animationFirstOnly is set.
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW
                || type == HEADER_VIEW
                || type == FOOTER_VIEW
                || type == LOAD_MORE_VIEW) {
            setFullSpan(holder);
        } else {
            runAnimation(holder, holder.getLayoutPosition());
        }
    }

    /**
     * 瀑布流布局中让头部、脚部等占满整行
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Other layout params, such as a grid layout's, are left unchanged.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }
}
