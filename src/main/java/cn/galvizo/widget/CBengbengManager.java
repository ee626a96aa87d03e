/*
 * Queues CBengbeng dialogs as a process-wide singleton so that only one is active at a time. push
 * puts a dialog straight into mActivitied when nothing is active, or into mWaiting ordered by
 * priority. All showing and dismissing then runs through messages to a handler on the main looper.
 * When a shown dialog reports its dismissal through the observer callback, the handler drops it,
 * promotes the head of mWaiting and schedules the next show after 100 ms. Locking the queue
 * cancels pending shows and stops new ones from being scheduled until unlockBengbengQueue; release
 * detaches everything.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 蹦蹦框管理器
 */
public class CBengbengManager implements CBengbeng.BengbengObserver {

    private static final int MSG_SHOW_BENGBENG = 1;
    private static final int MSG_DISMISS_BENGBENG = 2;
    /**
     * Sent as arg1 with the dismissal that push posts for an uninterruptible entry; the dismiss
     * handler then waits SHOW_SHORT_DELAYED before showing the next entry.
     */
    private static final int SHOW_IMMEDIATELY = -1;
    private static final int SHOW_DELAYED = 100;
    private static final int SHOW_SHORT_DELAYED = 100;

    /**
     * Created lazily by getInstance on first use.
     */
    private static CBengbengManager sInstance = null;

    /**
     * Handed to each dialog right before it is shown; until setContext is called this is null, and
     * null is what the dialog receives.
     */
    private Context mCurrentContext;

    //是否锁定蹦蹦队列
    private boolean mLocking = false;

    /**
     * Kept in descending priority number, first-in-first-out among equal priorities; only the
     * Integer.MAX_VALUE path in push adds at the very front or back regardless of priority.
     */
    private LinkedList<BengbengState> mWaiting = new LinkedList<BengbengState>();

    /**
     * Holds at most one entry, the dialog on screen or about to be shown, because every add here
     * happens only while the list is empty.
     */
    private LinkedList<BengbengState> mActivitied = new LinkedList<BengbengState>();

