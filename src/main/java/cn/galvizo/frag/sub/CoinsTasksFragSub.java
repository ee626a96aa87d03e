/*
 * Displays the coin task page inside a MyPrivilegeAty as one ListView. Its SectionAdapter holds
 * four sections in fixed slots: a header and a grid of today's tasks in slots 0 and 1, and a
 * header and a list of the user's tasks in slots 2 and 3. initViews must run first: it builds the
 * sections, themes the page and shows the loading view. bindData then parses the server reply,
 * fills the sections, and replaces the loading view with either the list or the error text.
 * Tapping a task either opens a task parameter as a URL, or turns it into a numeric id rounded
 * down to the hundred; that id either starts the recommend-friends screen or is handed to the
 * activity, with an analytics event for some ids. The tasksData field is shared state: until a
 * reply is bound it stays null, and both headers report no rows.
 */
package cn.galvizo.frag.sub;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.aty.syst.MyPrivilegeAty;
import cn.galvizo.aty.syst.RecommendFriendsAty;
import cn.galvizo.data.CCoinsTasksData;
import cn.galvizo.data.CCoinsTasksData.Task;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.widget.CoinTextView;

/**
 * 狗币任务
 */
public class CoinsTasksFragSub extends CoinsBaseFragSub {


	/**
	 * Kept for starting activities, reading resources and opening URLs; the superclass is only
	 * given its application context.
	 */
	private MyPrivilegeAty activity;

	private View pageView;

	/**
	 * Set only by a successful bindData; each header reads it to decide whether to show its row.
	 */
	CCoinsTasksData tasksData = null;
	String title = null;
	ListView listView;
	/**
	 * Sections are fetched by index 0 to 3 elsewhere, so the slot order set in initViews must not
	 * change.
	 */
	SectionAdapter adapter;

