/*
 * Shows a paged list of info items loaded from one HTTP endpoint. initBlock first fills the list
 * from the last first-page response cached in PreferenceStore, then requests fresh data.
 * Pull-to-refresh restarts from the first page, and load-more asks for the page after lastId. Each
 * success adds to infoList, which the adapter shares; a first-page success also clears the list
 * first and rewrites the cache. Tapping a row toggles its selection in the adapter and records the
 * item with AppStatus.
 */
package cn.galvizo.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.Analytics;
import cn.galvizo.CLSInfoAdapter;
import cn.galvizo.HttpClient2;
import cn.galvizo.PreferenceStore;
import cn.galvizo.RequestCallback2;
import cn.galvizo.community.data.CLSInfoData;
import cn.galvizo.community.data.CLSInfoJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.AppStatus;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

public class CLSInfoAty extends BaseAty {
	private CTitleBar titleBar;
	
	YMRefreshListView listView;
	CLSInfoAdapter adapter = null;
	ArrayList<CLSInfoData> infoList = new ArrayList<CLSInfoData>();
	/**
	 * "0" means the first page: the request carries no lastID, and a success clears the list and
	 * rewrites the cache.
	 */
	String lastId = "0";
	@Override
	public void initBlock() {
		setContentView(R.layout.cls_allinfo_layout);

		View parentLayout = findViewById(R.id.cls_allinfo_parent);
		parentLayout.setBackgroundColor(ThemeUtils.getColor(
				getApplicationContext(), ThemeRes.ThemeAttr.pageBgColor));

		this.titleBar = ((CTitleBar) findViewById(R.id.cls_allinfo_title));
		this.titleBar.setIcon(
				0,
				ThemeUtils
						.getResId(ThemeRes.DrawableAttrs.titleBackIcon));
		this.titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int type) {
				switch (type) {
				case 0:
					CLSInfoAty.this.finish();
					break;
				}
			}
		});
		
		listView = (YMRefreshListView) findViewById(R.id.cls_allinfo_list);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			
			@Override
			public void onScrolled(int nextPagePos) {
			}
			
			@Override
			public void onRefresh() {
				// Resetting lastId before requestData makes the reply replace the list instead of
				// adding to it.
				lastId = "0";
				requestData();
				if (adapter != null) {
					adapter.clearSelection();
				}
			}

            @Override
			public void onLoadMore() {
                requestData();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (adapter != null) {
					// List positions run one ahead of infoList, so position 1 is item 0; position
					// 0 and out-of-range rows change no selection.
					int selected = position -1;
					if (selected >= 0 && selected < infoList.size()) {
						if (adapter.selectedIndex == selected) {
							adapter.clearSelection();
						} else {
							adapter.setSelected(selected);
						}
						
						adapter.notifyDataSetChanged();
						
						// For the last item, the list scrolls to that row so it stays in view
						// after the redraw.
						if (selected == infoList.size() - 1) {
							listView.setSelection(position);
						}

						AppStatus.getInstance().recordClsItem(infoList
								.get(selected).getId());
					}
					Analytics.onEvent("CLSInfoAty-cailianshe_item_click", "");
				}
			}
		});
		
		if (adapter == null) {
			adapter = new CLSInfoAdapter(this, infoList);
			listView.setAdapter(adapter);
		}
		
		//先加载缓存数据
		String oldinfoStr = PreferenceStore.getInstance().get("http://mt.quotes.example/platform/jiepan/CaiLianList");
		
		if(!TextUtils.isEmpty(oldinfoStr)){
			
			CLSInfoJsonData oldData = new CLSInfoJsonData(oldinfoStr);
			infoList.addAll(oldData.getmCLSInfoData());
			
			// false turns off load-more until the network reply says whether a next page exists.
			updateList(false);
		}

		requestData();
	}

	private void updateList(boolean moreDataEnabled) {
		adapter.setData(infoList);
		listView.setLoading(moreDataEnabled);
		
		adapter.notifyDataSetChanged();
	}
	
	final void requestData() {
		String url = "http://mt.quotes.example/platform/jiepan/CaiLianList";
		// Later pages pass the last id from the previous reply as a query parameter.
		if(!lastId.equals("0")){
			url = "http://mt.quotes.example/platform/jiepan/CaiLianList?lastID="+lastId;
		}
		HttpClient2.instance.request(url,new RequestCallback2(){
			@Override
			public void onErrorExt(Bundle mData) {
				listView.resetRefresh();
			}

			@Override
			public void onStart(Bundle mData) {
				super.onStart(mData);
				CLSInfoAty.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onFinish(Bundle mData) {
				super.onFinish(mData);
				CLSInfoAty.this.titleBar.getProgressBar().setVisibility(View.GONE);
			}
			
			@Override
			public void onSuccessExt(Bundle bundle, String result) {
				listView.resetRefresh();
				if (lastId.equals("0")) {
					infoList.clear();
					
//					保存一个当前需要刷新的帖子信息
					PreferenceStore.getInstance().put("http://mt.quotes.example/platform/jiepan/CaiLianList", result);
				}
				CLSInfoJsonData data = new CLSInfoJsonData(result);
				lastId = data.getLastid();
				// Keeps lastId non-null so the equals calls in requestData and onSuccessExt do not
				// throw.
				if (TextUtils.isEmpty(lastId))
					lastId = "";
				infoList.addAll(data.getmCLSInfoData());
				updateList(data.isHasNextPage());
			}
			
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adapter != null)
			adapter.pause();
	}
}
