/*
 * Loads one named template list with a protobuf request and turns it into an expandable board
 * list. loadTemplates decodes the response off the main thread, then on the main thread hands the
 * first template's goods to BkRankGoodsListListener. For each later template it builds a header
 * row with child rows, then restores each board's earlier expanded state by name. The
 * GroupProvider calls RefreshListener whenever it is bound, and loadingState is set to the same
 * value after success or failure.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.binding.GroupProvider;
import app.list.model.TableItem;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.callback.BkRankGoodsListListener;
import cn.galvizo.level2.main.marketnew.callback.RefreshListener;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.main.marketnew.pojo.IndexItemData;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nano.SortedListResponse;
import nano.TemplateListRequest;
import nano.TemplateListResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 行情首页view model
 */

public class IndexViewModel extends BaseViewModel {


    /**
     * 加载状态值
     */
    public ObservableIntX loadingState;
    /**
     * Owns the BaseQuickAdapter whose data list mixes BoardItemMoreData headers (type 0) and
     * IndexItemData rows (type 1); loadTemplates rewrites that list in place.
     */
    public GroupProvider adapterHolder;
    private BkRankGoodsListListener listener;

    public IndexViewModel(@NonNull Application application) {
        super(application);

        loadingState = new ObservableIntX();

        adapterHolder = new GroupProvider() {

            @Override
            public void onBound() {
                // Runs on every bind; the null check lets binding happen before setRefreshListener
                // is called.
                if(refreshListener != null)
                    refreshListener.onRefresh();
            }

            @Override
            public int layoutForType(int type) {

                if (type == 0) {
                    return R.layout.board_item_more;
                } else if (type == 1) {
                    return R.layout.index_content_item;
                }

                // Any item type other than 0 or 1 gets layout 0.
                return 0;
            }


        };

    }


