/*
 * Wires the 78 views of the mine_frag layout to the fields of MinePageBinding and keeps four texts
 * and the banner pager in step with a MineViewModel. The constructor collects the views into slots
 * through sViewsWithIds, passes them to the parent, then calls invalidateAll so the first pass
 * binds everything. setVariable stores the view model and onFieldChange reacts to its four
 * observable texts; both only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the lock, re-registers the four fields and writes the views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.galvizo.level2.BR;
import cn.galvizo.level2.main.mine.MineViewModel;
import cn.galvizo.level2.widget.RoundImageView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.vp.AutoScrollVP;
import cn.galvizo.pf.R;

/**
 * Binding of layout mine_frag: the views of MinePageBinding found by id. Its variable viewModel
 * (MineViewModel) gives the user's name, level, card id and expiry texts, and the ads of the
 * banner pager; each text follows its observable field.
 */
public class MineFragBinding extends MinePageBinding {

    /**
     * Maps each view id of the layout to its slot in the array that mapBindings fills; slots 1 to
     * 77 are taken here, and slot 0 is left for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.avatarLayout, 3);
        sViewsWithIds.put(R.id.accountLayout, 4);
        sViewsWithIds.put(R.id.loginLayout, 5);
        sViewsWithIds.put(R.id.loginText, 6);
        sViewsWithIds.put(R.id.settingsLayout, 7);
        sViewsWithIds.put(R.id.messageLayout, 8);
        sViewsWithIds.put(R.id.messageText, 9);
        sViewsWithIds.put(R.id.orderLayout, 10);
        sViewsWithIds.put(R.id.assetLayout, 11);
        sViewsWithIds.put(R.id.rechargeLayout, 12);
        sViewsWithIds.put(R.id.nicknameText, 13);
        sViewsWithIds.put(R.id.idText, 14);
        sViewsWithIds.put(R.id.levelText, 15);
        sViewsWithIds.put(R.id.avatarImage, 16);
        sViewsWithIds.put(R.id.vipLayout, 17);
        sViewsWithIds.put(R.id.vipText, 18);
        sViewsWithIds.put(R.id.avatarFrame, 19);
        sViewsWithIds.put(R.id.infoLayout, 20);
        sViewsWithIds.put(R.id.helpLayout, 21);
        sViewsWithIds.put(R.id.feedbackLayout, 22);
        sViewsWithIds.put(R.id.dayNightCheck, 23);
        sViewsWithIds.put(R.id.notifyCheck, 24);
        sViewsWithIds.put(R.id.arrowImage, 25);
        sViewsWithIds.put(R.id.scanImage, 26);
        sViewsWithIds.put(R.id.photoImage, 27);
        sViewsWithIds.put(R.id.badgeImage, 28);
        sViewsWithIds.put(R.id.divider1, 29);
        sViewsWithIds.put(R.id.iconImage1, 30);
        sViewsWithIds.put(R.id.iconImage2, 31);
        sViewsWithIds.put(R.id.iconImage3, 32);
        sViewsWithIds.put(R.id.iconImage4, 33);
        sViewsWithIds.put(R.id.divider2, 34);
        sViewsWithIds.put(R.id.tabLayout1, 35);
        sViewsWithIds.put(R.id.tabLayout2, 36);
        sViewsWithIds.put(R.id.tabLayout3, 37);
        sViewsWithIds.put(R.id.tabLayout4, 38);
        sViewsWithIds.put(R.id.contentLayout, 39);
        sViewsWithIds.put(R.id.divider3, 40);
        sViewsWithIds.put(R.id.bottomLayout, 41);
        sViewsWithIds.put(R.id.scrollView, 42);
        sViewsWithIds.put(R.id.bannerLayout, 43);
        sViewsWithIds.put(R.id.bannerPager, 44);
        sViewsWithIds.put(R.id.titleBar, 45);
        sViewsWithIds.put(R.id.infoText1, 46);
        sViewsWithIds.put(R.id.infoText2, 47);
        sViewsWithIds.put(R.id.infoText3, 48);
        sViewsWithIds.put(R.id.infoText4, 49);
        sViewsWithIds.put(R.id.infoText5, 50);
        sViewsWithIds.put(R.id.infoText6, 51);
        sViewsWithIds.put(R.id.infoText7, 52);
        sViewsWithIds.put(R.id.infoText8, 53);
        sViewsWithIds.put(R.id.infoText9, 54);
        sViewsWithIds.put(R.id.infoText10, 55);
        sViewsWithIds.put(R.id.infoText11, 56);
        sViewsWithIds.put(R.id.infoText12, 57);
        sViewsWithIds.put(R.id.infoText13, 58);
        sViewsWithIds.put(R.id.infoText14, 59);
        sViewsWithIds.put(R.id.infoText15, 60);
        sViewsWithIds.put(R.id.infoText16, 61);
        sViewsWithIds.put(R.id.infoText17, 62);
        sViewsWithIds.put(R.id.infoText18, 63);
        sViewsWithIds.put(R.id.infoText19, 64);
        sViewsWithIds.put(R.id.infoText20, 65);
        sViewsWithIds.put(R.id.separator1, 66);
        sViewsWithIds.put(R.id.separator2, 67);
        sViewsWithIds.put(R.id.separator3, 68);
        sViewsWithIds.put(R.id.separator4, 69);
        sViewsWithIds.put(R.id.separator5, 70);
        sViewsWithIds.put(R.id.separator6, 71);
        sViewsWithIds.put(R.id.separator7, 72);
        sViewsWithIds.put(R.id.separator8, 73);
        sViewsWithIds.put(R.id.separator9, 74);
        sViewsWithIds.put(R.id.separator10, 75);
        sViewsWithIds.put(R.id.separator11, 76);
        sViewsWithIds.put(R.id.footerLayout, 77);
    }

    @NonNull
    private final View mboundView0;
    /**
     * Bits 0x1 to 0x8 stand for the four observed fields and 0x10 for the view model; starting at
     * -1L marks everything dirty until the constructor narrows it to 0x1f.
     */
    private long mDirtyFlags = -1L;

