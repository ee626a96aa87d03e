/*
 * Hooks that a host screen implements so page scripts can drive its menus, title bar and sharing.
 */
package cn.galvizo.data.user;

import cn.galvizo.data.JavaScriptUsingObj;

/**
 * WEB控制UI的接口
 */

public interface JSCtrlUI {
    void showMenuItems(String items);

    boolean isHasTitle();

    void toggleTitleBar(boolean isOpen);

    void clearHistory();

    void showSharePop(JavaScriptUsingObj.JSCallShare js);
}
