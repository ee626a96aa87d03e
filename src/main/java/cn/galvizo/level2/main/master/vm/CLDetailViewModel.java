/*
 * Holds the state of a strategy detail screen: its tab list, the detail fetched for an id, and
 * three URLs from that detail. updateNavItems fills navAdapter with one of four fixed tab lists
 * chosen by id. loadDetail fetches the detail for detailId, publishes it, stores each URL on the
 * tab of matching title, and posts the URLs as a GpcTextInfo. Tabs must be in place before the
 * response arrives, or the URLs for absent tabs are lost. indexOfType maps a TYPE code to a tab
 * position.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.master.gpcdata.GpcTextInfo;
import cn.galvizo.level2.main.master.pojo.CLDetail;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.Arrays;
import java.util.List;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

public class CLDetailViewModel extends BaseViewModel {

    /**
     * These lists are fixed-size and their items are shared with navAdapter. A URL stored on a tab
     * therefore stays on that item after the list is chosen again.
     */
    private List<NavItem> navFull = Arrays.asList(
            new NavItem("股票池", null, null, 1, false),
            new NavItem("股池分析", null, null, 0, false),
            new NavItem("解盘", null, null, 0, false, ""),
            new NavItem("问答", null, null, 0, false, "")
    );

    private List<NavItem> navDefault = Arrays.asList(
            new NavItem("股票池", null, null, 1, false),
            new NavItem("解盘", null, null, 0, false, ""),
            new NavItem("问答", null, null, 0, false, ""),
            new NavItem("战法", null, null, 0, false)
    );

    private List<NavItem> navLatest = Arrays.asList(
            new NavItem("最新提示", null, null, 1, false),
            new NavItem("历史表现", null, null, 0, false),
            new NavItem("问答", null, null, 0, false)
    );

    private List<NavItem> navHeroes = Arrays.asList(
            new NavItem("股票池", null, null, 1, false),
            new NavItem("英雄榜", null, null, 0, false)
    );

    /**
     * Every tab row uses the same layout, whatever its position.
     */
    public DataProvider navAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object o) {
            return R.layout.cl_detail_menu;
        }
    };

    public ObservableField<CLDetail> detailData = new ObservableField<>();
    public MutableLiveData<GpcTextInfo> strategyData = new MutableLiveData<>();

    public ObservableField<String> detailId = new ObservableField<>();

    public String sourceTag;

    /**
     * name is the code passed to indexOfType, and cName is the tab title it is matched to.
     */
    public enum TYPE {
        GPC("GPC", "股票池"), GCFB("GCFB", "股池分析"), JP("JP", "解盘"), WD("WD", "问答"), ZF("ZF", "战法");
        public String name;
        public String cName;

        TYPE(String name, String cName) {
            this.name = name;
            this.cName = cName;
        }
    }

    public CLDetailViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Returns the first tab with an equal title. If there is none, it returns a new item that
     * belongs to no list, so a value assigned to it is dropped instead of causing a null error.
     */
    private NavItem findNavItem(String name) {
        for (Object data : navAdapter.datas) {
            if (data instanceof NavItem) {
                NavItem navItem = (NavItem) data;
                if (navItem.name.equals(name)) {
                    return navItem;
                }
            }
        }
        return new NavItem("");
    }

    /**
     * Maps a code to its title, then to that title's position in the current tabs. "JP" gives 2
     * with navFull and 1 with navDefault. An unknown code, or a title absent from the current
     * tabs, leaves the result at 0, the first tab.
     */
    public int indexOfType(String action) {
        int index = 0;
        String val = "";
        TYPE[] values = TYPE.values();
        for (TYPE v : values) {
            if (v.name.equals(action)) {
                val = v.cName;
                break;
            }
        }
        for (int i = 0; i < navAdapter.datas.size(); i++) {
            NavItem navItem = (NavItem) navAdapter.datas.get(i);

            if (navItem.name.equals(val)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void init() {
    }

    /**
     * Reads detailId when the request is built, so setDetailId must be called first.
     */
    public void loadDetail() {
        compose(
                new CachedApiRequest(vmTag).setUrl("http://api.example/SmartInvestment/PlatformStrategy/Detail")
                        .addParam("id", detailId.get())
                        .get()
                        .flatMap(new ComRespMapper(new TypeToken<ComResp<CLDetail>>() {
                        }.getType()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<ComResp<CLDetail>>() {
                            @Override
                            public void onNext(ComResp<CLDetail> resp) {

                                // A response whose detail is null throws at the next line.
                                detailData.set(resp.detail);

                                String strategyJpUrl = resp.detail.strategyJpUrl;
                                String strategyInactUrl = resp.detail.strategyInactUrl;
                                String strategyStockPoolFenBuUrl = resp.detail.strategyStockPoolFenBuUrl;

                                findNavItem("解盘").object = strategyJpUrl;
                                findNavItem("问答").object = strategyInactUrl;
                                findNavItem("股池分析").object = strategyStockPoolFenBuUrl;
                                // The pool-analysis URL goes to two tabs. At most one of them
                                // exists in any single list.
                                findNavItem("英雄榜").object = strategyStockPoolFenBuUrl;

                                navAdapter.notifyDataChanged();

                                // The three URLs are carried in unrelated fields: value holds the
                                // 解盘 URL, unit the 问答 URL and title the pool-analysis URL.
                                // Observers must read them by this mapping.
                                GpcTextInfo data = new GpcTextInfo();
                                data.value = strategyJpUrl;
                                data.unit = strategyInactUrl;
                                data.title = strategyStockPoolFenBuUrl;
                                strategyData.postValue(data);
                            }

                        }));
    }

    public void setDetailId(String id) {

        detailId.set(id);

    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void updateNavItems(String id) {

        // Cleared first so repeated calls replace the tabs instead of appending to them.
        navAdapter.datas.clear();

        // The id is compared as text, so "70022" selects navFull. A null or unmatched id falls
        // through to navDefault.
        if (String.valueOf(70022).equals(id)) {
            navAdapter.datas.addAll(navFull);
            navAdapter.notifyDataChanged();
        } else if (String.valueOf(70033).equals(id)) {
            navAdapter.datas.addAll(navLatest);
            navAdapter.notifyDataChanged();
        } else if (String.valueOf(70037).equals(id)) {
            navAdapter.datas.addAll(navHeroes);
            navAdapter.notifyDataChanged();
        } else {
            navAdapter.datas.addAll(navDefault);
            navAdapter.notifyDataChanged();
        }
    }
}
