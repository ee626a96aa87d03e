/*
 * Keeps a bounded list of RxJava subscriptions so they can be cancelled together, and unsubscribes
 * the oldest ones once the list grows past its limit.
 */
package cn.galvizo.level2.comm;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;

/**
 * 用于管理Subscription,防止泄露
 */
public class SubscriptionManager {
    private List<Subscription> subscriptions = new LinkedList<>();

    private int maxSize = 10;

    public SubscriptionManager() {
    }

    public SubscriptionManager(int max) {
        this.maxSize = max;
    }

    public void add(Subscription subscription) {
        // Trimming happens before the add and only while size exceeds maxSize, so the list can
        // hold maxSize + 1 entries: with the default of 10, adding to a list of 11 first drops the
        // oldest entry, leaving 10, and the add brings it back to 11.
        if (subscriptions.size() > maxSize) {
            while (subscriptions.size() > maxSize) {
                Subscription toRemove = subscriptions.get(0);
                toRemove.unsubscribe();
                subscriptions.remove(toRemove);
            }
        }
        subscriptions.add(subscription);
    }

    public void clear() {
        // Each subscription is unsubscribed and then removed through the iterator, which leaves
        // the list empty.
        Iterator<Subscription> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            Subscription s = iterator.next();
            s.unsubscribe();
            iterator.remove();
        }
    }
}
