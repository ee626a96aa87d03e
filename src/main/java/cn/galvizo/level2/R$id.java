/*
 * Maps each identifier name to a fixed int value so that other code can refer to these numbers by
 * name. Every field is a public static final int with a literal initializer, which makes it a
 * compile-time constant. Java copies the value into each class that references it and allows it as
 * a switch case label, and reading it does not trigger initialization of this class. There are no
 * methods, no mutable state and no required call order; the only behaviour is the private
 * constructor, which blocks instances. Declared values begin at 2131361792 for ALT and end at
 * 2131364531 for zzdBaseLineView.
 */
package cn.galvizo.level2;

/**
 * The class is final and its sole constructor is private, so it can be neither extended nor
 * instantiated from elsewhere; it serves only as a namespace, with members read as R$id.ALT and
 * the like. Java checks each name's spelling at compile time, but it does not check that values
 * are unique. Two names sharing a number would therefore compile cleanly unless both appeared as
 * case labels in the same switch.
 */
public final class R$id {
  /**
   * Later comments give offsets as a value minus this first value, 2131361792. ALT is offset 0,
   * AuthHasCoorscrv (2131361793) is offset 1 and AuthNoCoorscrv (2131361794) is offset 2. Offsets
   * make it quick to check the numbering when a constant is added or moved.
   */
  public static final int ALT = 2131361792;

  public static final int AuthHasCoorscrv = 2131361793;

  public static final int AuthNoCoorscrv = 2131361794;

  /**
   * The four BaseQuickAdapter_ names hold 2131361795 to 2131361798 in declaration order. The
   * underscore is simply part of each field name, so these are four independent constants, not
   * members of a nested type.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131361795;

  public static final int BaseQuickAdapter_dragging_support = 2131361796;

  public static final int BaseQuickAdapter_swiping_support = 2131361797;

  public static final int BaseQuickAdapter_viewholder_support = 2131361798;

  /**
   * CIRCLE (2131361799) has no numeric tie to vCircle (2131364352) or v_circle (2131364425)
   * further down. Those two are 2553 and 2626 above CIRCLE, so code must use the exact name whose
   * value it expects.
   */
  public static final int CIRCLE = 2131361799;

  public static final int CTRL = 2131361800;

  public static final int DEFULT = 2131361801;

  public static final int Down = 2131361802;

  public static final int FUNCTION = 2131361803;

  public static final int ImgSwichVideo = 2131361804;

  /**
   * Field names are case-sensitive, so Left (2131361805) and the lowercase left declared later
   * (2131362708) are two different constants 903 apart. Writing one where the other was meant
   * still compiles and simply yields the other number, so a mix-up shows up only at run time.
   */
  public static final int Left = 2131361805;

  public static final int META = 2131361806;

  /**
   * None is 2131361807 and the lowercase none is 2131363186, a gap of 1379. As with Left and left,
   * capitalisation alone decides which value a reference receives.
   */
  public static final int None = 2131361807;

  /**
   * RECT (2131361808) and the lowercase rect (2131363377) are 1569 apart. rect sits next to
   * rectangleProgressBar (2131363378), not next to RECT, because the capitalised names are all
   * declared together at the top of the class.
   */
  public static final int RECT = 2131361808;

  /**
   * Right is 2131361809 and right is 2131363430, 1621 apart. right_button_label, right_icon and
   * rightView are separate constants again, so no value here can be derived from another by its
   * name.
   */
  public static final int Right = 2131361809;

  public static final int SHIFT = 2131361810;

  public static final int SMALL_TRIANGLE = 2131361811;

  public static final int SYM = 2131361812;

  public static final int SelfBegin = 2131361813;

  public static final int SelfCenter = 2131361814;

  public static final int SelfEnd = 2131361815;

  public static final int TargetCenter = 2131361816;

  /**
   * Up (2131361817) is the last capitalised name, and the lowercase up (2131364330) is 2513
   * higher; vUp (2131364421) is a third, unrelated value. All of them are plain ints, so nothing
   * at the type level stops Up being passed where up was meant.
   */
  public static final int Up = 2131361817;

  /**
   * From here on, names start in lower case. The value rises by one across the boundary, from Up's
   * 2131361817 to aboutImg's 2131361818.
   */
  public static final int aboutImg = 2131361818;

  public static final int aboutNestedScrollV = 2131361819;

  public static final int about_version = 2131361820;

  public static final int accountConcessions = 2131361821;

  public static final int accountFeedback = 2131361822;

  public static final int accountFengxiancepingRel = 2131361823;

  public static final int accountGuanyuRel = 2131361824;

  public static final int accountInfoHead = 2131361825;

  public static final int accountJiaoyiLin = 2131361826;

  public static final int accountTequanJiaoYiLin = 2131361827;

  public static final int accountTequanLin = 2131361828;

  public static final int accountUserIconIv = 2131361829;

  public static final int account_login_out_tv = 2131361830;

  public static final int account_logined_opt_layout = 2131361831;

  public static final int account_other_opt_layout = 2131361832;

  public static final int account_sign_in_tv = 2131361833;

  public static final int account_third_logined_opt_layout = 2131361834;

  public static final int account_third_user_binding_phone_tv = 2131361835;

  public static final int account_third_user_name_tv = 2131361836;

  public static final int account_user_coin_tv = 2131361837;

  public static final int account_user_logined_layout = 2131361838;

  public static final int account_user_name_tv = 2131361839;

  public static final int account_user_third_logined_icon_iv = 2131361840;

  public static final int account_user_third_logined_layout = 2131361841;

  public static final int account_user_unlogined_layout = 2131361842;

  public static final int account_zhanghaobangding_layout = 2131361843;

  /**
   * action (2131361844), action0 (2131361845) and actions (2131361863) are distinct. action0 is
   * adjacent to action, but actions lies 19 above it, with the action_ names declared between
   * them.
   */
  public static final int action = 2131361844;

  public static final int action0 = 2131361845;

  public static final int action_bar = 2131361846;

  public static final int action_bar_activity_content = 2131361847;

  public static final int action_bar_container = 2131361848;

  public static final int action_bar_root = 2131361849;

  public static final int action_bar_spinner = 2131361850;

  public static final int action_bar_subtitle = 2131361851;

  public static final int action_bar_title = 2131361852;

  public static final int action_container = 2131361853;

  public static final int action_context_bar = 2131361854;

  public static final int action_divider = 2131361855;

  public static final int action_image = 2131361856;

  public static final int action_menu_divider = 2131361857;

  public static final int action_menu_presenter = 2131361858;

  public static final int action_mode_bar = 2131361859;

  public static final int action_mode_bar_stub = 2131361860;

  public static final int action_mode_close_button = 2131361861;

  public static final int action_text = 2131361862;

  public static final int actions = 2131361863;

  public static final int activity_chooser_view_content = 2131361864;

  public static final int activity_closewebview_tv = 2131361865;

  public static final int activity_essence_kh = 2131361866;

  public static final int activity_search_head = 2131361867;

  public static final int activity_search_keyboard_digit = 2131361868;

  public static final int activity_search_keyboard_english = 2131361869;

  public static final int activity_title_tv = 2131361870;

  public static final int adFrame = 2131361871;

  public static final int adIndicator = 2131361872;

  public static final int adVideoPause = 2131361873;

  public static final int adView = 2131361874;

  public static final int adViewPager = 2131361875;

  public static final int ad_show_detail = 2131361876;

  public static final int add = 2131361877;

  public static final int addZXGDel = 2131361878;

  public static final int addZXG_bottom = 2131361879;

  public static final int addZXG_title = 2131361880;

  public static final int addzxgRadio = 2131361881;

  public static final int agree_text = 2131361882;

  public static final int alertTitle = 2131361883;

  public static final int alert_button = 2131361884;

  public static final int alert_layout = 2131361885;

  public static final int alert_tip = 2131361886;

  public static final int all = 2131361887;

  public static final int always = 2131361888;

  public static final int amtHistoryTendencyV = 2131361889;

  public static final int analysis_button = 2131361890;

  public static final int appBarLayout = 2131361891;

  public static final int app_icon = 2131361892;

  public static final int app_name = 2131361893;

  public static final int appbar = 2131361894;

  public static final int appbardashi = 2131361895;

  public static final int areaCK = 2131361896;

  public static final int ask_auto_empty = 2131361897;

  public static final int ask_auto_lv = 2131361898;

  public static final int ask_auto_pop_root = 2131361899;

  public static final int ask_for_more = 2131361900;

  public static final int askstock_auto_goodcode_tv = 2131361901;

  public static final int askstock_auto_goodname_tv = 2131361902;

  public static final int askstock_auto_item_bg = 2131361903;

  public static final int async = 2131361904;

  /**
   * atyMoreSubRecyclerv (2131361905) and atyMoresubRecyclerv (2131361909) differ only in the case
   * of one letter yet are 4 apart. A reference with the wrong capital S or s compiles against the
   * other constant without warning.
   */
  public static final int atyMoreSubRecyclerv = 2131361905;

  public static final int atyMoresubCoorscrv = 2131361906;

  public static final int atyMoresubGzAppbar = 2131361907;

  public static final int atyMoresubLinTop = 2131361908;

  public static final int atyMoresubRecyclerv = 2131361909;

  public static final int atyMoresubhead = 2131361910;

  public static final int atyRankCoorscrv = 2131361911;

  public static final int atyRankGzAppbar = 2131361912;

  public static final int atyRankGzRecyclerv = 2131361913;

  public static final int atyRankGzlvhead = 2131361914;

  public static final int atyRankImgleft = 2131361915;

  public static final int atyRankImgright = 2131361916;

  public static final int atyRankLinTop = 2131361917;

  public static final int authsdk_back_btn = 2131361918;

  public static final int authsdk_checkbox_view = 2131361919;

  public static final int authsdk_iv_loading = 2131361920;

  public static final int authsdk_login_view = 2131361921;

  public static final int authsdk_logorl_view = 2131361922;

  public static final int authsdk_nologobg_view = 2131361923;

  public static final int authsdk_number_view = 2131361924;

  public static final int authsdk_progressBar = 2131361925;

  public static final int authsdk_protocol_view = 2131361926;

  public static final int authsdk_switch_view = 2131361927;

  public static final int authsdk_title_rl = 2131361928;

  public static final int authsdk_title_tv = 2131361929;

  public static final int authsdk_title_view = 2131361930;

  public static final int authsdk_webview = 2131361931;

  public static final int auto = 2131361932;

  public static final int auto_focus = 2131361933;

  public static final int avatar_picture = 2131361934;

  public static final int bAdDjjg = 2131361935;

  public static final int back_button = 2131361936;

  public static final int back_button_in_end = 2131361937;

  public static final int bannerContainer = 2131361938;

  public static final int bannerDefaultImage = 2131361939;

  public static final int bannerTitle = 2131361940;

  public static final int bannerViewPager = 2131361941;

  public static final int bargain_item_amount = 2131361942;

  public static final int bargain_item_amount_wrapper = 2131361943;

  public static final int bargain_item_bi = 2131361944;

  public static final int bargain_item_kai = 2131361945;

  public static final int bargain_item_ping = 2131361946;

  public static final int bargain_item_price = 2131361947;

  public static final int bargain_item_price_wrapper = 2131361948;

  public static final int bargain_item_time = 2131361949;

  public static final int bargain_item_xz = 2131361950;

  public static final int bargain_item_xz_wrapper = 2131361951;

  public static final int bargain_list = 2131361952;

  public static final int barrier = 2131361953;

  public static final int base_popup_content_root = 2131361954;

  public static final int beginning = 2131361955;

  public static final int bg_bottom = 2131361956;

  public static final int big_new_unexpired_title_consult = 2131361957;

  public static final int big_new_unexpired_title_notice = 2131361958;

  public static final int big_news_history_choose_listview_empty = 2131361959;

  public static final int big_news_record_title = 2131361960;

  public static final int big_news_unexpired_history_stock_info_row = 2131361961;

  public static final int big_news_unexpired_history_stock_info_row_content = 2131361962;

  public static final int big_news_unexpired_history_stock_info_row_date = 2131361963;

  public static final int big_news_unexpired_history_stock_info_row_name = 2131361964;

  public static final int big_news_unexpired_history_stock_info_row_title = 2131361965;

  public static final int big_news_unexpired_stock_info_row = 2131361966;

  public static final int big_news_unexpired_stock_info_row_content = 2131361967;

  public static final int big_news_unexpired_stock_info_row_date = 2131361968;

  public static final int big_news_unexpired_stock_info_row_label = 2131361969;

  public static final int big_news_unexpired_stock_info_row_name = 2131361970;

  public static final int big_news_unexpired_stock_info_row_title = 2131361971;

  public static final int binding_phone_edt_password = 2131361972;

  public static final int binding_phone_edt_username = 2131361973;

  public static final int bingding_finish = 2131361974;

  public static final int bkRankAppbar = 2131361975;

  public static final int bkRankCoorscrv = 2131361976;

  public static final int bkRankHead = 2131361977;

  public static final int bkRankRecyclerv = 2131361978;

  public static final int bkRgroup = 2131361979;

  public static final int bkRootLand = 2131361980;

  public static final int bkfsChart = 2131361981;

  public static final int bkhomeappbar = 2131361982;

  public static final int bkhomecoorscrv = 2131361983;

  public static final int bkhomelvhead = 2131361984;

  public static final int bkhomerecyclerv = 2131361985;

  /**
   * bkrBut1, bkrBut2 and bkrBut3 are consecutive: 2131361986, 2131361987 and 2131361988. The
   * digits in the names are only text, so stepping from one to the next by adding 1 works only
   * while these literals stay adjacent; nothing in this class enforces that.
   */
  public static final int bkrBut1 = 2131361986;

  public static final int bkrBut2 = 2131361987;

  public static final int bkrBut3 = 2131361988;

  public static final int bkzjrecyclerv = 2131361989;

  public static final int block = 2131361990;

  public static final int blocking = 2131361991;

  public static final int boardRecycler = 2131361992;

  public static final int boardTopBarView = 2131361993;

  public static final int border = 2131361994;

  public static final int bottom = 2131361995;

  public static final int bottom_layout = 2131361996;

  /**
   * btn1 to btn4 run from 2131361997 to 2131362000, so btn4 − btn1 = 3. btnCancel follows directly
   * at 2131362001, so this numbered run has no spare value after it.
   */
  public static final int btn1 = 2131361997;

  public static final int btn2 = 2131361998;

  public static final int btn3 = 2131361999;

  public static final int btn4 = 2131362000;

  /**
   * btnCancel (2131362001) and btn_cancel (2131362020) are 19 apart. tvCancel (2131363792),
   * tv_cancel (2131363999) and txtCancel (2131364157) are further separate values, so each
   * spelling identifies its own int.
   */
  public static final int btnCancel = 2131362001;

  /**
   * btnForgetPwd is 2131362002 and btn_forgetpwd is 2131362025, 23 higher. Underscores and case
   * both count in a name, so the two are never interchangeable.
   */
  public static final int btnForgetPwd = 2131362002;

  public static final int btnGo = 2131362003;

  public static final int btnNagetive = 2131362004;

  public static final int btnNext = 2131362005;

  public static final int btnOpen = 2131362006;

  public static final int btnPcOk = 2131362007;

  public static final int btnPositive = 2131362008;

  public static final int btnRecharge = 2131362009;

  public static final int btnSave = 2131362010;

  public static final int btnStudy = 2131362011;

  public static final int btnSubmit = 2131362012;

  /**
   * Here btn_0 + 1 equals btn_1 (2131362013 + 1 = 2131362014), but only because no other name
   * falls between them. The letter_0 and letter_1 pair further down shows that this does not hold
   * in general.
   */
  public static final int btn_0 = 2131362013;

  public static final int btn_1 = 2131362014;

  public static final int btn_TakePhotoOther = 2131362015;

  public static final int btn_TakePhotoSelf = 2131362016;

  public static final int btn_accept = 2131362017;

  public static final int btn_call = 2131362018;

  public static final int btn_cameraControl = 2131362019;

  public static final int btn_cancel = 2131362020;

  public static final int btn_close = 2131362021;

  public static final int btn_confirm = 2131362022;

  public static final int btn_down_clear = 2131362023;

  public static final int btn_down_ratio_clear = 2131362024;

  public static final int btn_forgetpwd = 2131362025;

  public static final int btn_get_auth_code = 2131362026;

  public static final int btn_hotsort = 2131362027;

  public static final int btn_login = 2131362028;

  public static final int btn_more = 2131362029;

  public static final int btn_picture = 2131362030;

  public static final int btn_refuse = 2131362031;

  public static final int btn_resume = 2131362032;

  public static final int btn_speakControl = 2131362033;

  public static final int btn_timesort = 2131362034;

  public static final int btn_typesort = 2131362035;

  public static final int btn_up_clear = 2131362036;

  public static final int btn_up_ratio_clear = 2131362037;

  public static final int btn_upload = 2131362038;

  public static final int btnkingcoinchange = 2131362039;

  public static final int btnkingcoinreset = 2131362040;

  public static final int bubble_layout = 2131362041;

  public static final int butDelect = 2131362042;

  public static final int butImportZxg = 2131362043;

  public static final int butImportZxgSuccessed = 2131362044;

  public static final int butRechargeNext = 2131362045;

  public static final int butSubmit = 2131362046;

  public static final int butXgHistory = 2131362047;

  public static final int butZxgAdd = 2131362048;

  public static final int butprivilegecodeactivited = 2131362049;

  public static final int buttonContainer = 2131362050;

  public static final int buttonPanel = 2131362051;

  public static final int c_block = 2131362052;

  public static final int c_ll = 2131362053;

  public static final int camera_layout = 2131362054;

  public static final int cancel_action = 2131362055;

  public static final int capture_surfaceview = 2131362056;

  /**
   * cb (2131362057), cbx (2131362070), checkbox (2131362080) and chkbox (2131362087) are four
   * independent values spread over a span of 30. Comparing against any one of them matches only
   * its own int.
   */
  public static final int cb = 2131362057;

  public static final int cbCpx = 2131362058;

  public static final int cbElder = 2131362059;

  public static final int cbImportZxg = 2131362060;

  public static final int cbKeepScreen = 2131362061;

  public static final int cbLog = 2131362062;

  public static final int cbPush = 2131362063;

  public static final int cbQk = 2131362064;

  public static final int cbShowHomeMenu = 2131362065;

  public static final int cbTheme = 2131362066;

  public static final int cbUB = 2131362067;

  public static final int cbWebView = 2131362068;

  public static final int cb_agreement = 2131362069;

  public static final int cbx = 2131362070;

  public static final int cbxzxg = 2131362071;

