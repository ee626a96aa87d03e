/*
 * An account page that binds MncgMyAccountViewModel and receives a holdings adapter and yield
 * points through two callbacks. It builds a title bar with back, help and share actions and routes
 * head-view taps to other pages by index. It also opens a bottom popup that holds a yield chart.
 * The popup, its chart and the chart adapter are created together on first show and cleared on
 * dismiss, so the next show builds them again. Each page resume tells the hosting
 * MncgMyDetailActivity to select navigation item 0 and refreshes the view model.
 */
package cn.galvizo.level2.mncg.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.galvizo.utils.DpUtil;
import cn.galvizo.compiler.UB;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.MncgAccountBinding;
import cn.galvizo.level2.mncg.MncgMyDetailActivity;
import cn.galvizo.level2.mncg.utils.MncgSecuSharesAdapter;
import cn.galvizo.level2.mncg.view.ColorFlagView;
import cn.galvizo.level2.mncg.view.YieldChart;
import cn.galvizo.level2.mncg.vm.MncgMyAccountViewModel;
import cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@UB(alise = "FragMncgMyDetails")
public class MncgMyAccountFrag extends BaseFrag {

    private MncgAccountBinding binding;

    private MncgMyAccountViewModel viewModel;

    /**
     * Created on demand in showYieldPopup and set back to null when dismissed, so each opening
     * after a dismiss builds a new popup.
     */
    private PopupWindow popupWindow;

    /**
     * Assigned only in createYieldPanel, so it stays null until the first popup has been built.
     */
    private YieldChart yieldChart;

    /**
     * The adapter attached to the most recent chart; bindYieldChart fills it when yield data
     * arrives.
     */
    private YieldChartAdapter chartAdapter;

    @Override
    public void initViews(final Bundle savedInstanceState) {
        binding = (MncgAccountBinding) inflateBinding(R.layout.mncgmyaccount_frag);

        viewModel = ViewModelProviders.of(this).get(MncgMyAccountViewModel.class);
        binding.setVariable(52, viewModel);

        // Holdings arrive as a ready adapter, and yield data as a list of points; each callback
        // forwards its data to a bind method here.
        viewModel.setHoldingsCallback(holdingsAdapter -> bindAccountInfo(holdingsAdapter));
        viewModel.setYieldCallback(yields -> bindYieldChart(yields));

        initTitleBar();
        initHelpShareBar();
        initHeadListener();
        initYieldButton();
        initXuanguButton();

        UBLogger.logEvent("MNCG_Detail_Account");
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        ((MncgMyDetailActivity) getActivity()).viewModel.selectNav(0);
        viewModel.refresh();
    }

    @Override
    public void onPagePause() {
        super.onPagePause();
    }

    private void bindAccountInfo(MncgSecuSharesAdapter info) {
        // The header table view joins the adapter's scroll observers before the adapter redraws
        // its data.
        binding.tableView.setObservable(info.scrollObservers);
        info.notifyDataChanged();
    }

    private void bindYieldChart(List<MncgMyAccountViewModel.YieldPoint> points) {
        // Uses the adapter attached to the current chart when there is one, otherwise a new
        // unattached one. The old points are cleared, so each call replaces the series instead of
        // adding to it.
        YieldChartAdapter adapter = chartAdapter != null ? chartAdapter : new YieldChartAdapter();
        adapter.items.clear();
        adapter.items.addAll(points);
        adapter.notifyChanged();
    }

    private void clearPopup() {
        popupWindow = null;
    }

    private void showYieldPopup(View parent) {
        // A second tap while the popup is showing does nothing and does not reload yields.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getActivity());
            // The panel is sized from the display metrics: full width and 0.382 of the height,
            // e.g. a height of 1920 px gives int(733.44) = 733 px.
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            // The popup covers the whole screen, so the panel sits at the bottom of a full-screen
            // dimmed layer.
            popupWindow.setWidth(DisplayUtil.getInstance().screenWidth());
            popupWindow.setHeight(DisplayUtil.getInstance().screenHeight());

            popupWindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            // Clearing the reference on dismiss makes the next call build a new popup, panel and
            // chart.
            popupWindow.setOnDismissListener(() -> clearPopup());

            popupWindow.setContentView(createYieldPanel(parent.getContext(), screenWidth, (int) (screenHeight * 0.382)));
        }
        // yieldChart is set by createYieldPanel above, so the popup is shown only when the panel
        // contained the chart view.
        if (yieldChart != null) {
            popupWindow.showAtLocation(binding.container, Gravity.BOTTOM, 0, 0);
        }

