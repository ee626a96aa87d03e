/*
 * Backs a pull-to-refresh list of ZFData entries for one strategy. loadList fetches with a cached
 * GET request, maps the common response and fills the adapter on the main thread. Tapping an entry
 * opens the video player for its videoIdentity. The item listener is registered in the constructor
 * and removed in onCleared.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.master.pojo.ZFData;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.List;

import json.ComRespMapper;
import rx.android.schedulers.AndroidSchedulers;

public class ZFViewModel extends BaseViewModel {
	public String strategyId;
	/**
	 * Set to 1 when the adapter holds no items and to 2 otherwise, after every success or error.
	 */
	public ObservableIntX state = new ObservableIntX();

	/**
	 * Treats every clicked item as a ZFData.
	 */
	public OnItemEventListener itemClickListener = (view, data, position) -> {
		ZFData zfData = (ZFData) data;
		AppRouter.buildRoute("videoPlay").withParams("keyVideoId", zfData.videoIdentity).open();
	};
	public ZFItemProvider adapter = new ZFItemProvider();

	public class ZFItemProvider extends PullRefreshAdapter {

		@Override
		public int getLayout(int viewType, Object obj) {
			if (obj instanceof ZFData) return R.layout.zf_item;
			return super.getLayout(viewType, obj);
		}
	}

	public ZFViewModel(@NonNull Application application) {
		super(application);
		adapter.registerEventListener(itemClickListener);
	}

	/**
	 * Set strategyId before calling this. When asc is false, the list is cleared and replaced;
	 * when it is true, new entries are appended. asc also sets the request direction.
	 */
	public void loadList(boolean asc) {
		compose(new CachedApiRequest(vmTag).setUrl("http://api.stockapp.example/SmartInvestment/PlatformStrategyNews/GetZhanFaList")
				.addParam("strategyId", strategyId).setDirection(asc).get()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<List<ZFData>>>() {
				}.getType())).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<List<ZFData>>>() {
					@Override
					public void onNext(ComResp<List<ZFData>> resp) {
						if (!asc) adapter.datas.clear();
						adapter.datas.addAll(resp.detail);
						state.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
						adapter.setLoadState(65);
						adapter.notifyDataChanged();
					}

					@Override
					public void onError(Throwable e) {
						// Keeps any entries already loaded and sets load state 64 instead of the
						// 65 used on success.
						super.onError(e);
						state.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
						adapter.setLoadState(64);
					}
				}));
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		adapter.unregisterEventListener(itemClickListener);
	}
}
