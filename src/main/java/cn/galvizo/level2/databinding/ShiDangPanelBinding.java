/*
 * Binds a ten-level market panel: a ShiDangViewModel supplies observable sell levels, buy levels,
 * goods, ten data and a visibility state, which are pushed into a CTenChart and an included header
 * binding. Six local observable slots (0 to 5) map change callbacks to dirty bits. Setters and
 * callbacks only set bits and request a rebind. executeBindings takes the bits atomically,
 * re-registers the current observables from the view model, reads them, and calls the chart
 * adapters and the header for the affected groups. The header's pending state and invalidation are
 * chained into this binding's own.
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

import cn.galvizo.level2.quote.pojo.DataTen;
import cn.galvizo.level2.quote.view.CTenChart;
import cn.galvizo.level2.quote.vm.ShiDangViewModel;
import cn.galvizo.level2.quote.vm.ShidangVisibility;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import data.Goods;

public class ShiDangPanelBinding extends ShiDangBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	// requires a full rebind
	private long dirtyFlags = -1L;
	public ShiDangPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills 3 slots: 0 root layout, 1 chart, 2 the included header binding.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		// The layout at root index 0 includes shidangleague, whose binding is placed in slot 2.
		sIncludes.setIncludes(0, 
			new String[] {"shidangleague"},
			new int[] {2},
			new int[] {R.layout.shidangleague});
		sViewsWithIds = null;
	}
	private ShiDangPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are six local fields: slots 0 to 3 and 5 are view-model observables, and slot 4 is
		// the header binding.
		super(bindingComponent, root, 6
			,(CTenChart) bindings[1]
			,(NestedScrollQuoteBinding) bindings[2]
			);
		this.chart.setTag(null);
		// The header is marked as contained in this binding, which drives it through
		// executeBindingsOn at the end of executeBindings.
		setContainedBinding(this.header);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x80 is the full-rebind bit and is included in masks 0xef, 0xcd, 0xc2 and 0xe0,
				// so every branch runs; the header is invalidated as well.
				dirtyFlags = 0x80L;
		}
		header.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included header also counts, so this binding reports pending until
		// the header is done.
		if (header.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 52, the view model, is accepted; any other id returns false.
		if (52 == variableId) {
			setViewModel((ShiDangViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setViewModel(@Nullable ShiDangViewModel ViewModel) {
		this.shiDangViewModel = ViewModel;
		synchronized(this) {
			// 0x40 is in all three read masks, so a new view model re-reads and re-registers every
			// observable.
			dirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeAskData((ObservableField<DataTen.MarketData[]>) object, fieldId);
			case 1 :
				return onChangeTenData((ObservableField<DataTen>) object, fieldId);
			case 2 :
				return onChangeGoodsData((ObservableField<Goods>) object, fieldId);
			case 3 :
				return onChangeBidData((ObservableField<DataTen.MarketData[]>) object, fieldId);
			case 4 :
				// A header change sets 0x10. Every mask in executeBindings excludes that bit, so
				// it updates no chart value and only leads to the unconditional
				// executeBindingsOn(header).
				return onChangeShiDangLegend((NestedScrollQuoteBinding) object, fieldId);
			case 5 :
				return onChangeQuoteStatus((ObservableField<ShidangVisibility>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeAskData(ObservableField<DataTen.MarketData[]> AskData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTenData(ObservableField<DataTen> TenData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeGoodsData(ObservableField<Goods> GoodsData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeBidData(ObservableField<DataTen.MarketData[]> BidData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeShiDangLegend(NestedScrollQuoteBinding ShiDangLegend, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeQuoteStatus(ObservableField<ShidangVisibility> QuoteStatus, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		cn.galvizo.level2.quote.vm.ShidangVisibility quoteStatus = null;
		android.databinding.ObservableField<cn.galvizo.level2.quote.vm.ShidangVisibility> quoteStatusProvider = null;
		android.databinding.ObservableField<data.Goods> goodsDataProvider = null;
		cn.galvizo.level2.quote.pojo.DataTen.MarketData[] askDataArray = null;
		android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.DataTen.MarketData[]> askDataProvider = null;
		cn.galvizo.level2.quote.vm.ShiDangViewModel viewModel = shiDangViewModel;
		cn.galvizo.level2.quote.pojo.DataTen.MarketData[] bidDataArray = null;
		data.Goods goods = null;
		android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.DataTen.MarketData[]> bidDataProvider = null;
		cn.galvizo.level2.quote.pojo.DataTen tenData = null;
		android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.DataTen> tenDataProvider = null;

		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// 0xef is the union of the three group masks (0xcd | 0xc2 | 0xe0) and leaves out only
		// 0x10, the header bit.
		if ((dirtyFlags & 0xefL) != 0) {
			// Ask, goods and bid are read together under mask 0xcd (0x1, 0x4, 0x8 plus the view
			// model and full-rebind bits) because one adapter call takes all three. For example, a
			// buyLevels change (0x8) also re-reads sellLevels and goods.
			if ((dirtyFlags & 0xcdL) != 0) {

					if (viewModel != null) {
						// read viewModel.sellLevels
						askDataProvider = viewModel.sellLevels;
						// read viewModel.goods
						goodsDataProvider = viewModel.goods;
						// read viewModel.buyLevels
						bidDataProvider = viewModel.buyLevels;
					}
					// Registration runs even with null providers, which detaches listeners from
					// observables of an earlier view model.
					updateRegistration(0, askDataProvider);
					updateRegistration(2, goodsDataProvider);
					updateRegistration(3, bidDataProvider);


					if (askDataProvider != null) {
						// read viewModel.sellLevels.get()
						askDataArray = askDataProvider.get();
					}
					if (goodsDataProvider != null) {
						// read viewModel.goods.get()
						goods = goodsDataProvider.get();
					}
					if (bidDataProvider != null) {
						// read viewModel.buyLevels.get()
						bidDataArray = bidDataProvider.get();
					}
			}
			// Mask 0xc2 covers the ten data bit 0x2 plus the view model and full-rebind bits.
			if ((dirtyFlags & 0xc2L) != 0) {

					if (viewModel != null) {
						// read viewModel.tenData
						tenDataProvider = viewModel.tenData;
					}
					updateRegistration(1, tenDataProvider);


					if (tenDataProvider != null) {
						// read viewModel.tenData.get()
						tenData = tenDataProvider.get();
					}
			}
			// Mask 0xe0 covers the tenState bit 0x20 plus the view model and full-rebind bits.
			if ((dirtyFlags & 0xe0L) != 0) {

					if (viewModel != null) {
						// read viewModel.tenState
						quoteStatusProvider = viewModel.tenState;
					}
					updateRegistration(5, quoteStatusProvider);


					if (quoteStatusProvider != null) {
						// read viewModel.tenState.get()
						quoteStatus = quoteStatusProvider.get();
					}
			}
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			DataBindingAdapters.setTenChartData(this.chart, tenData);
		}
		if ((dirtyFlags & 0xcdL) != 0) {
			// The adapter receives null for any value whose view model or observable is null.
			DataBindingAdapters.setTenChartMarket(this.chart, goods, askDataArray, bidDataArray);
		}
		if ((dirtyFlags & 0xe0L) != 0) {
			// The header receives the visibility state as its view model variable.
			this.header.setViewModel(quoteStatus);
		}
		// The header's pending bindings run after this binding's own on every pass, even when no
		// bit here was set.
		executeBindingsOn(header);
	}
	/* flag mapping
        flag 0 (0x1L): viewModel.sellLevels
        flag 1 (0x2L): viewModel.tenData
        flag 2 (0x4L): viewModel.goods
        flag 3 (0x8L): viewModel.buyLevels
        flag 4 (0x10L): header
        flag 5 (0x20L): viewModel.tenState
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): full rebind
	flag mapping end*/
}
