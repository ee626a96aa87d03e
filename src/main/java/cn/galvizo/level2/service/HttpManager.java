package cn.galvizo.level2.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import cn.galvizo.BaseRequestCallback;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;

import com.galvizo.data.DataManager;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMHttpParam;
import com.galvizo.pack.param.json.YMJsonParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Request front of the older screens and services: sends a YMHttpParam through HttpClient2 (a GET,
 * or a POST of the param's body when it is a POST request) and hands the reply to an HttpCallback
 * on the main thread. getInstance creates the manager on first use; release drops it. The widget
 * service's requests (server info, watch list, JSON requests) go through YMDataService, which
 * initAsync binds: each is a message to the service whose reply comes back to the HttpCallback.
 */
public class HttpManager {

    private static HttpManager instance;

    private Context context;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new HttpManager();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
            HttpClient2.init(instance.context);
        }
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null && instance.context != null) {
            try {
                instance.context.unbindService(instance.connection);
            } catch (IllegalArgumentException e) {
                // the data service was not bound
            }
        }
        instance = null;
    }

    /** Told on the main thread once YMDataService is bound. */
    public interface ReadyListener {
        void onReady();
    }

    private Messenger service;
    private boolean binding;
    private final List<Runnable> pending = new ArrayList<Runnable>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            List<Runnable> ready;
            synchronized (HttpManager.this) {
                service = new Messenger(binder);
                binding = false;
                ready = new ArrayList<Runnable>(pending);
                pending.clear();
            }
            for (Runnable r : ready) {
                r.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (HttpManager.this) {
                service = null;
            }
        }
    };

    /** Sets the manager up (init) and binds YMDataService; listener is told once it is bound. */
    public static void initAsync(Context context, final ReadyListener listener) {
        init(context);
        getInstance().whenBound(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    /** Runs task on the main thread once the data service is bound, binding it first if needed. */
    private void whenBound(final Runnable task) {
        synchronized (this) {
            if (service == null) {
                pending.add(task);
                if (!binding && context != null) {
                    binding = context.bindService(new Intent(context, YMDataService.class), connection, Context.BIND_AUTO_CREATE);
                }
                return;
            }
        }
        main.post(task);
    }

    /**
     * Sends a message of kind what with data to the data service; its replies (0 data, 1 json or
     * image, 2 command result, 4 text: onSuccess; 3 error: onError; 5 status: onStatus and
     * onFinish; 6 code: onCode) go to callback.
     */
    private void send(final int what, final Bundle data, final HttpCallback callback) {
        whenBound(new Runnable() {
            @Override
            public void run() {
                Message m = Message.obtain(null, what);
                m.setData(data);
                m.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message reply) {
                        if (callback == null) {
                            return;
                        }
                        Bundle b = reply.getData();
                        switch (reply.what) {
                            case 3:
                                callback.onError(b.getString("message"));
                                break;
                            case 5:
                                callback.onStatus(b.getInt("message"));
                                callback.onFinish(b.getInt("message"));
                                break;
                            case 6:
                                callback.onCode(b.getInt("message"));
                                break;
                            default:
                                callback.onSuccess(b);
                        }
                    }
                });
                try {
                    Messenger to;
                    synchronized (HttpManager.this) {
                        to = service;
                    }
                    to.send(m);
                } catch (RemoteException | NullPointerException e) {
                    if (callback != null) {
                        callback.onError(String.valueOf(e));
                    }
                }
            }
        });
    }

    private static Bundle command(String cmd) {
        Bundle b = new Bundle();
        b.putString("cmd", cmd);
        return b;
    }

    /** The data service's status (current_ds, traffic, heap): command "status". */
    public void requestServerInfo(HttpCallback callback) {
        send(2, command("status"), callback);
    }

    /** The watch list as goods ("zxglist"): command "readzxg". */
    public void requestZxgList(HttpCallback callback) {
        send(2, command("readzxg"), callback);
    }

    /** A JSON request through the data service with the given request type; the reply under "json". */
    public void requestWithMode(YMJsonParam param, int mode, HttpCallback callback) {
        if (param == null) {
            return;
        }
        if (callback != null) {
            callback.setUrl(param.getUrl());
            callback.setBody(param.getBody());
        }
        Bundle b = new Bundle();
        b.putParcelable("param", param);
        b.putInt("requestType", mode);
        send(1, b, callback);
    }

    /** A JSON request through the data service; the reply, read as jsonBody's request names it, under "json". */
    public void request(YMJsonParam param, HttpCallback callback) {
        requestWithMode(param, 0, callback);
    }

    /**
     * Sends param; the callback gets onSuccess with "text", "bytes" and "param" for a 2xx reply,
     * onError with the status as text otherwise, then onFinish with the status.
     */
    public void request(final YMHttpParam param, final HttpCallback callback) {
        if (param == null) {
            return;
        }
        if (callback != null) {
            callback.setUrl(param.getUrl());
            callback.setBody(param.getBody());
        }
        RequestParams params = new RequestParams();
        if (param.isPost() && param.getBody() != null && !"null".equals(param.getBody())) {
            try {
                params.content = param.getBody().getBytes(param.charset);
            } catch (java.io.UnsupportedEncodingException e) {
                params.content = param.getBody().getBytes();
            }
        }
        BaseRequestCallback cb = new BaseRequestCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                param.markCompleted();
                if (callback == null) {
                    return;
                }
                Bundle reply = new Bundle();
                reply.putString("text", getBody(bundle));
                reply.putByteArray("bytes", getBodyBytes(bundle));
                reply.putParcelable("param", param);
                callback.onSuccess(reply);
            }

            @Override
            public void onError(Bundle bundle) {
                if (callback != null) {
                    callback.onError(String.valueOf(bundle == null ? 0 : bundle.getInt(KEY_CODE)));
                }
            }

            @Override
            public void onFinish(Bundle bundle) {
                if (callback != null) {
                    callback.onFinish(bundle == null ? 0 : bundle.getInt(KEY_CODE));
                }
            }
        };
        if (param.isPost()) {
            HttpClient2.instance.post(param.getUrl(), params, cb);
        } else {
            HttpClient2.instance.get(param.getUrl(), params, cb);
        }
    }

    /**
     * Sends a data request through ServiceState; the callback gets onSuccess with the answer as
     * DataManager keeps it (e.g. "griddata" for a YMGridDataParam), onError with the error as
     * text, then onFinish with the HTTP status.
     */
    public void request(final YMDataParam param, final HttpCallback callback) {
        if (param == null) {
            return;
        }
        ParamCallback cb = new ParamCallback() {
            @Override
            public void onSuccess() {
                Bundle reply = DataManager.getInstance().fetch(param, context);
                if (callback != null && reply != null) {
                    callback.onSuccess(reply);
                }
            }

            @Override
            public void onError(String errId) {
                if (callback != null) {
                    callback.onError(errId);
                }
            }

            @Override
            public void onStatus(int status) {
                if (callback != null) {
                    callback.onFinish(status);
                }
            }
        };
        cb.setUrl(param.dataTypeAsString());
        cb.setBody(param.getLabel());
        if (callback != null) {
            callback.setUrl(param.dataTypeAsString());
            callback.setBody(param.getLabel());
        }
        ServiceState.request(param, 0, cb);
    }
}
