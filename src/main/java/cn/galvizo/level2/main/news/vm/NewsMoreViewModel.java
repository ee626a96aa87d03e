/*
 * View model for a paged "more" news list, loaded with the Rx request chain on the main thread.
 * Before calling refresh, the caller must set itemClass, which picks both the response class and
 * the row layout, and must pass the first URL through setInitialUrl. refresh(true) starts again
 * from the first URL and replaces the rows. refresh(false) requests the stored pageUrl and appends
 * the results. Each response replaces pageUrl with a next-page URL taken from that response, and
 * loadState reports whether any URL remains.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.pojo.ZXGongGaoResult;
import cn.galvizo.level2.main.news.pojo.ZXJiePanResult;
import cn.galvizo.level2.main.news.pojo.ZXVipResult;
import cn.galvizo.level2.main.news.pojo.ZXXinguResult;
import cn.galvizo.level2.main.news.pojo.ZXYanjiuResult;
import cn.galvizo.level2.main.news.pojo.ZXYaoWenResult;
import cn.galvizo.level2.main.news.pojo.ZXZhiboResult;
import cn.galvizo.level2.main.news.pojo.ZXZxgResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 资讯更多
 */
public class NewsMoreViewModel extends BaseViewModel
{
	/**
	 * Kept only so refresh(true) can reset pageUrl to it.
	 */
	private String initialUrl;
	/**
	 * Holds the URL for the next request; onNext overwrites it with the next-page field that
	 * belongs to the last non-empty list it appended.
	 */
	public String pageUrl;
	public Class itemClass;
	public ObservableIntX loadState = new ObservableIntX();

	public NewsMoreViewModel(@NonNull Application application)
	{
		super(application);
	}

	/**
	 * The layout depends only on itemClass, not on the row. Announcement and research results get
	 * their own layouts, the other listed classes share one, and any other class gives 0.
	 */
	public DataProvider adapter = new DataProvider()
	{
		@Override
		public int getLayout(int type, Object obj)
		{
			if (itemClass == ZXYaoWenResult.class) return R.layout.yw_info_item;
			if (itemClass == ZXJiePanResult.class) return R.layout.yw_info_item;
			if (itemClass == ZXGongGaoResult.class) return R.layout.zx_gg_item;
			if (itemClass == ZXXinguResult.class) return R.layout.yw_info_item;
			if (itemClass == ZXYanjiuResult.class) return R.layout.zx_yj_item;
			if (itemClass == ZXVipResult.class) return R.layout.yw_info_item;
			if (itemClass == ZXZxgResult.class) return R.layout.yw_info_item;
			if (itemClass == ZXZhiboResult.class) return R.layout.yw_info_item;
			return 0;
		}
	};

	public void refresh(boolean isRefresh)
	{
		// With false, the request continues from whatever pageUrl the previous response left.
		if (isRefresh) pageUrl = initialUrl;
		compose(new CachedApiRequest(vmTag)
			.setUrl(pageUrl)
			.get()
			.flatMap(new ClassResponseMapper(itemClass))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new ResponseSubscriber<RxRequest<Object>>()
			{
				@Override
				public void onNext(RxRequest<Object> request)
				{
					Object data = request.getResult();
					// A null result changes nothing: rows, pageUrl and loadState all stay as they
					// were.
					if (data == null)return;
					// Clearing waits until a result has arrived, so a refresh that fails keeps the
					// old rows on screen.
					if (isRefresh) adapter.datas.clear();
					if (data instanceof ZXYaoWenResult)
					{
						ZXYaoWenResult result = (ZXYaoWenResult) data;
						if (result.infos != null && result.infos.size() > 0)
						{
							adapter.datas.addAll(result.infos);
							pageUrl = result.pdUrl3;
						}
					}
					// The three lists are appended in order, each with its own next-page URL, so
					// the last non-empty one decides pageUrl. For example, if ymjp and zjlsInfos
					// have items but yiDongInfosSub is empty, pageUrl ends as pdUrl6.
					if (data instanceof ZXJiePanResult)
					{
						ZXJiePanResult result = (ZXJiePanResult) data;
						if (result.ymjp != null && result.ymjp.size() > 0)
						{
							adapter.datas.addAll(result.ymjp);
							pageUrl = result.pdUrl4;
						}
						if (result.yiDongInfosSub != null && result.yiDongInfosSub.size() > 0)
						{
							adapter.datas.addAll(result.yiDongInfosSub);
							pageUrl = result.pdUrl5;
						}
						if (result.zjlsInfos != null && result.zjlsInfos.size() > 0)
						{
							adapter.datas.addAll(result.zjlsInfos);
							pageUrl = result.pdUrl6;
						}
					}
					// Recent announcements are appended before all announcements; if both have
					// items, pageUrl ends as pdUrl4.
					if (data instanceof ZXGongGaoResult)
					{
						ZXGongGaoResult result = (ZXGongGaoResult) data;
						List<ZXGongGaoResult.GGInfo> gg1 = result.recentInfos;
						List<ZXGongGaoResult.GGInfo> gg2 = result.allInfos;
						if (gg1 != null && gg1.size() > 0)
						{
							adapter.datas.addAll(gg1);
							pageUrl = result.pdUrl3;
						}
						if (gg2 != null && gg2.size() > 0)
						{
							adapter.datas.addAll(gg2);
							pageUrl = result.pdUrl4;
						}
					}
					// Industry entries come before company entries, and the later non-empty list
					// sets pageUrl.
					if (data instanceof ZXYanjiuResult)
					{
						ZXYanjiuResult result = (ZXYanjiuResult) data;
						List<ZXYanjiuResult.Info> info1 = result.hyInfos;
						List<ZXYanjiuResult.Info> info2 = result.gsInfos;
						if (info1 != null && info1.size() > 0)
						{
							adapter.datas.addAll(result.hyInfos);
							pageUrl = result.pdUrl3;
						}
						if (info2 != null && info2.size() > 0)
						{
							adapter.datas.addAll(result.gsInfos);
							pageUrl = result.pdUrl4;
						}
					}
					if (data instanceof ZXVipResult)
					{
						ZXVipResult result = (ZXVipResult) data;
						adapter.datas.addAll(result.list);
						pageUrl = result.pdUrl;
					}
					// TextUtils.isEmpty is true for both null and "", so either case gives 16, the
					// same value the error path uses; any other URL gives 17.
					loadState.set(TextUtils.isEmpty(pageUrl) ? 16 : 17);
					adapter.notifyDataChanged();
				}

				@Override
				public void onError(Throwable t)
				{
					super.onError(t);
					loadState.set(16);
				}
			}));
	}

	public void setInitialUrl(String initialUrl)
	{
		this.initialUrl = initialUrl;
	}
}
