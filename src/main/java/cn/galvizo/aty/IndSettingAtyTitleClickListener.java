/*
 * Title-bar handler for IndSettingAty: button 0 calls the activity's onBackPressed, so it acts
 * like the system back key, and any other button id does nothing.
 */
package cn.galvizo.aty;

import cn.galvizo.widget.CTitleBar;

final class IndSettingAtyTitleClickListener implements CTitleBar.OnTitleButtonClickListener {
    final IndSettingAty aty;

    IndSettingAtyTitleClickListener(IndSettingAty aty) {
        super();
        this.aty = aty;
    }

    @Override
    public final void onTitleButtonClicked(int whichButton) {
        switch (whichButton) {
            case 0:
                this.aty.onBackPressed();
                break;
            default:
                break;
        }
    }
}
