package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.kanalysis.KAnalysisVM;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds one row of frames, labels and images. Clicks on five frames go through onItemClick by
 * position, and views refresh from the five bits in mDirtyFlags (see the flag mapping).
 */
public class PopPaintTextSizeBindingImpl extends IndItemBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameOne;
    @NonNull
    private final android.widget.TextView textOne;
    @NonNull
    private final android.widget.FrameLayout frameTwo;
    @NonNull
    private final android.widget.ImageView imageTwo;
    @NonNull
    private final android.widget.TextView textTwo;
    @NonNull
    private final android.widget.ImageView imageThree;
    @NonNull
    private final android.widget.ImageView imageOne;
    @NonNull
    private final android.widget.TextView textThree;
    @NonNull
    private final android.widget.ImageView imageFour;
    @NonNull
    private final android.widget.FrameLayout frameFour;
    @NonNull
    private final android.widget.TextView textFour;
    @NonNull
    private final android.widget.FrameLayout frameFive;
    @NonNull
    private final android.widget.TextView textFive;
    @NonNull
    private final android.widget.FrameLayout frameSix;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;

    public PopPaintTextSizeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indexes 0 to 14. Each is cast to a fixed view type below, so the layout
        // must keep that order and those types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PopPaintTextSizeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field. Slot 0 is Theme.valueMap, registered in executeBindings and reported
        // back through onFieldChange.
        super(bindingComponent, root, 1);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to find the view, so the view can
        // carry other tags later.
        this.rootLayout.setTag(null);
        this.frameOne = (android.widget.FrameLayout) bindings[1];
        this.frameOne.setTag(null);
        this.textOne = (android.widget.TextView) bindings[10];
        this.textOne.setTag(null);
        this.frameTwo = (android.widget.FrameLayout) bindings[11];
        this.frameTwo.setTag(null);
        this.imageTwo = (android.widget.ImageView) bindings[12];
        this.imageTwo.setTag(null);
        this.textTwo = (android.widget.TextView) bindings[13];
        this.textTwo.setTag(null);
        this.imageThree = (android.widget.ImageView) bindings[14];
        this.imageThree.setTag(null);
        this.imageOne = (android.widget.ImageView) bindings[2];
        this.imageOne.setTag(null);
        this.textThree = (android.widget.TextView) bindings[3];
        this.textThree.setTag(null);
        this.imageFour = (android.widget.ImageView) bindings[4];
        this.imageFour.setTag(null);
        this.frameFour = (android.widget.FrameLayout) bindings[5];
        this.frameFour.setTag(null);
        this.textFour = (android.widget.TextView) bindings[6];
        this.textFour.setTag(null);
        this.frameFive = (android.widget.FrameLayout) bindings[7];
        this.frameFive.setTag(null);
        this.textFive = (android.widget.TextView) bindings[8];
        this.textFive.setTag(null);
        this.frameSix = (android.widget.FrameLayout) bindings[9];
        this.frameSix.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.galvizo.level2.listener.ClickPositionListener(this, 2);
        mCallback4 = new cn.galvizo.level2.listener.ClickPositionListener(this, 4);
        mCallback3 = new cn.galvizo.level2.listener.ClickPositionListener(this, 3);
        mCallback1 = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        mCallback5 = new cn.galvizo.level2.listener.ClickPositionListener(this, 5);
        // Sets only bit 0x10. Every mask in executeBindings includes 0x10, so the first pass fills
        // all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops pending bits. That is fine because 0x10 alone
                // reruns every block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 30, 10 and 7 are the only ones accepted. Any other id returns false. Id 10 needs a
        // non-null Boolean and id 7 a non-null Integer, because both are unboxed here.
        if (30 == variableId) {
            setIndItem((cn.galvizo.level2.kanalysis.TextSizePopup.OnSizeSelectedListener) variable);
        }
        else if (10 == variableId) {
            setSelected((boolean) variable);
        }
        else if (7 == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndItem(@Nullable cn.galvizo.level2.kanalysis.TextSizePopup.OnSizeSelectedListener IndItem) {
        // Bit 0x2 requests a rebind, but no view depends on it. onItemClick reads mIndItem when
        // the click happens.
        this.mIndItem = IndItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        // Bit 0x8 drives the label text, the text size and the image/text visibility in the 0x18
        // blocks.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the theme map, is observed. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set. Returning true
        // schedules a rebind with bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }








    @Override
    public final void onItemClick(int position, View v) {
      // Each case copies mIndItem into a local, so a concurrent setIndItem cannot null it between
      // the check and the call. With no listener, the click is ignored. Values passed: position 1
      // gives -1, 2 gives 2, 3 gives 1, 4 gives 0, and 5 gives -1.
      switch(position) {
        case 1: {
          // localize variables for thread safety
          // indItem != null
          boolean indItemJavaLangObjectNull = false;
          // indItem != null ? 1 : 0
          int indItemInt1ZeroInt0 = 0;
          // indItem != null ? 1 : 0
          boolean indItemInt1ZeroInt0Jav = false;
          // indItem
          cn.galvizo.level2.kanalysis.TextSizePopup.OnSizeSelectedListener indItem = mIndItem;



          indItemJavaLangObjectNull = (indItem) != (null);
          indItemInt1ZeroInt0Jav = indItemJavaLangObjectNull;
          if (indItemInt1ZeroInt0Jav) {
            indItemInt1ZeroInt0 = 1;
          }
          else {
            indItemInt1ZeroInt0 = 0;
          }



          if ((indItemInt1ZeroInt0) != (0)) {
            indItem.onSizeSelected(-1);
          }
          break;
        }
        case 2: {
          // localize variables for thread safety
          // indItem != null
          boolean indItemJavaLangObjectNull = false;
          // indItem != null ? 1 : 0
          int indItemInt1ZeroInt0 = 0;
          // indItem != null ? 1 : 0
          boolean indItemInt1ZeroInt0Jav = false;
          // indItem
          cn.galvizo.level2.kanalysis.TextSizePopup.OnSizeSelectedListener indItem = mIndItem;



          indItemJavaLangObjectNull = (indItem) != (null);
          indItemInt1ZeroInt0Jav = indItemJavaLangObjectNull;
          if (indItemInt1ZeroInt0Jav) {
            indItemInt1ZeroInt0 = 1;
          }
          else {
            indItemInt1ZeroInt0 = 0;
          }



          if ((indItemInt1ZeroInt0) != (0)) {
            indItem.onSizeSelected(2);
          }
          break;
        }
        case 3: {
          // localize variables for thread safety
          // indItem != null
          boolean indItemJavaLangObjectNull = false;
          // indItem != null ? 1 : 0
          int indItemInt1ZeroInt0 = 0;
          // indItem != null ? 1 : 0
          boolean indItemInt1ZeroInt0Jav = false;
          // indItem
          cn.galvizo.level2.kanalysis.TextSizePopup.OnSizeSelectedListener indItem = mIndItem;



          indItemJavaLangObjectNull = (indItem) != (null);
          indItemInt1ZeroInt0Jav = indItemJavaLangObjectNull;
          if (indItemInt1ZeroInt0Jav) {
            indItemInt1ZeroInt0 = 1;
          }
          else {
            indItemInt1ZeroInt0 = 0;
          }



          if ((indItemInt1ZeroInt0) != (0)) {
            indItem.onSizeSelected(1);
          }
          break;
        }
        case 4: {
          // localize variables for thread safety
          // indItem != null
          boolean indItemJavaLangObjectNull = false;
          // indItem != null ? 1 : 0
          int indItemInt1ZeroInt0 = 0;
          // indItem != null ? 1 : 0
          boolean indItemInt1ZeroInt0Jav = false;
          // indItem
          cn.galvizo.level2.kanalysis.TextSizePopup.OnSizeSelectedListener indItem = mIndItem;



          indItemJavaLangObjectNull = (indItem) != (null);
          indItemInt1ZeroInt0Jav = indItemJavaLangObjectNull;
          if (indItemInt1ZeroInt0Jav) {
            indItemInt1ZeroInt0 = 1;
          }
          else {
            indItemInt1ZeroInt0 = 0;
          }



          if ((indItemInt1ZeroInt0) != (0)) {
            indItem.onSizeSelected(0);
          }
          break;
        }
        case 5: {
          // localize variables for thread safety
          // indItem != null
          boolean indItemJavaLangObjectNull = false;
          // indItem
          cn.galvizo.level2.kanalysis.TextSizePopup.OnSizeSelectedListener indItem = mIndItem;
          // indItem != null ? 1 : 0
          int indItemInt1ZeroInt0 = 0;
          // indItem != null ? 1 : 0
          boolean indItemInt1ZeroInt0Jav = false;



          indItemJavaLangObjectNull = (indItem) != (null);
          indItemInt1ZeroInt0Jav = indItemJavaLangObjectNull;
          if (indItemInt1ZeroInt0Jav) {
            indItemInt1ZeroInt0 = 1;
          }
          else {
            indItemInt1ZeroInt0 = 0;
          }



          if ((indItemInt1ZeroInt0) != (0)) {
            indItem.onSizeSelected(-1);
          }
          break;
        }
      }
    }
    @Override
    protected void executeBindings() {
        // Bits are read and cleared under the lock. A change that arrives during this pass sets
        // new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // selected
        boolean selected = mSelected;
        // index
        int index = mIndex;
        // Theme.B1
        java.lang.Integer ThemeB1 = null;
        // safe unbox Theme.T1
        int ThemeT1AndroidDatabindingSafeUnbox = 0;
        // safe unbox Theme.selector_list_item
        int ThemeSelector_list_itemAndroidDatabindingSafeUnbox = 0;
        // safe unbox Theme.L2
        int ThemeL2AndroidDatabindingSafeUnbox = 0;
        // safe unbox Theme.selector_ic_multi_jt
        int ThemeSelector_ic_multi_jtAndroidDatabindingSafeUnbox = 0;
        // field Theme.selector_ic_multi_jt
        int ThemeSelector_ic_multi_jt = 0;
        // field Theme.img_ic_draw_text
        int ThemeImg_ic_draw_text = 0;
        // !selected
        boolean notSelected = false;
        // KAnalysisVM.getLineWidth(index)
        int vmIndexIndex = 0;
        // index < 0
        boolean indexIntNegativeInt1 = false;
        // index >= 0
        boolean indexInt0Int1 = false;
        // TextSizePopup.sizeLabel(index)
        java.lang.String popupIndexIndex = null;


        // 0x11 means the theme map changed or a full rebind was requested. With a null map or a
        // missing key, safeUnbox yields 0, while ThemeB1 stays null and is passed on as is.
        if ((dirtyFlags & 0x11L) != 0) {
                // field Theme.valueMap
                android.databinding.ObservableField<HashMap<java.lang.String, java.lang.Integer>> ThemeMap = Theme.valueMap;
                // Registers the theme map in slot 0 again on each pass, so a replaced map is still
                // observed.
                updateRegistration(0, ThemeMap);
                HashMap<java.lang.String, java.lang.Integer> ThemeMapGet = null;
                if (ThemeMap != null) {
                    // read Theme.valueMap.get()
                    ThemeMapGet = ThemeMap.get();
                }
                // Theme.T1
                java.lang.Integer ThemeT1 = null;
                // Theme.selector_list_item
                java.lang.Integer ThemeSelector_list_item = null;
                // Theme.L2
                java.lang.Integer ThemeL2 = null;
                // Theme.selector_ic_multi_jt
                java.lang.Integer ThemeSelector_ic_multi_jtValue = null;
                if (ThemeMapGet != null) {
                    ThemeB1 = ThemeMapGet.get("B1");
                    ThemeT1 = ThemeMapGet.get("T1");
                    ThemeSelector_list_item = ThemeMapGet.get("selector_list_item");
                    ThemeL2 = ThemeMapGet.get("L2");
                    ThemeSelector_ic_multi_jtValue = ThemeMapGet.get("selector_ic_multi_jt");
                }
                ThemeT1AndroidDatabindingSafeUnbox = ViewDataBinding.safeUnbox(ThemeT1);
                ThemeSelector_list_itemAndroidDatabindingSafeUnbox = ViewDataBinding.safeUnbox(ThemeSelector_list_item);
                ThemeL2AndroidDatabindingSafeUnbox = ViewDataBinding.safeUnbox(ThemeL2);
                ThemeSelector_ic_multi_jtAndroidDatabindingSafeUnbox = ViewDataBinding.safeUnbox(ThemeSelector_ic_multi_jtValue);
        }
        // Only on a full rebind. These static Theme fields are read directly, not observed, so
        // changing them takes effect only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
                // read Theme.selector_ic_multi_jt
                ThemeSelector_ic_multi_jt = Theme.selector_ic_multi_jt;
                // read Theme.img_ic_draw_text
                ThemeImg_ic_draw_text = Theme.img_ic_draw_text;
        }
        // 0x14 means selected changed or a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
                // read !selected
                notSelected = !selected;
        }
        // 0x18 means index changed or a full rebind. A negative index shows the images and hides
        // the labels. For example, index -1 makes imageOne and imageTwo visible and textTwo and
        // textThree gone. An index of 0 or more does the opposite.
        if ((dirtyFlags & 0x18L) != 0) {
                // read KAnalysisVM.getLineWidth(index)
                vmIndexIndex = KAnalysisVM.getLineWidth(index);
                // read index < 0
                indexIntNegativeInt1 = index < 0;
                // read index >= 0
                indexInt0Int1 = index >= 0;
                // read TextSizePopup.sizeLabel(index)
                popupIndexIndex = cn.galvizo.level2.kanalysis.TextSizePopup.sizeLabel(index);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The root background takes B1 (an Integer, possibly null) and L2 from the theme map,
            // so it changes with the theme.
            Drawables.setDrawable(this.rootLayout, 0, ThemeB1, ThemeL2AndroidDatabindingSafeUnbox, 0.0F, 1, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            app.binding.BindingAdapters.setColorRes(this.textOne, ThemeT1AndroidDatabindingSafeUnbox);
            app.binding.BindingAdapters.setColorRes(this.textTwo, ThemeT1AndroidDatabindingSafeUnbox);
            app.binding.BindingAdapters.setColorRes(this.textThree, ThemeT1AndroidDatabindingSafeUnbox);
            // imageFour takes its selector from the theme map, whereas imageThree uses the static
            // Theme field set on a full rebind.
            app.binding.BindingAdapters.setImageRes(this.imageFour, ThemeSelector_ic_multi_jtAndroidDatabindingSafeUnbox);
            this.frameFour.setBackgroundResource(ThemeSelector_list_itemAndroidDatabindingSafeUnbox);
            app.binding.BindingAdapters.setColorRes(this.textFour, ThemeT1AndroidDatabindingSafeUnbox);
            app.binding.BindingAdapters.setColorRes(this.textFive, ThemeT1AndroidDatabindingSafeUnbox);
            this.frameSix.setBackgroundResource(ThemeSelector_list_itemAndroidDatabindingSafeUnbox);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // frameTwo gets position 5 even though it is the second frame. Keep this in step with
            // the mapping in onItemClick.
            this.frameOne.setOnClickListener(mCallback1);
            this.frameTwo.setOnClickListener(mCallback5);
            app.binding.BindingAdapters.setImageRes(this.imageTwo, ThemeImg_ic_draw_text);
            app.binding.BindingAdapters.setImageRes(this.imageThree, ThemeSelector_ic_multi_jt);
            app.binding.BindingAdapters.setImageRes(this.imageOne, ThemeImg_ic_draw_text);
            this.frameFour.setOnClickListener(mCallback2);
            this.frameFive.setOnClickListener(mCallback3);
            this.frameSix.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Exactly one of frameOne and frameTwo is visible: frameOne when not selected,
            // frameTwo when selected.
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.frameOne, notSelected);
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.frameTwo, selected);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.imageTwo, indexIntNegativeInt1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, popupIndexIndex);
            // The int from getLineWidth is widened to float and sets the size of both labels.
            float textSize = vmIndexIndex;
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.textTwo, textSize);
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.textTwo, indexInt0Int1);
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.imageOne, indexIntNegativeInt1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textThree, popupIndexIndex);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.textThree, textSize);
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.textThree, indexInt0Int1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.valueMap
        flag 1 (0x2L): indItem
        flag 2 (0x4L): selected
        flag 3 (0x8L): index
        flag 4 (0x10L): null
    flag mapping end*/
}
