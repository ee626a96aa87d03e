/*
 * Shows a refreshable list of investor entries fetched page by page from a remote endpoint.
 * initBlock builds the title bar, list, empty view and adapter, and initData starts the first
 * load. The adapter shares the investors list, so each reply changes that list and then notifies
 * the adapter. lastId is the paging cursor: pull-to-refresh resets it to empty, and load-more
 * sends the value returned by the previous reply.
 */
package cn.galvizo.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.HttpClient2;
import cn.galvizo.InvestorAdapter;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.info.pojo.InvestDataInner;
import cn.galvizo.info.pojo.InvestDatas;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class InvestorAty extends BaseAty {
	private CTitleBar titleBar;
	private InvestorAdapter adapter;
	private YMRefreshListView listView;
	private View emptyView;
	/**
	 * The paging cursor sent as "lastid". It is null until the first reply, set to the empty
	 * string to request from the start, and otherwise holds the value returned by the previous
	 * reply.
	 */
	String lastId;
	public ArrayList<InvestDataInner> investors = new ArrayList<InvestDataInner>();

	@Override
	public void initBlock()
	{
		setContentView(R.layout.aty_investor);
		titleBar = (CTitleBar) findViewById(R.id.investor_title);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleBack));
		// Button 0 is the back icon set just above, and it closes the screen.
		titleBar.setOnClickListener((CTitleBar.OnTitleButtonClickListener) (which) -> {
			switch (which) {
				case 0:
					finish();
					break;

				default:
					break;
			}
		});

		listView = (YMRefreshListView) findViewById(R.id.investorlv);
		listView.setBackgroundColor(ThemeUtils.getColor(this,ThemeRes.ColorAttrs.pageBackground));
		listView.setDefaultPageSize(Integer.MAX_VALUE);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh()
			{
				lastId = "";
				loadInvestors();
			}

			@Override
			public void onLoadMore()
			{
				loadInvestors();
			}

			@Override
			public void onScrolled(int firstVisibleItem)
			{
			}
		});

		emptyView = findViewById(R.id.investor_null);

		emptyView.setBackgroundColor(ThemeUtils.getColor(this,ThemeRes.ColorAttrs.pageBackground));
		((ImageView)findViewById(R.id.investoreimg)).setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.emptyImage));

		listView.setEmptyView(emptyView);

		adapter = new InvestorAdapter(investors,this);

		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void initData()
	{
		super.initData();
		// lastId is still null on the first load, so fromStart is false then; the list is emptied
		// here instead of in the callback.
		investors.clear();
		loadInvestors();
	}

	final void loadInvestors()
	
	{
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.put("lastid", lastId);
		// A reply to a request from the start replaces the rows instead of adding to them.
		final boolean fromStart = "".equals(lastId);

		RequestCallback callback = new RequestCallback(this) {
			@Override
			public void onSuccess(Object data,boolean fromCache) {
				// The refresh indicator is reset here and again in onFinish.
				listView.resetRefresh();
				 InvestDatas datas = (InvestDatas) data;            
                listView.setLoading(datas.hasNextPage);
				if (fromStart) {
					investors.clear();
				}
				if(!ListUtils.isEmpty(datas.data)) {
					investors.addAll(datas.data);
				}
				adapter.notifyDataSetChanged();
				// Stores the server's cursor so the next onLoadMore continues after the rows just
				// added.
				lastId = datas.lastid;
			}

			@Override
			public void onFinish(Bundle response) {
				super.onFinish(response);
				listView.resetRefresh();
			}
					
		};
		callback.setResultClass(InvestDatas.class);

		HttpClient2.instance.request(
				YMUser.appendDoubleInfo("http://news.example/info/information/tzck"), params, callback);

	}


}
