/*
 * Round avatar with an optional level tag below a header. Its size comes from two dimension
 * attributes or from `setSize`. `setAvatar` chooses between a remote image and a level-based
 * default picture, and decides whether the tag shows. The `setHeaderInfo` and `setAuthorInfo`
 * overloads all reduce to `setAvatar`, using only the avatar address and level.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.RoundImageView;

public class ImageHeaderView extends RelativeLayout {
    private Context context;
    private RoundImageView headerImage;// 圆形头像
    private LevelTagView levelTag;// 等级显示
    private float ratioHeight;
    private float ratioWidth;

    /**
     * Reads no attributes, so both ratios stay 0 and the layout's own avatar size is kept.
     */
    public ImageHeaderView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ImageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initViews();
    }
    /**
     * Changes take effect only when both values are non-zero.
     */
    public final void setSize(float ratioHeight,float ratioWidth){
        this.ratioHeight=ratioHeight;
        this.ratioWidth=ratioWidth;
        applySize();
    }
    /**
     * Index 0 is the height and index 1 is the width, both defaulting to 0.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageHeaderView);
        ratioHeight = a.getDimension(0, 0);
        ratioWidth = a.getDimension(1, 0);
        a.recycle();
    }

    public ImageHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.image_header_view, this);
        headerImage = (RoundImageView) rootView.findViewById(R.id.roundImageView);
        levelTag = (LevelTagView) rootView.findViewById(R.id.levelTag);

        applySize();
    }

    /**
     * Writes into the avatar's existing layout params. A zero in either value leaves both
     * dimensions as inflated.
     */
    private void applySize() {
        if (ratioHeight != 0 && ratioWidth != 0) {
            ViewGroup.LayoutParams lp = headerImage.getLayoutParams();
            lp.height = (int) ratioHeight;
            lp.width = (int) ratioWidth;
        }
    }

    /**
     * @param isAdmin 账号身份（是否是管理员）
     * @param level   账号等级（等级越高，等级标识越高）
     */
    public final void setAvatar(String avatarUrl, int level, boolean isAdmin,
                                boolean women) {
        //设置头像
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.load(headerImage, avatarUrl);
        } else {
            // The level is clamped to 1 through 7 only for picking the default picture. For
            // example, a level of 0 gives "drawable.mncg_icon_user_level_1" and a level of 9 gives
            // level 7.
            if (level <= 0) {
                level = 1;
            } else if (level > 7) {
                level = 7;
            }
            //设置默认头像
            String picId = "drawable.mncg_icon_user_level_" + level;
            Drawable d = ThemeUtils.getDrawable(context, picId);
            headerImage.setImageDrawable(d);
        }
        //设置等级
        if (women||isAdmin){
            // The tag receives the clamped level only when no avatar address was given. With an
            // address, the raw level is passed through.
            levelTag.setVisibility(VISIBLE);
            levelTag.setLevel(level);
            levelTag.setAdmin(isAdmin);
            levelTag.postInvalidate();
        }else {
            levelTag.setVisibility(GONE);
        }


    }








    /**
     * Avatar and level of a community author (the name and tag are shown by the caller's own
     * views): the level tag shows when the author has a level.
     */
    public final void setHeaderInfo(String avatarUrl, int level, String nickName, String userTag) {
        setAvatar(avatarUrl, level, false, level > 0);
    }

    /**
     * Only `avatarUrl` and `level` are used, and the tag shows for any positive level.
     */
    public final void setHeaderInfo(String avatarUrl, String badgeUrl, String userType, int level) {
        setAvatar(avatarUrl, level, false, level > 0);
    }

    /**
     * As in the other overloads, the level tag string and badge are ignored.
     */
    public final void setAuthorInfo(String avatarUrl, String levelTag, int level, String badge) {
        setAvatar(avatarUrl, level, false, level > 0);
    }

    /**
     * The user name and vip type are ignored here.
     */
    public final void setAuthorInfo(String avatarUrl, int level, String userName, int vipType) {
        setAvatar(avatarUrl, level, false, level > 0);
    }
}
