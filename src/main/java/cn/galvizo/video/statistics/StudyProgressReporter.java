/*
 * Tracks time spent on one video and reports progress to the server. startSegment and endSegment
 * bracket periods whose lengths add up in accumulatedTime, and setCurrentProgress records the
 * position to report. saveProgress sends all of it, and a successful response posts a StudyEvent
 * and logs the values sent.
 */
package cn.galvizo.video.statistics;

import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.utils.EventBus;
import cn.galvizo.utils.FeatureSwitch;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 学习进度上报
 */
public class StudyProgressReporter {

    private String videoIdentity;
    private long studyId;
    private int currentProgress;
    private long accumulatedTime;
    private long segmentStartTime;

    public StudyProgressReporter(String videoIdentity, long studyId) {
        this.studyId = studyId;
        this.videoIdentity = videoIdentity;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void startSegment() {
        segmentStartTime = System.currentTimeMillis();
    }

    /**
     * Calling endSegment without a prior startSegment adds nothing, since segmentStartTime is 0; a
     * second startSegment simply moves the start.
     */
    public void endSegment() {
        if (segmentStartTime != 0)
            accumulatedTime += System.currentTimeMillis() - segmentStartTime;
        segmentStartTime = 0;
    }

    public void saveProgress() {
        // A studyId of 0 turns reporting off.
        if (studyId == 0) return;

        // studyId is used here as a millisecond timestamp. With studyId T, now at T + 600000 and
        // 120000 ms accumulated, studyTime is 480000. A segment that is still open has not been
        // added to accumulatedTime, so it is not subtracted.
        final long studyTime = System.currentTimeMillis() - studyId - accumulatedTime;
        new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("https://app.stockvideo.example/video/Play/SaveProgress")
                .addParam("videoIdentity", videoIdentity)
                .addParam("studyId", "" + studyId)
                .addParam("studyTime", studyTime)
                .addParam("currentProgress", "" + currentProgress)
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<Object>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<Object>>() {
                    @Override
                    public void onNext(ComResp<Object> object) {
                        EventBus.instance.post(new StudyEvent());
                        FeatureSwitch.log("videom", String.format("videoIdentity:%s,studyId%s,studyTime%s,currentProgress%s",
                                videoIdentity, studyId, studyTime, currentProgress));
                    }
                });
    }
}
