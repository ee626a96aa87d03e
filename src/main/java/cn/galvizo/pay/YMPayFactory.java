/*
 * Keeps a process-wide stack of payment sessions and a stack of per-page channels, and routes
 * asynchronous results to the most recently created session. createSession pushes a
 * CompositePaySession; createChannel and create also push a wrapper that holds it. release pops
 * the newest channel and releases its session, so channels must be released in reverse order of
 * creation. dispatchStatus and handleResult deliver only to the session on top of the stack. The
 * URL scheme doubles as the JavaScript callback name through getCallback and setCallback.
 */
package cn.galvizo.pay;

import android.app.Activity;
import android.content.Intent;

import java.util.Stack;

//支付总流程管理类  使用方法(先 createSession 后 releaseSession)  不管成功与否请务必销毁session
public class YMPayFactory {

    /**
     * Each status pairs a numeric code with a display text: FAIL -1, SUCCESS 0, LOADING 1, UNKNOW
     * 2, CANCEL 3.
     */
    public enum PAY_STATUS {

        /**
         * 支付失败。
         */
        FAIL(-1, "\u652f\u4ed8\u5931\u8d25"),

        /**
         * 支付成功。
         */
        SUCCESS(0, "\u652f\u4ed8\u6210\u529f"),

        /**
         * 正在支付中。
         */
        LOADING(1, "\u6b63\u5728\u652f\u4ed8\u4e2d"),

        /**
         * 系统原因还在等待支付结果确认。
         */
        UNKNOW(2, "\u7cfb\u7edf\u539f\u56e0\u8fd8\u5728\u7b49\u5f85\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4"),

        /**
         * 用户取消支付。
         */
        CANCEL(3, "\u652f\u4ed8\u53d6\u6d88");

        public int code;
        public String text;

        PAY_STATUS(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    //对外提供支付结果监听
    public interface PayListener {

        /**
         * By default the typed overloads forward to the untyped ones, so a listener may override
         * either pair. Overriding a typed method bypasses its untyped default.
         */
        default void onError(int type, String error) { onError(error); }

        default void onStatus(int type, PAY_STATUS status) { onStatus(status); }

        // 不关心支付类型的监听者只覆写这两个
        default void onError(String error) { }

        default void onStatus(PAY_STATUS status) { }
    }

    /**
     * Sessions are pushed when created and removed by equality when released, so a session in the
     * middle of the stack can be released.
     */
    private static Stack<PaySession> sessions = new Stack<PaySession>();//session堆栈

    private static String urlScheme;

    /**
     * PayHandler instances are pushed here too, so PayHandler must be assignable to PayChannel.
     */
    private static Stack<PayChannel> channels = new Stack<PayChannel>();//各页面的支付通道，最近创建的在栈顶

    //创建具体支付对话
    public static PaySession createSession(Activity activity) {
        PaySession ss = new CompositePaySession(activity);

        sessions.push(ss);

        return ss;
    }

    //移除具体支付对话
    public static void releaseSession(PaySession session) {
        sessions.remove(session);
        // close runs even if the session was not on the stack.
        session.close();//需要对session进行释放
    }

    public static String getUrlScheme() {
        // Never returns null; an unset scheme reads as an empty string.
        return urlScheme == null ? "" : urlScheme;
    }

    /**
     * 分发支付回调，由最近创建的会话接收。
     *
     * @param type
     * @param status
     */
    public static void dispatchStatus(int type, PAY_STATUS status) {

        // With an empty stack the status is dropped. Only the top session sees it, even while
        // older sessions are still open.
        if (!sessions.isEmpty()) {
            PaySession ss = sessions.peek();
            if (ss != null)
                ss.notifyStatus(type, status);
        }
    }

    /**
     * 处理 Intent 中携带的支付结果
     *
     * @param intent
     */
    public static void handleResult(Intent intent) {
        // Requires extras that contain pay_result, so check with hasPayResult first, since
        // getExtras may be null. Outcomes are reported under type 8, the UnionPay code. A value
        // other than success, fail or cancel (compared case-insensitively) dispatches nothing.
        String result = intent.getExtras().getString("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            if (intent.hasExtra("result_data")) {
                String str = intent.getExtras().getString("result_data");
                dispatchStatus(8, PAY_STATUS.SUCCESS);
            } else {
                dispatchStatus(8, PAY_STATUS.SUCCESS);
            }
        } else if ("fail".equalsIgnoreCase(result)) {
            dispatchStatus(8, PAY_STATUS.FAIL);
        } else if ("cancel".equalsIgnoreCase(result)) {
            dispatchStatus(8, PAY_STATUS.CANCEL);
        }
    }

    public static boolean hasPayResult(Intent intent) {
        return intent != null && intent.getExtras() != null && intent.getExtras().getString("pay_result") != null;
    }

    /**
     * 设置 urlScheme
     *
     * @param urlScheme
     */
    public static void setUrlScheme(String urlScheme) {
        YMPayFactory.urlScheme = urlScheme;
    }

    /**
     * 创建页面的支付通道（内部为一个支付会话），页面销毁时调用 release()
     */
    public static PayChannel createChannel(Activity activity) {
        // Stack.push returns its argument, so the new channel is both stored and returned.
        return channels.push(new PayChannel(createSession(activity)));
    }

    public static PayHandler create(Activity activity) {
        PayHandler handler = new PayHandler(createSession(activity));
        channels.push(handler);
        return handler;
    }

    //释放最近创建的支付通道
    public static void release() {
        if (!channels.isEmpty()) {
            // Pops only the newest channel, whichever page makes the call.
            releaseSession(channels.pop().getSession());
        }
    }

    //网页接收支付结果的 JS 回调名
    public static String getCallback() {
        return getUrlScheme();
    }

    public static void setCallback(String callback) {
        setUrlScheme(callback);
    }

    public static boolean isPayResult(Intent intent) {
        return hasPayResult(intent);
    }
}
