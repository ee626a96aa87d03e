/*
 * Callback interface: a position-based delete hook, a back hook and a per-position check.
 */
package cn.galvizo.widget.delslide;

public interface OnDeleteListioner {
    void onDelete(int postion);     // 删除的回调

    void onBack();

    boolean isCandelete(int postion);
}
