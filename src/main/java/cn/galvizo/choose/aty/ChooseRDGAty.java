/*
 * Shows a paged list of stocks grouped under date headers, and opens a detail page when a stock
 * row is tapped. initBlock sets up the title bar and RecyclerView, then calls loadData for the
 * first page. Each page response adds a date header row whenever the date changes, then the stock
 * row, and afterwards refreshQuotes requests prices for every stock currently listed. While the
 * server reports more pages, a footer row is shown, and tapping it calls loadData again with the
 * saved lastId cursor. Quote requests are cancelled in onPause and sent again in onResume.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.AppContext;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.CRDGJsonData;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.BaseViewHolder;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点股列表
 */

public class ChooseRDGAty extends BaseAty {

    private CTitleBar titleBar;
    private ListAdapter2 adapter;
    
    @Override
    public void initBlock() {
    	mPageID = 82000;
        setContentView(R.layout.cstock_rdg);
        
        titleBar = (CTitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			
			@Override
			public void onTitleButtonClicked(int which) {
				// Only title button index 0 is handled, and it closes the page; any other index
				// does nothing.
				switch (which) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});
        
        RecyclerView rv = (RecyclerView)findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter2();
        rv.setAdapter(adapter);
        
        // The adapter must exist before this call, because loadData reads adapter.lastId and its
        // callback appends to adapter.items.
        loadData();
    }
    
