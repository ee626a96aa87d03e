package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import cn.galvizo.level2.databinding.ActivityAbuotBindingImpl;
import cn.galvizo.level2.databinding.ActivityBkhomeBindingImpl;
import cn.galvizo.level2.databinding.ActivityBkrankBindingImpl;
import cn.galvizo.level2.databinding.ChatFragmentBinding;
import cn.galvizo.level2.databinding.CheckPcUserBindingImpl;
import cn.galvizo.level2.databinding.ActivityCounsultBindingImpl;
import cn.galvizo.level2.databinding.DashiBinding;
import cn.galvizo.level2.databinding.ActivityDiagnosedetailBindingImpl;
import cn.galvizo.level2.databinding.ActivityDiagnosehomeBindingImpl;
import cn.galvizo.level2.databinding.DiagnoseWebViewBinding;
import cn.galvizo.level2.databinding.ActivityIndexSettingBindingImpl;
import cn.galvizo.level2.databinding.ActivityExperiencecardBindingImpl;
import cn.galvizo.level2.databinding.FansWatchBinding;
import cn.galvizo.level2.databinding.FeedbackBindingImpl;
import cn.galvizo.level2.databinding.FiveStarBindingImpl;
import cn.galvizo.level2.databinding.FrameRootBinding;
import cn.galvizo.level2.databinding.ActivityFunctionzoneBindingImpl;
import cn.galvizo.level2.databinding.GoodsHuiGouBinding;
import cn.galvizo.level2.databinding.ActivityImportzxgBindingImpl;
import cn.galvizo.level2.databinding.ImportZxgSuccessedBinding;
import cn.galvizo.level2.databinding.ActivityIndSettingDetailBindingImpl;
import cn.galvizo.level2.databinding.ActivityIndexsortBindingImpl;
import cn.galvizo.level2.databinding.IntelligentXgBinding;
import cn.galvizo.level2.databinding.ActivityInterfaceConfigBindingImpl;
import cn.galvizo.level2.databinding.InviteBindingImpl;
import cn.galvizo.level2.databinding.ActKAnalysisBindingImpl;
import cn.galvizo.level2.databinding.KingCoinBinding;
import cn.galvizo.level2.databinding.ActivityLoginBindingImpl;
import cn.galvizo.level2.databinding.ActivityLoginphoneonlyBindingImpl;
import cn.galvizo.level2.databinding.ActivityMainBindingImpl;
import cn.galvizo.level2.databinding.ActivityMncgGsbBindingImpl;
import cn.galvizo.level2.databinding.MncgGsbListBindingImpl;
import cn.galvizo.level2.databinding.MncgHomeViewBinding;
import cn.galvizo.level2.databinding.ActivityMncghotstockBindingImpl;
import cn.galvizo.level2.databinding.ActivityMncgmydetailBindingImpl;
import cn.galvizo.level2.databinding.MncgOthersDetailsFragmentBinding;
import cn.galvizo.level2.databinding.ActivityMncgtradetraceBindingImpl;
import cn.galvizo.level2.databinding.ActivityMoresubBindingImpl;
import cn.galvizo.level2.databinding.ActivityMsgnextBindingImpl;
import cn.galvizo.level2.databinding.MsgPageBinding;
import cn.galvizo.level2.databinding.ActivityMultiStockBindingImpl;
import cn.galvizo.level2.databinding.ActivityMyxghomeBindingImpl;
import cn.galvizo.level2.databinding.ActivityNewsbBindingImpl;
import cn.galvizo.level2.databinding.PatternerEdgedToolBindingImpl;
import cn.galvizo.level2.databinding.ActFileReaderBindingImpl;
import cn.galvizo.level2.databinding.PictureViewBinding;
import cn.galvizo.level2.databinding.ActivityCheckphoneBindingImpl;
import cn.galvizo.level2.databinding.SelectHisFiveStarBinding;
import cn.galvizo.level2.databinding.ActivityPrivacysettingBindingImpl;
import cn.galvizo.level2.databinding.ZxgNewsTitleBinding;
import cn.galvizo.level2.databinding.AlertSettingsBinding;
import cn.galvizo.level2.databinding.AskAutoPopBinding;
import cn.galvizo.level2.databinding.AskStockItemBinding;
import cn.galvizo.level2.databinding.BkggTableBinding;
import cn.galvizo.level2.databinding.BkzjEmptyBinding;
import cn.galvizo.level2.databinding.BoardBarBinding;
import cn.galvizo.level2.databinding.BoardItemBindingImpl;
import cn.galvizo.level2.databinding.BoardRiseItemBinding;
import cn.galvizo.level2.databinding.BoardRmbkriseHeaderBindingImpl;
import cn.galvizo.level2.databinding.BoardRmbkdecentHeaderBindingImpl;
import cn.galvizo.level2.databinding.BoardRmDescentItemBinding;
import cn.galvizo.level2.databinding.BruntFragBindingImpl;
import cn.galvizo.level2.databinding.BsqmHistoryFragBindingImpl;
import cn.galvizo.level2.databinding.BsqmListActivityBindingImpl;
import cn.galvizo.level2.databinding.BsqmScoreGridItemBindingImpl;
import cn.galvizo.level2.databinding.ItemBoardMoreBinding;
import cn.galvizo.level2.databinding.LiveTelecastBinding;
import cn.galvizo.level2.databinding.LockDrawableBinding;
import cn.galvizo.level2.databinding.BsqmBuyItemBindingImpl;
import cn.galvizo.level2.databinding.MarketHeaderBinding;
import cn.galvizo.level2.databinding.MarketNewScrollBinding;
import cn.galvizo.level2.databinding.BsqmHistoryItemTitleBindingImpl;
import cn.galvizo.level2.databinding.BszjIndicatorItemBindingImpl;
import cn.galvizo.level2.databinding.BruntMenuBindingImpl;
import cn.galvizo.level2.databinding.BkranklandleftitemBindingImpl;
import cn.galvizo.level2.databinding.PrivacyAgreementBinding;
import cn.galvizo.level2.databinding.ActivityRechargecarddetailBindingImpl;
import cn.galvizo.level2.databinding.ActivityRechargecardhomeBindingImpl;
import cn.galvizo.level2.databinding.RecyclerBinding;
import cn.galvizo.level2.databinding.ScaledFormBinding;
import cn.galvizo.level2.databinding.ScaledTextBinding;
import cn.galvizo.level2.databinding.ActivitySearchanalysisreportBindingImpl;
import cn.galvizo.level2.databinding.ActivitySearchBindingImpl;
import cn.galvizo.level2.databinding.ActivitySecretcardBindingImpl;
import cn.galvizo.level2.databinding.ActivityShtohkcurrencyBindingImpl;
import cn.galvizo.level2.databinding.ActivitySimilarkBindingImpl;
import cn.galvizo.level2.databinding.SplashScreenBinding;
import cn.galvizo.level2.databinding.ActivitySpecDealBindingImpl;
import cn.galvizo.level2.databinding.StockPoolBinding;
import cn.galvizo.level2.databinding.ActivityStudysystemBindingImpl;
import cn.galvizo.level2.databinding.BsqmHistoryItemDivBindingImpl;
import cn.galvizo.level2.databinding.BsqmTableSepItemBindingImpl;
import cn.galvizo.level2.databinding.TitleBarBinding;
import cn.galvizo.level2.databinding.TitleEditBinding;
import cn.galvizo.level2.databinding.ActivityTradedetailsBindingImpl;
import cn.galvizo.level2.databinding.XgProtoTypeBinding;
import cn.galvizo.level2.databinding.ZdlhAuthHasBinding;
import cn.galvizo.level2.databinding.ActivityZdlhauthnoBindingImpl;
import cn.galvizo.level2.databinding.BszjMaskBindingImpl;
import cn.galvizo.level2.databinding.ZxgHolderBinding;
import cn.galvizo.level2.databinding.SouthlytopviewBindingImpl;
import cn.galvizo.level2.databinding.StudySystemItem1BindingImpl;
import cn.galvizo.level2.databinding.ImageItemBinding;
import cn.galvizo.level2.databinding.ClickableTextBinding;
import cn.galvizo.level2.databinding.SpecDealItemBinding;
import cn.galvizo.level2.databinding.StudySystemBinding;
import cn.galvizo.level2.databinding.ThemeScaleBinding;
import cn.galvizo.level2.databinding.TipPopBindingImpl;
import cn.galvizo.level2.databinding.ThemeTextBinding;
import cn.galvizo.level2.databinding.MasterRowBinding;
import cn.galvizo.level2.databinding.ThemedPanelBinding;
import cn.galvizo.level2.databinding.PrevNextBinding;
import cn.galvizo.level2.databinding.Stock3MinuteBinding;
import cn.galvizo.level2.databinding.StudySystemTitleBindingImpl;
import cn.galvizo.level2.databinding.GoodsExpandableBinding;
import cn.galvizo.level2.databinding.StockTabGridBinding;
import cn.galvizo.level2.databinding.Stock3minuteHistoryBinding;
import cn.galvizo.level2.databinding.DashItemBinding;
import cn.galvizo.level2.databinding.ScrollCellsBinding;
import cn.galvizo.level2.databinding.Stock3minuteSearchGridItemLayoutBindingImpl;
import cn.galvizo.level2.databinding.StudyTodayLiveTitleBindingImpl;
import cn.galvizo.level2.databinding.SplitScrollBinding;
import cn.galvizo.level2.databinding.ImageTextItemBinding;
import cn.galvizo.level2.databinding.StockChooseDeleteConfirmBindingImpl;
import cn.galvizo.level2.databinding.StyleSettingsActivityBindingImpl;
import cn.galvizo.level2.databinding.PlusMarketBinding;
import cn.galvizo.level2.databinding.SimilarTableViewItemBindingImpl;
import cn.galvizo.level2.databinding.StocksFragBindingImpl;
import cn.galvizo.level2.databinding.PictureDialogBinding;
import cn.galvizo.level2.databinding.HScrollHeaderBinding;
import cn.galvizo.level2.databinding.FloatScaleBinding;
import cn.galvizo.level2.databinding.StudyItemSeniorBindingImpl;
import cn.galvizo.level2.databinding.SystemItem0BindingImpl;
import cn.galvizo.level2.databinding.TableHeadBinding;
import cn.galvizo.level2.databinding.SouthlyTopItemBinding;
import cn.galvizo.level2.databinding.ScaledBackgroundBinding;
import cn.galvizo.level2.databinding.SystemItem1BindingImpl;
import cn.galvizo.level2.databinding.TableViewItemBindingImpl;
import cn.galvizo.level2.databinding.SouthlystickviewBindingImpl;
import cn.galvizo.level2.databinding.StudyItemSeniorInnerBindingImpl;
import cn.galvizo.level2.databinding.SystemItem1GapBindingImpl;
import cn.galvizo.level2.databinding.TableViewItemPatternerBindingImpl;
import cn.galvizo.level2.databinding.SouthlytopBindingImpl;
import cn.galvizo.level2.databinding.StudyItemSeniorTitleBindingImpl;
import cn.galvizo.level2.databinding.SystemItem1InnerBindingImpl;
import cn.galvizo.level2.databinding.ThemedRowBinding;
import cn.galvizo.level2.databinding.SouthlytopCurFiveTenBindingImpl;
import cn.galvizo.level2.databinding.StudySystemGapBindingImpl;
import cn.galvizo.level2.databinding.TitleBarEditBinding;
import cn.galvizo.level2.databinding.TestActActivityBindingImpl;
import cn.galvizo.level2.databinding.ThemeTextColorBinding;
import cn.galvizo.level2.databinding.NsGridViewBinding;
import cn.galvizo.level2.databinding.NewsItemBinding;
import cn.galvizo.level2.databinding.QuoteTextBinding;
import cn.galvizo.level2.databinding.ZxGgFragBindingImpl;
import cn.galvizo.level2.databinding.ZxgGroupPopItemBindingImpl;
import cn.galvizo.level2.databinding.VideoFloatBinding;
import cn.galvizo.level2.databinding.ThemeCardBinding;
import cn.galvizo.level2.databinding.YwMoreBindingImpl;
import cn.galvizo.level2.databinding.BkzjItemBinding;
import cn.galvizo.level2.databinding.NewsHistogramBinding;
import cn.galvizo.level2.databinding.ZxgGroupRenameDlgBinding;
import cn.galvizo.level2.databinding.VideoItemBindingImpl;
import cn.galvizo.level2.databinding.XxFragBindingImpl;
import cn.galvizo.level2.databinding.ItemBinding;
import cn.galvizo.level2.databinding.BkzjFragmentBindingImpl;
import cn.galvizo.level2.databinding.GongGaoItemBinding;
import cn.galvizo.level2.databinding.GroupItemBinding;
import cn.galvizo.level2.databinding.ViewBubbleTextviewBindingImpl;
import cn.galvizo.level2.databinding.YdxgitemBindingImpl;
import cn.galvizo.level2.databinding.ZbygItemDateBindingImpl;
import cn.galvizo.level2.databinding.ZtfxFragmentBinding;
import cn.galvizo.level2.databinding.ZxGgTopBindingImpl;
import cn.galvizo.level2.databinding.ZxgnewitemBindingImpl;
import cn.galvizo.level2.databinding.TradeAdItemBindingImpl;
import cn.galvizo.level2.databinding.ViewDrawToolsBinding;
import cn.galvizo.level2.databinding.YdxgiteminnerBindingImpl;
import cn.galvizo.level2.databinding.BackgroundColorBinding;
import cn.galvizo.level2.databinding.ZtfxItemBinding;
import cn.galvizo.level2.databinding.NewsListBinding;
import cn.galvizo.level2.databinding.ZxmorepopwinBindingImpl;
import cn.galvizo.level2.databinding.AdItemBinding;
import cn.galvizo.level2.databinding.ViewPkExtraBindingImpl;
import cn.galvizo.level2.databinding.IntelligentListBinding;
import cn.galvizo.level2.databinding.ZdlhAuthHasFootBinding;
import cn.galvizo.level2.databinding.ZtfxSortItemBindingImpl;
import cn.galvizo.level2.databinding.ZxNewsItemBinding;
import cn.galvizo.level2.databinding.HomeCardBinding;
import cn.galvizo.level2.databinding.TradeFragmentBinding;
import cn.galvizo.level2.databinding.WebPageBinding;
import cn.galvizo.level2.databinding.SimpleScaleBinding;
import cn.galvizo.level2.databinding.ZdlhauthhasItemBindingImpl;
import cn.galvizo.level2.databinding.ZtjxActivityBindingImpl;
import cn.galvizo.level2.databinding.ZxgAddedDlgBinding;
import cn.galvizo.level2.databinding.TradeDealBinding;
import cn.galvizo.level2.databinding.WhatsNewActivityBindingImpl;
import cn.galvizo.level2.databinding.YingyebuFragBindingImpl;
import cn.galvizo.level2.databinding.ZdlhauthhasTopItemBindingImpl;
import cn.galvizo.level2.databinding.ZtjxFragBindingImpl;
import cn.galvizo.level2.databinding.ZxgHScrollBinding;
import cn.galvizo.level2.databinding.ThemeIconBinding;
import cn.galvizo.level2.databinding.WhatsNewItemBindingImpl;
import cn.galvizo.level2.databinding.YingYeBuItemBinding;
import cn.galvizo.level2.databinding.ZdlhauthnoItemBindingImpl;
import cn.galvizo.level2.databinding.ZtjxNewsItemBindingImpl;
import cn.galvizo.level2.databinding.ZxgGroupAddItemBindingImpl;
import cn.galvizo.level2.databinding.TradedetailitemBindingImpl;
import cn.galvizo.level2.databinding.FiveStarsBinding;
import cn.galvizo.level2.databinding.NavTextBindingImpl;
import cn.galvizo.level2.databinding.ThemedHeaderBinding;
import cn.galvizo.level2.databinding.RelatedStockItemBinding;
import cn.galvizo.level2.databinding.ZxgItemBinding;
import cn.galvizo.level2.databinding.TsxgiteminnerBindingImpl;
import cn.galvizo.level2.databinding.CircleBinding;
import cn.galvizo.level2.databinding.YmAskStockEditLayoutBindingImpl;
import cn.galvizo.level2.databinding.ZdlhauthnoTitleItemBinding;
import cn.galvizo.level2.databinding.ZtjxItemBinding;
import cn.galvizo.level2.databinding.ZxgGroupEditFragBindingImpl;
import cn.galvizo.level2.databinding.ThemedGridBinding;
import cn.galvizo.level2.databinding.InputDialogBinding;
import cn.galvizo.level2.databinding.RemindDialogBinding;
import cn.galvizo.level2.databinding.PullRefreshMasterBinding;
import cn.galvizo.level2.databinding.GDNewsBinding;
import cn.galvizo.level2.databinding.ZxgGroupEditItemBindingImpl;
import cn.galvizo.level2.databinding.TsxgtitleBindingImpl;
import cn.galvizo.level2.databinding.XtxgiteminnerBindingImpl;
import cn.galvizo.level2.databinding.NewsTitleBinding;
import cn.galvizo.level2.databinding.ZFDataItemBinding;
import cn.galvizo.level2.databinding.ZxGdItemBindingImpl;
import cn.galvizo.level2.databinding.ZxgGroupPopBindingImpl;
import cn.galvizo.level2.databinding.ScrollTableBinding;
import cn.galvizo.level2.databinding.ScaledLayoutBinding;
import cn.galvizo.level2.databinding.ThemedLinearTextBinding;
import cn.galvizo.level2.databinding.FbActBinding;
import cn.galvizo.level2.databinding.ThemeBarBinding;
import cn.galvizo.level2.databinding.MasterVisibilityBinding;
import cn.galvizo.level2.databinding.HistoryChooseBinding;
import cn.galvizo.level2.databinding.BargainItemBinding;
import cn.galvizo.level2.databinding.ChangedialogBindingImpl;
import cn.galvizo.level2.databinding.CmfbViewBinding;
import cn.galvizo.level2.databinding.SortListBinding;
import cn.galvizo.level2.databinding.ChatItemBinding;
import cn.galvizo.level2.databinding.GuideLayoutBinding;
import cn.galvizo.level2.databinding.CmfbFragBindingImpl;
import cn.galvizo.level2.databinding.CstockSzpxNewBindingImpl;
import cn.galvizo.level2.databinding.MarketRowBinding;
import cn.galvizo.level2.databinding.ChatEmojiItemBindingImpl;
import cn.galvizo.level2.databinding.CmfbNavItemBindingImpl;
import cn.galvizo.level2.databinding.TextColorBinding;
import cn.galvizo.level2.databinding.FengkouFragBindingImpl;
import cn.galvizo.level2.databinding.ChatToolItemBindingImpl;
import cn.galvizo.level2.databinding.ThemeHeaderBinding;
import cn.galvizo.level2.databinding.TrainingVideoBinding;
import cn.galvizo.level2.databinding.AnalysisStarItemBinding;
import cn.galvizo.level2.databinding.ClDetailActivityBindingImpl;
import cn.galvizo.level2.databinding.CommSearchBinding;
import cn.galvizo.level2.databinding.CstockZbygBindingImpl;
import cn.galvizo.level2.databinding.FiveStarFilterBinding;
import cn.galvizo.level2.databinding.ClDetailMenuBindingImpl;
import cn.galvizo.level2.databinding.ConfigActivityBindingImpl;
import cn.galvizo.level2.databinding.DiagnosedetailItemBindingImpl;
import cn.galvizo.level2.databinding.ClFragBindingImpl;
import cn.galvizo.level2.databinding.ConsultHeaderBinding;
import cn.galvizo.level2.databinding.DiagnosedetailcentertitleBindingImpl;
import cn.galvizo.level2.databinding.CanceldialogBindingImpl;
import cn.galvizo.level2.databinding.GridItemBindingImpl;
import cn.galvizo.level2.databinding.CounsultItemLoginBindingImpl;
import cn.galvizo.level2.databinding.DiagnoseItemBinding;
import cn.galvizo.level2.databinding.FeedbackHeaderBinding;
import cn.galvizo.level2.databinding.ClItemGirdvContentBindingImpl;
import cn.galvizo.level2.databinding.ConsultServiceBinding;
import cn.galvizo.level2.databinding.DiagnoseHomeItemBinding;
import cn.galvizo.level2.databinding.BottomButtonBinding;
import cn.galvizo.level2.databinding.TitleBinding;
import cn.galvizo.level2.databinding.BigNewsUnexpiredHistoryRowBinding;
import cn.galvizo.level2.databinding.MemberTipBinding;
import cn.galvizo.level2.databinding.CCJLPageBinding;
import cn.galvizo.level2.databinding.ColorBarBinding;
import cn.galvizo.level2.databinding.CstockHistoryChooseFooterBindingImpl;
import cn.galvizo.level2.databinding.DoubleRadioViewBindingImpl;
import cn.galvizo.level2.databinding.FkqjBkItemBindingImpl;
import cn.galvizo.level2.databinding.FragBasicsbBindingImpl;
import cn.galvizo.level2.databinding.FragBkranklandBindingImpl;
import cn.galvizo.level2.databinding.FragCompatpriceBindingImpl;
import cn.galvizo.level2.databinding.FragNegotiationBindingImpl;
import cn.galvizo.level2.databinding.TradeDetailAllBinding;
import cn.galvizo.level2.databinding.FkqjItemBinding;
import cn.galvizo.level2.databinding.TradeDetailsWaitPayBinding;
import cn.galvizo.level2.databinding.FragNorthlycapitalBindingImpl;
import cn.galvizo.level2.databinding.FragTradedetailcompleteBindingImpl;
import cn.galvizo.level2.databinding.FkqjHeadItemBindingImpl;
import cn.galvizo.level2.databinding.MycareBinding;
import cn.galvizo.level2.databinding.RankFragmentBinding;
import cn.galvizo.level2.databinding.GdHeaderBinding;
import cn.galvizo.level2.databinding.FkqsBkActivityBindingImpl;
import cn.galvizo.level2.databinding.FragGeneralBindingImpl;
import cn.galvizo.level2.databinding.RankVmLandBinding;
import cn.galvizo.level2.databinding.FragZxgBindingImpl;
import cn.galvizo.level2.databinding.FontSettingItemBindingImpl;
import cn.galvizo.level2.databinding.ZxgManagerBinding;
import cn.galvizo.level2.databinding.ToastPullRefreshBinding;
import cn.galvizo.level2.databinding.Fs5FragBindingImpl;
import cn.galvizo.level2.databinding.GuideWelcomeBinding;
import cn.galvizo.level2.databinding.RankHkBinding;
import cn.galvizo.level2.databinding.SelectCurDayFiveStarsBinding;
import cn.galvizo.level2.databinding.FontSizeSelectItemBindingImpl;
import cn.galvizo.level2.databinding.MarketIndexBinding;
import cn.galvizo.level2.databinding.SelectHisFiveStarsBinding;
import cn.galvizo.level2.databinding.FiveStarsFilterBinding;
import cn.galvizo.level2.databinding.FontSizeSettingActivityBindingImpl;
import cn.galvizo.level2.databinding.InnovateScrollBinding;
import cn.galvizo.level2.databinding.FragSicientistboardBindingImpl;
import cn.galvizo.level2.databinding.FivestarperiodItemBindingImpl;
import cn.galvizo.level2.databinding.ForecastItemBindingImpl;
import cn.galvizo.level2.databinding.FragJinxuanBindingImpl;
import cn.galvizo.level2.databinding.SicientistLandBinding;
import cn.galvizo.level2.databinding.FivestarperiodPopwinBindingImpl;
import cn.galvizo.level2.databinding.Frag5dBindingImpl;
import cn.galvizo.level2.databinding.FragMarketmainBindingImpl;
import cn.galvizo.level2.databinding.Similar120Binding;
import cn.galvizo.level2.databinding.FiveStarItemBinding;
import cn.galvizo.level2.databinding.FragMoreBindingImpl;
import cn.galvizo.level2.databinding.FragMultiFsBindingImpl;
import cn.galvizo.level2.databinding.FragSimilar30BindingImpl;
import cn.galvizo.level2.databinding.FengKouItemBinding;
import cn.galvizo.level2.databinding.FragSimilar60BindingImpl;
import cn.galvizo.level2.databinding.MarketBoardBinding;
import cn.galvizo.level2.databinding.FragMultiKlineBindingImpl;
import cn.galvizo.level2.databinding.FragSouthlycapitalBindingImpl;
import cn.galvizo.level2.databinding.FkqjActivityBindingImpl;
import cn.galvizo.level2.databinding.HolderitemBindingImpl;
import cn.galvizo.level2.databinding.AvatarBinding;
import cn.galvizo.level2.databinding.CheckableItemBinding;
import cn.galvizo.level2.databinding.GpcTopItemBindingImpl;
import cn.galvizo.level2.databinding.GpcpopwinItemBindingImpl;
import cn.galvizo.level2.databinding.ConstraintTextBinding;
import cn.galvizo.level2.databinding.GroupEmptyItemBindingImpl;
import cn.galvizo.level2.databinding.ContentCloseBinding;
import cn.galvizo.level2.databinding.DigitalItemBinding;
import cn.galvizo.level2.databinding.DividerBinding;
import cn.galvizo.level2.databinding.FiveStarsItemBinding;
import cn.galvizo.level2.databinding.FkItemBinding;
import cn.galvizo.level2.databinding.FooterPullRefBinding;
import cn.galvizo.level2.databinding.FsQuoteBinding;
import cn.galvizo.level2.databinding.FundFlowGoodsBinding;
import cn.galvizo.level2.databinding.GLItemBinding;
import cn.galvizo.level2.databinding.GLQuoteBinding;
import cn.galvizo.level2.databinding.GgzjFragBindingImpl;
import cn.galvizo.level2.databinding.GlViewBinding;
import cn.galvizo.level2.databinding.GpcFragBindingImpl;
import cn.galvizo.level2.databinding.GridMenuItemBinding;
import cn.galvizo.level2.databinding.GroupAddItemBindingImpl;
import cn.galvizo.level2.databinding.GszbItemNormalBinding;
import cn.galvizo.level2.databinding.HkLandFragBindingImpl;
import cn.galvizo.level2.databinding.HgtCalendarBinding;
import cn.galvizo.level2.databinding.HoldEditActivityBindingImpl;
import cn.galvizo.level2.databinding.HoldItemBinding;
import cn.galvizo.level2.databinding.HoldListBinding;
import cn.galvizo.level2.databinding.HomeFragBindingImpl;
import cn.galvizo.level2.databinding.HomeLandFragBindingImpl;
import cn.galvizo.level2.databinding.HongkongIndexItemBinding;
import cn.galvizo.level2.databinding.HongkongTongGvItemBindingImpl;
import cn.galvizo.level2.databinding.HuigouItemBindingImpl;
import cn.galvizo.level2.databinding.ImagePreviewBinding;
import cn.galvizo.level2.databinding.JxspItemBinding;
import cn.galvizo.level2.databinding.MarketGridBinding;
import cn.galvizo.level2.databinding.GpcpopwinBindingImpl;
import cn.galvizo.level2.databinding.HomeGridItemBindingImpl;
import cn.galvizo.level2.databinding.HomeStyleSettingItemBindingImpl;
import cn.galvizo.level2.databinding.HomeCompositeItemBindingImpl;
import cn.galvizo.level2.databinding.HolderdescribeBindingImpl;
import cn.galvizo.level2.databinding.TextFieldBinding;
import cn.galvizo.level2.databinding.GszbDivBindingImpl;
import cn.galvizo.level2.databinding.FxItemTitleBindingImpl;
import cn.galvizo.level2.databinding.ThemeRecyclerBinding;
import cn.galvizo.level2.databinding.TwoLineTextBinding;
import cn.galvizo.level2.databinding.WebViewBinding;
import cn.galvizo.level2.databinding.HeaderAuthNoBindingImpl;
import cn.galvizo.level2.databinding.HgtMaskBindingImpl;
import cn.galvizo.level2.databinding.GroupItemLandBindingImpl;
import cn.galvizo.level2.databinding.AlertListItemBinding;
import cn.galvizo.level2.databinding.CombineAdItemBinding;
import cn.galvizo.level2.databinding.ConstraintItemBinding;
import cn.galvizo.level2.databinding.DigitalPriceBinding;
import cn.galvizo.level2.databinding.ItemFengkouStrongBkBindingImpl;
import cn.galvizo.level2.databinding.FrameTextBinding;
import cn.galvizo.level2.databinding.FundHeaderBinding;
import cn.galvizo.level2.databinding.FundStockItemBinding;
import cn.galvizo.level2.databinding.GoodsPriceBinding;
import cn.galvizo.level2.databinding.IncludeHgtFundHeaderTabsBindingImpl;
import cn.galvizo.level2.databinding.IndSettingBinding;
import cn.galvizo.level2.databinding.IndexBarBottomVsBindingImpl;
import cn.galvizo.level2.databinding.IndexContentItemBindingImpl;
import cn.galvizo.level2.databinding.IndexTopGvBindingImpl;
import cn.galvizo.level2.databinding.IndexTopItemBinding;
import cn.galvizo.level2.databinding.IndexTopSzsItemBindingImpl;
import cn.galvizo.level2.databinding.ItemInfoBinding;
import cn.galvizo.level2.databinding.ItemQuoteBinding;
import cn.galvizo.level2.databinding.IncludeKAnalysisPankouBindingImpl;
import cn.galvizo.level2.databinding.KAnalysisIntervalBinding;
import cn.galvizo.level2.databinding.IncludeKeyboardDigitBindingImpl;
import cn.galvizo.level2.databinding.KeyboardFuncKeyBinding;
import cn.galvizo.level2.databinding.KeyboardLayoutBinding;
import cn.galvizo.level2.databinding.ListWithTitleBinding;
import cn.galvizo.level2.databinding.LockItemBinding;
import cn.galvizo.level2.databinding.IndicatorItemBindingImpl;
import cn.galvizo.level2.databinding.ItemCcjlTabBindingImpl;
import cn.galvizo.level2.databinding.ItemFbzbTabBindingImpl;
import cn.galvizo.level2.databinding.NorthSouthFundDetailBinding;
import cn.galvizo.level2.databinding.NorthSouthFundItemBinding;
import cn.galvizo.level2.databinding.IncludeHgtFundHeaderTopShareBindingImpl;
import cn.galvizo.level2.databinding.ItemHgtFundContentTopBuyBindingImpl;
import cn.galvizo.level2.databinding.ObservableBinding;
import cn.galvizo.level2.databinding.PriceRowBinding;
import cn.galvizo.level2.databinding.IntelligentxgTopLeftrightspaceBindingImpl;
import cn.galvizo.level2.databinding.ItemBlankBindingImpl;
import cn.galvizo.level2.databinding.ShrinkTextBinding;
import cn.galvizo.level2.databinding.IndPopItemBindingImpl;
import cn.galvizo.level2.databinding.ShrinkTextRowBinding;
import cn.galvizo.level2.databinding.IntelligentconditionitemBindingImpl;
import cn.galvizo.level2.databinding.IntelligentaddzxggrayBindingImpl;
import cn.galvizo.level2.databinding.StockNoteBinding;
import cn.galvizo.level2.databinding.TextItemBinding;
import cn.galvizo.level2.databinding.ThemeCheckBoxBinding;
import cn.galvizo.level2.databinding.ThemeColorBinding;
import cn.galvizo.level2.databinding.IntelligentaddzxgyellowBindingImpl;
import cn.galvizo.level2.databinding.ItemGszbTitleBindingImpl;
import cn.galvizo.level2.databinding.ThemedLayoutBinding;
import cn.galvizo.level2.databinding.TopAdBinding;
import cn.galvizo.level2.databinding.TopListBinding;
import cn.galvizo.level2.databinding.KAnalysisItemBinding;
import cn.galvizo.level2.databinding.GoodsItemBinding;
import cn.galvizo.level2.databinding.JpDpItemBindingImpl;
import cn.galvizo.level2.databinding.TextBadgeBinding;
import cn.galvizo.level2.databinding.TriangleItemBinding;
import cn.galvizo.level2.databinding.HotSearchItemBinding;
import cn.galvizo.level2.databinding.PullRefreshBinding;
import cn.galvizo.level2.databinding.ThemedItemBinding;
import cn.galvizo.level2.databinding.ChatMessageBinding;
import cn.galvizo.level2.databinding.GoodsOptionalItemBinding;
import cn.galvizo.level2.databinding.JpNewsItemBinding;
import cn.galvizo.level2.databinding.IndSettingDetailBinding;
import cn.galvizo.level2.databinding.ChatMsgItemBinding;
import cn.galvizo.level2.databinding.SettingValueBinding;
import cn.galvizo.level2.databinding.NewsJumpItemBinding;
import cn.galvizo.level2.databinding.ItemInfoLargeImageBindingImpl;
import cn.galvizo.level2.databinding.ItemKfChatMsgTextLeftBindingImpl;
import cn.galvizo.level2.databinding.ZtfxBlockItemBinding;
import cn.galvizo.level2.databinding.IndicatorPanelBinding;
import cn.galvizo.level2.databinding.ItemInfoNewsNormalBindingImpl;
import cn.galvizo.level2.databinding.ItemKfChatMsgTextRightBindingImpl;
import cn.galvizo.level2.databinding.TopicHotBinding;
import cn.galvizo.level2.databinding.KaihuButtonBinding;
import cn.galvizo.level2.databinding.ItemInfoRollBindingImpl;
import cn.galvizo.level2.databinding.TimeLabelBinding;
import cn.galvizo.level2.databinding.ItemZtfxStockBindingImpl;
import cn.galvizo.level2.databinding.KcbPopBinding;
import cn.galvizo.level2.databinding.ItemTimeBinding;
import cn.galvizo.level2.databinding.ItemMultiStockBinding;
import cn.galvizo.level2.databinding.ShareDialogBinding;
import cn.galvizo.level2.databinding.KcbRzrqGdrPopBinding;
import cn.galvizo.level2.databinding.ItemInfoTopicBindingImpl;
import cn.galvizo.level2.databinding.MultiStockItemBinding;
import cn.galvizo.level2.databinding.JpItemBinding;
import cn.galvizo.level2.databinding.KeyboardBinding;
import cn.galvizo.level2.databinding.ItemInfoTopicSubjectArticleBindingImpl;
import cn.galvizo.level2.databinding.ItemMultiStockTabBindingImpl;
import cn.galvizo.level2.databinding.QuoteHeaderBinding;
import cn.galvizo.level2.databinding.LayoutEmojiGridviewBindingImpl;
import cn.galvizo.level2.databinding.ItemInfoTopicSubjectHeaderBindingImpl;
import cn.galvizo.level2.databinding.PKExtraBindingImpl;
import cn.galvizo.level2.databinding.ScaleTextBindingImpl;
import cn.galvizo.level2.databinding.IndicatorPagerBindingImpl;
import cn.galvizo.level2.databinding.ItemInfoZxgBindingImpl;
import cn.galvizo.level2.databinding.ItemRecommandBindingImpl;
import cn.galvizo.level2.databinding.ThemedTextBinding;
import cn.galvizo.level2.databinding.LayoutHgtFundChartMarkerBinding;
import cn.galvizo.level2.databinding.InterfaceConfigItemBinding;
import cn.galvizo.level2.databinding.ItemSearchDepartBindingImpl;
import cn.galvizo.level2.databinding.JpDiagnoseTitleNoBindingImpl;
import cn.galvizo.level2.databinding.HistoryFundJlBinding;
import cn.galvizo.level2.databinding.MasterActivityBindingImpl;
import cn.galvizo.level2.databinding.MncgNavItemBindingImpl;
import cn.galvizo.level2.databinding.NavTextBinding;
import cn.galvizo.level2.databinding.TodayFundJlBinding;
import cn.galvizo.level2.databinding.MasterFragBindingImpl;
import cn.galvizo.level2.databinding.SecuSharesBinding;
import cn.galvizo.level2.databinding.MncgMyFansWatItemBinding;
import cn.galvizo.level2.databinding.TodayFundTrendLayoutBinding;
import cn.galvizo.level2.databinding.MasterMenuBindingImpl;
import cn.galvizo.level2.databinding.MncgTradeGoodsDropListItemBindingImpl;
import cn.galvizo.level2.databinding.MncgTitleBarBinding;
import cn.galvizo.level2.databinding.IndicatorBoardBinding;
import cn.galvizo.level2.databinding.MenuEditActivityBindingImpl;
import cn.galvizo.level2.databinding.YieldColorFlagBinding;
import cn.galvizo.level2.databinding.MncgmytradeFragBindingImpl;
import cn.galvizo.level2.databinding.ListItemQuoteF10BindingImpl;
import cn.galvizo.level2.databinding.MenuEditItemBinding;
import cn.galvizo.level2.databinding.MncgBuisnessCompleteBinding;
import cn.galvizo.level2.databinding.MncgsecurecordFragBindingImpl;
import cn.galvizo.level2.databinding.ListItemQuoteMoreBindingImpl;
import cn.galvizo.level2.databinding.MineFragBinding;
import cn.galvizo.level2.databinding.MncgbusinessItemBindingImpl;
import cn.galvizo.level2.databinding.MncgsecurecordItemBindingImpl;
import cn.galvizo.level2.databinding.ListItemQuotePeroidBindingImpl;
import cn.galvizo.level2.databinding.AccountInfoBinding;
import cn.galvizo.level2.databinding.MncgGsbEntryItemBinding;
import cn.galvizo.level2.databinding.MncgSecushareItemBinding;
import cn.galvizo.level2.databinding.LoadingBinding;
import cn.galvizo.level2.databinding.StockPriceRowBinding;
import cn.galvizo.level2.databinding.MncgGsbItemBinding;
import cn.galvizo.level2.databinding.MncgsecusharetitleBindingImpl;
import cn.galvizo.level2.databinding.LonghuActivityBindingImpl;
import cn.galvizo.level2.databinding.MncgHomeGameBinding;
import cn.galvizo.level2.databinding.MncghjbsubtitleBindingImpl;
import cn.galvizo.level2.databinding.MncgsecusharetradeitemBindingImpl;
import cn.galvizo.level2.databinding.LonghuMenuBindingImpl;
import cn.galvizo.level2.databinding.MncgHomeGameEmptyViewBindingImpl;
import cn.galvizo.level2.databinding.MncgJbExchangeBinding;
import cn.galvizo.level2.databinding.MncgtradedroprecyclervBindingImpl;
import cn.galvizo.level2.databinding.SearchResultBindingImpl;
import cn.galvizo.level2.databinding.MncgBindingImpl;
import cn.galvizo.level2.databinding.MncgjbresetFragBindingImpl;
import cn.galvizo.level2.databinding.MainNavItemBindingImpl;
import cn.galvizo.level2.databinding.DiagnoseQuoteBinding;
import cn.galvizo.level2.databinding.MncgMyAccountBinding;
import cn.galvizo.level2.databinding.LayoutHkFundflowViewpagerBindingImpl;
import cn.galvizo.level2.databinding.MarketMenuBindingImpl;
import cn.galvizo.level2.databinding.ThemeTextsBinding;
import cn.galvizo.level2.databinding.MncgCancelListBinding;
import cn.galvizo.level2.databinding.QuoteBottomItemBindingImpl;
import cn.galvizo.level2.databinding.BottomBarItemBindingImpl;
import cn.galvizo.level2.databinding.BubbleSubIndsBinding;
import cn.galvizo.level2.databinding.FbBinding;
import cn.galvizo.level2.databinding.PageHgtFundFlowGoodsBindingImpl;
import cn.galvizo.level2.databinding.GLFragmentBinding;
import cn.galvizo.level2.databinding.GridViewBinding;
import cn.galvizo.level2.databinding.HgtHomeBindingImpl;
import cn.galvizo.level2.databinding.PhotoViewDialogBindingImpl;
import cn.galvizo.level2.databinding.InfoItemBinding;
import cn.galvizo.level2.databinding.InfoNewsBinding;
import cn.galvizo.level2.databinding.JPViewModelBinding;
import cn.galvizo.level2.databinding.KAnalysisBarBindingImpl;
import cn.galvizo.level2.databinding.PopPaintTextSizeBindingImpl;
import cn.galvizo.level2.databinding.KlineIndicatorBindingImpl;
import cn.galvizo.level2.databinding.LeftAdBinding;
import cn.galvizo.level2.databinding.QuoteIndicatorItemBindingImpl;
import cn.galvizo.level2.databinding.RankToolItemBindingImpl;
import cn.galvizo.level2.databinding.RankTopBindingImpl;
import cn.galvizo.level2.databinding.RanklandLeftBindingImpl;
import cn.galvizo.level2.databinding.QuoteCmfbNavItemBindingImpl;
import cn.galvizo.level2.databinding.NavItemBindingImpl;
import cn.galvizo.level2.databinding.NewsNavItemBinding;
import cn.galvizo.level2.databinding.PageNavBinding;
import cn.galvizo.level2.databinding.PopDrawLineBinding;
import cn.galvizo.level2.databinding.PopPaintColorBinding;
import cn.galvizo.level2.databinding.QuoteDetailBinding;
import cn.galvizo.level2.databinding.QuoteDialogBindingImpl;
import cn.galvizo.level2.databinding.QuoteIndGuideDlgBinding;
import cn.galvizo.level2.databinding.QuoteItemBinding;
import cn.galvizo.level2.databinding.QuoteLandBinding;
import cn.galvizo.level2.databinding.QuotePopMenuBindingImpl;
import cn.galvizo.level2.databinding.SearchItemBinding;
import cn.galvizo.level2.databinding.SettingItemBinding;
import cn.galvizo.level2.databinding.ShiDangPanelBinding;
import cn.galvizo.level2.databinding.StockBuyPanelBinding;
import cn.galvizo.level2.databinding.ShareMenusPopwinBindingImpl;
import cn.galvizo.level2.databinding.ThemeEditTextBinding;
import cn.galvizo.level2.databinding.PatternerpopwinBindingImpl;
import cn.galvizo.level2.databinding.PrivacywidthdrawviewBindingImpl;
import cn.galvizo.level2.databinding.PullrefreshingfootnewsgdBindingImpl;
import cn.galvizo.level2.databinding.ThemeTextBindingImpl;
import cn.galvizo.level2.databinding.ThemeTitleTextBinding;
import cn.galvizo.level2.databinding.TradeItemBinding;
import cn.galvizo.level2.databinding.WDBinding;
import cn.galvizo.level2.databinding.WdItemBindingImpl;
import cn.galvizo.level2.databinding.QuoteWdItemBindingImpl;
import cn.galvizo.level2.databinding.WebViewStubBinding;
import cn.galvizo.level2.databinding.ZjViewBinding;
import cn.galvizo.level2.databinding.ZoomBarBindingImpl;
import cn.galvizo.pf.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps a layout's internal index plus its root view's tag to the binding class for that layout.
 * The layout ids and their indices live in bindingIdByLayoutId.
 */
