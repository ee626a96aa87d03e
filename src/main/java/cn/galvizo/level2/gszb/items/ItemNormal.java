/*
 * Binds one live room entry of LiveTelecastItemData into a normal list row. The constructor reads
 * its options from args, initView inflates the layout, caches the views and wires the follow
 * button, and bindData fills the cached views from the item. bindData also keeps the item in
 * itemData, so the click handler reports the row currently bound. initView must run before
 * bindData, since bindData uses the cached view fields.
 */
package cn.galvizo.level2.gszb.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.inflated.InflatedViewHolder;

import cn.galvizo.level2.gszb.live.FocusClickListener;
import cn.galvizo.level2.gszb.pojo.LiveTelecastItemData;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ItemNormal extends InflatedViewHolder {

    private TextView tvName;
    private TextView tvTag1;
    private TextView tvTag2;
    private TextView tvContent;
    private TextView tvHotNum;
    private TextView tvStat;
    private TextView tvNewest;
    private TextView tvFollow;
    private LiveTelecastItemData itemData;
    private ImageView ivAvatar;
    private FocusClickListener followListener;
    //true:展示关注文本（点击关注操作）
    //false:不展示
    private boolean isFollowShow=true;

    public ItemNormal(Context context, Object[] args) {
        super(context, args);
        // args[0] must be a Boolean that decides whether the follow text shows; args[1], when
        // present, is the listener that receives follow clicks.
        isFollowShow=(boolean) args[0];
        if (args.length>1){
            followListener = (FocusClickListener) args[1];
        }
    }

    @Override
    public void bindData(Object data, int position) {
        itemData = (LiveTelecastItemData) data;
        binding.setVariable(22, itemData);

        tvName.setText(itemData.liveRoomName);

        String tag1 = itemData.getTag1();
        // INVISIBLE rather than GONE keeps the tag's space, so rows line up whether or not a tag
        // exists; the same holds for tvNewest below.
        tvTag1.setVisibility(TextUtils.isEmpty(tag1) ? View.INVISIBLE : View.VISIBLE);
        tvTag1.setText(tag1);

        String tag2 = itemData.getTag2();
        tvTag2.setVisibility(TextUtils.isEmpty(tag2) ? View.INVISIBLE : View.VISIBLE);
        tvTag2.setText(tag2);

        // Prefixes the content with the formatted update time, which is the time alone for today
        // and month-day plus time otherwise; when the time could not be parsed, the text starts
        // with an empty prefix and the space.
        tvContent.setText(itemData.getUpdateTime() + " " + itemData.content);

        tvHotNum.setText("热度" + itemData.getHotNum());

        tvNewest.setVisibility(TextUtils.isEmpty(itemData.latestRecord) ? View.INVISIBLE : View.VISIBLE);
        tvNewest.setText(itemData.latestRecord);

        // The followed state picks the text, color and background together, so all three switch
        // when isFocus changes on a rebind.
        tvFollow.setText(itemData.isFocus ? "已关注" : "关注");
        tvFollow.setTextColor(itemData.isFocus ? Theme.T3 : Theme.C7);
        tvFollow.setBackgroundResource(itemData.isFocus ? R.drawable.sp_followed : Theme.sp_follow);
        tvFollow.setVisibility(isFollowShow? View.VISIBLE : View.INVISIBLE);

        tvStat.setText(itemData.liveStatus ? "直播中" : "休息中");

        Glide.with(getContext()).load(itemData.liveAvatar).apply(RequestOptions.circleCropTransform()).into(ivAvatar);
    }

    @Override
    public void initView() {
        setItemView(R.layout.gszb_item_normal);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTag1 = (TextView) findViewById(R.id.tvTag1);
        tvTag2 = (TextView) findViewById(R.id.tvTag2);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvHotNum = (TextView) findViewById(R.id.tvHotNum);
        tvStat = (TextView) findViewById(R.id.tvStat);
        tvNewest = (TextView) findViewById(R.id.tvNewest);
        tvFollow = (TextView) findViewById(R.id.tvFollow);
        ivAvatar = (ImageView) findViewById(R.id.ivAvatar);
        initTheme();
        // Reads itemData at click time, so the listener gets the item last bound to this row,
        // tagged as coming from a normal row.
        tvFollow.setOnClickListener(v->{
            followListener.onFocusClick(itemData,"normal");
        });
    }

    private void initTheme() {

    }
}
