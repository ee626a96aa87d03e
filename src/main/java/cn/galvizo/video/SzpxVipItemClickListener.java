/*
 * Handles a tap on a purchasable video item through checks in order: anonymous users are sent to
 * the activity started with "162000", users without permission get a short toast, and unbought
 * items open a buy confirmation whose positive button runs SzpxVipBuyConfirmListener. Bought items
 * do nothing.
 */
package cn.galvizo.video;

import android.view.View;
import android.widget.Toast;

import cn.galvizo.pojo.SzpxVipResult;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.yminfo.user.YMUser;

final class SzpxVipItemClickListener implements View.OnClickListener {

	SzpxVipItemClickListener(SzpxVipAty.ItemAdapter adapter, SzpxVipResult.Item item) {
		this.holder = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (YMUser.instance.isLoginByAnonymous())
			holder.this$0.startActivity("162000");
		else if (!holder.this$0.vipInfo.haspermission)
			Toast.makeText(holder.this$0, "等级未到不能兑换", 0).show();
		else if (!item.bought)
		new YMAlertDialog(holder.this$0).setTitleText("温馨提示")
		.setContentString("是否购买视频").addNegativeButton("放弃", null)
		.addPositiveButton("购买", new SzpxVipBuyConfirmListener(this)).show();
	}

	final SzpxVipAty.ItemAdapter holder;
	final SzpxVipResult.Item item;

}
