package cn.galvizo.utils;

/**
 * Folders of the files the web pages download.
 */
public class PathUtils {

    /** The folder of downloaded PDF files, under the app's base folder. */
    public static String getPdfDir() {
        return SystemInitializer.getBaseDir() + "/pdf";
    }
}
