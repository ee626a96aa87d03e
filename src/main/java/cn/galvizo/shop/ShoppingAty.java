/*
 * Shows a shop list in a RecyclerView. A fixed header and divider sit at the top, followed by
 * Spike, advert, General and Hot sections that are built from two asynchronous requests: shop data
 * and advert config. Each success callback stores its own result and rebuilds the sections only if
 * the other result is already present, so whichever request finishes second builds the list. When
 * YMUser reports an anonymous login, LoginAty is opened first, and loading starts only after it
 * returns result code 1. Clicking an item either opens a web page or shows a purchase dialog; a
 * purchase posts an order, copies the returned values into YMUser and reloads the shop data.
 */
package cn.galvizo.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.LevelData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.AdvResult;
import cn.galvizo.pojo.ShopBuyResult;
import cn.galvizo.pojo.ShopResult;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.ui.PurchaseDialog;
import cn.galvizo.ui.ShopHolder;
import cn.galvizo.utils.AppHelper;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.StatHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

public class ShoppingAty extends BaseAty {
	/**
	 * Number of units to buy; reset to 1 on every click and replaced by the dialog's count in
	 * onBuy.
	 */
	private int quantity;
	/**
	 * Set by the adapter when it creates the header view, so it stays null until then; it is
	 * rebound on resume, after a purchase and when the spike section changes.
	 */
	ShopHolder headerHolder;
	private LinearLayoutManager layoutManager;
	/**
	 * Previous section instances are kept so that each rebuild can remove them before adding new
	 * ones, and repeated callbacks do not duplicate sections.
	 */
	private SpikeHolder.Section spikeSection;
	private AdHolder.Item adSection;
	private CardHolder.Section generalSection;
	private CardHolder.Section hotSection;
	// 分割线item
	private DividerHolder.Item spikeDivider;
	private DividerHolder.Item adDivider;
	private DividerHolder.Item generalDivider;
	private DividerHolder.Item hotDivider;

	/**
	 * The item from the latest click; onBuy reads its itemId when posting the order.
	 */
	private ShopResult.Item selectedItem;
	CTitleBar titleBar;
	private ShopResult shopResult;
	private AdvResult advResult;
	/**
	 * Store name taken from the "itemType" intent extra and compared with each General/Hot
	 * section's store to choose where to scroll.
	 */
	private String itemType = "";
	/**
	 * Set by parseIntent and cleared after the first scroll, so later rebuilds (for example after
	 * a purchase) keep the current position.
	 */
	private boolean needScrollToItem;

	ItemAdapter adapter = new ItemAdapter();
	private View rootView;

