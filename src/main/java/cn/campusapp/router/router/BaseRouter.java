/*
 * Abstract router base that keeps a Context set by init and an Interceptor set by setInterceptor
 * for subclasses; both stay null until those calls.
 */
package cn.campusapp.router.router;

import android.content.Context;

import cn.campusapp.router.interceptor.Interceptor;
import cn.campusapp.router.route.IRoute;

/**
 * 基本路由类
 */
public abstract class BaseRouter implements IRouter
{
    protected Context mBaseContext;
    /**
     * Static, so one value is shared by every subclass and instance.
     */
    protected static Class<? extends IRoute> CAN_OPEN_ROUTE = null;
    Interceptor interceptor = null;

    public void init(Context c)
    {
        mBaseContext = c;
    }

    @Override
    public void setInterceptor(Interceptor interceptor)
    {
        this.interceptor = interceptor;
    }

}
