package cn.campusapp.router.router;

import android.content.Context;

import cn.campusapp.router.interceptor.Interceptor;
import cn.campusapp.router.route.IRoute;

/** Turns URIs into routes and opens them. */
public interface IRouter {
	void init(Context context);

	void setInterceptor(Interceptor interceptor);

	/** Whether this router opens URIs like url. */
	boolean canOpenTheUrl(String url);

	/** A route for url, or null if this router does not open it. */
	IRoute getRoute(String url);

	boolean open(IRoute route);
}
