/*
 * Row holder that does no setup and binds nothing, so its row shows the inflated layout unchanged
 * whatever the data.
 */
package cn.galvizo.level2.patterneredgedtool.itemview;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

public class PatternerLeaguernull extends RecyclerItemHolder {
    public PatternerLeaguernull(View root, LayoutInflater inflater, Object... objects) {
        super(root, inflater, objects);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindData(Object data, int pos) {

    }
}