	/**
	 * Handles taps on the go button of a my-tasks row, which carries its Task as the view tag.
	 * Done tasks are ignored.
	 */
	private View.OnClickListener taskClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v){
			Object obj = v.getTag();
			Task task = (Task) obj;
			if (task.isDone()) {
				return;
			}
			Analytics.onEvent("CoinsTasksFragSub-my_priviledges_tasks" , "");
			try {
				// Parameter 1 is tried as a URL first; it is parsed as a number only when
				// UrlOpener does not open it.
				String url = task.getTaskParam(1);
				if (!UrlOpener.openIfUrl(activity, url)) {
					// Integer division drops the last two digits, so "160123" gives 160100. A
					// parameter that is not a plain integer, including one with surrounding
					// spaces, throws NumberFormatException, which is caught at the end, so the tap
					// does nothing.
					int id = Integer.valueOf(task.getTaskParam(1)) / 100 * 100;
					Bundle b = new Bundle();

					// An id below 100 (a value from 0 to 99, or any negative one) is replaced by
					// parameter 1, trimmed and rounded the same way. If that parameter is null or
					// fails to parse, the earlier id is kept.
					if(id<100){
						try {
							String taskParam = task.getTaskParam(1);
							if (taskParam != null) {
								int id1 = Integer.valueOf(taskParam.trim()) / 100 * 100;
								id = id1;
							}

						} catch (NumberFormatException e) {

						}
					}

					// Id 170000 is routed as 160300 with itemType "General" in the bundle, so the
					// switch below also logs the function_exchange event for it.
					if (id == 170000) {
						id = 160300;
						b.putString("itemType", "General");
					}

					if (id == 160900) {//推荐好友

						Analytics.onEvent("CoinsTasksFragSub-my_priviledges_recommendfriends" , "");

						Intent intent = new Intent();
						intent.setClass(activity, RecommendFriendsAty.class);
						activity.startActivity(intent);
					}else{
						switch (id) {
							case 160100:
								Analytics.onEvent("CoinsTasksFragSub-my_priviledges_checkin" , "");
								break;
							case 160300:
								Analytics.onEvent("CoinsTasksFragSub-my_priviledges_function_exchange" , "");
								break;
							case 162300:
								Analytics.onEvent("CoinsTasksFragSub-my_priviledges_feedback" , "");
								break;
							default:
								break;
						}
						// Every id other than 160900, known or not, is passed as a string together
						// with the bundle to the activity's startActivity(String, Bundle).
						activity.startActivity(String.valueOf(id), b);
					}

				}
			} catch (NumberFormatException e) {

			}
		}
	};

	/**
	 * Takes the hosting activity directly because the click handlers and themed views need it.
	 */
	public CoinsTasksFragSub(MyPrivilegeAty aty) {
        super(aty.getApplicationContext());

		activity = aty;
    }

    /**
     * Adds the sections in slot order and leaves the page in its loading state until bindData is
     * called: list and error text hidden, loading view shown. Colours and the loading icon come
     * from the current theme through ThemeUtils.
     */
    @Override
    public void initViews(){
		setContentLayout(R.layout.cstock_hq_coins_and_privileges_content);

		pageView = findView(R.id.coins_tasks_page);
		adapter = new SectionAdapter();
		listView = (ListView) pageView
				.findViewById(R.id.coins_tasks_list);
		listView.setAdapter(adapter);

		// Both header slots use HeadAdapter; bindData fills in each header's title and help link
		// later.
		adapter.addSection(0, new HeadAdapter(listView));

		ListItemAdapter toadyAdapter = new TodayTasksAdapter(listView);
		toadyAdapter.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Fetches the today adapter back through slot 1, so this depends on the order of
				// the addSection calls.
				TodayTasksAdapter adapter = ((TodayTasksAdapter)CoinsTasksFragSub.this.adapter.getSection(1));
				Task it = adapter.getTask(position);

				try {
					// Unlike the my-tasks handlers, this one does not skip done tasks. It reads
					// parameter 0 for the URL and the id, and falls back to parameter 1 when the
					// id is below 100. For example, parameter 0 "12" (if not opened as a URL)
					// rounds to 0, and parameter 1 " 162345 " then gives 162300, which logs the
					// feedback event.
					String url = it.getTaskParam(0);
					if (!UrlOpener.openIfUrl(activity, url)) {
						int taskId = Integer.valueOf(it.getTaskParam(0)) / 100 * 100;
						Bundle b = new Bundle();

						if(taskId<100){
							try {
								String taskParam = it.getTaskParam(1);
								if (taskParam != null) {
									int id1 = Integer.valueOf(taskParam.trim()) / 100 * 100;
									taskId = id1;
								}

							} catch (NumberFormatException e) {

							}
						}

						if (taskId == 170000) {
							taskId = 160300;
							b.putString("itemType", "General");
						}

						if (taskId == 160900) {//推荐好友

							Analytics.onEvent("CoinsTasksFragSub-my_priviledges_recommendfriends" , "");

							Intent intent = new Intent();
							intent.setClass(activity, RecommendFriendsAty.class);
							activity.startActivity(intent);
						} else {
							switch (taskId) {
								case 160100:
									Analytics.onEvent("CoinsTasksFragSub-my_priviledges_checkin" , "");
									break;
								case 160300:
									Analytics.onEvent("CoinsTasksFragSub-my_priviledges_function_exchange" , "");
									break;
								case 162300:
									Analytics.onEvent("CoinsTasksFragSub-my_priviledges_feedback" , "");
									break;
								default:
									break;
							}
							activity.startActivity(String.valueOf(taskId), b);
						}
					}

				} catch (NumberFormatException e) {

				}
			}

		});
		adapter.addSection(1, toadyAdapter);

		adapter.addSection(2, new HeadAdapter(listView));

		ListItemAdapter myTaskAdapte= new MyTasksAdapter(listView);
		myTaskAdapte.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Slot 3 holds the MyTasksAdapter added below. A done task is ignored; otherwise
				// the task name is logged as its own analytics event, and the task is routed on
				// parameter 1 like the go button.
				MyTasksAdapter adapter = ((MyTasksAdapter)CoinsTasksFragSub.this.adapter.getSection(3));
				Task it = adapter.getTask(position);
				if (it.isDone()) {
					return;
				}

				Analytics.onEvent(it.name , "");
				try {
					String url = it.getTaskParam(1);
					if (!UrlOpener.openIfUrl(activity, url)) {
						int taskId = Integer.valueOf(it.getTaskParam(1)) / 100 * 100;
						Bundle b = new Bundle();

						if(taskId<100){
							try {
								String taskParam = it.getTaskParam(1);
								if (taskParam != null) {
									int id1 = Integer.valueOf(taskParam.trim()) / 100 * 100;
									taskId = id1;
								}

							} catch (NumberFormatException e) {

							}
						}

						if (taskId == 170000) {
							taskId = 160300;
							b.putString("itemType", "General");
						}

						if (taskId == 160900) {//推荐好友

							Analytics.onEvent("CoinsTasksFragSub-my_priviledges_recommendfriends" , "");

							Intent intent = new Intent();
							intent.setClass(activity, RecommendFriendsAty.class);
							activity.startActivity(intent);

						} else {
							switch (taskId) {
								case 160100:
									Analytics.onEvent("CoinsTasksFragSub-my_priviledges_checkin" , "");
									break;
								case 160300:
									Analytics.onEvent("CoinsTasksFragSub-my_priviledges_function_exchange" , "");
									break;
								case 162300:
									Analytics.onEvent("CoinsTasksFragSub-my_priviledges_feedback" , "");
									break;
								default:
									break;
							}
							activity.startActivity(String.valueOf(taskId), b);
						}
					}

				} catch (NumberFormatException e) {

				}

			}

		});
		adapter.addSection(3, myTaskAdapte);

		adapter.notifyDataSetChanged();


		listView.setVisibility(View.GONE);
		pageView.findViewById(R.id.coins_privileges_err_text).setVisibility(View.GONE);
		pageView.findViewById(R.id.loading_page).setVisibility(View.VISIBLE);

		Resources res = activity.getResources();
		pageView.setBackgroundColor(res.getColor(ThemeUtils.getResId(ThemeRes.IconIds.pageBgColor)));
		listView.setBackgroundColor(Color.TRANSPARENT);
		View msg = pageView.findViewById(R.id.coins_privileges_err_text);
		((TextView)msg).setTextColor(res.getColor(ThemeUtils.getResId(ThemeRes.IconIds.errTextColor)));
		msg.setBackgroundColor(res.getColor(ThemeUtils.getResId(ThemeRes.IconIds.sectionBgColor)));
		((ImageView)pageView.findViewById(R.id.loading_icon)).setImageResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.loadingIcon));
    }

	/**
	 * Shows a coin tasks reply (CCoinsTasksData): today's tasks and the user's own, each under its
	 * group's title and help link. A reply without both groups shows the error text.
	 */
	public void bindData(String resultString) {
		// The loading view is hidden before the check, so a failed reply still ends loading and
		// shows only the error text.
		CCoinsTasksData data = new CCoinsTasksData(resultString);
		pageView.findViewById(R.id.loading_page).setVisibility(View.GONE);
		// If either group is missing, tasksData and the sections keep their earlier contents, so
		// after a failed first reply both headers still report no rows.
		if (data.getDaily() == null || data.getNormal() == null) {
			pageView.findViewById(R.id.coins_privileges_err_text).setVisibility(View.VISIBLE);
			return;
		}
		tasksData = data;
		HeadAdapter todayHead = (HeadAdapter) adapter.getSection(0);
		todayHead.headTitle = data.getDaily().title;
		todayHead.helpUrl = data.getDaily().url;
		// The parsed item lists are handed to the sections as they are; notifyDataSetChanged below
		// redraws the list with the new headers and rows.
		adapter.getSection(1).items = data.getDaily().items;
		HeadAdapter myHead = (HeadAdapter) adapter.getSection(2);
		myHead.headTitle = data.getNormal().title;
		myHead.helpUrl = data.getNormal().url;
		adapter.getSection(3).items = data.getNormal().items;
		adapter.notifyDataSetChanged();
		pageView.findViewById(R.id.coins_privileges_err_text).setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}



    /**
     * One-row header for a task group. It shows the group title and, when a help URL is set, a
     * help area that opens that URL in a web page titled 帮助.
     */
    final class HeadAdapter extends ListItemAdapter<Object> {

    	public String headTitle;
		public String helpUrl;

    	public HeadAdapter(ListView listView) {
			super(listView);
		}

    	@Override
    	public int getCount3(){
    		// Zero rows until a reply has been bound, so both headers stay hidden while loading or
    		// after an error.
    		return tasksData == null ? 0 : 1;
    	}

		@Override
		public View createView(int position, View convertView){
			View v = convertView;
			// Theme colours and the more icon are applied only when a view is inflated; a recycled
			// view already carries them.
			if (v == null) {
				v = LayoutInflater.from(this.listView.getContext()).inflate(
						R.layout.cstock_hq_coins_tasks_list_head, null);

				Resources res = v.getResources();

				v.setBackgroundColor(res.getColor(ThemeUtils
						.getResId(ThemeRes.IconIds.sectionBgColor)));
				View titleView = v
						.findViewById(R.id.coins_tasks_today_title);

				ImageView imgMore = (ImageView)v.findViewById(R.id.iv_more);
				imgMore.setImageResource(ThemeUtils.getResId(ThemeRes.ThemeIcons.moreIcon));
				titleView.setBackgroundColor(res.getColor(ThemeUtils
						.getResId(ThemeRes.IconIds.sectionBgColor)));
			}

			TextView tv = (TextView) v.findViewById(R.id.coins_tasks_today_title);
			// An empty title leaves whatever text the view already shows.
			if(!TextUtils.isEmpty(headTitle))
				tv.setText(headTitle);

			View llHelp = v.findViewById(R.id.ll_help);
			if(!TextUtils.isEmpty(helpUrl)){
				llHelp.setVisibility(View.VISIBLE);
				// The listener reads the helpUrl field at click time, so it uses whatever URL is
				// current then.
				llHelp.setOnClickListener(new ClickTracker.TrackedClickListener("CoinsTasksFragSub-title_group_llHelp") {
					@Override
					public void onClick(View v) {
						super.onClick(v);
						Bundle b = new Bundle();
						b.putString("key_url", helpUrl);
						b.putString("key_title", "帮助");
						activity.startWebPage(b);
					}
				});
			}else{
				llHelp.setVisibility(View.GONE);
			}

			return v;
		}
    	
    }
    
    /**
     * Rows of the user's tasks, each with a name, a reward text and a go button that routes
     * through taskClickListener.
     */
    final class MyTasksAdapter extends ListItemAdapter<Task> {

		public MyTasksAdapter(ListView listView) {
			super(listView);
		}

		public Task getTask(int i) {
			// Returns null when no list has been bound yet.
			return items == null ? null : items.get(i);
		}

		@Override
		public View createView(int position, View convertView) {
			View v = convertView;
			if (v == null) {
				v = LayoutInflater.from(this.listView.getContext()).inflate(
						R.layout.cstock_hq_coins_and_privileges_tasks_my_item,
						null);

				Resources res = v.getResources();

				v.setBackgroundColor(res.getColor(ThemeUtils
						.getResId(ThemeRes.IconIds.myItemBgColor)));
				v.findViewById(R.id.coins_tasks_my_item_divider)
						.setBackgroundColor(
								res.getColor(ThemeUtils
										.getResId(ThemeRes.IconIds.dividerColor)));
				v.findViewById(R.id.coins_tasks_my_item_divider_bottom)
						.setBackgroundColor(
								res.getColor(ThemeUtils
										.getResId(ThemeRes.IconIds.dividerColor)));
				((TextView) v.findViewById(R.id.coins_tasks_my_item_name))
						.setTextColor(res.getColor(ThemeUtils
								.getResId(ThemeRes.IconIds.itemNameColor)));
				((CoinTextView) v.findViewById(R.id.coins_tasks_my_item_coins))
						.setTextColor(res.getColor(ThemeUtils
								.getResId(ThemeRes.IconIds.coinTextColor)));
				View go = v.findViewById(R.id.coins_tasks_my_item_go);
				go.setBackgroundResource(ThemeUtils
						.getResId(ThemeRes.IconIds.goButtonBg));
				((TextView) go)
						.setTextColor(res.getColor(ThemeUtils
								.getResId(ThemeRes.IconIds.goButtonTextColor)));
			}

			// The top divider is hidden on the first row and the bottom divider shown only on the
			// last, so adjacent rows share a single line.
			if (position == 0) {
				v.findViewById(R.id.coins_tasks_my_item_divider).setVisibility(
						View.GONE);
			} else {
				v.findViewById(R.id.coins_tasks_my_item_divider).setVisibility(
						View.VISIBLE);
			}
			View bottomDivider = v.findViewById(R.id.coins_tasks_my_item_divider_bottom);
			if (items != null && position == items.size() - 1) {
				bottomDivider.setVisibility(View.VISIBLE);
			} else {
				bottomDivider.setVisibility(View.GONE);
			}

			TextView tv1 = (TextView) v.findViewById(R.id.coins_tasks_my_item_name);
			CoinTextView tv2 = (CoinTextView) v
					.findViewById(R.id.coins_tasks_my_item_coins);
			TextView tv3 = (TextView) v.findViewById(R.id.coins_tasks_my_item_go);

			Task task = getTask(position);
			tv1.setText(task.name);
			int coin = task.coin, exp = task.exp, day = task.adddaysright;
			// Reward text priority is coin with exp, then coin, then exp, then days. For example,
			// coin 5 and exp 10 give "+5$/10经验". If all are zero, the text is cleared.
			if (coin != 0 && exp != 0) {
				tv2.setText(String.format("+%d$/%d经验", coin, exp));
			} else if (coin != 0) {
				tv2.setText(String.format("+%d$", coin));
			} else if (exp != 0) {
				tv2.setText(String.format("+%d经验", exp));
			}else if (day != 0) {
				tv2.setText(String.format("+%d天体验期", day));
			} else {
				tv2.setText("");
			}
			// A done task shows 已完成 with no background. An open task shows parameter 2 as the
			// button text on the themed button background.
			if (task.isDone()) {
				tv3.setBackgroundColor(0);
				tv3.setTextColor(tv3.getResources().getColor(
						ThemeUtils
								.getResId(ThemeRes.IconIds.doneTextColor)));
				tv3.setText("已完成");
			} else {
				tv3.setBackgroundResource(ThemeUtils
						.getResId(ThemeRes.IconIds.goButtonBg));
				tv3.setTextColor(tv3.getResources().getColor(
						ThemeUtils
								.getResId(ThemeRes.IconIds.goButtonTextColor)));
				tv3.setText(task.getTaskParam(2));
			}
			// The tag is how taskClickListener finds this row's task.
			tv3.setTag(task);
			tv3.setOnClickListener(taskClickListener);
			return v;
		}
	}
    
    /**
     * Grid cells for today's tasks: an icon, a name, and either a done status or a reward line.
     */
    final class TodayTasksAdapter extends GridAdapter<Task> {

		public TodayTasksAdapter(ListView listView) {
			super(listView);
		}

		public Task getTask(int i) {
			return items == null ? null : items.get(i);
		}

		@Override
		View bindItemView(int position, View convertView) {
			View v = convertView;
			if (v == null) {
				v = LayoutInflater.from(this.listView.getContext()).inflate(
						R.layout.cstock_hq_coins_and_privileges_tasks_today_item,
						null);

				Resources res = v.getResources();

				v.setBackgroundColor(res.getColor(ThemeUtils
						.getResId(ThemeRes.IconIds.todayItemBgColor)));
				((TextView) v.findViewById(R.id.coins_tasks_today_item_txt))
						.setTextColor(res.getColor(ThemeUtils
								.getResId(ThemeRes.IconIds.todayItemTextColor)));
				((TextView) v.findViewById(R.id.coins_tasks_today_item_status))
						.setTextColor(res.getColor(ThemeUtils
								.getResId(ThemeRes.IconIds.todayItemStatusColor)));
				CoinTextView bottom = (CoinTextView) v
						.findViewById(R.id.coins_tasks_today_item_bottom);
				bottom.setTextColor(res.getColor(ThemeUtils
						.getResId(ThemeRes.IconIds.todayItemBottomColor)));
				bottom.setTextSize(res
						.getDimension(R.dimen.coins_tasks_my_item_bottom_text_size));
			}

			Task task = getTask(position);

			ImageView img = (ImageView) v.findViewById(R.id.coins_tasks_today_item_img);
			// A task without a loaded bitmap shows the theme's default task icon.
			Bitmap b = task.iconBmp;
			if (b != null) {
				img.setImageBitmap(b);
			} else {
				img.setImageResource(ThemeUtils
						.getResId(ThemeRes.IconIds.defaultTaskIcon));
			}
			((TextView) v.findViewById(R.id.coins_tasks_today_item_txt)).setText(task.name);

			TextView tv2 = (TextView) v.findViewById(R.id.coins_tasks_today_item_status);
			CoinTextView tv3 = (CoinTextView) v
					.findViewById(R.id.coins_tasks_today_item_bottom);

			// A done cell shows the status text and hides the reward line; an open cell does the
			// reverse.
			if (task.isDone()) {
				tv2.setVisibility(View.VISIBLE);
				tv3.setVisibility(View.GONE);
			} else {
				// A non-empty parameter 3 replaces the computed reward text.
				String text = task.getTaskParam(3);
				if (text != null && text.length() != 0) {
					tv3.setText(text);
				} else {
					int coin = task.coin, exp = task.exp ,day = task.adddaysright;
					// Same priority as the my-tasks rows: coin with exp, then coin, then exp, then
					// days. If all are zero, the text is cleared.
					if (coin != 0 && exp != 0) {
						tv3.setText(String.format("+%d$/%d经验", coin, exp));
					} else if (coin != 0) {
						tv3.setText(String.format("+%d$", coin));
					} else if (exp != 0) {
						tv3.setText(String.format("+%d经验", exp));
					}else if (day != 0) {
						tv3.setText(String.format("+%d天体验期", day));
					} else {
						tv3.setText("");
					}

				}
				tv2.setVisibility(View.GONE);
				tv3.setVisibility(View.VISIBLE);
			}
			return v;
		}
	};


}
