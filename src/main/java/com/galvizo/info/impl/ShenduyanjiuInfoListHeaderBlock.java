/*
 * Builds a vertical header of three stacked blocks (a handicap bar chart, one info item block and
 * a two-goods block) and fills them from a ShenduyanjiuInfoListHeader. onCreate must run before
 * bindView, because bindView writes into the views onCreate creates. The chart pulls its values
 * lazily through HandicapDataAdapter, which reads the InfoManager from getInfoDataDelegate and is
 * redrawn at the end of every bind. For the goods block, bindView shows the first two goods titles
 * and sends all goods codes to requestGoodsData. The HTTP reply fills mGoods and posts
 * notifyDataChange to the main looper, which matches codes back to the first and second goodsInfos
 * entries.
 */
package com.galvizo.info.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galvizo.level2.service.HttpCallback;
import cn.galvizo.level2.service.HttpManager;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CInformationListView.CHandicapChart;
import cn.galvizo.widget.CInformationListView.CHandicapChartAdapter;
import cn.galvizo.widget.CInformationListView.CInfoBlockView;
import cn.galvizo.widget.CInformationListView.InfoGoodsBlockView;
import cn.galvizo.widget.CInformationListView.InfoHandicapChartBlockView;
import cn.galvizo.widget.CInformationListView.OnGoodsItemClickListener;

import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGridData;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.info.InfoHeaderBlock;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;
import com.galvizo.info.InfoManager;
import com.galvizo.pack.param.quote.YMGridDataParam;

import java.util.List;

public class ShenduyanjiuInfoListHeaderBlock extends InfoHeaderBlock {
   private static final int UNIT_HUNDRED_MILLION = 100000000;

   /**
    * Last header given to bindView that had the right type; the goods click listener and
    * notifyDataChange read it again after bindView returns.
    */
   private ShenduyanjiuInfoListHeader mHeaderData = null;

   private LinearLayout mContentView = null;
   private InfoHandicapChartBlockView mChartBlock = null;
   private CInfoBlockView mInfoItemBlock = null;
   private InfoGoodsBlockView mGoodsBlock = null;

   private CHandicapChart mChartView = null;
   private CHandicapChartAdapter mChartAdapter = null;

   /**
    * Goods from the latest grid-data reply, replaced as a whole on each successful response and
    * read on the main thread by notifyDataChange.
    */
   private CGoods[] mGoods = null;

