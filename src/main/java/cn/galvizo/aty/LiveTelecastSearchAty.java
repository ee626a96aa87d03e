/*
 * Live room search screen. Typing or pressing the search key sends the box text as roomName to a
 * search endpoint, and a non-empty reply replaces the list. The clear button empties the box and
 * shows the history again. Tapping a row moves that room to the front of a history of up to 20
 * rooms (deduplicated by room name through historyMap), opens LiveTelecastAty for it and finishes.
 * The history is read from PreferenceStore as JSON in loadHistory, written back in onDestroy, and
 * wiped by the footer row. searchResults is the same list object the adapter draws, so each change
 * to it is followed by notifyDataSetChanged.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.PreferenceStore;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.LivetelecastSearchResult;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveTelecastSearchAty extends BaseAty {
	private CTitleBar titleBar;
	EditText searchEdit;
	LinearLayout searchLayout;
	ListView listView;
	View footerView;
	ImageView clearButton;
	/**
	 * Rows currently shown, either search results or history; the adapter holds this same
	 * instance, so it is only cleared and refilled, never reassigned.
	 */
	ArrayList<LiveTelecastItemData> searchResults = new ArrayList<LiveTelecastItemData>();
	/**
	 * Recently opened rooms, newest first, capped at 20 entries.
	 */
	ArrayList<LiveTelecastItemData> historyItems = new ArrayList<LiveTelecastItemData>();
	/**
	 * Room name to item, used only to test whether a tapped room is already in historyItems.
	 */
	HashMap<String, LiveTelecastItemData> historyMap = new HashMap<String, LiveTelecastItemData>();
	SearchResultAdapter adapter;

	@Override
	public void initBlock() {
		setContentView(R.layout.livetelecast_search_aty_layout);
		findViewById(R.id.livetelecast_search_root).setBackgroundColor(
				ThemeUtils.getColor(getApplicationContext(),
						ThemeRes.LiveSearchAttrs.ROOT_BG));
		titleBar = (CTitleBar) findViewById(R.id.livetelecast_titlebar);
		titleBar.setIcon(0, ThemeUtils.getDrawableId(ThemeRes.DrawableAttrs.TITLE_BACK));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int index) {
				// Only index 0, the back icon, does anything; other title buttons are ignored.
				switch (index) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});
		findViewById(R.id.livetelecast_search_layout_parent)
				.setBackgroundColor(
						ThemeUtils.getColor(getApplicationContext(),
								ThemeRes.LiveSearchAttrs.SEARCH_BAR_BG));
		searchLayout = (LinearLayout) findViewById(R.id.livetelecast_search_layout);
		searchLayout.setBackgroundResource(ThemeUtils.getDrawableId(ThemeRes.LiveSearchAttrs.SEARCH_BOX_BG_EMPTY));
		searchEdit = (EditText) findViewById(R.id.livetelecast_search_ed);
		searchEdit.setTextColor(ThemeUtils.getColor(getApplicationContext(),
				ThemeRes.LiveSearchAttrs.SEARCH_TEXT_COLOR));
		// Searches as the user types. A change within 200 ms of the last request is searched once
		// that gap has passed, so the last text typed is always searched.
		searchEdit.addTextChangedListener(new TextWatcher() {

			private long lastSearchTime;

			private final Runnable lateSearch = new Runnable() {
				@Override
				public void run() {
					afterTextChanged(searchEdit.getText());
				}
			};

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (arg0 != null) {
					String key = arg0.toString();
					if (TextUtils.isEmpty(key)) {
						clearButton.setVisibility(View.INVISIBLE);
						searchLayout.setBackgroundResource(ThemeUtils
								.getDrawableId(ThemeRes.LiveSearchAttrs.SEARCH_BOX_BG_EMPTY));
					} else {
						clearButton.setVisibility(View.VISIBLE);
						searchLayout.setBackgroundResource(ThemeUtils
								.getDrawableId(ThemeRes.LiveSearchAttrs.SEARCH_BOX_BG_INPUT));
						// Example: a request at t=0 and a change at t=150 posts lateSearch for
						// t=350; a further change at t=250 cancels that post and, being 250 ms
						// after the last request, searches at once.
						long now = System.currentTimeMillis();
						// A change within 200 ms of the last request is searched 200 ms later,
						// unless a newer change replaces it, so the last text typed is searched.
						searchEdit.removeCallbacks(lateSearch);
						if ((now - lastSearchTime) > 200) {// 200毫秒间隔开始搜索
							lastSearchTime = now;
							RequestParams params = new RequestParams();
							params.put("roomName", URLEncoder.encode(key));
							HttpClient2.INSTANCE.request(
									"http://live.example/act/api/LiveStockMarket/SearchLiveRoom", params,
									new ResponseCallback<LivetelecastSearchResult>(
											getApplicationContext()) {

										@Override
										public void onResponse(Bundle headers,
												LivetelecastSearchResult jsonObj, boolean success) {
											LivetelecastSearchResult result = jsonObj;
											if (result != null) {
												// 在查询完毕后将匹配到的查询结果进行展示
												if (!ListUtils.isEmpty(result.data)) {
													searchResults.clear();
													searchResults
															.addAll(result.data);
													listView.removeFooterView(footerView);
													adapter.notifyDataSetChanged();
												}
											}
										}
									});
						} else {
							searchEdit.postDelayed(lateSearch, 200);
						}
					}
				}
			}
		});
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Searches the current text at once, with no 200 ms gap check, and does not
					// update lastSearchTime.
					String key = searchEdit.getEditableText().toString();
					if (!TextUtils.isEmpty(key)) {
						RequestParams params = new RequestParams();
						params.put("roomName", URLEncoder.encode(key));
						HttpClient2.INSTANCE.request("http://live.example/act/api/LiveStockMarket/SearchLiveRoom",
								params,
								new ResponseCallback<LivetelecastSearchResult>(getApplicationContext()) {

									@Override
									public void onResponse(Bundle headers,
											LivetelecastSearchResult jsonObj, boolean success) {
										LivetelecastSearchResult result = jsonObj;
										if (result != null) {
											// 在查询完毕后将匹配到的查询结果进行展示
											if (!ListUtils.isEmpty(result.data)) {
												searchResults.clear();
												searchResults
														.addAll(result.data);
												listView.removeFooterView(footerView);
												adapter.notifyDataSetChanged();

											}
										}
									}
								});
					}
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// for it still runs.
				return false;
			}
		});
		clearButton = (ImageView) findViewById(R.id.livetelecast_search_clear_btn);
		clearButton.setOnClickListener(new ClickTracker.TrackedClickListener(
				"livetelecast_search_clear") {

			@Override
			public void onClick(View arg0) {
				// The parent call records the click for statistics before the box is cleared.
				super.onClick(arg0);// 点击统计
				// Emptying the text fires afterTextChanged, which hides this button and restores
				// the empty-box background.
				searchEdit.setText("");
				searchResults.clear();
				searchResults.addAll(historyItems);
				// The clear-history footer is added only when there is history to clear.
				if (searchResults.size() > 0) {
					listView.addFooterView(footerView);
				}
				adapter.notifyDataSetChanged();
			}
		});
		Timer timer = new Timer();
		// The task runs once, 200 ms later, on the Timer's own thread rather than the main thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// 强制调出键盘
				openKeyBoard(searchEdit);
			}
		}, 200);
		listView = (ListView) findViewById(R.id.livetelecast_search_lv);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// Rejects positions outside searchResults, such as the footer row, whose position
				// equals searchResults.size().
				if (ListUtils.isValidIndex(searchResults, arg2)) {
					Analytics.onEvent(
							"Aty-livetelecast_search_click_item",
							"");
					// 记录历史
					LiveTelecastItemData itemData = searchResults.get(arg2);
					if (historyMap.containsKey(itemData.liveRoomName)) {
						int old = 0;
						// 找到存在的元素并将它移到第一位
						for (int i = 0; i < historyItems.size(); i++) {
							if (itemData.liveRoomName
									.equals(historyItems.get(i).liveRoomName)) {
								old = i;
								break;
							}
						}
						// remove takes the int overload here, so it removes by position, not by
						// object.
						historyItems.remove(old);
						// 将此历史添加值历史记录的第一位
						historyItems.add(0, itemData);
					} else {
						// 将不存在的记录存入历史记录，并在超过20个元素时移除最后一个
						if (historyItems.size() >= 20) {
							historyItems.add(0, itemData);
							historyItems.remove(20);
						} else {
							historyItems.add(0, itemData);
						}
					}
					historyMap.put(itemData.liveRoomName, itemData);// 跟新映射缓存
					Intent i = new Intent(LiveTelecastSearchAty.this,
							LiveTelecastAty.class);
					Bundle b = new Bundle();
					// The room id, URL and name are passed as extras under these keys.
					b.putInt("livetelecast_room_id", itemData.roomId);
					b.putString("livetelecast_room_url", itemData.roomUrl);
					b.putString("livetelecast_room_name", itemData.liveRoomName);
					i.putExtras(b);
					startActivity(i);
					// Finishing runs onDestroy, which saves the history including the room just
					// opened.
					finish();
				}
			}
		});
		// Inflated before loadHistory runs, because loadHistory may add it to the list.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.livetelecast_search_list_clearhistory_footer, null);
		footerView.findViewById(R.id.livetelecast_search_clear_parent)
				.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(),
						ThemeRes.LiveSearchAttrs.LIST_ITEM_BG));
		footerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 清空历史
				searchResults.clear();
				historyItems.clear();
				historyMap.clear();
				listView.removeFooterView(footerView);
				adapter.notifyDataSetChanged();

				// Storing an empty string makes loadHistory skip parsing next time; onDestroy
				// leaves it alone while the history stays empty.
				PreferenceStore
						.getInstance()
						.putString("key_save_loacl_search_live", "");
				Analytics.onEvent("Aty-livetelecast_search_clear",
						"");
			}
		});
		adapter = new SearchResultAdapter(LiveTelecastSearchAty.this,
				searchResults);
		listView.setAdapter(adapter);
	    // Must run last: it uses listView, footerView and adapter, all of which are assigned
	    // above.
	    loadHistory();
	}
	
    /**
     * 加载搜索历史
     */
    private void loadHistory() {
        String savedHistory = PreferenceStore
                .getInstance().getString("key_save_loacl_search_live");
        searchResults.clear();
        historyItems.clear();
        if (!TextUtils.isEmpty(savedHistory)) {
            try {
                JSONArray historyArray = new JSONArray(savedHistory);
                for (int i = 0; i < historyArray.length(); i++) {
                    LiveTelecastItemData item = new LiveTelecastItemData();
                    JSONObject obj = historyArray.getJSONObject(i);
                    if (obj.has("name")) {
                        item.liveRoomName = obj.getString("name");
                    }
                    if (obj.has("liveAvatar")) {
                        item.liveAvatar = obj.getString("liveAvatar");
                    }
                    if (obj.has("liveBannerUrl")) {
                        item.liveBannerUrl = obj
                                .getString("liveBannerUrl");
                    }
                    if (obj.has("roomUrl")) {
                        item.roomUrl = obj.getString("roomUrl");
                    }
                    if (obj.has("id")) {
                        item.roomId = obj.getInt("id");
                    }
                    searchResults.add(item);
                    historyItems.add(item);
                    historyMap.put(item.liveRoomName, item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 如果联想的数据大于0那就显示
        if (searchResults.size() > 0) {
            listView.addFooterView(footerView);
            // The footer and refresh happen only when at least one entry was loaded.
            adapter.notifyDataSetChanged();
        }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Saves only a non-empty history, in list order, so the newest room is still first after
        // reloading.
        if (!ListUtils.isEmpty(historyItems)) {
            // 存历史
            JSONArray array = new JSONArray();
            for (int i = 0; i < historyItems.size(); i++) {
                LiveTelecastItemData itemData = historyItems.get(i);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("name", itemData.liveRoomName);
                    obj.put("liveAvatar", itemData.liveAvatar);
                    obj.put("liveBannerUrl", itemData.liveBannerUrl);
                    obj.put("id", itemData.roomId);
                    obj.put("roomUrl", itemData.roomUrl);
                    array.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            PreferenceStore
                    .getInstance()
                    .putString("key_save_loacl_search_live",
                            array.toString());
        }
	}
	
	/**
	 * List adapter that draws each room as an avatar and a name, reusing row views through
	 * ViewHolder.
	 */
	final class SearchResultAdapter extends BaseAdapter {
		private ArrayList<LiveTelecastItemData> items;
		private Context context;

		public SearchResultAdapter(Context context,
				ArrayList<LiveTelecastItemData> strings) {
			this.context = context;
			this.items = strings;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		private LiveTelecastItemData getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id; rows have no stable id of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.livetelecast_search_list_item_layout, null);
				holder.avatarView = (RoundImageView) convertView
						.findViewById(R.id.livetelecast_search_head_iv);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.livetelecast_search_list_item_tv);
				holder.dividerView = convertView
						.findViewById(R.id.livetelecast_search_list_item_divier);
				convertView.setTag(holder);

				// Theme colours are set only when a row is inflated, because recycled rows keep
				// them.
				convertView.setBackgroundColor(ThemeUtils.getColor(
						getApplicationContext(), ThemeRes.LiveSearchAttrs.LIST_ITEM_BG));
				holder.titleView.setTextColor(ThemeUtils.getColor(
						getApplicationContext(), ThemeRes.LiveSearchAttrs.LIST_ITEM_TEXT_COLOR));
				holder.dividerView.setBackgroundColor(ThemeUtils.getColor(
						getApplicationContext(), ThemeRes.LiveSearchAttrs.LIST_DIVIDER_COLOR));
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			LiveTelecastItemData itemData = getItemAt(position);
			holder.titleView.setText(itemData.liveRoomName);
			// Shows the avatar when one is set, otherwise the banner URL, with a default head
			// image as the placeholder.
			if (!TextUtils.isEmpty(itemData.liveAvatar)) {
				ImageLoader.displayImage(holder.avatarView, itemData.liveAvatar,
						R.drawable.livetelecast_list_defult_head);
			} else {
				ImageLoader.displayImage(holder.avatarView, itemData.liveBannerUrl,R.drawable.livetelecast_list_defult_head);
			}
			return convertView;
		}

		final class ViewHolder {
			public RoundImageView avatarView;
			public TextView titleView;
			public View dividerView;
		}
	}
}
