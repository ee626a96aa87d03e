/*
 * Shows the "agreement not checked" tip as a short custom toast. It inflates okl_pop_tip through
 * data binding and anchors the toast at the bottom-left, offset 10dp from the left edge and 62dp
 * up from the bottom.
 */
package cn.galvizo.level2.user.oneklogin;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.databinding.OklPopTipBinding;
import cn.galvizo.pf.R;

/**
 * 授权提示信息
 */
public class OneKeyTipToast {

	public static void showTip(Context context) {
		// The layout is inflated with no parent because the toast takes ownership of the view.
		OklPopTipBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.okl_pop_tip, null, false);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, DrawUtils.dpToPx(context, 10.0F), DrawUtils.dpToPx(context, 62.0F));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(binding.getRoot());
		toast.show();
	}

}
