package cn.galvizo.level2.north_south_fund;

import com.chad.library.adapter.base.f.a_2;
import com.chad.library.adapter.base.f.c_2;

import data.Goods;

/**
 * Row model for HgtFundListAdapter. getItemType selects the layout registered there, and itemType
 * defaults to 0 until set.
 */
public class HgtFundBaseItem extends a_2<HgtFundBaseItem> implements c_2 {

    private int padding = 84;
    private int itemType;
    private Goods primaryGoods;
    private String title;
    private Goods secondaryGoods;

    public Goods getPrimaryGoods() {
        return primaryGoods;
    }

    public String getTitle() {
        return title;
    }

    public Goods getSecondaryGoods() {
        return secondaryGoods;
    }

    @Override
    public int getLevel() {
        // Always 0, so every row sits at the same level.
        return 0;
    }

    public void setPrimaryGoods(Goods primaryGoods) {
        this.primaryGoods = primaryGoods;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSecondaryGoods(Goods secondaryGoods) {
        this.secondaryGoods = secondaryGoods;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
