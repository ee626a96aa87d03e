/*
 * Runs submitted fragment actions one at a time on the given Handler's thread, in FIFO order.
 * submit posts each action to the handler, which appends it to the queue; the head runs at once
 * and stays at the head for its duration, then a delayed callback removes it and runs the next. A
 * type 3 action is dropped while a type 1 action heads the queue, and a type 4 action submitted on
 * the main thread with nothing queued runs synchronously.
 */
package me.yokeyword.fragmentation.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

public class ActionQueue {
    private Handler handler;
    private Queue<QueuedAction> queue = new LinkedList<>();

    public ActionQueue(Handler handler) {
        this.handler = handler;
    }

    private void addToQueue(QueuedAction action) {
        queue.add(action);
        // Only the change from empty to one entry starts the chain; otherwise the pending delayed
        // callback of the current head will reach this action.
        if (queue.size() == 1) {
            runHead();
        }
    }

    private void scheduleExecution(QueuedAction action) {
        // a type 1 action holds the queue for the exit animation of the back stack's top fragment
        if (action.type == 1) {
            // Fallback delay in milliseconds when the back stack has no top fragment.
            long duration = 300;
            ISupportFragment top = SupportHelper.getBackStackTopFragment(action.fragmentManager);
            if (top != null) {
                duration = top.getSupportDelegate().getExitAnimDuration();
            }
            action.duration = duration;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queue.poll();
                runHead();

            }
        }, action.duration);
    }

    private void runHead() {
        if (queue.isEmpty()) {
            return;
        }

        QueuedAction head = queue.peek();
        head.run();
        scheduleExecution(head);
    }

    private boolean shouldSkip(QueuedAction action) {
        if (action.type == 3) {
            QueuedAction topAction = queue.peek();
            if (topAction != null && topAction.type == 1) {
                return true;
            }
        }
        return false;
    }

    public void submit(final QueuedAction action) {
        if (shouldSkip(action)) return;
        if (action.type == 4 && queue.isEmpty() &&
                Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.run();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                addToQueue(action);
            }
        });
    }
}
