/*
 * Callback notified with an integer network type when connectivity changes.
 */
package cn.galvizo.level2.util.network;

public interface NetworkStateListener {
    void onNetworkStateChanged(int networkType);
}