        // Yields are requested on every call that gets past the showing check; the data returns
        // through the yield callback into bindYieldChart.
        viewModel.loadYield();
    }

    private void initHeadListener() {
        binding.headView.setOnMncgAccountInfoHeadListener((index, view) -> {
            // Head item 1 opens the coin exchange and items 3 and 5 open the followers page with
            // the watcher or fan type. Item 4 opens page 130200, the route mapped to
            // MncgTradeTraceActivity, with tradeTraceType 2; other indexes are ignored.
            switch (index) {
                case 1:
                    UBLogger.logEvent("mncg_hjb");
                    AppRouter.buildRoute("mock/coins/exchange").open();
                    break;
                case 3:
                    UBLogger.logEvent("mncg_watches");
                    AppRouter.buildRoute("mock/followers")
                            .withParams("type", MncgMyFansWatViewModel.TYPE.MY_WATCHERS.type).open();
                    break;
                case 4:
                    UBLogger.logEvent("mncg_account_jygz");
                    AppRouter.pageRoute(130200)
                            .withParams("tradeTraceType", 2).open();
                    break;
                case 5:
                    UBLogger.logEvent("mncg_fans");
                    AppRouter.buildRoute("mock/followers")
                            .withParams("type", MncgMyFansWatViewModel.TYPE.MY_FANS.type).open();
                    break;
                default:
                    break;
            }
        });
    }

    private View createYieldPanel(Context context, int width, int height) {
        LinearLayout root = new LinearLayout(context);
        // Touches that no child consumes reach this listener. This includes taps on the close
        // icon, which has no listener of its own, and onPanelTouch dismisses the popup on
        // finger-up.
        root.setOnTouchListener((v, event) -> onPanelTouch(v, event));

        ImageView close = new ImageView(context);
        // A padding of 4 dp converted by density, e.g. 12 px at density 3.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 4.0F);
        close.setPadding(padding, padding, padding, padding);
        close.setImageResource(R.mipmap.mncg_yield_close_btn);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.RIGHT;

        View panel = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mncg_yield_panel, null, false).getRoot();
        // The close icon is put first, at the top right, only when the inflated panel root is a
        // LinearLayout; otherwise the panel has no close icon.
        if (panel instanceof LinearLayout) {
            ((LinearLayout) panel).addView(close, 0, closeParams);
        }

        panel.setBackgroundResource(R.drawable.mncg_yield_popup_window_background);

        yieldChart = (YieldChart) panel.findViewById(R.id.mncg_yield_chart);
        ColorFlagView flag = (ColorFlagView) panel.findViewById(R.id.mncg_yield_color_flag);
        flag.setColor(Theme.C1);

        // A new adapter is made for each new chart, which bindYieldChart then fills with the
        // loaded points.
        chartAdapter = new YieldChartAdapter();
        yieldChart.setAdapter(chartAdapter);
        yieldChart.setChartBackgroundColor(Theme.B1);
        yieldChart.setChartBorderColor(Theme.L2);
        yieldChart.setChartLineColor(Theme.L2);
        yieldChart.setChartFillStartColor(0xFFFF7B83);
        // The area fill fades from the start colour to 0, which is fully transparent.
        yieldChart.setChartFillEndColor(0);
        yieldChart.setMarkXTextSize(11f);

        LinearLayout.LayoutParams paramsPanel = new LinearLayout.LayoutParams(width, height);
        // The panel is anchored to the bottom of the root at the size computed in showYieldPopup.
        paramsPanel.gravity = Gravity.BOTTOM;
        root.addView(panel, paramsPanel);

        return root;
    }

    private void initXuanguButton() {
        binding.titleText.setOnClickListener(v -> {
            UBLogger.logEvent("mncg_xuangu");
            AppRouter.buildRoute("xuangu").open();
        });
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) i -> onTitleBack(i));
    }

    private void initHelpShareBar() {
        LinearLayout linearLayout = createHelpShareLayout(view -> {
            UBLogger.logEvent("mncg_cgjq");
            // Opens the fixed help page through the router.
            AppRouter.waitForRoute("http://wap2.example/nbs_3_4_1/nbs_new.htm").open();
        }, view -> onShareClick(view));
        binding.titleBar.setRightView(linearLayout);
    }

    private void initYieldButton() {
        // The empty-text view acts as the button that opens the yield popup.
        binding.emptyText.setBackground(getContext().getResources().getDrawable(Theme.mncg_my_account_yl_line_bg));
        binding.emptyText.setOnClickListener(view -> onYieldClick(view));
    }

    private void onTitleBack(int i) {
        // Only index 0, the back icon set above, finishes the host activity.
        if (i == 0) {
            getActivity().finish();
        }
    }

    private void onShareClick(View view) {
        UBLogger.logEvent("mncg_zh_share");
        new ShareMenuDialog(getActivity()).show(true);
    }

    private void onYieldClick(View view) {
        UBLogger.logEvent("MNCG_ShowYieldPanel");
        showYieldPopup(view);
    }

    private boolean onPanelTouch(View view, MotionEvent event) {
        // Only the finger-up action dismisses. Returning true consumes every event, so the whole
        // gesture keeps coming to this listener.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

            default:
                break;
        }
        return true;
    }

    public class YieldChartAdapter extends YieldChart.ChartAdapter {

        public List<MncgMyAccountViewModel.YieldPoint> items = new ArrayList<>();

        @Override
        public int count() {
            return items.size();
        }

        @Override
        public float valueAt(int index) {
            return items.get(index).yield;
        }

        @Override
        public String markText(int index, float value) {
            return items.get(index).dateText;
        }

        @Override
        public String labelText(int index, float value) {
            // Two decimals in the default locale with a percent sign, e.g. 3.456 gives "3.46%".
            return String.format("%.2f", value) + "%";
        }

        @Override
        public int markColor(int index, float value) {
            return 0xFF8E8E8E;
        }

        @Override
        public int labelColor(int index, float value) {
            // Positive values are red, negative values green and exactly zero grey.
            return value > 0 ? 0xFFFF0000 : (value < 0 ? 0xFF108B00 : 0xFFCCCCCC);
        }

        @Override
        public boolean isMarked(int index) {

            // The last point is always marked; the lookups below assume items is not empty.
            if (index == count() - 1) {
                return true;
            }

            MncgMyAccountViewModel.YieldPoint last = items.get(count() - 1);
            MncgMyAccountViewModel.YieldPoint current = items.get(index);

            // A point is also marked when its date is 30 or 60 days before the last point's date,
            // after the weekend adjustment in isDateMatch.
            boolean value = isDateMatch(last.year, last.month, last.day, current.year, current.month, current.day, 30)
                    || isDateMatch(last.year, last.month, last.day, current.year, current.month, current.day, 60);

            return value;
        }

        // Whether the second date is the first date minus offset days, shifted one day off a weekend
        private boolean isDateMatch(int y1, int m1, int d1, int y2, int m2, int d2, int offset) {
            // A date in the same year and month as the last point is never matched, even when 30
            // days back from the 31st lands on the 1st of that month.
            if (y1 == y2 && m1 == m2) {
                return false;
            }

            Calendar c = Calendar.getInstance();
            // Calendar.set counts months from 0, and m2 is compared with Calendar.MONTH, so
            // YieldPoint months must use that same 0-based count to match. The time of day from
            // getInstance is kept but not compared.
            c.set(y1, m1, d1);
            c.add(Calendar.DAY_OF_MONTH, -offset);

            int w = c.get(Calendar.DAY_OF_WEEK);
            // A Saturday target moves back to Friday and a Sunday target forward to Monday, so the
            // marked point is a weekday.
            if (w == Calendar.SATURDAY) {
                c.add(Calendar.DAY_OF_MONTH, -1);
            } else if (w == Calendar.SUNDAY) {
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return y2 == y && m2 == m && d2 == day;
        }
    }

    /**
     * The callback type for delivering the holdings adapter, which bindAccountInfo consumes.
     */
    public interface AccountInfoListener {
        void onAccountInfoLoaded(MncgSecuSharesAdapter adapter);
    }

    /**
     * Builds the title bar's right-hand icons. Each icon has 5 dp side padding, doubled on the
     * right, and 4 dp vertical padding, e.g. 10, 20 and 8 px at density 2. The share icon is added
     * before help, so it appears on the left.
     */
    protected LinearLayout createHelpShareLayout(View.OnClickListener listenerHelp, View.OnClickListener listenerShare) {
        LinearLayout linearLayout = new LinearLayout(getActivity());

        int padding = DpUtil.dp2px(getActivity(), 5.0F);
        int paddingV = DpUtil.dp2px(getActivity(), 4.0F);

        ImageView imageHelp = new ImageView(getActivity());
        imageHelp.setPadding(padding, paddingV, padding * 2, paddingV);
        imageHelp.setOnClickListener(listenerHelp);
        LinearLayout.LayoutParams lParamsHelp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lParamsHelp.gravity = Gravity.CENTER;
        imageHelp.setLayoutParams(lParamsHelp);

        imageHelp.setImageResource(R.mipmap.ic_help);

        ImageView imageShare = new ImageView(getActivity());
        imageShare.setPadding(padding, paddingV, padding * 2, paddingV);
        imageShare.setOnClickListener(listenerShare);
        LinearLayout.LayoutParams lParamsShare = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lParamsShare.gravity = Gravity.CENTER;
        imageShare.setLayoutParams(lParamsShare);

        imageShare.setImageResource(R.mipmap.share_market);

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        linearLayout.addView(imageShare);
        linearLayout.addView(imageHelp);

        return linearLayout;
    }

    /**
     * The callback type for delivering yield points, which bindYieldChart consumes.
     */
    public interface YieldListener {
        void onYieldLoaded(List<MncgMyAccountViewModel.YieldPoint> points);
    }
}
