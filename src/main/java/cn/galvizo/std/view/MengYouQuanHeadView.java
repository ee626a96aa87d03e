/*
 * Builds the header panel for a discussion bar. It inflates a fixed layout, caches its child views
 * once, and then fills them from a TopicDataEntity in setData. Attribute values are read before
 * inflation, so the mncg area's visibility and the three counter labels are applied while the
 * views are first set up. Clicks on the follow icon, the three counter areas and the mncg block go
 * through ClickTracker listeners and are forwarded to one OnHeadClickListener. That listener is
 * looked up at click time, so it may be set after construction. Flags such as showMncg and
 * thirdViewVisible take effect only when initViews or setData reads them.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.BarEntity;
import cn.galvizo.community.data.TopicDataEntity;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

public class MengYouQuanHeadView extends RelativeLayout {

    private Context context;
    /**
     * Set from the first styled attribute or by setShowMNCG. It decides whether the mncg area is
     * shown and whether the rank badge may replace the view count in setData.
     */
    private boolean showMncg;
    //===========头部view==========//
    //头像
    private ImageHeaderView headerView;
    //关注
    private ImageView addFocus;
    //talks名字
    private TextView talksName;
    private TextView browseCountLabel;//浏览量label
    private TextView browseCount;//浏览量 收益榜排名
    private TextView tieziCount;//帖子数
    //=======三个互动===========//
    private TextView firstText;
    private TextView firstLabel;
    private TextView secondText;
    private TextView secondLabel;
    private View thirdTextLayout;
    private View thirdView;
    private TextView thirdText;
    private TextView thirdLabel;
    private TextView redMarkText;

    //===========模拟持仓view==========//
    private View mncgArea;//模拟持仓区域，默认隐藏
    private View mncgView;//模拟持仓带背景的部分
    private TextView mncgValue;
    private View mncgPeixunView;//模拟持仓培训部分

    /**
     * Read only in setData for the viewer's own bar. When false the third view is not made visible
     * there, but it is not hidden either, so its earlier visibility stays.
     */
    private boolean thirdViewVisible = true;
    private String firstLabelStr;
    private String secondLabelStr;
    private String thirdLabelStr;

    public MengYouQuanHeadView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MengYouQuanHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initViews();
    }

    public MengYouQuanHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
        initViews();
    }

    /**
     * Only stores the flag; the mncg area and the rank badge change on the next setData call, not
     * now.
     */
    public void setShowMNCG(boolean show) {
        showMncg = show;
    }

    /**
     * Reads styleable slots 0 to 3 in order: the mncg flag (default false), then the three label
     * strings, which stay null when absent. The attribute constructors call this before initViews,
     * so these values are ready when the views are first configured.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.MengYouQuanHeadView);
            if (tArray != null) {
                showMncg = tArray.getBoolean(0, false);
                firstLabelStr = tArray.getString(1);
                secondLabelStr = tArray.getString(2);
                thirdLabelStr = tArray.getString(3);
                tArray.recycle();
            }
        }
    }

    /**
     * Inflates the layout with this view as parent, so the inflated children attach straight to
     * this RelativeLayout. Each child is looked up once here, and every later method works on
     * these cached references.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.meng_you_quan_header, this);
        //=========舆论广场头部view==========//
        headerView = (ImageHeaderView) view.findViewById(R.id.imageHeaderView);
        addFocus = (ImageView) view.findViewById(R.id.addFocus);

        talksName = (TextView) view.findViewById(R.id.talksName);
        browseCountLabel = (TextView) view.findViewById(R.id.browseCountLabel);
        browseCount = (TextView) view.findViewById(R.id.browseCount);
        tieziCount = (TextView) view.findViewById(R.id.tieziCount);

        firstText = (TextView) view.findViewById(R.id.firstText);
        firstLabel = (TextView) view.findViewById(R.id.firstLabel);
        secondText = (TextView) view.findViewById(R.id.secondText);
        secondLabel = (TextView) view.findViewById(R.id.secondLabel);
        thirdTextLayout = view.findViewById(R.id.thirdTextLayout);
        thirdView = view.findViewById(R.id.thirdView);
        thirdText = (TextView) view.findViewById(R.id.thirdText);
        thirdLabel = (TextView) view.findViewById(R.id.thirdLabel);
        redMarkText = (TextView) view.findViewById(R.id.redMarkText);
        //==========模拟持仓部分===========//
        mncgArea = view.findViewById(R.id.mncgArea);
        mncgView = view.findViewById(R.id.mncgView);
        mncgValue = (TextView) view.findViewById(R.id.mncgValue);
        mncgPeixunView = view.findViewById(R.id.mncgPeixunView);


        //动态设置是否显示模拟持仓
        mncgArea.setVisibility(showMncg ? VISIBLE : GONE);
        // Empty or null labels keep the layout's own text. The mncg area set just above starts
        // hidden unless the flag came from attributes, because the one-argument constructor never
        // reads any.
        if (!TextUtils.isEmpty(firstLabelStr)) {
            firstLabel.setText(firstLabelStr);
        }
        if (!TextUtils.isEmpty(secondLabelStr)) {
            secondLabel.setText(secondLabelStr);
        }
        if (!TextUtils.isEmpty(thirdLabelStr)) {
            thirdLabel.setText(thirdLabelStr);
        }
        //==========头部view的点击事件===========//
        //addFocus点击事件
        addFocus.setOnClickListener(new ClickTracker.TrackedClickListener("MengYouQuanHeadView-addFocus") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // The listener is read on each click, so with none set the event ends after the
                // tracked super call.
                if (headClickListener != null) {
                    headClickListener.onAddFocusClick();
                }
            }
        });
        //粉丝按钮
        view.findViewById(R.id.firstView).setOnClickListener(new ClickTracker.TrackedClickListener("MengYouQuanHeadView-fansView") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (headClickListener != null) {
                    headClickListener.onFansViewClick();
                }
            }
        });
        //关注按钮
        view.findViewById(R.id.secondView).setOnClickListener(new ClickTracker.TrackedClickListener("MengYouQuanHeadView-followView") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (headClickListener != null) {
                    headClickListener.onFollowViewClick();
                }
            }
        });
        //回复按钮
        thirdView.setOnClickListener(new ClickTracker.TrackedClickListener("MengYouQuanHeadView-thirdView") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (headClickListener != null) {
                    headClickListener.onThirdViewClick();
                }
            }
        });

        //模拟持仓区域
        mncgView.setOnClickListener(new ClickTracker.TrackedClickListener("MengYouQuanHeadView-mncgView") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (headClickListener != null) {
                    headClickListener.onMncgViewClick();
                }
            }
        });
    }

    //头部view需要的数据
    public final void setData(final TopicDataEntity data) {
        // Without a bar entity nothing in the header is updated, including the mncg area and the
        // counters, so the previous content stays on screen.
        BarEntity bar = data.getBarEntity();
        //解析用户信息
        if (bar == null) {
            return;
        }
        AuthorEntity author = bar.getAuthor();
        // A null author skips the avatar, follow-button and third-view handling, but the counters
        // further down are still refreshed.
        if (author != null) {
            boolean isMe = author.isSelf();
            // For the signed-in user's own bar, the level comes from the global user instance
            // rather than from the author record.
            int userLevel = isMe ? YMUser.instance.level : author.getLevel();
            headerView.setHeaderInfo(author.getHeadImageUrl(), userLevel, author.getNickName(), author.getUserTag());
            if (isMe) {
                //小红点
                String newRepliedCount = bar.getNewRepliedCount();
                // An empty or null new-reply count hides the red mark. Any other string, including
                // "0", is shown as it is.
                if (TextUtils.isEmpty(newRepliedCount)) {
                    redMarkText.setVisibility(GONE);
                } else {
                    redMarkText.setVisibility(VISIBLE);
                    redMarkText.setText(newRepliedCount);
                }
                //回复图标上的数字
                thirdText.setText(bar.getRepliedCount());
                //回复图标
                if (thirdViewVisible) {
                    // Only ever shows the third view here; when thirdViewVisible is false its
                    // visibility is left as it was.
                    thirdView.setVisibility(VISIBLE);
                }
                //关注按钮
                addFocus.setVisibility(GONE);
            } else {
                //回复图标和小红点
                thirdView.setVisibility(GONE);
                //关注按钮
                if (bar.isAllowFollow()) {
                    // The follow icon appears only for another user's bar that allows following.
                    // Its image reflects the followed state, and setFollowState later switches
                    // between the same two drawables.
                    addFocus.setVisibility(VISIBLE);

                    if (bar.isFollowed()) {
                        addFocus.setImageResource(R.drawable.guanzhu_cancel_d);
                    } else {
                        addFocus.setImageResource(R.drawable.guanzhu__plus);
                    }
                } else {
                    addFocus.setVisibility(GONE);
                }
            }
            // Runs after the self/other branch, so an expert author always gets the third view
            // shown, even on another user's bar where it was just hidden. Its number area is
            // hidden, and the label is replaced with a fixed two-line text in dark grey.
            if (author.isExpert()) {
                //回复图标和小红点
                thirdView.setVisibility(VISIBLE);
                thirdTextLayout.setVisibility(GONE);
                setThirdLabelStr("专家\n简介");
                thirdLabel.setTextColor(0xff3d3d3d);
            }
        }
        //显示模拟持仓头部
        mncgArea.setVisibility(showMncg ? VISIBLE : GONE);
        //更新总收益信息
        String totalIncome = bar.getDispTotalIncomes();
        // The total income text is set even when the mncg area is hidden; beyond that it only
        // decides whether the rank display is used.
        mncgValue.setText(totalIncome);
        if (showMncg && !TextUtils.isEmpty(totalIncome)) {
            //更新显示类型+排名
            int rank = bar.getRank();
            // The rank badge replaces the view count only when the mncg area is on, the total
            // income is non-empty and the rank is positive. One-digit ranks use 9sp and longer
            // ones use 8sp: rank 7 is drawn at 9sp, rank 12 at 8sp.
            if (rank > 0) {
                String rankStr = rank + "";
                browseCountLabel.setText(bar.getDispRankType());
                browseCount.setText(rankStr);
                browseCount.setTextColor(Color.WHITE);
                browseCount.getPaint().setFakeBoldText(true);
                if (rankStr.length() < 2) {
                    browseCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                } else {
                    browseCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                }
                browseCount.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.d2));
                browseCount.setBackgroundResource(R.drawable.shouyi__count);
            } else {
                // A rank of 0 or below falls back to the plain view count.
                browseCount.setText(bar.getViewCount());
            }
        } else {
            browseCount.setText(bar.getViewCount());
        }

        talksName.setText(bar.getBarName());
        //粉丝
        firstText.setText(bar.getFansCount());
        //帖子数量
        tieziCount.setText(bar.getTopicCount());
        //关注
        secondText.setText(bar.getFollowCount());
    }

    /**
     * Sets the follow icon to match isFollow. The fans counter changes only when fans is
     * non-empty, so an empty string keeps the old count. The icon's visibility is not touched.
     */
    public final void setFollowState(String fans, boolean isFollow) {
        if (isFollow) {
            addFocus.setImageResource(R.drawable.guanzhu_cancel_d);
        } else {
            addFocus.setImageResource(R.drawable.guanzhu__plus);
        }
        if (!TextUtils.isEmpty(fans)) {
            firstText.setText(fans);
        }
    }

    /**
     * Takes effect on the next setData call only.
     */
    public void setThirdViewVisible(boolean visible) {
        thirdViewVisible = visible;
    }

    /**
     * Unlike the attribute path, the label setters apply the text at once, so even an empty value
     * replaces the label.
     */
    public void setFirstLabelStr(String str) {
        firstLabelStr = str;
        firstLabel.setText(firstLabelStr);
    }

    public void setSecondLabelStr(String str) {
        secondLabelStr = str;
        secondLabel.setText(secondLabelStr);
    }

    /**
     * setData also calls this for expert authors, so a later setData can overwrite a custom third
     * label.
     */
    public void setThirdLabelStr(String str) {
        thirdLabelStr = str;
        thirdLabel.setText(thirdLabelStr);
    }

    /**
     * 增加headerView的点击事件
     */
    private OnHeadClickListener headClickListener;

    /**
     * Each method matches one tracked click target set up in initViews. onThirdViewClick fires for
     * the third view whichever label it shows, including the expert label.
     */
    public interface OnHeadClickListener {
        //点击加关注按钮
        void onAddFocusClick();

        //点击粉丝按钮
        void onFansViewClick();

        //点击关注按钮
        void onFollowViewClick();

        //点击回复按钮
        void onThirdViewClick();

        //点击模拟持仓整个区域
        void onMncgViewClick();
    }

    /**
     * 设置headerView的点击监听事件
     */
    public void setOnMengYouQuanHeadClickListener(OnHeadClickListener clickListener) {
        // Replaces any earlier listener; passing null silences every header click after tracking.
        this.headClickListener = clickListener;
    }
}
