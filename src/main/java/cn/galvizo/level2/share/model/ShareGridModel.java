/*
 * Supplies the inner share grid: three ShareItems built from parallel icon and title arrays go
 * into a DataProvider that renders each with share_grid_item. Item events registered on that
 * provider are forwarded to the ShareGridPanel.ItemClickListener passed in.
 */
package cn.galvizo.level2.share.model;

import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.share.panel.ShareGridPanel;
import cn.galvizo.pf.R;

public class ShareGridModel {

    /**
     * Icons and titles are parallel arrays read by the same index in populate(), so both must keep
     * at least three entries in matching order.
     */
    private int[] icons = {R.mipmap.wechatfriend, R.mipmap.wechatfriendscycle, R.mipmap.weboshare};
    private String[] titles = {"", "", ""};

    public ShareGridModel(final ShareGridPanel.ItemClickListener listener) {
        this.listener = listener;
        // Field initializers run before this body, so gridAdapter and eventListener already exist
        // when populate() uses them.
        populate();
    }

    public DataProvider gridAdapter = new DataProvider() {

        @Override
        public int getLayout(int position, Object result) {
            return R.layout.share_grid_item;
        }
    };

    private void populate() {
        // The fixed count of 3 sets the grid order; position 0, 1, 2 is what ShareMenuDialog maps
        // to share types.
        for (int i = 0; i < 3; i++) {
            ShareItem item = new ShareItem();
            item.icon = icons[i];
            item.title = titles[i];
            gridAdapter.datas.add(item);
        }
        gridAdapter.registerEventListener(eventListener);
    }

    private ShareGridPanel.ItemClickListener listener;

    public OnItemEventListener eventListener = (view, data, position) -> {
        dispatchClick(view, data, position);
    };

    /**
     * A null listener makes item taps a no-op.
     */
    private void dispatchClick(View v, Object data, int position) {
        if (listener != null)
            listener.onItemClick(v, data, position);
    }
}
