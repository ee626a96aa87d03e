/*
 * Builds one API call from shared client settings, sends it as GET or POST through RxNetwork, and
 * keeps two disk caches beside it. setAppInfo must run first: it stores the static app fields and
 * opens the viewstat and netcache DiskLruCache stores. A request is then created, given a URL with
 * setUrl, which also loads any saved viewState for that URL into the params, plus optional params,
 * headers and a cache name, and is sent with get or post. When a cache name is set, execute emits
 * the stored response for that name next to the live one and stores each new live body under that
 * name. putCache and clearCache manage the per-URL viewState store.
 */
package cn.galvizo.level2.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.galvizo.sky.libs.network.RxNetwork;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.utils.FileUtils;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CachedApiRequest
{
    /**
     * Generated once per process and sent as the AppClientGuid header of every request.
     */
    public static final String clientGuid = UUID.randomUUID().toString();
    public static String appRelease;
    public static String platform;
    public static String mobileVersion;
    public static String vendor;
    public static String packageName;
    public static String emoneyToken;
    public static String accessToken;
    public static boolean isTwoPt;
    /**
     * Shared viewState copies keyed by normalizeKey, checked before the viewstat disk cache and
     * updated by putCache and clearCache; a key mapped to null counts as a hit with no viewState.
     */
    private static HashMap<String, String> memoryCache = new HashMap<>();
    private static Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Both disk caches stay null until setAppInfo runs initCaches; each holds one value per entry
     * and up to 500000 bytes.
     */
    private static DiskLruCache viewStatCache;
    private static DiskLruCache netCache;
    private String url;
    /**
     * normalizeKey of the URL after host replacement, set by setUrl, so loadViewState and
     * clearCache need setUrl to have run first.
     */
    private String urlCacheKey;
    private Map<String, Object> params = new HashMap<>();
    private Map<String, Object> headers = new HashMap<>();

    private String logTag = "reqm";
    private boolean logEnabled;

    public String tag;
    /**
     * Lower-cased name under which execute reads and writes the last response in netCache; null or
     * empty turns that caching off.
     */
    private String cacheName;

    /**
     * Copies the current static settings into this request's params and headers, so a later
     * setAppInfo does not change a request already built. A null setting later goes out as an
     * empty query value or is left out of a form body.
     */
    public CachedApiRequest(String tag)
    {
        this.tag = tag;
        params.put("emoneyToken", emoneyToken);
        params.put("ar", appRelease);
        params.put("pd", platform);
        params.put("mv", mobileVersion);
        params.put("vd", vendor);
        params.put("is2pt", isTwoPt);
        params.put("pkgName", packageName);

        headers.put("Authorization-AccessToken", accessToken);
        headers.put("AppClientGuid", clientGuid);
    }

    /**
     * Turns the header map into OkHttp Headers, sending a null value as an empty string.
     */
    @NonNull
    private Headers buildHeaders()
    {
        Headers.Builder headersBuilder = new Headers.Builder();
        for (String key : headers.keySet())
        {
            Object val = headers.get(key);
            headersBuilder.add(key, val == null ? "" : val.toString());
        }

        return headersBuilder.build();
    }

    /**
     * Appends every entry as key=value, using ? when the URL has none yet and & after that, in the
     * HashMap's iteration order. Values are written with toString and no further encoding.
     * Example: "/q" with {a=1, b=null} becomes "/q?a=1&b=" or "/q?b=&a=1".
     */
    private static String appendQuery(String url, Map<String, Object> queryParams)
    {
        String format = url;
        for (String key : queryParams.keySet())
        {
            format += (format.contains("?") ? "&" : "?");
            try
            {
                Object paramVal = queryParams.get(key);
                format += String.format("%s=%s", key, paramVal == null ? "" : paramVal.toString());
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return format;
    }


    /**
     * Serializes the params as an x-www-form-urlencoded body through OkHttp's FormBody and returns
     * its bytes, or null if any step throws; entries with null values are left out.
     */
    private byte[] encodeFormBody(Map<String, Object> params)
    {
        try
        {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : params.keySet())
            {
                Object val = params.get(key);
                // viewState was already URL-encoded in loadViewState, so it goes in as is; every
                // other value is encoded by add.
                if (val != null && "viewState".equals(key))
                    builder.addEncoded(key, val.toString());
                else if (val != null)
                    builder.add(key, val.toString());
            }

            FormBody formBody = builder.build();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            BufferedSink buffer = Okio.buffer(Okio.sink(bos));
            formBody.writeTo(buffer);
            buffer.flush();
            buffer.close();
            return bos.toByteArray();
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public static String timestamp()
    {
        return "" + System.currentTimeMillis();
    }

    public static String normalizeKey(String url)
    {
        String key = null;
        String url1 = url.split("\\?")[0];
        key = Pattern.compile("[^a-zA-Z0-9]").matcher(url1).replaceAll("").trim().toLowerCase();
        return key;
    }

    /**
     * Must run before requests use the caches: stores the settings the constructor copies and
     * opens both disk caches.
     */
    public static void setAppInfo(String ar, String pd, String mv, String vd, String pn)
    {
        appRelease = ar;
        platform = pd;
        mobileVersion = mv;
        vendor = vd;
        packageName = pn;
        initCaches();
    }

    /**
     * Creates the viewstat and netcache folders under the app cache path if needed and opens a
     * DiskLruCache on each; a failure is only printed and leaves the cache fields unset.
     */
    private static void initCaches()
    {
        try
        {
            File cacheDir = new File(FileUtils.getCachePath() + "/viewstat");
            if (!cacheDir.exists())
                cacheDir.mkdir();

            viewStatCache = DiskLruCache.create(FileSystem.SYSTEM, cacheDir, 1, 1, 500000L);


            File netCacheDir = new File(FileUtils.getCachePath() + "/netcache");
            if (!netCacheDir.exists())
                netCacheDir.mkdir();

            netCache = DiskLruCache.create(FileSystem.SYSTEM, netCacheDir, 1, 1, 500000L);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the viewState for urlCacheKey, in memoryCache first and then on disk, and adds it
     * URL-encoded as the viewState param. A missing disk entry ends in the empty catch, so no
     * param is added.
     */
    private void loadViewState()
    {
        String viewState = null;
        if (memoryCache.containsKey(urlCacheKey))
        {
            viewState = memoryCache.get(urlCacheKey);
        }
        else
        {
            try
            {
                BufferedSource bufferedSource = Okio.buffer(viewStatCache.get(urlCacheKey).getSource(0));
                viewState = bufferedSource.readUtf8();
                bufferedSource.close();
            }
            catch (Exception ex)
            {
            }
        }

        if (!TextUtils.isEmpty(viewState))
        {
            try
            {
                params.put("viewState", URLEncoder.encode(viewState, "utf-8"));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writes vs as the single value of the viewstat entry for key and commits it; a null vs writes
     * nothing, and any failure is only printed.
     */
    private static void writeCache(String key, String vs)
    {
        if (vs != null)
        {
            try
            {
                DiskLruCache.Editor edit = viewStatCache.edit(key);
                Sink sink = edit.newSink(0);
                BufferedSink bufferedSink = Okio.buffer(sink);
                bufferedSink.writeUtf8(vs).flush();
                bufferedSink.close();
                edit.commit();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stores a URL's viewState under its normalized key, in memory and then on disk; a null or
     * empty URL is ignored, and a null vs is kept in memory but not written to disk.
     */
    public static void putCache(String url, String vs)
    {
        if (TextUtils.isEmpty(url))
            return;

        String key = normalizeKey(url);

        memoryCache.put(key, vs);

        final String normalizedUrl = key;
        final String viewState = vs;

        writeCache(normalizedUrl, viewState);
    }

    //增量数据相关
    public CachedApiRequest setDirection(boolean isInit)
    {
        // With true, asks for data with direction=Down; with false, drops the stored viewState for
        // this URL instead, which needs setUrl to have run.
        if (isInit)
        {
            addParam("direction", "Down");
        }
        else
        {
            clearCache(true);
        }

        return this;
    }

    public CachedApiRequest setCacheName(String name)
    {
        // A null or empty name is kept as is, which leaves netCache use off in execute.
        cacheName = TextUtils.isEmpty(name) ? name : name.toLowerCase();
        return this;
    }

    public CachedApiRequest setUrl(String url)
    {
        // Order matters: the host is rewritten before the key is built, and the viewState is read
        // now, so a later putCache for this URL does not reach this request's params.
        this.url = UrlHelper.replaceHost(url);
        urlCacheKey = normalizeKey(this.url);
        loadViewState();
        return this;
    }

    /** Same as setUrl. */
    public CachedApiRequest url(String url)
    {
        return setUrl(url);
    }

    /** Same as setCacheName. */
    public CachedApiRequest setCacheKey(String name)
    {
        return setCacheName(name);
    }

    /** The tag of requests that belong to no screen in particular. */
    public static String defaultTag()
    {
        return "CachedApiRequest";
    }

    public CachedApiRequest clearCache(boolean clearCache)
    {
        // Setting viewState to null leaves it out of a POST body, while a GET still sends an empty
        // viewState= value; the memory and disk copies for urlCacheKey are removed too.
        if (!clearCache)
            return this;

        params.put("viewState", null);
        memoryCache.remove(urlCacheKey);
        try
        {
            viewStatCache.remove(urlCacheKey);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return this;
    }


    public Observable<RxRequest> get()
    {
        // Headers are built at call time, so any header added before get is included.
        Headers headers = buildHeaders();
        return doGet(url, headers, params, tag).observeOn(Schedulers.immediate());
    }

    /** Same as get: the GET request as an Observable. */
    public Observable<RxRequest> toObservable()
    {
        return get();
    }

    public Observable<RxRequest> doGet(String url, Headers headers, Map<String, Object> params, String tag)
    {
        // The full URL with its query is both the address and the protocol id; GET uses content
        // type JSON and result code 1, while doPost uses form encoding and 0.
        if (params != null)
            url = appendQuery(url, params);

        if (logEnabled)
            Log.d(logTag, "get: " + url);

        RxRequest request = new RxRequest();
        request.setContentType("application/json");
        request.setResultCode(1);
        request.setProtocolId(url);

        return execute(url, headers, tag, request);
    }

    public CachedApiRequest addHeader(String key, Object value)
    {
        this.headers.put(key, value);
        return this;
    }

    public CachedApiRequest addParam(String key, Object value)
    {
        params.put(key, value);
        return this;
    }

    public CachedApiRequest addParams(Map<String, Object> params)
    {
        this.params.putAll(params);
        return this;
    }

    public Observable<RxRequest> post()
    {
        Headers headers = buildHeaders();
        return doPost(url, headers, params, tag).observeOn(Schedulers.immediate());
    }

    public Observable<RxRequest> doPost(String url, Headers headers, Map<String, Object> params, String tag)
    {
        // Only this log line shows the params as a query; the request sends them as the form body
        // and keeps the bare URL as protocol id.
        if (logEnabled)
            Log.d(logTag, "post: " + appendQuery(url, params));


        RxRequest request = new RxRequest();
        request.setContentType("application/x-www-form-urlencoded");
        request.setResultCode(0);
        // A null params map, or a body that fails to encode, leaves the body null.
        byte[] body = params == null ? null : encodeFormBody(params);
        request.setBody(body);
        request.setProtocolId(url);

        return execute(url, headers, tag, request);
    }

    @NonNull
    public Observable<RxRequest> execute(final String url, Headers headers, String tag, RxRequest request)
    {
        // The response's protocol id is set back to the url passed in, which for GET includes the
        // query.
        Observable<RxRequest> observableNet = RxNetwork.request(url, headers, request, tag)
                .map(new Func1<RxRequest, RxRequest>()
                {
                    @Override
                    public RxRequest call(RxRequest net)
                    {
                        net.setProtocolId(url);
                        return net;
                    }
                })
                ;

        // Without a cache name only the live response is returned, with no netCache reads or
        // writes.
        if (TextUtils.isEmpty(cacheName))
        {
            return observableNet;
        }

        // Emits the last cached response for this cache name, if present
        Observable<RxRequest> observableCache = Observable.<RxRequest>create(new Observable.OnSubscribe<RxRequest>()
        {
            @Override
            public void call(Subscriber<? super RxRequest> subscriber)
            {
                // A missing or unreadable entry emits nothing, but onCompleted is still sent so
                // the merge can finish. The cached item carries cacheName as its request id, which
                // later marks it as cached.
                try
                {
                    BufferedSource bufferedSource = Okio.buffer(netCache.get(cacheName).getSource(0));
                    String viewState = bufferedSource.readUtf8();
                    bufferedSource.close();

                    RxRequest RxRequest = new RxRequest();
                    RxRequest.setJsonBody(viewState);
                    RxRequest.setRequestId(cacheName);
                    subscriber.onNext(RxRequest);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io());


        // A failed network call becomes one null item instead of an error, so an already emitted
        // cached item is not followed by onError.
        observableNet = observableNet.onErrorReturn(new Func1<Throwable, RxRequest>()
        {
            @Override
            public RxRequest call(Throwable throwable)
            {
                return null;
            }
        });


        // merge emits items as they arrive from either source, so a subscriber can get the cached
        // response, the live one, or both in either order.
        Observable<RxRequest> observableMerged = Observable.merge(observableCache, observableNet)
                .map(new Func1<RxRequest, RxRequest>()
                {
                    @Override
                    public RxRequest call(RxRequest request)
                    {
                        if (TextUtils.isEmpty(cacheName))
                        {
                            return request;
                        }

                        try
                        {
                            String nValue = new String(request.getBody());
                            // Only live responses lack a request id, and their body replaces the
                            // netCache entry; the cached item is not written back. A null item
                            // from a failed call throws inside the try and passes through as null.
                            if (!request.hasRequestId())
                            {
                                DiskLruCache.Editor edit = netCache.edit(cacheName);
                                Sink sink = edit.newSink(0);
                                BufferedSink bufferedSink = Okio.buffer(sink);
                                bufferedSink.writeUtf8(nValue).flush();
                                bufferedSink.close();
                                edit.commit();
                            }

                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }


                        return request;
                    }
                }).onErrorReturn(new Func1<Throwable, RxRequest>()
                {
                    // Any remaining error becomes a single null item followed by completion.
                    @Override
                    public RxRequest call(Throwable throwable)
                    {
                        return null;
                    }
                });
        ;

        return observableMerged;
    }
}
