/*
 * Shows the current-day five-star list in a recycler view with pull-to-refresh. Data reloads
 * through loadData(true) in three cases: on a pull, on each GotPermissionEvent, and when the
 * fragment becomes visible with an empty list. A WxybViewModel given to setWxybViewModel reaches
 * the view model only inside initViews, so it has to be set before the views are created. The
 * permission listener is registered in initViews and unregistered in onDestroyView.
 */
package cn.galvizo.level2.analysisresearchfivestars;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.event.EventDriven;

import cn.galvizo.level2.analysisresearchfivestars.vm.SelectCurDayFiveStarsViewModel;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.databinding.SelectFiveStarsBinding;
import cn.galvizo.level2.main.news.vm.WxybViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

public class SelectCurDayFiveStarsFrag  extends BaseFrag {

    private SelectFiveStarsBinding binding;
    private SelectCurDayFiveStarsViewModel viewModel;
    private WxybViewModel wxybViewModel;
    private EventDriven permissionListener;

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (SelectFiveStarsBinding) inflateBinding(R.layout.frag_selectcurdayfivestars);
        viewModel = ViewModelProviders.of(this).get(SelectCurDayFiveStarsViewModel.class);
        binding.setVariable(52, viewModel);
        initView();
        // Only a WxybViewModel that was set before initViews is passed on; a later
        // setWxybViewModel call updates only the field.
        if (wxybViewModel != null) viewModel.setWxybViewModel(wxybViewModel);

        // Each permission update reloads the list from scratch, because the permission can change
        // what data is returned.
        permissionListener = new EventDriven()
                .register(GotPermissionEvent.class)
                .setOnEventListener(new EventDriven.EventListener() {
                    @Override
                    public void accept(Object data) {
                        if (data instanceof GotPermissionEvent) {
                            viewModel.loadData(true);
                        }
                    }
                }); //监听每次 权限更新 的节点
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.refreshLayout.setOnRefreshListener(() -> refreshData());
    }

    private void refreshData() {
        viewModel.loadData(true);
    }



//---------------------------------------------回调

public void setWxybViewModel(WxybViewModel wxybViewModel) {
        this.wxybViewModel = wxybViewModel;
        }

@Override
public void onInvisible() {
        super.onInvisible();
        }

@Override
public void onVisible() {
        super.onVisible();
        // On becoming visible, an empty list triggers a load; a filled list is only redrawn,
        // without a new request.
        if (ArrayUtils.isEmptyList(viewModel.adapter.datas))
        {
            viewModel.loadData(true);
        }
        else {
            viewModel.adapter.notifyDataChanged();
        }
        }

@Override
public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews; without it the listener would keep calling
        // into this fragment's view model after its view is gone.
        permissionListener.unregister();
        }

}
