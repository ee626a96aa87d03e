/*
 * Binds a clickable row that holds an auto-shrinking text view; the row's height and the text size
 * scale with the observable Theme.UI_SCALE. The variables text, color and listener are kept in the
 * parent fields title, count and state. Only text reaches a view; color and listener are read when
 * the row is clicked. executeBindings registers the scale as observed slot 0, so a change to it
 * comes back through onChangeScale as bit 0x1 and the next pass recomputes both sizes. Clicks on
 * the root go through one ClickPositionListener to onItemClick, which passes the view, the text
 * and the color to the DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

public class ShrinkTextBinding extends CommonBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map because mapBindings locates both views by their binding tags, putting the
     * root in slot 0 and the text view in slot 1; the constructor then clears those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
        // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mTextView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ShrinkTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShrinkTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed-field slot that executeBindings uses for the scale.
        super(bindingComponent, root, 1
        );
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTextView = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[1];
        this.mTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is the full-rebind flag: alone it attaches the click listener, and it is
            // part of masks 0x11 and 0x12, so it also triggers the size and text updates.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (33 == variableId) {
            // A null passed for id 33 throws when the Integer is unboxed into setColor's int
            // parameter.
            setColor((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable java.lang.String text) {
        this.title = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setColor(int color) {
        // The value is stored in count, and bit 0x4 is in no mask in executeBindings, so a colour
        // change redraws nothing; only onItemClick reads it.
        this.count = color;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable app.binding.DataProvider listener) {
        this.state = listener;
        synchronized(this) {
            // Bit 0x8 is likewise in no mask in executeBindings; the listener matters only when
            // the row is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScale(android.databinding.ObservableFloat Scale, int fieldId) {
        // Field id 0 marks the whole ObservableFloat value as changed; it sets bit 0x1, which
        // reruns the size block through mask 0x11.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        java.lang.String text = title;
        // Reading title and count at click time gives the listener the latest text and colour,
        // even before a rebind runs.
        int color = count;
        app.binding.DataProvider listener = state;
        boolean listenerListenerJavaLangObjectNull = false;



        listenerListenerJavaLangObjectNull = (listener) != (null);
        if (listenerListenerJavaLangObjectNull) {




            listener.onEvent(v, text, color);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableFloat Scale = null;
        java.lang.String text = title;
        float floatScaleGet = 0f;
        float MRootLayoutHeightScale = 0f;
        float MTextViewPxTextSize = 0f;

        if ((dirtyFlags & 0x11L) != 0) {


                    // read Scale
                    Scale = cn.galvizo.level2.util.Theme.UI_SCALE;
                    // Registering on each size pass keeps slot 0 tied to whatever object
                    // Theme.UI_SCALE holds now. If that object is null, floatScaleGet stays 0 and
                    // both sizes come out as 0.
                    updateRegistration(0, Scale);
                    if (Scale != null) {
                        // read Scale.get()
                        floatScaleGet = Scale.get();
                    }
                    // read @dimen/px33 * Scale.get()
                    MTextViewPxTextSize = (mTextView.getResources().getDimension(R.dimen.px33)) * floatScaleGet;
                    // read Scale.get() * @dimen/px90
                    MRootLayoutHeightScale = floatScaleGet * (mRoot.getResources().getDimension(R.dimen.px90));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.mRoot, MRootLayoutHeightScale);
            this.mTextView.setTextSizePx(MTextViewPxTextSize);
        }
        // Mask 0x12 means the text changed (0x2) or a full rebind (0x10); a scale change alone
        // (0x1) leaves the text untouched.
        if ((dirtyFlags & 0x12L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTextView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Scale
        flag 1 (0x2L): text
        flag 2 (0x4L): color
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/

}
