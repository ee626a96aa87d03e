/*
 * Hosts a web view from the diagnose_view layout and sets its height from the number the page
 * reports through the progress callback, treating that number as dp.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.WebViewExt;
import cn.galvizo.yminfo.divice.DeviceUtil;

/*
 *  诊断View
 */

public class DiagnoseView extends LinearLayout {
    private final Context context;
    private WebViewExt webView;

    public DiagnoseView(Context context) {
        this(context, null);
    }

    public DiagnoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.diagnose_view, this);

        // The cast requires the layout's item_diagnose view to be a WebViewExt.
        webView = (WebViewExt) findViewById(R.id.item_diagnose);
        webView.setOnWebCallbackListener(new WebViewExt.WebCallback() {
            @Override
            public void onTitle(String title) {
            }

            @Override
            public void onProgress(WebView view, int progress) {
                // Zero is ignored, so the view keeps its last height; any other value becomes
                // pixels, e.g. 150 on a density-2 screen gives 300 px.
                if (0 != progress) {
                    DeviceUtil.getInstance();
                    final int height = DeviceUtil.dp2px(DiagnoseView.this.context, progress);
                    final ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.height = height;
                    ((BaseAty) DiagnoseView.this.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.setLayoutParams(params);
                        }
                    });
                }
            }
        });
    }

}
