/*
 * Shows a pull-to-refresh list of gift activities backed by a local store, and opens an item's
 * link with the user's details appended when it is tapped. initView builds the views and the
 * controller, which loads stored entries first and then handles each server response by replacing
 * the list, saving new entries and notifying ActivityListCallback. The adapter binds rows and
 * registers each row's ViewHolder in holders under an image key. The controller's ImageCache then
 * finds the bitmap in memory, on disk or over the network, and hands it back through
 * onBitmapReady, which looks up that same key to decide which row gets the bitmap.
 */
package cn.galvizo.frag.sub;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.PageNavigator;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.UrlBuilder;
import cn.galvizo.ColorResolver;
import cn.galvizo.ActivityListParser;
import cn.galvizo.HttpClientHelper;
import cn.galvizo.frag.BaseFragment2;
import cn.galvizo.level2.CStock;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.CtrlEviewAnim;

import com.galvizo.data.ActivityStore;
import com.galvizo.data.AppSettings;
import com.galvizo.data.ChartDrawer;
import com.galvizo.data.DataManager;
import com.galvizo.data.PreferenceHelper;
import com.galvizo.data.json.CActivityGiftItem;
import com.galvizo.data.json.CActivityGiftList;
import com.galvizo.data.json.CActivityList;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.pack.param.json.YMJsonParam;
import com.galvizo.rsa.RsaEncryptor;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 最新活动界面
 */
public final class FragActivities extends BaseFragment2 {
	/**
	 * Created in initView before any request is made; adapter, callbacks and request hooks all
	 * read it, so initView must run first.
	 */
	private ActivityListController controller;
	private PullToRefreshListView listView = null;
	private ActivityAdapter adapter = null;
	private TextView emptyView = null;
	private View footerView = null;
	
	protected CTitleBar titleBar;

	/**
	 * Maps an image key ("$_" plus the image file name) to the row currently showing that image;
	 * onBitmapReady uses it to find the target ImageView when a load finishes.
	 */
	private HashMap<String, ViewHolder> holders = new HashMap<String, ViewHolder>(); 

	/**
	 * Background loading animation started in initView and stopped on the first success or
	 * failure.
	 */
	private CtrlEviewAnim loadingAnim;

	// 取路径中最后一个分隔符之后的文件名
	static String getFileName(String path) {
		// Empty or null paths give null; otherwise the text after the last separator is kept, so
		// "a/b/c.png" becomes "c.png" and a path with no separator is returned unchanged.
		if (TextUtils.isEmpty(path)) {
			path = null;
		} else {
			int index = path.lastIndexOf(File.separatorChar);
			if (index >= 0) {
				path = path.substring(index + 1);
			}
		}
		return path;
	}

	/**
	 * ImageView whose height is always one third of its measured width.
	 */
	public static class ActivityImageView extends ImageView {
		Context context;

		public ActivityImageView(Context ctx) {
			super(ctx);
			context = ctx;
		}

		public ActivityImageView(Context ctx, AttributeSet attrs) {
			super(ctx, attrs);
			context = ctx;
		}

		public ActivityImageView(Context ctx, AttributeSet attrs, int defStyle) {
			super(ctx, attrs, defStyle);
			context = ctx;
		}

