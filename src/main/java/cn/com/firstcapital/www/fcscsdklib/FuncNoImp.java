/*
 * Handles numbered native functions requested by the web page in FirstCapitalOpenAccountActivity,
 * with one public funcNNNN(String) method per number, each taking the request URL. Parameters are
 * read from that URL. Replies go back to the page by loading javascript: URLs into the activity,
 * as the video result callback and the supported-number list do. func20003 builds the
 * supported-number list by reflection over method names, so any method added here whose name
 * contains "func" is advertised too.
 */
package cn.com.firstcapital.www.fcscsdklib;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.com.firstcapital.www.fcscsdklib.util.RequestParameterPaserHelper;
import cn.com.firstcapital.www.fcscsdklib.util.Tools;

import com.android.fcsc.dycyhtmlopenaccount.video.IVideoCallback;
import com.android.fcsc.dycyhtmlopenaccount.video.ThinkiveVideoPlugin;
import com.android.fcsc.dycyhtmlopenaccount.video.activities.ApplyVideoActivityNew;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

import java.lang.reflect.Method;

@Instrumented
public class FuncNoImp {
    private FirstCapitalOpenAccountActivity mActivity;
    private boolean isWechatLogining = false;

    /**
     * Hidden so that every instance is bound to an activity.
     */
    private FuncNoImp(){};

    public FuncNoImp(FirstCapitalOpenAccountActivity activity){
        mActivity = activity;
    }

    /**
     * Closes the hosting activity; the URL is ignored.
     */
    public void func3413(String urlStr) {
        mActivity.finish();
    }



    /**
     * 做Thinkive视频认证
     * @param urlStr 功能号请求地址
     */
    public void func10050(String urlStr) {
        // URLs that do not contain action:10050 are ignored, as are type values other than "1".
        if (urlStr.indexOf("action:10050") != -1) {
            String type = RequestParameterPaserHelper.getValueByUrl(urlStr, "type");
            String userId = RequestParameterPaserHelper.getValueByUrl(urlStr, "userId");
            String userName = RequestParameterPaserHelper.getValueByUrl(urlStr, "nickName");
            // The nickName parameter is passed through Tools.unescape before going to the video
            // screen.
            userName = Tools.unescape(userName);
            String hostUrl = RequestParameterPaserHelper.getValueByUrl(urlStr, "hostUrl");
            String jsessionid = RequestParameterPaserHelper.getValueByUrl(urlStr, "jsessionIdpram");
            String bizType = RequestParameterPaserHelper.getValueByUrl(urlStr, "userType");
            String orgId = RequestParameterPaserHelper.getValueByUrl(urlStr, "orgId");


            //视频
            if ("1".equals(type)) {
                // The callback is set on the shared plugin before the video screen starts, so the
                // later result can reach this page; onError does nothing.
                ThinkiveVideoPlugin.getInstance().setVideoCallback(new IVideoCallback() {

                    @Override
                    public void onVideoFinish(String resultInfo, String rquestsn) {
                        // Both values are escaped by toJsStringContent, so quotes or backslashes
                        // in them cannot end the single-quoted JavaScript literal.
                        final String url = "javascript:tztqrcodescanresult('" + toJsStringContent(resultInfo) + "','" + toJsStringContent(rquestsn) + "')";
                        Log.e("jason", "onVideoFinish result = " + resultInfo);
                        Log.e("jason", "onVideoFinish resultmsg = " + rquestsn);
                        // The cast through Object lets this instanceof test compile against an
                        // activity type; when it fails, the URL goes to the activity's own
                        // loadUrl.
                        if (((Object) mActivity) instanceof WebView) {
                            Object webView = mActivity;
                            WebviewInstrumentation.loadUrl(((WebView) webView), url);
                        } else {
                            mActivity.loadUrl(url);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });

                Intent intent = new Intent(mActivity, ApplyVideoActivityNew.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("user_name", userName);
                intent.putExtra("url", hostUrl);
                intent.putExtra("jsessionid", jsessionid);
                intent.putExtra("bizType", bizType);
                intent.putExtra("org_id", orgId);
                mActivity.startActivity(intent);
                return;
            }


        }
    }

    /**
     * 获取手机支持的功能号
     * @param urlStr 功能号请求地址
     */
    public void func20003(String urlStr){
        // Takes the text after the first four characters of each declared method name containing
        // "func". With the methods shown, that gives a list such as "3413;10050;20003;20004" once
        // the trailing separator is cut. getDeclaredMethods guarantees no order, so the order can
        // vary.
        Class cls = this.getClass();
        StringBuffer sb = new StringBuffer();
        Method[] declaredMethods = cls.getDeclaredMethods();
        for (int i = 0; i < declaredMethods.length; i++){
            String methodName = declaredMethods[i].getName();
            if (methodName.indexOf("func") != -1){
                sb.append(methodName.substring(4));
                sb.append(";");
            }
        }
        String funcNoStr = sb.toString();
        // Drops the final ';'; if no method matched, the string stays empty.
        int lastIndexOf = funcNoStr.lastIndexOf(";");
        if(lastIndexOf != -1){
            String str =  funcNoStr.substring(0,lastIndexOf);
            funcNoStr = str;
        }

        Log.d("jason", "call func20003 : " + funcNoStr);

        String url = "javascript:getAllFunctionNo('"+funcNoStr+"')";
        if (((Object) mActivity) instanceof WebView) {
            Object webView = mActivity;
            WebviewInstrumentation.loadUrl(((WebView) webView), url);
        } else {
            mActivity.loadUrl(url);
        }

    }

    private static String toJsStringContent(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Only a value of exactly "0" disables pull-to-refresh; "1" and every other value enable it.
     */
    public void func20004(String urlStr){
        String value = RequestParameterPaserHelper.getValueByUrl(urlStr, "pullToRefresh");
        if(!TextUtils.equals(value,"1")){
            if(TextUtils.equals(value,"0")){
                mActivity.enablePullToRefresh(false);
            }else{
                mActivity.enablePullToRefresh(true);
            }
        }else{
            mActivity.enablePullToRefresh(true);
        }
    }
}