    /**
     * Called by the active dialog through the observer registered at show time; posting the
     * dismissal keeps every queue change on the main looper, in order with pending show messages.
     * For type 7, arg1 is set to SHOW_SHORT_DELAYED.
     */
    @Override
    public void onBengbengDismiss(CBengbeng bengbeng) {
        Message msg = mHandler.obtainMessage(MSG_DISMISS_BENGBENG);
        msg.obj = bengbeng;
        if (bengbeng.getType() == 7) {
            msg.arg1 = SHOW_SHORT_DELAYED;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * Bound to the main looper, so the show and dismiss steps run on the UI thread whatever thread
     * posted them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_BENGBENG:
                    if (!mActivitied.isEmpty()) {
                        BengbengState tmpState = mActivitied.getFirst();
                        // A token of -1 marks a released entry, which is not shown. The observer
                        // is registered before showDialog so that the dismissal comes back to
                        // onBengbengDismiss.
                        if (tmpState != null && tmpState.token != -1) {
                            tmpState.bengbeng.registerObserver(CBengbengManager.this);
                            tmpState.bengbeng.setContext(mCurrentContext);
                            tmpState.bengbeng.showDialog();
                        }
                    }
                    break;
                case MSG_DISMISS_BENGBENG:
                    // The active entry is removed only when the message names its dialog. When it
                    // names another dialog, removal is skipped, but the promotion and scheduling
                    // below still run.
                    if (!mActivitied.isEmpty() && mActivitied.getFirst().bengbeng == msg.obj) {
                        BengbengState oldState = mActivitied.removeFirst();
                        oldState.token = -1;
                        oldState.bengbeng.unregisterObserver();
                        oldState.bengbeng = null;
                    }
                    // Promotes the highest-priority waiting entry once the active slot is free.
                    if (mActivitied.isEmpty() && !mWaiting.isEmpty()) {
                        BengbengState newState = mWaiting.removeFirst();
                        mActivitied.addLast(newState);
                    }
                    // While the queue is locked, the promoted entry stays in mActivitied unshown
                    // until unlockBengbengQueue schedules it.
                    if (!mActivitied.isEmpty() && !mLocking) {
                        if (msg.arg1 == SHOW_IMMEDIATELY) {
                            //若没延时，默认100毫秒的延时
                            mHandler.sendEmptyMessageDelayed(MSG_SHOW_BENGBENG, SHOW_SHORT_DELAYED);
                        } else {
                            mHandler.sendEmptyMessageDelayed(MSG_SHOW_BENGBENG, SHOW_SHORT_DELAYED);
                        }
                    }
                    break;
            }
        }
    };

    public static CBengbengManager getInstance() {
        if (sInstance == null) {
            sInstance = new CBengbengManager();
        }
        return sInstance;
    }

    /**
     * 将蹦蹦框压入队列中
     *
     * @return 登记标记（token）
     */
    long push(CBengbeng bengbeng, int priority) {
        // The current time in milliseconds serves as the token; release and dismissal later set it
        // to -1.
        final long token = System.currentTimeMillis();
        final BengbengState state = new BengbengState();
        state.token = token;
        state.bengbeng = bengbeng;

        //优先级不在规定范围内则设置为普通区
        if (priority < Integer.MAX_VALUE
                && (priority <= 0 || priority > 3)) {
            Log.w(CBengbengManager.class.getSimpleName(), "蹦蹦的优先级 " + priority + " 无效"
                    + "，被重置为" + "CBengbeng.PRIORITY_NORMAL"
                    + "，请使用CBengbeng定义的优先级常量："
                    + "CBengbeng.PRIORITY_HIGH，"
                    + "CBengbeng.PRIORITY_NORMAL或者"
                    + "CBengbeng.PRIORITY_LOW");
            priority = 2;
        }

        state.priority = priority;
        // Integer.MAX_VALUE marks an uninterruptible entry: any pending show is cancelled before
        // the current dialog is dealt with.
        if (priority == Integer.MAX_VALUE) {
            //新进来的蹦蹦为不可中断状态
            if (mHandler.hasMessages(MSG_SHOW_BENGBENG)) {
                mHandler.removeMessages(MSG_SHOW_BENGBENG);
            }
            //检查当前蹦蹦是否可中断
            if (!mActivitied.isEmpty()) {
                BengbengState topState = mActivitied.getFirst();
                // If the current dialog is on screen, the new entry is appended to mWaiting and a
                // dismissal is posted, and push returns early. Otherwise the current entry goes
                // back to the head of mWaiting and the slot is cleared, so the new entry becomes
                // active below.
                if (topState.bengbeng.isShowing()) {
                    mWaiting.addLast(state);
                    Message message = mHandler.obtainMessage(MSG_DISMISS_BENGBENG);
                    message.obj = topState;
                    message.arg1 = SHOW_IMMEDIATELY;
                    mHandler.sendMessage(message);
                    return token;
                } else {
                    mWaiting.addFirst(topState);
                    mActivitied.clear();
                }
            }
        }

        // With the slot free, the entry becomes active and is shown on the next main-looper pass
        // unless the queue is locked.
        if (mActivitied.isEmpty()) {
            mActivitied.addLast(state);
            if (!mLocking) {
                mHandler.sendEmptyMessage(MSG_SHOW_BENGBENG);
            }
        } else {
            //按优先级数字由大到小插入队列.
            int entry = 0;
            Iterator<BengbengState> it = mWaiting.iterator();
            while (it.hasNext()) {
                BengbengState item = it.next();
                if (item.priority < priority) {
                    break;
                }
                entry++;
            }
            if (entry == mWaiting.size()) {
                mWaiting.addLast(state);
            } else if (entry == 0) {
                mWaiting.addFirst(state);
            } else {
                mWaiting.add(entry, state);
            }
        }
        return token;
    }

    /**
     * Private so that getInstance is the only way to get a manager.
     */
    private CBengbengManager() {
    }

    public void setContext(Context c) {
        mCurrentContext = c;
    }

    /**
     * 锁定蹦蹦队列
     */
    public synchronized void lockBengbengQueue() {
        mLocking = true;
        if (mHandler.hasMessages(MSG_SHOW_BENGBENG)) {
            mHandler.removeMessages(MSG_SHOW_BENGBENG);
        }
    }

    /**
     * 解除队列的锁定
     */
    public synchronized void unlockBengbengQueue() {
        // Acts only when locked; reschedules the active entry, if any, after 100 ms.
        if (mLocking) {
            mLocking = false;
            if (!mActivitied.isEmpty()) {
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_BENGBENG, SHOW_SHORT_DELAYED);
            }
        }
    }

    /**
     * 是否锁住了锁定队列
     */
    public synchronized boolean isLockingBengbengQueue() {
        return mLocking;
    }

    /**
     * Cancels a pending show, detaches the observer of the active dialog and marks every entry's
     * token -1. Waiting dialogs had no observer registered, since registration happens only at
     * show time. mLocking is left as it was.
     */
    public void release() {
        if (mHandler.hasMessages(MSG_SHOW_BENGBENG)) {
            mHandler.removeMessages(MSG_SHOW_BENGBENG);
        }
        if (!mActivitied.isEmpty()) {
            BengbengState state = mActivitied.removeFirst();
            state.token = -1L;
            state.bengbeng.unregisterObserver();
            state.bengbeng = null;
        }
        if (!mWaiting.isEmpty()) {
            for (BengbengState state : mWaiting) {
                state.token = -1L;
                state.bengbeng = null;
            }
            mWaiting.clear();
        }
    }

    /**
     * Pairs a dialog with its priority and token; a token of -1 marks an entry that has been
     * removed.
     */
    private static class BengbengState {
        CBengbeng bengbeng;
        int priority;
        long token;
    }
}