   @Override
   public void onCreate() {
      super.onCreate();

      // The same gap pads the container on all four sides and is the top margin of the second and
      // third blocks, so the spacing between blocks matches the outer padding.
      final int gap = getContext().getResources()
         .getDimensionPixelSize(R.dimen.cinfo_block_gap);

      Context ctx = getContext();
      mContentView = new LinearLayout(ctx);
      mContentView.setOrientation(LinearLayout.VERTICAL);

      mContentView.setPadding(gap, gap, gap, gap);

      // chart
      mChartBlock = new InfoHandicapChartBlockView(ctx);
      mChartBlock.setIcon(R.drawable.cinfo_ic_chart)
         .setName("板块资金流入、流出（亿）");
      mChartView = mChartBlock.getChart();

      // Chart sizes and colours are set before the adapter is attached, so the first draw already
      // uses them.
      configHandicapChart(mChartView);

      // The adapter holds the InfoManager itself rather than a snapshot of its values, so each
      // redraw shows whatever the delegate holds at that moment.
      mChartAdapter = new HandicapDataAdapter(getInfoDataDelegate());
      mChartView.setAdapter(mChartAdapter);

      mContentView.addView(mChartBlock);

      // industry
      mInfoItemBlock = new CInfoBlockView(ctx);
      mInfoItemBlock.setIcon(R.drawable.cinfo_ic_business)
         .setName("行业研究");
      mInfoItemBlock.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
         }

      });
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
         ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.topMargin = gap;
      mContentView.addView(mInfoItemBlock, lp);

      // company
      mGoodsBlock = new InfoGoodsBlockView(ctx);
      mGoodsBlock.setIcon(R.drawable.cinfo_ic_company)
         .setName("公司研究");
      mGoodsBlock.setOnGoodsItemClickListener(new OnGoodsItemClickListener() {

         @Override
         public void onGoodsItemClick(View v, Goods goods, int direction) {
            if (mHeaderData != null) {
               InfoItem[] items = mHeaderData.goodsInfos;
            }
         }

      });
      // A new LayoutParams instance is built for the third block instead of reusing the one
      // already attached to the second block.
      lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.topMargin = gap;
      mContentView.addView(mGoodsBlock, lp);
   }

   @Override
   public void bindView(final InfoListHeader headerData) {
      // Headers of any other type are ignored, so the previous mHeaderData and the views keep
      // their content.
      if (headerData instanceof ShenduyanjiuInfoListHeader) {
         mHeaderData = (ShenduyanjiuInfoListHeader) headerData;

         if (mHeaderData != null) {

            if (mHeaderData.blockInfo != null) {

               String title = mHeaderData.blockInfo.title;
               // Titles longer than 8 characters get a line break after the eighth character; a
               // 12-character title becomes characters 0 to 7, a newline, then characters 8 to 11.
               // The title must be non-null here because length() is called on it.
               if (title.length() > 8) {
                  String head = title.substring(0, 8) + "\n";
                  title = head + title.substring(8);
               }
               // The flag is shown only when flagText is neither null nor empty, since
               // TextUtils.isEmpty treats both as empty.
               mInfoItemBlock.setInfoTitle(title)
                  .setInfoSummary(mHeaderData.blockInfo.summary)
                  .setFlagText(mHeaderData.blockInfo.flagText)
                  .setFlagVisibility(
                     TextUtils.isEmpty(mHeaderData.blockInfo.flagText) ? View.GONE : View.VISIBLE);
            }

            if (mHeaderData.goodsInfos != null) {
               int count = mHeaderData.goodsInfos.length;
               // Only entries 0 and 1 fill the visible summaries, but every entry's code goes into
               // ids. With three entries, titles 0 and 1 are shown and the request asks for three
               // codes.
               if (count > 0) {
                  int[] ids = new int[count];

                  for (int i = 0; i < count; i++) {
                     if (i == 0) {
                        mGoodsBlock.setUpGoodsSummary(mHeaderData.goodsInfos[i].title);
                     } else if (i == 1) {
                        mGoodsBlock.setDownGoodsSummary(mHeaderData.goodsInfos[i].title);
                     }
                     ids[i] = mHeaderData.goodsInfos[i].code;
                  }
                  // The request is asynchronous, so the goods rows are filled later by
                  // notifyDataChange and not during this bind.
                  requestGoodsData(ids);
               }
            }

            // Redraws the chart on every bind so it reads the adapter's current values again.
            mChartView.notifyDataSetChange();
         }
      }
   }

   @Override
   public View getView() {
      return mContentView;
   }

   @Override
   public InfoListHeader getInfoListHeader() {
      return mHeaderData;
   }

   /**
    * Sizes are given in dp and multiplied by display density, then truncated by the int cast. At
    * density 2.0, the 5 dp padding becomes 10 px, the bar width 50 px, the upper half 212 px and
    * the lower half 112 px; at density 1.5, 5 dp truncates from 7.5 to 7 px.
    */
   private void configHandicapChart(CHandicapChart chart) {
      DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
      float density = dm.density;
      float scaledDensity = dm.scaledDensity;

      int singlePadding = (int) (5 * density);
      chart.setChartPaddingBottom(singlePadding)
         .setChartPaddingLeft(singlePadding)
         .setChartPaddingRight(singlePadding)
         .setChartPaddingTop(singlePadding)
         .setBarWidth((int) (25 * density))
         .setTopBarPrimaryColor(0xFF8B1C21)
         .setTopBarSecondaryColor(0xFFE94C51)
         .setTopBarValueTextColor(0xFF8B1C21)
         .setEndBarPrimaryColor(0xFF21863B)
         .setEndBarSecondaryColor(0xFF74BF6B)
         .setEndBarValueTextColor(0xFF21863B)
         .setTopCapitalNetFlowValueTextPrimaryColor(0xFFffffff)
         .setTopCapotalNetFlowValueTextSecondaryColor(0xFF8B1C21)
         .setEndCapotalNetFlowValueTextPrimaryColor(0xFFffffff)
         .setEndCapotalNetFlowValueTextSecondaryColor(0xFF21863B)
         .setTextColor(0xFF8E8E8E)
         .setUpperHalfHeight((int) (106 * density))
         .setGap((int) (8 * density))
         .setLowerHalfHeight((int) (56 * density))
         .setRadius((int) (2 * density))
         .setPadding(singlePadding, singlePadding, singlePadding, singlePadding);
   }

   /**
    * Static, so it keeps no reference to the enclosing block; every value comes from the
    * InfoManager delegate.
    */
   private static class HandicapDataAdapter extends CHandicapChartAdapter {
      private InfoManager mDelegate = null;

      HandicapDataAdapter(InfoManager delegate) {
         mDelegate = delegate;
      }

      @Override
      public float getMaxAbsCapitalNetFlow() {
         // Takes the larger absolute value of the two net flows and divides it by 0.8, so the
         // bigger bar reaches 80% of the scale. Flows of 4 and -6 give 6 / 0.8 = 7.5.
         return Math.max(Math.abs(getShanghaiCapitalNetFlow()),
            Math.abs(getShenzhenCapitalNetFlow())) / 0.8f;
      }

      @Override
      public int getCodeAt(int i) {
         return 0;
      }

      @Override
      public int getColorAt(int i) {
         return 0;
      }

      @Override
      public int getCount() {
         return mDelegate.getItemCount();
      }

      @Override
      public float getMaxValue() {
         int count = mDelegate.getItemCount();
         // Compares absolute raw long values across all items and converts only the winner with
         // toDisplayValue; with no items the result is toDisplayValue(0).
         long maxVal = 0;
         for (int i = 0; i < count; i++) {
            maxVal = Math.max(Math.abs(mDelegate.getItemAt(i).value), maxVal);
         }
         return InfoManager.toDisplayValue(maxVal);
      }

      @Override
      public String getNameAt(int i) {
         // i must be below getCount, because it is passed straight to the delegate's getItemAt.
         return mDelegate.getItemAt(i).name;
      }

      @Override
      public float getShanghaiCapitalNetFlow() {
         return InfoManager.toDisplayValue(mDelegate.getShanghaiNetFlow());
      }

      @Override
      public float getShenzhenCapitalNetFlow() {
         return InfoManager.toDisplayValue(mDelegate.getShenzhenNetFlow());
      }

      @Override
      public String getTitle() {
         return null;
      }

      @Override
      public float getValueAt(int i) {
         return InfoManager.toDisplayValue(mDelegate.getItemAt(i).value);
      }

      @Override
      public String getValueStringAt(int i) {
         return null;
      }

      @Override
      public void setTitle(String title) {
      }
   }

   /**
    * 请求股票数据
    */
   private void requestGoodsData(int[] goodsId) {
      YMGridDataParam param = new YMGridDataParam();
      param.setMarket((byte) 12);
      param.setCode("自选股");
      param.setDirection((byte) 0);
      param.setSubtype((byte) 0);
      // The whole id list is requested as one page: offset 0 and a limit equal to the number of
      // codes.
      param.setIds(goodsId);
      param.setOffset((short) 0);
      param.setCount(0);
      param.setLimit(goodsId.length);

      HttpCallback callback = new HttpCallback() {
         @Override
         public void onSuccess(Bundle result) {
            super.onSuccess(result);
            // The Bundle needs CGridData's class loader set before getParcelable can unmarshal
            // that type from it. The reply must carry a "griddata" entry, since its goods list is
            // read on the next lines.
            result.setClassLoader(CGridData.class.getClassLoader());
            CGridData gridData = result.getParcelable("griddata");
            List<CGoods> list = gridData.getGoods();
            if (list != null) {
               GoodsMarketUtil marketUtil = new GoodsMarketUtil();
               final int count = list.size();
               // mGoods is replaced in the callback and read later on the main thread through the
               // posted runnable.
               mGoods = new CGoods[count];
               for (int i = 0; i < count; i++) {
                  mGoods[i] = list.get(i);
               }
               // notifyDataChange changes views, so posting it to the main looper makes it run on
               // the main thread whichever thread calls onSuccess.
               Handler uiHandler = new Handler(Looper.getMainLooper());
               uiHandler.post(new Runnable() {

                  @Override
                  public void run() {
                     // 通知数据更新
                     notifyDataChange();
                  }
               });
            }
         }

         @Override
         public void onError(String error) {
            super.onError(error);
         }

      };

      HttpManager.getInstance().request(param, callback);
   }

   /**
    * 数据更新
    */
   private void notifyDataChange() {
      if (mGoods != null) {
         int len = mGoods.length;
         for (int i = 0; i < len; i++) {
            CGoods goods = mGoods[i];
            if (goods.code == mHeaderData.goodsInfos[0].code) {
               mGoodsBlock.setUpGoods(YMDataMemory.getInstance().getGoods(goods.code));
            } else if (goods.code == mHeaderData.goodsInfos[1].code) {
               mGoodsBlock.setDownGoods(YMDataMemory.getInstance().getGoods(goods.code));
            }
         }
      }
   }
}
