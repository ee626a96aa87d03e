/*
 * Callback receiving a selected type, its text and a manual flag.
 */
package cn.galvizo.level2.feedback.listener;

public interface PopupResultListener {
    void onPopupResult(int type, String param, boolean manually);
}
