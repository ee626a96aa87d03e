/*
 * Defines the tabs of a security's news area and picks the ones that apply to a given Goods.
 * getConfigItems builds the full ordered list anew on each call. Each item carries a Condition
 * (usually a test on DataUtils.getQuoteTypeForNews for that Goods), a layout id, a fragment index
 * and a URL template with a stock id placeholder. getItemsBy keeps the top-level items whose
 * condition holds, and getItemBy also collects their child items into a second list. Items count
 * as equal, and hash, by name alone.
 */
package cn.galvizo.level2.quote.pojo;

import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

public class NewsNavItem extends NavItem {
	/**
	 * getItemsBy calls this on every top-level item without a null check, so those items need a
	 * condition; child items are passed null and are never filtered.
	 */
	private Condition showCondition;
	public String webUrl;
	public int fragIndex;
	public String group;

	interface Condition {
		boolean isMeet(int exchange, long category);
	}

	/**
	 * Filled through addSub, which also sets each child's parent back-reference.
	 */
	public List<NewsNavItem> subItems = new ArrayList<NewsNavItem>();
	public boolean isExpandable;
	public NewsNavItem parent;
	public NewsNavItem selectedItem;
	public String alise;

	public NewsNavItem(String name, int[] bg, int[] txtcolor, int layout_id, boolean onebyone, Condition condition, int frag_index, String web_url) {
		super(name, bg, txtcolor, layout_id, onebyone);
		this.showCondition = condition;
		this.fragIndex = frag_index;
		this.webUrl = web_url;
	}
	
	/**
	 * The list order is the order the items are returned in. Each lambda captures columnGoods and
	 * re-evaluates its quote type whenever isMeet runs, so the category argument is not consulted
	 * by these conditions.
	 */
	private static List<NewsNavItem> getConfigItems(final Goods columnGoods) {
		List<NewsNavItem> navItems = new ArrayList<NewsNavItem>();

		int[] textColor = new int[] { Theme.T1, Theme.C7 };
		int[] bg = new int[] { Theme.sp_nav_item_quote_n, Theme.sp_nav_item_quote_h };
		boolean oneByOne = false;
		
		// The only condition that tests the exchange argument rather than the quote type; it has
		// fragment index 2 and no URL.
		navItems.add(new NewsNavItem("板块个股", bg, textColor, 0, oneByOne, (int exchange, long category) ->
				// 新闻-板块个股
		exchange == 2, 2,null));

		navItems.add(new NewsNavItem("成份股", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-个股-成份股
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 2 || ylnType == -102;
		}, 0, "https://static.quoteapp.example/html/app/block/ratio/?stockid={stockid}"));

