/*
 * Shows two lists of stock information for one goods inside a given content view: news (list types
 * 0 and 2) and placards (type 1). The caller sets the goods and the requesting fragment, then
 * calls InitViewGroup before any data arrives, because updateData and showChild use the list views
 * found there. Request parameters depend on mCurrIndex, which tracks the visible list. Parsed JSON
 * replies go through onRequestJsonDataSuccess into updateData, which rebuilds the row maps, looks
 * up read state in InfoReadDatabase and refreshes the adapters. A detail dialog can step through a
 * list with previous and next actions that wrap around.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.GGZXListParser;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.frag.BaseFragment2;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.LinearLayoutForListView;

import com.galvizo.data.HistoryUrls;
import com.galvizo.data.json.CGGZXList;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsInfo;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.data.quote.InfoReadDatabase;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMJsonParam;
import com.galvizo.pack.param.quote.YMGoodsInfoTitleParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CInfoGroup {

	/**
	 * 300,000 ms; prepareJSonDataParam skips a new request for a list that was filled less than
	 * this long ago.
	 */
	private static final long	FIVE_MINUTE			= 5 * 60 * 1000L;

	private static final String[]	S_FUNCTION_NAME	=
													{
														"个股新闻",
														"信息地雷"								};
	/**
	 * Indexed by mCurrIndex (0 gives 500, 1 gives 102) and copied into the title request's width
	 * field; kept parallel to S_FUNCTION_NAME.
	 */
	public static final short[]		S_FUNCTION_ID		=
														{
															500,
															102		};

	private final View contentView;

	public static int					mNewsdetailTextSize							= 0;

	public static int					mNewsdetailContentTitleTextSize				= 17;

	// 个股信息组件
	private LinearLayoutForListView		mLvStockNews								= null;
	private InfoTitleAdapter			mStockNewsAdapter							= null;
	private ArrayList<HashMap<String, Object>>	mLstStockNews						= new ArrayList<HashMap<String, Object>>();
	/**
	 * Latest news list; item clicks index into its items and reopen it through updateData.
	 */
	private CGGZXList					mNewsData;

	private LinearLayoutForListView		mLvStockMine								= null;
	private TextView					mTvStockMineEmpty							= null;
	private InfoTitleAdapter			mStockMineAdapter							= null;
	private ArrayList<HashMap<String, Object>>	mLstStockMine						= new ArrayList<HashMap<String, Object>>();
	/**
	 * Placard data; updateData appends new lists to it instead of replacing it.
	 */
	private CGGZXList					mPlacardData;

	/**
	 * When true, each row shows three text rows (title, subtitle, date), otherwise only the title;
	 * adapter key sets and the maps built in updateData must agree.
	 */
	private boolean						m_bShowCompress								= true;

	private Context						mContext;

	public int							mCurrIndex									= 0;

	private String						HINT_DOWNLOAD								= "正在下载资讯......";		// 提示下载字符串
	private String						HINT_NO_DATA								= "抱歉，没有相关资讯信息";			// 提示无资讯数据

	/**
	 * SetGoods resets both times to 0, so the next check sees a gap far above five minutes and
	 * builds a request.
	 */
	private long						mRequestNewsTime;										// 资讯数据请求时间，为0表示要求更新
	private long						mRequestMineTime;										// 信息地雷数据请求时间，为0表示要求更新

	private String						url;
	
	private CGoods	m_goods;
	
	private BaseFragment2 requestor;
	
	private int displayChild = -1;

	public CInfoGroup(View content0) {
		this.contentView = content0;
		mContext = content0.getContext();
		mDatabaseHelper = new InfoReadDatabase(mContext);
	}
	
	/**
	 * The more listeners are created here, replacing any passed to the setters earlier. The
	 * placard listener is attached at once, while the news one is attached only by updateData when
	 * a list has a more URL. Row clicks open the item through the requestor, then post to the main
	 * looper to mark it read, reload its state and redraw the list in the next message rather than
	 * inside the click handler.
	 */
	public void InitViewGroup() {
		infoNewsMoreListener = new OnMoreClickEvent() {
			
			public void onClick() {
				mNewsData.getPdUrl();
				BaseFragment2.openMoreList();
			}
		};
		
		infoPlacardMoreListener = new OnMoreClickEvent() {
			
			public void onClick() {
				mPlacardData.getPdUrl();
				BaseFragment2.openMoreList();
			}
		};
		
		mLvStockNews = (LinearLayoutForListView) contentView.findViewById(R.id.info_news);
		if (mLvStockNews != null) {
			mStockNewsAdapter = new InfoTitleAdapter(
					contentView.getContext(),
					mLstStockNews,
					R.layout.listitem_infotitle,
					m_bShowCompress ? new String[] { "r_row1", "r_row2", "r_row3" } : new String[] { "r_row1" },
					m_bShowCompress ? new int[] { R.id.r_row1, R.id.r_row2, R.id.r_row3 }
									: new int[] { R.id.r_row1 });
			mStockNewsAdapter.SetGravity(Gravity.LEFT);
			mLvStockNews.setAdapter(mStockNewsAdapter);
			mLvStockNews.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener() {

				
				public void onItemClick(View item, final int index) {
					GoodsMarketUtil util = new GoodsMarketUtil();
					// The goods code goes in both fields and type -2 is fixed, so the query string
					// always names this goods.
					util.primaryCode = m_goods.code;
					util.secondaryCode = m_goods.code;
					util.type = -2;
					String marketUtil = util.toQueryString();

					requestor.openItem(mNewsData, m_goods.name, index, marketUtil);

					new Handler(Looper.getMainLooper()).post(new Runnable() {

						
						public void run() {
							CGGZXList.ListItem item = mNewsData.items.get(index);
							mDatabaseHelper.markRead(mNewsData.type, item.id);
							item.state = mDatabaseHelper.getReadState(mNewsData.type, item.id);

							updateData(mNewsData, true);
						}
					});
				}
			});
		}

		mLvStockMine = (LinearLayoutForListView) contentView.findViewById(R.id.info_placard);
		if (mLvStockMine != null) {
			mLvStockMine.setOnMoreClickListener(infoPlacardMoreListener);
			mLvStockMine.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener() {

				
				public void onItemClick(View item, final int index) {
					GoodsMarketUtil util = new GoodsMarketUtil();
					util.primaryCode = m_goods.code;
					util.secondaryCode = m_goods.code;
					util.type = -2;
					String marketUtil = util.toQueryString();

					requestor.openItem(mPlacardData, m_goods.name, index, marketUtil);

					new Handler(Looper.getMainLooper()).post(new Runnable() {

						
						public void run() {
							CGGZXList.ListItem item = mPlacardData.items.get(index);
							mDatabaseHelper.markRead(mPlacardData.type, item.id);
							item.state = mDatabaseHelper.getReadState(mPlacardData.type, item.id);

							updateData(mPlacardData, true);
						}
					});
				}
			});
			mStockMineAdapter = new InfoTitleAdapter(
					contentView.getContext(),
					mLstStockMine,
					R.layout.listitem_infotitle,
					m_bShowCompress ? new String[] { "r_row1", "r_row2", "r_row3" } : new String[] { "r_row1" },
					m_bShowCompress ? new int[] { R.id.r_row1, R.id.r_row2, R.id.r_row3 }
									: new int[] { R.id.r_row1 });
			mStockMineAdapter.SetGravity(Gravity.LEFT);
			mLvStockMine.setAdapter(mStockMineAdapter);
		}
		
		showChild();
	}
	
	private CBengbeng bengbeng;
	/**
	 * Nothing is shown unless index is valid and its row holds a ListItem under "info"; in that
	 * case the state is reset and the method returns. The dialog is built once and reused, so its
	 * listeners read the current fields, not values captured at creation.
	 */
	private void showDialogInfo(ArrayList<HashMap<String, Object>> list, int index, boolean isSupportAddGGZX) {
		boolean update = false; 
		if (list != null && index >= 0 && index < list.size()) {
			HashMap<String, Object> item = list.get(index);
			if (item != null) {
				currentInfo = (CGGZXList.ListItem) item.get("info");
				currentList = list;
				curentPosition = index;
				if (currentInfo != null) {
					update = true;
					RequestData();
				}
			}
		}

		if (!update) {
			currentList = null;
			currentInfo = null;
			curentPosition = 0;
			return;
		}
		
		if (bengbeng == null) {
			bengbeng = new CBengbeng(contentView.getContext());
			bengbeng.setType(10);
			
			bengbeng.setOnActionListener(new CBengbeng.OnBengbengActionListener() {
				
				
				public boolean onBengbengAction(CBengbeng dialog, int styleID, int result) {
					
					// 4：下一条
					if(result == 4) {
						
						// Wraps forward: with 5 rows, position 4 becomes 0.
						if (currentList != null && currentList.size() > 0) {
							if (curentPosition >= currentList.size() - 1) {
								curentPosition = 0;
							} else {
								++curentPosition;
							}
						}
						requestInfoDetial();
						return true;
					// 3：上一条
					} else if(result == 3) {
						
						if (currentList != null && currentList.size() > 0) {
							// Wraps backward: with 5 rows, position 0 becomes 4.
							if (curentPosition <= 0) {
								curentPosition = currentList.size() - 1;

							} else {
								--curentPosition;
							}
						}
						requestInfoDetial();
						return true;
					}
					return false;
				}
			});
			bengbeng.setOnDismissListener(new CBengbeng.OnBengbengDismissListener() {
				
				
				public void onBengbengDismiss(CBengbeng dialog) {
					 StopRequest();
					 currentList = null;
					 currentInfo = null;
					 curentPosition = 0;
					// Puts placeholder text back so a later show does not briefly display the old
					// item.
					dialog.setInfo(new CBengbeng.CInfo("--", "--", "--",null)).update();
				}
			});
		}
		
		// The flag only picks the title: true gives the placard title, false the news title.
		String title = (isSupportAddGGZX ? "信息地雷" : "个股新闻");
		bengbeng.setTitle(title);
		bengbeng.setSubtitle(m_goods.name);
		
		bengbeng.show();
	}

	public CGGZXList.ListItem				currentInfo;	
	private ArrayList<HashMap<String, Object>> currentList;	
	private int								curentPosition;							

	/**
	 * Pairs names with values up to the shorter array and skips pairs with a null side; a repeated
	 * name keeps the later value. Example: names {a, b, c} and values {1, null} give {a=1}.
	 */
	public Map<String, Object> createCustomData(String keyName[], String keyValue[]) {
		Map<String, Object> curItem = new HashMap<String, Object>();

		int length = Math.min(keyName.length, keyValue.length);

		for (int i = 0; i < length; i++) {
			if (keyName[i] == null || keyValue[i] == null) {
				continue;
			}

			curItem.put(keyName[i], keyValue[i]);
		}
		return curItem;
	}

	/**
	 * Ignores data arriving when the dialog does not exist or is not showing, such as after it was
	 * dismissed.
	 */
	private void inflatDialog(CGoodsInfo issue) {
		 if(bengbeng == null || !bengbeng.isShowing()) {
			 return;
		 }
		 bengbeng.loadGoodsInfo(issue).update();
	}

	/**
	 * Expects currentList to have been set by showDialogInfo; an out-of-range position or a row
	 * without "info" requests nothing.
	 */
	private void requestInfoDetial() {
		if (curentPosition >= 0 && curentPosition < currentList.size()) {
			HashMap<String, Object> item = currentList.get(curentPosition);

			if (item != null) {
				currentInfo = (CGGZXList.ListItem) item.get("info");
				if (currentInfo != null) {
					RequestData();
				}
			}
		}
	}

	/**
	 * Returns an empty list when prepareDataParam has nothing to ask for, otherwise a list with
	 * one entry.
	 */
	public List<YMDataParam> prepareAllDataParam() {
		List<YMDataParam> params = new ArrayList<YMDataParam>();
		YMDataParam param = prepareDataParam();
		if (param != null) {
			params.add(param);
		}
		return params;
	}

	 protected YMDataParam prepareDataParam() {
		 YMGoodsInfoTitleParam param = null;
		 // A code of 0 is treated the same as having no goods.
		 if (m_goods != null && m_goods.code != 0) {
			 param = new YMGoodsInfoTitleParam(m_goods.code);
			 param.width=S_FUNCTION_ID[mCurrIndex];
		 }
		 return param;
	 }


	 /**
	  * Returns null with no goods, with mCurrIndex other than 0 or 1, or inside the five-minute
	  * window. Example: filled at time t, a call at t plus 4 minutes gets null and one at t plus 6
	  * minutes gets a request. A URL set through setUrl replaces the per-goods URL for both lists.
	  */
	 public YMJsonParam prepareJSonDataParam() {
		YMJsonParam param = null;
		if (m_goods != null) {
			if (mCurrIndex == 0) {
				if (System.currentTimeMillis() - mRequestNewsTime > FIVE_MINUTE) {
					param = new YMJsonParam(url ==null ?HistoryUrls.newsUrl(m_goods.code):url);
				}
			} else if (mCurrIndex == 1) {
				if (System.currentTimeMillis() - mRequestMineTime > FIVE_MINUTE) {
					param = new YMJsonParam(url ==null ?HistoryUrls.placardUrl(m_goods.code):url);
				}
			}
			if(param!=null){
				// The reply is parsed by GGZXListParser, named here by its class name.
				param.jsonBody=GGZXListParser.class.getName();
			}
		}
		return param;
	 }

	 public void onRequestJsonDataSuccess(YMJsonParam poster, Bundle result) {
		 // The Bundle carries the parsed list under "json" and a cache flag under "iscache".
		 CGGZXList list = result.getParcelable("json");
		 boolean hasCache = result.getBoolean("iscache");
		
		 updateData(list, hasCache);

		 // Reapplies visibility after the lists change.
		 showChild();
	 }

	 public void RequestData() {
		// Needs setRequestor first; the fragment does the actual fetch.
		requestor.requestData();
	}

	public void StopRequest() {
	}

	// 将资讯数据填充到对应的列表中
	private void updateData(CGGZXList list, boolean hasCache) {
		if (list == null) {
			return;
		}
		
		List<CGGZXList.ListItem> items = list.items;
		if (items==null) {
			return;
		}
		
		int count = items.size();
		// 类型0、2为个股新闻，1为信息地雷
		if (list.type == 0 || list.type == 2) {
			// Filling a list, even from cache, restarts its five-minute window.
			mRequestNewsTime = System.currentTimeMillis();

			// Rows are rebuilt from scratch each time, so indexes in the row list follow the order
			// of non-null items.
			mLstStockNews.clear();
			if(list.hasPdUrl()) {
				mLvStockNews.setOnMoreClickListener(infoNewsMoreListener);
			} else {
				mLvStockNews.setOnMoreClickListener((OnMoreClickEvent)null);
			}
			mNewsData = list;
	
			for (int i = 0; i < count; i++) {
				CGGZXList.ListItem info = items.get(i);

				if (info != null) {
					// -1 means the read state is unknown: it is looked up in the database, and if
					// the database has no record either it becomes 0 (unread).
					if (info.state == -1) {
						info.state = mDatabaseHelper.getReadState(list.type, info.id);
						if (info.state == -1) {
							info.state = 0;
						}
					}

					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put("r_row1", info.title);
					// Unread titles use the primary text color and read ones the secondary, so
					// marking an item read changes its color on the next rebuild.
					if(info.state == 0){
						item.put("r_row1_color", ColorResolver.getColor(mContext, ThemeAttrs.AttrIds.primaryTextColor));
					}else{
						item.put("r_row1_color", ColorResolver.getColor(mContext, ThemeAttrs.AttrIds.secondaryTextColor));
					}

					if (m_bShowCompress) {
						item.put("r_row2", info.subTitle);
						item.put("r_row2_color", ColorResolver.getColor(mContext, ThemeAttrs.AttrIds.secondaryTextColor));
						item.put("r_row3", info.date);
						item.put("r_row3_color", ColorResolver.getColor(mContext, ThemeAttrs.AttrIds.secondaryTextColor));
					}
					// Stores the item itself so showDialogInfo and requestInfoDetial can find it
					// from a row.
					item.put("info", info);

					mLstStockNews.add(item);
				}
			}
			if (!hasCache) {
				int size = mLstStockNews.size();
			}
			if (mStockNewsAdapter != null) {
				mStockNewsAdapter.notifyDataSetChanged();
			}
			// Passes the count of the items received, nulls included.
			mLvStockNews.updateItemCount(count);

		} else if (list.type == 1) {

				mRequestMineTime = System.currentTimeMillis();
				mLstStockMine.clear();
				if(list.hasPdUrl()) {
					mLvStockMine.setOnMoreClickListener(infoPlacardMoreListener);
				} else {
					mLvStockMine.setOnMoreClickListener((OnMoreClickEvent)null);
				}
				// The data is merged, but the rows below come only from the newly received items.
				if (mPlacardData != null) {
					mPlacardData.append(list);
				} else {
					mPlacardData = list;
				}
				
				for (int i = 0; i < count; i++) {
					CGGZXList.ListItem info = items.get(i);
					if (info != null) {
						if (info.state == -1) {
							info.state = mDatabaseHelper.getReadState(list.type, info.id);
							if (info.state == -1) {
								info.state = 0;
							}
						}

						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put("r_row1", info.title);
						if(info.state == 0){
							item.put("r_row1_color", ColorResolver.getColor(mContext, ThemeAttrs.AttrIds.primaryTextColor));
						}else{
							item.put("r_row1_color", ColorResolver.getColor(mContext, ThemeAttrs.AttrIds.secondaryTextColor));
						}

						if (m_bShowCompress) {
							item.put("r_row2", info.subTitle);
							item.put("r_row2_color", ColorResolver.getColor(mContext, ThemeAttrs.AttrIds.secondaryTextColor));
							item.put("r_row3", info.date);
							item.put("r_row3_color", ColorResolver.getColor(mContext, ThemeAttrs.AttrIds.secondaryTextColor));
						}
						item.put("info", info);

						mLstStockMine.add(item);
					}
				}
				if (!hasCache) {
					int size = mLstStockMine.size();
				}

				if (mStockMineAdapter != null) {
					mStockMineAdapter.notifyDataSetChanged();
				}
				mLvStockMine.updateItemCount(count);
		}
	}

	private InfoReadDatabase mDatabaseHelper = null;

	public void setDisplayChild(int i) {
		displayChild = i;
		showChild();
	}
	
	/**
	 * The initial value -1 matches neither branch, so nothing changes until setDisplayChild is
	 * called with 0 or 1. Setting mCurrIndex here also decides which request prepareJSonDataParam
	 * builds.
	 */
	private void showChild() {
		if(displayChild == 0) {
			mCurrIndex = 0;
			if (infoNewsMoreListener != null) {
				mLvStockNews.setVisibility(View.VISIBLE);
				mLvStockMine.setVisibility(View.INVISIBLE);
			}

		} else if(displayChild == 1) {
			mCurrIndex = 1;
			if (infoNewsMoreListener != null) {
				mLvStockNews.setVisibility(View.INVISIBLE);
				mLvStockMine.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A new goods forces both lists to be fetched again on the next request.
	 */
	public void SetGoods(CGoods cGoods) {
		this.m_goods = cGoods;
		mRequestNewsTime =0;
		mRequestMineTime = 0;
	}
	
	public void setRequestor(BaseFragment2 requestor) {
		this.requestor= requestor;
	}

	/**
	 * Changes which list is requested without changing which one is visible.
	 */
	public void setType(int index) {
		this.mCurrIndex = index;
	}
	
	public interface OnMoreClickEvent {
		public void onClick();
	}
	private OnMoreClickEvent infoNewsMoreListener;
	public void setInfoNewsMoreListener(OnMoreClickEvent infoNewsMoreListener) {
		this.infoNewsMoreListener = infoNewsMoreListener;
	}
	
	private OnMoreClickEvent infoPlacardMoreListener;
	public void setInfoPlacardMoreListener(OnMoreClickEvent infoPlacardMoreListener) {
		this.infoPlacardMoreListener = infoPlacardMoreListener;
	}
	public void setUrl(String url) {
		this.url=url;
	}
}
