/*
 * Shows the first ad of an AdvResult and opens its link in the in-app web page through
 * ShoppingAty; the Item wrapper only carries the result into bind.
 */
package cn.galvizo.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.pf.R;
import cn.galvizo.pojo.AdvResult;
import cn.galvizo.ui.ShopHolder;
import cn.galvizo.utils.ImageLoader;

/**
 * 商城广告位：显示第一条广告图，点击在内置浏览器打开广告链接。
 */
final class AdHolder extends ShopHolder {

    static final class Item {
        final AdvResult result;

        Item(AdvResult result) {
            this.result = result;
        }
    }

    private final ShoppingAty aty;
    private final ImageView imageView;

    AdHolder(View itemView, ShoppingAty aty) {
        super(itemView);
        this.aty = aty;
        imageView = (ImageView) itemView.findViewById(R.id.iv_shop_ad);
    }

    @Override
    public void bind(Object item) {
        AdvResult result = ((Item) item).result;
        // With no ads the click listener is removed, so a reused view does not open an earlier
        // ad's link.
        if (result == null || result.data == null || result.data.isEmpty()) {
            imageView.setOnClickListener(null);
            return;
        }
        final AdvResult.Data ad = result.data.get(0);
        ImageLoader.display(imageView, ad.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ad without a link does nothing when clicked; its comments text becomes the
                // page title.
                if (!TextUtils.isEmpty(ad.linkurl)) {
                    Bundle b = new Bundle();
                    b.putString("key_title", ad.comments);
                    b.putString("key_url", ad.linkurl);
                    aty.startWebPage(b);
                }
            }
        });
    }
}
