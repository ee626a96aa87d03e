/*
 * Package callback that shows the fragment's title-bar progress indicator while a quote package
 * request runs. On receipt, after the base handling, it copies each returned goods' change text
 * and percentage into the matching holdings rows, then redraws the holdings list.
 */
package cn.galvizo.aty.mncg;

import android.os.Bundle;

import cn.galvizo.PackageCallback;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;

final class GoodsPackageCallback extends cn.galvizo.PackageCallback {
    final MncgMyAccountFrag frag;

    GoodsPackageCallback(MncgMyAccountFrag fragment, YMPackage pkg) {
        super(pkg);
        this.frag = fragment;
    }

    public final void onStart(Bundle args) {
        super.onStart(args);
        this.frag.titleBar.getProgressBar().show();
    }

    public final void onFinish(Bundle args) {
        super.onFinish(args);
        this.frag.titleBar.getProgressBar().hide();
    }

    @Override
    public final void onPackageReceived(YMPackage pkg) {
        super.onPackageReceived(pkg);
        // With no holdings there is nothing to match, so both the loop and the adapter refresh are
        // skipped.
        int length = this.frag.holdings != null ? this.frag.holdings.length : 0;
        if (length != 0) {
            // The package is cast to a grid package, and each id it sent is matched against
            // holdings by goods id, stopping at the first match.
            for (Integer sentGoodsId : ((YMGridPackage) pkg).sendGoods) {
                int goodsId = sentGoodsId;
                for (MncgMyAccountFrag.Holding holding : this.frag.holdings) {
                    if (goodsId == holding.goodsId) {
                        Goods good = YMDataMemory.getInstance().getGoods(goodsId);
                        String zdf = GoodsUtils.getStr(good, Goods.ID.ZDF);
                        float fZdf = 0.0f;
                        try {
                            // Only text ending in % is parsed, e.g. "2.35%" gives 2.35f. Any other
                            // text, or a parse failure, leaves 0.0f, while the raw text is still
                            // stored for display.
                            if (zdf.endsWith("%")) {
                                fZdf = Float.valueOf(zdf.substring(0, zdf.length() - 1)).floatValue();
                            }
                        } catch (Exception ex) {
                        }
                        holding.changePercent = fZdf;
                        holding.changeText = zdf;
                        break;
                    }
                }
            }
            this.frag.holdingsAdapter.refresh();
        }
    }
}