  /**
   * center is 2131362072, and the center_ variants that follow take 2131362073 to 2131362077 in
   * turn. Each is its own field and none is computed from center, so changing one number never
   * moves the others.
   */
  public static final int center = 2131362072;

  public static final int center_crop = 2131362073;

  public static final int center_horizontal = 2131362074;

  public static final int center_inside = 2131362075;

  public static final int center_point = 2131362076;

  public static final int center_vertical = 2131362077;

  public static final int chains = 2131362078;

  public static final int chart_progressBar = 2131362079;

  public static final int checkbox = 2131362080;

  public static final int chk_bs_b = 2131362081;

  public static final int chk_bs_s = 2131362082;

  public static final int chk_down_price = 2131362083;

  public static final int chk_down_ratio = 2131362084;

  public static final int chk_up_price = 2131362085;

  public static final int chk_up_ratio = 2131362086;

  public static final int chkbox = 2131362087;

  public static final int choosePage = 2131362088;

  public static final int chronometer = 2131362089;

  public static final int circleIndicator = 2131362090;

  public static final int ckSep = 2131362091;

  public static final int ckt = 2131362092;

  public static final int clAd = 2131362093;

  public static final int clAdd = 2131362094;

  public static final int clContent = 2131362095;

  public static final int clFrame = 2131362096;

  public static final int clGuideContent = 2131362097;

  public static final int clMemberBuy = 2131362098;

  public static final int clSummary = 2131362099;

  public static final int clTip = 2131362100;

  public static final int clamp = 2131362101;

  public static final int clickRemove = 2131362102;

  public static final int clip_horizontal = 2131362103;

  public static final int clip_vertical = 2131362104;

  public static final int cmfbView = 2131362105;

  public static final int collapseActionView = 2131362106;

  public static final int combo_dialog_btn = 2131362107;

  public static final int combo_dialog_title = 2131362108;

  public static final int commentView = 2131362109;

  public static final int conPriceTitleGap = 2131362110;

  public static final int confirm = 2131362111;

  public static final int confirmliner = 2131362112;

  public static final int consSubtitle = 2131362113;

  public static final int consl = 2131362114;

  public static final int consl0 = 2131362115;

  public static final int consl1 = 2131362116;

  public static final int consl2 = 2131362117;

  public static final int constraintImportZxg = 2131362118;

  public static final int constraintTitle = 2131362119;

  public static final int constraintTop = 2131362120;

  public static final int constraintYdxg = 2131362121;

  public static final int container = 2131362122;

  public static final int containerFs = 2131362123;

  public static final int container_kline = 2131362124;

  public static final int contener = 2131362125;

  /**
   * content (2131362126) differs from contentPanel (2131362127), content_container (2131362128)
   * and content_layout (2131362129). It also differs from tvContent (2131363803) and txtContent
   * (2131364168) far below, so a match on content covers none of them.
   */
  public static final int content = 2131362126;

  public static final int contentPanel = 2131362127;

  public static final int content_container = 2131362128;

  public static final int content_layout = 2131362129;

  public static final int coordiLayout = 2131362130;

  public static final int coordinator = 2131362131;

  public static final int coordinatorly = 2131362132;

  public static final int coorscrGpc = 2131362133;

  public static final int countTv = 2131362134;

  public static final int count_down = 2131362135;

  public static final int count_down_value = 2131362136;

  public static final int coverFlow = 2131362137;

  public static final int csl = 2131362138;

  public static final int cstock_login_frame_main_content = 2131362139;

  public static final int cstock_root_frame = 2131362140;

  public static final int cstock_title_content = 2131362141;

  public static final int ctrade_horizontalScrollView = 2131362142;

  public static final int ctrade_listView = 2131362143;

  public static final int ctrade_list_head = 2131362144;

  public static final int ctrade_scrolltable = 2131362145;

  public static final int ctrlView = 2131362146;

  public static final int custom = 2131362147;

  public static final int customPanel = 2131362148;

  public static final int custom_navigation_bar_layout = 2131362149;

  public static final int dashV = 2131362150;

  public static final int dashiKLineV = 2131362151;

  public static final int dataBinding = 2131362152;

  public static final int day = 2131362153;

  public static final int decode = 2131362154;

  public static final int decode_failed = 2131362155;

  public static final int decode_succeeded = 2131362156;

  public static final int decor_content_parent = 2131362157;

  public static final int default_activity_button = 2131362158;

  public static final int default_navigation_bar_layout = 2131362159;

  public static final int del_title = 2131362160;

  public static final int delzxg_explain2 = 2131362161;

  public static final int delzxg_explain3 = 2131362162;

  public static final int delzxg_explain6 = 2131362163;

  public static final int delzxg_textview = 2131362164;

  public static final int desc_text = 2131362165;

  public static final int desc_text_in_end = 2131362166;

  public static final int design_bottom_sheet = 2131362167;

  public static final int design_menu_item_action_area = 2131362168;

  public static final int design_menu_item_action_area_stub = 2131362169;

  public static final int design_menu_item_text = 2131362170;

  public static final int design_navigation_view = 2131362171;

  public static final int detail_layout = 2131362172;

  public static final int dialog_buy_btn = 2131362173;

  public static final int dialog_cancel_btn = 2131362174;

  public static final int dialog_check_pc_btn = 2131362175;

  public static final int dialog_keyboard = 2131362176;

  public static final int dialog_message = 2131362177;

  public static final int dialog_remind_btn_area = 2131362178;

  public static final int dialog_remind_content = 2131362179;

  public static final int dialog_remind_content_area = 2131362180;

  public static final int dialog_remind_title = 2131362181;

  public static final int dialog_root = 2131362182;

  public static final int dialog_tip_panel = 2131362183;

  public static final int dialog_title = 2131362184;

  public static final int dimensions = 2131362185;

  public static final int direct = 2131362186;

  public static final int disableHome = 2131362187;

  public static final int div = 2131362188;

  public static final int divider = 2131362189;

  public static final int divider2 = 2131362190;

  public static final int dividerInnerMenuItems = 2131362191;

  public static final int dividerRegisterMenuItems = 2131362192;

  public static final int dividerTop = 2131362193;

  public static final int dividerVersionDescription = 2131362194;

  public static final int dlg_btn_view = 2131362195;

  public static final int dlg_left_btn = 2131362196;

  public static final int dlg_msg = 2131362197;

  public static final int dlg_right_btn = 2131362198;

  public static final int dlg_title = 2131362199;

  public static final int dlg_title_view = 2131362200;

  public static final int dot = 2131362201;

  public static final int double_line = 2131362202;

  public static final int draw_tools = 2131362203;

  public static final int dsCtrlView = 2131362204;

  public static final int dueElv = 2131362205;

  public static final int due_time = 2131362206;

  public static final int due_title = 2131362207;

  public static final int dv_top = 2131362208;

  public static final int editConnect = 2131362209;

  public static final int editContent = 2131362210;

  public static final int editPcPassword = 2131362211;

  public static final int edit_query = 2131362212;

  public static final int editprivilegecode = 2131362213;

  public static final int edittext = 2131362214;

  public static final int edtPcAccount = 2131362215;

  public static final int edtReChargeCode = 2131362216;

  public static final int edtReChargePhoneNumber = 2131362217;

  public static final int edtSecretCard = 2131362218;

  public static final int edtSecretPassword = 2131362219;

  public static final int edt_123 = 2131362220;

  public static final int edt_123_pwd = 2131362221;

  public static final int edt_abc = 2131362222;

  public static final int edt_abc_low = 2131362223;

  public static final int edt_capslock = 2131362224;

  public static final int edt_clear = 2131362225;

  public static final int edt_close = 2131362226;

  public static final int edt_delete = 2131362227;

  public static final int edt_input = 2131362228;

  public static final int edt_letterkeyboard = 2131362229;

  public static final int edt_ok = 2131362230;

  public static final int edt_password_low_keyboard = 2131362231;

  public static final int edt_password_number_keyboard = 2131362232;

  public static final int edt_password_up_keyboard = 2131362233;

  public static final int edt_stockkeyboard = 2131362234;

  public static final int edtinput = 2131362235;

  public static final int emTab = 2131362236;

  public static final int empt_layout_pro = 2131362237;

  public static final int emptyText = 2131362238;

  /**
   * emptyView (2131362239) sits next to emptyText (2131362238). tv_empty (2131364012), txtEmpty
   * (2131364183), txtempty (2131364307), iv_empty (2131362624) and imgempty (2131362479) all have
   * their own numbers; txtEmpty and txtempty differ only by case but are 124 apart.
   */
  public static final int emptyView = 2131362239;

  public static final int encode_failed = 2131362240;

  public static final int encode_succeeded = 2131362241;

  public static final int end = 2131362242;

  public static final int endCall = 2131362243;

  public static final int end_padder = 2131362244;

  public static final int enterAlways = 2131362245;

  public static final int enterAlwaysCollapsed = 2131362246;

  public static final int et = 2131362247;

  public static final int etExperienceCard = 2131362248;

  public static final int etNum = 2131362249;

  public static final int etPrice = 2131362250;

  public static final int etPriceLable = 2131362251;

  public static final int etUri = 2131362252;

  public static final int et_chat_input = 2131362253;

  public static final int et_down_price = 2131362254;

  public static final int et_down_ratio = 2131362255;

  public static final int et_edit = 2131362256;

  public static final int et_number_input = 2131362257;

  public static final int et_price_input = 2131362258;

  public static final int et_search = 2131362259;

  public static final int et_stock_code_input = 2131362260;

  public static final int et_up_price = 2131362261;

  public static final int et_up_ratio = 2131362262;

  public static final int et_value = 2131362263;

  public static final int exitUntilCollapsed = 2131362264;

  public static final int exit_vidio_tv = 2131362265;

  public static final int expand_activities_button = 2131362266;

  public static final int expanded_menu = 2131362267;

  public static final int extraView = 2131362268;

  public static final int fContainer = 2131362269;

  public static final int fake_status_bar_view = 2131362270;

  public static final int fansWatchListView = 2131362271;

  public static final int fansWatchRel = 2131362272;

  public static final int fbRecyclerV = 2131362273;

  public static final int fb_top = 2131362274;

  public static final int fenbi = 2131362275;

  public static final int fill = 2131362276;

  public static final int fill_horizontal = 2131362277;

  /**
   * fill_parent (2131362278) and match_parent (2131362975) are different ints 697 apart, and
   * wrap_content is 2131364496. In this class they are just names with numbers and carry no
   * behaviour of their own.
   */
  public static final int fill_parent = 2131362278;

  public static final int fill_vertical = 2131362279;

  public static final int filled = 2131362280;

  public static final int finAppletLoadingLayout = 2131362281;

  public static final int finAppletLoadingView = 2131362282;

  public static final int finAppletWebView = 2131362283;

  public static final int finWebView = 2131362284;

  public static final int fin_applet_more_menu_item_about = 2131362285;

  public static final int fin_applet_more_menu_item_back_to_home = 2131362286;

  public static final int fin_applet_more_menu_item_feedback_and_complaint = 2131362287;

  public static final int fin_applet_more_menu_item_forward = 2131362288;

  public static final int fit_center = 2131362289;

  public static final int fit_end = 2131362290;

  public static final int fit_start = 2131362291;

  public static final int fit_xy = 2131362292;

  public static final int fiveHisCoorscrv = 2131362293;

  public static final int fivestarHisAppbar = 2131362294;

  public static final int fixed = 2131362295;

  public static final int flAd = 2131362296;

  public static final int flAvatar = 2131362297;

  public static final int flContainer = 2131362298;

  public static final int flContent = 2131362299;

  public static final int flDispaly = 2131362300;

  public static final int flLand = 2131362301;

  public static final int flNews = 2131362302;

  public static final int flRightSide = 2131362303;

  public static final int flRoot = 2131362304;

  public static final int flVideo = 2131362305;

  public static final int flVideoZB = 2131362306;

  public static final int flWeb = 2131362307;

  public static final int flWebZB = 2131362308;

  public static final int flZbBg = 2131362309;

  public static final int fl_account_main_info = 2131362310;

  public static final int fl_button_divider = 2131362311;

  public static final int fl_camera = 2131362312;

  public static final int fl_close = 2131362313;

  public static final int fl_content = 2131362314;

  public static final int fl_cover = 2131362315;

  public static final int fl_group = 2131362316;

  public static final int fl_more = 2131362317;

  public static final int fl_mutual_video = 2131362318;

  public static final int flingRemove = 2131362319;

  public static final int flip = 2131362320;

  public static final int flipper_four = 2131362321;

  public static final int flow_viewpager = 2131362322;

  public static final int follow = 2131362323;

  public static final int footerPbPullRef = 2131362324;

  public static final int footerTxtLoadingPullRef = 2131362325;

  public static final int footer_fl_root = 2131362326;

  public static final int footer_ll_content = 2131362327;

  public static final int footer_loading = 2131362328;

  public static final int footer_pb = 2131362329;

  public static final int footer_progressbar = 2131362330;

  public static final int footer_tv_title = 2131362331;

  /**
   * Each value is inlined wherever it is used. Editing a number here, for instance forever's
   * 2131362332, therefore affects only code compiled afterwards; classes compiled earlier keep the
   * old number until they are recompiled, so all users must be rebuilt together.
   */
  public static final int forever = 2131362332;

  public static final int fr_top_tools = 2131362333;

  public static final int fragment_content_fl = 2131362334;

  public static final int frame = 2131362335;

  public static final int frameContraint = 2131362336;

  public static final int frameLayout = 2131362337;

  public static final int frameRoot = 2131362338;

  public static final int frameTop = 2131362339;

  public static final int frameUpdate = 2131362340;

  public static final int frame_local_area = 2131362341;

  public static final int fsChart = 2131362342;

  public static final int fsProfitVg = 2131362343;

  public static final int fsView = 2131362344;

  public static final int functionLin = 2131362345;

  public static final int ggRgroup = 2131362346;

  public static final int gglvhead = 2131362347;

  public static final int ggzjappbar = 2131362348;

  public static final int ggzjchartindex = 2131362349;

  public static final int ggzjcoorscrv = 2131362350;

  public static final int ggzjrecyclerv = 2131362351;

  public static final int ghost_view = 2131362352;

  public static final int goToShopping = 2131362353;

  public static final int golden_section = 2131362354;

  public static final int gone = 2131362355;

  public static final int goodName = 2131362356;

  public static final int goodName1 = 2131362357;

  public static final int goodName2 = 2131362358;

  public static final int goods_search = 2131362359;

  public static final int gotoChooseStock = 2131362360;

  public static final int grid = 2131362361;

  public static final int gridCl = 2131362362;

  public static final int gridStudyItem2 = 2131362363;

  public static final int gridStudySenior = 2131362364;

  public static final int grid_fund = 2131362365;

  public static final int grid_global = 2131362366;

  public static final int grid_recommend = 2131362367;

  public static final int gridviewTsxg = 2131362368;

  public static final int gridviewXtxg = 2131362369;

  public static final int gridviewYdxg = 2131362370;

  public static final int group1 = 2131362371;

  public static final int group1_arrow = 2131362372;

  public static final int group1_name = 2131362373;

  public static final int group_divider = 2131362374;

  public static final int gszbsubtitledivier = 2131362375;

  public static final int guide = 2131362376;

  /**
   * guideLine (2131362377) and guideline (2131362378) differ only in the case of the L and are
   * exactly 1 apart. A wrong capital still compiles and silently picks the neighbouring value.
   */
  public static final int guideLine = 2131362377;

  public static final int guideline = 2131362378;

  public static final int guidviewcomplex_down_line = 2131362379;

  public static final int guidviewcomplex_mid_line = 2131362380;

  public static final int guidviewcomplex_up_line = 2131362381;

  public static final int gv = 2131362382;

  public static final int gvBoardRmbkDecent = 2131362383;

  public static final int gvBoardRmbkRise = 2131362384;

  public static final int gvBottomBar = 2131362385;

  public static final int gvFloat = 2131362386;

  public static final int gvInd = 2131362387;

  public static final int gvIndPop = 2131362388;

  public static final int gvIndex = 2131362389;

  public static final int gvNav = 2131362390;

  public static final int gvNavZxg = 2131362391;

  public static final int gvSort = 2131362392;

  public static final int gvTab = 2131362393;

  public static final int head = 2131362394;

  public static final int header_amount = 2131362395;

  public static final int header_bi = 2131362396;

  public static final int header_iv_arrow = 2131362397;

  public static final int header_kai = 2131362398;

  public static final int header_ll_content = 2131362399;

  public static final int header_ll_root = 2131362400;

  public static final int header_ping = 2131362401;

  public static final int header_price = 2131362402;

  public static final int header_rl_content = 2131362403;

  public static final int header_time = 2131362404;

  public static final int header_tv_title = 2131362405;

  public static final int header_xz = 2131362406;

  public static final int hgRv = 2131362407;

  public static final int hierarchy = 2131362408;

  public static final int history_choose_footer_item = 2131362409;

  public static final int history_choose_footer_item_text = 2131362410;

  public static final int history_choose_listview = 2131362411;

  public static final int history_choose_title_name = 2131362412;

  public static final int hlb = 2131362413;

  /**
   * hline (2131362414) and vline (2131364466) are unrelated values 2052 apart. line_h (2131362852)
   * and line_v (2131362853) are adjacent, but only because those two names differ in their last
   * letter alone.
   */
  public static final int hline = 2131362414;

  public static final int home = 2131362415;

  public static final int homeAsUp = 2131362416;

  public static final int home_ad_iv_item = 2131362417;

  public static final int home_handle = 2131362418;

  public static final int home_markettab = 2131362419;

  public static final int hongKongAppbar = 2131362420;

  public static final int hongKongRecyclerv = 2131362421;

  public static final int hongKongTopReyc = 2131362422;

  public static final int horizontal = 2131362423;

  public static final int hour = 2131362424;

  public static final int hrv = 2131362425;

  public static final int hrvHold = 2131362426;

  public static final int icon = 2131362427;

  public static final int icon_group = 2131362428;

  public static final int icon_name_tips = 2131362429;

  public static final int icon_tips = 2131362430;

  public static final int id_progressbar = 2131362431;

  public static final int id_textView = 2131362432;

  public static final int ifRoom = 2131362433;

  public static final int image = 2131362434;

  /**
   * imageView (2131362435) and imageView1 (2131362436) are adjacent. The trailing 1 is part of the
   * name, not an index, and imageView1 − imageView = 1 holds only for these two literals.
   */
  public static final int imageView = 2131362435;

  public static final int imageView1 = 2131362436;

  public static final int image_cancel = 2131362437;

  public static final int img = 2131362438;

