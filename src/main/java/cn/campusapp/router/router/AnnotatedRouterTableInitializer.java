/*
 * Fills a caller-supplied map that resolves URI strings to the Activity classes they should open,
 * mostly under the emstockl2 scheme plus one ymstock entry. The caller creates and owns the map
 * and calls initRouterTable to populate it; the method only adds entries and never reads or
 * removes any. Several screens are reachable through more than one key, typically a numeric code
 * alongside a readable name, so the number of keys is larger than the number of distinct
 * activities.
 */
package cn.campusapp.router.router;

import android.app.Activity;

import java.util.Map;

/**
 * Holds no state, so one instance can fill any number of tables and each call writes the same
 * entries.
 */
public class AnnotatedRouterTableInitializer implements IActivityRouteTableInitializer
{
    @Override
    public void initRouterTable(Map<String, Class<? extends Activity>> target)
    {
        target.put("emstockl2://onlineservice", cn.galvizo.emim.OnlineServiceAct.class);
        target.put("emstockl2://about", cn.galvizo.level2.about.AboutActivity.class);
        target.put("emstockl2://alarm", cn.galvizo.level2.alert.AlertListActivity.class);
        target.put("emstockl2://alarm/add", cn.galvizo.level2.alert.AlertSetActivity.class);
        target.put("emstockl2://searchanalysisactivity", cn.galvizo.level2.analysisresearchfivestars.SearchAnalysisReportActivity.class);
        target.put("emstockl2://selecthisfivestarsactivity", cn.galvizo.level2.analysisresearchfivestars.SelectHisFiveStarsActivity.class);
        // Key casing is mixed across the table (accountBind here, all-lowercase keys elsewhere),
        // so any new key must be registered exactly as callers will spell it.
        target.put("emstockl2://accountBind", cn.galvizo.level2.bind.BindingPhoneActivity.class);
        target.put("emstockl2://checkphonecode", cn.galvizo.level2.check.CheckPhoneActivity.class);
        target.put("emstockl2://cmfb", cn.galvizo.level2.cmfb.CmfbActivity.class);
        target.put("emstockl2://consult", cn.galvizo.level2.consult.ConsultActivity.class);
        target.put("emstockl2://230001", cn.galvizo.level2.dashi.DashiActivity.class);
        target.put("emstockl2://dashi", cn.galvizo.level2.dashi.DashiActivity.class);
        target.put("emstockl2://feedback", cn.galvizo.level2.feedback.FeedbackActivity.class);
        target.put("emstockl2://fenbi", cn.galvizo.level2.fengbi.FBActivity.class);
        target.put("emstockl2://fileReader", cn.galvizo.level2.filereader.FileReaderActivity.class);
        // Same pairing as the next lines: 2000009 and gszb open GSZBActivity, while 2000008 and
        // gszbj open GSZBRoomActivity; swapping a pair would send one alias to the wrong screen.
        target.put("emstockl2://2000009", cn.galvizo.level2.gszb.GSZBActivity.class);
        target.put("emstockl2://gszb", cn.galvizo.level2.gszb.GSZBActivity.class);
        target.put("emstockl2://2000008", cn.galvizo.level2.gszb.GSZBRoomActivity.class);
        target.put("emstockl2://gszbj", cn.galvizo.level2.gszb.GSZBRoomActivity.class);
        target.put("emstockl2://holdEdit", cn.galvizo.level2.hold.HoldEditActivity.class);
        target.put("emstockl2://indexsort", cn.galvizo.level2.indexsort.IndexSortActivity.class);
        target.put("emstockl2://optionimport", cn.galvizo.level2.intelligentxuangu.aty.ImportZxgActivity.class);
        target.put("emstockl2://intelligentxg/mine/importzxg/success", cn.galvizo.level2.intelligentxuangu.aty.ImportZxgSuccessedActivity.class);
        target.put("emstockl2://xuangu", cn.galvizo.level2.intelligentxuangu.aty.IntelligentXgHomeActivity.class);
        target.put("emstockl2://80100", cn.galvizo.level2.intelligentxuangu.aty.IntelligentXgHomeActivity.class);
        target.put("emstockl2://xuangu/wode", cn.galvizo.level2.intelligentxuangu.aty.MyXgHomeActivity.class);
        target.put("emstockl2://intelligentxg/prototype", cn.galvizo.level2.intelligentxuangu.aty.XgProtoTypeActivity.class);
        target.put("emstockl2://invatecode", cn.galvizo.level2.invatecode.InvateCodeActivity.class);
        target.put("emstockl2://kxfx", cn.galvizo.level2.kanalysis.KAnalysisAct.class);
        target.put("emstockl2://longhu", cn.galvizo.level2.longhu.LongHuActivity.class);
        target.put("emstockl2://email", cn.galvizo.level2.mail.MailAty.class);
        target.put("emstockl2://mailEdit", cn.galvizo.level2.mail.MailEditAty.class);
        // Two different keys, mailEdit and mailDetail, open the same MailEditAty, so this table
        // alone does not separate the two cases.
        target.put("emstockl2://mailDetail", cn.galvizo.level2.mail.MailEditAty.class);
        target.put("emstockl2://mailVoiceRecord", cn.galvizo.level2.mail.VoiceRecordAty.class);
        target.put("emstockl2://zhuli", cn.galvizo.level2.main.brunt.BruntActivity.class);
        // MainActivity is registered under both tab and 150000; removing either key leaves the
        // other route working.
        target.put("emstockl2://tab", cn.galvizo.level2.main.MainActivity.class);
        target.put("emstockl2://150000", cn.galvizo.level2.main.MainActivity.class);
        target.put("emstockl2://bkrankactivity", cn.galvizo.level2.main.marketnew.BkRankActivity.class);
        target.put("emstockl2://huigouactivity", cn.galvizo.level2.main.marketnew.HuiGouActivity.class);
        target.put("emstockl2://moresubactivity", cn.galvizo.level2.main.marketnew.MoreSubActivity.class);
        target.put("emstockl2://newsbactivity", cn.galvizo.level2.main.marketnew.NewSbActivity.class);
        target.put("emstockl2://ceLue", cn.galvizo.level2.main.master.ClActivity.class);
        target.put("emstockl2://clxq", cn.galvizo.level2.main.master.CLDetailActivity.class);
        target.put("emstockl2://fkqj", cn.galvizo.level2.main.master.FkqjActivity.class);
        target.put("emstockl2://fkqsBk", cn.galvizo.level2.main.master.FkqsBkActivity.class);
        target.put("emstockl2://master", cn.galvizo.level2.main.master.MasterActivity.class);
        target.put("emstockl2://studySystem", cn.galvizo.level2.main.master.StudySystemActivity.class);
        target.put("emstockl2://wxyb", cn.galvizo.level2.main.news.FiveStarActivity.class);
        target.put("emstockl2://newsMenuEdit", cn.galvizo.level2.main.news.MenuEditActivity.class);
        target.put("emstockl2://newsmore", cn.galvizo.level2.main.news.NewsMoreActivity.class);
        target.put("emstockl2://picturectrlactivity", cn.galvizo.level2.main.news.PictureCtrlActivity.class);
        target.put("emstockl2://ztjx", cn.galvizo.level2.main.news.ZtjxActivity.class);
        // Keys under the mock/ prefix and the numeric keys 130000, 130001 and 130200 below all
        // point into the mncg package, so both naming styles are mixed within one group of
        // screens.
        target.put("emstockl2://mock/master", cn.galvizo.level2.mncg.MncgGsbActivity.class);
        target.put("emstockl2://mock/master/list", cn.galvizo.level2.mncg.MncgGsbListActivity.class);
        target.put("emstockl2://mock/coins/exchange", cn.galvizo.level2.mncg.MncgHjbActivity.class);
        target.put("emstockl2://130000", cn.galvizo.level2.mncg.MncgHomeActivity.class);
        target.put("emstockl2://mock/hotStock", cn.galvizo.level2.mncg.MncgHotStockAty.class);
        target.put("emstockl2://130001", cn.galvizo.level2.mncg.MncgMyDetailActivity.class);
        target.put("emstockl2://mock/followers", cn.galvizo.level2.mncg.MncgMyFansAndWatchersActivity.class);
        target.put("emstockl2://mock/userProfile", cn.galvizo.level2.mncg.MncgOthersDetailsActivity.class);
        target.put("emstockl2://130200", cn.galvizo.level2.mncg.MncgTradeTraceActivity.class);
        target.put("emstockl2://MultiStockActivity", cn.galvizo.level2.multistock.MultiStockActivity.class);
        target.put("emstockl2://permissions", cn.galvizo.level2.myfunandtradelist.FunctionZoneActivity.class);
        target.put("emstockl2://tradedetails", cn.galvizo.level2.myfunandtradelist.TradeDetailsActivity.class);
        // hsgt and hgt-fund are aliases for HGTFundHomeAct; the hyphen is kept as a literal
        // character of the key.
        target.put("emstockl2://hsgt", cn.galvizo.level2.north_south_fund.HGTFundHomeAct.class);
        target.put("emstockl2://hgt-fund", cn.galvizo.level2.north_south_fund.HGTFundHomeAct.class);
        target.put("emstockl2://dblq", cn.galvizo.level2.patterneredgedtool.PatternerEdgedToolActivity.class);
        target.put("emstockl2://indSettings", cn.galvizo.level2.quote.ind.IndSettingActivity.class);
        target.put("emstockl2://indSettings/detail", cn.galvizo.level2.quote.ind.IndSettingDetailAct.class);
        // QuoteActivity is reachable through both 140000 and stock.
        target.put("emstockl2://140000", cn.galvizo.level2.quote.QuoteActivity.class);
        target.put("emstockl2://stock", cn.galvizo.level2.quote.QuoteActivity.class);
        target.put("emstockl2://30301", cn.galvizo.level2.rank.bkhome.BKHomeActivity.class);
        target.put("emstockl2://checkpcuser", cn.galvizo.level2.rechargecard.CheckPcUserActivity.class);
        target.put("emstockl2://experiencecard", cn.galvizo.level2.rechargecard.ExperienceCardActivity.class);
        target.put("emstockl2://rechargecard", cn.galvizo.level2.rechargecard.RechargeCardDetailActivity.class);
        target.put("emstockl2://rechargecardhome", cn.galvizo.level2.rechargecard.RechargeCardHomeActivity.class);
        target.put("emstockl2://secretcard", cn.galvizo.level2.rechargecard.SecretCardActivity.class);
        target.put("emstockl2://10100", cn.galvizo.level2.search.SearchActivity.class);
        target.put("emstockl2://privacySettings", cn.galvizo.level2.settings.SettingPrivacyActivity.class);
        target.put("emstockl2://styleSettings", cn.galvizo.level2.settings.StyleSettingActivity.class);
        target.put("emstockl2://xskx", cn.galvizo.level2.similark.SimilarKActivity.class);
        // The testconfig entries (testConfig, interfaceConfig, testAct) are registered
        // unconditionally, so they are present in every table this method fills.
        target.put("emstockl2://testConfig", cn.galvizo.level2.testconfig.ConfigActivity.class);
        target.put("emstockl2://interfaceConfig", cn.galvizo.level2.testconfig.InterfaceConfigActivity.class);
        target.put("emstockl2://testAct", cn.galvizo.level2.testconfig.TestActActivity.class);
        target.put("emstockl2://loginPassword", cn.galvizo.level2.user.LoginActivity.class);
        target.put("emstockl2://loginAuthCode", cn.galvizo.level2.user.LoginAuthCodeActivity.class);
        target.put("emstockl2://forgetPassword", cn.galvizo.level2.user.QueryPwdActivity.class);
        target.put("emstockl2://register", cn.galvizo.level2.user.RegisterActivity.class);
        target.put("emstockl2://forgetPassword/setPassword", cn.galvizo.level2.user.ResetPwdActivity.class);
        target.put("emstockl2://register/setPassword", cn.galvizo.level2.user.SetPwdActivity.class);
        // WebActivity answers to both 1000000 and web; switchableWeb further down routes to the
        // separate SwitchableWebActivity.
        target.put("emstockl2://1000000", cn.galvizo.level2.web.WebActivity.class);
        target.put("emstockl2://web", cn.galvizo.level2.web.WebActivity.class);
        target.put("emstockl2://190000", cn.galvizo.level2.WhatsNewActivity.class);
        target.put("emstockl2://goodNews/history", cn.galvizo.level2.zdlh.HistoryChooseActivity.class);
        target.put("emstockl2://10005", cn.galvizo.level2.zdlh.ZdlhAuthHasActivity.class);
        target.put("emstockl2://zdlh", cn.galvizo.level2.zdlh.ZdlhAuthHasActivity.class);
        target.put("emstockl2://80900", cn.galvizo.level2.zdlh.ZdlhAuthNoActivity.class);
        target.put("emstockl2://diagnose/detail", cn.galvizo.level2.zhengu.DiagnoseDetailActivity.class);
        target.put("emstockl2://diagnose", cn.galvizo.level2.zhengu.DiagnoseHomeActivity.class);
        target.put("emstockl2://diagnose/detail/detail", cn.galvizo.level2.zhengu.DiagnoseWebActivity.class);
        target.put("emstockl2://ztfx", cn.galvizo.level2.ztfx.ZtfxActivity.class);
        target.put("emstockl2://watchlist/edit", cn.galvizo.level2.zxg.ZxgAndHolderActivity.class);
        target.put("emstockl2://optionalNews", cn.galvizo.level2.zxg.ZxgNewsActivity.class);
        // From here the targets include the cn.galvizo.video and cn.galvizo.msg packages as well
        // as level2, so the table is not limited to one package.
        target.put("emstockl2://110300", cn.galvizo.video.JxspAty.class);
        target.put("emstockl2://250000", cn.galvizo.video.Stock3MinuteActivity.class);
        target.put("emstockl2://gg3fz", cn.galvizo.video.Stock3MinuteActivity.class);
        target.put("emstockl2://stock3minutes/history", cn.galvizo.video.Stock3MinuteHistoryActivity.class);
        target.put("emstockl2://videoPlay", cn.galvizo.video.VideoAty.class);
        target.put("ymstock://playVideo", cn.galvizo.video.VideoAty.class);
        target.put("emstockl2://119500", cn.galvizo.video.ZbygAty.class);
        // The remaining entries do not follow the package order used above; position in this list
        // matters only when a key repeats, in which case the later put wins.
        target.put("emstockl2://bsqmList", cn.galvizo.level2.main.master.BsqmListActivity.class);
        target.put("emstockl2://ccjl", cn.galvizo.level2.main.master.CCJLActivity.class);
        target.put("emstockl2://searchLongHu", cn.galvizo.level2.search.CommSearchActivity.class);
        target.put("emstockl2://fontSizeSetting", cn.galvizo.level2.settings.FontSizeSettingActivity.class);
        // stock-longhu and switchableWeb both open SwitchableWebActivity, while searchLongHu opens
        // CommSearchActivity and longhu opens LongHuActivity, so similar-looking keys lead to
        // different screens.
        target.put("emstockl2://switchableWeb", cn.galvizo.level2.web.SwitchableWebActivity.class);
        target.put("emstockl2://stock-longhu", cn.galvizo.level2.web.SwitchableWebActivity.class);
        // MsgActivity is reachable as 240002 and messageCenter, while msgall opens the separate
        // MsgNextActivity.
        target.put("emstockl2://240002", cn.galvizo.msg.MsgActivity.class);
        target.put("emstockl2://messageCenter", cn.galvizo.msg.MsgActivity.class);
        target.put("emstockl2://msgall", cn.galvizo.msg.MsgNextActivity.class);
    }
}
