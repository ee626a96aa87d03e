/*
 * Section title row that binds a TitleItemData. It shows either the left icon or divider2, the
 * title text, and a right icon only when a link is present.
 */
package cn.galvizo.video.items;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.databinding.FxItemTitleBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.analytics.UBLogger;

/**
 * 每个分区的标题栏
 *
 */
public class TitleItem extends RecyclerItemHolder {
    private FxItemTitleBinding bind;

    public TitleItem(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);
    }

    @Override
    public void bindData(Object mValue, int position) {
        if (mValue == null) {
            return;
        }
        final TitleItemData data = (TitleItemData) mValue;
        // A resource id of 0 means no icon; the left icon and divider2 are always set to opposite
        // visibilities.
        if (data.iconRes == 0) {
            bind.leftIcon.setVisibility(View.GONE);
            bind.divider2.setVisibility(View.VISIBLE);
        } else {
            bind.leftIcon.setImageResource(data.iconRes);
            bind.leftIcon.setVisibility(View.VISIBLE);
            bind.divider2.setVisibility(View.GONE);
        }
        bind.titleText.setText(data.title);
        bind.rightIcon.setVisibility(TextUtils.isEmpty(data.link) ? View.GONE : View.VISIBLE);


        // The click listener is attached whether or not a link exists, so tapping divider1 logs an
        // event with the title and passes data.link, even an empty one, to the router.
        bind.divider1.setOnClickListener(v -> {
            UBLogger.logEvent("TitleItem-iv_more-"+data.title);
            AppRouter.waitForRoute(data.link).open();
        });
    }

    @Override
    public void initView() {
        bind = (FxItemTitleBinding) getBinding();
    }

    /**
     * Plain holder for one title row: an icon resource id, where 0 means none, the title text, and
     * the link.
     */
    public static class TitleItemData {
        public int iconRes;
        public String title;
        public String link;

        public TitleItemData(int iconRes, String title,String link) {
            this.iconRes = iconRes;
            this.title = title;
            this.link = link;
        }
    }
}
