/*
 * Creates the app's startup modules one by one and then signals that startup is complete.
 * initModules sets up AppContextHolder and EventDriven with the Application before anything else.
 * It then builds a list of pairs whose first element is a module class, and creates each class
 * through its public no-argument constructor in list order. A module whose construction fails is
 * logged and skipped, so the modules after it are still built. Only after the loop ends is an
 * InitEvent posted on EventBus.instance, so anything reacting to it runs after every constructor
 * has returned or failed.
 */
package app.bootstrap;

import android.app.Application;

import app.bootstrap.context.AppContextHolder;
import app.event.EventDriven;
import cn.galvizo.emim.IMDriven;
import cn.galvizo.event.InitEvent;
import cn.galvizo.level2.bbpopup.BbManager;
import cn.galvizo.level2.comm.handler.AppConfigLoader;
import cn.galvizo.level2.comm.handler.BootLogoLoader;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.comm.handler.ConfigSettingService;
import cn.galvizo.level2.comm.handler.DeferredMessageNotifier;
import cn.galvizo.level2.comm.handler.DeviceIdCollector;
import cn.galvizo.level2.comm.handler.DeviceIdLoader;
import cn.galvizo.level2.comm.handler.HoldCache;
import cn.galvizo.level2.comm.handler.KickOutHandler;
import cn.galvizo.level2.comm.handler.NetworkMonitor;
import cn.galvizo.level2.comm.handler.PermissionLoader;
import cn.galvizo.level2.comm.handler.PushManager;
import cn.galvizo.level2.comm.handler.StatisticsUploader;
import cn.galvizo.level2.comm.handler.SystemInfoLoader;
import cn.galvizo.level2.comm.handler.TimeSyncer;
import cn.galvizo.level2.comm.handler.TitleMenuLoader;
import cn.galvizo.level2.comm.handler.UbInitializer;
import cn.galvizo.level2.comm.handler.UserInfoUploader;
import cn.galvizo.level2.comm.handler.ZxgCacheDriver;
import cn.galvizo.level2.kanalysis.KPaintConfigStore;
import cn.galvizo.level2.user.oneklogin.OneKeyLogin;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.user.TokenRenewalManager;
import cn.galvizo.level2.user.UserInfoLoader;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.FloatingVideoWindow;
import cn.galvizo.level2.util.RedDotManager;
import cn.galvizo.level2.util.systemcapture.ScreenShotDriven;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.utils.EventBus;

import java.util.ArrayList;

public class ModuleLoader {
	public void initModules(Application app) {
		// An ArrayList keeps insertion order, and that is the order the loop constructs modules
		// in; moving an add call changes when that module's constructor runs relative to the
		// others.
		ArrayList<Object[]> modules = new ArrayList<>();
		AppContextHolder.init(app);
		EventDriven.init(app);

		// These four entries are added first, so SystemInfoLoader, Theme, DeviceIdLoader and
		// DeviceIdCollector are constructed before IMDriven and every module after it.
		modules.add(new Object[]{SystemInfoLoader.class, "0"});
		modules.add(new Object[]{Theme.class, "1"});
		modules.add(new Object[]{DeviceIdLoader.class, "2"});
		modules.add(new Object[]{DeviceIdCollector.class, "3"});

		modules.add(new Object[]{IMDriven.class, "1000"});
		modules.add(new Object[]{BbManager.class, "1000"});
		modules.add(new Object[]{BootLogoLoader.class, "1000"});
		modules.add(new Object[]{DeferredMessageNotifier.class, "1000"});
		modules.add(new Object[]{ConfigLoader.class, "1000"});
		modules.add(new Object[]{AppConfigLoader.class, "1000"});
		modules.add(new Object[]{HoldCache.class, "1000"});
		modules.add(new Object[]{KickOutHandler.class, "1000"});
		modules.add(new Object[]{UserInfoUploader.class, "1000"});

		modules.add(new Object[]{NetworkMonitor.class, "1000"});
		modules.add(new Object[]{PermissionLoader.class, "1000"});
		modules.add(new Object[]{PushManager.class, "1000"});
		modules.add(new Object[]{StatisticsUploader.class, "1000"});
		modules.add(new Object[]{TimeSyncer.class, "1000"});
		modules.add(new Object[]{TitleMenuLoader.class, "1000"});
		modules.add(new Object[]{UbInitializer.class, "1000"});
		modules.add(new Object[]{ZxgCacheDriver.class, "1000"});
		modules.add(new Object[]{KPaintConfigStore.class, "1000"});
		modules.add(new Object[]{LoginManager.class, "1000"});
		modules.add(new Object[]{TokenRenewalManager.class, "1000"});
		modules.add(new Object[]{UserInfoLoader.class, "1000"});
		modules.add(new Object[]{AppRouter.class, "1000"});
		modules.add(new Object[]{FloatingVideoWindow.class, "1000"});
		modules.add(new Object[]{RedDotManager.class, "1000"});
		modules.add(new Object[]{ZxgGroupManager.class, "1000"});
		modules.add(new Object[]{ConfigSettingService.class, "1000"});
		modules.add(new Object[]{OneKeyLogin.class, "1000"});
		modules.add(new Object[]{ScreenShotDriven.class, "1000"});

		// 通过无参构造方法依次创建各个模块
		for (int i = 0; i < modules.size(); i++) {
			try {
				// Element 0 of each pair always holds a Class literal here, so the cast succeeds.
				Class<?> clazz = (Class<?>) (modules.get(i)[0]);
				// The returned instance is discarded, so any lasting effect of a module has to
				// come from what its constructor does.
				clazz.getConstructor().newInstance();
			} catch (Exception e) {
				// Reflection failures, such as a missing public no-argument constructor, and
				// exceptions thrown inside a constructor (wrapped in InvocationTargetException)
				// land here; an Error is not an Exception and would abort the whole startup.
				e.printStackTrace();
			}
		}
		// Every module is built: the ones waiting for the end of initialisation (AppRouter,
		// ConfigLoader, LoginManager, TitleMenuLoader, RedDotManager) go on.
		EventBus.instance.post(new InitEvent());
	}
}
