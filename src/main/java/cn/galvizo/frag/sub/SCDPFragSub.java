/*
 * Shows a paged table of the ZS goods group and a bar chart of the BIGAMT value for five fixed
 * goods ids, both fed by one grid request. initViews wires the table and chart and seeds the chart
 * with placeholder bars; requestData then builds a YMGridPackage from group, sortId, sortOrder,
 * offset and pageSize. On success it copies the received codes into goodsCodes, re-sorts them
 * locally unless sortId is CLOSE, refreshes the table and rebuilds capitalFlows for the chart.
 * Sort, previous and next actions and the table's scroll listener move offset, and onShow and
 * onResume request while onHide cancels.
 */
package cn.galvizo.frag.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.galvizo.AppContext;
import cn.galvizo.Analytics;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.frag.SCFrag;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CHandicapChart;
import cn.galvizo.widget.CInformationListView;
import cn.galvizo.widget.CTableView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SCDPFragSub extends SubFragment {

 /**
  * One chart bar: its label, its value, and the goods code handed back when the bar is clicked.
  */
 private static final class CapitalFlow { // 资金流向
  public String name = "";
  float value = 0;
  public int code;
  CapitalFlow(String name, float value, int code) {
   this.name = name;
   this.value = value;
   this.code = code;
  }
 }
 
 /**
  * Reads bars straight from the list it was given; initViews passes capitalFlows itself, so
  * clearing and refilling that list followed by notifyDataSetChange updates the chart without a
  * new adapter.
  */
 private final class CapitalFlowAdapter extends CInformationListView.CHandicapChartAdapter {

  private List<CapitalFlow> items = null;
  private String title = null;

  CapitalFlowAdapter(String title, List<CapitalFlow> items) {
   this.items = items;
   this.title = title;
  }

  @Override
  public void setTitle(String str) {
   title = str;
  }

  @Override
  public int getColorAt(int i) {
   return 0;
  }

  @Override
  public int getCodeAt(int i) {
   return items.get(i).code;
  }

  @Override
  public int getCount() {
   return items.size();
  }

  @Override
  public float getMaxValue() {
   // Takes the largest absolute value so negative bars scale like positive ones; values 2.5, -4
   // and 1 give 4, and an empty list gives 0.
   float max = 0;
   for (int i = 0; i < getCount(); i++) {
    float value = Math.abs(getValueAt(i));
    if (max < value)
     max = value;
   }
   return max;
  }

  @Override
  public float getValueAt(int i) {
   return items.get(i).value;
  }

  @Override
  public String getValueStringAt(int i) {
   return String.valueOf(getValueAt(i));
  }

  @Override
  public String getNameAt(int i) {
   return items.get(i).name;
  }

  @Override
  public float getMaxAbsCapitalNetFlow() {
   // These three return 0 whatever the items hold.
   return 0;
  }

  @Override
  public float getShanghaiCapitalNetFlow() {
   return 0;
  }

  @Override
  public float getShenzhenCapitalNetFlow() {
   return 0;
  }

  @Override
  public String getTitle() {
   return title;
  }

 }

 /**
  * Only the first title is used, as the header label passed to setTableHeader.
  */
 private static final String[] columnTitles = { "名称", "重点指数" };
 private static Goods.ID[] columnIds = { Goods.ID.PRICE, Goods.ID.ZD, Goods.ID.ZDF, Goods.ID.HSL, Goods.ID.VOLUMN, Goods.ID.AMOUNT, Goods.ID.LIANGBI, Goods.ID.ZHENFU, Goods.ID.ZHANGSU, Goods.ID.ZDF5, Goods.ID.HSL5, Goods.ID.CASE_NUM, Goods.ID.CASE_AVERAGE_PRICE, Goods.ID.CASE_AVERAGE_StOCKS, Goods.ID.CASE_AMOUT, Goods.ID.CASE_RATIO, Goods.ID.CASE_PE };
 /**
  * Static, so shared by every instance; onScroll raises it to visible rows plus 5 and nothing
  * lowers it again.
  */
 static int pageSize = 15;

 private Goods.GROUP group;
 private Goods.ID[] columns = columnIds;
 private Goods.ID sortId;
 private CTableView.SORT sortOrder;
 /**
  * Fixed slots for the five chart goods; they are never cleared, so a goods found on an earlier
  * page keeps its bar.
  */
 private Goods[] indexGoods = new Goods[5];

 // ////////////////////////////////////////////////////////////
 private CTableView tableView = null;
 /**
  * Index of the first row to request; requestData narrows it to a short.
  */
 int offset = 0;

 /**
  * Row count from the last accepted response, 0 until one arrives.
  */
 int total = 0;

 /**
  * Multiplier on pageSize for the previous and next steps.
  */
 protected int pageScale = 1;
 /**
  * When true the next request also asks for the stock code array; set at start and after each
  * sort, recomputed after responses.
  */
 private boolean needReqStockCodes = true;
 private QuoteRequester quoteRequest;
 public  SCDPFragSub(SCFrag frag) {
  super(frag);
 }
 
 @Override
 public void initViews() {
  setContentView(R.layout.cstock_da_pan_block);
  getRootView().setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.pageBackground));
  tableView = (CTableView) findViewById(R.id.dapan_tableview);
  // group, sortId, offset and the code flag are all reset here, only when the table view exists.
  if (tableView != null) {
   tableView.showAddBtn(false);
   group = Goods.GROUP.ZS;
   columns = columnIds;
   // CLOSE marks the default order: responses sorted by CLOSE keep the server's order and skip
   // sortGoods.
   sortId = Goods.ID.CLOSE;
   offset = 0;
   needReqStockCodes = true;
   handicapChart = (CHandicapChart) findViewById(R.id.dapan_chart);

   tableView.setTableParams(group, sortId);
   tableView.setTableHeader(columns, 2, columnTitles[0]);
   tableView.setScrollListViewAdapter();
   tableView.setOnActionListener(actionListener);
   tableView.setOnItemClickListener(itemClickListener);
   tableView.setNeedRightArrow(true);   
  }
  
  if(handicapChart!=null)
  {
   String chartTitle = "当日流入流出资金(单位：亿元)";
   CapitalFlowAdapter capitalAdapter = new CapitalFlowAdapter(chartTitle,capitalFlows);
   handicapChart.setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.chartBackground));

   float density = getActivity().getResources().getDisplayMetrics().density;
   int sysundent = 5; 
   // Converts 5 dp to pixels; at density 2.0 this gives 10.
   int padding = (int) (sysundent * density);
   
   handicapChart.setChartPaddingBottom(padding).setChartPaddingLeft(padding).setChartPaddingRight(padding).setChartPaddingTop(0);
   handicapChart.setBarWidth((int) (25 * density));
 
   handicapChart.setTopBarPrimaryColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.topBarColor))
   .setTopBarSecondaryColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.topBarColor))
   .setTopBarValueTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.topBarColor));
   
   handicapChart
   .setEndBarPrimaryColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.endBarColor))
   .setEndBarSecondaryColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.endBarColor))
   .setEndBarValueTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.endBarColor));
   handicapChart.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.chartText));
   handicapChart
    .setHeight((int) (100 * density)).setGap((int) (8 * density)).setRadius((int) (2 * density)).setPadding(padding, padding, padding, padding);

   handicapChart.setValueTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.DrawableIds.chartValueText));
   
   handicapChart.setAdapter(capitalAdapter);
   // Five placeholder bars let the chart draw before the first response; onSuccess clears and
   // replaces them.
   capitalFlows.add(new CapitalFlow("----", 0, 0));
   capitalFlows.add(new CapitalFlow("----", 0, 0));
   capitalFlows.add(new CapitalFlow("----", 0, 0));
   capitalFlows.add(new CapitalFlow("----", 0, 0));
   capitalFlows.add(new CapitalFlow("----", 0, 0));
   handicapChart.notifyDataSetChange();
   
   // The clicked bar reports its goods code; BK codes open the BK home, any other code opens a
   // quote, and the one-item codes list is reused on every click.
   handicapChart.setOnHandicapItemClickListener(new cn.galvizo.widget.CHandicapChart.OnHandicapItemClickListener() {
    ArrayList<Integer> codes = new ArrayList<Integer>();
    @Override
    public void onItemClick(int goodCode) {
     codes.clear();
     codes.add(goodCode);
     Analytics.onEvent("market_dapan_head_click", "");
     if(GoodsUtils.IsBK(goodCode)){
      ((HomeAty) getActivity())
      .startBKHome(codes, 0,false,0);
     }else
      {
       ((HomeAty) getActivity())
       .startQuote(null, codes, 0);
      }
     
    }
   });

  }
  
 }

 /**
  * Sends one grid request for the current group, sort and page window; results are applied only in
  * onSuccess.
  */
 @SuppressWarnings("deprecation")
 public void requestData() {
  final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
  gridPackage.group = group;
  gridPackage.id = sortId;
  gridPackage.isASC = CTableView.isAsc(sortOrder, false);
  gridPackage.offset = (short) offset;
  gridPackage.len = pageSize;
  boolean isNeedHq = false;
  // The first request, and any after a sort or a change in total, asks for the code array;
  // otherwise only BK groups ask every time.
  if (this.needReqStockCodes == true) {
   this.needReqStockCodes = false;
   isNeedHq = true;
  }else{
   isNeedHq = group.isBK();
  }
  gridPackage.isNeedReqStockCodeArray = isNeedHq;
  // set sub packet
  final RequestParams params = new RequestParams();
  params.content = gridPackage.getData();
  // Renews the previous requester and keys it by group id.
  quoteRequest = QuoteRequester.renew(quoteRequest);
  quoteRequest.setKey(QuoteKeys.forGroup(gridPackage.group.id));
  quoteRequest.request(AppContext.getServerUrl(), params, gridPackage, new QuoteRequester.QuoteCallback() {
   @Override
   public void onError(Bundle args) {
   }

   @Override
   public void onSuccess(Bundle args) {
    if (gridPackage.isValidate()) {
     if (!GroupTypeUtils.isNotNeedReqStockCodeArray((short) group.id)) {
      // Asks for codes again when the total changed or is still 0; a previous total of 40 with
      // m_nTotal 42 sets it true. Groups that GroupTypeUtils marks as not needing codes leave the
      // flag unchanged.
      needReqStockCodes = (total != gridPackage.m_nTotal) || (total == 0);
     }

     // Drops a response whose offset no longer matches the current one, because scrolling or
     // paging may have moved offset while it was in flight.
     if (gridPackage.offset == offset) {
      total = gridPackage.m_nTotal;

      goodsCodes.clear();
      goodsCodes.addAll(gridPackage.reciveGoods);

      // 更新tableView
      tableView.setOnScrollListener(new AbsListView.OnScrollListener() {
       @Override
       public void onScrollStateChanged(AbsListView view, int scrollState) {
       }

       @Override
       public void onScroll(AbsListView view, int first, int visible, int total) {
        // 以可见区域为中心计算请求的offset
        if(pageSize<visible+5) pageSize = visible+5;
        offset = first-(pageSize-visible+1)/2;
        
        //滚动到底部，翻页用
        if(offset>SCDPFragSub.this.total&&SCDPFragSub.this.total>0){
         offset = SCDPFragSub.this.total-pageSize;
        }
        
        if (offset < 0) offset = 0;
       }
      });

      if (gridPackage.id != Goods.ID.CLOSE) {
       sortGoods(gridPackage.id);
      }
      tableView.updateData(goodsCodes);

      // Scans the page for the five chart ids and stores each found goods in its fixed slot.
      for (int i : goodsCodes) {
       Goods goods = YMDataMemory.getInstance().getGoods(i);
       boolean isSHZS = goods.id == 1;
       boolean isSZZS = goods.id == 1399001;
       boolean isCYB = goods.id == 1399006;
       boolean isHS300 = goods.id == 1399300;
       boolean isZXB = goods.id == 1399005;
       boolean needDraw = false;
       needDraw |= isSHZS;
       needDraw |= isSZZS;
       needDraw |= isCYB;
       needDraw |= isHS300;
       needDraw |= isZXB;

       if (needDraw) {
        Goods goodNeedDraw = YMDataMemory.getInstance().getGoods(i);
        if (goodNeedDraw.id == 1) {
         indexGoods[0] = goodNeedDraw;
        } else if (goodNeedDraw.id == 1399001) {
         indexGoods[1] = goodNeedDraw;
        } else if (goodNeedDraw.id == 1399300) {
         indexGoods[2] = goodNeedDraw;
        } else if (goodNeedDraw.id == 1399005) {
         indexGoods[3] = goodNeedDraw;
        } else if (goodNeedDraw.id == 1399006) {
         indexGoods[4] = goodNeedDraw;
        }
       }
      }

      // Rebuilds the bars from filled slots in slot order, which differs from the order of the
      // checks above.
      capitalFlows.clear();
      for(Goods g : indexGoods){
       if(g!=null)
       capitalFlows.add(new CapitalFlow(g.name, g.get(Goods.ID.BIGAMT), g.id));
      }
      handicapChart.notifyDataSetChange();
     }
    }
   }

   @Override
   public void onStart() {
    ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.VISIBLE);
   }

   @Override
   public void onFinish() {
    ((ProgressBarProvider) parentFrag).getProgressBar().setVisibility(View.GONE);
   }
  });
 }

 ////////////////////////////////////////v事件////////////////////////////////////////
 
 private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long itemId) {
   // Passes the whole row list and the clicked position so the quote screen gets every row.
   ArrayList<Integer> mIcbcData = tableView.getItems();
   int position = itemPosition;
   if (mIcbcData != null && position >= 0) {
     ((HomeAty) getActivity()).startQuote(null, mIcbcData, position);
   }
  }
 };

 private CTableView.OnActionListener actionListener = new CTableView.OnActionListener() {
  @Override
  public void onActionSort(Goods.ID ID, CTableView.SORT sort) {
   Analytics.onEvent("market_sort", "");
   // A sort restarts at offset 0 and re-requests codes; the DEFAULT order returns sortId to CLOSE.
   needReqStockCodes = true;// 每次翻页后排序，都需要请求一次
   offset = 0;// 排序后重新从0开始排序
   sortId = ID;
   sortOrder = sort;
   if (sortOrder == CTableView.SORT.DEFAULT) {
    sortId = Goods.ID.CLOSE;
   }

   if (tableView != null) tableView.setSelect(offset);
   requestData();
  }

  @Override
  public void onActionPrev() {
   // Steps back to the start of the current page, or one step further if already aligned; with
   // pageSize 15 and pageScale 1, offset 27 becomes 15 and offset 30 becomes 15, while offset 0
   // stays 0 and is requested again.
   if (offset != 0) {
    if (offset % pageSize != 0) offset = offset - offset % pageSize;
    else offset = offset - pageScale * pageSize;
   }

   if (offset < 0) offset = 0;
   tableView.completeRefresh();
   requestData();
  }

  @Override
  public void onActionNext() {
   // With total 100 and pageSize 15, offset 75 moves to 90, then clamps to 85 so the last page is
   // full; from 85 the sum 100 is not below total, so offset wraps to 0.
   if ((offset + pageScale * pageSize < total)) {
    offset = offset + pageScale * pageSize;

    if (offset + pageScale * pageSize > total) offset = total - pageScale * pageSize;
   } else offset = 0;
   tableView.completeRefresh();
   requestData();
  }

  @Override
  public void onActionAdd() {

  }

 };

 @Override
 public void onResume() {
  super.onResume();
  
  requestData();
 }

 @Override
 public void onPause() {
  super.onPause();
 }

 @Override
 public void onShow() {
  super.onShow();
  requestData();
 }

 @Override
 public void onHide() {
  super.onHide();
  // Cancels any request in flight; onShow and onResume start a new one.
  if(quoteRequest != null) quoteRequest.cancel();
 }

 /**
  * 该方法比较耗时，耗时随stock数量增大而增大
  */
 private synchronized void sortGoods(Goods.ID sortID) {
  if (sortID == null) return;
  if (goodsCodes.size() <= 0) return;

  // Insertion-sorts codes by descending sortID value, ties by ascending id; values 5, 8 and 5 with
  // ids 3, 1 and 2 build [3], then [1,3], then [1,2,3].
  ArrayList<Integer> goodsList = new ArrayList<Integer>();
  for (Iterator<Integer> iterator = goodsCodes.iterator(); iterator.hasNext();) {
   int currCode = iterator.next();
   Goods currGoods = YMDataMemory.getInstance().getGoods(currCode);
   boolean isAdd = false;
   for (int i = 0; i < goodsList.size(); i++) {
    int goodCode = goodsList.get(i);
    Goods goods = YMDataMemory.getInstance().getGoods(goodCode);

    if (goods.get(sortID) == currGoods.get(sortID)) {
     // 如果值相同，则按code从小到大排列
     if (goods.id > currGoods.id) {
      goodsList.add(i, currGoods.id);
      isAdd = true;
      break;
     } else {
      continue;
     }
    } else if (goods.get(sortID) < currGoods.get(sortID)) {
     goodsList.add(i, currGoods.id);
     isAdd = true;
     break;
    } else {
     continue;
    }
   }
   // A code that found no smaller entry goes to the end.
   if (isAdd == false) {
    goodsList.add(currCode);
   }
  }
  goodsCodes.clear();
  
 // Ascending order reverses the descending list, which also reverses the tie order.
 if (CTableView.isAsc(sortOrder,false)){
  for (int i = goodsList.size() - 1; i >= 0; i--) {
   goodsCodes.add(goodsList.get(i));
  }
 }else{
  goodsCodes.addAll(goodsList);
 }
 }

 // ////////////////////////////////////////^事件////////////////////////////////////////
 // 当前页的股票代码
 private ArrayList<Integer> goodsCodes = new ArrayList<Integer>();
 
 private cn.galvizo.widget.CHandicapChart handicapChart = null;
 /**
  * Shared with the chart adapter, so this list is what the chart draws.
  */
 private List<CapitalFlow> capitalFlows = new ArrayList<CapitalFlow>();
 
}
