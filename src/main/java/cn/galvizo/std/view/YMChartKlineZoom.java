/*
 * Builds an end-aligned horizontal row of four text buttons. Each button's click maps its index to
 * one method of the listener set by `setOnEventListener`; clicks before a listener is set are
 * ignored.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The button row laid over the K-line chart: move left, move right, zoom out and zoom in, each
 * reported to the OnZoomListener.
 */
public class YMChartKlineZoom extends LinearLayout {

    public interface OnZoomListener {
        void zoomOut();

        void zoomIn();

        void moveRight();

        void moveLeft();
    }

    private OnZoomListener listener;

    public YMChartKlineZoom(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END);
        // Label order fixes each button's index, which the switch below depends on: 0 move left, 1
        // move right, 2 zoom out, 3 zoom in.
        String[] labels = {"←", "→", "－", "＋"};
        for (int i = 0; i < labels.length; i++) {
            // A final copy of `i` so each click handler keeps its own index.
            final int index = i;
            TextView button = new TextView(context);
            button.setText(labels[i]);
            button.setGravity(Gravity.CENTER);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad / 2, pad, pad / 2);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    switch (index) {
                        case 0:
                            listener.moveLeft();
                            break;
                        case 1:
                            listener.moveRight();
                            break;
                        case 2:
                            listener.zoomOut();
                            break;
                        // Index 3, the last label, zooms in.
                        default:
                            listener.zoomIn();
                            break;
                    }
                }
            });
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnEventListener(OnZoomListener listener) {
        this.listener = listener;
    }
}
