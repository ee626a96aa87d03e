package cn.galvizo.level2.main.marketnew.callback;

/**
 * Tells whether the Hong Kong panel (loading state) is shown.
 */
public interface PanelListener {
    void setVisible(boolean visible);
}