    public MineFragBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 78 is the slot count, one more than the highest slot in sViewsWithIds, so bindings[77]
        // exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, null, sViewsWithIds));
    }

    private MineFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observable slot per view model text; each cast assumes its slot holds
        // a view of that class and throws ClassCastException otherwise.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (RoundImageView) bindings[16]
            , (RelativeLayout) bindings[17]
            , (TextView) bindings[18]
            , (RoundImageView) bindings[19]
            , (RelativeLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (RelativeLayout) bindings[22]
            , (CheckBox) bindings[23]
            , (CheckBox) bindings[24]
            , (ImageView) bindings[25]
            , (ImageView) bindings[26]
            , (RoundImageView) bindings[27]
            , (ImageView) bindings[28]
            , (View) bindings[29]
            , (ImageView) bindings[30]
            , (ImageView) bindings[31]
            , (ImageView) bindings[32]
            , (ImageView) bindings[33]
            , (View) bindings[34]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[38]
            , (ConstraintLayout) bindings[39]
            , (View) bindings[40]
            , (ConstraintLayout) bindings[41]
            , (NestedScrollView) bindings[42]
            , (RelativeLayout) bindings[43]
            , (AutoScrollVP) bindings[44]
            , (TitleBar) bindings[45]
            , (TextView) bindings[46]
            , (TextView) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[49]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (TextView) bindings[52]
            , (TextView) bindings[53]
            , (TextView) bindings[54]
            , (TextView) bindings[55]
            , (TextView) bindings[56]
            , (TextView) bindings[57]
            , (TextView) bindings[58]
            , (TextView) bindings[59]
            , (TextView) bindings[60]
            , (TextView) bindings[61]
            , (TextView) bindings[62]
            , (TextView) bindings[63]
            , (TextView) bindings[64]
            , (TextView) bindings[65]
            , (View) bindings[66]
            , (View) bindings[67]
            , (View) bindings[68]
            , (View) bindings[69]
            , (View) bindings[70]
            , (View) bindings[71]
            , (View) bindings[72]
            , (View) bindings[73]
            , (View) bindings[74]
            , (View) bindings[75]
            , (View) bindings[76]
            , (LinearLayout) bindings[77]);
        // Slot 0 is the layout root; clearing its tag removes the layout marker that mapBindings
        // used to find it.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be looked up from it
        // later.
        setRootTag(root);
        // Must come after all views are assigned, because the rebind it schedules writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1f sets all five bits, so the next pass rebinds the texts and also hands adList to
            // the pager.
            mDirtyFlags = 0x1fL;
        }
        // requestRebind only schedules executeBindings; the views change later, not during this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the 0x10 left by setVariable before the first pass.
            return mDirtyFlags != 0;
        }
    }

    @Nullable
    private MineViewModel mViewModel;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other variable ids are rejected with false and leave the binding unchanged.
        if (BR.viewModel == variableId) {
            // A value that is not a MineViewModel throws ClassCastException here; null is accepted
            // and makes the next pass skip all views.
            mViewModel = (MineViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            // Lets observers of this binding see that viewModel changed.
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    /** Local fields: 0 displayName, 1 levelText, 2 cardIdText, 3 expireText of the view model. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-field change (BR._all) is handled; for example a change of cardIdText,
        // local field 2, sets 1 << 2 = 0x4. Other field ids return false and set nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that lands during the pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel viewModel = mViewModel;
        // With no view model the pass ends here, so the views keep their previous values and no
        // field is re-registered.
        if (viewModel == null) {
            return;
        }
        // Re-registering on each pass moves the listener to a new ObservableField object if the
        // view model swapped one; the slot numbers must match the bit order used by onFieldChange.
        updateRegistration(0, viewModel.displayName);
        updateRegistration(1, viewModel.levelText);
        updateRegistration(2, viewModel.cardIdText);
        updateRegistration(3, viewModel.expireText);
        // The four texts are written on every pass whatever bits are set, so a change to one field
        // also rewrites the other three.
        this.nicknameText.setText(viewModel.displayName.get());
        this.levelText.setText(viewModel.levelText.get());
        this.idText.setText(viewModel.cardIdText.get());
        this.vipText.setText(viewModel.expireText.get());
        // The pager is bound only when 0x10 is set, by setVariable or invalidateAll; a text change
        // such as levelText (0x2) leaves the pager alone.
        if ((dirtyFlags & 0x10L) != 0) {
            app.binding.BindingAdapters.bindPagerProvider(this.bannerPager, viewModel.adList);
        }
    }
}
