/*
 * Shows a themed grid of video entries on the home page. bindData copies the HomeSPData video list
 * into the inner adapter when it receives a new data object. The adapter draws each entry through
 * a recycled view holder. A tap logs an analytics event, then opens the video through
 * VideoLauncher, except that type 2 entries outside their start–end window show a toast instead.
 * bindData depends on the adapter created in initView.
 */
package cn.galvizo.homepage.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.BaseHomeItem;
import cn.galvizo.TextFormat;
import cn.galvizo.VideoLauncher;
import cn.galvizo.homepage.pojo.HomeSPData;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.SzpxResult;
import cn.galvizo.widget.NoScrollGridView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeSPItem extends BaseHomeItem {

	private Object spData;
	private VideoAdapter adapter;
	private NoScrollGridView gv;

	public HomeSPItem(ViewGroup parent) {
		super(parent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.homepage_sp_item_layout);

		// Theme mode 0 counts as light; any other mode uses the fixed dark background.
		boolean isLight = ThemeRes.mode == 0;
		getContentView().setBackgroundColor(isLight ? Color.WHITE : 0xff282a2c);
		adapter = new VideoAdapter();
		gv = (NoScrollGridView) findViewById(R.id.homepage_sp_gv);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Analytics.onEvent("homepage_szpx_jxsp_click", "");
				// The position indexes adapter.items directly, and the cast holds because items
				// are filled only from HomeSPData's Video list.
				SzpxResult.Video video = (SzpxResult.Video) adapter.items.get(position);
				// Only type 2 entries are time-checked. For a window of 10:00–11:00, a tap at 9:50
				// toasts "not started", a tap at 11:05 toasts "ended", and a tap exactly at 10:00
				// or 11:00 is neither before nor after, so the video opens.
				if (video.videoType == 2) {
					Date now = new Date();
					if (now.before(video.videoStartTime)) {
						// 课程未开始
						Toast.makeText(getContext(), "课程未开始", Toast.LENGTH_SHORT).show();
						return;
					} else if (now.after(video.videoEndTime)) {
						// 直播结束
						Toast.makeText(getContext(), "直播已结束", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				VideoLauncher.open(getContext(), video.videoIdentity, "0");
			}
		});

		gv.setAdapter(adapter);
	}

	@Override
	public void bindData(Object data, int idx) {
		// This is a reference comparison, so binding the same object again skips the reload. Data
		// that is not a HomeSPData is still remembered but leaves the old items on screen.
		if (spData != data) {
			spData = data;
			if (spData instanceof HomeSPData) {
				// Clearing before addAll replaces the list rather than appending to it.
				// notifyDataSetChanged makes the grid redraw.
				adapter.items.clear();
				adapter.items.addAll(((HomeSPData) spData).data);
				adapter.notifyDataSetChanged();
			}
		}
	}

	final class VideoAdapter extends BaseAdapter {
		List<Object> items = new ArrayList<>();

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across rebinds.
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when no recycled view is offered. The name color is set only
			// at creation.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.homepage_sp_item, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.nameView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.BackgroundTheme.textColor));
				holder.tagView = (TextView) convertView.findViewById(R.id.tv_jxsp_item_tag);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_jxsp_item_time);
				holder.viewsView = (TextView) convertView.findViewById(R.id.tv_views);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SzpxResult.Video video = (SzpxResult.Video) getItem(position);
			ImageLoader.load(holder.icon, video.videoImg, ThemeUtils.getColor(ThemeRes.BackgroundTheme.imageBackground));
			holder.nameView.setText(video.displayName);
			// An explicit GONE is needed because a recycled row may still be VISIBLE from an
			// earlier entry. A null tag counts as empty.
			if (!TextUtils.isEmpty(video.videoTag)) {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(video.videoTag);
			} else {
				holder.tagView.setVisibility(View.GONE);
			}
			holder.timeView.setText(TextFormat.format(video.videoStartTime));
			holder.viewsView.setText(TextFormat.format(video.pageview));
			return convertView;
		}

		final class ViewHolder {
			ImageView icon;
			TextView nameView;
			TextView tagView;
			TextView timeView;
			TextView viewsView;
		}
	}

}
