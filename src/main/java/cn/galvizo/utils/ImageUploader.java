package cn.galvizo.utils;

import android.graphics.Bitmap;
import android.os.Bundle;

import cn.galvizo.BaseRequestCallback;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.yminfo.user.YMUser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * 上传头像: sets the signed-in user's head image on the user server, either from a picture cut on
 * the phone (sent as a JPEG file "file") or from an image address (form value "url"; an empty
 * address goes back to the default head image). The user's header (YMPackage.createHeader) says
 * whose head image it is. The reply is JSON {"status":0,"iconUrl":"..."}; status 0 gives onSuccess
 * with the new address, anything else or a failed request gives onFailure. One callback at a
 * time: the screen sets it right before calling upload; it is called on the main thread.
 */
public class ImageUploader {

    public interface UploadCallback {
        void onStart();

        void onSuccess(String iconUrl);

        void onFailure();
    }

    static final String UPLOAD_URL = "http://mt.stockapp.example/api/mobile/customer/UploadHeadImage";

    private static ImageUploader instance;
    private UploadCallback callback;

    public static synchronized ImageUploader getInstance() {
        if (instance == null) {
            instance = new ImageUploader();
        }
        return instance;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void upload(Bitmap bitmap) {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        if (bitmap != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            params.addFile("file", os);
            params.method = 0; // a file goes as multipart (RequestParams.buildEntity)
        }
        send(params);
    }

    public void upload(String iconUrl) {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("url", iconUrl == null ? "" : iconUrl);
        send(params);
    }

    private void send(RequestParams params) {
        final UploadCallback cb = callback;
        if (cb != null) {
            cb.onStart();
        }
        HttpClient2.instance.post(UPLOAD_URL, params, new BaseRequestCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                String iconUrl = null;
                try {
                    JSONObject json = new JSONObject(getBody(bundle));
                    if (json.optInt("status", -1) == 0) {
                        iconUrl = json.optString("iconUrl", "");
                    }
                } catch (Exception e) {
                    iconUrl = null;
                }
                if (cb == null) {
                    return;
                }
                if (iconUrl != null) {
                    cb.onSuccess(iconUrl);
                } else {
                    cb.onFailure();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                if (cb != null) {
                    cb.onFailure();
                }
            }
        });
    }
}
