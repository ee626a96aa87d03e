package cn.galvizo.level2.generated.callback;

import android.view.View;

/**
 * Click listener the data-binding compiler generates for a layout's onClick expression: it hands
 * the click to the binding together with the id of the expression.
 */
public final class OnClickListener implements View.OnClickListener {

    final ItemClickCallback mListener;

    final int mSourceId;

    public OnClickListener(ItemClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg) {
        mListener.onItemClick(mSourceId, callbackArg);
    }

    public interface ItemClickCallback {
        void onItemClick(int sourceId, View callbackArg);
    }
}
