/*
 * Wraps the share grid for data binding: its outer DataProvider holds a single ShareGridModel
 * rendered with share_gridview. The ItemClickListener it receives is passed down to that model,
 * which calls it on item taps.
 */
package cn.galvizo.level2.share.panel;

import android.view.View;

import app.binding.DataProvider;

import cn.galvizo.level2.share.model.ShareGridModel;
import cn.galvizo.pf.R;

public class ShareGridPanel {
    /**
     * Runs from the constructor; grid is a field initializer, so it is already created when the
     * model is added.
     */
    private void setupGrid(ItemClickListener listener) {
        ShareGridModel model = new ShareGridModel(listener);
        grid.datas.add(model);
    }

    public DataProvider grid = new DataProvider() {

        @Override
        public int getLayout(int position, Object result) {
            return R.layout.share_gridview;
        }
    };

    public ShareGridPanel(ItemClickListener listener) {
        setupGrid(listener);
    }

    /**
     * Receives the tapped view, its data item and its position within the three share items.
     */
    public interface ItemClickListener {

        void onItemClick(View v, Object data, int position);
    }
}
