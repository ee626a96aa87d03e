/*
 * Callback that receives a boolean broadcast through BooleanObserverList.
 */
package cn.galvizo.level2.mncg.utils;

public interface BooleanObserver {
    void onBooleanChanged(boolean value);
}
