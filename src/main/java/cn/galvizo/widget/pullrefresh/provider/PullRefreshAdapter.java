package cn.galvizo.widget.pullrefresh.provider;

import app.binding.DataProvider;
import cn.galvizo.pf.R;

/**
 * DataProvider of a pull-to-refresh list. stat (also named loadState, status, state, progress) carries the code handed to
 * PullRefreshConstraintLayout.setStat: the high nibble the header state (0x40 finished), the low
 * nibble the load state (64 finished, 65 all loaded, 66 more to load). A FooterItem at the end of
 * datas shows the load-more row while more pages can be loaded.
 */
public class PullRefreshAdapter extends DataProvider {

    public static final int STATE_FINISH = 64;
    public static final int STATE_NO_MORE = 65;
    public static final int STATE_HAS_MORE = 66;

    public ObservableIntX stat = new ObservableIntX();
    /** The same observable under the names the layouts bind. */
    public ObservableIntX loadState = stat;
    public ObservableIntX status = stat;
    public ObservableIntX state = stat;
    public ObservableIntX progress = stat;

    protected FooterItem footerItem = new FooterItem();

    /**
     * Row shown at the end of the list while more pages can be loaded.
     */
    public static class FooterItem {
        public int state;
    }

    @Override
    public int getLayout(int position, Object item) {
        if (item instanceof FooterItem) {
            return R.layout.gzqhfootview;
        }
        return 0;
    }

    public void setLoadState(int state) {
        stat.set(state);
        updateState(state);
    }

    public void setStatus(int state) {
        setLoadState(state);
    }

    /**
     * Called after each setLoadState with the new code.
     */
    public void updateState(int state) {
    }

    /**
     * 66: 还有更多 (the footer row is kept at the end), 65: 已全部加载 (the footer row is removed).
     */
    public void setLoadMoreState(int code) {
        footerItem.state = code;
        if (!datas.isEmpty() && datas.get(datas.size() - 1) instanceof FooterItem) {
            datas.remove(datas.size() - 1);
        }
        if (code == STATE_HAS_MORE && !datas.isEmpty()) {
            datas.add(footerItem);
        }
        stat.set(code);
    }
}
