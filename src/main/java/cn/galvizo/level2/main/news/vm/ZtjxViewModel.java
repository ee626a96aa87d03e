/*
 * View model for a subject screen. loadSubjects fills a pager adapter with the subject list,
 * padded with a null at each end. loadSubjectDetail then loads one subject's period, date,
 * summary, related stocks and related news, and requests quotes for the related block and the
 * stocks. The detail call depends on subjects, which only a successful, non-empty loadSubjects
 * sets. The related block's quote fills goods. Taps on a news row open the article through
 * NewsReadStore, and taps on a stock row open a quote page.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.databinding.ObservableInt;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.pojo.Ztjx;
import cn.galvizo.level2.main.news.pojo.ZtjxDetail;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.utils.GoodsQuoteLoader;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Field;
import data.Goods;

import json.ComRespMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ZtjxViewModel extends BaseViewModel
{
	/**
	 * Called only when the subject list comes back non-empty, after the adapter and subjects have
	 * been updated.
	 */
	public interface DataLoadedCallback
	{
		void onLoaded();
	}

	/**
	 * Holds the list without the padding nulls, so subjects index k sits at subjectAdapter
	 * position k+1.
	 */
	public List<Ztjx> subjects;

	public ObservableIntX loadState = new ObservableIntX();

	/**
	 * Set to 1 when subjectAdapter has no rows and to 2 otherwise, after both success and error.
	 */
	public ObservableIntX emptyState = new ObservableIntX();

	public ObservableField<Goods> goods = new ObservableField<>();

	public ObservableField<String> period = new ObservableField<>();

	public ObservableField<String> dateText = new ObservableField<>();

	public ObservableField<String> summary = new ObservableField<>();

	public ObservableInt selectedIndex = new ObservableInt();

	public ObservableInt subjectCount = new ObservableInt();

	public DataProvider subjectAdapter = new DataProvider()
	{
		@Override
		public int getLayout(int type, Object obj)
		{
			return R.layout.ztjx_vp_item;
		}
	};

	public GoodsQuoteLoader quoteRequester = new GoodsQuoteLoader();

	/**
	 * Formats as month-day with two digits each, for example 5 March gives "03-05", using the
	 * default time zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

	/**
	 * The first related block of the latest detail, or null. Its id goes first in the quote
	 * request, and its cached quote becomes goods.
	 */
	private ZtjxDetail.RelatedBlock relatedBlock;

	/**
	 * Receives the same loader whose goodsCache onQuotesLoaded reads.
	 */
	public StockAdapter stockAdapter = new StockAdapter(quoteRequester);

	public OnItemEventListener newsClickListener = (view, viewType, pos) -> {
		// The second listener argument is cast to the tapped RelatedNews row.
		ZtjxDetail.RelatedNews item = (ZtjxDetail.RelatedNews) viewType;
		NewsReadStore.trackClickAndOpen(item.url, item.id);
	};

	public OnItemEventListener stockClickListener = (view, viewType, pos) -> {
		onStockClick(view, viewType, pos);
	};

	public DataProvider newsAdapter = new DataProvider()
	{
		@Override
		public int getLayout(int type, Object obj)
		{
			return R.layout.ztjx_news_item;
		}
	};

	/**
	 * Collects the ids of every row in adapter order, so the opened page gets the whole list with
	 * pos as the current index. For example, with stocks [20, 30, 40] and a tap on the second row,
	 * goodIds holds all three and currentIndex is 1. The block id is not included.
	 */
	private void onStockClick(View view, Object viewType, int pos)
	{
		List<Integer> ids = new ArrayList<>();
		for (ZtjxDetail.RelatedStock stock : (List<ZtjxDetail.RelatedStock>) (List) stockAdapter.datas)
		{
			ids.add(stock.id);
		}

		AppRouter.pageRoute(140000).withParams("goodIds", GoodsIdUtil.formatIds(ids)).withParams("currentIndex", pos).open();

		UBLogger.logEvent("ztjx_quote_click");
	}

	public ZtjxViewModel(@NonNull Application application)
	{
		super(application);

		init();
	}

	private void init()
	{
		newsAdapter.registerEventListener(newsClickListener);
		stockAdapter.registerEventListener(stockClickListener);
	}

	public String formatTime(long time)
	{
		return dateFormat.format(new Date(time));
	}

	public void loadSubjectDetail(int pos)
	{
		// An out-of-range position makes no request.
		if (!ArrayUtils.isValidListIndex(subjects, pos)) return;
		compose(new CachedApiRequest(vmTag)
			.setUrl("https://api.example/SmartInvestment/Index/SubjectDetail")
			.addParam("id", subjects.get(pos).subjectId)
			.get()
			.flatMap(new ComRespMapper(new TypeToken<ComResp<ZtjxDetail>>()
			{
			}.getType()))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new ResponseSubscriber<ComResp<ZtjxDetail>>()
			{
				@Override
				public void onNext(ComResp<ZtjxDetail> data)
				{
					List<Integer> stockIds = new ArrayList<>();
					period.set(data.detail.period);
					dateText.set(formatTime(data.detail.time));
					summary.set(data.detail.summary);

					// Reset first so that a detail without blocks does not keep the previous
					// subject's block.
					relatedBlock = null;
					if (!ArrayUtils.isEmptyList(data.detail.relatedBlockList))
					{
						relatedBlock = data.detail.relatedBlockList.get(0);
						// The block id is put before the stock ids. For example, block 10 with
						// stocks 20 and 30 gives [10, 20, 30].
						stockIds.add(relatedBlock.id);
					}

					// The rows are replaced only when the new stock list has items; an empty list
					// leaves the previous rows in place.
					if (!ArrayUtils.isEmptyList(data.detail.relatedStockList))
					{
						stockAdapter.datas.clear();
						stockAdapter.datas.addAll(data.detail.relatedStockList);
						for (ZtjxDetail.RelatedStock st : data.detail.relatedStockList)
						{
							stockIds.add(st.id);
						}
					}
					stockAdapter.notifyDataChanged();

					if (!ArrayUtils.isEmptyList(data.detail.relatedNewsList))
					{
						newsAdapter.datas.clear();
						newsAdapter.datas.addAll(data.detail.relatedNewsList);
					}
					newsAdapter.notifyDataChanged();

					// One request covers the block and all stocks with seven fields; its callback
					// runs onQuotesLoaded.
					quoteRequester
					.setFieldIds(new int [] { Field.PRICE.param, Field.ZD.param, Field.SYLTTM.param, Field.CPX_DAYS.param, Field.YSZZL.param, Field.ZF.param, Field.NAME.param })
					.setGoodsIds(stockIds)
					.load(stockQuotes -> {
						onQuotesLoaded(stockQuotes);
					});
				}

				private void onQuotesLoaded(List stockQuotes)
				{
					// With no block, goods gets an empty Goods instead of keeping the previous
					// block's quote.
					if (relatedBlock != null)
					{
						goods.set(quoteRequester.goodsCache.get(relatedBlock.id));
					}
					else
					{
						// 放一个空的
						goods.set(new Goods());
					}
					// Notified again so the stock rows rebind once the quotes have arrived.
					stockAdapter.notifyDataChanged();
				}
			}));
	}

	public void loadSubjects(DataLoadedCallback callback)
	{
		compose(new CachedApiRequest(vmTag)
			.setUrl("https://api.example/SmartInvestment/Index/SubjectList")
			.get()
			.flatMap(new ComRespMapper(new TypeToken<ComResp<List<Ztjx>>>()
			{
			}.getType()))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new ResponseSubscriber<ComResp<List<Ztjx>>>()
			{
				@Override
				public void onNext(ComResp<List<Ztjx>> data)
				{
					// Set on success whether or not the list has items.
					loadState.set(64);
					if (!ArrayUtils.isEmptyList(data.detail))
					{
						subjectCount.set(data.detail.size());

						subjectAdapter.datas.clear();
						// A null is placed at each end of the real subjects, while subjectCount
						// keeps the real count. For example, 3 subjects give 5 adapter rows and a
						// subjectCount of 3.
						subjectAdapter.datas.add(null);
						subjectAdapter.datas.addAll(data.detail);
						subjectAdapter.datas.add(null);
						subjectAdapter.notifyDataChanged();

						subjects = data.detail;

						callback.onLoaded();
					}

					// An empty response leaves the adapter untouched, so this reflects any rows
					// from an earlier load.
					emptyState.set(ArrayUtils.isEmptyList(subjectAdapter.datas) ? 1 : 2);
				}

				@Override
				public void onError(Throwable t)
				{
					super.onError(t);
					loadState.set(64);

					// After an error, the state depends only on rows kept from earlier loads.
					emptyState.set(ArrayUtils.isEmptyList(subjectAdapter.datas) ? 1 : 2);
				}
			}));
	}

	/**
	 * Every stock row uses one layout; the loader passed in is kept in requester.
	 */
	public class StockAdapter extends DataProvider
	{
		public GoodsQuoteLoader requester;

		public StockAdapter(GoodsQuoteLoader requester)
		{
			this.requester = requester;
		}

		@Override
		public int getLayout(int type, Object obj)
		{
			return R.layout.ztjx_stock_item;
		}
	}
}
