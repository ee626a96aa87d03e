/*
 * Hosts three fund pages (recommendations, product list and my assets) in a ViewFlipper, and
 * switches between them from a bottom menu bar. initBlock builds the bar and looks up the three
 * layout fragments. initData then picks the start page from the "pageid" extra and calls
 * setRootView, which is the one place that hides the old fragment, shows the new one, flips the
 * view and syncs the bar. Menu ids double as indexes into frags and the flipper children, so their
 * order must match. Opening the assets page after a phone-login timeout first goes through a
 * password dialog.
 */
package cn.galvizo.fund.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ViewFlipper;

import cn.galvizo.Analytics;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.FindPwdAty;
import cn.galvizo.data.CInformationCenter;
import cn.galvizo.data.InfoRootJsonData;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 理财主界面
 */
public class FundHomeAty extends BaseAty
{
    /**
     * Ids are also positions. frags is filled as recommend, product list, my property, and the
     * flipper children are addressed by the same number.
     */
    public static final int    MENU_ID_MY_PROPERTY       = 2;
    private static final int   MENU_ID_RECOMMEND         = 0;
    private static final int   MENU_ID_PRODUCT_LIST      = 1;
    public static String       YQZ_FUND_CODE             = "000686";
    public static String       FUND_ARRAY                = "fund_array";

    /**
     * Static, so the menu descriptions and the flag bits set on them are shared by every instance
     * of this activity for the life of the process.
     */
    private static ArrayList<ChildItemInfo> childItemInfos = new ArrayList<>();
    private ViewFlipper        viewFlipper;

    private ArrayList<BaseFrag> frags                     = new ArrayList<>();

    static
    {
        childItemInfos = new ArrayList<>();
        childItemInfos.add(new ChildItemInfo(MENU_ID_RECOMMEND, "精品推荐", R.drawable.fund_home_nav_icon_recommend));
        childItemInfos.add(new ChildItemInfo(MENU_ID_PRODUCT_LIST, "理财产品", R.drawable.fund_home_nav_icon_product_list));
        childItemInfos.add(new ChildItemInfo(MENU_ID_MY_PROPERTY, "我的资产", R.drawable.fund_home_nav_icon_my_property));
    }

    private CMenuBarView       navBar                    = null;
    private BaseFrag           curFrag;

    private BaseFrag           preFrag;

    public CMenuBarView getNavBar()
    {
        return navBar;
    }
    /**
     * Used as the start page only when the launching intent has no extras at all. With extras but
     * no "pageid", the recommend page is used.
     */
    private int currentIndex = MENU_ID_MY_PROPERTY;

    @Override
    public void initBlock()
    {
        // initView and initFrags must both run before setRootView, which reads navBar, viewFlipper
        // and frags.
        setContentView(R.layout.aty_fund_home);
        initView();
        initFrags();
    }

    private void initFrags()
    {
        FragmentManager fm = getSupportFragmentManager();
        // The fragments are declared in the layout and found by id. They are added in menu-id
        // order so that frags.get(id) returns the matching page.
        FundRecommendFrag recommendFrag = (FundRecommendFrag) fm.findFragmentById(R.id.frag_recommend);
        FundProductListFrag productListFrag = ((FundProductListFrag) fm.findFragmentById(R.id.frag_product_list));
        FundMyPropertyFrag myPropertyFrag = (FundMyPropertyFrag) fm.findFragmentById(R.id.frag_my_property);
        frags.add(recommendFrag);
        frags.add(productListFrag);
        frags.add(myPropertyFrag);
    }

