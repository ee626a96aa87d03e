/*
 * Drives the customer-service question list. loadQuestions fetches groups of questions and
 * flattens them into a top row, a common row and one QuestionItem per question. The list goes to a
 * DataProvider that picks each row's layout by item type. Tapping a QuestionItem opens its url,
 * while other rows ignore taps. loadingState gets the same value whether the request succeeds or
 * fails.
 */
package cn.galvizo.level2.consult.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.consult.item.CommonItem;
import cn.galvizo.level2.consult.item.QuestionItem;
import cn.galvizo.level2.consult.item.TopItem;
import cn.galvizo.level2.consult.pojo.Group;
import cn.galvizo.level2.consult.pojo.QuestionClient;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.List;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

public class CounsultVm extends BaseViewModel {

    public String title;

    public ObservableIntX loadingState;
    public DataProvider adapter;

    /**
     * Registered on the adapter in init; only QuestionItem rows navigate, opening the item's url
     * with openSilently.
     */
    public OnItemEventListener itemClickListener = (view, data, position) -> {
        if (data instanceof QuestionItem) {
            AppRouter.openSilently(((QuestionItem) data).url);
        }
    };

    public CounsultVm(@NonNull Application application) {
        super(application);
        title = "联系客服";
        loadingState = new ObservableIntX();
        adapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object data) {
                if (data instanceof TopItem) {
                    return R.layout.counsult_item_top;
                }
                if (data instanceof CommonItem) {
                    return R.layout.counsult_item_common;
                }
                if (data instanceof QuestionItem) {
                    return R.layout.counsult_item_login;
                }
                // Any other item type falls through to layout 0.
                return 0;
            }
        };

        init();
    }

    private void init() {
        adapter.registerEventListener(itemClickListener);
    }

    public void loadQuestions() {
        // The request is tagged with vmTag and mapped from the raw response into
        // ComResp<List<Group>>. Results are observed on the main thread, so the adapter is changed
        // only there; compose receives the subscription.
        compose(new CachedApiRequest(vmTag).setUrl("http://api.example/config/Question/GetQuestionList").get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<List<Group>>>(){}.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<Group>>>() {
                    @Override
                    public void onNext(ComResp<List<Group>> listComResp) {
                        // 设置加载完成
                        loadingState.set(64);
                        // The list is rebuilt from scratch on each success, so repeated refreshes
                        // do not duplicate rows. An empty detail leaves only the top row.
                        adapter.datas.clear();
                        adapter.datas.add(new TopItem());
                        if(ArrayUtils.isEmptyList(listComResp.detail)){
                            adapter.notifyDataChanged();
                            return;
                        }
                        // The common row is added once, before all groups; groups without
                        // questions are skipped and add no rows.
                        adapter.datas.add(new CommonItem());
                        for (Group g: listComResp.detail) {
                            if(ArrayUtils.isEmptyList(g.getQuestionClients())){
                                continue;
                            }
                            // With 5 questions, middle is 2 and remainder 1, so item 2 is middle
                            // only and item 4 is last. With 4 questions, middle is 2 and remainder
                            // 0, so item 2 is middle and evenMiddle and item 3 is last. A single
                            // question is both middle and last.
                            int middle = g.getQuestionClients().size() / 2;
                            int remainder = g.getQuestionClients().size()%2;//取余：1为奇数项，0为偶数项
                            for (int idx = 0; idx < g.getQuestionClients().size(); idx++){
                                QuestionClient qc = g.getQuestionClients().get(idx);
                                QuestionItem qi = new QuestionItem();
                                qi.groupName = g.getTypeName();
                                qi.title = qc.getTitle();
                                qi.url = qc.getLinkUrl();
                                qi.setMiddle(middle == idx);
                                if(middle == idx && remainder == 0){
                                    qi.setEvenMiddle(true);
                                }
                                if(idx == g.getQuestionClients().size() - 1){
                                    qi.setLast(true);
                                }
                                adapter.datas.add(qi);
                            }
                        }
                        adapter.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous rows stay in place, since datas is not cleared
                        // here.
                        super.onError(e);

                        loadingState.set(64);
                    }
                })
        );
    }
}
