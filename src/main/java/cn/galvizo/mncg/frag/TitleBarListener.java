/*
 * Dispatches title-bar button ids: 0 goes back, 2 shares a snapshot of the fragment's root view, 3
 * opens the trading-skills web page, and any other id does nothing.
 */
package cn.galvizo.mncg.frag;

import android.os.Bundle;

import cn.galvizo.Analytics;
import cn.galvizo.ShareContent;
import cn.galvizo.ShareManager;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.data.JavaScriptUsingObj;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.std.view.SharePopup;
import cn.galvizo.utils.SnapshotUtils;
import cn.galvizo.widget.CTitleBar;

final class TitleBarListener implements CTitleBar.OnTitleButtonClickListener {
    final MncgMyAccountFrag frag;

    TitleBarListener(MncgMyAccountFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onTitleButtonClicked(int btnId) {
        switch (btnId) {
            case 0://返回
                frag.getActivity().onBackPressed();
                break;

            case 2://分享
                Analytics.onEvent("my_account_share", "");
                JavaScriptUsingObj.JSCallShare share = new JavaScriptUsingObj.JSCallShare();
                ShareContent content = new ShareContent();
                content.setTitle(ShareManager.SHARE_TITLE);
                content.setText(ShareManager.SHARE_TEXT);

                // Capturing comes before getCapture so the shared image is taken from the root
                // view as it is now.
                SnapshotUtils.capture(frag.rootView);
                content.setImage(SnapshotUtils.getCapture());
                content.setType(0);
                share.showItem = 15;
                share.obj = content;
                // The share popup is anchored to the same root view that was just captured.
                new SharePopup((BaseAty) frag.getActivity(), share).show(frag.rootView);
                break;

            case 3://模拟炒股技巧
                Analytics.onEvent("my_account_cgjq", "");
                Bundle bundle = new Bundle();
                // The title is left empty and the URL is HomeAty.skillsUrl; the cast requires the
                // host activity to be MncgMyDetailAty, otherwise it throws ClassCastException.
                bundle.putString("key_title", "");
                bundle.putString("key_url", HomeAty.skillsUrl);
                ((MncgMyDetailAty) frag.getActivity()).startWebPage(bundle);
                break;

            default:
                break;
        }
    }

}
