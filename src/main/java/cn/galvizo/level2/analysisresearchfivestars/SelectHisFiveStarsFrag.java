/*
 * Shows the historical five-star reports, with pull-to-refresh, load-more, a period popup, a tag
 * filter dialog, a search entry and a membership hint. requestData uses the "wuxingyanbao"
 * permission to decide whether the filter panel is shown and which default period applies. Without
 * the permission the default is half a year (DATE_TYPE_MEDIUM); with it the default is one week
 * (DATE_TYPE_SHORT). Fresh loads call loadHistory(0), after a refresh, a period change or a filter
 * change, and paging calls loadHistory(2). Tag conditions are loaded with dataListener, which
 * copies them into the filter dialog.
 */
package cn.galvizo.level2.analysisresearchfivestars;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.event.EventDriven;
import app.widget.loadmore.OnLoadMoreListener;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.analysisresearchfivestars.callback.ConditionsListener;
import cn.galvizo.level2.analysisresearchfivestars.callback.PeriodSelectListener;
import cn.galvizo.level2.analysisresearchfivestars.callback.RetryListener;
import cn.galvizo.level2.analysisresearchfivestars.callback.TopAndLoadMoreListener;
import cn.galvizo.level2.analysisresearchfivestars.views.FiveStarHisDialog;
import cn.galvizo.level2.analysisresearchfivestars.views.FiveStarPeriodPopup;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.ConditionItem;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarDetailViewModel;
import cn.galvizo.level2.analysisresearchfivestars.vm.SelectHisFiveStarsViewModel;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.databinding.FiveStarHisBinding;
import cn.galvizo.level2.main.news.vm.WxybViewModel;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

import java.util.ArrayList;

public class SelectHisFiveStarsFrag extends BaseFrag {

    private FiveStarHisBinding binding;
    private SelectHisFiveStarsViewModel viewModel;
    private FiveStarHisDialog filterMenu;
    private WxybViewModel wxybViewModel;
    private EventDriven permissionListener;
    /**
     * The underline and color spans below cover indices 32 to 37, the last six characters of this
     * 38-character text, which are the part meant to look tappable.
     */
    private final String hintText = "以下为一个月前的历史数据，如想查看最新数据，及时把握投资机会，请开通白金会员";

    /**
     * dataListener is built here, before any view exists. onRetry fills the filter dialog only
     * when tag conditions are non-empty and the dialog has already been created in initListeners.
     */
    public SelectHisFiveStarsFrag() {
        this.dataListener = new RetryListener() {
            @Override
            public void onRetry() {
                if (!ArrayUtils.isEmptyList(viewModel.tagConditions) && filterMenu != null) {
                    filterMenu.loadConditions(viewModel.tagConditions, viewModel.selectedTags);
                }
            }
        };
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (FiveStarHisBinding) inflateBinding(R.layout.frag_selecthisfivestars);
        viewModel = ViewModelProviders.of(this).get(SelectHisFiveStarsViewModel.class);
        binding.setVariable(52, viewModel);
        // Arguments are read before the listeners and the refresh setup, so the view model already
        // has them when the first load runs.
        loadArguments(getArguments());
        initListeners();
        initRefresh();

        // Only a WxybViewModel that was set before initViews is passed on to the view model.
        if (wxybViewModel != null) viewModel.setWxybViewModel(wxybViewModel);

        permissionListener = new EventDriven()
                .register(GotPermissionEvent.class)
                .setOnEventListener(new EventDriven.EventListener() {
                    @Override
                    public void accept(Object data) {
                        if (data instanceof GotPermissionEvent) {
                            requestData();
                        }
                    }
                }); //监听每次 权限更新 的节点
    }

    private void loadArguments(Bundle arguments) {
        viewModel.readArguments(arguments);
    }

    /**
     * The position comes from the coordinator's scroll callback. Out-of-range positions and rows
     * that are not FiveStarDetailViewModel are ignored; for example, position 5 with 3 rows
     * changes nothing. A matching row's title is copied into filterDateText.
     */
    private void openStockDetail(int value) {
        if (!ArrayUtils.isEmptyList(viewModel.adapter.datas) &&
                viewModel.adapter.datas.size() > value) {
            Object item = viewModel.adapter.datas.get(value);
            if (item instanceof FiveStarDetailViewModel) {
                FiveStarDetailViewModel itemViewModel = (FiveStarDetailViewModel) item;
                viewModel.filterDateText.set(itemViewModel.title.get());
            }
        }
    }

    /**
     * The declaration has no initializer, so the value set in the constructor is not overwritten.
     */
    private RetryListener dataListener;

//---------------------------------------------方法

