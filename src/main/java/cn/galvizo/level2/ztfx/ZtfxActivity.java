/*
 * Drives a screen that shows blocks and their stocks held in ZtfxViewModel. onCreate binds the
 * layout to the view model, sets up the title bar, and wires the sort radio group, the calendar
 * icon, pull-to-refresh and a GotPermissionEvent listener. Each of those four inputs ends in
 * viewModel.loadBlocks(), after first updating the view model's tab, sort field and order, or
 * date. The activity holds no list data itself; only explainUrl and the event registration live
 * here, and the registration is released in onDestroy.
 */
package cn.galvizo.level2.ztfx;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import app.event.EventDriven;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.databinding.ZtfxBinding;
import cn.galvizo.level2.pojo.Configs;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.TimePickerHelper;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.ztfx.pojo.SortItem;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Field;

import java.util.Calendar;
import java.util.Date;

@RouterMap("emstockl2://ztfx")
public class ZtfxActivity extends BaseActivity {
    private ZtfxBinding binding;
    private ZtfxViewModel viewModel;
    /**
     * Assigned only in initTitleBar, and only when the config supplies a non-empty URL; read when
     * title-bar slot 4 is clicked.
     */
    private String explainUrl;
    /**
     * Kept as a field so onDestroy can unregister the same registration created in onCreate.
     */
    private EventDriven gotPermissionListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ztfx_activity);
        // Scoped to this activity through ViewModelProviders, so a configuration change returns
        // the same instance and its state outlives the re-created activity.
        viewModel = ViewModelProviders.of(this).get(ZtfxViewModel.class);

        binding.setVariable(52, viewModel);
        initTitleBar();
        // The first load runs once the binding and title bar exist; every later load comes from
        // the listeners wired below.
        viewModel.loadBlocks();
        binding.radioGroup.setOnCheckedChangeListener(this::onSortChecked);
        binding.imageView.setOnClickListener(this::onCalendarClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Reloads whenever a GotPermissionEvent is posted while this activity is registered.
        gotPermissionListener = new EventDriven().register(GotPermissionEvent.class).setOnEventListener(this::onPermissionGot);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1).setDivider(new ColorDrawable(Theme.L2)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so permission events stop reaching a destroyed
        // activity.
        gotPermissionListener.unregister();
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(3, R.mipmap.btn_search);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
        binding.titleBar.setTitle("\u6da8\u505c\u5206\u6790");

        Configs configs = ConfigLoader.configs;
        // With no loaded config or system config neither branch runs, so slot 4 is not touched and
        // explainUrl stays null.
        if (configs != null && configs.systemConfig != null) {
            if (!TextUtils.isEmpty(configs.systemConfig.ztfxExplainUrl)) {
                explainUrl = configs.systemConfig.ztfxExplainUrl;
                binding.titleBar.setIcon(4, R.mipmap.ic_help);
            } else {
                binding.titleBar.setIcon(4, -1);
            }
        }
    }

    /**
     * pos is the title-bar icon slot set in initTitleBar: 0 back, 3 search, 4 help; any other slot
     * does nothing.
     */
    private void onTitleBarClick(int pos) {
        switch (pos) {
            case 0:
                finish();
                break;
            case 3:
                AppRouter.pageRoute(10100).open();
                break;
            case 4:
                AppRouter.openSilently(explainUrl);
                break;
        }
    }

    private void onSortChecked(RadioGroup radioGroup, int checkId) {
        // Reset to the time sort's field and descending order on every tab change, so Field.ZF
        // chosen on the type tab does not carry over to the other tabs.
        viewModel.sortField = viewModel.ztTimeSort.field;
        viewModel.sortOrder = SortItem.SORT_DSC;

        switch (checkId) {
            case R.id.btn_timesort: {
                UBLogger.logEvent("ztfx_time_btn");
                // Forces the time column back to descending and refreshes sortAdapter so its
                // SortItem.getArrow shows the down arrow again.
                viewModel.ztTimeSort.sort = SortItem.SORT_DSC;
                viewModel.sortAdapter.notifyDataChanged();
                viewModel.selectTab(ZtfxViewModel.TAB_ZT_0);
                break;
            }

            case R.id.btn_hotsort: {
                UBLogger.logEvent("ztfx_hot_btn");
                viewModel.selectTab(ZtfxViewModel.TAB_ZT_1);
                break;
            }

            case R.id.btn_typesort: {
                UBLogger.logEvent("ztfx_type_btn");
                viewModel.selectTab(ZtfxViewModel.TAB_ZT_2);
                // Only the type tab overrides the reset field, sorting by Field.ZF instead.
                viewModel.sortField = Field.ZF;
                viewModel.sortOrder = SortItem.SORT_DSC;
                break;
            }
        }

        // Reached for every checked id, including an unmatched one, which reloads with the reset
        // time-sort defaults.
        viewModel.loadBlocks();
    }

    private void onDateSelected(Date date, View view) {
        // now holds epoch milliseconds; the picker's View argument is not used.
        viewModel.now.set(date.getTime());
        viewModel.loadBlocks();
    }

    private void onCalendarClick(View v) {
        UBLogger.logEvent("ztfx_calendar_click");
        Calendar min = DateUtils.getCalendar(null);
        // The picker's range runs from six months before DateUtils.getCalendar(null) up to it;
        // Calendar.add clamps the day, so starting on day 31 lands on the target month's last day.
        min.add(Calendar.MONTH, -6);
        Calendar max = DateUtils.getCalendar(null);
        Calendar current = Calendar.getInstance();
        // Opens the picker on the date currently loaded rather than on the present day.
        current.setTimeInMillis(viewModel.now.get());
        TimePickerHelper.instance.showDatePicker(this, min, max, current, this::onDateSelected);
    }

    private void onRefresh() {
        viewModel.loadBlocks();
    }

    /**
     * The event payload is ignored; any permission grant simply reloads the blocks.
     */
    private void onPermissionGot(Object obj) {
        viewModel.loadBlocks();
    }
}