  public static final int img0 = 2131362439;

  public static final int img1 = 2131362440;

  public static final int img2 = 2131362441;

  public static final int imgArw = 2131362442;

  public static final int imgCa = 2131362443;

  public static final int imgCalendar = 2131362444;

  public static final int imgCancel = 2131362445;

  public static final int imgCapture0 = 2131362446;

  public static final int imgCapture1 = 2131362447;

  public static final int imgCapture2 = 2131362448;

  public static final int imgCapture3 = 2131362449;

  public static final int imgCapture4 = 2131362450;

  public static final int imgClear = 2131362451;

  public static final int imgClose = 2131362452;

  public static final int imgCollapse = 2131362453;

  public static final int imgContent = 2131362454;

  public static final int imgDes = 2131362455;

  public static final int imgDescribe = 2131362456;

  public static final int imgDrag = 2131362457;

  public static final int imgEmLogo = 2131362458;

  public static final int imgExplain = 2131362459;

  public static final int imgFilter = 2131362460;

  public static final int imgHot = 2131362461;

  public static final int imgIcon = 2131362462;

  public static final int imgLock = 2131362463;

  public static final int imgMore = 2131362464;

  public static final int imgMulti = 2131362465;

  public static final int imgNationFlag = 2131362466;

  public static final int imgNext = 2131362467;

  public static final int imgPlay = 2131362468;

  public static final int imgPre = 2131362469;

  public static final int imgQr = 2131362470;

  public static final int imgRight = 2131362471;

  public static final int imgRightArrow = 2131362472;

  public static final int imgSearch = 2131362473;

  public static final int imgShrinkRight = 2131362474;

  public static final int imgTip = 2131362475;

  public static final int imgTop = 2131362476;

  public static final int imgVedio = 2131362477;

  public static final int imgZxgMore = 2131362478;

  public static final int imgempty = 2131362479;

  public static final int imgfire = 2131362480;

  public static final int imgnew = 2131362481;

  public static final int imgoverdate = 2131362482;

  public static final int imgtradedetail = 2131362483;

  public static final int imgwelFare = 2131362484;

  public static final int include_ashare = 2131362485;

  public static final int include_bond = 2131362486;

  public static final int include_index = 2131362487;

  public static final int include_usa = 2131362488;

  public static final int ind = 2131362489;

  public static final int indexRecycler = 2131362490;

  public static final int indicator = 2131362491;

  public static final int indicatorInside = 2131362492;

  public static final int info = 2131362493;

  public static final int info_desc = 2131362494;

  public static final int info_flag = 2131362495;

  public static final int info_goods_name = 2131362496;

  public static final int info_goods_name2 = 2131362497;

  public static final int info_goods_summary = 2131362498;

  public static final int info_goods_summary2 = 2131362499;

  public static final int info_goods_value = 2131362500;

  public static final int info_goods_value2 = 2131362501;

  public static final int info_group_more = 2131362502;

  public static final int info_group_title = 2131362503;

  public static final int info_important_flag = 2131362504;

  public static final int info_time = 2131362505;

  public static final int info_title = 2131362506;

  public static final int innovatehlscrollv = 2131362507;

  public static final int intelligentAdVp = 2131362508;

  public static final int intelligent_ad_item = 2131362509;

  public static final int internal_cbengbeng_buttonbar = 2131362510;

  public static final int invisible = 2131362511;

  public static final int isShow = 2131362512;

  public static final int isexpand = 2131362513;

  public static final int italic = 2131362514;

  public static final int item_badge = 2131362515;

  public static final int item_divider = 2131362516;

  public static final int item_groupname = 2131362517;

  public static final int item_icon = 2131362518;

  public static final int item_icon_name = 2131362519;

  public static final int item_itemname = 2131362520;

  public static final int item_itemvalue = 2131362521;

  public static final int item_line_bottom = 2131362522;

  public static final int item_line_right = 2131362523;

  public static final int item_name = 2131362524;

  public static final int item_new = 2131362525;

  public static final int item_text = 2131362526;

  public static final int item_touch_helper_previous_elevation = 2131362527;

  public static final int item_tv_bkname = 2131362528;

  public static final int item_tv_daybuy = 2131362529;

  public static final int item_tv_daybuy_lbl = 2131362530;

  public static final int item_tv_ddbl = 2131362531;

  public static final int item_tv_ddbl_lbl = 2131362532;

  public static final int item_tv_risenum = 2131362533;

  public static final int item_tv_stockcode = 2131362534;

  public static final int item_tv_stockcode_related = 2131362535;

  public static final int item_tv_stockname = 2131362536;

  public static final int item_tv_stockname1 = 2131362537;

  public static final int item_tv_stockname2 = 2131362538;

  public static final int item_tv_stockname3 = 2131362539;

  public static final int item_tv_title = 2131362540;

  public static final int item_tv_zdf = 2131362541;

  public static final int item_tv_zdf_lbl = 2131362542;

  /**
   * iv is 2131362543 and iv0 is 2131362544. Short names such as iv, tv (2131363718) and txt
   * (2131364138) are ordinary constants with no link to the longer names built from them.
   */
  public static final int iv = 2131362543;

  public static final int iv0 = 2131362544;

  public static final int ivAd = 2131362545;

  public static final int ivAdClose = 2131362546;

  public static final int ivAdd = 2131362547;

  public static final int ivAngle = 2131362548;

  public static final int ivArrowBottom = 2131362549;

  public static final int ivArrowTop = 2131362550;

  public static final int ivAvatar = 2131362551;

  public static final int ivBackground = 2131362552;

  public static final int ivBottomPlayPause = 2131362553;

  public static final int ivCenterPlay = 2131362554;

  public static final int ivClose = 2131362555;

  public static final int ivCloseBsSignal = 2131362556;

  public static final int ivCloseCross = 2131362557;

  public static final int ivContent = 2131362558;

  public static final int ivDesc = 2131362559;

  public static final int ivDjjg = 2131362560;

  public static final int ivDrag = 2131362561;

  public static final int ivEdit = 2131362562;

  public static final int ivEditEvent = 2131362563;

  public static final int ivError = 2131362564;

  public static final int ivFkqj = 2131362565;

  public static final int ivFkqs = 2131362566;

  public static final int ivFontSizeMore = 2131362567;

  public static final int ivGoTop = 2131362568;

  public static final int ivHj = 2131362569;

  public static final int ivHjCard = 2131362570;

  public static final int ivHjhyBg = 2131362571;

  public static final int ivHot = 2131362572;

  /**
   * ivIcon (2131362573) and iv_icon (2131362626) are 53 apart, and imgIcon (2131362462) and icon
   * (2131362427) are different again. Switching between camel case and underscore form changes the
   * number returned.
   */
  public static final int ivIcon = 2131362573;

  public static final int ivIm = 2131362574;

  public static final int ivKAnalysis = 2131362575;

  public static final int ivLandClose = 2131362576;

  public static final int ivLeft = 2131362577;

  public static final int ivLoadingFailed = 2131362578;

  public static final int ivLock = 2131362579;

  public static final int ivMask = 2131362580;

  public static final int ivMb = 2131362581;

  /**
   * ivMore (2131362582), iv_more (2131362632), imgMore (2131362464), btn_more (2131362029) and
   * more (2131363159) are five distinct values. A switch over these needs one case per name to
   * cover all of them.
   */
  public static final int ivMore = 2131362582;

  public static final int ivNavArrowLeft = 2131362583;

  public static final int ivNavArrowRight = 2131362584;

  public static final int ivNext = 2131362585;

  public static final int ivPlay = 2131362586;

  public static final int ivPre = 2131362587;

  public static final int ivPriceArrow = 2131362588;

  public static final int ivQKNew = 2131362589;

  public static final int ivRename = 2131362590;

  public static final int ivRight = 2131362591;

  public static final int ivServceRedDot = 2131362592;

  public static final int ivService = 2131362593;

  public static final int ivServiceMore = 2131362594;

  public static final int ivSetting = 2131362595;

  public static final int ivSettingMore = 2131362596;

  public static final int ivSettingRedDot = 2131362597;

  public static final int ivShare = 2131362598;

  public static final int ivSingleBack = 2131362599;

  public static final int ivStudy = 2131362600;

  public static final int ivSwitchLand = 2131362601;

  public static final int ivTag = 2131362602;

  public static final int ivThumbnail = 2131362603;

  public static final int ivTitle = 2131362604;

  public static final int ivToggle = 2131362605;

  public static final int ivTool = 2131362606;

  public static final int ivVip = 2131362607;

  public static final int ivZBBack = 2131362608;

  public static final int ivZbyg = 2131362609;

  public static final int ivZoomIn = 2131362610;

  public static final int ivZoomOut = 2131362611;

  public static final int iv_alert = 2131362612;

  public static final int iv_arrow = 2131362613;

  public static final int iv_bb_close = 2131362614;

  public static final int iv_calendar = 2131362615;

  public static final int iv_camera = 2131362616;

  public static final int iv_chat_add = 2131362617;

  public static final int iv_chat_emoji = 2131362618;

  public static final int iv_chat_keyboard = 2131362619;

  public static final int iv_check_icon = 2131362620;

  public static final int iv_chk = 2131362621;

  public static final int iv_clear = 2131362622;

  public static final int iv_diagnose = 2131362623;

  public static final int iv_empty = 2131362624;

  public static final int iv_head = 2131362625;

  public static final int iv_icon = 2131362626;

  public static final int iv_icon_entry = 2131362627;

  public static final int iv_icon_hjb = 2131362628;

  public static final int iv_input_send = 2131362629;

  public static final int iv_item_multi_stock_rzrq = 2131362630;

  public static final int iv_mask_play = 2131362631;

  public static final int iv_more = 2131362632;

  public static final int iv_msg_image = 2131362633;

  public static final int iv_navi = 2131362634;

  public static final int iv_news_image = 2131362635;

  public static final int iv_operate = 2131362636;

  public static final int iv_operate_text = 2131362637;

  public static final int iv_overlay_closebtn = 2131362638;

  public static final int iv_paly_zb = 2131362639;

  public static final int iv_share_btn = 2131362640;

  public static final int iv_video_back = 2131362641;

  public static final int iv_zbyg_item_status = 2131362642;

  public static final int iv_zoom_out = 2131362643;

  public static final int jjyll = 2131362644;

  public static final int jpRecycler = 2131362645;

  public static final int jt_down = 2131362646;

  public static final int jt_up = 2131362647;

  public static final int jxsproot = 2131362648;

  public static final int kView = 2131362649;

  public static final int kaihuStringPersonTv = 2131362650;

  public static final int kaihuStringTv = 2131362651;

  public static final int kaihu_title = 2131362652;

  public static final int keyboard_iv_capslock = 2131362653;

  public static final int keyboard_iv_del = 2131362654;

  public static final int kroot = 2131362655;

  public static final int lCancel = 2131362656;

  public static final int lCounsult = 2131362657;

  public static final int lPrivacySet = 2131362658;

  public static final int label = 2131362659;

  public static final int label1 = 2131362660;

  public static final int label2 = 2131362661;

  public static final int label3 = 2131362662;

  public static final int labelIntelligent = 2131362663;

  public static final int labeled = 2131362664;

  public static final int largeLabel = 2131362665;

  public static final int launch_product_query = 2131362666;

  public static final int layoutInputMiddle = 2131362667;

  public static final int layout_aim_info = 2131362668;

  public static final int layout_backword = 2131362669;

  public static final int layout_block = 2131362670;

  public static final int layout_bottom_add = 2131362671;

  public static final int layout_bottom_ext = 2131362672;

  public static final int layout_calendar = 2131362673;

  public static final int layout_chat_add_camera = 2131362674;

  public static final int layout_chat_add_image = 2131362675;

  public static final int layout_content = 2131362676;

  public static final int layout_content_container = 2131362677;

  public static final int layout_delete = 2131362678;

  public static final int layout_dialogcontent = 2131362679;

  public static final int layout_draw_diejia = 2131362680;

  public static final int layout_draw_interval = 2131362681;

  public static final int layout_draw_line = 2131362682;

  public static final int layout_edit = 2131362683;

  public static final int layout_emojis = 2131362684;

  public static final int layout_forward = 2131362685;

  public static final int layout_header_tabs = 2131362686;

  public static final int layout_ind = 2131362687;

  public static final int layout_input = 2131362688;

  public static final int layout_interval_statistics_board = 2131362689;

  public static final int layout_line_width = 2131362690;

  public static final int layout_msg = 2131362691;

  public static final int layout_overlay_wrap = 2131362692;

  public static final int layout_paint_color = 2131362693;

  public static final int layout_period_others = 2131362694;

  public static final int layout_price = 2131362695;

  public static final int layout_progress = 2131362696;

  public static final int layout_related_goods = 2131362697;

  public static final int layout_root = 2131362698;

  public static final int layout_search_history = 2131362699;

  public static final int layout_segment = 2131362700;

  public static final int layout_send_status = 2131362701;

  public static final int layout_share = 2131362702;

  public static final int layout_stock = 2131362703;

  public static final int layout_stock_related = 2131362704;

  public static final int layout_text = 2131362705;

  public static final int lazy_page_switcher_id = 2131362706;

  public static final int league = 2131362707;

  public static final int left = 2131362708;

  public static final int leftView = 2131362709;

  public static final int left_button_label = 2131362710;

  public static final int left_button_layout = 2131362711;

  public static final int left_button_value = 2131362712;

  /**
   * letter_0 is 2131362713, but letter_1 is 2131362716 rather than 2131362714, because letter_000
   * (2131362714) and letter_002 (2131362715) fall between them. Computing letter_n as letter_0 + n
   * therefore gives the wrong value for every n from 1 upward.
   */
  public static final int letter_0 = 2131362713;

  public static final int letter_000 = 2131362714;

  public static final int letter_002 = 2131362715;

  public static final int letter_1 = 2131362716;

  public static final int letter_2 = 2131362717;

  public static final int letter_3 = 2131362718;

  public static final int letter_300 = 2131362719;

  public static final int letter_4 = 2131362720;

  public static final int letter_5 = 2131362721;

  public static final int letter_6 = 2131362722;

  public static final int letter_600 = 2131362723;

  public static final int letter_601 = 2131362724;

  public static final int letter_7 = 2131362725;

  public static final int letter_8 = 2131362726;

  public static final int letter_9 = 2131362727;

  /**
   * Each letter is followed by its 1 variant: letter_a is 2131362728, letter_a1 is 2131362729 and
   * letter_b is 2131362730, so plain letters are normally two apart. letter_divider0 to
   * letter_divider2 sit between letter_d1 (2131362735) and letter_e (2131362739), which puts
   * letter_e 5 above letter_d.
   */
  public static final int letter_a = 2131362728;

  public static final int letter_a1 = 2131362729;

  public static final int letter_b = 2131362730;

  public static final int letter_b1 = 2131362731;

  public static final int letter_c = 2131362732;

  public static final int letter_c1 = 2131362733;

  public static final int letter_d = 2131362734;

  public static final int letter_d1 = 2131362735;

  public static final int letter_divider0 = 2131362736;

  public static final int letter_divider1 = 2131362737;

  public static final int letter_divider2 = 2131362738;

  public static final int letter_e = 2131362739;

  public static final int letter_e1 = 2131362740;

  public static final int letter_f = 2131362741;

  public static final int letter_f1 = 2131362742;

  public static final int letter_g = 2131362743;

  public static final int letter_g1 = 2131362744;

  public static final int letter_h = 2131362745;

  public static final int letter_h1 = 2131362746;

  public static final int letter_i = 2131362747;

  public static final int letter_i1 = 2131362748;

  public static final int letter_j = 2131362749;

  public static final int letter_j1 = 2131362750;

  public static final int letter_k = 2131362751;

  public static final int letter_k1 = 2131362752;

  public static final int letter_l = 2131362753;

  public static final int letter_l1 = 2131362754;

  /**
   * letter_low (2131362755) falls between letter_l1 (2131362754) and letter_m (2131362756), and
   * letter_point (2131362764) falls between letter_p1 and letter_q. Around each of them the usual
   * spacing of two between plain letters becomes three.
   */
  public static final int letter_low = 2131362755;

  public static final int letter_m = 2131362756;

  public static final int letter_m1 = 2131362757;

  public static final int letter_n = 2131362758;

  public static final int letter_n1 = 2131362759;

  public static final int letter_o = 2131362760;

  public static final int letter_o1 = 2131362761;

  public static final int letter_p = 2131362762;

  public static final int letter_p1 = 2131362763;

  public static final int letter_point = 2131362764;

  public static final int letter_q = 2131362765;

  public static final int letter_q1 = 2131362766;

  public static final int letter_r = 2131362767;

  public static final int letter_r1 = 2131362768;

  public static final int letter_s = 2131362769;

  public static final int letter_s1 = 2131362770;

  public static final int letter_t = 2131362771;

  public static final int letter_t1 = 2131362772;

  public static final int letter_u = 2131362773;

  public static final int letter_u1 = 2131362774;

  /**
   * letter_up (2131362775) likewise sits between letter_u1 (2131362774) and letter_v (2131362776),
   * so letter_v − letter_u equals 3. The letter_ run ends at letter_z1 (2131362785).
   */
  public static final int letter_up = 2131362775;

  public static final int letter_v = 2131362776;

  public static final int letter_v1 = 2131362777;

  public static final int letter_w = 2131362778;

  public static final int letter_w1 = 2131362779;

  public static final int letter_x = 2131362780;

  public static final int letter_x1 = 2131362781;

  public static final int letter_y = 2131362782;

  public static final int letter_y1 = 2131362783;

  public static final int letter_z = 2131362784;

  public static final int letter_z1 = 2131362785;

  public static final int lin = 2131362786;

  public static final int lin1 = 2131362787;

  public static final int lin2 = 2131362788;

  public static final int lin3 = 2131362789;

  public static final int lin4 = 2131362790;

  public static final int linAns = 2131362791;

  public static final int linAppBarChild0 = 2131362792;

  public static final int linBarBottom = 2131362793;

  public static final int linBottom = 2131362794;

  public static final int linBottomFlag = 2131362795;

  public static final int linCalendar = 2131362796;

  public static final int linCommit = 2131362797;

  public static final int linContent = 2131362798;

  public static final int linContentOut = 2131362799;

  public static final int linDes = 2131362800;

  public static final int linDjjgEntre = 2131362801;

  public static final int linExp = 2131362802;

  public static final int linFiveStarCur = 2131362803;

  public static final int linGift = 2131362804;

  public static final int linGuidViewComplexRoot = 2131362805;

  public static final int linGz = 2131362806;

  public static final int linHis = 2131362807;

  public static final int linIndicator = 2131362808;

