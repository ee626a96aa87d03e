/*
 * Abstract RecyclerItemAdapter base holding the ScrollInfos that HScrollRecyclerView or
 * TableRecyclerView sets before attaching it; GoodRecyclerAdapter passes it to its holders.
 */
package cn.galvizo.hvscroll.recyclerview;

import android.content.Context;

import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.hvscroll.ScrollInfos;

public abstract class HScrollRecyclerAdapter extends RecyclerItemAdapter {

    ScrollInfos scrollInfos;

    public HScrollRecyclerAdapter(Context context) {
        super(context);
    }

    public ScrollInfos getScrollInfos() {
        return scrollInfos;
    }

    public void setScrollInfos(ScrollInfos scrollInfos) {
        this.scrollInfos = scrollInfos;
    }
}
