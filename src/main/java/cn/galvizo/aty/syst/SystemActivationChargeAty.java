/*
 * Shows a menu with three entries: experience card, activation code and card password. Each row is
 * themed in initBlock, and its clicks go through a TrackedClickListener and then doEvent, which
 * switches on the row's view id. The experience-card row opens its screen with no login check. The
 * other two rows first require a non-anonymous login and then a phone login. When those checks
 * fail, the user gets a tip or is sent to LoginAty.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

public class SystemActivationChargeAty extends BaseAty {

	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_mc_system_activation_and_charge);
		mPageID = 160500;
		CTitleBar titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
		titleBar.setIcon(0, ThemeUtils.getDrawableRes(ThemeRes.DrawableAttrs.titleBackIcon));
		// Only id 0, the back icon, is handled.
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 0:
					SystemActivationChargeAty.this.finish();
					break;
				}
			}
		});
		
		findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.pageBackground));

		RelativeLayout experienceCard = (RelativeLayout) findViewById(R.id.rel_experience_card);
		experienceCard.setBackgroundResource(ThemeUtils.getDrawableRes(ThemeRes.DrawableAttrs.itemBackground));
		// Each row calls super.onClick for tracking before doEvent, and doEvent tells the rows
		// apart only by view id.
		experienceCard.setOnClickListener(new TrackedClickListener("SystemActivationChargeAty-rel_experience_card") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				doEvent(v);
			}
		});
		
		RelativeLayout activationCard = (RelativeLayout) findViewById(R.id.rel_activation_code);
		activationCard.setBackgroundResource(ThemeUtils.getDrawableRes(ThemeRes.DrawableAttrs.itemBackground));
		activationCard.setOnClickListener(new TrackedClickListener("rel_experience_card-rel_activation_code") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				doEvent(v);
			}
		});
		
		RelativeLayout normal = (RelativeLayout) findViewById(R.id.rel_card_pwd);
		normal.setBackgroundResource(ThemeUtils.getDrawableRes(ThemeRes.DrawableAttrs.itemBackground));
		normal.setOnClickListener(new TrackedClickListener("SystemActivationChargeAty-rel_card_pwd") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				doEvent(v);
			}
		});
		
		((TextView) findViewById(R.id.activation_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
		((TextView) findViewById(R.id.card_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
		// All four divider lines get the same theme colour.
		findViewById(R.id.line_1).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
		findViewById(R.id.line_2).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
		findViewById(R.id.line_3).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
		findViewById(R.id.line_4).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
	}

	public void doEvent(View view) {
		switch (view.getId()) {
		case R.id.rel_experience_card:
			// intent is declared in this case and reused by the later cases, which stays valid
			// because every case assigns it before use.
			Intent intent = new Intent(this, ExperienceCardAty.class);
			startActivity(intent);
			break;
		case R.id.rel_activation_code:
			// The outer check sends anonymous users to login; the inner check sends non-phone
			// logins only a tip, so they stay on this page.
			if(YMUser.instance.isLoginByNoneAnonymous()){
				if(YMUser.instance.loginByPhone()){

					Bundle bundle = new Bundle();
					// The activation screen reads key_value from inside key_bundle and changes its
					// title when the value is 1, so both key names and the value must match that
					// reader.
					bundle.putInt("key_value", 1);
					intent = new Intent(this, SystemActivationCardAty.class);
					intent.putExtra("key_bundle", bundle);
					startActivity(intent);
				}else{
					showTip("为了保障你的安全，请用手机号登录");
				}
			}else{
				// The login screen is started without waiting for a result, so after logging in
				// the user must tap the row again.
				intent = new Intent(this, LoginAty.class);
				startActivity(intent);
			}
			break;
		case R.id.rel_card_pwd:
			// Same login gate as the activation row, but the card-password screen is opened with
			// no extras.
			if(YMUser.instance.isLoginByNoneAnonymous()){
				if(YMUser.instance.loginByPhone()){
					intent = new Intent(this, SystemCardSecretAty.class);
					startActivity(intent);
				}else{
					showTip("为了保障你的安全，请用手机号登录");
				}
			}else{
				intent = new Intent(this, LoginAty.class);
				startActivity(intent);
			}
			
			break;
		}
	}
}
