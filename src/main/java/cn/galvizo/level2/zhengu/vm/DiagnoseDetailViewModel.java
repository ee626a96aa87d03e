/*
 * Holds the detail screen's state: the stock code and name from the intent, three observable
 * texts, and a DataProvider list of DetailItem rows, one per rating category. loadRating requests
 * the rating for code; on the main thread it fills the texts and, when categories are present,
 * replaces the rows. Tapping a row logs an event chosen by its position and routes to the web
 * page. The route carries the category's name, type and raw score along with this stock's code.
 */
package cn.galvizo.level2.zhengu.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.zhengu.pojo.DiagnoseRatingResult;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

public class DiagnoseDetailViewModel extends BaseViewModel {
    /**
     * Set by loadArguments from the stockCode extra. loadRating sends it as the symbol parameter,
     * and row taps forward it as key_code.
     */
    public String code;
    public String name;
    public ObservableField<String> levelText = new ObservableField<>();
    public ObservableField<String> ratingDescText = new ObservableField<>();
    public ObservableField<String> summaryText = new ObservableField<>();
    /**
     * Every row uses the same item layout, and the rows themselves live in adapter.datas.
     */
    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object item) {
            return R.layout.diagnosedetail_item;
        }
    };

    /**
     * Registered on the adapter by init, which the constructor calls.
     */
    public OnItemEventListener itemClickListener = (v, item, position) -> {
        onItemClick(v, item, position);
    };

    public DiagnoseDetailViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Items that are not DetailItem are ignored. Positions 0 to 5 each add their own suffix, and
     * any later position logs the bare "diagnose_". For example, tapping the third row (position
     * 2) with a raw score of 7.0 logs diagnose_hybj and sends key_rating "7.0".
     */
    private void onItemClick(View v, Object item, int position) {
        if (item instanceof DetailItem) {
            String event = "diagnose_";
            if (position == 0) {
                event += "ggzs";
            } else if (position == 1) {
                event += "bkzs";
            } else if (position == 2) {
                event += "hybj";
            } else if (position == 3) {
                event += "jgdx";
            } else if (position == 4) {
                event += "xxpc";
            } else if (position == 5) {
                event += "gsyy";
            }
            UBLogger.logEvent(event);
            DetailItem detailItem = (DetailItem) item;
            AppRouter.buildRoute("diagnose/detail/detail")
                    .withParams("key_title", detailItem.name)
                    .withParams("key_code", code)
                    .withParams("key_type", detailItem.type)
                    .withParams("key_rating", String.valueOf(detailItem.rawScore))
                    .open();
        }
    }

    private void init() {
        adapter.registerEventListener(itemClickListener);
    }

    /**
     * A missing key leaves that field as it was. The bundle itself must not be null.
     */
    public void loadArguments(Bundle bundle) {
        if (bundle.containsKey("stockCode")) {
            code = bundle.getString("stockCode");
        }
        if (bundle.containsKey("stockName")) {
            name = bundle.getString("stockName");
        }
    }

    /**
     * The request is built by CachedApiRequest tagged with vmTag, parsed into DiagnoseRatingResult
     * by ClassResponseMapper, handed to compose, and delivered on the main thread.
     */
    public void loadRating() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("http://m.stockdata.example/sosoSD2/Handlers/Stockdiag.ashx")
                .addParam("symbol", code)
                .addParam("load", "stock")
                .get()
                .flatMap(new ClassResponseMapper(DiagnoseRatingResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<DiagnoseRatingResult>>() {
                    @Override
                    public void onNext(RxRequest<DiagnoseRatingResult> rxRequest) {
                        DiagnoseRatingResult result = rxRequest.getResult();
                        // A null parse result leaves everything on screen unchanged.
                        if (result == null) {
                            return;
                        }

                        // notifyChange follows each set because ObservableField.set notifies only
                        // when the value changes. The extra call makes bound views refresh even
                        // when the same text arrives again.
                        levelText.set(result.pingJi);
                        levelText.notifyChange();

                        String rd = result.ratingDesc;
                        String r = result.rating;
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(rd);
                        //给评分文字设置颜色
                        ForegroundColorSpan span1 = null;
                        // Finds the first occurrence of the rating inside the description. With rd
                        // "Score 7.5" and r "7.5", index is 6 and the span covers 6 to 9. When r
                        // does not occur, index is -1 and no span is set.
                        int index = rd.indexOf(r);
                        if (index >= 0) {
                            span1 = new ForegroundColorSpan(Color.parseColor("#f86800"));
                            spannableString.setSpan(span1, index, index + r.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        ratingDescText.set(spannableString.toString());
                        ratingDescText.notifyChange();

                        summaryText.set(result.desc);
                        summaryText.notifyChange();

                        // An empty or missing category list keeps the previous rows.
                        if (!ArrayUtils.isEmptyList(result.categories)) {
                            adapter.datas.clear();
                            for (DiagnoseRatingResult.Category category : result.categories) {
                                DetailItem item = new DetailItem();
                                item.name = category.name;
                                // Halved for display, so a score of 7 shows as 3.5, while rawScore
                                // keeps 7.0 for the route.
                                item.score = ((float) category.score / 2);
                                item.rawScore = category.score;
                                item.type = category.type;

                                adapter.datas.add(item);
                            }
                            adapter.notifyDataChanged();
                        }
                    }
                }));
    }

    /**
     * One list row. score is the halved display value and rawScore is the value from the server.
     */
    public class DetailItem {
        public String name;
        public float score;
        public double rawScore;
        public String type;
    }
}
