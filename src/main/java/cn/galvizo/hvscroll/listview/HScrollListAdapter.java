/*
 * Abstract InflatedViewAdapter base that keeps the ScrollInfos handed over by HScrollListView, for
 * subclasses to read.
 */
package cn.galvizo.hvscroll.listview;

import app.ui.inflated.InflatedViewAdapter;

import cn.galvizo.hvscroll.ScrollInfos;

public abstract class HScrollListAdapter extends InflatedViewAdapter {
    protected ScrollInfos scrollInfos;

    protected HScrollListAdapter() {
        super(null);
    }

    public void setScrollInfos(ScrollInfos scrollInfos) {
        this.scrollInfos = scrollInfos;
    }

}
