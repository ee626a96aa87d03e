package cn.galvizo.data;

import android.webkit.JavascriptInterface;

public class JavaScriptObject {

	private int mPageNum = 1;
	private boolean mIsBackToHome = true;
	private boolean mIsFromLogin = false;

	@JavascriptInterface
	public void setPageNumber(int pageNum, boolean isBackToHome, boolean isFromLogin) {
		mPageNum = pageNum;
		mIsBackToHome = isBackToHome;
		mIsFromLogin = isFromLogin;
	}

	public boolean canGoBack() {
		return mPageNum > 1;
	}

	public boolean isBackToHome() {
		return mIsBackToHome;
	}

	public boolean isFromLogin() {
		return mIsFromLogin;
	}
}
