/*
 * Shows the user's price alerts as a checkable list and deletes the checked ones through a remote
 * request. Loading runs from requestData, triggered when the fragment becomes visible or on
 * pull-to-refresh; a valid returned idx is stored on YMUser and the rows replace alertList and are
 * pushed into CAlertInfoCenter. The row checkboxes, the select-all button and the delete button
 * all read and write the shared selectedCodes list, which drives the checked state on each rebind.
 * After a confirmed delete, the selected codes are pruned from both the shared alert center list
 * and the local list. selectedCodes must come from initData and bottomBar from applyTheme before
 * the request callbacks use them.
 */
package cn.galvizo.alert.frag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.AlertUidEvent;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.alert.aty.AlertSettingAty;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.AlertElement;
import cn.galvizo.data.AlertListJsonData;
import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.AlertUpdateJsonData;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.DialogUtils;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlertDeleteFrag extends BaseFrag
{
	private YMRefreshListView refreshListView;
	AlertAdapter adapter;
	/**
	 * Backing list for the adapter, created in initBlock; cleared and refilled on each successful
	 * load and pruned by code after a successful delete.
	 */
	ArrayList<AlertElement> alertList;
	/**
	 * Its tag holds a Boolean that is true when every row is selected, so the click handler knows
	 * which way to toggle.
	 */
	TextView selectAllButton;

	private Button deleteButton;

	/**
	 * Codes of the checked rows, kept free of duplicates by the checkbox listener; the adapter
	 * reads it to restore each row's checked state on rebind.
	 */
	ArrayList<Integer> selectedCodes;

	/**
	 * Null when the no-argument constructor is used, which is why every callback checks it before
	 * showing or hiding the progress bar.
	 */
	ProgressBarProvider loadingIndicator;

	public AlertDeleteFrag()
	{
		super();
	}

	@SuppressLint("ValidFragment")
	public AlertDeleteFrag(ProgressBarProvider loadingIndicator)
	{
		this.loadingIndicator = loadingIndicator;
	}

	@Override
	public void initBlock()
	{
		setContentView(R.layout.alert_delete);
		alertList = new ArrayList<AlertElement>();
		refreshListView = (YMRefreshListView) findViewById(R.id.listView);
		// Only pull-to-refresh does work here; load-more and scroll are ignored because the whole
		// alert list comes back in one request.
		refreshListView.setRefreshListener(new YMRefreshListView.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				requestData();
			}

			@Override
			public void onLoadMore()
			{
			}

			@Override
			public void onScrolled(int offset)
			{
			}

		});
		View empty = findViewById(R.id.alert_null);
		empty.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.emptyViewBackground));
		refreshListView.setEmptyView(empty);
		adapter = new AlertAdapter();
		refreshListView.setAdapter(adapter);
		selectAllButton = (TextView) findViewById(R.id.selectAll);
		// Starts in the "not all selected" state to match the empty selection.
		selectAllButton.setTag(false);
		selectAllButton.setOnClickListener(new ClickTracker.TrackedClickListener("AlertDeleteFrag-selectAll")
		{

			@Override
			public void onClick(View v)
			{
				super.onClick(v);
				// Clearing first means the unselect branch needs no further work, and the select
				// branch rebuilds the list from scratch without duplicates.
				selectedCodes.clear();
				Boolean select = (Boolean) v.getTag();
				// A true tag means everything is currently selected, so this click leaves
				// selectedCodes empty.
				if (select) // now unselect all
				{
					selectAllButton.setText("全选");
				}
				else
				// now select all
				{
					for (AlertElement g : alertList)
					{
						selectedCodes.add(g.getCode());
					}
					selectAllButton.setText("全取消");
				}
				selectAllButton.setTag(!select);
				// Rebinding the rows calls setChecked from selectedCodes, which makes every
				// checkbox follow the new selection.
				adapter.notifyDataSetChanged();
			}
		});
		deleteButton = (Button) findViewById(R.id.delete);
		deleteButton.setOnClickListener(new ClickTracker.TrackedClickListener("AlertDeleteFrag-delete")
		{

			@Override
			public void onClick(View v)
			{
				super.onClick(v);
				// Returns early when nothing is checked, so the code string built below is never
				// empty on this path.
				if (ListUtils.isEmpty(selectedCodes))
				{
					Toast.makeText(AlertDeleteFrag.this.getApplicationContext(), "请选择要清除的预警", Toast.LENGTH_LONG).show();
					return;
				}

				BaseAty aty = (BaseAty) AlertDeleteFrag.this.getActivity();
				aty.finishTask(50301);
				if (YMUser.instance.isAlertPremission())
				{
					// When the UID is not valid no request is sent and nothing is shown to the
					// user.
					if (YMUser.instance.isAlertUIDValidate()) // the uid validate,
					{
						RequestParams params = new RequestParams();
						params.addParam("idx", YMUser.instance.alertUid);
						// Joins the codes with commas and drops the trailing one, e.g. codes
						// 600000 and 1 give "600000,1," and then "600000,1".
						String codeString = "";
						if (!ListUtils.isEmpty(selectedCodes))
						{
							for (Integer code : selectedCodes)
							{
								codeString += code + ",";
							}
							codeString = codeString.substring(0, codeString.length() - 1);
						}
						if (!TextUtils.isEmpty(codeString))
							params.addParam("stock", codeString);
						HttpClient2.requester.request("https://t.stockapp.example/zl3/alarm/delete.aspx", params, new RequestCallback2()
						{

							@Override
							public void onStart(Bundle requestTag)
							{
								super.onStart(requestTag);
								if (loadingIndicator != null)
									loadingIndicator.getProgressBar().setVisibility(View.VISIBLE);
							}

							@Override
							public void onErrorExt(Bundle requestTag)
							{
							}

							@Override
							public void onSuccessExt(Bundle requestTag, String content)
							{
								AlertUpdateJsonData alertUpdateJsonData = new AlertUpdateJsonData(content);
								String idx = alertUpdateJsonData.getIdx();
								// The response's idx decides success; an invalid idx is reported
								// as a failed delete and nothing is removed locally.
								if (!YMUser.instance.isAlertUIDValidate(idx))
								{
									DialogUtils.instance.showMessageDialog(getActivity(), "提示", "清除预警失败", null);
								}
								else
								{
									// Stores the returned idx so later requests send the value the
									// server last issued.
									YMUser.instance.alertUid = idx;
									List<AlertElement> alertGoods = CAlertInfoCenter.instance().getAlertGoodsList();
									// Each code is removed from both the shared alert center list
									// and this fragment's list so the two stay in step.
									for (Integer code : selectedCodes)
									{
										removeAlertByCode(alertGoods, code); // remove from memory
										removeAlertByCode(alertList, code); // remove from list
									}
									selectedCodes.clear();
									selectAllButton.setText("全选");
									selectAllButton.setTag(false);
									adapter.notifyDataSetChanged();
									// Hides the select-all and delete bar once no alerts remain.
									if (ListUtils.isEmpty(alertList))
										bottomBar.setVisibility(View.GONE);
								}
							}

							@Override
							public void onFinish(Bundle requestTag)
							{
								// Runs on both success and error, so the list redraws even if the
								// delete failed.
								adapter.notifyDataSetChanged();
								if (loadingIndicator != null)
									loadingIndicator.getProgressBar().setVisibility(View.GONE);
							}
						});
					}
				}
				else
				{
					Toast.makeText(AlertDeleteFrag.this.getApplicationContext(), "请实名登录后再试", Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	@Override
	protected void initData()
	{
		super.initData();
		// Created here instead of in initBlock; the click and checkbox handlers depend on it
		// existing before any interaction.
		selectedCodes = new ArrayList<Integer>();
	}

	@Override
	public void onFragVisible()
	{
		super.onFragVisible();
		// Reloads on each visibility change, so the list reflects edits made in the settings
		// screen.
		requestData();
	}

	@Override
	public void applyTheme()
	{
		super.applyTheme();
		((RelativeLayout) findViewById(R.id.rootView)).setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.pageBackground));
		((LinearLayout) findViewById(R.id.lin_last_but)).setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.lastBarBackground));
		((LinearLayout) findViewById(R.id.alert_mng_subtitle)).setBackgroundResource(ThemeUtils.getResId(ThemeRes.Key.subtitleBackground));
		((TextView) findViewById(R.id.txt_one)).setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.subtitleTextColor));
		((TextView) findViewById(R.id.txt_two)).setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.subtitleTextColor));
		((TextView) findViewById(R.id.txt_three)).setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.subtitleTextColor));
		((TextView) findViewById(R.id.txt_four)).setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.subtitleTextColor));

		refreshListView.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.pageBackground));
		refreshListView.setDivider(getApplicationContext().getResources().getDrawable(ThemeUtils.getResId(ThemeRes.Key.listDivider)));

		// bottomBar is first assigned here, and the load and delete callbacks use it, so the theme
		// must be applied before a response arrives.
		bottomBar = (LinearLayout) findViewById(R.id.addZXG_bottom);

		bottomBar.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Key.bottomPanelBackground));
		// Padding is given in raw pixels, not density-independent units.
		bottomBar.setPadding(0, 14, 0, 14);

		selectAllButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Key.selectAllButtonBackground));
		selectAllButton.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.selectAllTextColor));

		deleteButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Key.deleteButtonBackground));
		deleteButton.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.deleteButtonTextColor));
	}

	/**
	 * Removes only the first element whose code matches, then stops; a code that is absent leaves
	 * the list unchanged.
	 */
	static void removeAlertByCode(List<AlertElement> list, int code)
	{
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).getCode() == code)
			{
				list.remove(i);
				break;
			}
		}
	}

	/**
	 * Bar holding the select-all and delete buttons; shown when alerts load and hidden when the
	 * list is empty.
	 */
	LinearLayout bottomBar;

	@Override
	public void requestData()
	{
		super.requestData();
		if (YMUser.instance.isAlertPremission())
		{
			// Without a valid UID, an AlertUidEvent is posted instead of requesting, leaving it to
			// a subscriber to obtain one.
			if (YMUser.instance.isAlertUIDValidate()) // the uid validate,
			{
				RequestParams params = new RequestParams();
				params.addParam("idx", YMUser.instance.alertUid);
				HttpClient2.requester.request("https://t.stockapp.example/zl3/alarm/get.aspx", params, new RequestCallback2()
				{
					@Override
					public void onStart(Bundle requestTag)
					{
						super.onStart(requestTag);
						if (loadingIndicator != null)
							loadingIndicator.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onErrorExt(Bundle requestTag)
					{
					}

					@Override
					public void onSuccessExt(Bundle requestTag, String content)
					{
						AlertListJsonData alertResultData = new AlertListJsonData(content);
						String idx = alertResultData.getIdx();
						// As with delete, an invalid idx in the reply is treated as failure, and
						// the dialog shows the reply's message.
						if (!YMUser.instance.isAlertUIDValidate(idx))
						{
							DialogUtils.instance.showMessageDialog(getActivity(), "提示", "取得预警失败：" + alertResultData.getMessage(), null);
						}
						else
						{
							YMUser.instance.alertUid = idx;
							ArrayList<AlertElement> dataList = alertResultData.getDataList();
							if (!ListUtils.isEmpty(dataList))
							{
								bottomBar.setVisibility(View.VISIBLE);
								// Pushes the fresh rows into the shared alert center before the
								// local list is replaced.
								CAlertInfoCenter.instance().addAlertGoods(dataList);
								alertList.clear();
								alertList.addAll(dataList);
								adapter.notifyDataSetChanged();
							}
							else
							{
								// An empty result clears the list and hides the action bar, so
								// stale rows are not left on screen.
								Toast.makeText(AlertDeleteFrag.this.getApplicationContext(), "没有请求到预警信息", Toast.LENGTH_SHORT).show();
								alertList.clear();
								adapter.notifyDataSetChanged();
								bottomBar.setVisibility(View.GONE);
							}
						}

					}

					@Override
					public void onFinish(Bundle requestTag)
					{
						super.onFinish(requestTag);
						// Ends the pull-to-refresh animation whether the request succeeded or
						// failed.
						refreshListView.resetRefresh();
						refreshListView.setLoading(false);
						if (loadingIndicator != null)
							loadingIndicator.getProgressBar().setVisibility(View.GONE);
					}
				});
			}
			else
			{
				EventBus.getDefault().post(new AlertUidEvent());
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), "请实名登录后再试", Toast.LENGTH_LONG).show();
		}

	}

	final class AlertAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return alertList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return alertList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Row ids are positions, so they shift after a delete and are not stable identifiers
			// for an alert.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ItemHolder holder;
			// Theme colours and drawables are applied only when a row view is inflated; recycled
			// views keep what they were given then.
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(R.layout.alert_delete_list_item, null);
				holder = new ItemHolder(convertView);
				convertView.setTag(holder);

				holder.rootView.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.pageBackground));
				holder.deleteCheckBox.setButtonDrawable(ThemeUtils.getResId(ThemeRes.Key.checkBoxDrawable));
				holder.nameView.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.itemNameTextColor));
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getApplicationContext().getResources().getDimension(ThemeRes.Key.itemNameTextSize));
				holder.codeView.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.itemDetailTextColor));
				holder.otherView.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.Key.itemDetailTextColor));
			}
			else
			{
				holder = (ItemHolder) convertView.getTag();
			}

			final AlertElement item = (AlertElement) getItem(position);
			// Name and code text come from the goods held in YMDataMemory, looked up by the
			// alert's code.
			Goods goods = YMDataMemory.getInstance().getGoods(item.getCode());
			holder.nameView.setText(goods.name);
			holder.codeView.setText(GoodsUtils.getStr(goods, Goods.ID.CODE));

			String info = "";

			// A zero price or rate means that condition is not set and it is left out of the
			// summary.
			if (item.getRisePrice() != 0)
				info += "股价涨到：" + item.getRisePrice();

			// A spacing prefix is added only when a rise price was written before the fall price.
			if (item.getFallPrice() != 0)
				info += (item.getRisePrice() == 0 ? "股价跌到：" + item.getFallPrice() : "      股价跌到："
						+ item.getFallPrice());

			if (item.getDayRiseRate() != 0)
			{
				// Scales the rate to percent and truncates to one decimal digit, e.g. 0.0567
				// becomes "5.67", then "5.6", then "5.6%".
				String rate = String.valueOf((float) (item.getDayRiseRate() * 100));
				if (rate.length() > 0 && rate.contains("."))
				{
					int start = rate.indexOf(".");
					if (rate.length() > start + 2)
						rate = rate.substring(0, start + 2);
				}
				rate = rate + "%";
				// Puts the rate on a new line when both prices are set, with spacing after one
				// price, or bare when neither price is set.
				info += (item.getRisePrice() != 0 && item.getFallPrice() != 0 ? "      \n日涨幅到：" + rate
						: (item.getRisePrice() == 0 && item.getFallPrice() == 0 ? "日涨幅到：" + rate : "      日涨幅到："
								+ rate));
			}

			holder.otherView.setText(info);

			// Opens AlertSettingAty for this row's code, passed under the "goodsId" extra.
			holder.settingIcon.setOnClickListener(new ClickTracker.TrackedClickListener(new String[] { "AlertDeleteFrag-alertSettingIcon" })
			{

				@Override
				public void onClick(View v)
				{
					super.onClick(v);
					Bundle bundle = new Bundle();
					bundle.putInt("goodsId", item.getCode());
					Intent intent = new Intent(getApplicationContext(), AlertSettingAty.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});

			// The listener is set before setChecked below, so on a recycled view the programmatic
			// check fires this listener for the current item, not the one previously bound.
			holder.deleteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if (isChecked)
					{
						if (!selectedCodes.contains(item.getCode()))
							selectedCodes.add(item.getCode());
					}
					else
					{
						selectedCodes.remove((Integer) item.getCode());
					}

					// Keeps the select-all tag and label in step with manual checking, e.g. with 3
					// rows, checking the third box flips it to the all-selected state.
					if (getCount() == selectedCodes.size())
					{
						selectAllButton.setTag(true);
						selectAllButton.setText("全取消");
					}
					else
					{
						selectAllButton.setTag(false);
						selectAllButton.setText("全选");
					}
				}
			});

			// Checked state comes from selectedCodes, not from the recycled view, so scrolling
			// never leaks checks between rows.
			boolean ischeck = selectedCodes.contains(item.getCode());

			holder.deleteCheckBox.setChecked(ischeck);
			return convertView;
		}

		/**
		 * Caches the child views of one inflated row so rebinding skips repeated findViewById
		 * lookups.
		 */
		final class ItemHolder
		{
			View rootView;
			CheckBox deleteCheckBox;
			TextView nameView;
			TextView codeView;
			TextView otherView;
			ImageView settingIcon;

			public ItemHolder(View convertView)
			{
				rootView = convertView.findViewById(R.id.itemViewRoot);
				deleteCheckBox = (CheckBox) convertView.findViewById(R.id.alert_manager_isdel);
				nameView = (TextView) convertView.findViewById(R.id.alert_manager_name);
				codeView = (TextView) convertView.findViewById(R.id.alert_manager_code);
				otherView = (TextView) convertView.findViewById(R.id.alert_manager_other);
				settingIcon = (ImageView) convertView.findViewById(R.id.alertSettingIcon);
			}

		}

	}

}
