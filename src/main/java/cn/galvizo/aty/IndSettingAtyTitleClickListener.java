package cn.galvizo.aty;

import cn.galvizo.widget.CTitleBar;

final class IndSettingAtyTitleClickListener implements CTitleBar.OnTitleButtonClickListener {
    final IndSettingAty this$0;

    IndSettingAtyTitleClickListener(IndSettingAty aty) {
        super();
        this.this$0 = aty;
    }

    @Override
    public final void onTitleButtonClicked(int whichButton) {
        switch (whichButton) {
            case 0:
                // Title button 0 goes through onBackPressed, so it takes the same saving path as
                // the system back key.
                this.this$0.onBackPressed();
                break;
            default:
                break;
        }
    }
}
