package cn.galvizo.level2.main.marketnew.callback;

import cn.galvizo.level2.main.marketnew.pojo.StickData;

/**
 * Delivers the data of the sticky top bar of the rank list.
 */
public interface StickDataCallback {
    void onStickData(StickData stickData);
}