/**
 * Data-binding mapper that turns a layout id and a view tag into the matching generated
 * ViewDataBinding subclass. The switch below handles ids 51 to 100, one layout per id.
 */
// Maps layout ids to data binding objects. This helper checks the layout tag for the
// ids 501 to 550 and builds the matching binding for it, or returns null when the id is unknown.
/**
 * Maps numeric layout ids to binding factories. The id picks the case, and the view's tag then has
 * to agree with that layout. Ids 551–630 are covered here, split across two range methods. An id
 * is only honoured by the method whose range holds it.
 */
/**
 * Maps a layout id plus the tag found on the inflated root view to the binding class for that
 * layout. Each id is paired with exactly one accepted tag and one binding class. Changing an id or
 * tag string in one place but not where the layout is inflated breaks the lookup for that layout.
 * Case order has no effect.
 */
/**
 * In this method, the 50 ids 151 to 200 map one-to-one onto 50 distinct binding classes. The ids
 * follow the layout names in alphabetical order, from fivestarhisdialog at 151 to fs5_frag at 200.
 * For example, frag_zx_gd_header (198) sorts before frag_zxg (199) because '_' comes before 'g'.
 */
/**
 * Maps data-binding layout indices to generated binding classes for one block of layouts. Each
 * index pairs one expected root tag with one binding class.
 */
/*
 * Part of the generated binder mapper. This section maps layout tags for
 * layout ids 251 to 300 to their binding classes, and rejects any tag that
 * does not match the expected layout name.
 */
/**
 * Maps a layout id plus the tag found on an inflated root view to the binding class for that
 * layout. Every shown entry follows one pattern: a single id, one exact expected tag, and one
 * binding type.
 */
// Maps layout tags to binding objects; this method covers layout ids 351 to 400.
/**
 * Maps generated layout ids to binding instances. The ids shown here sit in one contiguous block,
 * and each maps to a single "layout/<name>_0" tag.
 */
/**
 * Maps a layout id to the binding class generated for that layout. The id selects the class and
 * the root view's tag has to confirm it, so both must stay consistent with the layout resources
 * the ids refer to.
 */
/**
 * Holds a table from layout resource ids to binding indices. The indices run from 1 to 500 without
 * gaps, and each is used exactly once. A key is an R.layout id, and the value is the small index
 * that this table gives that layout.
 */
// Maps layout resource ids to binding ids, dispatches view binding creation by those ids
// in blocks of 50, and resolves layout tag names to layout ids.
/**
 * The class maps layouts to their binding information, extending
 * android.databinding.DataBinderMapper. It holds two tables. bindingIdByLayoutId is keyed by int
 * layout id. LayoutNameMap.bindingIdByName is keyed by the string form "layout/<name>_0". The
 * string table lives in its own nested class, so it is only built when something looks up a layout
 * by name. Both tables are static, so a single copy serves every instance. Any change to the set
 * of layouts has to keep the name table and the R.layout fields it refers to in step, or the class
 * will not compile.
 */