    @Override
    public void initData()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            currentIndex = bundle.getInt("pageid", MENU_ID_RECOMMEND);
        }
        setRootView(currentIndex);

    }

    public void setRootView(int index)
    {
        // An out-of-range index, e.g. 5, falls back to the recommend page (0).
        if (!ListUtils.isValidIndex(frags, index))
            index = MENU_ID_RECOMMEND;
        curFrag = frags.get(index);

        // On the first call preFrag is null, so refreshFlag stays true and no page is told it is
        // visible here. On a later switch, e.g. from 0 to 2, page 0 gets onFragHidden and page 2
        // gets onFragVisible.
        if (curFrag != preFrag)
        { // 如果是自己则不反复初始化
            boolean refreshFlag = true;
            if (preFrag != null)
            {
                preFrag.onFragHidden();
                refreshFlag = false;
            }
            // 首次显示时由 onResume 负责通知可见
            if (curFrag != null && !refreshFlag)
            {
                curFrag.onFragVisible();
            }
            preFrag = curFrag;
        }

        viewFlipper.setDisplayedChild(index);
        navBar.selectMenuItemWithId(index, false);
        currentIndex = index;
        // The event name carries the index, e.g. "Fund-Home-2".
        Analytics.onEvent("Fund-Home-" + index, "");
    }

    private void initView()
    {
        navBar = (CMenuBarView) findViewById(R.id.menu_bar_fund_home);
        navBar.setBackgroundColor(0xfffafafa);
        navBar.setMenuItemStyle(3);
        navBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener()
        {

            @Override
            public void onMenuItemSelected(CMenuBarView view, View curItemView, CMenuItem selectedItem)
            {
                Object objInfo = selectedItem.getTag();
                // Each tag is the ChildItemInfo stored when the menu was built. Selecting any page
                // except recommend sets bit 1 of its flag.
                ChildItemInfo info = (ChildItemInfo) objInfo;
                if (info.id != MENU_ID_RECOMMEND)
                {
                    info.flag = info.flag | 1;
                }
                if (info.id == MENU_ID_MY_PROPERTY){

                    // A phone-login user (loginType 2) whose login has timed out must re-enter the
                    // password. The switch then happens from the dialog's positive callback.
                    if(FundUtils.isLoginTimeout() && YMUser.instance.loginType == 2)
                    {
                        showTimeoutDialog();
                    }else {
                        setRootView(info.id);
                    }

                }else
                    setRootView(info.id);

            }
        });

        InfoRootJsonData jsonData = CInformationCenter.getInfoRoot();
        CMenu menu = navBar.newMenu();
        for (int i = 0, count = childItemInfos.size(); i < count; i++)
        {
            ChildItemInfo cii = childItemInfos.get(i);
            // The product list entry (position 1) is left out when the fund config says not to
            // show it. Ids still come from ChildItemInfo, so the remaining items keep ids 0 and 2
            // and still address the right fragments.
            if (i == 1 && jsonData != null && jsonData.getData().getFund() != null)
                if(!jsonData.getData().getFund().isShowProductList())
                    continue;
            CMenuItem item = menu.add(cii.name, ThemeUtils.getDrawable(this, cii.icon));
            item.setItemId(cii.id);
            item.setTag(cii);
        }
        navBar.inflatedByMenu(menu);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

    }

    private void showTimeoutDialog()
    {
        final FundPwdDialog pwdDialog = new FundPwdDialog(this);
        pwdDialog.setOnPositiveButtonClickListener(new FundPwdDialog.OnPositiveButtonClickListener()
        {
            @Override
            public void onPositiveButtonClicked(String password)
            {
                // A wrong password keeps the dialog open and marks it inaccurate. A match sets
                // lastLoginTime to now before opening the assets page.
                if(!password.equals(YMUser.instance.pwd))
                {
                    pwdDialog.setPwdInaccurate();
                } else
                {
                    YMUser.instance.lastLoginTime = System.currentTimeMillis();
                    pwdDialog.dismissDialog();
                    setRootView(MENU_ID_MY_PROPERTY);
                }
            }
        });

        pwdDialog.setOnNegativeButtonClickListener(new FundPwdDialog.OnNegativeButtonClickListener()
        {
            @Override
            public void onNegativeButtonClicked()
            {
                // Cancel reselects the page still on screen, so the bar matches what is shown.
                navBar.selectMenuItemWithId(currentIndex,false);
                setRootView(currentIndex);
            }
        });

        pwdDialog.setOnForgetPwdClickListener(new FundPwdDialog.OnForgetPwdClickListener()
        {
            @Override
            public void onForgetPwdClicked()
            {
                navBar.selectMenuItemWithId(currentIndex,false);
                Bundle mBundle = new Bundle();

                // The recovery screen gets the user name in "key_value" for a non-anonymous login,
                // and an empty string otherwise.
                if(YMUser.instance.isLoginByNoneAnonymous())
                    mBundle.putString("key_value",YMUser.instance.userName);
                else
                    mBundle.putString("key_value","");
                final Intent intent = new Intent(FundHomeAty.this,FindPwdAty.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });

        pwdDialog.showDialog();
    }

    private static class ChildItemInfo
    {
        int    id;
        String name;
        int    icon;
        int    flag;

        ChildItemInfo(int id, String name, int icon)
        {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Relies on setRootView having set curFrag before the first resume. It also covers the
        // first display, which setRootView does not announce.
        curFrag.onFragVisible();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pairs with onResume, so the current page is told it is hidden whenever the activity
        // leaves the foreground.
        curFrag.onFragHidden();
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }
}
