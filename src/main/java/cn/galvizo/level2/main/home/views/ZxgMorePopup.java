/*
 * Small menu popup with three actions on the watchlist: news, edit and share. The constructor
 * builds the whole popup: its scaled width, background, binding to ZxgMorePopViewModel, and
 * divider. Row clicks return through itemClickListener and are handled by position. showAtAnchor
 * only positions the popup, to the left of and below the anchor.
 */
package cn.galvizo.level2.main.home.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.binding.OnItemEventListener;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.databinding.HomeListBinding;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.home.vm.ZxgMorePopViewModel;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class ZxgMorePopup extends PopupWindow {
	private Context context;
	private int popupWidth;
	/**
	 * Passed as zxgOrHolderEdit when the edit row is chosen.
	 */
	private int editMode = 0;

	public ZxgMorePopup(Context context,int mode) {
		this.editMode = mode;
		setupPopup(context);
	}

	private void setupPopup(Context context) {
		this.context = context;
		setOutsideTouchable(true);

		// The width is fixed at construction as 120 dp times the UI scale, and showAtAnchor relies
		// on it to place the popup.
		popupWidth = (int) (DrawUtils.dpToPx(context,120) * Theme.UI_SCALE.getValue());
		setWidth(popupWidth);
		setFocusable(true);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop_left));

		HomeListBinding v = DataBindingUtil.inflate(LayoutInflater.from(context),
				R.layout.zxmorepopwin, null,
				false);

		ZxgMorePopViewModel viewModel = new ZxgMorePopViewModel(context);
		// The listener is registered after the field initializer has run, so it is not null here.
		viewModel.itemAdapter.registerEventListener(itemClickListener);
		v.setVariable(52, viewModel);
		v.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1)
				.setDivider(new ColorDrawable(Theme.getColor(R.color.L2)))
		);

		setContentView(v.getRoot());

	}

	public OnItemEventListener itemClickListener = (view, item, position) -> onItemClick(view, item, position);

	private void onItemClick(View view, Object item, int position) {

		// Actions depend only on position: 0 opens news, 1 opens the editor with editMode, and 2
		// opens sharing; any other position only dismisses.
		if (position == 0) {
			UBLogger.logEvent("home_zxg_news");
			AppRouter.buildRoute("optionalNews").open();
		} else if (position == 1){
			UBLogger.logEvent("home_zxg_edit");
			AppRouter.buildRoute("watchlist/edit")
					.withParams("zxgOrHolderEdit", editMode)
					.open();
		} else if (position == 2) {
			UBLogger.logEvent("HomeMore_Share");
			// The share dialog needs a MainActivity, so this popup must be built with one as its
			// context.
			new ShareMenuDialog((MainActivity) context).show(true);
		}
		// The popup closes after every click, even when the position matches no action.
		dismiss();
	}

	public void showAtAnchor(View view) {

		int[] location = new int[2];
		// view must not be null, since nothing here checks for it.
		view.getLocationOnScreen(location);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop_left));
		// The x offset puts the popup's right edge 27 dp to the right of the anchor's left edge,
		// and the popup's top lines up with the anchor's bottom.
		showAtLocation(view, Gravity.NO_GRAVITY,
				location[0] - popupWidth + DrawUtils.dpToPx(context,27),
				location[1] + view.getHeight()
		);
	}
}
