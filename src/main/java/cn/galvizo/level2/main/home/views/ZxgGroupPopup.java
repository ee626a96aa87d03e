/*
 * Popup grid of watchlist groups used to switch the selected group. setupPopup fills
 * GroupAddViewModel's adapter from ZxgGroupStore.groups, can insert two blank Group entries, and
 * always ends with a GroupAdd entry. Clicks come back through itemClickListener: the GroupAdd
 * entry opens the watchlist editor, and a named group becomes the selected group in
 * ZxgGroupManager. Showing the popup dims the host activity to 0.5 alpha, and the dismiss listener
 * sets it back to 1.
 */
package cn.galvizo.level2.main.home.views;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.binding.OnItemEventListener;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.databinding.ZxgGroupPopBinding;
import cn.galvizo.level2.main.home.vm.GroupAddViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ListUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.level2.zxg.pojo.GroupAdd;
import cn.galvizo.pf.R;

import java.util.List;

public class ZxgGroupPopup extends PopupWindow {

	private final Context context;
	private int popupWidth;
	private GroupAddViewModel viewModel;
	private ZxgGroupPopBinding binding;


	public ZxgGroupPopup(Context context) {
		super(context);
		this.context = context;
		setupPopup();
	}

	private void setupPopup() {
		setOutsideTouchable(true);
		// Scaled width of the px640 dimension; min caps the scale at 1, so the popup never grows
		// larger than that dimension.
		popupWidth = (int) (Theme.getDimm(R.dimen.px640) * Math.min(Theme.UI_SCALE.getValue(), 1));
		setFocusable(true);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context),
				R.layout.zxg_group_pop, null,
				false	);

		// The groups are laid out three to a row.
		binding.recycler.setLayoutManager(new GridLayoutManager(context, 3));
		viewModel = new GroupAddViewModel();

		// The group list is copied once when the popup is built, so groups changed afterwards
		// appear only in a new popup.
		viewModel.groupAddAdapter.datas.addAll(ZxgGroupStore.groups);
		// The two blank groups go in at index 1, after the first group, which needs the list to
		// hold at least one entry when isShortList is true.
		if (ListUtil.isShortList(ZxgGroupStore.groups)){
			// 添加空列表项
			viewModel.groupAddAdapter.datas.add(1,new Group());
			viewModel.groupAddAdapter.datas.add(1,new Group());
		}
		// 添加或编辑自选分组入口
		List<Object> traitDatas = viewModel.groupAddAdapter.datas;
		// 10 * 2 + 7 is 27: with 27 or more entries, counting any blank ones, the last entry reads
		// "编辑分组", and otherwise "添加分组".
		String str = traitDatas.size() >= 10 * 2 + 7 ? "编辑分组" : "添加分组";

		traitDatas.add(new GroupAdd(str));
		binding.setVariable(52, viewModel);
		viewModel.groupAddAdapter.registerEventListener(itemClickListener);
		// Puts the window alpha back to 1 however the popup is dismissed, undoing the 0.5 set in
		// showAtAnchor.
		setOnDismissListener(() -> restoreWindowAlpha());

	}

	private void restoreWindowAlpha() {
		ListUtil.setWindowAlpha((Activity) context, 1);
	}

	public OnItemEventListener itemClickListener = (view, item, position) -> onItemClick(view, item, position);

	private void onItemClick(View view, Object item, int position) {

		if (item instanceof GroupAdd) {
			AppRouter.buildRoute("watchlist/edit")
					.withParams("zxgOrHolderEdit", 2)
					.open();
			dismiss();
			return;
		}
		// 点击了分组
		Group group = (Group) item;
		// A group with a null or empty name does nothing, and the popup stays open.
		if(TextUtils.isEmpty(group.name))return;

		// The popup is dismissed before the selection changes, and it never calls the dismiss
		// listener itself.
		dismiss();
		ZxgGroupManager.setSelectedGroupId(group.id);
	}


	public void showAtAnchor(View view) {
		// With no entries the popup is not shown at all.
		if (ArrayUtils.isEmptyList(viewModel.groupAddAdapter.datas)) {
			return;
		}
		int[] location = new int[2];
		if(view == null){
			return;
		}
		view.getLocationOnScreen(location);
		setWidth(popupWidth);
		setContentView(binding.getRoot());
		setBackgroundDrawable(Theme.getDrawable(Theme.ic_news_menu_pop));
		// The popup's left edge is 40 dp left of the anchor's left, and its top is 2 dp below the
		// anchor plus its top padding.
		showAtLocation(view, Gravity.TOP | Gravity.LEFT, location[0] - DrawUtils.dpToPx(context,40), location[1] + view.getPaddingTop() + view.getHeight() + DisplayUtil.dpToPx(2));
		// The anchor's context has to be an Activity for this cast; restoreWindowAlpha casts the
		// constructor context instead.
		ListUtil.setWindowAlpha((Activity) view.getContext(), 0.5f);
	}

}
