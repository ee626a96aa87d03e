package cn.galvizo;

/**
 * The shared HttpClient2, under the names the older screens use for it.
 */
public class HttpRequester extends HttpClient2 {

    public static final HttpClient2 client = HttpClient2.instance;
    public static final HttpClient2 httpClient = HttpClient2.instance;
    public static final HttpClient2 HttpClient = HttpClient2.instance;
}
