/*
 * Handles title-bar clicks for FindPwdByAnswerAty. Index 0, which initBlock sets up with the back
 * icon, closes the activity, and every other index is ignored.
 */
package cn.galvizo.aty.syst;

import cn.galvizo.widget.CTitleBar;

final class TitleButtonListener
        implements CTitleBar.OnTitleButtonClickListener {
    private final FindPwdByAnswerAty aty;

    TitleButtonListener(FindPwdByAnswerAty aty) {
        this.aty = aty;
    }


    @Override
    public final void onTitleButtonClicked(int index) {
        switch (index) {
            case 0:
                this.aty.finish();
                break;
            default:// do nothing
        }
    }
}
