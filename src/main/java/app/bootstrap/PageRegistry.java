/*
 * Builds two static lookup tables once, when the class is first initialised: pageTitles maps the
 * simple name of a page class to a fixed name string, and fragmentNames lists the simple names of
 * further page classes. Both are filled only in the static block and are raw types, so readers get
 * Object values and must cast them. Keys and list items come from getSimpleName(), so renaming one
 * of these classes changes its entry, while the mapped strings are literals that stay the same.
 */
package app.bootstrap;

import cn.galvizo.level2.about.AboutActivity;
import cn.galvizo.level2.dashi.DashiActivity;
import cn.galvizo.level2.feedback.FeedbackActivity;
import cn.galvizo.level2.fengbi.frags.FBFrag;
import cn.galvizo.level2.indexsort.IndexSortActivity;
import cn.galvizo.level2.invatecode.InvateCodeActivity;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.main.brunt.BruntFrag;
import cn.galvizo.level2.main.home.HomeFrag;
import cn.galvizo.level2.main.marketnew.NewSbActivity;
import cn.galvizo.level2.main.marketnew.frag.MarketMainFrag;
import cn.galvizo.level2.main.master.GPCFrag;
import cn.galvizo.level2.main.master.MasterFrag;
import cn.galvizo.level2.main.master.ZFFrag;
import cn.galvizo.level2.main.mine.MineFrag;
import cn.galvizo.level2.main.news.NewsFrag;
import cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity;
import cn.galvizo.level2.main.trade.TradeFrag;
import cn.galvizo.level2.mncg.MncgGsbActivity;
import cn.galvizo.level2.mncg.MncgGsbListActivity;
import cn.galvizo.level2.mncg.MncgHjbActivity;
import cn.galvizo.level2.mncg.MncgHomeActivity;
import cn.galvizo.level2.mncg.MncgHotStockAty;
import cn.galvizo.level2.mncg.MncgMyDetailActivity;
import cn.galvizo.level2.mncg.MncgOthersDetailsActivity;
import cn.galvizo.level2.mncg.MncgTradeTraceActivity;
import cn.galvizo.level2.mncg.frag.MncgMyAccountFrag;
import cn.galvizo.level2.multistock.fs.MultiFsFrag;
import cn.galvizo.level2.multistock.kline.MultiKlineFrag;
import cn.galvizo.level2.myfunandtradelist.FunctionZoneActivity;
import cn.galvizo.level2.myfunandtradelist.TradeDetailsActivity;
import cn.galvizo.level2.quote.QuoteActivity;
import cn.galvizo.level2.quote.frags.Fs5Frag;
import cn.galvizo.level2.quote.frags.FsFrag;
import cn.galvizo.level2.quote.frags.GLFrag;
import cn.galvizo.level2.quote.frags.JPFrag;
import cn.galvizo.level2.quote.frags.KFrag;
import cn.galvizo.level2.quote.frags.LeftFrag;
import cn.galvizo.level2.quote.frags.QuoteLandFrag;
import cn.galvizo.level2.quote.frags.ShiDangFrag;
import cn.galvizo.level2.quote.frags.WDFBFrag;
import cn.galvizo.level2.quote.frags.ZJFrag;
import cn.galvizo.level2.rank.bkhome.BKHomeActivity;
import cn.galvizo.level2.rechargecard.CheckPcUserActivity;
import cn.galvizo.level2.rechargecard.ExperienceCardActivity;
import cn.galvizo.level2.rechargecard.RechargeCardDetailActivity;
import cn.galvizo.level2.rechargecard.RechargeCardHomeActivity;
import cn.galvizo.level2.rechargecard.SecretCardActivity;
import cn.galvizo.level2.search.SearchActivity;
import cn.galvizo.level2.settings.StyleSettingActivity;
import cn.galvizo.level2.user.LoginAuthCodeActivity;
import cn.galvizo.level2.user.RegisterActivity;
import cn.galvizo.level2.user.SetPwdActivity;
import cn.galvizo.level2.web.WebActivity;
import cn.galvizo.level2.web.WebFrag;
import cn.galvizo.level2.zdlh.ZdlhAuthHasActivity;
import cn.galvizo.level2.zdlh.ZdlhAuthNoActivity;
import cn.galvizo.level2.zhengu.DiagnoseDetailActivity;
import cn.galvizo.level2.zhengu.DiagnoseHomeActivity;
import cn.galvizo.level2.zhengu.DiagnoseWebActivity;
import cn.galvizo.level2.zxg.ZxgAndHolderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * In the static block no simple name is both a key of pageTitles and an item of fragmentNames, so
 * each class named there falls into exactly one of the two tables.
 */
