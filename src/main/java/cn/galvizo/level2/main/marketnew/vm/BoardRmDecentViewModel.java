/*
 * Backs a list of goods: setGoods wraps each Goods in a BoardRmDescentItemData with its index and
 * refreshes the DataProvider, whose rows all use one layout. A tapped row logs an analytics event
 * with the goods name and opens the quote page with every listed goods id plus the tapped index.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.OnItemEventListener;
import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.pojo.BoardRmDescentItemData;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 跌幅榜
 */
public class BoardRmDecentViewModel extends BaseViewModel {
	public DataProvider adapter = new DataProvider() {
		@Override
		public int getLayout(int i, Object data) {
			return R.layout.board_decent_gv_item;
		}
	};
	

	public OnItemEventListener clickListener = (view, data, position) -> onItemClick(view, data, position);
	
	public BoardRmDecentViewModel(@NonNull Application application) {
		super(application);
		
	}
	
	
	/**
	 * Rebuilds the goods list in adapter order so position picks the tapped item, and passes the
	 * whole list with currentIndex so the quote page opens on that goods within it.
	 */
	private void onItemClick(View view, Object data, int position){
		List<Object> list=new ArrayList<>();
		for(int i=0;i<adapter.datas.size();i++){	
			list.add(((BoardRmDescentItemData)adapter.datas.get(i)).goods);
		}
		
		UBLogger.logEventWithAttr("boardfrag_decent_quote",((Goods)list.get(position)).getGoodsName());

		// 140000: quote page
		AppRouter.pageRoute(140000)
			.withParams("goodIds", GoodsIdUtil.toGoodIds(list))
			.withParams("currentIndex", position)
			.open();
	}
	
	/**
	 * An input that ArrayUtils.isEmptyList reports empty is ignored, leaving the previous rows
	 * shown; otherwise the rows are replaced and each item's pos records its index, e.g. the third
	 * goods gets pos 2.
	 */
	public void setGoods(List<Goods> list) {
		if(ArrayUtils.isEmptyList(list))
			return;
		
		adapter.datas.clear();
		for (int i = 0; i < list.size(); i++) {
			BoardRmDescentItemData vm = new BoardRmDescentItemData(list.get(i));
			vm.pos=i;
			adapter.datas.add(vm);
		}
		adapter.notifyDataChanged();
	}
	
}
