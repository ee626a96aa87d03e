/*
 * Shows a study system list and is opened through its router mapping. onCreate binds the layout to
 * StudySystemVm and subscribes to StudyEvent before wiring the title bar and list. The view model
 * then reloads through loadSystem on every resume, on each pull-to-refresh and whenever a
 * StudyEvent arrives. The event subscription lives until onDestroy releases it.
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import app.event.EventDriven;
import app.widget.loadmore.OnLoadMoreListener;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ActivityStudysystemBinding;
import cn.galvizo.level2.main.master.vm.StudySystemVm;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.video.statistics.StudyEvent;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

@RouterMap("emstockl2://studySystem")
public class StudySystemActivity extends BaseActivity {

  private ActivityStudysystemBinding binding;
  private StudySystemVm viewModel;
  private EventDriven eventRegister;

  private void initRecyclerView() {
    binding.listView.setLayoutManager(new LinearLayoutManager(this));
    binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
      @Override public void onRefresh() {
        viewModel.loadSystem();
      }
    });
    binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore() {
      }
    });
  }

  private void initTitleBar() {
    binding.titleBar.setIcon(0, R.mipmap.ic_back);
    binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) index -> onTitleBarClick(index));
  }

  /**
   * Only index 0 is handled, closing this activity; other indexes do nothing.
   */
  private void onTitleBarClick(int index) {
    switch (index) {
      case 0:
        finish();
        break;
    }
  }

  @Override protected void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_studysystem);
    viewModel = ViewModelProviders.of(this).get(StudySystemVm.class);
    binding.setStudyVm(viewModel);

    // Every event delivered here triggers a reload; the registration is kept in a field so
    // onDestroy can unregister it.
    eventRegister = new EventDriven().register(StudyEvent.class).setOnEventListener(new EventDriven.EventListener() {
      @Override
      public void accept(Object event) {
        viewModel.loadSystem();
      }
    });

    initTitleBar();
    initRecyclerView();
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on the first show as well as on each return, so onCreate needs no separate initial
    // load.
    viewModel.loadSystem();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    eventRegister.unregister();
  }
}
