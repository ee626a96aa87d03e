/*
 * Holds the state of a five-star history screen for one stock: the goods name and id read from the
 * launching Bundle, a default period label, and an adapter whose FiveStarDetailViewModel rows use
 * the history item layout. readArguments fills the stock fields, and init sets the period label
 * when the object is built.
 */
package cn.galvizo.level2.analysisresearchfivestars.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarDetailViewModel;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;

public class SelectHisFiveStarAtyViewModel extends BaseViewModel {

    /**
     * 股票名称
     */
    public ObservableField<String> goodsName = new ObservableField<>();

    /**
     * 股票id
     */
    public int goodsId;


    public ObservableIntX state = new ObservableIntX();

    /**
     * 选中的日期
     */
    public ObservableField<String> periodChoice = new ObservableField<>();


    /**
     * 关联的text
     */
    public ObservableField<String> periodText = new ObservableField<String>();

    public DataProvider adapter;


    public SelectHisFiveStarAtyViewModel(@NonNull Application application) {
        super(application);
        adapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                // Any row that is not a FiveStarDetailViewModel gets layout id 0.
                if (item instanceof FiveStarDetailViewModel) {
                    return R.layout.fivestaranalysis_his_item;
                }
                return 0;
            }
        };
        // init runs after the adapter is built.
        init();

    }

    /**
     * 初始化
     */
    private void init() {
        periodText.set("近一周");
    }

    /**
     * Each key is read only when it is present, so a missing key keeps the earlier value. goodsId
     * stays 0 by default, and goodsName stays null because an ObservableField made without a value
     * holds null.
     */
    public void readArguments(Bundle data) {
        if (data == null)
            return;
        if (data.containsKey("fivestarhisgoodsname")) {
            goodsName.set(data.getString("fivestarhisgoodsname"));
        }
        if (data.containsKey("fivestarhisgoodsid")) {
            goodsId = data.getInt("fivestarhisgoodsid");
        }
    }

}
