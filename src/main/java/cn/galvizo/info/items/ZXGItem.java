/*
 * Renders one ZXGNewsData row with a security name, a title and a preformatted date string, and
 * tracks its read state through AppStatus. initView applies the base theme colors once. On every
 * bind, bindData recolors the name and content by read state, fills the text and installs a
 * tracked click. The click marks the news read and asks the ZXBaseFrag from plugins[0] to open the
 * news URL with its title.
 */
package cn.galvizo.info.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.utils.AppStatus;
import cn.galvizo.BaseItem;
import cn.galvizo.ClickTracker;
import cn.galvizo.community.data.ZXGNewsData;
import cn.galvizo.info.frags.ZXBaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class ZXGItem extends BaseItem {


    private View item, divierView;
    private TextView nameTV, contentTV, timeTV;

    private ZXBaseFrag baseFrag;

    public ZXGItem(Context context, Object[] plugins) {
        super(context);
        // The first plugin must be a ZXBaseFrag, or the cast fails.
        baseFrag = (ZXBaseFrag) plugins[0];
    }

    @Override
    public void initView() {
        setItemView(R.layout.zxg_news_item_layout);
        item = findViewById(R.id.zxg_news_item);
        nameTV = (TextView) findViewById(R.id.zxg_news_item_name_tv);
        contentTV = (TextView) findViewById(R.id.zxg_news_item_content_tv);
        timeTV = (TextView) findViewById(R.id.zxg_news_item_time_tv);
        divierView = findViewById(R.id.zxg_news_item_divier_v);

        item.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.zxgItemBackground));
        nameTV.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.zxgItemText));
        contentTV.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.zxgItemText));
        timeTV.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.zxgItemTimeText));
        divierView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.zxgItemDivider));
    }

    @Override
    public void bindData(final Object object, int position) {
        final ZXGNewsData news = (ZXGNewsData) object;
        // Both branches set the colors, so a view bound again for other news never keeps the read
        // color of an earlier one. The key 2 must stay equal to the one passed to markRead below.
        if (AppStatus.getInstance().isRead(2, news.getId())) {
            nameTV.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.zxgItemReadText));
            contentTV.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.zxgItemReadText));
        } else {
            nameTV.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.zxgItemText));
            contentTV.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.zxgItemText));
        }

        nameTV.setText(news.getSecuName());
        contentTV.setText(news.getTitle());
        timeTV.setText(news.getShowDateStr());
        contentView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_" + baseFrag.getModuleName(), news.getId()) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // The item is marked read before the page opens; the read color appears only after
                // the row is bound again.
                AppStatus.getInstance().markRead(2, news.getId());
                baseFrag.openWebPage(news.getUrl(), news.getTitle());
            }
        });
    }
}
