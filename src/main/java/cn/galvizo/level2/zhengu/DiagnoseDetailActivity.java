/*
 * Shows the diagnosis detail screen for one stock. onCreate binds the layout to a
 * DiagnoseDetailViewModel, copies the stock code and name from the launching intent into it, and
 * then builds a title bar: the name and code sit in the centre and two buttons sit on the right.
 * Each onResume asks the view model to reload the rating, which refreshes the bound texts and the
 * category list. Both buttons turn the stock code into a numeric goods ID and route to the same
 * quote page. The 分时 button sends fk 0 and the K 线 button sends fk 1.
 */
package cn.galvizo.level2.zhengu;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ActivityDiagnosedetailBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zhengu.vm.DiagnoseDetailViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.GoodsCache;

import java.util.ArrayList;

@UB(alise = "FragDiagnoseNativeDetail")
@RouterMap("emstockl2://diagnose/detail")
public class DiagnoseDetailActivity extends BaseActivity {
    /**
     * Assigned by setContentView in onCreate, and every init method reads it, so none of them may
     * run before that call.
     */
    private ActivityDiagnosedetailBinding binding;
    /**
     * Comes from ViewModelProviders, so it is scoped to this activity, and it reaches the layout
     * through the binding.
     */
    private DiagnoseDetailViewModel viewModel;

    /**
     * Builds one title-bar text button. The text size is in px taken from a
     * dimension resource, and the 4 and 3 margins are raw pixels, not dp.
     */
    private TextView createButton(String title, int drableId, View.OnClickListener onClickListener) {
        TextView txtbutton = new TextView(this);
        txtbutton.setText(title);
        txtbutton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.px30));
        txtbutton.setBackgroundResource(drableId);
        txtbutton.setTextColor(Theme.SP36);
        int paddingRL = DisplayUtil.dpToPxWith(this, 8f);
        int paddingTB = DisplayUtil.dpToPxWith(this, 4f);
        txtbutton.setPadding(paddingRL, paddingTB, paddingRL, paddingTB);
        txtbutton.setGravity(Gravity.CENTER);
        txtbutton.setOnClickListener(onClickListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(4, 0, 3, 0);
        txtbutton.setLayoutParams(params);
        return txtbutton;
    }

    /**
     * Places the two buttons side by side in a LinearLayout for the title bar's right slot.
     * Gravity is set on params after setLayoutParams, which still works because the layout holds
     * that same params object.
     */
    private LinearLayout createButtonRow(View leftButton, View rightButton) {
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        params.gravity = Gravity.CENTER;
        layout.addView(leftButton);
        layout.addView(rightButton);
        return layout;
    }

    /**
     * Icon slot 0 shows the back arrow. onTitleBarClick treats item 0 as back and finishes, and it
     * ignores every other item.
     */
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) item -> onTitleBarClick(item));
    }

    private void initHeader() {
        // Both buttons share one style and differ only in label and click target.
        TextView txtfenshi = createButton("分时", Theme.sp_title_btn, (view) -> this.openTrend(view));
        TextView txtkline = createButton("K 线", Theme.sp_title_btn, (view) -> this.openKline(view));
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with no parent, so the view is attached only through setCustomTitleView. Name
        // and code are copied once, so later changes to the view model's fields do not reach this
        // header.
        View view = DataBindingUtil.inflate(layoutInflater, R.layout.diagnosedetailcentertitle, null, false).getRoot();
        TextView txtname = (TextView) view.findViewById(R.id.txtdignosedetailname);
        TextView txtcode = (TextView) view.findViewById(R.id.txtdignosedetailcode);
        txtname.setText(viewModel.name);
        txtcode.setText(viewModel.code);
        binding.titleBar.setCustomTitleView(view);
        binding.titleBar.setRightView(createButtonRow(txtfenshi, txtkline));
    }

    private void onTitleBarClick(int item) {
        if (item == 0) {
            finish();
        }
    }

    /**
     * Does nothing when no code was passed in. For example, "000001" becomes "1000001" and parses
     * to 1000001, while "600000" stays 600000, and a one-character code is left unchanged.
     * Integer.parseInt throws NumberFormatException when the code holds a non-digit.
     */
    private void openTrend(View v) {
        if (TextUtils.isEmpty(viewModel.code)) {
            return;
        }

        UBLogger.logEvent("diagnose_fenshi");
        String code1 = viewModel.code;
        String code = code1;
        // 不以 6 开头的代码前加 1 作为商品 ID
        if (code1 != null && code.length() > 1) {
            char first = code.charAt(0);
            if (first != '6') {
                code = '1' + code;
            }
        }

        // The target page takes a list of goods IDs and the index to show first. The list here has
        // one entry, so currentIndex is 0.
        ArrayList<Object> goodsList = new ArrayList<>();
        goodsList.add(GoodsCache.getGoodsDetail(Integer.parseInt(code)));
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.toGoodIds(goodsList))
                .withParams("currentIndex", 0)
                .withParams("fk", 0)
                .open();
    }

    /**
     * Follows the same steps as openTrend; the only difference is that fk is 1 instead of 0.
     */
    private void openKline(View v) {
        if (TextUtils.isEmpty(viewModel.code)) {
            return;
        }

        UBLogger.logEvent("diagnose_kline");
        String code1 = viewModel.code;
        String code = code1;
        // 不以 6 开头的代码前加 1 作为商品 ID
        if (code1 != null && code.length() > 1) {
            char first = code.charAt(0);
            if (first != '6') {
                code = '1' + code;
            }
        }
        ArrayList<Object> goodsList = new ArrayList<>();
        goodsList.add(GoodsCache.getGoodsDetail(Integer.parseInt(code)));
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.toGoodIds(goodsList))
                .withParams("currentIndex", 0)
                .withParams("fk", 1)
                .open();
    }

    /**
     * The extras bundle goes straight to loadArguments, which reads it without a null check, so
     * this activity must be started with extras.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        viewModel.loadArguments(bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_diagnosedetail);
        viewModel = ViewModelProviders.of(this).get(DiagnoseDetailViewModel.class);
        binding.setVariable(52, viewModel);

        // readIntentExtras must run before initHeader, because the header copies the view model's
        // name and code when it is built.
        initTitleBar();
        readIntentExtras();
        initHeader();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from a category page requests the rating again and
        // rebuilds the list.
        super.onResume();
        //加载星级评级
        viewModel.loadRating();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
