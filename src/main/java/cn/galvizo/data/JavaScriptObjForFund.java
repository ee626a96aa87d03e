/*
 * Exposes a GoBack method, marked @JavascriptInterface, to WebView scripts under the name in
 * jsToJavaObj, and holds the given fragment and a Handler on the constructing thread's looper.
 */
package cn.galvizo.data;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import cn.galvizo.frag.BaseFragment;

public class JavaScriptObjForFund {
	public final static String jsToJavaObj = "goods";
	private Handler mHandler = new Handler();
	protected BaseFragment mblockBack = null;  // 板块指向
	public JavaScriptObjForFund(BaseFragment blockBack) {
		super();
		this.mblockBack = blockBack;
	}

	@JavascriptInterface
	public void GoBack() { 
		
	}

}