  public static final int linLeaguer = 2131362809;

  public static final int linLearnContinue = 2131362810;

  public static final int linLeft = 2131362811;

  public static final int linMncg = 2131362812;

  public static final int linMore = 2131362813;

  public static final int linNameAndCode = 2131362814;

  public static final int linNameCode = 2131362815;

  public static final int linOpenLeague = 2131362816;

  public static final int linPhone = 2131362817;

  public static final int linRank = 2131362818;

  public static final int linSelect = 2131362819;

  public static final int linSimi = 2131362820;

  public static final int linSimiItemOut = 2131362821;

  public static final int linStrategy = 2131362822;

  public static final int linSuccessed = 2131362823;

  public static final int linTitle = 2131362824;

  public static final int linTitle0 = 2131362825;

  public static final int linTitle1 = 2131362826;

  public static final int linTitleSub1 = 2131362827;

  public static final int linTitleSub2 = 2131362828;

  public static final int linTitles = 2131362829;

  /**
   * linTop (2131362830), lin_top (2131362838), linear_top (2131362857), linetop (2131362862) and
   * lintop (2131362866) are five distinct values. Only the exact spelling, case included, selects
   * one of them.
   */
  public static final int linTop = 2131362830;

  public static final int linTopFiveStarHis = 2131362831;

  public static final int linTradeDetails = 2131362832;

  public static final int linUpdateImg = 2131362833;

  public static final int linWelfare = 2131362834;

  public static final int linYdxg = 2131362835;

  public static final int linZps = 2131362836;

  public static final int linZzBar = 2131362837;

  public static final int lin_top = 2131362838;

  public static final int linadd = 2131362839;

  public static final int lindiagnose = 2131362840;

  public static final int line1 = 2131362841;

  public static final int line3 = 2131362842;

  public static final int lineExpire = 2131362843;

  public static final int lineLeaguer = 2131362844;

  public static final int lineLeaguerOut = 2131362845;

  public static final int lineOne = 2131362846;

  public static final int linePullDown = 2131362847;

  public static final int lineRecharge = 2131362848;

  public static final int lineTwo = 2131362849;

  public static final int line_1 = 2131362850;

  public static final int line_2 = 2131362851;

  public static final int line_h = 2131362852;

  public static final int line_v = 2131362853;

  public static final int linearLayout = 2131362854;

  public static final int linearLayout2 = 2131362855;

  public static final int linear_back_in_end = 2131362856;

  public static final int linear_top = 2131362857;

  public static final int linearlayout_head_title = 2131362858;

  public static final int linebottom = 2131362859;

  public static final int linesearchbar = 2131362860;

  public static final int linetimepicker = 2131362861;

  public static final int linetop = 2131362862;

  public static final int linezhpj = 2131362863;

  public static final int linmncgtradeout = 2131362864;

  public static final int linsubtitle = 2131362865;

  public static final int lintop = 2131362866;

  public static final int lintradedetail = 2131362867;

  public static final int linzxg = 2131362868;

  public static final int linzxgmanagerdialog = 2131362869;

  public static final int listMode = 2131362870;

  /**
   * listView (2131362871) and listview (2131362875) differ only in the case of the V and are 4
   * apart. listViewRmtj and listView_company fill the gap between them and are independent values
   * too.
   */
  public static final int listView = 2131362871;

  public static final int listViewRmtj = 2131362872;

  public static final int listView_company = 2131362873;

  public static final int list_item = 2131362874;

  public static final int listview = 2131362875;

  public static final int livetelecaset_pop_contribution = 2131362876;

  public static final int livetelecaset_pop_historylive = 2131362877;

  public static final int livetelecaset_pop_share = 2131362878;

  public static final int livetelecast_aty_main = 2131362879;

  public static final int livetelecast_aty_title_back_btn = 2131362880;

  public static final int livetelecast_aty_title_back_iv = 2131362881;

  public static final int livetelecast_aty_title_back_tv = 2131362882;

  public static final int livetelecast_aty_title_bar = 2131362883;

  public static final int livetelecast_aty_title_name_tv = 2131362884;

  public static final int livetelecast_mycare_top_login_tv = 2131362885;

  public static final int livetelecast_mycare_top_tips_tv = 2131362886;

  public static final int livetelecast_root = 2131362887;

  public static final int livetelecast_search_btn = 2131362888;

  public static final int livetelecast_search_parent = 2131362889;

  public static final int ll = 2131362890;

  public static final int llAccount = 2131362891;

  public static final int llBottom = 2131362892;

  public static final int llBuy = 2131362893;

  public static final int llChangePwd = 2131362894;

  public static final int llCharge = 2131362895;

  public static final int llClearCache = 2131362896;

  /**
   * llContent (2131362897) and ll_content (2131362918) are 21 apart. Both are also distinct from
   * layout_content (2131362676) and linContent (2131362798).
   */
  public static final int llContent = 2131362897;

  public static final int llDate = 2131362898;

  public static final int llElder = 2131362899;

  public static final int llFontSize = 2131362900;

  public static final int llGoldMan = 2131362901;

  public static final int llIm = 2131362902;

  public static final int llMid = 2131362903;

  public static final int llNoData = 2131362904;

  public static final int llOper = 2131362905;

  public static final int llQq = 2131362906;

  public static final int llRange = 2131362907;

  public static final int llRoot = 2131362908;

  public static final int llSettings = 2131362909;

  public static final int llTel = 2131362910;

  public static final int llTheme = 2131362911;

  public static final int llTitle = 2131362912;

  public static final int llTitle2 = 2131362913;

  public static final int ll_account_info_bottom = 2131362914;

  public static final int ll_bar = 2131362915;

  public static final int ll_category = 2131362916;

  public static final int ll_container = 2131362917;

  public static final int ll_content = 2131362918;

  public static final int ll_cpx_switch = 2131362919;

  public static final int ll_hide = 2131362920;

  public static final int ll_info = 2131362921;

  public static final int ll_item = 2131362922;

  public static final int ll_item_root = 2131362923;

  public static final int ll_load_view = 2131362924;

  public static final int ll_operation = 2131362925;

  public static final int ll_operation_bar = 2131362926;

  public static final int ll_period = 2131362927;

  public static final int ll_root = 2131362928;

  public static final int ll_secu_shares_item = 2131362929;

  public static final int ll_sep = 2131362930;

  public static final int ll_sort_header = 2131362931;

  public static final int ll_stats = 2131362932;

  public static final int ll_szpx_zbyg = 2131362933;

  public static final int ll_title_parent = 2131362934;

  public static final int ll_trade_parent = 2131362935;

  public static final int ll_training_video = 2131362936;

  public static final int ll_voice_digit = 2131362937;

  public static final int ll_voice_english = 2131362938;

  public static final int lldp = 2131362939;

  public static final int load_more_load_end_view = 2131362940;

  public static final int load_more_load_fail_view = 2131362941;

  public static final int load_more_loading_view = 2131362942;

  public static final int loading_icon = 2131362943;

  public static final int loading_page = 2131362944;

  public static final int loading_pb = 2131362945;

  public static final int loading_progress = 2131362946;

  public static final int loading_text = 2131362947;

  public static final int loading_tv = 2131362948;

  public static final int loading_updateinfo = 2131362949;

  public static final int loginThreeLogin = 2131362950;

  public static final int login_btn_qq = 2131362951;

  public static final int login_btn_sina = 2131362952;

  public static final int login_btn_wechart = 2131362953;

  public static final int login_content_hint = 2131362954;

  public static final int login_edt_password = 2131362955;

  public static final int login_edt_username = 2131362956;

  public static final int login_okl = 2131362957;

  public static final int login_tv_hint = 2131362958;

  public static final int login_view_id = 2131362959;

  public static final int lv = 2131362960;

  public static final int lvContract = 2131362961;

  public static final int lvHead = 2131362962;

  public static final int lvHeadHold = 2131362963;

  public static final int lvHold = 2131362964;

  public static final int lvPop = 2131362965;

  public static final int lv_szpx = 2131362966;

  public static final int lv_zbyg = 2131362967;

  public static final int lyctrade_Contentslist = 2131362968;

  public static final int lyctrade_Firsthead = 2131362969;

  public static final int margin = 2131362970;

  public static final int marketCell = 2131362971;

  public static final int marketMainVp = 2131362972;

  public static final int maskLayer = 2131362973;

  public static final int masked = 2131362974;

  public static final int match_parent = 2131362975;

  public static final int matrix = 2131362976;

  public static final int media_actions = 2131362977;

  public static final int menubar_content = 2131362978;

  public static final int menubar_navileft = 2131362979;

  public static final int menubar_naviright = 2131362980;

  public static final int menubar_scroll = 2131362981;

  public static final int menuitem_mark = 2131362982;

  public static final int menuitem_title_icon = 2131362983;

  public static final int menuitem_title_str = 2131362984;

  public static final int message = 2131362985;

  public static final int middle = 2131362986;

  public static final int middle_button_label = 2131362987;

  public static final int middle_button_layout = 2131362988;

  public static final int middle_button_value = 2131362989;

  public static final int min = 2131362990;

  public static final int mineNestedScroll = 2131362991;

  public static final int mini = 2131362992;

  public static final int mirror = 2131362993;

  public static final int mncgBuisnessLin = 2131362994;

  public static final int mncgBusinessHeaderScoller = 2131362995;

  public static final int mncgContainer = 2131362996;

  public static final int mncgDetailLv = 2131362997;

  public static final int mncgDetailNestedScrollv = 2131362998;

  public static final int mncgEmptyPage = 2131362999;

  public static final int mncgEntrustHeaderScoller = 2131363000;

  public static final int mncgGameList = 2131363001;

  public static final int mncgGsbEntryList = 2131363002;

  public static final int mncgGsbListRel = 2131363003;

  public static final int mncgHjbInput = 2131363004;

  public static final int mncgHjbResetBtn = 2131363005;

  public static final int mncgHjbSubmitBtn = 2131363006;

  public static final int mncgHjbTopTxt = 2131363007;

  public static final int mncgHotSotckhead = 2131363008;

  public static final int mncgHotStockCoorscrv = 2131363009;

  public static final int mncgHotStockRecyclerv = 2131363010;

  public static final int mncgJbKcRadiov = 2131363011;

  public static final int mncgMidView = 2131363012;

  public static final int mncgMyAccountConsly = 2131363013;

  public static final int mncgMyAccountHeaderScoller = 2131363014;

  public static final int mncgMytTradePriceZone = 2131363015;

  public static final int mncgNestScrollV = 2131363016;

  public static final int mncgOthersDetailsCcykValue = 2131363017;

  public static final int mncgOthersDetailsGzBtn = 2131363018;

  public static final int mncgOthersNScrollv = 2131363019;

  public static final int mncgOthersTaFansBtn = 2131363020;

  public static final int mncgOthersTaWatchsBtn = 2131363021;

  public static final int mncgQueryContainer = 2131363022;

  public static final int mncgSecuRecordLin = 2131363023;

  public static final int mncgTradeLin = 2131363024;

  public static final int mncgTradeOperationPanel = 2131363025;

  public static final int mncgTradeTraceList = 2131363026;

  public static final int mncgTradeTraceRel = 2131363027;

  public static final int mncg_bshd = 2131363028;

  public static final int mncg_business_header_wrapper = 2131363029;

  public static final int mncg_business_list_item_border = 2131363030;

  public static final int mncg_business_list_item_fee = 2131363031;

  public static final int mncg_business_list_item_number = 2131363032;

  public static final int mncg_business_list_item_price = 2131363033;

  public static final int mncg_business_list_item_scoller = 2131363034;

  public static final int mncg_business_list_item_state = 2131363035;

  public static final int mncg_business_list_item_stock_code = 2131363036;

  public static final int mncg_business_list_item_stock_name = 2131363037;

  public static final int mncg_business_list_item_time = 2131363038;

  public static final int mncg_business_list_item_wrapper = 2131363039;

  public static final int mncg_business_list_item_yl = 2131363040;

  public static final int mncg_cancellation_header_wrapper = 2131363041;

  public static final int mncg_empty_icon = 2131363042;

  public static final int mncg_empty_text = 2131363043;

  public static final int mncg_entrust_header_wrapper = 2131363044;

  public static final int mncg_entrust_list_item_border = 2131363045;

  public static final int mncg_entrust_list_item_enstrust_state = 2131363046;

  public static final int mncg_entrust_list_item_number = 2131363047;

  public static final int mncg_entrust_list_item_price = 2131363048;

  public static final int mncg_entrust_list_item_scoller = 2131363049;

  public static final int mncg_entrust_list_item_stock_code = 2131363050;

  public static final int mncg_entrust_list_item_stock_name = 2131363051;

  public static final int mncg_entrust_list_item_time = 2131363052;

  public static final int mncg_entrust_list_item_trade_state = 2131363053;

  public static final int mncg_entrust_list_item_wrapper = 2131363054;

  public static final int mncg_game_item_divider = 2131363055;

  public static final int mncg_game_item_icon = 2131363056;

  public static final int mncg_game_item_summary = 2131363057;

  public static final int mncg_game_item_title = 2131363058;

  public static final int mncg_gsb = 2131363059;

  public static final int mncg_gsb_entry_item_divider = 2131363060;

  public static final int mncg_gsb_entry_item_icon = 2131363061;

  public static final int mncg_gsb_entry_item_name = 2131363062;

  public static final int mncg_gsb_entry_item_wrapper = 2131363063;

  public static final int mncg_gsb_item_cgl_label = 2131363064;

  public static final int mncg_gsb_item_cgl_value = 2131363065;

  public static final int mncg_gsb_item_cw_label = 2131363066;

  public static final int mncg_gsb_item_cw_value = 2131363067;

  public static final int mncg_gsb_item_head = 2131363068;

  public static final int mncg_gsb_item_stock_info = 2131363069;

  public static final int mncg_gsb_item_syl_field = 2131363070;

  public static final int mncg_gsb_item_syl_label = 2131363071;

  public static final int mncg_gsb_item_syl_value = 2131363072;

  public static final int mncg_gsb_item_username = 2131363073;

  public static final int mncg_gsb_item_wrapper = 2131363074;

  public static final int mncg_gsb_item_zpm_label = 2131363075;

  public static final int mncg_gsb_item_zpm_value = 2131363076;

  public static final int mncg_gsb_item_zyll_label = 2131363077;

  public static final int mncg_gsb_item_zyll_value = 2131363078;

  public static final int mncg_hjb_content_cz = 2131363079;

  public static final int mncg_hjb_content_dh = 2131363080;

  public static final int mncg_hjb_content_dh_middle = 2131363081;

  public static final int mncg_hjb_cz_li_1 = 2131363082;

  public static final int mncg_hjb_cz_li_1_text = 2131363083;

  public static final int mncg_hjb_cz_li_2 = 2131363084;

  public static final int mncg_hjb_cz_li_2_text = 2131363085;

  public static final int mncg_hjb_hint = 2131363086;

  public static final int mncg_hjb_kyzj_label = 2131363087;

  public static final int mncg_hjb_kyzj_value = 2131363088;

  public static final int mncg_hjb_output = 2131363089;

  public static final int mncg_hjb_output_postfix = 2131363090;

  public static final int mncg_hjb_submit_hint = 2131363091;

  public static final int mncg_hjb_top_hint_icon = 2131363092;

  public static final int mncg_home_btn_open = 2131363093;

  public static final int mncg_home_game_list = 2131363094;

  public static final int mncg_home_game_subtitle = 2131363095;

  public static final int mncg_hot_stock = 2131363096;

  public static final int mncg_jygz = 2131363097;

  public static final int mncg_my_account_secushare_header = 2131363098;

  public static final int mncg_my_account_secushare_header_wrapper = 2131363099;

  public static final int mncg_others_details_ccsz_label = 2131363100;

  public static final int mncg_others_details_ccsz_value = 2131363101;

  public static final int mncg_others_details_ccyk_label = 2131363102;

  public static final int mncg_others_details_header = 2131363103;

  public static final int mncg_others_details_header_bottom_bar = 2131363104;

  public static final int mncg_others_details_main_info = 2131363105;

  public static final int mncg_others_details_yyll_lable = 2131363106;

  public static final int mncg_others_details_yyll_value = 2131363107;

  public static final int mncg_others_details_zhyll_lable = 2131363108;

  public static final int mncg_others_details_zhyll_value = 2131363109;

  public static final int mncg_others_details_zjje_label = 2131363110;

  public static final int mncg_others_details_zjje_value = 2131363111;

  public static final int mncg_others_details_zpm_lable = 2131363112;

  public static final int mncg_others_details_zpm_value = 2131363113;

  public static final int mncg_others_details_zyll_value = 2131363114;

  public static final int mncg_others_details_zzc_label = 2131363115;

  public static final int mncg_others_details_zzc_value = 2131363116;

  public static final int mncg_others_info_bar = 2131363117;

  public static final int mncg_others_kaihu_datetime = 2131363118;

  public static final int mncg_others_secushare_title = 2131363119;

  public static final int mncg_others_ta_fans_label = 2131363120;

  public static final int mncg_others_ta_fans_value = 2131363121;

  public static final int mncg_others_ta_watchs_label = 2131363122;

  public static final int mncg_others_ta_watchs_value = 2131363123;

  public static final int mncg_others_trade_recode_title = 2131363124;

  public static final int mncg_secushare_item_cccb_label = 2131363125;

  public static final int mncg_secushare_item_cccb_value = 2131363126;

  public static final int mncg_secushare_item_ccsz_label = 2131363127;

  public static final int mncg_secushare_item_ccsz_value = 2131363128;

  public static final int mncg_secushare_item_ccyk_label = 2131363129;

  public static final int mncg_secushare_item_ccyk_value = 2131363130;

  public static final int mncg_secushare_item_name_label = 2131363131;

  public static final int mncg_secushare_item_name_value = 2131363132;

  public static final int mncg_secushare_item_trade_flag = 2131363133;

  public static final int mncg_trade_drop_list_item_code = 2131363134;

  public static final int mncg_trade_drop_list_item_divider = 2131363135;

  public static final int mncg_trade_drop_list_item_name = 2131363136;

  public static final int mncg_trade_recode_item_name_label = 2131363137;

  public static final int mncg_trade_recode_item_name_value = 2131363138;

  public static final int mncg_trade_recode_item_number_label = 2131363139;

  public static final int mncg_trade_recode_item_number_value = 2131363140;

  public static final int mncg_trade_recode_item_price_label = 2131363141;

  public static final int mncg_trade_recode_item_price_value = 2131363142;

  public static final int mncg_trade_recode_item_sxf_label = 2131363143;

  public static final int mncg_trade_recode_item_sxf_value = 2131363144;

