package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import com.github.barteksc.pdfviewer.PDFView;

import java.util.HashMap;

public class ActFileReaderBindingImpl extends PdfTitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The content container is found by id and stored at index 2 of the three-slot bindings array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout contentLayout;

    static {
        viewsWithIds.put(R.id.layout_content_container, 2);
    }

    // dirty flags: 0x1 = theme, 0x2 = full rebind
    private  long dirtyFlags = -1;
    public ActFileReaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    /**
     * The bindings array holds: index 0 the root LinearLayout, index 1 the TitleBar, index 2 the
     * PDFView found by id.
     */
    private ActFileReaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (PDFView) bindings[2]
            , (TitleBar) bindings[1]
            );
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        // Only the tagged views get their tag cleared. The PDFView is left untouched.
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 covers both the theme branch (mask 0x3) and the translucent-status branch
                // (mask 0x2).
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int themeB6 = 0;
        int themeT8 = 0;
        java.lang.Integer themeB6JavaLangObjectNullSafeCast = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> themeHashMap = null;
        java.lang.Integer themeT8JavaLangObjectNullSafeCast = null;

        if((dirtyFlags & 0x3L) != 0) {
                android.databinding.ObservableField<HashMap<String, Integer>> theme = Theme.t;
                // Register before reading, so theme changes re-enter through slot 0.
                updateRegistration(0, theme);
                if(theme != null) {
                        themeHashMap = theme.get();
                }

                if(themeHashMap != null) {
                        themeB6JavaLangObjectNullSafeCast = themeHashMap.get("B6");
                        themeT8JavaLangObjectNullSafeCast = themeHashMap.get("T8");
                }
            // A missing key unboxes to 0, which is a transparent color.
            themeB6 = ViewDataBinding.safeUnbox(themeB6JavaLangObjectNullSafeCast);
            themeT8 = ViewDataBinding.safeUnbox(themeT8JavaLangObjectNullSafeCast);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBar.setBackgroundColor(themeB6);
            this.titleBar.setTextColor(themeT8);
        }
        // Runs only on a full rebind, never on a theme change alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
