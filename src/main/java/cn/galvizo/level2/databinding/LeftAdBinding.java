/*
 * Binds a side-menu layout to the shared theme colours and to a LeftViewModel. It shows an ad
 * title and divider only while the model holds an ad, and clicking the divider opens that ad's
 * target. The dirty bits are 0x1 for the theme, 0x2 for the model's fsAd field, 0x4 for a new
 * model from setModel, and 0x8 for a full refresh. executeBindings clears the mask, then applies
 * colours under 0x9, the grid adapter under 0xc, and the ad title and visibility under 0xe; it
 * attaches the click listener only under 0x8. onItemClick reads the model again at click time
 * instead of using values from the last rebind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class LeftAdBinding extends LeftMenuBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts with every bit pending; the constructor's invalidateAll narrows this to 0x8, which
     * still matches every mask.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
        private final android.view.View.OnClickListener mCallback2;

    static {
        sViewsWithIds = new SparseIntArray();
        // flContainer has an id but no binding expression; it fills slot 4 of the 5 that
        // mapBindings returns.
        sViewsWithIds.put(R.id.flContainer, 4);
    }
    
    public LeftAdBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Local field 0 is the theme map. A value change (fieldId 0) sets 0x1 and returns true to
     * request a rebind.
     */
    private boolean onChangeTheme(android.databinding.ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the current model's fsAd field. Because it is re-registered on each 0xe
     * pass, the binding follows whichever model is set.
     */
    private boolean onChangeAd(android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.FSAd> Ad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask, so all four branches run, including the one-off
                // listener attach.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeTheme((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        case 1 :
            return onChangeAd((android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.FSAd>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 52, the model, is accepted; any other id returns false and is not
        // stored.
        switch(variableId) {
            case 52 :
                setModel((cn.galvizo.level2.quote.vm.LeftViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * On the next pass a null model yields no ad, so the title text is cleared, the title and
     * divider are hidden, and a null navLayout reaches the grid adapter.
     */
    public void setModel(@Nullable cn.galvizo.level2.quote.vm.LeftViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }


    /**
     * Each link in model, fsAd field and ad value is null-checked, so a click while any of them is
     * missing does nothing; position and view are not read.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // handler
        cn.galvizo.level2.quote.vm.LeftViewModel handler = viewModel;
        // Model.Ad
        android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.FSAd> modelAd = null;
        // Model.Ad.get()
        cn.galvizo.level2.quote.pojo.FSAd modelAdGet = null;


        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            modelAd = handler.fsAd;

            boolean modelAdJavaLangObjectNull = false;

            modelAdJavaLangObjectNull = (modelAd) != (null);
            if (modelAdJavaLangObjectNull) {


                modelAdGet = modelAd.get();

                boolean modelAdGetJavaLangObjectNull = false;

                modelAdGetJavaLangObjectNull = (modelAdGet) != (null);
                if (modelAdGetJavaLangObjectNull) {




                    cn.galvizo.level2.util.AppRouter.openSilently(modelAdGet.getTargetUrl());
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock lets updates that arrive mid-pass set new bits for a
        // later rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ModelAdShortName = null;
        int gridViewclassDividerColor = 0;
        java.util.HashMap<java.lang.String, java.lang.Integer> themeGetValue = null;
        cn.galvizo.level2.quote.vm.LeftViewModel model = viewModel;
        cn.galvizo.level2.quote.pojo.FSAd modelAdGet = null;
        java.lang.Integer Theme_B161 = null;
        boolean boolModelAdGetJavaLangObjectNull = false;
        int Model2Visibility = 0;
        android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.FSAd> modelAd = null;
        java.lang.Integer Theme_B81 = null;
        java.lang.Integer Theme_C161 = null;
        android.databinding.ObservableField<HashMap<String, Integer>> theme = Theme.colors;
        app.binding.DataProvider modelNavLayout = null;
        int Model2Visibility0 = 0;
        int titleTextColor = 0;
        int themerootLayoutBackground = 0;

        // The theme is observed and its colours are read on a theme change or a full refresh;
        // missing keys unbox to 0.
        if ((dirtyFlags & 0x9L) != 0L) {
        
            updateRegistration(0, theme);
        
        if (theme != null) {
            // read Theme
            themeGetValue = theme.get();
        }

        if (themeGetValue != null) {
            // read Theme.get("B8")
            Theme_B81 = themeGetValue.get("B8");
            // read Theme.get("B16")
            Theme_B161 = themeGetValue.get("B16");
            // read Theme.get("C16")
            Theme_C161 = themeGetValue.get("C16");
        }


        // read safeUnbox(Theme.get("B8"))
        gridViewclassDividerColor = safeUnbox(Theme_B81);
        // read safeUnbox(Theme.get("B16"))
        themerootLayoutBackground = safeUnbox(Theme_B161);
        // read safeUnbox(Theme.get("C16"))
        titleTextColor = safeUnbox(Theme_C161);
    }


        // Runs on an ad change, a new model or a full refresh, since all three can alter the ad
        // shown.
        if ((dirtyFlags & 0xeL) != 0L) {
        
        
        if (model != null) {
            // read Model.Ad
            modelAd = model.fsAd;
        }
        updateRegistration(1, modelAd);

        if (modelAd != null) {
            // read Model.Ad.get()
            modelAdGet = modelAd.get();
        }

        if (modelAdGet != null) {
            // read Model.Ad.get().getSummary()
            ModelAdShortName = modelAdGet.getSummary();
        }

        // read Model.Ad.get() != null
        boolModelAdGetJavaLangObjectNull = (modelAdGet) != (null);
        if((dirtyFlags & 0xeL) != 0) {
            if(boolModelAdGetJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // read boolModelAdGetJavaLangObjectNull ? 0 : View.GONE
        Model2Visibility = ((boolModelAdGetJavaLangObjectNull) ? (0) : (View.GONE));
        // read boolModelAdGetJavaLangObjectNull ? 0 : View.GONE
        Model2Visibility0 = ((boolModelAdGetJavaLangObjectNull) ? (0) : (View.GONE));

        // navLayout is read whenever this block runs, but it is applied only under mask 0xc, which
        // covers a new model or a full refresh.
        if (model != null) {
            // read Model.NavLayout
            modelNavLayout = model.navLayout;
        }
    }

        // The B8, B16 and C16 colours go to the grid background, the root background and the title
        // text.
        if ((dirtyFlags & 0x9L) != 0) {

            this.gridView.setBackgroundColor(gridViewclassDividerColor);
            this.rootLayout.setBackgroundColor(themerootLayoutBackground);
            app.binding.BindingAdapters.setTextColorRes(this.titleView, titleTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            app.binding.BindingAdapters.bindAdapterProvider(this.gridView, modelNavLayout);
        }
        // Both the title and the divider are VISIBLE (0) when an ad exists and GONE otherwise; the
        // title text is the ad's summary.
        if ((dirtyFlags & 0xeL) != 0) {

            this.titleView.setVisibility(Model2Visibility);
            this.divider.setVisibility(Model2Visibility0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ModelAdShortName);
        }
        // The listener never changes, so it is attached only on a full refresh such as the one the
        // constructor requests.
        if ((dirtyFlags & 0x8L) != 0) {

            this.divider.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    private LeftAdBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the count of observed fields (2) and the views in slots 4, 1, 3
        // and 2.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.GridView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.gridView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // The listener is created with this binding as its ItemClickCallback and id 1. It is a
        // final field assigned before invalidateAll, whose rebind attaches it to the divider.
        mCallback2 = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

}