/**
 * Data binding looks up generated bindings through this mapper by layout resource id or by layout
 * tag string. The two tables below are the lookup data for those paths.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // layoutId is the internal index stored in bindingIdByLayoutId, not the R.layout value
    private final ViewDataBinding bindingForLayout(DataBindingComponent bindingComponent, View v, int layoutId, Object tag) {
        // Each case accepts only one exact tag string, "layout/<name>_0", and builds one binding
        // class. Any other tag for a known index throws rather than returning null. Many binding
        // class names don't follow the layout names, so read the case to find which class a layout
        // gets.
        switch(layoutId) {
            // Worked example: index 1 with tag "layout/act_file_reader_0" returns a new
            // ActFileReaderBindingImpl. Index 1 with "layout/act_file_reader_1", or with no tag, throws
            // IllegalArgumentException.
            case 1 : {
                // The constant is the receiver of equals, so a null tag gives false and ends in
                // the IllegalArgumentException below, not a NullPointerException. Only the "_0"
                // suffix matches, so a view tagged with any other suffix for this layout is
                // rejected.
                if ("layout/act_file_reader_0".equals(tag)) {
                    return new ActFileReaderBindingImpl(bindingComponent, v);
                }
                // The message names the layout without the "layout/" prefix and "_0" suffix, and
                // it includes the tag actually received, which may print as "null".
                throw new IllegalArgumentException("The tag for act_file_reader is invalid. Received: " + tag);
            }
            case 2 : {
                if ("layout/act_k_analysis_0".equals(tag)) {
                    return new ActKAnalysisBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for act_k_analysis is invalid. Received: " + tag);
            }
            case 3 : {
                if ("layout/act_online_service_0".equals(tag)) {
                    return new ChatFragmentBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for act_online_service is invalid. Received: " + tag);
            }
            case 4 : {
                if ("layout/act_zxg_news_single_0".equals(tag)) {
                    return new ZxgNewsTitleBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for act_zxg_news_single is invalid. Received: " + tag);
            }
            case 5 : {
                // The tag must match the layout name exactly as spelled here, "activity_abuot".
                // Renaming the layout means changing both this string and the message below.
                if ("layout/activity_abuot_0".equals(tag)) {
                    return new ActivityAbuotBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_abuot is invalid. Received: " + tag);
            }
            case 6 : {
                if ("layout/activity_bkhome_0".equals(tag)) {
                    return new ActivityBkhomeBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_bkhome is invalid. Received: " + tag);
            }
            case 7 : {
                if ("layout/activity_bkrank_0".equals(tag)) {
                    return new ActivityBkrankBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_bkrank is invalid. Received: " + tag);
            }
            case 8 : {
                if ("layout/activity_checkpcuser_0".equals(tag)) {
                    return new CheckPcUserBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_checkpcuser is invalid. Received: " + tag);
            }
            case 9 : {
                if ("layout/activity_checkphone_0".equals(tag)) {
                    // This layout is paired with ActivityCheckphoneBindingImpl.
                    // Callers get that type for activity_checkphone.
                    return new ActivityCheckphoneBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_checkphone is invalid. Received: " + tag);
            }
            case 10 : {
                if ("layout/activity_cl_0".equals(tag)) {
                    return new FrameRootBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_cl is invalid. Received: " + tag);
            }
            case 11 : {
                if ("layout/activity_counsult_0".equals(tag)) {
                    return new ActivityCounsultBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_counsult is invalid. Received: " + tag);
            }
            case 12 : {
                if ("layout/activity_dashi_0".equals(tag)) {
                    return new DashiBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_dashi is invalid. Received: " + tag);
            }
            case 13 : {
                if ("layout/activity_diagnosedetail_0".equals(tag)) {
                    return new ActivityDiagnosedetailBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_diagnosedetail is invalid. Received: " + tag);
            }
            case 14 : {
                if ("layout/activity_diagnosehome_0".equals(tag)) {
                    return new ActivityDiagnosehomeBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_diagnosehome is invalid. Received: " + tag);
            }
            case 15 : {
                if ("layout/activity_diagnoseweb_0".equals(tag)) {
                    return new DiagnoseWebViewBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_diagnoseweb is invalid. Received: " + tag);
            }
            case 16 : {
                if ("layout/activity_experiencecard_0".equals(tag)) {
                    return new ActivityExperiencecardBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_experiencecard is invalid. Received: " + tag);
            }
            case 17 : {
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new FeedbackBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case 18 : {
                if ("layout/activity_fivestar_0".equals(tag)) {
                    return new FiveStarBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_fivestar is invalid. Received: " + tag);
            }
            case 19 : {
                if ("layout/activity_fivestarhis_0".equals(tag)) {
                    return new SelectHisFiveStarBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_fivestarhis is invalid. Received: " + tag);
            }
            case 20 : {
                if ("layout/activity_functionzone_0".equals(tag)) {
                    return new ActivityFunctionzoneBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_functionzone is invalid. Received: " + tag);
            }
            case 21 : {
                if ("layout/activity_gsblist_0".equals(tag)) {
                    return new MncgGsbListBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_gsblist is invalid. Received: " + tag);
            }
            case 22 : {
                if ("layout/activity_huigou_0".equals(tag)) {
                    return new GoodsHuiGouBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_huigou is invalid. Received: " + tag);
            }
            case 23 : {
                if ("layout/activity_importsuccessed_0".equals(tag)) {
                    return new ImportZxgSuccessedBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_importsuccessed is invalid. Received: " + tag);
            }
            case 24 : {
                if ("layout/activity_importzxg_0".equals(tag)) {
                    return new ActivityImportzxgBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_importzxg is invalid. Received: " + tag);
            }
            case 25 : {
                if ("layout/activity_ind_setting_detail_0".equals(tag)) {
                    return new ActivityIndSettingDetailBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_ind_setting_detail is invalid. Received: " + tag);
            }
            case 26 : {
                if ("layout/activity_index_setting_0".equals(tag)) {
                    // activity_index_setting builds ActivityIndexSettingBindingImpl. The pairing is by case
                    // index, not by name.
                    return new ActivityIndexSettingBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_index_setting is invalid. Received: " + tag);
            }
            case 27 : {
                if ("layout/activity_indexsort_0".equals(tag)) {
                    return new ActivityIndexsortBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_indexsort is invalid. Received: " + tag);
            }
            case 28 : {
                if ("layout/activity_intelligent_0".equals(tag)) {
                    return new IntelligentXgBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_intelligent is invalid. Received: " + tag);
            }
            case 29 : {
                if ("layout/activity_interface_config_0".equals(tag)) {
                    return new ActivityInterfaceConfigBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_interface_config is invalid. Received: " + tag);
            }
            case 30 : {
                if ("layout/activity_invatecode_0".equals(tag)) {
                    return new InviteBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_invatecode is invalid. Received: " + tag);
            }
            case 31 : {
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case 32 : {
                if ("layout/activity_loginphoneonly_0".equals(tag)) {
                    return new ActivityLoginphoneonlyBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_loginphoneonly is invalid. Received: " + tag);
            }
            case 33 : {
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case 34 : {
                if ("layout/activity_mncg_gsb_0".equals(tag)) {
                    return new ActivityMncgGsbBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncg_gsb is invalid. Received: " + tag);
            }
            case 35 : {
                if ("layout/activity_mncghjb_0".equals(tag)) {
                    return new KingCoinBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncghjb is invalid. Received: " + tag);
            }
            case 36 : {
                if ("layout/activity_mncghome_0".equals(tag)) {
                    return new MncgHomeViewBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncghome is invalid. Received: " + tag);
            }
            case 37 : {
                if ("layout/activity_mncghotstock_0".equals(tag)) {
                    return new ActivityMncghotstockBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncghotstock is invalid. Received: " + tag);
            }
            case 38 : {
                if ("layout/activity_mncgmydetail_0".equals(tag)) {
                    return new ActivityMncgmydetailBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncgmydetail is invalid. Received: " + tag);
            }
            case 39 : {
                if ("layout/activity_mncgmyfansandwatch_0".equals(tag)) {
                    return new FansWatchBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncgmyfansandwatch is invalid. Received: " + tag);
            }
            case 40 : {
                if ("layout/activity_mncgothersdetails_0".equals(tag)) {
                    return new MncgOthersDetailsFragmentBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncgothersdetails is invalid. Received: " + tag);
            }
            case 41 : {
                if ("layout/activity_mncgtradetrace_0".equals(tag)) {
                    return new ActivityMncgtradetraceBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncgtradetrace is invalid. Received: " + tag);
            }
            case 42 : {
                if ("layout/activity_moresub_0".equals(tag)) {
                    return new ActivityMoresubBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_moresub is invalid. Received: " + tag);
            }
            case 43 : {
                if ("layout/activity_msg_0".equals(tag)) {
                    return new MsgPageBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_msg is invalid. Received: " + tag);
            }
            case 44 : {
                if ("layout/activity_msgnext_0".equals(tag)) {
                    return new ActivityMsgnextBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_msgnext is invalid. Received: " + tag);
            }
            case 45 : {
                if ("layout/activity_multi_stock_0".equals(tag)) {
                    return new ActivityMultiStockBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_multi_stock is invalid. Received: " + tag);
            }
            case 46 : {
                if ("layout/activity_myxghome_0".equals(tag)) {
                    return new ActivityMyxghomeBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_myxghome is invalid. Received: " + tag);
            }
            case 47 : {
                if ("layout/activity_newsb_0".equals(tag)) {
                    return new ActivityNewsbBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_newsb is invalid. Received: " + tag);
            }
            case 48 : {
                if ("layout/activity_patterneredgedtool_0".equals(tag)) {
                    return new PatternerEdgedToolBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_patterneredgedtool is invalid. Received: " + tag);
            }
            case 49 : {
                if ("layout/activity_picturectrl_0".equals(tag)) {
                    return new PictureViewBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_picturectrl is invalid. Received: " + tag);
            }
            case 50 : {
                if ("layout/activity_privacysetting_0".equals(tag)) {
                    return new ActivityPrivacysettingBindingImpl(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_privacysetting is invalid. Received: " + tag);
            }
        }
        // Reached only for an index outside 1 to 50. There is no case 0, and SparseIntArray.get
        // returns 0 for a missing key when no default is given, so such a lookup lands here.
        // Callers must treat null as "no binding for this layout", not as an error.
        return null;
    }

    /**
     * The initial capacity of 630 is larger than the 500 entries added below, so the backing
     * arrays do not have to grow while the table is being filled. If more than 630 entries are
     * added, SparseIntArray still works but reallocates and copies its arrays. SparseIntArray is
     * not synchronized, so the table should be completely filled before any concurrent reads.
     */
  /**
   * Capacity 630 matches the highest binding id registered, so the array need not grow while it
   * fills. A layout id with no entry reads back as 0, which getDataBinder treats as "not handled
   * here".
   */
  /**
   * SparseIntArray maps int keys to int values with no boxing. It keeps its keys in a sorted array
   * and finds them by binary search. Each insert shifts later elements, so filling it costs more
   * as it grows, but reads need no hashing. The 630 is only the starting size of the arrays; they
   * grow when more keys are stored. get(int) returns 0 for a key that is not present, so 0 cannot
   * be told apart from a stored value of 0. A caller that reads this array has to treat 0 as "no
   * entry". The field is static and final: the reference never changes, but the contents can, and
   * the array is shared by every instance of the class.
   */
  /**
   * Sized for 630 entries up front so the arrays do not have to grow while they are filled.
   * SparseIntArray.get on a layout id that is absent returns 0 rather than throwing, so callers
   * must treat 0 as "no binding".
   */
    /**
     * Java runs static initializers in text order. This field is therefore assigned before the
     * static block below runs, and moving the declaration under that block would leave it null
     * while the block runs. 630 is only the initial capacity; SparseIntArray grows past it when
     * more keys are added.
     */
    private static final SparseIntArray bindingIdByLayoutId = new SparseIntArray(630);

    // Fills bindingIdByLayoutId with the layout ids and their internal indices
    static {
        // The two calls run in this order on every class load. SparseIntArray.put replaces an
        // existing key, so a layout id put by both calls keeps the index from the second call.
        buildLayoutIdMap();
        // This must run after the first call and before any lookup. The map has no locking, so it
        // should only be written here, during class initialization, which the JVM runs once per
        // class.
        putLayoutIds501To630();
    }

    /**
     * Maps a local layout id plus the view's tag to a newly constructed binding for that view.
     * bindingComponent and view are passed straight to the binding constructor and are not checked
     * here. Each call builds a new instance; nothing is cached or reused between calls.
     */
    private final ViewDataBinding internalGetViewDataBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // Every case has the same shape: compare the tag, construct one binding, otherwise throw.
        // No case falls through into the next, since each path ends in a return or a throw. Keep
        // that shape when adding cases.
        switch (localizedLayoutId) {
            // Lowest id handled. The case labels run from here to 100 without gaps, and each id
            // pairs with exactly one tag literal and one binding class.
            case 51:
                // The tag must match this exact literal, including the "layout/" prefix and the
                // "_0" suffix. Any other spelling of the same layout name is rejected. Because
                // equals is called on the literal, a null tag does not raise NullPointerException.
                // It just fails the match and reaches the throw below, with the message ending in
                // "Received: null".
                if ("layout/activity_query_pwd_0".equals(tag)) {
                    // The binding class is chosen by id alone and need not share the layout's
                    // name; here activity_query_pwd yields AlertSettingsBinding. Renaming either
                    // side means updating the pairing, the tag literal and the exception message
                    // together.
                    return new AlertSettingsBinding(bindingComponent, view);
                }
                // A known id with a wrong tag is an error, not a miss: it throws instead of
                // returning null. The message names the expected layout and echoes the tag
                // actually received, so a mismatch between view and id shows up at once.
                throw new IllegalArgumentException("The tag for activity_query_pwd is invalid. Received: " + tag);
            case 52:
                if ("layout/activity_rechargecarddetail_0".equals(tag)) {
                    return new ActivityRechargecarddetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rechargecarddetail is invalid. Received: " + tag);
            case 53:
                if ("layout/activity_rechargecardhome_0".equals(tag)) {
                    return new ActivityRechargecardhomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rechargecardhome is invalid. Received: " + tag);
            case 54:
                if ("layout/activity_register_0".equals(tag)) {
                    return new PrivacyAgreementBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            case 55:
                if ("layout/activity_reset_pwd_0".equals(tag)) {
                    return new ScaledFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
            case 56:
                if ("layout/activity_search_0".equals(tag)) {
                    return new ActivitySearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            case 57:
                if ("layout/activity_searchanalysisreport_0".equals(tag)) {
                    return new ActivitySearchanalysisreportBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_searchanalysisreport is invalid. Received: " + tag);
            case 58:
                if ("layout/activity_secretcard_0".equals(tag)) {
                    return new ActivitySecretcardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_secretcard is invalid. Received: " + tag);
            case 59:
                if ("layout/activity_set_pwd_0".equals(tag)) {
                    return new TitleEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
            case 60:
                if ("layout/activity_shtohkcurrency_0".equals(tag)) {
                    return new ActivityShtohkcurrencyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shtohkcurrency is invalid. Received: " + tag);
            case 61:
                if ("layout/activity_similark_0".equals(tag)) {
                    return new ActivitySimilarkBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_similark is invalid. Received: " + tag);
            case 62:
                if ("layout/activity_spec_deal_0".equals(tag)) {
                    return new ActivitySpecDealBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_spec_deal is invalid. Received: " + tag);
            case 63:
                if ("layout/activity_studysystem_0".equals(tag)) {
                    return new ActivityStudysystemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_studysystem is invalid. Received: " + tag);
            case 64:
                if ("layout/activity_tradedetails_0".equals(tag)) {
                    return new ActivityTradedetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_tradedetails is invalid. Received: " + tag);
            case 65:
                if ("layout/activity_welcome_0".equals(tag)) {
                    return new SplashScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
            case 66:
                if ("layout/activity_xgprototype_0".equals(tag)) {
                    return new cn.galvizo.level2.databinding.HScrollPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_xgprototype is invalid. Received: " + tag);
            case 67:
                if ("layout/activity_zdlhauthhas_0".equals(tag)) {
                    return new ZdlhAuthHasBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_zdlhauthhas is invalid. Received: " + tag);
            case 68:
                if ("layout/activity_zdlhauthno_0".equals(tag)) {
                    return new ActivityZdlhauthnoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_zdlhauthno is invalid. Received: " + tag);
            case 69:
                if ("layout/activity_zxgandholder_0".equals(tag)) {
                    return new ZxgHolderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_zxgandholder is invalid. Received: " + tag);
            case 70:
                if ("layout/app_widget_title_bar_0".equals(tag)) {
                    return new TitleBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_widget_title_bar is invalid. Received: " + tag);
            case 71:
                if ("layout/ask_auto_listview_0".equals(tag)) {
                    return new AskAutoPopBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for ask_auto_listview is invalid. Received: " + tag);
            case 72:
                if ("layout/askstock_auto_item_layout_0".equals(tag)) {
                    return new AskStockItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for askstock_auto_item_layout is invalid. Received: " + tag);
            case 73:
                if ("layout/aty_gszblivehome_0".equals(tag)) {
                    return new LiveTelecastBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for aty_gszblivehome is invalid. Received: " + tag);
            case 74:
                if ("layout/bk_gg_frag_0".equals(tag)) {
                    return new BkggTableBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bk_gg_frag is invalid. Received: " + tag);
            case 75:
                if ("layout/bkranklandleftitem_0".equals(tag)) {
                    return new BkranklandleftitemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bkranklandleftitem is invalid. Received: " + tag);
            case 76:
                if ("layout/bkrankpopwin_0".equals(tag)) {
                    return new MarketNewScrollBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bkrankpopwin is invalid. Received: " + tag);
            case 77:
                if ("layout/bkrankpopwinland_0".equals(tag)) {
                    return new MarketHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bkrankpopwinland is invalid. Received: " + tag);
            case 78:
                if ("layout/bkzj_frag_0".equals(tag)) {
                    return new BkzjEmptyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bkzj_frag is invalid. Received: " + tag);
            case 79:
                if ("layout/board_bar_header_0".equals(tag)) {
                    return new BoardBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_bar_header is invalid. Received: " + tag);
            case 80:
                if ("layout/board_decent_gv_item_0".equals(tag)) {
                    return new BoardRmDescentItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_decent_gv_item is invalid. Received: " + tag);
            case 81:
                if ("layout/board_item_0".equals(tag)) {
                    return new BoardItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_item is invalid. Received: " + tag);
            case 82:
                if ("layout/board_item_more_0".equals(tag)) {
                    return new ItemBoardMoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_item_more is invalid. Received: " + tag);
            case 83:
                if ("layout/board_rise_gv_item_0".equals(tag)) {
                    return new BoardRiseItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_rise_gv_item is invalid. Received: " + tag);
            case 84:
                if ("layout/board_rmbkdecent_header_0".equals(tag)) {
                    return new BoardRmbkdecentHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_rmbkdecent_header is invalid. Received: " + tag);
            case 85:
                if ("layout/board_rmbkrise_header_0".equals(tag)) {
                    return new BoardRmbkriseHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_rmbkrise_header is invalid. Received: " + tag);
            case 86:
                if ("layout/brunt_frag_0".equals(tag)) {
                    return new BruntFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for brunt_frag is invalid. Received: " + tag);
            case 87:
                if ("layout/brunt_menu_0".equals(tag)) {
                    return new BruntMenuBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for brunt_menu is invalid. Received: " + tag);
            case 88:
                if ("layout/bsqm_buy_item_0".equals(tag)) {
                    return new BsqmBuyItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_buy_item is invalid. Received: " + tag);
            case 89:
                if ("layout/bsqm_history_frag_0".equals(tag)) {
                    return new BsqmHistoryFragBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_frag is invalid. Received: " + tag);
            case 90:
                if ("layout/bsqm_history_item_0".equals(tag)) {
                    return new StockPoolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_item is invalid. Received: " + tag);
            case 91:
                if ("layout/bsqm_history_item_div_0".equals(tag)) {
                    return new BsqmHistoryItemDivBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_item_div is invalid. Received: " + tag);
            case 92:
                if ("layout/bsqm_history_item_score_0".equals(tag)) {
                    return new RecyclerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_item_score is invalid. Received: " + tag);
            case 93:
                if ("layout/bsqm_history_item_title_0".equals(tag)) {
                    return new BsqmHistoryItemTitleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_item_title is invalid. Received: " + tag);
            case 94:
                if ("layout/bsqm_history_sep_item_0".equals(tag)) {
                    return new ScaledTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_sep_item is invalid. Received: " + tag);
            case 95:
                if ("layout/bsqm_list_activity_0".equals(tag)) {
                    return new BsqmListActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_list_activity is invalid. Received: " + tag);
            case 96:
                if ("layout/bsqm_score_grid_item_0".equals(tag)) {
                    return new BsqmScoreGridItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_score_grid_item is invalid. Received: " + tag);
            case 97:
                if ("layout/bsqm_table_buy_item_0".equals(tag)) {
                    return new LockDrawableBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_table_buy_item is invalid. Received: " + tag);
            case 98:
                if ("layout/bsqm_table_sep_item_0".equals(tag)) {
                    return new BsqmTableSepItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_table_sep_item is invalid. Received: " + tag);
            case 99:
                if ("layout/bszj_indicator_item_0".equals(tag)) {
                    return new BszjIndicatorItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bszj_indicator_item is invalid. Received: " + tag);
            // Highest id handled. A new layout after this needs its own case with the next id, its
            // tag literal, its binding class and a matching message; an id with no case returns
            // null at the end of the method.
            case 100:
                if ("layout/bszj_mask_0".equals(tag)) {
                    return new BszjMaskBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bszj_mask is invalid. Received: " + tag);
        }
        // Ids outside 51 to 100 fall through every case and get null, not an exception. Callers
        // must therefore tell two outcomes apart: null means the id is not handled here, while
        // IllegalArgumentException means the id is handled but the tag is wrong.
        return null;
    }

    /**
     * Builds the binding for one layout id in 501 to 550, but only when the view's tag names that
     * same layout. Any tag value other than the exact "layout/<name>_0" string is refused,
     * including other numeric suffixes. For example, id 548 with tag "layout/tip_pop_0" gives a
     * new TipPopBindingImpl. Id 548 with "layout/tip_pop_1" throws "The tag for tip_pop is invalid.
     * Received: layout/tip_pop_1". Id 551 returns null whatever the tag is. Every call that
     * matches creates a new binding object; nothing is cached here.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // Each case either returns or throws, so no case falls through into the next. The binding
        // class for a layout is fixed by its case and is not derived from the name. Class names
        // therefore need not resemble layout names: 501 pairs shtohk_title with
        // ImageTextItemBinding. Moving a class to another case makes that layout bind with the
        // wrong class. The ids rise with the layout names in alphabetical order.
        switch(internalId) {
            case 501: {
                // equals is called on the literal, so a null tag gives false instead of a
                // NullPointerException and ends in the throw below. A tag that is not a String
                // also never matches.
                if ("layout/shtohk_title_0".equals(tag)) {
                    return new ImageTextItemBinding(component, view);
                }
                // The message names the layout without the "layout/" prefix and the "_0" suffix.
                // The received tag is concatenated as is, so a null tag prints as "null".
                throw new IllegalArgumentException("The tag for shtohk_title is invalid. Received: " + tag);
            }
            case 502: {
                if ("layout/similar_table_view_item_0".equals(tag)) {
                    return new SimilarTableViewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for similar_table_view_item is invalid. Received: " + tag);
            }
            case 503: {
                if ("layout/similarbottomitem_0".equals(tag)) {
                    return new FloatScaleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for similarbottomitem is invalid. Received: " + tag);
            }
            case 504: {
                if ("layout/southly_item_top_0".equals(tag)) {
                    return new SouthlyTopItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for southly_item_top is invalid. Received: " + tag);
            }
            case 505: {
                if ("layout/southlystickview_0".equals(tag)) {
                    return new SouthlystickviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for southlystickview is invalid. Received: " + tag);
            }
            case 506: {
                if ("layout/southlytop_0".equals(tag)) {
                    return new SouthlytopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for southlytop is invalid. Received: " + tag);
            }
            // Matching is exact, not by prefix. "layout/southlytop_0" (506), this tag, and
            // "layout/southlytopview_0" (508) each reach only their own case. A
            // southlytop_cur_five_ten tag sent with id 506 throws rather than falling back.
            case 507: {
                if ("layout/southlytop_cur_five_ten_0".equals(tag)) {
                    return new SouthlytopCurFiveTenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for southlytop_cur_five_ten is invalid. Received: " + tag);
            }
            case 508: {
                if ("layout/southlytopview_0".equals(tag)) {
                    return new SouthlytopviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for southlytopview is invalid. Received: " + tag);
            }
            case 509: {
                if ("layout/spec_deal_item_0".equals(tag)) {
                    return new SpecDealItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spec_deal_item is invalid. Received: " + tag);
            }
            case 510: {
                if ("layout/spec_deal_title_0".equals(tag)) {
                    return new ThemeTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spec_deal_title is invalid. Received: " + tag);
            }
            case 511: {
                if ("layout/stock3minute_aty_layout_0".equals(tag)) {
                    return new Stock3MinuteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock3minute_aty_layout is invalid. Received: " + tag);
            }
            case 512: {
                if ("layout/stock3minute_historyrecord_aty_layout_0".equals(tag)) {
                    return new Stock3minuteHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock3minute_historyrecord_aty_layout is invalid. Received: " + tag);
            }
            case 513: {
                if ("layout/stock3minute_search_grid_item_layout_0".equals(tag)) {
                    return new Stock3minuteSearchGridItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stock3minute_search_grid_item_layout is invalid. Received: " + tag);
            }
            case 514: {
                if ("layout/stock_choose_delete_confirm_0".equals(tag)) {
                    return new StockChooseDeleteConfirmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_choose_delete_confirm is invalid. Received: " + tag);
            }
            case 515: {
                if ("layout/stocks_frag_0".equals(tag)) {
                    return new StocksFragBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stocks_frag is invalid. Received: " + tag);
            }
            // Ids 516 to 519 share the study_item_senior stem. Only the tag that belongs to the
            // given id passes, so passing a sibling's tag with the wrong id throws.
            case 516: {
                if ("layout/study_item_senior_0".equals(tag)) {
                    return new StudyItemSeniorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for study_item_senior is invalid. Received: " + tag);
            }
            case 517: {
                if ("layout/study_item_senior_gap_0".equals(tag)) {
                    return new ScaledBackgroundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for study_item_senior_gap is invalid. Received: " + tag);
            }
            case 518: {
                if ("layout/study_item_senior_inner_0".equals(tag)) {
                    return new StudyItemSeniorInnerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for study_item_senior_inner is invalid. Received: " + tag);
            }
            case 519: {
                if ("layout/study_item_senior_title_0".equals(tag)) {
                    return new StudyItemSeniorTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for study_item_senior_title is invalid. Received: " + tag);
            }
            case 520: {
                if ("layout/study_system_gap_0".equals(tag)) {
                    return new StudySystemGapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_gap is invalid. Received: " + tag);
            }
            // study_system_item2 (522) and study_system_item2_inner (523) bind to different
            // classes. An inner row tagged with the outer name would be refused here, not bound
            // with the other class.
            case 521: {
                if ("layout/study_system_item1_0".equals(tag)) {
                    return new StudySystemItem1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_item1 is invalid. Received: " + tag);
            }
            case 522: {
                if ("layout/study_system_item2_0".equals(tag)) {
                    return new StudySystemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_item2 is invalid. Received: " + tag);
            }
            case 523: {
                if ("layout/study_system_item2_inner_0".equals(tag)) {
                    return new MasterRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_item2_inner is invalid. Received: " + tag);
            }
            case 524: {
                if ("layout/study_system_title_0".equals(tag)) {
                    return new StudySystemTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_title is invalid. Received: " + tag);
            }
            case 525: {
                if ("layout/study_today_live_0".equals(tag)) {
                    return new DashItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for study_today_live is invalid. Received: " + tag);
            }
            case 526: {
                if ("layout/study_today_live_title_0".equals(tag)) {
                    return new StudyTodayLiveTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for study_today_live_title is invalid. Received: " + tag);
            }
            case 527: {
                if ("layout/style_settings_activity_0".equals(tag)) {
                    return new StyleSettingsActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for style_settings_activity is invalid. Received: " + tag);
            }
            case 528: {
                if ("layout/styledialog_0".equals(tag)) {
                    return new PictureDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for styledialog is invalid. Received: " + tag);
            }
            case 529: {
                if ("layout/system_item0_0".equals(tag)) {
                    return new SystemItem0BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for system_item0 is invalid. Received: " + tag);
            }
            case 530: {
                if ("layout/system_item1_0".equals(tag)) {
                    return new SystemItem1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for system_item1 is invalid. Received: " + tag);
            }
            case 531: {
                if ("layout/system_item1_gap_0".equals(tag)) {
                    return new SystemItem1GapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for system_item1_gap is invalid. Received: " + tag);
            }
            // system_item1 (530), system_item1_gap (531) and this inner layout differ only by
            // suffix. Keep each tag string and its class together when editing any of the three.
            case 532: {
                if ("layout/system_item1_inner_0".equals(tag)) {
                    return new SystemItem1InnerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for system_item1_inner is invalid. Received: " + tag);
            }
            case 533: {
                if ("layout/systemsettingbindphonenew_0".equals(tag)) {
                    return new TitleBarEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for systemsettingbindphonenew is invalid. Received: " + tag);
            }
            case 534: {
                if ("layout/szpx_item_ad_item_0".equals(tag)) {
                    return new ImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for szpx_item_ad_item is invalid. Received: " + tag);
            }
            case 535: {
                if ("layout/szpx_item_vip_item_0".equals(tag)) {
                    return new ThemeScaleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for szpx_item_vip_item is invalid. Received: " + tag);
            }
            case 536: {
                if ("layout/szpx_single_item_0".equals(tag)) {
                    return new ThemedPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for szpx_single_item is invalid. Received: " + tag);
            }
            case 537: {
                if ("layout/table_multi_hscroll_item_0".equals(tag)) {
                    return new GoodsExpandableBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_multi_hscroll_item is invalid. Received: " + tag);
            }
            case 538: {
                if ("layout/table_multi_northly_item_0".equals(tag)) {
                    return new ScrollCellsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_multi_northly_item is invalid. Received: " + tag);
            }
            case 539: {
                if ("layout/table_negative_view_item_0".equals(tag)) {
                    return new SplitScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_negative_view_item is invalid. Received: " + tag);
            }
            case 540: {
                if ("layout/table_plus_view_item_0".equals(tag)) {
                    return new PlusMarketBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_plus_view_item is invalid. Received: " + tag);
            }
            case 541: {
                if ("layout/table_view_gpc_item_0".equals(tag)) {
                    return new HScrollHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_gpc_item is invalid. Received: " + tag);
            }
            case 542: {
                if ("layout/table_view_head_item_0".equals(tag)) {
                    return new TableHeadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_head_item is invalid. Received: " + tag);
            }
            case 543: {
                if ("layout/table_view_item_0".equals(tag)) {
                    return new TableViewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_item is invalid. Received: " + tag);
            }
            // table_view_item (543) and this layout share a prefix but map to different classes.
            // The exact equals check keeps a table_view_item tag from being accepted here.
            case 544: {
                if ("layout/table_view_item_patterner_0".equals(tag)) {
                    return new TableViewItemPatternerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_item_patterner is invalid. Received: " + tag);
            }
            case 545: {
                if ("layout/table_view_leaguer_item_0".equals(tag)) {
                    return new ThemedRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_leaguer_item is invalid. Received: " + tag);
            }
            case 546: {
                if ("layout/test_act_activity_0".equals(tag)) {
                    return new TestActActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for test_act_activity is invalid. Received: " + tag);
            }
            case 547: {
                if ("layout/test_act_item_0".equals(tag)) {
                    return new ClickableTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for test_act_item is invalid. Received: " + tag);
            }
            case 548: {
                if ("layout/tip_pop_0".equals(tag)) {
                    return new TipPopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for tip_pop is invalid. Received: " + tag);
            }
            case 549: {
                if ("layout/title_switch_0".equals(tag)) {
                    return new PrevNextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for title_switch is invalid. Received: " + tag);
            }
            case 550: {
                if ("layout/titleselectorradiogroup_0".equals(tag)) {
                    return new StockTabGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for titleselectorradiogroup is invalid. Received: " + tag);
            }
        }
        // An id outside 501 to 550 is not an error in this method: it gives null without looking
        // at the tag. A wrong tag for a known id throws instead. Callers must tell "not handled
        // here" (null) apart from "handled but mismatched" (exception).
        return null;
    }

    /**
     * Each of these factories checks the layout tag of the view and builds
     * the matching binding for its range of layout ids.
     */
    private final ViewDataBinding createBindingForLayouts551To600(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // Each case returns or throws, so control never falls through to the next case. An id with
        // no case leaves the switch and reaches the null return below.
        switch(internalId) {
                // Id 551 is the lowest this method accepts. Anything below it, even if valid
                // elsewhere, gets null here.
                case  551:
                    // The literal is the receiver of equals, so a null tag returns false instead
                    // of throwing NullPointerException. It then reaches the
                    // IllegalArgumentException below, whose message ends in "Received: null".
                    if ("layout/trade_ad_item_0".equals(tag)) {
                            // A new binding is built on every matching call, and nothing here
                            // caches or reuses it. The class chosen need not share the layout's
                            // name, so go by this table,
                            // not by name.
                            return new TradeAdItemBindingImpl(bindingComponent, view);
                    }
                    // A known id with a mismatched tag always throws rather than returning null.
                    // Callers can therefore tell "wrong view for this layout" apart from "id not
                    // handled here". The message drops the "layout/" prefix and "_0" suffix from
                    // the expected tag.
                    throw new IllegalArgumentException("The tag for trade_ad_item is invalid. Received: " + tag);
                case  552:
                    if ("layout/trade_ad_item_item_0".equals(tag)) {
                            return new AdItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for trade_ad_item_item is invalid. Received: " + tag);
                case  553:
                    if ("layout/trade_frag_0".equals(tag)) {
                            return new TradeFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for trade_frag is invalid. Received: " + tag);
                case  554:
                    if ("layout/trade_item_0".equals(tag)) {
                            return new TradeDealBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for trade_item is invalid. Received: " + tag);
                // The layout name and binding class differ here too (tradedetail_empty builds
                // ThemeIconBinding). A rename on either side has to keep this pair in step by
                // hand.
                case  555:
                    if ("layout/tradedetail_empty_0".equals(tag)) {
                            return new ThemeIconBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tradedetail_empty is invalid. Received: " + tag);
                case  556:
                    if ("layout/tradedetailitem_0".equals(tag)) {
                            return new TradedetailitemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tradedetailitem is invalid. Received: " + tag);
                case  557:
                    if ("layout/tsxgiteminner_0".equals(tag)) {
                            return new TsxgiteminnerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tsxgiteminner is invalid. Received: " + tag);
                case  558:
                    if ("layout/tsxgitemout_0".equals(tag)) {
                            return new ThemedGridBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tsxgitemout is invalid. Received: " + tag);
                case  559:
                    if ("layout/tsxgtitle_0".equals(tag)) {
                            return new TsxgtitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tsxgtitle is invalid. Received: " + tag);
                case  560:
                    if ("layout/update_tip_0".equals(tag)) {
                            return new ThemeTextColorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for update_tip is invalid. Received: " + tag);
                case  561:
                    if ("layout/video_float_0".equals(tag)) {
                            return new VideoFloatBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_float is invalid. Received: " + tag);
                case  562:
                    if ("layout/video_item_0".equals(tag)) {
                            return new VideoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
                case  563:
                    if ("layout/view_bubble_textview_0".equals(tag)) {
                            return new ViewBubbleTextviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_bubble_textview is invalid. Received: " + tag);
                case  564:
                    if ("layout/view_draw_tools_0".equals(tag)) {
                            return new ViewDrawToolsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_draw_tools is invalid. Received: " + tag);
                case  565:
                    if ("layout/view_pk_extra_0".equals(tag)) {
                            return new ViewPkExtraBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pk_extra is invalid. Received: " + tag);
                case  566:
                    if ("layout/web_activity_0".equals(tag)) {
                            return new WebPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
                // The match is exact and case-sensitive. A tag of "layout/whats_new_activity_1" or
                // "Layout/whats_new_activity_0" is rejected the same way as an unrelated tag.
                case  567:
                    if ("layout/whats_new_activity_0".equals(tag)) {
                            return new WhatsNewActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for whats_new_activity is invalid. Received: " + tag);
                case  568:
                    if ("layout/whats_new_item_0".equals(tag)) {
                            return new WhatsNewItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for whats_new_item is invalid. Received: " + tag);
                case  569:
                    if ("layout/wxyb_frag_0".equals(tag)) {
                            return new FiveStarsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for wxyb_frag is invalid. Received: " + tag);
                case  570:
                    if ("layout/xgrightleftscrollnewitem_0".equals(tag)) {
                            return new CircleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xgrightleftscrollnewitem is invalid. Received: " + tag);
                case  571:
                    if ("layout/xgstrategydialog_0".equals(tag)) {
                            return new InputDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xgstrategydialog is invalid. Received: " + tag);
                case  572:
                    if ("layout/xtxgiteminner_0".equals(tag)) {
                            return new XtxgiteminnerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xtxgiteminner is invalid. Received: " + tag);
                case  573:
                    if ("layout/xtxgitemout_0".equals(tag)) {
                            return new NsGridViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xtxgitemout is invalid. Received: " + tag);
                case  574:
                    if ("layout/xtxgtitle_0".equals(tag)) {
                            return new ThemeCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xtxgtitle is invalid. Received: " + tag);
                case  575:
                    if ("layout/xx_frag_0".equals(tag)) {
                            return new XxFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xx_frag is invalid. Received: " + tag);
                // The whole string must match, not just a prefix. "layout/ydxgitem_0" is not
                // accepted for id 577, whose tag is "layout/ydxgiteminner_0", and the reverse is
                // also true. The neighbouring ids 576–579 all share the "ydxg" stem, so each needs
                // its own full literal.
                case  576:
                    if ("layout/ydxgitem_0".equals(tag)) {
                            return new YdxgitemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ydxgitem is invalid. Received: " + tag);
                case  577:
                    if ("layout/ydxgiteminner_0".equals(tag)) {
                            return new YdxgiteminnerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ydxgiteminner is invalid. Received: " + tag);
                case  578:
                    if ("layout/ydxgitemout_0".equals(tag)) {
                            return new IntelligentListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ydxgitemout is invalid. Received: " + tag);
                case  579:
                    if ("layout/ydxgtitle_0".equals(tag)) {
                            return new SimpleScaleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ydxgtitle is invalid. Received: " + tag);
                case  580:
                    if ("layout/yingyebu_frag_0".equals(tag)) {
                            return new YingyebuFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yingyebu_frag is invalid. Received: " + tag);
                case  581:
                    if ("layout/yingyebu_item_0".equals(tag)) {
                            return new YingYeBuItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yingyebu_item is invalid. Received: " + tag);
                case  582:
                    if ("layout/yingyebu_nav_item_0".equals(tag)) {
                            return new NavTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yingyebu_nav_item is invalid. Received: " + tag);
                case  583:
                    if ("layout/ym_ask_stock_edit_layout_0".equals(tag)) {
                            return new YmAskStockEditLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ym_ask_stock_edit_layout is invalid. Received: " + tag);
                case  584:
                    if ("layout/ym_dialog_layout_0".equals(tag)) {
                            return new RemindDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ym_dialog_layout is invalid. Received: " + tag);
                case  585:
                    if ("layout/yw_indicator_layout_0".equals(tag)) {
                            return new NewsTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yw_indicator_layout is invalid. Received: " + tag);
                case  586:
                    if ("layout/yw_info_item_0".equals(tag)) {
                            return new NewsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yw_info_item is invalid. Received: " + tag);
                case  587:
                    if ("layout/yw_more_0".equals(tag)) {
                            return new YwMoreBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yw_more is invalid. Received: " + tag);
                case  588:
                    if ("layout/zbyg_item_content_0".equals(tag)) {
                            return new ItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zbyg_item_content is invalid. Received: " + tag);
                case  589:
                    if ("layout/zbyg_item_date_0".equals(tag)) {
                            return new ZbygItemDateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zbyg_item_date is invalid. Received: " + tag);
                // Ids 588–590 all start with "zbyg_item_". Each tag is checked in full, so a view
                // tagged for one of them and sent with another id throws. It never builds the
                // other binding.
                case  590:
                    if ("layout/zbyg_item_div_0".equals(tag)) {
                            return new BackgroundColorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zbyg_item_div is invalid. Received: " + tag);
                case  591:
                    if ("layout/zdlhauthhas_foot_item_0".equals(tag)) {
                            return new ZdlhAuthHasFootBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthhas_foot_item is invalid. Received: " + tag);
                // Ids 591–593 build different binding classes from similar "zdlhauthhas" names.
                // Only the id selects the class, and the tag merely confirms it.
                case  592:
                    if ("layout/zdlhauthhas_item_0".equals(tag)) {
                            return new ZdlhauthhasItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthhas_item is invalid. Received: " + tag);
                case  593:
                    if ("layout/zdlhauthhas_top_item_0".equals(tag)) {
                            return new ZdlhauthhasTopItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthhas_top_item is invalid. Received: " + tag);
                case  594:
                    if ("layout/zdlhauthno_item_0".equals(tag)) {
                            return new ZdlhauthnoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthno_item is invalid. Received: " + tag);
                case  595:
                    if ("layout/zdlhauthno_subtitle_item_0".equals(tag)) {
                            return new ThemedHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthno_subtitle_item is invalid. Received: " + tag);
                case  596:
                    if ("layout/zdlhauthno_title_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.ZdlhauthnoTitleItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthno_title_item is invalid. Received: " + tag);
                case  597:
                    if ("layout/zf_frag_0".equals(tag)) {
                            return new PullRefreshMasterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zf_frag is invalid. Received: " + tag);
                case  598:
                    if ("layout/zf_item_0".equals(tag)) {
                            return new ZFDataItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zf_item is invalid. Received: " + tag);
                case  599:
                    if ("layout/zjpopwin_0".equals(tag)) {
                            return new QuoteTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zjpopwin is invalid. Received: " + tag);
                // Id 600 is the top of this range. Id 601 is handled by the next method and gets
                // null if passed here.
                case  600:
                    if ("layout/zlbk_item_0".equals(tag)) {
                            return new BkzjItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zlbk_item is invalid. Received: " + tag);
        }
        // Null means only that this method does not cover the id. It says nothing about whether
        // the tag was valid, because no tag is checked on this path.
        return null;
    }

    /**
     * Covers ids 601–630 with the same rules as the method above. An exact tag match builds a new
     * binding, a wrong or null tag for a known id throws IllegalArgumentException, and an unknown
     * id returns null. New ids past 630 get no binding from either method unless a case is added.
     */
    private final ViewDataBinding createBindingForLayouts601To630(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
                // Id 601 is the lowest this method accepts. Ids 551–600 return null here even
                // though the method above handles them.
                case  601:
                    if ("layout/zlstickchart_0".equals(tag)) {
                            return new BkzjFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zlstickchart is invalid. Received: " + tag);
                case  602:
                    if ("layout/ztfx_activity_0".equals(tag)) {
                            return new ZtfxFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztfx_activity is invalid. Received: " + tag);
                case  603:
                    if ("layout/ztfx_mask_0".equals(tag)) {
                            return new ZtfxItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztfx_mask is invalid. Received: " + tag);
                // "layout/ztfx_sort_item_0" must match exactly. The shorter "ztfx_" tags of ids
                // 602 and 603 do not satisfy this case.
                case  604:
                    if ("layout/ztfx_sort_item_0".equals(tag)) {
                            return new ZtfxSortItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztfx_sort_item is invalid. Received: " + tag);
                case  605:
                    if ("layout/ztjx_activity_0".equals(tag)) {
                            return new ZtjxActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_activity is invalid. Received: " + tag);
                case  606:
                    if ("layout/ztjx_frag_0".equals(tag)) {
                            return new ZtjxFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_frag is invalid. Received: " + tag);
                // Ids 605–609 share the "ztjx_" stem but each expects a distinct full tag. A view
                // inflated from one of these layouts can only be bound through its own id.
                case  607:
                    if ("layout/ztjx_news_item_0".equals(tag)) {
                            return new ZtjxNewsItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_news_item is invalid. Received: " + tag);
                case  608:
                    if ("layout/ztjx_stock_item_0".equals(tag)) {
                            return new RelatedStockItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_stock_item is invalid. Received: " + tag);
                case  609:
                    if ("layout/ztjx_vp_item_0".equals(tag)) {
                            return new ZtjxItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_vp_item is invalid. Received: " + tag);
                case  610:
                    if ("layout/zx_gd_frag_0".equals(tag)) {
                            return new GDNewsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gd_frag is invalid. Received: " + tag);
                case  611:
                    if ("layout/zx_gd_item_0".equals(tag)) {
                            return new ZxGdItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gd_item is invalid. Received: " + tag);
                case  612:
                    if ("layout/zx_gg_frag_0".equals(tag)) {
                            return new ZxGgFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gg_frag is invalid. Received: " + tag);
                case  613:
                    if ("layout/zx_gg_histogram_0".equals(tag)) {
                            return new NewsHistogramBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gg_histogram is invalid. Received: " + tag);
                // Ids 612–615 all start with "zx_gg_", and prefix overlap never counts.
                // "layout/zx_gg_item_0" passes only for 614, not for 612 or 615.
                case  614:
                    if ("layout/zx_gg_item_0".equals(tag)) {
                            return new GongGaoItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gg_item is invalid. Received: " + tag);
                case  615:
                    if ("layout/zx_gg_top_0".equals(tag)) {
                            return new ZxGgTopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gg_top is invalid. Received: " + tag);
                case  616:
                    if ("layout/zx_ht_frag_0".equals(tag)) {
                            return new NewsListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_ht_frag is invalid. Received: " + tag);
                case  617:
                    if ("layout/zx_yj_item_0".equals(tag)) {
                            return new ZxNewsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_yj_item is invalid. Received: " + tag);
                case  618:
                    if ("layout/zxg_added_dlg_0".equals(tag)) {
                            return new ZxgAddedDlgBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_added_dlg is invalid. Received: " + tag);
                case  619:
                    if ("layout/zxg_frag_0".equals(tag)) {
                            return new ZxgHScrollBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_frag is invalid. Received: " + tag);
                case  620:
                    if ("layout/zxg_group_add_item_0".equals(tag)) {
                            return new ZxgGroupAddItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_add_item is invalid. Received: " + tag);
                case  621:
                    if ("layout/zxg_group_edit_dlg_0".equals(tag)) {
                            return new ZxgItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_edit_dlg is invalid. Received: " + tag);
                case  622:
                    if ("layout/zxg_group_edit_frag_0".equals(tag)) {
                            return new ZxgGroupEditFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_edit_frag is invalid. Received: " + tag);
                case  623:
                    if ("layout/zxg_group_edit_item_0".equals(tag)) {
                            return new ZxgGroupEditItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_edit_item is invalid. Received: " + tag);
                // "zxg_group_pop" (624) and "zxg_group_pop_item" (625) differ only by a suffix.
                // The exact equals keeps a popup root from being bound as one of its items, and
                // the reverse.
                case  624:
                    if ("layout/zxg_group_pop_0".equals(tag)) {
                            return new ZxgGroupPopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_pop is invalid. Received: " + tag);
                case  625:
                    if ("layout/zxg_group_pop_item_0".equals(tag)) {
                            return new ZxgGroupPopItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_pop_item is invalid. Received: " + tag);
                case  626:
                    if ("layout/zxg_group_rename_dlg_0".equals(tag)) {
                            return new ZxgGroupRenameDlgBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_rename_dlg is invalid. Received: " + tag);
                case  627:
                    if ("layout/zxg_group_sort_edit_item_0".equals(tag)) {
                            return new GroupItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_sort_edit_item is invalid. Received: " + tag);
                case  628:
                    if ("layout/zxgnewitem_0".equals(tag)) {
                            return new ZxgnewitemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxgnewitem is invalid. Received: " + tag);
                // Ids 629 and 630 follow the same parent/item pairing as 624 and 625.
                // "layout/zxmorepopwin_0" is not accepted where "layout/zxmorepopwin_item_0" is
                // expected.
                case  629:
                    if ("layout/zxmorepopwin_0".equals(tag)) {
                            return new ZxmorepopwinBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxmorepopwin is invalid. Received: " + tag);
                // An id above 649 leaves the switch and gets null.
                case  630:
                    if ("layout/zxmorepopwin_item_0".equals(tag)) {
                            return new HomeCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxmorepopwin_item is invalid. Received: " + tag);
                // 631 to 649: the mail and plain web screens (part news) and their rows.
                case  631:
                    if ("layout/add_button_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.AddButtonItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for add_button_item is invalid. Received: " + tag);
                case  632:
                    if ("layout/img_txt_body_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.ImgTxtBodyItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for img_txt_body_item is invalid. Received: " + tag);
                case  633:
                    if ("layout/inputbox_frag_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.InputboxFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inputbox_frag is invalid. Received: " + tag);
                case  634:
                    if ("layout/input_mail_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.InputMailItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for input_mail_item is invalid. Received: " + tag);
                case  635:
                    if ("layout/mail_add_text_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.AddTextItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_add_text_item is invalid. Received: " + tag);
                case  636:
                    if ("layout/mail_add_voice_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.AddVoiceItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_add_voice_item is invalid. Received: " + tag);
                case  637:
                    if ("layout/mail_aty_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.MailAtyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_aty is invalid. Received: " + tag);
                case  638:
                    if ("layout/mail_date_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.MailDateItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_date_item is invalid. Received: " + tag);
                case  639:
                    if ("layout/mail_edit_aty_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.MailEditAtyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_edit_aty is invalid. Received: " + tag);
                case  640:
                    if ("layout/mail_img_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.MailImgItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_img_item is invalid. Received: " + tag);
                case  641:
                    if ("layout/mail_nav_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.MailNavItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_nav_item is invalid. Received: " + tag);
                case  642:
                    if ("layout/mail_orgin_lable_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.MailOrginLableBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_orgin_lable is invalid. Received: " + tag);
                case  643:
                    if ("layout/mail_title_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.MailTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_title is invalid. Received: " + tag);
                case  644:
                    if ("layout/mail_title_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.MailTitleItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_title_item is invalid. Received: " + tag);
                case  645:
                    if ("layout/send_box_frag_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.SendBoxFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for send_box_frag is invalid. Received: " + tag);
                case  646:
                    if ("layout/sendbox_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.SendboxItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sendbox_item is invalid. Received: " + tag);
                case  647:
                    if ("layout/voice_body_item_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.VoiceBodyItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_body_item is invalid. Received: " + tag);
                case  648:
                    if ("layout/voice_record_aty_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.VoiceRecordAtyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for voice_record_aty is invalid. Received: " + tag);
                case  649:
                    if ("layout/webpure_aty_0".equals(tag)) {
                            return new cn.galvizo.level2.databinding.WebpureAtyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for webpure_aty is invalid. Received: " + tag);
        }
        // As in the method above, null here means only an unhandled id and never a tag mismatch.
        return null;
    }

  // Creates the binding for layout ids 101 to 150 after checking the root view's tag.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // Ids 101 to 150 are handled here, one case each. Every case either returns or throws, so no
    // case ever falls through into the next.
    switch(layoutId) {
      // For example, id 104 with tag "layout/ccjl_activity_0" yields a CCJLPageBinding. The same
      // id with "layout/ccjl_frag_0" throws, even though that tag is accepted under id 105,
      // because a tag only counts for its own id.
      case 101: {
        // The literal is the receiver of equals, so a null tag reaches the throw below instead of
        // causing a NullPointerException. The message then reads "Received: null".
        if ("layout/canceldialog_0".equals(tag)) {
          return new CanceldialogBindingImpl(bindingComponent, view);
        }
        // A mismatch means the view does not carry the tag expected for this id. Throwing here
        // stops a binding from being built against a view hierarchy it does not describe. The
        // message drops the "layout/" prefix and the "_0" suffix from the name.
        throw new IllegalArgumentException("The tag for canceldialog is invalid. Received: " + tag);
      }
      case 102: {
        // Only the tag ending in "_0" is accepted for each id. A root view carrying any other
        // suffix for the same layout name is rejected like an unrelated tag.
        if ("layout/capturephotoalbum_0".equals(tag)) {
          return new FeedbackHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for capturephotoalbum is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/cbengbeng_frame_0".equals(tag)) {
          return new BottomButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cbengbeng_frame is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/ccjl_activity_0".equals(tag)) {
          return new CCJLPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ccjl_activity is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/ccjl_frag_0".equals(tag)) {
          return new ScrollTableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ccjl_frag is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/ccjl_sep_0".equals(tag)) {
          return new ThemeBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ccjl_sep is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/changedialog_0".equals(tag)) {
          return new ChangedialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for changedialog is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/chat_emoji_delete_item_0".equals(tag)) {
          return new GuideLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chat_emoji_delete_item is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/chat_emoji_item_0".equals(tag)) {
          return new ChatEmojiItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chat_emoji_item is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/chat_tool_item_0".equals(tag)) {
          return new ChatToolItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chat_tool_item is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/cl_detail_activity_0".equals(tag)) {
          // Tags are compared character for character with String.equals. Each literal must stay
          // identical to the tag on the layout root, spelling included, or that layout always ends
          // in the exception.
          return new ClDetailActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_detail_activity is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/cl_detail_menu_0".equals(tag)) {
          return new ClDetailMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_detail_menu is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/cl_frag_0".equals(tag)) {
          return new ClFragBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_frag is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/cl_item_0".equals(tag)) {
          return new GridItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_item is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/cl_item_girdv_content_0".equals(tag)) {
          return new ClItemGirdvContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_item_girdv_content is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/cl_price_title_0".equals(tag)) {
          return new TitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_price_title is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/cl_price_title_gap_0".equals(tag)) {
          return new ColorBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_price_title_gap is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/cl_wave_title_0".equals(tag)) {
          return new ScaledLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_wave_title is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/clmidtitleview_0".equals(tag)) {
          return new MasterVisibilityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clmidtitleview is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/cmfb_activity_0".equals(tag)) {
          return new CmfbViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmfb_activity is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/cmfb_frag_0".equals(tag)) {
          return new CmfbFragBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmfb_frag is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/cmfb_nav_item_0".equals(tag)) {
          return new CmfbNavItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmfb_nav_item is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/cmfb_xs_item_0".equals(tag)) {
          return new ThemeHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmfb_xs_item is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/comm_search_activity_0".equals(tag)) {
          return new CommSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comm_search_activity is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/config_activity_0".equals(tag)) {
          return new ConfigActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for config_activity is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/counsult_item_common_0".equals(tag)) {
          return new ConsultHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counsult_item_common is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/counsult_item_login_0".equals(tag)) {
          return new CounsultItemLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counsult_item_login is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/counsult_item_top_0".equals(tag)) {
          return new ConsultServiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counsult_item_top is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/cstock_history_chooose_item_0".equals(tag)) {
          return new BigNewsUnexpiredHistoryRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_history_chooose_item is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/cstock_history_choose_footer_0".equals(tag)) {
          return new CstockHistoryChooseFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_history_choose_footer is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/cstock_history_choose_title_0".equals(tag)) {
          return new ThemedLinearTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_history_choose_title is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/cstock_historychoose_0".equals(tag)) {
          return new HistoryChooseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_historychoose is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/cstock_jxsp_0".equals(tag)) {
          return new SortListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_jxsp is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/cstock_szpx_new_0".equals(tag)) {
          return new CstockSzpxNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_szpx_new is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/cstock_top_right_button_0".equals(tag)) {
          return new TextColorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_top_right_button is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/cstock_training_video_0".equals(tag)) {
          return new TrainingVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_training_video is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/cstock_zbyg_0".equals(tag)) {
          return new CstockZbygBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_zbyg is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/diagnosedetail_item_0".equals(tag)) {
          return new DiagnosedetailItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for diagnosedetail_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/diagnosedetailcentertitle_0".equals(tag)) {
          return new DiagnosedetailcentertitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for diagnosedetailcentertitle is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/diagnoseevaluate_item_0".equals(tag)) {
          return new DiagnoseItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for diagnoseevaluate_item is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/diagnosestock_item_0".equals(tag)) {
          return new DiagnoseHomeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for diagnosestock_item is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/dialog_memeber_tip_0".equals(tag)) {
          return new MemberTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_memeber_tip is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/double_radio_view_0".equals(tag)) {
          return new DoubleRadioViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for double_radio_view is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/fb_activity_0".equals(tag)) {
          return new FbActBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fb_activity is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/fb_item_0".equals(tag)) {
          return new BargainItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fb_item is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/fb_top_0".equals(tag)) {
          return new ChatItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fb_top is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/feedbackpopwin_0".equals(tag)) {
          return new MarketRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feedbackpopwin is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/fengkou_frag_0".equals(tag)) {
          return new FengkouFragBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fengkou_frag is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/fivestaranalysis_his_item_0".equals(tag)) {
          return new AnalysisStarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fivestaranalysis_his_item is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/fivestarfilter_item_0".equals(tag)) {
          return new FiveStarFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fivestarfilter_item is invalid. Received: " + tag);
      }
    }
    // Ids outside 101 to 150 return null instead of throwing. This lets a caller tell "id not
    // handled here" apart from "id handled but tag wrong", which always throws.
    return null;
  }

  // Builds the binding for layout ids 151 to 200 after checking the view's layout tag.
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Every case below either returns a binding or throws, so no case falls through to the
        // next. A tag is accepted only when it equals the expected string exactly. A null tag, or
        // a tag that is not a String, fails the check and throws IllegalArgumentException rather
        // than yielding null.
        switch(layoutId) {
        // The binding class is chosen by the case, not derived from the tag text. Here
        // fivestarhisdialog builds FiveStarsFilterBinding, so the layout name and class name need
        // not look alike. When editing, the id, the tag and the class must be changed together.
        case  151: {
          if ("layout/fivestarhisdialog_0".equals(tag)) {
            return new FiveStarsFilterBinding(bindingComponent, view);
          }
          // The message drops the "layout/" prefix and the "_0" suffix from the name, but prints
          // the received tag in full, which may be the text "null".
          throw new IllegalArgumentException("The tag for fivestarhisdialog is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/fivestarperiod_item_0".equals(tag)) {
            return new FivestarperiodItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fivestarperiod_item is invalid. Received: " + tag);
        }
        // Cases 153 and 154 build FivestarperiodPopwinBindingImpl and FiveStarItemBinding.
        // Swapping them would still compile, but it would bind
        // the wrong view.
        case  153: {
          if ("layout/fivestarperiod_popwin_0".equals(tag)) {
            return new FivestarperiodPopwinBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fivestarperiod_popwin is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/fivestars_cur_item_0".equals(tag)) {
            return new FiveStarItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fivestars_cur_item is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/fk_bk_item_0".equals(tag)) {
            return new FengKouItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fk_bk_item is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/fkqj_activity_0".equals(tag)) {
            return new FkqjActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqj_activity is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/fkqj_bk_item_0".equals(tag)) {
            return new FkqjBkItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqj_bk_item is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/fkqj_block_item_0".equals(tag)) {
            return new FkqjItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqj_block_item is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/fkqj_head_item_0".equals(tag)) {
            return new FkqjHeadItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqj_head_item is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/fkqs_bk_activity_0".equals(tag)) {
            return new FkqsBkActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqs_bk_activity is invalid. Received: " + tag);
        }
        // Cases 161 and 163 build FontSettingItemBindingImpl and
        // FontSizeSelectItemBindingImpl. Each is tied to one font layout only.
        case  161: {
          if ("layout/font_setting_item_0".equals(tag)) {
            return new FontSettingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_setting_item is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/font_size_guide_0".equals(tag)) {
            return new GuideWelcomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_size_guide is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/font_size_select_item_0".equals(tag)) {
            return new FontSizeSelectItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_size_select_item is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/font_size_setting_activity_0".equals(tag)) {
            return new FontSizeSettingActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_size_setting_activity is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/forecast_item_0".equals(tag)) {
            return new ForecastItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for forecast_item is invalid. Received: " + tag);
        }
        // frag_5d builds Frag5dBindingImpl. As elsewhere, the case alone pairs them.
        case  166: {
          if ("layout/frag_5d_0".equals(tag)) {
            return new Frag5dBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_5d is invalid. Received: " + tag);
        }
        case  167: {
          if ("layout/frag_basicsb_0".equals(tag)) {
            return new FragBasicsbBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_basicsb is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/frag_bkrankland_0".equals(tag)) {
            return new FragBkranklandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_bkrankland is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/frag_board_0".equals(tag)) {
            return new MarketBoardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_board is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/frag_compatprice_0".equals(tag)) {
            return new FragCompatpriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_compatprice is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/frag_detailswaitpay_0".equals(tag)) {
            return new TradeDetailsWaitPayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_detailswaitpay is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/frag_follow_0".equals(tag)) {
            return new MycareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_follow is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/frag_general_0".equals(tag)) {
            return new FragGeneralBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_general is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/frag_holder_0".equals(tag)) {
            return new ZxgManagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_holder is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/frag_hongkong_0".equals(tag)) {
            return new RankHkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_hongkong is invalid. Received: " + tag);
        }
        case  176: {
          if ("layout/frag_index_0".equals(tag)) {
            return new MarketIndexBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_index is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/frag_innovate_0".equals(tag)) {
            return new InnovateScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_innovate is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/frag_jinxuan_0".equals(tag)) {
            return new FragJinxuanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_jinxuan is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/frag_marketmain_0".equals(tag)) {
            return new FragMarketmainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_marketmain is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/frag_more_0".equals(tag)) {
            return new FragMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_more is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/frag_multi_fs_0".equals(tag)) {
            return new FragMultiFsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_multi_fs is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/frag_multi_kline_0".equals(tag)) {
            return new FragMultiKlineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_multi_kline is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/frag_negotiation_0".equals(tag)) {
            return new FragNegotiationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_negotiation is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/frag_northlycapital_0".equals(tag)) {
            return new FragNorthlycapitalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_northlycapital is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/frag_rank_0".equals(tag)) {
            return new RankFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_rank is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/frag_rankland_0".equals(tag)) {
            return new RankVmLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_rankland is invalid. Received: " + tag);
        }
        case  187: {
          if ("layout/frag_recommend_0".equals(tag)) {
            return new ToastPullRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_recommend is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/frag_selectcurdayfivestars_0".equals(tag)) {
            return new SelectCurDayFiveStarsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_selectcurdayfivestars is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/frag_selecthisfivestars_0".equals(tag)) {
            return new SelectHisFiveStarsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_selecthisfivestars is invalid. Received: " + tag);
        }
        // Cases 190 and 191 spell the layout differently: frag_sicientistboard here, but
        // frag_sicientst_land below. Because the check uses equals, each tag must keep its own
        // spelling letter for letter.
        case  190: {
          if ("layout/frag_sicientistboard_0".equals(tag)) {
            return new FragSicientistboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_sicientistboard is invalid. Received: " + tag);
        }
        // This tag reads "sicientst", without the "i" that appears in case 190. A tag spelled like
        // case 190 would throw here.
        case  191: {
          if ("layout/frag_sicientst_land_0".equals(tag)) {
            return new SicientistLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_sicientst_land is invalid. Received: " + tag);
        }
        // Cases 192 to 194 are ordered 120, 30, 60 because the names are compared as text, not as
        // numbers.
        case  192: {
          if ("layout/frag_similar120_0".equals(tag)) {
            return new Similar120Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_similar120 is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/frag_similar30_0".equals(tag)) {
            return new FragSimilar30BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_similar30 is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/frag_similar60_0".equals(tag)) {
            return new FragSimilar60BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_similar60 is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/frag_southlycapital_0".equals(tag)) {
            return new FragSouthlycapitalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_southlycapital is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/frag_tradedetailall_0".equals(tag)) {
            return new TradeDetailAllBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_tradedetailall is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/frag_tradedetailcomplete_0".equals(tag)) {
            return new FragTradedetailcompleteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_tradedetailcomplete is invalid. Received: " + tag);
        }
        // frag_zx_gd_header (198) and frag_zxg (199) differ only by the underscores. The exact
        // comparison keeps their GdHeaderBinding and FragZxgBindingImpl bindings apart.
        case  198: {
          if ("layout/frag_zx_gd_header_0".equals(tag)) {
            return new GdHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_zx_gd_header is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/frag_zxg_0".equals(tag)) {
            return new FragZxgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_zxg is invalid. Received: " + tag);
        }
        // The last id in range is fs5_frag, the only tag here that does not start with "fiv",
        // "fk", "fo" or "frag". It sorts last because "fs" comes after "fr".
        case  200: {
          if ("layout/fs5_frag_0".equals(tag)) {
            return new Fs5FragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fs5_frag is invalid. Received: " + tag);
        }
    }
    // Only ids outside 151 to 200 reach this line. So null here means "not a layout id handled by
    // this method", while an id in range with a wrong tag always throws instead.
    return null;
  }

  // localizedLayoutId is the mapper's internal layout index, not an R.layout id
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Cases cover indices 201 through 250 with no gaps, and their layouts run in alphabetical
    // order of layout name. Every case has the same shape: one literal tag, one binding class and
    // one throw. A layout added to this block needs its own case with both its tag and its class.
    switch(localizedLayoutId) {
      // Index 201 is the lowest one handled here. Anything below it falls through to the null
      // return at the end.
      case 201: {
        // The tag must equal "layout/" + layout name + "_0" exactly. Because equals is called on
        // the literal, a null tag reaches the throw below rather than raising a
        // NullPointerException.
        if ("layout/fs_frag_0".equals(tag)) {
          // Each call constructs a new binding and nothing is cached, so two calls for the same
          // view give two separate instances.
          return new FsQuoteBinding(component, view);
        }
        // A tag that names a different layout, or the same layout with another suffix such as
        // "layout/fs_frag_1", is rejected here rather than bound with the wrong class. The message
        // includes the received tag, and shows "null" when no tag was set.
        throw new IllegalArgumentException("The tag for fs_frag is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/functionzone_child_0".equals(tag)) {
          return new FiveStarsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for functionzone_child is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/functionzone_group_0".equals(tag)) {
          return new TwoLineTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for functionzone_group is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/fx_item_divider_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fx_item_divider is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/fx_item_jxsp_item_0".equals(tag)) {
          return new JxspItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fx_item_jxsp_item is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/fx_item_title_0".equals(tag)) {
          return new FxItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fx_item_title is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/fx_zb_item_0".equals(tag)) {
          return new FkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fx_zb_item is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/ggzj_frag_0".equals(tag)) {
          return new GgzjFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ggzj_frag is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/glgroupcolumn2_0".equals(tag)) {
          return new GLQuoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for glgroupcolumn2 is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/glgroupcolumn3_0".equals(tag)) {
          return new GLItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for glgroupcolumn3 is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/gltitle_0".equals(tag)) {
          return new GlViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gltitle is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/gpc_frag_0".equals(tag)) {
          return new GpcFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gpc_frag is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/gpc_top_item_0".equals(tag)) {
          return new GpcTopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gpc_top_item is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/gpcfilterpopwin_0".equals(tag)) {
          // The binding class is chosen per case and is not derived from the layout name. For
          // example, the tag for gpcfilterpopwin yields WebViewBinding, so neither side can be
          // inferred from the other.
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gpcfilterpopwin is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/gpcpopwin_0".equals(tag)) {
          return new GpcpopwinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gpcpopwin is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/gpcpopwin_item_0".equals(tag)) {
          return new GpcpopwinItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gpcpopwin_item is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/group_add_item_0".equals(tag)) {
          return new GroupAddItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_add_item is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/group_empty_item_0".equals(tag)) {
          return new GroupEmptyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_empty_item is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/group_item_land_0".equals(tag)) {
          return new GroupItemLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_item_land is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/gszb_div_0".equals(tag)) {
          return new GszbDivBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gszb_div is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/gszb_item_normal_0".equals(tag)) {
          return new GszbItemNormalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gszb_item_normal is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/gszb_item_sub_recommend_0".equals(tag)) {
          return new AvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gszb_item_sub_recommend is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/gzqhfootview_0".equals(tag)) {
          return new FooterPullRefBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gzqhfootview is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/header_auth_no_0".equals(tag)) {
          return new HeaderAuthNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_auth_no is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/header_hgt_fund_flow_goods_calendar_0".equals(tag)) {
          return new HgtCalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_hgt_fund_flow_goods_calendar is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/header_hgt_fund_flow_goods_daytabs_0".equals(tag)) {
          return new FundFlowGoodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_hgt_fund_flow_goods_daytabs is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/hgt_mask_0".equals(tag)) {
          return new HgtMaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hgt_mask is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/hk_land_frag_0".equals(tag)) {
          return new HkLandFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hk_land_frag is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/hold_add_item_0".equals(tag)) {
          return new ConstraintTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hold_add_item is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/hold_edit_activity_0".equals(tag)) {
          return new HoldEditActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hold_edit_activity is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/hold_frag_0".equals(tag)) {
          return new HoldListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hold_frag is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/hold_summary_0".equals(tag)) {
          return new HoldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hold_summary is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/holderdescribe_0".equals(tag)) {
          return new HolderdescribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holderdescribe is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/holderitem_0".equals(tag)) {
          return new HolderitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holderitem is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/home_add_item_0".equals(tag)) {
          return new ThemeRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_add_item is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/home_composite_item_0".equals(tag)) {
          return new HomeCompositeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_composite_item is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/home_frag_0".equals(tag)) {
          return new HomeFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_frag is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/home_grid_item_0".equals(tag)) {
          return new HomeGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_grid_item is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/home_land_frag_0".equals(tag)) {
          return new HomeLandFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_land_frag is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/home_nav_item_0".equals(tag)) {
          return new GridMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_nav_item is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/home_recommend_item_0".equals(tag)) {
          return new DigitalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recommend_item is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/home_style_setting_item_0".equals(tag)) {
          return new HomeStyleSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_style_setting_item is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/home_zb_pop_0".equals(tag)) {
          return new ContentCloseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_zb_pop is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/home_zbrect_pop_0".equals(tag)) {
          return new ImagePreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_zbrect_pop is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/hongkong_index_gv_item_0".equals(tag)) {
          return new HongkongIndexItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hongkong_index_gv_item is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/hongkong_tong_gv_item_0".equals(tag)) {
          return new HongkongTongGvItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hongkong_tong_gv_item is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/huigou_item_0".equals(tag)) {
          return new HuigouItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for huigou_item is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/importzxgitem_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for importzxgitem is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/include_ashare_more_grid_0".equals(tag)) {
          return new MarketGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ashare_more_grid is invalid. Received: " + tag);
      }
      // Index 250 is the highest one handled here. Higher indices fall through to the null return.
      case 250: {
        if ("layout/include_chat_time_0".equals(tag)) {
          return new TextFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_chat_time is invalid. Received: " + tag);
      }
    }
    // An index outside 201–250 returns null instead of throwing. Callers must tell a null result
    // (index not handled here) apart from an IllegalArgumentException (index handled but tag
    // mismatched).
    return null;
  }

  /**
   * Builds the binding for a layout id in the range 251 to 300, the second block of the generated
   * mapper. Each id accepts exactly one tag, "layout/" plus the layout name plus "_0", and returns
   * a new binding of the class paired with that id. A matching id with any other tag throws
   * instead of returning null, so a view whose tag is missing or belongs to another layout never
   * gets bound to the wrong class. An id outside this range falls through the switch to the null
   * return at the end.
   */
  private final ViewDataBinding createBinding2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // The case values must stay consecutive and in step with the layout ids used elsewhere in the
    // mapper. Moving a layout to a different id without moving its case pairs the view with the
    // wrong binding class or sends it to the null return.
    switch(layoutId) {
      case 251: {
        // The literal is the receiver of equals, so a null tag does not throw
        // NullPointerException. It fails the match and reaches the IllegalArgumentException below,
        // whose message then ends in "Received: null".
        if ("layout/include_header_info_hgt_fund_pager_0".equals(tag)) {
          return new PriceRowBinding(bindingComponent, view);
        }
        // The message names the layout without the "layout/" prefix and "_0" suffix, and it
        // appends whatever tag arrived so the mismatch can be seen in the stack trace.
        throw new IllegalArgumentException("The tag for include_header_info_hgt_fund_pager is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/include_hgt_fund_header_tabs_0".equals(tag)) {
          return new IncludeHgtFundHeaderTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_hgt_fund_header_tabs is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/include_hgt_fund_header_top10_0".equals(tag)) {
          return new FundHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_hgt_fund_header_top10 is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/include_hgt_fund_header_top_share_0".equals(tag)) {
          return new IncludeHgtFundHeaderTopShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_hgt_fund_header_top_share is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/include_k_analysis_interval_info_0".equals(tag)) {
          return new KAnalysisIntervalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_k_analysis_interval_info is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/include_k_analysis_interval_items_data_0".equals(tag)) {
          return new GoodsPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_k_analysis_interval_items_data is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/include_k_analysis_pankou_0".equals(tag)) {
          return new IncludeKAnalysisPankouBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_k_analysis_pankou is invalid. Received: " + tag);
      }
      case 258: {
        // The three keyboard layouts at 258 to 260 each have their own binding class. Changing the
        // tag in one case without the matching layout file makes every inflation of that keyboard
        // throw.
        if ("layout/include_keyboard_digit_0".equals(tag)) {
          return new IncludeKeyboardDigitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_keyboard_digit is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/include_keyboard_english_0".equals(tag)) {
          return new KeyboardLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_keyboard_english is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/include_keyboard_voice_0".equals(tag)) {
          return new KeyboardFuncKeyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_keyboard_voice is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/include_section_normal_0".equals(tag)) {
          return new TextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_section_normal is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/ind2_pop_item_0".equals(tag)) {
          return new ShrinkTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind2_pop_item is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/ind2_select_pop_0".equals(tag)) {
          return new cn.galvizo.level2.databinding.Ind2SelectPopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind2_select_pop is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/ind_mask_0".equals(tag)) {
          return new LockItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_mask is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/ind_pop_empty_0".equals(tag)) {
          return new ConstraintItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_pop_empty is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/ind_pop_item_0".equals(tag)) {
          return new IndPopItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_pop_item is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/ind_setting_charts_0".equals(tag)) {
          return new ThemeCheckBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_setting_charts is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/ind_setting_group_0".equals(tag)) {
          return new ThemeColorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_setting_group is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/ind_setting_item_0".equals(tag)) {
          return new IndSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_setting_item is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/ind_setting_tssz_0".equals(tag)) {
          return new StockNoteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_setting_tssz is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/index_bar_bottom_vs_0".equals(tag)) {
          return new IndexBarBottomVsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_bar_bottom_vs is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/index_content_item_0".equals(tag)) {
          return new IndexContentItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_content_item is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/index_top_gv_0".equals(tag)) {
          return new IndexTopGvBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_top_gv is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/index_top_gv_item_0".equals(tag)) {
          return new IndexTopItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_top_gv_item is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/index_top_szs_item_0".equals(tag)) {
          return new IndexTopSzsItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_top_szs_item is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/indexsort_item_0".equals(tag)) {
          return new ThemedLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for indexsort_item is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/indicator_item_0".equals(tag)) {
          return new IndicatorItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for indicator_item is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/intelligent_ad_item_0".equals(tag)) {
          return new CombineAdItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligent_ad_item is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/intelligentaddzxggray_0".equals(tag)) {
          return new IntelligentaddzxggrayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentaddzxggray is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/intelligentaddzxgyellow_0".equals(tag)) {
          return new IntelligentaddzxgyellowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentaddzxgyellow is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/intelligentads_0".equals(tag)) {
          return new TopAdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentads is invalid. Received: " + tag);
      }
      // This header layout and the item layout at 300 share the "top_share" name but use two
      // different classes, IncludeHgtFundHeaderTopShareBindingImpl here and NorthSouthFundItemBinding there.
      // Keep them apart when editing either case.
      case 282: {
        if ("layout/intelligentadsnull_0".equals(tag)) {
          return new ObservableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentadsnull is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/intelligentconditionitem_0".equals(tag)) {
          // ind2_pop_item and ind_pop_item at 266 are separate layouts with separate classes,
          // ShrinkTextBinding and IndPopItemBindingImpl. Swapping them compiles but binds fields to
          // the wrong views.
          return new IntelligentconditionitemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentconditionitem is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/intelligentconditionsucitem_0".equals(tag)) {
          return new ItemQuoteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentconditionsucitem is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/intelligenttopitem_0".equals(tag)) {
          return new TopListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligenttopitem is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/intelligentxg_top_leftrightspace_0".equals(tag)) {
          return new IntelligentxgTopLeftrightspaceBindingImpl(bindingComponent, view);
        }
        // Like every case, this one returns a fresh binding object on each call. Nothing in this
        // method caches or reuses bindings across views.
        throw new IllegalArgumentException("The tag for intelligentxg_top_leftrightspace is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/item_alert_list_0".equals(tag)) {
          return new AlertListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_alert_list is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/item_ashare_more_grid_0".equals(tag)) {
          return new ShrinkTextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ashare_more_grid is invalid. Received: " + tag);
      }
      // The five item_hgt_fund_content cases from 296 to 300 each map to a different class. Class
      // names here mostly do not follow layout names, so the pairing in each case is the only record of which
      // class belongs to which layout.
      case 289: {
        if ("layout/item_blank_0".equals(tag)) {
          return new ItemBlankBindingImpl(bindingComponent, view);
        }
        // Last id in this block. A layout id above 300 needs its own case in another part of the
        // mapper, or it will get null from this method.
        throw new IllegalArgumentException("The tag for item_blank is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/item_ccjl_tab_0".equals(tag)) {
          return new ItemCcjlTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ccjl_tab is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/item_chat_0".equals(tag)) {
          return new ItemInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/item_emoji_list_0".equals(tag)) {
          return new FrameTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_emoji_list is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/item_fbzb_tab_0".equals(tag)) {
          return new ItemFbzbTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fbzb_tab is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/item_fengkou_strong_bk_0".equals(tag)) {
          return new ItemFengkouStrongBkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fengkou_strong_bk is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/item_gszb_title_0".equals(tag)) {
          return new ItemGszbTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gszb_title is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/item_hgt_fund_content_top10_0".equals(tag)) {
          return new DigitalPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top10 is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/item_hgt_fund_content_top_buy_0".equals(tag)) {
          return new ItemHgtFundContentTopBuyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top_buy is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/item_hgt_fund_content_top_industry_0".equals(tag)) {
          return new FundStockItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top_industry is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/item_hgt_fund_content_top_sell_0".equals(tag)) {
          return new NorthSouthFundDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top_sell is invalid. Received: " + tag);
      }
      case 300: {
        if ("layout/item_hgt_fund_content_top_share_0".equals(tag)) {
          return new NorthSouthFundItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top_share is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is not between 251 and 300. Null here means "not handled by this
    // block", not a failed match, because a failed tag match inside a case always throws before
    // getting here.
    return null;
  }

  /**
   * Handles only ids 301 through 350. An id in that range with a wrong tag throws; an id outside
   * it returns null. The tag is compared, never cast, so it may be any object, including null.
   */
  private final ViewDataBinding internalGetViewDataBinder(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // Cases are contiguous and each returns or throws from its own block, so no case can fall
    // through into the next one.
    switch(layoutId) {
        // The expected tag is "layout/" + layout name + "_0". A view tagged for any other layout
        // or variant is rejected here instead of being given a binding whose fields would not
        // match its children.
        case 301: {
          // The constant is the receiver of equals, so a null tag gives false and reaches the
          // throw below instead of raising NullPointerException.
          if ("layout/item_hgt_fund_empty_0".equals(tag)) {
            // A new binding is built on each call; nothing here caches or reuses bindings between
            // calls with the same view.
            return new TextBadgeBinding(bindingComponent, view);
          }
          // The message carries the received tag, so a mismatch shows which layout the view really
          // came from. A null tag prints as "null".
          throw new IllegalArgumentException("The tag for item_hgt_fund_empty is invalid. Received: " + tag);
        }
        case 302: {
          if ("layout/item_ind_description_0".equals(tag)) {
            return new ThemedItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ind_description is invalid. Received: " + tag);
        }
        case 303: {
          if ("layout/item_ind_setting_detail_0".equals(tag)) {
            return new IndSettingDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ind_setting_detail is invalid. Received: " + tag);
        }
        case 304: {
          if ("layout/item_info_large_image_0".equals(tag)) {
            return new ItemInfoLargeImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_large_image is invalid. Received: " + tag);
        }
        case 305: {
          if ("layout/item_info_news_normal_0".equals(tag)) {
            return new ItemInfoNewsNormalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_news_normal is invalid. Received: " + tag);
        }
        case 306: {
          if ("layout/item_info_roll_0".equals(tag)) {
            return new ItemInfoRollBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_roll is invalid. Received: " + tag);
        }
        // The binding class name and the layout name need not share a stem; pairing is fixed only
        // by this case, so renaming either side means editing this entry.
        case 307: {
          if ("layout/item_info_roll_header_0".equals(tag)) {
            return new ItemTimeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_roll_header is invalid. Received: " + tag);
        }
        case 308: {
          if ("layout/item_info_topic_0".equals(tag)) {
            return new ItemInfoTopicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_topic is invalid. Received: " + tag);
        }
        case 309: {
          if ("layout/item_info_topic_subject_article_0".equals(tag)) {
            return new ItemInfoTopicSubjectArticleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_topic_subject_article is invalid. Received: " + tag);
        }
        case 310: {
          if ("layout/item_info_topic_subject_header_0".equals(tag)) {
            return new ItemInfoTopicSubjectHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_topic_subject_header is invalid. Received: " + tag);
        }
        case 311: {
          if ("layout/item_info_zxg_0".equals(tag)) {
            return new ItemInfoZxgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_zxg is invalid. Received: " + tag);
        }
        case 312: {
          if ("layout/item_interface_config_item_0".equals(tag)) {
            return new InterfaceConfigItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_interface_config_item is invalid. Received: " + tag);
        }
        case 313: {
          if ("layout/item_kanalysis_ind_pop_0".equals(tag)) {
            return new KAnalysisItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kanalysis_ind_pop is invalid. Received: " + tag);
        }
        case 314: {
          if ("layout/item_kanalysis_selected_ind_pop_0".equals(tag)) {
            return new TriangleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kanalysis_selected_ind_pop is invalid. Received: " + tag);
        }
        // The four chat message layouts (image or text, left or right) are separate ids with
        // separate tags, so a view from one side never matches the entry for the other.
        case 315: {
          if ("layout/item_kf_chat_msg_image_left_0".equals(tag)) {
            return new ChatMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kf_chat_msg_image_left is invalid. Received: " + tag);
        }
        case 316: {
          if ("layout/item_kf_chat_msg_image_right_0".equals(tag)) {
            return new ChatMsgItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kf_chat_msg_image_right is invalid. Received: " + tag);
        }
        case 317: {
          if ("layout/item_kf_chat_msg_text_left_0".equals(tag)) {
            return new ItemKfChatMsgTextLeftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kf_chat_msg_text_left is invalid. Received: " + tag);
        }
        case 318: {
          if ("layout/item_kf_chat_msg_text_right_0".equals(tag)) {
            return new ItemKfChatMsgTextRightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kf_chat_msg_text_right is invalid. Received: " + tag);
        }
        case 319: {
          if ("layout/item_list_pop_0".equals(tag)) {
            return new TimeLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_list_pop is invalid. Received: " + tag);
        }
        case 320: {
          if ("layout/item_multi_fs_0".equals(tag)) {
            return new ItemMultiStockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_fs is invalid. Received: " + tag);
        }
        case 321: {
          if ("layout/item_multi_kline_0".equals(tag)) {
            return new MultiStockItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_kline is invalid. Received: " + tag);
        }
        case 322: {
          if ("layout/item_multi_stock_tab_0".equals(tag)) {
            return new ItemMultiStockTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_stock_tab is invalid. Received: " + tag);
        }
        // Some entries build a class ending in Impl, others the plain binding class; the returned
        // object is used only as a ViewDataBinding, so both kinds fit this return type.
        case 323: {
          if ("layout/item_pk_extra_0".equals(tag)) {
            return new PKExtraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pk_extra is invalid. Received: " + tag);
        }
        case 324: {
          if ("layout/item_recommand_0".equals(tag)) {
            return new ItemRecommandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recommand is invalid. Received: " + tag);
        }
        case 325: {
          if ("layout/item_search_depart_0".equals(tag)) {
            return new ItemSearchDepartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_depart is invalid. Received: " + tag);
        }
        case 326: {
          if ("layout/item_search_goods_0".equals(tag)) {
            return new GoodsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_goods is invalid. Received: " + tag);
        }
        case 327: {
          if ("layout/item_search_recommend_grid_0".equals(tag)) {
            return new HotSearchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_recommend_grid is invalid. Received: " + tag);
        }
        case 328: {
          if ("layout/item_search_recyclerview_0".equals(tag)) {
            return new GoodsOptionalItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_recyclerview is invalid. Received: " + tag);
        }
        case 329: {
          if ("layout/item_sub_ind_list_0".equals(tag)) {
            return new SettingValueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_ind_list is invalid. Received: " + tag);
        }
        case 330: {
          if ("layout/item_suspension_section_header_0".equals(tag)) {
            return new ZtfxBlockItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_suspension_section_header is invalid. Received: " + tag);
        }
        case 331: {
          if ("layout/item_topic_header_latest_0".equals(tag)) {
            return new TopicHotBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_header_latest is invalid. Received: " + tag);
        }
        case 332: {
          if ("layout/item_ztfx_stock_0".equals(tag)) {
            return new ItemZtfxStockBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ztfx_stock is invalid. Received: " + tag);
        }
        case 333: {
          if ("layout/jf_share_0".equals(tag)) {
            return new ShareDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jf_share is invalid. Received: " + tag);
        }
        // equals compares the whole string, so "layout/jp_datetime_0" and
        // "layout/jp_datetime_inner_0" never stand in for each other even though one name begins
        // with the other.
        case 334: {
          if ("layout/jp_datetime_0".equals(tag)) {
            return new JpItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_datetime is invalid. Received: " + tag);
        }
        case 335: {
          if ("layout/jp_datetime_inner_0".equals(tag)) {
            return new QuoteHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_datetime_inner is invalid. Received: " + tag);
        }
        case 336: {
          if ("layout/jp_diagnose_content_0".equals(tag)) {
            return new ScaleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_diagnose_content is invalid. Received: " + tag);
        }
        // The same exact-match rule separates jp_diagnose_title from jp_diagnose_title_no; a tag
        // ending in "_no_0" fails here and is accepted only under the next id.
        case 337: {
          if ("layout/jp_diagnose_title_0".equals(tag)) {
            return new ThemedTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_diagnose_title is invalid. Received: " + tag);
        }
        case 338: {
          if ("layout/jp_diagnose_title_no_0".equals(tag)) {
            return new JpDiagnoseTitleNoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_diagnose_title_no is invalid. Received: " + tag);
        }
        case 339: {
          if ("layout/jp_dp_item_0".equals(tag)) {
            return new JpDpItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_dp_item is invalid. Received: " + tag);
        }
        case 340: {
          if ("layout/jp_frag_0".equals(tag)) {
            return new PullRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_frag is invalid. Received: " + tag);
        }
        case 341: {
          if ("layout/jp_yi_dong_0".equals(tag)) {
            return new JpNewsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_yi_dong is invalid. Received: " + tag);
        }
        case 342: {
          if ("layout/jp_zjjp_item_0".equals(tag)) {
            return new NewsJumpItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_zjjp_item is invalid. Received: " + tag);
        }
        case 343: {
          if ("layout/k_frag_0".equals(tag)) {
            return new IndicatorPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for k_frag is invalid. Received: " + tag);
        }
        case 344: {
          if ("layout/kaihu_item_0".equals(tag)) {
            return new KaihuButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kaihu_item is invalid. Received: " + tag);
        }
        case 345: {
          if ("layout/kcb_pop_0".equals(tag)) {
            return new KcbPopBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kcb_pop is invalid. Received: " + tag);
        }
        case 346: {
          if ("layout/kcb_rzrq_gdr_pop_0".equals(tag)) {
            return new KcbRzrqGdrPopBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kcb_rzrq_gdr_pop is invalid. Received: " + tag);
        }
        case 347: {
          if ("layout/keyboard_0".equals(tag)) {
            return new KeyboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for keyboard is invalid. Received: " + tag);
        }
        // Like the previous pair, kcb_pop and kcb_rzrq_gdr_pop have distinct ids and tags, and
        // each case accepts only its own tag.
        case 348: {
          if ("layout/layout_emoji_gridview_0".equals(tag)) {
            return new LayoutEmojiGridviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_emoji_gridview is invalid. Received: " + tag);
        }
        case 349: {
          if ("layout/layout_emoji_pager_0".equals(tag)) {
            return new IndicatorPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_emoji_pager is invalid. Received: " + tag);
        }
        // Last id handled; adding a layout after it needs a new case with its own tag, or that id
        // reaches the null return below.
        case 350: {
          if ("layout/layout_hgt_fund_chart_marker_0".equals(tag)) {
            return new LayoutHgtFundChartMarkerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_hgt_fund_chart_marker is invalid. Received: " + tag);
        }
    }
    // Reached only when layoutId matched no case. Callers get null instead of an exception, so
    // they have to check for it themselves; a matched id never gets here.
    return null;
  }

  /**
   * Builds the binding object for one inflated root view, for internal layout ids 351 to 400. The
   * id picks the case and the view's tag must agree with it. For example, id 351 with tag
   * "layout/layout_hk_fundflow_viewpager_0" yields a LayoutHkFundflowViewpagerBindingImpl, while id 351 with any
   * other tag throws. Ids outside this range fall through to a null return.
   */
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    // Every case either returns or throws, so no case can fall into the next one. Adding a case
    // without one of these exits would let control run on into the following layout's check.
    switch(internalId) {
         case  351: {
          // The string literal is the receiver of equals, so a null tag gives false instead of a
          // NullPointerException. It then reaches the throw below with "Received: null". Only the
          // tag ending in "_0" is accepted for each id. A tag with any other suffix, or one that
          // belongs to a different layout, is rejected even when the view itself would fit.
          if ("layout/layout_hk_fundflow_viewpager_0".equals(tag)) {
            return new LayoutHkFundflowViewpagerBindingImpl(bindingComponent, view);
          }
          // A mismatch means the id and the view disagree about which layout was inflated. Failing
          // here stops a binding class from being constructed over a view tree it was not built
          // for, which would otherwise fail later at a less obvious point. The message names the
          // layout by its resource name, without the "layout/" prefix or the "_0" suffix.
          throw new IllegalArgumentException("The tag for layout_hk_fundflow_viewpager is invalid. Received: " + tag);
        }
        case  352: {
          if ("layout/layout_hk_history_fund_jl_flow_0".equals(tag)) {
            return new HistoryFundJlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_hk_history_fund_jl_flow is invalid. Received: " + tag);
        }
        case  353: {
          if ("layout/layout_hk_today_fund_jl_flow_0".equals(tag)) {
            return new TodayFundJlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_hk_today_fund_jl_flow is invalid. Received: " + tag);
        }
        case  354: {
          if ("layout/layout_hk_today_fund_trend_flow_0".equals(tag)) {
            return new TodayFundTrendLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_hk_today_fund_trend_flow is invalid. Received: " + tag);
        }
        case  355: {
          if ("layout/layout_kanalysis_ind_pop_0".equals(tag)) {
            return new IndicatorBoardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_kanalysis_ind_pop is invalid. Received: " + tag);
        }
        case  356: {
          if ("layout/list_item_quote_f10_0".equals(tag)) {
            return new ListItemQuoteF10BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_quote_f10 is invalid. Received: " + tag);
        }
        case  357: {
          if ("layout/list_item_quote_more_0".equals(tag)) {
            return new ListItemQuoteMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_quote_more is invalid. Received: " + tag);
        }
        case  358: {
          if ("layout/list_item_quote_peroid_0".equals(tag)) {
            return new ListItemQuotePeroidBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_quote_peroid is invalid. Received: " + tag);
        }
        case  359: {
          // The tag must match the layout resource name character for character, spelling
          // included. Renaming the layout file means changing this literal and the name in the
          // exception message together.
          if ("layout/listview_loadintg_empty_layout_0".equals(tag)) {
            return new LoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for listview_loadintg_empty_layout is invalid. Received: " + tag);
        }
        case  360: {
          if ("layout/longhu_activity_0".equals(tag)) {
            return new LonghuActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for longhu_activity is invalid. Received: " + tag);
        }
        case  361: {
          if ("layout/longhu_menu_0".equals(tag)) {
            return new LonghuMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for longhu_menu is invalid. Received: " + tag);
        }
        case  362: {
          if ("layout/longhu_search_item_0".equals(tag)) {
            return new SearchResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for longhu_search_item is invalid. Received: " + tag);
        }
        case  363: {
          if ("layout/main_nav_item_0".equals(tag)) {
            return new MainNavItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_nav_item is invalid. Received: " + tag);
        }
        case  364: {
          if ("layout/market_menu_0".equals(tag)) {
            return new MarketMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_menu is invalid. Received: " + tag);
        }
        case  365: {
          if ("layout/master_activity_0".equals(tag)) {
            return new MasterActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for master_activity is invalid. Received: " + tag);
        }
        case  366: {
          if ("layout/master_frag_0".equals(tag)) {
            return new MasterFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for master_frag is invalid. Received: " + tag);
        }
        case  367: {
          if ("layout/master_menu_0".equals(tag)) {
            return new MasterMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for master_menu is invalid. Received: " + tag);
        }
        case  368: {
          if ("layout/menu_edit_activity_0".equals(tag)) {
            return new MenuEditActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_edit_activity is invalid. Received: " + tag);
        }
        case  369: {
          if ("layout/menu_edit_item_0".equals(tag)) {
            return new MenuEditItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_edit_item is invalid. Received: " + tag);
        }
        case  370: {
          if ("layout/mine_frag_0".equals(tag)) {
            return new MineFragBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_frag is invalid. Received: " + tag);
        }
        case  371: {
          if ("layout/mncg_account_info_head_0".equals(tag)) {
            return new AccountInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_account_info_head is invalid. Received: " + tag);
        }
        case  372: {
          if ("layout/mncg_cancellation_list_header_0".equals(tag)) {
            return new StockPriceRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_cancellation_list_header is invalid. Received: " + tag);
        }
        case  373: {
          if ("layout/mncg_game_list_0".equals(tag)) {
            return new MncgHomeGameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_game_list is invalid. Received: " + tag);
        }
        case  374: {
          if ("layout/mncg_home_game_empty_view_0".equals(tag)) {
            return new MncgHomeGameEmptyViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_home_game_empty_view is invalid. Received: " + tag);
        }
        case  375: {
          if ("layout/mncg_home_middle_view_0".equals(tag)) {
            return new MncgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_home_middle_view is invalid. Received: " + tag);
        }
        case  376: {
          if ("layout/mncg_my_trade_operation_panel_0".equals(tag)) {
            // The lookup goes only by id and tag. The binding class name does not have to resemble
            // the layout name, as here where a trade operation panel layout maps to
            // DiagnoseQuoteBinding. When moving or renaming classes, keep each id paired with the
            // class listed for it, not with one whose name looks closer.
            return new DiagnoseQuoteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_my_trade_operation_panel is invalid. Received: " + tag);
        }
        case  377: {
          if ("layout/mncg_my_trade_stock_price_0".equals(tag)) {
            return new ThemeTextsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_my_trade_stock_price is invalid. Received: " + tag);
        }
        case  378: {
          if ("layout/mncg_nav_item_0".equals(tag)) {
            return new MncgNavItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_nav_item is invalid. Received: " + tag);
        }
        case  379: {
          if ("layout/mncg_secu_shares_item_0".equals(tag)) {
            return new SecuSharesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_secu_shares_item is invalid. Received: " + tag);
        }
        case  380: {
          if ("layout/mncg_trade_goods_drop_list_item_0".equals(tag)) {
            return new MncgTradeGoodsDropListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_trade_goods_drop_list_item is invalid. Received: " + tag);
        }
        case  381: {
          if ("layout/mncg_yield_panel_0".equals(tag)) {
            return new YieldColorFlagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_yield_panel is invalid. Received: " + tag);
        }
        case  382: {
          if ("layout/mncgbuisness_frag_0".equals(tag)) {
            return new MncgBuisnessCompleteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgbuisness_frag is invalid. Received: " + tag);
        }
        case  383: {
          if ("layout/mncgbusiness_item_0".equals(tag)) {
            return new MncgbusinessItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgbusiness_item is invalid. Received: " + tag);
        }
        case  384: {
          if ("layout/mncggsbitem_0".equals(tag)) {
            return new MncgGsbEntryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncggsbitem is invalid. Received: " + tag);
        }
        case  385: {
          if ("layout/mncggsblistitem_0".equals(tag)) {
            return new MncgGsbItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncggsblistitem is invalid. Received: " + tag);
        }
        case  386: {
          if ("layout/mncghjbsubtitle_0".equals(tag)) {
            return new MncghjbsubtitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncghjbsubtitle is invalid. Received: " + tag);
        }
        case  387: {
          if ("layout/mncgjbexchange_frag_0".equals(tag)) {
            return new MncgJbExchangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgjbexchange_frag is invalid. Received: " + tag);
        }
        case  388: {
          if ("layout/mncgjbreset_frag_0".equals(tag)) {
            return new MncgjbresetFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgjbreset_frag is invalid. Received: " + tag);
        }
        case  389: {
          if ("layout/mncgmyaccount_frag_0".equals(tag)) {
            return new MncgMyAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmyaccount_frag is invalid. Received: " + tag);
        }
        case  390: {
          if ("layout/mncgmycancel_frag_0".equals(tag)) {
            return new MncgCancelListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmycancel_frag is invalid. Received: " + tag);
        }
        // Cases 390 and 391 are a screen and its list item. Each has its own id, tag and binding
        // class, and neither one shares a binding with the other.
        case  391: {
          if ("layout/mncgmycancel_item_0".equals(tag)) {
            return new NavTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmycancel_item is invalid. Received: " + tag);
        }
        case  392: {
          if ("layout/mncgmyfanswatchitem_0".equals(tag)) {
            return new MncgMyFansWatItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmyfanswatchitem is invalid. Received: " + tag);
        }
        case  393: {
          if ("layout/mncgmyquery_frag_0".equals(tag)) {
            return new MncgTitleBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmyquery_frag is invalid. Received: " + tag);
        }
        case  394: {
          if ("layout/mncgmytrade_frag_0".equals(tag)) {
            return new MncgmytradeFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmytrade_frag is invalid. Received: " + tag);
        }
        case  395: {
          if ("layout/mncgsecurecord_frag_0".equals(tag)) {
            return new MncgsecurecordFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecurecord_frag is invalid. Received: " + tag);
        }
        // Cases 395 and 396 are likewise a record screen and its item row. They use different
        // binding classes.
        case  396: {
          if ("layout/mncgsecurecord_item_0".equals(tag)) {
            return new MncgsecurecordItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecurecord_item is invalid. Received: " + tag);
        }
        case  397: {
          if ("layout/mncgsecushareitem_0".equals(tag)) {
            return new MncgSecushareItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecushareitem is invalid. Received: " + tag);
        }
        // The tag check applies here as everywhere. The class constructed is
        // MncgsecusharetitleBindingImpl for the "mncgsecusharetitle" layout, and the pairing is fixed
        // by this case alone.
        case  398: {
          if ("layout/mncgsecusharetitle_0".equals(tag)) {
            return new MncgsecusharetitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecusharetitle is invalid. Received: " + tag);
        }
        case  399: {
          if ("layout/mncgsecusharetradeitem_0".equals(tag)) {
            return new MncgsecusharetradeitemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecusharetradeitem is invalid. Received: " + tag);
        }
        case  400: {
          if ("layout/mncgtradedroprecyclerv_0".equals(tag)) {
            return new MncgtradedroprecyclervBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgtradedroprecyclerv is invalid. Received: " + tag);
        }
    }
    // Reached only when the id is not between 351 and 400. A null result therefore means "not
    // handled here", which is distinct from the IllegalArgumentException thrown for a known id
    // with the wrong tag.
    return null;
  }

  /**
   * Builds the binding for one layout id in the range 401 to 450. Each id accepts exactly one tag
   * string and creates exactly one binding class, and bindingComponent and view are handed to that
   * constructor unchanged. The binding class is picked by the id alone. Its name often has nothing
   * to do with the layout name, so a case must be changed by its id and tag, never by matching
   * names. For example, id 404 with tag "layout/more_pop_0" returns a GridThemeBinding. The same
   * id with tag "layout/news_menu_0" throws "The tag for more_pop is invalid. Received:
   * layout/news_menu_0".
   */
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    switch(layoutId) {
    // The braces give each case its own block. Every case ends in either a return or a throw, so
    // no case falls through into the next one.
    case 401: {
      // The literal is the receiver of equals, so a null tag gives false and falls through to the
      // exception below instead of throwing a NullPointerException. Every case in this switch
      // follows the same rule. Only the exact "_0" form of the tag is accepted. Another suffix
      // such as "layout/mncgtraderecorditem_1", or a tag that belongs to a different layout, is
      // rejected.
      if ("layout/mncgtraderecorditem_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MncgtraderecorditemBindingImpl(bindingComponent, view);
      }
      // The message quotes the layout name taken from the expected tag and the tag actually
      // received. A null tag prints as "null" here.
      throw new IllegalArgumentException("The tag for mncgtraderecorditem is invalid. Received: " + tag);
    }
    case 402: {
      if ("layout/mncgtradetitle_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MncgtradetitleBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for mncgtradetitle is invalid. Received: " + tag);
    }
    case 403: {
      if ("layout/mncgtradetrace_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MncgtradetraceItemBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for mncgtradetrace_item is invalid. Received: " + tag);
    }
    case 404: {
      if ("layout/more_pop_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.GridThemeBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for more_pop is invalid. Received: " + tag);
    }
    case 405: {
      if ("layout/more_sub_land_frag_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MoreSubViewLandBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for more_sub_land_frag is invalid. Received: " + tag);
    }
    case 406: {
      if ("layout/more_sub_left_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavTabBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for more_sub_left_item is invalid. Received: " + tag);
    }
    case 407: {
      if ("layout/msg_date_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgDateBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_date is invalid. Received: " + tag);
    }
    case 408: {
      if ("layout/msg_item_bottom_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgItemBottomBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_bottom is invalid. Received: " + tag);
    }
    case 409: {
      if ("layout/msg_item_content_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgItemContentBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_content is invalid. Received: " + tag);
    }
    case 410: {
      if ("layout/msg_item_gap_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ScaleBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_gap is invalid. Received: " + tag);
    }
    case 411: {
      if ("layout/msg_item_pic_in_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgAdItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_pic_in is invalid. Received: " + tag);
    }
    case 412: {
      if ("layout/msg_item_title_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgItemTitleBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_title is invalid. Received: " + tag);
    }
    case 413: {
      if ("layout/msgnext_content_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ScrollNewsItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msgnext_content is invalid. Received: " + tag);
    }
    case 414: {
      if ("layout/msgnext_date_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgnextDateBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msgnext_date is invalid. Received: " + tag);
    }
    case 415: {
      if ("layout/msgnext_in_pic_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgnextInPicBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msgnext_in_pic is invalid. Received: " + tag);
    }
    case 416: {
      if ("layout/nav_ind_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavIndItemBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_ind_item is invalid. Received: " + tag);
    }
    case 417: {
      if ("layout/nav_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item is invalid. Received: " + tag);
    }
    case 418: {
      if ("layout/nav_item_hold_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemHoldBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_hold is invalid. Received: " + tag);
    }
    case 419: {
      if ("layout/nav_item_k_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavIconBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_k is invalid. Received: " + tag);
    }
    case 420: {
      if ("layout/nav_item_quote_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemQuoteBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_quote is invalid. Received: " + tag);
    }
    case 421: {
      if ("layout/nav_item_underline_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemUnderlineBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_underline is invalid. Received: " + tag);
    }
    case 422: {
      if ("layout/nav_item_zxg_edit_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemZxgEditBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_zxg_edit is invalid. Received: " + tag);
    }
    case 423: {
      if ("layout/nav_makert_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavMakertBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_makert is invalid. Received: " + tag);
    }
    case 424: {
      if ("layout/new_more_activity_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewMoreActivityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for new_more_activity is invalid. Received: " + tag);
    }
    case 425: {
      if ("layout/news_ad_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsAdItemBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_ad_item is invalid. Received: " + tag);
    }
    case 426: {
      if ("layout/news_banner_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.BannerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_banner is invalid. Received: " + tag);
    }
    case 427: {
      if ("layout/news_banner_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsBannerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_banner_item is invalid. Received: " + tag);
    }
    case 428: {
      if ("layout/news_frag_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsTabBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_frag is invalid. Received: " + tag);
    }
    case 429: {
      if ("layout/news_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsItemViewBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_item is invalid. Received: " + tag);
    }
    case 430: {
      if ("layout/news_menu_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemScaleBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_menu is invalid. Received: " + tag);
    }
    case 431: {
      if ("layout/news_nav_grid_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.FxGridItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_nav_grid_item is invalid. Received: " + tag);
    }
    case 432: {
      if ("layout/news_nav_grid_page_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsNavGridPageBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_nav_grid_page is invalid. Received: " + tag);
    }
    case 433: {
      if ("layout/news_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsTopBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_top is invalid. Received: " + tag);
    }
    case 434: {
      if ("layout/newsb_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsbTopBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for newsb_top is invalid. Received: " + tag);
    }
    case 435: {
      if ("layout/northly_buy_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyBuyTopBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_buy_top is invalid. Received: " + tag);
    }
    case 436: {
      if ("layout/northly_empty_item_0".equals(tag)) {
        // The class given here is the one that is created, so keep the exact name when
        // editing.
        return new cn.galvizo.level2.databinding.ThemeBackgroundBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_empty_item is invalid. Received: " + tag);
    }
    case 437: {
      if ("layout/northly_item_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyItemTopBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_item_top is invalid. Received: " + tag);
    }
    case 438: {
      if ("layout/northly_line_item_0".equals(tag)) {
        // northly_line_item and northly_empty_item (case 436) map to two different classes even
        // though their names are alike. Do not merge these cases.
        return new cn.galvizo.level2.databinding.ThemeBackgroundBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_line_item is invalid. Received: " + tag);
    }
    case 439: {
      if ("layout/northly_nav_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyNavBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_nav is invalid. Received: " + tag);
    }
    case 440: {
      if ("layout/northly_sell_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlySellTopBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_sell_top is invalid. Received: " + tag);
    }
    case 441: {
      if ("layout/northly_share_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyShareTopBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_share_top is invalid. Received: " + tag);
    }
    case 442: {
      if ("layout/northlystickview_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.AmountHistoryTendencyBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northlystickview is invalid. Received: " + tag);
    }
    case 443: {
      if ("layout/northlytop_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyTopBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northlytop is invalid. Received: " + tag);
    }
    case 444: {
      if ("layout/northlytop_cur_five_ten_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.CurrencyItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northlytop_cur_five_ten is invalid. Received: " + tag);
    }
    case 445: {
      if ("layout/northlytopview_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ProfitBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northlytopview is invalid. Received: " + tag);
    }
    case 446: {
      if ("layout/northsouthdescribe_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthsouthdescribeBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northsouthdescribe is invalid. Received: " + tag);
    }
    case 447: {
      if ("layout/okl_pop_tip_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ItemRootBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for okl_pop_tip is invalid. Received: " + tag);
    }
    case 448: {
      if ("layout/page_alert_list_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.PageAlertListBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for page_alert_list is invalid. Received: " + tag);
    }
    case 449: {
      if ("layout/page_alert_set_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.PageAlertSetBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for page_alert_set is invalid. Received: " + tag);
    }
    case 450: {
      if ("layout/page_hgt_fund_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.PageHgtFundBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for page_hgt_fund is invalid. Received: " + tag);
    }
    }
    // Ids outside 401 to 450 match no case and end up here. An unknown id therefore gives null and
    // never an exception. Only a known id with the wrong tag throws. Callers must treat null as
    // "not handled by this method" rather than as a failed inflation.
    return null;
  }

    // Creates the binding for layout ids 451-500 after checking the root view's tag.
    private final ViewDataBinding createBindingForLayout2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Each case sits in its own block and ends in either a return or a throw, so no case falls
        // through to the next one. A new case must end the same way. Otherwise a matching id would
        // run on into the following case's tag check and throw with the wrong layout name in the
        // message.
        switch(layoutId) {
            case 451: {
                // The string literal is the receiver of equals, so a null tag does not raise
                // NullPointerException. It fails the match and reaches the throw below, and the
                // message ends in "Received: null".
                if ("layout/page_hgt_fund_flow_goods_0".equals(tag)) {
                    // The binding component and view are passed through unchanged. This method
                    // does not check the component, so any check on it happens in the binding's
                    // constructor, if at all.
                    return new PageHgtFundFlowGoodsBindingImpl(bindingComponent, view);
                }
                // The message names the layout without the "layout/" prefix and "_0" suffix, then
                // appends the tag as received. For id 451 with tag
                // "layout/page_hgt_fund_flow_goods_1" it reads "The tag for
                // page_hgt_fund_flow_goods is invalid. Received:
                // layout/page_hgt_fund_flow_goods_1".
                throw new IllegalArgumentException("The tag for page_hgt_fund_flow_goods is invalid. Received: " + tag);
            }
            case 452: {
                // Only the exact string is accepted. A different suffix, extra whitespace or a
                // change in letter case all fail the match and throw, as does a tag that is not a
                // String at all.
                if ("layout/page_hgt_fund_home_0".equals(tag)) {
                    return new HgtHomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for page_hgt_fund_home is invalid. Received: " + tag);
            }
            case 453: {
                if ("layout/patternerpopwin_0".equals(tag)) {
                    // PatternerpopwinBindingImpl is one of four separate theme-text classes in this range,
                    // alongside those for ids 462, 463 and 465. Each one is matched only to its
                    // own tag.
                    return new PatternerpopwinBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for patternerpopwin is invalid. Received: " + tag);
            }
            case 454: {
                if ("layout/photo_view_dialog_0".equals(tag)) {
                    return new PhotoViewDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for photo_view_dialog is invalid. Received: " + tag);
            }
            case 455: {
                if ("layout/pop_draw_line_0".equals(tag)) {
                    return new PopDrawLineBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_draw_line is invalid. Received: " + tag);
            }
            case 456: {
                if ("layout/pop_multi_kline_0".equals(tag)) {
                    return new KlineIndicatorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_multi_kline is invalid. Received: " + tag);
            }
            case 457: {
                if ("layout/pop_paint_color_0".equals(tag)) {
                    return new PopPaintColorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_paint_color is invalid. Received: " + tag);
            }
            case 458: {
                if ("layout/pop_paint_line_width_0".equals(tag)) {
                    // The class a case creates need not share the layout's name:
                    // pop_paint_line_width maps to KAnalysisBarBindingImpl. The pairing is fixed
                    // only by this case, so renaming the class or the layout on one side alone
                    // breaks creation for this id.
                    return new KAnalysisBarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_paint_line_width is invalid. Received: " + tag);
            }
            case 459: {
                if ("layout/pop_paint_text_size_0".equals(tag)) {
                    // PopPaintTextSizeBindingImpl is a different class from the one created for id 458, even
                    // though both layouts are paint popups.
                    return new PopPaintTextSizeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_paint_text_size is invalid. Received: " + tag);
            }
            case 460: {
                if ("layout/pop_quote_sub_inds_0".equals(tag)) {
                    return new BubbleSubIndsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_quote_sub_inds is invalid. Received: " + tag);
            }
            case 461: {
                if ("layout/privacyitem_0".equals(tag)) {
                    return new SettingItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for privacyitem is invalid. Received: " + tag);
            }
            case 462: {
                if ("layout/privacyno_0".equals(tag)) {
                    return new ThemeTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for privacyno is invalid. Received: " + tag);
            }
            case 463: {
                if ("layout/privacywidthdrawview_0".equals(tag)) {
                    return new PrivacywidthdrawviewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for privacywidthdrawview is invalid. Received: " + tag);
            }
            case 464: {
                if ("layout/privacywithdrawandagree_0".equals(tag)) {
                    return new ThemeTitleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for privacywithdrawandagree is invalid. Received: " + tag);
            }
            case 465: {
                if ("layout/pullrefreshingfootnewsgd_0".equals(tag)) {
                    return new PullrefreshingfootnewsgdBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pullrefreshingfootnewsgd is invalid. Received: " + tag);
            }
            case 466: {
                if ("layout/quote_activity_0".equals(tag)) {
                    return new QuoteDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_activity is invalid. Received: " + tag);
            }
            case 467: {
                if ("layout/quote_b_item_0".equals(tag)) {
                    return new TradeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_b_item is invalid. Received: " + tag);
            }
            case 468: {
                if ("layout/quote_bottom_item_0".equals(tag)) {
                    // Ids 468 and 469 create two different classes, QuoteBottomItemBindingImpl and
                    // BottomBarItemBindingImpl, although their tags differ only by "_pop". Both
                    // constructors take the same arguments, so swapping them still compiles but
                    // binds the wrong class at run time.
                    return new QuoteBottomItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_bottom_item is invalid. Received: " + tag);
            }
            case 469: {
                if ("layout/quote_bottom_pop_item_0".equals(tag)) {
                    return new BottomBarItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_bottom_pop_item is invalid. Received: " + tag);
            }
            case 470: {
                if ("layout/quote_cmfb_nav_item_0".equals(tag)) {
                    // QuoteCmfbNavItemBindingImpl here and QuoteIndicatorItemBindingImpl, NavItemBindingImpl,
                    // RankToolItemBindingImpl, RankTopBindingImpl and RanklandLeftBindingImpl in later cases are
                    // six separate classes. Each is tied to one layout id, and none may stand in
                    // for another.
                    return new QuoteCmfbNavItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_cmfb_nav_item is invalid. Received: " + tag);
            }
            case 471: {
                if ("layout/quote_contrl_view_0".equals(tag)) {
                    return new ZoomBarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_contrl_view is invalid. Received: " + tag);
            }
            case 472: {
                if ("layout/quote_fb_frag_0".equals(tag)) {
                    return new FbBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_fb_frag is invalid. Received: " + tag);
            }
            case 473: {
                if ("layout/quote_gg_item_0".equals(tag)) {
                    return new InfoNewsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_gg_item is invalid. Received: " + tag);
            }
            case 474: {
                if ("layout/quote_gl_0".equals(tag)) {
                    return new GLFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_gl is invalid. Received: " + tag);
            }
            case 475: {
                if ("layout/quote_guide_dlg_0".equals(tag)) {
                    return new QuoteDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_guide_dlg is invalid. Received: " + tag);
            }
            case 476: {
                if ("layout/quote_ind_guide_dlg_0".equals(tag)) {
                    return new QuoteIndGuideDlgBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_ind_guide_dlg is invalid. Received: " + tag);
            }
            case 477: {
                if ("layout/quote_indicator_item_0".equals(tag)) {
                    return new QuoteIndicatorItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_indicator_item is invalid. Received: " + tag);
            }
            case 478: {
                if ("layout/quote_info_item_0".equals(tag)) {
                    return new InfoItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_info_item is invalid. Received: " + tag);
            }
            case 479: {
                if ("layout/quote_jp_frag_0".equals(tag)) {
                    return new JPViewModelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_jp_frag is invalid. Received: " + tag);
            }
            case 480: {
                if ("layout/quote_land_frag_0".equals(tag)) {
                    return new QuoteLandBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_land_frag is invalid. Received: " + tag);
            }
            case 481: {
                if ("layout/quote_left_0".equals(tag)) {
                    return new LeftAdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_left is invalid. Received: " + tag);
            }
            case 482: {
                if ("layout/quote_news_nav_item_0".equals(tag)) {
                    return new NewsNavItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_news_nav_item is invalid. Received: " + tag);
            }
            case 483: {
                if ("layout/quote_pop_menu_0".equals(tag)) {
                    // The quote_pop_menu layout is bound by QuotePopMenuBindingImpl.
                    return new QuotePopMenuBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_pop_menu is invalid. Received: " + tag);
            }
            case 484: {
                if ("layout/quote_shi_dang_frag_0".equals(tag)) {
                    return new ShiDangPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_shi_dang_frag is invalid. Received: " + tag);
            }
            case 485: {
                if ("layout/quote_style_setting_item_0".equals(tag)) {
                    return new NavItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_style_setting_item is invalid. Received: " + tag);
            }
            case 486: {
                if ("layout/quote_title_view_0".equals(tag)) {
                    return new PageNavBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_title_view is invalid. Received: " + tag);
            }
            case 487: {
                if ("layout/quote_wd_div_0".equals(tag)) {
                    return new WDBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_wd_div is invalid. Received: " + tag);
            }
            case 488: {
                if ("layout/quote_wd_handler_0".equals(tag)) {
                    return new WdItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_wd_handler is invalid. Received: " + tag);
            }
            case 489: {
                if ("layout/quote_wd_item_0".equals(tag)) {
                    // Id 489 creates QuoteWdItemBindingImpl while 488 creates WdItemBindingImpl. Each
                    // must stay with its own tag.
                    return new QuoteWdItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_wd_item is invalid. Received: " + tag);
            }
            case 490: {
                if ("layout/quote_web_frag_0".equals(tag)) {
                    return new WebViewStubBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_web_frag is invalid. Received: " + tag);
            }
            case 491: {
                if ("layout/quote_zj_0".equals(tag)) {
                    return new ZjViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_zj is invalid. Received: " + tag);
            }
            case 492: {
                if ("layout/rank_tool_item_0".equals(tag)) {
                    return new RankToolItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rank_tool_item is invalid. Received: " + tag);
            }
            case 493: {
                if ("layout/rank_top_0".equals(tag)) {
                    return new RankTopBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rank_top is invalid. Received: " + tag);
            }
            case 494: {
                if ("layout/rankland_left_0".equals(tag)) {
                    return new RanklandLeftBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rankland_left is invalid. Received: " + tag);
            }
            case 495: {
                if ("layout/regist_vercode_custom_view_0".equals(tag)) {
                    return new ThemeEditTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for regist_vercode_custom_view is invalid. Received: " + tag);
            }
            case 496: {
                if ("layout/searchanalysis_item_0".equals(tag)) {
                    return new SearchItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for searchanalysis_item is invalid. Received: " + tag);
            }
            case 497: {
                if ("layout/share_grid_item_0".equals(tag)) {
                    // Ids 497 and 499 create QuoteItemBinding and ShareMenusPopwinBindingImpl for share
                    // layouts. The mapping goes by the case, not by the similarity of names.
                    return new QuoteItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for share_grid_item is invalid. Received: " + tag);
            }
            case 498: {
                if ("layout/share_gridview_0".equals(tag)) {
                    return new GridViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for share_gridview is invalid. Received: " + tag);
            }
            case 499: {
                if ("layout/share_menus_popwin_0".equals(tag)) {
                    return new ShareMenusPopwinBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for share_menus_popwin is invalid. Received: " + tag);
            }
            case 500: {
                if ("layout/shidangleague_0".equals(tag)) {
                    // Id 500 is the highest id this switch handles; an id one above it goes to the
                    // null return.
                    return new StockBuyPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shidangleague is invalid. Received: " + tag);
            }
        }
        // Only ids outside 451 to 500 reach this line, for example 450 or 501, because every case
        // in that range either returns or throws. Such ids yield null rather than an exception,
        // which keeps an unknown id apart from a known id whose tag does not match.
        return null;
    }

    // Registers the binding index for each layout resource in this range.
    private static void buildLayoutIdMap() {
        // This local variable refers to the same object as the static field and does not make a
        // copy. Every put below changes the shared table.
        SparseIntArray bindingIdByLayoutId = DataBinderMapperImpl.bindingIdByLayoutId;

        // Numbering begins at 1, not 0. SparseIntArray.get(key) returns 0 when a key is absent, so
        // a zero result can only mean the layout is not in the table. If any layout were given
        // index 0, a miss could not be told apart from that layout. Each put adds the key in
        // sorted position. Keys that arrive in ascending order are appended at the end, while an
        // out-of-order key shifts the later elements along. If two R.layout names had the same id,
        // the second put would replace the first, and the earlier index could no longer be found.
        bindingIdByLayoutId.put(R.layout.act_file_reader, 1 );
        bindingIdByLayoutId.put(R.layout.act_k_analysis, 2);
        bindingIdByLayoutId.put(R.layout.act_online_service, 3);
        bindingIdByLayoutId.put(R.layout.act_zxg_news_single, 4);
        bindingIdByLayoutId.put(R.layout.activity_abuot, 5);
        bindingIdByLayoutId.put(R.layout.activity_bkhome, 6);
        bindingIdByLayoutId.put(R.layout.activity_bkrank, 7);
        bindingIdByLayoutId.put(R.layout.activity_checkpcuser, 8);
        bindingIdByLayoutId.put(R.layout.activity_checkphone, 9);
        bindingIdByLayoutId.put(R.layout.activity_cl, 10);
        bindingIdByLayoutId.put(R.layout.activity_counsult, 11);
        bindingIdByLayoutId.put(R.layout.activity_dashi, 12);
        bindingIdByLayoutId.put(R.layout.activity_diagnosedetail, 13);
        bindingIdByLayoutId.put(R.layout.activity_diagnosehome, 14);
        bindingIdByLayoutId.put(R.layout.activity_diagnoseweb, 15);
        bindingIdByLayoutId.put(R.layout.activity_experiencecard, 16);
        bindingIdByLayoutId.put(R.layout.activity_feedback, 17);
        bindingIdByLayoutId.put(R.layout.activity_fivestar, 18);
        bindingIdByLayoutId.put(R.layout.activity_fivestarhis, 19);
        bindingIdByLayoutId.put(R.layout.activity_functionzone, 20);
        bindingIdByLayoutId.put(R.layout.activity_gsblist, 21);
        bindingIdByLayoutId.put(R.layout.activity_huigou, 22);
        bindingIdByLayoutId.put(R.layout.activity_importsuccessed, 23);
        bindingIdByLayoutId.put(R.layout.activity_importzxg, 24);
        bindingIdByLayoutId.put(R.layout.activity_ind_setting_detail, 25);
        bindingIdByLayoutId.put(R.layout.activity_index_setting, 26);
        bindingIdByLayoutId.put(R.layout.activity_indexsort, 27);
        bindingIdByLayoutId.put(R.layout.activity_intelligent, 28);
        bindingIdByLayoutId.put(R.layout.activity_interface_config, 29);
        bindingIdByLayoutId.put(R.layout.activity_invatecode, 30);
        bindingIdByLayoutId.put(R.layout.activity_login, 31);
        bindingIdByLayoutId.put(R.layout.activity_loginphoneonly, 32);
        // The indices follow the alphabetical order of the layout names. Inserting a new layout in
        // its alphabetical position would change the index of every layout after it. Anything that
        // depends on an index for a specific layout would then get different values.
        bindingIdByLayoutId.put(R.layout.activity_main, 33);
        bindingIdByLayoutId.put(R.layout.activity_mncg_gsb, 34);
        bindingIdByLayoutId.put(R.layout.activity_mncghjb, 35);
        bindingIdByLayoutId.put(R.layout.activity_mncghome, 36);
        bindingIdByLayoutId.put(R.layout.activity_mncghotstock, 37);
        bindingIdByLayoutId.put(R.layout.activity_mncgmydetail, 38);
        bindingIdByLayoutId.put(R.layout.activity_mncgmyfansandwatch, 39);
        bindingIdByLayoutId.put(R.layout.activity_mncgothersdetails, 40);
        bindingIdByLayoutId.put(R.layout.activity_mncgtradetrace, 41);
        bindingIdByLayoutId.put(R.layout.activity_moresub, 42);
        bindingIdByLayoutId.put(R.layout.activity_msg, 43);
        bindingIdByLayoutId.put(R.layout.activity_msgnext, 44);
        bindingIdByLayoutId.put(R.layout.activity_multi_stock, 45);
        bindingIdByLayoutId.put(R.layout.activity_myxghome, 46);
        bindingIdByLayoutId.put(R.layout.activity_newsb, 47);
        bindingIdByLayoutId.put(R.layout.activity_patterneredgedtool, 48);
        bindingIdByLayoutId.put(R.layout.activity_picturectrl, 49);
        bindingIdByLayoutId.put(R.layout.activity_privacysetting, 50);
        bindingIdByLayoutId.put(R.layout.activity_query_pwd, 51);
        bindingIdByLayoutId.put(R.layout.activity_rechargecarddetail, 52);
        bindingIdByLayoutId.put(R.layout.activity_rechargecardhome, 53);
        bindingIdByLayoutId.put(R.layout.activity_register, 54);
        bindingIdByLayoutId.put(R.layout.activity_reset_pwd, 55);
        bindingIdByLayoutId.put(R.layout.activity_search, 56);
        bindingIdByLayoutId.put(R.layout.activity_searchanalysisreport, 57);
        bindingIdByLayoutId.put(R.layout.activity_secretcard, 58);
        bindingIdByLayoutId.put(R.layout.activity_set_pwd, 59);
        bindingIdByLayoutId.put(R.layout.activity_shtohkcurrency, 60);
        bindingIdByLayoutId.put(R.layout.activity_similark, 61);
        bindingIdByLayoutId.put(R.layout.activity_spec_deal, 62);
        bindingIdByLayoutId.put(R.layout.activity_studysystem, 63);
        bindingIdByLayoutId.put(R.layout.activity_tradedetails, 64);
        bindingIdByLayoutId.put(R.layout.activity_welcome, 65);
        bindingIdByLayoutId.put(R.layout.activity_xgprototype, 66);
        bindingIdByLayoutId.put(R.layout.activity_zdlhauthhas, 67);
        bindingIdByLayoutId.put(R.layout.activity_zdlhauthno, 68);
        bindingIdByLayoutId.put(R.layout.activity_zxgandholder, 69);
        // This is where the activity layouts end and the shared views, items and fragments begin.
        // These entries continue the same single counter, so an index only has meaning within this
        // one table.
        bindingIdByLayoutId.put(R.layout.app_widget_title_bar, 70);
        bindingIdByLayoutId.put(R.layout.ask_auto_listview, 71);
        bindingIdByLayoutId.put(R.layout.askstock_auto_item_layout, 72);
        bindingIdByLayoutId.put(R.layout.aty_gszblivehome, 73);
        bindingIdByLayoutId.put(R.layout.bk_gg_frag, 74);
        bindingIdByLayoutId.put(R.layout.bkranklandleftitem, 75);
        bindingIdByLayoutId.put(R.layout.bkrankpopwin, 76);
        bindingIdByLayoutId.put(R.layout.bkrankpopwinland, 77);
        bindingIdByLayoutId.put(R.layout.bkzj_frag, 78);
        bindingIdByLayoutId.put(R.layout.board_bar_header, 79);
        bindingIdByLayoutId.put(R.layout.board_decent_gv_item, 80);
        bindingIdByLayoutId.put(R.layout.board_item, 81);
        bindingIdByLayoutId.put(R.layout.board_item_more, 82);
        bindingIdByLayoutId.put(R.layout.board_rise_gv_item, 83);
        bindingIdByLayoutId.put(R.layout.board_rmbkdecent_header, 84);
        bindingIdByLayoutId.put(R.layout.board_rmbkrise_header, 85);
        bindingIdByLayoutId.put(R.layout.brunt_frag, 86);
        bindingIdByLayoutId.put(R.layout.brunt_menu, 87);
        bindingIdByLayoutId.put(R.layout.bsqm_buy_item, 88);
        bindingIdByLayoutId.put(R.layout.bsqm_history_frag, 89);
        bindingIdByLayoutId.put(R.layout.bsqm_history_item, 90);
        bindingIdByLayoutId.put(R.layout.bsqm_history_item_div, 91);
        bindingIdByLayoutId.put(R.layout.bsqm_history_item_score, 92);
        bindingIdByLayoutId.put(R.layout.bsqm_history_item_title, 93);
        bindingIdByLayoutId.put(R.layout.bsqm_history_sep_item, 94);
        bindingIdByLayoutId.put(R.layout.bsqm_list_activity, 95);
        bindingIdByLayoutId.put(R.layout.bsqm_score_grid_item, 96);
        bindingIdByLayoutId.put(R.layout.bsqm_table_buy_item, 97);
        bindingIdByLayoutId.put(R.layout.bsqm_table_sep_item, 98);
        bindingIdByLayoutId.put(R.layout.bszj_indicator_item, 99);
        bindingIdByLayoutId.put(R.layout.bszj_mask, 100);
        bindingIdByLayoutId.put(R.layout.canceldialog, 101);
        bindingIdByLayoutId.put(R.layout.capturephotoalbum, 102);
        bindingIdByLayoutId.put(R.layout.cbengbeng_frame, 103);
        bindingIdByLayoutId.put(R.layout.ccjl_activity, 104);
        bindingIdByLayoutId.put(R.layout.ccjl_frag, 105);
        bindingIdByLayoutId.put(R.layout.ccjl_sep, 106);
        bindingIdByLayoutId.put(R.layout.changedialog, 107);
        bindingIdByLayoutId.put(R.layout.chat_emoji_delete_item, 108);
        bindingIdByLayoutId.put(R.layout.chat_emoji_item, 109);
        bindingIdByLayoutId.put(R.layout.chat_tool_item, 110);
        bindingIdByLayoutId.put(R.layout.cl_detail_activity, 111);
        bindingIdByLayoutId.put(R.layout.cl_detail_menu, 112);
        bindingIdByLayoutId.put(R.layout.cl_frag, 113);
        bindingIdByLayoutId.put(R.layout.cl_item, 114);
        bindingIdByLayoutId.put(R.layout.cl_item_girdv_content, 115);
        bindingIdByLayoutId.put(R.layout.cl_price_title, 116);
        bindingIdByLayoutId.put(R.layout.cl_price_title_gap, 117);
        bindingIdByLayoutId.put(R.layout.cl_wave_title, 118);
        bindingIdByLayoutId.put(R.layout.clmidtitleview, 119);
        bindingIdByLayoutId.put(R.layout.cmfb_activity, 120);
        bindingIdByLayoutId.put(R.layout.cmfb_frag, 121);
        bindingIdByLayoutId.put(R.layout.cmfb_nav_item, 122);
        bindingIdByLayoutId.put(R.layout.cmfb_xs_item, 123);
        bindingIdByLayoutId.put(R.layout.comm_search_activity, 124);
        bindingIdByLayoutId.put(R.layout.config_activity, 125);
        bindingIdByLayoutId.put(R.layout.counsult_item_common, 126);
        bindingIdByLayoutId.put(R.layout.counsult_item_login, 127);
        bindingIdByLayoutId.put(R.layout.counsult_item_top, 128);
        bindingIdByLayoutId.put(R.layout.cstock_history_chooose_item, 129);
        bindingIdByLayoutId.put(R.layout.cstock_history_choose_footer, 130);
        bindingIdByLayoutId.put(R.layout.cstock_history_choose_title, 131);
        bindingIdByLayoutId.put(R.layout.cstock_historychoose, 132);
        bindingIdByLayoutId.put(R.layout.cstock_jxsp, 133);
        bindingIdByLayoutId.put(R.layout.cstock_szpx_new, 134);
        bindingIdByLayoutId.put(R.layout.cstock_top_right_button, 135);
        bindingIdByLayoutId.put(R.layout.cstock_training_video, 136);
        bindingIdByLayoutId.put(R.layout.cstock_zbyg, 137);
        bindingIdByLayoutId.put(R.layout.diagnosedetail_item, 138);
        bindingIdByLayoutId.put(R.layout.diagnosedetailcentertitle, 139);
        bindingIdByLayoutId.put(R.layout.diagnoseevaluate_item, 140);
        bindingIdByLayoutId.put(R.layout.diagnosestock_item, 141);
        bindingIdByLayoutId.put(R.layout.dialog_memeber_tip, 142);
        bindingIdByLayoutId.put(R.layout.double_radio_view, 143);
        bindingIdByLayoutId.put(R.layout.fb_activity, 144);
        bindingIdByLayoutId.put(R.layout.fb_item, 145);
        bindingIdByLayoutId.put(R.layout.fb_top, 146);
        bindingIdByLayoutId.put(R.layout.feedbackpopwin, 147);
        bindingIdByLayoutId.put(R.layout.fengkou_frag, 148);
        bindingIdByLayoutId.put(R.layout.fivestaranalysis_his_item, 149);
        bindingIdByLayoutId.put(R.layout.fivestarfilter_item, 150);
        bindingIdByLayoutId.put(R.layout.fivestarhisdialog, 151);
        bindingIdByLayoutId.put(R.layout.fivestarperiod_item, 152);
        bindingIdByLayoutId.put(R.layout.fivestarperiod_popwin, 153);
        bindingIdByLayoutId.put(R.layout.fivestars_cur_item, 154);
        bindingIdByLayoutId.put(R.layout.fk_bk_item, 155);
        bindingIdByLayoutId.put(R.layout.fkqj_activity, 156);
        bindingIdByLayoutId.put(R.layout.fkqj_bk_item, 157);
        bindingIdByLayoutId.put(R.layout.fkqj_block_item, 158);
        bindingIdByLayoutId.put(R.layout.fkqj_head_item, 159);
        bindingIdByLayoutId.put(R.layout.fkqs_bk_activity, 160);
        bindingIdByLayoutId.put(R.layout.font_setting_item, 161);
        bindingIdByLayoutId.put(R.layout.font_size_guide, 162);
        bindingIdByLayoutId.put(R.layout.font_size_select_item, 163);
        bindingIdByLayoutId.put(R.layout.font_size_setting_activity, 164);
        bindingIdByLayoutId.put(R.layout.forecast_item, 165);
        bindingIdByLayoutId.put(R.layout.frag_5d, 166);
        bindingIdByLayoutId.put(R.layout.frag_basicsb, 167);
        bindingIdByLayoutId.put(R.layout.frag_bkrankland, 168);
        bindingIdByLayoutId.put(R.layout.frag_board, 169);
        bindingIdByLayoutId.put(R.layout.frag_compatprice, 170);
        bindingIdByLayoutId.put(R.layout.frag_detailswaitpay, 171);
        bindingIdByLayoutId.put(R.layout.frag_follow, 172);
        bindingIdByLayoutId.put(R.layout.frag_general, 173);
        bindingIdByLayoutId.put(R.layout.frag_holder, 174);
        bindingIdByLayoutId.put(R.layout.frag_hongkong, 175);
        bindingIdByLayoutId.put(R.layout.frag_index, 176);
        bindingIdByLayoutId.put(R.layout.frag_innovate, 177);
        bindingIdByLayoutId.put(R.layout.frag_jinxuan, 178);
        bindingIdByLayoutId.put(R.layout.frag_marketmain, 179);
        bindingIdByLayoutId.put(R.layout.frag_more, 180);
        bindingIdByLayoutId.put(R.layout.frag_multi_fs, 181);
        bindingIdByLayoutId.put(R.layout.frag_multi_kline, 182);
        bindingIdByLayoutId.put(R.layout.frag_negotiation, 183);
        bindingIdByLayoutId.put(R.layout.frag_northlycapital, 184);
        bindingIdByLayoutId.put(R.layout.frag_rank, 185);
        bindingIdByLayoutId.put(R.layout.frag_rankland, 186);
        bindingIdByLayoutId.put(R.layout.frag_recommend, 187);
        bindingIdByLayoutId.put(R.layout.frag_selectcurdayfivestars, 188);
        bindingIdByLayoutId.put(R.layout.frag_selecthisfivestars, 189);
        bindingIdByLayoutId.put(R.layout.frag_sicientistboard, 190);
        bindingIdByLayoutId.put(R.layout.frag_sicientst_land, 191);
        bindingIdByLayoutId.put(R.layout.frag_similar120, 192);
        bindingIdByLayoutId.put(R.layout.frag_similar30, 193);
        bindingIdByLayoutId.put(R.layout.frag_similar60, 194);
        bindingIdByLayoutId.put(R.layout.frag_southlycapital, 195);
        bindingIdByLayoutId.put(R.layout.frag_tradedetailall, 196);
        bindingIdByLayoutId.put(R.layout.frag_tradedetailcomplete, 197);
        bindingIdByLayoutId.put(R.layout.frag_zx_gd_header, 198);
        bindingIdByLayoutId.put(R.layout.frag_zxg, 199);
        bindingIdByLayoutId.put(R.layout.fs5_frag, 200);
        bindingIdByLayoutId.put(R.layout.fs_frag, 201);
        bindingIdByLayoutId.put(R.layout.functionzone_child, 202);
        bindingIdByLayoutId.put(R.layout.functionzone_group, 203);
        bindingIdByLayoutId.put(R.layout.fx_item_divider, 204);
        bindingIdByLayoutId.put(R.layout.fx_item_jxsp_item, 205);
        bindingIdByLayoutId.put(R.layout.fx_item_title, 206);
        bindingIdByLayoutId.put(R.layout.fx_zb_item, 207);
        bindingIdByLayoutId.put(R.layout.ggzj_frag, 208);
        bindingIdByLayoutId.put(R.layout.glgroupcolumn2, 209);
        bindingIdByLayoutId.put(R.layout.glgroupcolumn3, 210);
        bindingIdByLayoutId.put(R.layout.gltitle, 211);
        bindingIdByLayoutId.put(R.layout.gpc_frag, 212);
        bindingIdByLayoutId.put(R.layout.gpc_top_item, 213);
        bindingIdByLayoutId.put(R.layout.gpcfilterpopwin, 214);
        bindingIdByLayoutId.put(R.layout.gpcpopwin, 215);
        bindingIdByLayoutId.put(R.layout.gpcpopwin_item, 216);
        bindingIdByLayoutId.put(R.layout.group_add_item, 217);
        bindingIdByLayoutId.put(R.layout.group_empty_item, 218);
        bindingIdByLayoutId.put(R.layout.group_item_land, 219);
        bindingIdByLayoutId.put(R.layout.gszb_div, 220);
        bindingIdByLayoutId.put(R.layout.gszb_item_normal, 221);
        bindingIdByLayoutId.put(R.layout.gszb_item_sub_recommend, 222);
        bindingIdByLayoutId.put(R.layout.gzqhfootview, 223);
        bindingIdByLayoutId.put(R.layout.header_auth_no, 224);
        bindingIdByLayoutId.put(R.layout.header_hgt_fund_flow_goods_calendar, 225);
        bindingIdByLayoutId.put(R.layout.header_hgt_fund_flow_goods_daytabs, 226);
        bindingIdByLayoutId.put(R.layout.hgt_mask, 227);
        bindingIdByLayoutId.put(R.layout.hk_land_frag, 228);
        bindingIdByLayoutId.put(R.layout.hold_add_item, 229);
        bindingIdByLayoutId.put(R.layout.hold_edit_activity, 230);
        bindingIdByLayoutId.put(R.layout.hold_frag, 231);
        bindingIdByLayoutId.put(R.layout.hold_summary, 232);
        bindingIdByLayoutId.put(R.layout.holderdescribe, 233);
        bindingIdByLayoutId.put(R.layout.holderitem, 234);
        bindingIdByLayoutId.put(R.layout.home_add_item, 235);
        bindingIdByLayoutId.put(R.layout.home_composite_item, 236);
        bindingIdByLayoutId.put(R.layout.home_frag, 237);
        bindingIdByLayoutId.put(R.layout.home_grid_item, 238);
        bindingIdByLayoutId.put(R.layout.home_land_frag, 239);
        bindingIdByLayoutId.put(R.layout.home_nav_item, 240);
        bindingIdByLayoutId.put(R.layout.home_recommend_item, 241);
        bindingIdByLayoutId.put(R.layout.home_style_setting_item, 242);
        bindingIdByLayoutId.put(R.layout.home_zb_pop, 243);
        bindingIdByLayoutId.put(R.layout.home_zbrect_pop, 244);
        bindingIdByLayoutId.put(R.layout.hongkong_index_gv_item, 245);
        bindingIdByLayoutId.put(R.layout.hongkong_tong_gv_item, 246);
        bindingIdByLayoutId.put(R.layout.huigou_item, 247);
        bindingIdByLayoutId.put(R.layout.importzxgitem, 248);
        bindingIdByLayoutId.put(R.layout.include_ashare_more_grid, 249);
        bindingIdByLayoutId.put(R.layout.include_chat_time, 250);
        bindingIdByLayoutId.put(R.layout.include_header_info_hgt_fund_pager, 251);
        bindingIdByLayoutId.put(R.layout.include_hgt_fund_header_tabs, 252);
        bindingIdByLayoutId.put(R.layout.include_hgt_fund_header_top10, 253);
        bindingIdByLayoutId.put(R.layout.include_hgt_fund_header_top_share, 254);
        bindingIdByLayoutId.put(R.layout.include_k_analysis_interval_info, 255);
        bindingIdByLayoutId.put(R.layout.include_k_analysis_interval_items_data, 256);
        bindingIdByLayoutId.put(R.layout.include_k_analysis_pankou, 257);
        bindingIdByLayoutId.put(R.layout.include_keyboard_digit, 258);
        bindingIdByLayoutId.put(R.layout.include_keyboard_english, 259);
        bindingIdByLayoutId.put(R.layout.include_keyboard_voice, 260);
        bindingIdByLayoutId.put(R.layout.include_section_normal, 261);
        bindingIdByLayoutId.put(R.layout.ind2_pop_item, 262);
        bindingIdByLayoutId.put(R.layout.ind2_select_pop, 263);
        bindingIdByLayoutId.put(R.layout.ind_mask, 264);
        bindingIdByLayoutId.put(R.layout.ind_pop_empty, 265);
        bindingIdByLayoutId.put(R.layout.ind_pop_item, 266);
        bindingIdByLayoutId.put(R.layout.ind_setting_charts, 267);
        bindingIdByLayoutId.put(R.layout.ind_setting_group, 268);
        bindingIdByLayoutId.put(R.layout.ind_setting_item, 269);
        bindingIdByLayoutId.put(R.layout.ind_setting_tssz, 270);
        bindingIdByLayoutId.put(R.layout.index_bar_bottom_vs, 271);
        bindingIdByLayoutId.put(R.layout.index_content_item, 272);
        bindingIdByLayoutId.put(R.layout.index_top_gv, 273);
        bindingIdByLayoutId.put(R.layout.index_top_gv_item, 274);
        bindingIdByLayoutId.put(R.layout.index_top_szs_item, 275);
        bindingIdByLayoutId.put(R.layout.indexsort_item, 276);
        bindingIdByLayoutId.put(R.layout.indicator_item, 277);
        bindingIdByLayoutId.put(R.layout.intelligent_ad_item, 278);
        bindingIdByLayoutId.put(R.layout.intelligentaddzxggray, 279);
        bindingIdByLayoutId.put(R.layout.intelligentaddzxgyellow, 280);
        bindingIdByLayoutId.put(R.layout.intelligentads, 281);
        bindingIdByLayoutId.put(R.layout.intelligentadsnull, 282);
        bindingIdByLayoutId.put(R.layout.intelligentconditionitem, 283);
        bindingIdByLayoutId.put(R.layout.intelligentconditionsucitem, 284);
        bindingIdByLayoutId.put(R.layout.intelligenttopitem, 285);
        bindingIdByLayoutId.put(R.layout.intelligentxg_top_leftrightspace, 286);
        bindingIdByLayoutId.put(R.layout.item_alert_list, 287);
        bindingIdByLayoutId.put(R.layout.item_ashare_more_grid, 288);
        bindingIdByLayoutId.put(R.layout.item_blank, 289);
        bindingIdByLayoutId.put(R.layout.item_ccjl_tab, 290);
        bindingIdByLayoutId.put(R.layout.item_chat, 291);
        bindingIdByLayoutId.put(R.layout.item_emoji_list, 292);
        bindingIdByLayoutId.put(R.layout.item_fbzb_tab, 293);
        bindingIdByLayoutId.put(R.layout.item_fengkou_strong_bk, 294);
        bindingIdByLayoutId.put(R.layout.item_gszb_title, 295);
        bindingIdByLayoutId.put(R.layout.item_hgt_fund_content_top10, 296);
        bindingIdByLayoutId.put(R.layout.item_hgt_fund_content_top_buy, 297);
        bindingIdByLayoutId.put(R.layout.item_hgt_fund_content_top_industry, 298);
        bindingIdByLayoutId.put(R.layout.item_hgt_fund_content_top_sell, 299);
        bindingIdByLayoutId.put(R.layout.item_hgt_fund_content_top_share, 300);
        bindingIdByLayoutId.put(R.layout.item_hgt_fund_empty, 301);
        bindingIdByLayoutId.put(R.layout.item_ind_description, 302);
        bindingIdByLayoutId.put(R.layout.item_ind_setting_detail, 303);
        bindingIdByLayoutId.put(R.layout.item_info_large_image, 304);
        bindingIdByLayoutId.put(R.layout.item_info_news_normal, 305);
        bindingIdByLayoutId.put(R.layout.item_info_roll, 306);
        bindingIdByLayoutId.put(R.layout.item_info_roll_header, 307);
        bindingIdByLayoutId.put(R.layout.item_info_topic, 308);
        bindingIdByLayoutId.put(R.layout.item_info_topic_subject_article, 309);
        bindingIdByLayoutId.put(R.layout.item_info_topic_subject_header, 310);
        bindingIdByLayoutId.put(R.layout.item_info_zxg, 311);
        bindingIdByLayoutId.put(R.layout.item_interface_config_item, 312);
        bindingIdByLayoutId.put(R.layout.item_kanalysis_ind_pop, 313);
        bindingIdByLayoutId.put(R.layout.item_kanalysis_selected_ind_pop, 314);
        bindingIdByLayoutId.put(R.layout.item_kf_chat_msg_image_left, 315);
        bindingIdByLayoutId.put(R.layout.item_kf_chat_msg_image_right, 316);
        bindingIdByLayoutId.put(R.layout.item_kf_chat_msg_text_left, 317);
        bindingIdByLayoutId.put(R.layout.item_kf_chat_msg_text_right, 318);
        bindingIdByLayoutId.put(R.layout.item_list_pop, 319);
        bindingIdByLayoutId.put(R.layout.item_multi_fs, 320);
        bindingIdByLayoutId.put(R.layout.item_multi_kline, 321);
        bindingIdByLayoutId.put(R.layout.item_multi_stock_tab, 322);
        bindingIdByLayoutId.put(R.layout.item_pk_extra, 323);
        bindingIdByLayoutId.put(R.layout.item_recommand, 324);
        bindingIdByLayoutId.put(R.layout.item_search_depart, 325);
        bindingIdByLayoutId.put(R.layout.item_search_goods, 326);
        bindingIdByLayoutId.put(R.layout.item_search_recommend_grid, 327);
        bindingIdByLayoutId.put(R.layout.item_search_recyclerview, 328);
        bindingIdByLayoutId.put(R.layout.item_sub_ind_list, 329);
        bindingIdByLayoutId.put(R.layout.item_suspension_section_header, 330);
        bindingIdByLayoutId.put(R.layout.item_topic_header_latest, 331);
        bindingIdByLayoutId.put(R.layout.item_ztfx_stock, 332);
        bindingIdByLayoutId.put(R.layout.jf_share, 333);
        bindingIdByLayoutId.put(R.layout.jp_datetime, 334);
        bindingIdByLayoutId.put(R.layout.jp_datetime_inner, 335);
        bindingIdByLayoutId.put(R.layout.jp_diagnose_content, 336);
        bindingIdByLayoutId.put(R.layout.jp_diagnose_title, 337);
        bindingIdByLayoutId.put(R.layout.jp_diagnose_title_no, 338);
        bindingIdByLayoutId.put(R.layout.jp_dp_item, 339);
        bindingIdByLayoutId.put(R.layout.jp_frag, 340);
        bindingIdByLayoutId.put(R.layout.jp_yi_dong, 341);
        bindingIdByLayoutId.put(R.layout.jp_zjjp_item, 342);
        bindingIdByLayoutId.put(R.layout.k_frag, 343);
        bindingIdByLayoutId.put(R.layout.kaihu_item, 344);
        bindingIdByLayoutId.put(R.layout.kcb_pop, 345);
        bindingIdByLayoutId.put(R.layout.kcb_rzrq_gdr_pop, 346);
        bindingIdByLayoutId.put(R.layout.keyboard, 347);
        bindingIdByLayoutId.put(R.layout.layout_emoji_gridview, 348);
        bindingIdByLayoutId.put(R.layout.layout_emoji_pager, 349);
        bindingIdByLayoutId.put(R.layout.layout_hgt_fund_chart_marker, 350);
        bindingIdByLayoutId.put(R.layout.layout_hk_fundflow_viewpager, 351);
        bindingIdByLayoutId.put(R.layout.layout_hk_history_fund_jl_flow, 352);
        bindingIdByLayoutId.put(R.layout.layout_hk_today_fund_jl_flow, 353);
        bindingIdByLayoutId.put(R.layout.layout_hk_today_fund_trend_flow, 354);
        bindingIdByLayoutId.put(R.layout.layout_kanalysis_ind_pop, 355);
        bindingIdByLayoutId.put(R.layout.list_item_quote_f10, 356);
        bindingIdByLayoutId.put(R.layout.list_item_quote_more, 357);
        bindingIdByLayoutId.put(R.layout.list_item_quote_peroid, 358);
        bindingIdByLayoutId.put(R.layout.listview_loadintg_empty_layout, 359);
        bindingIdByLayoutId.put(R.layout.longhu_activity, 360);
        bindingIdByLayoutId.put(R.layout.longhu_menu, 361);
        bindingIdByLayoutId.put(R.layout.longhu_search_item, 362);
        bindingIdByLayoutId.put(R.layout.main_nav_item, 363);
        bindingIdByLayoutId.put(R.layout.market_menu, 364);
        bindingIdByLayoutId.put(R.layout.master_activity, 365);
        bindingIdByLayoutId.put(R.layout.master_frag, 366);
        bindingIdByLayoutId.put(R.layout.master_menu, 367);
        bindingIdByLayoutId.put(R.layout.menu_edit_activity, 368);
        bindingIdByLayoutId.put(R.layout.menu_edit_item, 369);
        bindingIdByLayoutId.put(R.layout.mine_frag, 370);
        bindingIdByLayoutId.put(R.layout.mncg_account_info_head, 371);
        bindingIdByLayoutId.put(R.layout.mncg_cancellation_list_header, 372);
        bindingIdByLayoutId.put(R.layout.mncg_game_list, 373);
        bindingIdByLayoutId.put(R.layout.mncg_home_game_empty_view, 374);
        bindingIdByLayoutId.put(R.layout.mncg_home_middle_view, 375);
        bindingIdByLayoutId.put(R.layout.mncg_my_trade_operation_panel, 376);
        bindingIdByLayoutId.put(R.layout.mncg_my_trade_stock_price, 377);
        bindingIdByLayoutId.put(R.layout.mncg_nav_item, 378);
        bindingIdByLayoutId.put(R.layout.mncg_secu_shares_item, 379);
        bindingIdByLayoutId.put(R.layout.mncg_trade_goods_drop_list_item, 380);
        bindingIdByLayoutId.put(R.layout.mncg_yield_panel, 381);
        bindingIdByLayoutId.put(R.layout.mncgbuisness_frag, 382);
        bindingIdByLayoutId.put(R.layout.mncgbusiness_item, 383);
        bindingIdByLayoutId.put(R.layout.mncggsbitem, 384);
        bindingIdByLayoutId.put(R.layout.mncggsblistitem, 385);
        bindingIdByLayoutId.put(R.layout.mncghjbsubtitle, 386);
        bindingIdByLayoutId.put(R.layout.mncgjbexchange_frag, 387);
        bindingIdByLayoutId.put(R.layout.mncgjbreset_frag, 388);
        bindingIdByLayoutId.put(R.layout.mncgmyaccount_frag, 389);
        bindingIdByLayoutId.put(R.layout.mncgmycancel_frag, 390);
        bindingIdByLayoutId.put(R.layout.mncgmycancel_item, 391);
        bindingIdByLayoutId.put(R.layout.mncgmyfanswatchitem, 392);
        bindingIdByLayoutId.put(R.layout.mncgmyquery_frag, 393);
        bindingIdByLayoutId.put(R.layout.mncgmytrade_frag, 394);
        bindingIdByLayoutId.put(R.layout.mncgsecurecord_frag, 395);
        bindingIdByLayoutId.put(R.layout.mncgsecurecord_item, 396);
        bindingIdByLayoutId.put(R.layout.mncgsecushareitem, 397);
        bindingIdByLayoutId.put(R.layout.mncgsecusharetitle, 398);
        bindingIdByLayoutId.put(R.layout.mncgsecusharetradeitem, 399);
        bindingIdByLayoutId.put(R.layout.mncgtradedroprecyclerv, 400);
        bindingIdByLayoutId.put(R.layout.mncgtraderecorditem, 401);
        bindingIdByLayoutId.put(R.layout.mncgtradetitle, 402);
        bindingIdByLayoutId.put(R.layout.mncgtradetrace_item, 403);
        bindingIdByLayoutId.put(R.layout.more_pop, 404);
        bindingIdByLayoutId.put(R.layout.more_sub_land_frag, 405);
        bindingIdByLayoutId.put(R.layout.more_sub_left_item, 406);
        bindingIdByLayoutId.put(R.layout.msg_date, 407);
        bindingIdByLayoutId.put(R.layout.msg_item_bottom, 408);
        bindingIdByLayoutId.put(R.layout.msg_item_content, 409);
        bindingIdByLayoutId.put(R.layout.msg_item_gap, 410);
        bindingIdByLayoutId.put(R.layout.msg_item_pic_in, 411);
        bindingIdByLayoutId.put(R.layout.msg_item_title, 412);
        bindingIdByLayoutId.put(R.layout.msgnext_content, 413);
        bindingIdByLayoutId.put(R.layout.msgnext_date, 414);
        bindingIdByLayoutId.put(R.layout.msgnext_in_pic, 415);
        bindingIdByLayoutId.put(R.layout.nav_ind_item, 416);
        bindingIdByLayoutId.put(R.layout.nav_item, 417);
        bindingIdByLayoutId.put(R.layout.nav_item_hold, 418);
        bindingIdByLayoutId.put(R.layout.nav_item_k, 419);
        bindingIdByLayoutId.put(R.layout.nav_item_quote, 420);
        bindingIdByLayoutId.put(R.layout.nav_item_underline, 421);
        bindingIdByLayoutId.put(R.layout.nav_item_zxg_edit, 422);
        bindingIdByLayoutId.put(R.layout.nav_makert, 423);
        bindingIdByLayoutId.put(R.layout.new_more_activity, 424);
        bindingIdByLayoutId.put(R.layout.news_ad_item, 425);
        bindingIdByLayoutId.put(R.layout.news_banner, 426);
        bindingIdByLayoutId.put(R.layout.news_banner_item, 427);
        bindingIdByLayoutId.put(R.layout.news_frag, 428);
        bindingIdByLayoutId.put(R.layout.news_item, 429);
        bindingIdByLayoutId.put(R.layout.news_menu, 430);
        bindingIdByLayoutId.put(R.layout.news_nav_grid_item, 431);
        bindingIdByLayoutId.put(R.layout.news_nav_grid_page, 432);
        bindingIdByLayoutId.put(R.layout.news_top, 433);
        bindingIdByLayoutId.put(R.layout.newsb_top, 434);
        bindingIdByLayoutId.put(R.layout.northly_buy_top, 435);
        bindingIdByLayoutId.put(R.layout.northly_empty_item, 436);
        bindingIdByLayoutId.put(R.layout.northly_item_top, 437);
        bindingIdByLayoutId.put(R.layout.northly_line_item, 438);
        bindingIdByLayoutId.put(R.layout.northly_nav, 439);
        bindingIdByLayoutId.put(R.layout.northly_sell_top, 440);
        bindingIdByLayoutId.put(R.layout.northly_share_top, 441);
        bindingIdByLayoutId.put(R.layout.northlystickview, 442);
        bindingIdByLayoutId.put(R.layout.northlytop, 443);
        bindingIdByLayoutId.put(R.layout.northlytop_cur_five_ten, 444);
        bindingIdByLayoutId.put(R.layout.northlytopview, 445);
        bindingIdByLayoutId.put(R.layout.northsouthdescribe, 446);
        bindingIdByLayoutId.put(R.layout.okl_pop_tip, 447);
        bindingIdByLayoutId.put(R.layout.page_alert_list, 448);
        bindingIdByLayoutId.put(R.layout.page_alert_set, 449);
        bindingIdByLayoutId.put(R.layout.page_hgt_fund, 450);
        bindingIdByLayoutId.put(R.layout.page_hgt_fund_flow_goods, 451);
        bindingIdByLayoutId.put(R.layout.page_hgt_fund_home, 452);
        bindingIdByLayoutId.put(R.layout.patternerpopwin, 453);
        bindingIdByLayoutId.put(R.layout.photo_view_dialog, 454);
        bindingIdByLayoutId.put(R.layout.pop_draw_line, 455);
        bindingIdByLayoutId.put(R.layout.pop_multi_kline, 456);
        bindingIdByLayoutId.put(R.layout.pop_paint_color, 457);
        bindingIdByLayoutId.put(R.layout.pop_paint_line_width, 458);
        bindingIdByLayoutId.put(R.layout.pop_paint_text_size, 459);
        bindingIdByLayoutId.put(R.layout.pop_quote_sub_inds, 460);
        bindingIdByLayoutId.put(R.layout.privacyitem, 461);
        bindingIdByLayoutId.put(R.layout.privacyno, 462);
        bindingIdByLayoutId.put(R.layout.privacywidthdrawview, 463);
        bindingIdByLayoutId.put(R.layout.privacywithdrawandagree, 464);
        bindingIdByLayoutId.put(R.layout.pullrefreshingfootnewsgd, 465);
        bindingIdByLayoutId.put(R.layout.quote_activity, 466);
        bindingIdByLayoutId.put(R.layout.quote_b_item, 467);
        bindingIdByLayoutId.put(R.layout.quote_bottom_item, 468);
        bindingIdByLayoutId.put(R.layout.quote_bottom_pop_item, 469);
        bindingIdByLayoutId.put(R.layout.quote_cmfb_nav_item, 470);
        bindingIdByLayoutId.put(R.layout.quote_contrl_view, 471);
        bindingIdByLayoutId.put(R.layout.quote_fb_frag, 472);
        bindingIdByLayoutId.put(R.layout.quote_gg_item, 473);
        bindingIdByLayoutId.put(R.layout.quote_gl, 474);
        bindingIdByLayoutId.put(R.layout.quote_guide_dlg, 475);
        bindingIdByLayoutId.put(R.layout.quote_ind_guide_dlg, 476);
        bindingIdByLayoutId.put(R.layout.quote_indicator_item, 477);
        bindingIdByLayoutId.put(R.layout.quote_info_item, 478);
        bindingIdByLayoutId.put(R.layout.quote_jp_frag, 479);
        bindingIdByLayoutId.put(R.layout.quote_land_frag, 480);
        bindingIdByLayoutId.put(R.layout.quote_left, 481);
        bindingIdByLayoutId.put(R.layout.quote_news_nav_item, 482);
        bindingIdByLayoutId.put(R.layout.quote_pop_menu, 483);
        bindingIdByLayoutId.put(R.layout.quote_shi_dang_frag, 484);
        bindingIdByLayoutId.put(R.layout.quote_style_setting_item, 485);
        bindingIdByLayoutId.put(R.layout.quote_title_view, 486);
        // This is the highest index in the table, which leaves 130 free slots before the initial
        // capacity of 630 is used up. A new entry needs a key that is not already present, so it
        // does not overwrite an existing layout. It also needs a value that is not already used,
        // so that every index still maps back to just one layout.
        bindingIdByLayoutId.put(R.layout.quote_wd_div, 487);
        bindingIdByLayoutId.put(R.layout.quote_wd_handler, 488);
        bindingIdByLayoutId.put(R.layout.quote_wd_item, 489);
        bindingIdByLayoutId.put(R.layout.quote_web_frag, 490);
        bindingIdByLayoutId.put(R.layout.quote_zj, 491);
        bindingIdByLayoutId.put(R.layout.rank_tool_item, 492);
        bindingIdByLayoutId.put(R.layout.rank_top, 493);
        bindingIdByLayoutId.put(R.layout.rankland_left, 494);
        bindingIdByLayoutId.put(R.layout.regist_vercode_custom_view, 495);
        bindingIdByLayoutId.put(R.layout.searchanalysis_item, 496);
        bindingIdByLayoutId.put(R.layout.share_grid_item, 497);
        bindingIdByLayoutId.put(R.layout.share_gridview, 498);
        bindingIdByLayoutId.put(R.layout.share_menus_popwin, 499);
        bindingIdByLayoutId.put(R.layout.shidangleague, 500);
    }

  // Registers the binding ids 501 to 630.
  private static void putLayoutIds501To630() {
    // Each binding id must be unique and stay within 1 to 650. getDataBinder routes by block of
    // 50, and a value of 651 or more gives block 13, which has no case and yields null.
    SparseIntArray ids = DataBinderMapperImpl.bindingIdByLayoutId;
    ids.put(R.layout.shtohk_title, 501);
    ids.put(R.layout.similar_table_view_item, 502);
    ids.put(R.layout.similarbottomitem, 503);
    ids.put(R.layout.southly_item_top, 504);
    ids.put(R.layout.southlystickview, 505);
    ids.put(R.layout.southlytop, 506);
    ids.put(R.layout.southlytop_cur_five_ten, 507);
    ids.put(R.layout.southlytopview, 508);
    ids.put(R.layout.spec_deal_item, 509);
    ids.put(R.layout.spec_deal_title, 510);
    ids.put(R.layout.stock3minute_aty_layout, 511);
    ids.put(R.layout.stock3minute_historyrecord_aty_layout, 512);
    ids.put(R.layout.stock3minute_search_grid_item_layout, 513);
    ids.put(R.layout.stock_choose_delete_confirm, 514);
    ids.put(R.layout.stocks_frag, 515);
    ids.put(R.layout.study_item_senior, 516);
    ids.put(R.layout.study_item_senior_gap, 517);
    ids.put(R.layout.study_item_senior_inner, 518);
    ids.put(R.layout.study_item_senior_title, 519);
    ids.put(R.layout.study_system_gap, 520);
    ids.put(R.layout.study_system_item1, 521);
    ids.put(R.layout.study_system_item2, 522);
    ids.put(R.layout.study_system_item2_inner, 523);
    ids.put(R.layout.study_system_title, 524);
    ids.put(R.layout.study_today_live, 525);
    ids.put(R.layout.study_today_live_title, 526);
    ids.put(R.layout.style_settings_activity, 527);
    ids.put(R.layout.styledialog, 528);
    ids.put(R.layout.system_item0, 529);
    ids.put(R.layout.system_item1, 530);
    ids.put(R.layout.system_item1_gap, 531);
    ids.put(R.layout.system_item1_inner, 532);
    ids.put(R.layout.systemsettingbindphonenew, 533);
    ids.put(R.layout.szpx_item_ad_item, 534);
    ids.put(R.layout.szpx_item_vip_item, 535);
    ids.put(R.layout.szpx_single_item, 536);
    ids.put(R.layout.table_multi_hscroll_item, 537);
    ids.put(R.layout.table_multi_northly_item, 538);
    ids.put(R.layout.table_negative_view_item, 539);
    ids.put(R.layout.table_plus_view_item, 540);
    ids.put(R.layout.table_view_gpc_item, 541);
    ids.put(R.layout.table_view_head_item, 542);
    ids.put(R.layout.table_view_item, 543);
    ids.put(R.layout.table_view_item_patterner, 544);
    ids.put(R.layout.table_view_leaguer_item, 545);
    ids.put(R.layout.test_act_activity, 546);
    ids.put(R.layout.test_act_item, 547);
    ids.put(R.layout.tip_pop, 548);
    ids.put(R.layout.title_switch, 549);
    ids.put(R.layout.titleselectorradiogroup, 550);
    ids.put(R.layout.trade_ad_item, 551);
    ids.put(R.layout.trade_ad_item_item, 552);
    ids.put(R.layout.trade_frag, 553);
    ids.put(R.layout.trade_item, 554);
    ids.put(R.layout.tradedetail_empty, 555);
    ids.put(R.layout.tradedetailitem, 556);
    ids.put(R.layout.tsxgiteminner, 557);
    ids.put(R.layout.tsxgitemout, 558);
    ids.put(R.layout.tsxgtitle, 559);
    ids.put(R.layout.update_tip, 560);
    ids.put(R.layout.video_float, 561);
    ids.put(R.layout.video_item, 562);
    ids.put(R.layout.view_bubble_textview, 563);
    ids.put(R.layout.view_draw_tools, 564);
    ids.put(R.layout.view_pk_extra, 565);
    ids.put(R.layout.web_activity, 566);
    ids.put(R.layout.whats_new_activity, 567);
    ids.put(R.layout.whats_new_item, 568);
    ids.put(R.layout.wxyb_frag, 569);
    ids.put(R.layout.xgrightleftscrollnewitem, 570);
    ids.put(R.layout.xgstrategydialog, 571);
    ids.put(R.layout.xtxgiteminner, 572);
    ids.put(R.layout.xtxgitemout, 573);
    ids.put(R.layout.xtxgtitle, 574);
    ids.put(R.layout.xx_frag, 575);
    ids.put(R.layout.ydxgitem, 576);
    ids.put(R.layout.ydxgiteminner, 577);
    ids.put(R.layout.ydxgitemout, 578);
    ids.put(R.layout.ydxgtitle, 579);
    ids.put(R.layout.yingyebu_frag, 580);
    ids.put(R.layout.yingyebu_item, 581);
    ids.put(R.layout.yingyebu_nav_item, 582);
    ids.put(R.layout.ym_ask_stock_edit_layout, 583);
    ids.put(R.layout.ym_dialog_layout, 584);
    ids.put(R.layout.yw_indicator_layout, 585);
    ids.put(R.layout.yw_info_item, 586);
    ids.put(R.layout.yw_more, 587);
    ids.put(R.layout.zbyg_item_content, 588);
    ids.put(R.layout.zbyg_item_date, 589);
    ids.put(R.layout.zbyg_item_div, 590);
    ids.put(R.layout.zdlhauthhas_foot_item, 591);
    ids.put(R.layout.zdlhauthhas_item, 592);
    ids.put(R.layout.zdlhauthhas_top_item, 593);
    ids.put(R.layout.zdlhauthno_item, 594);
    ids.put(R.layout.zdlhauthno_subtitle_item, 595);
    ids.put(R.layout.zdlhauthno_title_item, 596);
    ids.put(R.layout.zf_frag, 597);
    ids.put(R.layout.zf_item, 598);
    ids.put(R.layout.zjpopwin, 599);
    ids.put(R.layout.zlbk_item, 600);
    ids.put(R.layout.zlstickchart, 601);
    ids.put(R.layout.ztfx_activity, 602);
    ids.put(R.layout.ztfx_mask, 603);
    ids.put(R.layout.ztfx_sort_item, 604);
    ids.put(R.layout.ztjx_activity, 605);
    ids.put(R.layout.ztjx_frag, 606);
    ids.put(R.layout.ztjx_news_item, 607);
    ids.put(R.layout.ztjx_stock_item, 608);
    ids.put(R.layout.ztjx_vp_item, 609);
    ids.put(R.layout.zx_gd_frag, 610);
    ids.put(R.layout.zx_gd_item, 611);
    ids.put(R.layout.zx_gg_frag, 612);
    ids.put(R.layout.zx_gg_histogram, 613);
    ids.put(R.layout.zx_gg_item, 614);
    ids.put(R.layout.zx_gg_top, 615);
    ids.put(R.layout.zx_ht_frag, 616);
    ids.put(R.layout.zx_yj_item, 617);
    ids.put(R.layout.zxg_added_dlg, 618);
    ids.put(R.layout.zxg_frag, 619);
    ids.put(R.layout.zxg_group_add_item, 620);
    ids.put(R.layout.zxg_group_edit_dlg, 621);
    ids.put(R.layout.zxg_group_edit_frag, 622);
    ids.put(R.layout.zxg_group_edit_item, 623);
    ids.put(R.layout.zxg_group_pop, 624);
    ids.put(R.layout.zxg_group_pop_item, 625);
    ids.put(R.layout.zxg_group_rename_dlg, 626);
    ids.put(R.layout.zxg_group_sort_edit_item, 627);
    ids.put(R.layout.zxgnewitem, 628);
    ids.put(R.layout.zxmorepopwin, 629);
    ids.put(R.layout.zxmorepopwin_item, 630);
    ids.put(R.layout.add_button_item, 631);
    ids.put(R.layout.img_txt_body_item, 632);
    ids.put(R.layout.inputbox_frag, 633);
    ids.put(R.layout.input_mail_item, 634);
    ids.put(R.layout.mail_add_text_item, 635);
    ids.put(R.layout.mail_add_voice_item, 636);
    ids.put(R.layout.mail_aty, 637);
    ids.put(R.layout.mail_date_item, 638);
    ids.put(R.layout.mail_edit_aty, 639);
    ids.put(R.layout.mail_img_item, 640);
    ids.put(R.layout.mail_nav_item, 641);
    ids.put(R.layout.mail_orgin_lable, 642);
    ids.put(R.layout.mail_title, 643);
    ids.put(R.layout.mail_title_item, 644);
    ids.put(R.layout.send_box_frag, 645);
    ids.put(R.layout.sendbox_item, 646);
    ids.put(R.layout.voice_body_item, 647);
    ids.put(R.layout.voice_record_aty, 648);
    ids.put(R.layout.webpure_aty, 649);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new cn.galvizo.datalib.DataBinderMapperImpl());
    result.add(new cn.galvizo.tableview.DataBinderMapperImpl());
    result.add(new cn.galvizo.widget.pullrefresh.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so 0 marks a layout this mapper does not
    // own.
    int localizedLayoutId = bindingIdByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be bound, so an owned layout fails loudly here instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 keeps ids 50, 100 and so on in the block that starts at 1, 51 and so on. For
      // example, id 537 gives (536) / 50 = 10 and goes to createBindingForLayout, id 50 gives 0,
      // and id 630 gives 12.
      switch((localizedLayoutId - 1) / 50) {
        case 0:  {
          return bindingForLayout(component, view, localizedLayoutId, tag);
        }
        case 1:  {
          return internalGetViewDataBinding(component, view, localizedLayoutId, tag);
        }
        case 2:  {
          return createLayoutBinding(component, view, localizedLayoutId, tag);
        }
        case 3:  {
          return createBindingForLayoutId(component, view, localizedLayoutId, tag);
        }
        case 4:  {
          return createBinding(component, view, localizedLayoutId, tag);
        }
        case 5:  {
          return createBinding2(component, view, localizedLayoutId, tag);
        }
        case 6:  {
          return internalGetViewDataBinder(component, view, localizedLayoutId, tag);
        }
        case 7:  {
          return createLayoutBinding2(component, view, localizedLayoutId, tag);
        }
        case 8:  {
          return createLayoutBinding3(component, view, localizedLayoutId, tag);
        }
        case 9:  {
          return createBindingForLayout2(component, view, localizedLayoutId, tag);
        }
        case 10:  {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 11:  {
          return createBindingForLayouts551To600(component, view, localizedLayoutId, tag);
        }
        case 12:  {
          return createBindingForLayouts601To630(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unowned layouts and for any block number without a case.
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // This overload never builds a binding. It returns null for a null or empty array, an unowned
    // layout, or a tagged first view. Only the first element's tag is checked.
    if(view == null || view.length == 0 || bindingIdByLayoutId.get(layoutId) <= 0 || view[0].getTag() != null) {
      return null;
    }
    // Reached only for an owned layout whose first view has no tag.
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown name.
    if (tag == null) {
      return 0;
    }
    // The lookup yields null for an unknown name, so it is checked before unboxing to avoid a
    // NullPointerException.
    Integer tmpVal = LayoutNameMap.bindingIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder, this class's static block runs on first use, which is the first
   * getLayoutId call with a non-null tag. The name table is not built when the mapper is created.
   */
  /**
   * Holding the map in a nested static class defers its creation. Java initializes LayoutNameMap
   * only when it is first used, not when DataBinderMapperImpl loads, so an app that never looks up
   * a binding by name never allocates this map. The class's static initializer only creates the
   * empty HashMap. Nothing else in it fills the map, so bindingIdByName stays empty until
   * populateLayoutIds has run. A lookup made before then returns null for every key.
   */
  // Maps generated layout tags ("layout/<name>_0") to layout resource ids.
  private static class LayoutNameMap {
    /**
     * The map is sized for 630 entries, matching the layout count.
     */
    final static HashMap<String, Integer> bindingIdByName = new HashMap<String, Integer>(630);
    static {
      populateLayoutIds();
      fillLayoutIds();
    }

    /**
     * The initial capacity of 630 is a hint, not a limit. HashMap rounds it up to a power of two,
     * so the table starts with 1024 buckets. With the default load factor of 0.75, it resizes only
     * after 768 entries (1024 × 0.75). populateLayoutIds adds 500 entries, so filling the map
     * never triggers a rehash. If the list grows past 768 entries, the map still works but resizes
     * once while being filled. Values are boxed Integers. get returns null for an unknown key, and
     * unboxing that null into an int throws NullPointerException, so callers must check for null
     * first.
     */
    /**
     * Fills bindingIdByName with one entry per layout, keyed by name. The method is private, so
     * only code inside DataBinderMapperImpl, including its nested classes, can call it. Java lets
     * the enclosing class reach private members of a nested class. The method only adds entries
     * and never clears the map. Calling it twice puts the same 500 keys again, and each put
     * replaces the value already stored under that key, so the result is the same map. HashMap has
     * no synchronization. The call must finish before any other thread reads the map, or a reader
     * can see a partly filled map or a table in the middle of resizing.
     */
    private static void populateLayoutIds() {
      // Every key follows one pattern: "layout/", then the resource name, then "_0". The value is
      // the R.layout field of that same resource name. For example, the key
      // "layout/activity_login_0" maps to R.layout.activity_login. A lookup must use the full key,
      // with both the prefix and the suffix. "activity_login" or "layout/activity_login" on their
      // own find nothing. The ids come from cn.galvizo.pf.R, not from a class in this package. If a
      // layout file is renamed or removed, its R.layout field changes or disappears, and this line
      // stops compiling until the key and the field are updated together. New lines should follow
      // the same pattern, with the name in the key matching the R.layout field.
      bindingIdByName.put("layout/act_file_reader_0", R.layout.act_file_reader);
      bindingIdByName.put("layout/act_k_analysis_0", R.layout.act_k_analysis);
      bindingIdByName.put("layout/act_online_service_0", R.layout.act_online_service);
      bindingIdByName.put("layout/act_zxg_news_single_0", R.layout.act_zxg_news_single);
      bindingIdByName.put("layout/activity_abuot_0", R.layout.activity_abuot);
      bindingIdByName.put("layout/activity_bkhome_0", R.layout.activity_bkhome);
      bindingIdByName.put("layout/activity_bkrank_0", R.layout.activity_bkrank);
      bindingIdByName.put("layout/activity_checkpcuser_0", R.layout.activity_checkpcuser);
      bindingIdByName.put("layout/activity_checkphone_0", R.layout.activity_checkphone);
      bindingIdByName.put("layout/activity_cl_0", R.layout.activity_cl);
      bindingIdByName.put("layout/activity_counsult_0", R.layout.activity_counsult);
      bindingIdByName.put("layout/activity_dashi_0", R.layout.activity_dashi);
      bindingIdByName.put("layout/activity_diagnosedetail_0", R.layout.activity_diagnosedetail);
      bindingIdByName.put("layout/activity_diagnosehome_0", R.layout.activity_diagnosehome);
      bindingIdByName.put("layout/activity_diagnoseweb_0", R.layout.activity_diagnoseweb);
      bindingIdByName.put("layout/activity_experiencecard_0", R.layout.activity_experiencecard);
      bindingIdByName.put("layout/activity_feedback_0", R.layout.activity_feedback);
      bindingIdByName.put("layout/activity_fivestar_0", R.layout.activity_fivestar);
      bindingIdByName.put("layout/activity_fivestarhis_0", R.layout.activity_fivestarhis);
      bindingIdByName.put("layout/activity_functionzone_0", R.layout.activity_functionzone);
      bindingIdByName.put("layout/activity_gsblist_0", R.layout.activity_gsblist);
      bindingIdByName.put("layout/activity_huigou_0", R.layout.activity_huigou);
      bindingIdByName.put("layout/activity_importsuccessed_0", R.layout.activity_importsuccessed);
      bindingIdByName.put("layout/activity_importzxg_0", R.layout.activity_importzxg);
      bindingIdByName.put("layout/activity_ind_setting_detail_0", R.layout.activity_ind_setting_detail);
      bindingIdByName.put("layout/activity_index_setting_0", R.layout.activity_index_setting);
      bindingIdByName.put("layout/activity_indexsort_0", R.layout.activity_indexsort);
      bindingIdByName.put("layout/activity_intelligent_0", R.layout.activity_intelligent);
      bindingIdByName.put("layout/activity_interface_config_0", R.layout.activity_interface_config);
      bindingIdByName.put("layout/activity_invatecode_0", R.layout.activity_invatecode);
      bindingIdByName.put("layout/activity_login_0", R.layout.activity_login);
      bindingIdByName.put("layout/activity_loginphoneonly_0", R.layout.activity_loginphoneonly);
      bindingIdByName.put("layout/activity_main_0", R.layout.activity_main);
      bindingIdByName.put("layout/activity_mncg_gsb_0", R.layout.activity_mncg_gsb);
      bindingIdByName.put("layout/activity_mncghjb_0", R.layout.activity_mncghjb);
      bindingIdByName.put("layout/activity_mncghome_0", R.layout.activity_mncghome);
      bindingIdByName.put("layout/activity_mncghotstock_0", R.layout.activity_mncghotstock);
      bindingIdByName.put("layout/activity_mncgmydetail_0", R.layout.activity_mncgmydetail);
      bindingIdByName.put("layout/activity_mncgmyfansandwatch_0", R.layout.activity_mncgmyfansandwatch);
      bindingIdByName.put("layout/activity_mncgothersdetails_0", R.layout.activity_mncgothersdetails);
      bindingIdByName.put("layout/activity_mncgtradetrace_0", R.layout.activity_mncgtradetrace);
      bindingIdByName.put("layout/activity_moresub_0", R.layout.activity_moresub);
      bindingIdByName.put("layout/activity_msg_0", R.layout.activity_msg);
      bindingIdByName.put("layout/activity_msgnext_0", R.layout.activity_msgnext);
      bindingIdByName.put("layout/activity_multi_stock_0", R.layout.activity_multi_stock);
      bindingIdByName.put("layout/activity_myxghome_0", R.layout.activity_myxghome);
      bindingIdByName.put("layout/activity_newsb_0", R.layout.activity_newsb);
      bindingIdByName.put("layout/activity_patterneredgedtool_0", R.layout.activity_patterneredgedtool);
      bindingIdByName.put("layout/activity_picturectrl_0", R.layout.activity_picturectrl);
      bindingIdByName.put("layout/activity_privacysetting_0", R.layout.activity_privacysetting);
      bindingIdByName.put("layout/activity_query_pwd_0", R.layout.activity_query_pwd);
      bindingIdByName.put("layout/activity_rechargecarddetail_0", R.layout.activity_rechargecarddetail);
      bindingIdByName.put("layout/activity_rechargecardhome_0", R.layout.activity_rechargecardhome);
      bindingIdByName.put("layout/activity_register_0", R.layout.activity_register);
      bindingIdByName.put("layout/activity_reset_pwd_0", R.layout.activity_reset_pwd);
      bindingIdByName.put("layout/activity_search_0", R.layout.activity_search);
      bindingIdByName.put("layout/activity_searchanalysisreport_0", R.layout.activity_searchanalysisreport);
      bindingIdByName.put("layout/activity_secretcard_0", R.layout.activity_secretcard);
      bindingIdByName.put("layout/activity_set_pwd_0", R.layout.activity_set_pwd);
      bindingIdByName.put("layout/activity_shtohkcurrency_0", R.layout.activity_shtohkcurrency);
      bindingIdByName.put("layout/activity_similark_0", R.layout.activity_similark);
      bindingIdByName.put("layout/activity_spec_deal_0", R.layout.activity_spec_deal);
      bindingIdByName.put("layout/activity_studysystem_0", R.layout.activity_studysystem);
      bindingIdByName.put("layout/activity_tradedetails_0", R.layout.activity_tradedetails);
      bindingIdByName.put("layout/activity_welcome_0", R.layout.activity_welcome);
      bindingIdByName.put("layout/activity_xgprototype_0", R.layout.activity_xgprototype);
      bindingIdByName.put("layout/activity_zdlhauthhas_0", R.layout.activity_zdlhauthhas);
      bindingIdByName.put("layout/activity_zdlhauthno_0", R.layout.activity_zdlhauthno);
      bindingIdByName.put("layout/activity_zxgandholder_0", R.layout.activity_zxgandholder);
      bindingIdByName.put("layout/app_widget_title_bar_0", R.layout.app_widget_title_bar);
      bindingIdByName.put("layout/ask_auto_listview_0", R.layout.ask_auto_listview);
      bindingIdByName.put("layout/askstock_auto_item_layout_0", R.layout.askstock_auto_item_layout);
      bindingIdByName.put("layout/aty_gszblivehome_0", R.layout.aty_gszblivehome);
      bindingIdByName.put("layout/bk_gg_frag_0", R.layout.bk_gg_frag);
      bindingIdByName.put("layout/bkranklandleftitem_0", R.layout.bkranklandleftitem);
      bindingIdByName.put("layout/bkrankpopwin_0", R.layout.bkrankpopwin);
      bindingIdByName.put("layout/bkrankpopwinland_0", R.layout.bkrankpopwinland);
      bindingIdByName.put("layout/bkzj_frag_0", R.layout.bkzj_frag);
      bindingIdByName.put("layout/board_bar_header_0", R.layout.board_bar_header);
      bindingIdByName.put("layout/board_decent_gv_item_0", R.layout.board_decent_gv_item);
      bindingIdByName.put("layout/board_item_0", R.layout.board_item);
      bindingIdByName.put("layout/board_item_more_0", R.layout.board_item_more);
      bindingIdByName.put("layout/board_rise_gv_item_0", R.layout.board_rise_gv_item);
      bindingIdByName.put("layout/board_rmbkdecent_header_0", R.layout.board_rmbkdecent_header);
      bindingIdByName.put("layout/board_rmbkrise_header_0", R.layout.board_rmbkrise_header);
      bindingIdByName.put("layout/brunt_frag_0", R.layout.brunt_frag);
      bindingIdByName.put("layout/brunt_menu_0", R.layout.brunt_menu);
      bindingIdByName.put("layout/bsqm_buy_item_0", R.layout.bsqm_buy_item);
      bindingIdByName.put("layout/bsqm_history_frag_0", R.layout.bsqm_history_frag);
      bindingIdByName.put("layout/bsqm_history_item_0", R.layout.bsqm_history_item);
      bindingIdByName.put("layout/bsqm_history_item_div_0", R.layout.bsqm_history_item_div);
      bindingIdByName.put("layout/bsqm_history_item_score_0", R.layout.bsqm_history_item_score);
      bindingIdByName.put("layout/bsqm_history_item_title_0", R.layout.bsqm_history_item_title);
      bindingIdByName.put("layout/bsqm_history_sep_item_0", R.layout.bsqm_history_sep_item);
      bindingIdByName.put("layout/bsqm_list_activity_0", R.layout.bsqm_list_activity);
      bindingIdByName.put("layout/bsqm_score_grid_item_0", R.layout.bsqm_score_grid_item);
      bindingIdByName.put("layout/bsqm_table_buy_item_0", R.layout.bsqm_table_buy_item);
      bindingIdByName.put("layout/bsqm_table_sep_item_0", R.layout.bsqm_table_sep_item);
      bindingIdByName.put("layout/bszj_indicator_item_0", R.layout.bszj_indicator_item);
      bindingIdByName.put("layout/bszj_mask_0", R.layout.bszj_mask);
      bindingIdByName.put("layout/canceldialog_0", R.layout.canceldialog);
      bindingIdByName.put("layout/capturephotoalbum_0", R.layout.capturephotoalbum);
      bindingIdByName.put("layout/cbengbeng_frame_0", R.layout.cbengbeng_frame);
      bindingIdByName.put("layout/ccjl_activity_0", R.layout.ccjl_activity);
      bindingIdByName.put("layout/ccjl_frag_0", R.layout.ccjl_frag);
      bindingIdByName.put("layout/ccjl_sep_0", R.layout.ccjl_sep);
      bindingIdByName.put("layout/changedialog_0", R.layout.changedialog);
      bindingIdByName.put("layout/chat_emoji_delete_item_0", R.layout.chat_emoji_delete_item);
      bindingIdByName.put("layout/chat_emoji_item_0", R.layout.chat_emoji_item);
      bindingIdByName.put("layout/chat_tool_item_0", R.layout.chat_tool_item);
      bindingIdByName.put("layout/cl_detail_activity_0", R.layout.cl_detail_activity);
      bindingIdByName.put("layout/cl_detail_menu_0", R.layout.cl_detail_menu);
      bindingIdByName.put("layout/cl_frag_0", R.layout.cl_frag);
      bindingIdByName.put("layout/cl_item_0", R.layout.cl_item);
      bindingIdByName.put("layout/cl_item_girdv_content_0", R.layout.cl_item_girdv_content);
      bindingIdByName.put("layout/cl_price_title_0", R.layout.cl_price_title);
      bindingIdByName.put("layout/cl_price_title_gap_0", R.layout.cl_price_title_gap);
      bindingIdByName.put("layout/cl_wave_title_0", R.layout.cl_wave_title);
      bindingIdByName.put("layout/clmidtitleview_0", R.layout.clmidtitleview);
      bindingIdByName.put("layout/cmfb_activity_0", R.layout.cmfb_activity);
      bindingIdByName.put("layout/cmfb_frag_0", R.layout.cmfb_frag);
      bindingIdByName.put("layout/cmfb_nav_item_0", R.layout.cmfb_nav_item);
      bindingIdByName.put("layout/cmfb_xs_item_0", R.layout.cmfb_xs_item);
      bindingIdByName.put("layout/comm_search_activity_0", R.layout.comm_search_activity);
      bindingIdByName.put("layout/config_activity_0", R.layout.config_activity);
      bindingIdByName.put("layout/counsult_item_common_0", R.layout.counsult_item_common);
      bindingIdByName.put("layout/counsult_item_login_0", R.layout.counsult_item_login);
      bindingIdByName.put("layout/counsult_item_top_0", R.layout.counsult_item_top);
      bindingIdByName.put("layout/cstock_history_chooose_item_0", R.layout.cstock_history_chooose_item);
      bindingIdByName.put("layout/cstock_history_choose_footer_0", R.layout.cstock_history_choose_footer);
      bindingIdByName.put("layout/cstock_history_choose_title_0", R.layout.cstock_history_choose_title);
      bindingIdByName.put("layout/cstock_historychoose_0", R.layout.cstock_historychoose);
      bindingIdByName.put("layout/cstock_jxsp_0", R.layout.cstock_jxsp);
      bindingIdByName.put("layout/cstock_szpx_new_0", R.layout.cstock_szpx_new);
      bindingIdByName.put("layout/cstock_top_right_button_0", R.layout.cstock_top_right_button);
      bindingIdByName.put("layout/cstock_training_video_0", R.layout.cstock_training_video);
      bindingIdByName.put("layout/cstock_zbyg_0", R.layout.cstock_zbyg);
      bindingIdByName.put("layout/diagnosedetail_item_0", R.layout.diagnosedetail_item);
      bindingIdByName.put("layout/diagnosedetailcentertitle_0", R.layout.diagnosedetailcentertitle);
      bindingIdByName.put("layout/diagnoseevaluate_item_0", R.layout.diagnoseevaluate_item);
      bindingIdByName.put("layout/diagnosestock_item_0", R.layout.diagnosestock_item);
      bindingIdByName.put("layout/dialog_memeber_tip_0", R.layout.dialog_memeber_tip);
      bindingIdByName.put("layout/double_radio_view_0", R.layout.double_radio_view);
      bindingIdByName.put("layout/fb_activity_0", R.layout.fb_activity);
      bindingIdByName.put("layout/fb_item_0", R.layout.fb_item);
      bindingIdByName.put("layout/fb_top_0", R.layout.fb_top);
      bindingIdByName.put("layout/feedbackpopwin_0", R.layout.feedbackpopwin);
      bindingIdByName.put("layout/fengkou_frag_0", R.layout.fengkou_frag);
      bindingIdByName.put("layout/fivestaranalysis_his_item_0", R.layout.fivestaranalysis_his_item);
      bindingIdByName.put("layout/fivestarfilter_item_0", R.layout.fivestarfilter_item);
      bindingIdByName.put("layout/fivestarhisdialog_0", R.layout.fivestarhisdialog);
      bindingIdByName.put("layout/fivestarperiod_item_0", R.layout.fivestarperiod_item);
      bindingIdByName.put("layout/fivestarperiod_popwin_0", R.layout.fivestarperiod_popwin);
      bindingIdByName.put("layout/fivestars_cur_item_0", R.layout.fivestars_cur_item);
      bindingIdByName.put("layout/fk_bk_item_0", R.layout.fk_bk_item);
      bindingIdByName.put("layout/fkqj_activity_0", R.layout.fkqj_activity);
      bindingIdByName.put("layout/fkqj_bk_item_0", R.layout.fkqj_bk_item);
      bindingIdByName.put("layout/fkqj_block_item_0", R.layout.fkqj_block_item);
      bindingIdByName.put("layout/fkqj_head_item_0", R.layout.fkqj_head_item);
      bindingIdByName.put("layout/fkqs_bk_activity_0", R.layout.fkqs_bk_activity);
      bindingIdByName.put("layout/font_setting_item_0", R.layout.font_setting_item);
      bindingIdByName.put("layout/font_size_guide_0", R.layout.font_size_guide);
      bindingIdByName.put("layout/font_size_select_item_0", R.layout.font_size_select_item);
      bindingIdByName.put("layout/font_size_setting_activity_0", R.layout.font_size_setting_activity);
      bindingIdByName.put("layout/forecast_item_0", R.layout.forecast_item);
      bindingIdByName.put("layout/frag_5d_0", R.layout.frag_5d);
      bindingIdByName.put("layout/frag_basicsb_0", R.layout.frag_basicsb);
      bindingIdByName.put("layout/frag_bkrankland_0", R.layout.frag_bkrankland);
      bindingIdByName.put("layout/frag_board_0", R.layout.frag_board);
      bindingIdByName.put("layout/frag_compatprice_0", R.layout.frag_compatprice);
      bindingIdByName.put("layout/frag_detailswaitpay_0", R.layout.frag_detailswaitpay);
      bindingIdByName.put("layout/frag_follow_0", R.layout.frag_follow);
      bindingIdByName.put("layout/frag_general_0", R.layout.frag_general);
      bindingIdByName.put("layout/frag_holder_0", R.layout.frag_holder);
      bindingIdByName.put("layout/frag_hongkong_0", R.layout.frag_hongkong);
      bindingIdByName.put("layout/frag_index_0", R.layout.frag_index);
      bindingIdByName.put("layout/frag_innovate_0", R.layout.frag_innovate);
      bindingIdByName.put("layout/frag_jinxuan_0", R.layout.frag_jinxuan);
      bindingIdByName.put("layout/frag_marketmain_0", R.layout.frag_marketmain);
      bindingIdByName.put("layout/frag_more_0", R.layout.frag_more);
      bindingIdByName.put("layout/frag_multi_fs_0", R.layout.frag_multi_fs);
      bindingIdByName.put("layout/frag_multi_kline_0", R.layout.frag_multi_kline);
      bindingIdByName.put("layout/frag_negotiation_0", R.layout.frag_negotiation);
      bindingIdByName.put("layout/frag_northlycapital_0", R.layout.frag_northlycapital);
      bindingIdByName.put("layout/frag_rank_0", R.layout.frag_rank);
      bindingIdByName.put("layout/frag_rankland_0", R.layout.frag_rankland);
      bindingIdByName.put("layout/frag_recommend_0", R.layout.frag_recommend);
      bindingIdByName.put("layout/frag_selectcurdayfivestars_0", R.layout.frag_selectcurdayfivestars);
      bindingIdByName.put("layout/frag_selecthisfivestars_0", R.layout.frag_selecthisfivestars);
      bindingIdByName.put("layout/frag_sicientistboard_0", R.layout.frag_sicientistboard);
      bindingIdByName.put("layout/frag_sicientst_land_0", R.layout.frag_sicientst_land);
      bindingIdByName.put("layout/frag_similar120_0", R.layout.frag_similar120);
      bindingIdByName.put("layout/frag_similar30_0", R.layout.frag_similar30);
      bindingIdByName.put("layout/frag_similar60_0", R.layout.frag_similar60);
      bindingIdByName.put("layout/frag_southlycapital_0", R.layout.frag_southlycapital);
      bindingIdByName.put("layout/frag_tradedetailall_0", R.layout.frag_tradedetailall);
      bindingIdByName.put("layout/frag_tradedetailcomplete_0", R.layout.frag_tradedetailcomplete);
      bindingIdByName.put("layout/frag_zx_gd_header_0", R.layout.frag_zx_gd_header);
      bindingIdByName.put("layout/frag_zxg_0", R.layout.frag_zxg);
      bindingIdByName.put("layout/fs5_frag_0", R.layout.fs5_frag);
      bindingIdByName.put("layout/fs_frag_0", R.layout.fs_frag);
      bindingIdByName.put("layout/functionzone_child_0", R.layout.functionzone_child);
      bindingIdByName.put("layout/functionzone_group_0", R.layout.functionzone_group);
      bindingIdByName.put("layout/fx_item_divider_0", R.layout.fx_item_divider);
      bindingIdByName.put("layout/fx_item_jxsp_item_0", R.layout.fx_item_jxsp_item);
      bindingIdByName.put("layout/fx_item_title_0", R.layout.fx_item_title);
      bindingIdByName.put("layout/fx_zb_item_0", R.layout.fx_zb_item);
      bindingIdByName.put("layout/ggzj_frag_0", R.layout.ggzj_frag);
      bindingIdByName.put("layout/glgroupcolumn2_0", R.layout.glgroupcolumn2);
      bindingIdByName.put("layout/glgroupcolumn3_0", R.layout.glgroupcolumn3);
      bindingIdByName.put("layout/gltitle_0", R.layout.gltitle);
      bindingIdByName.put("layout/gpc_frag_0", R.layout.gpc_frag);
      bindingIdByName.put("layout/gpc_top_item_0", R.layout.gpc_top_item);
      bindingIdByName.put("layout/gpcfilterpopwin_0", R.layout.gpcfilterpopwin);
      bindingIdByName.put("layout/gpcpopwin_0", R.layout.gpcpopwin);
      bindingIdByName.put("layout/gpcpopwin_item_0", R.layout.gpcpopwin_item);
      bindingIdByName.put("layout/group_add_item_0", R.layout.group_add_item);
      bindingIdByName.put("layout/group_empty_item_0", R.layout.group_empty_item);
      bindingIdByName.put("layout/group_item_land_0", R.layout.group_item_land);
      bindingIdByName.put("layout/gszb_div_0", R.layout.gszb_div);
      bindingIdByName.put("layout/gszb_item_normal_0", R.layout.gszb_item_normal);
      bindingIdByName.put("layout/gszb_item_sub_recommend_0", R.layout.gszb_item_sub_recommend);
      bindingIdByName.put("layout/gzqhfootview_0", R.layout.gzqhfootview);
      bindingIdByName.put("layout/header_auth_no_0", R.layout.header_auth_no);
      bindingIdByName.put("layout/header_hgt_fund_flow_goods_calendar_0", R.layout.header_hgt_fund_flow_goods_calendar);
      bindingIdByName.put("layout/header_hgt_fund_flow_goods_daytabs_0", R.layout.header_hgt_fund_flow_goods_daytabs);
      bindingIdByName.put("layout/hgt_mask_0", R.layout.hgt_mask);
      bindingIdByName.put("layout/hk_land_frag_0", R.layout.hk_land_frag);
      bindingIdByName.put("layout/hold_add_item_0", R.layout.hold_add_item);
      bindingIdByName.put("layout/hold_edit_activity_0", R.layout.hold_edit_activity);
      bindingIdByName.put("layout/hold_frag_0", R.layout.hold_frag);
      bindingIdByName.put("layout/hold_summary_0", R.layout.hold_summary);
      bindingIdByName.put("layout/holderdescribe_0", R.layout.holderdescribe);
      bindingIdByName.put("layout/holderitem_0", R.layout.holderitem);
      bindingIdByName.put("layout/home_add_item_0", R.layout.home_add_item);
      bindingIdByName.put("layout/home_composite_item_0", R.layout.home_composite_item);
      bindingIdByName.put("layout/home_frag_0", R.layout.home_frag);
      bindingIdByName.put("layout/home_grid_item_0", R.layout.home_grid_item);
      bindingIdByName.put("layout/home_land_frag_0", R.layout.home_land_frag);
      bindingIdByName.put("layout/home_nav_item_0", R.layout.home_nav_item);
      bindingIdByName.put("layout/home_recommend_item_0", R.layout.home_recommend_item);
      bindingIdByName.put("layout/home_style_setting_item_0", R.layout.home_style_setting_item);
      bindingIdByName.put("layout/home_zb_pop_0", R.layout.home_zb_pop);
      bindingIdByName.put("layout/home_zbrect_pop_0", R.layout.home_zbrect_pop);
      bindingIdByName.put("layout/hongkong_index_gv_item_0", R.layout.hongkong_index_gv_item);
      bindingIdByName.put("layout/hongkong_tong_gv_item_0", R.layout.hongkong_tong_gv_item);
      bindingIdByName.put("layout/huigou_item_0", R.layout.huigou_item);
      bindingIdByName.put("layout/importzxgitem_0", R.layout.importzxgitem);
      bindingIdByName.put("layout/include_ashare_more_grid_0", R.layout.include_ashare_more_grid);
      bindingIdByName.put("layout/include_chat_time_0", R.layout.include_chat_time);
      bindingIdByName.put("layout/include_header_info_hgt_fund_pager_0", R.layout.include_header_info_hgt_fund_pager);
      bindingIdByName.put("layout/include_hgt_fund_header_tabs_0", R.layout.include_hgt_fund_header_tabs);
      bindingIdByName.put("layout/include_hgt_fund_header_top10_0", R.layout.include_hgt_fund_header_top10);
      bindingIdByName.put("layout/include_hgt_fund_header_top_share_0", R.layout.include_hgt_fund_header_top_share);
      bindingIdByName.put("layout/include_k_analysis_interval_info_0", R.layout.include_k_analysis_interval_info);
      bindingIdByName.put("layout/include_k_analysis_interval_items_data_0", R.layout.include_k_analysis_interval_items_data);
      bindingIdByName.put("layout/include_k_analysis_pankou_0", R.layout.include_k_analysis_pankou);
      bindingIdByName.put("layout/include_keyboard_digit_0", R.layout.include_keyboard_digit);
      bindingIdByName.put("layout/include_keyboard_english_0", R.layout.include_keyboard_english);
      bindingIdByName.put("layout/include_keyboard_voice_0", R.layout.include_keyboard_voice);
      bindingIdByName.put("layout/include_section_normal_0", R.layout.include_section_normal);
      bindingIdByName.put("layout/ind2_pop_item_0", R.layout.ind2_pop_item);
      bindingIdByName.put("layout/ind2_select_pop_0", R.layout.ind2_select_pop);
      bindingIdByName.put("layout/ind_mask_0", R.layout.ind_mask);
      bindingIdByName.put("layout/ind_pop_empty_0", R.layout.ind_pop_empty);
      bindingIdByName.put("layout/ind_pop_item_0", R.layout.ind_pop_item);
      bindingIdByName.put("layout/ind_setting_charts_0", R.layout.ind_setting_charts);
      bindingIdByName.put("layout/ind_setting_group_0", R.layout.ind_setting_group);
      bindingIdByName.put("layout/ind_setting_item_0", R.layout.ind_setting_item);
      bindingIdByName.put("layout/ind_setting_tssz_0", R.layout.ind_setting_tssz);
      bindingIdByName.put("layout/index_bar_bottom_vs_0", R.layout.index_bar_bottom_vs);
      bindingIdByName.put("layout/index_content_item_0", R.layout.index_content_item);
      bindingIdByName.put("layout/index_top_gv_0", R.layout.index_top_gv);
      bindingIdByName.put("layout/index_top_gv_item_0", R.layout.index_top_gv_item);
      bindingIdByName.put("layout/index_top_szs_item_0", R.layout.index_top_szs_item);
      bindingIdByName.put("layout/indexsort_item_0", R.layout.indexsort_item);
      bindingIdByName.put("layout/indicator_item_0", R.layout.indicator_item);
      bindingIdByName.put("layout/intelligent_ad_item_0", R.layout.intelligent_ad_item);
      bindingIdByName.put("layout/intelligentaddzxggray_0", R.layout.intelligentaddzxggray);
      bindingIdByName.put("layout/intelligentaddzxgyellow_0", R.layout.intelligentaddzxgyellow);
      bindingIdByName.put("layout/intelligentads_0", R.layout.intelligentads);
      bindingIdByName.put("layout/intelligentadsnull_0", R.layout.intelligentadsnull);
      bindingIdByName.put("layout/intelligentconditionitem_0", R.layout.intelligentconditionitem);
      bindingIdByName.put("layout/intelligentconditionsucitem_0", R.layout.intelligentconditionsucitem);
      bindingIdByName.put("layout/intelligenttopitem_0", R.layout.intelligenttopitem);
      bindingIdByName.put("layout/intelligentxg_top_leftrightspace_0", R.layout.intelligentxg_top_leftrightspace);
      bindingIdByName.put("layout/item_alert_list_0", R.layout.item_alert_list);
      bindingIdByName.put("layout/item_ashare_more_grid_0", R.layout.item_ashare_more_grid);
      bindingIdByName.put("layout/item_blank_0", R.layout.item_blank);
      bindingIdByName.put("layout/item_ccjl_tab_0", R.layout.item_ccjl_tab);
      bindingIdByName.put("layout/item_chat_0", R.layout.item_chat);
      bindingIdByName.put("layout/item_emoji_list_0", R.layout.item_emoji_list);
      bindingIdByName.put("layout/item_fbzb_tab_0", R.layout.item_fbzb_tab);
      bindingIdByName.put("layout/item_fengkou_strong_bk_0", R.layout.item_fengkou_strong_bk);
      bindingIdByName.put("layout/item_gszb_title_0", R.layout.item_gszb_title);
      bindingIdByName.put("layout/item_hgt_fund_content_top10_0", R.layout.item_hgt_fund_content_top10);
      bindingIdByName.put("layout/item_hgt_fund_content_top_buy_0", R.layout.item_hgt_fund_content_top_buy);
      bindingIdByName.put("layout/item_hgt_fund_content_top_industry_0", R.layout.item_hgt_fund_content_top_industry);
      bindingIdByName.put("layout/item_hgt_fund_content_top_sell_0", R.layout.item_hgt_fund_content_top_sell);
      bindingIdByName.put("layout/item_hgt_fund_content_top_share_0", R.layout.item_hgt_fund_content_top_share);
      bindingIdByName.put("layout/item_hgt_fund_empty_0", R.layout.item_hgt_fund_empty);
      bindingIdByName.put("layout/item_ind_description_0", R.layout.item_ind_description);
      bindingIdByName.put("layout/item_ind_setting_detail_0", R.layout.item_ind_setting_detail);
      bindingIdByName.put("layout/item_info_large_image_0", R.layout.item_info_large_image);
      bindingIdByName.put("layout/item_info_news_normal_0", R.layout.item_info_news_normal);
      bindingIdByName.put("layout/item_info_roll_0", R.layout.item_info_roll);
      bindingIdByName.put("layout/item_info_roll_header_0", R.layout.item_info_roll_header);
      bindingIdByName.put("layout/item_info_topic_0", R.layout.item_info_topic);
      bindingIdByName.put("layout/item_info_topic_subject_article_0", R.layout.item_info_topic_subject_article);
      bindingIdByName.put("layout/item_info_topic_subject_header_0", R.layout.item_info_topic_subject_header);
      bindingIdByName.put("layout/item_info_zxg_0", R.layout.item_info_zxg);
      bindingIdByName.put("layout/item_interface_config_item_0", R.layout.item_interface_config_item);
      bindingIdByName.put("layout/item_kanalysis_ind_pop_0", R.layout.item_kanalysis_ind_pop);
      bindingIdByName.put("layout/item_kanalysis_selected_ind_pop_0", R.layout.item_kanalysis_selected_ind_pop);
      bindingIdByName.put("layout/item_kf_chat_msg_image_left_0", R.layout.item_kf_chat_msg_image_left);
      bindingIdByName.put("layout/item_kf_chat_msg_image_right_0", R.layout.item_kf_chat_msg_image_right);
      bindingIdByName.put("layout/item_kf_chat_msg_text_left_0", R.layout.item_kf_chat_msg_text_left);
      bindingIdByName.put("layout/item_kf_chat_msg_text_right_0", R.layout.item_kf_chat_msg_text_right);
      bindingIdByName.put("layout/item_list_pop_0", R.layout.item_list_pop);
      bindingIdByName.put("layout/item_multi_fs_0", R.layout.item_multi_fs);
      bindingIdByName.put("layout/item_multi_kline_0", R.layout.item_multi_kline);
      bindingIdByName.put("layout/item_multi_stock_tab_0", R.layout.item_multi_stock_tab);
      bindingIdByName.put("layout/item_pk_extra_0", R.layout.item_pk_extra);
      bindingIdByName.put("layout/item_recommand_0", R.layout.item_recommand);
      bindingIdByName.put("layout/item_search_depart_0", R.layout.item_search_depart);
      bindingIdByName.put("layout/item_search_goods_0", R.layout.item_search_goods);
      bindingIdByName.put("layout/item_search_recommend_grid_0", R.layout.item_search_recommend_grid);
      bindingIdByName.put("layout/item_search_recyclerview_0", R.layout.item_search_recyclerview);
      bindingIdByName.put("layout/item_sub_ind_list_0", R.layout.item_sub_ind_list);
      bindingIdByName.put("layout/item_suspension_section_header_0", R.layout.item_suspension_section_header);
      bindingIdByName.put("layout/item_topic_header_latest_0", R.layout.item_topic_header_latest);
      bindingIdByName.put("layout/item_ztfx_stock_0", R.layout.item_ztfx_stock);
      bindingIdByName.put("layout/jf_share_0", R.layout.jf_share);
      bindingIdByName.put("layout/jp_datetime_0", R.layout.jp_datetime);
      bindingIdByName.put("layout/jp_datetime_inner_0", R.layout.jp_datetime_inner);
      bindingIdByName.put("layout/jp_diagnose_content_0", R.layout.jp_diagnose_content);
      bindingIdByName.put("layout/jp_diagnose_title_0", R.layout.jp_diagnose_title);
      bindingIdByName.put("layout/jp_diagnose_title_no_0", R.layout.jp_diagnose_title_no);
      bindingIdByName.put("layout/jp_dp_item_0", R.layout.jp_dp_item);
      bindingIdByName.put("layout/jp_frag_0", R.layout.jp_frag);
      bindingIdByName.put("layout/jp_yi_dong_0", R.layout.jp_yi_dong);
      bindingIdByName.put("layout/jp_zjjp_item_0", R.layout.jp_zjjp_item);
      bindingIdByName.put("layout/k_frag_0", R.layout.k_frag);
      bindingIdByName.put("layout/kaihu_item_0", R.layout.kaihu_item);
      bindingIdByName.put("layout/kcb_pop_0", R.layout.kcb_pop);
      bindingIdByName.put("layout/kcb_rzrq_gdr_pop_0", R.layout.kcb_rzrq_gdr_pop);
      bindingIdByName.put("layout/keyboard_0", R.layout.keyboard);
      bindingIdByName.put("layout/layout_emoji_gridview_0", R.layout.layout_emoji_gridview);
      bindingIdByName.put("layout/layout_emoji_pager_0", R.layout.layout_emoji_pager);
      bindingIdByName.put("layout/layout_hgt_fund_chart_marker_0", R.layout.layout_hgt_fund_chart_marker);
      bindingIdByName.put("layout/layout_hk_fundflow_viewpager_0", R.layout.layout_hk_fundflow_viewpager);
      bindingIdByName.put("layout/layout_hk_history_fund_jl_flow_0", R.layout.layout_hk_history_fund_jl_flow);
      bindingIdByName.put("layout/layout_hk_today_fund_jl_flow_0", R.layout.layout_hk_today_fund_jl_flow);
      bindingIdByName.put("layout/layout_hk_today_fund_trend_flow_0", R.layout.layout_hk_today_fund_trend_flow);
      bindingIdByName.put("layout/layout_kanalysis_ind_pop_0", R.layout.layout_kanalysis_ind_pop);
      bindingIdByName.put("layout/list_item_quote_f10_0", R.layout.list_item_quote_f10);
      bindingIdByName.put("layout/list_item_quote_more_0", R.layout.list_item_quote_more);
      bindingIdByName.put("layout/list_item_quote_peroid_0", R.layout.list_item_quote_peroid);
      bindingIdByName.put("layout/listview_loadintg_empty_layout_0", R.layout.listview_loadintg_empty_layout);
      bindingIdByName.put("layout/longhu_activity_0", R.layout.longhu_activity);
      bindingIdByName.put("layout/longhu_menu_0", R.layout.longhu_menu);
      bindingIdByName.put("layout/longhu_search_item_0", R.layout.longhu_search_item);
      bindingIdByName.put("layout/main_nav_item_0", R.layout.main_nav_item);
      bindingIdByName.put("layout/market_menu_0", R.layout.market_menu);
      bindingIdByName.put("layout/master_activity_0", R.layout.master_activity);
      bindingIdByName.put("layout/master_frag_0", R.layout.master_frag);
      bindingIdByName.put("layout/master_menu_0", R.layout.master_menu);
      bindingIdByName.put("layout/menu_edit_activity_0", R.layout.menu_edit_activity);
      bindingIdByName.put("layout/menu_edit_item_0", R.layout.menu_edit_item);
      bindingIdByName.put("layout/mine_frag_0", R.layout.mine_frag);
      bindingIdByName.put("layout/mncg_account_info_head_0", R.layout.mncg_account_info_head);
      bindingIdByName.put("layout/mncg_cancellation_list_header_0", R.layout.mncg_cancellation_list_header);
      bindingIdByName.put("layout/mncg_game_list_0", R.layout.mncg_game_list);
      bindingIdByName.put("layout/mncg_home_game_empty_view_0", R.layout.mncg_home_game_empty_view);
      bindingIdByName.put("layout/mncg_home_middle_view_0", R.layout.mncg_home_middle_view);
      bindingIdByName.put("layout/mncg_my_trade_operation_panel_0", R.layout.mncg_my_trade_operation_panel);
      bindingIdByName.put("layout/mncg_my_trade_stock_price_0", R.layout.mncg_my_trade_stock_price);
      bindingIdByName.put("layout/mncg_nav_item_0", R.layout.mncg_nav_item);
      bindingIdByName.put("layout/mncg_secu_shares_item_0", R.layout.mncg_secu_shares_item);
      bindingIdByName.put("layout/mncg_trade_goods_drop_list_item_0", R.layout.mncg_trade_goods_drop_list_item);
      bindingIdByName.put("layout/mncg_yield_panel_0", R.layout.mncg_yield_panel);
      bindingIdByName.put("layout/mncgbuisness_frag_0", R.layout.mncgbuisness_frag);
      bindingIdByName.put("layout/mncgbusiness_item_0", R.layout.mncgbusiness_item);
      bindingIdByName.put("layout/mncggsbitem_0", R.layout.mncggsbitem);
      bindingIdByName.put("layout/mncggsblistitem_0", R.layout.mncggsblistitem);
      bindingIdByName.put("layout/mncghjbsubtitle_0", R.layout.mncghjbsubtitle);
      bindingIdByName.put("layout/mncgjbexchange_frag_0", R.layout.mncgjbexchange_frag);
      bindingIdByName.put("layout/mncgjbreset_frag_0", R.layout.mncgjbreset_frag);
      bindingIdByName.put("layout/mncgmyaccount_frag_0", R.layout.mncgmyaccount_frag);
      bindingIdByName.put("layout/mncgmycancel_frag_0", R.layout.mncgmycancel_frag);
      bindingIdByName.put("layout/mncgmycancel_item_0", R.layout.mncgmycancel_item);
      bindingIdByName.put("layout/mncgmyfanswatchitem_0", R.layout.mncgmyfanswatchitem);
      bindingIdByName.put("layout/mncgmyquery_frag_0", R.layout.mncgmyquery_frag);
      bindingIdByName.put("layout/mncgmytrade_frag_0", R.layout.mncgmytrade_frag);
      bindingIdByName.put("layout/mncgsecurecord_frag_0", R.layout.mncgsecurecord_frag);
      bindingIdByName.put("layout/mncgsecurecord_item_0", R.layout.mncgsecurecord_item);
      bindingIdByName.put("layout/mncgsecushareitem_0", R.layout.mncgsecushareitem);
      bindingIdByName.put("layout/mncgsecusharetitle_0", R.layout.mncgsecusharetitle);
      bindingIdByName.put("layout/mncgsecusharetradeitem_0", R.layout.mncgsecusharetradeitem);
      bindingIdByName.put("layout/mncgtradedroprecyclerv_0", R.layout.mncgtradedroprecyclerv);
      bindingIdByName.put("layout/mncgtraderecorditem_0", R.layout.mncgtraderecorditem);
      bindingIdByName.put("layout/mncgtradetitle_0", R.layout.mncgtradetitle);
      bindingIdByName.put("layout/mncgtradetrace_item_0", R.layout.mncgtradetrace_item);
      bindingIdByName.put("layout/more_pop_0", R.layout.more_pop);
      bindingIdByName.put("layout/more_sub_land_frag_0", R.layout.more_sub_land_frag);
      bindingIdByName.put("layout/more_sub_left_item_0", R.layout.more_sub_left_item);
      bindingIdByName.put("layout/msg_date_0", R.layout.msg_date);
      bindingIdByName.put("layout/msg_item_bottom_0", R.layout.msg_item_bottom);
      bindingIdByName.put("layout/msg_item_content_0", R.layout.msg_item_content);
      bindingIdByName.put("layout/msg_item_gap_0", R.layout.msg_item_gap);
      bindingIdByName.put("layout/msg_item_pic_in_0", R.layout.msg_item_pic_in);
      bindingIdByName.put("layout/msg_item_title_0", R.layout.msg_item_title);
      bindingIdByName.put("layout/msgnext_content_0", R.layout.msgnext_content);
      bindingIdByName.put("layout/msgnext_date_0", R.layout.msgnext_date);
      bindingIdByName.put("layout/msgnext_in_pic_0", R.layout.msgnext_in_pic);
      bindingIdByName.put("layout/nav_ind_item_0", R.layout.nav_ind_item);
      bindingIdByName.put("layout/nav_item_0", R.layout.nav_item);
      bindingIdByName.put("layout/nav_item_hold_0", R.layout.nav_item_hold);
      bindingIdByName.put("layout/nav_item_k_0", R.layout.nav_item_k);
      bindingIdByName.put("layout/nav_item_quote_0", R.layout.nav_item_quote);
      bindingIdByName.put("layout/nav_item_underline_0", R.layout.nav_item_underline);
      bindingIdByName.put("layout/nav_item_zxg_edit_0", R.layout.nav_item_zxg_edit);
      bindingIdByName.put("layout/nav_makert_0", R.layout.nav_makert);
      bindingIdByName.put("layout/new_more_activity_0", R.layout.new_more_activity);
      bindingIdByName.put("layout/news_ad_item_0", R.layout.news_ad_item);
      bindingIdByName.put("layout/news_banner_0", R.layout.news_banner);
      bindingIdByName.put("layout/news_banner_item_0", R.layout.news_banner_item);
      bindingIdByName.put("layout/news_frag_0", R.layout.news_frag);
      bindingIdByName.put("layout/news_item_0", R.layout.news_item);
      bindingIdByName.put("layout/news_menu_0", R.layout.news_menu);
      bindingIdByName.put("layout/news_nav_grid_item_0", R.layout.news_nav_grid_item);
      bindingIdByName.put("layout/news_nav_grid_page_0", R.layout.news_nav_grid_page);
      bindingIdByName.put("layout/news_top_0", R.layout.news_top);
      bindingIdByName.put("layout/newsb_top_0", R.layout.newsb_top);
      bindingIdByName.put("layout/northly_buy_top_0", R.layout.northly_buy_top);
      bindingIdByName.put("layout/northly_empty_item_0", R.layout.northly_empty_item);
      bindingIdByName.put("layout/northly_item_top_0", R.layout.northly_item_top);
      bindingIdByName.put("layout/northly_line_item_0", R.layout.northly_line_item);
      bindingIdByName.put("layout/northly_nav_0", R.layout.northly_nav);
      bindingIdByName.put("layout/northly_sell_top_0", R.layout.northly_sell_top);
      bindingIdByName.put("layout/northly_share_top_0", R.layout.northly_share_top);
      bindingIdByName.put("layout/northlystickview_0", R.layout.northlystickview);
      bindingIdByName.put("layout/northlytop_0", R.layout.northlytop);
      bindingIdByName.put("layout/northlytop_cur_five_ten_0", R.layout.northlytop_cur_five_ten);
      bindingIdByName.put("layout/northlytopview_0", R.layout.northlytopview);
      bindingIdByName.put("layout/northsouthdescribe_0", R.layout.northsouthdescribe);
      bindingIdByName.put("layout/okl_pop_tip_0", R.layout.okl_pop_tip);
      bindingIdByName.put("layout/page_alert_list_0", R.layout.page_alert_list);
      bindingIdByName.put("layout/page_alert_set_0", R.layout.page_alert_set);
      bindingIdByName.put("layout/page_hgt_fund_0", R.layout.page_hgt_fund);
      bindingIdByName.put("layout/page_hgt_fund_flow_goods_0", R.layout.page_hgt_fund_flow_goods);
      bindingIdByName.put("layout/page_hgt_fund_home_0", R.layout.page_hgt_fund_home);
      bindingIdByName.put("layout/patternerpopwin_0", R.layout.patternerpopwin);
      bindingIdByName.put("layout/photo_view_dialog_0", R.layout.photo_view_dialog);
      bindingIdByName.put("layout/pop_draw_line_0", R.layout.pop_draw_line);
      bindingIdByName.put("layout/pop_multi_kline_0", R.layout.pop_multi_kline);
      bindingIdByName.put("layout/pop_paint_color_0", R.layout.pop_paint_color);
      bindingIdByName.put("layout/pop_paint_line_width_0", R.layout.pop_paint_line_width);
      bindingIdByName.put("layout/pop_paint_text_size_0", R.layout.pop_paint_text_size);
      bindingIdByName.put("layout/pop_quote_sub_inds_0", R.layout.pop_quote_sub_inds);
      bindingIdByName.put("layout/privacyitem_0", R.layout.privacyitem);
      bindingIdByName.put("layout/privacyno_0", R.layout.privacyno);
      bindingIdByName.put("layout/privacywidthdrawview_0", R.layout.privacywidthdrawview);
      bindingIdByName.put("layout/privacywithdrawandagree_0", R.layout.privacywithdrawandagree);
      bindingIdByName.put("layout/pullrefreshingfootnewsgd_0", R.layout.pullrefreshingfootnewsgd);
      bindingIdByName.put("layout/quote_activity_0", R.layout.quote_activity);
      bindingIdByName.put("layout/quote_b_item_0", R.layout.quote_b_item);
      bindingIdByName.put("layout/quote_bottom_item_0", R.layout.quote_bottom_item);
      bindingIdByName.put("layout/quote_bottom_pop_item_0", R.layout.quote_bottom_pop_item);
      bindingIdByName.put("layout/quote_cmfb_nav_item_0", R.layout.quote_cmfb_nav_item);
      bindingIdByName.put("layout/quote_contrl_view_0", R.layout.quote_contrl_view);
      bindingIdByName.put("layout/quote_fb_frag_0", R.layout.quote_fb_frag);
      bindingIdByName.put("layout/quote_gg_item_0", R.layout.quote_gg_item);
      bindingIdByName.put("layout/quote_gl_0", R.layout.quote_gl);
      bindingIdByName.put("layout/quote_guide_dlg_0", R.layout.quote_guide_dlg);
      bindingIdByName.put("layout/quote_ind_guide_dlg_0", R.layout.quote_ind_guide_dlg);
      bindingIdByName.put("layout/quote_indicator_item_0", R.layout.quote_indicator_item);
      bindingIdByName.put("layout/quote_info_item_0", R.layout.quote_info_item);
      bindingIdByName.put("layout/quote_jp_frag_0", R.layout.quote_jp_frag);
      bindingIdByName.put("layout/quote_land_frag_0", R.layout.quote_land_frag);
      bindingIdByName.put("layout/quote_left_0", R.layout.quote_left);
      bindingIdByName.put("layout/quote_news_nav_item_0", R.layout.quote_news_nav_item);
      bindingIdByName.put("layout/quote_pop_menu_0", R.layout.quote_pop_menu);
      bindingIdByName.put("layout/quote_shi_dang_frag_0", R.layout.quote_shi_dang_frag);
      bindingIdByName.put("layout/quote_style_setting_item_0", R.layout.quote_style_setting_item);
      bindingIdByName.put("layout/quote_title_view_0", R.layout.quote_title_view);
      bindingIdByName.put("layout/quote_wd_div_0", R.layout.quote_wd_div);
      bindingIdByName.put("layout/quote_wd_handler_0", R.layout.quote_wd_handler);
      bindingIdByName.put("layout/quote_wd_item_0", R.layout.quote_wd_item);
      bindingIdByName.put("layout/quote_web_frag_0", R.layout.quote_web_frag);
      bindingIdByName.put("layout/quote_zj_0", R.layout.quote_zj);
      bindingIdByName.put("layout/rank_tool_item_0", R.layout.rank_tool_item);
      bindingIdByName.put("layout/rank_top_0", R.layout.rank_top);
      bindingIdByName.put("layout/rankland_left_0", R.layout.rankland_left);
      bindingIdByName.put("layout/regist_vercode_custom_view_0", R.layout.regist_vercode_custom_view);
      bindingIdByName.put("layout/searchanalysis_item_0", R.layout.searchanalysis_item);
      bindingIdByName.put("layout/share_grid_item_0", R.layout.share_grid_item);
      bindingIdByName.put("layout/share_gridview_0", R.layout.share_gridview);
      bindingIdByName.put("layout/share_menus_popwin_0", R.layout.share_menus_popwin);
      // This is the last of 500 put calls. The entries run in ascending order of key, compared
      // character by character. For example, "fs5_frag" comes before "fs_frag" because '5' sorts
      // before '_'. Likewise, "frag_zx_gd_header" comes before "frag_zxg" because '_' sorts before
      // 'g'. HashMap ignores insertion order, so the order has no effect on lookups. It only makes
      // a repeated key easy to spot, and a repeated key matters because a later put silently
      // replaces an earlier one with the same key. Keeping the order lets a new layout be added
      // next to its neighbours and a duplicate be seen at once.
      bindingIdByName.put("layout/shidangleague_0", R.layout.shidangleague);
    }

    /**
     * A HashMap built with capacity 630 rounds up to 1024 buckets. With the default load factor of
     * 0.75 it resizes only after 768 entries, so this table can grow by about 138 layouts before a
     * rehash. Lookups must use the exact key text, including the "layout/" prefix and the "_0"
     * suffix. A bare layout name or a missing suffix returns null.
     */
    /**
     * Running this a second time puts the same keys with the same values, so the map ends up
     * unchanged. Each key appears once, so no put here replaces an earlier one. If two lines ever
     * shared a key, the later line's layout id would silently win.
     */
    private static void fillLayoutIds() {
      // This local name shadows the static field but refers to the same map object, so every put
      // below lands in LayoutNameMap.bindingIdByName.
      HashMap<String, Integer> bindingIdByName = LayoutNameMap.bindingIdByName;
      // Entries follow the alphabetical order of the layout names. That order has no effect on a
      // HashMap, but keeping it makes a duplicated or missing layout easy to spot. Each key is the
      // layout name wrapped as "layout/<name>_0" and maps to R.layout.<name>. For example,
      // "layout/shtohk_title_0" maps to R.layout.shtohk_title. Adding a layout means adding one
      // line in this same shape.
      bindingIdByName.put("layout/shtohk_title_0", R.layout.shtohk_title);
      bindingIdByName.put("layout/similar_table_view_item_0", R.layout.similar_table_view_item);
      bindingIdByName.put("layout/similarbottomitem_0", R.layout.similarbottomitem);
      bindingIdByName.put("layout/southly_item_top_0", R.layout.southly_item_top);
      bindingIdByName.put("layout/southlystickview_0", R.layout.southlystickview);
      bindingIdByName.put("layout/southlytop_0", R.layout.southlytop);
      bindingIdByName.put("layout/southlytop_cur_five_ten_0", R.layout.southlytop_cur_five_ten);
      bindingIdByName.put("layout/southlytopview_0", R.layout.southlytopview);
      bindingIdByName.put("layout/spec_deal_item_0", R.layout.spec_deal_item);
      bindingIdByName.put("layout/spec_deal_title_0", R.layout.spec_deal_title);
      // Names that contain digits, like stock3minute, keep them unchanged in both the key and the
      // R.layout field. Only the "layout/" prefix and the "_0" suffix are added.
      bindingIdByName.put("layout/stock3minute_aty_layout_0", R.layout.stock3minute_aty_layout);
      bindingIdByName.put("layout/stock3minute_historyrecord_aty_layout_0", R.layout.stock3minute_historyrecord_aty_layout);
      bindingIdByName.put("layout/stock3minute_search_grid_item_layout_0", R.layout.stock3minute_search_grid_item_layout);
      bindingIdByName.put("layout/stock_choose_delete_confirm_0", R.layout.stock_choose_delete_confirm);
      bindingIdByName.put("layout/stocks_frag_0", R.layout.stocks_frag);
      bindingIdByName.put("layout/study_item_senior_0", R.layout.study_item_senior);
      bindingIdByName.put("layout/study_item_senior_gap_0", R.layout.study_item_senior_gap);
      bindingIdByName.put("layout/study_item_senior_inner_0", R.layout.study_item_senior_inner);
      bindingIdByName.put("layout/study_item_senior_title_0", R.layout.study_item_senior_title);
      bindingIdByName.put("layout/study_system_gap_0", R.layout.study_system_gap);
      // Here the digit ends the layout name itself, so the key reads "study_system_item1_0". The
      // trailing "_0" is still the only suffix added.
      bindingIdByName.put("layout/study_system_item1_0", R.layout.study_system_item1);
      bindingIdByName.put("layout/study_system_item2_0", R.layout.study_system_item2);
      bindingIdByName.put("layout/study_system_item2_inner_0", R.layout.study_system_item2_inner);
      bindingIdByName.put("layout/study_system_title_0", R.layout.study_system_title);
      bindingIdByName.put("layout/study_today_live_0", R.layout.study_today_live);
      bindingIdByName.put("layout/study_today_live_title_0", R.layout.study_today_live_title);
      bindingIdByName.put("layout/style_settings_activity_0", R.layout.style_settings_activity);
      bindingIdByName.put("layout/styledialog_0", R.layout.styledialog);
      // In "system_item0_0" the first 0 belongs to the layout name and the last "_0" is the added
      // suffix. Removing it twice would give the wrong name.
      bindingIdByName.put("layout/system_item0_0", R.layout.system_item0);
      bindingIdByName.put("layout/system_item1_0", R.layout.system_item1);
      bindingIdByName.put("layout/system_item1_gap_0", R.layout.system_item1_gap);
      bindingIdByName.put("layout/system_item1_inner_0", R.layout.system_item1_inner);
      bindingIdByName.put("layout/systemsettingbindphonenew_0", R.layout.systemsettingbindphonenew);
      bindingIdByName.put("layout/szpx_item_ad_item_0", R.layout.szpx_item_ad_item);
      bindingIdByName.put("layout/szpx_item_vip_item_0", R.layout.szpx_item_vip_item);
      bindingIdByName.put("layout/szpx_single_item_0", R.layout.szpx_single_item);
      bindingIdByName.put("layout/table_multi_hscroll_item_0", R.layout.table_multi_hscroll_item);
      bindingIdByName.put("layout/table_multi_northly_item_0", R.layout.table_multi_northly_item);
      bindingIdByName.put("layout/table_negative_view_item_0", R.layout.table_negative_view_item);
      bindingIdByName.put("layout/table_plus_view_item_0", R.layout.table_plus_view_item);
      bindingIdByName.put("layout/table_view_gpc_item_0", R.layout.table_view_gpc_item);
      bindingIdByName.put("layout/table_view_head_item_0", R.layout.table_view_head_item);
      bindingIdByName.put("layout/table_view_item_0", R.layout.table_view_item);
      bindingIdByName.put("layout/table_view_item_patterner_0", R.layout.table_view_item_patterner);
      bindingIdByName.put("layout/table_view_leaguer_item_0", R.layout.table_view_leaguer_item);
      bindingIdByName.put("layout/test_act_activity_0", R.layout.test_act_activity);
      bindingIdByName.put("layout/test_act_item_0", R.layout.test_act_item);
      bindingIdByName.put("layout/tip_pop_0", R.layout.tip_pop);
      bindingIdByName.put("layout/title_switch_0", R.layout.title_switch);
      bindingIdByName.put("layout/titleselectorradiogroup_0", R.layout.titleselectorradiogroup);
      bindingIdByName.put("layout/trade_ad_item_0", R.layout.trade_ad_item);
      bindingIdByName.put("layout/trade_ad_item_item_0", R.layout.trade_ad_item_item);
      bindingIdByName.put("layout/trade_frag_0", R.layout.trade_frag);
      bindingIdByName.put("layout/trade_item_0", R.layout.trade_item);
      bindingIdByName.put("layout/tradedetail_empty_0", R.layout.tradedetail_empty);
      bindingIdByName.put("layout/tradedetailitem_0", R.layout.tradedetailitem);
      bindingIdByName.put("layout/tsxgiteminner_0", R.layout.tsxgiteminner);
      bindingIdByName.put("layout/tsxgitemout_0", R.layout.tsxgitemout);
      bindingIdByName.put("layout/tsxgtitle_0", R.layout.tsxgtitle);
      bindingIdByName.put("layout/update_tip_0", R.layout.update_tip);
      bindingIdByName.put("layout/video_float_0", R.layout.video_float);
      bindingIdByName.put("layout/video_item_0", R.layout.video_item);
      bindingIdByName.put("layout/view_bubble_textview_0", R.layout.view_bubble_textview);
      bindingIdByName.put("layout/view_draw_tools_0", R.layout.view_draw_tools);
      bindingIdByName.put("layout/view_pk_extra_0", R.layout.view_pk_extra);
      bindingIdByName.put("layout/web_activity_0", R.layout.web_activity);
      bindingIdByName.put("layout/whats_new_activity_0", R.layout.whats_new_activity);
      bindingIdByName.put("layout/whats_new_item_0", R.layout.whats_new_item);
      bindingIdByName.put("layout/wxyb_frag_0", R.layout.wxyb_frag);
      bindingIdByName.put("layout/xgrightleftscrollnewitem_0", R.layout.xgrightleftscrollnewitem);
      bindingIdByName.put("layout/xgstrategydialog_0", R.layout.xgstrategydialog);
      bindingIdByName.put("layout/xtxgiteminner_0", R.layout.xtxgiteminner);
      bindingIdByName.put("layout/xtxgitemout_0", R.layout.xtxgitemout);
      bindingIdByName.put("layout/xtxgtitle_0", R.layout.xtxgtitle);
      bindingIdByName.put("layout/xx_frag_0", R.layout.xx_frag);
      bindingIdByName.put("layout/ydxgitem_0", R.layout.ydxgitem);
      bindingIdByName.put("layout/ydxgiteminner_0", R.layout.ydxgiteminner);
      bindingIdByName.put("layout/ydxgitemout_0", R.layout.ydxgitemout);
      bindingIdByName.put("layout/ydxgtitle_0", R.layout.ydxgtitle);
      bindingIdByName.put("layout/yingyebu_frag_0", R.layout.yingyebu_frag);
      bindingIdByName.put("layout/yingyebu_item_0", R.layout.yingyebu_item);
      bindingIdByName.put("layout/yingyebu_nav_item_0", R.layout.yingyebu_nav_item);
      bindingIdByName.put("layout/ym_ask_stock_edit_layout_0", R.layout.ym_ask_stock_edit_layout);
      bindingIdByName.put("layout/ym_dialog_layout_0", R.layout.ym_dialog_layout);
      bindingIdByName.put("layout/yw_indicator_layout_0", R.layout.yw_indicator_layout);
      bindingIdByName.put("layout/yw_info_item_0", R.layout.yw_info_item);
      bindingIdByName.put("layout/yw_more_0", R.layout.yw_more);
      bindingIdByName.put("layout/zbyg_item_content_0", R.layout.zbyg_item_content);
      bindingIdByName.put("layout/zbyg_item_date_0", R.layout.zbyg_item_date);
      bindingIdByName.put("layout/zbyg_item_div_0", R.layout.zbyg_item_div);
      bindingIdByName.put("layout/zdlhauthhas_foot_item_0", R.layout.zdlhauthhas_foot_item);
      bindingIdByName.put("layout/zdlhauthhas_item_0", R.layout.zdlhauthhas_item);
      bindingIdByName.put("layout/zdlhauthhas_top_item_0", R.layout.zdlhauthhas_top_item);
      bindingIdByName.put("layout/zdlhauthno_item_0", R.layout.zdlhauthno_item);
      bindingIdByName.put("layout/zdlhauthno_subtitle_item_0", R.layout.zdlhauthno_subtitle_item);
      bindingIdByName.put("layout/zdlhauthno_title_item_0", R.layout.zdlhauthno_title_item);
      bindingIdByName.put("layout/zf_frag_0", R.layout.zf_frag);
      bindingIdByName.put("layout/zf_item_0", R.layout.zf_item);
      bindingIdByName.put("layout/zjpopwin_0", R.layout.zjpopwin);
      bindingIdByName.put("layout/zlbk_item_0", R.layout.zlbk_item);
      bindingIdByName.put("layout/zlstickchart_0", R.layout.zlstickchart);
      bindingIdByName.put("layout/ztfx_activity_0", R.layout.ztfx_activity);
      bindingIdByName.put("layout/ztfx_mask_0", R.layout.ztfx_mask);
      bindingIdByName.put("layout/ztfx_sort_item_0", R.layout.ztfx_sort_item);
      bindingIdByName.put("layout/ztjx_activity_0", R.layout.ztjx_activity);
      bindingIdByName.put("layout/ztjx_frag_0", R.layout.ztjx_frag);
      bindingIdByName.put("layout/ztjx_news_item_0", R.layout.ztjx_news_item);
      bindingIdByName.put("layout/ztjx_stock_item_0", R.layout.ztjx_stock_item);
      bindingIdByName.put("layout/ztjx_vp_item_0", R.layout.ztjx_vp_item);
      bindingIdByName.put("layout/zx_gd_frag_0", R.layout.zx_gd_frag);
      bindingIdByName.put("layout/zx_gd_item_0", R.layout.zx_gd_item);
      bindingIdByName.put("layout/zx_gg_frag_0", R.layout.zx_gg_frag);
      bindingIdByName.put("layout/zx_gg_histogram_0", R.layout.zx_gg_histogram);
      bindingIdByName.put("layout/zx_gg_item_0", R.layout.zx_gg_item);
      bindingIdByName.put("layout/zx_gg_top_0", R.layout.zx_gg_top);
      bindingIdByName.put("layout/zx_ht_frag_0", R.layout.zx_ht_frag);
      bindingIdByName.put("layout/zx_yj_item_0", R.layout.zx_yj_item);
      bindingIdByName.put("layout/zxg_added_dlg_0", R.layout.zxg_added_dlg);
      bindingIdByName.put("layout/zxg_frag_0", R.layout.zxg_frag);
      bindingIdByName.put("layout/zxg_group_add_item_0", R.layout.zxg_group_add_item);
      bindingIdByName.put("layout/zxg_group_edit_dlg_0", R.layout.zxg_group_edit_dlg);
      bindingIdByName.put("layout/zxg_group_edit_frag_0", R.layout.zxg_group_edit_frag);
      bindingIdByName.put("layout/zxg_group_edit_item_0", R.layout.zxg_group_edit_item);
      bindingIdByName.put("layout/zxg_group_pop_0", R.layout.zxg_group_pop);
      bindingIdByName.put("layout/zxg_group_pop_item_0", R.layout.zxg_group_pop_item);
      bindingIdByName.put("layout/zxg_group_rename_dlg_0", R.layout.zxg_group_rename_dlg);
      bindingIdByName.put("layout/zxg_group_sort_edit_item_0", R.layout.zxg_group_sort_edit_item);
      bindingIdByName.put("layout/zxgnewitem_0", R.layout.zxgnewitem);
      bindingIdByName.put("layout/zxmorepopwin_0", R.layout.zxmorepopwin);
      // The map holds only the layouts listed here, so any other tag
      // lookup returns null.
      bindingIdByName.put("layout/zxmorepopwin_item_0", R.layout.zxmorepopwin_item);
      bindingIdByName.put("layout/add_button_item_0", R.layout.add_button_item);
      bindingIdByName.put("layout/img_txt_body_item_0", R.layout.img_txt_body_item);
      bindingIdByName.put("layout/inputbox_frag_0", R.layout.inputbox_frag);
      bindingIdByName.put("layout/input_mail_item_0", R.layout.input_mail_item);
      bindingIdByName.put("layout/mail_add_text_item_0", R.layout.mail_add_text_item);
      bindingIdByName.put("layout/mail_add_voice_item_0", R.layout.mail_add_voice_item);
      bindingIdByName.put("layout/mail_aty_0", R.layout.mail_aty);
      bindingIdByName.put("layout/mail_date_item_0", R.layout.mail_date_item);
      bindingIdByName.put("layout/mail_edit_aty_0", R.layout.mail_edit_aty);
      bindingIdByName.put("layout/mail_img_item_0", R.layout.mail_img_item);
      bindingIdByName.put("layout/mail_nav_item_0", R.layout.mail_nav_item);
      bindingIdByName.put("layout/mail_orgin_lable_0", R.layout.mail_orgin_lable);
      bindingIdByName.put("layout/mail_title_0", R.layout.mail_title);
      bindingIdByName.put("layout/mail_title_item_0", R.layout.mail_title_item);
      bindingIdByName.put("layout/send_box_frag_0", R.layout.send_box_frag);
      bindingIdByName.put("layout/sendbox_item_0", R.layout.sendbox_item);
      bindingIdByName.put("layout/voice_body_item_0", R.layout.voice_body_item);
      bindingIdByName.put("layout/voice_record_aty_0", R.layout.voice_record_aty);
      bindingIdByName.put("layout/webpure_aty_0", R.layout.webpure_aty);
    }
  }
}
