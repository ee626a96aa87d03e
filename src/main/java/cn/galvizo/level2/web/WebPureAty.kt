/*
 * Shows one web page in a WebView under a title bar. onCreate binds the layout and view model,
 * sets up the title bar, reads the "url" extra, configures the WebView in init and only then loads
 * the URL with common parameters added. Page titles replace the default title as they arrive, and
 * title bar item 0 closes the activity.
 */
package cn.galvizo.level2.web

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.databinding.WebpureAtyBinding
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.web.vm.WebPureVm
import cn.galvizo.level2.web.JsBridge as GoodsJsBridge
import cn.galvizo.level2.web.WebUrlBuilder as UrlFormatter
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.pf.R

class WebPureAty : BaseActivity() {
    val viewModel: WebPureVm by lazy { ViewModelProviders.of(this).get(WebPureVm::class.java) }
    /**
     * The first access inflates the layout and makes it the content view, so onCreate touches it
     * before any view is used.
     */
    val binding: WebpureAtyBinding by lazy {
        DataBindingUtil.setContentView<WebpureAtyBinding>(this, R.layout.webpure_aty)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(viewModel)
        initTitleBar()
        // Throws if the activity was started without extras; a missing "url" key gives null.
        val url = intent.extras!!.getString("url")
        // Runs before loadUrl so the bridges, clients and settings already apply to the first
        // page.
        init()
        binding.webView.loadUrl(UrlFormatter().addCommonParams(url))
        binding.root.setBackgroundColor(Theme.B2)
    }

    private fun init() {
        val mWebView = binding.webView
        // A color of 0 is fully transparent, letting the root background set in onCreate show
        // through.
        mWebView.setBackgroundColor(0)
        mWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        mWebView.isVerticalScrollBarEnabled = false
        mWebView.isHorizontalScrollBarEnabled = false

        mWebView.addJavascriptInterface(AndroidJsBridge(), "android")
        mWebView.addJavascriptInterface(GoodsJsBridge(binding.webView).apply { setHeightChangeEnabled(true) }, "goods")
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.builtInZoomControls = false
        mWebView.settings.useWideViewPort = true

        mWebView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        mWebView.settings.setSupportMultipleWindows(true)

        mWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        mWebView.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView?, s: String?) {
                // Null or empty titles are skipped, so the default title from initTitleBar stays.
                if (!TextUtils.isEmpty(s)) {
                    binding.titleBar.setTitle(s)
                }
                super.onReceivedTitle(view, s)
            }
        }

        mWebView.settings.domStorageEnabled = true
        mWebView.settings.databaseEnabled = true

        mWebView.settings.allowFileAccess = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebView.settings.safeBrowsingEnabled = false
        }

        mWebView.webViewClient = DefaultWebViewClient()

        mWebView.requestFocus()

        //开发者模式
        if (YMWebView.debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only reached when the debug flag is on and the device is KitKat or newer, where this
            // call exists.
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    private fun initTitleBar() {
        binding.titleBar.setTitle("示例加强版")
        binding.titleBar.setIcon(0, R.mipmap.ic_back)

        binding.titleBar.setOnClickListener(TitleBar.OnTitleClickListener { i -> onTitleBarClick(this, i) })
    }


    /**
     * Only index 0, the back icon set in initTitleBar, is handled; other indices do nothing.
     */
    private fun onTitleBarClick(aty: WebPureAty, i: Int) {
        when (i) {
            0 -> {
                aty.finish()
            }
        }
    }

}
