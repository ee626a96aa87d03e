package cn.campusapp.router.interceptor;

import android.content.Context;

/** Sees every route before it opens; returning true means the interceptor handled it and the route does not open. */
public interface Interceptor {
	boolean intercept(Context context, String url);
}