  public static final int mncg_trade_recode_item_time_label = 2131363145;

  public static final int mncg_trade_recode_item_time_value = 2131363146;

  public static final int mncg_trade_recode_item_trade_flag = 2131363147;

  public static final int mncg_trade_recode_item_yl_label = 2131363148;

  public static final int mncg_trade_recode_item_yl_value = 2131363149;

  public static final int mncg_yield_chart = 2131363150;

  public static final int mncg_yield_chart_flag_text = 2131363151;

  public static final int mncg_yield_chart_title = 2131363152;

  public static final int mncg_yield_color_flag = 2131363153;

  public static final int mncgbuisnessListView = 2131363154;

  public static final int mncgcancellin = 2131363155;

  public static final int mncghjbframelay = 2131363156;

  public static final int mncgtradedroprecyclerv = 2131363157;

  public static final int month = 2131363158;

  public static final int more = 2131363159;

  public static final int mp_chart = 2131363160;

  /**
   * msg (2131363161), message (2131362985), dlg_msg (2131362197), dialog_message (2131362177),
   * tvMsg (2131363884) and tv_message (2131364047) are six distinct values. Code that handles one
   * of them does not handle the others.
   */
  public static final int msg = 2131363161;

  public static final int mtrl_child_content_container = 2131363162;

  public static final int mtrl_internal_children_alpha_tag = 2131363163;

  public static final int multiply = 2131363164;

  public static final int multitabviewgszb = 2131363165;

  public static final int myIntelligentRecyclerv = 2131363166;

  public static final int mycare_empty_view = 2131363167;

  public static final int mycare_lv = 2131363168;

  public static final int myintelligenthead = 2131363169;

  public static final int navi_btn_moveleft = 2131363170;

  public static final int navi_btn_moveright = 2131363171;

  public static final int navi_ctrade_btn_switch = 2131363172;

  public static final int navi_ctrade_layout = 2131363173;

  public static final int navi_title = 2131363174;

  public static final int navigationBar = 2131363175;

  public static final int navigation_header_container = 2131363176;

  public static final int negative = 2131363177;

  /**
   * nestedSv (2131363178) and nestedscrollv (2131363179) are adjacent but distinct.
   * mineNestedScroll (2131362991) and the other names ending in NestedScrollv or Scrollv are
   * separate again.
   */
  public static final int nestedSv = 2131363178;

  public static final int nestedscrollv = 2131363179;

  public static final int neutral = 2131363180;

  public static final int never = 2131363181;

  public static final int newmain_subtitle2 = 2131363182;

  public static final int newsbSlidTab = 2131363183;

  public static final int newsbVp = 2131363184;

  public static final int nls = 2131363185;

  public static final int none = 2131363186;

  public static final int normal = 2131363187;

  public static final int northlyNg = 2131363188;

  public static final int northlyRecycler = 2131363189;

  public static final int northlyscrollv = 2131363190;

  public static final int notification_background = 2131363191;

  public static final int notification_main_column = 2131363192;

  public static final int notification_main_column_container = 2131363193;

  public static final int ns = 2131363194;

  public static final int nsGvHongkongIndex = 2131363195;

  public static final int nsGvHongkongTong = 2131363196;

  public static final int nsv = 2131363197;

  public static final int numIndicator = 2131363198;

  public static final int numIndicatorInside = 2131363199;

  public static final int onAttachStateChangeListener = 2131363200;

  /**
   * Names such as onDateChanged (2131363201) are fields, not methods. If one is looked up by
   * reflection with getField, the argument must match the field name exactly, case included, and
   * getInt(null) returns the stored value because the field is static.
   */
  public static final int onDateChanged = 2131363201;

  public static final int onDown = 2131363202;

  public static final int onLongPress = 2131363203;

  public static final int onMove = 2131363204;

  public static final int openAccountHead = 2131363205;

  public static final int optionTv = 2131363206;

  public static final int options1 = 2131363207;

  public static final int options2 = 2131363208;

  public static final int options3 = 2131363209;

  public static final int optionspicker = 2131363210;

  public static final int orientation_change = 2131363211;

  public static final int otherViewLayout = 2131363212;

  public static final int outline = 2131363213;

  public static final int outmost_container = 2131363214;

  public static final int packed = 2131363215;

  public static final int page_layout = 2131363216;

  public static final int page_switcher = 2131363217;

  public static final int pagerTabstripTradedetails = 2131363218;

  public static final int pageswitcher = 2131363219;

  public static final int parallax = 2131363220;

  public static final int parent = 2131363221;

  public static final int parentPanel = 2131363222;

  public static final int parent_matrix = 2131363223;

  public static final int patternerAppbar = 2131363224;

  public static final int patternerConstrain = 2131363225;

  public static final int patternerCoorscrv = 2131363226;

  public static final int patternerHead = 2131363227;

  public static final int patternerRecyclerv = 2131363228;

  public static final int pb = 2131363229;

  public static final int percent = 2131363230;

  public static final int photoView = 2131363231;

  public static final int pieView = 2131363232;

  public static final int pin = 2131363233;

  public static final int pkExtra = 2131363234;

  public static final int pkWdNav = 2131363235;

  public static final int playId = 2131363236;

  public static final int play_button = 2131363237;

  public static final int play_time = 2131363238;

  public static final int pns_nav_return = 2131363239;

  public static final int pns_nav_title = 2131363240;

  public static final int pns_optional_layer_container = 2131363241;

  public static final int pns_protocol_checkbox = 2131363242;

  public static final int pns_protocol_textview = 2131363243;

  public static final int pop_frame = 2131363244;

  public static final int popup_bubble = 2131363245;

  public static final int popup_layout = 2131363246;

  public static final int popup_text = 2131363247;

  public static final int positive = 2131363248;

  public static final int preview_view = 2131363249;

  public static final int priceArrowMargin = 2131363250;

  public static final int priceCross = 2131363251;

  public static final int price_label = 2131363252;

  public static final int price_value = 2131363253;

  /**
   * progress (2131363254), progressBar (2131363255) and progressBar1 (2131363256) are consecutive.
   * progress_calling comes next, so progress_circular and progress_horizontal follow at 2131363258
   * and 2131363259.
   */
  public static final int progress = 2131363254;

  public static final int progressBar = 2131363255;

  public static final int progressBar1 = 2131363256;

  public static final int progress_calling = 2131363257;

  public static final int progress_circular = 2131363258;

  public static final int progress_horizontal = 2131363259;

  public static final int progress_local = 2131363260;

  public static final int progress_remote = 2131363261;

  public static final int pullLayout = 2131363262;

  public static final int pullLoad = 2131363263;

  public static final int pullRefresh = 2131363264;

  public static final int pullRefreshConstraintLayoutQuote = 2131363265;

  public static final int pullRefreshLoad = 2131363266;

  public static final int pullRefreshLoadCl = 2131363267;

  public static final int pullRefreshLoadSystem = 2131363268;

  public static final int pullRefreshLoadVieBoard = 2131363269;

  public static final int pullRefreshLoadVieIndex = 2131363270;

  public static final int pullRefreshLoadVieNorth = 2131363271;

  public static final int pullRefreshLoadVieSouth = 2131363272;

  /**
   * pullRefreshLoadView is 2131363273. The many pullRefreshLoad and pullRefreshOut names around it
   * each own one value, so a suffix must match exactly to get the intended number:
   * pullRefreshLoadViewRank is 2131363289, while pullRefreshOutConstraintLayoutRank is 2131363322.
   */
  public static final int pullRefreshLoadView = 2131363273;

  public static final int pullRefreshLoadViewBkHome = 2131363274;

  public static final int pullRefreshLoadViewCur = 2131363275;

  public static final int pullRefreshLoadViewGd = 2131363276;

  public static final int pullRefreshLoadViewGg = 2131363277;

  public static final int pullRefreshLoadViewGpc = 2131363278;

  public static final int pullRefreshLoadViewGsb = 2131363279;

  public static final int pullRefreshLoadViewHis = 2131363280;

  public static final int pullRefreshLoadViewHongkong = 2131363281;

  public static final int pullRefreshLoadViewIntelligent = 2131363282;

  public static final int pullRefreshLoadViewJp = 2131363283;

  public static final int pullRefreshLoadViewMoreSub = 2131363284;

  public static final int pullRefreshLoadViewMyxg = 2131363285;

  public static final int pullRefreshLoadViewPatterner = 2131363286;

  public static final int pullRefreshLoadViewProtoType = 2131363287;

  public static final int pullRefreshLoadViewQuote = 2131363288;

  public static final int pullRefreshLoadViewRank = 2131363289;

  public static final int pullRefreshLoadViewRmtj = 2131363290;

  public static final int pullRefreshLoadViewSimi30 = 2131363291;

  public static final int pullRefreshLoadViewStock = 2131363292;

  public static final int pullRefreshLoadViewTradeAll = 2131363293;

  public static final int pullRefreshLoadViewTradeComplete = 2131363294;

  public static final int pullRefreshLoadViewTradeWait = 2131363295;

  public static final int pullRefreshLoadViewYw = 2131363296;

  public static final int pullRefreshLoadViewZdlhAuthHas = 2131363297;

  public static final int pullRefreshLoadViewZdlhAuthNo = 2131363298;

  public static final int pullRefreshLoadXx = 2131363299;

  public static final int pullRefreshOut = 2131363300;

  public static final int pullRefreshOutCLayoutZdlhAuthHas = 2131363301;

  public static final int pullRefreshOutCLayoutZdlhAuthNo = 2131363302;

  public static final int pullRefreshOutCl = 2131363303;

  public static final int pullRefreshOutClGpc = 2131363304;

  public static final int pullRefreshOutConstrainIntelligent = 2131363305;

  public static final int pullRefreshOutConstraintLayout = 2131363306;

  public static final int pullRefreshOutConstraintLayoutBkHome = 2131363307;

  public static final int pullRefreshOutConstraintLayoutBoard = 2131363308;

  public static final int pullRefreshOutConstraintLayoutCur = 2131363309;

  public static final int pullRefreshOutConstraintLayoutGd = 2131363310;

  public static final int pullRefreshOutConstraintLayoutGg = 2131363311;

  public static final int pullRefreshOutConstraintLayoutGsb = 2131363312;

  public static final int pullRefreshOutConstraintLayoutHis = 2131363313;

  public static final int pullRefreshOutConstraintLayoutHongkong = 2131363314;

  public static final int pullRefreshOutConstraintLayoutIndex = 2131363315;

  public static final int pullRefreshOutConstraintLayoutJp = 2131363316;

  public static final int pullRefreshOutConstraintLayoutMoreSub = 2131363317;

  public static final int pullRefreshOutConstraintLayoutMyxg = 2131363318;

  public static final int pullRefreshOutConstraintLayoutNorth = 2131363319;

  public static final int pullRefreshOutConstraintLayoutPatterner = 2131363320;

  public static final int pullRefreshOutConstraintLayoutProtoType = 2131363321;

  public static final int pullRefreshOutConstraintLayoutRank = 2131363322;

  public static final int pullRefreshOutConstraintLayoutRmtj = 2131363323;

  public static final int pullRefreshOutConstraintLayoutSimi30 = 2131363324;

  public static final int pullRefreshOutConstraintLayoutSouth = 2131363325;

  public static final int pullRefreshOutConstraintLayoutStock = 2131363326;

  public static final int pullRefreshOutConstraintLayoutTradeAll = 2131363327;

  public static final int pullRefreshOutConstraintLayoutTradeComplete = 2131363328;

  public static final int pullRefreshOutConstraintLayoutTradeWait = 2131363329;

  public static final int pullRefreshOutConstraintLayoutYw = 2131363330;

  public static final int pullRefreshOutSystem = 2131363331;

  public static final int pullRefreshOutXx = 2131363332;

  public static final int pull_to_refresh_progress = 2131363333;

  public static final int pull_to_refresh_text = 2131363334;

  public static final int purchase_button = 2131363335;

  public static final int quit = 2131363336;

  public static final int quote5View = 2131363337;

  public static final int rVFilter = 2131363338;

  public static final int rVFiveStarPeriod = 2131363339;

  public static final int rVStock = 2131363340;

  public static final int r_column1 = 2131363341;

  public static final int r_row1 = 2131363342;

  public static final int r_row3 = 2131363343;

  public static final int ra_sorttype = 2131363344;

  public static final int radio = 2131363345;

  public static final int radioCur = 2131363346;

  public static final int radioGroup = 2131363347;

  public static final int radioHis = 2131363348;

  public static final int radio_all = 2131363349;

  public static final int radio_country = 2131363350;

  public static final int radio_gansidui = 2131363351;

  public static final int radio_jigou = 2131363352;

  public static final int radio_youzi = 2131363353;

  public static final int radiogroup = 2131363354;

  public static final int radiogroupmncgkingcoin = 2131363355;

  public static final int rankAppbar = 2131363356;

  public static final int rankCoorscrv = 2131363357;

  public static final int rankHead = 2131363358;

  public static final int rankLandAppbar = 2131363359;

  public static final int rankLandCoor = 2131363360;

  public static final int rankLandHead = 2131363361;

  public static final int rankLandLeftRv = 2131363362;

  public static final int rankLandRv = 2131363363;

  public static final int rankRecyclerv = 2131363364;

  public static final int rankRootLand = 2131363365;

  public static final int rankTopReyc = 2131363366;

  public static final int ratbrating = 2131363367;

  public static final int ray = 2131363368;

  public static final int rb1 = 2131363369;

  public static final int rb2 = 2131363370;

  public static final int rbBfq = 2131363371;

  public static final int rbMuti = 2131363372;

  public static final int rbQfq = 2131363373;

  public static final int rbSingle = 2131363374;

  public static final int rb_fastbuy = 2131363375;

  public static final int recordPage = 2131363376;

  public static final int rect = 2131363377;

  public static final int rectangleProgressBar = 2131363378;

  public static final int recycelerViewZxMorePopWin = 2131363379;

  public static final int recyclediagnosedetail = 2131363380;

  public static final int recyclerBasic = 2131363381;

  public static final int recyclerCompat = 2131363382;

  public static final int recyclerCur = 2131363383;

  public static final int recyclerGd = 2131363384;

  public static final int recyclerHis = 2131363385;

  public static final int recyclerInnovate = 2131363386;

  public static final int recyclerNegotional = 2131363387;

  public static final int recyclerTrade = 2131363388;

  public static final int recyclerVGl = 2131363389;

  public static final int recyclerVIndexSort = 2131363390;

  /**
   * recyclerView (2131363391) and recycler_view (2131363400) are 9 apart. The recyclerView_ names
   * declared between them are independent values as well.
   */
  public static final int recyclerView = 2131363391;

  public static final int recyclerViewImportZxg = 2131363392;

  public static final int recyclerView_chat = 2131363393;

  public static final int recyclerView_news = 2131363394;

  public static final int recyclerView_search = 2131363395;

  public static final int recyclerView_stocks = 2131363396;

  public static final int recyclerView_yingYeBu = 2131363397;

  public static final int recyclerZdlhAuthHas = 2131363398;

  public static final int recyclerZdlhAuthNo = 2131363399;

  public static final int recycler_view = 2131363400;

  public static final int recyclevdiagnose = 2131363401;

  public static final int recylerview_indboard_unselected = 2131363402;

  public static final int recylerview_indselected = 2131363403;

  public static final int refresh_header_chrysanthemum_view = 2131363404;

  public static final int rel = 2131363405;

  public static final int relCheckPcUser = 2131363406;

  public static final int relDiagnoseDetail = 2131363407;

  public static final int relInfo = 2131363408;

  public static final int relRechargeCardDetail = 2131363409;

  public static final int relRoot = 2131363410;

  public static final int relSecret = 2131363411;

  public static final int relTradedetail = 2131363412;

  public static final int relZxgManager = 2131363413;

  public static final int rel_due = 2131363414;

  public static final int rel_main = 2131363415;

  public static final int relativeLayout = 2131363416;

  public static final int relativegs = 2131363417;

  public static final int repeat = 2131363418;

  public static final int resetpwd_getvercode_tv = 2131363419;

  public static final int resetpwd_newpwd1 = 2131363420;

  public static final int resetpwd_newpwd2 = 2131363421;

  public static final int resetpwd_sure_btn = 2131363422;

  public static final int resetpwd_vercode_et = 2131363423;

  public static final int restart_preview = 2131363424;

  public static final int restrat_tv = 2131363425;

  public static final int returnImgBtn = 2131363426;

  public static final int return_scan_result = 2131363427;

  public static final int rg = 2131363428;

  public static final int rgFiveStars = 2131363429;

  public static final int right = 2131363430;

  public static final int rightSep = 2131363431;

  public static final int rightView = 2131363432;

  public static final int right_button_label = 2131363433;

  public static final int right_button_layout = 2131363434;

  public static final int right_button_value = 2131363435;

  public static final int right_icon = 2131363436;

  public static final int right_side = 2131363437;

  /**
   * rl (2131363438) and rel (2131363405) are unrelated short names 33 apart, and relativeLayout
   * (2131363416) is a third value.
   */
  public static final int rl = 2131363438;

  public static final int rlAboutApplet = 2131363439;

  public static final int rlAppletInfo = 2131363440;

  public static final int rlContent = 2131363441;

  public static final int rlController = 2131363442;

  public static final int rlDeveloper = 2131363443;

  public static final int rlError = 2131363444;

  public static final int rlIcon = 2131363445;

  public static final int rlItem = 2131363446;

  public static final int rlLoading = 2131363447;

  public static final int rlLoadingFailed = 2131363448;

  public static final int rlRemark = 2131363449;

  public static final int rlTime = 2131363450;

  public static final int rlUploadTime = 2131363451;

  public static final int rlVersion = 2131363452;

  public static final int rlVersionDescription = 2131363453;

  public static final int rl_account_info_top = 2131363454;

  public static final int rl_agreement = 2131363455;

  public static final int rl_button_container = 2131363456;

  public static final int rl_edit_board = 2131363457;

  public static final int rl_item_multi_stock_bottom = 2131363458;

  public static final int rl_jxsp_item_bottom = 2131363459;

  public static final int rl_middle_titles = 2131363460;

  public static final int rl_szpx_item_ad = 2131363461;

  public static final int rl_training_video = 2131363462;

  public static final int rl_training_video_end = 2131363463;

  public static final int rl_training_video_hint = 2131363464;

  public static final int rl_values = 2131363465;

  public static final int rl_zb = 2131363466;

  /**
   * root (2131363467) and root_layout (2131363468) are adjacent, while llRoot (2131362908),
   * ll_root (2131362928) and layout_root (2131362698) are spread out. None of these is an alias of
   * another.
   */
  public static final int root = 2131363467;

