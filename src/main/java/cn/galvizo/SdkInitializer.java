/*
 * Keeps one shared downloader made of an OkHttp client and a Handler on the main looper. `init`
 * creates it from the application context, and `getInstance` creates it on first use if `init` has
 * not run. That fallback takes its context from HttpClient2 and may end up with a null context, in
 * which case no tip toast is shown. `downloadFile` checks its inputs and enqueues the request. On
 * OkHttp's worker thread it streams the body into a ".part" file and renames that file onto the
 * target. Every callback, success or error, is posted through `mainHandler`, so callers get
 * results only on the main thread.
 */
package cn.galvizo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The file downloader set up at start (init): downloadFile fetches a URL into a folder, under the
 * name the URL ends with, and reports the file on the main thread.
 */
public class SdkInitializer {

    private static SdkInitializer instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SdkInitializer(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is stored so the long-lived singleton does not keep the
            // caller's Activity alive; a second call is ignored once an instance exists.
            instance = new SdkInitializer(context.getApplicationContext());
        }
    }

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            Context context = HttpClient2.getContext();
            // If HttpClient2 has no context yet, the instance is built with a null context and
            // keeps it. A later `init` call will not replace it.
            instance = new SdkInitializer(context != null ? context.getApplicationContext() : null);
        }
        return instance;
    }

    /** The file name a URL ends with, without its query or fragment. */
    public static String getFileName(String url) {
        // A null URL gives "", which `downloadFile` treats as a missing name and reports as an
        // error.
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Downloads url into dir/getFileName(url). With showTip, tipText (when given) is shown while
     * the download starts.
     */
    public void downloadFile(String url, String dir, final DownloadCallback callback, boolean showTip, String tipText) {
        if (showTip && context != null && !TextUtils.isEmpty(tipText)) {
            Toast.makeText(context, tipText, Toast.LENGTH_SHORT).show();
        }
        final String name = getFileName(url);
        // These failures are posted rather than called directly, so `onError` never runs inside
        // the caller's own call.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            postError(callback);
            return;
        }
        final File target = new File(dir, name);
        Request request;
        try {
            // OkHttp's builder throws `IllegalArgumentException` for a malformed URL or a scheme
            // other than http/https.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            postError(callback);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // A non-2xx status or a missing body counts as a failure; the finally block
                    // below still closes the response.
                    if (!response.isSuccessful() || body == null) {
                        postError(callback);
                        return;
                    }
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // The body is written to a sibling ".part" file first, so the target name only
                    // holds a file once the whole body has been copied.
                    File part = new File(target.getPath() + ".part");
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        // The stream is closed before the rename and also when reading throws, so
                        // the file handle is released on every path.
                        out.close();
                    }
                    // `File.renameTo` does not replace an existing file on every platform, so an
                    // earlier download under the same name is removed first.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!part.renameTo(target)) {
                        part.delete();
                        postError(callback);
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(target);
                            }
                        }
                    });
                } catch (IOException e) {
                    postError(callback);
                } finally {
                    // Closing the response here on every path, including the early returns above,
                    // releases the connection back to the client.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts to the main thread; a null callback makes the error a no-op.
     */
    private void postError(final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
