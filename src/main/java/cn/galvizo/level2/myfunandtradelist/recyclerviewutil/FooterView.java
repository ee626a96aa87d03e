/*
 * Builds a centered horizontal loading row of a progress indicator and status text. setLoadView
 * chooses the progress view and a state, refreshView rebuilds the children for that state, and
 * onLoadFinished is then called as a hook.
 */
package cn.galvizo.level2.myfunandtradelist.recyclerviewutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FooterView extends LinearLayout {

    private TextView textView;
    private View progressView;
    private int loadingPadding;
    private Context context;
    private LinearLayout.LayoutParams textParams;

    /**
     * Selects the layout in refreshView: 5 shows text only, 4 a full-width 48 dp bar, 3 a 100 dp
     * bar, 2 a 48 dp bar with text, and any other value a 36 dp bar with text.
     */
    private int loadState = -1;

    /**
     * removeAllViews also detaches the reused progressView; adding it while it still had a parent
     * would throw IllegalStateException.
     */
    public void refreshView() {
        removeAllViews();
        textView = new TextView(context);
        textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dpToPx(8);
        textView.setLayoutParams(textParams);
        textView.setText("正在加载中...");
        switch (loadState) {
            // Only this branch sets padding; the other states keep whatever padding was last set.
            default:

                setPadding(0, loadingPadding, 0, loadingPadding);
                LayoutParams progressParams = new LayoutParams(dpToPx(36), dpToPx(36));
                progressView.setLayoutParams(progressParams);
                addView(progressView);
                addView(textView);
                break;

            case 5:
                textView.setText("--没有更多数据--");
                addView(textView);
                break;
            case 4:
                progressParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(48));
                progressView.setLayoutParams(progressParams);
                addView(progressView);
                break;
            case 3:
                progressParams = new LayoutParams(dpToPx(100), dpToPx(100));
                progressView.setLayoutParams(progressParams);
                addView(progressView);
                break;
            case 2:
                progressParams = new LayoutParams(dpToPx(48), dpToPx(48));
                progressView.setLayoutParams(progressParams);
                addView(progressView);
                addView(textView);
                break;
        }
    }

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * context must be stored before dpToPx, which reads the field.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.context = context;
        loadingPadding = dpToPx(8);
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 8 dp at density 2.0 gives 16.5, truncated to 16; 36
     * dp at 1.5 gives 54.5, which becomes 54.
     */
    public int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLoadView(LoadType loadType){
        // every load type currently shows a plain ProgressBar
        switch (loadType){
            case CUSTOM:
            default:
                // State 1 has no case in refreshView, so the default branch draws a 36 dp bar
                // beside the loading text with 8 dp vertical padding.
                loadState = 1;
                progressView = new ProgressBar(context);
                break;
        }
        refreshView();
        onLoadFinished();
    }

    public void onLoadFinished(){}

}
