/*
 * Concrete binding for the five-star layout that paints the root and title bar from the shared
 * theme color map and shows the view model's title. Setters and theme-change callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and updates just the views each bit covers. Bit 0x1 marks a theme color change,
 * 0x2 a new FiveStarVm, and 0x4 a full refresh that also sets a fixed title bar option.
 * Theme.themeColors is observed as local field 0 and is registered again on every color pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.main.news.vm.FiveStarVm;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FiveStarBindingImpl extends FiveStarBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the frame view id to slot 2 of the bindings array; slot 0 is the root, and slot 1,
        // the title bar, comes from the layout's binding tags rather than from this map.
        sViewsWithIds.put(R.id.frame, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // 脏标记位，-1 表示所有绑定都需要刷新
    private long mDirtyFlags = -1L;

    public FiveStarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the number of view slots mapBindings fills, indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FiveStarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, matching the single observable, the theme colors, that is
        // registered as id 0.
        super(bindingComponent, root, 1
                // frame
                , (FrameLayout) bindings[2]
                // titleBar
                , (TitleBar) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags used for binding lookup now that the views have been mapped.
        this.mRootLayout.setTag(null);
        this.titleBar.setTag(null);

        setRootTag(root);
        // invalidateAll replaces the initial -1 with 0x4, and because 0x4 lies in both the 0x5 and
        // 0x6 masks, the first executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the theme color map registered in executeBindings; any other id
                // is not observed, returns false and causes no rebind.
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> obserable, int fieldId) {
        // 0 表示整个对象发生变化
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding the change matters, so it requests a rebind that
        // redraws the colors.
        return true;
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than or-ed, so any pending 0x1 or 0x2 bits are dropped,
        // yet 0x4 alone still runs every branch.
        synchronized (this) {
            // 标记所有绑定都需要刷新
            this.mDirtyFlags = 0x4L;
        }
        // 请求重新绑定
        requestRebind();
    }

    /**
     * @param variableId the BR int for the variable
     * @param variable   the variable to bind
     * @return {@code false} if this binding does not have a variable for {@code variableId}.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 55 is the same id that setFiveStarVm passes to notifyPropertyChanged; any other id
        // leaves the binding untouched and returns false.
        if (55 == variableId) {
            // Passing an object of another type with id 55 throws ClassCastException here.
            setFiveStarVm((cn.galvizo.level2.main.news.vm.FiveStarVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFiveStarVm(@Nullable cn.galvizo.level2.main.news.vm.FiveStarVm FiveStarVm) {
        this.mFiveStarVm = FiveStarVm;
        synchronized (this) {
            // Bit 0x2 makes the next pass reread the title without touching the colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    //---------------------------
    // 根据脏标记刷新界面，进入后立即清空 mDirtyFlags
    //---------------------------
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Because the flags are cleared under the lock, a change that arrives during this pass
            // sets fresh bits and triggers another rebind instead of being lost.
            this.mDirtyFlags = 0L;
        }
        cn.galvizo.level2.main.news.vm.FiveStarVm fiveStarVm = this.mFiveStarVm;
        // 存储颜色值
        HashMap<String, Integer> temp_themeColors = null;
        Integer color_root = null;
        Integer color_toolbar = null;
        Integer color_text = null;
        int colorInt_root = 0;
        int colorInt_toolbar = 0;
        int colorInt_text = 0;
        // 数据值
        String title = null;

        // Runs for 0x1 (a theme change) or 0x4 (a full refresh); for example, flags of 0x2 from a
        // new view model alone skip the color lookup.
        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> obs = Theme.themeColors;
            // 注册对主题颜色的监听
            updateRegistration(0, obs);
            if (obs != null) {
                // A null field or a null map leaves all three colors null.
                temp_themeColors = obs.get();
            }
            if (temp_themeColors != null) {
                color_root = temp_themeColors.get("B16");
                color_toolbar = temp_themeColors.get("B6");
                color_text = temp_themeColors.get("T8");
            }
            // Integer 拆箱为 int
            colorInt_root = ViewDataBinding.safeUnbox(color_root);
            // safeUnbox yields 0 for a null Integer, so a missing key such as an absent B6 gives
            // color 0, which is fully transparent.
            colorInt_toolbar = ViewDataBinding.safeUnbox(color_toolbar);
            colorInt_text = ViewDataBinding.safeUnbox(color_text);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model leaves title null, and setTitle then receives null.
            if (fiveStarVm != null) {
                // 读取值
                title = fiveStarVm.title;
            }
        }

        // Views are written only after all values have been read, using the same two masks as the
        // reads.
        if ((dirtyFlags & 0x5L) != 0) {
            // 设置颜色
            this.mRootLayout.setBackgroundColor(colorInt_root);
            this.titleBar.setBackgroundColor(colorInt_toolbar);
            this.titleBar.setTextColor(colorInt_text);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // 设置标题
            this.titleBar.setTitle(title);
        }

        // Only a full refresh (bit 0x4) applies this fixed option, so it runs once per
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            // 默认参数
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x4 left by the constructor, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
