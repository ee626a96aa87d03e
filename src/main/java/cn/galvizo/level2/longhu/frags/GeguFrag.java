/*
 * Fragment showing the per-stock list with tabs, a date picker and sortable column headers.
 * initViews inflates the binding and obtains GeGuViewModel, then connects the auto-refresher
 * before setupFilters and bindListeners wire the UI. A tab change, a picked date or a pull to
 * refresh each leads to viewModel.loadData. A header tap instead re-sorts the items already
 * loaded, with no new request. The view model switches auto-refresh on and off through
 * refreshCallback, the refresher then calls requestSortedList, and onPagePause stops it.
 */
package cn.galvizo.level2.longhu.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.GeGuBinding;
import cn.galvizo.level2.longhu.callback.FieldSelectListener;
import cn.galvizo.level2.longhu.vm.GeGuViewModel;
import cn.galvizo.level2.patterneredgedtool.callback.BoolListener;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.TimePickerHelper;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import data.Field;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GeguFrag extends BaseFrag {

    private GeGuBinding binding;

    /**
     * Only refreshCallback starts this refresher, and only when the view model reports true.
     */
    private AutoRefresher refreshHelper = new AutoRefresher();
    private GeGuViewModel viewModel;
    private BoolListener refreshCallback = new BoolListener() {
        @Override
        public void onToggled(boolean toggle) {
            // Calling stop before start means a repeated true restarts the refresher instead of
            // calling start on one that is already running.
            if (toggle) {
                refreshHelper.stop();
                refreshHelper.start();
            } else {
                refreshHelper.stop();
            }
        }
    };

    private void bindListeners() {
        binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadData();
            }
        });

        viewModel.setFieldListener(new FieldSelectListener() {
            @Override
            public void onFieldSelected(Field item) {
                // A field chosen inside the view model becomes the sort field, and the header
                // marks it with -1, the same value as StockLhHeader.SORT_DSC.
                viewModel.sortField = item;
                binding.scrollHead.setSortState(item, -1);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1).setDivider(new ColorDrawable(Theme.L2)));
        binding.scrollHead.setOnActionListener((data, pos) -> {
            onItemAction(data, pos);
        });
        binding.coorScrollView.setTouchSlop(DisplayUtil.getInstance().screenWidth());
    }

    private void setupFilters() {
        // Marks fields[1] as the initial descending sort column, so fields must hold at least two
        // entries.
        binding.scrollHead.setSortState(viewModel.fields[1], -1);
        binding.segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab's visible text becomes selectedTab and is also sent as the analytics
                // attribute.
                RadioButton selected = (RadioButton) binding.segmentGroup.findViewById(checkedId);
                viewModel.selectedTab = selected.getText().toString();

                // showAll starts from the "longhubang" permission and is forced to true when
                // latestDate is set and differs from the selected date.
                viewModel.showAll = Auth.checkPermission("longhubang");
                if (!TextUtils.isEmpty(viewModel.latestDate) && !viewModel.latestDate.equals(viewModel.getSelectedDate())) {
                    //不是最近交易日数据
                    viewModel.showAll = true;
                }

                // Every tab change resets the sort to -1 and rebuilds the headers before
                // reloading, so the headers and the data use the same columns.
                viewModel.sortOrder = -1;
                viewModel.buildHeaders();
                viewModel.loadData();

                UBLogger.logEventWithAttr("longhu_stock", viewModel.selectedTab);

            }
        });
        binding.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerHelper.instance.showDatePicker(
                        getContext(),
                        viewModel.getYearAgoCalendar(),
                        viewModel.getSelectedCalendar(),
                        viewModel.getLatestCalendar(), new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The yyyyMMdd string in beijingZone is only checked for being
                                // non-empty. If formatting fails, the pick is ignored and nothing
                                // reloads.
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
                                sdf2.setTimeZone(GeGuViewModel.beijingZone);
                                String timeStr2 = "";
                                try {
                                    timeStr2 = sdf2.format(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (TextUtils.isEmpty(timeStr2)) {
                                    return;
                                }

                                // This display format uses the device's default time zone, not
                                // beijingZone.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                // 时间格式
                                try {
                                    viewModel.latestDate = sdf.format(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The picked date drives the label, latestDate and tradeDayMillis
                                // together, and showAll is recomputed from them before the reload.
                                viewModel.dateLabel.set(viewModel.latestDate);
                                viewModel.tradeDayMillis = date.getTime();

                                if (!TextUtils.isEmpty(viewModel.latestDate) && !viewModel.latestDate.equals(viewModel.getSelectedDate())) {
                                    //不是最近交易日数据
                                    viewModel.showAll = true;
                                } else {
                                    viewModel.showAll = Auth.checkPermission("longhubang");
                                }
                                viewModel.sortOrder = -1;
                                viewModel.buildHeaders();
                                viewModel.loadData();
                            }
                        });
            }
        });
    }

    /**
     * A header tap passes the tapped Field as data and the new sort order as pos. The items
     * already in the adapter are sorted in place and then redrawn.
     */
    private void onItemAction(Object data, int pos) {
        //表头排序
        viewModel.sortField = (Field) data;
        viewModel.sortOrder = pos;

        // null is passed when there is no adapter yet.
        viewModel.sortGoodsList(viewModel.listAdapter.get() != null ? viewModel.listAdapter.get().items : null);
        viewModel.listAdapter.get().notifyDataSetChanged();

    }

    @Override
    public void onPagePause() {
        super.onPagePause();
        refreshHelper.stop();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // On resume the fragment reloads only when the adapter exists and holds no items. A list
        // that already has data is kept as it is.
        if (viewModel.listAdapter.get() != null && ArrayUtils.isEmptyList(viewModel.listAdapter.get().items)) {
            viewModel.loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (GeGuBinding) inflateBinding(R.layout.stocks_frag);
        viewModel = ViewModelProviders.of(this).get(GeGuViewModel.class);
        binding.setVariable(52, viewModel);
        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.requestSortedList();
            }
        });
        // This listener is registered before setupFilters and bindListeners run, so the view model
        // can toggle auto-refresh as soon as loading starts.
        viewModel.setRefreshListener(refreshCallback);
        setupFilters();
        bindListeners();
    }

}