  public static final int root_layout = 2131363468;

  public static final int rotate = 2131363469;

  public static final int row0 = 2131363470;

  public static final int rv = 2131363471;

  public static final int rvAd = 2131363472;

  public static final int rvB = 2131363473;

  public static final int rvBK = 2131363474;

  public static final int rvC = 2131363475;

  public static final int rvCl = 2131363476;

  public static final int rvGpc = 2131363477;

  public static final int rvGroup = 2131363478;

  public static final int rvHomeNav = 2131363479;

  public static final int rvInnerMenuItems = 2131363480;

  public static final int rvNav = 2131363481;

  public static final int rvNavGrid = 2131363482;

  public static final int rvRegisterMenuItems = 2131363483;

  public static final int rvSystem = 2131363484;

  public static final int rvTool = 2131363485;

  public static final int rvTop = 2131363486;

  public static final int rvWD = 2131363487;

  public static final int rvXx = 2131363488;

  public static final int rv_topbar = 2131363489;

  public static final int ryv = 2131363490;

  public static final int sPrice = 2131363491;

  public static final int sTime = 2131363492;

  public static final int sVol = 2131363493;

  public static final int sZzBar = 2131363494;

  public static final int save_image_matrix = 2131363495;

  public static final int save_non_transition_alpha = 2131363496;

  public static final int save_scale_type = 2131363497;

  public static final int sbDate = 2131363498;

  public static final int sbFontSize = 2131363499;

  public static final int scan_back = 2131363500;

  public static final int scbv = 2131363501;

  public static final int screen = 2131363502;

  public static final int screen_mask = 2131363503;

  public static final int scroll = 2131363504;

  public static final int scrollHead = 2131363505;

  public static final int scrollHeadHold = 2131363506;

  public static final int scrollHeadLand = 2131363507;

  public static final int scrollIndicatorDown = 2131363508;

  public static final int scrollIndicatorUp = 2131363509;

  public static final int scrollUpload = 2131363510;

  /**
   * scrollView, scrollView1 and scroll_view take 2131363511, 2131363512 and 2131363513. Here the
   * underscore form follows the numbered one, so closeness in value reflects spelling, not role.
   */
  public static final int scrollView = 2131363511;

  public static final int scrollView1 = 2131363512;

  public static final int scroll_view = 2131363513;

  public static final int scrollable = 2131363514;

  public static final int search_badge = 2131363515;

  public static final int search_bar = 2131363516;

  public static final int search_button = 2131363517;

  public static final int search_close_btn = 2131363518;

  public static final int search_edit_frame = 2131363519;

  public static final int search_go_btn = 2131363520;

  public static final int search_mag_icon = 2131363521;

  public static final int search_plate = 2131363522;

  public static final int search_src_text = 2131363523;

  public static final int search_voice_btn = 2131363524;

  public static final int second = 2131363525;

  public static final int sectionItemContent = 2131363526;

  public static final int secuSharesList = 2131363527;

  public static final int secuSharesListLayout = 2131363528;

  public static final int secu_shares_scroll_view = 2131363529;

  public static final int secu_shares_scroll_view_root = 2131363530;

  public static final int secushareList = 2131363531;

  public static final int seekBar = 2131363532;

  public static final int seek_bar = 2131363533;

  public static final int seek_layout = 2131363534;

  public static final int selectImage = 2131363535;

  public static final int select_dialog_listview = 2131363536;

  public static final int selected = 2131363537;

  public static final int sell_out_button = 2131363538;

  /**
   * sep (2131363539), vSep (2131364402) and v_sep (2131364428) are distinct. sep1 and sep2 follow
   * sep directly, at 2131363540 and 2131363541.
   */
  public static final int sep = 2131363539;

  public static final int sep1 = 2131363540;

  public static final int sep2 = 2131363541;

  public static final int sep70 = 2131363542;

  public static final int sep90 = 2131363543;

  public static final int sepButton = 2131363544;

  public static final int setpwd_regist_finish_btn = 2131363545;

  public static final int setpwd_regist_getvercode_tv = 2131363546;

  public static final int setpwd_regist_phonenumber_tv = 2131363547;

  public static final int setpwd_regist_pwd_et = 2131363548;

  public static final int setpwd_regist_vercode_et = 2131363549;

  public static final int shareMenusRv = 2131363550;

  public static final int share_cancel = 2131363551;

  public static final int share_home = 2131363552;

  public static final int share_item_pengyouquan = 2131363553;

  public static final int share_item_weibo = 2131363554;

  public static final int share_item_wenxin = 2131363555;

  public static final int share_title = 2131363556;

  public static final int shortcut = 2131363557;

  public static final int showCustom = 2131363558;

  public static final int showHome = 2131363559;

  public static final int showTitle = 2131363560;

  public static final int shtohkIndictor = 2131363561;

  public static final int shtohkVp = 2131363562;

  public static final int simi30Appbar = 2131363563;

  public static final int simi30Coorscrv = 2131363564;

  public static final int simi30Head = 2131363565;

  public static final int simi30Recyclerv = 2131363566;

  public static final int simiItemK = 2131363567;

  public static final int simiK30Top = 2131363568;

  public static final int smallLabel = 2131363569;

  public static final int snackbar_action = 2131363570;

  public static final int snackbar_text = 2131363571;

  public static final int snap = 2131363572;

  public static final int snapMargins = 2131363573;

  public static final int southlyNg = 2131363574;

  public static final int southlyRecyclerV = 2131363575;

  public static final int southlyscrollv = 2131363576;

  public static final int space = 2131363577;

  public static final int spacer = 2131363578;

  public static final int spgbv = 2131363579;

  public static final int split_action_bar = 2131363580;

  public static final int splite = 2131363581;

  public static final int spread = 2131363582;

  public static final int spread_inside = 2131363583;

  public static final int src_atop = 2131363584;

  public static final int src_in = 2131363585;

  public static final int src_over = 2131363586;

  public static final int standard = 2131363587;

  public static final int start = 2131363588;

  public static final int startVidioStringTv = 2131363589;

  public static final int startkaihuStringTv = 2131363590;

  public static final int statusPadding = 2131363591;

  public static final int status_bar_latest_event_content = 2131363592;

  public static final int stickView = 2131363593;

  public static final int stock3minute_emptyview = 2131363594;

  public static final int stock3minute_et = 2131363595;

  public static final int stock3minute_grid = 2131363596;

  public static final int stock3minute_grid_item_parent = 2131363597;

  public static final int stock3minute_grid_item_stockdate = 2131363598;

  public static final int stock3minute_grid_item_stockname = 2131363599;

  public static final int stock3minute_grid_parent = 2131363600;

  public static final int stock3minute_grid_refresh = 2131363601;

  public static final int stock3minute_history_grid = 2131363602;

  public static final int stock3minute_search_parent = 2131363603;

  public static final int stockCoorscrv = 2131363604;

  public static final int stockHead = 2131363605;

  public static final int stock_label = 2131363606;

  public static final int stock_value = 2131363607;

  public static final int stretch = 2131363608;

  public static final int stroke = 2131363609;

  /**
   * subTitle (2131363610) and subtitle (2131363614) differ only by case and are 4 apart. vSubTitle
   * (2131364412) and txtSubTitle (2131364252) are further separate values.
   */
  public static final int subTitle = 2131363610;

  public static final int subTitleTvMore = 2131363611;

  public static final int submenuarrow = 2131363612;

  public static final int submit_area = 2131363613;

  public static final int subtitle = 2131363614;

  public static final int subtitleTvName = 2131363615;

  public static final int subtitle_tv_name = 2131363616;

  public static final int subvpTradeDetails = 2131363617;

  public static final int suoleiimg = 2131363618;

  public static final int surface_local = 2131363619;

  public static final int surface_remote = 2131363620;

  public static final int svContent = 2131363621;

  public static final int sv_cpx_switch = 2131363622;

  public static final int synchronized_view = 2131363623;

  public static final int system_alert_tv = 2131363624;

  public static final int system_auth_code_form = 2131363625;

  public static final int system_auth_code_phone = 2131363626;

  public static final int system_charge_form = 2131363627;

  public static final int system_charge_header = 2131363628;

  public static final int system_check_pc_form = 2131363629;

  public static final int system_searchpwd_btn = 2131363630;

  public static final int system_searchpwd_et = 2131363631;

  public static final int sz_hsv_TopScroll = 2131363632;

  public static final int sz_hsv_middlescroll = 2131363633;

  public static final int sz_iv_navileft = 2131363634;

  public static final int sz_iv_naviright = 2131363635;

  public static final int sz_ll_addmore = 2131363636;

  public static final int sz_ll_leftlist = 2131363637;

  public static final int sz_ll_middlelist = 2131363638;

  public static final int sz_ll_othertitles = 2131363639;

  public static final int sz_ll_rightlist = 2131363640;

  public static final int sz_pb_progressbar = 2131363641;

  public static final int sz_sv_leftscroll = 2131363642;

  public static final int sz_sv_middlescroll = 2131363643;

  public static final int sz_sv_rightscroll = 2131363644;

  public static final int sz_tv_addmore = 2131363645;

  public static final int sz_tv_firsttitle = 2131363646;

  public static final int sz_tv_lasttitle = 2131363647;

  public static final int tabMode = 2131363648;

  public static final int tableView = 2131363649;

  public static final int tag_transition_group = 2131363650;

  public static final int tag_unhandled_key_event_manager = 2131363651;

  public static final int tag_unhandled_key_listeners = 2131363652;

  public static final int takephoto_layout = 2131363653;

  public static final int takevideo = 2131363654;

  public static final int tbCfq = 2131363655;

  public static final int text = 2131363656;

  public static final int text1 = 2131363657;

  public static final int text2 = 2131363658;

  public static final int textSpacerNoButtons = 2131363659;

  public static final int textSpacerNoTitle = 2131363660;

  public static final int textStart = 2131363661;

  public static final int textView = 2131363662;

  public static final int textWatcher = 2131363663;

  public static final int text_button = 2131363664;

  public static final int text_input_password_toggle = 2131363665;

  public static final int text_item = 2131363666;

  public static final int textinput_counter = 2131363667;

  public static final int textinput_error = 2131363668;

  public static final int textinput_helper_text = 2131363669;

  public static final int tifa_actionbar = 2131363670;

  public static final int tifa_activity_root = 2131363671;

  public static final int tifa_button_state_disable = 2131363672;

  public static final int tifa_button_state_enabled = 2131363673;

  public static final int tilUri = 2131363674;

  /**
   * time is 2131363675, while tvTime (2131363927), tv_time (2131364105) and txtTime (2131364258)
   * each have their own value. A check against time alone never matches any of them.
   */
  public static final int time = 2131363675;

  public static final int time_label = 2131363676;

  public static final int time_value = 2131363677;

  public static final int timepicker = 2131363678;

  public static final int tips_msg = 2131363679;

  /**
   * title (2131363680), tvTitle (2131363933), tv_title (2131364107), txtTitle (2131364260) and
   * txttitle (2131364322) are five separate ints. txtTitle and txttitle differ only in case yet
   * are 62 apart.
   */
  public static final int title = 2131363680;

  public static final int titleBar = 2131363681;

  public static final int titleBg = 2131363682;

  public static final int titleDividerNoCustom = 2131363683;

  public static final int titleName = 2131363684;

  public static final int titleView = 2131363685;

  public static final int title_back_button = 2131363686;

  public static final int title_btn_back = 2131363687;

  public static final int title_btn_open = 2131363688;

  public static final int title_btn_return = 2131363689;

  public static final int title_content = 2131363690;

  public static final int title_retry_button = 2131363691;

  public static final int title_template = 2131363692;

  public static final int title_text = 2131363693;

  public static final int title_textcontent = 2131363694;

  public static final int tlb = 2131363695;

  public static final int toast_bar = 2131363696;

  public static final int toast_image = 2131363697;

  public static final int toast_layout = 2131363698;

  public static final int toast_loading = 2131363699;

  public static final int toast_text = 2131363700;

  public static final int toolbar = 2131363701;

  /**
   * top is 2131363702, vTop is 2131364418 and viewTop is 2131364456. viewTop2 (2131364457) follows
   * viewTop directly, the 2 being part of its name.
   */
  public static final int top = 2131363702;

  public static final int topPanel = 2131363703;

  public static final int topReyc = 2131363704;

  public static final int top_layout = 2131363705;

  public static final int touch_outside = 2131363706;

  public static final int trade_flag_icon = 2131363707;

  public static final int tradeadcons = 2131363708;

  public static final int tradedetailEmpty = 2131363709;

  public static final int tradedetailRecyclerV = 2131363710;

  public static final int tradekaihucons = 2131363711;

  public static final int tradetradecons = 2131363712;

  public static final int transition_current_scene = 2131363713;

  public static final int transition_layout_save = 2131363714;

  public static final int transition_position = 2131363715;

  public static final int transition_scene_layoutid_cache = 2131363716;

  public static final int transition_transform = 2131363717;

  /**
   * Because every value is a constant, fields like tv (2131363718) can appear as case labels. If
   * two names used as labels in one switch ever shared a number, that switch would fail to compile
   * with a duplicate label, which is the only place Java would catch such a clash.
   */
  public static final int tv = 2131363718;

  public static final int tv1 = 2131363719;

  public static final int tv11 = 2131363720;

  /**
   * In file order tv11_english comes before tv110_english, yet its value (2131363722) is higher
   * than tv110_english's (2131363721); tv11 is 2131363720 and tv12 is 2131363723. Declaration
   * order therefore does not always match numeric order, and reading the fields top to bottom does
   * not guarantee ascending values.
   */
  public static final int tv11_english = 2131363722;

  public static final int tv110_english = 2131363721;

  public static final int tv12 = 2131363723;

  public static final int tv12_english = 2131363724;

  public static final int tv13 = 2131363725;

  public static final int tv13_english = 2131363726;

  public static final int tv14 = 2131363727;

  public static final int tv14_english = 2131363728;

  public static final int tv15 = 2131363729;

  public static final int tv15_english = 2131363730;

  /**
   * From tv16_english to tv19_english the names run consecutively, from 2131363731 to 2131363734.
   * tv15_english (2131363730) is directly adjacent to tv16_english.
   */
  public static final int tv16_english = 2131363731;

  public static final int tv17_english = 2131363732;

  public static final int tv18_english = 2131363733;

  public static final int tv19_english = 2131363734;

  /**
   * tv2 (2131363735) is 16 above tv1 (2131363719), not 1, because all the tv1x and tv1x_english
   * names lie between them.
   */
  public static final int tv2 = 2131363735;

  public static final int tv21 = 2131363736;

  public static final int tv21_english = 2131363737;

  public static final int tv22 = 2131363738;

  public static final int tv22_english = 2131363739;

  public static final int tv23 = 2131363740;

  public static final int tv23_english = 2131363741;

  public static final int tv24 = 2131363742;

  public static final int tv24_english = 2131363743;

  public static final int tv25 = 2131363744;

  public static final int tv25_english = 2131363745;

  public static final int tv26_english = 2131363746;

  public static final int tv27_english = 2131363747;

  public static final int tv28_english = 2131363748;

  public static final int tv29_english = 2131363749;

  /**
   * tv3 is 2131363750, 15 above tv2. The 14 names between them are tv21 to tv25 and tv21_english
   * to tv29_english.
   */
  public static final int tv3 = 2131363750;

  public static final int tv31 = 2131363751;

  public static final int tv31_english = 2131363752;

  public static final int tv32 = 2131363753;

  public static final int tv32_english = 2131363754;

  public static final int tv33 = 2131363755;

  public static final int tv33_english = 2131363756;

  public static final int tv34 = 2131363757;

  public static final int tv34_english = 2131363758;

  public static final int tv35 = 2131363759;

  public static final int tv35_english = 2131363760;

  public static final int tv36_english = 2131363761;

  public static final int tv37_english = 2131363762;

  public static final int tv38_english = 2131363763;

  public static final int tv39_english = 2131363764;

  /**
   * tv4 is 2131363765, again 15 above tv3. Its block ends with tv44_english (2131363773) and tv45
   * (2131363774), and tvAdContent follows at 2131363775.
   */
  public static final int tv4 = 2131363765;

  public static final int tv41 = 2131363766;

  public static final int tv41_english = 2131363767;

  public static final int tv42 = 2131363768;

  public static final int tv42_english = 2131363769;

  public static final int tv43 = 2131363770;

  public static final int tv43_english = 2131363771;

  public static final int tv44 = 2131363772;

  public static final int tv44_english = 2131363773;

  public static final int tv45 = 2131363774;

  public static final int tvAdContent = 2131363775;

  public static final int tvAdd = 2131363776;

  public static final int tvAddTestTag = 2131363777;

  public static final int tvAmount = 2131363778;

  public static final int tvAmountL = 2131363779;

  public static final int tvBk = 2131363780;

  public static final int tvBottom = 2131363781;

  public static final int tvBs = 2131363782;

  public static final int tvBsSignal = 2131363783;

  public static final int tvBsqmTime = 2131363784;

  public static final int tvButton1 = 2131363785;

  public static final int tvButton2 = 2131363786;

  public static final int tvC1 = 2131363787;

  public static final int tvC2 = 2131363788;

  public static final int tvC3 = 2131363789;

  public static final int tvCC = 2131363790;

  public static final int tvCCJR = 2131363791;

  public static final int tvCancel = 2131363792;

  public static final int tvCb = 2131363793;

  public static final int tvCbfw70 = 2131363794;

  public static final int tvCbfw90 = 2131363795;

  public static final int tvCfq = 2131363796;

  public static final int tvClose = 2131363797;

  public static final int tvClzf = 2131363798;

  public static final int tvClzfL = 2131363799;

  public static final int tvCm = 2131363800;

  /**
   * tvComfirm (2131363801) and tvConfirm (2131363802) are adjacent but separately named. Each
   * compiles to its own number, so a reference must use the exact spelling of the one it means.
   */
  public static final int tvComfirm = 2131363801;

  public static final int tvConfirm = 2131363802;

  public static final int tvContent = 2131363803;

  public static final int tvCount = 2131363804;

  public static final int tvCurrent = 2131363805;

  public static final int tvDate = 2131363806;

  public static final int tvDay = 2131363807;

  public static final int tvDblq = 2131363808;

  public static final int tvDelTestTag = 2131363809;

  public static final int tvDesc = 2131363810;

  public static final int tvDeveloper = 2131363811;

  public static final int tvDeveloperLabel = 2131363812;

  public static final int tvDfhl = 2131363813;

  public static final int tvDfhlT = 2131363814;

  public static final int tvDftl = 2131363815;

