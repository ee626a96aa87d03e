/*
 * Lets the user long-press an item in a grouped grid and drag it to a new slot, within its group
 * or into another group, while neighbouring items slide aside in short chained animations. After
 * every layout, onLayout rebuilds a doubly linked list of Cell records that hold screen
 * coordinates, with a view-less cell closing each group. Drag events from CDragController hit-test
 * that list and post delayed handler messages, which queue NodeAnimTask objects. The animation
 * listener hands each task from cell to cell. When the last chain ends, it relinks the dragged
 * cell, reports the move through the adapter's onMove and renumbers every cell.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

/**
 * Acts as its own drag listener: startDragChild registers this view with the CDragController it
 * obtains, so drag events for that view reach onDrag.
 */
public class CInfoMenuGridView extends CGroupGridView implements
        CDragController.COnDragDropListener {
    private static final String LOG_TAG = "CAnimatedGridView";

    /**
     * Static, so every instance of this view shares one monitor. It guards the cell list while
     * isAnimating scans it and while onAnimationEnd relinks the dragged cell.
     */
    private static final Object sLock = new Object();

    /**
     * Only cells whose currGroup equals this value are shifted vertically by the cross-group
     * moves. onLayout reads the divider position from the viewType 1 child of this group.
     */
    private static final int GROUP_ID_TEMP = 1;

    /**
     * Message codes for mHandler. onDrag removes all three before posting a new one, so only the
     * latest hover target has a pending message.
     */
    private static final int MSG_MOVE_TO = 1;
    private static final int MSG_MOVE_UP = 2;
    private static final int MSG_MOVE_DOWN = 3;

    private boolean mDragDropEnable = true;

    /**
     * Collects the NodeAnimTask objects of one batch; it is posted to mHandler and empties itself
     * after running them.
     */
    private NodeAnimTaskRunner mNodeAnimTaskRunner = new NodeAnimTaskRunner();
    /**
     * Set by the first onDrag start branch and cleared when the drag ends; onAnimationEnd checks
     * it to decide whether to run the end-of-drag cleanup itself.
     */
    private boolean mIsDragging = false;
    private int mHeightSpecDelta = 0;
    /**
     * First cell that has a view, and head of the list built in onLayout; every lookup walks
     * forward from here.
     */
    private Cell mCellHeader = null;
    /**
     * Cell of the view being dragged; its currGroup and currPosition follow the provisional slot
     * while the drag lasts.
     */
    private Cell mDraggingCell = null;
    /**
     * Cell the drag currently aims at; onAnimationEnd relinks the dragged cell beside it and
     * passes its group and position to the adapter.
     */
    private Cell mTargetCell = null;
    /**
     * True while a batch of node animations is pending or running. onDrag ignores pointer moves
     * while it is set, and ending a drag while it is set leaves the cleanup to onAnimationEnd.
     */
    private boolean mWaitForEndOfAnimation = false;
    /**
     * Group and position last hovered, stored by onDrag and compared in MSG_MOVE_TO so a delayed
     * move only runs if the pointer still rests there.
     */
    private int mLastPointGroup = -1;
    private int mLastPointPosition = -1;
    /**
     * Follow-up work for a cross-group move. It runs from onAnimationEnd once the current
     * animations finish, or at once when no vertical shift is needed.
     */
    private Runnable mAfterAnimationTask = null;
    CDragController mDragController = null;

    OnItemLongClickListener mUserItemLongClickListener = null;
    /**
     * Screen coordinates of the last scheduled target cell, reset to zero by the end-of-drag
     * cleanup.
     */
    private int mFinishX = 0;
    private int mFinishY = 0;

    /**
     * Y offset that splits the two background fills in dispatchDraw; set in onLayout and nudged by
     * the cross-group moves as the divider cell shifts.
     */
    private float mDividerPositionY = 0;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CInfoMenuGridView(Context context) {
        super(context);
        init();
    }

    public CInfoMenuGridView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    public CInfoMenuGridView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init();
    }

    /**
     * The grid's own long-click hook is always the internal listener. That listener forwards to
     * the user listener and starts a drag when the user listener does not consume the press.
     */
    private void init() {
        super.setOnItemLongClickListener(mInternalLongClickListener);
    }

    /**
     * Stores the user's listener instead of replacing the internal one, so drag on long press
     * keeps working; returns this for chaining.
     */
    @Override
    public CInfoMenuGridView setOnItemLongClickListener(
            CGroupGridView.OnItemLongClickListener listener) {
        mUserItemLongClickListener = listener;
        return this;
    }

    /**
     * After the base class refreshes its children, each child is enabled only if the adapter does
     * not mark its group and position as fixed. The cast needs the adapter to be a
     * CInfoMenuGridAdapter, the type the setAdapter overload below takes. Clearing
     * mWaitForEndOfAnimation lets onDrag handle pointer moves again after a refresh.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mWaitForEndOfAnimation)
            mWaitForEndOfAnimation = false;

        // 查找不可拖动的cell
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (((CInfoMenuGridAdapter) this.getAdapter()).isFixed(lp.group,
                    lp.position)) {
                view.setEnabled(false);
            } else {
                view.setEnabled(true);
            }
        }
    }

    /**
     * Overload narrowed to CInfoMenuGridAdapter, the type the casts throughout this class expect.
     */
    public void setAdapter(CInfoMenuGridAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Grows or shrinks the height the base class measured by mHeightSpecDelta pixels, keeping the
     * measured width.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int heightSize = this.getMeasuredHeight() + mHeightSpecDelta;
        this.setMeasuredDimension(this.getMeasuredWidth(), heightSize);
    }

    /**
     * Rebuilds the Cell list from the children after each layout, in child order. When the group
     * index changes, an empty cell is inserted after the previous group's last cell, and one more
     * empty cell closes the list, so each group ends in a view-less slot that drags can target.
     * Cells take their positions from getLocationOnScreen, so every hit test works in raw screen
     * coordinates.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int childCount = this.getChildCount();
        // With no children, the previous list and mCellHeader are left untouched.
        if (childCount > 0) {
            mCellHeader = null;

            int lastGroup = 0;
            Cell empty = null;
            Cell curr = null;
            LayoutParams lp = null;
            View view = null;
            int columnNumber = this.getColumnNumber();
            int horizontalGap = this.getHorizontalGap();
            int verticalGap = this.getVerticalGap();
            int cellWidth = getCellMeasureWidthSpec();
            int cellHeight = getCellMeasureHeightSpec();

            final CInfoMenuGridAdapter adapter = (CInfoMenuGridAdapter) this
                    .getAdapter();

            for (int i = 0; i < childCount; i++) {
                view = this.getChildAt(i);
                lp = (LayoutParams) view.getLayoutParams();
                // The divider Y comes from getTop, which is relative to this view and so matches
                // the canvas dispatchDraw paints on.
                if (lp.viewType == 1 && lp.group == GROUP_ID_TEMP) {
                    mDividerPositionY = view.getTop();
                }
                // lastGroup starts at 0, so the first empty cell appears when a child of a
                // different group is reached.
                if (lp.group != lastGroup) {
                    empty = Cell.generateEmptyCell(curr, columnNumber,
                            horizontalGap, verticalGap, cellWidth, cellHeight);
                    if (null != curr) {
                        curr.next = empty;
                    }
                    empty.prev = curr;
                    curr = empty;
                    lastGroup = lp.group;
                }

                Cell cell = new Cell(view);
                // Cached so the long-click listener can refuse to start a drag on a fixed cell.
                cell.isFixed = adapter.isFixed(lp.group, lp.position);

                if (null != curr) {
                    curr.next = cell;
                }
                cell.prev = curr;
                // Only the first cell with a view becomes the list head.
                if (null == mCellHeader) {
                    mCellHeader = cell;
                }
                curr = cell;
            }

            empty = Cell.generateEmptyCell(curr, columnNumber, horizontalGap,
                    verticalGap, cellWidth, cellHeight);
            if (null != curr) {
                curr.next = empty;
            }
            empty.prev = curr;
        }
    }

    /**
     * Paints two background bands split at mDividerPositionY, one above and one below, before the
     * children draw, so the children appear on top.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int color1 = 0xFF363636;
        mPaint.setColor(color1);
        Rect rect2 = new Rect(0, 0, getMeasuredWidth(), (int) mDividerPositionY);
        canvas.drawRect(rect2, mPaint);

        int color2 = 0xFF1F1F1F;
        mPaint.setColor(color2);
        Rect rect = new Rect(0, (int) mDividerPositionY, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRect(rect, mPaint);

        super.dispatchDraw(canvas);
    }

    /**
     * Picks the neighbour in the chosen direction: true follows next, false follows prev. Either
     * may be null at an end of the list.
     */
    private Cell findNextCell(boolean next, Cell curr) {
        return next ? curr.next : curr.prev;
    }

    /**
     * Reacts to drag events by action code. Action 1 snapshots the dragged cell and the pointer.
     * Action 3 updates the pointer, picks a hover target and schedules a delayed move message.
     * Action 5 cancels pending moves and resets the drag state unless animations are still
     * pending. Other actions are ignored.
     */
    @Override
    public void onDrag(View view, CDragController.CDragEvent event) {
        int action = event.getAction();

        switch (action) {
            case 1: {
                // Only the first start event is taken; later ones are ignored until the drag ends.
                if (!mIsDragging) {
                    mIsDragging = true;

                    // Found by view identity, so the dragged view must be in the list built by the
                    // last layout.
                    mDraggingCell = pointToCell(view);
                    mDraggingCell.currGroup = mDraggingCell.group;
                    mDraggingCell.currPosition = mDraggingCell.position;
                    mDraggingCell.currCellX = mDraggingCell.x;
                    mDraggingCell.currCellY = mDraggingCell.y;

                    mDraggingCell.currEventX = (int) event.getRawX();
                    mDraggingCell.currEventY = (int) event.getRawY();
                    mLastPointGroup = mDraggingCell.currGroup;
                    mLastPointPosition = mDraggingCell.currPosition;
                }
                break;
            }

            case 3: {
                if (!mIsDragging) {
                    break;
                }

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                // The pointer is stored even when no new target is chosen, because the delayed
                // handlers later hit-test currEventX and currEventY.
                mDraggingCell.currEventX = x;
                mDraggingCell.currEventY = y;

                // No target is chosen while cells are animating or a batch is pending, so the list
                // is not re-targeted halfway through a move.
                if (isAnimating() || mWaitForEndOfAnimation) {
                    break;
                }
                Cell cell = null;
                cell = pointToCell(x, y);

                // Hovering over the dragged cell itself changes nothing.
                if (cell == mDraggingCell) {
                    break;
                }

                // Over a gap or an empty slot, the target becomes the trailing empty cell of the
                // group under the pointer. In the dragged cell's own group, it then steps back to
                // the preceding cell unless that cell's currGroup equals GROUP_HOLDER, so hovering
                // past the end of the own group aims at the last real cell.
                if (cell == null || cell.isEmptyCell()) {
                    int[] group_pos = pointToGroupAndPosition(x, y);
                    if (group_pos[0] != mDraggingCell.currGroup) {
                        // 上一组或下一组，尾部附近
                        if (null == cell) {
                            cell = findEmptyCell(group_pos[0]);
                        }
                    } else {
                        // 当前组，尾部附近
                        if (null == cell) {
                            cell = findEmptyCell(group_pos[0]);
                        }
                        if (cell.prev.currGroup != Cell.GROUP_HOLDER) {
                            cell = cell.prev;
                        }
                    }
                }

                // No move is possible when the group under the pointer has no empty cell in the
                // list.
                if (cell == null) {
                    break;
                }

                mLastPointGroup = cell.currGroup;
                mLastPointPosition = cell.currPosition;

                // Repeated events over the same target would otherwise restart the 200 ms wait
                // each time, so they are dropped here.
                if (mTargetCell != null && mTargetCell == cell) {
                    // 避免重复发送移动消息（同一位置超过一个drag事件）
                    break;
                }
                mTargetCell = cell;

                // Removing every pending move first means only the most recent hover target gets a
                // message.
                if (mHandler.hasMessages(MSG_MOVE_TO)) {
                    mHandler.removeMessages(MSG_MOVE_TO);
                }

                if (mHandler.hasMessages(MSG_MOVE_UP)) {
                    mHandler.removeMessages(MSG_MOVE_UP);
                }

                if (mHandler.hasMessages(MSG_MOVE_DOWN)) {
                    mHandler.removeMessages(MSG_MOVE_DOWN);
                }

                // The message follows the group comparison. The same group sends MSG_MOVE_TO with
                // the target cell in obj, a lower group index sends MSG_MOVE_UP, and a higher one
                // sends MSG_MOVE_DOWN. Fixed targets get no message. The 200 ms delay makes the
                // pointer rest before any cell moves.
                if (mDraggingCell.currGroup == cell.currGroup) {
                    // 同一组移动
                    if (!((CInfoMenuGridAdapter) this.getAdapter()).isFixed(
                            cell.currGroup, cell.currPosition)) {
                        // 移动到的位置，不为固定位置
                        Message msg = mHandler.obtainMessage(MSG_MOVE_TO);
                        msg.arg1 = cell.currGroup;
                        msg.arg2 = cell.currPosition;
                        msg.obj = cell;
                        mHandler.sendMessageDelayed(msg, 200);

                        if (null != cell) {
                            mFinishX = cell.x;
                            mFinishY = cell.y;
                        }
                    }
                } else if (mDraggingCell.currGroup > cell.currGroup) {
                    // 向上一组移动
                    if (!((CInfoMenuGridAdapter) this.getAdapter()).isFixed(
                            cell.currGroup, cell.currPosition)) {
                        // 移动到的位置，不为固定位置
                        final Message msg = mHandler.obtainMessage(MSG_MOVE_UP);
                        msg.arg1 = cell.currGroup;
                        msg.arg2 = cell.currPosition;
                        mHandler.sendMessageDelayed(msg, 200);

                        if (null != cell) {
                            mFinishX = cell.x;
                            mFinishY = cell.y;
                        }
                    }
                } else {
                    // 向下一组移动
                    if (!((CInfoMenuGridAdapter) this.getAdapter()).isFixed(
                            cell.currGroup, cell.currPosition)) {
                        // 移动到的位置，不为固定位置
                        final Message msg = mHandler
                                .obtainMessage(MSG_MOVE_DOWN);
                        msg.arg1 = cell.currGroup;
                        msg.arg2 = cell.currPosition;
                        mHandler.sendMessageDelayed(msg, 200);

                        if (null != cell) {
                            mFinishX = cell.x;
                            mFinishY = cell.y;
                        }
                    }
                }

                break;
            }

            // Ending the drag drops any unsent move. If a batch is still pending, the reset is
            // skipped here; onAnimationEnd performs it because mIsDragging is now false.
            case 5:
                if (!mIsDragging)
                    break;

                if (mHandler.hasMessages(MSG_MOVE_TO)) {
                    mHandler.removeMessages(MSG_MOVE_TO);
                }

                if (mHandler.hasMessages(MSG_MOVE_UP)) {
                    mHandler.removeMessages(MSG_MOVE_UP);
                }

                if (mHandler.hasMessages(MSG_MOVE_DOWN)) {
                    mHandler.removeMessages(MSG_MOVE_DOWN);
                }

                mIsDragging = false;

                if (!mWaitForEndOfAnimation) {
                    finishAnimation();
                    mTargetCell = null;
                    mLastPointGroup = -1;
                    mLastPointPosition = -1;
                    mFinishX = 0;
                    mFinishY = 0;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks the base class to refresh the children, then clears each child's animation, dropping
     * the fill-after offsets left by finished node animations.
     */
    private void finishAnimation() {
        notifyDataSetChanged();
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.getChildAt(i).clearAnimation();
        }
    }

    /**
     * True when any cell in the list carries the animating mark. Only chained move tasks set that
     * mark, so OPT_NONE shifts never count here. The scan holds sLock so it does not interleave
     * with relinking in onAnimationEnd.
     */
    private boolean isAnimating() {
        // 查找动画标记
        boolean animating = false;
        synchronized (sLock) {
            if (null != mCellHeader) {
                Cell curr = mCellHeader;
                while (curr != null) {
                    if (curr.animating) {
                        animating = true;
                        break;
                    }
                    curr = curr.next;
                }
            }
        }
        return animating;
    }

    /**
     * Returns the first view-less cell whose currGroup matches, or null. onLayout places one such
     * cell at the end of each group.
     */
    private Cell findEmptyCell(int group) {
        Cell curr = mCellHeader;
        while (curr != null) {
            if (curr.currGroup == group && null == curr.view) {
                return curr;
            }
            curr = curr.next;
        }
        return null;
    }

    /**
     * Hit-tests each cell's rectangle enlarged by half-gap margins, so points in the gaps still
     * land on a neighbour, and returns the first cell with a view that contains the point. Empty
     * cells never match. Example: a cell at x 100, width 90, horizontal gap 10 accepts eventX from
     * 95 to 195.
     */
    private Cell pointToCell(int eventX, int eventY) {
        Cell curr = mCellHeader;
        int vgap_half = this.getVerticalGap() / 2;
        int hgap_half = this.getHorizontalGap() / 2;
        while (curr != null) {
            if (eventX >= curr.x - hgap_half && eventY >= curr.y - hgap_half
                    && eventX <= curr.x + curr.width + hgap_half
                    && eventY <= curr.y + curr.height + vgap_half) {
                if (null != curr.view) {
                    return curr;
                }
            }
            curr = curr.next;
        }
        return null;
    }

    /**
     * Identity lookup of the cell that wraps a view; null if the view is not in the list.
     */
    private Cell pointToCell(View view) {
        Cell curr = mCellHeader;
        while (curr != null) {
            if (curr.view == view) {
                return curr;
            }
            curr = curr.next;
        }
        return null;
    }

    /**
     * Returns {group, position}, both -1 when unknown. Walking in list order, each cell whose
     * position is GROUP_HOLDER and lies at or above the point sets the group, and the walk stops
     * at the first such cell below the point. A cell with a view whose exact rectangle, without
     * gap margins, holds the point sets the position and ends the walk, so a point in a gap yields
     * a group with position -1.
     */
    private int[] pointToGroupAndPosition(int eventX, int eventY) {
        int[] ret = new int[] { -1, -1 };
        Cell curr = mCellHeader;
        while (curr != null) {
            if (curr.position == Cell.GROUP_HOLDER) {
                if (eventY >= curr.y) {
                    ret[0] = curr.group;
                }
                if (eventY < curr.y) {
                    break;
                }
            } else if (eventX >= curr.x && eventY >= curr.y
                    && eventX <= curr.x + curr.width
                    && eventY <= curr.y + curr.height) {
                if (null != curr.view) {
                    ret[1] = curr.position;
                    break;
                }
            }
            curr = curr.next;
        }
        return ret;
    }

    /**
     * Vertical offset in pixels for the cells of group GROUP_ID_TEMP when the dragged cell leaves
     * oldGroup for newGroup. It is one cell height plus vertical gap when the upper of the two
     * groups gains or loses a row, zero otherwise; positive moves cells down. cellGroup, the
     * dragged cell's committed group, decides whether the count already includes it.
     */
    private int computeGroupMotionDelta(int oldGroup, int newGroup,
                                        int cellGroup) {
        int delta = 0;

        // Example with 4 columns, moving from group 1 up to 0, dragged cell originally in group 0,
        // group 0 reporting 5 cells: 5 % 4 is 1, so no early return; the count stays 5; old rows
        // ceil(5/4) = 2, new rows ceil(4/4) = 1; delta = +1 * 1 * (cell height + vertical gap).
        int group = Math.min(oldGroup, newGroup);
        int cellCount = ((CGroupGridAdapter) this.getAdapter())
                .getCellCountAtGroup(group);

        // Early exits: moving up, a count that fills whole rows gives no shift; moving down, a
        // count one past whole rows gives none.
        if (newGroup <= oldGroup) {
            if (cellCount % this.getColumnNumber() == 0) {
                return delta;
            }
        } else {
            if ((cellCount - 1) % this.getColumnNumber() == 0) {
                return delta;
            }
        }

        int columnNumber = this.getColumnNumber();
        // When the counted group is not the dragged cell's original group, the dragged cell is
        // added before row counts with and without it are compared.
        if (group != cellGroup) {
            cellCount = cellCount + 1;
        }

        final int flag = oldGroup > newGroup ? 1 : -1;
        int oldLineCount = (int) Math.ceil((float) cellCount / columnNumber);
        int newLineCount = (int) Math.ceil((float) (cellCount - 1)
                / columnNumber);
        final int newHeight = this.getCellMeasureHeightSpec();
        final int vgap = this.getVerticalGap();
        delta = flag * (oldLineCount - newLineCount) * (newHeight + vgap);
        return delta;
    }

    /**
     * Runs a batch of tasks in insertion order on the handler, then drops the list, so each post
     * starts each task once and later addTask calls open a new batch.
     */
    private class NodeAnimTaskRunner implements Runnable {
        ArrayList<NodeAnimTask> mTasks = null;

        void addTask(NodeAnimTask task) {
            if (mTasks == null) {
                mTasks = new ArrayList<NodeAnimTask>();
            }
            mTasks.add(task);
        }

        @Override
        public void run() {
            if (mTasks != null && !mTasks.isEmpty()) {
                for (NodeAnimTask task : mTasks) {
                    task.run();
                }
            }

            if (mTasks != null)
                mTasks.clear();
            mTasks = null;
        }

        boolean hasTask() {
            return mTasks != null && !mTasks.isEmpty();
        }
    }

    private void startDragChild(View view) {
        view.setPressed(false);
        mDragController = CDragController.obtainController(view);
        mDragController.setAnimationOnDragEnable(true).setOnDragListener(this)
                .startDrag();
    }

    /**
     * One chained slide: the cell to move, its from and to screen coordinates, the tail cell where
     * the chain stops, and a direction. onAnimationStart rewrites this same object for the next
     * cell, so one task walks the whole chain.
     */
    private class NodeAnimTask
            implements
            Runnable {
        /**
         * OPT_NONE marks plain vertical shifts: they set no animating mark and, when finished,
         * only store their end position.
         */
        static final int OPT_NONE = -1;

        /**
         * 在同一组中滑动
         */
        static final int OPT_MOVE_IN_THE_GROUP = 3;

        /**
         * 跨组移动
         */
        static final int OPT_MOVE_ACROSS_THE_GROUP = 1;

        int fromX = 0;
        int fromY = 0;
        int toX = 0;
        int toY = 0;
        int deltaY = 0;
        int opt = 0;
        /**
         * When positive, passed to setStartTime on the animation.
         */
        long startTime = 0;
        Cell cell = null;
        Cell tailCell = null;
        NodeAnimDirection direction;

        /**
         * Builds a 120 ms decelerating translation from (fromX, fromY) to (toX, toY + deltaY).
         * fillAfter keeps the view drawn at the end offset after the animation stops. Nothing
         * starts for a missing cell or a cell without a view.
         */
        @Override
        public void run() {
            if (null == cell) {
                return;
            }

            // All coordinates are screen positions. The constructor subtracts viewX and viewY,
            // where the view sat at the last layout, to turn them into offsets from the view's own
            // place.
            final NodeTranslateAnimation anim = new NodeTranslateAnimation(
                    cell.viewX, cell.viewY, fromX, toX, fromY, toY + deltaY, cell,
                    this);
            anim.setAnimationListener(mAnimListener);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(120);
            anim.setFillAfter(true);

            if (startTime > 0) {
                anim.setStartTime(startTime);
            }

            if (null != cell.view) {
                cell.view.startAnimation(anim);
            }
        }
    }

    /**
     * ofNode picks which neighbour the chain advances to, and ofAnim picks which neighbour of that
     * cell supplies the destination; true means next and false prev, as in findNextCell.
     */
    private static class NodeAnimDirection {
        boolean ofNode = true;
        boolean ofAnim = true;
    }

    /**
     * TranslateAnimation that remembers its cell, its task and its absolute end position.
     */
    private class NodeTranslateAnimation extends TranslateAnimation {
        private int[] mLoc = null;
        private NodeAnimTask mCurrTask = null;
        private Cell mCell = null;

        /**
         * Example: a view laid out at screen x 100 whose cell moves from x 200 to x 300 animates
         * from offset 100 to offset 200.
         */
        public NodeTranslateAnimation(int viewX, int viewY, float fromXDelta,
                                      float toXDelta, float fromYDelta, float toYDelta, Cell cell,
                                      NodeAnimTask task) {
            super(fromXDelta - viewX, toXDelta - viewX, fromYDelta - viewY,
                    toYDelta - viewY);
            mCell = cell;
            mLoc = new int[2];
            // The absolute end point is kept so onAnimationEnd can copy it into the cell's x and
            // y.
            mLoc[0] = (int) toXDelta;
            mLoc[1] = (int) toYDelta;
            mCurrTask = task;
        }

        Cell getCell() {
            return mCell;
        }

        void getNextLocation(int[] loc) {
            loc[0] = mLoc[0];
            loc[1] = mLoc[1];
        }

        NodeAnimTask getCurrTask() {
            return mCurrTask;
        }
    }

    /**
     * Runs on the main looper, so the move messages, the posted task batches and the animation
     * callbacks all touch the cell list from the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                /**
                 * @brief 消息：同组内移动
                 * @param arg1 目标分组
                 * @param arg2 目标位置
                 * @param obj 上一次移动目标
                 */
                case MSG_MOVE_TO: {
                    // Nothing is moved when no drag has set a dragging cell.
                    if (null == mDraggingCell) {
                        return;
                    }

                    // The move runs only if the pointer, re-tested now, still lies over the group
                    // and position onDrag last recorded. Otherwise it left during the 200 ms wait.
                    Cell dragging = mDraggingCell;
                    int[] groupPosition = pointToGroupAndPosition(
                            dragging.currEventX, dragging.currEventY);

                    if (groupPosition[0] != mLastPointGroup
                            || groupPosition[1] != mLastPointPosition) {
                        break;
                    }
                    int targetPosition = msg.arg2;
                    // A target that is the dragged cell, or that has left the dragged cell's group
                    // by now, is ignored.
                    Cell tmpTarget = (Cell) msg.obj;
                    if (null != tmpTarget && (tmpTarget == dragging
                            || tmpTarget.currGroup != dragging.currGroup)) {
                        break;
                    }
                    mTargetCell = tmpTarget;

                    NodeAnimTask task = null;
                    // Worked case: dragging position 1 to position 3 makes isBiggerPosition true,
                    // so the task starts at position 2 and slides it into the dragged cell's slot.
                    // ofNode true walks forward, and ofAnim false sends each later cell to its
                    // predecessor's old slot, until tailCell, the target at position 3, has
                    // started. Moving to a lower position walks backwards and pushes each cell to
                    // its successor's slot.
                    boolean isBiggerPosition = dragging.currPosition < targetPosition;

                    // Drops a pending post of the runner so that the batch, including any tasks
                    // queued earlier, runs once from the post below.
                    mHandler.removeCallbacks(mNodeAnimTaskRunner);

                    Cell curr = findNextCell(isBiggerPosition, dragging);
                    if (curr != null && curr.view != null) {
                        task = new NodeAnimTask();
                        task.cell = curr;
                        task.tailCell = mTargetCell;
                        task.fromX = curr.x;
                        task.fromY = curr.y;
                        task.toX = dragging.x;
                        task.toY = dragging.y;
                        task.opt = NodeAnimTask.OPT_MOVE_IN_THE_GROUP;
                        NodeAnimDirection direction = new NodeAnimDirection();
                        direction.ofNode = isBiggerPosition;
                        direction.ofAnim = !isBiggerPosition;
                        task.direction = direction;

                        mNodeAnimTaskRunner.addTask(task);
                    }

                    // Setting mWaitForEndOfAnimation before the post stops onDrag from choosing
                    // new targets until the animations finish.
                    if (mNodeAnimTaskRunner.hasTask()) {
                        mWaitForEndOfAnimation = true;
                        mHandler.post(mNodeAnimTaskRunner);
                    }
                    break;
                }
                /**
                 * 消息：向上一组移动
                 *
                 * @param arg1 目标分组
                 * @param arg2 目标位置
                 */
                case MSG_MOVE_UP: {
                    if (null == mDraggingCell) // 拖拽结束，不做响应
                    {
                        return;
                    }

                    // MSG_MOVE_UP first shifts group GROUP_ID_TEMP vertically if its row count
                    // changes, then builds the horizontal rearrangement as mAfterAnimationTask so
                    // it runs only after that shift has finished.
                    Cell dCell = mDraggingCell;

                    int targetGroup = msg.arg1;
                    int targetPosition = msg.arg2;
                    int oldGroup = dCell.currGroup;
                    int delta = computeGroupMotionDelta(oldGroup,
                            targetGroup, dCell.group);

                    // View-less cells and the dragged cell are moved only in the model, without
                    // animation; the rest animate through OPT_NONE tasks. A viewType 1 cell also
                    // moves the divider down by its own height and triggers a redraw.
                    if (delta != 0) {
                        Cell cell = mCellHeader;
                        while (cell != null) {
                            if (cell.currGroup == GROUP_ID_TEMP) {
                                if (null == cell.view
                                        || CInfoMenuGridView.this.mDraggingCell == cell) {
                                    cell.y += delta;
                                    cell = cell.next;
                                    continue;
                                }

                                NodeAnimTask task = new NodeAnimTask();
                                task.cell = cell;
                                task.tailCell = cell;
                                task.fromX = cell.x;
                                task.fromY = cell.y;
                                task.toX = cell.x;
                                task.toY = cell.y + delta;
                                task.opt = NodeAnimTask.OPT_NONE;
                                mNodeAnimTaskRunner.addTask(task);
                                if (cell.viewType == 1) {
                                    mDividerPositionY += cell.view.getMeasuredHeight();
                                    postInvalidate();
                                }
                            }
                            cell = cell.next;
                        }

                        if (mNodeAnimTaskRunner.hasTask()) {
                            mWaitForEndOfAnimation = true;
                            mHandler.post(mNodeAnimTaskRunner);
                        }

                        // The dragged cell's provisional group and position change here only when
                        // delta is non-zero.
                        dCell.currGroup = targetGroup;
                        dCell.currPosition = targetPosition;
                    }

                    // The deferred step: if a cell with a view lies under the pointer, it becomes
                    // the target and a chain pushes it and each following cell one slot forward,
                    // up to the first empty cell; otherwise the target group's empty cell becomes
                    // the target. A second chain pulls the cells after the dragged cell back into
                    // its slot. When neither chain starts, no animation end will report the move,
                    // so onMove is called here directly.
                    mAfterAnimationTask = new Runnable() {
                        @Override
                        public void run() {
                            Cell cellTarget = pointToCell(dCell.currEventX,
                                    dCell.currEventY);
                            boolean isBetweenAnim = false;
                            if (cellTarget != null) {
                                mTargetCell = cellTarget;

                                NodeAnimTask task = new NodeAnimTask();
                                task.cell = cellTarget;
                                Cell tailCell = cellTarget;
                                while (tailCell != null) {
                                    if (null != tailCell.view) {
                                        tailCell = tailCell.next;
                                        continue;
                                    }
                                    break;
                                }
                                task.tailCell = tailCell;
                                task.fromX = cellTarget.x;
                                task.fromY = cellTarget.y;
                                task.toX = cellTarget.next.x;
                                task.toY = cellTarget.next.y;
                                task.opt = NodeAnimTask.OPT_MOVE_ACROSS_THE_GROUP;
                                NodeAnimDirection direction = new NodeAnimDirection();
                                direction.ofNode = true;
                                direction.ofAnim = true;
                                task.direction = direction;

                                mNodeAnimTaskRunner.addTask(task);
                                isBetweenAnim = true;
                            } else {
                                cellTarget = findEmptyCell(targetGroup);
                                if (cellTarget != null) {
                                    mTargetCell = cellTarget;
                                }
                            }

                            Cell next = null;
                            if (dCell.next != null && dCell.next.view != null) {
                                next = dCell.next;
                            }

                            if (null != next) {
                                Cell tailCell = next;
                                while (tailCell != null) {
                                    if (null != tailCell.view) {
                                        tailCell = tailCell.next;
                                        continue;
                                    }
                                    break;
                                }

                                NodeAnimTask task = new NodeAnimTask();
                                task.cell = next;
                                task.tailCell = tailCell;
                                task.fromX = next.x;
                                task.fromY = next.y;
                                task.toX = next.prev.x;
                                task.toY = next.prev.y;
                                task.opt = NodeAnimTask.OPT_MOVE_ACROSS_THE_GROUP;
                                NodeAnimDirection direction = new NodeAnimDirection();
                                direction.ofNode = true;
                                direction.ofAnim = false;
                                task.direction = direction;

                                mNodeAnimTaskRunner.addTask(task);
                            } else if (!isBetweenAnim && dCell != null
                                    && cellTarget != null) {
                                CGroupGridAdapter adapter = CInfoMenuGridView.this
                                        .getAdapter();
                                if (null != adapter) {
                                    adapter.onMove(dCell, dCell.group,
                                            dCell.position, cellTarget.group,
                                            cellTarget.position);
                                }
                            }

                            if (mNodeAnimTaskRunner.hasTask()) {
                                mWaitForEndOfAnimation = true;
                                mHandler.post(mNodeAnimTaskRunner);
                            }
                        }
                    };

                    // With no vertical shift there is no animation end to trigger the deferred
                    // step, so it is posted at once.
                    if (delta == 0) {
                        mHandler.post(mAfterAnimationTask);
                        mAfterAnimationTask = null;
                    }
                    break;
                }
                /**
                 * 消息：向下一组移动
                 *
                 * @param arg1 目标分组
                 * @param arg2 目标位置
                 */
                case MSG_MOVE_DOWN: {
                    if (null == mDraggingCell) // 拖拽结束，不做响应
                    {
                        return;
                    }

                    // MSG_MOVE_DOWN works in the opposite order: the horizontal chains start
                    // first, and the vertical shift of group GROUP_ID_TEMP waits until they end.
                    Cell cellTargetGroup = null;

                    Cell dCell = mDraggingCell;
                    int oldGroup = dCell.currGroup;
                    int targetGroup = msg.arg1;
                    int targetPosition = msg.arg2;

                    // Unlike MSG_MOVE_UP, the provisional group and position change before any
                    // animation, whatever the delta.
                    dCell.currGroup = targetGroup;
                    dCell.currPosition = targetPosition;

                    cellTargetGroup = pointToCell(dCell.currEventX,
                            dCell.currEventY);

                    boolean isBetweenAnim = false;
                    if (cellTargetGroup != null) {
                        mTargetCell = cellTargetGroup;

                        NodeAnimTask task = new NodeAnimTask();
                        task.cell = cellTargetGroup;
                        Cell tailCell = cellTargetGroup;
                        while (tailCell != null) {
                            if (null != tailCell.view) {
                                tailCell = tailCell.next;
                                continue;
                            }
                            break;
                        }
                        task.tailCell = tailCell;
                        task.fromX = cellTargetGroup.x;
                        task.fromY = cellTargetGroup.y;
                        task.toX = cellTargetGroup.next.x;
                        task.toY = cellTargetGroup.next.y;
                        task.opt = NodeAnimTask.OPT_MOVE_ACROSS_THE_GROUP;
                        NodeAnimDirection direction = new NodeAnimDirection();
                        direction.ofNode = true;
                        direction.ofAnim = true;
                        task.direction = direction;

                        mNodeAnimTaskRunner.addTask(task);
                        isBetweenAnim = true;
                    } else {
                        cellTargetGroup = findEmptyCell(targetGroup);
                        if (cellTargetGroup != null) {
                            mTargetCell = cellTargetGroup;
                        }
                    }

                    Cell next = null;
                    if (dCell.next != null && dCell.next.view != null) {
                        next = dCell.next;
                    }

                    if (null != next) {
                        Cell tailCell = next;
                        while (tailCell != null) {
                            if (null != tailCell.view) {
                                tailCell = tailCell.next;
                                continue;
                            }
                            break;
                        }
                        NodeAnimTask task = new NodeAnimTask();
                        task.cell = next;
                        task.tailCell = tailCell;
                        task.fromX = next.x;
                        task.fromY = next.y;
                        task.toX = next.prev.x;
                        task.toY = next.prev.y;
                        task.opt = NodeAnimTask.OPT_MOVE_ACROSS_THE_GROUP;
                        NodeAnimDirection direction = new NodeAnimDirection();
                        direction.ofNode = true;
                        direction.ofAnim = false;
                        task.direction = direction;

                        mNodeAnimTaskRunner.addTask(task);
                    } else if (!isBetweenAnim && dCell != null
                            && cellTargetGroup != null) {
                        CGroupGridAdapter adapter = CInfoMenuGridView.this
                                .getAdapter();
                        if (null != adapter) {
                            adapter.onMove(dCell, dCell.group, dCell.position,
                                    cellTargetGroup.group,
                                    cellTargetGroup.position);
                        }
                    }

                    // Uses oldGroup, captured before currGroup was overwritten above.
                    int delta = computeGroupMotionDelta(oldGroup, targetGroup,
                            dCell.group);

                    if (delta != 0) {
                        mAfterAnimationTask = new Runnable() {
                            @Override
                            public void run() {
                                Cell cell = mCellHeader;
                                while (cell != null) {
                                    if (cell.currGroup == GROUP_ID_TEMP) {
                                        if (null == cell.view
                                                || CInfoMenuGridView.this.mDraggingCell == cell) {
                                            cell.y = cell.y + delta;
                                            cell = cell.next;
                                            continue;
                                        }
                                        NodeAnimTask task = new NodeAnimTask();
                                        task.cell = cell;
                                        task.tailCell = cell;
                                        task.fromX = cell.x;
                                        task.fromY = cell.y;
                                        task.toX = cell.x;
                                        task.toY = cell.y + delta;
                                        task.opt = NodeAnimTask.OPT_NONE;
                                        mNodeAnimTaskRunner.addTask(task);
                                        // The divider moves up by half the divider cell's height
                                        // after a 120 ms delay, the same length as a NodeAnimTask
                                        // animation.
                                        if (cell.viewType == 1) {
                                            final Cell dividerCell = cell;
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDividerPositionY -= dividerCell.view.getMeasuredHeight() / 2;
                                                    postInvalidate();
                                                }
                                            }, 100 + 20);
                                        }
                                    }
                                    cell = cell.next;
                                }

                                if (mNodeAnimTaskRunner.hasTask()) {
                                    mWaitForEndOfAnimation = true;
                                    mHandler.post(mNodeAnimTaskRunner);
                                }
                            }
                        };
                    }

                    // Posts the chains queued above. The vertical shift stays in
                    // mAfterAnimationTask until onAnimationEnd posts it while the drag continues.
                    if (mNodeAnimTaskRunner.hasTask()) {
                        mWaitForEndOfAnimation = true;
                        mHandler.post(mNodeAnimTaskRunner);
                    }

                    break;
                }
            }
        }
    };

    /**
     * Drives the chained slides. onAnimationStart hands the task on to the next cell.
     * onAnimationEnd records positions and, once the last chain has ended, commits the move to the
     * list, the adapter and the cell numbering.
     */
    private Animation.AnimationListener mAnimListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
            if (!(animation instanceof NodeTranslateAnimation))
                return;

            NodeTranslateAnimation nodeAnim = (NodeTranslateAnimation) animation;
            NodeAnimTask currTask = nodeAnim.getCurrTask();

            if (null == currTask) {
                return;
            }

            Cell cell = nodeAnim.getCell();

            // Only chained moves set the animating mark, which isAnimating and onDrag use to hold
            // off new targets.
            if (currTask.opt != NodeAnimTask.OPT_NONE) {
                cell.animating = true;
            }

            // The chain continues until the tail cell has started. With no tail cell, it continues
            // while the next cell is missing or has a view.
            boolean hasMoreAnimation = (currTask.tailCell != null ? (cell != currTask.tailCell)
                    : (cell.next == null || cell.next.view != null));
            if (!hasMoreAnimation) {
                return;
            }

            NodeAnimDirection direction = currTask.direction;
            // The same task object is retargeted at the neighbour and re-posted 15 ms later, so
            // cells start one after another as a ripple rather than all at once. Removing a
            // pending post of the task first keeps it from being queued twice.
            cell = findNextCell(direction.ofNode, cell);

            mHandler.removeCallbacks(currTask);

            currTask.cell = cell;
            currTask.fromX = cell.x;
            currTask.fromY = cell.y;

            // dest is read now, before its own animation ends, so its x and y still hold that
            // neighbour's old slot.
            Cell dest = findNextCell(direction.ofAnim, cell);

            Cell next = findNextCell(direction.ofNode, cell);
            // At the end of the list there is no neighbour whose slot can be taken, so the
            // destination is one cell width plus gap to the right and one cell height plus gap
            // down from the current position.
            if (null == next) {
                View nextView = cell.view;
                if (null != nextView) {
                    int deltax = nextView.getMeasuredWidth()
                            + CInfoMenuGridView.this.getHorizontalGap();
                    int deltay = nextView.getMeasuredHeight()
                            + CInfoMenuGridView.this.getVerticalGap();
                    currTask.toX = deltax + currTask.fromX;
                    currTask.toY = deltay + currTask.fromY;
                }
            } else {
                if (null != dest) {
                    currTask.toX = dest.x;
                    currTask.toY = dest.y;
                }
            }

            mHandler.postDelayed(currTask, 15);
        }

        // Bookkeeping when one slide ends. The list is changed only once the last cell of the last
        // running chain has finished.
        public void onAnimationEnd(Animation animation) {
            if (!(animation instanceof NodeTranslateAnimation))
                return;

            int[] xyTemp = new int[2];

            NodeTranslateAnimation nodeAnim = (NodeTranslateAnimation) animation;
            NodeAnimTask currTask = nodeAnim.getCurrTask();

            if (null == currTask) {
                return;
            }

            Cell cell = nodeAnim.getCell();
            nodeAnim.getNextLocation(xyTemp);

            // OPT_NONE shifts only store their end point. When no chained move is marked
            // animating, the wait flag is cleared and any deferred follow-up is posted.
            if (currTask.opt == NodeAnimTask.OPT_NONE) {
                cell.x = xyTemp[0];
                cell.y = xyTemp[1];

                if (!isAnimating()) {
                    mWaitForEndOfAnimation = false;
                    if (null != mAfterAnimationTask) {
                        mHandler.post(mAfterAnimationTask);
                        mAfterAnimationTask = null;
                    }
                }
                return;
            }

            Cell draggingCell = mDraggingCell;
            cell.animating = false;
            cell.x = xyTemp[0];
            cell.y = xyTemp[1];

            // The chain's last mover is the tail cell, or the cell before it when the tail is an
            // empty slot.
            Cell curr = currTask.tailCell.view != null ? currTask.tailCell
                    : currTask.tailCell.prev;
            boolean isCurrentAnimatingOver = cell == curr;
            if (!isCurrentAnimatingOver) {
                return;
            }

            // 全部动画结束
            if (isAnimating()) {
                return;
            }

            // 交换Cell
            Cell tmpCell = mTargetCell;
            // Relinks the dragged cell in the list. Within a group, it is unlinked and reinserted
            // after the target when moving to a higher position, otherwise before it. Across
            // groups, it is unlinked and inserted before the target. Only links change here;
            // numbers and coordinates follow below.
            switch (currTask.opt) {
                case NodeAnimTask.OPT_MOVE_IN_THE_GROUP:
                    synchronized (sLock) {
                        // Example: cells A(0) D(1) B(2) C(3) with D dragged to C: 1 < 3, so D is
                        // removed and reinserted after C, giving A B C D.
                        if (draggingCell.currPosition < tmpCell.currPosition) {
                            draggingCell.next.prev = draggingCell.prev;
                            if (draggingCell.prev != null)
                                draggingCell.prev.next = draggingCell.next;

                            draggingCell.prev = tmpCell;
                            if (tmpCell.next != null)
                                tmpCell.next.prev = draggingCell;
                            draggingCell.next = tmpCell.next;
                            tmpCell.next = draggingCell;
                        } else {
                            draggingCell.prev.next = draggingCell.next;
                            if (draggingCell.next != null)
                                draggingCell.next.prev = draggingCell.prev;

                            draggingCell.next = tmpCell;
                            if (tmpCell.prev != null)
                                tmpCell.prev.next = draggingCell;
                            draggingCell.prev = tmpCell.prev;
                            tmpCell.prev = draggingCell;
                        }
                    }
                    break;
                case NodeAnimTask.OPT_MOVE_ACROSS_THE_GROUP:
                    synchronized (sLock) {
                        if (null != draggingCell.prev)
                            draggingCell.prev.next = draggingCell.next;
                        if (null != draggingCell.next)
                            draggingCell.next.prev = draggingCell.prev;
                        draggingCell.next = null;
                        draggingCell.prev = null;
                        if (null != tmpCell) {
                            draggingCell.next = tmpCell;
                            if (null != tmpCell.prev)
                                tmpCell.prev.next = draggingCell;
                            draggingCell.prev = tmpCell.prev;
                            tmpCell.prev = draggingCell;
                        }
                        break;
                    }
            }

            // 回调Adapter
            if (null != draggingCell && null != tmpCell) {
                CGroupGridAdapter adapter = CInfoMenuGridView.this.getAdapter();
                if (null != adapter) {
                    adapter.onMove(draggingCell, draggingCell.group,
                            draggingCell.position, tmpCell.group,
                            tmpCell.position);
                }
            }

            // 更新cell的相关值

            int group = -1;
            // Renumbers every cell in list order. A viewType 1 cell starts the next group index,
            // counting from 0, and receives position -2, the GROUP_HOLDER value. The counter then
            // reaches -1, and the continue re-examines the same cell with 0, so the first cell
            // after the holder gets 0. Example: holder, X, Y become -2, 0, 1 in the new group.
            int position = -2;
            Cell cellT = mCellHeader;

            while (cellT != null) {
                if (cellT.viewType == 1) {
                    position = -2;
                    cellT.currGroup = cellT.group = ++group;
                }
                if (position > -2 && position < 0) {
                    // 分组头部之后的第一个cell，以位置0重新处理
                    position++;
                    continue;
                }
                cellT.currGroup = cellT.group = group;
                cellT.currPosition = cellT.position = position;
                // Cells with views, other than the dragged one, get their layout params updated
                // and keep the coordinates their animations stored. The dragged cell and empty
                // cells have no animated end point, so their coordinates are recomputed from the
                // previous cell.
                if (cellT.view != null && cellT != draggingCell) {
                    LayoutParams layoutParams = (LayoutParams) cellT.view
                            .getLayoutParams();
                    layoutParams.group = group;
                    layoutParams.position = position;
                    layoutParams.layoutPosition = position;
                } else {
                    if (cellT == draggingCell && cellT.view != null) {
                        LayoutParams layoutParams = (LayoutParams) cellT.view
                                .getLayoutParams();
                        layoutParams.group = group;
                        layoutParams.position = position;
                        layoutParams.layoutPosition = position;
                    }

                    // cell位置更新
                    curr = cellT.prev;
                    if (null != curr) {
                        int newItemWidth = CInfoMenuGridView.this
                                .getCellMeasureWidthSpec();
                        int newItemHeight = CInfoMenuGridView.this
                                .getCellMeasureHeightSpec();
                        int horizontalGap = CInfoMenuGridView.this
                                .getHorizontalGap();
                        int verticalGap = CInfoMenuGridView.this
                                .getVerticalGap();
                        // Same rule as generateEmptyCell: a position that starts a row steps back
                        // by the previous cell's column index and down one row; otherwise it moves
                        // one column right. After a holder cell, the cell sits half a gap right of
                        // it and half a gap below its bottom.
                        if (curr.position != Cell.GROUP_HOLDER) {
                            int columnNumber = CInfoMenuGridView.this
                                    .getColumnNumber();
                            if ((cellT.position % columnNumber) == 0) {
                                // 需要换行
                                int tmpXX = curr.x;
                                cellT.x = tmpXX
                                        - (newItemWidth + horizontalGap)
                                        * (curr.position % columnNumber);
                                cellT.y = curr.y + newItemHeight + verticalGap;
                            } else {
                                // 需要换列
                                cellT.x = curr.x + newItemWidth + horizontalGap;
                                cellT.y = curr.y;
                            }
                        } else {
                            // 分组头部，另启一行
                            cellT.x = curr.x + horizontalGap / 2;
                            cellT.y = curr.y + curr.height + verticalGap / 2;
                        }

                        cellT.width = newItemWidth;
                        cellT.height = newItemHeight;
                    }
                }

                cellT = cellT.next;
                position++;
            }

            mTargetCell = null;

            // If the drag already ended while this chain ran, the cleanup skipped in onDrag
            // happens here.
            if (!mIsDragging) {
                finishAnimation();
                mLastPointGroup = -1;
                mLastPointPosition = -1;
                mFinishX = 0;
                mFinishY = 0;
            }

            // While the drag continues, a deferred step is posted and the wait flag stays set for
            // its animations. With no deferred step, the flag is cleared so onDrag accepts new
            // targets.
            if (null != mAfterAnimationTask) {
                if (mIsDragging) {
                    mHandler.post(mAfterAnimationTask);
                }
                mAfterAnimationTask = null;
            } else {
                mWaitForEndOfAnimation = false;
            }
        }

        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Returns true when the user listener consumed the press or drag and drop is enabled, so the
     * press counts as handled even when a fixed cell refuses to start a drag.
     */
    private OnItemLongClickListener mInternalLongClickListener = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(int group, int position, long id,
                                       View view, ViewGroup parent) {
            boolean consumed = false;
            if (null != mUserItemLongClickListener) {
                consumed = mUserItemLongClickListener.onItemLongClick(group,
                        position, id, view, parent);
            }

            if (!consumed) {
                Cell cell = pointToCell(view);
                if (mDragDropEnable && cell != null && !cell.isFixed) {
                    startDragChild(view);
                }
            }
            return consumed || mDragDropEnable;
        }
    };

    /**
     * Adapter type the casts in this view require. isFixed defaults to false, so every cell can be
     * dragged unless a subclass says otherwise. Fixed cells are disabled in notifyDataSetChanged,
     * cannot start a drag, and onDrag sends no move message toward them.
     */
    public static abstract class CInfoMenuGridAdapter extends CGroupGridAdapter {

        /**
         * @brief 返回固定表格项View
         */
        public abstract View getHolderView(int group, ViewGroup parent);

        public abstract boolean hasHeader(int group);

        /**
         * @return 该组该位置是否允许用户拖动 为true，不允许
         */
        public boolean isFixed(int group, int position) {
            return false;
        }
    }

    /**
     * Node of the doubly linked list that mirrors the grid in screen coordinates. group and
     * position are the committed place, rewritten by the renumbering in onAnimationEnd; currGroup
     * and currPosition are the provisional place during a drag. x and y track where the cell is
     * now shown, and viewX and viewY where its view was laid out.
     */
    private static class Cell {
        /**
         * Position value of a group holder cell; the renumbering assigns it to each viewType 1
         * cell.
         */
        public static final int GROUP_HOLDER = -2;

        int group;
        int position;
        int x = 0;
        int y = 0;
        int viewX = 0;
        int viewY = 0;
        int width = 0;
        int height = 0;

        Cell prev = null;
        Cell next = null;
        View view = null;
        int viewType = 0;

        boolean isFixed = false;
        /**
         * Set when a chained move starts on this cell and cleared when that move ends.
         */
        boolean animating = false;

        int currGroup = -1;
        int currPosition = -1;
        int currCellX = 0;
        int currCellY = 0;
        /**
         * Last raw pointer position, kept on the dragged cell for the delayed hit tests.
         */
        int currEventX = 0;
        int currEventY = 0;

        Cell() {
        }

        /**
         * Snapshots the view's screen position and measured size, plus its layout group, position
         * and type. Without layout params, group and position stay 0 and currGroup and
         * currPosition stay -1.
         */
        Cell(View contentView) {
            view = contentView;

            if (null != view) {
                int xy[] = new int[2];
                view.getLocationOnScreen(xy);
                x = xy[0];
                y = xy[1];
                viewX = xy[0];
                viewY = xy[1];

                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();

                LayoutParams layoutParams = (LayoutParams) view
                        .getLayoutParams();
                if (null != layoutParams) {
                    group = layoutParams.group;
                    position = layoutParams.position;
                    currGroup = layoutParams.group;
                    currPosition = layoutParams.position;
                    viewType = layoutParams.viewType;
                }
            }
        }

        /**
         * Builds the view-less slot that follows curr and links it after curr, so curr must not be
         * null. Its position is 0 after a holder cell, otherwise curr.position + 1. Example with 4
         * columns, width 90, gap 10: after a cell at position 3 and x 310, position 4 starts a
         * row, so x = 310 - 100 * 3 = 10 and y moves down one cell height plus vertical gap. After
         * position 2 it would sit at x + 100 on the same row.
         */
        static Cell generateEmptyCell(Cell curr, int columnNumber,
                                      int horizontalGap, int verticalGap, int newItemWidth,
                                      int newItemHeight) {
            Cell empty = new Cell();

            empty.prev = curr;
            curr.next = empty;

            empty.group = curr.group;
            if (curr.position == Cell.GROUP_HOLDER) {
                empty.position = 0;
            } else {
                empty.position = curr.position + 1;
            }
            empty.currGroup = empty.group;
            empty.currPosition = empty.position;

            int newItemPosition = empty.position % columnNumber;

            empty.width = newItemWidth;
            empty.height = newItemHeight;

            if (newItemPosition == 0) {
                // 需要换行
                int tmpXX = curr.x;
                empty.x = tmpXX
                        - (newItemWidth + horizontalGap)
                        * (curr.position % columnNumber);
                empty.y = curr.y + newItemHeight + verticalGap;
            } else {
                // 需要换列
                empty.x = curr.x + newItemWidth + horizontalGap;
                empty.y = curr.y;
            }

            return empty;
        }

        boolean isEmptyCell() {
            return view == null;
        }

        /**
         * Both comparisons hold only within the same provisional group.
         */
        boolean isBefore(Cell cell) {
            return currGroup == cell.currGroup
                    && currPosition < cell.currPosition;
        }

        boolean isAfter(Cell cell) {
            return currGroup == cell.currGroup
                    && currPosition > cell.currPosition;
        }

        /**
         * Debug text showing the item from the layout params and identifying the neighbours by
         * hash code.
         */
        @Override
        public String toString() {
            String s = "";

            Object obj = null;
            if (view != null) {
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                obj = lp.item;
            }

            s = "Cell " + obj + ", x " + x + ", y " + y + ", group " + group
                    + ", position " + position + ", currGroup " + currGroup
                    + ", currPosition " + currPosition + ", view " + view
                    + ", hash " + this.hashCode() + "[prev "
                    + (prev != null ? prev.hashCode() : "null") + "], [next "
                    + (next != null ? next.hashCode() : "null") + "]";

            return s;
        }
    }
}
