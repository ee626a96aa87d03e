/*
 * Handles the at-me screen's title bar: index 0 closes the activity and every other index is
 * ignored.
 */
package cn.galvizo.community.aty;

import cn.galvizo.widget.CTitleBar;

final class AtMeTitleClickListener implements CTitleBar.OnTitleButtonClickListener
{

    AtMeTitleClickListener(SQAtMeListAty sqatmelistaty)
    {
        aty = sqatmelistaty;
    }

    public final void onTitleButtonClicked(int index)
    {
        switch (index)
        {
        default:
            return;

        case 0:
            aty.finish();
            break;
        }
    }

    final SQAtMeListAty aty;
}
