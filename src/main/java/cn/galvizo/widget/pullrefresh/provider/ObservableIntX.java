package cn.galvizo.widget.pullrefresh.provider;

/**
 * The pull-refresh module's ObservableIntX: the same int that notifies on every set, even an
 * unchanged value, as cn.galvizo.level2.util.ObservableIntX.
 */
public class ObservableIntX extends cn.galvizo.level2.util.ObservableIntX {
    public ObservableIntX() {
        super();
    }

    public ObservableIntX(int value) {
        super(value);
    }
}
