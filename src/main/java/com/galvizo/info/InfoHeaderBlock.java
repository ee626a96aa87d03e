package com.galvizo.info;

import android.content.Context;
import android.view.View;

/**
 * The view shown above the list of an info column. The host gives it its context, id and data
 * delegate, then drives it through performCreate/Start/Stop/Destroy; bindView shows a header's data.
 */
public abstract class InfoHeaderBlock {
	private Context mContext = null;

	private int mId = 0;

	private InfoManager mInfoDataDelegate = null;

	private MainBlock mMainBlock = null;

	/** The screen that hosts the block and opens what the block's views are tapped for. */
	public interface MainBlock {
		/** Opens the details of items[mark], the others one swipe away. */
		void openItems(InfoItem[] items, int mark);

		void open(InfoItem[] items, int mark);

		/** Opens the quote of the market index codes[index]. */
		void openMarket(int[] codes, int index);
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public void setId(int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}

	public void setInfoDataDelegate(InfoManager delegate) {
		mInfoDataDelegate = delegate;
		if (delegate != null) {
			delegate.addImageReceiver(this);
		}
	}

	public InfoManager getInfoDataDelegate() {
		return mInfoDataDelegate;
	}

	public void setMainBlock(MainBlock mainBlock) {
		mMainBlock = mainBlock;
	}

	public MainBlock getMainBlock() {
		return mMainBlock;
	}

	public final void performCreate() {
		onCreate();
	}

	public final void performStart() {
		onStart();
	}

	public final void performStop() {
		onStop();
	}

	public final void performDestroy() {
		onDestroy();
		if (mInfoDataDelegate != null) {
			mInfoDataDelegate.removeImageReceiver(this);
		}
	}

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	/** Shows the header's data again. */
	public void notifyChanged() {
		InfoListHeader header = getInfoListHeader();
		if (header != null) {
			bindView(header);
		}
	}

	public abstract View getView();

	public abstract void bindView(InfoListHeader header);

	public abstract InfoListHeader getInfoListHeader();
}
