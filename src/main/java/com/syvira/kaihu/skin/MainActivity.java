/*
 * Base activity for the SDK's screens: each instance registers itself with SkinManager in onCreate
 * and unregisters in onDestroy. A static lookup turns resource names into ids, so layouts and
 * views can be found by name. Ids, layouts, strings and styles always come from the SDK context;
 * any other type lets the host app's resource of the same name win.
 */
package com.syvira.kaihu.skin;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

import com.lthj.stock.trade.ContextListener;

public abstract class MainActivity extends Activity implements ContextListener {

	
	public static int getResourceId(String name, String defType) {
		Resources resource = SkinManager.getInstance().getSdkContext().getResources();
		Resources hostResource = SkinManager.getInstance().getHostContext().getResources();
	
		if ("id".equals(defType) || "layout".equals(defType) || "string".equals(defType) || "style".equals(defType)) {
			return resource.getIdentifier(name, defType, SkinManager.getInstance().getSdkContext().getPackageName());
		} else {
			// other resource types may be overridden by the host, falling back to our own
			int i = hostResource.getIdentifier(name, defType, SkinManager.getInstance().getHostContext().getPackageName());
			// getIdentifier returns 0 when the name is not found. For example, a "color" the host
			// does not define falls back to the SDK's own; if neither defines it, 0 is returned.
			if (i == 0) {
				i = resource.getIdentifier(name, defType, SkinManager.getInstance().getSdkContext().getPackageName());
			}
	
			return i;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SkinManager.getInstance().addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		SkinManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
