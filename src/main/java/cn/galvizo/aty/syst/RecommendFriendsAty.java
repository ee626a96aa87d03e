/*
 * Shows a recommend-friends page whose share buttons do nothing until a config request supplies
 * the share text and link. initBlock wires the title-bar back button, four share buttons that pass
 * a ShareContent to ShareManager with different channel numbers, and an SMS button, then sends a
 * GET for the recommend config. The request callback shows the title-bar spinner while the request
 * runs. On success it stores the prompt, title, content and user-specific link that the click
 * handlers read; on error they stay null.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.ShareContent;
import cn.galvizo.ShareManager;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CRecommendedFriendsData;
import cn.galvizo.pf.R;
import cn.galvizo.utils.AppHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 推荐好友页面
 */

public class RecommendFriendsAty extends BaseAty {
    CTitleBar titleBar;
    TextView friendsPrompt;

    /**
     * These stay null until onSuccessExt runs. Every click handler returns early while shareLink
     * is null, so taps before the config arrives, or after a failed request, do nothing.
     */
    String shareTitle, shareContent, shareLink;

    @Override
    public void initBlock() {
        mPageID = 160905;
        setContentView(R.layout.cstock_frag_recommended_friends);
        titleBar = (CTitleBar) findViewById(R.id.titlebar);

        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.Common.titleBackIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int type) {
                // Only title button type 0, the back icon set just above, is handled, and it
                // closes the page.
                switch (type) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        friendsPrompt = (TextView) findViewById(R.id.friends_prompt);

        ((TextView) findViewById(R.id.tv_share_sina)).setOnClickListener(new ClickTracker.TrackedClickListener("RecommendFriendsAty-tv_share_sina") {
            public void onClick(View v) {
                super.onClick(v);
                // This channel sends an empty title, unlike the others, plus a bitmap decoded from
                // the app logo resource; 5 is the channel number passed to share.
                if (shareLink == null) return;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_f);
                ShareContent content = ShareManager.getInstance().createContent("", shareContent, shareLink, "", bitmap, "", 1);
                ShareManager.getInstance().share(RecommendFriendsAty.this, 5, content);
                AppHelper.reportClick();
            }
        });
        ((TextView) findViewById(R.id.tv_share_wx)).setOnClickListener(new ClickTracker.TrackedClickListener("RecommendFriendsAty-tv_share_wx") {
            public void onClick(View v) {
                super.onClick(v);
                if (shareLink == null) return;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_f);
                // This builds the same content as the tv_share_pyq handler below; only the number
                // given to share differs (3 here, 4 there).
                ShareContent content = ShareManager.getInstance().createContent(shareTitle, shareContent, shareLink, "", bitmap, "", 1);
                ShareManager.getInstance().share(RecommendFriendsAty.this, 3, content);
                AppHelper.reportClick();
            }
        });
        ((TextView) findViewById(R.id.tv_share_pyq)).setOnClickListener(new ClickTracker.TrackedClickListener("RecommendFriendsAty-tv_share_pyq") {
            public void onClick(View v) {
                super.onClick(v);
                if (shareLink == null) return;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_f);
                ShareContent content = ShareManager.getInstance().createContent(shareTitle, shareContent, shareLink, "", bitmap, "", 1);
                ShareManager.getInstance().share(RecommendFriendsAty.this, 4, content);
                AppHelper.reportClick();
            }
        });
        ((TextView) findViewById(R.id.tv_share_qq)).setOnClickListener(new ClickTracker.TrackedClickListener("RecommendFriendsAty-tv_share_qq") {
            public void onClick(View v) {
                super.onClick(v);
                if (shareLink == null) return;
                // Unlike the other share buttons, this one supplies the logo as an image URL with
                // a null bitmap.
                String imgUrl = "http://mt.stockapp.example/platform/htmls/images/common/app_logo.png";
                ShareContent content = ShareManager.getInstance().createContent(shareTitle, shareContent, shareLink, imgUrl, null, "", 1);
                ShareManager.getInstance().share(RecommendFriendsAty.this, 0, content);
                AppHelper.reportClick();
            }
        });
        ((TextView) findViewById(R.id.tv_recommend)).setOnClickListener(new ClickTracker.TrackedClickListener("RecommendFriendsAty-tv_recommend") {
            public void onClick(View v) {
                super.onClick(v);
                if (shareLink == null) return;
                // The smsto: URI carries no recipient. The body is content and link joined with no
                // separator, e.g. content "Join me " and link "L?userid=7" give "Join me
                // L?userid=7".
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + ""));
                intent.putExtra("sms_body", shareContent + shareLink);
                startActivity(intent);
                AppHelper.reportClick();
            }
        });

        HttpClient2.instance.get("http://mt.stockapp.example/platform/config/GetRecommendConfig?ver=0", new RequestCallback2() {
            @Override
            public void onStart(Bundle extras) {
                super.onStart(extras);
                // onStart and onFinish bracket the request, so the spinner is visible only while
                // it runs.
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle extras) {
                super.onFinish(extras);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onErrorExt(Bundle extras) {

            }

            @Override
            public void onSuccessExt(Bundle extras, String result) {
                CRecommendedFriendsData card = new CRecommendedFriendsData(result);
                String prompt = card.getNote();
                friendsPrompt.setText(prompt);
                shareTitle = card.getShareTitle();
                shareContent = card.getShareContent();
                // The current user id is appended as a query parameter, e.g. link "L" and user 42
                // give "L?userid=42". shareLink is the field every click handler tests before
                // acting.
                shareLink = card.getShareLink() + "?userid=" + YMUser.instance.userId;
            }
        });
    }
}
