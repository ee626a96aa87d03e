/*
 * Keeps the selected goods and the title for the similar-K screen. loadArguments reads the ids and
 * selected index from a Bundle, sets goodsId and starts loadGoods, which loads the goods through
 * GoodsSearch and adds its name to the title. It then sets similarPermission from Auth whether or
 * not arguments were given.
 */
package cn.galvizo.level2.similark.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.GoodsSearch;

import data.Goods;

public class SimilarKViewModel extends BaseViewModel {
    public ObservableBoolean similarPermission = new ObservableBoolean(false);
    public int goodsId;
    /**
     * Four probability levels from lowest to highest, indexed by quarter in
     * Similar60ViewModel.probabilityText.
     */
    public final static String[] levelLabels = new String[] {
            "很低", "较低", "较高", "很高"
    };
    public int goodsIds[];
    public int selectedIndex;

    public ObservableField<String> titleField = new ObservableField<>();
    public String[] periodLabels = new String[]{
            "30天", "60天", "120天"
    };
    public final String title = "相似K线-";

    public SimilarKViewModel(Application application) {
        super(application);
        init();
    }

    private void init() {
        titleField.set(title);
    }

    /**
     * Does nothing when ids are missing or the index is out of range. With a listener, the goods
     * go to it alone and goodsId and the title stay unchanged; without one, both are updated from
     * the loaded goods.
     */
    public void loadGoods(GoodsReadyListener listener) {
        if (ArrayUtils.isEmptyIntArray(goodsIds)) {
            return;
        }
        if (selectedIndex < 0 || goodsIds.length <= selectedIndex) {
            return;
        }
        GoodsSearch.loadGoods(goodsIds[selectedIndex], new GoodsSearch.GoodsCallback() {
            @Override
            public void onGoods(Goods goods) {
                if (listener != null) {
                    listener.onGoodsReady(goods);
                } else {
                    goodsId = goods.getGoodsId();
                    titleField.set(title + goods.getGoodsName());
                }
            }
        });
    }

    public void loadArguments(Bundle args) {
        if (args != null) {
            GoodsIdUtil.BundleArgs arg = GoodsIdUtil.parseArgs(args);
            goodsIds = arg.goodsIds;
            selectedIndex = arg.selectedIndex;
            // Only a valid index triggers the load; loadGoods repeats the check. The id is known
            // before the load brings the goods (later, from the code table, when not cached).
            if (selectedIndex > -1 &&
                    !ArrayUtils.isEmptyIntArray(goodsIds)
                    && goodsIds.length > selectedIndex) {
                goodsId = goodsIds[selectedIndex];
                loadGoods(null);
            }

        }
        // Checked even when args is null, so the flag always reflects the current permission.
        boolean permission = Auth.checkPermission("xiangsikeixian");
        if (permission) {
            similarPermission.set(true);
        } else {
            similarPermission.set(false);
        }
    }

    public interface GoodsReadyListener {
        void onGoodsReady(Goods goods);
    }

}
