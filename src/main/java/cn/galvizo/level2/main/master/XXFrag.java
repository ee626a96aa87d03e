/*
 * List page that loads its content through XXViewModel.loadAll. initViews inflates the binding,
 * gets the fragment-scoped view model, subscribes to StudyEvent and sets up the list. Loading then
 * happens on every onPageResume, on pull-to-refresh and on each StudyEvent, and the subscription
 * made in initViews is released in onDestroyView.
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.event.EventDriven;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.XXListBinding;
import cn.galvizo.level2.main.master.vm.XXViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.video.statistics.StudyEvent;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

public class XXFrag extends BaseFrag {

  private XXViewModel viewModel;

  private XXListBinding binding;

  private EventDriven eventRegister;

  @Override public void onPageResume() {
    super.onPageResume();
    // Relies on viewModel having been assigned in initViews.
    viewModel.loadAll(getContext());
  }

  @Override public void onPagePause() {
    super.onPagePause();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    eventRegister.unregister();
  }

  private void initRecyclerView() {
    binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
      @Override public void onRefresh() {
        viewModel.loadAll(getContext());
      }
    });
  }

  @Override public void initViews(Bundle state) {
    binding = (XXListBinding) inflateBinding(R.layout.xx_frag);
    viewModel = ViewModelProviders.of(this).get(XXViewModel.class);
    binding.setVariable(55, viewModel);

    eventRegister = new EventDriven().register(StudyEvent.class).setOnEventListener(new EventDriven.EventListener() {
      @Override
      public void accept(Object event) {
        // Reloads only for StudyEvent instances; other event objects are ignored.
        if (event instanceof StudyEvent) {
          viewModel.loadAll(getContext());
        }
      }
    });

    initRecyclerView();
  }
}
