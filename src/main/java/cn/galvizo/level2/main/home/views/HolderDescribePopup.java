/*
 * Popup that shows the holdings description layout below an anchor view. The constructor inflates
 * the layout once and binds a new HoldIntro to binding variable 52. Each showAtAnchor call
 * measures the anchor on screen, resizes the popup from that position, and places it just under
 * the anchor.
 */
package cn.galvizo.level2.main.home.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.galvizo.level2.databinding.HomeItemBinding;
import cn.galvizo.level2.main.home.vm.HoldIntro;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * 持仓描述弹窗
 */

public class HolderDescribePopup extends PopupWindow {
	private final Context context;
	private int popupWidth;
	private HomeItemBinding binding;
	private HoldIntro viewModel;

	public HolderDescribePopup(Context context) {
		super(context);
		this.context = context;
		setupPopup();
	}

	private void setupPopup() {
		setOutsideTouchable(true);
		// This scaled 150 dp width is used only until showAtAnchor replaces it.
		popupWidth = (int) (DisplayUtil.dpToPxWith(context,150) * Theme.UI_SCALE.getValue());
		setFocusable(true);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context),
				R.layout.holderdescribe, null,false
				);
		viewModel = new HoldIntro();
		// The variable id 52 must match the layout's data variable, or the view model is not
		// bound.
		binding.setVariable(52,viewModel);
	}

	public void showAtAnchor(View view) {
		int[] location = new int[2];
		if (view == null){
			return;
		}
		view.getLocationOnScreen(location);
		// The width becomes twice the anchor's left x on screen. Example: an anchor at x=300 gives
		// a popup 600 px wide.
		popupWidth = location[0]*2;
		setWidth(popupWidth);
		setContentView(binding.getRoot());

		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop));

		// Because location[0] cancels out, x equals the left padding plus half the anchor's width
		// minus location[0]. Example: anchor at x=300, 100 px wide, padding 0, gives width 600 and
		// x = 300 - 300 + 50 = 50.
		int x = location[0] + view.getPaddingLeft() - popupWidth / 2 + view.getWidth() / 2;

		// Vertically the popup sits 2 dp below the anchor's bottom, with the top padding added.
		showAtLocation(view, Gravity.NO_GRAVITY, x, location[1] + view.getPaddingTop() + view.getHeight() + DisplayUtil.dpToPx(2));

	}


}
