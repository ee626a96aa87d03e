package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.databinding.AboutBinding2;
import cn.galvizo.level2.databinding.BKHomeBinding;
import cn.galvizo.level2.databinding.BkRankBinding2;
import cn.galvizo.level2.databinding.ChatFragmentBinding;
import cn.galvizo.level2.databinding.CheckPcUserBindingImpl;
import cn.galvizo.level2.databinding.ConsultBinding2;
import cn.galvizo.level2.databinding.DashiBinding;
import cn.galvizo.level2.databinding.DiagnoseDetailBinding4;
import cn.galvizo.level2.databinding.DiagnoseHomeBinding2;
import cn.galvizo.level2.databinding.DiagnoseWebViewBinding;
import cn.galvizo.level2.databinding.ExpandableListBinding2;
import cn.galvizo.level2.databinding.ExperienceCardBinding2;
import cn.galvizo.level2.databinding.FansWatchBinding;
import cn.galvizo.level2.databinding.FeedbackBindingImpl;
import cn.galvizo.level2.databinding.FiveStarBindingImpl;
import cn.galvizo.level2.databinding.FrameRootBinding;
import cn.galvizo.level2.databinding.FunctionZoneBinding2;
import cn.galvizo.level2.databinding.GoodsHuiGouBinding;
import cn.galvizo.level2.databinding.ImportZxgBinding3;
import cn.galvizo.level2.databinding.ImportZxgSuccessedBinding;
import cn.galvizo.level2.databinding.IndSettingDetailBinding3;
import cn.galvizo.level2.databinding.IndexSortBinding2;
import cn.galvizo.level2.databinding.IntelligentXgBinding;
import cn.galvizo.level2.databinding.InterfaceConfigBinding2;
import cn.galvizo.level2.databinding.InviteBindingImpl;
import cn.galvizo.level2.databinding.KAnalysisBinding2;
import cn.galvizo.level2.databinding.KingCoinBinding;
import cn.galvizo.level2.databinding.LoginBinding2;
import cn.galvizo.level2.databinding.LoginYzmOnlyBinding2;
import cn.galvizo.level2.databinding.MainGridBinding2;
import cn.galvizo.level2.databinding.MncgGsbBinding3;
import cn.galvizo.level2.databinding.MncgGsbListBindingImpl;
import cn.galvizo.level2.databinding.MncgHomeViewBinding;
import cn.galvizo.level2.databinding.MncgHotStockBinding2;
import cn.galvizo.level2.databinding.MncgMyDetailBinding2;
import cn.galvizo.level2.databinding.MncgOthersDetailsFragmentBinding;
import cn.galvizo.level2.databinding.MncgTradeTraceBinding2;
import cn.galvizo.level2.databinding.MoreSubBinding2;
import cn.galvizo.level2.databinding.MsgNextBinding2;
import cn.galvizo.level2.databinding.MsgPageBinding;
import cn.galvizo.level2.databinding.MultiStockBinding2;
import cn.galvizo.level2.databinding.MyXgHomeBinding2;
import cn.galvizo.level2.databinding.NewSbBinding2;
import cn.galvizo.level2.databinding.PatternerEdgedToolBindingImpl;
import cn.galvizo.level2.databinding.PdfTitleBarBinding2;
import cn.galvizo.level2.databinding.PictureViewBinding;
import cn.galvizo.level2.databinding.SearchBarBinding3;
import cn.galvizo.level2.databinding.SelectHisFiveStarBinding;
import cn.galvizo.level2.databinding.SettingPrivacyBinding2;
import cn.galvizo.level2.databinding.ZxgNewsTitleBinding;

