/*
 * Abstract data-binding holder for one YiDong entry. It exposes title and content
 * AutoShrinkTextViews, time, source and count texts, two CSignText signs, an icon, and left and
 * right LinearLayouts. Three bindable variables (the YiDong item, its int position and a
 * JPViewModel.JPAdapter state) are held for layout expressions, and no setters are declared here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.news.pojo.YiDong;
import cn.galvizo.level2.main.news.vm.JPViewModel;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.widget.CSignText;

public abstract class YiDongBinding extends ViewDataBinding {
    @NonNull
    public final AutoShrinkTextView titleText;
    @NonNull
    public final AutoShrinkTextView contentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final CSignText leftSign;
    @NonNull
    public final CSignText rightSign;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView countText;

    @Bindable
    protected YiDong yiDong;
    @Bindable
    protected int position;
    /**
     * Holds a JPViewModel.JPAdapter under the name state; it is null until assigned.
     */
    @Bindable
    protected JPViewModel.JPAdapter state;

    /**
     * Ten views arrive in a fixed order. The title and content texts, the two signs and the two
     * layouts each share a type, so swapping either member of a pair still compiles but binds the
     * wrong view.
     */
    protected YiDongBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoShrinkTextView titleText, AutoShrinkTextView contentText, TextView timeText, TextView sourceText, CSignText leftSign, CSignText rightSign, ImageView icon, LinearLayout leftLayout, LinearLayout rightLayout, TextView countText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.sourceText = sourceText;
        this.leftSign = leftSign;
        this.rightSign = rightSign;
        this.icon = icon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.countText = countText;
    }
}
