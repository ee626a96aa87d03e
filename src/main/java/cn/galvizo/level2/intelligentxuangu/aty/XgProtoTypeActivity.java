package cn.galvizo.level2.intelligentxuangu.aty;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.XgProtoTypeBinding;
import cn.galvizo.level2.intelligentxuangu.vm.XgProtoTypeViewModel;
import cn.galvizo.level2.util.TimePickerHelper;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import data.Field;

/**
 * Target of "intelligentxg/prototype": the stocks a feature pick (type_ts_xt 1, keyed by keytitle)
 * or a pattern pick (type_ts_xt 2, keyed by modelId) selects on a trade date, in a sortable table.
 * The date label opens a picker between the first data day and the latest day the server gave.
 */
@RouterMap("emstockl2://intelligentxg/prototype")
public class XgProtoTypeActivity extends BaseActivity
{
    private XgProtoTypeBinding binding;

    private XgProtoTypeViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_xgprototype);
        viewModel = ViewModelProviders.of(this).get(XgProtoTypeViewModel.class);
        if (getIntent().getExtras() != null)
        {
            viewModel.readArguments(getIntent().getExtras());
        }
        viewModel.updateSortState();
        binding.setVariable(52, viewModel);

        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnIconClickListener) iconIndex -> {
            if (iconIndex == 0)
            {
                finish();
            }
        });
        binding.headerView.applySort(viewModel.sortField, viewModel.sortDirection);
        binding.headerView.setOnActionListener(this::onSortChanged);
        binding.dataTable.addOnScrollListener(scrollListener);
        binding.refreshLayout.setOnRefreshListener(() -> viewModel.refresh());
        binding.labelText1.setOnClickListener(this::showDatePicker);
        binding.backIcon.setOnClickListener(this::showDatePicker);

        viewModel.loadData();
    }

    private void onSortChanged(Object field, int order)
    {
        viewModel.sortField = (Field) field;
        viewModel.sortDirection = order;
        viewModel.reload();
    }

    // Once scrolling stops, the quotes of the page that starts at the first visible row are
    // requested again.
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                viewModel.pageOffset = Math.max(first, 0);
                viewModel.reload();
            }
        }
    };

    private void showDatePicker(View v)
    {
        // Before the first answer there is no latest date to bound the picker.
        Calendar recent = viewModel.getRecentCalendar();
        if (recent == null)
        {
            return;
        }
        TimePickerHelper.instance.showDatePicker(this, viewModel.getTodayCalendar(), viewModel.getStartCalendar(), recent,
                (Date date, View view) -> {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    format.setTimeZone(XgProtoTypeViewModel.GMT8_ZONE);
                    viewModel.dateText.set(format.format(date));
                    viewModel.loadData();
                });
    }
}
