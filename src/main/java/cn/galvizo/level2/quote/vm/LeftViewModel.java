/*
 * Drives a navigation list and loads one optional ad-like record for a given goods id. A click on
 * a navigation row is routed through itemClickListener to NavItem.select, which moves the
 * selection within navLayout. loadFsAd issues a cached GET, maps the reply into a ComResp of FSAd,
 * and on the main thread publishes the record to fsAd only if its summary has text.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.pojo.FSAd;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

public class LeftViewModel extends BaseViewModel {

    public LeftViewModel(@NonNull Application application) {
        super(application);
        // Field initializers run after super() and before this body, so navLayout and
        // itemClickListener are already assigned here even though they are declared further down.
        bindListeners();
    }

    /**
     * 导航
     */
    public DataProvider navLayout = new DataProvider() {
        @Override
        public int getLayout(int position, Object data) {
            return R.layout.nav_item_quote;
        }
    };

    private void bindListeners() {
        navLayout.registerEventListener(itemClickListener);
    }

    public OnItemEventListener itemClickListener = (view, data, position) -> onItemClick(view, data, position);

    private void onItemClick(View view, Object data, int position) {
        NavItem.select(navLayout, position);
    }

    /**
     * 分时广告
     */
    public ObservableField<FSAd> fsAd = new ObservableField<>();

    /**
     * Each call starts a new request whose subscription is handed to compose; the result is
     * delivered on the main thread, so fsAd is only written there.
     */
    public void loadFsAd(int goodsId) {
        compose(new CachedApiRequest(vmTag)
                .setUrl("http://api.example/Stock/GangZiTrend/ggfsgg")
                .addParam("stockId", goodsId)
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<FSAd>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<FSAd>>() {
                    @Override
                    public void onNext(ComResp<FSAd> resp) {
                        // Clearing first means an ad from an earlier goods id is dropped even when
                        // the new reply carries no usable summary.
                        fsAd.set(null);
                        FSAd data = resp.detail;
                        // TextUtils.isEmpty is true for both null and "", so in either case fsAd
                        // stays null after the clear above.
                        if (!TextUtils.isEmpty(data.getSummary())) {
                            fsAd.set(data);
                        }
                    }
                }));
    }

}
