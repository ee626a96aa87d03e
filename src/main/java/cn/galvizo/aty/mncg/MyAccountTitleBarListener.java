/*
 * Title-bar handler for the account fragment. Button 0 goes back, button 2 shares a screen
 * capture, button 3 opens the guide web page in the host activity, and any other id is ignored.
 * Buttons 2 and 3 each log a tracking event first.
 */
package cn.galvizo.aty.mncg;

import android.os.Bundle;

import cn.galvizo.EventTracker;
import cn.galvizo.ScreenCapture;
import cn.galvizo.ShareConfig;
import cn.galvizo.ShareInfo;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.std.view.ShareDialog;
import cn.galvizo.widget.CTitleBar;

final class MyAccountTitleBarListener implements CTitleBar.OnTitleButtonClickListener {
    final MncgMyAccountFrag frag;

    MyAccountTitleBarListener(MncgMyAccountFrag mncgMyAccountFrag) {
        this.frag = mncgMyAccountFrag;
    }

    public final void onTitleButtonClicked(int id) {
        switch (id) {
            case 0:
                this.frag.getActivity().onBackPressed();
                return;
            case 2:
                EventTracker.onEvent("my_account_share");
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setTitle(ShareConfig.title);
                shareInfo.setContent(ShareConfig.content);
                // The share target is captured before getCapture is read for the share image, and
                // the same view then anchors the dialog.
                ScreenCapture.capture(this.frag.shareTarget);
                shareInfo.setImage(ScreenCapture.getCapture());
                shareInfo.setType(0);
                ShareDialog shareDialog = new ShareDialog((BaseAty) this.frag.getActivity(), shareInfo);
                shareDialog.show(this.frag.shareTarget);
                return;
            case 3:
                EventTracker.onEvent("my_account_cgjq");
                Bundle arguments = new Bundle();
                // An empty title is passed along with the guide URL; the host activity must be a
                // MncgMyDetailAty or the cast fails.
                arguments.putString("key_title","");
                arguments.putString("key_url",HomeAty.guideUrl);
                ((MncgMyDetailAty) this.frag.getActivity()).openWebPage(arguments);
                return;
            default:
        }

    }
}
