/*
 * Row holder that hands a Video to its data-bound layout and opens the player when the overlay is
 * tapped.
 */
package cn.galvizo.video.items;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.databinding.VideoItemBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.video.pojo.Video;

public class VideoItem extends RecyclerItemHolder {
    private VideoItemBinding videoItemBinding;

    public VideoItem(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);
    }

    @Override
    public void bindData(Object mValue, int position) {
        videoItemBinding.setVideo((Video) mValue);
        // Each tap logs "video_play" with the video id and routes to videoPlay, passing the same
        // id as keyVideoId.
        videoItemBinding.overlay.setOnClickListener(v -> {
            Video mItem = (Video) mValue;
            UBLogger.logEventWithAttr("video_play", mItem.videoIdentity);
            AppRouter.buildRoute("videoPlay").withParams("keyVideoId", mItem.videoIdentity).open();
        });
    }

    @Override
    public void initView() {
        // Takes the base class binding field, so the row layout must generate a VideoItemBinding.
        this.videoItemBinding = (VideoItemBinding) this.binding;
    }
}
