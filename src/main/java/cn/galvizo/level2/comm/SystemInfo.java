/*
 * Holds app-wide settings and UI state in one process-wide instance, stored as a whole under the
 * key "system_config_v1". load replaces instance with the stored copy when there is one, then
 * pushes selected fields out to other global holders such as the watchlist store, URL overrides,
 * log switch, permissions and theme. save pulls some of those globals back into the instance and
 * writes it on an IO thread, at most once per throttle window.
 */
package cn.galvizo.level2.comm;

import android.content.Context;
import android.util.Log;

import cn.galvizo.level2.net.UrlHelper;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.user.pojo.PermissionResp;
import cn.galvizo.level2.util.ObjectStore;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.ThrottleTimer;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.utils.FeatureSwitch;

import data.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SystemInfo {
    public static final int TYPE_FORWARD = 0;
    public static final int TYPE_NONE = 1;
    public static final int TYPE_BACKWARD = 2;
    public String currentInd; //指标联动，当前主图主指标
    public HashMap<Integer, String> currentIndV904 = new HashMap<>();//指标联动，当前主图主指标
    public boolean pushEnble = true;
    public static final int STYLE_FS = 0;
    public static final int STYLE_K = 1;
    public int quoteStyle = STYLE_FS; //行情方式，分时 or 五日
    public static final int STYLE_FS_PK = 0; //对应的行情分析 走势对比
    public static final int STYLE_FS_ONLY = 1; //对应的行情分析 走势
    public int fsStyle = STYLE_FS_PK; //分时 or 走势对比
    public int kStyle = STYLE_K;
    public List<Field> listZxgConfigsV2 = new ArrayList<>();
    public List<Field> listRankConfigs = new ArrayList<>();
    public List<Integer> zxgIds = new ArrayList<>();  //自选 一个分组ID的数组
    public HashMap<String, String> urlConfig = new HashMap<>();
    public int multiStockIndex = 0;  //保存指标同屏上一次选中的ID
    public List<Integer> infoMeunConfig;//菜单配置
    public boolean isQkShow;  //是否需要显示券商
    public List<String> kAnaInds;//K线分析自选指标
    public int homeStyle840 = 17;//首页风格
    public boolean isKeepScreen;//是否屏幕常亮
    public int fq = 0;//0前复权，1不复权，2后复权
    public boolean isLogEnable;
    public long bsTipCloseTime;//买卖提示
    public long bsDashiTipCloseTime;//大时代提示
    public boolean isFontGuideShowed;//字号大小提示
    public PermissionResp permissionResp;//最小完备权限
    public boolean isQuoteGuidShowed;//新手引导提示
    public boolean isBsShowV2 = true;//买卖点分析是否显示
    public boolean isQkRdShow = true;//研报栏目是否展示
    public boolean isIndTipShowed905; //特色指标提示，仅显示一次
    public boolean isGuideShow;//分时联动
    public boolean hasNewMsg;//我的页面是否有新消息提醒
    public boolean isPermissionConfirm;
    public boolean isPrivacyAgree;
    public boolean isMineLoginTipNotied;
    public int themeStyle = 1;
    public int fontStyle = 0;
    public float uiScale = 1f;
    public boolean showHomeMenu = true;

    /**
     * Private, so the only instances are the initial one and any that load reads back from
     * storage.
     */
    private SystemInfo() {

    }

    /**
     * load reassigns this, so callers should read SystemInfo.instance each time rather than keep a
     * reference taken before loading.
     */
    public static SystemInfo instance = new SystemInfo();


    /**
     * The shared gate for save; calls it rejects are dropped, not queued.
     */
    private ThrottleTimer rateCtrl = new ThrottleTimer(1000);

    public static void load(Context context) {
        SystemInfo ins = ObjectStore.getObject(context, "system_config_v1", SystemInfo.class);
        if (ins != null) {
            // When nothing is stored, the defaults from the field initializers stay in place, and
            // loadImp still runs.
            instance = ins;
        }
        loadImp();
    }

    private static void loadImp() {
        // Adds the saved watchlist IDs to group 0, after whatever that group already holds.
        ZxgGroupStore.instance.getStocksInGroup(0).addAll(instance.zxgIds);
        if (instance.urlConfig != null) {
            // A null map leaves UrlHelper's current overrides untouched.
            UrlHelper.hostOverrides = instance.urlConfig;
        }
        FeatureSwitch.logEnabled = instance.isLogEnable;
        Auth.instance.setPermissionResp(instance.permissionResp);
        Theme.style = instance.themeStyle;
        Theme.UI_SCALE.set(instance.uiScale);
    }

    public static void save(Context context) {
        // A call inside the throttle window returns without writing, so recent changes reach
        // storage only on a later save that gets through the gate.
        if (!instance.rateCtrl.tryAcquire()) {
            return;
        }

        try {
            Observable.create(sub -> {
                // Values are pulled from the globals on the IO thread just before the write, so
                // the stored snapshot reflects their state at that moment.
                saveImp();
                ObjectStore.putObject(context, instance, "system_config_v1");
                sub.onNext(0);
            }).subscribeOn(Schedulers.io())
                    .subscribe(o -> {
                        Log.d("sysm", "save success");
                    }, e -> {
                        Log.e("sysm", "save failed", e);
                    });
        } catch (Exception ex) {
        }
    }

    private static void saveImp() {
        // Four values are read back here: URL overrides, the log switch, the permission response
        // and the theme style; every other field is written as it stands on instance.
        instance.urlConfig = UrlHelper.hostOverrides;
        instance.isLogEnable = FeatureSwitch.logEnabled;
        instance.permissionResp = Auth.instance.getPermissionResp();
        instance.themeStyle = Theme.style;

    }


}
