/*
 * Row entity for the multi-type, expandable list adapter. itemType picks the row layout registered
 * in HgtFundListAdapter, while the title and the two Goods references hold the row's payload.
 */
package cn.galvizo.level2.north_south_fund;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import data.Goods;

public class HgtFundBaseItem extends AbstractExpandableItem<HgtFundBaseItem> implements MultiItemEntity {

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

    /**
     * Every item reports level 0, so all rows sit at the top level of any expansion.
     */
    @Override
    public int getLevel() {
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

    /**
     * The value needs to be one of the type codes registered with addItemType in
     * HgtFundListAdapter for the row to get that layout.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
