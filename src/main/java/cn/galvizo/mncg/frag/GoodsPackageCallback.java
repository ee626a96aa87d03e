/*
 * Receives quote packages for the fragment's holdings and copies each holding's change text (ZDF)
 * and its numeric value into the matching HoldingItem, then refreshes the holdings adapter. The
 * title-bar spinner is shown on start and hidden on finish.
 */
package cn.galvizo.mncg.frag;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.PackageCallback;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;

final class GoodsPackageCallback extends PackageCallback {
    final MncgMyAccountFrag frag;

    GoodsPackageCallback(MncgMyAccountFrag frag, YMPackage ymps) {
        super(ymps);
        this.frag = frag;
    }

    @Override
    public void onStart(Bundle params) {
        super.onStart(params);
        frag.titleBar.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(Bundle params) {
        super.onFinish(params);
        frag.titleBar.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onDataReceived(YMPackage ymp) {
        super.onDataReceived(ymp);
        // With no holdings there is nothing to match, so the adapter is not refreshed either.
        int len = frag.holdingItems == null ? 0 : frag.holdingItems.length;
        if (len == 0) return;
        YMGridPackage ymgp = (YMGridPackage) ymp;
        for (int gid : ymgp.sendGoods) {
            for (MncgMyAccountFrag.HoldingItem data : frag.holdingItems) {
                if (gid == data.goodsId) {
                    Goods good = YMDataMemory.getInstance().getGoods(gid);
                    String zdf = GoodsUtils.getStr(good, Goods.ID.ZDF);
                    // zdf可能为null，只有zdf以%结尾才解析
                    float zdff = 0;
                    try {
                        if (zdf.endsWith("%")) {
                            zdff = Float.valueOf(zdf.substring(0, zdf.length() - 1));
                        }
                    } catch (Exception e) {

                    }
                    data.zdfValue = zdff;
                    data.zdfText = zdf;
                    // Only the first holding with this id is updated; a duplicate id later in
                    // holdingItems keeps its old values.
                    break;
                }
            }

        }
        frag.holdingsAdapter.refresh();
    }
}
