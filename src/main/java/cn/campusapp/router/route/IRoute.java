package cn.campusapp.router.route;

/** A route: a URI that a router can open. */
public interface IRoute {
	String getUrl();

	boolean open();
}
