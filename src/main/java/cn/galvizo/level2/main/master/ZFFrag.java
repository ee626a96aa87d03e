/*
 * Paged list whose strategy comes from the activity-scoped CLDetailViewModel, so it follows the
 * detail id shared with the host activity. initViews copies detailId into ZFViewModel.strategyId,
 * subscribes to its changes and loads the first page; each later change copies the new id and
 * reloads from the start. Pull-to-refresh calls loadList(false) and load-more calls
 * loadList(true).
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import cn.galvizo.compiler.UB;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.ZFListBinding;
import cn.galvizo.level2.main.master.vm.CLDetailViewModel;
import cn.galvizo.level2.main.master.vm.ZFViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

@UB(ignore = true)
public class ZFFrag extends BaseFrag {

  public ZFViewModel viewModel;

  private CLDetailViewModel clDetailViewModel;

  private ZFListBinding binding;

  private void refreshList() {
    viewModel.loadList(false);
  }

  private void loadMoreList() {
    viewModel.loadList(true);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The activity-scoped observable outlives this view, so the callback is removed here to stop
    // reloads into a destroyed view.
    clDetailViewModel.detailId.removeOnPropertyChangedCallback(propertyCallback);
  }

  @Override public void initViews(Bundle state) {
    binding = (ZFListBinding) inflateBinding(R.layout.zf_frag);
    viewModel = ViewModelProviders.of(this).get(ZFViewModel.class);
    // Scoped to the activity, unlike the fragment-scoped view model above, so it returns the
    // instance shared with the host activity's other users.
    clDetailViewModel = ViewModelProviders.of(getActivity()).get(CLDetailViewModel.class);
    binding.setVariable(52, viewModel);

    binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1)
            .setDivider(new ColorDrawable(Theme.L2)));
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    binding.refreshLayout.setOnRefreshListener(() -> refreshList());
    binding.refreshLayout.setOnLoadMoreListener(() -> loadMoreList());

    // strategyId is set before registering and loading so the first request already uses the
    // current detail id.
    viewModel.strategyId = clDetailViewModel.detailId.get();
    clDetailViewModel.detailId.addOnPropertyChangedCallback(propertyCallback);
    viewModel.loadList(false);
  }

  Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
    @Override public void onPropertyChanged(Observable observable, int i) {
      viewModel.strategyId = clDetailViewModel.detailId.get();
      viewModel.loadList(false);
    }
  };
}
