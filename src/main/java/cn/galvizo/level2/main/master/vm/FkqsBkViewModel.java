/*
 * Loads a paged list of BK entries and then requests quotes for every BK id and goods id in it,
 * redrawing the adapter when the quote load calls back. loadBkList either replaces or appends
 * BkProvider.datas, depending on direction. BkProvider.goods holds the same SparseArray object as
 * the loader's goodsCache, so rows can read from that cache. BkProvider is an inner class that
 * reads bkRepository in its constructor, so bkRepository must be assigned before it, as the
 * constructor does.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.master.pojo.FkqsBKResp;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.utils.GoodsQuoteLoader;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Field;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

import json.ComRespMapper;
import rx.android.schedulers.AndroidSchedulers;

public class FkqsBkViewModel extends BaseViewModel {
	private GoodsQuoteLoader bkRepository;
	public BkProvider bkProvider;
	public ObservableIntX emptyState;

	public FkqsBkViewModel(@NonNull Application application) {
		super(application);
		bkRepository = new GoodsQuoteLoader();
		bkProvider = new BkProvider();
		emptyState = new ObservableIntX();
	}

	/**
	 * These are the Field params passed to the quote loader for every id, in this order.
	 */
	private int[] sortFieldIds() {
		return new int[]{Field.ZF.param, Field.PRICE.param, Field.CLOSE.param, Field.ZD.param};
	}

	/**
	 * This is the callback passed to the quote loader. It only asks the adapter to redraw.
	 */
	private void notifyBkChanged(List goods) {
		bkProvider.notifyDataChanged();
	}

	public void loadQuotes(List<Integer> ids) {
		bkRepository.setFieldIds(sortFieldIds())
				.setGoodsIds(ids)
				.load(this::notifyBkChanged);
	}

	public void loadBkList(boolean direction) {
		compose(new CachedApiRequest(vmTag)
				.setUrl("https://app.example/SmartInvestment/PlatformFengKou/PowerThemeList")
				.setDirection(direction).get()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<FkqsBKResp>>() {
				}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<FkqsBKResp>>() {
					@Override
					public void onNext(ComResp<FkqsBKResp> value) {
						List<Integer> ids = new ArrayList<>();
						// Collects each BK's own id followed by its goods ids. For example, two
						// BKs with three goods each give eight ids. Integer.valueOf throws if an
						// id is not numeric text.
						for (FkqsBKResp.BK bk : value.detail.list) {
							ids.add(Integer.valueOf(bk.bk.id));
							for (FkqsBKResp.BK.GoodsBean gb : bk.goods) {
								ids.add(Integer.valueOf(gb.id));
							}
						}
						loadQuotes(ids);
						// When direction is false, the old rows are dropped before the new page is
						// added. Otherwise the page is appended.
						if (!direction) {
							bkProvider.datas.clear();
						}
						bkProvider.datas.addAll(value.detail.list);
						// The state is 65 when the answer marks the list as ended and 66
						// otherwise. The error path sets 64 instead.
						int r = value.detail.end ? 65 : 66;
						bkProvider.setLoadState(r);
						emptyState.set(ArrayUtils.isEmptyList(bkProvider.datas) ? 1 : 2);
						bkProvider.notifyDataChanged();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						bkProvider.setLoadState(64);
						emptyState.set(ArrayUtils.isEmptyList(bkProvider.datas) ? 1 : 2);
					}
				}));
	}

	public class BkProvider extends PullRefreshAdapter {
		public SparseArray<Goods> goods;

		public BkProvider() {
			// Holds the SparseArray that the loader has at construction time, not a copy of it.
			goods = bkRepository.goodsCache;
		}

		@Override
		public int getLayout(int viewType, Object object) {
			if (object instanceof FkqsBKResp.BK) {
				return R.layout.item_fengkou_strong_bk;
			}
			return super.getLayout(viewType, object);
		}
	}

}
