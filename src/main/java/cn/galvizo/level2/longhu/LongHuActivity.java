/*
 * Screen with three pages in a ViewPager, whose position is kept in step both ways with a nav menu
 * held by the view model. The title bar offers back and, when configuration supplies a link, a
 * help icon. A subscription to TimeUpdateEvent, opened in onCreate and closed in onDestroy, turns
 * each event's timestamp into a data-date line in the view model, but only for the page currently
 * shown.
 */
package cn.galvizo.level2.longhu;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import app.binding.OnItemEventListener;
import app.event.EventDriven;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.LongHuBinding;
import cn.galvizo.level2.longhu.event.TimeUpdateEvent;
import cn.galvizo.level2.longhu.frags.GeguFrag;
import cn.galvizo.level2.longhu.frags.YingyebuFrag;
import cn.galvizo.level2.longhu.vm.LongHuViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.web.WebFrag;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.text.SimpleDateFormat;
import java.util.Date;

@RouterMap("emstockl2://longhu")
public class LongHuActivity extends BaseActivity{
    private LongHuBinding binding;
    private LongHuViewModel viewModel;
    private TabFragmentAdapter fragmentAdapter;
    private EventDriven eventSubscriber;

    /**
     * Set only when configuration has a non-empty link, which is also when the help icon is shown
     * in slot 4.
     */
    private String explainUrl;

    public OnItemEventListener navListener = (view, data, event)
            -> onNavClick(view, data, event);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.longhu_activity);
        viewModel = ViewModelProviders.of(this).get(LongHuViewModel.class);
        // The view model must exist before this binding call and before its menu adapter gets the
        // nav listener on the next line.
        binding.setVariable(52, viewModel);

        viewModel.menuAdapter.registerEventListener(navListener);

        initTitleBar();
        initFragments();

        eventSubscriber = new EventDriven()
                .register(TimeUpdateEvent.class)
                .setOnEventListener(event -> {
                    // The listener receives a general event object, so it checks the type before
                    // casting to read type and time.
                    if (event instanceof TimeUpdateEvent){
                        TimeUpdateEvent timeUpdateEvent = (TimeUpdateEvent) event;
                        updateTime(timeUpdateEvent.type, timeUpdateEvent.time);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends delivery of update events once the activity is destroyed.
        eventSubscriber.unregister();
    }

    private void initTitleBar(){
        binding.titleBar.setTitle("龙虎榜");
        // Icon slots are addressed by index; onTitleBarClick treats slot 0 as back and slot 4 as
        // help.
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnIconClickListener) index -> onTitleBarClick(index));

        // When configs or systemConfig is null, slot 4 is left untouched and explainUrl stays
        // null.
        if (ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null){
            if (!TextUtils.isEmpty(ConfigLoader.configs.systemConfig.lhbExplainUrl)){
                explainUrl = ConfigLoader.configs.systemConfig.lhbExplainUrl;
                binding.titleBar.setIcon(4, R.mipmap.ic_help);
            }else {
                binding.titleBar.setIcon(4, -1);
            }
        }
    }

    private void initFragments(){
        // Fragments are added in order, so their positions 0, 1 and 2 are the indexes that the nav
        // menu, setCurrentItem and TimeUpdateEvent.type all refer to.
        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // 观察榜
        fragmentAdapter.fragments.add(new WebFrag().init()
                .setUrl(new WebUrlBuilder().addCommonParams("https://static.app.example/html/stock/DragonTiger/WatchFocus/")));
        // 个股榜
        fragmentAdapter.fragments.add(new GeguFrag());
        // 营业部榜
        fragmentAdapter.fragments.add(new YingyebuFrag());

        binding.vpTab.setAdapter(fragmentAdapter);
        binding.vpTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int arg0) {}
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int arg0) {
                // Swiping to a page also selects the matching nav entry, keeping the menu in step
                // with the pager.
                NavItem.select(viewModel.menuAdapter, arg0);
            }
        });
    }

    private void onTitleBarClick(int index){
        if (index == 0){
            finish();
        }else if (index == 4){
            AppRouter.openSilently(explainUrl);
        }
    }

    /**
     * The event value is used directly as the page position, both for the menu selection and for
     * the pager.
     */
    private void onNavClick(View view, Object data, int event){
        NavItem.select(viewModel.menuAdapter, event);
        binding.vpTab.setCurrentItem(event);
    }

    private void updateTime(int type, long time){
        // Updates for pages other than the visible one are dropped. For example, an event with
        // type 2 while page 0 is shown changes nothing, and the text is not refreshed when that
        // page is later selected.
        if (type != binding.vpTab.getCurrentItem()){
            return;
        }

        // A time of 0 clears the line instead of formatting an epoch date.
        if (time == 0){
            viewModel.titleText.set("");
            return;
        }

        Date date = new Date(time);
        // Formats the timestamp in milliseconds as a month-and-day pattern, using the default
        // locale and time zone. Dates from today get the updated message; any other date gets the
        // data-date message.
        String text = new SimpleDateFormat("M月d日").format(date);

        if (DateUtils.isToday(date)){
            viewModel.titleText.set(String.format("本栏目数据%s已更新", text));
        }else {
            viewModel.titleText.set(String.format("本栏目数据为%s", text));
        }
    }
}