	@Override
	public void initBlock() {

		setContentView(R.layout.cstock_shop);
		rootView = findViewById(R.id.ll_root);

		RecyclerView listView = (RecyclerView) findViewById(R.id.lv_shop);
		layoutManager = new LinearLayoutManager(this);
		listView.setLayoutManager(layoutManager);

		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int index) {
				switch (index) {
				case 0:
					finish();
					break;
				}

			}
		});
		listView.setAdapter(adapter);

		// Header at position 0 and divider at position 1 are permanent; rebuilds only remove and
		// append section items after them, so the list never drops below two items.
		adapter.items.add(0, new HeaderHolder.Item());
		adapter.items.add(1, new DividerHolder.Item());
		adapter.notifyDataSetChanged();

		// 设置背景主题
		rootView.setBackgroundResource(ThemeUtils.getThemeRes(ThemeRes.BackgroundTheme.attr));

		// 设置标题图标
		titleBar.setIcon(0, ThemeUtils.getThemeRes(ThemeRes.IconAttrs.back));
		// Request code 404 is matched in onActivityResult, which starts the same loading sequence
		// once login returns result code 1.
		if (YMUser.instance.isLoginByAnonymous()) {
			startActivityForResult(new Intent(getApplicationContext(), LoginAty.class), 404);
		} else {
			initCards();
			loadShopData();
			loadAdvert();
			parseIntent(getIntent().getExtras());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the header whenever the screen comes back to the front, for example after a
		// web page or login screen; the null check covers the time before the adapter has created
		// the header.
		if (headerHolder != null) {
			headerHolder.bind(null);
		}
	}

	/**
	 * Only a non-null "itemType" string changes the target; missing extras leave itemType and
	 * needScrollToItem as they were.
	 */
	private void parseIntent(Bundle arguments) {
		if (arguments != null) {
			String type = arguments.getString("itemType");
			if (type != null) {
				itemType = type;
				needScrollToItem = true;
			}

		}
	}

	/**
	 * Requests the advert configuration with location "2"; the result is cached under its own key.
	 */
	private void loadAdvert() {

		RequestParams params = new RequestParams();
		params.addParam("location", "2");

		RequestCallback cb = new RequestCallback(this) {
			@Override
			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(Object result, boolean fromCache) {
				advResult = (AdvResult) result;

				// Sections are built here only when the shop result has already arrived; otherwise
				// the shop callback builds them later, so sections appear only after both requests
				// have succeeded.
				if (shopResult != null) {
					// Defaults to position 0, so the list scrolls to the top when no section
					// matches itemType.
					int TAB_STORE_INDEX = 0;
					ShopResult.Data spikeData = findStoreData(shopResult, "Spike");
					ShopResult.Data normalData = findStoreData(shopResult, "General");
					ShopResult.Data hotData = findStoreData(shopResult, "Hot");

					// Removes the sections and dividers from any earlier build; removing an object
					// that is no longer in the list simply leaves the list unchanged.
					if (spikeSection != null) {
						adapter.items.remove(spikeSection);
						adapter.items.remove(spikeDivider);

					}
					if (generalSection != null) {
						adapter.items.remove(generalSection);
						adapter.items.remove(generalDivider);
					}
					if (hotSection != null) {
						adapter.items.remove(hotSection);
						adapter.items.remove(hotDivider);
					}
					if (adSection != null) {
						adapter.items.remove(adSection);
						adapter.items.remove(adDivider);
					}

					// Rebuild order is spike, advert, general, hot, each followed by its own
					// divider; empty or missing store data skips that section entirely.
					if (spikeData != null && !ListUtils.isEmpty(spikeData.items)) {

						spikeSection = new SpikeHolder.Section(spikeData);
						adapter.items.add(spikeSection);

						spikeDivider = new DividerHolder.Item();
						adapter.items.add(spikeDivider);

					}

					// The size check always passes because the header and first divider stay in
					// the list, so only the advert data decides whether the advert section is
					// shown.
					if (advResult != null && !ListUtils.isEmpty(advResult.data) && adapter.items.size() >= 2) {

						adSection = new AdHolder.Item(advResult);
						adapter.items.add(adSection);

						adDivider = new DividerHolder.Item();
						adapter.items.add(adDivider);
						adapter.notifyDataSetChanged();
					}
					if (normalData != null && !ListUtils.isEmpty(normalData.items)) {
						generalSection = new CardHolder.Section(normalData);
						adapter.items.add(generalSection);

						generalDivider = new DividerHolder.Item();
						adapter.items.add(generalDivider);
						// findStoreData matched "General" exactly, so this is true only when
						// itemType is "General". size minus 2 is the section just added, because
						// its divider sits at size minus 1; with header, divider, spike, divider,
						// ad, divider, general, divider the size is 8 and the index is 6.
						if (itemType.equals(normalData.store)) {
							TAB_STORE_INDEX = adapter.items.size() - 2;
						}
					}
					if (hotData != null && !ListUtils.isEmpty(hotData.items)) {

						hotSection = new CardHolder.Section(hotData);
						adapter.items.add(hotSection);

						hotDivider = new DividerHolder.Item();
						adapter.items.add(hotDivider);
						// True only when itemType is "Hot", so at most one of the two checks sets
						// the index.
						if (itemType.equals(hotData.store)) {
							TAB_STORE_INDEX = adapter.items.size() - 2;
						}

					}
					adapter.notifyDataSetChanged();
					// Scrolls so the chosen section sits at the top with no offset, and only once
					// per intent.
					if (needScrollToItem) {
						layoutManager.scrollToPositionWithOffset(TAB_STORE_INDEX, 0);
						needScrollToItem = false;
					}

				}

			}
		};

		cb.setResultType(AdvResult.class);
		cb.setCache(true, "FragShoppingAdCache");
		String url = YMUser.appendDoubleInfo("http://mt.example/platform/config/adv");
		HttpClient2.instance.get(url, params, cb);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Requests every store (store "All") for the user's current level, using header parameters
	 * built from YMUser; this is also called again after each purchase.
	 */
	final void loadShopData() {
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("store", "All");
		params.addParam("level", YMUser.instance.level + "");

		String url = YMUser.appendDoubleInfo("https://mt.example/api/mobile/shop/NewShop");
		RequestCallback cb = new RequestCallback(this) {
			@Override
			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(Object result, boolean fromCache) {
				// Mirrors the advert callback: the result is stored, and the list is rebuilt only
				// if the advert result has already arrived.
				shopResult = (ShopResult) result;

				if (advResult != null) {
					int tabStoreIndex = 0;

					ShopResult.Data spikeData = findStoreData(shopResult, "Spike");
					ShopResult.Data normalData = findStoreData(shopResult, "General");
					ShopResult.Data hotData = findStoreData(shopResult, "Hot");


					if (spikeSection != null) {
						adapter.items.remove(spikeSection);
						adapter.items.remove(spikeDivider);

					}
					if (generalSection != null) {
						adapter.items.remove(generalSection);
						adapter.items.remove(generalDivider);
					}
					if (hotSection != null) {
						adapter.items.remove(hotSection);
						adapter.items.remove(hotDivider);
					}
					if (adSection != null) {
						adapter.items.remove(adSection);
						adapter.items.remove(adDivider);
					}


					if (spikeData != null && !ListUtils.isEmpty(spikeData.items)) {

						spikeSection = new SpikeHolder.Section(spikeData);
						adapter.items.add(spikeSection);

						spikeDivider = new DividerHolder.Item();
						adapter.items.add(spikeDivider);

					}

					if (advResult != null && !ListUtils.isEmpty(advResult.data) && adapter.items.size() >= 2) {

						adSection = new AdHolder.Item(advResult);
						adapter.items.add(adSection);

						adDivider = new DividerHolder.Item();
						adapter.items.add(adDivider);
						adapter.notifyDataSetChanged();
					}
					if (normalData != null && !ListUtils.isEmpty(normalData.items)) {
						generalSection = new CardHolder.Section(normalData);
						adapter.items.add(generalSection);

						generalDivider = new DividerHolder.Item();
						adapter.items.add(generalDivider);
						if (itemType.equals(normalData.store)) {
							tabStoreIndex = adapter.items.size() - 2;
						}
					}
					if (hotData != null && !ListUtils.isEmpty(hotData.items)) {

						hotSection = new CardHolder.Section(hotData);
						adapter.items.add(hotSection);

						hotDivider = new DividerHolder.Item();
						adapter.items.add(hotDivider);
						if (itemType.equals(hotData.store)) {
							tabStoreIndex = adapter.items.size() - 2;
						}

					}
					adapter.notifyDataSetChanged();
					if (needScrollToItem) {
						layoutManager.scrollToPositionWithOffset(tabStoreIndex, 0);
						needScrollToItem = false;
					}


				}

			}
		};

		cb.setResultType(ShopResult.class);
		cb.setCache(true, "FragShoppingrequestData");
		HttpClient2.instance.get(url, params, cb);
	}

	/**
	 * Linear scan that returns the first entry whose store string equals storeType exactly;
	 * returns null when the result, its data list or a matching entry is missing.
	 */
	private static ShopResult.Data findStoreData(ShopResult shopResult, String storeType) {
		if (shopResult == null || shopResult.data == null)
			return null;
		for (int i = 0; i < shopResult.data.size(); i++) {
			ShopResult.Data s = shopResult.data.get(i);
			if (s.store.equals(storeType)) {
				return s;
			}

		}
		return null;
	}

	/**
	 * Created with the activity, so posted runnables run on the main thread after the current work
	 * completes.
	 */
	Handler handler = new Handler();

	/**
	 * Refills every slot of cards with a newly inflated CardHolder in a posted runnable, so
	 * inflation runs later on the main thread instead of inside the current layout pass.
	 */
	public final void initCards() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < cards.length; i++) {
					cards[i] = new CardHolder(getLayoutInflater().inflate(R.layout.shop_item_fun, null),
							ShoppingAty.this);
				}

			}
		});
	}

	/**
	 * Checks run in a fixed order: jumpUrl, then the level limit, then exchangeType 2, then the
	 * coin balance; only an item that passes all of them opens the purchase dialog.
	 */
	public final void onItemClick(ShopResult.Item item) {
		//内链接

		if (!TextUtils.isEmpty(item.jumpUrl)) {
			Bundle b = new Bundle();
			b.putString("key_title", "金币商城");
			// The item id is appended with "&", so jumpUrl is expected to already contain a query
			// string.
			b.putString("key_url", item.jumpUrl + "&id=" + item.itemId);
			startWebPage(b);
			return;
		}

		selectedItem = item;
		quantity = 1;
		if (selectedItem.limite) {
			Toast.makeText(this, "您的等级不够！", Toast.LENGTH_SHORT).show();
			return;
		} else if (selectedItem.exchangeType == 2) {

			Bundle bundle = new Bundle();
			bundle.putString("key_title", "金币商城");
			bundle.putString("key_url", selectedItem.payUrl);

			startWebPage(bundle);

			return;
		}


		try {
			// Coins exactly equal to needPoints are allowed; only a shortfall shows the alert.
			if (selectedItem.needPoints > YMUser.instance.coin) {
				new YMAlertDialog(this).setTitleText("提示")
						.setContentString("金币数不足，不能兑换该物品")
						.addNegativeButton("取消", null)
						.show();
			} else {
				PurchaseDialog dlg = new PurchaseDialog(ShoppingAty.this);

				dlg.setTitle(item.itemName);
				dlg.setMessage(item.itemName);

				int point = item.needPoints;
				String unit = item.unit;
				// Splits unit into a numeric prefix and a one-character label, for example "30天"
				// gives 30 and "天". A prefix that is not a number throws, the empty catch below
				// swallows the error, and no dialog appears.
				if (unit.length() >= 2) {
					dlg.setPrice(point, Integer.valueOf(unit.substring(0, unit.length() - 1)), unit.substring(unit.length() - 1, unit.length()));
				} else {
					dlg.setPrice(point);
				}

				dlg.setOnBuyListener(new PurchaseDialog.OnBuyListener() {
					@Override
					public void onBuy(int count) {
						Analytics.onEvent("商城立即购买", "");
						quantity = count;
						RequestParams params = YMPackage.createHeader(YMUser.instance);
						params.addParam("itemId", selectedItem.itemId);
						params.addParam("quantity", quantity + "");

						RequestCallback cb = new RequestCallback(ShoppingAty.this) {
							@Override
							public void onStart(Bundle bundle) {
								super.onStart(bundle);
								titleBar.getProgressBar().setVisibility(View.VISIBLE);
							}

							@Override
							public void onFinish(Bundle bundle) {
								super.onFinish(bundle);
								titleBar.getProgressBar().setVisibility(View.GONE);
							}

							@Override
							public void onSuccess(Object result, boolean isCache) {
								ShopBuyResult r = (ShopBuyResult) result;
								if (r.success) {
									if (r.data == null) {

										String msg = r.message;
										Toast.makeText(ShoppingAty.this, (TextUtils.isEmpty(msg) ? "兑换失败" : msg),
												Toast.LENGTH_SHORT).show();
										return;
									}
									// The deltas must be computed before YMUser is overwritten
									// below. For example, point 120 against a balance of 150 gives
									// addcoin -30.
									int addcoin = r.data.point - YMUser.instance.coin;
									int addExp = r.data.exp - YMUser.instance.exp;
									// A reward tip is shown when either the coin delta or the
									// experience delta is non-zero.
									if (addcoin != 0 && addExp != 0) {
										String content = String.format("%d$/+%d经验", addcoin, addExp);
										AppHelper.showRewardTip();
									} else if (addcoin != 0) {
										String content = String.format("%d$", addcoin);
										AppHelper.showRewardTip();
									} else if (addExp != 0) {
										String content = String.format("+%d经验", addExp);
										AppHelper.showRewardTip();
									}

									// Copies the server's values into the shared YMUser instance,
									// which other screens read.
									YMUser.instance.coin = r.data.point;
									YMUser.instance.exp = r.data.exp;
									YMUser.instance.level = r.data.level;
									YMUser.instance.nextEXP = r.data.nextlvexp;
									YMUser.instance.rightHight = r.data.bitmapNewapp;

									// The server can request a full user refresh in addition to
									// the fields copied above.
									if (r.getNeedRefresh() ) {
										AppHelper.instance.refreshUser();
									}
									if(headerHolder != null){
										HeaderHolder.Item item = new HeaderHolder.Item();
										headerHolder.bind(item);
									}

									Toast.makeText(ShoppingAty.this, r.message,
											Toast.LENGTH_SHORT).show();
									
									ShopBuyResult.Data data = r.data;
									int popUpType = r.data.popup;
									int oleLevel = r.data.userlevel_old;// 原始等级
									int newLevle = r.data.level; // 新等级
									// Experience still needed for the next level, for example
									// nextlvexp 500 minus exp 320 gives 180.
									int nextLvExp = r.data.nextlvexp - r.data.exp; // 升级余留经验
									String popupMessage = r.data.popupMessage;// 弹框
									LevelData levelData = new LevelData();
									levelData.setOldLevel(oleLevel);
									levelData.setPopUpType(popUpType);
									levelData.setRemainExp(nextLvExp);
									levelData.setPopMsg(popupMessage);
									levelData.setNewUserLevel(newLevle);
									StatHelper stat = new StatHelper();
									// Reloads the shop data so item states reflect the purchase;
									// the list is rebuilt in that callback because advResult is
									// already set.
									loadShopData();
									// Result code 1 tells the launching activity that a purchase
									// succeeded.
									ShoppingAty.this.setResult(1);

								} else {
									String msg = r.message;
									Toast.makeText(ShoppingAty.this, (TextUtils.isEmpty(msg) ? "兑换失败" : msg),
											Toast.LENGTH_SHORT).show();
								}
							}
						};
						cb.setResultType(ShopBuyResult.class);
						String buyUrl = YMUser.appendDoubleInfo("https://mt.example/api/mobile/shop/CompleteOrder");
						HttpClient2.instance.post(buyUrl, params, cb);
					}
				});

				dlg.showIn(rootView);
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login request is handled: code 1 starts loading, and any other result closes
		// the shop.
		if (requestCode == 404) {
			if (resultCode == 1) {
				initCards();
				loadShopData();
				loadAdvert();
				parseIntent(getIntent().getExtras());
			} else {
				finish();
			}
		}
	}

	/**
	 * The view type is the hashCode of the item's class, and onCreateViewHolder compares it
	 * against each known item class, so only those five classes can be placed in items; any other
	 * class gets a null holder.
	 */
	final class ItemAdapter extends RecyclerView.Adapter {

		/**
		 * Mixed list of HeaderHolder, DividerHolder, SpikeHolder, AdHolder and CardHolder items;
		 * positions 0 and 1 are the fixed header and divider.
		 */
		List<Object> items = new ArrayList<>();

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((ShopHolder) holder).bind(items.get(position));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			ShopHolder ret = null;
			LayoutInflater layoutInflater = getLayoutInflater();

			// Only the most recently created header holder is kept for the later rebinds.
			if (viewType == HeaderHolder.Item.class.hashCode()) {
				headerHolder = new HeaderHolder(layoutInflater.inflate(R.layout.shop_item_header, null),
						ShoppingAty.this);
				ret = headerHolder;
			} else if (viewType == SpikeHolder.Section.class.hashCode()) {
				ret = new SpikeHolder(layoutInflater.inflate(R.layout.shop_item_ms, null), ShoppingAty.this);
				((SpikeHolder) ret).listener = new SpikeHolder.Listener() {

					// Rebinds the header with a fresh item whenever the spike section reports a
					// change.
					@Override
					public void onChanged() {
						if (headerHolder != null) {
							HeaderHolder.Item item = new HeaderHolder.Item();
							headerHolder.bind(item);
						}
					}
				};
			} else if (viewType == AdHolder.Item.class.hashCode()) {
				ret = new AdHolder(layoutInflater.inflate(R.layout.shop_item_ad, null), ShoppingAty.this);
			} else if (viewType == CardHolder.Section.class.hashCode()) {


				// Takes the first prebuilt card and clears its slot; taking the last slot (index
				// 1) triggers a refill. For example, the first card section takes cards[0], and
				// the second takes cards[1] and calls initCards.
				for (int i = 0; i < cards.length; i++) {
					if (cards[i] != null) {
						ret = cards[i];
						cards[i] = null;
						if (i == cards.length - 1) {
							initCards();
						}
						break;
					}
				}

				// Both slots are empty before initCards' posted runnable has run, so the card is
				// inflated on the spot.
				if (ret == null) {
					ret = new CardHolder(getLayoutInflater().inflate(R.layout.shop_item_fun, null),
							ShoppingAty.this);
				}

			} else if (viewType == DividerHolder.Item.class.hashCode()) {
				ret = new DividerHolder(getLayoutInflater().inflate(R.layout.fx_item_divider, null));
			}

			return ret;
		}

		@Override
		public void onViewRecycled(RecyclerView.ViewHolder holder) {
			// Lets each holder release its bound state through recycle when RecyclerView recycles
			// it.
			ShopHolder shopHolder = (ShopHolder) holder;
			super.onViewRecycled(shopHolder);
			shopHolder.recycle();
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public int getItemViewType(int position) {
			return items.get(position).getClass().hashCode();
		}
	}

	/**
	 * Number of CardHolders prebuilt at a time by initCards and handed out by onCreateViewHolder.
	 */
	final int cardCount = 2;
	CardHolder[] cards = new CardHolder[cardCount];
}
