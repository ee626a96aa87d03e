/*
 * Shows groups of entries with their end times in an expandable list that stays fully expanded,
 * with an empty view when there is nothing to show. On each onResume the activity asks
 * FunctionZoneViewModel for data through a DueParentCallback. A non-empty result is copied into
 * the dues list, which the activity and DueListAdapter share. refreshList then notifies the
 * adapter and expands every group. Tapping a child row opens its allowRepUrl through AppRouter,
 * and onCreate must run initList before the callback uses the views and adapter.
 */
package cn.galvizo.level2.myfunandtradelist;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.FunctionZoneBinding;
import cn.galvizo.level2.myfunandtradelist.callback.DueParentCallback;
import cn.galvizo.level2.myfunandtradelist.pojo.CDueChildData;
import cn.galvizo.level2.myfunandtradelist.pojo.CDueData;
import cn.galvizo.level2.myfunandtradelist.pojo.CDueParentData;
import cn.galvizo.level2.myfunandtradelist.vm.FunctionZoneViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

@RouterMap("emstockl2://permissions")
@UB(alise = "FragFunctionZone")
public class FunctionZoneActivity extends BaseActivity{
	private FunctionZoneBinding binding;
	private FunctionZoneViewModel viewModel;
	private ExpandableListView dueList;
	private DueListAdapter adapter;
	private List<CDueData> dues = new ArrayList<>();
	private View emptyView;
	private View rootView;

	/**
	 * 初始化TitleName
	 */
	private void initTitleBar() {
		binding.titleBar.setIcon(0, R.mipmap.ic_back);
		binding.titleBar.setOnClickListener(this::onTitleBackClick);
	}

	/**
	 * 初始化
	 */
	private void initList() {
		rootView = binding.emptyLayout;
		dueList = binding.functionList;
		emptyView = binding.contentLayout;
		// The adapter keeps a reference to this same dues list, so later clear and addAll calls on
		// dues are what it shows after notifyDataSetChanged.
		adapter = new DueListAdapter(this, dues);
		dueList.setAdapter(adapter);
		dueList.setOnGroupClickListener(groupClickListener);
		dueList.setOnChildClickListener(childClickListener);
		dueList.setGroupIndicator(null);
	}

	private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
			// Returning true marks the click as handled, so a tap never collapses or expands a
			// group, and groups stay as refreshList expanded them.
			return true;
		}
	};
	private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
			// Child taps are consumed here; the real action is the click listener each child row
			// sets on its own layout in getChildView.
			return true;
		}
	};

	private void onTitleBackClick(int event) {
		switch (event){
			case 0:
				finish();
		}
	}

	private void refreshList() {
		if (dues == null || dues.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			findViewById(R.id.rel_due).setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			findViewById(R.id.rel_due).setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			// Expansion is repeated after every refresh so that all current groups are open; with
			// three groups this calls expandGroup for 0, 1 and 2.
			for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
				dueList.expandGroup(i);
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_functionzone);
		viewModel = ViewModelProviders.of(this).get(FunctionZoneViewModel.class);
		binding.setVariable(52, viewModel);
		initTitleBar();
		initList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewModel.loadExperiences(new DueParentCallback() {
			@Override
			public void onDueParentSelected(CDueParentData pResult, String message) {
				if (pResult != null){
					// An empty experiences list shows the empty state and the message but leaves
					// dues untouched; only a non-empty result replaces its contents.
					if (ArrayUtils.isEmptyList(pResult.experiences)){
						emptyView.setVisibility(View.VISIBLE);
						findViewById(R.id.rel_due).setVisibility(View.GONE);
						rootView.setBackgroundColor(Theme.B2);
						showMessage(message);
					}else {
						// Calling clear plus addAll keeps the list object the adapter holds;
						// assigning a new list here would leave the adapter showing stale data.
						dues.clear();
						dues.addAll(pResult.experiences);
						refreshList();
					}
				}
			}
		});
	}

	public void showMessage(String message){
		if (!TextUtils.isEmpty(message)){
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adapter over a two-level list, where each CDueData is a group and its items are the
	 * children. Views are recycled through a holder stored as the view tag.
	 */
	private class DueListAdapter extends BaseExpandableListAdapter{
		private List<CDueData> dues = new ArrayList<>();
		private Context context;
		/**
		 * These holder fields are only scratch slots, reassigned on every getGroupView or
		 * getChildView call; each row's real holder lives in its view tag.
		 */
		private GroupHolder groupHolder;
		private ChildHolder childHolder;



		public DueListAdapter(Context context,List<CDueData> datas){
			this.context = context;
			this.dues = datas;
		}

		@Override
		public Object getChild(int i, int i1) {
			return dues.get(i).items.get(i1);
		}

		@Override
		public long getChildId(int i, int i1) {
			return i1;
		}

		@Override
		public View getChildView(int i, int i1, boolean isLastChild, View convertView, ViewGroup viewGroup) {
			// A new row is inflated only when there is no recycled view. Otherwise the holder
			// saved in its tag supplies the same three views without new lookups.
			if (convertView == null){
				ViewDataBinding childBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.functionzone_child, null, false);
				convertView = childBinding.getRoot();
				childHolder = new ChildHolder();
				childHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rel_main);
				childHolder.titleView = (TextView) convertView.findViewById(R.id.due_title);
				childHolder.timeView = (TextView) convertView.findViewById(R.id.due_time);
				convertView.setTag(childHolder);
			}else {
				childHolder = (ChildHolder) convertView.getTag();
			}
			final CDueChildData childData = dues.get(i).items.get(i1);
			// Null or empty texts become an empty string, so a recycled row never keeps the
			// previous row's title or time.
			childHolder.titleView.setText(!TextUtils.isEmpty(childData.itemName) ? childData.itemName : "");
			childHolder.timeView.setText(!TextUtils.isEmpty(childData.endDateTime) ? childData.endDateTime : "");
			// The listener is set again on every bind and captures this row's childData, so a
			// recycled layout opens the URL of the item it now shows. Rows with no URL do nothing.
			childHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!TextUtils.isEmpty(childData.allowRepUrl)){
						AppRouter.waitForRoute(childData.allowRepUrl).open();
					}
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int i) {
			return dues.get(i).items.size();
		}

		@Override
		public Object getGroup(int i) {
			return dues.get(i);
		}

		@Override
		public int getGroupCount() {
			return dues.size();
		}

		@Override
		public long getGroupId(int i) {
			return i;
		}

		@Override
		public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
			if (convertView==null){
				ViewDataBinding groupBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.functionzone_group, null, false);
				convertView = groupBinding.getRoot();
				groupHolder = new GroupHolder();
				groupHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rel_main);
				groupHolder.titleView = (TextView) convertView.findViewById(R.id.due_title);
				groupHolder.timeView = (TextView) convertView.findViewById(R.id.due_time);
				convertView.setTag(groupHolder);
			}else {
				groupHolder = (GroupHolder) convertView.getTag();
			}
			CDueData dueData = dues.get(i);
			groupHolder.titleView.setText(dueData.title);
			// Only the first group shows the time column heading; the rest clear it so that
			// recycled views don't carry it over.
			groupHolder.timeView.setText(i == 0 ? "到期时间" : "");
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int i, int i1) {
			return true;
		}

		private class GroupHolder{
			private RelativeLayout itemLayout;
			private TextView titleView;
			private TextView timeView;
		}

		private class ChildHolder{
			private RelativeLayout itemLayout;
			private TextView titleView;
			private TextView timeView;
		}
	}
}
