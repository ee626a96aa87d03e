/*
 * Row holder that shows a Group's column name, description and icon, and opens the group's link
 * when its container is tapped.
 */
package cn.galvizo.video.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.video.pojo.Group;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;

public class SingleItem extends RecyclerItemHolder {

    private View llZbyg;
    private TextView tvTitle;
    private TextView tvDesc;
    private ImageView ivIcon;

    public SingleItem(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);
    }

    @Override
    public void bindData(Object mValue, int position) {
        // A null value returns early, leaving whatever a previous bind put in the views.
        if (mValue == null) {
            return;
        }

        final Group data = (Group) mValue;

        tvTitle.setText(data.columnName);
        tvDesc.setText(data.columnDesc);
        Glide.with(getContext())
                .load(data.iconUrl)
                .into(ivIcon);


        // Each bind replaces the listener, so a tap logs an event named after the current column
        // and opens its linkUrl through the router.
        llZbyg.setOnClickListener((view) -> {
            UBLogger.logEvent("SZPXAty-Single-" + data.columnName);
            AppRouter.waitForRoute(data.linkUrl).open();
        });
    }

    @Override
    public void initView() {
        llZbyg = findViewById(R.id.ll_szpx_zbyg);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        // The trailing arrow image is set once here, not per bind, since every row uses the same
        // resource.
        ImageView moreButton = (ImageView) findViewById(R.id.iv_more);
        moreButton.setImageResource(R.mipmap.jiantou_black);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);
    }

    private SimpleDateFormat sdfhhmm = new SimpleDateFormat("HH:mm");
}
