/*
 * Presents a fixed list of four signal-based stock screens. Tapping one logs an analytics event,
 * then sends the user either to a login screen or to the detail screen. The chosen item's type is
 * kept in detailType, so the choice survives the login round trip through onActivityResult. The
 * capital-crossing screens are gated by a permission bit, and users below level 2 get an upgrade
 * prompt. A hint dialog appears on first launch, closes itself after four seconds through handler,
 * and shrinks away with an animation.
 */
package cn.galvizo.choose.aty;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.aty.syst.MyPrivilegeAty;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CStockChooserHintView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

@Deprecated
public class ChooseTSXGAty extends BaseAty {

	/**
	 * Recreated on every showHintDialog call; hideHint animates whichever view was shown last.
	 */
	private CStockChooserHintView hintView;

	/**
	 * Schedules hideHintTask, so it must be assigned before showHintDialog first runs.
	 */
	private Handler handler;

	/**
	 * Row model for the list. The type, not the list position, decides the detail screen and the
	 * permission check.
	 */
	final class 
		 TsxgItem {
		int iconRes;

		String title;

		String summary;

		int type; // 0, 资金上穿， 1资金下穿，2 S点 3，B点

		public TsxgItem(int iconRes, String title, String summary, int type) {
			this.iconRes = iconRes;
			this.title = title;
			this.summary = summary;
			this.type = type;
		}
	}

	/**
	 * Reads items directly, so rows reflect whatever initData has added.
	 */
	private final class TsxgAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View ret = convertView;
			TsxgViewHolder viewHolder = null;
			if (null == ret) {
				// Theme colours are applied only here, when a row is first inflated; recycled rows
				// keep them, and only their content is rebound below.
				ret = getLayoutInflater().inflate(
						R.layout.choose_tsxg_list_item, null);
				viewHolder = new TsxgViewHolder(ret);
				ret.setTag(viewHolder);

				viewHolder.rootView.setBackgroundColor(ThemeUtils.getColor(
						ChooseTSXGAty.this, "color.stock_chooser_main_lst_item_bg"));
				viewHolder.nameView.setTextColor(ThemeUtils.getColor(
						ChooseTSXGAty.this, "color.stock_chooser_ts_list_item_text_clr"));

			} else {
				viewHolder = (TsxgViewHolder) ret.getTag();
			}

			TsxgItem item = (TsxgItem) getItem(position);
			viewHolder.iconView.setImageResource(item.iconRes);
			viewHolder.nameView.setText(item.title);
			viewHolder.descView.setText(item.summary);

