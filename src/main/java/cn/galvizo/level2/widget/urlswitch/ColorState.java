/*
 * Holds the two observable colors that UrlSwitchDialog assigns to its line options.
 */
package cn.galvizo.level2.widget.urlswitch;

import cn.galvizo.level2.util.ObservableIntX;

public class ColorState {
    public ObservableIntX line1Color = new ObservableIntX();
    public ObservableIntX line2Color = new ObservableIntX();
}
