/*
 * Standard live room row: initView inflates the layout, caches its views, applies theme colors and
 * wires the follow button, then bindData fills the views from one LiveTelecastItemData per
 * position. The constructor arguments decide whether the follow button shows and which
 * FollowListener receives its clicks, tagged with the source normal. Live status, follow state and
 * theme mode each choose text, colors and backgrounds.
 */
package cn.galvizo.yqqgszb.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.BaseItem;
import cn.galvizo.CircleTransform;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;
import cn.galvizo.yqqgszb.sub.FollowListener;

/**
 * 综合列表项
 */
public class ItemNormal extends BaseItem {
    /**
     * Read from the first constructor argument; bindData shows the follow button when true and
     * makes it invisible otherwise.
     */
    private boolean isFollowShow = true;
    private LiveTelecastItemData itemData;

    private TextView tvName;
    private TextView tvTag1;
    private TextView tvTag2;
    private TextView tvContent;
    private TextView tvHotNum;
    private TextView tvStat;
    private TextView tvNewest;
    private TextView tvFollow;
    private ImageView ivAvatar;

    /**
     * Each pair is indexed by ThemeRes.themeMode, entry 0 for mode 0 and entry 1 for mode 1, so
     * themeMode must be 0 or 1 whenever a row binds.
     */
    int[] statIngBg = new int[]{R.drawable.sp_stat_ing, R.drawable.sp_stat_ing_black};
    int[] statRestBg = new int[]{R.drawable.sp_stat_rest, R.drawable.sp_stat_rest_black};
    int[] statIngTv = new int[]{0xFFFF3428, 0xFFDA342B};
    int[] statRestTv = new int[]{0xFF8E8E8E, 0xFF7D7D7E};
    private FollowListener followListener;

    public ItemNormal(Context context, Object[] ONE) {
        super(context, ONE);
        // The first argument must be a Boolean; the listener is optional and only set when a
        // second argument exists.
        isFollowShow = (Boolean) ONE[0];
        if (ONE.length > 1) {
            followListener = (FollowListener) ONE[1];
        }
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
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemData is the row last bound, so each click reports the room currently shown
                // rather than the one present when the listener was made.
                followListener.onFollow(itemData, "normal");
            }
        });
    }

    private void initTheme() {
        tvName.setTextColor(ThemeRes.themeMode == 0 ? 0xFF3D3D3D : 0xFFdddddd);
        // The stat background set here is replaced in bindData according to live status.
        tvStat.setBackgroundResource(ThemeRes.themeMode == 0 ? R.drawable.sp_stat_ing : R.drawable.sp_stat_ing_black);
        tvNewest.setBackgroundResource(ThemeRes.themeMode == 0 ? R.drawable.sp_stat_ing : R.drawable.sp_stat_ing_black);
        tvTag1.setBackgroundResource(ThemeRes.themeMode == 0 ? R.drawable.sp_tag : R.drawable.sp_tag_black);
        tvTag2.setBackgroundResource(ThemeRes.themeMode == 0 ? R.drawable.sp_tag : R.drawable.sp_tag_black);
    }

    @Override
    public void bindData(Object info, int pos) {
        itemData = (LiveTelecastItemData) info;
        tvName.setText(itemData.liveRoomName);

        String tag1 = itemData.getTag1();
        // INVISIBLE rather than GONE keeps the empty tag's space, so the row's layout stays the
        // same whether or not a tag exists.
        tvTag1.setVisibility(TextUtils.isEmpty(tag1) ? View.INVISIBLE : View.VISIBLE);
        tvTag1.setText(tag1);

        String tag2 = itemData.getTag2();
        tvTag2.setVisibility(TextUtils.isEmpty(tag2) ? View.INVISIBLE : View.VISIBLE);
        tvTag2.setText(tag2);

        tvContent.setText(itemData.getUpdateTime() + " " + itemData.content);
        // For example, if getHotNum gives 120, the text reads 热度120.
        tvHotNum.setText("热度" + itemData.getHotNum());

        tvNewest.setVisibility(TextUtils.isEmpty(itemData.latestRecord) ? View.INVISIBLE : View.VISIBLE);
        tvNewest.setText(itemData.latestRecord);

        tvFollow.setText(itemData.isFocus ? "已关注" : "关注");
        tvFollow.setTextColor(itemData.isFocus ? 0xFF8E8E8E : 0xFFFF7E00);
        tvFollow.setBackgroundResource(itemData.isFocus ? R.drawable.sp_followed : R.drawable.sp_follow);
        tvFollow.setVisibility(isFollowShow ? View.VISIBLE : View.INVISIBLE);

        tvStat.setText(itemData.liveStatus ? "直播中" : "休息中");
        // With liveStatus true and themeMode 1 this picks sp_stat_ing_black and color 0xFFDA342B;
        // with liveStatus false and mode 0 it picks sp_stat_rest and 0xFF8E8E8E.
        tvStat.setBackgroundResource(itemData.liveStatus ? statIngBg[ThemeRes.themeMode] : statRestBg[ThemeRes.themeMode]);
        tvStat.setTextColor(itemData.liveStatus ? statIngTv[ThemeRes.themeMode] : statRestTv[ThemeRes.themeMode]);

        ImageLoader.with(getContext()).load(itemData.liveAvatar)
                .transform(new CircleTransform(getContext()))
                .into(ivAvatar);
    }
}
