/*
 * Hosts three alert pages (query, setup and delete) in a ViewPager with a tab strip, and records
 * the visible page in currentFrag. initBlock builds the title bar, pages and tabs and sends
 * anonymous users to LoginAty with request code 404; initData reads fragments created there, picks
 * the starting tab from intent extras, listens for alert-registration broadcasts and posts
 * AlertUidEvent when the user's alert UID does not validate. onActivityResult, the broadcast
 * listener, onResume and onPause all forward to currentFrag, so it must be set by selectTab or the
 * page listener before they run.
 */
package cn.galvizo.alert.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvizo.AlertUidEvent;
import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.alert.frag.AlertDeleteFrag;
import cn.galvizo.alert.frag.AlertQueryFrag;
import cn.galvizo.alert.frag.AlertSetupFrag;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.level2.service.RequestRegAlertReceiver;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.FragPagerAdapter;
import cn.galvizo.std.view.PagerSlidingTabStrip;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.utils.DialogUtils;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AlertHomeAty extends BaseAty implements ProgressBarProvider {
   private FragPagerAdapter pagerAdapter;
   private ViewPager viewPager;
   private CTitleBar titleBar;
   private PagerSlidingTabStrip tabStrip;
   /**
    * Titles in page order, matching the order pages are added to fragments: query, setup, delete.
    */
   private final String[] tabTitles = new String[]{"查询预警", "设置预警", "删除预警"};
   ArrayList<BaseFrag> fragments;
   private RequestRegAlertReceiver alertReceiver;
   BaseFrag currentFrag;

   public void initBlock() {
      this.setContentView(R.layout.activity_alert_home);
      this.titleBar = (CTitleBar)this.findViewById(R.id.titleBar);
      this.titleBar.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.titleBarBgColor));
      // Icon slots 0 and 3 are the button ids the click listener handles: 0 closes the screen, 3
      // opens goods search.
      this.titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ThemeAttr.titleBackIcon));
      this.titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.ThemeAttr.titleSearchIcon));
      this.titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
         public final void onTitleButtonClicked(int buttonId) {
            switch(buttonId) {
            case 0:
               AlertHomeAty.this.finish();
               break;
            case 3:
               AlertHomeAty.this.startGoodSeach();
            }

         }
      });
      this.fragments = new ArrayList();
      AlertQueryFrag queryFrag = new AlertQueryFrag(this);
      AlertSetupFrag setupFrag = new AlertSetupFrag(this);
      AlertDeleteFrag deleteFrag = new AlertDeleteFrag(this);
      this.fragments.add(queryFrag);
      this.fragments.add(setupFrag);
      this.fragments.add(deleteFrag);
      this.viewPager = (ViewPager)this.findViewById(R.id.viewPager);
      // A limit of size minus one, here 2, keeps all three pages alive so switching tabs does not
      // rebuild them.
      this.viewPager.setOffscreenPageLimit(this.fragments.size() - 1);
      this.pagerAdapter = new FragPagerAdapter(this.getSupportFragmentManager(), this.fragments);
      this.pagerAdapter.setTitles(this.tabTitles);
      this.pagerAdapter.setPageChangeListener(new FragPagerAdapter.PageChangeListener() {
         @Override
         public final void onPageSelected(int position) {
            super.onPageSelected(position);
            // No analytics event is sent while currentFrag is still null, so a selection before
            // any page was recorded is not tracked.
            if(AlertHomeAty.this.currentFrag != null) {
               switch(position) {
               case 0:
                  Analytics.trackEvent("alert_query", "");
                  break;
               case 1:
                  Analytics.trackEvent("alert_setup", "");
                  break;
               case 2:
                  Analytics.trackEvent("alert_delete", "");
               }
            }

            // Updated after tracking so the check above sees the page state from before this
            // selection.
            AlertHomeAty.this.currentFrag = AlertHomeAty.this.fragments.get(position);
         }
      });
      this.viewPager.setAdapter(this.pagerAdapter);
      this.tabStrip = (PagerSlidingTabStrip)this.findViewById(R.id.alterPagerTab);
      this.tabStrip.setViewPager(this.viewPager);
      // Page changes reported by the strip reach the adapter, where the PageChangeListener above
      // is registered.
      this.tabStrip.setOnPageChangeListener(this.pagerAdapter);
      if(YMUser.instance.isLoginByAnonymous()) {
         Intent i = new Intent(this, LoginAty.class);
         // Request code 404 ties the login result back to onActivityResult.
         this.startActivityForResult(i, 404);
      }

   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(requestCode == 404) {
         // Result code 1 from login reloads the current page; any other result closes this screen.
         if(resultCode == 1) {
            this.currentFrag.requestData();
         } else {
            this.finish();
         }
      }

   }

   public void initData() {
      super.initData();
      Bundle bundle = this.getIntent().getExtras();
      // Without a viewPagerIndex extra the first page, query, is shown.
      int initialViewPagerIndex = 0;
      if(bundle != null) {
         if(bundle.containsKey("viewPagerIndex")) {
            initialViewPagerIndex = bundle.getInt("viewPagerIndex");
         }

         // The whole extras bundle becomes the query page's arguments when it names a goods id to
         // query.
         if(bundle.containsKey("queryGoodsId")) {
            ((AlertQueryFrag)this.fragments.get(0)).setArguments(bundle);
         }
      }

      // selectTab moves both pager and tab strip and sets currentFrag, which later callbacks rely
      // on.
      this.selectTab(initialViewPagerIndex);
      this.alertReceiver = new RequestRegAlertReceiver();
      this.alertReceiver.register(this, "cn.galvizo.action.requestRegisterAlert");
      this.alertReceiver.setListener(new RequestRegAlertReceiver.ExtrasListener() {
         @Override
         public final void onExtrasReceived(Bundle bundle) {
            if(bundle != null) {
               // a missing result is not treated as a failure
               boolean succ = true;
               if(bundle.containsKey("result")) {
                  succ = bundle.getBoolean("result");
               }

               // A failed registration shows a dialog whose button closes this screen; a success
               // reloads the visible page.
               if(!succ) {
                  DialogUtils.instance.showAlert(AlertHomeAty.this, "提示", "预警注册失败", new ClickTracker.TrackedClickListener("AlertHomeAty-alertRegFail") {
                     public void onClick(View v) {
                        super.onClick(v);
                        AlertHomeAty.this.finish();
                     }
                  });
               } else if(AlertHomeAty.this.currentFrag != null) {
                  AlertHomeAty.this.currentFrag.requestData();
               }
            }

         }
      });
      if(!YMUser.instance.isAlertUIDValidate()) {
         EventBus.getDefault().post(new AlertUidEvent());
      }

   }

   protected void onResume() {
      super.onResume();
      // Visibility is forwarded only once the adapter reports it is ready, keeping these calls off
      // pages not yet set up.
      if(this.pagerAdapter.isReady()) {
         this.currentFrag.onFragVisible();
      }

   }

   protected void onPause() {
      super.onPause();
      if(this.pagerAdapter.isReady()) {
         this.currentFrag.onFragHidden();
      }

   }

   public final void selectTab(int index) {
      this.viewPager.setCurrentItem(index);
      this.tabStrip.setCurSelectIndex(index);
      // currentFrag changes only for an index inside fragments; an out-of-range index still goes
      // to the pager and strip.
      if(ListUtils.isValidIndex(this.fragments, index)) {
         this.currentFrag = this.fragments.get(index);
      }

   }

   protected void onDestroy() {
      super.onDestroy();
      // The receiver is null if initData never ran, so it is unregistered only when one was
      // created.
      if(this.alertReceiver != null) {
         this.alertReceiver.unregister();
      }

   }

   protected void applyTheme() {
      this.findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.alertHomeBgColor));
      this.tabStrip.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeAttr.tabStripBg));
   }

   @Override
   public final YMProgressBar getProgressBar() {
      // Progress shown by the pages appears in the title bar's own progress bar.
      return this.titleBar.getProgressBar();
   }
}