    /**
     * 加载模板数据
     */
    public void loadTemplates() {

        TemplateListRequest.TemplateList_Request request = new TemplateListRequest.TemplateList_Request();
        // The request names one template; the response carries one ranked list per board, each
        // with its own template name.
        request.setTemplateName("全球V1");
        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("2700");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // Decoding runs on the computation scheduler and the subscriber on the main thread,
        // because onNext changes adapter data.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(TemplateListResponse.TemplateList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TemplateListResponse.TemplateList_Response>>() {
                    @Override
                    public void onNext(RxRequest<TemplateListResponse.TemplateList_Response> responseRxRequest) {
                        loadingState.set(64);

                        TemplateListResponse.TemplateList_Response.Response[] rankResponses = responseRxRequest.getResult().rankListResponse;

                        //保存记录记录展开点击的板块
                        HashMap<String,Boolean> expandMap = new HashMap<>();
                        // Expanded flags are read before the list is cleared and keyed by board
                        // name, so a reload keeps what the user opened; boards with equal names
                        // share one entry, and the last one wins.
                        int datassize = adapterHolder.adapter.getData().size();
                        for (int i = 0; i < datassize; i++) {
                            TableItem item = adapterHolder.adapter.getData().get(i);
                            if (item instanceof BoardItemMoreData){
                                BoardItemMoreData temp = (BoardItemMoreData) item;
                                boolean isExpand  = temp.isExpanded();
                                expandMap.put(temp.bkName,isExpand);
                            }
                        }

                        // Drops headers together with any child rows that earlier expansion
                        // inserted; all rows are rebuilt below.
                        adapterHolder.adapter.getData().clear();
                        for (int i = 0; i < rankResponses.length; i++) {
                            List<Goods> goodList = new ArrayList<>();
                            SortedListResponse.SortedList_Response response = rankResponses[i].templateRankResponse;

                            for (SortedListResponse.SortedList_Response.ValueData vd : response.valueList) {
                                Goods goods = GoodsCache.getGoodsDetail(vd.getGoodsId());
                                if (goods.exchange != 5) {
                                    goods.setExchange(vd.getExchange());
                                    goods.setCategory(vd.getCategory());
                                    // fieldsId and fieldValue are parallel arrays, with
                                    // fieldValue[j] being the value for fieldsId[j], so each
                                    // fieldValue must be at least as long as fieldsId.
                                    for (int j = 0; j < response.requestParams.fieldsId.length; j++) {
                                        goods.setValue(response.requestParams.fieldsId[j], vd.fieldValue[j]);
                                    }
                                    goodList.add(goods);
                                } else {
                                    //交易所为5的商品不设置字段值
                                    goodList.add(goods);
                                }
                            }
                            String bkName = rankResponses[i].getTemplateName();
                            // A template with an empty name is skipped, and the later templates
                            // are still loaded.
                            if (TextUtils.isEmpty(bkName))
                                continue;

                            //第一个模板交给监听器
                            if(i == 0){
                                // The empty-name check comes first, so a nameless first template
                                // never reaches the listener, and no later template takes its
                                // place.
                                if(listener!=null)
                                    listener.onGoodsLoaded(goodList,bkName);
                                continue;
                            }
                            // The header row is added now, but its children are only attached to
                            // it; they enter the data list when the adapter expands the header
                            // below.
                            BoardItemMoreData data = new BoardItemMoreData();
                            data.setItemType(0);
                            data.bkName = bkName;

                            adapterHolder.adapter.getData().add(data);
                            List<IndexItemData> boardItemList = new ArrayList<>();
                            boolean isRmb = false;
                            if (bkName.contains("人民币") || bkName.equals("人民币牌价")) {
                                isRmb = true;
                            }
                            // For a board whose name contains 人民币, zf shows the RMB buying rate in
                            // Theme.T1 and the price shows the RMB rate; other boards show the
                            // change percent coloured by direction and the plain price.
                            for (int j = 0; j < goodList.size(); j++) {
                                Goods grs = goodList.get(j);
                                IndexItemData warehouseItem = new IndexItemData();
                                warehouseItem.setItemType(1);
                                warehouseItem.goods = grs;
                                warehouseItem.stockName = grs.getGoodsName();
                                warehouseItem.stockSpell = grs.goodsCode.get();
                                warehouseItem.zf = isRmb ?
                                        DataUtils.formatPrice(grs, Field.RMB_BUYING_RATE.param) :
                                        DataUtils.formatZDF(grs, Field.ZF.param);
                                warehouseItem.zfColor = isRmb ? Theme.T1 : ColorUtils.getColorByZD(grs, Field.ZF.param);
                                warehouseItem.strPrice = isRmb ?
                                        DataUtils.formatPrice(grs, Field.RMB_RATE.param) :
                                        DataUtils.formatPrice(grs, Field.PRICE.param);

                                // The flag image address is built from the goods id, one image per
                                // goods.
                                String url = String.format("https://appstatic.example/images/flag/%s.png", grs.getGoodsId());
                                warehouseItem.nationFlagUrl = url;
                                warehouseItem.isRmbBoardPrice = isRmb;
                                boardItemList.add(warehouseItem);
                            }

                            data.setSubItems(boardItemList);
                        }

                        adapterHolder.notifyDataChanged();

                        // Expand inserts child rows into the data list and collapse removes them,
                        // so ba is re-read after each call; later headers are then still found at
                        // their current index, and the inserted children are skipped because their
                        // type is 1.
                        int ba = adapterHolder.adapter.getData().size();
                        for (int i = 0; i < ba; i++) {
                            TableItem item = adapterHolder.adapter.getData().get(i);
                            if (item.getItemType() == 0) {
                                BoardItemMoreData temp = (BoardItemMoreData) item;
                                //按记录恢复板块展开状态
                                if(expandMap.containsKey(temp.bkName)){
                                    Boolean isExpand = expandMap.get(temp.bkName);
                                    if (adapterHolder.adapter != null) {
                                        if(isExpand != null && isExpand){
                                            BaseQuickAdapter quickAdapter = adapterHolder.adapter;
                                            // The adapter position adds the header count to the
                                            // data index; for example, with one header view, the
                                            // board at data index 3 is expanded at position 4. The
                                            // false argument turns off animation.
                                            quickAdapter.expand(quickAdapter.getHeaderLayoutCount()+i, false);
                                            temp.shrinkOrExtendId = Theme.ic_down_arrow;

                                        }else {
                                            BaseQuickAdapter quickAdapter = adapterHolder.adapter;
                                            quickAdapter.collapse(quickAdapter.getHeaderLayoutCount()+i, false);
                                            temp.shrinkOrExtendId = Theme.ic_right_arrow;
                                        }
                                        ba = adapterHolder.adapter.getData().size();
                                    }
                                }else {
                                    // A board with no recorded state, such as one loaded for the
                                    // first time, starts expanded.
                                    BaseQuickAdapter quickAdapter = adapterHolder.adapter;
                                    if (quickAdapter != null) {
                                            quickAdapter.expand(quickAdapter.getHeaderLayoutCount()+i, false);
                                            temp.shrinkOrExtendId = Theme.ic_down_arrow;
                                            ba = adapterHolder.adapter.getData().size();
                                        }
                                }

                            }
                        }

                        // A single full refresh follows the non-animated expand and collapse
                        // calls, skipped only when no rows exist.
                        if (ba > 0) {
                            adapterHolder.adapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error path ends loading with the same state value as the success
                        // path, so the view leaves its loading state either way.
                        loadingState.set(64);
                    }
                }));
    }


    /**
     * 排行榜目标（第一个模板）数据
     *
     * @param listener
     */
    public void setListener(BkRankGoodsListListener listener) {
        // Must be set before a response arrives; otherwise the first template's goods are dropped
        // for that load.
        this.listener = listener;
    }

    private RefreshListener refreshListener;


    /**
     * 刷新排序数据
     *
     * @param refreshListener
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        // Called from the GroupProvider's onBound; it may stay null.
        this.refreshListener = refreshListener;
    }

}
