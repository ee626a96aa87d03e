/*
 * Binds a text view inside a layout to a News object: the text comes from NewsUtil.buildNewsTitle,
 * while the text color from Theme.T4 and the selected state are applied only on a full rebind.
 * setNews sets bit 0x1 and requests a rebind, and the constructor's invalidateAll sets 0x4. No
 * observables are registered, so nothing else starts a rebind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.news.logic.NewsUtil;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.util.Theme;

public class NewsTitleBinding extends YwIndicatorLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: news, 0x4: rebind everything
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    public NewsTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are used: slot 0 is the root layout and slot 1 is the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NewsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setNews((News) variable);
        } else if (33 == variableId) {
            // The Integer is unboxed for setTitleColor, so the value for id 33 must be non-null.
            setTitleColor((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNews(@Nullable News News) {
        this.mNews = News;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies listeners of property 22 on this binding that the news item was replaced.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setTitleColor(int TitleColor) {
        // This only stores the value; no dirty bit is set, and executeBindings takes its color
        // from Theme.T4 instead.
        this.mIndex = TitleColor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        News news = mNews;
        int titleColor = 0;
        CharSequence title = null;

        // Mask 0x5 covers a new news item or a full rebind; a null news is passed to
        // buildNewsTitle as is.
        if ((dirtyFlags & 0x5L) != 0) {
            title = NewsUtil.buildNewsTitle(news);
        }
        // Theme.T4 is read only when 0x4 is set, so a later change to it shows only after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            titleColor = Theme.T4;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, title);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setTextColorRes(this.contentText, titleColor);
            // Selection is set once per full rebind, together with the text color.
            this.contentText.setSelected(true);
        }
    }
}