		/**
		 * For example a measured width of 720 gives a height of 240; the width from the parent's
		 * spec is kept as measured.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int width = this.getMeasuredWidth();
			setMeasuredDimension(width, width / 3);
		}
	}
	
	/**
	 * Builds the title bar, loading animation, controller, list and empty tip, then starts the
	 * first request; the controller must exist before the list listeners and adapter use it.
	 */
	@Override
	public void initView() {
		setContentLayout(R.layout.cstock_activities);
		titleBar = (CTitleBar) findView(R.id.hq_titlebar);
		titleBar.setTitle("好礼活动");
		titleBar.setIcon(0, ColorResolver.getResource(ThemeAttrs.Icon.back));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int buttonPosition) {
				switch (buttonPosition) {
				case 0:
					if (getActivity() != null) {
						((CStock) getActivity()).popBackTo("ACTIVITIES");
					}
					break;
				}
			}
		});
		
		
		RelativeLayout layout = (RelativeLayout) findView(R.id.act_e_anim_frame);
		if (getActivity() != null) {
			layout.setBackgroundColor(ColorResolver.getColor(getActivity(),
					ThemeAttrs.Style.animBackground));
		}
		if (layout != null) {
			loadingAnim = CtrlEviewAnim.startRefresh(layout, 1);
		}
		// The controller's constructor already fills the list from the local store, so stored
		// entries can show before the network answers.
		controller = new ActivityListController(this);
		controller.setCallback(new ActivityListCallback());

		listView = (PullToRefreshListView) this.findView(R.id.activity_list);
		listView.getLoadingLayoutProxy().setLoadingDrawable(ColorResolver.getThemeValue(getActivity(), ThemeAttrs.Refresh.loading));

		// set pull-to-refresh listener
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				controller.refresh();
			}
		});

		// The pull-to-refresh list wraps an inner ListView; headers, footers, clicks and the
		// adapter all go on that inner view.
		final ListView refreshView = listView.getRefreshableView();

		refreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Click positions count the pull-to-refresh header rows, so they are subtracted to
				// get the index into the controller's list.
				int index = position - refreshView.getHeaderViewsCount();
				ActivityItem item = controller.getItem2(index);
				String url = item.link;
				if (!TextUtils.isEmpty(url)) {
					// Picks the separator so the appended parameters start a query string when the
					// link has none, or extend the existing one.
					if (url.indexOf("?") < 0) {
						url = url + "?";
					} else {
						url = url + "&";
					}

					CUserInfo clsUser = DataManager.getInstance().getUserInfo();
					String userUrl = clsUser.buildUserUrl();
					if (userUrl != null && userUrl.length() > 0){
						url += userUrl;
					}
					
					// The parameter name is appended even when no account or password is stored,
					// leaving it with an empty value.
					url += "&UsernameAndPassword=";
					//encrypt with public_key.der
					if (	!TextUtils.isEmpty(clsUser.userAccount) &&
											!TextUtils.isEmpty(clsUser.userPassword)) {
						String username = clsUser.userAccount;
						String pwd = clsUser.userPassword;
						String un = username + "|" + pwd;
						// The account and password are joined as "account|password", RSA-encrypted
						// with the bundled key file, then URL-encoded; if encoding throws, nothing
						// is appended after the parameter name.
						String encryptPwd = new RsaEncryptor().encrypt(un, "public_key.der");
						try {
							url += URLEncoder.encode(encryptPwd, "UTF-8");
						}catch(Exception ex){ }
					}

					Bundle bundle = new Bundle();  
					bundle.putString("frag_url", url);
					PageNavigator.open(getActivity(), 1000000, FragActivities.this, bundle);
				}
			}		
		});

		// A zero cache color hint keeps list scrolling from drawing a solid background behind the
		// themed rows.
		refreshView.setCacheColorHint(0);
		adapter = new ActivityAdapter(getActivity());
		refreshView.setAdapter(adapter);

		emptyView = (TextView) findView(R.id.empty_tip);
		emptyView.setBackgroundColor(ColorResolver.getColor(getActivity(),
				ThemeAttrs.Style.emptyTipBackground));
		
		// The base fragment's request path asks buildRequestParam for the request and reports back
		// through onRequestSuccess or onRequestFailed.
		requestData();
	}

	@Override
	public CTitleBar getTitleBar() {
		return titleBar;
	}
	
	/**
	 * Pull-to-refresh, this hook and the footer all go through the controller so the request mode
	 * is recorded before the request starts.
	 */
	@Override
	protected void refreshData() {
		controller.refresh();
	}
	
	/**
	 * Rebinds visible rows on return, which reapplies theme colors and re-requests row images.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (adapter != null){
			adapter.notifyDataSetChanged();
		}			
	}

	@Override
	public YMJsonParam buildRequestParam() {
		return controller.buildRequest();
	}

	/**
	 * The animation is stopped before the response is handled, so it ends even if handling returns
	 * early.
	 */
	@Override
	public void onRequestSuccess(YMJsonParam request, Bundle response) {
		// 关闭背景动画
		if (this.loadingAnim != null) {
			this.loadingAnim.stopRefresh();
		}
		controller.handleResponse(response);
	}

	@Override
	public boolean onRequestFailed(YMJsonParam request, String info) {
		if (this.loadingAnim != null) {
			this.loadingAnim.stopRefresh();
		}

		// isEmptyState returns false, so this method reports false for every failure.
		return controller.isEmptyState();
	}

	/**
	 * Adapter that reads counts and items straight from the controller, so the controller's list
	 * is the only copy of the rows.
	 */
	private final class ActivityAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;

		ActivityAdapter(Context ctx) {
			inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					
		}


		@Override
		public Object getItem(int index) {
			return getItemAt(index);
		}
		
		public long getItemId(int index) {
			return index;
		}


		public int getCount() {
			return controller.getItemCount();
		}

		private ActivityItem getItemAt(int index) {
			return controller.getItem2(index);
		}


		/**
		 * Reuses the row view's ViewHolder when one is given, fills text and theme colors, then
		 * registers the holder under the row's image key and starts loading that image.
		 */
		public View getView(final int index, View view, ViewGroup parent) {

			ViewHolder holder = null;

			// A new row is inflated and its child views are looked up once and kept in the tag, so
			// recycled rows skip findViewById.
			if (view == null) {
				holder = new ViewHolder();	
				view = inflater.inflate(R.layout.gift_activity_list_item, null);
				holder.imageView = (ImageView) view.findViewById(R.id.activity_image);
				holder.titleView = (TextView) view.findViewById(R.id.titleText);
				holder.timeView = (TextView) view.findViewById(R.id.timeText);
				holder.nameView = (TextView) view.findViewById(R.id.activity_title);
				holder.rootView = view.findViewById(R.id.itemViewRoot);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
			ActivityItem item = getItemAt(index);
			holder.titleView.setText(item.title);
			holder.titleView.setTextColor(ColorResolver.getColor(getActivity(),
					ThemeAttrs.Style.itemText));
			if (holders == null) holders = new HashMap<String, ViewHolder>();
			holder.timeView.setText(item.startTime + "--" + item.endTime);
			holder.nameView.setText(item.name);
			
			holder.timeView.setTextColor(ColorResolver.getColor(getActivity(),
					ThemeAttrs.Style.itemSubText));
			holder.nameView.setTextColor(ColorResolver.getColor(getActivity(),
					ThemeAttrs.Style.itemText));
			holder.rootView.setBackgroundResource(ColorResolver.getResource(ThemeAttrs.Style.itemBackground));
			

			// 加载第index项的图片
			String key = getFileName(item.imageUrl);
			// For an image URL ending in "b.png" the key is "$_b.png"; a URL that gives a null
			// file name yields "$_null".
			key = "$_" + key;
			// A recycled holder may still be mapped under the key of the row it showed before;
			// removing that entry keeps a late bitmap for the old row from landing in this reused
			// view. Rows whose image URLs end in the same file name share one key, and the last
			// row bound keeps it.
			holders.values().removeAll(Collections.singleton(holder));
			holders.put(key, holder);
			// The row index is passed as the request id; the load reports back by key, not by
			// index.
			controller.loadImage(index, key, item.imageUrl);

			return view;
		}


	}

	/**
	 * Holds the list of items, turns server responses into that list, keeps it in the local store
	 * and owns the image cache; results go to the fragment through ListCallback.
	 */
	private final class ActivityListController {
		private FragActivities activity = null;
		private ListCallback callback = null;
		private List<ActivityItem> items = null;
		private String lastUpdated = null;
		private Context context;
		/**
		 * Highest and lowest item ids seen in any response since creation; maxId still at
		 * Integer.MIN_VALUE marks that no non-empty response has arrived yet.
		 */
		private int maxId = Integer.MIN_VALUE;
		private int minId = Integer.MAX_VALUE;
		private boolean pendingLoad = false;

		// 图片缓存
		private ActivityListController.ImageCache imageCache = null;

		// 请求方式: 1 刷新, 2 加载更多
		private int requestMode = 1;

		// 本地存储
		private ActivityStore store = null;

		/**
		 * Must be constructed while the fragment is attached, because the context, image cache and
		 * store all come from getActivity(). The last update time is read from the "act_lud"
		 * preference and stored items are loaded right away.
		 */
		ActivityListController(FragActivities ctx) {
			context = ctx.getActivity();
			activity = ctx;
			imageCache = new ImageCache(context);
			store = new ActivityStore(context);
			SharedPreferences settings = context.getSharedPreferences(
					"EStockPreferences",
					Context.MODE_PRIVATE);
			lastUpdated = settings.getString(
					"act_lud", "");
			reloadItems();
		}

		private void reloadItems() {
			ActivityStore.Entry[] entries = store.loadAll();
			// An empty or missing store leaves the list untouched, so it stays null on a first run
			// and keeps its rows otherwise.
			if (entries != null && entries.length > 0) {
				int size = entries.length;
				if (items == null) {
					items = new ArrayList<ActivityItem>(size);
				} else {
					items.clear();
				}
				for (int i = 0; i < size; ++i) {
					ActivityItem item = ActivityItem.fromCachedItem(entries[i]);
					items.add(item);
				}
			}
		}
		
		void setCallback(ListCallback cb) {
			callback = cb;
		}

		void refresh() {
			setRequestMode(1);
		}

		void loadMore() {
			setRequestMode(2);
		}

		/**
		 * Records whether the next request is a refresh (1) or a load-more (2) and asks the
		 * fragment to start the request.
		 */
		private void setRequestMode(int mode) {
			requestMode = mode;

			activity.requestData();
		}

		/**
		 * Builds a request for the activity list endpoint whose JSON body is the parser's class
		 * name.
		 */
		YMJsonParam buildRequest() {
			DataManager.getInstance().getUserInfo();
			
			String re = ActivityListParser.class
					.getName();
			String url = UrlBuilder.build("https://mt.stockapp.example/platform/activity/mlist", null);
			YMJsonParam param = new YMJsonParam(url);
			param.jsonBody = re;
			return param;
		}

		/**
		 * Does nothing with a null response or a status of -1 except report onDataLoaded.
		 * Otherwise the received items replace the list, any that were not already present are
		 * saved and the list is reloaded from the store, the callback is told whether more pages
		 * exist, and the update time is saved.
		 */
		void handleResponse(Bundle response) {

			if (response != null) {
				
				// The parcel holds an app-defined Parcelable, so the bundle needs this class
				// loader before getParcelable can rebuild it.
				response.setClassLoader(CActivityList.class.getClassLoader());
				CActivityGiftList data = (CActivityGiftList) response.getParcelable("json");
				
				int status = data.getStatus();
				
				boolean act_visited = false;
				if (status != -1) {
					lastUpdated = data.getUpdateTime();
					List<CActivityGiftItem> messageItems =data.getItems();
					if (messageItems != null) {
						int size = messageItems.size();
						if (size > 0) {
							List<ActivityItem> changedItems = new ArrayList<ActivityItem>(
									size);
							// Kept so the first non-empty response can be told apart from later
							// ones after maxId and minId are updated below.
							int oldMaxId = this.maxId;
							for (int i = 0; i < size; ++i) {
								CActivityGiftItem fromItem = messageItems.get(i);
								ActivityItem toItem = ActivityItem.fromGiftItem(fromItem);
								minId = Math.min(toItem.id, minId);
								maxId = Math.max(toItem.id, maxId);
								changedItems.add(toItem);
							}
							if (items == null) {
								items = new ArrayList<ActivityItem>();
							}
							// A copy of every received item; changedItems is narrowed below, but
							// the full copy becomes the list shown.
							List<ActivityItem> receivedItems = new ArrayList<ActivityItem>(changedItems);
							if (items != null && !items.isEmpty()) {
								// On the first response, stored items missing from the server list
								// are collected as deleted; matching uses ActivityItem.equals, so
								// both id and link must agree.
								if (oldMaxId == Integer.MIN_VALUE) {
									List<ActivityItem> deletedItems = new ArrayList<ActivityItem>();
									deletedItems.addAll(items);
									deletedItems.removeAll(changedItems);
									if (!deletedItems.isEmpty()) {
										collectIds(deletedItems);
									}
								}
								// Leaves only items that were not in the previous list; with
								// stored items {1,2} and received {2,3}, changedItems becomes {3}.
								changedItems.removeAll(items);
							}
							items.clear();
							items.addAll(receivedItems);
							int refreshCount = changedItems.size();
							// Only new items are written; reloadItems then replaces the list with
							// every stored entry, so the store's contents, not the raw response,
							// end up on screen.
							if (refreshCount > 0) {
								// 保存到本地存储
								saveItems(changedItems);

								// 再从本地存储重新读取
								reloadItems();

							} else {
								// Returning here when detached also skips onDataLoaded at the end.
								if (getActivity() == null) {
									return;
								}
								SharedPreferences sp = getActivity()
										.getSharedPreferences(
												"EStockPreferences",
												Context.MODE_PRIVATE);
								act_visited = sp.getBoolean("act_visited",
												false);
							}

							// Called for every non-empty response, whether or not anything new was
							// saved.
							if (callback != null) {
								boolean hasNext = data.hasNext();
								 callback.onListUpdated(hasNext);
							}

							// Saved only after a non-empty item list; an empty list leaves
							// "act_lud" as it was.
							SharedPreferences settings = context.getSharedPreferences(
											"EStockPreferences",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putString("act_lud",
									lastUpdated);
							editor.commit();

						} else {
							if (getActivity() == null) {
								return;
							}
							SharedPreferences sp = getActivity()
									.getSharedPreferences(
											"EStockPreferences",
											Context.MODE_PRIVATE);
							act_visited = sp.getBoolean("act_visited", false);
						}
					} else {
						// A response with no item list still clears the load-more footer and ends
						// the refresh spinner.
						if (callback != null)
							callback.onListUpdated(false);
					}

				}
			}

			if (callback != null)
				callback.onDataLoaded();
		}
		
		/**
		 * Maps each item to a store entry (the name goes into summary) and writes them all in one
		 * saveAll call; null or empty input writes nothing.
		 */
		private void saveItems(List<ActivityItem> messageItems) {
			if (messageItems != null && messageItems.size() > 0) {
				int newItemCount = messageItems.size();
				ActivityStore.Entry[] cachedItems = new ActivityStore.Entry[newItemCount];
				for (int i = 0; i < newItemCount; ++i) {
					ActivityItem item = messageItems.get(i);
					ActivityStore.Entry cachedItem = new ActivityStore.Entry();
					cachedItem.id = item.id;
					cachedItem.title = item.title;
					cachedItem.link = item.link;
					cachedItem.imageUrl = item.imageUrl;
					cachedItem.summary = item.name;
					cachedItems[i] = cachedItem;
				}
				store.saveAll(cachedItems);
			}
		}
		
		/**
		 * Copies the ids of the given items into an int array in list order.
		 */
		private void collectIds(List<ActivityItem> messageItems) {
			if (messageItems != null && messageItems.size() > 0) {
				int itemCount = messageItems.size();
				int[] ids = new int[itemCount];
				for (int i = 0; i < itemCount; ++i) {
					ActivityItem item = messageItems.get(i);
					ids[i] = item.id;
				}
			}
		}

		/**
		 * Returns false in every case.
		 */
		boolean isEmptyState() {
			return false;
		}

		void loadImage(int id, String key, String icon) {
			imageCache.loadBitmap(id, key, icon);
		}

		int getItemCount() {
			return items == null ? 0 : items.size();
		}

		/**
		 * Assumes the list exists and the index is in range; getItemCount returns 0 while the list
		 * is null, so the adapter does not call this before rows exist.
		 */
		ActivityItem getItem2(int index) {
			return items.get(index);
		}

		/**
		 * Three-level bitmap lookup by key: weak in-memory references, then files on disk that
		 * match the index, then a network download that also saves the file to disk.
		 */
		private final class ImageCache {
			private Context context = null;
			private String cacheDir = null;
			/**
			 * Maps a cached file's full name, such as "$_b.png", to the text after its first
			 * underscore, such as "b.png".
			 */
			private HashMap<String, List<String>> fileIndex = null;
			// 任务列表
			private HashMap<String, WeakReference<BitmapLoadTask>> pendingTasks = null;
			// 位图缓存
			private HashMap<String, WeakReference<Bitmap>> bitmapCache = null;

			/**
			 * The cache folder is the external storage root when available, else the app cache
			 * directory, followed by the app's storage sub-path and "act_images"; it is created if
			 * absent and indexed once.
			 */
			ImageCache(Context ctx) {
				context = ctx;
				StringBuilder cacheDirSb = new StringBuilder();
				if (ChartDrawer.hasExternalStorage()) {
					cacheDirSb
							.append(Environment
							.getExternalStorageDirectory()
							.getAbsolutePath());
				} else {
					cacheDirSb
							.append(context.getApplicationContext()
							.getCacheDir().getAbsolutePath());
				}
				cacheDirSb.append(AppSettings.getStorageSubDir(ctx)).append("act_images");
				cacheDir = cacheDirSb.toString();

				File directory = new File(cacheDir);
				if (!directory.exists()) {
					directory.mkdirs();
				}
				loadDiskIndex();
			}

			/**
			 * The index is built only here, so files saved by later downloads are not in it until
			 * a new ImageCache is created.
			 */
			private void loadDiskIndex() {
				if (fileIndex == null) {
					fileIndex = new HashMap<String, List<String>>();
				} else {
					fileIndex.clear();
				}

				File dir = new File(cacheDir);
				if (dir.exists() && dir.isDirectory()) {
					File[] dirs = dir.listFiles();
					if (dirs != null) {
						for (File file : dirs) {
							String fullPath = file.getName();
							if (TextUtils.isEmpty(fullPath)) {
								fullPath = null;
							} else {
								int index = fullPath
										.lastIndexOf(File.separatorChar);
								if (index >= 0)
									fullPath = fullPath.substring(index + 1);
							}

							// Names without an underscore are not indexed and so are never read
							// back from disk.
							int uscorePos = fullPath.indexOf("_");
							if (uscorePos >= 0){
								String suffix = fullPath
										.substring(uscorePos + 1);
								List<String> indexList = fileIndex.get(fullPath);
								if (indexList == null) {
									indexList = new ArrayList<String>();
									fileIndex.put(fullPath, indexList);
								}
								indexList.add(suffix);
							}
						}
					}
				}
			}

	
			/**
			 * Runs under the cache's lock. A live in-memory bitmap is handed back at once with
			 * fromDisk true, which skips the fade-in.
			 */
			void loadBitmap(int requestId, String key, String url) {
				synchronized (this) {
					if (bitmapCache != null) {
						WeakReference<Bitmap> weak = bitmapCache.get(key);
						if (weak != null) {
							Bitmap bm = weak.get();
							if (bm != null) {
								if (callback != null) {
									callback.onBitmapReady(key, bm, true);
								}
								return;
							}
						}
					}

					// The URL's last path segment is the suffix a disk file must match; for URL
					// ".../img/b.png" and key "$_b.png" a file indexed as "$_b.png" with suffix
					// "b.png" is read from disk.
					String fullPathName = url;
					String suffix = null;
					if (TextUtils.isEmpty(fullPathName)) {
						fullPathName = null;
					} else {
						int index = fullPathName.lastIndexOf(File.separatorChar);
						if (index >= 0) {
							fullPathName = fullPathName.substring(index + 1);
						}
						suffix = fullPathName;
					}

					BitmapLoadTask task = null;
					if (fileIndex.containsKey(key)) {
						List<String> indexList = fileIndex.get(key);
						if (indexList != null && !indexList.isEmpty()) {
							for (int i = 0, size = indexList.size(); i < size; ++i) {
								if (suffix.equals(indexList.get(i))) {
									task = new BitmapLoadTask(requestId, key, url, true);
									task.execute("file://" + cacheDir + File.separatorChar + key );
									return;
								}
							}
						}
					}

					// The map is set to null once it empties in onBitmapLoaded, so it is recreated
					// here when needed.
					if (pendingTasks == null) {
						pendingTasks = new HashMap<String, WeakReference<BitmapLoadTask>>();
					}

					task = new BitmapLoadTask(requestId, key, url, false);
					WeakReference<BitmapLoadTask> weak = new WeakReference<BitmapLoadTask>(task);
					// Only a weak reference is kept; a second request for the same key replaces
					// the earlier entry.
					pendingTasks.put(key, weak);
					task.execute(url);
				}
			}

			/**
			 * Loads one bitmap off the UI thread and returns it to onBitmapLoaded on the UI thread
			 * along with its key and source.
			 */
			private final class BitmapLoadTask extends
					AsyncTask<String, Integer, Bitmap> {
				private String key = null;
				private String url = null;
				private int requestId = -1;
				private boolean fromDisk = false;

				@Override
				protected Bitmap doInBackground(String... params) {
					Bitmap bm = null;
					String url = params[0];
					if (url.startsWith("file://")) {
						bm = BitmapFactory
								.decodeFile(url.substring("file://".length()));
					} else {
						bm = downloadBitmap(url);
					}
					return bm;
				}

				@Override
				protected void onPostExecute(Bitmap bitmap) {
					super.onPostExecute(bitmap);

					onBitmapLoaded(key, bitmap, fromDisk);
				}

				BitmapLoadTask(int reqId, String key, String url, boolean fromDisk) {
					this.key = key;
					this.url = url;
					this.requestId = reqId;
					this.fromDisk = fromDisk;
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				/**
				 * Reads the whole response body into memory, decodes it and saves the bitmap to
				 * the cache folder. An IOException is swallowed and whatever bitmap was decoded so
				 * far, possibly null, is returned; the connection manager is shut down in every
				 * case.
				 */
				private Bitmap downloadBitmap(String url) {
					final DefaultHttpClient client = new DefaultHttpClient();
					HttpClientHelper.configure(client, false);
					final HttpGet getRequest = new HttpGet(url);
					Bitmap bm = null;
					try {
						HttpResponse response = client.execute(getRequest);
						HttpEntity entity = response.getEntity();
						if (entity != null) {
							InputStream is = entity.getContent();
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							byte[] buffer = new byte[8 * 1024];
							int length = 0;
							while ((length = is.read(buffer)) != -1) {
								baos.write(buffer, 0, length);
							}
							byte[] data = baos.toByteArray();
							bm = BitmapFactory.decodeByteArray(data, 0,
									data.length);
							// The saved name is the key's part before its first underscore, then
							// "_", then the URL's last segment; key "$_b.png" with URL ".../b.png"
							// gives "$_b.png", the name loadBitmap later looks for on disk.
							String prefix = key;
							int index = prefix.indexOf("_");
							if (index >= 0) {
								prefix = prefix.substring(0, index);
							}
							String suffix = url;
							if (TextUtils.isEmpty(suffix)) {
								suffix = null;
							} else {
								index = suffix.lastIndexOf(File.separatorChar);
								if (index >= 0) {
									suffix = suffix.substring(index + 1);
								}
							}

							//保存到本地
							PreferenceHelper aa = PreferenceHelper.getInstance();
							aa.saveBitmap(cacheDir + File.separatorChar + prefix + "_"
									+ suffix, bm);

							is.close();
							baos.close();
						}
					} catch (IOException e) {
					} finally {
						final ClientConnectionManager c = client
								.getConnectionManager();
						c.shutdown();
					}
					return bm;
				}
			}


			/**
			 * Called on the UI thread after each load. It drops the finished task from
			 * pendingTasks, lets the callback fit and show the bitmap, and caches whatever the
			 * callback returns.
			 */
			void onBitmapLoaded(String key, Bitmap bitmap, boolean fromDisk) {
				synchronized (this) {
					if (pendingTasks != null) {
						WeakReference<BitmapLoadTask> weakTask = pendingTasks
								.get(key);
						if (weakTask != null) {
							BitmapLoadTask task = weakTask.get();
							if (task != null) {
								if (task.isCancelled()) {
									task.cancel(true);
								}
							}
							// Once no tasks remain the map is released.
							pendingTasks.remove(key);
							if (pendingTasks.isEmpty()) {
								pendingTasks = null;
							}
						}
					}
				}

				if (callback != null) {
					if (bitmapCache == null) {
						bitmapCache = new HashMap<String, WeakReference<Bitmap>>();
					}

					Bitmap output = null;

					if (callback != null) {
						output = callback.onBitmapReady(key, bitmap, fromDisk);
					}
					// When the callback returns a scaled copy or null, the original bitmap is
					// recycled because nothing else holds it.
					if (output != bitmap) {
						bitmap.recycle();
					}

					// Only a bitmap that is still usable is kept, and only weakly, so memory
					// pressure can reclaim it.
					if (output != null && !output.isRecycled()) {
						WeakReference<Bitmap> weak = new WeakReference<Bitmap>(
								output);
						bitmapCache.put(key, weak);
					}
				}
			}

		}

	}

	/**
	 * Fragment side of the controller's events: updates the list and its footer, and places loaded
	 * bitmaps into the matching rows.
	 */
	private final class ActivityListCallback implements ListCallback {
		@Override
		public void onListUpdated(boolean hasMore) {
			adapter.notifyDataSetChanged();

			ListView refreshView = listView.getRefreshableView();

			// The footer is built once and reused; it is added only when more pages exist and none
			// is attached, and removed when no more pages exist.
			if (hasMore && refreshView.getFooterViewsCount() == 0) {
				if (footerView == null) {
					TextView loadMoreTextView = new TextView(getActivity());
					loadMoreTextView
							.setText("加载更多");
					loadMoreTextView.setTextSize(18);
					loadMoreTextView.setTextColor(Color.BLACK);
					loadMoreTextView.setGravity(Gravity.CENTER);
					loadMoreTextView
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									getResources()
											.getDimensionPixelSize(
													R.dimen.center_list_more_item_height)));
					LinearLayout llLoadMore = new LinearLayout(getActivity());

					llLoadMore.addView(loadMoreTextView);

					llLoadMore
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									controller.loadMore();
								}
							});

					footerView = llLoadMore;

				}

				// Tapping the footer starts a load-more request through the controller.
				refreshView.addFooterView(footerView);
			} else if (!hasMore && refreshView.getFooterViewsCount() > 0) {
				if (footerView != null) {
					refreshView.removeFooterView(footerView);
				}
			}

			// Stops the pull-to-refresh spinner once the list has been updated.
			if (listView.isRefreshing()) {
				listView.onRefreshComplete();
			}
		}

		/**
		 * Returns the bitmap actually shown, or null when the source is missing or empty or no row
		 * is registered for the key.
		 */
		@Override
		public Bitmap onBitmapReady(String key, Bitmap source,
										boolean fromDisk) {
			Bitmap output = null;
			if (source == null) {
				return output;
			}
			int bmpWidth = source.getWidth();
			int bmpHeight = source.getHeight();
			if (bmpWidth == 0 || bmpHeight == 0) {
				return output;
			}

			if (holders == null) {
				return output;
			}

			// Looks up the row now mapped to this key; getView keeps each holder under only its
			// latest key.
			ViewHolder holder = holders.get(key);

			if (holder == null) {
				return output;
			}

			ImageView imageView = holder.imageView;

			int imageWidth = imageView.getMeasuredWidth();
			int imageHeight = imageView.getMeasuredHeight();

			// If the view has been measured and its size differs, the bitmap is scaled to fit; a
			// 600x200 bitmap for a 720x240 view becomes a new 720x240 bitmap. An unmeasured view
			// gets the source unchanged.
			if (imageWidth > 0 && imageHeight > 0) {
				if (imageWidth != bmpWidth || imageHeight != bmpHeight) {
					Bitmap temp = Bitmap.createScaledBitmap(source, imageWidth,
							imageHeight, false);
					output = temp;
				} else {
					output = source;
				}
			} else {
				output = source;
			}

			// Downloaded images fade in over 300 ms from invisible; memory and disk hits are set
			// directly.
			if (!fromDisk) {
				imageView.setVisibility(View.INVISIBLE);
				imageView.setImageBitmap(output);
				Animation anim = new AlphaAnimation(0, 1);
				anim.setDuration(300);
				anim.setInterpolator(new AccelerateDecelerateInterpolator());
				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						holder.imageView.setVisibility(View.VISIBLE);
					}
				});
				holder.imageView.startAnimation(anim);
			} else {
				holder.imageView.setImageBitmap(output);
			}

			return output;
		}

		/**
		 * Called at the end of handleResponse unless it returned early; it only obtains the
		 * preference file when the fragment is attached.
		 */
		@Override
		public void onDataLoaded() {
			SharedPreferences sp = null;
			if (getActivity() != null) {
				sp = getActivity().getSharedPreferences(
						"EStockPreferences",
						Context.MODE_PRIVATE);
			}
		}


	}

	/**
	 * One list row's data, built from a server item or a stored entry.
	 */
	private static final class ActivityItem {
		String link;
		int id;
		String title;
		String startTime;
		String endTime;
		String imageUrl;
		String name;

		/**
		 * Two items are equal only when ids match and links are equal and non-null; an item with a
		 * null link equals nothing, not even itself.
		 */
		@Override
		public boolean equals(Object o) {
			boolean equals = false;
			if (o instanceof ActivityItem) {
				equals = (id == ((ActivityItem) o).id && link != null && link
						.equals(((ActivityItem) o).link));
			}

			return equals;
		}

		/**
		 * Uses the id alone, which stays consistent with equals since equal items share an id.
		 */
		@Override
		public int hashCode() {
			return id;
		}

		/**
		 * A null source gives an empty item with id 0 and null fields.
		 */
		static ActivityItem fromGiftItem(CActivityGiftItem clsGiftItem) {
			ActivityItem clsItem = new ActivityItem();
			if (clsGiftItem == null)
				return clsItem;
			clsItem.id = clsGiftItem.getId();
			clsItem.title =  clsGiftItem.getTitle();
			clsItem.imageUrl = clsGiftItem.getImageUrl();
			clsItem.link = clsGiftItem.getLinkUrl();
			clsItem.name = clsGiftItem.getSummary();
			clsItem.startTime = clsGiftItem.getStartDate();
			clsItem.endTime = clsGiftItem.getEndDate();
			return clsItem;
		}

		/**
		 * Copies the five stored fields; start and end times are not set and stay null.
		 */
		static ActivityItem fromCachedItem(ActivityStore.Entry cached) {
			ActivityItem clsItem = new ActivityItem();
			if (cached == null)
				return clsItem;
			clsItem.id = cached.id;
			clsItem.title =  cached.title;
			clsItem.link = cached.link;
			clsItem.imageUrl = cached.imageUrl;
			clsItem.name = cached.summary;
			return clsItem;
		}
	}

	/**
	 * Events the controller and its image cache send to the fragment.
	 */
	private interface ListCallback {

		// 图片就绪，返回实际显示的位图
		public Bitmap onBitmapReady(String key, Bitmap source,
									boolean fromDisk);

		/**
		 * Signals that handling of a response has finished.
		 */
		public void onDataLoaded();

		// 数据加载事件
		public void onListUpdated(boolean hasMore);

	}

	/**
	 * Child views of one list row, kept in the row's tag and in holders so they are looked up only
	 * once.
	 */
	private static final class ViewHolder {
		TextView titleView;
		TextView timeView;
		TextView nameView;
		View rootView;
		ImageView imageView;
	}

}
