/*
 * Gathers final references to every view of one page and one bindable MineViewModel. The views
 * include header and avatar areas, account and login rows, two check boxes, icon rows, four tab
 * containers, a scroll view, a banner pager, a title bar, twenty info texts and eleven separators.
 * A subclass inflates the layout and passes each view positionally into the protected constructor.
 * The constructor first hands the binding component, root and observed-field count to
 * ViewDataBinding, then copies every argument into its field. Nothing here reads the view model;
 * it only carries it for subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.mine.MineViewModel;
import cn.galvizo.level2.widget.RoundImageView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.vp.AutoScrollVP;

/**
 * Abstract: it declares no binding logic. A concrete subclass must supply the ViewDataBinding
 * callbacks and any setter for mineViewModel.
 */
public abstract class MinePageBinding extends ViewDataBinding {

    /**
     * Each public final view field is assigned once in the constructor and never reassigned.
     * Callers may therefore keep these references for the life of the binding.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout avatarLayout;
    @NonNull
    public final RelativeLayout accountLayout;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final LinearLayout settingsLayout;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout orderLayout;
    @NonNull
    public final LinearLayout assetLayout;
    @NonNull
    public final LinearLayout rechargeLayout;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView levelText;
    /**
     * avatarImage, avatarFrame and photoImage share the RoundImageView type. The compiler will not
     * catch a swap among them in the constructor call, so keep their argument positions aligned
     * with the fields.
     */
    @NonNull
    public final RoundImageView avatarImage;
    @NonNull
    public final RelativeLayout vipLayout;
    @NonNull
    public final TextView vipText;
    @NonNull
    public final RoundImageView avatarFrame;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final LinearLayout helpLayout;
    @NonNull
    public final RelativeLayout feedbackLayout;
    /**
     * dayNightCheck and notifyCheck are exposed as CheckBox, so callers can read isChecked or
     * attach listeners directly. Nothing in this class ties their checked state to mineViewModel.
     */
    @NonNull
    public final CheckBox dayNightCheck;
    @NonNull
    public final CheckBox notifyCheck;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView scanImage;
    @NonNull
    public final RoundImageView photoImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final View divider1;
    @NonNull
    public final ImageView iconImage1;
    @NonNull
    public final ImageView iconImage2;
    @NonNull
    public final ImageView iconImage3;
    @NonNull
    public final ImageView iconImage4;
    @NonNull
    public final View divider2;
    @NonNull
    public final LinearLayout tabLayout1;
    @NonNull
    public final LinearLayout tabLayout2;
    @NonNull
    public final LinearLayout tabLayout3;
    @NonNull
    public final LinearLayout tabLayout4;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider3;
    @NonNull
    public final ConstraintLayout bottomLayout;
    /**
     * scrollView is a NestedScrollView. Callers can scroll it or query its position through this
     * reference without looking it up in the view tree.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout bannerLayout;
    /**
     * bannerPager is typed as AutoScrollVP rather than a plain view, so callers reach that
     * widget's own methods without a cast.
     */
    @NonNull
    public final AutoScrollVP bannerPager;
    /**
     * titleBar is held as the TitleBar type, so callers can configure it directly through its own
     * methods.
     */
    @NonNull
    public final TitleBar titleBar;
    /**
     * infoText1 through infoText20 are numbered only by their position in the constructor. The
     * numbers say nothing about content; match them to views by parameter order.
     */
    @NonNull
    public final TextView infoText1;
    @NonNull
    public final TextView infoText2;
    @NonNull
    public final TextView infoText3;
    @NonNull
    public final TextView infoText4;
    @NonNull
    public final TextView infoText5;
    @NonNull
    public final TextView infoText6;
    @NonNull
    public final TextView infoText7;
    @NonNull
    public final TextView infoText8;
    @NonNull
    public final TextView infoText9;
    @NonNull
    public final TextView infoText10;
    @NonNull
    public final TextView infoText11;
    @NonNull
    public final TextView infoText12;
    @NonNull
    public final TextView infoText13;
    @NonNull
    public final TextView infoText14;
    @NonNull
    public final TextView infoText15;
    @NonNull
    public final TextView infoText16;
    @NonNull
    public final TextView infoText17;
    @NonNull
    public final TextView infoText18;
    @NonNull
    public final TextView infoText19;
    @NonNull
    public final TextView infoText20;
    /**
     * separator1 to separator11 are plain View references that callers can hide, show or recolor.
     * Like the info texts, they are ordered by constructor position.
     */
    @NonNull
    public final View separator1;
    @NonNull
    public final View separator2;
    @NonNull
    public final View separator3;
    @NonNull
    public final View separator4;
    @NonNull
    public final View separator5;
    @NonNull
    public final View separator6;
    @NonNull
    public final View separator7;
    @NonNull
    public final View separator8;
    @NonNull
    public final View separator9;
    @NonNull
    public final View separator10;
    @NonNull
    public final View separator11;
    @NonNull
    public final LinearLayout footerLayout;
    @Bindable
    protected MineViewModel mineViewModel;

