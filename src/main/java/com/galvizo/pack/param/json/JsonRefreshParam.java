package com.galvizo.pack.param.json;

/**
 * A JSON request that is repeated on a timer; minRefreshInterval is the shortest interval, in
 * milliseconds, at which such a request may be repeated (the quote screens never refresh faster
 * than every 3 seconds either).
 */
public class JsonRefreshParam extends YMJsonParam {

    public static int minRefreshInterval = 3000;
}
