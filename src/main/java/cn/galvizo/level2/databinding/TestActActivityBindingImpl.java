package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.testconfig.vm.TestActViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the test screen: theme colors on the title bar, edit text and root, and the view model's
 * adapter on the recycler view.
 */
public class TestActActivityBindingImpl extends TestActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // tilUri and btnGo are found by id into slots 4 and 5 of the six-slot bindings array. They
        // get no bound values, so their tags are not cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilUri, 4);
        sViewsWithIds.put(R.id.btnGo, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public TestActActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TestActActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[5]
                , (EditText) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextInputLayout) bindings[4]
                , (TitleBar) bindings[1]
        );
        this.inputEdit.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 theme map, 0x2 view model replaced, 0x4 full rebind. 0x5 drives the
            // colors and 0x6 drives the adapter.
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
        //noinspection StatementWithEmptyBody
        if (52 == variableId) {
            setViewModel((TestActViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks the view-model bit, notifies property 52 and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable TestActViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change during the pass is not lost.
            mDirtyFlags = 0;
        }

        int hintColorVal = 0;
        int textColorVal = 0;
        int buttonColorVal = 0;
        int w6BgColorVal = 0;
        int titleColorVal = 0;

        ObservableField<HashMap<String, Integer>> themeMap = Theme.map;
        DataProvider viewModelAdapter = null;
        DataProvider recyclerAdapter = null;
        TestActViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x5L) != 0) {
            updateRegistration(0, themeMap);

            HashMap<String, Integer> themeMapGet = themeMap != null ? themeMap.get() : null;
            // Keys read: T1 text, B6 title bar background, B2 root, T8 title text and T3 hint. A
            // missing key or a null map gives 0.
            textColorVal = safeUnbox(themeMapGet != null ? themeMapGet.get("T1") : null);
            buttonColorVal = safeUnbox(themeMapGet != null ? themeMapGet.get("B6") : null);
            w6BgColorVal = safeUnbox(themeMapGet != null ? themeMapGet.get("B2") : null);
            titleColorVal = safeUnbox(themeMapGet != null ? themeMapGet.get("T8") : null);
            hintColorVal = safeUnbox(themeMapGet != null ? themeMapGet.get("T3") : null);
        }
        // getAdapter() is called only when the view model is replaced or on a full rebind. The
        // adapter itself is not observed, so a new adapter inside the same model needs another
        // setViewModel call.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
            }

            recyclerAdapter = viewModelAdapter;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.inputEdit.setHintTextColor((hintColorVal));
            // Text color goes through BindingAdapters.setTextColorRes, while the hint is set
            // directly; both values come from the same map.
            BindingAdapters.setTextColorRes(this.inputEdit, textColorVal);
            this.mRoot.setBackgroundColor(w6BgColorVal);
            this.titleBar.setBackgroundColor(buttonColorVal);
            this.titleBar.setTextColor((titleColorVal));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerView, recyclerAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Applied only on a full rebind, not on theme changes.
            this.titleBar.setTranslucentStatusEnable((true));
        }
    }
}