/**
 * Maps a layout's internal index plus its root view's tag to the binding class for that layout.
 * The layout ids and their indices live in bindingIdByLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // layoutId is the internal index stored in bindingIdByLayoutId, not the R.layout value
    private final ViewDataBinding bindingForLayout(DataBindingComponent bindingComponent, View v, int layoutId, Object tag) {
        // Each case accepts only one exact tag string, "layout/<name>_0", and builds one binding
        // class. Any other tag for a known index throws rather than returning null. The binding
        // class names don't follow the layout names, so read the case to find which class a layout
        // gets.
        switch(layoutId) {
            // Worked example: index 1 with tag "layout/act_file_reader_0" returns a new
            // PdfTitleBarBinding2. Index 1 with "layout/act_file_reader_1", or with no tag, throws
            // IllegalArgumentException.
            case 1 : {
                // The constant is the receiver of equals, so a null tag gives false and ends in
                // the IllegalArgumentException below, not a NullPointerException. Only the "_0"
                // suffix matches, so a view tagged with any other suffix for this layout is
                // rejected.
                if ("layout/act_file_reader_0".equals(tag)) {
                    return new PdfTitleBarBinding2(bindingComponent, v);
                }
                // The message names the layout without the "layout/" prefix and "_0" suffix, and
                // it includes the tag actually received, which may print as "null".
                throw new IllegalArgumentException("The tag for act_file_reader is invalid. Received: " + tag);
            }
            case 2 : {
                if ("layout/act_k_analysis_0".equals(tag)) {
                    return new KAnalysisBinding2(bindingComponent, v);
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
                    return new AboutBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_abuot is invalid. Received: " + tag);
            }
            case 6 : {
                if ("layout/activity_bkhome_0".equals(tag)) {
                    return new BKHomeBinding(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_bkhome is invalid. Received: " + tag);
            }
            case 7 : {
                if ("layout/activity_bkrank_0".equals(tag)) {
                    return new BkRankBinding2(bindingComponent, v);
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
                    // This layout is paired with SearchBarBinding3, not a class named after it.
                    // Callers get that type for activity_checkphone.
                    return new SearchBarBinding3(bindingComponent, v);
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
                    return new ConsultBinding2(bindingComponent, v);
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
                    return new DiagnoseDetailBinding4(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_diagnosedetail is invalid. Received: " + tag);
            }
            case 14 : {
                if ("layout/activity_diagnosehome_0".equals(tag)) {
                    return new DiagnoseHomeBinding2(bindingComponent, v);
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
                    return new ExperienceCardBinding2(bindingComponent, v);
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
                    return new FunctionZoneBinding2(bindingComponent, v);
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
                    return new ImportZxgBinding3(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_importzxg is invalid. Received: " + tag);
            }
            case 25 : {
                if ("layout/activity_ind_setting_detail_0".equals(tag)) {
                    return new IndSettingDetailBinding3(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_ind_setting_detail is invalid. Received: " + tag);
            }
            case 26 : {
                if ("layout/activity_index_setting_0".equals(tag)) {
                    // activity_index_setting builds ExpandableListBinding2. The pairing is by case
                    // index, not by name.
                    return new ExpandableListBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_index_setting is invalid. Received: " + tag);
            }
            case 27 : {
                if ("layout/activity_indexsort_0".equals(tag)) {
                    return new IndexSortBinding2(bindingComponent, v);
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
                    return new InterfaceConfigBinding2(bindingComponent, v);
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
                    return new LoginBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case 32 : {
                if ("layout/activity_loginphoneonly_0".equals(tag)) {
                    return new LoginYzmOnlyBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_loginphoneonly is invalid. Received: " + tag);
            }
            case 33 : {
                if ("layout/activity_main_0".equals(tag)) {
                    return new MainGridBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case 34 : {
                if ("layout/activity_mncg_gsb_0".equals(tag)) {
                    return new MncgGsbBinding3(bindingComponent, v);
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
                    return new MncgHotStockBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncghotstock is invalid. Received: " + tag);
            }
            case 38 : {
                if ("layout/activity_mncgmydetail_0".equals(tag)) {
                    return new MncgMyDetailBinding2(bindingComponent, v);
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
                    return new MncgTradeTraceBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_mncgtradetrace is invalid. Received: " + tag);
            }
            case 42 : {
                if ("layout/activity_moresub_0".equals(tag)) {
                    return new MoreSubBinding2(bindingComponent, v);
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
                    return new MsgNextBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_msgnext is invalid. Received: " + tag);
            }
            case 45 : {
                if ("layout/activity_multi_stock_0".equals(tag)) {
                    return new MultiStockBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_multi_stock is invalid. Received: " + tag);
            }
            case 46 : {
                if ("layout/activity_myxghome_0".equals(tag)) {
                    return new MyXgHomeBinding2(bindingComponent, v);
                }
                throw new IllegalArgumentException("The tag for activity_myxghome is invalid. Received: " + tag);
            }
            case 47 : {
                if ("layout/activity_newsb_0".equals(tag)) {
                    return new NewSbBinding2(bindingComponent, v);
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
                    return new SettingPrivacyBinding2(bindingComponent, v);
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
        registerFirstLayoutIds();
        // This must run after the first call and before any lookup. The map has no locking, so it
        // should only be written here, during class initialization, which the JVM runs once per
        // class.
        registerRemainingLayoutIds();
    }

}
