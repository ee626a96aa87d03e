/*
 * Shows the detail of a single stock whose content url arrives as the "url" intent extra.
 * initBlock reads that extra, sets up the title bar and a one-row RecyclerView, and requests the
 * url. On success the parsed detail is stored in the adapter and loadQuote requests that stock's
 * price. When the quote arrives, detail.good is replaced with the cached goods object and the
 * header is redrawn. Quote requests are cancelled in onPause and sent again in onResume.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.AppContext;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.CRDGDetail;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.BaseViewHolder;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 热点股详情
 */

public class ChooseRDGDetailAty extends BaseAty {

    private String url;
    private DetailAdapter adapter;
    CTitleBar titleBar;
    
    @Override
    public void initBlock() {
        setContentView(R.layout.cstock_rdg_detail);

        // 取出跳转数据路径
        Intent intent = getIntent();
        // If there is no intent or no "url" extra, url stays null and is still passed on to
        // appendDoubleInfo below.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("url")) {
                url = bundle.getString("url");
            }
        }

        titleBar = (CTitleBar) findViewById(R.id.titlebar);
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int which) {
				switch (which) {
				case 0:
					finish();
					break;
				// Button 3 is the quote icon set in applyTheme. It acts only after the detail has
				// loaded, adds the stock's id to goodIds and passes the whole list with 0 to
				// startQuote.
				case 3:
					if (adapter.detail != null) {
						Goods good = adapter.detail.good;
						startQuote(null, addGoodId(good.id), 0);
					}
					break;
				default:
					break;
				}
			}
		});
        
        RecyclerView rv = (RecyclerView)findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailAdapter();
        rv.setAdapter(adapter);
        
        String url2 = YMUser.appendDoubleInfo(url);
        HttpClient2.instance.requestUrl(url2, new RequestCallback2() {
    		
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
                CRDGDetail result = new CRDGDetail(data);
                // loadQuote does nothing while detail is null, so it has to run after detail is
                // assigned here.
                adapter.detail = result.getData();
                adapter.notifyDataSetChanged();
                
                loadQuote();
            }
            
            @Override
            public void onErrorExt(Bundle response) {
                
            }
        });
        
    }
    
    @Override
    protected void applyTheme() {
		findViewById(R.id.ll_root).setBackgroundColor(
				ThemeUtils.getColor(this, ThemeRes.ColorAttrs.pageBackground));
		
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.IconAttrs.backIcon));
		titleBar.setIcon(3, R.drawable.bars_quote_icon);

	}  
    
    /**
     * Ids accumulate across calls and the list is never cleared; an id already present is not
     * added again.
     */
    private ArrayList<Integer> goodIds = new ArrayList<Integer>();
    /**
     * Example: calls with 7, 9, 7 leave [7, 9]. The returned reference is the field itself, not a
     * copy.
     */
    public ArrayList<Integer> addGoodId(int id) {
    	if (!goodIds.contains(id)) {
    		goodIds.add(id);
    	}
    	return goodIds;
    }

    /**
     * Holds no rows until the detail response arrives, then exactly one header row at position 0.
     */
    final class DetailAdapter extends RecyclerView.Adapter {
        
        CRDGDetail.RDGDetail detail;
        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        	BaseViewHolder vh = ((BaseViewHolder) holder);
        	if (position == 0) vh.bind(detail);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        	View v = getLayoutInflater().inflate(viewType, null);
        	v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        			ViewGroup.LayoutParams.WRAP_CONTENT));
        	BaseViewHolder vh = null;
        	switch (viewType) {
			case R.layout.item_rdg_detail_header:
				vh = new HeaderViewHolder(v);
				break;
			default:
				break;
			}
        	return vh;
        }
        
        @Override
    	public int getItemCount() {
    		return detail == null ? 0 : 1;
    	}
        
        @Override
        public int getItemViewType(int position) {
        	// Position 0 is the only position that ever exists, so it always maps to the header
        	// layout.
        	return position == 0 ? R.layout.item_rdg_detail_header : super.getItemViewType(position);
        }
	}
    
    final class HeaderViewHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView priceView;
        private TextView zdfView;
        private TextView contentView;
        private ImageView moreIcon;
        /**
         * Tracks whether the description is shown in full or cut to maxLines. It is kept per
         * holder, so a newly created holder starts collapsed.
         */
        boolean expanded = false;
        
        public HeaderViewHolder(View v) {
			super(v);
		}
        
        @Override
        public void findViews(View v) {
            nameView = (TextView) v.findViewById(R.id.tv_name);
            priceView = (TextView) v.findViewById(R.id.tv_price);
            zdfView = (TextView) v.findViewById(R.id.tv_zdf);
            contentView = (TextView) v.findViewById(R.id.tv_desc);
            // The description starts collapsed at maxLines, which is 5.
            contentView.setMaxLines(maxLines);
            moreIcon = (ImageView) v.findViewById(R.id.iv_more);
            v.findViewById(R.id.ll_desc).setOnClickListener(new ClickTracker.TrackedClickListener("ChooseRDGDetailAty-ll_border") {
				
				@Override
				public void onClick(View v) {
					super.onClick(v);
					// Each tap toggles between collapsed (maxLines with a down arrow) and full
					// (Integer.MAX_VALUE lines with an up arrow).
					if (expanded) {
						moreIcon.setImageResource(R.drawable.ic_action_down_gray);
						contentView.setMaxLines(maxLines);
						expanded = false;
					} else {
						moreIcon.setImageResource(R.drawable.ic_action_up_gray);
						contentView.setMaxLines(Integer.MAX_VALUE);
						expanded = true;
					}
				}
			});
        }
        
        @Override
		public void applyItemTheme(View v) {
        	// Themes the three separators tagged sep0, sep1 and sep2.
        	for (int i = 0; i < 3; i++) {
        		v.findViewWithTag("sep" + i).setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.separator));
        	}
        	
        	v.findViewById(R.id.ll_border).setBackgroundColor(ThemeUtils.getColor(ChooseRDGDetailAty.this, ThemeRes.ColorAttrs.borderBackground));
			
			nameView.setTextColor(ThemeUtils.getColor(ChooseRDGDetailAty.this, ThemeRes.ColorAttrs.nameText));
			contentView.setTextColor(ThemeUtils.getColor(ChooseRDGDetailAty.this, ThemeRes.ColorAttrs.contentText));
		}
        
        @Override
        public void bind(final Object dataItem) {
        	CRDGDetail.RDGDetail detail = (CRDGDetail.RDGDetail)dataItem;
            final CRDGDetail.RDGDetail item = detail;

            String name = GoodsUtils.getStr(item.good, Goods.ID.NAME);
            nameView.setText(name);
            
            // The price and change fields below are read from item.good, which loadQuote replaces
            // once the quote arrives.
            contentView.setText(detail.content);
            
            NewsUtils.showGoodsValue(priceView, item.good,
                    Goods.ID.PRICE, false);
            
            NewsUtils.showGoodsValue(zdfView, item.good,
                    Goods.ID.ZDF, true);
            
        }
    }
	
	// 默认展示的行数
	private int maxLines = 5;

    
    // 查询最新报价接口
    private QuoteRequester quoteTask;
    
    /**
     * Requests the price of the one stock in the detail; it is skipped while the detail has not
     * loaded, including the onResume call before the first response.
     */
    final void loadQuote() {
		if (adapter.detail != null) {
			final ArrayList<Integer> ids = new ArrayList<Integer>();
			ids.add(adapter.detail.good.id);

			final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
			gridPackage.group = Goods.GROUP.ZXG;
			gridPackage.id = Goods.ID.PRICE;
			gridPackage.sendGoods = ids;
			gridPackage.offset = 0;
			gridPackage.len = ids.size();

			final RequestParams params = new RequestParams();
			params.content = gridPackage.getData();

			quoteTask = QuoteRequester.obtain(quoteTask);
			quoteTask.setKey(QuoteKeys.forGroup(gridPackage.group.id));
			quoteTask.request(AppContext.current(), params, gridPackage, new QuoteRequester.QuoteCallback() {

				@Override
				public void onError(Bundle response) {

				}

				@Override
				public void onSuccess(Bundle response) {
					if (!ListUtils.isEmpty(ids)) {
						// ids holds the single stock id. The detail's good is replaced with the
						// goods object that YMDataMemory holds for that id, and the header is
						// redrawn to show its price and change.
						adapter.detail.good = YMDataMemory.getInstance()
								.getGoods(ids.get(0));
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
    	// Refreshes the quote each time the page returns to the foreground, once the detail is
    	// available.
    	loadQuote();
    }
}
