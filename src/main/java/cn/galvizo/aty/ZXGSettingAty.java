/*
 * Manages the user's list of stock ids. The ids come from shared memory data, and each one is
 * shown as a Goods row in a drag-and-drop list. Rows can be reordered by dragging or with a
 * move-to-top icon, ticked for deletion, or used to open an alert settings page. goodsList,
 * adapterData and stockInfo.zxgAry are index-aligned views of the same order, and orderChanged
 * records that this order has not yet been sent. onResume reads the list through SyncManager and
 * rebuilds rows via reloadGoods and setGoodsList; onPause sends a changed order through
 * ZXGRequestManager, and the delete button either edits stockInfo locally or sends an update
 * request and reloads on success.
 */
package cn.galvizo.aty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.alert.aty.AlertSettingAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMReadZXGPackage;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.SyncManager;
import cn.galvizo.utils.SyncManager.SyncCallback;
import cn.galvizo.utils.SyncManager.SyncErrorCallback;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.ZXGRequestManager;
import cn.galvizo.utils.ZXGRequestManager.RequestCallback;
import cn.galvizo.widget.DragdropListView;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ZXGSettingAty extends BaseAty {
	/**
	 * Static, so the typed text outlives this activity instance and is put back into the field by
	 * the next initBlock.
	 */
	protected static String inputText = "";
	protected static String[] stockPrefixes = {"600", "000", "002", "900",
			"500", "300", "010", "020", "030", "040", "050", "060", "070",
			"080", "090"};
	/**
	 * Rows in display order; after setGoodsList index i here matches entry i of adapterData and of
	 * stockInfo.zxgAry.
	 */
	protected Vector<Goods> goodsList = new Vector<Goods>();
	protected EditText inputEdit = null;
	protected DragdropListView listView = null;
	protected GoodsAdapter adapter = null;
	/**
	 * One map per row, holding its Goods under the key "zxg_goods"; this list backs GoodsAdapter.
	 */
	protected ArrayList<HashMap<String, Object>> adapterData = new ArrayList<HashMap<String, Object>>();
	private Button oneKeyButton;// 一键删除按钮
	private Button delButton = null;
	protected TextWatcher inputWatcher = null;

	/**
	 * Set by a drag drop or a move to top; while true, onPause sends the whole order and the
	 * delete button sends the kept ids instead of the ticked ones.
	 */
	public boolean orderChanged = false; // 股票顺序是否变化
	/**
	 * tempGoods and tempIds are parallel lists: a goods whose id sits at index k of tempIds takes
	 * its name from tempGoods at k during the next setGoodsList, after which both are emptied.
	 */
	private ArrayList<Goods> tempGoods = new ArrayList<Goods>();
	private ArrayList<Integer> tempIds = new ArrayList<Integer>();
	/**
	 * Ids of rows whose m_isFreeL2 flag is set, refilled on every setGoodsList.
	 */
	private ArrayList<Integer> freeL2Ids = new ArrayList<Integer>();
	/**
	 * Ids in display order, reallocated to the row count on every setGoodsList.
	 */
	private int[] goodsIds = null;

	UserOptionalStockInfo stockInfo;

	/**
	 * 记录被选中的个数
	 */
	private int selectedCount;

	/**
	 * Drag icon of the row inflated for position 0; the guide overlay is placed around its screen
	 * position.
	 */
	private View guideAnchorView;

	/**
	 * Created with no Looper argument, so it posts to the thread that built the activity; used to
	 * delay the guide overlay.
	 */
	private Handler handler = new Handler();

	/**
	 * Builds the screen: input field, delete button, list and adapter, one-key select button,
	 * title bar actions and theme colours, in that order. zxgRequester is created last, so the
	 * delete handler and onPause rely on initBlock having finished.
	 */
	@Override
	public void initBlock() {
		mPageID = 20300;
		setContentView(R.layout.cstock_addzxg);
		stockInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();
		inputEdit = (EditText) this.findViewById(R.id.addzxg_inputedt);

		if (inputEdit != null) {
			// Drops a watcher left by an earlier initBlock so watchers do not stack on the same
			// field.
			if (inputWatcher != null) {
				inputEdit.removeTextChangedListener(inputWatcher);
			}
			if (inputText != null && inputText.length() > 0) {
				if (inputEdit != null) {
					// The saved text is restored with the cursor at its end, except when it equals
					// "true", in which case the field is emptied.
					if (!inputText.equals("true")) {
						inputEdit.setText(inputText);
						inputEdit.setSelection(inputText.length());
					} else {
						// 如果此时输入为true，则置为空
						if (inputText.contains("true")) {
							inputEdit.setText("");
						}
					}
				}
			}
			inputEdit.requestFocus();
			// Consumes every touch, so tapping the field does nothing by itself; focus comes only
			// from requestFocus above.
			inputEdit.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			inputWatcher = new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				public void afterTextChanged(Editable s) {
					// Each edit is copied into the static inputText so it can be restored later.
					inputText = s.toString();

					if (s.toString() != null && s.toString().length() == 4) {
						if (CToolsUtils.IsAllText(s.toString())) {
						}
					} else if (s.toString() != null
							&& s.toString().length() == 6) {
						TextUtils.isDigitsOnly(s.toString());
					}
				}
			};
			inputEdit.addTextChangedListener(inputWatcher);
		}

		delButton = (Button) this.findViewById(R.id.addZXG_del);

		if (delButton != null) {
			// Delete stays unclickable until a row is ticked or all rows are selected.
			delButton.setClickable(false);
			delButton.setSelected(false);
			delButton.setOnClickListener(new TrackedClickListener(
					"ZXGSetting-addZXG_del") {
				@Override
				public void onClick(View v) {
					super.onClick(v);
					ArrayList<Integer> ids = new ArrayList<Integer>();
					final UserOptionalStockInfo stockInfo = YMDataMemory
							.getInstance().getUserOptionalStockInfo();
					// 如果排序状态发生了变化
					int stockType = 0;
					// With a changed order, ids collects the rows not ticked, in their new order,
					// and is sent with type 0, so one request both reorders and drops ticked rows.
					// Without a change, ids holds only ticked rows, sent with type 2. Example:
					// [A,B,C] dragged to [C,A,B] with B ticked gives [C,A] and type 0; unchanged
					// with B ticked gives [B] and type 2.
					if (orderChanged) {
						stockType = 0;
						for (Goods s : goodsList) {
							if (s != null) {
								if (!selectedIds.contains(s.id)) {
									ids.add(s.id);
								}
							}
						}

					} else {
						stockType = 2;// 删除
						for (Goods s : goodsList) {
							if (selectedIds.contains((s.id))) {
								ids.add(s.id);
							}
						}
					}
					// Kept until onPause empties it.
					pendingIds = ids;
					selectedCount = 0;
					if (!ListUtils.isEmpty(ids)) {
						if (YMUser.instance.isLoginByAnonymous()) {
							// For anonymous login the removal is done on stockInfo directly; with
							// a changed order, ids holds the kept rows, so selectedIds (the ticked
							// rows) is passed instead.
							stockInfo.removeZxg(orderChanged ? selectedIds : ids);
							orderChanged = false;
							initData();
							showTip("删除自选股成功");
						} else {
							// Logged-in users go through a request; only on success is the order
							// flag reset and the list rebuilt, while a failure shows the returned
							// message.
							zxgRequester.updateZxg(ids, stockType,
									new RequestCallback() {
										public void onSuccess() {
											orderChanged = false;
											initData();
										}

										public void onFailure(String s) {
											showTip(s);
										}
									});
						}
					}
				}
			});
		}

		// The list view and adapter are made only once, even if initBlock runs again.
		if (listView == null) {
			listView = (DragdropListView) this.findViewById(R.id.drag_list_view);
			adapter = new GoodsAdapter(ZXGSettingAty.this, adapterData);
			listView.setAdapter(adapter);

			listView.setOnItemDropListener(new DragdropListView.OnItemDropListener() {
				public void onItemDrop(int fromPos, int toPos) {
					final int COUNT = goodsList.size();
					// Moves only when both positions are in range and differ. Example: fromPos 3,
					// toPos 0 takes the fourth row out and inserts it first, shifting the earlier
					// rows down by one.
					if (fromPos >= 0 && fromPos < COUNT && toPos >= 0
							&& toPos < COUNT && adapterData != null
							&& fromPos != toPos) {
						Goods tmp_goods = goodsList.remove(fromPos);
						goodsList.insertElementAt(tmp_goods, toPos);
						orderChanged = true;
						// zxgAry is reordered the same way only when fromPos lies inside it.
						if (fromPos < stockInfo.zxgAry.size()) {
							int id = stockInfo.zxgAry.remove(fromPos);
							stockInfo.zxgAry.add(toPos, id);
						}
					}
				}
			});
		}

		inputEdit.requestLayout();
		oneKeyButton = (Button) findViewById(R.id.btn_one_key_del);

		oneKeyButton.setOnClickListener(new TrackedClickListener(
				"ZXGSettingAty-btn_one_key_del") {

			public void onClick(View v) {
				super.onClick(v);
				// 这里处理全选一键删除
				if (goodsList == null || goodsList.size() == 0)
					return;
				// Every row id is first added to selectedIds, skipping ids already there. The
				// label check below then either keeps that full selection or clears it again, so
				// the button toggles between all rows and none.
				for (int i = 0; i < goodsList.size(); i++) {
					int id = goodsList.get(i).id;
					if (!selectedIds.contains(id)) {
						selectedIds.add(id);
					}
				}

				// The label text itself holds the toggle state between the select-all and
				// cancel-all modes.
				if (oneKeyButton.getText().equals("全选")) {
					oneKeyButton.setText("全取消");
					delButton.setClickable(true);
				} else {
					oneKeyButton.setText("全选");
					delButton.setClickable(false);
					delButton.setSelected(false);
					selectedIds.clear();
					selectedCount = 0;
				}
				// Redraws rows so every checkbox matches selectedIds.
				adapter.notifyDataSetChanged();
			}
		});

		((ImageView) findViewById(R.id.widget_title_bar_icn_l))
				.setImageResource(ThemeUtils
						.getResId(ThemeRes.IconAttrs.titleLeftIcon));
		((ImageView) findViewById(R.id.widget_title_bar_icn_r1))
				.setImageResource(ThemeUtils
						.getResId(ThemeRes.IconAttrs.titleRightIcon));

		findViewById(R.id.widget_title_bar_icn_l).setOnClickListener(
				new TrackedClickListener("") {
					@Override
					public void onClick(View v) {
						// The left title icon closes the screen.
						finish();
					}
				});

		findViewById(R.id.ll_settings).setOnClickListener(
				new TrackedClickListener("ZXGSettingAty-ll_settings") {

					@Override
					public void onClick(View v) {
						super.onClick(v);
						// Opens RankColSettingAty, the column display settings page.
						Intent intent = new Intent();
						intent.setClass(ZXGSettingAty.this,
								RankColSettingAty.class);// 跳转到设置列显示页面
						startActivity(intent);
					}
				});
		// ============ 样式 ==============
		findViewById(R.id.cstock_root_frame).setBackgroundResource(
				ThemeUtils
						.getResId(ThemeRes.IconAttrs.rootBackground));
		findViewById(R.id.hq_titlebar).setBackgroundResource(
				ThemeUtils
						.getResId(ThemeRes.TitleThemeAttr.titleBarBackground));
		findViewById(R.id.ll_del_title).setBackgroundResource(
				ThemeUtils
						.getResId(ThemeRes.IconAttrs.headerBackground));
		((TextView) findViewById(R.id.tv_lable_del))
				.setTextColor(ThemeUtils.getColor(
						ZXGSettingAty.this,
						ThemeRes.IconAttrs.headerTextColor));
		((TextView) findViewById(R.id.tv_label_name))
				.setTextColor(ThemeUtils.getColor(
						ZXGSettingAty.this,
						ThemeRes.IconAttrs.headerTextColor));
		((TextView) findViewById(R.id.tv_label_yujing))
				.setTextColor(ThemeUtils.getColor(
						ZXGSettingAty.this,
						ThemeRes.IconAttrs.headerTextColor));
		((TextView) findViewById(R.id.tv_lable_move))
				.setTextColor(ThemeUtils.getColor(
						ZXGSettingAty.this,
						ThemeRes.IconAttrs.headerTextColor));
		((TextView) findViewById(R.id.tv_lable_move_top))
				.setTextColor(ThemeUtils.getColor(
						ZXGSettingAty.this,
						ThemeRes.IconAttrs.headerTextColor));

		findViewById(R.id.addZXG_bottom).setBackgroundResource(
				ThemeUtils
						.getResId(ThemeRes.IconAttrs.bottomBackground));

		// Button styling comes after their listeners are set; both lookups go through ThemeUtils
		// like the rest of the styling block.
		delButton.setBackgroundResource(ThemeUtils
				.getResId(ThemeRes.IconAttrs.delButtonBackground));
		delButton.setTextColor(ThemeUtils.getColor(ZXGSettingAty.this,
				ThemeRes.IconAttrs.delButtonTextColor));

		oneKeyButton.setBackgroundResource(ThemeUtils
				.getResId(ThemeRes.IconAttrs.oneKeyButtonBackground));
		oneKeyButton.setTextColor(ThemeUtils.getColor(
				ZXGSettingAty.this, ThemeRes.IconAttrs.oneKeyButtonTextColor));

		((TextView) this.findViewById(R.id.widget_title_bar_txt))
				.setTextColor(ThemeUtils.getColor(ZXGSettingAty.this,
						ThemeRes.TitleThemeAttr.titleTextColor));

		findViewById(R.id.v_sep_bottom).setBackgroundColor(
				ThemeUtils.getColor(ZXGSettingAty.this,
						ThemeRes.IconAttrs.bottomSeparatorColor));

		listView.setDivider(getResources().getDrawable(ThemeUtils
				.getResId(ThemeRes.IconAttrs.listDivider)));

		// Needed by the delete handler and onPause; a click before this line would find it null.
		zxgRequester = new ZXGRequestManager(this);
	}

	private ZXGRequestManager zxgRequester;

	/**
	 * 刷新自选股列表数据
	 */
	private void setGoodsList(ArrayList<Goods> goodlist) {
		// Rebuilds all row data from the given list: copies it into goodsList, adds one map per
		// goods to adapterData, fills goodsIds in the same order and collects free-L2 ids, then
		// redraws.
		goodsList.clear();
		goodsList.addAll(goodlist);
		adapterData.clear();
		freeL2Ids.clear();

		final int GOOD_COUNT = goodsList.size();
		goodsIds = new int[GOOD_COUNT];
		for (int i = 0; i < GOOD_COUNT; i++) {
			Goods goods = goodsList.elementAt(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (tempIds != null) {
				// indexOf gives -1 when the id has no pending name override.
				int tempindex = tempIds.indexOf(goods.id);
				if (tempindex >= 0) {
					Goods tg = tempGoods.get(tempindex);
					if (tg != null) {
						goods.name = tg.name;
					}
				}
			}
			map.put("zxg_goods", goods);
			adapterData.add(map);
			goodsIds[i] = goods.id;

			if (goods != null && goods.m_isFreeL2) {
				freeL2Ids.add(goodsIds[i]);
			}
		}

		// Emptied so a name override applies to one rebuild only.
		tempIds.clear();
		tempGoods.clear();

		adapter.notifyDataSetChanged();
		listView.setSelection(-1);
	}

	/**
	 * Each time the screen comes forward, the list is read through SyncManager. A responseCode of
	 * 0 makes the returned ids replace stockInfo.zxgAry and rebuilds the rows; any other code
	 * shows responseMsg in a dialog. Afterwards, when isNi2Si holds and zxgAry is empty, syncGoods
	 * is called with the returned goods and any error is shown as a toast.
	 */
	@Override
	public void onResume() {
		super.onResume();
		SyncManager.getInstance().readZxg(
				new SyncCallback() {
					@Override
					public void onSyncResult(YMReadZXGPackage zxg) {
						if (zxg.responseCode != 0) {
							new YMAlertDialog(ZXGSettingAty.this)
									.setTitleText("同步自选股").setContentString(
											zxg.responseMsg).addPositiveButton(
											"关闭", null).show();
						} else {
							stockInfo.zxgAry = zxg.goods;
							reloadGoods();
						}

						if (YMUser.instance.isNi2Si()
								&& stockInfo.zxgAry.size() <= 0) {
							SyncManager.getInstance().syncGoods(zxg.goods,
									new SyncErrorCallback() {
										@Override
										public void onSyncError(String msg) {
											Toast.makeText(
													getApplicationContext(),
													msg, Toast.LENGTH_SHORT)
													.show();
										}
									});
						}
					}
				});
	}

	/**
	 * A changed order is sent as the full id list in display order with type 0. orderChanged is
	 * cleared only on success, so after a failure it stays true and a later pause sends the order
	 * again. Without a change the input keyboard is hidden. pendingIds is emptied either way.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// 提交排序后的顺序
		if (orderChanged) {
			ArrayList<Integer> ids = new ArrayList<Integer>();
			for (int i = 0; i < goodsList.size(); i++) {
				ids.add(goodsList.get(i).id);
			}

			zxgRequester.updateZxg(ids, 0, new RequestCallback() {
				public void onSuccess() {
					orderChanged = false;
				}

				public void onFailure(String s) {// 请求失败,界面不做处理
				}
			});

		} else {
			KeyboardUtilNew.HideYmEditInput();
		}

		// 重置
		if (pendingIds != null) {
			pendingIds.clear();
		}
	}

	/**
	 * Does nothing until initBlock has found the list view, since setGoodsList redraws through it.
	 */
	@Override
	public void initData() {
		if (listView != null) {
			reloadGoods();
		}
	}

	/**
	 * Maps each id of stockInfo.zxgAry, in order, to its Goods from YMDataMemory, then rebuilds
	 * rows from that list.
	 */
	final void reloadGoods() {
		ArrayList<Integer> zxg = stockInfo.zxgAry;
		ArrayList<Goods> goods = new ArrayList<Goods>();
		for (Integer gid : zxg) {
			goods.add(YMDataMemory.getInstance().getGoods(gid.intValue()));
		}
		setGoodsList(goods);
	}

	/**
	 * True when the row's goods id is in selectedIds.
	 */
	protected final boolean isSelected(int pos) {
		HashMap<String, Object> item = adapterData.get(pos);
		Goods data = (Goods) item.get("zxg_goods");
		return null != data & selectedIds.contains(data.id);
	}

	/**
	 * 记录选中的状态
	 */
	private ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	private List<Integer> pendingIds;

	/**
	 * 
	 * @return true - cancelled, false - selected
	 */
	protected final boolean toggleSelected(int pos) {
		// Flips the row's id in selectedIds; remove(Integer.valueOf) removes by value, not by
		// index. Returns true when the id was removed and false when it was added.
		boolean removed = true;
		Goods data = (Goods) (adapterData.get(pos).get("zxg_goods"));
		if (null != data & selectedIds.contains(data.id)) {
			selectedIds.remove(Integer.valueOf(data.id));
		} else {
			selectedIds.add(Integer.valueOf(data.id));
			removed = false;
		}
		return removed;
	}

	/**
	 * When the row's id is selected, selectedCount is decremented if it equals the size of
	 * selectedIds and incremented otherwise. True is returned only when selectedCount equals the
	 * row count. Example: 3 rows, 3 ids selected, selectedCount 2, so it becomes 3 and true is
	 * returned.
	 */
	protected final boolean updateSelectAll(int pos) {
		boolean selectAll = true;
		Goods data = (Goods) (adapterData.get(pos).get("zxg_goods"));
		boolean hasData = data != null;
		if (hasData & selectedIds.contains(data.id)) {
			if (selectedIds.size() == selectedCount) {
				selectedCount--;
			} else {
				selectedCount++;
			}
		}

		if (selectedCount != adapterData.size()) {
			selectAll = false;
		}
		return selectAll;
	}

	/**
	 * Adapter over adapterData. Each new row view is inflated from listitem_zxg once and reused
	 * through a ViewHolder. Every bind sets the texts and checkbox state and installs listeners
	 * that capture the bound position.
	 */
	protected final class GoodsAdapter extends ArrayAdapter {

		protected List<? extends Map<String, Object>> dataList = null;
		protected Context context = null;
		protected int gravity = Gravity.CENTER;

		public GoodsAdapter(Context c, List<HashMap<String, Object>> data) {
			super(c, 0, data);
			dataList = data;
			context = c;
		}

		/**
		 * Caches a row's child views so findViewById runs only when the row is inflated.
		 */
		final class ViewHolder {
			TextView nameView = null;
			TextView codeView = null;
			CheckBox checkBox = null;
			ImageView dragView = null;
			ImageView alertView = null;// 预警
			ImageView topView = null;// 置顶
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Only fresh rows are inflated and themed; recycled views take their holder from the
			// tag.
			if (convertView == null) {
				convertView = ((Activity) context).getLayoutInflater()
						.inflate(R.layout.listitem_zxg, null, false);
				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.zxg_name);

				viewHolder.codeView = (TextView) convertView
						.findViewById(R.id.zxg_code);
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.addzxg_radio);// 删除radio
				viewHolder.checkBox.setButtonDrawable(getResources()
						.getDrawable(
								ThemeUtils
										.getResId(ThemeRes.IconAttrs.checkBoxDrawable)));

				viewHolder.dragView = (ImageView) convertView
						.findViewById(R.id.item_dragdroplistview_img);// 移动
				viewHolder.dragView
						.setImageResource(ThemeUtils
								.getResId(ThemeRes.IconAttrs.dragIcon));

				viewHolder.topView = (ImageView) convertView
						.findViewById(R.id.iv_move_top);// 置顶
				viewHolder.topView
						.setImageResource(ThemeUtils
								.getResId(ThemeRes.IconAttrs.moveTopIcon));
				viewHolder.alertView = (ImageView) convertView
						.findViewById(R.id.iv_yujing);
				viewHolder.alertView
						.setImageResource(ThemeUtils
								.getResId(ThemeRes.IconAttrs.alertIcon));

				convertView.setTag(viewHolder);

				// The first row inflated at position 0 anchors the guide. The preference defaults
				// to true, so the overlay appears until it has been dismissed once, when onDismiss
				// stores false.
				if (position == 0) {// 第一次显示时记录下引导目标
					guideAnchorView = viewHolder.dragView;
					SharedPreferences config = getSharedPreferences(
							"EStockPreferences", MODE_PRIVATE);
					if (config.getBoolean("is_zxg_manager_wizzard", true)) {
						// Delayed 500 ms so the row has been laid out before getLocationOnScreen
						// reads the anchor position.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Full-display popup whose content is an AbsoluteLayout with a
								// partly transparent dark background.
								final PopupWindow popup = new PopupWindow(ZXGSettingAty.this);
								popup.setBackgroundDrawable(new ColorDrawable(0));
								int width = getResources().getDisplayMetrics().widthPixels;
								int height = getResources().getDisplayMetrics().heightPixels;
								popup.setWidth(width);
								popup.setHeight(height);
								popup.setTouchable(true);
								popup.setFocusable(true);

								popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
									@Override
									public void onDismiss() {
										getSharedPreferences("EStockPreferences", MODE_PRIVATE)
												.edit()
												.putBoolean("is_zxg_manager_wizzard", false).commit();

									}
								});

								int[] pos = new int[2];
								guideAnchorView.getLocationOnScreen(pos);
								int sizeMaskImg = (int) getResources()
										.getDimension(R.dimen.zxg_guide_circle);
								int guidePaddingPx = (int) getResources()
										.getDimension(R.dimen.zxg_guide_offset);
								AbsoluteLayout root = new AbsoluteLayout(ZXGSettingAty.this);
								root.setBackgroundColor(Color.parseColor("#77000000"));

								// The circle is a sizeMaskImg square placed guidePaddingPx up and
								// left of the anchor. The side image is twice as wide and sits to
								// its left with a gap of guidePaddingPx. Example: anchor
								// (900,300), size 120, offset 20 gives the circle at (880,280) and
								// the side image 240 wide at (620,280), ending at 860.
								AbsoluteLayout.LayoutParams parms = new AbsoluteLayout.LayoutParams(
										sizeMaskImg, // 框宽度
										sizeMaskImg, // 框高度
										pos[0] - guidePaddingPx, // x位置
										pos[1] - guidePaddingPx // y位置
								);

								// 引导目标处的图片
								ImageView layerImg = new ImageView(ZXGSettingAty.this);
								layerImg.setImageResource(ThemeUtils
										.getResId(ThemeRes.IconAttrs.guideCircle));
								layerImg.setLayoutParams(parms);
								root.addView(layerImg);

								// 引导目标左侧的图片
								parms = new AbsoluteLayout.LayoutParams(
										(sizeMaskImg * 2),
										sizeMaskImg,
										pos[0] - 2 * guidePaddingPx - (sizeMaskImg * 2), // x位置
										pos[1] - guidePaddingPx // y位置
								);
								ImageView sideImg = new ImageView(ZXGSettingAty.this);
								sideImg.setImageResource(ThemeUtils
										.getResId(ThemeRes.IconAttrs.guideSideImage));
								sideImg.setLayoutParams(parms);
								root.addView(sideImg);

								layerImg.getLocationOnScreen(pos);
								// Any touch on the overlay dismisses it, which also records that
								// the guide was seen.
								root.setOnTouchListener(new View.OnTouchListener() {
									@Override
									public boolean onTouch(View v, MotionEvent event) {
										popup.dismiss();
										return false;
									}
								});
								popup.setContentView(root);
								// Anchored at the top-left of the root frame with no offset.
								popup.showAtLocation(
										(View) findViewById(R.id.cstock_root_frame),
										Gravity.LEFT | Gravity.TOP, 0, 0);
							}
						}, 500);
					}
				}
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String name = "", code = "";
			if (context != null && viewHolder != null
					&& context instanceof Activity) {

				// Rows are bound only when the row root is a LinearLayout; other views are
				// returned without being bound.
				if (convertView instanceof LinearLayout) {

					convertView = (LinearLayout) convertView;
					HashMap<String, Object> item = null;
					if (dataList != null && dataList.size() > position) {
						item = (HashMap<String, Object>) dataList.get(position);
					}

					if (item != null) {
						final Goods data = (Goods) item.get("zxg_goods");
						name = data.name;
						code = GoodsUtils.getStr(data, Goods.ID.CODE);

						viewHolder.codeView
								.setTextColor(ThemeUtils.getColor(ZXGSettingAty.this,
										ThemeRes.IconAttrs.codeTextColor));
						viewHolder.codeView.setText(code);
						viewHolder.nameView
								.setTextColor(ThemeUtils.getColor(ZXGSettingAty.this,
										ThemeRes.IconAttrs.nameTextColor));
						viewHolder.nameView.setText(name);

						// Recycled views may carry another row's tick, so the checkbox is set from
						// selectedIds on every bind; each ticked row bound adds one to
						// selectedCount.
						if (viewHolder.checkBox != null) {
							if (selectedIds.contains(data.id)) {
								viewHolder.checkBox.setChecked(true);
								selectedCount++;
							} else {
								viewHolder.checkBox.setChecked(false);
							}

							viewHolder.checkBox
									.setOnClickListener(new TrackedClickListener(
											"ZXGSettingAty-addzxg_radio") {
										@Override
										public void onClick(View v) {
											// After toggling, a ticked row makes delete clickable
											// and sets the one-key label from updateSelectAll. An
											// unticked row keeps delete clickable only while some
											// id stays selected and resets the label.
											super.onClick(v);
											toggleSelected(position);
											if (isSelected(position)) {
												delButton.setClickable(true);
												delButton.setSelected(false);
												if (updateSelectAll(position)) {
													oneKeyButton.setText("全取消");
												} else {
													oneKeyButton.setText("全选");
												}
											} else {
												boolean hasSelected = selectedIds
														.size() > 0;
												delButton
														.setClickable(hasSelected);
												delButton.setSelected(true);
												oneKeyButton.setText("全选");
												selectedCount--;
											}
										}
									});
						}

						viewHolder.topView
								.setOnClickListener(new TrackedClickListener(
										"ZXGSettingAty-iv_move_top") {
									@Override
									public void onClick(View view) {
										super.onClick(view);
										// 置顶
										Goods tg = goodsList.remove(position);
										goodsList.insertElementAt(tg, 0);
										HashMap<String, Object> hashMap = adapterData
												.remove(position);
										adapterData.add(0, hashMap);
										notifyDataSetChanged();
										orderChanged = true;

										int stockId = stockInfo.zxgAry
												.remove(position);
										stockInfo.zxgAry.add(0, stockId);
									}
								});

						// The alert icon is shown only for the group values listed here, as
						// returned by GroupTypeUtils.getGroup; rows in any other group hide it.
						short group = GroupTypeUtils.getGroup(data.id);
						if (group == 1 || group == 3 || group == -14
								|| group == 9 || group == 42) {
							viewHolder.alertView.setVisibility(View.VISIBLE);
						} else {
							viewHolder.alertView.setVisibility(View.GONE);
						}
						viewHolder.alertView
								.setOnClickListener(new TrackedClickListener(
										"ZXGSettingAty-iv_yujing") {
									@Override
									public void onClick(View v) {
										super.onClick(v);
										// 跳转到对应预警页面
										Intent intent = new Intent(
												ZXGSettingAty.this,
												AlertSettingAty.class);
										intent.putExtra("goodsId", data.id);
										startActivity(intent);
									}
								});
					}
				}
			} else {
				// Without an Activity context the adapter returns null for the row.
				convertView = null;
			}
			return convertView;

		}
	}
}
