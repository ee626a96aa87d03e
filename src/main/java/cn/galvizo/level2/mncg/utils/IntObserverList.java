/*
 * Keeps a list of int observers and passes a value from one of them to every other registered
 * observer, so the sender never hears its own change.
 */
package cn.galvizo.level2.mncg.utils;

import java.util.ArrayList;
import java.util.List;

public class IntObserverList {
    private List<IntObserver> observers = new ArrayList<>();

    public void notifyOthers(IntObserver sender, int value){
        final int count = observers.size();
        for(int i = 0; i < count; ++i) {
            // The check is by identity, so only that exact sender object is skipped.
            if(observers.get(i) != sender)
                observers.get(i).onIntChanged(value);
        }
    }

    public void addObserver(IntObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(IntObserver observer) {
        observers.remove(observer);
    }
}