public class PageRegistry {
    /**
     * 类名与页面名的对应
     */
    public static final HashMap pageTitles = new HashMap();

    /**
     * 页面类名列表
     */
    public static final List fragmentNames = new ArrayList();

    static {
        // Each map entry pairs a key taken from the class with a literal that often differs from
        // it: AboutActivity gives the key "AboutActivity" and the value "FragAbout", so
        // pageTitles.get("AboutActivity") returns "FragAbout".
        pageTitles.put(AboutActivity.class.getSimpleName(), "FragAbout");
        pageTitles.put(DashiActivity.class.getSimpleName(), "FragGeneralTrend");
        pageTitles.put(FeedbackActivity.class.getSimpleName(), "SuggestActivity");
        // List items keep the order of the add calls, so FBFrag is first; an ArrayList accepts the
        // same name twice, whereas a second put with an existing key would replace the earlier
        // value.
        fragmentNames.add(FBFrag.class.getSimpleName());
        pageTitles.put(IndexSortActivity.class.getSimpleName(), "FragEditRank");
        pageTitles.put(InvateCodeActivity.class.getSimpleName(), "FragPrivilegeCodeActivated");
        fragmentNames.add(BruntFrag.class.getSimpleName());
        // The table a class goes into does not follow its name suffix: HomeFrag is mapped to
        // "FragHomeThree", while MainActivity on the next line only goes into the list.
        pageTitles.put(HomeFrag.class.getSimpleName(), "FragHomeThree");
        fragmentNames.add(MainActivity.class.getSimpleName());
        fragmentNames.add(MarketMainFrag.class.getSimpleName());
        fragmentNames.add(NewSbActivity.class.getSimpleName());
        fragmentNames.add(GPCFrag.class.getSimpleName());
        fragmentNames.add(MasterFrag.class.getSimpleName());
        fragmentNames.add(ZFFrag.class.getSimpleName());
        pageTitles.put(MineFrag.class.getSimpleName(), "FragAccount");
        fragmentNames.add(NewsFrag.class.getSimpleName());
        fragmentNames.add(ShToHkCurrencyActivity.class.getSimpleName());
        // TradeFrag is mapped to "FragWTJY", a value that shares no part with its key, so values
        // must be written by hand when a page is added.
        pageTitles.put(TradeFrag.class.getSimpleName(), "FragWTJY");
        // MncgMyAccountFrag's value is "FragMncgMyDetails", while MncgMyDetailActivity below is
        // only listed, so pageTitles.get("MncgMyDetailActivity") returns null.
        pageTitles.put(MncgMyAccountFrag.class.getSimpleName(), "FragMncgMyDetails");
        pageTitles.put(MncgGsbActivity.class.getSimpleName(), "FragMncgGSB");
        pageTitles.put(MncgGsbListActivity.class.getSimpleName(), "FragMncgGsbList");
        pageTitles.put(MncgHjbActivity.class.getSimpleName(), "FragMncgHjb");
        pageTitles.put(MncgHomeActivity.class.getSimpleName(), "FragMncgHome");
        // The key is the exact simple name "MncgHotStockAty", and HashMap lookups are
        // case-sensitive and exact, so a caller must use that spelling.
        pageTitles.put(MncgHotStockAty.class.getSimpleName(), "FragMncgTopStock");
        fragmentNames.add(MncgMyDetailActivity.class.getSimpleName());
        pageTitles.put(MncgOthersDetailsActivity.class.getSimpleName(), "FragMncgOthersDetails");
        pageTitles.put(MncgTradeTraceActivity.class.getSimpleName(), "FragMncgJYGZ");
        fragmentNames.add(MultiFsFrag.class.getSimpleName());
        fragmentNames.add(MultiKlineFrag.class.getSimpleName());
        pageTitles.put(FunctionZoneActivity.class.getSimpleName(), "FragFunctionZone");
        pageTitles.put(TradeDetailsActivity.class.getSimpleName(), "FragTradeDetails");
        // The quote fragments from Fs5Frag to ZJFrag are appended in this sequence, which is the
        // order in which iterating fragmentNames yields them.
        fragmentNames.add(Fs5Frag.class.getSimpleName());
        fragmentNames.add(FsFrag.class.getSimpleName());
        fragmentNames.add(GLFrag.class.getSimpleName());
        fragmentNames.add(JPFrag.class.getSimpleName());
        fragmentNames.add(KFrag.class.getSimpleName());
        fragmentNames.add(LeftFrag.class.getSimpleName());
        fragmentNames.add(QuoteLandFrag.class.getSimpleName());
        fragmentNames.add(ShiDangFrag.class.getSimpleName());
        fragmentNames.add(WDFBFrag.class.getSimpleName());
        fragmentNames.add(ZJFrag.class.getSimpleName());
        // QuoteActivity itself is mapped to "FragQuote", although the quote fragments above are
        // only listed.
        pageTitles.put(QuoteActivity.class.getSimpleName(), "FragQuote");
        pageTitles.put(BKHomeActivity.class.getSimpleName(), "FragBKHome");
        pageTitles.put(CheckPcUserActivity.class.getSimpleName(), "FragSystemCheckPcUser");
        pageTitles.put(ExperienceCardActivity.class.getSimpleName(), "FragExperienceCardActivation");
        pageTitles.put(RechargeCardDetailActivity.class.getSimpleName(), "FragSystemActivationCard");
        pageTitles.put(RechargeCardHomeActivity.class.getSimpleName(), "FragSystemActivationCharge");
        pageTitles.put(SecretCardActivity.class.getSimpleName(), "FragSystemCardSecret");
        pageTitles.put(SearchActivity.class.getSimpleName(), "FragGoodsSearch");
        pageTitles.put(StyleSettingActivity.class.getSimpleName(), "FragSystemSettings");
        // LoginAuthCodeActivity, RegisterActivity and SetPwdActivity map to "FragLogin",
        // "FragSystemAuthCodeSettings" and "FragSetPwdByRegist" respectively.
        pageTitles.put(LoginAuthCodeActivity.class.getSimpleName(), "FragLogin");
        pageTitles.put(RegisterActivity.class.getSimpleName(), "FragSystemAuthCodeSettings");
        pageTitles.put(SetPwdActivity.class.getSimpleName(), "FragSetPwdByRegist");
        pageTitles.put(WebActivity.class.getSimpleName(), "FragWebViewPage");
        // WebFrag is listed while WebActivity, one line above, is mapped to "FragWebViewPage";
        // because keys are simple names, a class with the same simple name in another package
        // would land on the same key and overwrite it.
        fragmentNames.add(WebFrag.class.getSimpleName());
        pageTitles.put(ZdlhAuthHasActivity.class.getSimpleName(), "ZDLHActivity");
        pageTitles.put(ZdlhAuthNoActivity.class.getSimpleName(), "ZDLHNoAccessActivity");
        pageTitles.put(DiagnoseDetailActivity.class.getSimpleName(), "FragDiagnoseNativeDetail");
        pageTitles.put(DiagnoseHomeActivity.class.getSimpleName(), "FragDiagnoseNative");
        pageTitles.put(DiagnoseWebActivity.class.getSimpleName(), "FragDiagnoseWeb");
        // The last put ends the static block; the fields are public and mutable, so entries added
        // later by callers sit alongside these for as long as the class stays loaded.
        pageTitles.put(ZxgAndHolderActivity.class.getSimpleName(), "FragZXGManager");

    }
}