  public static final int tvDftlT = 2131363816;

  public static final int tvDownloadingTbs = 2131363817;

  public static final int tvEdit = 2131363818;

  public static final int tvEditHold = 2131363819;

  public static final int tvEndDate = 2131363820;

  public static final int tvErrorMessage = 2131363821;

  public static final int tvErrorTitle = 2131363822;

  public static final int tvFav = 2131363823;

  public static final int tvFenbi = 2131363824;

  public static final int tvFkqjCount = 2131363825;

  public static final int tvFkqjGoodName = 2131363826;

  public static final int tvFkqjL = 2131363827;

  public static final int tvFkqjZdf = 2131363828;

  public static final int tvFkqsGoodName = 2131363829;

  public static final int tvFkqsL = 2131363830;

  public static final int tvFkqsZdf = 2131363831;

  public static final int tvFollow = 2131363832;

  public static final int tvFontSize = 2131363833;

  public static final int tvFontSizeName = 2131363834;

  public static final int tvFooter = 2131363835;

  public static final int tvGoodName = 2131363836;

  public static final int tvGoodZdf = 2131363837;

  public static final int tvGroupHead = 2131363838;

  public static final int tvHKTip = 2131363839;

  public static final int tvHjBuy = 2131363840;

  public static final int tvHjLable = 2131363841;

  public static final int tvHlbl = 2131363842;

  public static final int tvHlblLabel = 2131363843;

  public static final int tvHotNum = 2131363844;

  public static final int tvHszf = 2131363845;

  public static final int tvHszfL = 2131363846;

  public static final int tvIm = 2131363847;

  public static final int tvInd = 2131363848;

  public static final int tvInd1 = 2131363849;

  public static final int tvInd2 = 2131363850;

  public static final int tvInd3 = 2131363851;

  public static final int tvInfo = 2131363852;

  public static final int tvInterface = 2131363853;

  public static final int tvJLL = 2131363854;

  public static final int tvJhjjTimer = 2131363855;

  public static final int tvJl = 2131363856;

  public static final int tvJryk = 2131363857;

  public static final int tvJrykL = 2131363858;

  public static final int tvJrykb = 2131363859;

  public static final int tvJrykbL = 2131363860;

  public static final int tvJsm = 2131363861;

  public static final int tvJsmL = 2131363862;

  public static final int tvJzd = 2131363863;

  public static final int tvJzd70 = 2131363864;

  public static final int tvJzd90 = 2131363865;

  public static final int tvKFSL = 2131363866;

  public static final int tvKcbAmount = 2131363867;

  public static final int tvKcbAmountLable = 2131363868;

  public static final int tvKcbL = 2131363869;

  public static final int tvKcbPrice = 2131363870;

  public static final int tvKcbVol = 2131363871;

  public static final int tvKcbVolLable = 2131363872;

  public static final int tvL = 2131363873;

  public static final int tvLable = 2131363874;

  public static final int tvLoadingFailed = 2131363875;

  public static final int tvLoadingText = 2131363876;

  public static final int tvLock = 2131363877;

  public static final int tvLogin = 2131363878;

  public static final int tvLoginTip = 2131363879;

  public static final int tvLogout = 2131363880;

  public static final int tvMax = 2131363881;

  public static final int tvMonth = 2131363882;

  public static final int tvMove = 2131363883;

  public static final int tvMsg = 2131363884;

  public static final int tvMuti = 2131363885;

  /**
   * tvName (2131363886) and tv_name (2131364051) are 165 apart. txtName (2131364214), txtname
   * (2131364311) and tvFontSizeName (2131363834) are all separate as well.
   */
  public static final int tvName = 2131363886;

  public static final int tvNewest = 2131363887;

  public static final int tvNext = 2131363888;

  public static final int tvOperaTime = 2131363889;

  public static final int tvPeriod = 2131363890;

  public static final int tvPjcb = 2131363891;

  public static final int tvPk = 2131363892;

  public static final int tvPre = 2131363893;

  /**
   * tvPrice (2131363894), tv_price (2131364059), txtPrice (2131364226) and txtprice (2131364315)
   * are four values. price_value (2131363253) and tv_price_value (2131364061) are two more, so a
   * price field is identified only by its full name.
   */
  public static final int tvPrice = 2131363894;

  public static final int tvProgress = 2131363895;

  public static final int tvQJZF = 2131363896;

  public static final int tvQJZFL = 2131363897;

  public static final int tvQk = 2131363898;

  public static final int tvQwhl = 2131363899;

  public static final int tvQwhlT = 2131363900;

  public static final int tvQwtl = 2131363901;

  public static final int tvQwtlT = 2131363902;

  public static final int tvRC = 2131363903;

  public static final int tvReason = 2131363904;

  public static final int tvRedDot = 2131363905;

  public static final int tvRef = 2131363906;

  public static final int tvRename = 2131363907;

  public static final int tvScfw = 2131363908;

  public static final int tvScfwL = 2131363909;

  public static final int tvScroller = 2131363910;

  public static final int tvService = 2131363911;

  public static final int tvServiceNewMsg = 2131363912;

  public static final int tvSet = 2131363913;

  public static final int tvSingle = 2131363914;

  public static final int tvStartDate = 2131363915;

  public static final int tvStat = 2131363916;

  public static final int tvStatus = 2131363917;

  public static final int tvStock = 2131363918;

  public static final int tvStudyDesc = 2131363919;

  public static final int tvStudyTitle = 2131363920;

  public static final int tvSubjectInfo = 2131363921;

  public static final int tvSubjectInfoLabel = 2131363922;

  public static final int tvSuccessRatio = 2131363923;

  public static final int tvTag = 2131363924;

  public static final int tvTag1 = 2131363925;

  public static final int tvTag2 = 2131363926;

  public static final int tvTime = 2131363927;

  public static final int tvTimeCC = 2131363928;

  public static final int tvTimeRc = 2131363929;

  public static final int tvTimer = 2131363930;

  public static final int tvTip = 2131363931;

  public static final int tvTipForGroup = 2131363932;

  public static final int tvTitle = 2131363933;

  public static final int tvTlblLabel = 2131363934;

  public static final int tvTool = 2131363935;

  public static final int tvTopTips = 2131363936;

  public static final int tvTradeSubmit = 2131363937;

  public static final int tvType = 2131363938;

  public static final int tvUploadTime = 2131363939;

  public static final int tvUploadTimeLabel = 2131363940;

  public static final int tvVersion = 2131363941;

  public static final int tvVersionDescription = 2131363942;

  public static final int tvVersionDescriptionLabel = 2131363943;

  public static final int tvVersionLabel = 2131363944;

  public static final int tvViewCount = 2131363945;

  public static final int tvVol = 2131363946;

  public static final int tvVolL = 2131363947;

  public static final int tvWarning = 2131363948;

  public static final int tvWel = 2131363949;

  public static final int tvXsjjyl = 2131363950;

  public static final int tvXsk = 2131363951;

  public static final int tvXssl = 2131363952;

  public static final int tvXsslL = 2131363953;

  public static final int tvXszzgb = 2131363954;

  public static final int tvXxm = 2131363955;

  public static final int tvXxmL = 2131363956;

  public static final int tvYE = 2131363957;

  public static final int tvYEL = 2131363958;

  public static final int tvZJGG = 2131363959;

  public static final int tvZd = 2131363960;

  /**
   * tvZdf (2131363961), tv_zdf (2131364129) and txtZdf (2131364285) are separate. txtZdf1 − txtZdf
   * = 1 only because no other name falls between them.
   */
  public static final int tvZdf = 2131363961;

  public static final int tvZlcb = 2131363962;

  public static final int tvZtfx = 2131363963;

  public static final int tvZyk = 2131363964;

  public static final int tvZykL = 2131363965;

  public static final int tvZykb = 2131363966;

  public static final int tvZykbL = 2131363967;

  /**
   * tv_0 (2131363968) and tv_1 (2131363969) are adjacent, but tv_2 is 2131363973 because
   * tv_10_day, tv_120 and tv_15 come between them. Likewise, tv_5 (2131363975) is not tv_0 + 5,
   * since 2131363973 is tv_2.
   */
  public static final int tv_0 = 2131363968;

  public static final int tv_1 = 2131363969;

  /**
   * tv_10_day is 2131363970 and tv_5_day is 2131363976. The numbers in these names are only text,
   * so they give no way to compute a value from a period length.
   */
  public static final int tv_10_day = 2131363970;

  public static final int tv_120 = 2131363971;

  public static final int tv_15 = 2131363972;

  public static final int tv_2 = 2131363973;

  public static final int tv_30 = 2131363974;

  public static final int tv_5 = 2131363975;

  public static final int tv_5_day = 2131363976;

  public static final int tv_60 = 2131363977;

  public static final int tv_account_main_label = 2131363978;

  public static final int tv_account_main_value = 2131363979;

  public static final int tv_ad_item_time = 2131363980;

  public static final int tv_add_follow = 2131363981;

  public static final int tv_add_ind_btn = 2131363982;

  public static final int tv_add_limit = 2131363983;

  public static final int tv_amount = 2131363984;

  public static final int tv_amount_1_2 = 2131363985;

  public static final int tv_amount_1_3 = 2131363986;

  public static final int tv_amount_1_4 = 2131363987;

  public static final int tv_amount_all = 2131363988;

  public static final int tv_available_amount_label = 2131363989;

  public static final int tv_available_amount_value = 2131363990;

  public static final int tv_available_funds_label = 2131363991;

  public static final int tv_available_funds_value = 2131363992;

  public static final int tv_available_num = 2131363993;

  public static final int tv_bak = 2131363994;

  public static final int tv_bak2 = 2131363995;

  public static final int tv_bkname = 2131363996;

  public static final int tv_bsqm = 2131363997;

  public static final int tv_calendar_tradedate = 2131363998;

  public static final int tv_cancel = 2131363999;

  public static final int tv_clear_history = 2131364000;

  public static final int tv_close = 2131364001;

  public static final int tv_comment = 2131364002;

  public static final int tv_cost_price = 2131364003;

  public static final int tv_date = 2131364004;

  public static final int tv_date_tips = 2131364005;

  public static final int tv_day = 2131364006;

  public static final int tv_default = 2131364007;

  public static final int tv_delete = 2131364008;

  public static final int tv_desc = 2131364009;

  public static final int tv_dt_label = 2131364010;

  public static final int tv_dt_value = 2131364011;

  public static final int tv_empty = 2131364012;

  public static final int tv_etinput_count = 2131364013;

  public static final int tv_fans_label = 2131364014;

  public static final int tv_fans_value = 2131364015;

  public static final int tv_first_label = 2131364016;

  public static final int tv_first_value = 2131364017;

  public static final int tv_fourth_label = 2131364018;

  public static final int tv_fourth_value = 2131364019;

  public static final int tv_goods_code = 2131364020;

  public static final int tv_goods_name = 2131364021;

  public static final int tv_header = 2131364022;

  public static final int tv_header_lable0 = 2131364023;

  public static final int tv_hide = 2131364024;

  public static final int tv_ind = 2131364025;

  public static final int tv_index = 2131364026;

  public static final int tv_info = 2131364027;

  public static final int tv_item_indname = 2131364028;

  public static final int tv_item_multi_stock_code = 2131364029;

  public static final int tv_item_multi_stock_name = 2131364030;

  public static final int tv_item_multi_stock_price = 2131364031;

  public static final int tv_item_multi_stock_zdf = 2131364032;

  public static final int tv_jxsp_item_tag = 2131364033;

  public static final int tv_jxsp_item_time = 2131364034;

  public static final int tv_kaihu_message = 2131364035;

  public static final int tv_lable = 2131364036;

  public static final int tv_left_bottom_label = 2131364037;

  public static final int tv_left_bottom_value = 2131364038;

  public static final int tv_left_lable = 2131364039;

  public static final int tv_left_middle_label = 2131364040;

  public static final int tv_left_middle_value = 2131364041;

  public static final int tv_left_top_label = 2131364042;

  public static final int tv_left_top_value = 2131364043;

  public static final int tv_left_value = 2131364044;

  public static final int tv_look = 2131364045;

  public static final int tv_market_closed = 2131364046;

  public static final int tv_message = 2131364047;

  public static final int tv_middle_lable = 2131364048;

  public static final int tv_middle_value = 2131364049;

  public static final int tv_month = 2131364050;

  public static final int tv_name = 2131364051;

  public static final int tv_new_price = 2131364052;

  public static final int tv_no_data = 2131364053;

  public static final int tv_number = 2131364054;

  public static final int tv_operation = 2131364055;

  public static final int tv_overlay_label = 2131364056;

  public static final int tv_period = 2131364057;

  public static final int tv_period_others = 2131364058;

  public static final int tv_price = 2131364059;

  public static final int tv_price_label = 2131364060;

  public static final int tv_price_value = 2131364061;

  public static final int tv_prompt = 2131364062;

  public static final int tv_qq = 2131364063;

  public static final int tv_qtr = 2131364064;

  public static final int tv_recomment = 2131364065;

  public static final int tv_refresh_status = 2131364066;

  public static final int tv_right_lable = 2131364067;

  public static final int tv_right_middle_label = 2131364068;

  public static final int tv_right_middle_value = 2131364069;

  public static final int tv_right_top_label = 2131364070;

  public static final int tv_right_top_value = 2131364071;

  public static final int tv_right_value = 2131364072;

  public static final int tv_save = 2131364073;

  public static final int tv_second_label = 2131364074;

  public static final int tv_second_value = 2131364075;

  public static final int tv_section_name = 2131364076;

  public static final int tv_secu_share_num = 2131364077;

  public static final int tv_select_all = 2131364078;

  public static final int tv_share_pyq = 2131364079;

  public static final int tv_share_sina = 2131364080;

  public static final int tv_share_tecent_QQ = 2131364081;

  public static final int tv_share_wx = 2131364082;

  public static final int tv_spinner = 2131364083;

  public static final int tv_stock_code = 2131364084;

  public static final int tv_stock_name = 2131364085;

  public static final int tv_stock_tips = 2131364086;

  public static final int tv_stockname = 2131364087;

  public static final int tv_stockname_related = 2131364088;

  public static final int tv_sub_bk1 = 2131364089;

  public static final int tv_sub_bk2 = 2131364090;

  public static final int tv_subgoods_0 = 2131364091;

  public static final int tv_subgoods_1 = 2131364092;

  public static final int tv_subgoods_2 = 2131364093;

  public static final int tv_summary = 2131364094;

  public static final int tv_sysKey = 2131364095;

  public static final int tv_szpx_item_top_before = 2131364096;

  public static final int tv_szpx_item_top_guest = 2131364097;

  public static final int tv_szpx_item_vip_before = 2131364098;

  public static final int tv_szpx_item_vip_guest = 2131364099;

  public static final int tv_tag = 2131364100;

  public static final int tv_tel = 2131364101;

  public static final int tv_text = 2131364102;

  public static final int tv_third_label = 2131364103;

  public static final int tv_third_value = 2131364104;

  public static final int tv_time = 2131364105;

  public static final int tv_tip = 2131364106;

  public static final int tv_title = 2131364107;

  public static final int tv_today = 2131364108;

  public static final int tv_top_item_tag = 2131364109;

  public static final int tv_trade_bs_tips = 2131364110;

  public static final int tv_training_video_end = 2131364111;

  public static final int tv_training_video_hint = 2131364112;

  public static final int tv_training_video_hint_btn = 2131364113;

  public static final int tv_training_video_restart = 2131364114;

  public static final int tv_type = 2131364115;

  public static final int tv_user_name = 2131364116;

  public static final int tv_version = 2131364117;

  public static final int tv_view_count = 2131364118;

  public static final int tv_views = 2131364119;

  public static final int tv_week = 2131364120;

  public static final int tv_yk = 2131364121;

  public static final int tv_ykl = 2131364122;

  public static final int tv_zb_title = 2131364123;

  public static final int tv_zbyg_item_date = 2131364124;

  public static final int tv_zbyg_item_status = 2131364125;

  public static final int tv_zbyg_item_time = 2131364126;

  public static final int tv_zbyg_item_title = 2131364127;

  public static final int tv_zbyg_item_week = 2131364128;

  public static final int tv_zdf = 2131364129;

  public static final int tv_zjzh = 2131364130;

  public static final int tv_zoom_in = 2131364131;

  public static final int tv_zqmc = 2131364132;

  public static final int tv_zt_label = 2131364133;

  public static final int tv_zt_value = 2131364134;

  public static final int tvhjexpired = 2131364135;

  public static final int tvtydp = 2131364136;

  public static final int txFun = 2131364137;

  public static final int txt = 2131364138;

  public static final int txt0 = 2131364139;

  public static final int txt1 = 2131364140;

  public static final int txt2 = 2131364141;

  public static final int txt9Privilige = 2131364142;

  public static final int txtAd = 2131364143;

  public static final int txtAddZxg = 2131364144;

  public static final int txtAlbum = 2131364145;

  public static final int txtAll = 2131364146;

  public static final int txtAns = 2131364147;

  public static final int txtArrow = 2131364148;

  public static final int txtAuthor = 2131364149;

  public static final int txtBSsign = 2131364150;

  public static final int txtBind = 2131364151;

  public static final int txtBkname = 2131364152;

  public static final int txtBoardItem = 2131364153;

  public static final int txtBoardZf = 2131364154;

  public static final int txtBuyAmount = 2131364155;

  public static final int txtCalender = 2131364156;

  public static final int txtCancel = 2131364157;

  public static final int txtCancelContent = 2131364158;

  public static final int txtCapture = 2131364159;

  public static final int txtCard = 2131364160;

  public static final int txtCha = 2131364161;

  public static final int txtCode = 2131364162;

  public static final int txtCom = 2131364163;

  public static final int txtCommit = 2131364164;

  public static final int txtComplish = 2131364165;

  /**
   * txtConfirm (2131364166) and txtConfrim (2131364167) are neighbours with different spellings.
   * Both exist, so each must be referenced by its own exact name.
   */
  public static final int txtConfirm = 2131364166;

  public static final int txtConfrim = 2131364167;

  public static final int txtContent = 2131364168;

  public static final int txtContentFiveHis = 2131364169;

  public static final int txtContinueLearned = 2131364170;

  public static final int txtCustomProtocol = 2131364171;

  public static final int txtDate = 2131364172;

  public static final int txtDateFiveHis = 2131364173;

  public static final int txtDateTime = 2131364174;

  public static final int txtDay = 2131364175;

  public static final int txtDes = 2131364176;

  /**
   * txtDescribe (2131364177), txtDescrible (2131364178), txtDescription (2131364179) and the
   * lowercase txtdescribe (2131364302) are four distinct ints. The first three are consecutive.
   */
  public static final int txtDescribe = 2131364177;

