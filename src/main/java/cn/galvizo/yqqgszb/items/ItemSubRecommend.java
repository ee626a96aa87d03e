/*
 * Card inside the recommended rooms strip: initView caches its views, applies the theme and wires
 * the follow button, and bindData shows one room's name, a circular avatar with a cover image over
 * it, and its follow state. Follow clicks go to the FollowListener passed as ONE[0], tagged with
 * the source recommend.
 */
package cn.galvizo.yqqgszb.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.RecyclerBaseItem;
import cn.galvizo.CircleTransform;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;
import cn.galvizo.yqqgszb.sub.FollowListener;

/**
 * 内部推荐项
 */
public class ItemSubRecommend extends RecyclerBaseItem {
	private TextView tvName;
	private ImageView ivMask;
	private ImageView ivAvatar;
	private TextView tvFollow;
	private LiveTelecastItemData itemData;
	private FollowListener followListener;

	public ItemSubRecommend(View itemView, LayoutInflater mflater, Object[] ONE) {
		super(itemView, mflater, ONE);
		followListener = (FollowListener) ONE[0];
	}

	@Override
	public void initView() {
		tvName = (TextView) findViewById(R.id.tvName);
		ivMask = (ImageView) findViewById(R.id.ivMask);
		ivAvatar = (ImageView) findViewById(R.id.ivAvatar);
		tvFollow = (TextView) findViewById(R.id.tvFollow);

		initTheme();
		tvFollow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends itemData from the latest bindData, so a recycled card reports the room it
				// currently shows.
				followListener.onFollow(itemData, "recommend");
			}
		});
	}


	private void initTheme() {
		findViewById(R.id.clFrame).setBackgroundResource(ThemeRes.themeMode == 0 ? R.drawable.sp_recommend_frame : R.drawable.sp_recommend_frame_black);
		tvName.setTextColor(ThemeRes.themeMode == 0 ? 0xFF3D3D3D : 0xFFdddddd);
	}

	@Override
	public void bindData(Object info, int pos) {
		itemData = (LiveTelecastItemData) info;
		tvName.setText(itemData.liveRoomName);
		ImageLoader.with(getContext()).load(itemData.liveAvatar)
				.transform(new CircleTransform(getContext()))
				.into(ivAvatar);
		// Loaded without the circle transform, unlike the avatar above it.
		ImageLoader.with(getContext()).load(itemData.headCoverLayerUrl)
				.into(ivMask);

		// Same follow styling as ItemNormal: a followed room shows 已关注 with the followed
		// background, otherwise 关注.
		tvFollow.setText(itemData.isFocus ? "已关注" : "关注");
		tvFollow.setTextColor(itemData.isFocus ? 0xFF8E8E8E : 0xFFFF7E00);
		tvFollow.setBackgroundResource(itemData.isFocus ? R.drawable.sp_followed : R.drawable.sp_follow);
	}
}
