/*
 * Binds one fund row. An HgtFundItem supplied through setFundItem or setVariable(31) fills the
 * code, the name and three formatted amounts from its primary Goods. Colors come from the shared
 * observable Theme.themeMap, and the typeface comes from Theme. Each change sets a bit in
 * mDirtyFlags: 0x1 for a theme map change, 0x2 for an item change and 0x4 for a full rebind.
 * executeBindings then applies them together on the next rebind, touching each block of views only
 * when one of its inputs changed.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.north_south_fund.HgtFundBaseItem;
import cn.galvizo.level2.north_south_fund.HgtFundItem;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

public class DigitalPriceBinding extends FundRowBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final SparseIntArray VIEW_IDS = null;
	/**
	 * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4, so the
	 * first pass runs every block.
	 */
	private long mDirtyFlags = -1L;

	@NonNull
	private final DigitalTextView mDigitalText;
	@NonNull
	private final TextView mPriceText;
	@NonNull
	private final TextView mVolumeText;

	public DigitalPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
	}

	private DigitalPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the count of observed fields and matches the single themeMap slot in
		// onFieldChange. The bindings indexes refer to the 7 views mapped by the public
		// constructor.
		super(bindingComponent, root, 1,
				(TextView) bindings[2], (LinearLayout) bindings[0],
				(TextView) bindings[1], (View) bindings[6]);
		this.label1.setTag(null);
		this.container.setTag(null);
		this.mPriceText = (TextView) bindings[3];
		this.mPriceText.setTag(null);
		this.mVolumeText = (TextView) bindings[4];
		this.mVolumeText.setTag(null);
		this.mDigitalText = (DigitalTextView) bindings[5];
		this.mDigitalText.setTag(null);
		this.label2.setTag(null);
		this.divider.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Reached through onFieldChange when Theme.themeMap notifies. Only fieldId 0 sets the theme
	 * bit; any other id is reported as not handled.
	 */
	private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (31 == variableId) {
			setFundItem((HgtFundItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Sets only the item bit. The next pass refreshes the texts and the amount color but leaves
	 * theme colors and typefaces untouched.
	 */
	public void setFundItem(@Nullable HgtFundItem FundItem) {
		this.viewModel = FundItem;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The snapshot and clear happen under the lock. A change that arrives during binding
			// therefore sets fresh bits and schedules another pass instead of being wiped.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// 0x1: theme map changed, 0x2: item changed, 0x4: full rebind
		HgtFundBaseItem fundItem = this.viewModel;
		int StockHsFlowItemPrimaryGoodsGoodsColor = 0;
		java.lang.String goodsCode = null;
		java.lang.String goodsName = null;
		java.lang.String priceAmount = null;
		java.lang.String volumeAmount = null;
		java.lang.String digitalAmount = null;
		int vmTextColor = 0;
		int bgColor = 0;
		int vmBgColor = 0;
		android.graphics.Typeface JavaDataBinding = null;
		int labelColor = 0;
		java.util.HashMap<String, Integer> JavaDataBindingHashMap = null;
		java.lang.Integer Int1 = null;
		java.lang.Integer l2 = null;
		java.lang.Integer Int2 = null;
		ObservableField<HashMap<String, Integer>> ThemeMap = null;
		// 0x6 means an item change or a full rebind. With a null item, goods is null, so the code
		// and name become null texts and the amounts and color are whatever DataUtils and
		// ColorUtils return for null goods.
		if ((dirtyFlags & 0x6L) != 0) {
			Goods goods = (fundItem != null) ? fundItem.getPrimaryGoods() : null;
			StockHsFlowItemPrimaryGoodsGoodsColor = ColorUtils.getColorByPoM(goods, -40003);
			volumeAmount = DataUtils.formatAmount(goods, -40002);
			priceAmount = DataUtils.formatAmount(goods, -40001);
			digitalAmount = DataUtils.formatAmount(goods, -40003);
			if (goods != null) {
				goodsCode = goods.getGoodsCode();
				goodsName = goods.getGoodsName();
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {
			ThemeMap = Theme.themeMap;
			// Re-registering slot 0 on every theme pass keeps the observer on the current
			// Theme.themeMap object, so a replaced map still reaches onChangeThemeMap.
			updateRegistration(0, ThemeMap);
			JavaDataBindingHashMap = (ThemeMap != null) ? ThemeMap.get() : null;
			if (JavaDataBindingHashMap != null) {
				Int1 = JavaDataBindingHashMap.get("T1");
				l2 = JavaDataBindingHashMap.get("L2");
				Int2 = JavaDataBindingHashMap.get("T3");
			}
			// A missing key or an absent map leaves the Integer null, and safeUnbox yields 0. For
			// example, a map without "L2" gives the divider background color 0.
			vmTextColor = safeUnbox(Int1);
			bgColor = safeUnbox(l2);
			vmBgColor = safeUnbox(Int2);
		}
		// Typeface and label2's color are read only on a full rebind, so later changes to Theme.T1
		// or Theme.digtalTypeFace appear only after invalidateAll.
		if ((dirtyFlags & 0x4L) != 0) {
			labelColor = Theme.T1;
			JavaDataBinding = Theme.digtalTypeFace;
		}
		if ((dirtyFlags & 0x4L) != 0) {
			this.label1.setTypeface(JavaDataBinding);
			this.mPriceText.setTypeface(JavaDataBinding);
			this.mVolumeText.setTypeface(JavaDataBinding);
			BindingAdapters.setTextColorRes(this.label2, labelColor);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			TextViewBindingAdapter.setText(this.label1, goodsCode);
			TextViewBindingAdapter.setText(this.mPriceText, priceAmount);
			TextViewBindingAdapter.setText(this.mVolumeText, volumeAmount);
			TextViewBindingAdapter.setText(this.mDigitalText, digitalAmount);
			BindingAdapters.setTextColorRes(this.mDigitalText, StockHsFlowItemPrimaryGoodsGoodsColor);
			TextViewBindingAdapter.setText(this.label2, goodsName);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			BindingAdapters.setTextColorRes(this.label1, vmBgColor);
			BindingAdapters.setTextColorRes(this.mPriceText, vmTextColor);
			BindingAdapters.setTextColorRes(this.mVolumeText, vmTextColor);
			this.divider.setBackgroundColor(bgColor);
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
