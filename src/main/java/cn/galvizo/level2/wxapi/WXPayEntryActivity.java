/*
 * Receives WeChat payment results. It shows the pay_result layout, passes the launching and any
 * new intent to the SDK, and ignores incoming requests. onResp reports SUCCESS when errCode is 0
 * and FAIL otherwise, then finishes.
 */
package cn.galvizo.level2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.galvizo.open.R;
import cn.galvizo.pay.YMPayFactory;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, WxAppConfig.PAY_APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp != null) {
			// The status is sent with the fixed first argument 6; a null response skips reporting
			// but still finishes.
			YMPayFactory.dispatchStatus(6, resp.errCode == 0 ? YMPayFactory.PAY_STATUS.SUCCESS : YMPayFactory.PAY_STATUS.FAIL);
		}
		finish();
	}
}
