package cn.campusapp.router;

import android.content.Context;

import cn.campusapp.router.interceptor.Interceptor;
import cn.campusapp.router.route.IRoute;
import cn.campusapp.router.router.ActivityRouter;

/** Entry point of the URI router. */
public final class Router {
	private static ActivityRouter activityRouter;
	private static Interceptor interceptor;

	private Router() {
	}

	/** Sets up the Activity router for URIs of the given schemes. */
	public static synchronized void initActivityRouter(Context context, String... schemes) {
		ActivityRouter router = new ActivityRouter(schemes);
		router.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		if (interceptor != null) {
			router.setInterceptor(interceptor);
		}
		activityRouter = router;
	}

	public static synchronized void setInterceptor(Interceptor i) {
		interceptor = i;
		if (activityRouter != null) {
			activityRouter.setInterceptor(i);
		}
	}

	/** The route of url, or null if no router opens its scheme. */
	public static IRoute getRoute(String url) {
		ActivityRouter router = activityRouter;
		return router == null ? null : router.getRoute(url);
	}
}
