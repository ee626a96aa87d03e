/*
 * Backs a screen that shows one simulated-trading user's profile: summary figures, a holdings
 * list, a trade record list and a yield curve, plus follow and unfollow actions. loadFromBundle
 * must run first. It reads the token and user id, lets the counter account's id replace the user
 * id, then sends the score request (only when a token is present) and the holdings, trade and
 * yield requests. Each request is composed under vmTag and its result is handled on the main
 * thread. Results go into observable fields for data binding, into a fresh YieldChartData, and
 * into the shared adapter.datas list, where holdings and their title sit at the top and trade
 * records and their title are appended after them. Follow and unfollow report their outcome
 * through the listener given to setCallback.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.MncgOthersDetailsActivity;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.pojo.MncgAddWatchResult;
import cn.galvizo.level2.mncg.pojo.MncgBusinessListItem;
import cn.galvizo.level2.mncg.pojo.MncgBusinessListResult;
import cn.galvizo.level2.mncg.pojo.MncgCancelWatchResult;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.mncg.pojo.MncgGetUserYieldResult;
import cn.galvizo.level2.mncg.pojo.MncgScoreResult;
import cn.galvizo.level2.mncg.pojo.MncgSecushareListItem;
import cn.galvizo.level2.mncg.pojo.MncgSecushareListResult;
import cn.galvizo.level2.mncg.pojo.MncgUserYieldDataItem;
import cn.galvizo.level2.mncg.view.YieldChart;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.pf.R;

import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MncgOthersDetailsViewModel extends BaseViewModel
{

	public ObservableField<String> name = new ObservableField<>();
	public ObservableField<String> totalProfit = new ObservableField<>();
	/**
	 * Each colour field holds a Theme value chosen by sign in loadScore: a negative figure gets
	 * Theme.C3, and zero or positive gets Theme.C1.
	 */
	public ObservableInt profitColor = new ObservableInt();
	public ObservableField<String> yieldText = new ObservableField<>();
	public ObservableInt yieldColor = new ObservableInt();
	public ObservableField<String> marketValue = new ObservableField<>();
	public ObservableField<String> fundBalance = new ObservableField<>();
	public ObservableField<String> totalCapital = new ObservableField<>();
	public ObservableField<String> weekYield = new ObservableField<>();
	public ObservableInt weekYieldColor = new ObservableInt();
	public ObservableField<String> monthYield = new ObservableField<>();
	public ObservableInt monthYieldColor = new ObservableInt();
	public ObservableField<String> rank = new ObservableField<>();
	public ObservableField<String> totalWatch = new ObservableField<>();
	public ObservableField<String> totalFans = new ObservableField<>();
	/**
	 * isOther is set from the score response's isSelf flag. isWatched is changed by loadScore only
	 * when the profile is someone else's, and it is also changed by a successful addWatch or
	 * cancelWatch.
	 */
	public ObservableBoolean isOther = new ObservableBoolean();
	public ObservableBoolean isWatched = new ObservableBoolean();
	/**
	 * These labels are switched between the own-profile and other-profile wording in loadScore.
	 */
	public ObservableField<String> watchLabel = new ObservableField<>();
	public ObservableField<String> fansLabel = new ObservableField<>();
	public ObservableField<String> openAccountText = new ObservableField<>();


	/**
	 * The title objects and row lists are kept as fields so that a reload can find and remove the
	 * exact instances it earlier put into adapter.datas before inserting new ones; they also act
	 * as type markers for getLayout.
	 */
	private HoldingTitle holdingTitle = new HoldingTitle();
	private List<SecushareItem> holdingItems = new ArrayList<>();
	private TradeTitle tradeTitle = new TradeTitle();
	private List<TradeRecordItem> tradeItems = new ArrayList<>();

	// 用户令牌
	public String token;
	// 用户ID
	private String userId;

	/**
	 * Receives the text to show after addWatch or cancelWatch; while it is null, those messages
	 * are dropped.
	 */
	private MncgOthersDetailsActivity.MessageListener callback;


	// 收益曲线数据
	public ObservableField<YieldChartData> yieldChart = new ObservableField<>();


	public MncgOthersDetailsViewModel(@NonNull Application application)
	{
		super(application);
		init();
	}

	private void init()
	{
		name.set("用户");
		// The adapter field is declared further down, but field initializers run before the
		// constructor body, so it already exists when init sets its layout manager. name starts
		// with a default value and is replaced when loadScore returns.
		adapter.layoutManager = new LinearLayoutManager(getApplication());
	}

	/**
	 * Entry point that starts all loading. The bundle may be null or lack either key; token and
	 * userId then keep their previous values, which are null on first use.
	 */
	public void loadFromBundle(Bundle bundle)
	{
		if (bundle != null)
		{
			if (bundle.containsKey("token"))
			{
				token = bundle.getString("token");
			}

			if (bundle.containsKey("userId"))
			{
				userId = bundle.getString("userId");
			}
		}

		// 交易圈帐号优先
		MncgCounterAccount account = CounterAccountHolder.getInstance().account;
		// A counter account, when present, always wins over the bundle's userId, so the account's
		// own data is loaded even if a different id was passed in.
		if (account != null)
		{
			userId = account.counterUserId;
		}

		// The score, which fills the header fields and the follow state, is requested only with a
		// non-empty token. The three list and chart requests below go out regardless and send an
		// empty user id when none was found.
		if (!TextUtils.isEmpty(token) )
		{
			loadScore();
		}

		loadHoldings();
		loadTradeRecords();
		loadYield();
	}

	/**
	 * Marker row placed before the holding rows; getLayout maps it to the holdings title layout.
	 */
	public class HoldingTitle
	{
		public String title = "持仓";
	}

	/**
	 * One holding row. Each amount is kept both as a float and as text with two decimals; the two
	 * colour fields are set to the same sign-based value.
	 */
	public class SecushareItem
	{
		public int stockCode;
		public String stockName;
		public float profit;
		public String profitText;
		public float costPrice;
		public String costPriceText;
		public float marketValue;
		public String marketValueText;
		public int profitColor;
		public int profitTextColor;


		/**
		 * Opens the quote page for this single stock. The code is wrapped in a one-element list,
		 * so currentIndex 0 selects it.
		 */
		public View.OnClickListener clickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Integer> list = new ArrayList<>();
				list.add(stockCode);
				AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.toGoodIds(list)).withParams("currentIndex", 0).open();

			}
		};
	}

	public class TradeTitle
	{
		public String title = "交易记录";
	}

	/**
	 * One trade row. The label, icon and isBuy fields are all derived from type after the raw
	 * fields are filled.
	 */
	public class TradeRecordItem
	{
		public int type;// 1，买入；其他，卖出
		public String stockName;
		public int stockCode;
		public String price;
		public String amount;
		public String fee;
		public String dateTime;
		public String profitText;
		public float profit;
		public int profitTextColor;
		public int businessFlag;

		public int icon;
		public String nameLabel;
		public String priceLabel;
		public String amountLabel;
		public String timeLabel;
		public boolean isBuy;

	}

	/**
	 * Follows the user identified by token in the default zone. On success it marks the profile as
	 * watched and takes the new fan count from the response instead of counting locally.
	 */
	public void addWatch()
	{
		compose(new CachedApiRequest(vmTag).setUrl("https://trade.example/api/mobile/trade/AddWatch")//
		                                   .addParam("friendToken", token)//
		                                   .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode)//
		                                   .post()//
		                                   .flatMap(new ClassResponseMapper(MncgAddWatchResult.class))//
		                                   .observeOn(AndroidSchedulers.mainThread())//
		                                   .subscribe(new ResponseSubscriber<RxRequest<MncgAddWatchResult>>()
		                                   {

			                                   @Override
			                                   public void onNext(RxRequest<MncgAddWatchResult> result)
			                                   {
				                                   MncgAddWatchResult data = result.getResult();

				                                   // A response without data produces no state change
				                                   // and no message.
				                                   if (data.data == null)
				                                   {
					                                   return;
				                                   }

				                                   String message;

				                                   if (data.data.state)
				                                   {
					                                   message = "已成功关注";

					                                   isWatched.set(true);
					                                   isWatched.notifyChange();

					                                   totalFans.set(data.data.totalFans);
					                                   totalFans.notifyChange();
				                                   }
				                                   else
				                                   {
					                                   // On a refused follow, the server's own message is
					                                   // passed on unchanged.
					                                   message = data.message;
				                                   }

				                                   if (callback != null)
				                                   {
					                                   callback.onMessage(message);
				                                   }
			                                   }
	}));
	}

	/**
	 * Fetches only the first page, capped at 100 records, so older trades beyond that are not
	 * shown.
	 */
	public void loadTradeRecords()
	{
		compose(new CachedApiRequest(vmTag).setUrl("https://trade.example/api/mobile/trade/GetBusiness")//
		                                   .addParam("userid", userId == null ? "" : userId)//
		                                   .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode)//
		                                   .addParam("Page", 1)//
		                                   .addParam("Pagesize", 100)//
		                                   .addHeader("Impersonate-AccessToken", token)//
		                                   .get()//
		                                   .flatMap(new ClassResponseMapper(MncgBusinessListResult.class))//
		                                   .observeOn(AndroidSchedulers.mainThread())//
		                                   .subscribe(new ResponseSubscriber<RxRequest<MncgBusinessListResult>>()
		                                   {

			                                   @Override
			                                   public void onNext(RxRequest<MncgBusinessListResult> result)
			                                   {
				                                   MncgBusinessListResult data = result.getResult();
				                                   // The request is silently ignored when either the
				                                   // data or its result list is missing.
				                                   if (data.data == null || data.data.results == null)
				                                   {
					                                   return;
				                                   }
				                                   int count = data.data.results.size();
				                                   // An empty result leaves any rows from an earlier
				                                   // load in place, although the list is still
				                                   // refreshed below.
				                                   if (count > 0)
				                                   {
					                                   // 清除已有的标题行。
					                                   if (adapter.datas.contains(tradeTitle))
					                                   {
						                                   adapter.datas.remove(tradeTitle);
					                                   }
					                                   // 清除已有的行。
					                                   if (adapter.datas.containsAll(tradeItems))
					                                   {
						                                   adapter.datas.removeAll(tradeItems);
					                                   }

					                                   tradeItems.clear();

					                                   for (int i = 0; i < count; i++)
					                                   {
						                                   MncgBusinessListItem entity = data.data.results.get(i);
						                                   TradeRecordItem vm = new TradeRecordItem();
						                                   // directionValue turns the business flag into the
						                                   // type that drives the buy/sell labels;
						                                   // directionCode below stores a separate code from
						                                   // the same flag.
						                                   vm.type = MncgFormatter.directionValue(entity.businessflag);
						                                   vm.stockName = entity.secuname;

						                                   try
						                                   {
							                                   // A non-numeric security code is skipped, leaving
							                                   // stockCode at 0.
							                                   vm.stockCode = MncgFormatter.normalizeCode(Integer.parseInt(entity.secucode));
						                                   }
						                                   catch (NumberFormatException e)
						                                   {
						                                   }

						                                   vm.price = String.format("%.2f", (float) entity.dealprice);
						                                   vm.amount = entity.dealamt + "";
						                                   vm.fee = String.format("%.2f", (float) entity.fee);
						                                   // Combines the formatted entrust date with the deal
						                                   // time cut down by truncateToTwoLevels, joined by a
						                                   // space.
						                                   vm.dateTime = MncgFormatter.formatDate(entity.entrustdate) + " " + MncgFormatter.truncateToTwoLevels(entity.dealtime);

						                                   vm.businessFlag = MncgFormatter.directionCode(entity.businessflag);

						                                   vm.profit = (float) entity.pl;
						                                   // Three-way colour: a profit above zero gets
						                                   // Theme.C1, exactly zero gets Theme.T1, and below
						                                   // zero gets Theme.C3. For example, pl of -12.5 gives
						                                   // Theme.C3 and the text "-12.50".
						                                   vm.profitTextColor = vm.profit > 0 ? Theme.C1 : (vm.profit == 0 ? Theme.T1 : Theme.C3);
						                                   vm.profitText = String.format("%.2f", vm.profit);

						                                   // Only type 1 counts as a buy; any other value gets
						                                   // the sell icon and sell wording.
						                                   vm.icon = (vm.type == 1 ? R.mipmap.mncg_flag_buy : R.mipmap.mncg_flag_sell);
						                                   vm.nameLabel = vm.type == 1 ? "买入股名:" : "卖出股名:";
						                                   vm.priceLabel = vm.type == 1 ? "买入价格:" : "卖出价格:";
						                                   vm.amountLabel = vm.type == 1 ? "买入数量:" : "卖出数量:";
						                                   vm.timeLabel = vm.type == 1 ? "买入时间:" : "卖出时间:";
						                                   vm.isBuy = vm.type == 1;

						                                   tradeItems.add(vm);
					                                   }

					                                   // 添加头标识。
					                                   adapter.datas.add(adapter.datas.size(), tradeTitle);
					                                   // 添加内容行。
					                                   adapter.datas.addAll(adapter.datas.size(), tradeItems);
				                                   }

				                                   // The title and then the rows go after whatever the
				                                   // list holds (the holdings, if they came first; they
				                                   // insert themselves at the top when they come later).
				                                   adapter.notifyDataChanged();
			                                   }
	}));
	}

	/**
	 * Unfollows the user identified by token; it mirrors addWatch but clears isWatched on success.
	 */
	public void cancelWatch()
	{
		compose(new CachedApiRequest(vmTag).setUrl("https://trade.example/api/mobile/trade/CancelWatch")//
		                                   .addParam("friendToken", token)//
		                                   .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode)//
		                                   .post()//
		                                   .flatMap(new ClassResponseMapper(MncgCancelWatchResult.class))//
		                                   .observeOn(AndroidSchedulers.mainThread())//
		                                   .subscribe(new ResponseSubscriber<RxRequest<MncgCancelWatchResult>>()
		                                   {

			                                   @Override
			                                   public void onNext(RxRequest<MncgCancelWatchResult> result)
			                                   {
				                                   MncgCancelWatchResult data = result.getResult();

				                                   if (data.data == null)
				                                   {
					                                   // Without data nothing changes and no message is
					                                   // shown.
					                                   return;
				                                   }

				                                   String message;

				                                   if (data.data.state)
				                                   {
					                                   message = "已取消关注";

					                                   isWatched.set(false);
					                                   isWatched.notifyChange();

					                                   totalFans.set(data.data.totalFans);
					                                   totalFans.notifyChange();
				                                   }
				                                   else
				                                   {
					                                   message = data.message;
				                                   }

				                                   if (callback != null)
				                                   {
					                                   callback.onMessage(message);
				                                   }
			                                   }
	}));
	}

	/**
	 * Loads the header figures. Every field is written with set and then notifyChange, so bound
	 * views refresh even when the new value equals the old one.
	 */
	public void loadScore()
	{
		compose(new CachedApiRequest(vmTag).setUrl("https://trade.example/api/mobile/trade/Score")//
		                                   .addParam("Userid", userId == null ? "" : userId)//
		                                   .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode)//
		                                   .addHeader("Impersonate-AccessToken", token)//
		                                   .get()//
		                                   .flatMap(new ClassResponseMapper(MncgScoreResult.class))//
		                                   .observeOn(AndroidSchedulers.mainThread())//
		                                   .subscribe(new ResponseSubscriber<RxRequest<MncgScoreResult>>()
		                                   {
			                                   @Override
			                                   public void onNext(RxRequest<MncgScoreResult> result)
			                                   {
				                                   MncgScoreResult data = result.getResult();

				                                   if (data.data == null)
				                                   {
					                                   return;
				                                   }

				                                   MncgScoreResult.ScoreData score = data.data;

				                                   score.getValue();

				                                   // Money figures are shown with two decimals. For
				                                   // example, a glpl of -1234.5 becomes "-1234.50", and
				                                   // because it is below zero its colour becomes
				                                   // Theme.C3.
				                                   totalProfit.set(String.format("%.2f", score.getGlpl()));
				                                   totalProfit.notifyChange();

				                                   int color = score.getGlpl() < 0 ? Theme.C3 : Theme.C1;
				                                   profitColor.set(color);
				                                   profitColor.notifyChange();

				                                   // Yield figures get a percent sign after two
				                                   // decimals, so 5.678 becomes "5.68%".
				                                   yieldText.set(String.format("%.2f", score.getGlyield()) + "%");
				                                   yieldText.notifyChange();

				                                   color = score.getGlyield() < 0 ? Theme.C3 : Theme.C1;
				                                   yieldColor.set(color);
				                                   yieldColor.notifyChange();

				                                   marketValue.set(String.format("%.2f", score.getGlmkval()));
				                                   marketValue.notifyChange();

				                                   fundBalance.set(String.format("%.2f", score.getFundBanlances()));
				                                   fundBalance.notifyChange();

				                                   totalCapital.set(String.format("%.2f", score.getGlcpt()));
				                                   totalCapital.notifyChange();

				                                   weekYield.set(String.format("%.2f", score.getWeekyield()) + "%");
				                                   weekYield.notifyChange();

				                                   color = score.getWeekyield() < 0 ? Theme.C3 : Theme.C1;
				                                   weekYieldColor.set(color);
				                                   weekYieldColor.notifyChange();

				                                   monthYield.set(String.format("%.2f", score.getMonthyield()) + "%");
				                                   monthYield.notifyChange();

				                                   color = score.getMonthyield() < 0 ? Theme.C3 : Theme.C1;
				                                   monthYieldColor.set(color);
				                                   monthYieldColor.notifyChange();

				                                   // The rank is turned into text by concatenating it
				                                   // with an empty string.
				                                   rank.set("" + score.getRank());
				                                   rank.notifyChange();

				                                   totalWatch.set(score.getTotalWatch());
				                                   totalWatch.notifyChange();

				                                   totalFans.set(score.getTotalFans());
				                                   totalFans.notifyChange();

				                                   // On an own profile the follow button state is left
				                                   // alone and isOther is false. Otherwise the follow
				                                   // state is taken from the response.
				                                   if (score.isSelf())
				                                   {
					                                   isOther.set(false);
					                                   isOther.notifyChange();

					                                   watchLabel.set("我的关注");
					                                   watchLabel.notifyChange();

					                                   fansLabel.set("我的粉丝");
					                                   fansLabel.notifyChange();
				                                   }
				                                   else
				                                   {
					                                   isOther.set(true);
					                                   isOther.notifyChange();

					                                   watchLabel.set("TA的关注");
					                                   watchLabel.notifyChange();

					                                   fansLabel.set("TA的粉丝");
					                                   fansLabel.notifyChange();

					                                   if (score.isWatched())
					                                   {
						                                   isWatched.set(true);
						                                   isWatched.notifyChange();
					                                   }
					                                   else
					                                   {
						                                   isWatched.set(false);
						                                   isWatched.notifyChange();
					                                   }
				                                   }


				                                   // The account opening time from the response is
				                                   // placed in front of a fixed suffix.
				                                   openAccountText.set(score.getKaiHuDatetime() + " 开通模拟炒股");
				                                   openAccountText.notifyChange();

				                                   // Replaces the default name set in init.
				                                   name.set(score.getName());
				                                   name.notifyChange();
			                                   }
	}));
	}

	/**
	 * Fetches all holdings in one request, without paging.
	 */
	public void loadHoldings()
	{
		compose(new CachedApiRequest(vmTag).setUrl("https://trade.example/api/mobile/trade/GetSecushare")//
		                                   .addParam("userid", userId == null ? "" : userId)//
		                                   .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode)//
		                                   .addHeader("Impersonate-AccessToken", token)//
		                                   .get()//
		                                   .flatMap(new ClassResponseMapper(MncgSecushareListResult.class))//
		                                   .observeOn(AndroidSchedulers.mainThread())//
		                                   .subscribe(new ResponseSubscriber<RxRequest<MncgSecushareListResult>>()
		                                   {

			                                   @Override
			                                   public void onNext(RxRequest<MncgSecushareListResult> result)
			                                   {
				                                   MncgSecushareListResult data = result.getResult();
				                                   // A missing data list leaves the screen untouched
				                                   // and does not refresh it.
				                                   if (data.data == null)
				                                   {
					                                   return;
				                                   }
				                                   int count = data.data.size();
				                                   // An empty list keeps any holding rows from an
				                                   // earlier load.
				                                   if (count > 0)
				                                   {
					                                   // 清除已有的标题行。
					                                   if (adapter.datas.contains(holdingTitle))
					                                   {
						                                   adapter.datas.remove(holdingTitle);
					                                   }
					                                   // 清除已有的行。
					                                   if (adapter.datas.containsAll(holdingItems))
					                                   {
						                                   adapter.datas.removeAll(holdingItems);
					                                   }

					                                   List<MncgSecushareListItem> entities = data.data;
					                                   holdingItems.clear();

					                                   for (int i = 0; i < count; i++)
					                                   {
						                                   MncgSecushareListItem entity = entities.get(i);
						                                   SecushareItem vm = new SecushareItem();

						                                   try
						                                   {
							                                   // A code that does not parse leaves stockCode at 0,
							                                   // and that 0 is then used by the row's click
							                                   // handler.
							                                   vm.stockCode = MncgFormatter.normalizeCode(Integer.parseInt(entity.secucode));
						                                   }
						                                   catch (NumberFormatException e)
						                                   {
						                                   }

						                                   vm.stockName = entity.secuname;
						                                   vm.profitText = String.format("%.2f", (float) entity.unrealizepl);
						                                   vm.profit = (float) entity.unrealizepl;
						                                   vm.costPriceText = String.format("%.2f", (float) entity.costprice);
						                                   vm.costPrice = (float) entity.costprice;
						                                   vm.marketValueText = String.format("%.2f", (float) entity.marketvalue);
						                                   vm.marketValue = (float) entity.marketvalue;
						                                   // Unlike trade rows, a profit of exactly zero here
						                                   // gets Theme.C1; only negative values get Theme.C3.
						                                   vm.profitColor = vm.profit < 0 ? Theme.C3 : Theme.C1;
						                                   vm.profitTextColor = vm.profit < 0 ? Theme.C3 : Theme.C1;

						                                   holdingItems.add(vm);
					                                   }

					                                   // 添加头标识。
					                                   adapter.datas.add(0, holdingTitle);
					                                   // 添加内容行。
					                                   adapter.datas.addAll(1, holdingItems);
				                                   }

				                                   adapter.notifyDataChanged();
			                                   }
	}));
	}

	/**
	 * One point on the yield curve. year, month and day come from parsing date, with month 0-based
	 * as Calendar gives it; they stay 0 if parsing fails.
	 */
	public class YieldPoint
	{
		public float value;
		public String date;
		public int month;// 0, January
		public int year;
		public int day;
	}

	/**
	 * Feeds the yield chart from points in response order. Only the last point and points that
	 * fall 30 or 60 days before it get a date mark.
	 */
	public class YieldChartData extends YieldChart.ChartAdapter
	{

		public List<YieldPoint> points = new ArrayList<>();

		@Override
		public int count()
		{
			return points.size();
		}

		// 起始日期往前推 offset 天（周末顺延到相邻工作日）后是否正好落在另一日期上
		private boolean isDateOffsetMatch(int year1, int month1, int day1, int year2, int month2, int day2, int offset)
		{
			// Points in the same calendar month as the reference point never match, whatever the
			// offset.
			if (year1 == year2 && month1 == month2)
			{
				return false;
			}

			// The calendar is moved back by offset days from the reference date, with month
			// 0-based as in YieldPoint.
			Calendar calendar = Calendar.getInstance();
			calendar.set(year1, month1, day1);
			calendar.add(Calendar.DAY_OF_MONTH, -offset);

			int y1 = calendar.get(Calendar.YEAR);
			int m1 = calendar.get(Calendar.MONTH);
			int d1 = calendar.get(Calendar.DAY_OF_MONTH);
			int d2 = calendar.get(Calendar.DAY_OF_WEEK);
			// A Saturday is compared as the day before and a Sunday as the day after. For example,
			// a shifted date of Saturday the 14th is compared as the 13th, and Sunday the 15th as
			// the 16th. Only the day number changes; the year and month stay as computed.
			if (d2 == Calendar.SATURDAY)
			{
				d1--;
			}
			else if (d2 == Calendar.SUNDAY)
			{
				d1++;
			}

			return y1 == year2 && m1 == month2 && d1 == day2;
		}

		@Override
		public boolean isMarked(int index)
		{
			// The latest point is always marked.
			if (index == count() - 1)
			{
				return true;
			}

			// Every other point is compared with the latest point, once 30 days back and once 60
			// days back. At most those matching points get a mark besides the last one.
			YieldPoint p1 = points.get(count() - 1);
			YieldPoint p2 = points.get(index);

			if (isDateOffsetMatch(p1.year, p1.month, p1.day, p2.year, p2.month, p2.day, 30))
			{
				return true;
			}

			if (isDateOffsetMatch(p1.year, p1.month, p1.day, p2.year, p2.month, p2.day, 60))
			{
				return true;
			}

			return false;
		}

		@Override
		public float valueAt(int index)
		{
			return points.get(index).value;
		}

		@Override
		public String markText(int index, float value)
		{
			// The mark shows the point's formatted date string.
			return points.get(index).date;
		}

		@Override
		public int markColor(int index, float value)
		{
			return Theme.T3;
		}

		@Override
		public String labelText(int index, float value)
		{
			// Value labels use two decimals and a percent sign, so 3.456 becomes "3.46%".
			return String.format("%.2f", value) + "%";
		}

		@Override
		public int labelColor(int index, float value)
		{
			// Above zero gets Theme.C1, below zero Theme.C3, and exactly zero Theme.T1.
			return value > 0 ? Theme.C1 : (value < 0 ? Theme.C3 : Theme.T1);
		}
	}

	/**
	 * Loads the yield series and publishes it as a new YieldChartData. Unlike the other requests,
	 * the zone id is sent as a string.
	 */
	public void loadYield()
	{
		compose(new CachedApiRequest(vmTag).setUrl("https://trade.example/api/mobile/trade/GetUserYield")//
		                                   .addParam("Userid", userId == null ? "" : userId)//
		                                   .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode + "")//
		                                   .addHeader("Impersonate-AccessToken", token)//
		                                   .get()//
		                                   .flatMap(new ClassResponseMapper(MncgGetUserYieldResult.class))//
		                                   .observeOn(AndroidSchedulers.mainThread())//
		                                   .subscribe(new ResponseSubscriber<RxRequest<MncgGetUserYieldResult>>()
		                                   {

			                                   @Override
			                                   public void onNext(RxRequest<MncgGetUserYieldResult> result)
			                                   {
				                                   MncgGetUserYieldResult data = result.getResult();

				                                   if (data.data == null)
				                                   {
					                                   // A missing data list leaves the current chart
					                                   // unchanged.
					                                   return;
				                                   }

				                                   YieldChartData chart = new YieldChartData();

				                                   int count = data.data.size();
				                                   // An empty series also keeps the previous chart,
				                                   // because yieldChart is only set inside this branch.
				                                   if (count > 0)
				                                   {
					                                   chart.points.clear();

					                                   Calendar calendar = Calendar.getInstance();
					                                   // The formatted date is parsed back with this
					                                   // pattern to get its year, month and day. A date in
					                                   // any other shape throws ParseException, which is
					                                   // caught, and the point keeps zeros for those
					                                   // fields.
					                                   SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

					                                   for (int i = 0; i < count; i++)
					                                   {
						                                   MncgUserYieldDataItem entity = data.data.get(i);
						                                   YieldPoint point = new YieldPoint();
						                                   point.value = (float) entity.glyield;
						                                   // The same formatted string is stored for the
						                                   // chart's mark text, so the label matches what was
						                                   // parsed.
						                                   point.date = MncgFormatter.formatDate(entity.tradedateformat);

						                                   try
						                                   {
							                                   calendar.setTime(format.parse(point.date));
							                                   point.day = calendar.get(Calendar.DAY_OF_MONTH);
							                                   point.month = calendar.get(Calendar.MONTH);
							                                   point.year = calendar.get(Calendar.YEAR);
						                                   }
						                                   catch (ParseException e)
						                                   {
						                                   }

						                                   // Points are added in response order, so the last
						                                   // one becomes the reference point for isMarked.
						                                   chart.points.add(point);
					                                   }

					                                   // A new chart object is set on each load, so bound
					                                   // views always receive a fresh adapter rather than a
					                                   // modified old one.
					                                   yieldChart.set(chart);
					                                   yieldChart.notifyChange();
				                                   }
			                                   }
	}));
	}

	// 列表数据提供者
	public DataProvider adapter = new DataProvider()
	{
		// Chooses the row layout from the marker or row class of each item in datas. Any other
		// object gets 0.
		@Override
		public int getLayout(int position, Object database)
		{
			if (database instanceof HoldingTitle)
			{
				return R.layout.mncgsecusharetitle;
			}
			else if (database instanceof SecushareItem)
			{
				return R.layout.mncgsecushareitem;
			}
			else if (database instanceof TradeTitle)
			{
				return R.layout.mncgtradetitle;
			}
			else if (database instanceof TradeRecordItem)
			{
				return R.layout.mncgtraderecorditem;
			}
			return 0;
		}
	};

	/**
	 * Replaces the message listener used by addWatch and cancelWatch; passing null turns those
	 * messages off.
	 */
	public void setCallback(MncgOthersDetailsActivity.MessageListener callback)
	{
		this.callback = callback;
	}
}
