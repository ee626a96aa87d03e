/*
 * Gathers a page's title bar views. These are top and bottom lines, back, search, arrow and close
 * icons, title and subtitle texts, five FrameLayouts, four tab LinearLayouts, a ProgressBar, three
 * RelativeLayouts, a TitleBar, five more TextViews and two dividers. It declares no bindable
 * variable, so this type only gives typed access to views and carries no model of its own. Every
 * reference is public and final, set once in the constructor from its matching argument.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.TitleBar;

public abstract class TitleBarPageBinding extends ViewDataBinding {
    @NonNull
    public final View topLine;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * The five FrameLayouts share one type, so left, center, right, bottom and extra are told
     * apart only by argument position.
     */
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout centerFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final FrameLayout extraFrame;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView closeIcon;
    /**
     * The same holds for the four tabs, passed one to four in order.
     */
    @NonNull
    public final LinearLayout tabOne;
    @NonNull
    public final LinearLayout tabTwo;
    @NonNull
    public final LinearLayout tabThree;
    @NonNull
    public final LinearLayout tabFour;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout contentOne;
    @NonNull
    public final RelativeLayout contentTwo;
    @NonNull
    public final RelativeLayout contentThree;
    @NonNull
    public final TitleBar titleBar;
    /**
     * textOne to textFive also depend on order. They come after titleBar in the argument list, not
     * next to titleText.
     */
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    /**
     * Plain View dividers, separate from topLine and bottomLine.
     */
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;

    /**
     * Takes 29 views after the three base arguments. With so many neighbours of the same type, a
     * shifted argument compiles but stores the wrong view, so keep the list in step with the field
     * assignments.
     */
    protected TitleBarPageBinding(Object _bindingComponent, View _root, int _localFieldCount, View topLine, View bottomLine, ImageView backIcon, ImageView searchIcon, TextView titleText, TextView subtitleText, FrameLayout leftFrame, FrameLayout centerFrame, FrameLayout rightFrame, FrameLayout bottomFrame, FrameLayout extraFrame, ImageView arrowIcon, ImageView closeIcon, LinearLayout tabOne, LinearLayout tabTwo, LinearLayout tabThree, LinearLayout tabFour, ProgressBar progressBar, RelativeLayout contentOne, RelativeLayout contentTwo, RelativeLayout contentThree, TitleBar titleBar, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, View dividerOne, View dividerTwo) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.bottomFrame = bottomFrame;
        this.extraFrame = extraFrame;
        this.arrowIcon = arrowIcon;
        this.closeIcon = closeIcon;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.progressBar = progressBar;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.contentThree = contentThree;
        this.titleBar = titleBar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

}
