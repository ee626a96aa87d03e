/*
 * Lists price alerts in a RecyclerView and lets the user pick items for batch deletion. The list
 * is reloaded on every onResume through viewModel.loadAlarms. A child click on an item either
 * opens the add-alert route for that goods item or toggles its check mark. After any toggle or
 * select-all, updateSelectionState recomputes editing and allChecked from the checked goods.
 * buttonText2 toggles select-all and buttonText1 deletes the checked alarms.
 */
package cn.galvizo.level2.alert;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.alert.pojo.ListItem;
import cn.galvizo.level2.alert.vm.AlertListVM;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.AlertListBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import data.Goods;

import java.util.List;

@RouterMap("emstockl2://alarm")
public class AlertListActivity extends BaseActivity {

	private AlertListVM viewModel;
	private AlertListBinding binding;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.page_alert_list);
		viewModel = ViewModelProviders.of(this).get(AlertListVM.class);
		binding.setVariable(52, viewModel);

		initTitleBar();
		initViews();

		setupEvents();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloading here, and not only in onCreate, refreshes the list each time the page comes
		// back to the foreground, e.g. after the add page closes.
		refreshList();
	}

	public OnItemEventListener itemChildListener = (view, data, position) -> {
		onItemChildClick(view, data, position);
	};

	private void initTitleBar() {
		binding.titleBar.setIcon(0, R.mipmap.ic_back);
		binding.titleBar.setOnClickListener((TitleBar.OnActionListener) action -> {
			onTitleBarAction(action);
		});

		binding.titleBar.setTitle("全部预警");
	}

	private void initViews() {
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	private void onTitleBarAction(int action) {
		if (action == 0) {
			AlertListActivity.this.finish();
		}
	}


	private void onItemChildClick(View view, Object data, int position) {
		// The item is looked up by position in the adapter's data; the data argument is not used.
		ListItem info = (ListItem) viewModel.adapter.datas.get(position);
		if (view.getId() == R.id.iv_alert) {
			// The goods id is appended as the goods query parameter of the add-alert route.
			AppRouter.openSilently("emstockl2://alarm/add?goods=" + info.goods.getGoodsId());
		} else if (view.getId() == R.id.iv_chk) {
			// toggle the state
			info.isChecked = !info.isChecked;

			updateSelectionState();
		}
	}

	private void onSelectAllClick(View v) {
		// toggle the state
		viewModel.setAllChecked(!viewModel.allChecked.get());

		// The adapter is refreshed so every row shows the new check state.
		viewModel.adapter.notifyDataChanged();

		updateSelectionState();
	}

	private void onBatchClick(View v) {
		List<Goods> goodsList = viewModel.getCheckedGoods();

		viewModel.deleteAlarms(goodsList);
	}

	private void setupEvents() {
		viewModel.adapter.registerEventListener(itemChildListener);

		binding.buttonText2.setOnClickListener(this::onSelectAllClick);
		binding.buttonText1.setOnClickListener(this::onBatchClick);
	}

	private void refreshList() {
		viewModel.loadAlarms();
	}

	private void updateSelectionState() {
		List<Goods> goodsList = viewModel.getCheckedGoods();

		// editing stays true while at least one item is checked.
		viewModel.editing.set(!ArrayUtils.isEmptyList(goodsList));

		// Needs a non-empty list with every item checked: 3 of 3 checked gives true, while 2 of 3
		// or an empty list gives false.
		boolean allChecked =
				!ArrayUtils.isEmptyList(viewModel.adapter.datas) && goodsList.size() == viewModel.adapter.datas.size();
		viewModel.allChecked.set(allChecked);
	}
}