	@Override
	protected void applyTheme() {
		findViewById(R.id.ll_root).setBackgroundColor(
				ThemeUtils.getColor(this, ThemeRes.ColorAttrs.pageBackground));
		
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.IconAttrs.backIcon));
	}  
    
    private void loadData() {
	    RequestParams params = new RequestParams();
		// On the first call lastId is still unset, so no cursor is sent; later calls send the
		// lastId saved from the previous response, so each footer tap fetches the following page
		// of 10.
		if (!TextUtils.isEmpty(adapter.lastId)) {
			params.addParam("lastid", adapter.lastId);
		}
		params.addParam("pagesize", "10");
		
		String url = YMUser.appendDoubleInfo("http://mt.quotes.example/platform/redian/rdg");
		
    	HttpClient2.instance.request(url, params, new RequestCallback2() {
    		
            @Override
            public void onStart(Bundle response) {
            	super.onStart(response);
            	titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onFinish(Bundle response) {
            	super.onFinish(response);
            	titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
			public void onSuccessExt(Bundle response, String data) {
            	CRDGJsonData result = new CRDGJsonData(data);
				List<CRDGJsonData.RDGData> rdgs = result.getDatalist();
				if (rdgs != null) {
					for (CRDGJsonData.RDGData rdg : rdgs) {
						// lastDate lives on the activity, so it carries across pages. Example:
						// page one has dates A, A, B and page two starts with B. The result is
						// header A, row, row, header B, row, and then row, with no second B
						// header.
						if (lastDate == null || !lastDate.equals(rdg.date)) {
							// A header item is marked by a null good, which getItemViewType uses
							// to pick the date layout.
							adapter.items.add(new ListItem(null, null, rdg.date,
									null));
							lastDate = rdg.date;
						}
						adapter.items.add(new ListItem(rdg.goods, rdg.summary, rdg.date,
                                rdg.detail));
					}
					adapter.notifyDataSetChanged();
					// Prices are requested for every stock in the list, including those from
					// earlier pages, not just the new rows.
					refreshQuotes();
				}

				// lastId is only replaced when a next page exists; hasMore decides whether the
				// footer row is counted and shown.
				if (result.isHasNextPage()) {
					adapter.lastId = result.getLastid();
					adapter.hasMore = true;
				} else {
					adapter.hasMore = false;
				}
			}

            @Override
			public void onErrorExt(Bundle response) {
				
			}
        });
	}
    
    private String lastDate;
    
    /**
     * Positions 0 to items.size()-1 map to items, and one extra footer position at items.size()
     * exists only while hasMore is true. Example: 5 items with hasMore gives a count of 6, and
     * position 5 is the footer.
     */
    final class ListAdapter2 extends RecyclerView.Adapter {
    	List<ListItem> items = new ArrayList<ListItem>();
    	public String lastId;
    	public boolean hasMore;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        	BaseViewHolder vh = ((BaseViewHolder) holder);
            // The footer position equals items.size() and has no ListItem, so it is bound to
            // nothing.
            if (pos < items.size()) {
            	vh.bind(items.get(pos));
            }
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        	// The view type is itself a layout resource id, so it is inflated directly and then
        	// mapped to its holder below.
        	View v = getLayoutInflater().inflate(viewType, null);//将布局转换为View对象
        	v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        			ViewGroup.LayoutParams.WRAP_CONTENT));
        	BaseViewHolder vh = null;
        	switch (viewType) {
			case R.layout.item_rdg:
				vh = new GoodsViewHolder(v);
				break;
			case R.layout.item_rdbk_date:
				vh = new DateViewHolder(v);
				break;
			case R.layout.cinfo_list_footer:
				vh = new FooterViewHolder(v);
				break;
			default:
				break;
			}
        	return vh;//返回ViewHolder
    	}

    	@Override
    	public int getItemViewType(int position) {
    		if (hasMore && position == items.size()) {// 还有更多数据时，最后一项为页脚
    			return R.layout.cinfo_list_footer;
    		}
    		return items.get(position).good == null ? R.layout.item_rdbk_date : R.layout.item_rdg;
    	}

    	@Override
    	public int getItemCount() {
    		return hasMore ? items.size() + 1 : items.size();
    	}
    }
    
    // 页脚视图==点击更多按钮
    final class FooterViewHolder extends BaseViewHolder {

    	/**
    	 * Tapping the footer fetches and appends the next page; the footer holds no data, so bind
    	 * is empty.
    	 */
    	public FooterViewHolder(View v) {
    		super(v);
    		v.setOnClickListener(new ClickTracker.TrackedClickListener("") {

				@Override
				public void onClick(View v) {
				    loadData();
				}
			});
    	}

    	@Override
    	public void bind(Object dataItem) {
    		
    	}
    }
    
    /**
     * One class serves two row kinds: a date header with only date set, and a stock row with good,
     * summary, date and detailUrl.
     */
    final class ListItem {
        Goods good;
        String summary;
        String date;
        String detailUrl;
        
        ListItem(Goods good, String summary, String date, String detailUrl) {
            this.summary = summary;
            this.date = date;
            this.good = good;
            this.detailUrl = detailUrl;
        }
    }
    
    final class GoodsViewHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView descView;
        private TextView codeView;
        private TextView numView;
        
        public GoodsViewHolder(View v) {
			super(v);
		}
        
        @Override
        public void findViews(View v) {
            nameView = (TextView) v.findViewById(R.id.tv_name);
            codeView = (TextView) v.findViewById(R.id.tv_code);
            descView = (TextView) v.findViewById(R.id.tv_desc);
            numView = (TextView) v.findViewById(R.id.tv_num);
        }
        
        @Override
		public void applyItemTheme(View v) {
			v.findViewById(R.id.ll_root).setBackgroundColor(ThemeUtils.getColor(ChooseRDGAty.this, ThemeRes.IconIds.itemBackground));
			
			v.findViewWithTag("sep0").setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.separator));
			
			nameView.setTextColor(ThemeUtils.getColor(ChooseRDGAty.this, ThemeRes.ColorAttrs.nameText));
		}
        
        @Override
        public void bind(final Object dataItem) {
            final ListItem item = (ListItem) dataItem;
            String name = GoodsUtils.getStr(item.good, Goods.ID.NAME);
            nameView.setText(name);
            
            descView.setText(item.summary);
            
            String code = GoodsUtils.getStr(item.good, Goods.ID.CODE);
            codeView.setText(code);
            
            // 涨跌幅
            NewsUtils.showGoodsValue(numView, item.good,
                    Goods.ID.ZDF, true);
            
            // The listener is reset on every bind, so a recycled view opens the item it currently
            // shows.
            itemView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseRDGAty-ll_root") {

                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    Bundle extras = new Bundle();
                    // ChooseRDGDetailAty.initBlock reads this "url" extra and requests it for its
                    // content.
                    extras.putString("url", item.detailUrl);
                    Intent intent = new Intent(getApplicationContext(), ChooseRDGDetailAty.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            });
        }
    }
    
    final class DateViewHolder extends BaseViewHolder {
        private TextView dateView;

        public DateViewHolder(View v) {
            super(v);
        }
        
        @Override
        public void findViews(View v) {
            dateView = (TextView) v.findViewById(R.id.tv_date);
        }
        
        @Override
		public void applyItemTheme(View v) {
			v.findViewWithTag("sep0").setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.separator));
		}

        @Override
        public void bind(Object dataItem) {
            final ListItem item = (ListItem) dataItem;
            dateView.setText(item.date);
        }
    }
    
    // 查询最新报价接口
    private QuoteRequester quoteTask;
    
    /**
     * Collects the ids of stock rows only and skips headers. Example: items [header, g1, g2,
     * header, g3] give ids [g1, g2, g3] and len 3, all sent in one request starting at offset 0.
     */
    private void refreshQuotes() {
		if (adapter.items != null) {
			ArrayList<Integer> ids = new ArrayList<Integer>(); 
			for (int i = 0; i < adapter.items.size(); i++) {
				if( adapter.items.get(i).good != null )
				ids.add(adapter.items.get(i).good
						.id);
			}
			
			final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
			gridPackage.group = Goods.GROUP.ZXG;
			gridPackage.id = Goods.ID.PRICE;
			gridPackage.sendGoods = ids;
			gridPackage.offset = 0;
			gridPackage.len = ids.size();
			
			final RequestParams params = new RequestParams();
			params.content = gridPackage.getData();

			// obtain is handed the previous requester, and the result is stored in the same field
			// that onPause cancels.
			quoteTask = QuoteRequester.obtain(quoteTask);
			quoteTask.setKey(QuoteKeys.forGroup(gridPackage.group.id));
			quoteTask.request(AppContext.current(), params, gridPackage, new QuoteRequester.QuoteCallback() {

				@Override
				public void onError(Bundle response) {

				}

				@Override
				public void onSuccess(Bundle response) {
					// Rows are redrawn only when the package reports valid data; binding reads
					// values again through GoodsUtils and NewsUtils.
					if (gridPackage.isValidate()) {
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onStart() {
					titleBar.getProgressBar().setVisibility(View.VISIBLE);
				}

				@Override
				public void onFinish() {
					titleBar.getProgressBar().setVisibility(View.GONE);
				}
			});
		}

	}
    
    
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Stops any quote request still running while the page is not in the foreground.
    	if (quoteTask != null) {
    		quoteTask.cancel();
    	}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Requests quotes again for the rows already loaded each time the page returns; before the
    	// first page arrives the id list is empty.
    	refreshQuotes();
    }
}
