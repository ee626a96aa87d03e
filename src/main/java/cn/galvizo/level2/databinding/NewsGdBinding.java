/*
 * Holds a three-part row of left, middle and right layouts with texts, plus two icons, bound to a
 * GDData item, its index and a NewsRollProvider. The bindable fields have no declared setters, so
 * values come from subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.news.adapter.NewsRollProvider;
import cn.galvizo.level2.main.news.pojo.GDData;

public abstract class NewsGdBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView middleText;
    @NonNull
    public final TextView rightText;

    /**
     * Null until assigned, so bound text that reads from it shows no data at first.
     */
    @Bindable
    protected GDData gdData;
    /**
     * Defaults to 0 like any unset int field.
     */
    @Bindable
    protected int itemIndex;
    /**
     * Null until assigned. It is a separate source from gdData, so each must be set on its own.
     */
    @Bindable
    protected NewsRollProvider typeInfo;

    /**
     * Eight views follow in field order. The three LinearLayouts and the three TextViews are each
     * same-typed runs, so a swap within a run compiles unnoticed.
     */
    protected NewsGdBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconLeft, ImageView iconRight, LinearLayout leftLayout, LinearLayout middleLayout, LinearLayout rightLayout, TextView leftText, TextView middleText, TextView rightText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.leftLayout = leftLayout;
        this.middleLayout = middleLayout;
        this.rightLayout = rightLayout;
        this.leftText = leftText;
        this.middleText = middleText;
        this.rightText = rightText;
    }
}
