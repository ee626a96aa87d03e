package com.galvizo.trade.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.galvizo.trade.network.error.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;

import app.network.listener.LoadingDialogManager;

/**
 * The running trade session of the trading framework: the screen it runs on, how it connects
 * (directly or through the carrier's WAP proxy), its error dialogs and the servers it connects
 * to. Only the members that the connectivity receiver, its proxy helper and its error dialogs use.
 */
public class CTrade {

    /** The session that runs now, null when no trade screen is open. */
    public static CTrade instance;
    /** 1 connects directly, 0 through proxyAddress. */
    public static int connectMode = 1;
    /** The carrier proxy ("http://host:port") used in connect mode 0. */
    public static String proxyAddress;
    public static ErrorDialogs errorDialogs;
    /** Reconnects to backup servers after a connection failure, at most three. */
    public static int connectRetryCount;
    /** Reconnects after a time-out, at most three. */
    public static int timeoutRetryCount;
    public static boolean isReconnecting;
    /** The servers to try after the current one, first next. */
    public static List<Server> backupServers = new ArrayList<>();
    public static Server currentServer = new Server();

    /** The dialog the session shows last. */
    public Dialog currentDialog;
    private final Activity activity;

    /** A trade server address ("host:port"). */
    public static class Server {
        public String address;
    }

    public CTrade(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** An alert with one button on the trade screen. */
    public Dialog showAlert(String title, String message, String button) {
        return errorDialogs.showDialog(title, message, button);
    }

    /** Hides the session's waiting indicator. */
    public void closeProgress() {
        LoadingDialogManager.getInstance().dismiss();
    }

    /** Moves on to the first backup server. */
    public void reconnect() {
        if (!backupServers.isEmpty()) {
            currentServer = backupServers.remove(0);
        }
    }

    /** Ends the session and closes its screen. */
    public static void exitTrade() {
        if (instance != null) {
            instance.getActivity().finish();
            instance = null;
        }
    }
}
