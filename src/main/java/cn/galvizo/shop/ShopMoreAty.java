/*
 * Shows a paged grid of shop items for the one store module passed in the intent, and lets the
 * user exchange coins for an item. initBlock builds the themed UI, reads the module and calls
 * loadItems, which fetches page `page` of ten items into the adapter. When the adapter binds the
 * last cell and hasNextPage is set, it advances `page` and loads again. A tap goes to buyItem,
 * which opens a web page, rejects level-locked items, or shows an ExchangeDialog. Confirming
 * submits an order, copies the returned coins, experience and level into YMUser, and reloads the
 * list.
 */
package cn.galvizo.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.LevelData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.ShopBuyResult;
import cn.galvizo.pojo.ShopResult;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.ui.ExchangeDialog;
import cn.galvizo.utils.AppHelper;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.StatHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.RotateTextView;
import cn.galvizo.yminfo.user.YMUser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopMoreAty extends BaseAty{
	private View rootView;
	private GridView gridView;
	private ShopItemAdapter adapter;
	private ShopResult.Data data;
	private boolean hasNextPage = false;//是否有下一页
	private int page = 1;//当前页码
	/**
	 * Count chosen in the exchange dialog; reset to 1 for each purchase and sent as the "quantity"
	 * parameter.
	 */
	private int quantity;
	/**
	 * Item under purchase; the confirm callback reads its itemId after the dialog closes.
	 */
	private ShopResult.Item selectedItem;
	CTitleBar titleBar;
	
	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_shop_more);

		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		// Button id 0 is the back icon set below, and it closes the screen.
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
					case 0: {
						finish();
						break;
					}
				}
			}
		});

		rootView = findViewById(R.id.ll_root);
		
		gridView = (GridView) findViewById(R.id.gv);
		adapter = new ShopItemAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes adapter.items directly, so every change to that list is
				// followed by notifyDataSetChanged to keep grid and list aligned.
				buyItem(adapter.items.get(position));
			}
		});
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		//换肤
		findViewById(R.id.ll_root).setBackgroundResource(ThemeUtils.getResId(ThemeRes.BackgroundTheme.rootBackground));
		titleBar.setIcon(0,ThemeUtils.getResId(ThemeRes.IconAttrs.backIcon));	
		gridView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.BackgroundTheme.gridBackground));
		
		Intent intent = getIntent();
		Bundle bunlde = intent.getExtras();
		// The extras must carry a serializable ShopResult.Data under "module"; its title names the
		// screen and its store selects which items are requested.
		data = (ShopResult.Data)bunlde.getSerializable("module");
		titleBar.setTitle(data.title);
		loadItems();
	}
	public void buyItem(ShopResult.Item mItem) {
		// 跳转到H5
		if (!TextUtils.isEmpty(mItem.jumpUrl)) {
			Bundle bundle = new Bundle();
			bundle.putString("key_title", "金币商城");
			bundle.putString("key_url", mItem.jumpUrl + "&id="+mItem.itemId);
			startWebPage(bundle);
			return;
		}

		selectedItem = mItem;
		// Reset before each dialog so a count from an earlier purchase does not carry over.
		quantity = 1;

		if (selectedItem.limite) {
			// 等级不足
			Toast.makeText(this, "您的等级不够！", Toast.LENGTH_SHORT).show();
			return;
		}


		// exchangeType 2 goes to the item's payUrl page and skips the coin check.
		if (selectedItem.exchangeType == 2) {
			// 跳转外部支付
			Bundle bundle = new Bundle();
			bundle.putString("key_title", "金币商城");
			bundle.putString("key_url", selectedItem.payUrl);
			startWebPage(bundle);
			return;
		}


		// Any exception while checking coins or building the dialog is swallowed, and nothing is
		// shown.
		try {
			// Compares against the locally cached coin count; the order request itself is only
			// sent from the confirm path.
			if (selectedItem.needPoints > YMUser.instance.coin) {
				new YMAlertDialog(ShopMoreAty.this)
						.setTitleText("提示")
						.setContentString(
								"金币数不足，不能兑换该物品").addNegativeButton("取消", null).show();
			} else{
				ExchangeDialog dialog = new ExchangeDialog(ShopMoreAty.this);
				dialog.setTitle(mItem.itemName);
				dialog.setItemName(mItem.itemName);
				int needPoints = mItem.needPoints;
				String unit = mItem.unit;
				// 单位形如“数量+单位字”时拆开传入
				if (unit.length() >= 2) {
					dialog.setUnitPrice(needPoints, Integer.valueOf(unit.substring(0, unit.length() - 1)),
							unit.substring(unit.length() - 1, unit.length()));
				} else {
					dialog.setPrice(needPoints);
				}
				dialog.setOnConfirmListener(new ExchangeDialog.OnConfirmListener() {
					
					@Override
					public void onConfirm(int number) {
						Analytics.onEvent("商城更多购买", "");
						// The confirmed number overwrites the default of 1 before it is sent.
						quantity = number;
						// 请求购买
						RequestParams params = YMPackage.createHeader(YMUser.instance);
						params.addParam("itemId", selectedItem.itemId);
						params.addParam("quantity", quantity + "");
						RequestCallback cb = new RequestCallback(ShopMoreAty.this) {
							@Override
							public void onStart(Bundle state) {
								super.onStart(state);
								// The title-bar spinner stays visible while the order request
								// runs.
								titleBar.getProgressBar().setVisibility(View.VISIBLE);
							}

							@Override
							public void onFinish(Bundle state) {
								super.onFinish(state);
								titleBar.getProgressBar().setVisibility(View.GONE);
							}

							@Override
							public void onResult(Object result, boolean cache) {
								ShopBuyResult data = (ShopBuyResult) result;
								if (data != null) {
									if (data.success) {
										YMUser user = YMUser.instance;

										if (data.data != null) {
											// Deltas are taken against the local values before
											// they are overwritten below; for example, point 900
											// against coin 1000 gives -100.
											int coin = data.data.point - user.coin;//金币变化
											int exp = data.data.exp - user.exp;//经验变化
											if(coin != 0 && exp != 0){
												String content = String.format("%d$/+%d经验", coin,exp);
												AppHelper.showRewardTip();
											}else if(coin != 0){
												String content = String.format("%d$", coin);
												AppHelper.showRewardTip();
											}else if(exp != 0){
												String content = String.format("+%d经验", exp);
												AppHelper.showRewardTip();
											} 
											// The server's totals replace the local user fields.
											user.coin = data.data.point;
											user.exp = data.data.exp;
											user.level = data.data.level;
											user.nextEXP = data.data.nextlvexp;
											user.rightHight = data.data.bitmapNewapp;
											if (data.getNeedRefresh()) {
												AppHelper.instance.refreshUser();
											}
											Toast.makeText(ShopMoreAty.this, data.message, Toast.LENGTH_SHORT).show();
											ShopBuyResult.Data infodata = data.data;
											int popup = infodata.popup;
											int userlevel_old = infodata.userlevel_old;
											int level = infodata.level;
											int nextlvexp = infodata.nextlvexp;
											int exp1 = infodata.exp;
											// Experience still needed for the next level; for
											// example, nextlvexp 500 with exp 320 gives 180.
											int maxExp = nextlvexp-exp1;
											String popupMessage = infodata.popupMessage;
											LevelData uplevel = new LevelData();
											uplevel.setOldLevel(userlevel_old);
											uplevel.setPopUpType(popup);
											uplevel.setRemainExp(maxExp);
											uplevel.setPopMsg(popupMessage);
											uplevel.setNewUserLevel(level);
											new StatHelper();
											// Reloads with the current page so changed item states
											// appear.
											loadItems();
										}
									} else {
										String msg = data.message;
										if (msg == null) {
											// Fallback text for a failed exchange that arrives
											// without a server message.
											msg = "兑换失败";
										}
										Toast.makeText(ShopMoreAty.this, msg, Toast.LENGTH_SHORT).show();
									}
								}
							}
						};
						cb.setResultClass(ShopBuyResult.class);
						String url = YMUser.appendDoubleInfo("https://mt.example/api/mobile/shop/CompleteOrder");
						// Orders go through submit, while the list goes through load in loadItems.
						HttpClient2.instance.submit(url, params, cb);
						
					}
				});
				// The dialog is anchored to the root view.
				dialog.show(rootView);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
	/**
	 * Requests one page of ten items for this module's store; the user's level is sent along, and
	 * the reply's limite flag marks locked items.
	 */
	final void loadItems() {
		// 请求接口
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("store", data.store);
		params.addParam("Pagesize", "10");		
		params.addParam("Page", page + "");
		params.addParam("level", YMUser.instance.level + "");

		RequestCallback cb = new RequestCallback(this) {
			@Override
			public void onStart(Bundle state) {
				super.onStart(state);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle state) {
				super.onFinish(state);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onResult(Object result, boolean cache) {
				ShopResult httpResult = (ShopResult) result;
				ShopResult.Data newData = null;
				if (httpResult != null && httpResult.data != null) {
					String store = data.store;
					// The reply may hold several store modules; only the first one whose store
					// matches this screen is used, and with no match the list is left unchanged.
					for (int i = 0; i < httpResult.data.size(); i++) {
						ShopResult.Data temp = httpResult.data.get(i);
						if (temp.store.equals(store)) {
							newData = temp;
							break;
						}
					}
				}
				if (newData != null) {
					//存取下一页数据
					if (!cache) {
						// Only a network reply updates hasNextPage, so a cached first page cannot
						// start paging on its own.
						hasNextPage = newData.isNextPage;
					}
					// A cached reply or any page-1 reply replaces the list; later pages are
					// appended.
					if (cache||page == 1) {
						adapter.items.clear();
					}
					// 绘制
					adapter.items.addAll(newData.items);
					adapter.notifyDataSetChanged();
				}
			}
		};
		cb.setResultClass(ShopResult.class);
		// Only page 1 is cached, under one fixed key.
		cb.setCache(page == 1, "FragShopMore"+"requestData");
		String url = YMUser.appendDoubleInfo("https://mt.example/api/mobile/shop/NewShop");
		HttpClient2.instance.load(url, params, cb);
	}


	/**
	 * Holds the item list that loadItems fills and onItemClick reads.
	 */
	public final class ShopItemAdapter extends BaseAdapter {

		List<ShopResult.Item> items;
		DecimalFormat format;

		public ShopItemAdapter() {
			items = new ArrayList<ShopResult.Item>();
			// discountRate 85 becomes 8.5, which formats as "8.5".
			format = new DecimalFormat(".#");
		}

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
			ItemViewHolder holder = null;
			// A new cell is inflated and themed only once; recycled cells reuse the holder stored
			// in the tag.
			if (convertView == null) {
				holder = new ItemViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_shop_grid,null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.costView = (TextView) convertView.findViewById(R.id.tv_cost_goods);
				holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
				holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_picture);
				holder.levelView = (RotateTextView) convertView.findViewById(R.id.tv_level);
				holder.disableLayer = convertView.findViewById(R.id.ll_disable_layer);
				holder.discountView = (TextView) convertView.findViewById(R.id.tv_discount_rate);
				holder.unitView = (TextView) convertView.findViewById(R.id.tv_unit);
				holder.helpView = (ImageView) convertView.findViewById(R.id.iv_help);
				
				
				//换肤
				holder.helpView.setImageResource(ThemeUtils.getResId(ThemeRes.BackgroundTheme.helpIcon));
				holder.levelView.setBackgroundResource(ThemeUtils.getResId(ThemeRes.BackgroundTheme.levelBackground));
				holder.levelView.setTextColor(ThemeUtils.getColor(ShopMoreAty.this, ThemeRes.BackgroundTheme.levelTextColor));
				holder.nameView.setTextColor(ThemeUtils.getColor(ShopMoreAty.this, ThemeRes.BackgroundTheme.nameTextColor));
				holder.costView.setTextColor(ThemeUtils.getColor(ShopMoreAty.this, ThemeRes.BackgroundTheme.costTextColor));
				holder.descView.setTextColor(ThemeUtils.getColor(ShopMoreAty.this, ThemeRes.BackgroundTheme.descTextColor));
				holder.pictureView.setImageResource(ThemeUtils.getResId(ThemeRes.BackgroundTheme.defaultPicture));
				
				holder.leftSeparator = convertView.findViewById(R.id.v_sep_left);
				holder.topSeparator = convertView.findViewById(R.id.v_sep_top);
				holder.rightSeparator = convertView.findViewById(R.id.v_sep_right);
				holder.bottomSeparator = convertView.findViewById(R.id.v_sep_bottom);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder)convertView.getTag();
			}
			// 绘制分割线，左右交替
			int rel = position % 2;
			
			// Even positions colour the right edge and odd positions the left edge; every cell
			// colours its bottom edge, and the top edge stays transparent.
			int color = ThemeUtils.getColor(ShopMoreAty.this, ThemeRes.SeparatorTheme.separatorColor);
			holder.leftSeparator.setBackgroundColor(rel == 0?Color.TRANSPARENT : color);
			holder.topSeparator.setBackgroundColor(Color.TRANSPARENT);
			holder.rightSeparator.setBackgroundColor(rel == 0?color:Color.TRANSPARENT);
			holder.bottomSeparator.setBackgroundColor(color);

			// 绘制Item
			final ShopResult.Item item = items.get(position);
			holder.nameView.setText(item.itemName);
			holder.costView.setText(item.needPoints + "金币");

			
			// A numeric level "3" shows as "V3"; any other text is shown as it is.
			if (TextUtils.isDigitsOnly(item.itemLevel)) {
				holder.levelView.setText("V" + item.itemLevel);
			} else {
				holder.levelView.setText(item.itemLevel);
			}
			
			if (!TextUtils.isEmpty(item.unit)) {
				holder.unitView.setText("/" + item.unit);
			}
			
			// Items already paid for show their end time in place of the description.
			if (item.paymented) {
				holder.descView.setText("到期时间：" + item.endTime);
			}else {
				holder.descView.setText(item.itemInfo);
			}
		
			// Only rates from 1 to 99 show a badge; for example, 85 shows "(8.5折)", while 0 or 100
			// hides it.
			if (item.discountRate > 0 && item.discountRate < 100) {
				holder.discountView.setVisibility(View.VISIBLE);
				holder.discountView.setText("(" + format.format(item.discountRate / 10f) + "折)");
			}else {
				holder.discountView.setVisibility(View.GONE);
			}

			
			String iconStr = null;
			try {
				// The part before the first dot names a local drawable, so "gift.png" looks up
				// "gift".
				if (!TextUtils.isEmpty(item.icon) && item.icon.contains(".")) {
					iconStr = item.icon.split("\\.")[0];
				}else {
					iconStr = item.icon;
				}
				
			} catch (Exception e) {
			}
			
			int iconRes = ThemeUtils.getResIdByName(iconStr);
			// An id of 0 means there is no matching local drawable, so the remote picture loads
			// with the default image as placeholder.
			if (iconRes != 0) {
				holder.pictureView.setImageResource(iconRes);
			}else if (!TextUtils.isEmpty(item.pictureAddress)) {
				ImageLoader.display(holder.pictureView, item.pictureAddress,ThemeUtils.getResId(ThemeRes.BackgroundTheme.defaultPicture));
			} 
			
			
			// The overlay marks items the user's level cannot buy, matching the limite check in
			// buyItem.
			holder.disableLayer.setVisibility(item.limite ? View.VISIBLE : View.GONE);
			if (!TextUtils.isEmpty(item.helpUrl)) {
				holder.helpView.setVisibility(View.VISIBLE);
				// A new listener is set on each bind so it opens the help page of the item now in
				// the cell.
				holder.helpView.setOnClickListener(new ClickTracker.TrackedClickListener("ShopMoreAty-iv_help") {
					
					@Override
					public void onClick(View v) {
						super.onClick(v);
						Bundle bundle = new Bundle();
						bundle.putString("key_title", "金币商城");
						bundle.putString("key_url", item.helpUrl);
						startWebPage(bundle);
					}
				});
			} else {
				// INVISIBLE keeps the icon's space so the layout does not shift between cells.
				holder.helpView.setVisibility(View.INVISIBLE);
			}
			holder.levelView.setCFont(false);
			holder.descView.setVisibility(View.VISIBLE);
			// 加载下一页
			if(position == getCount() - 1) {
				// page is incremented before loadItems because loadItems reads it when building
				// the request.
				if (hasNextPage) {
					page++;
					loadItems();
				}
			}
			
			return convertView;
		}
		
		
		/**
		 * Per-cell view references, cached in the cell's tag so findViewById runs once per
		 * inflated view.
		 */
		final class ItemViewHolder {
			TextView nameView;
			TextView costView;
			ImageView pictureView;
			TextView descView;
			public View leftSeparator;
			public View topSeparator;
			public View rightSeparator;
			public View bottomSeparator;
			RotateTextView levelView;
			View disableLayer;
			TextView discountView;
			TextView unitView;//单位
			public ImageView helpView;
		}
	}
}