  public static final int txtDescrible = 2131364178;

  public static final int txtDescription = 2131364179;

  public static final int txtDiagnoseTrend = 2131364180;

  public static final int txtDjjg = 2131364181;

  public static final int txtEm = 2131364182;

  public static final int txtEmpty = 2131364183;

  public static final int txtEnter = 2131364184;

  public static final int txtEnterCounts = 2131364185;

  public static final int txtExpire = 2131364186;

  public static final int txtExpire1 = 2131364187;

  public static final int txtExpireDiscribe = 2131364188;

  public static final int txtFallPre = 2131364189;

  public static final int txtFallPreVal = 2131364190;

  public static final int txtFallValEnd = 2131364191;

  public static final int txtFeedBack = 2131364192;

  public static final int txtGetAlert = 2131364193;

  public static final int txtGift = 2131364194;

  public static final int txtGoBack = 2131364195;

  public static final int txtGpcItem = 2131364196;

  public static final int txtHjNumber = 2131364197;

  public static final int txtHot = 2131364198;

  public static final int txtIconName = 2131364199;

  public static final int txtJlr = 2131364200;

  public static final int txtJumpGsb = 2131364201;

  public static final int txtLeaguerId = 2131364202;

  public static final int txtLearnedContiune = 2131364203;

  public static final int txtLearnedCount = 2131364204;

  public static final int txtLeftCur = 2131364205;

  public static final int txtLoginPhoneOnly = 2131364206;

  public static final int txtMicroSoftUpdate = 2131364207;

  public static final int txtMinSign = 2131364208;

  public static final int txtMinutes = 2131364209;

  public static final int txtMonth = 2131364210;

  public static final int txtMore = 2131364211;

  public static final int txtMoreLogin = 2131364212;

  public static final int txtMulCharts = 2131364213;

  public static final int txtName = 2131364214;

  public static final int txtName1 = 2131364215;

  public static final int txtName2 = 2131364216;

  public static final int txtNav = 2131364217;

  public static final int txtNumber = 2131364218;

  public static final int txtOnline = 2131364219;

  public static final int txtOpt = 2131364220;

  public static final int txtOptNow = 2131364221;

  public static final int txtOrderTag = 2131364222;

  public static final int txtOther = 2131364223;

  public static final int txtPersign = 2131364224;

  public static final int txtPhone = 2131364225;

  public static final int txtPrice = 2131364226;

  public static final int txtPrivacy = 2131364227;

  public static final int txtPrivacyContent = 2131364228;

  public static final int txtPrivacyTip = 2131364229;

  public static final int txtProgross = 2131364230;

  public static final int txtQuestion = 2131364231;

  public static final int txtRecharge = 2131364232;

  public static final int txtRechargeTip = 2131364233;

  public static final int txtRechargeYearCardTip = 2131364234;

  public static final int txtRiseRate = 2131364235;

  public static final int txtRiseRateVal = 2131364236;

  public static final int txtRiskTip = 2131364237;

  public static final int txtSecretAccountCode = 2131364238;

  public static final int txtSecretYearCardTip = 2131364239;

  public static final int txtSelectContent = 2131364240;

  public static final int txtSelectTitle = 2131364241;

  public static final int txtSellAmount = 2131364242;

  public static final int txtShHk = 2131364243;

  public static final int txtSimi30 = 2131364244;

  public static final int txtSpecial = 2131364245;

  public static final int txtSpell = 2131364246;

  public static final int txtSsdp = 2131364247;

  public static final int txtState = 2131364248;

  /**
   * txtStockCode (2131364249) and txtstockcode (2131364318) differ only by case and are 69 apart.
   * txtStockName and txtstockname (2131364250 and 2131364319) are also 69 apart, but nothing ties
   * one pair to the other.
   */
  public static final int txtStockCode = 2131364249;

  public static final int txtStockName = 2131364250;

  public static final int txtStockZf = 2131364251;

  public static final int txtSubTitle = 2131364252;

  public static final int txtSuccessRatio = 2131364253;

  public static final int txtSuggest = 2131364254;

  public static final int txtTag = 2131364255;

  public static final int txtTagAndDescripation = 2131364256;

  public static final int txtTileLeft = 2131364257;

  public static final int txtTime = 2131364258;

  public static final int txtTipLeaguerKt = 2131364259;

  public static final int txtTitle = 2131364260;

  public static final int txtTitle1 = 2131364261;

  public static final int txtTitle2 = 2131364262;

  public static final int txtTitleFiveHis = 2131364263;

  public static final int txtTitleZdf = 2131364264;

  public static final int txtTong = 2131364265;

  public static final int txtTop = 2131364266;

  public static final int txtType = 2131364267;

  public static final int txtType1 = 2131364268;

  public static final int txtUpdate = 2131364269;

  public static final int txtUpdateNow = 2131364270;

  public static final int txtUserKtLeaguer = 2131364271;

  public static final int txtUserThirdKtLeaguer = 2131364272;

  public static final int txtVal = 2131364273;

  public static final int txtValue1 = 2131364274;

  public static final int txtValue2 = 2131364275;

  public static final int txtVip = 2131364276;

  public static final int txtWeekly = 2131364277;

  public static final int txtWeeklyZf = 2131364278;

  public static final int txtWelfare = 2131364279;

  public static final int txtXf = 2131364280;

  public static final int txtYear = 2131364281;

  public static final int txtYl = 2131364282;

  public static final int txtZD = 2131364283;

  public static final int txtZF = 2131364284;

  public static final int txtZdf = 2131364285;

  public static final int txtZdf1 = 2131364286;

  public static final int txtZdf2 = 2131364287;

  public static final int txtZf = 2131364288;

  public static final int txtZxgSort = 2131364289;

  public static final int txt_dashi_info = 2131364290;

  public static final int txt_dialog_prompt = 2131364291;

  public static final int txt_goods_name = 2131364292;

  public static final int txt_goods_price = 2131364293;

  public static final int txt_goods_zd = 2131364294;

  public static final int txt_goods_zdf = 2131364295;

  public static final int txt_rate = 2131364296;

  public static final int txt_strategy1 = 2131364297;

  public static final int txt_strategy2 = 2131364298;

  public static final int txt_toast = 2131364299;

  public static final int txtcancle = 2131364300;

  public static final int txtdesc = 2131364301;

  public static final int txtdescribe = 2131364302;

  public static final int txtdiagnosedetaillevel = 2131364303;

  public static final int txtdiagnosedetailtrend = 2131364304;

  public static final int txtdignosedetailcode = 2131364305;

  public static final int txtdignosedetailname = 2131364306;

  public static final int txtempty = 2131364307;

  public static final int txtlab = 2131364308;

  public static final int txtlevel = 2131364309;

  public static final int txtloginin = 2131364310;

  public static final int txtname = 2131364311;

  public static final int txtorgin = 2131364312;

  public static final int txtoverdate = 2131364313;

  public static final int txtperchaseornot = 2131364314;

  public static final int txtprice = 2131364315;

  public static final int txtpurchasetimedele = 2131364316;

  public static final int txtratingdecribe = 2131364317;

  public static final int txtstockcode = 2131364318;

  public static final int txtstockname = 2131364319;

  public static final int txtsupport = 2131364320;

  public static final int txttip = 2131364321;

  public static final int txttitle = 2131364322;

  public static final int txttrendname = 2131364323;

  public static final int txtwaitpay = 2131364324;

  public static final int txtzhpj = 2131364325;

  public static final int txtzxtjsc = 2131364326;

  public static final int uniform = 2131364327;

  public static final int unlabeled = 2131364328;

  public static final int unlogin_view = 2131364329;

  public static final int up = 2131364330;

  public static final int update_content_text = 2131364331;

  public static final int update_title_version_text = 2131364332;

  public static final int upload_picture = 2131364333;

  public static final int useLogo = 2131364334;

  public static final int user_icon = 2131364335;

  public static final int user_name = 2131364336;

  public static final int v = 2131364337;

  public static final int v1 = 2131364338;

  public static final int v2 = 2131364339;

  public static final int v3 = 2131364340;

  public static final int vAdBg = 2131364341;

  public static final int vAdd = 2131364342;

  public static final int vB = 2131364343;

  /**
   * vBG (2131364344) and vBg (2131364345) are adjacent and differ only in the case of the G. vBg
   * is also distinct from ivBackground (2131362552).
   */
  public static final int vBG = 2131364344;

  public static final int vBg = 2131364345;

  /**
   * vBottom (2131364346), vbottom (2131364433), viewBottom (2131364448) and viewbottom
   * (2131364462) are four separate values. vBottomline (2131364347) follows vBottom directly.
   */
  public static final int vBottom = 2131364346;

  public static final int vBottomline = 2131364347;

  public static final int vBs = 2131364348;

  public static final int vBtn = 2131364349;

  public static final int vCenter = 2131364350;

  public static final int vChart = 2131364351;

  public static final int vCircle = 2131364352;

  public static final int vClick = 2131364353;

  public static final int vCm70 = 2131364354;

  public static final int vCm90 = 2131364355;

  public static final int vContentBg = 2131364356;

  public static final int vDfhl = 2131364357;

  public static final int vDftl = 2131364358;

  public static final int vDiv = 2131364359;

  public static final int vDown = 2131364360;

  public static final int vFkbg = 2131364361;

  public static final int vFkqjbg = 2131364362;

  public static final int vFkqjbgClick = 2131364363;

  public static final int vFkqsbg = 2131364364;

  public static final int vFkqsbgClick = 2131364365;

  public static final int vGap = 2131364366;

  public static final int vGap0 = 2131364367;

  public static final int vGap1 = 2131364368;

  public static final int vGap2 = 2131364369;

  public static final int vHlblPercent = 2131364370;

  public static final int vInd2PopGuide = 2131364371;

  public static final int vItemBottomline = 2131364372;

  public static final int vKIndSep = 2131364373;

  public static final int vKcb = 2131364374;

  public static final int vLeft = 2131364375;

  public static final int vLeftLine = 2131364376;

  public static final int vLine = 2131364377;

  public static final int vLoginBg = 2131364378;

  public static final int vM = 2131364379;

  public static final int vMargin = 2131364380;

  public static final int vMargin6 = 2131364381;

  public static final int vMarginZzd = 2131364382;

  public static final int vMask = 2131364383;

  public static final int vMaskLayer = 2131364384;

  public static final int vMid = 2131364385;

  public static final int vMidH = 2131364386;

  public static final int vMsgBg = 2131364387;

  public static final int vOther = 2131364388;

  public static final int vPad = 2131364389;

  public static final int vPriceArea = 2131364390;

  public static final int vQk = 2131364391;

  public static final int vQuestion = 2131364392;

  public static final int vQwhl = 2131364393;

  public static final int vQwtl = 2131364394;

  public static final int vRedRot = 2131364395;

  public static final int vRef = 2131364396;

  public static final int vRightLine = 2131364397;

  public static final int vRow1 = 2131364398;

  public static final int vRow2 = 2131364399;

  public static final int vRow3 = 2131364400;

  public static final int vSegment = 2131364401;

  public static final int vSep = 2131364402;

  /**
   * vSep1 (2131364403), v_sep1 (2131364429) and v_sep_1 (2131364431) are separate values. v_sep2
   * (2131364430) lies between the last two, so v_sep_1 is not v_sep1 + 1.
   */
  public static final int vSep1 = 2131364403;

  public static final int vSep2 = 2131364404;

  public static final int vSep3 = 2131364405;

  public static final int vSep4 = 2131364406;

  public static final int vService = 2131364407;

  public static final int vServicePad = 2131364408;

  public static final int vSettingPad = 2131364409;

  public static final int vSplit = 2131364410;

  public static final int vStudy = 2131364411;

  public static final int vSubTitle = 2131364412;

  public static final int vSuggest = 2131364413;

  public static final int vSwitch = 2131364414;

  public static final int vTitle = 2131364415;

  public static final int vTitleHeightPad = 2131364416;

  public static final int vTitleHeightPad2 = 2131364417;

  public static final int vTop = 2131364418;

  public static final int vTopMargin = 2131364419;

  public static final int vTranslucentStatusPadding = 2131364420;

  public static final int vUp = 2131364421;

  public static final int vVideoClick = 2131364422;

  public static final int vZlChart = 2131364423;

  public static final int vZzdMask = 2131364424;

  public static final int v_circle = 2131364425;

  public static final int v_item_title_blue = 2131364426;

  public static final int v_remove = 2131364427;

  public static final int v_sep = 2131364428;

  public static final int v_sep1 = 2131364429;

  public static final int v_sep2 = 2131364430;

  public static final int v_sep_1 = 2131364431;

  public static final int v_tool_divide = 2131364432;

  public static final int vbottom = 2131364433;

  public static final int vc = 2131364434;

  public static final int vercode_custom_vc_et = 2131364435;

  public static final int vercode_custom_vc_iv = 2131364436;

  public static final int vertical = 2131364437;

  public static final int vertical_line = 2131364438;

  public static final int vertical_line1 = 2131364439;

  public static final int vertical_line2 = 2131364440;

  public static final int vh31 = 2131364441;

  public static final int vh32 = 2131364442;

  public static final int videoCtrl = 2131364443;

  public static final int videoSeekBar = 2131364444;

  public static final int videoView = 2131364445;

  public static final int video_Player = 2131364446;

  public static final int video_session = 2131364447;

  public static final int viewBottom = 2131364448;

  public static final int viewGapImmers2 = 2131364449;

  public static final int viewGapImmerse = 2131364450;

  public static final int viewGapImmerse1 = 2131364451;

  public static final int viewLeft = 2131364452;

  public static final int viewLine0 = 2131364453;

  /**
   * viewPager (2131364454) and view_pager (2131364461) are 7 apart. viewpager_chart (2131364464)
   * and vp (2131364467) are separate again.
   */
  public static final int viewPager = 2131364454;

  public static final int viewStrategy = 2131364455;

  public static final int viewTop = 2131364456;

  public static final int viewTop2 = 2131364457;

  public static final int view_line = 2131364458;

  public static final int view_line_for_btn = 2131364459;

  public static final int view_offset_helper = 2131364460;

  public static final int view_pager = 2131364461;

  public static final int viewbottom = 2131364462;

  public static final int viewfinder_view = 2131364463;

  public static final int viewpager_chart = 2131364464;

  public static final int visible = 2131364465;

  public static final int vline = 2131364466;

  public static final int vp = 2131364467;

  public static final int vpFiveStars = 2131364468;

  public static final int vpNorthly = 2131364469;

  public static final int vpSimi = 2131364470;

  public static final int vpSouthly = 2131364471;

  public static final int vpZxgHolder = 2131364472;

  public static final int vpgszblive = 2131364473;

  /**
   * webView (2131364474), webview (2131364478) and wv (2131364497) are distinct. webViewStub
   * follows webView at 2131364475, and finWebView (2131362284) lies much earlier.
   */
  public static final int webView = 2131364474;

  public static final int webViewStub = 2131364475;

  public static final int web_layout = 2131364476;

  public static final int web_reload_btn = 2131364477;

  public static final int webview = 2131364478;

  public static final int webview_progress = 2131364479;

  public static final int weiboweb_show0 = 2131364480;

  public static final int welfareLin = 2131364481;

  public static final int widget_title_bar = 2131364482;

  public static final int widget_title_bar_center_area = 2131364483;

  public static final int widget_title_bar_icn_l = 2131364484;

  public static final int widget_title_bar_icn_l2 = 2131364485;

  public static final int widget_title_bar_icn_r1 = 2131364486;

  public static final int widget_title_bar_icn_r2 = 2131364487;

  public static final int widget_title_bar_icn_r3 = 2131364488;

  public static final int widget_title_bar_left_area = 2131364489;

  public static final int widget_title_bar_progress_bar = 2131364490;

  public static final int widget_title_bar_right_area = 2131364491;

  public static final int widget_title_bar_title_icn = 2131364492;

  public static final int widget_title_bar_title_txt = 2131364493;

  public static final int withText = 2131364494;

  public static final int wrap = 2131364495;

  public static final int wrap_content = 2131364496;

  public static final int wv = 2131364497;

  public static final int wvDiagnoseWeb = 2131364498;

  public static final int wv_ctrade = 2131364499;

  public static final int xGridView = 2131364500;

  public static final int xgRecyclerV = 2131364501;

  public static final int xgStrategyDialogOut = 2131364502;

  public static final int xg_importzxg = 2131364503;

  public static final int xgprototypeHead = 2131364504;

  public static final int year = 2131364505;

  public static final int ymWbv = 2131364506;

  public static final int ym_alert_bar_close = 2131364507;

  public static final int ym_alert_bar_txt = 2131364508;

  public static final int ym_ask_stock_clear_iv = 2131364509;

  public static final int ym_ask_stock_search_ed = 2131364510;

  public static final int ym_ask_stock_search_iv = 2131364511;

  public static final int ym_video_seek_bar = 2131364512;

  public static final int zdlhAuthHasAppbar = 2131364513;

  public static final int zdlhAuthNoAppbar = 2131364514;

  public static final int zdlhFoot = 2131364515;

  public static final int zdlhtopbar = 2131364516;

  public static final int zhigu = 2131364517;

  public static final int zjzl10stickchartindex = 2131364518;

  public static final int zjzlstickchartindex = 2131364519;

  public static final int zlbkstickchartindex = 2131364520;

  public static final int zlpagerslidtab = 2131364521;

  public static final int zlvp = 2131364522;

  /**
   * zxgCode (2131364523) and zxgCode1 (2131364524) are adjacent, while zxg_dialog_code
   * (2131364527) is a third value. zxgManagerDelAll and zxgName fall between them.
   */
  public static final int zxgCode = 2131364523;

  public static final int zxgCode1 = 2131364524;

  public static final int zxgManagerDelAll = 2131364525;

  public static final int zxgName = 2131364526;

  public static final int zxg_dialog_code = 2131364527;

  public static final int zxg_dialog_name = 2131364528;

  public static final int zxglinroot = 2131364529;

  public static final int zxgmanagerrecycleview = 2131364530;

  /**
   * As the last field, zzdBaseLineView has an offset from ALT of 2131364531 − 2131361792 = 2739.
   * Integer.MAX_VALUE (2147483647) exceeds it by 16119116, so each value fits easily, but adding
   * two of them overflows int: ALT + ALT yields −32243712.
   */
  public static final int zzdBaseLineView = 2131364531;

  /**
   * The only constructor is private and empty, and nothing in this class calls it, so no instance
   * is created here. The fields need no instance because they are all static.
   */
  private R$id() {}
}
