/*
 * Shows a news list for the stocks in all zxg groups, loaded as a GeneralFrag into the container.
 * Whenever the fragment asks for request parameters, the callback collects every stock id in every
 * group from ZxgGroupStore and joins them with commas under the key "ids". The title bar closes
 * the screen on action 0 and opens route 10100 on action 3.
 */
package cn.galvizo.level2.zxg;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.FrameTitleBinding;
import cn.galvizo.level2.main.news.frags.GeneralFrag;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RouterMap("emstockl2://optionalNews")
public class ZxgNewsActivity extends BaseActivity {
    private FrameTitleBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_zxg_news_single);

        // titleBar
        initTitleBar();

        // frag
        GeneralFrag fragment = new GeneralFrag();
        fragment.setUrl("https://news.example/news/stocknews/multistocknews");

        // The string the fragment passes in is ignored, and parameters are rebuilt from the store
        // on each call so they follow the current group contents.
        fragment.withCallback(s -> buildRequestParams(s));

        loadRootFragment(R.id.flContainer, fragment);
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(3, R.mipmap.btn_search);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
    }


    /**
     * Joins the ids with commas and no trailing comma, for example [12, 34] gives "12,34"; the map
     * holds only the "ids" key.
     */
    private HashMap<String, Object> buildIdParams() {
        List<Integer> ids = ZxgGroupStore.instance.getStocksInGroups(ZxgGroupManager.getGroupIds());

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            sb.append(ids.get(i));
            if (i != ids.size() - 1) {
                sb.append(",");
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", sb.toString());
        return map;
    }


    private void onTitleBarClick(int action) {
        switch (action) {
            case 0:
                finish();
                break;

            case 3:
                AppRouter.pageRoute(10100).open();
                break;
        }
    }

    private Map buildRequestParams(String s) {
        return buildIdParams();
    }
}
