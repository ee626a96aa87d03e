/*
 * Builds and binds the header view above the news list: a picture carousel fed by
 * ImageNewsAdapter, one commentary row, and three index tiles for the markets named by the
 * MARKET_CODE constants. onCreate builds the views, bindView attaches the
 * CaijingyaowenInfoListHeader, and onStart refreshes the carousel and requests quotes. The quote
 * callback files results into mMarketData by market code and posts notifyDataChange to the main
 * thread. Images are requested through the InfoManager delegate and handed back to onLoadedImage
 * by key, which is matched to a row through mHoldersForWaitingLoadImage.
 */
package com.galvizo.info.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.level2.service.HttpCallback;
import cn.galvizo.level2.service.HttpManager;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CInformationListView;
import cn.galvizo.widget.CSignText;

import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGridData;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.info.InfoHeaderBlock;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;
import com.galvizo.info.InfoManager;
import com.galvizo.pack.param.quote.YMGridDataParam;

import java.util.HashMap;
import java.util.List;

public class CaijingyaowenInfoListHeaderBlock extends InfoHeaderBlock {

	private static final int MARKET_CODE_SHANGZHEN = 1;
	
	private static final int MARKET_CODE_SHENZHEN = 1399001;
	
	private static final int MARKET_CODE_HK = 5500001;
	
	private LinearLayout mContentView;
	
	private CaijingyaowenInfoListHeader mHeaderData = null;

    private ImageNewsAdapter mImageNewsAdapter = null;

    private CInformationListView.CInfoBlockView mInfoItemView = null;

    private CInformationListView.CImportantNewsView mImageNewsView = null;
    
    /**
     * Maps "$type_imageUrl" keys to the row waiting for that image. showView adds entries and
     * onLoadedImage reads them, and a later row with the same key replaces the earlier holder.
     */
    private HashMap<String, ImportantViewHolder> mHoldersForWaitingLoadImage = new HashMap<String, ImportantViewHolder>();
    
    private CSignText[] mTxvMarketPoint = new CSignText[3];
    
    private TextView[] mTxvMarketName = new TextView[3];
    
    /**
     * Slots 0, 1 and 2 match the three tiles and the order of codes passed to openMarket. A slot
     * stays null until a quote for its code arrives.
     */
    private MarketData[] mMarketData = new MarketData[3];