		navItems.add(new NewsNavItem("金额", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-个股-金额
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 2;
		}, 0, "https://static.quoteapp.example/html/app/block/amount?stockid={stockid}"));

		// The only item built with layout id 1; its condition accepts the widest set of quote
		// types.
		navItems.add(new NewsNavItem("新闻", bg, textColor, 1, oneByOne, (int exchange, long type) ->
		{
			// 新闻-个股-新闻可配置
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 1
					|| ylnType == -107
					|| ylnType == 3
					|| ylnType == 7
					|| ylnType == 8
					|| ylnType == 9
					|| ylnType == 10
					|| ylnType == 11
					|| ylnType == 12
					|| ylnType == 13
					|| ylnType == 14
					|| ylnType == -101
					|| ylnType == -106
					|| ylnType == -102
					|| ylnType == -104
					|| ylnType == -103
					|| ylnType == -105
					|| ylnType == 15;
		}, 0, "https://static.quoteapp.example/html/app/stock/news/list/?stockid={stockid}"));

		navItems.add(new NewsNavItem("公告", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-个股-公告
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 1
					|| ylnType == -107
					|| ylnType == 7
					|| ylnType == 8
					|| ylnType == -101
					|| ylnType == -106
					|| ylnType == -105
					|| ylnType == 15;

		}, 0, "https://static.quoteapp.example/html/app/stock/ann/list/?stockid={stockid}"));

		// Marked expandable, with four children chained through addSub; because the children have
		// null conditions, they are never filtered and are all exposed through getItemBy whenever
		// F10 is shown.
		navItems.add(new NewsNavItem("F10", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-个股 F10
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 1
					|| ylnType == -107
					|| ylnType == 15;

		}, 0, "https://static.quoteapp.example/html/app/f10/finance/index/?stockid={stockid}")
				.expandable(true)
				.addSub(new NewsNavItem("财务", bg, textColor, 0, oneByOne, null, 0, "https://static.quoteapp.example/html/app/f10/finance/index/?stockid={stockid}"))
				.addSub(new NewsNavItem("股东", bg, textColor, 0, oneByOne, null, 0, "https://static.quoteapp.example/html/app/f10/gudong/index/?stockid={stockid}"))
				.addSub(new NewsNavItem("简况", bg, textColor, 0, oneByOne, null, 0, "https://static.quoteapp.example/html/app/f10/brief/index/?stockid={stockid}"))
				.addSub(new NewsNavItem("财报", bg, textColor, 0, oneByOne, null, 0, "https://static.quoteapp.example/html/app/stock/caibao/index/?stockid={stockid}")));

		navItems.add(new NewsNavItem("研究", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-个股-研究
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 1
					|| ylnType == -107
					|| ylnType == -105
					|| ylnType == 15;
		}, 0, "https://static.quoteapp.example/html/app/f10/yanbao/index/?stockid={stockid}"));

		navItems.add(new NewsNavItem("必读", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-个股-必读
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 2;
		}, 0, "https://static.quoteapp.example/html/app/stock/news/list/?stockid={stockid}"));

		// Shown for every quote type except -101, with fragment index 1 and no URL.
		navItems.add(new NewsNavItem("解盘", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 解盘

			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return  ylnType != -101;
		}, 1, null));

		// Shares its name with one of the F10 children, so equals treats the two items as equal.
		navItems.add(new NewsNavItem("财务", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 7 || ylnType == 8;
		}, 0, "https://static.quoteapp.example/html/app/f10/finance/index/?stockid={stockid}"));

		navItems.add(new NewsNavItem("持仓", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-持仓
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 4 || ylnType == 5 || ylnType == 6 ;
		}, 0, "https://static.quoteapp.example/html/app/financing/positions?stockid={stockid}"));

		navItems.add(new NewsNavItem("资讯", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-资讯
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 4 || ylnType == 5 || ylnType == 6;
		}, 0, "https://static.quoteapp.example/html/app/stock/news/list/?stockid={stockid}"));

		navItems.add(new NewsNavItem("业绩", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-业绩
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 4 || ylnType == 5 || ylnType == 6 ;
		}, 0, "https://static.quoteapp.example/html/app/financing/performance?stockid={stockid}"));

		navItems.add(new NewsNavItem("多单持仓", bg, textColor, 0, oneByOne, (int exchange, long category) -> {
			// 新闻-多单持仓
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 12;
		}, 0, "https://static.quoteapp.example/html/app/stock/futures/index/?type=buy&stockid={stockid}"));

		navItems.add(new NewsNavItem("空单持仓", bg, textColor, 0, oneByOne, (int exchange, long category) -> {
			// 新闻-空单持仓
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == 12;
		}, 0, "https://static.quoteapp.example/html/app/stock/futures/index/?type=sales&stockid={stockid}"));

		// Uses a {stockidOnly} placeholder instead of the {stockid} used by the other items.
		navItems.add(new NewsNavItem("简况(F10)", bg, textColor, 0, oneByOne, (int exchange, long category) ->
		{
			// 新闻-个股-简况
			int ylnType = DataUtils.getQuoteTypeForNews(columnGoods);
			return ylnType == -101;
		}, 0, "http://mt.quoteapp.example/html/stock/f10/index.html?secuCode={stockidOnly}"));

		return navItems;
	}

	/**
	 * Appends to both lists without clearing them; for a quote type where F10 passes, F10 goes
	 * into list and its four children into list_sub.
	 */
	public static void getItemBy(Goods goods, List<NewsNavItem> list, List<NewsNavItem> list_sub) {
		for (NewsNavItem item : getItemsBy(goods)) {
			list.add(item);
			if (!ArrayUtils.isEmptyList(item.subItems)) {
				list_sub.addAll(item.subItems);
			}
		}
	}

	/**
	 * A fresh set of items is built on each call, so the results do not share selection or parent
	 * state with earlier calls; goods must be non-null.
	 */
	public static List<NewsNavItem> getItemsBy(Goods goods) {
		List<NewsNavItem> configItems = getConfigItems(goods);
		List<NewsNavItem> items = new ArrayList<>();
		final int exchange = goods.exchange;
		final long category = goods.category;
		for (NewsNavItem item : configItems) {
			if (item.showCondition.isMeet(exchange, category)) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Returns the parent rather than the child, so addSub calls can chain on the same parent.
	 */
	public NewsNavItem addSub(NewsNavItem item) {
		item.parent = this;
		this.subItems.add(item);
		return this;
	}

	public NewsNavItem alise(String pre) {
		this.alise = pre;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else {
			// The argument is cast to NewsNavItem and only the names are compared.
			NavItem right = (NewsNavItem) obj;
			return this.name.equals(right.name);
		}
	}

	public NewsNavItem expandable(boolean expandable) {
		this.isExpandable = expandable;
		return this;
	}

	@Override
	public int hashCode() {
		// Uses the name alone, in line with equals.
		return this.name.hashCode();
	}

}
