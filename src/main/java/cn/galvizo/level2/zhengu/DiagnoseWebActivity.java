/*
 * Shows one diagnosis category in a WebView. Intent extras supply the stock code, category type,
 * rating and title. The title goes to DiagnoseWebViewModel for the title bar, and the other three
 * are exposed to page script through an object registered as "param". The page address comes from
 * the loaded system config, with WebUrlBuilder's common parameters added. If the config, its
 * system section or the diagnose address is missing, nothing is loaded. The web view is released
 * in onDestroy.
 */
package cn.galvizo.level2.zhengu;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.DiagnoseWebBinding;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zhengu.vm.DiagnoseWebViewModel;
import cn.galvizo.pf.R;

@UB(alise = "FragDiagnoseWeb")
@RouterMap("emstockl2://diagnose/detail/detail")
public class DiagnoseWebActivity extends BaseActivity {
    private DiagnoseWebBinding binding;
    private DiagnoseWebViewModel viewModel;

    /**
     * Filled by readIntentExtras and read back by the script bridge. Each field stays null when
     * its extra is absent.
     */
    private String code;
    private String type;
    private String rating;
    private String title;

    Object jsBridge = new Object() {
        @JavascriptInterface
        public String getf() {
            return type;
        }

        @JavascriptInterface
        public String getr() {
            return rating;
        }

        @JavascriptInterface
        public String getsc() {
            return code;
        }
    };

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) item -> onTitleBarClick(item));
    }

    private void registerJsBridge() {
        binding.webView.addJavascriptInterface(jsBridge, "param");
    }


    private void onTitleBarClick(int item) {
        if (item == 0) {
            finish();
        }
    }

    /**
     * The keys match the ones DiagnoseDetailViewModel sends when a row is tapped. With no bundle,
     * all four fields stay null and setTitle is skipped, so the title keeps its initial value.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("key_code")) {
            code = bundle.getString("key_code");
        }

        if (bundle.containsKey("key_type")) {
            type = bundle.getString("key_type");
        }

        if (bundle.containsKey("key_rating")) {
            rating = bundle.getString("key_rating");
        }

        if (bundle.containsKey("key_title")) {
            this.title = bundle.getString("key_title");
        }

        viewModel.setTitle(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_diagnoseweb);
        viewModel = ViewModelProviders.of(this).get(DiagnoseWebViewModel.class);
        binding.setVariable(52, viewModel);
        initTitleBar();
        readIntentExtras();
        // The bridge is added before loadUrl so that it is visible to the page from its first
        // script.
        registerJsBridge();

        // Each missing step in the config chain ends onCreate early, leaving the web view blank.
        if (ConfigLoader.configs == null) {
            return;
        }
        if (ConfigLoader.configs.systemConfig == null) {
            return;
        }
        if (TextUtils.isEmpty(ConfigLoader.configs.systemConfig.diagnoseUrl)) {
            return;
        }
        WebUrlBuilder urlBuilder = new WebUrlBuilder();
        String url = urlBuilder.addCommonParams(ConfigLoader.configs.systemConfig.diagnoseUrl);
        binding.webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.webView.release();
    }
}
