/*
 * Backs one report row through data binding. bind copies a row's values into observable fields and
 * the tag name list, so bound views refresh each time it is called. The unlock flag and list
 * position passed to bind decide whether the tags and the real date are shown. setGoods must be
 * called before a click for onGoodsClick to open the goods page; with no goods set, the click does
 * nothing.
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

import data.Goods;

import java.util.ArrayList;
import java.util.List;

public class FiveStarDetailViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> dateText = new ObservableField<>();
    public ObservableField<String> summary = new ObservableField<>();
    public ObservableField<SpannableString> scoreText = new ObservableField<>();
    public ObservableField<String> totalScoreText = new ObservableField<>();
    public ObservableField<String> extraText = new ObservableField<>();
    public String imageUrl;
    public String reportUrl;
    public ObservableBoolean tagsVisible = new ObservableBoolean();
    public ObservableBoolean starVisible = new ObservableBoolean();
    public ObservableArrayList<String> tagNames = new ObservableArrayList<>();

    public String totalScore;
    public Goods goods;
    public String stockName;
    public String stockCode;
    public long publishDate;

    public List<FiveStarCommData.tag> tags = new ArrayList<>();

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void bind(boolean deleteAndRead, boolean isLatest, String publishDate,
                     String titleStr, List<FiveStarCommData.tag> tags, String totalScore,
                     String extra, int index, boolean isUnlock) {
        // Reduces to isUnlock || (isLatest && index != 0), so unlocked rows always show tags and
        // locked rows show them only when latest and not first. Example: latest, index 0 and
        // locked gives false; latest, index 2 and locked gives true.
        tagsVisible.set((isLatest && index != 0 && !isUnlock) || isUnlock);
        starVisible.set(deleteAndRead);

        title.set(publishDate);
        //真的数据
        if (isUnlock || index != 0)
            dateText.set(publishDate);
        else if (!isUnlock)
            //假的打码数据
            dateText.set("");

        // set() skips notifying when handed the same value again, so notifyChange forces bound
        // views to refresh regardless.
        dateText.notifyChange();
        summary.set(titleStr);

        // Cleared on every bind so a reused row never keeps the previous row's tags; an empty tag
        // list leaves it empty.
        tagNames.clear();
        if (!ArrayUtils.isEmptyList(tags)) {
            List<String> tagList = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++)
                tagList.add(tags.get(i).tagName);
            // A single addAll raises one insertion notice instead of one per tag.
            tagNames.addAll(tagList);
        }

        totalScoreText.set(totalScore);
        extraText.set(extra);
    }

    public View.OnClickListener onGoodsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
