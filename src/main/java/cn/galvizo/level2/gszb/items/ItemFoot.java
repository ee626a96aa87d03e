/*
 * Renders the load-more footer row: it inflates the footer layout and, on each bind, reads a
 * RecommendFragment.LoadMoreMarker to show either a spinner with loading text or, with the spinner
 * gone, an all-loaded message.
 */
package cn.galvizo.level2.gszb.items;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.inflated.InflatedViewHolder;

import cn.galvizo.level2.gszb.live.RecommendFragment;
import cn.galvizo.pf.R;

/**
 * 底部加载更多
 */

public class ItemFoot extends InflatedViewHolder {


    public ItemFoot(Context context, Object[] args) {
        super(context, args);
    }

    @Override
    public void bindData(Object data, int position) {

        RecommendFragment.LoadMoreMarker marker= (RecommendFragment.LoadMoreMarker) data;
        // Views are looked up again on every bind rather than cached in fields, and data must be a
        // LoadMoreMarker or the cast throws.
        ProgressBar mProgressLoaddingImageView = (ProgressBar) findViewById(R.id.footerPbPullRef);
        TextView mLoadDoingTextView = (TextView) findViewById(R.id.footerTxtLoadingPullRef);
        if (marker.hasNextPage) {
            mProgressLoaddingImageView.setVisibility(View.VISIBLE);
            mLoadDoingTextView.setText("正在加载...");
        } else {
            mProgressLoaddingImageView.setVisibility(View.GONE);
            mLoadDoingTextView.setText("已经全部加载完毕");
        }
    }

    @Override
    public void initView() {
        setItemView(R.layout.gzqhfootview);
    }
}
