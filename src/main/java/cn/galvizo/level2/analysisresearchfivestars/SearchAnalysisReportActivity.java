/*
 * Builds a stock search screen that feeds debounced text from the search input into the view
 * model's search and shows the results in a list. Filter arguments from the intent reach the view
 * model before any search runs. A result row either toggles the stock in group 0L through its
 * operate icon or opens the five-star history screen for that goods. Hot-search items route to a
 * page carrying the item id. Each resume shows the voice input popup, redraws the list and
 * registers a fresh EventZxgChanged listener, which onPause unregisters.
 */
package cn.galvizo.level2.analysisresearchfivestars;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.OnItemEventListener;
import app.event.EventDriven;
import app.voice.VoiceInputPopup;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.analysisresearchfivestars.vm.SearchAnalysisReportViewModel;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.SearchAnalysisReportBinding;
import cn.galvizo.level2.search.pojo.HotSearchResp;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.SearchHistory;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.event.EventZxgChanged;
import cn.galvizo.pf.R;

import data.Goods;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding.widget.RxTextView;

/**
 * 搜索 
 */


@RouterMap("emstockl2://searchanalysisactivity")
public class SearchAnalysisReportActivity extends BaseActivity {

	private SearchAnalysisReportBinding binding;
	private SearchAnalysisReportViewModel viewModel;
	/**
	 * Created lazily by showSearchPopup and then reused, so the input is bound to a popup only
	 * once.
	 */
	private VoiceInputPopup suggestPopup;
	/**
	 * Holds the EventZxgChanged registration made in onResume, replaced on every resume; it is
	 * null until the first resume.
	 */
	private EventDriven eventRegister;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_searchanalysisreport);
		viewModel = ViewModelProviders.of(this).get(SearchAnalysisReportViewModel.class);
		binding.setViewModel(viewModel);

		// RxTextView emits the current text as soon as it is subscribed, so a first search with
		// the initial text runs about 300 ms later. Reading the filter arguments here, before that
		// subscription, lets that search use them.
		loadArguments(getIntent().getExtras());

		initTitleBar();
		initItemDecoration();

		// Fast typing of "abc" produces a single search for "abc" 300 ms after the last key.
		// debounce emits on a background scheduler by default, so results are moved back to the
		// main thread before they touch views.
		RxTextView.textChanges(binding.searchInput).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> onSearchTextChanged(charSequence));

		viewModel.resultAdapter.registerEventListener(itemClickListener);

		binding.hintText.setOnClickListener(this::onCloseClick);
		binding.searchInput.setOnClickListener(this::onSearchClick);
		// Clear-recent empties whatever the result adapter currently holds, not just history rows,
		// and persists an empty history array.
		binding.countText.setOnClickListener(v -> {
			viewModel.resultAdapter.datas.clear();
			viewModel.resultAdapter.notifyDataChanged();
			SearchHistory.saveHistory(new Integer[0]);
			UBLogger.logEvent("SearchAnalysis_clearRecent");
		});
		// Clearing the text fires a text change, which leads to a debounced empty search and hides
		// this icon again.
		binding.searchIcon.setOnClickListener(this::clearSearchText);

		viewModel.loadHotSearch();
	}

	private void clearSearchText(View view) {
		binding.searchInput.setText("");
	}

	/**
	 * The event object is ignored; any group change only redraws the existing rows so that
	 * membership marks update.
	 */
	private void refreshList(Object obt) {
		viewModel.resultAdapter.notifyDataChanged();
	}


	private void loadArguments(Bundle arguments) {
		viewModel.readFilterArgs(arguments);
	}

	/**
	 * Only shows the popup when it is not already showing, so repeated resumes or clicks on the
	 * input don't stack popups.
	 */
	private void showSearchPopup() {
		if (suggestPopup == null) {
			suggestPopup = new VoiceInputPopup(this).bindInput(binding.searchInput);
		}
		if (!suggestPopup.isShowing()) {
			suggestPopup.showPopup();
		}

	}


	public OnItemEventListener itemClickListener = (view, data, position) -> onItemClick(view, data, position);
	/**
	 * Assumes every hot item is a HotSearchResp; any other type throws ClassCastException at the
	 * cast. The id is sent as a string parameter.
	 */
	public OnItemEventListener hotItemClickListener = (view, data, position) -> {
		HotSearchResp item = (HotSearchResp) data;
		AppRouter.pageRoute(140000)
				.withParams("goodIds", item.getId() + "")
				.open();
	};


	/**
	 * A null data value opens the history screen with an empty name and id 0. A non-null value
	 * that is not a Goods throws at the cast.
	 */
	private void openFiveStarHistory(Object data) {
		Goods goods = data != null ? (Goods) data : null;
		AppRouter.buildRoute("selecthisfivestarsactivity")
				.withParams("fivestarhisgoodsname", goods ==null ? "" : goods.getGoodsName())
				.withParams("fivestarhisgoodsid", goods ==null ? 0 : goods.getGoodsId())
				.open();
	}

	/**
	 * Returns true only for an operate-icon click on a Goods, which toggles that goods in group 0L
	 * and stops the row click. An operate click on anything else is only logged and returns false,
	 * so onItemClick then opens the history screen with that data.
	 */
	private boolean handleOperateClick(View view, Object data) {
		if (view.getId() == R.id.iv_operate) {
			if (data instanceof Goods) {
				ZxgGroupManager.toggleStockInGroup(0L, ((Goods) data).getGoodsId());
				return true;
			} else {
				UBLogger.logEvent("SearchAnalysis_add");
			}
		}
		return false;
	}


	private void initItemDecoration() {
		binding.resultList.addItemDecoration(new DividerItemDecoration(this, 1).setDivider(new ColorDrawable(Theme.L2)));
	}

	private void initTitleBar() {
		binding.titleBar.setIcon(0, R.mipmap.ic_back);
		// Index 0 is the back icon set just above.
		binding.titleBar.setOnClickListener((TitleBar.OnActionClickListener) i -> onTitleBackClick(i));
	}

	private void onTitleBackClick(int index) {
		if (index == 0) {
			finish();
		}
	}

	private void onItemClick(View view, Object data, int position) {
		if (handleOperateClick(view, data)) {
			return;
		}
		openFiveStarHistory(data);
	}

	/**
	 * The query is lowercased before searching, and the clear icon shows only when there is text.
	 * For example, "ABC" searches "abc" and makes the icon visible.
	 */
	private void onSearchTextChanged(CharSequence s) {
		viewModel.search(s.toString().toLowerCase());
		binding.searchIcon.setVisibility(s.toString().length() == 0 ? View.GONE : View.VISIBLE);
	}

	private void onCloseClick(View v) {
		finish();
	}

	private void onSearchClick(View v) {
		showSearchPopup();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Stops zxg-change events from reaching the screen while it is paused; onResume registers
		// a new listener.
		if (eventRegister != null) {
			eventRegister.unregister();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-runs the search only when the input is blank or whitespace, passing the untrimmed
		// text; a query such as "  " searches "  ". A non-blank query keeps its earlier results.
		String kw = binding.searchInput.getText().toString();
		if (kw.trim().length() == 0) {
			viewModel.search(kw);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		showSearchPopup();
		viewModel.resultAdapter.notifyDataChanged();
		eventRegister = new EventDriven()
		.register(EventZxgChanged.class)
		.setOnEventListener(obj -> refreshList(obj));
	}

}
