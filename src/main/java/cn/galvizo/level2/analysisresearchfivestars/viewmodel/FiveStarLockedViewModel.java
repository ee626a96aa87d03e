/*
 * Backs a report row that can be locked. bind fills the observable fields, and while unlocked is
 * false it passes the tag, stock name and summary through RandomStringUtil masking with '*'.
 * Masking is decided when bind runs, so unlocked must be set first, and bind must be called again
 * after it changes. onMaskClick opens PayNavigator's pay page, while onGoodsClick opens the goods
 * page only for unlocked rows that have goods set.
 */
package cn.galvizo.level2.analysisresearchfivestars.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.SpannableString;
import android.view.View;

import cn.galvizo.level2.analysisresearchfivestars.pojo.FiveStarCommData;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.sky.libs.utils.RandomStringUtil;

import data.Goods;

import java.util.ArrayList;
import java.util.List;

public class FiveStarLockedViewModel {
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> stockNameText = new ObservableField<>();
    public ObservableField<String> summaryText = new ObservableField<>();
    public ObservableField<SpannableString> scoreText = new ObservableField<>();
    public ObservableField<String> tagText = new ObservableField<>();
    public ObservableField<String> subTitleText = new ObservableField<>();
    public ObservableField<String> extraText = new ObservableField<>();
    public ObservableBoolean unlocked = new ObservableBoolean();

    public ObservableArrayList<String> tagNames = new ObservableArrayList<>();

    public String code;
    public Goods goods;


    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void bind(String stockName, String summary, List<FiveStarCommData.tag> tags,
                     String category, String tag, String totalScore, String extra) {
        code = totalScore;
        titleText.set(category);

        //未解锁时用*打码显示
        tagText.set(!unlocked.get()
                ? RandomStringUtil.maskByText(tag, stockName, '*') : tag);

        // Both the tag above and the stock name here pass stockName as the second argument to
        // maskByText.
        stockNameText.set(!unlocked.get()
                ? RandomStringUtil.maskByText(stockName, stockName, '*') : stockName);

        // The summary uses maskAfter with 3 rather than text-based masking.
        summaryText.set(!unlocked.get()
                ? RandomStringUtil.maskAfter(summary, 3, '*') : summary);

        extraText.set(extra);



        // tagNames is cleared here, so each bind shows only the current item's tags.
        tagNames.clear();
        if (!ArrayUtils.isEmptyList(tags)) {
            List<String> tagList = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++)
                tagList.add(tags.get(i).tagName);
            tagNames.addAll(tagList);
        }


    }


    public View.OnClickListener onMaskClick = (View v) -> {
        PayNavigator.openHuiyuanPayFromCurrent();
    };

    public View.OnClickListener onGoodsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns before any navigation while locked, even when goods is set.
            if (!unlocked.get())
                return;

            // Wraps the goods in a one-item list and opens the route with currentIndex 0, the
            // position of its only entry.
            if (goods != null) {
                List<Object> items = new ArrayList<>();
                items.add(goods);
                AppRouter.pageRoute(140000)
                        .withParams("goodIds", GoodsIdUtil.toGoodIds(items))
                        .withParams("currentIndex", 0)
                        .open();
            }

        }
    };


}
