/*
 * Shows a one-line recommendation: the name of the first entry of the bound HomeRecommendData,
 * where a tap on the content area logs and opens that entry's jumpUrl. Light or dark colors are
 * chosen once from ThemeRes.themeType when the view is built.
 */
package cn.galvizo.homepage.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.EventTracker;
import cn.galvizo.homepage.pojo.HomeRecommendData;
import cn.galvizo.homepage.pojo.RecommendDataHome;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.UrlOpener;

import java.util.ArrayList;

/**
 * 首页推荐
 */
public class HomeRecommendItem extends BaseHomeItem {
    private Object object;
    private TextView recommendTV;

    /**
     * Replaced by reference from each new HomeRecommendData; unset until the first such bind.
     */
    private ArrayList<RecommendDataHome> list;

    public HomeRecommendItem(ViewGroup view) {
        super(view);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.homepage_recommend_layout);

        // 主题类型为0时使用浅色配色
        boolean isLight = ThemeRes.themeType == 0;
        getContentView().setBackgroundColor(isLight?0xffffffff:0xff28282c);
        findViewById(R.id.homepage_recommend_vdiv).setBackgroundColor(isLight ?0xffe5e5e5 : 0xff3d3f42);
        recommendTV = (TextView) findViewById(R.id.homepage_recommend_tv);
        recommendTV.setTextColor(isLight?0xff3d3d3d:0xffdddddd);

        findViewById(R.id.homepage_recommend_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first entry is used; nothing happens without one or when its jumpUrl is
                // empty.
                if (ListUtils.isValidIndex(list,0)){
                    RecommendDataHome data = list.get(0);
                    String url = data.jumpUrl;
                    if (!TextUtils.isEmpty(url)){
                        EventTracker.logEvent("homepage_recommend_click",url);
                        UrlOpener.open(getContext(), url);
                    }
                }
            }
        });
    }

    @Override
    public void bindData(Object data, int position) {
        // A new object with an empty list keeps the previous text on screen but still replaces
        // list, so a later tap finds no first entry.
        if (object!=data){
            object = data;
            if (object instanceof HomeRecommendData){
                list = ((HomeRecommendData) object).data;

                if (!ListUtils.isEmpty(list)){
                    recommendTV.setText(list.get(0).name);
                }
            }
        }
    }
}
