package cn.galvizo.level2.intelligentxuangu.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.intelligent.callback.AdBindingListener;

/**
 * The list of the intelligent stock-picking home page: a vertical RecyclerView.
 */
public class RecyclerViewIntelligent extends RecyclerView {
    public RecyclerViewIntelligent(Context context) {
        this(context, null);
    }

    public RecyclerViewIntelligent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewIntelligent(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    private AdBindingListener indicatorsListener;

    /** The listener gets onRefresh whenever a row (the ad row among them) comes back on screen. */
    public void setIntelligentIndicatorsListener(AdBindingListener listener) {
        indicatorsListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (indicatorsListener != null) {
            indicatorsListener.onRefresh();
        }
    }
}
