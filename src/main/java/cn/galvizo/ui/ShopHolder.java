package cn.galvizo.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 金币商城列表各行的 ViewHolder 基类：bind 绑定该行的数据项，recycle 在行被回收时释放资源。
 */
public abstract class ShopHolder extends RecyclerView.ViewHolder {

    public ShopHolder(View itemView) {
        super(itemView);
        // a row inflated without its list (ShoppingAty) takes the list's width
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public abstract void bind(Object item);

    public void recycle() {
    }
}
