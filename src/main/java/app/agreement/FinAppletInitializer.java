/*
 * Sets up the mini-program SDK for the app process and launches a chosen applet. initSdk first
 * copies the store app id and secret that fit Main.packageName and CTrade.isProduction into the
 * static storeAppId and storeSecret. It then skips setup inside the SDK's own applet process, and
 * otherwise builds one store config with several menu items hidden and hands it to
 * FinAppClient.init, whose callback logs the result. openApplet starts the production or test
 * applet through the same client, so it relies on initSdk having run.
 */
package app.agreement;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import cn.galvizo.start.Main;

import com.galvizo.trade.main.CTrade;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.client.FinAppConfig;
import com.finogeeks.lib.applet.client.FinStoreConfig;
import com.finogeeks.lib.applet.interfaces.FinCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 大同SDK初始化工具类
 */
public class FinAppletInitializer {
    /**
     * Credential sets per package; initSdk decides which pair becomes storeAppId and storeSecret.
     */
    public static String pfAppId = "";
    public static String pfProdSecret = "";
    public static String pfTestSecret = "";
    public static String level2AppId = "";
    public static String level2ProdSecret = "";
    public static String level2TestSecret = "";
    public static String emstockAppId = "";
    public static String emstockProdSecret = "";
    public static String emstockTestSecret = "";
    /**
     * Written by initSdk only for the three known packages; any other package keeps this initial
     * value.
     */
    public static String storeAppId =  "";
    public static String storeSecret = "";
    public static String defaultProdSecret =  "";
    public static String defaultTestSecret = "";
    public static String prodAppletId = "";
    public static String testAppletId = "";
    /**
     * Passed as the fourth store config argument in both environments, unlike prodApiUrl and
     * testApiUrl.
     */
    public static String apiUrl = "https://open.fdep.cn";
    public static String prodApiUrl = "https://open.fdep.cn";
    public static String testApiUrl = "https://api.finclip.com";
    public static String prodStoreKey = "";
    public static String testStoreKey = "";
    /**
     * 启动小程序
     */
    public static void openApplet(Activity activity){
        // The applet id follows the same isProduction flag that initSdk used, so both stay on one
        // environment.
        FinAppClient.INSTANCE.getAppletApiManager().startApplet(activity,CTrade.isProduction ? prodAppletId : testAppletId);
    }

    /**
     * 初始化大同SDK
     * @param application Application
     */
    public static void initSdk(Application application) {
        System.out.println("大同SDK初始化开始");
        // Sets an environment-based default first so that packages matching none of the branches
        // below still get a secret.
        storeSecret = CTrade.isProduction ? defaultProdSecret : defaultTestSecret;
        if (Main.packageName.equals("cn.galvizo.pf")) {
            storeAppId = pfAppId;
            storeSecret = CTrade.isProduction ? pfProdSecret : pfTestSecret;
        }
        if (Main.packageName.equals("cn.galvizo.level2")) {
            storeAppId = level2AppId;
            storeSecret = CTrade.isProduction ? level2ProdSecret : level2TestSecret;
        }
        if (Main.packageName.equals("cn.galvizo.emstock")) {
            storeAppId = FinAppletInitializer.emstockAppId;
            storeSecret = CTrade.isProduction ? FinAppletInitializer.emstockProdSecret : emstockTestSecret;
        }

        FinAppClient finAppClient = FinAppClient.INSTANCE;

        /* 不同进程防止开启多个SDK实例 */
        if (finAppClient.isFinAppProcess(application)) {
            return;
        }
        System.out.println("大同SDK初始化开始2");

        // Hides the back-home, feedback and forward menu entries for every applet opened through
        // this client.
        FinAppConfig.UIConfig uiConfig = new FinAppConfig.UIConfig();
        uiConfig.setHideBackHome(true);
        uiConfig.setHideFeedbackAndComplaints(true);
        uiConfig.setHideForwardMenu(true);

        List<FinStoreConfig> finStoreConfigList = new ArrayList<>();
        // Arguments are positional; isProduction selects the API address and store key, while
        // apiUrl stays fixed.
        FinStoreConfig finStoreConfig = new FinStoreConfig(
                storeAppId,
                storeSecret,
                CTrade.isProduction ? prodApiUrl : testApiUrl,
                apiUrl,
                "",
                CTrade.isProduction ? prodStoreKey : testStoreKey,
                ""
        );

        finStoreConfigList.add(finStoreConfig);

        FinAppConfig config = new FinAppConfig.Builder()
                .setFinStoreConfigs(finStoreConfigList)
                .setUiConfig(uiConfig)
                .build();
        System.out.println("大同SDK初始化开始3");
        // The callback only reports the outcome; onError also shows a short toast through the
        // application context, since no activity is available here.
        finAppClient.init(application, config, new FinCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                System.out.println("大同SDK初始化成功");
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                System.out.println("大同SDK初始化失败");
                Toast.makeText(application, "", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