    /**
     * Arguments follow the field declarations in order. Subclasses call this positionally, so
     * adding or removing a view means changing the parameter, the field and the assignment at the
     * same position. Otherwise views of the same type end up silently swapped.
     */
    protected MinePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout rootLayout, RelativeLayout headerLayout, RelativeLayout avatarLayout, RelativeLayout accountLayout, LinearLayout loginLayout, TextView loginText, LinearLayout settingsLayout, LinearLayout messageLayout, TextView messageText, LinearLayout orderLayout, LinearLayout assetLayout, LinearLayout rechargeLayout, TextView nicknameText, TextView idText, TextView levelText, RoundImageView avatarImage, RelativeLayout vipLayout, TextView vipText, RoundImageView avatarFrame, RelativeLayout infoLayout, LinearLayout helpLayout, RelativeLayout feedbackLayout, CheckBox dayNightCheck, CheckBox notifyCheck, ImageView arrowImage, ImageView scanImage, RoundImageView photoImage, ImageView badgeImage, View divider1, ImageView iconImage1, ImageView iconImage2, ImageView iconImage3, ImageView iconImage4, View divider2, LinearLayout tabLayout1, LinearLayout tabLayout2, LinearLayout tabLayout3, LinearLayout tabLayout4, ConstraintLayout contentLayout, View divider3, ConstraintLayout bottomLayout, NestedScrollView scrollView, RelativeLayout bannerLayout, AutoScrollVP bannerPager, TitleBar titleBar, TextView infoText1, TextView infoText2, TextView infoText3, TextView infoText4, TextView infoText5, TextView infoText6, TextView infoText7, TextView infoText8, TextView infoText9, TextView infoText10, TextView infoText11, TextView infoText12, TextView infoText13, TextView infoText14, TextView infoText15, TextView infoText16, TextView infoText17, TextView infoText18, TextView infoText19, TextView infoText20, View separator1, View separator2, View separator3, View separator4, View separator5, View separator6, View separator7, View separator8, View separator9, View separator10, View separator11, LinearLayout footerLayout) {
        // The cast of _bindingComponent runs before any field is set. A non-null object that is
        // not a DataBindingComponent throws ClassCastException, leaving every view field
        // unassigned.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.avatarLayout = avatarLayout;
        this.accountLayout = accountLayout;
        this.loginLayout = loginLayout;
        this.loginText = loginText;
        this.settingsLayout = settingsLayout;
        this.messageLayout = messageLayout;
        this.messageText = messageText;
        this.orderLayout = orderLayout;
        this.assetLayout = assetLayout;
        this.rechargeLayout = rechargeLayout;
        this.nicknameText = nicknameText;
        this.idText = idText;
        this.levelText = levelText;
        this.avatarImage = avatarImage;
        this.vipLayout = vipLayout;
        this.vipText = vipText;
        this.avatarFrame = avatarFrame;
        this.infoLayout = infoLayout;
        this.helpLayout = helpLayout;
        this.feedbackLayout = feedbackLayout;
        this.dayNightCheck = dayNightCheck;
        this.notifyCheck = notifyCheck;
        this.arrowImage = arrowImage;
        this.scanImage = scanImage;
        this.photoImage = photoImage;
        this.badgeImage = badgeImage;
        this.divider1 = divider1;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.divider2 = divider2;
        this.tabLayout1 = tabLayout1;
        this.tabLayout2 = tabLayout2;
        this.tabLayout3 = tabLayout3;
        this.tabLayout4 = tabLayout4;
        this.contentLayout = contentLayout;
        this.divider3 = divider3;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.bannerLayout = bannerLayout;
        this.bannerPager = bannerPager;
        this.titleBar = titleBar;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
        this.infoText8 = infoText8;
        this.infoText9 = infoText9;
        this.infoText10 = infoText10;
        this.infoText11 = infoText11;
        this.infoText12 = infoText12;
        this.infoText13 = infoText13;
        this.infoText14 = infoText14;
        this.infoText15 = infoText15;
        this.infoText16 = infoText16;
        this.infoText17 = infoText17;
        this.infoText18 = infoText18;
        this.infoText19 = infoText19;
        this.infoText20 = infoText20;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.separator7 = separator7;
        this.separator8 = separator8;
        this.separator9 = separator9;
        this.separator10 = separator10;
        this.separator11 = separator11;
        this.footerLayout = footerLayout;
    }

}
