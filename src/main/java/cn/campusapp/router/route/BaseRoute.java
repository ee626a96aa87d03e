package cn.campusapp.router.route;

import cn.campusapp.router.router.IRouter;

/** A route bound to the router that opens it. */
public abstract class BaseRoute implements IRoute {
	protected final IRouter router;
	public final String url;

	protected BaseRoute(IRouter router, String url) {
		this.router = router;
		this.url = url;
	}

	@Override
	public String getUrl() {
		return url;
	}

	/** Opens the route; false if no screen answers it. */
	@Override
	public boolean open() {
		return router.open(this);
	}
}
