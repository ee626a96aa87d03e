/*
 * Receives a dialog's outcome: confirm with a description string, or cancel.
 */
package cn.galvizo.level2.settings.callback;

public interface ConfirmCallback {
    void confirm(String cancelDesc);
    void cancel();
}
