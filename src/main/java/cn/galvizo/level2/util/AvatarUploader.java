/*
 * Sends a new avatar URL to the platform's set-avatar endpoint and passes the avatar the server
 * returns to one shared listener. A single shared instance holds that listener. uploadAvatar
 * builds a timestamped POST with the current user's token, maps the reply to AutherPhotoJsData,
 * and delivers it on the Android main thread. uploadAvatarSilently swaps in a no-op listener
 * before uploading, so a listener registered earlier stops getting results.
 */
package cn.galvizo.level2.util;

import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.AutherPhotoJsData;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

public class AvatarUploader {
    private static AvatarUploader instance;
    private AvatarListener listener;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static AvatarUploader getInstance() {
        if (instance == null) {
            instance = new AvatarUploader();
        }
        return instance;
    }

    public void setListener(AvatarListener listener) {
        this.listener = listener;
    }

    public void uploadAvatar(String avatarUrl) {
        CachedApiRequest request = new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("http://mt.quotes.example/platform/user/setavatar")
                .addParam("url", avatarUrl)
                .addParam("pd", "2")
                .addParam("Authorization-AccessToken", YMUser.instance.getAutherToken());
        request.post()
                .flatMap(new ClassResponseMapper<>(AutherPhotoJsData.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<AutherPhotoJsData>>() {
                    @Override
                    public void onNext(RxRequest<AutherPhotoJsData> it) {
                        AutherPhotoJsData result = it.getResult();
                        // A reply without a result is dropped, and the listener is not called.
                        if (result == null) return;
                        // The listener is read when the reply arrives, not when the upload
                        // started, so whichever listener is set at that moment gets the result.
                        if (listener != null) {
                            listener.onAvatarUploaded(result.avatar);
                        }
                    }
                });
    }

    public void uploadAvatarSilently(String avatarUrl) {
        setListener(new AvatarListener() {
            @Override
            public void onAvatarUploaded(String newAvatarUrl) {
            }
        });
        uploadAvatar(avatarUrl);
    }

    public interface AvatarListener {
        void onAvatarUploaded(String avatarUrl);
    }
}
