package com.galvizo.data.json;

/**
 * Keeps the info root (the server's url groups and boot info) of the running process, once
 * received, for the screens and widgets that read it later.
 */
public class InfoRootHolder {

    private static CInfoRoot root;

    public static synchronized CInfoRoot getRoot() {
        return root;
    }

    public static synchronized void setRoot(CInfoRoot infoRoot) {
        root = infoRoot;
    }

    public static CInfoRoot get() {
        return getRoot();
    }

    public static void set(CInfoRoot infoRoot) {
        setRoot(infoRoot);
    }
}
