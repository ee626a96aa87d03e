package cn.campusapp.router.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.campusapp.router.annotation.RouterMap;
import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.IRoute;

/**
 * Opens Activities by URI. The table comes from the generated AnnotatedRouterTableInitializer; while
 * that class is not in the build, from the @RouterMap annotations of the Activities the manifest
 * declares. A URI matches a table key by scheme, host and path; its query parameters become string
 * extras. A URI of any of the router's schemes also matches the key written with the scheme of the
 * table's keys.
 */
public class ActivityRouter extends BaseRouter {
	private static final String TAG = "ActivityRouter";
	private static final String INITIALIZER = "cn.campusapp.router.router.AnnotatedRouterTableInitializer";

	private final Set<String> schemes = new HashSet<>();
	private final Map<String, Class<? extends Activity>> table = new HashMap<>();
	private String mainScheme = "";

	public ActivityRouter(String... schemes) {
		this.schemes.addAll(Arrays.asList(schemes));
		CAN_OPEN_ROUTE = ActivityRoute.class;
	}

	@Override
	public void init(Context c) {
		super.init(c);
		table.clear();
		try {
			Class<?> cls = Class.forName(INITIALIZER);
			((IActivityRouteTableInitializer) cls.newInstance()).initRouterTable(table);
		} catch (ClassNotFoundException e) {
			readManifest(c);
		} catch (Exception e) {
			Log.e(TAG, "route table", e);
			readManifest(c);
		}
		for (String key : table.keySet()) {
			mainScheme = Uri.parse(key).getScheme();
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void readManifest(Context c) {
		try {
			PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (info.activities == null) {
				return;
			}
			for (ActivityInfo activity : info.activities) {
				try {
					Class<?> cls = Class.forName(activity.name);
					RouterMap map = cls.getAnnotation(RouterMap.class);
					if (map != null && Activity.class.isAssignableFrom(cls)) {
						for (String key : map.value()) {
							table.put(key, (Class<? extends Activity>) cls);
						}
					}
				} catch (ClassNotFoundException | LinkageError ignored) {
					// an Activity of the manifest that is not in the build
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "route table", e);
		}
	}

	@Override
	public boolean canOpenTheUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return scheme != null && schemes.contains(scheme);
	}

	@Override
	public IRoute getRoute(String url) {
		return canOpenTheUrl(url) ? new ActivityRoute(this, url) : null;
	}

	/** The Activity a URI opens, or null. */
	public Class<? extends Activity> match(String url) {
		Uri uri = Uri.parse(url);
		String path = uri.getPath() == null ? "" : uri.getPath();
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		String rest = "://" + (uri.getHost() == null ? "" : uri.getHost()) + path;
		Class<? extends Activity> cls = table.get(uri.getScheme() + rest);
		if (cls == null) {
			cls = table.get(mainScheme + rest);
		}
		return cls;
	}

	/**
	 * The url as the interceptor reads it: with the route's string extras as query parameters
	 * (e.g. the login route's redirectUri, put with withParams), an http(s) url as it is.
	 */
	private static String withStringExtras(String url, IRoute route) {
		Uri uri = Uri.parse(url);
		if (!(route instanceof ActivityRoute) || !uri.isHierarchical() || url.startsWith("http")) {
			return url;
		}
		Uri.Builder builder = uri.buildUpon();
		android.os.Bundle extras = ((ActivityRoute) route).getExtras();
		for (String key : extras.keySet()) {
			if (extras.get(key) instanceof String && uri.getQueryParameter(key) == null) {
				builder.appendQueryParameter(key, extras.getString(key));
			}
		}
		return builder.build().toString();
	}

	@Override
	public boolean open(IRoute route) {
		String url = route.getUrl();
		if (interceptor != null && interceptor.intercept(mBaseContext, withStringExtras(url, route))) {
			return true;
		}
		Class<? extends Activity> cls = match(url);
		if (cls == null || mBaseContext == null) {
			Log.w(TAG, "no screen for " + url);
			return false;
		}
		Intent intent = new Intent(mBaseContext, cls);
		Uri uri = Uri.parse(url);
		if (uri.isHierarchical()) {
			for (String name : uri.getQueryParameterNames()) {
				intent.putExtra(name, uri.getQueryParameter(name));
			}
		}
		if (route instanceof ActivityRoute) {
			intent.putExtras(((ActivityRoute) route).getExtras());
			intent.addFlags(((ActivityRoute) route).getFlags());
		}
		if (route instanceof ActivityRoute && ((ActivityRoute) route).getResultActivity() != null) {
			((ActivityRoute) route).getResultActivity().startActivityForResult(intent, ((ActivityRoute) route).getRequestCode());
			return true;
		}
		if (!(mBaseContext instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mBaseContext.startActivity(intent);
		return true;
	}
}
