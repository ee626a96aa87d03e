/*
 * Keeps the feedback screen's UI state (title text, arrow icon, expanded flag) and makes two
 * network calls through the base class's compose, with results delivered on the main thread.
 * submitFeedback joins the image urls with commas. It posts them with the description, contact and
 * device details, and hands a success flag and a message to the listener passed into that call.
 * uploadImage Base64-encodes raw bytes and posts them. Each response adds at most one url to
 * imageUrls. Once imageUrls holds at least imageCount entries, a copy goes to the listener set by
 * setImageListener and the list is cleared. imageUrls is shared by all uploads in flight, so it
 * accumulates results from concurrent requests until a report or an error empties it.
 */
package cn.galvizo.level2.feedback.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.feedback.listener.SubmitResultListener;
import cn.galvizo.level2.feedback.listener.UploadResultListener;
import cn.galvizo.level2.feedback.pojo.UpdataBitmapData;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.ComResp.Result;

import java.util.ArrayList;
import java.util.List;

import json.ComRespMapper;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 信息反馈 VM
 */
public class FeedbackViewModel extends BaseViewModel {

    public String title = "意见反馈";

    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableIntX arrowResId = new ObservableIntX();
    public ObservableIntX expanded = new ObservableIntX();

    private UploadResultListener resultListener;

    /**
     * init starts with the down arrow and expanded at 0; callers switch between these two ids.
     */
    public int upArrowResId = R.mipmap.feedback_up_arrow;
    public int downArrowResId = R.mipmap.feedback_down_arrow;

    //储存一个问题里共有的url
    public List<String> imageUrls = new ArrayList<>();

    public int maxImages = 6;
    /**
     * Batch size threshold for uploadImage's success report; it defaults to 0, in which case every
     * response with a non-empty list reports immediately.
     */
    public int imageCount;

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        titleText.set("问题反馈");
        arrowResId.set(downArrowResId);
        expanded.set(0);
        // Starts with an empty url list so the first batch counts from zero.
        imageUrls.clear();
    }

    /**
     * 提交意见反馈
     *
     * @param imags
     *         图片的urls
     * @param desc
     *         描述内容
     * @param phone
     *         手机号
     * @param typeId
     *         问题反馈类型
     */
    public void submitFeedback(List<String> imags, String desc, String phone, int typeId,final SubmitResultListener listener) {
        // With no images, imgUrl is sent as an empty string.
        boolean needUrl = !ArrayUtils.isEmptyList(imags);
        StringBuffer imageUrl = new StringBuffer("");
        if (needUrl) {
            for (int i = 0; i < imags.size(); i++) {
                // The last element is appended without a comma, so ["a","b","c"] becomes "a,b,c"
                // with no trailing separator.
                imageUrl.append(i == imags.size() - 1 ? imags.get(i) : imags.get(i) + ",");
            }
        }

        // The request is tagged with vmTag, whereas uploadImage tags each request with a fresh
        // timestamp.
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://api.stockapp.example/user/Feedback/SaveFeedback")
                .addParam("typeId", String.valueOf(typeId))
                .addParam("content", desc)
                .addParam("contactInfo", phone)
                .addParam("deviceInfo", String.format("%s-%s", Build.MANUFACTURER, Build.MODEL))
                .addParam("osVersion", String.valueOf(Build.VERSION.SDK_INT))
                .addParam("imgUrl", imageUrl.toString())
                .post()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<Boolean>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<Boolean>>() {
                    @Override
                    public void onNext(ComResp<Boolean> value) {
                        boolean result = value.detail;
                        String errorString ;
                        Result r = value.result;

                        // A non-empty server message takes priority; otherwise a fixed text is
                        // chosen from the boolean result.
                        if(r != null && !TextUtils.isEmpty(r.msg)){
                            errorString = value.result.msg;
                        }else{
                            errorString = result ? "提交成功，感谢反馈！" : "失败";
                        }

                        if(result){
                            listener.onSubmitResult(result,errorString);
                        }else {
                            // Failures get the "反馈" prefix, so the fallback "失败" becomes "反馈失败",
                            // the same text onError sends.
                            errorString = "反馈"+errorString;
                            listener.onSubmitResult(false,errorString);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first, then the caller is told of failure with a
                        // fixed message, so the listener is called on both paths.
                        super.onError(e);
                        listener.onSubmitResult(false, "反馈失败");
                    }
                }));
    }

    /**
     * 上传图片，内附转base64流程
     *
     * @param data
     */
    public void uploadImage(byte[] data) {
        // Null or empty input returns without a request or callback, so it never counts toward
        // imageCount.
        if (data == null || data.length <= 0) {
            return;
        }
        // Base64.DEFAULT wraps its output with line breaks; the server receives that text as the
        // data parameter.
        String bitmapBase = Base64.encodeToString(data, Base64.DEFAULT);
        // A timestamp tag per request lets several uploads run at once instead of sharing one tag.
        compose(new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("https://static.stockapp.example/dataapi/file/UploadImage")
                .addParam("data", bitmapBase)
                .addParam("thumbnailSize", "500*0")
                .post()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<ArrayList<UpdataBitmapData>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<ArrayList<UpdataBitmapData>>>() {
                    @Override
                    public void onNext(ComResp<ArrayList<UpdataBitmapData>> value) {
                        // The second entry's url is preferred over the first. For example,
                        // [{url:A},{url:B}] adds B, [{url:A}] adds A, and two empty urls add
                        // nothing.
                        String url = "", thumb = "";
                        List<UpdataBitmapData> list = value.detail;
                        if (list.size() > 0) {
                            url = value.detail.get(0).url;
                            if (list.size() > 1) {
                                thumb = value.detail.get(1).url;
                            }

                            if (!TextUtils.isEmpty(thumb)) {
                                imageUrls.add(thumb);
                            } else if (!TextUtils.isEmpty(url)) {
                                imageUrls.add(url);
                            }
                            // With imageCount 3, the first two responses only accumulate, and the
                            // third hands over [u1,u2,u3]. The list is copied first so clearing
                            // imageUrls does not empty what the listener received.
                            if (resultListener != null && imageUrls.size() >= imageCount) {
                                List<String> result = new ArrayList<>();
                                result.addAll(imageUrls);
                                resultListener.onUploadResult(true, result);
                                imageUrls.clear();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whatever urls were collected so far are reported with false and cleared,
                        // so the next batch starts empty; without a listener they stay in the
                        // list.
                        super.onError(e);
                        if (resultListener != null) {
                            List<String> result = new ArrayList<>();
                            result.addAll(imageUrls);
                            resultListener.onUploadResult(false, result);
                            imageUrls.clear();
                        }
                    }
                }));
    }

    /**
     * Replaces any earlier listener; passing null stops upload reports, and urls then keep
     * accumulating.
     */
    public void setImageListener(UploadResultListener l) {
        resultListener = l;
    }
}
