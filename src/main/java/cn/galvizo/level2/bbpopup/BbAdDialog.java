/*
 * Shows one web page in a full-width dialog with a close button and a loading/error overlay. The
 * constructor builds the dialog, sizes it and wires the web view callback. showUrl then loads the
 * page, shows the overlay and opens the dialog, and release frees the web view once the dialog is
 * done. The overlay stays up until loading stops, comes back with a retry message on an error, and
 * reloads the page when tapped.
 */
package cn.galvizo.level2.bbpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.web.YMWebView;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class BbAdDialog {

    private Dialog dialog;
    private View dialogView;
    private View closeButton;
    private YMRootEmptyView emptyView;
    private YMWebView webView;
    private boolean closed;
    private String url;

    private Context context;

    public BbAdDialog(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        dialog = new Dialog(context, R.style.YMDialogStyle);

        // The height is the screen height minus the status bar, so the dialog covers the area
        // below the status bar. This call needs the Window of the dialog created just above.
        setDialogHeight(DisplayUtil.getInstance().screenHeight() - DisplayUtil.statusBarHeightOf());

        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bb_ad, null);
        dialog.setContentView(dialogView);

        closeButton = dialogView.findViewById(R.id.iv_bb_close);
        closeButton.setOnClickListener(v -> onCloseClick(v));

        emptyView = (YMRootEmptyView) dialogView.findViewById(R.id.loading_page);
        emptyView.setOnEmptyClickListener(v -> onRetryClick(v));

        emptyView.setBackgroundColor(Color.TRANSPARENT);
        emptyView.setEmptyTextColor(Color.parseColor("#8e8e8e"));

        initWebView();
    }

    private void initWebView() {
        webView = (YMWebView) dialogView.findViewById(R.id.wv);
        webView.setCallback(new YMWebView.Callback() {
            @Override
            public void onLoadingChanged(boolean loading) {
                // Only the end of loading matters here; a loading start leaves the overlay as it
                // is.
                if (loading) {
                    return;
                }

                emptyView.hide();
            }

            @Override
            public void onError(int httpCode) {
                emptyView.show();
                emptyView.setEmptyText("未获取到内容\n请点击页面重试");
            }

        });

    }

    private void onCloseClick(View view) {
        // The event carries the URL last passed to showUrl, or null if showUrl was never called.
        UBLogger.logEventWithAttr("web_bb_close", url);
        dialog.dismiss();
    }

    private void onRetryClick(View view) {
        webView.reload();
    }

    public void release() {
        closed = true;
        webView.release();
    }

    public Dialog getDialog() {
        return dialog;
    }


    public void showUrl(String url) {
        closed = false;
        this.url = url;
        // The page is loaded with the common parameters added by WebUrlBuilder, while url keeps
        // the plain value used for the close event.
        webView.loadUrl(new WebUrlBuilder().addCommonParams(url));
        emptyView.show();
        dialog.show();
    }

    public BbAdDialog setDialogHeight(int height) {
        Window window = dialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the content reach both screen edges. The
        // method returns this, so calls can be chained.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        window.setAttributes(lp);
        return this;
    }

    public BbAdDialog setCloseVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

}