    private void requestData() {
        // The filter panel's visibility and the default period both follow the current permission,
        // so a GotPermissionEvent re-evaluates them before reloading.
        viewModel.showFilterPanel.set(Auth.checkPermission("wuxingyanbao"));
        if (!viewModel.showFilterPanel.get()) {
            viewModel.periodText.set("近半年");
            viewModel.dateType.set(SelectHisFiveStarsViewModel.DATE_TYPE_MEDIUM);
        } else {
            viewModel.periodText.set("近一周");
            viewModel.dateType.set(SelectHisFiveStarsViewModel.DATE_TYPE_SHORT);
        }

        // Conditions are reloaded alongside the first page so that the filter dialog matches the
        // current data.
        viewModel.loadTagConditions(dataListener);
        viewModel.loadHistory(0);
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is emptied before reloading, so loadHistory(0) starts from an empty
                // list.
                viewModel.adapter.datas.clear();
                viewModel.loadTagConditions(dataListener);
                viewModel.loadHistory(0);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page; the coordinator's onLoadMore makes the same call.
                viewModel.loadHistory(2);
            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initListeners() {
        binding.coordinator.setFiveStarHisTopAndLoadMoreListener(new TopAndLoadMoreListener() {
            @Override
            public void onPositionChanged(int pos) {
                openStockDetail(pos);
            }

            @Override
            public void onLoadMore() {
                viewModel.loadHistory(2);
            }
        });

        binding.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FiveStarPeriodPopup periodSelectPopup = new FiveStarPeriodPopup(getContext());
                periodSelectPopup.setPeriodListener(new PeriodSelectListener() {
                    @Override
                    public void onPeriodSelected(String text, int index) {
                        // A new period drops every selected tag and resets the dialog to no
                        // selection. The popup's text and index then become the period label and
                        // the date type. filterMenu is assigned later in initListeners, but this
                        // click can only happen after that.
                        viewModel.selectedTags.clear();
                        filterMenu.resetConditions(viewModel.tagConditions);

                        viewModel.periodText.set(text);
                        viewModel.dateType.set(index);
                        viewModel.loadHistory(0);

                        UBLogger.logEventWithAttr("fivestart_his_period", text);
                    }
                });
                periodSelectPopup.showAtView(binding.topLayout);
            }
        });

        binding.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared selected ids are cleared only when a WxybViewModel exists and the
                // user has the permission. Without a WxybViewModel, the search opens with no
                // filter parameter; otherwise the encoded ids are sent as curlistfilter.
                if (viewModel.wxybViewModel !=null && Auth.checkPermission("wuxingyanbao")) {
                    viewModel.wxybViewModel.selectedIds.clear();
                }
                UBLogger.logEvent("fivestar_search");
                if (viewModel.wxybViewModel == null) {
                    AppRouter.buildRoute("searchanalysisactivity").open();
                    return;
                }
                AppRouter.buildRoute("searchanalysisactivity")
                        .withParams("curlistfilter", GoodsIdUtil.encodeGoodsIds(viewModel.wxybViewModel.selectedIds))
                        .open();
            }
        });

        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterMenu is created below in the same method, before any click can arrive.
                filterMenu.show();
            }
        });
        filterMenu = new FiveStarHisDialog(getContext(), R.style.CStockTheme_ShareMenu);
        filterMenu.setConditionListener(new ConditionsListener() {
            @Override
            public void onConditionsSelected(ArrayList<ConditionItem> selected) {
                // The selection is replaced rather than merged, and the list reloads from the
                // first page. The logged names end with a trailing comma; for example, tags A and
                // B log "A,B,".
                viewModel.selectedTags.clear();
                viewModel.selectedTags.addAll(selected);
                viewModel.loadHistory(0);

                String names = "";
                for(int i = 0; i < selected.size(); i++){
                    names = names + selected.get(i).name + ",";
                }
                UBLogger.logEventWithAttr("fivestart_his_filter", names);
            }
        });
        SpannableString spannableString = new SpannableString(hintText);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Flag 0 is passed as the span flags; both spans cover the same six characters.
        spannableString.setSpan(underlineSpan, 32, 38, 0);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Theme.C7);
        spannableString.setSpan(colorSpan, 32, 38, 0);
        binding.text4.setText(spannableString);
        /* 点击文字，跳会员订购页 */
        binding.text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UBLogger.logEvent("fivestarhis_leaguer_charge");
                PayNavigator.openHuiyuanPayFromCurrent();
            }
        });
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
        // On becoming visible, an empty list triggers a full requestData; a filled list is only
        // redrawn.
        if (ArrayUtils.isEmptyList(viewModel.adapter.datas)) {
            requestData();
        } else {
            viewModel.adapter.notifyDataChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews; without it permission events would keep
        // calling requestData after the view is gone.
        permissionListener.unregister();
    }

}
