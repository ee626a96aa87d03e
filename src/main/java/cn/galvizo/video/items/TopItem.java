/*
 * Shows one featured video in a recycler row: thumbnail, optional tag, title, guest and lecturer
 * lines, duration and a formatted start time. initView looks up the views and applies theme colors
 * once; bindData stores the video and fills them. The row click sends a tracked event and opens
 * the stored video, so it depends on bindData having run with non-null data first.
 */
package cn.galvizo.video.items;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.RecyclerBaseItem;
import cn.galvizo.ClickTracker;
import cn.galvizo.TextFormat;
import cn.galvizo.VideoLauncher;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.SzpxResult;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class TopItem extends RecyclerBaseItem
{
	public static final class VideoHolder
	{

		private SzpxResult.Video video;

		public VideoHolder(SzpxResult.Video video)
		{
			this.video = video;
		}
	}

	private LinearLayout llTopItem;

	private ImageView iv;
	private TextView tvTag;
	/** 标题             */
	private TextView tvTitle;
	private TextView tvGuest;
	private TextView tvDesc;
	private TextView tvTime;

	private TextView tvBefore;

	/**
	 * Shared between bindData and the click listener; null until the first bind with data.
	 */
	private SzpxResult.Video video;

	public TopItem(View root, LayoutInflater inflater, Object[] args)
	{
		super(root, inflater, args);
	}

	@Override
	public void initView()
	{
		llTopItem = (LinearLayout) findViewById(R.id.root_layout);

		iv = (ImageView) findViewById(R.id.iv);
		//左上角标签
		tvTag = (TextView) findViewById(R.id.tv_top_item_tag);

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.BackgroundTheme.titleTextColor));

		tvGuest = (TextView) findViewById(R.id.tv_szpx_item_top_guest);
		tvDesc = (TextView) findViewById(R.id.tv_desc);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvBefore = (TextView) findViewById(R.id.tv_szpx_item_top_before);

		// 轮播图顶部分割线
		View topSeperator = findViewById(R.id.sep);

		topSeperator.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ThemeDimenAttrs.separatorColor));

		llTopItem.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.BackgroundTheme.itemBackground));

		findViewById(R.id.rlItem).setOnClickListener(new ClickTracker.TrackedClickListener("SZPXAty-llTopItem")
		{
			@Override
			public void onClick(View v)
			{
				super.onClick(v);

				// Reads the video field at click time, so it opens whatever was bound last.
				VideoLauncher.open(getContext(), video.videoIdentity, "0");
			}
		});
	}

	@Override
	public void bindData(Object data, int position)
	{
		// Null data leaves the previously shown video and views unchanged.
		if (data != null){
			VideoHolder item = (VideoHolder) data;

			video = item.video;

			ImageLoader.display(iv, video.videoImg, ThemeUtils.getResId(ThemeRes.BackgroundTheme.defaultImage));

			if (!TextUtils.isEmpty(video.videoTag)){
				tvTag.setText(video.videoTag);
			}else {
				tvTag.setVisibility(View.GONE);
			}

			// Appending an empty string turns a null name into the text "null".
			tvTitle.setText(video.displayName + "");

			// Guest and lecturer lines appear with their label only when the field is non-empty,
			// and their visibility is set either way.
			if (!TextUtils.isEmpty(video.guest)) {
				tvGuest.setText("嘉宾：" + video.guest);
				tvGuest.setVisibility(View.VISIBLE);
			}
			else {
				tvGuest.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(video.videoDocent)) {
				tvDesc.setText("讲师：" + video.videoDocent);
				tvDesc.setVisibility(View.VISIBLE);
			}
			else {
				tvDesc.setVisibility(View.GONE);
			}

			tvTime.setText("时长 " + video.videoDuration);

			tvBefore.setText(TextFormat.format(video.videoStartTime));
		}
	}
}
