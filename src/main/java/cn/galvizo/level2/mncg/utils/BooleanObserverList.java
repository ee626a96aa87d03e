/*
 * Keeps a list of boolean observers and passes a value from one of them to every other registered
 * observer, so the sender never hears its own change.
 */
package cn.galvizo.level2.mncg.utils;

import java.util.ArrayList;

public class BooleanObserverList {
    private ArrayList<BooleanObserver> observers = new ArrayList<>();

    public void notifyOthers(BooleanObserver sender, boolean value){
        final int count = observers.size();
        for(int i = 0; i < count; ++i) {
            // The check is by identity, so only that exact sender object is skipped.
            if(observers.get(i) != sender)
                observers.get(i).onBooleanChanged(value);
        }
    }

    public void addObserver(BooleanObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(BooleanObserver observer) {
        observers.remove(observer);
    }
}
