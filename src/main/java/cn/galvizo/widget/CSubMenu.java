/*
 * A menu variant that also exposes an associated item through getMenuItem.
 */
package cn.galvizo.widget;

public interface CSubMenu extends CMenu {
    public CMenuItem getMenuItem();
}
