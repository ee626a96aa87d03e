/*
 * Receives the price reply for one page of tagcodes posted by YJFrag, copies each code's Goods
 * from YMDataMemory into the fragment's goodsCache, and then redraws the list.
 */
package cn.galvizo.info.frags;

import cn.galvizo.PackageCallback;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMPackage;

import java.util.ArrayList;

final class YJPackageCallback extends PackageCallback{
    final YJFrag frag;
    final ArrayList list;
    YJPackageCallback(final YJFrag frag, YMPackage pkg, final ArrayList list) {
        super(pkg);
        this.frag=frag;
        this.list=list;
    }

    @Override
    public void onPackage(YMPackage pkg) {
        super.onPackage(pkg);
        for (Integer code : (ArrayList<Integer>) list) {
            frag.goodsCache.put(code, YMDataMemory.getInstance().getGoods(code.intValue()));
        }
        // Skipped when the fragment has no activity; the redraw is posted to the UI thread, where
        // adapter changes must happen.
        if(frag.getActivity()!=null)
            frag.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frag.adapter.notifyDataSetChanged();
            }
        });
    }

}
