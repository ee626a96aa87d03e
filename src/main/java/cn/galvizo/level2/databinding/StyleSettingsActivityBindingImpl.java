package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.settings.vm.StyleSettingVM;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

/**
 * Binds the style settings screen to a StyleSettingVM, to the shared Theme scale and colour map,
 * and to YMUser login state. Dirty bits: 0x1 is the view model's cacheSize, 0x2 is Theme.UI_SCALE,
 * 0x4 is Theme.colors, 0x8 is the viewModel variable, and 0x10 forces a full pass. Every mask
 * tested in executeBindings includes 0x10, so a full pass runs every block.
 */
public class StyleSettingsActivityBindingImpl extends StyleSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cbShowHomeMenu, 62);
        sViewsWithIds.put(R.id.cbKeepScreen, 63);
        sViewsWithIds.put(R.id.cbPush, 64);
    }
    @NonNull
    private final LinearLayout layoutHeader;
    @NonNull
    private final View dividerHeader;
    @NonNull
    private final LinearLayout layoutSection1;
    @NonNull
    private final TextView textSection1Title;
    @NonNull
    private final GridView gridSection1;
    @NonNull
    private final TextView textSection1Hint;
    @NonNull
    private final LinearLayout layoutSection2;
    @NonNull
    private final TextView textSection2Title;
    @NonNull
    private final View dividerSection2;
    @NonNull
    private final GridView gridSection2;
    @NonNull
    private final LinearLayout layoutSection3;
    @NonNull
    private final LinearLayout layoutSection4;
    @NonNull
    private final GridView gridSection3;
    @NonNull
    private final View dividerSection3;
    @NonNull
    private final LinearLayout layoutSection5;
    @NonNull
    private final TextView textSection5Title;
    @NonNull
    private final View dividerSection5;
    @NonNull
    private final LinearLayout layoutSection6;
    @NonNull
    private final TextView textSection6Title;
    @NonNull
    private final TextView textSection6Value;
    @NonNull
    private final View dividerSection6;
    @NonNull
    private final TextView textSection7Title;
    @NonNull
    private final TextView textSection7Value;
    @NonNull
    private final ImageView iconSection7;
    @NonNull
    private final View dividerSection7;
    @NonNull
    private final View dividerSection8;
    @NonNull
    private final TextView textSection8Title;
    @NonNull
    private final ImageView iconSection8;
    @NonNull
    private final View dividerSection9;
    @NonNull
    private final ImageView iconSection1;
    @NonNull
    private final TextView textSection9Title;
    @NonNull
    private final ImageView iconSection9;
    @NonNull
    private final View dividerSection10;
    @NonNull
    private final TextView textSection10Title;
    @NonNull
    private final ImageView iconSection10;
    @NonNull
    private final View dividerSection11;
    @NonNull
    private final TextView textSection11Title;
    @NonNull
    private final TextView textSection11Value;
    @NonNull
    private final ImageView iconSection11;
    @NonNull
    private final View dividerSection12;
    @NonNull
    private final View dividerSection13;
    @NonNull
    private final TextView textSection13Title;
    @NonNull
    private final ImageView iconSection13;
    @NonNull
    private final View dividerSection14;
    @NonNull
    private final View dividerSection15;
    @NonNull
    private final View dividerSection16;
    @NonNull
    private final View dividerSection17;
    @NonNull
    private final View dividerSection18;

    public StyleSettingsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 65 is the length of the bindings array, so indices 0 to 64 are valid. The three
        // checkboxes in sViewsWithIds take slots 62 to 64, so the count must grow if the layout
        // gains bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    private StyleSettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used by updateRegistration, matching ids 0 to 2 in
        // onFieldChange. The casts must follow the super constructor's parameter order, which is
        // why the checkbox slots come as 63, 64, 62 rather than in sorted order.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.AppCompatCheckBox) bindings[63]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[64]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[62]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[36]
            , (android.support.constraint.ConstraintLayout) bindings[30]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[40]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings located these views through their tags. Clearing a tag once its view is
        // mapped leaves that tag free for other uses.
        this.iconView.setTag(null);
        this.blockOne.setTag(null);
        this.blockTwo.setTag(null);
        this.blockThree.setTag(null);
        this.blockFour.setTag(null);
        this.cardOne.setTag(null);
        this.cardTwo.setTag(null);
        this.footer.setTag(null);
        this.layoutHeader = (android.widget.LinearLayout) bindings[0];
        this.layoutHeader.setTag(null);
        this.dividerHeader = (android.view.View) bindings[10];
        this.dividerHeader.setTag(null);
        this.layoutSection1 = (android.widget.LinearLayout) bindings[11];
        this.layoutSection1.setTag(null);
        this.textSection1Title = (android.widget.TextView) bindings[12];
        this.textSection1Title.setTag(null);
        this.gridSection1 = (android.widget.GridView) bindings[13];
        this.gridSection1.setTag(null);
        this.textSection1Hint = (android.widget.TextView) bindings[14];
        this.textSection1Hint.setTag(null);
        this.layoutSection2 = (android.widget.LinearLayout) bindings[15];
        this.layoutSection2.setTag(null);
        this.textSection2Title = (android.widget.TextView) bindings[16];
        this.textSection2Title.setTag(null);
        this.dividerSection2 = (android.view.View) bindings[17];
        this.dividerSection2.setTag(null);
        this.gridSection2 = (android.widget.GridView) bindings[18];
        this.gridSection2.setTag(null);
        this.layoutSection3 = (android.widget.LinearLayout) bindings[19];
        this.layoutSection3.setTag(null);
        this.layoutSection4 = (android.widget.LinearLayout) bindings[2];
        this.layoutSection4.setTag(null);
        this.gridSection3 = (android.widget.GridView) bindings[21];
        this.gridSection3.setTag(null);
        this.dividerSection3 = (android.view.View) bindings[22];
        this.dividerSection3.setTag(null);
        this.layoutSection5 = (android.widget.LinearLayout) bindings[23];
        this.layoutSection5.setTag(null);
        this.textSection5Title = (android.widget.TextView) bindings[24];
        this.textSection5Title.setTag(null);
        this.dividerSection5 = (android.view.View) bindings[25];
        this.dividerSection5.setTag(null);
        this.layoutSection6 = (android.widget.LinearLayout) bindings[26];
        this.layoutSection6.setTag(null);
        this.textSection6Title = (android.widget.TextView) bindings[27];
        this.textSection6Title.setTag(null);
        this.textSection6Value = (android.widget.TextView) bindings[28];
        this.textSection6Value.setTag(null);
        this.dividerSection6 = (android.view.View) bindings[29];
        this.dividerSection6.setTag(null);
        this.textSection7Title = (android.widget.TextView) bindings[31];
        this.textSection7Title.setTag(null);
        this.textSection7Value = (android.widget.TextView) bindings[32];
        this.textSection7Value.setTag(null);
        this.iconSection7 = (android.widget.ImageView) bindings[33];
        this.iconSection7.setTag(null);
        this.dividerSection7 = (android.view.View) bindings[34];
        this.dividerSection7.setTag(null);
        this.dividerSection8 = (android.view.View) bindings[35];
        this.dividerSection8.setTag(null);
        this.textSection8Title = (android.widget.TextView) bindings[37];
        this.textSection8Title.setTag(null);
        this.iconSection8 = (android.widget.ImageView) bindings[38];
        this.iconSection8.setTag(null);
        this.dividerSection9 = (android.view.View) bindings[39];
        this.dividerSection9.setTag(null);
        this.iconSection1 = (android.widget.ImageView) bindings[4];
        this.iconSection1.setTag(null);
        this.textSection9Title = (android.widget.TextView) bindings[41];
        this.textSection9Title.setTag(null);
        this.iconSection9 = (android.widget.ImageView) bindings[42];
        this.iconSection9.setTag(null);
        this.dividerSection10 = (android.view.View) bindings[43];
        this.dividerSection10.setTag(null);
        this.textSection10Title = (android.widget.TextView) bindings[45];
        this.textSection10Title.setTag(null);
        this.iconSection10 = (android.widget.ImageView) bindings[46];
        this.iconSection10.setTag(null);
        this.dividerSection11 = (android.view.View) bindings[47];
        this.dividerSection11.setTag(null);
        this.textSection11Title = (android.widget.TextView) bindings[49];
        this.textSection11Title.setTag(null);
        this.textSection11Value = (android.widget.TextView) bindings[5];
        this.textSection11Value.setTag(null);
        this.iconSection11 = (android.widget.ImageView) bindings[50];
        this.iconSection11.setTag(null);
        this.dividerSection12 = (android.view.View) bindings[51];
        this.dividerSection12.setTag(null);
        this.dividerSection13 = (android.view.View) bindings[52];
        this.dividerSection13.setTag(null);
        this.textSection13Title = (android.widget.TextView) bindings[54];
        this.textSection13Title.setTag(null);
        this.iconSection13 = (android.widget.ImageView) bindings[55];
        this.iconSection13.setTag(null);
        this.dividerSection14 = (android.view.View) bindings[56];
        this.dividerSection14.setTag(null);
        this.dividerSection15 = (android.view.View) bindings[57];
        this.dividerSection15.setTag(null);
        this.dividerSection16 = (android.view.View) bindings[58];
        this.dividerSection16.setTag(null);
        this.dividerSection17 = (android.view.View) bindings[60];
        this.dividerSection17.setTag(null);
        this.dividerSection18 = (android.view.View) bindings[61];
        this.dividerSection18.setTag(null);
        this.titleBar.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        // Ties the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full pass. Until it runs, no size, colour, visibility or adapter has
        // been applied.
        invalidateAll();
    }

    /**
     * Assigns instead of OR-ing. No pending work is lost, because 0x10 alone satisfies every mask
     * in executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Flags are read and written under the same lock that executeBindings uses to take its
        // snapshot.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x10 bit left by the constructor before the
        // first pass.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCacheSize((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCacheSize(ObservableField<String> cacheSize, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the field dirty. Other property ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((StyleSettingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Always marks 0x8 and requests a rebind, even if the same view model is set again. A null
     * view model clears the cache text and unbinds all three grids on the next pass.
     */
    public void setViewModel(@Nullable StyleSettingVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id 52 that setVariable accepts for the view model.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

        @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StyleSettingVM viewModel = this.viewModel;
        float uiScaleGet = 0f;
        float dividerSection18Height = 0f;
        float labelThreeTextSize = 0f;
        float labelFiveHeight = 0f;
        float labelOneTextSize = 0f;
        float textSection6TitleHeight = 0f;
        float dividerSection12Height = 0f;
        float textSection13TitleHeight = 0f;
        float textSection7ValueTextSize = 0f;
        float textSection10TitleTextSize = 0f;
        float labelTwoTextSize = 0f;
        float labelFiveTextSize = 0f;
        float textSection1HintTextSize = 0f;
        float textSection5TitleTextSize = 0f;
        float textSection13TitleTextSize = 0f;
        float textSection2TitleTextSize = 0f;
        float iconViewSize = 0f;
        float dividerSection7Height = 0f;
        float textSection8TitleTextSize = 0f;
        float textSection9TitleHeight = 0f;
        float labelFourHeight = 0f;
        float iconSection13Size = 0f;
        float textSection7TitleHeight = 0f;
        float textSection9TitleTextSize = 0f;
        float cardTwoHeight = 0f;
        float textSection5TitleHeight = 0f;
        float iconSection11Size = 0f;
        float textSection11TitleTextSize = 0f;
        float labelTwoHeight = 0f;
        float iconSection8Size = 0f;
        float iconSection1Size = 0f;
        float textSection10TitleHeight = 0f;
        float textSection6TitleTextSize = 0f;
        float textSection6ValueTextSize = 0f;
        float textSection7TitleTextSize = 0f;
        float iconSection10Size = 0f;
        float iconSection7Size = 0f;
        float textSection11ValueTextSize = 0f;
        float textSection11TitleHeight = 0f;
        float textSection2TitleHeight = 0f;
        float iconSection9Size = 0f;
        float dividerSection15Height = 0f;
        float textSection8TitleHeight = 0f;
        float textSection1TitleTextSize = 0f;

        // Runs when the scale changes or on a full pass.
        if ((dirtyFlags & 0x12L) != 0) {
                ObservableFloat uiScale = Theme.UI_SCALE;
                // Subscribes slot 1 to the scale so that later changes set 0x2.
                updateRegistration(1, uiScale);
                // If UI_SCALE is null, the factor stays 0 and every height, icon size and text
                // size below becomes 0.
                if (uiScale != null) {
                    uiScaleGet = uiScale.get();
                }
                // Each size is the resource dimension in pixels times the factor. For example, a
                // dimension that resolves to 40 px with a scale of 1.5 gives 60 px.
                dividerSection18Height = dividerSection18.getResources().getDimension(R.dimen.px30) * uiScaleGet;
                labelThreeTextSize = labelThree.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                labelFiveHeight = labelFive.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                labelOneTextSize = labelOne.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                textSection6TitleHeight = textSection6Title.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                dividerSection12Height = dividerSection12.getResources().getDimension(R.dimen.px30) * uiScaleGet;
                textSection13TitleHeight = textSection13Title.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                textSection7ValueTextSize = textSection7Value.getResources().getDimension(R.dimen.px25) * uiScaleGet;
                textSection10TitleTextSize = textSection10Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                labelTwoTextSize = labelTwo.getResources().getDimension(R.dimen.S5) * uiScaleGet;
                labelFiveTextSize = labelFive.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                textSection1HintTextSize = textSection1Hint.getResources().getDimension(R.dimen.px29) * uiScaleGet;
                textSection5TitleTextSize = textSection5Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                textSection13TitleTextSize = textSection13Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                textSection2TitleTextSize = textSection2Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                // One value serves as both width and height, so these icons stay square at every
                // scale.
                iconViewSize = iconView.getResources().getDimension(R.dimen.px27) * uiScaleGet;
                dividerSection7Height = dividerSection7.getResources().getDimension(R.dimen.px30) * uiScaleGet;
                textSection8TitleTextSize = textSection8Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                textSection9TitleHeight = textSection9Title.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                labelFourHeight = labelFour.getResources().getDimension(R.dimen.px88) * uiScaleGet;
                iconSection13Size = iconSection13.getResources().getDimension(R.dimen.px27) * uiScaleGet;
                textSection7TitleHeight = textSection7Title.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                textSection9TitleTextSize = textSection9Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                cardTwoHeight = cardTwo.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                textSection5TitleHeight = textSection5Title.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                iconSection11Size = iconSection11.getResources().getDimension(R.dimen.px27) * uiScaleGet;
                textSection11TitleTextSize = textSection11Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                labelTwoHeight = labelTwo.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                iconSection8Size = iconSection8.getResources().getDimension(R.dimen.px27) * uiScaleGet;
                iconSection1Size = iconSection1.getResources().getDimension(R.dimen.px27) * uiScaleGet;
                textSection10TitleHeight = textSection10Title.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                textSection6TitleTextSize = textSection6Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                textSection6ValueTextSize = textSection6Value.getResources().getDimension(R.dimen.S7) * uiScaleGet;
                textSection7TitleTextSize = textSection7Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
                iconSection10Size = iconSection10.getResources().getDimension(R.dimen.px27) * uiScaleGet;
                iconSection7Size = iconSection7.getResources().getDimension(R.dimen.px27) * uiScaleGet;
                textSection11ValueTextSize = textSection11Value.getResources().getDimension(R.dimen.px29) * uiScaleGet;
                textSection11TitleHeight = textSection11Title.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                textSection2TitleHeight = textSection2Title.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                iconSection9Size = iconSection9.getResources().getDimension(R.dimen.px27) * uiScaleGet;
                dividerSection15Height = dividerSection15.getResources().getDimension(R.dimen.px30) * uiScaleGet;
                textSection8TitleHeight = textSection8Title.getResources().getDimension(R.dimen.px93) * uiScaleGet;
                textSection1TitleTextSize = textSection1Title.getResources().getDimension(R.dimen.S8) * uiScaleGet;
        }

        int colorB6 = 0;
        int colorT8 = 0;
        int colorC7 = 0;
        int colorB2 = 0;
        int colorB1 = 0;
        int colorL2 = 0;
        int colorT1 = 0;
        int colorT3 = 0;
        // Runs when the colour map changes or on a full pass.
        if ((dirtyFlags & 0x14L) != 0) {
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                // Subscribes slot 2 to the colour map. Replacing the map object sets 0x4, but
                // changing entries inside the same map does not notify this binding.
                updateRegistration(2, themeColors);
                HashMap<String, Integer> themeColorsGet = null;
                if (themeColors != null) {
                    themeColorsGet = themeColors.get();
                }
                Integer themeColorsGetL2 = null;
                Integer themeColorsGetT3 = null;
                Integer themeColorsGetB6 = null;
                Integer themeColorsGetB2 = null;
                Integer themeColorsGetT8 = null;
                Integer themeColorsGetB1 = null;
                Integer themeColorsGetT1 = null;
                Integer themeColorsGetC7 = null;
                // A null map leaves every lookup null.
                if (themeColorsGet != null) {
                    themeColorsGetL2 = themeColorsGet.get("L2");
                    themeColorsGetT3 = themeColorsGet.get("T3");
                    themeColorsGetB6 = themeColorsGet.get("B6");
                    themeColorsGetB2 = themeColorsGet.get("B2");
                    themeColorsGetT8 = themeColorsGet.get("T8");
                    themeColorsGetB1 = themeColorsGet.get("B1");
                    themeColorsGetT1 = themeColorsGet.get("T1");
                    themeColorsGetC7 = themeColorsGet.get("C7");
                }
                // A missing key or a null map unboxes to 0, which as an ARGB colour is fully
                // transparent.
                colorL2 = ViewDataBinding.safeUnbox(themeColorsGetL2);
                colorT3 = ViewDataBinding.safeUnbox(themeColorsGetT3);
                colorB6 = ViewDataBinding.safeUnbox(themeColorsGetB6);
                colorB2 = ViewDataBinding.safeUnbox(themeColorsGetB2);
                colorT8 = ViewDataBinding.safeUnbox(themeColorsGetT8);
                colorB1 = ViewDataBinding.safeUnbox(themeColorsGetB1);
                colorT1 = ViewDataBinding.safeUnbox(themeColorsGetT1);
                colorC7 = ViewDataBinding.safeUnbox(themeColorsGetC7);
        }

        // Login state is read only on a full pass.
        long userDirtyFlags = dirtyFlags & 0x10L;
        int guestVisibility = 0;
        int phoneLoginVisibility = 0;
        int memberVisibility = 0;
        int notGuestVisibility = 0;
        if (userDirtyFlags != 0) {
                // YMUser.instance is not registered as an observable. A change of login or guest
                // state shows only after invalidateAll is called.
                YMUser instance = YMUser.instance;
                boolean loginByPhoneOld = false;
                boolean guest = false;
                // With no user instance, both checks stay false. The screen then shows the member
                // layout, the footer is visible and blockFour is hidden.
                if (instance != null) {
                    loginByPhoneOld = instance.loginByPhoneOld();
                    guest = instance.isGuest();
                }
                // the branch bits are recorded but never read afterwards
                if (userDirtyFlags != 0) {
                    dirtyFlags |= loginByPhoneOld ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x10L) != 0) {
                    if (guest) {
                        dirtyFlags |= 0x100L | 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x80L | 0x200L;
                    }
                }
                // blockFour follows the old phone login flag alone, regardless of guest state.
                phoneLoginVisibility = loginByPhoneOld ? View.VISIBLE : View.GONE;
                guestVisibility = guest ? View.VISIBLE : View.GONE;
                boolean notGuest = !guest;
                // Guests and members see opposite sets of views: memberVisibility hides member
                // rows for guests, and guestVisibility shows the guest-only divider.
                memberVisibility = guest ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x10L) != 0) {
                    dirtyFlags |= notGuest ? 0x1000L : 0x800L;
                }
                notGuestVisibility = notGuest ? View.VISIBLE : View.GONE;
        }

        // Runs when cacheSize changes, when the view model is replaced, or on a full pass.
        long viewModelDirtyFlags = dirtyFlags & 0x19L;
        String viewModelCacheSize = null;
        DataProvider fontAdapter = null;
        DataProvider quoteAdapter = null;
        DataProvider homeAdapter = null;
        if (viewModelDirtyFlags != 0) {
                ObservableField<String> viewModelCacheSize1 = null;
                if (viewModel != null) {
                    viewModelCacheSize1 = viewModel.cacheSize;
                }
                // Moves slot 0 onto the current view model's field, dropping the listener on any
                // previous one. With a null view model, the registration is simply removed.
                updateRegistration(0, viewModelCacheSize1);
                if (viewModelCacheSize1 != null) {
                    viewModelCacheSize = viewModelCacheSize1.get();
                }
                // The adapters are read only when the view model is replaced or on a full pass. A
                // cacheSize-only change leaves them null here, but the adapter apply block is
                // skipped under the same mask.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    homeAdapter = viewModel.homeAdapter;
                    quoteAdapter = viewModel.quoteAdapter;
                    fontAdapter = viewModel.fontAdapter;
                }
        }

        // Heights use setScaleHeight, while text sizes go through setTextSizePx with values
        // already in pixels.
        if ((dirtyFlags & 0x12L) != 0) {
            DataBindingAdapters.setScaleSize(this.iconView, iconViewSize, iconViewSize);
            DataBindingAdapters.setScaleHeight(this.cardTwo, cardTwoHeight);
            DataBindingAdapters.setTextSizePx(this.textSection1Title, textSection1TitleTextSize);
            DataBindingAdapters.setTextSizePx(this.textSection1Hint, textSection1HintTextSize);
            DataBindingAdapters.setScaleHeight(this.textSection2Title, textSection2TitleHeight);
            DataBindingAdapters.setTextSizePx(this.textSection2Title, textSection2TitleTextSize);
            DataBindingAdapters.setScaleHeight(this.textSection5Title, textSection5TitleHeight);
            DataBindingAdapters.setTextSizePx(this.textSection5Title, textSection5TitleTextSize);
            DataBindingAdapters.setScaleHeight(this.textSection6Title, textSection6TitleHeight);
            DataBindingAdapters.setTextSizePx(this.textSection6Title, textSection6TitleTextSize);
            DataBindingAdapters.setTextSizePx(this.textSection6Value, textSection6ValueTextSize);
            DataBindingAdapters.setScaleHeight(this.textSection7Title, textSection7TitleHeight);
            DataBindingAdapters.setTextSizePx(this.textSection7Title, textSection7TitleTextSize);
            DataBindingAdapters.setTextSizePx(this.textSection7Value, textSection7ValueTextSize);
            DataBindingAdapters.setScaleSize(this.iconSection7, iconSection7Size, iconSection7Size);
            DataBindingAdapters.setScaleHeight(this.dividerSection7, dividerSection7Height);
            DataBindingAdapters.setScaleHeight(this.textSection8Title, textSection8TitleHeight);
            DataBindingAdapters.setTextSizePx(this.textSection8Title, textSection8TitleTextSize);
            DataBindingAdapters.setScaleSize(this.iconSection8, iconSection8Size, iconSection8Size);
            DataBindingAdapters.setScaleSize(this.iconSection1, iconSection1Size, iconSection1Size);
            DataBindingAdapters.setScaleHeight(this.textSection9Title, textSection9TitleHeight);
            DataBindingAdapters.setTextSizePx(this.textSection9Title, textSection9TitleTextSize);
            DataBindingAdapters.setScaleSize(this.iconSection9, iconSection9Size, iconSection9Size);
            DataBindingAdapters.setScaleHeight(this.textSection10Title, textSection10TitleHeight);
            DataBindingAdapters.setTextSizePx(this.textSection10Title, textSection10TitleTextSize);
            DataBindingAdapters.setScaleSize(this.iconSection10, iconSection10Size, iconSection10Size);
            DataBindingAdapters.setScaleHeight(this.textSection11Title, textSection11TitleHeight);
            DataBindingAdapters.setTextSizePx(this.textSection11Title, textSection11TitleTextSize);
            DataBindingAdapters.setTextSizePx(this.textSection11Value, textSection11ValueTextSize);
            DataBindingAdapters.setScaleSize(this.iconSection11, iconSection11Size, iconSection11Size);
            DataBindingAdapters.setScaleHeight(this.dividerSection12, dividerSection12Height);
            // This adapter receives the raw factor, not a scaled dimension, so it is the only call
            // here that passes uiScaleGet directly.
            DataBindingAdapters.setDrawableScale(this.textSection13Title, uiScaleGet);
            DataBindingAdapters.setScaleHeight(this.textSection13Title, textSection13TitleHeight);
            DataBindingAdapters.setTextSizePx(this.textSection13Title, textSection13TitleTextSize);
            DataBindingAdapters.setScaleSize(this.iconSection13, iconSection13Size, iconSection13Size);
            DataBindingAdapters.setScaleHeight(this.dividerSection15, dividerSection15Height);
            DataBindingAdapters.setScaleHeight(this.dividerSection18, dividerSection18Height);
            DataBindingAdapters.setTextSizePx(this.labelOne, labelOneTextSize);
            DataBindingAdapters.setScaleHeight(this.labelTwo, labelTwoHeight);
            DataBindingAdapters.setTextSizePx(this.labelTwo, labelTwoTextSize);
            DataBindingAdapters.setTextSizePx(this.labelThree, labelThreeTextSize);
            DataBindingAdapters.setScaleHeight(this.labelFour, labelFourHeight);
            DataBindingAdapters.setScaleHeight(this.labelFive, labelFiveHeight);
            DataBindingAdapters.setTextSizePx(this.labelFive, labelFiveTextSize);
        }
        // Visibility and title bar setup run only on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.blockOne.setVisibility(memberVisibility);
            this.blockThree.setVisibility(memberVisibility);
            this.blockFour.setVisibility(phoneLoginVisibility);
            this.footer.setVisibility(notGuestVisibility);
            this.dividerSection7.setVisibility(memberVisibility);
            this.dividerSection8.setVisibility(memberVisibility);
            this.dividerSection9.setVisibility(memberVisibility);
            this.dividerSection10.setVisibility(memberVisibility);
            this.dividerSection11.setVisibility(memberVisibility);
            // This divider appears only for guests.
            this.dividerSection12.setVisibility(guestVisibility);
            // The footer and this divider appear only for non-guests, the reverse of the divider
            // above.
            this.dividerSection13.setVisibility(notGuestVisibility);
            this.dividerSection14.setVisibility(memberVisibility);
            this.dividerSection15.setVisibility(memberVisibility);
            this.dividerSection16.setVisibility(memberVisibility);
            this.dividerSection17.setVisibility(memberVisibility);
            this.dividerSection18.setVisibility(memberVisibility);
            // Reapplied on every full pass, though its argument never changes.
            this.titleBar.setTranslucentStatusEnable(true);
            this.labelFour.setVisibility(memberVisibility);
        }
        // Backgrounds use B1 for blocks and sections, B2 for the header, L2 for dividers and B6
        // for mboundView0. Text uses T1 for titles, T3 for secondary values, T8 for mboundView0
        // and C7 for labelFour.
        if ((dirtyFlags & 0x14L) != 0) {
            this.blockOne.setBackgroundColor(colorB1);
            this.blockTwo.setBackgroundColor(colorB1);
            this.blockThree.setBackgroundColor(colorB1);
            this.blockFour.setBackgroundColor(colorB1);
            this.cardOne.setBackgroundColor(colorB1);
            this.cardTwo.setBackgroundColor(colorB1);
            this.footer.setBackgroundColor(colorB1);
            this.layoutHeader.setBackgroundColor(colorB2);
            this.dividerHeader.setBackgroundColor(colorL2);
            this.layoutSection1.setBackgroundColor(colorB1);
            BindingAdapters.setTextColor(this.textSection1Title, colorT1);
            this.textSection1Hint.setTextColor(colorT3);
            this.layoutSection2.setBackgroundColor(colorB1);
            BindingAdapters.setTextColor(this.textSection2Title, colorT1);
            this.dividerSection2.setBackgroundColor(colorL2);
            this.gridSection2.setBackgroundColor(colorB1);
            this.layoutSection3.setBackgroundColor(colorB1);
            this.layoutSection4.setBackgroundColor(colorB1);
            this.dividerSection3.setBackgroundColor(colorL2);
            this.layoutSection5.setBackgroundColor(colorB1);
            BindingAdapters.setTextColor(this.textSection5Title, colorT1);
            this.dividerSection5.setBackgroundColor(colorL2);
            this.layoutSection6.setBackgroundColor(colorB1);
            BindingAdapters.setTextColor(this.textSection6Title, colorT1);
            BindingAdapters.setTextColor(this.textSection6Value, colorT1);
            this.dividerSection6.setBackgroundColor(colorL2);
            BindingAdapters.setTextColor(this.textSection7Title, colorT1);
            this.textSection7Value.setTextColor(colorT3);
            this.dividerSection8.setBackgroundColor(colorL2);
            BindingAdapters.setTextColor(this.textSection8Title, colorT1);
            this.dividerSection9.setBackgroundColor(colorL2);
            BindingAdapters.setTextColor(this.textSection9Title, colorT1);
            this.dividerSection10.setBackgroundColor(colorL2);
            BindingAdapters.setTextColor(this.textSection10Title, colorT1);
            this.dividerSection11.setBackgroundColor(colorL2);
            BindingAdapters.setTextColor(this.textSection11Title, colorT1);
            this.textSection11Value.setTextColor(colorT3);
            this.dividerSection13.setBackgroundColor(colorL2);
            BindingAdapters.setTextColor(this.textSection13Title, colorT1);
            this.dividerSection14.setBackgroundColor(colorL2);
            this.dividerSection16.setBackgroundColor(colorL2);
            this.dividerSection17.setBackgroundColor(colorL2);
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
            BindingAdapters.setTextColor(this.labelOne, colorT1);
            BindingAdapters.setTextColor(this.labelTwo, colorT3);
            BindingAdapters.setTextColor(this.labelThree, colorT1);
            this.labelFour.setBackgroundColor(colorB1);
            this.labelFour.setTextColor(colorC7);
            BindingAdapters.setTextColor(this.labelFive, colorT1);
        }
        // A null provider is passed through whenever the view model is null.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindAdapterProvider(this.gridSection1, fontAdapter);
            BindingAdapters.bindAdapterProvider(this.gridSection2, homeAdapter);
            BindingAdapters.bindAdapterProvider(this.gridSection3, quoteAdapter);
        }
        if (viewModelDirtyFlags != 0) {
            // Shows the view model's cacheSize string, or null when either the view model or its
            // cacheSize field is null.
            TextViewBindingAdapter.setText(this.textSection7Value, viewModelCacheSize);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x10 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