	@Override
	public void onCreate() {
		super.onCreate();
		
		final int gap = getContext().getResources().getDimensionPixelSize(R.dimen.cinfo_block_gap);
		
		final Context context = getContext();

		mContentView = new LinearLayout(context);
		mContentView.setOrientation(LinearLayout.VERTICAL);

		mImageNewsView = new CInformationListView.CImportantNewsView(context);

		mContentView.addView(mImageNewsView);

		mInfoItemView = new CInformationListView.CInfoBlockView(context);
		{
			mInfoItemView.setIcon(ColorResolver.resolve(ThemeAttrs.infoList.icon));
			mInfoItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	
                	// Opens blockInfo as a one-element list at index 0, and only once a header has
                	// been bound.
                	if (mHeaderData != null && mHeaderData.blockTitle != null) {
                		getMainBlock().openItems(
                				new InfoItem[] { mHeaderData.blockInfo }
                				, 0);
                	}
                }
            });
		}
		
		final LinearLayout.LayoutParams mInfoItemViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mInfoItemViewParams.topMargin = gap;
		mContentView.addView(mInfoItemView, mInfoItemViewParams);
		
		LinearLayout dapan = new LinearLayout(context);

		final float density = getContext().getResources().getDisplayMetrics().density;
		
		// Three tiles of equal weight, each a bold signed value above a name bar. Both show "----"
		// until quotes arrive.
		for (int i = 0; i < 3; ++i) {
			
			final LinearLayout item = new LinearLayout(context);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setBackgroundResource(R.drawable.cinfo_block_bg);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			
			mTxvMarketPoint[i] = new CSignText(context);
			CSignText mTxvMarketP = mTxvMarketPoint[i];
			{
				mTxvMarketP.setTextSize(16.f);
				mTxvMarketP.setTypeface(Typeface.DEFAULT_BOLD);
				mTxvMarketP.setTextColor(context.getResources().getColor(R.color.cinfo_text));
				mTxvMarketP.setGravity(Gravity.CENTER);
				mTxvMarketP.setTextWithSign("----", 0);
			}
			LinearLayout.LayoutParams mTxvMarketPointParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are given in dp and scaled by density. For example, 18 dp at density 2.0
			// gives 36 px.
			mTxvMarketPointParams.topMargin = (int)(18 * density);
			mTxvMarketPointParams.bottomMargin =  (int)(10 * density);
			item.addView(mTxvMarketP, mTxvMarketPointParams);

			mTxvMarketName[i] = new TextView(context);
			TextView mTxvMarketN = mTxvMarketName[i];
			{
				mTxvMarketN.setTextSize(14.f);
				mTxvMarketN.setTextColor(context.getResources().getColor(R.color.cinfo_secondary_text));
				mTxvMarketN.setBackgroundColor(0xFF272727);
				mTxvMarketN.setGravity(Gravity.CENTER);
				mTxvMarketN.setPadding(0, (int)(4 * density), 0, (int)(4 * density));
				mTxvMarketN.setText("----");
			}
			LinearLayout.LayoutParams mTxvMarketNameParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			item.addView(mTxvMarketN, mTxvMarketNameParams);

			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT, 
					1.f);
			
			// The outer tiles get 2 dp on their inner side and the middle tile 1 dp on each side,
			// so each gap between tiles totals 3 dp.
			if (i == 0) {
				itemParams.rightMargin = (int) (2 * density);
			} else if (i == 2) {
				itemParams.leftMargin = (int) (2 * density);
			} else {
				itemParams.leftMargin = (int) (1 * density);
				itemParams.rightMargin = (int) (1 * density);
			}
			
			// The loop index is copied to a final local so each tile's listener opens the market
			// list at its own position.
			final int index = i;
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					getMainBlock().openMarket(new int[] {MARKET_CODE_SHANGZHEN,
							MARKET_CODE_SHENZHEN, MARKET_CODE_HK}, index);
					
				}
			});

			dapan.addView(item, itemParams);
		}
		
		final LinearLayout.LayoutParams dapanParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		dapanParams.topMargin = gap;
	}
	
	@Override
	public void bindView(InfoListHeader header) {
		
		if (header instanceof CaijingyaowenInfoListHeader) {
			
			// The first header bound is kept. The adapter is created after mHeaderData is set
			// because its constructor reads mHeaderData.imageInfoItems. Later calls keep that
			// first object and only refresh the adapter.
			if (mHeaderData == null) {
				mHeaderData = (CaijingyaowenInfoListHeader) header;
				
				mImageNewsAdapter = new ImageNewsAdapter();
				mImageNewsView.setAdapter(mImageNewsAdapter);
			} else {
				mImageNewsAdapter.notifyDataSetChanged();
			}
			
			if (mHeaderData != null) {
				
				if (mHeaderData.imageInfoItems != null) {
                    // The carousel cursor shows only when there is more than one picture.
                    mImageNewsView.setCursorVisibility(
                    		mHeaderData.imageInfoItems.length > 1);
                }
				
				final InfoItem blockInfo = mHeaderData.blockInfo;
				if (blockInfo != null) {
					mInfoItemView.setName(mHeaderData.blockTitle)
							.setInfoTitle(blockInfo.title)
							.setInfoSummary(blockInfo.summary);

					// Read state is looked up with type 101, the same type the header parser
					// assigns, so the title colour follows whether the item was opened.
					boolean read = getInfoDataDelegate().isRead(
							101, blockInfo.id);

					TextView mTxvInfoTitle = mInfoItemView.getmTxvInfoTitle();

					if (read) {
						mTxvInfoTitle.setTextColor(ColorResolver.resolve(getContext(), ThemeAttrs.infoList.titleColorRead));
					} else {
						mTxvInfoTitle.setTextColor(ColorResolver.resolve(getContext(), ThemeAttrs.infoList.titleColorUnread));
					}
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// The adapter is null until the first bindView.
		if (mImageNewsAdapter != null)
			mImageNewsAdapter.notifyDataSetChanged();
		
		// Passing null sends no ids and a limit of 0. Any exception while building or sending the
		// request is swallowed so onStart still completes.
		try {
			requestMarketData(null);
		} catch (Exception ex) {
			;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Clearing the header makes the next bindView take a new header and create a fresh
		// adapter.
		mHeaderData = null;
	}

	@Override
	public View getView() {
		return mContentView;
	}

	@Override
	public InfoListHeader getInfoListHeader() {
		return mHeaderData;
	}

	private class ImageNewsAdapter extends CInformationListView.CImportantNewsAdapter {

        private Context mContext = null;

        private LayoutInflater mInflater = null;

        private InfoItem[] mDatas = null;
        
        private InfoManager mDelegate = null;

        ImageNewsAdapter() {
            mContext = getContext();
            mInflater = (LayoutInflater) mContext.getSystemService(
            		Context.LAYOUT_INFLATER_SERVICE);

            // The picture array is captured once here, so mHeaderData must already be set when the
            // adapter is constructed.
            mDatas = mHeaderData.imageInfoItems;
            mDelegate = getInfoDataDelegate();
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.length;
        }

        @Override
        public Object getItem(int position) {
            return mDatas[position];
        }

        @Override
        public View showView(final int position, View view) {

            final InfoItem data = (InfoItem) getItem(position);

            ImportantViewHolder holder = null;

            // A new row is inflated and given a holder in its tag; recycled rows reuse the holder
            // from the tag.
            if (view == null) {
                view = mInflater.inflate(R.layout.cinfo_important_news_item, null);
                holder = new ImportantViewHolder();

                holder.mImgNewFace = (ImageView) view.findViewById(R.id.important_news_thumb);
                holder.mTxvTitle = (TextView) view.findViewById(R.id.important_news_title);
                holder.mImportFlag = view.findViewById(R.id.important_flag);
                
                view.findViewById(R.id.ll_root_view).setBackgroundResource(ColorResolver.resolve(ThemeAttrs.infoList.itemBackground));
                holder.mImgNewFace.setImageResource(ColorResolver.resolve(ThemeAttrs.infoList.placeholderImage));

                view.setTag(holder);
            } else {
                holder = (ImportantViewHolder) view.getTag();
            }
            
            // The holder is registered before loadImage so onLoadedImage can find it whenever the
            // delegate answers. For example, type 101 with URL "a.jpg" gives the key "$101_a.jpg".
            if (!TextUtils.isEmpty(data.imageUrl)) {
            	final String key = "$" + data.type + "_" + data.imageUrl;
            	mHoldersForWaitingLoadImage.put(key, holder);
            	mDelegate.loadImage(data.type, key , data.imageUrl);
            }

            holder.mTxvTitle.setText(data.title);

            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    	// A tap opens the whole picture list at the tapped position.
                    	getMainBlock().openItems(mHeaderData.imageInfoItems, position);
                    }
                });
            }

            return view;
        }
        
        @Override
        public void hideView(int position, View view) {
            
        }
    }

    private static class ImportantViewHolder {

        ImageView mImgNewFace;
        
        TextView mTxvTitle;
        
        View mImportFlag;

    }
    
	/**
	 * Returns the bitmap as displayed, or null when the image is null, has a zero dimension, or no
	 * row waits for the key. When the ImageView is measured and its size differs from the image,
	 * the image is scaled without filtering to exactly that size; for example, 400x300 into a
	 * 200x150 view gives 200x150. An unmeasured view gets the original bitmap.
	 */
	public Bitmap onLoadedImage(String key, String imageUrl, Bitmap image) {
    	
    	Bitmap bitmap = image;
    	
    	if (bitmap == null)
    		bitmap = null;
    	else {
    		final int w = bitmap.getWidth();
    		final int h = bitmap.getHeight();
    		
    		if (w == 0 || h == 0) {
    			bitmap = null;
    		} else {
    			if (mHoldersForWaitingLoadImage == null) {
        			bitmap = null;
        		} else {
        			final ImportantViewHolder holder = mHoldersForWaitingLoadImage.get(key);

        			if (holder == null) {
        				bitmap = null;
        			} else {
        				final ImageView mImgNewFace = holder.mImgNewFace;
        				final int measuredWidth = mImgNewFace.getMeasuredWidth();
        				final int measuredHeight = mImgNewFace.getMeasuredHeight();
        				
        				if (measuredWidth > 0 && measuredHeight > 0 && 
        						(measuredWidth != w || measuredHeight != h)) {
        					
        					bitmap = Bitmap.createScaledBitmap(bitmap
        							, measuredWidth, measuredHeight, false);
        				}

        				// The image is hidden, then a 300 ms alpha animation from 0 to 1 runs, and
        				// the view becomes visible again when the animation ends.
        				mImgNewFace.setVisibility(View.INVISIBLE);
        				mImgNewFace.setImageBitmap(bitmap);
        				mImgNewFace.setScaleType(ImageView.ScaleType.CENTER_CROP);
        				
        				//添加淡入动画
        				{
        					final AlphaAnimation animation = new AlphaAnimation(0.f, 1.f);

        					animation.setDuration(300);
        					animation.setInterpolator(new AccelerateDecelerateInterpolator());
        					animation.setAnimationListener(new Animation.AnimationListener() {
        						
        						@Override
        						public void onAnimationStart(Animation animation) {

        						}
        						
        						@Override
        						public void onAnimationRepeat(Animation animation) {

        						}
        						
        						@Override
        						public void onAnimationEnd(Animation animation) {
        							
        							holder.mImgNewFace.setVisibility(View.VISIBLE);
        						}
        					});

        					holder.mImgNewFace.startAnimation(animation);
        				}
        			}
        		}
    		}
    	}
    	
    	return bitmap;
	}
    
    /*
	 * 处理得到的大盘行情数据
	 */
	private void notifyDataChange() {
		// Only slots that hold data are updated, and this must run on the main thread because it
		// changes views. A falling value turns green, a flat one white and a rising one red. Any
		// other sign keeps the previous colour.
		final int size = mMarketData.length;
		
		for (int i = 0; i < size; ++i) {
			MarketData data = mMarketData[i];
			
			if (data != null) {
				
				mTxvMarketName[i].setText(data.name);
				mTxvMarketPoint[i].setTextWithSign(data.value, data.sign);
				
				switch (data.sign) {
				case -1:
					// 跌
					mTxvMarketPoint[i].setTextColor(0xFF00FF00);
					break;
					
				case 0:
					// 平
					mTxvMarketPoint[i].setTextColor(0xFFFFFFFF);
					break;
					
				case 1:
					// 涨
					mTxvMarketPoint[i].setTextColor(0xFFFF0000);
				}
				
			}
		}
	}
	
	private static class MarketData {
		int code;
		String name;
		String value; // 当前数字
		/**
		 * Compares the latest price with the close and takes -1, 0 or 1, which selects the colour
		 * in notifyDataChange.
		 */
		int sign; // -1 -- 跌，0 -- 平，1 -- 涨
	}
	
	private void requestMarketData(int[] ids) {
		YMGridDataParam param = new YMGridDataParam();
		param.setMarket((byte) 12);
		param.setCode("自选股");
		param.setDirection((byte) 0);
		param.setSubtype((byte) 0);
		param.setIds(ids);
		param.setOffset((short) 0);
		param.setCount(0);
		// The limit equals the number of ids requested, or 0 when ids is null.
		param.setLimit(ids != null ? ids.length : 0);
		
		HttpManager.getInstance().request(param, new HttpCallback() {
			
			@Override
			public void onSuccess(Bundle rData) {
				super.onSuccess(rData);
				
				// The class loader must be set before getParcelable so the Bundle can rebuild the
				// CGridData object.
				rData.setClassLoader(CGridData.class.getClassLoader());
				CGridData dapan = (CGridData) rData.getParcelable("griddata");
				List<CGoods> goodsList = dapan.getGoods();
				
				if (goodsList != null) {
					GoodsMarketUtil formatter = new GoodsMarketUtil();
					
					for (int i = 0, size = goodsList.size(); i < size; ++i) {
						CGoods goods = goodsList.get(i);
						
						if (goods != null) {
							MarketData data = new MarketData();
							data.name = goods.name;
							data.code = goods.code;
							
							formatter.code = goods.code;
							formatter.type = 2;
							formatter.value = goods.getValue(formatter.type);
							data.value = formatter.format();
							
							// For example, a latest price of 3010 against a close of 3000 gives
							// sign 1, and equal prices give 0.
							if (goods.latestPrice != goods.close) {
								data.sign = (goods.latestPrice > goods.close  ? 1 : -1);
							} else {
								data.sign = 0;
							}
							
							// Quotes whose code is not one of the three market constants are
							// dropped.
							switch (goods.code) {
							case MARKET_CODE_SHANGZHEN:
								mMarketData[0] = data;
								break;
								
							case MARKET_CODE_SHENZHEN:
								mMarketData[1] = data;
								break;
								
							case MARKET_CODE_HK:
								mMarketData[2] = data;
								break;
							}
							
						}
					}
					
					// 切换到主线程更新UI
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						
						@Override
						public void run() {
							notifyDataChange();
						}
					});
				}
			}

			@Override
			public void onError(String errMsg) {
				super.onError(errMsg);
			}
			
		});
	}

}
