package cn.campusapp.router.route;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import cn.campusapp.router.router.IRouter;

/** A route to an Activity; the parameters become extras of the Intent that starts it. */
public class ActivityRoute extends BaseRoute {
	private final Bundle extras = new Bundle();
	private int flags;
	private Activity resultActivity;
	private int requestCode;

	public ActivityRoute(IRouter router, String url) {
		super(router, url);
	}

	public Bundle getExtras() {
		return extras;
	}

	/** Intent flags (Intent.FLAG_ACTIVITY_*) added to the Intent that starts the Activity. */
	public ActivityRoute withFlags(int flags) {
		this.flags |= flags;
		return this;
	}

	public int getFlags() {
		return flags;
	}

	/** Opens the Activity with activity.startActivityForResult(intent, requestCode). */
	public ActivityRoute withOpenMethodStartForResult(Activity activity, int requestCode) {
		this.resultActivity = activity;
		this.requestCode = requestCode;
		return this;
	}

	/** The Activity that waits for the result, or null when the route is opened plainly. */
	public Activity getResultActivity() {
		return resultActivity;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public ActivityRoute withParams(String key, String value) {
		extras.putString(key, value);
		return this;
	}

	public ActivityRoute withParams(String key, int value) {
		extras.putInt(key, value);
		return this;
	}

	public ActivityRoute withParams(String key, long value) {
		extras.putLong(key, value);
		return this;
	}

	public ActivityRoute withParams(String key, float value) {
		extras.putFloat(key, value);
		return this;
	}

	public ActivityRoute withParams(String key, double value) {
		extras.putDouble(key, value);
		return this;
	}

	public ActivityRoute withParams(String key, boolean value) {
		extras.putBoolean(key, value);
		return this;
	}

	public ActivityRoute withParams(String key, Parcelable value) {
		extras.putParcelable(key, value);
		return this;
	}

	public ActivityRoute withParams(String key, Serializable value) {
		extras.putSerializable(key, value);
		return this;
	}
}
