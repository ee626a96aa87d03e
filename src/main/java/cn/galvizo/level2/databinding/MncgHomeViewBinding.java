/*
 * Pushes a MncgHomeViewModel and the shared Theme.themeMap into the home layout's account head,
 * game list, title bar, bottom container, separator and root. Each watched observable owns one bit
 * of mDirtyFlags. Its onChange handler, or setModel, sets that bit and a rebind is requested.
 * executeBindings later takes and clears the bits and updates only the views whose masks match.
 * The colors come from the static theme map rather than the model, so setModel alone does not
 * reapply them, while the invalidateAll that ends the constructor makes the first pass set every
 * view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.mncg.pojo.MncgLittleGameListResult;
import cn.galvizo.level2.mncg.pojo.MncgScoreResult;
import cn.galvizo.level2.mncg.view.MncgAccountInfoHead;
import cn.galvizo.level2.mncg.vm.MncgHomeViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MncgHomeViewBinding extends MncgHomeBinding {

    /**
     * Null because the layout includes no other binding layouts, so hasPendingBindings has only
     * this binding's own bits to check.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the three views found by id fixed slots 6 to 8 in the bindings array; slots 0 to 5
     * hold the views that carry binding tags in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linMncg, 6);
        sViewsWithIds.put(R.id.mncg_home_btn_open, 7);
        sViewsWithIds.put(R.id.mncgMidView, 8);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    @NonNull
    private final android.view.View mSeparatorView;

    /**
     * Bits: 0x1 theme map, 0x2 scoreData, 0x4 accountVisible, 0x8 headType, 0x10 model replaced,
     * 0x20 full invalidate. It starts as all ones, so hasPendingBindings is true until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public MncgHomeViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, indexes 0 to 8 as cast in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MncgHomeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding can register, matching localFieldId 0
        // to 3 in onFieldChange and updateRegistration; the casts must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 4
            , (cn.galvizo.level2.mncg.view.MncgAccountInfoHead) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (cn.galvizo.level2.mncg.view.MncgGameList) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (cn.galvizo.level2.mncg.view.MncgHomeMiddleView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            );
        // Clears the tag of each bound view once mapBindings has found it, leaving setTag free for
        // other code.
        this.accountInfoHead.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSeparatorView = (android.view.View) bindings[4];
        this.mSeparatorView.setTag(null);
        this.gameList.setTag(null);
        this.bottomContainer.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending bits are dropped; nothing is lost because 0x20 is
        // part of every mask tested in executeBindings, and the full pass updates every view.
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Only variable id 52 is taken and routed to setModel; any other id returns false so the
        // caller learns the layout has no such variable. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (52 == variableId) {
            setModel((cn.galvizo.level2.mncg.vm.MncgHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under in executeBindings; a true
        // result makes the library schedule a rebind for the bit just set.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeScore((ObservableField<MncgScoreResult>) object, fieldId);
            case 2 :
                return onChangeBoolean((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeAccountType((ObservableField<MncgAccountInfoHead.TYPE>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the id an ObservableField or ObservableBoolean sends when its
     * whole value is set; other ids return false. The three handlers below follow the same rule
     * with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScore(ObservableField<MncgScoreResult> Score, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoolean(android.databinding.ObservableBoolean Boolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountType(ObservableField<MncgAccountInfoHead.TYPE> AccountType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * ORs 0x10 so bits already set by observables survive. A null model is accepted: each branch
     * then registers null, which removes the listeners from the old model's observables, and the
     * views receive null, false or GONE.
     */
    public void setModel(@Nullable cn.galvizo.level2.mncg.vm.MncgHomeViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving while views are
        // updated sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MncgHomeViewModel viewModel = this.viewModel;
        ObservableField<HashMap<String, Integer>> viewModelThemeMap = null;
        Integer viewModelThemeMapB6BkI = null;
        int viewModelVisible = 0;
        Integer viewModelThemeMapB2BkI = null;
        ObservableField<MncgAccountInfoHead.TYPE> viewModelAccountType = null;
        boolean viewModelRefresh = false;
        int CastAttribute2BkIntColor = 0;
        ObservableBoolean viewModelBoolean = null;
        int CastAttribute2BkIntColor1 = 0;
        HashMap<String, Integer> viewModelThemeMapGet2 = null;
        String viewModelGameTitle = null;
        String viewModelTitle = null;
        boolean viewModelBooleanB1 = false;
        MncgAccountInfoHead.TYPE viewModelAccountType1 = null;
        ObservableField<MncgScoreResult> viewModelScore = null;
        ArrayList<MncgLittleGameListResult.MncgLittleGameListItem> viewModelGameList = null;
        Integer viewModelThemeMapT8BkI1 = null;
        MncgScoreResult viewModelScore1 = null;
        int CastAttribute2BkIntColor2 = 0;
        Integer viewModelThemeMapL2BkI = null;
        int CastAttribute2BkIntColor3 = 0;

        // Example: a theme change sets 0x1, so only this block and the color updates below run; a
        // full pass (0x20) runs it too, and that first pass registers the static map at slot 0.
        if ((dirtyFlags & 0x21L) != 0) {
                viewModelThemeMap = Theme.themeMap;

                updateRegistration(0, viewModelThemeMap);

                if (viewModelThemeMap != null) {
                    viewModelThemeMapGet2 = viewModelThemeMap.get();
                }
                if (viewModelThemeMapGet2 != null) {
                    viewModelThemeMapB6BkI = viewModelThemeMapGet2.get("B6");
                    viewModelThemeMapB2BkI = viewModelThemeMapGet2.get("B2");
                    viewModelThemeMapT8BkI1 = viewModelThemeMapGet2.get("T8");
                    viewModelThemeMapL2BkI = viewModelThemeMapGet2.get("L2");
                }

                // safeUnbox turns a null, from a missing map or a missing key, into 0; a map
                // without "L2" gives the separator color 0.
                CastAttribute2BkIntColor3 = ViewDataBinding.safeUnbox(viewModelThemeMapB6BkI);
                CastAttribute2BkIntColor1 = ViewDataBinding.safeUnbox(viewModelThemeMapB2BkI);
                CastAttribute2BkIntColor = ViewDataBinding.safeUnbox(viewModelThemeMapT8BkI1);
                CastAttribute2BkIntColor2 = ViewDataBinding.safeUnbox(viewModelThemeMapL2BkI);
        }
        // 0x3e is every bit but the theme one; a score change (0x2) enters here, but of the
        // observables only scoreData is re-read and re-registered.
        if ((dirtyFlags & 0x3eL) != 0) {
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            viewModelScore = viewModel.scoreData;
                        }
                        // Passing null, as with a null model, drops the listener on the previous
                        // model's scoreData.
                        updateRegistration(1, viewModelScore);
                        if (viewModelScore != null) {
                            viewModelScore1 = viewModelScore.get();
                        }
                }

                // These are plain fields, read on a model set or a full rebind (0x30 = 0x20 | 0x10)
                // and again whenever one of the model's observables changes (0x3e): the settings'
                // games notify accountVisible when they arrive, whichever answer comes last.
                if ((dirtyFlags & 0x3eL) != 0 && viewModel != null) {
                    viewModelGameList = viewModel.gameOptions;
                    viewModelTitle = viewModel.title;
                    viewModelGameTitle = viewModel.gameHead;
                    viewModelRefresh = viewModel.hasGames;
                }

                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            viewModelBoolean = viewModel.accountVisible;
                        }

                        // Slot 2 is observed, so a flip of accountVisible sets 0x4 and re-runs
                        // this branch and the visibility update below.
                        updateRegistration(2, viewModelBoolean);

                        if (viewModelBoolean != null) {
                            viewModelBooleanB1 = viewModelBoolean.get();
                        }
                    if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModelBooleanB1) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        // False, also the result of a null model or null observable, hides the
                        // container with GONE so it takes no layout space.
                        viewModelVisible = ((viewModelBooleanB1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            viewModelAccountType = viewModel.headType;
                        }
                        updateRegistration(3, viewModelAccountType);
                        if (viewModelAccountType != null) {
                            viewModelAccountType1 = viewModelAccountType.get();
                        }
                }
        }

        // the account head takes the observables themselves, not their current values
        if ((dirtyFlags & 0x32L) != 0) {
                this.accountInfoHead.setData(viewModelScore);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                this.accountInfoHead.setNotifyDataSetChanged(viewModelAccountType);
        }
        // Theme keys map to views here: B2 root background, L2 separator, B6 title bar background,
        // T8 title text color.
        if ((dirtyFlags & 0x21L) != 0) {
                this.mRootLayout.setBackgroundColor(CastAttribute2BkIntColor1);
                this.mSeparatorView.setBackgroundColor(CastAttribute2BkIntColor2);
                this.titleBar.setBackgroundColor(CastAttribute2BkIntColor3);
                this.titleBar.setTextColor(CastAttribute2BkIntColor);
        }
        // Runs on any non-theme change, so the game list is handed its fields again whenever
        // score, visibility or account type fires.
        if ((dirtyFlags & 0x3eL) != 0) {
                this.gameList.setData(viewModelGameList);
                this.gameList.setGameTitle(viewModelGameTitle);
                this.gameList.setNotifyDataSetChanged(viewModelRefresh);
        }
        // The title is read in the 0x3e block but pushed only on a model set or full pass.
        if ((dirtyFlags & 0x30L) != 0) {
                this.titleBar.setTitle(viewModelTitle);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.bottomContainer.setVisibility(viewModelVisible);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
