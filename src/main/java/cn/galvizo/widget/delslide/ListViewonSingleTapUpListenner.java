/*
 * Callback interface with one no-argument method for a tap event.
 */
package cn.galvizo.widget.delslide;

public interface ListViewonSingleTapUpListenner {
    // 点击事件的回调
    void onSingleTapUp();
}
