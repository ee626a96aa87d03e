/*
 * Models one strategy card in a list: display state, a lock flag, goods items and three click
 * handlers that route into a detail page. Every handler, including each item's, reads the shared
 * unlocked flag first. When it is set, the handler logs an event and opens a route built from the
 * card's strategy arrays or the item's fields. When it is clear, the handler opens the authMessage
 * route instead.
 */
package cn.galvizo.level2.main.master.strategy;

import android.text.TextUtils;
import android.view.View;

import app.binding.DataProvider;

import cn.galvizo.level2.main.master.vm.CLDetailViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Goods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StrategyCard {
	public String name;
	public int count;
	/**
	 * These two arrays are sent as comma-joined route parameters, and strategyIndex picks one
	 * entry. No route opens unless both arrays are non-empty and strategyIndex is less than
	 * strategyIds.length.
	 */
	public String[] strategyIds;
	public String[] strategyNames;
	public int strategyIndex;
	public List<StrategyItem> items = new ArrayList<>();
	/**
	 * Gives every element the same grid content layout, whatever its view type or object.
	 */
	public DataProvider adapter = new DataProvider() {
		@Override
		public int getLayout(int viewType, Object obj) {
			return R.layout.cl_item_girdv_content;
		}
	};
	public boolean selected;
	/** The last card of its group. */
	public boolean lastInGroup;
	public String replyHint = "你有一个问答回复";
	public boolean hasNewReply = false;
	public String startDate;
	public String endDate;
	public String trackId;

	/**
	 * Every click handler here checks this flag. When it is true, a tap goes to its target route;
	 * when it is false, the tap goes to authMessage.
	 */
	public boolean unlocked;
	/**
	 * A locked tap opens this route silently. If it is empty, a locked tap does nothing.
	 */
	public String authMessage;
	public boolean loading;

	SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyyMMddHHmm");
	/**
	 * Reads the digits of a publishTime value from year through minute. dayFormat then keeps only
	 * the year, month and day for formatDate.
	 */
	SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMddHHmm");
	SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Opens the detail route with no menu parameter. strategyIndex is bounds-checked against
	 * strategyIds only; strategyNames is checked just for emptiness.
	 */
	public View.OnClickListener moreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (unlocked) {
				UBLogger.logEventWithAttr("strage_item_more", trackId);
				if (!ArrayUtils.isEmptyObjectArray(StrategyCard.this.strategyIds) && !ArrayUtils
						.isEmptyObjectArray(StrategyCard.this.strategyNames) && StrategyCard.this
						.strategyIds.length > StrategyCard.this.strategyIndex) {
					AppRouter.buildRoute("clxq").withParams("strategyIds", joinWithComma(StrategyCard.this.strategyIds))
							.withParams("strategyIndex", String.valueOf(StrategyCard.this.strategyIndex)).withParams("strategyNames", joinWithComma(StrategyCard.this.strategyNames))
							.open();
				}
			} else {
				if (!TextUtils.isEmpty(authMessage)) {
					UBLogger.logEventWithAttr("auth_no", trackId);
					AppRouter.openSilently(authMessage);
				}
			}
		}
	};

	/**
	 * Adds every element followed by a comma, so {"a","b"} gives "a,b," and an empty array gives
	 * the empty string.
	 */
	private String joinWithComma(String[] strArr) {
		String str = "";
		for (String string : strArr) {
			str += string + ",";
		}
		return str;
	}

	/**
	 * Works like moreClickListener, but logs its own event name and adds the JP menu name to the
	 * route.
	 */
	public View.OnClickListener jpClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (unlocked) {
				UBLogger.logEventWithAttr("strategy_item_jp", trackId);
				if (!ArrayUtils.isEmptyObjectArray(StrategyCard.this.strategyIds) && !ArrayUtils
						.isEmptyObjectArray(StrategyCard.this.strategyNames) && StrategyCard.this
						.strategyIds.length > StrategyCard.this.strategyIndex) {
					AppRouter.buildRoute("clxq").withParams("strategyIds", joinWithComma(StrategyCard.this.strategyIds))
							.withParams("strategyIndex", String.valueOf(StrategyCard.this.strategyIndex)).withParams("strategyNames", joinWithComma(StrategyCard.this.strategyNames))
							.withParams("menu", CLDetailViewModel.TYPE.JP.name).open();
				}
			} else {
				if (!TextUtils.isEmpty(authMessage)) {
					UBLogger.logEventWithAttr("auth_no", trackId);
					AppRouter.openSilently(authMessage);
				}
			}
		}
	};

	/**
	 * Works like moreClickListener, but logs its own event and passes the WD menu name.
	 */
	public View.OnClickListener inactiveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (unlocked) {
				UBLogger.logEventWithAttr("strategy_item_inact", trackId);
				if (!ArrayUtils.isEmptyObjectArray(StrategyCard.this.strategyIds) && !ArrayUtils
						.isEmptyObjectArray(StrategyCard.this.strategyNames) && StrategyCard.this
						.strategyIds.length > StrategyCard.this.strategyIndex) {
					AppRouter.buildRoute("clxq").withParams("strategyIds", joinWithComma(StrategyCard.this.strategyIds))
							.withParams("strategyIndex", String.valueOf(StrategyCard.this.strategyIndex)).withParams("strategyNames", joinWithComma(StrategyCard.this.strategyNames))
							.withParams("menu", CLDetailViewModel.TYPE.WD.name).open();
				}
			} else {
				if (!TextUtils.isEmpty(authMessage)) {
					UBLogger.logEventWithAttr("auth_no", trackId);
					AppRouter.openSilently(authMessage);
				}
			}
		}
	};

	/**
	 * One goods entry inside the card. As an inner class, it reads the card's unlocked,
	 * authMessage and trackId at tap time.
	 */
	public class StrategyItem {
		public Goods goods = new Goods();
		public String goodIds = "";
		public String clIds = "";
		public String clNames = "";
		public String clDates = "";
		public int currentIndex;
		public int sortIndex;
		public int goodId;
		public long timestamp;
		public long publishTime;
		public int status = 1;
		public String imageUrl;
		public String description;
		public String title;
		public String subtitle;
		/**
		 * Maps flag 0 to status 3, flag 1 to 1 and flag 2 to 5. Any other flag leaves status as it
		 * was, and status starts at 1.
		 */
		public void setStatus(int intentionFlag) {
			switch (intentionFlag) {
			case 0:
				status = 3;
				break;
			case 1:
				status = 1;
				break;
			case 2:
				status = 5;
				break;
			}
		}

		/**
		 * When the card is unlocked, logs goodId and opens page 140000 with this item's id, name
		 * and date strings, currentIndex and fk 1. When it is locked, follows the card's
		 * authMessage path.
		 */
		public View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getOuter().unlocked) {
					UBLogger.logEventWithAttr("strage_gird_goodid", String.valueOf(goodId));
					AppRouter.pageRoute(140000).withParams("goodIds", goodIds).withParams("currentIndex", currentIndex)
							.withParams("clNames", clNames).withParams("clDates", clDates).withParams("clIds", clIds)
							.withParams("fk", 1).open();
				} else {
					if (!TextUtils.isEmpty(authMessage)) {
						UBLogger.logEventWithAttr("auth_no", trackId);
						AppRouter.openSilently(authMessage);
					}
				}
			}
		};

		final StrategyCard getOuter() {
			return StrategyCard.this;
		}

		/**
		 * Parses the argument's decimal digits with parseFormat and formats the result with
		 * dayFormat, which keeps the day part of a twelve-digit value. Any parse failure returns
		 * the empty string. The method uses the argument, not the publishTime field.
		 */
		public String formatDate(long publishTime) {
			String dateStr = "";
			try {
				Date date = parseFormat.parse(String.valueOf(publishTime));
				dateStr = dayFormat.format(date);
			} catch (Exception e) {

			}
			return dateStr;
		}
	}
}
