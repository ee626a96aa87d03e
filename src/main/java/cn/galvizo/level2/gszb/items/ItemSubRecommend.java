/*
 * Binds a single recommended room inside the horizontal strip: its name, a circular avatar, a
 * cover image from headCoverLayerUrl, and a follow button styled by isFocus. initView caches the
 * views, applies the theme text color and wires the follow button, so it has to run before
 * bindData uses those fields.
 */
package cn.galvizo.level2.gszb.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.gszb.live.FocusClickListener;
import cn.galvizo.level2.gszb.pojo.LiveTelecastItemData;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ItemSubRecommend extends RecyclerItemHolder {


    private TextView tvName;
    private ImageView ivMask;
    private TextView tvFollow;
    private LiveTelecastItemData itemData;
    private FocusClickListener followListener;
    private ImageView ivAvatar;

    public ItemSubRecommend(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);
        followListener = (FocusClickListener) args[0];
    }

    private void initTheme() {
        // Theme.style 0 gets dark name text, and any other value gets light text.
        tvName.setTextColor(Theme.style==0?0xff3d3d3d:0xffdddddd);
    }

    @Override
    public void bindData(Object data, int position) {
        itemData = (LiveTelecastItemData) data;
        tvName.setText(itemData.liveRoomName);
        Glide.with(getContext()).load(itemData.liveAvatar).apply(RequestOptions.circleCropTransform()).into(ivAvatar);
        Glide.with(getContext()).load(itemData.headCoverLayerUrl).into(ivMask);
        tvFollow.setText(itemData.isFocus?"已关注":"关注");
        tvFollow.setTextColor(itemData.isFocus?Theme.T3:Theme.C7);
        tvFollow.setBackgroundResource(itemData.isFocus?R.drawable.sp_followed:Theme.sp_follow);
    }

    @Override
    public void initView() {
        tvName = (TextView) findViewById(R.id.tvName);
        ivMask = (ImageView) findViewById(R.id.ivMask);
        ivAvatar = (ImageView) findViewById(R.id.ivAvatar);
        tvFollow = (TextView) findViewById(R.id.tvFollow);
        // Runs after the view lookups because it reads tvName.
        initTheme();
        tvFollow.setOnClickListener(v -> {
            // Sends whichever item was last bound, tagged as coming from a recommend entry.
            followListener.onFocusClick(itemData,"recommend");
        });
    }

}
