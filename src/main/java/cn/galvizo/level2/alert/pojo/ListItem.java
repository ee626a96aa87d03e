/*
 * Turns one alarm entry from the get-alarm response into a list row, holding a Goods built from
 * its fields beside the raw entry.
 */
package cn.galvizo.level2.alert.pojo;

import data.Goods;

import nano.GetAlarmResponse;

public class ListItem {

    public Goods goods;
    public GetAlarmResponse.GetAlarm_Response.Goods_Condition data;
    /**
     * Row selection flag; starts false and is set by the list view model.
     */
    public boolean isChecked;

    public ListItem(GetAlarmResponse.GetAlarm_Response.Goods_Condition data) {
        goods = new Goods(data.getId(),
                data.getName(),
                data.getCode(),
                data.getExchange(),
                data.getCategory());
        this.data = data;
    }
}
