/*
 * Binds a layout of two checkboxes, two images, a two-button radio group, four labels and two
 * dividers to global Theme state. Sizes follow the observable Theme.UI_SCALE and colors follow the
 * observable Theme.themeMap. Drawables, click handlers and label4's visibility are set only on a
 * full rebind. Observer callbacks set bits in mDirtyFlags (0x1 scale, 0x2 theme, 0x8 full), and
 * executeBindings applies only the blocks whose bits are set. Clicks on image1 and label4 reach
 * onItemClick through ClickPositionListener with positions 1 and 2, which open a page through
 * IndicatorNavigator or start PayNavigator's flow.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.IndicatorNavigator;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class StockNoteBinding extends CheckableFormBinding implements ClickPositionListener.ItemClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	/**
	 * Lists views that are found by id and have no expressions of their own. vBs and vQk land at
	 * indexes 14 and 15 and are passed to the parent as its last two views.
	 */
	@Nullable
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();
	@NonNull
	private final ConstraintLayout mRoot;
	/**
	 * Both listeners are built once in the constructor and attached only in the full-rebind pass.
	 * The number given to each is the position that onItemClick switches on.
	 */
	@Nullable
	private final View.OnClickListener mClickListener;
	@Nullable
	private final View.OnClickListener mFqClickListener;
	private long mDirtyFlags = -1L;

	static {
		VIEW_IDS.put(R.id.vBs, 14);
		VIEW_IDS.put(R.id.vQk, 15);
	}

	public StockNoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
	}

	private StockNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the count of observed fields and matches onFieldChange's slot 0 (UI_SCALE) and
		// slot 1 (themeMap).
		super(bindingComponent, root, 2,
				(CheckBox) bindings[4], (CheckBox) bindings[8], (View) bindings[5],
				(View) bindings[9], (ImageView) bindings[2], (ImageView) bindings[7],
				(RadioButton) bindings[13], (RadioButton) bindings[12],
				(RadioGroup) bindings[11], (TextView) bindings[1], (TextView) bindings[10],
				(TextView) bindings[6], (TextView) bindings[3], (View) bindings[14],
				(View) bindings[15]);
		this.checkBox1.setTag(null);
		this.checkBox2.setTag(null);
		this.divider1.setTag(null);
		this.divider2.setTag(null);
		this.image1.setTag(null);
		this.image2.setTag(null);
		this.mRoot = (ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		this.radio1.setTag(null);
		this.radio2.setTag(null);
		this.radioGroup.setTag(null);
		this.label1.setTag(null);
		this.label2.setTag(null);
		this.label3.setTag(null);
		this.label4.setTag(null);
		setRootTag(root);
		this.mClickListener = new ClickPositionListener(this, 1);
		this.mFqClickListener = new ClickPositionListener(this, 2);
		invalidateAll();
	}

	/**
	 * Slot 0 callback. fieldId 0 sets bit 0x1, so the next pass recomputes every scaled size and
	 * the checkbox scale; other ids are ignored.
	 */
	private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 1 callback. fieldId 0 sets bit 0x2, so the next pass reapplies every theme-map color
	 * and resource.
	 */
	private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replacing the flags rather than OR-ing them is enough, because 0x8 alone satisfies
			// every block mask used below (0x8, 0x9 and 0xa).
			this.mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeUiScale((ObservableFloat) object, fieldId);
			case 1:
				return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 52 is accepted. For any other id nothing is stored and false is
		// returned.
		if (52 == variableId) {
			setVm(variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Stores the value in presenter and nothing more. No dirty bit is set and no rebind is
	 * requested.
	 */
	public void setVm(@Nullable Object Vm) {
		this.presenter = Vm;
	}

	@Override
	public final void onItemClick(int position, View view) {
		switch (position) {
			case 1:
				IndicatorNavigator.openUrl("http://static.app.example/apphtml/stock/note/?id=1");
				break;
			case 2:
				PayNavigator.openHuiyuanPayFromCurrent();
				break;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear under the lock, so a callback that fires while binding sets new
			// bits for another pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// 0x1: UI scale changed, 0x2: theme map changed, 0x8: full rebind
		Drawable JavaDataBinding2 = null;
		int vmTextColor = 0;
		Drawable JavaDataBinding3 = null;
		float JavaDataBinding4 = 0.0f;
		float JavaDataBinding5 = 0.0f;
		float JavaDataBinding6 = 0.0f;
		float JavaDataBinding7 = 0.0f;
		float JavaDataBinding8 = 0.0f;
		float JavaDataBinding9 = 0.0f;
		float JavaDataBinding10 = 0.0f;
		float JavaDataBinding11 = 0.0f;
		float JavaDataBinding12 = 0.0f;
		float JavaDataBinding13 = 0.0f;
		float JavaDataBinding14 = 0.0f;
		float JavaDataBinding15 = 0.0f;
		float JavaDataBinding16 = 0.0f;
		float JavaDataBinding23 = 0.0f;
		float JavaDataBinding24 = 0.0f;
		float JavaDataBinding25 = 0.0f;
		float uiScale = 0;
		int JavaDataBinding17 = 0;
		int JavaDataBinding18 = 0;
		int JavaDataBinding19 = 0;
		int indexPlainColor = 0;
		int JavaDataBinding20 = 0;
		int JavaDataBinding21 = 0;
		java.util.HashMap<String, Integer> JavaDataBindingHashMap = null;
		java.lang.Integer Int1 = null;
		java.lang.Integer b1 = null;
		java.lang.Integer Int2 = null;
		java.lang.Integer t1 = null;
		java.lang.Integer c7 = null;
		java.lang.Integer Int3 = null;
		ObservableFloat vmUiScale = null;
		ObservableField<HashMap<String, Integer>> ThemeMap = null;
		if ((dirtyFlags & 0x8L) != 0) {
			// Captures Theme.C7 for the radio group background call further down. It also resolves
			// the two selector drawables: radio1 receives the one for Theme.sp_cfq_right_select
			// and radio2 the one for sp_cfq_left_select.
			vmTextColor = Theme.C7;
			int right = Theme.sp_cfq_right_select;
			int left = Theme.sp_cfq_left_select;
			if ((dirtyFlags & 0x8L) != 0) {
				if (Auth.checkPermission("cpx")) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}
			JavaDataBinding2 = Theme.getDrawable(right);
			JavaDataBinding3 = Theme.getDrawable(left);
		}
		// 0x9 means a scale change or a full rebind. Each size is uiScale times a dimension
		// resource read in pixels, so with uiScale 1.5 a 40 px dimension becomes 60 px. A null
		// UI_SCALE gives uiScale 0, which turns every size into 0.
		if ((dirtyFlags & 0x9L) != 0) {
			vmUiScale = Theme.UI_SCALE;
			// Re-registering slot 0 here keeps the observer on whatever object Theme.UI_SCALE
			// currently holds.
			updateRegistration(0, vmUiScale);
			uiScale = (vmUiScale != null) ? vmUiScale.get() : 0;
			JavaDataBinding4 = (uiScale) * (this.radio1.getResources().getDimension(R.dimen.px100));
			JavaDataBinding5 = (uiScale) * (this.label1.getResources().getDimension(R.dimen.S8));
			JavaDataBinding6 = (uiScale) * (this.label1.getResources().getDimension(R.dimen.px97));
			JavaDataBinding7 = (uiScale) * (this.radio2.getResources().getDimension(R.dimen.px100));
			JavaDataBinding8 = (uiScale) * (this.label2.getResources().getDimension(R.dimen.S8));
			JavaDataBinding9 = (uiScale) * (this.image2.getResources().getDimension(R.dimen.px21));
			JavaDataBinding10 = (uiScale) * (this.image1.getResources().getDimension(R.dimen.px36));
			JavaDataBinding11 = (uiScale) * (this.radio1.getResources().getDimension(R.dimen.px23));
			JavaDataBinding12 = (uiScale) * (this.radio2.getResources().getDimension(R.dimen.px23));
			JavaDataBinding13 = (uiScale) * (this.image2.getResources().getDimension(R.dimen.px38));
			JavaDataBinding14 = (uiScale) * (this.label2.getResources().getDimension(R.dimen.px97));
			JavaDataBinding15 = (uiScale) * (this.radioGroup.getResources().getDimension(R.dimen.px200));
			JavaDataBinding16 = (uiScale) * (this.label3.getResources().getDimension(R.dimen.S8));
			JavaDataBinding23 = (uiScale) * (this.radioGroup.getResources().getDimension(R.dimen.px50));
			JavaDataBinding24 = (uiScale) * (this.label3.getResources().getDimension(R.dimen.px97));
			JavaDataBinding25 = (uiScale) * (this.label4.getResources().getDimension(R.dimen.S6));
		}
		// 0xa means a theme change or a full rebind. A missing key leaves its Integer null, and
		// safeUnbox turns it into 0. For example, a map without "B1" gives the root background
		// color 0.
		if ((dirtyFlags & 0xaL) != 0) {
			ThemeMap = Theme.themeMap;
			updateRegistration(1, ThemeMap);
			JavaDataBindingHashMap = (ThemeMap != null) ? ThemeMap.get() : null;
			if (JavaDataBindingHashMap != null) {
				Int1 = JavaDataBindingHashMap.get("L2");
				Int2 = JavaDataBindingHashMap.get("indexplain");
				Int3 = JavaDataBindingHashMap.get("em_radio_button");
				b1 = JavaDataBindingHashMap.get("B1");
				t1 = JavaDataBindingHashMap.get("T1");
				c7 = JavaDataBindingHashMap.get("C7");
			}
			JavaDataBinding17 = safeUnbox(Int1);
			indexPlainColor = safeUnbox(Int2);
			JavaDataBinding18 = safeUnbox(Int3);
			JavaDataBinding20 = safeUnbox(b1);
			JavaDataBinding21 = safeUnbox(t1);
			JavaDataBinding19 = safeUnbox(c7);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			// The em_radio_button value is passed as the checkbox button drawable and the
			// indexplain value goes to setImageRes. L2, B1 and T1 are applied directly as colors,
			// while C7 goes through setTextColorRes.
			this.checkBox1.setButtonDrawable(JavaDataBinding18);
			this.checkBox2.setButtonDrawable(JavaDataBinding18);
			this.divider1.setBackgroundColor(JavaDataBinding17);
			this.divider2.setBackgroundColor(JavaDataBinding17);
			BindingAdapters.setImageRes(this.image1, indexPlainColor);
			this.mRoot.setBackgroundColor(JavaDataBinding20);
			this.label1.setTextColor(JavaDataBinding21);
			this.label2.setTextColor(JavaDataBinding21);
			this.label3.setTextColor(JavaDataBinding21);
			BindingAdapters.setTextColorRes(this.label4, JavaDataBinding19);
		}
		if ((dirtyFlags & 0x9L) != 0) {
			// The checkboxes are scaled as whole views with uiScale on both axes rather than
			// resized. The other views get scaled widths, heights and text sizes instead.
			DataBindingAdapters.setPivotAndScale(this.checkBox1, 1.0f, uiScale, uiScale);
			DataBindingAdapters.setPivotAndScale(this.checkBox2, 1.0f, uiScale, uiScale);
			DataBindingAdapters.setScaleSize(this.image1, JavaDataBinding10, JavaDataBinding10);
			DataBindingAdapters.setScaleSize(this.image2, JavaDataBinding13, JavaDataBinding9);
			DataBindingAdapters.setScaleWidth(this.radio1, JavaDataBinding4);
			DataBindingAdapters.setTextSizePx(this.radio1, JavaDataBinding11);
			DataBindingAdapters.setScaleWidth(this.radio2, JavaDataBinding7);
			DataBindingAdapters.setTextSizePx(this.radio2, JavaDataBinding12);
			DataBindingAdapters.setScaleSize(this.radioGroup, JavaDataBinding15, JavaDataBinding23);
			DataBindingAdapters.setScaleHeight(this.label1, JavaDataBinding6);
			DataBindingAdapters.setTextSizePx(this.label1, JavaDataBinding5);
			DataBindingAdapters.setScaleHeight(this.label2, JavaDataBinding14);
			DataBindingAdapters.setTextSizePx(this.label2, JavaDataBinding8);
			DataBindingAdapters.setScaleHeight(this.label3, JavaDataBinding24);
			DataBindingAdapters.setTextSizePx(this.label3, JavaDataBinding16);
			DataBindingAdapters.setTextSizePx(this.label4, JavaDataBinding25);
		}
		if ((dirtyFlags & 0x8L) != 0) {
			// These listeners are attached only on a full rebind, so scale and theme passes leave
			// them as they are.
			this.image1.setOnClickListener(this.mClickListener);
			ViewBindingAdapter.setBackground(this.radio1, JavaDataBinding2);
			// The color list "tc_fq" is looked up on each full rebind and is not tied to themeMap
			// changes.
			this.radio1.setTextColor(Theme.getColorList("tc_fq"));
			ViewBindingAdapter.setBackground(this.radio2, JavaDataBinding3);
			this.radio2.setTextColor(Theme.getColorList("tc_fq"));
			Integer JavaDataBinding22 = ViewDataBinding.getColorFromResource(this.radioGroup, R.color.trans);
			// Runs only on a full rebind, using the transparent resource color and the Theme.C7
			// value captured at the top. A later change to Theme.C7 therefore shows only after
			// invalidateAll.
			Drawables.setViewBackground(this.radioGroup, 0, JavaDataBinding22, vmTextColor, 1.0F, 0, 0.0F, 0.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
			this.label4.setOnClickListener(this.mFqClickListener);
			// The permission is checked only on a full rebind. With "cpx" granted, label4 is GONE,
			// otherwise VISIBLE, and a later permission change takes effect only after
			// invalidateAll.
			this.label4.setVisibility(Auth.checkPermission("cpx") ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
}