			return ret;
		}

		final class TsxgViewHolder {
			View rootView;
			ImageView iconView;
			TextView nameView;
			TextView descView;

			public TsxgViewHolder(View root) {
				this.rootView = root.findViewById(R.id.rootView);
				this.iconView = (ImageView) root
						.findViewById(R.id.stock_chooser_item_icon);
				this.nameView = (TextView) root
						.findViewById(R.id.stock_chooser_item_name);
				this.descView = (TextView) root
						.findViewById(R.id.tv_desc);
			}
		}
	}

	@Override
	public void initBlock() {
		setContentView(R.layout.activity_choose_te_se_xuan_gu);

		// Button 0 is back and button 3 reopens the hint.
		CTitleBar titleBar = (CTitleBar) this.findViewById(R.id.titleBar);
		titleBar.setIcon(0, ThemeUtils.getResId("drawable.stock_chooser_titlebar_back"));
		titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.IconIds.HINT));

		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int id) {
				if (0 == id) {
					finish();
				} else if (3 == id) {
					showHintDialog();
				}
			}
		});

		// Must exist before initData adds to it and before the adapter is asked for a count.
		this.items = new ArrayList<TsxgItem>();

		this.listView = (ListView) this.findViewById(R.id.tsxgList);

		TsxgAdapter adapter = new TsxgAdapter();
		this.listView.setAdapter(adapter);

		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TsxgItem item = items.get(position);
				// Stored in the field so openDetailOrUpgrade can use it both now and after the
				// login screen returns.
				detailType = item.type;

				switch (detailType) {
				case 0:
					// 资金上穿
					Analytics.onEvent("ChooseTSXGAty-CAPITAL_UP", "");
					break;
				case 1:
					// 资金下穿
					Analytics.onEvent("ChooseTSXGAty-CAPITAL_DOWN", "");
					break;
				case 2:
					// S点
					Analytics.onEvent("ChooseTSXGAty-POINT_S", "");
					break;
				case 3:
					// B点
					Analytics.onEvent("ChooseTSXGAty-POINT_B", "");
					break;
				default:
					break;
				}

				// Anonymous users go to login first; request code 404 is matched in
				// onActivityResult to continue with the same detailType.
				if (YMUser.instance.isLoginByAnonymous()) {
					Intent intent = new Intent(ChooseTSXGAty.this,
							LoginAty.class);
					startActivityForResult(intent, 404);
				} else {
					openDetailOrUpgrade();
				}
			}
		});

		// The flag is false on first launch, so the hint shows once and the flag is then written
		// as true.
		boolean setting = PrefUtil.getBoolean(this, "settings",
				prefKey);
		// Created before showHintDialog because that method posts to it.
		this.handler = new Handler();
		if (!setting) {
			this.showHintDialog();
			PrefUtil.putBoolean(this, "settings",
					prefKey, true);
		}
	}

	@Override
	protected void applyTheme() {
		this.listView.setBackgroundColor(ThemeUtils.getColor(this,
				"color.stock_chooser_main_lst_item_bg"));
		this.listView.setDivider(new ColorDrawable(ThemeUtils.getColor(this,
				"color.stock_chooser_main_lst_divider_clr")));
		this.listView.setDividerHeight(1);
		this.listView.setSelector(new ColorDrawable(ThemeUtils.getColor(this,
				"color.stock_chooser_bg_transparent")));
	}

	@Override
	public void initData() {
		super.initData();

		// List order is B point (3), S point (2), capital up (0), capital down (1), so a tap at
		// position 0 uses type 3.
		this.items.add(new TsxgItem(
				ThemeUtils.getResId("drawable.item_icon_bpoint"),
				"当日发出B点股",
				"当日发出买点的股票，有很大的买入机会", 3));

		this.items.add(new TsxgItem(
				ThemeUtils.getResId("drawable.item_icon_spoint"),
				"当日发出S点股",
				"当日发出卖点的股票，预示最后的卖点", 2));

		this.items.add(new TsxgItem(
				ThemeUtils.getResId("drawable.item_icon_up"),
				"资金上穿",
				"云帆特色，展现超级资金线上穿散户资金线", 0));

		this.items.add(new TsxgItem(
				ThemeUtils.getResId("drawable.item_icon_down"),
				"资金下穿",
				"云帆特色，展现超级资金线下穿散户资金线", 1));
	}

	/**
	 * Type 0 checks bit 8192, type 1 checks bit 16384, and other types check with 0. With
	 * permission, ChooseStockDetailAty opens with detailType in the extras. Without it, only types
	 * 0 and 1 react, and only for level below 2, by showing the upgrade dialog. A user at level 2
	 * or higher without the bit, or a denied type 2 or 3, gets no response.
	 */
	final void openDetailOrUpgrade() {
		long privilege = 0;
		YMUser loginUser = YMUser.instance;

		// permission bits for capital-up and capital-down
		if (detailType == 0) {
			privilege = 8192L;
		} else if (detailType == 1) {
			privilege = 16384L;
		}
		if (loginUser.isHasPermission(privilege)) {
			Intent intent = new Intent(ChooseTSXGAty.this,
					ChooseStockDetailAty.class);
			Bundle data = new Bundle();
			data.putInt("detailType", detailType);
			intent.putExtras(data);
			startActivity(intent);
		} else if (detailType == 0
				|| detailType == 1) {

			int level = loginUser.level;
			if (level < 2) {
				final YMAlertDialog dialog = new YMAlertDialog(
						ChooseTSXGAty.this);
				// Cancel only dismisses; the upgrade button opens MyPrivilegeAty and then
				// dismisses.
				dialog.setContentString("2等级用户可以用，赶紧做任务升级，不能落后啦")
						.setTitleText("温馨提示")
						.addNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						})
						.addPositiveButton("去升级", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ChooseTSXGAty.this,
										MyPrivilegeAty.class);
								startActivity(intent);
								dialog.dismiss();
							}
						}).show();
			}
		}

	}

	/**
	 * Builds a fresh dialog on each call and schedules hideHintTask for 4000 ms, so the hint
	 * closes on its own unless its button calls hideHint first.
	 */
	final void showHintDialog() {
		this.dialog = new Dialog(this, R.style.dialogNoTotileNoBackground);
		this.hintView = new CStockChooserHintView(this);
		this.hintView.setButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideHint();
			}
		});
		this.hintView.setHint(R.array.stock_chooser_ts_hint_tags,
				R.string.stock_chooser_ts_hint_title, -1,
				R.array.stock_chooser_ts_hint_contents, -1);
		this.dialog.setContentView(hintView);
		this.dialog.show();
		// Touching outside dismisses the dialog directly, without the exit animation; the delayed
		// task stays scheduled.
		this.dialog.setCanceledOnTouchOutside(true);
		this.handler.postDelayed(hideHintTask, 4000);
	}

	/**
	 * Removing the pending task first keeps a button tap and the timeout from both starting the
	 * animation.
	 */
	private void hideHint() {
		this.handler.removeCallbacks(hideHintTask);
		DisplayMetrics met = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(met);
		Animation alpha = new AlphaAnimation(1F, 0F);
		// The pivot is a fraction of the parent. For 1080x1920 px at density 3, scaleX = (1080 -
		// 90) / 1080 ≈ 0.917 and scaleY = 36 / 1920 = 0.01875, a point 30dp in from the right edge
		// and 12dp below the top.
		float scaleX = (met.widthPixels - 30F * met.density) / met.widthPixels;
		float scaleY = (12F * met.density) / met.heightPixels;
		// Alpha and scale both run from 1 to 0 over 500 ms, sharing the set's accelerating
		// interpolator.
		Animation scale = new ScaleAnimation(1F, 0F, 1F, 0F, Animation.RELATIVE_TO_PARENT, scaleX, Animation.RELATIVE_TO_PARENT, scaleY);
		AnimationSet animSet = new AnimationSet(true);
		animSet.addAnimation(alpha);
		animSet.addAnimation(scale);
		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The dialog is dismissed only when the animation ends; setFillAfter keeps the
				// final transparent, zero-size state once it finishes.
				dialog.dismiss();
			}
		});
		animSet.setInterpolator(new AccelerateInterpolator(1.5f));
		animSet.setDuration(500L);
		animSet.setFillAfter(true);
		this.hintView.startAnimation(animSet);
	}

	private Runnable hideHintTask = new Runnable() {
		@Override
		public void run() {
			hideHint();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 from the login request resumes; any other result leaves the user on
		// this list.
		if (requestCode == 404 && resultCode == 1) {
			openDetailOrUpgrade();
		}
	}

	/**
	 * Key in the "settings" preferences that marks the hint as already shown.
	 */
	private final String prefKey = "xuangu_tese";

	private final int defaultMode = 2;
	
	ArrayList<TsxgItem> items;
	private ListView listView;
	/**
	 * Type of the last tapped item, read by openDetailOrUpgrade.
	 */
	int detailType;
	/**
	 * The hint dialog currently or last shown; the animation listener dismisses whatever it holds.
	 */
	Dialog dialog;
}
