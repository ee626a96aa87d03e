package com.galvizo.info;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The data delegate of the info header blocks: which news were read, the images they wait for and
 * the capital net flows (Shanghai, Shenzhen and per sector) that the research header draws.
 */
public class InfoManager {

	/** One bar of the capital net-flow chart. */
	public static class FlowItem {
		public String name;
		public long value;

		public FlowItem(String name, long value) {
			this.name = name;
			this.value = value;
		}
	}

	private static final Set<String> sReadItems = Collections.synchronizedSet(new HashSet<String>());

	private static OkHttpClient sImageClient = null;

	private final List<InfoHeaderBlock> mImageReceivers = new ArrayList<InfoHeaderBlock>();

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private final List<FlowItem> mFlowItems = new ArrayList<FlowItem>();

	private long mShanghaiNetFlow = 0;

	private long mShenzhenNetFlow = 0;

	/** Net flows are counted in yuan; the chart shows them in 亿 (hundred millions). */
	public static float toDisplayValue(long value) {
		return value / 100000000f;
	}

	private static String readKey(int type, String id) {
		return type + "_" + id;
	}

	public void markRead(int type, String id) {
		sReadItems.add(readKey(type, id));
	}

	public boolean isRead(int type, String id) {
		return sReadItems.contains(readKey(type, id));
	}

	public boolean isItemRead(int type, String id) {
		return isRead(type, id);
	}

	public void setNetFlows(long shanghai, long shenzhen, List<FlowItem> items) {
		mShanghaiNetFlow = shanghai;
		mShenzhenNetFlow = shenzhen;
		mFlowItems.clear();
		if (items != null) {
			mFlowItems.addAll(items);
		}
	}

	public long getShanghaiNetFlow() {
		return mShanghaiNetFlow;
	}

	public long getShenzhenNetFlow() {
		return mShenzhenNetFlow;
	}

	public int getItemCount() {
		return mFlowItems.size();
	}

	public FlowItem getItemAt(int index) {
		return mFlowItems.get(index);
	}

	void addImageReceiver(InfoHeaderBlock block) {
		if (!mImageReceivers.contains(block)) {
			mImageReceivers.add(block);
		}
	}

	void removeImageReceiver(InfoHeaderBlock block) {
		mImageReceivers.remove(block);
	}

	/**
	 * The blocks declare onLoadedImage(String key, String url, Bitmap image) each with its own
	 * result type, so it is looked up by name.
	 */
	private static void deliverImage(InfoHeaderBlock block, String key, String imageUrl, Bitmap bitmap) {
		try {
			Method method = block.getClass().getMethod("onLoadedImage", String.class, String.class, Bitmap.class);
			method.invoke(block, key, imageUrl, bitmap);
		} catch (NoSuchMethodException e) {
			// the block shows no fetched image
		} catch (IllegalAccessException e) {
			// not reachable for a public method
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	/** Fetches the image; when it arrives each header block gets it under the key on the main thread. */
	public void loadImage(int type, final String key, final String imageUrl) {
		if (imageUrl == null || imageUrl.length() == 0) {
			return;
		}
		synchronized (InfoManager.class) {
			if (sImageClient == null) {
				sImageClient = new OkHttpClient();
			}
		}
		Request request;
		try {
			request = new Request.Builder().url(imageUrl).build();
		} catch (IllegalArgumentException e) {
			return;
		}
		sImageClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				try {
					if (!response.isSuccessful() || response.body() == null) {
						return;
					}
					final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
					if (bitmap == null) {
						return;
					}
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							for (InfoHeaderBlock block : new ArrayList<InfoHeaderBlock>(mImageReceivers)) {
								deliverImage(block, key, imageUrl, bitmap);
							}
						}
					});
				} finally {
					response.close();
				}
			}
		});
	}
}
