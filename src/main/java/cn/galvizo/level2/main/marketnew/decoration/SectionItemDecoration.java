/*
 * Decorates a RecyclerView whose adapter mixes section rows (one view type) with other rows after
 * a number of leading header rows. getItemOffsets reserves room for dividers and onDraw paints
 * them into it. onDrawOver binds a private view holder to the section that owns the top row and
 * draws it pinned at the top, pushed up by the next section row. The first getItemOffsets or
 * onDrawOver call installs a touch listener on the list. Gestures that begin inside the pinned
 * header are hit-tested against the click ids and reported with data positions. pinnedRect and
 * pinnedVisible, written while drawing, are what the touch path reads back.
 */
package cn.galvizo.level2.main.marketnew.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.level2.main.marketnew.callback.ItemChildClickListener;

/**
 * Item decoration for grouped market lists: rows whose view type is the section type are section
 * headers. It draws dividers between rows, pins the current section header on top of the list
 * (when sticky) and reports taps on the pinned header's children named by the click ids.
 * Positions passed to the listener are data positions: the adapter's own header rows
 * (headerCount) are skipped.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter view type that marks a section row; isSection compares against it and bindPinned
     * creates the pinned holder with it.
     */
    private final int sectionType;
    /**
     * Leading adapter rows that get no offsets or dividers, never count as sections, and are
     * subtracted from every reported position.
     */
    private int headerCount;
    private boolean sticky = true;
    private boolean showDivider = true;
    private boolean showTopDivider;
    private boolean drawShadow;
    private boolean headerClickEnabled = true;
    /**
     * Used directly as a pixel size, both in the offsets and in the drawn rectangles.
     */
    private int dividerHeight = 1;
    private int dividerMarginLeft;
    /**
     * Zero means no fill behind the pinned header, because onDrawOver only fills when it is
     * non-zero.
     */
    private int backgroundColor;
    /**
     * Tried in array order by hitChild; the first visible view that contains the point wins.
     */
    private int[] clickIds = new int[0];
    private ItemChildClickListener childClickListener;

    private final Paint dividerPaint = new Paint();
    private final Paint shadowPaint = new Paint();

    /**
     * List that already has this decoration's touch listener, so attach adds it only once per
     * list.
     */
    private RecyclerView attached;
    /**
     * Created once and rebound on every drawn frame; it is not handed to the list, so the recycler
     * never reuses it.
     */
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private final Rect pinnedRect = new Rect();
    /**
     * Reset at the start of each onDrawOver and set only after a header is actually drawn.
     */
    private boolean pinnedVisible;

    /**
     * The clickIds array is the builder's own array, not a copy.
     */
    private SectionItemDecoration(StickyHeaderBuilder builder) {
        this.sectionType = builder.sectionType;
        this.headerCount = builder.headerCount;
        this.sticky = builder.sticky;
        this.showDivider = builder.showDivider;
        this.showTopDivider = builder.showTopDivider;
        this.drawShadow = builder.drawShadow;
        this.headerClickEnabled = builder.headerClickEnabled;
        this.dividerHeight = builder.dividerHeight;
        this.dividerMarginLeft = builder.dividerMarginLeft;
        this.backgroundColor = builder.backgroundColor;
        this.clickIds = builder.clickIds;
        this.childClickListener = builder.childClickListener;
        dividerPaint.setColor(Color.parseColor("#1F888888"));
        shadowPaint.setColor(Color.parseColor("#33000000"));
    }

    /**
     * Number of rows the adapter holds ahead of the data (its header views).
     */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
        // Clearing the holder makes the next onDrawOver create a fresh one for the new layout.
        pinnedPosition = RecyclerView.NO_POSITION;
        pinnedHolder = null;
    }

    private boolean isSection(RecyclerView parent, int adapterPosition) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With headerCount 2, positions 0 and 1 are never sections, and NO_POSITION (-1) or a
        // position past the end returns false before getItemViewType is asked.
        if (adapter == null || adapterPosition < headerCount || adapterPosition >= adapter.getItemCount()) {
            return false;
        }
        return adapter.getItemViewType(adapterPosition) == sectionType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The decoration has no attach callback, so the first layout pass is where touch handling
        // is installed.
        attach(parent);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With dividerHeight 1 and showTopDivider on, a section row gets top 1 and bottom 1; a
        // plain row gets top 0 and bottom 1.
        int top = showTopDivider && isSection(parent, position) ? dividerHeight : 0;
        int bottom = showDivider ? dividerHeight : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With both dividers off the offsets are zero too, so there is nothing to paint.
        if (!showDivider && !showTopDivider) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position < headerCount) {
                continue;
            }
            if (showDivider) {
                int top = child.getBottom();
                // Fills the space getItemOffsets reserved below the row, inset by
                // dividerMarginLeft from the left padding.
                c.drawRect(left + dividerMarginLeft, top, right, top + dividerHeight, dividerPaint);
            }
            if (showTopDivider && isSection(parent, position)) {
                int bottom = child.getTop();
                // The top divider of a section row spans the full width, with no left margin.
                c.drawRect(left, bottom - dividerHeight, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        pinnedVisible = false;
        // Every early return leaves pinnedVisible false, so touches then reach the rows below.
        if (!sticky || parent.getChildCount() == 0 || parent.getAdapter() == null) {
            return;
        }
        // Child index 0 is taken as the top row of the list.
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The section that owns the top row is the nearest section row at or above it.
        int sectionPosition = findSectionPosition(parent, firstPosition);
        if (sectionPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The section header itself is fully on screen at the top: nothing to pin.
        if (sectionPosition == firstPosition && first.getTop() >= parent.getPaddingTop()) {
            return;
        }
        View header = bindPinned(parent, sectionPosition);
        if (header == null) {
            return;
        }
        // Height measured in bindPinned, not the height of any row on screen.
        int headerHeight = header.getMeasuredHeight();
        int offset = 0;
        // The next section header pushes the pinned one up.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isSection(parent, position)) {
                // Only the first section row after the top child is checked. Example: paddingTop
                // 0, headerHeight 40, next section top 25 gives offset -15, so the header spans
                // -15 to 25 and ends where that row starts.
                if (child.getTop() < headerHeight + parent.getPaddingTop()) {
                    offset = child.getTop() - headerHeight - parent.getPaddingTop();
                }
                break;
            }
        }
        int top = parent.getPaddingTop() + offset;
        // Stored in list coordinates; the touch listener and dispatch hit-test against this
        // rectangle.
        pinnedRect.set(parent.getPaddingLeft(), top, parent.getPaddingLeft() + header.getMeasuredWidth(), top + headerHeight);
        c.save();
        // The header was laid out at the origin, so the canvas is moved to draw it at pinnedRect.
        c.translate(pinnedRect.left, pinnedRect.top);
        if (backgroundColor != 0) {
            // The clip keeps drawColor inside the header's area; the restore below undoes both the
            // clip and the translate.
            c.clipRect(0, 0, header.getMeasuredWidth(), headerHeight);
            c.drawColor(backgroundColor);
        }
        header.draw(c);
        c.restore();
        if (drawShadow) {
            // A 2-pixel strip drawn just under the pinned header, outside the saved canvas state.
            c.drawRect(pinnedRect.left, pinnedRect.bottom, pinnedRect.right, pinnedRect.bottom + 2, shadowPaint);
        }
        pinnedVisible = true;
    }

    private int findSectionPosition(RecyclerView parent, int fromPosition) {
        // Scans upward and stops at headerCount; it returns NO_POSITION when no section row lies
        // above, for example when the data starts with plain rows.
        for (int p = fromPosition; p >= headerCount; p--) {
            if (isSection(parent, p)) {
                return p;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    private View bindPinned(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (pinnedHolder == null) {
            // One holder per decoration, created against the list as parent.
            pinnedHolder = adapter.createViewHolder(parent, sectionType);
        }
        adapter.onBindViewHolder(pinnedHolder, position);
        pinnedPosition = position;
        View header = pinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed positive layout height (e.g. 120) is measured exactly. MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) is measured unconstrained, so the header takes the height its content
        // needs.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The width matches the list's content width, so the pinned header lines up with the rows.
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    private void attach(RecyclerView parent) {
        // Repeated calls for the same list stop here; a different list gets its own listeners, and
        // the old list keeps its own.
        if (attached == parent) {
            return;
        }
        attached = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report the tap or the long
                // press.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return dispatch(e, false);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatch(e, true);
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Intercepting at the down makes the list send the rest of the gesture to
                // onTouchEvent below, so the detector sees the whole gesture.
                if (pinnedVisible && pinnedRect.contains((int) e.getX(), (int) e.getY())) {
                    // Touches on the pinned header never reach the row below it.
                    detector.onTouchEvent(e);
                    return true;
                }
                // A section row in the list is a real row: its children's taps reach the adapter's
                // child-click listeners, which would be told a second time from here.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
            }
        });
        // The list's own touch listeners, added before the first layout attached this one, would
        // also take a tap on the pinned header for the row under it: this one goes ahead of them.
        try {
            // Reads the list's private listener list by field name; if the field cannot be found
            // or read, the error is rethrown as IllegalStateException.
            java.lang.reflect.Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            java.util.List<Object> listeners = (java.util.List<Object>) field.get(parent);
            // The listener just added sits last; moving it to index 0 makes the list ask it first.
            listeners.add(0, listeners.remove(listeners.size() - 1));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean dispatch(MotionEvent e, boolean longClick) {
        // attached is null until the first attach, and without a listener there is nothing to
        // report.
        if (childClickListener == null || attached == null) {
            return false;
        }
        View row;
        int adapterPosition;
        float x;
        float y;
        if (pinnedVisible && pinnedRect.contains((int) e.getX(), (int) e.getY()) && pinnedHolder != null) {
            row = pinnedHolder.itemView;
            adapterPosition = pinnedPosition;
            // Converts to the header's own coordinates, because it was laid out at the origin and
            // drawn translated by pinnedRect's corner.
            x = e.getX() - pinnedRect.left;
            y = e.getY() - pinnedRect.top;
        } else {
            row = attached.findChildViewUnder(e.getX(), e.getY());
            if (row == null) {
                return false;
            }
            adapterPosition = attached.getChildAdapterPosition(row);
            // Outside the pinned header, only a section row on screen can be reported.
            if (!isSection(attached, adapterPosition)) {
                return false;
            }
            x = e.getX() - row.getLeft();
            y = e.getY() - row.getTop();
        }
        View target = hitChild(row, x, y);
        if (target == null) {
            // When no click id is hit, the whole row is reported with the row's own id, unless
            // header clicks are off.
            if (!headerClickEnabled) {
                return false;
            }
            target = row;
        }
        // Example: headerCount 2 and adapter position 7 give data position 5.
        int position = adapterPosition - headerCount;
        if (longClick) {
            childClickListener.onChildLongClick(target, target.getId(), position);
        } else {
            childClickListener.onChildClick(target, target.getId(), position);
        }
        return true;
    }

    private View hitChild(View row, float x, float y) {
        for (int id : clickIds) {
            View view = row.findViewById(id);
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Builds the view's bounds in row coordinates by adding the left and top of the view
            // and of each ancestor up to the row. Example: a view at (10,5) inside a container at
            // (100,0) yields a rectangle starting at (110,5).
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            View v = view;
            while (v != row && v != null) {
                rect.offset(v.getLeft(), v.getTop());
                // Stops climbing at a parent that is not a View, such as the view root of a
                // detached view.
                if (!(v.getParent() instanceof View)) {
                    break;
                }
                v = (View) v.getParent();
            }
            if (rect.contains((int) x, (int) y)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Builds a {@link SectionItemDecoration}; sectionType is the adapter view type of section header rows.
     */
    public static class StickyHeaderBuilder {
        /**
         * The defaults here match the decoration's own field defaults.
         */
        private final int sectionType;
        private int headerCount;
        private boolean sticky = true;
        private boolean showDivider = true;
        private boolean showTopDivider;
        private boolean drawShadow;
        private boolean headerClickEnabled = true;
        private int dividerHeight = 1;
        private int dividerMarginLeft;
        private int backgroundColor;
        private int[] clickIds = new int[0];
        private ItemChildClickListener childClickListener;

        public StickyHeaderBuilder(int sectionType) {
            this.sectionType = sectionType;
        }

        public StickyHeaderBuilder setHeaderCount(int headerCount) {
            this.headerCount = headerCount;
            return this;
        }

        /**
         * One of several aliases that write the same builder field, like the other one-line
         * forwarding methods below.
         */
        public StickyHeaderBuilder headerCount(int headerCount) {
            return setHeaderCount(headerCount);
        }

        public StickyHeaderBuilder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public StickyHeaderBuilder setStickyEnabled(boolean sticky) {
            return setSticky(sticky);
        }

        public StickyHeaderBuilder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }

        public StickyHeaderBuilder drawDivider(boolean showDivider) {
            return setShowDivider(showDivider);
        }

        public StickyHeaderBuilder showTopDivider(boolean showTopDivider) {
            this.showTopDivider = showTopDivider;
            return this;
        }

        public StickyHeaderBuilder drawShadow(boolean drawShadow) {
            this.drawShadow = drawShadow;
            return this;
        }

        /**
         * Whether a tap on a section header outside the click ids is reported (with the header row as view).
         */
        public StickyHeaderBuilder listenDividerClick(boolean enabled) {
            this.headerClickEnabled = enabled;
            return this;
        }

        public StickyHeaderBuilder setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public StickyHeaderBuilder setDividerMarginLeft(int dividerMarginLeft) {
            this.dividerMarginLeft = dividerMarginLeft;
            return this;
        }

        public StickyHeaderBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public StickyHeaderBuilder setClickIds(int... ids) {
            // A null array becomes empty, so hitChild always has an array to loop over; a non-null
            // one is kept as passed.
            this.clickIds = ids == null ? new int[0] : ids;
            return this;
        }

        public StickyHeaderBuilder clickIds(int... ids) {
            return setClickIds(ids);
        }

        public StickyHeaderBuilder setClickableIds(int... ids) {
            return setClickIds(ids);
        }

        public StickyHeaderBuilder setOnChildClickListener(ItemChildClickListener listener) {
            this.childClickListener = listener;
            return this;
        }

        public StickyHeaderBuilder setChildClickListener(ItemChildClickListener listener) {
            return setOnChildClickListener(listener);
        }

        public StickyHeaderBuilder setOnItemChildClickListener(ItemChildClickListener listener) {
            return setOnChildClickListener(listener);
        }

        public StickyHeaderBuilder clickListener(ItemChildClickListener listener) {
            return setOnChildClickListener(listener);
        }

        /**
         * The builder's values are copied at this point, so later setter calls do not affect an
         * already built decoration; only the contents of the shared clickIds array are still
         * shared.
         */
        public SectionItemDecoration build() {
            return new SectionItemDecoration(this);
        }
    }
}
