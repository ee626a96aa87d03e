/*
 * Lists the user's purchase records in a pull-to-refresh list with paging. The refresh listener
 * asks the parent CashTradeFrag to load records, and each loaded page is handed to
 * showPurchaseResult. That method appends or replaces rows, toggles the empty view, and advances
 * pageNo while more pages exist. Long-pressing a row copies its total to the clipboard.
 */
package cn.galvizo.frag.sub;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.frag.CashTradeFrag;
import cn.galvizo.level2.AppStack;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.MyPurchaseResult;
import cn.galvizo.shop.ShoppingAty;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class TradeRecordOutputSub extends SubFragment {

	public YMRefreshListView listView;

	/**
	 * Page to load next; reset to 1 on pull-to-refresh and incremented by showPurchaseResult when
	 * a next page exists.
	 */
	public int pageNo = 1;

	private View emptyView;

	private TextView goShopButton;

	private RecordAdapter adapter;

	CashTradeFrag frag;

	/**
	 * Only one of the two clipboard fields is set, chosen by API level in initView; the long-press
	 * handler uses whichever one is not null.
	 */
	@SuppressWarnings("deprecation")
	private ClipboardManager clipboardManager; // V11高版本的剪贴板
	@SuppressWarnings("deprecation")
	private android.text.ClipboardManager oldClipboard;  // V11版本之前的

	public TradeRecordOutputSub(BaseFrag parentFrag) {
		super(parentFrag);
		activity = this.getActivity();
		// The cast requires the parent to be a CashTradeFrag, since all loading is delegated to
		// it.
		frag = (CashTradeFrag)parentFrag;
	}

	@Override
	public void initView() {
		setContentView(R.layout.cashlistview);

		emptyView = findViewById(R.id.emptyView);
		goShopButton = (TextView) emptyView.findViewById(R.id.btn_go_shop);
		goShopButton.setOnClickListener(new ClickTracker.TrackedClickListener("TradeRecordOutputsub-btn_go_shop") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				BaseAty aty = AppStack.getInstance().getTopActivity();
				// If the top activity is already a ShoppingAty, this screen is finished instead of
				// starting another one.
				if (aty instanceof ShoppingAty) {
					getActivity().finish();
				} else {
					aty.startActivity("160300");
				}
			}
		});
		// Above API 11 uses android.content.ClipboardManager; at 11 or below it uses the older
		// android.text version.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
			clipboardManager = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		}else if (Build.VERSION.SDK_INT <= 11){
			oldClipboard = (android.text.ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		}
		listView = (YMRefreshListView) findViewById(R.id.cashList);
		listView.setEmptyView(emptyView);
		// Stays hidden until showPurchaseResult receives an empty page.
		emptyView.setVisibility(View.GONE);
		adapter = new RecordAdapter();

		listView.setAdapter(adapter);

		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts from page 1, so showPurchaseResult clears the list before
				// adding rows.
				pageNo = 1;
				frag.loadRecords();
			}

			@Override
			public void onLoadMore() {
				// Load more reuses the pageNo already advanced by the last result.
				frag.loadRecords();
			}

			@Override
			public void onScrolled(int scrollY) {

			}
		});
		findViewById(R.id.cashlvlin).setBackgroundColor(ThemeUtils.getColor(activity, ThemeRes.ThemeBackgroundAttrs.layoutBackground));
		listView.setBackgroundColor(ThemeUtils.getColor(activity, ThemeRes.ThemeBackgroundAttrs.listBackground));
		listView.setDivider(ThemeUtils.getDrawable(activity, ThemeRes.IconAttrs.listDivider));
		((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageDrawable(ThemeUtils.getDrawable(activity, ThemeRes.DrawableAttrs.emptyImage));
		((TextView) emptyView.findViewById(R.id.tv_empty)).setTextColor(ThemeUtils.getColor(activity, ThemeRes.ThemeBackgroundAttrs.emptyText));
		goShopButton.setTextColor(ThemeUtils.getColor(activity, ThemeRes.ThemeBackgroundAttrs.goShopText));
		goShopButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeBackgroundAttrs.goShopBackground));
	}

	public final class RecordAdapter extends BaseAdapter {

		public ArrayList<MyPurchaseResult.Data> items = new ArrayList<MyPurchaseResult.Data>();

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			if ((arg0 >= 0) && (arg0 < items.size())) {
				return items.get(arg0);
			} else {
				return null;
			}
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder holder;
			// Each row view is inflated once and reused through the ViewHolder tag, so theme
			// colours are applied only at inflation.
			if (arg1 == null) {
				arg1 = getLayoutInflater().inflate(R.layout.cashlvitem, null, false);
				holder = new ViewHolder();
				holder.dateView = (TextView) arg1.findViewById(R.id.tv_date);
				holder.costGoldsView = (TextView) arg1.findViewById(R.id.tv_cost_golds);
				holder.costTypeView = (TextView) arg1.findViewById(R.id.tv_cost_type);
				holder.titleView = (TextView) arg1.findViewById(R.id.tv_good_name);
				holder.dhmView = (TextView) arg1.findViewById(R.id.tv_dhm);
				holder.goldLayout = (LinearLayout) arg1.findViewById(R.id.lin_gold);
				holder.allDhLayout = (LinearLayout) arg1.findViewById(R.id.lin_all_dh);

				arg1.setBackgroundColor(ThemeUtils.getColor(activity, ThemeRes.ThemeBackgroundAttrs.itemBackground));
				holder.titleView.setTextColor(ThemeUtils.getColor(activity, ThemeRes.ThemeBackgroundAttrs.titleText));
				holder.dateView.setTextColor(ThemeUtils.getColor(activity, ThemeRes.ThemeBackgroundAttrs.dateText));
				arg1.setTag(holder);
			} else {
				holder = (ViewHolder) arg1.getTag();
			}

			// 将数据绑定到界面上
			final MyPurchaseResult.Data data = items.get(arg0);
			holder.dateView.setText(data.createTime);
			// Status -1 shows subTitle in the code line with the first colour pair; any other
			// status hides that line and uses the second pair. Both branches set visibility and
			// colours, so a recycled row keeps no stale state.
			if (data.statusCode != 1 && data.statusCode == -1) {
				holder.dhmView.setVisibility(View.VISIBLE);
				holder.dhmView.setText(data.subTitle);
				holder.costGoldsView.setTextColor(0xff8e8e8e);
				holder.costTypeView.setTextColor(0xff8e8e8e);
			} else {
				holder.dhmView.setVisibility(View.GONE);
				holder.costGoldsView.setTextColor(0xfff3ac51);
				holder.costTypeView.setTextColor(0xfff3ac51);
			}
			// An empty total hides the amount row.
			if (TextUtils.isEmpty(data.total)) {
				holder.goldLayout.setVisibility(View.GONE);
			} else {
				holder.goldLayout.setVisibility(View.VISIBLE);
				holder.costGoldsView.setText(data.total);
			}
			// The listener is replaced on every bind so that it captures this row's data.
			holder.allDhLayout.setOnLongClickListener(new View.OnLongClickListener() {

				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				@Override
				public boolean onLongClick(View arg0) {
					String text = data.total;
					if (text != null && !TextUtils.isEmpty(text)){
						if (clipboardManager != null){
							clipboardManager.setText(text);
						}else if (oldClipboard != null){
							oldClipboard.setText(text);
						}
						Toast.makeText(activity, "复制" + text + "成功!", Toast.LENGTH_LONG).show();
					}
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
			holder.titleView.setText(data.title);
			return arg1;

		}

		final class ViewHolder {
			TextView dateView; // 日期
			TextView costGoldsView; // 消费金币数
			TextView costTypeView; // 消费项目
			TextView titleView; // 标题
			TextView dhmView;// 兑换码
			LinearLayout goldLayout;
			LinearLayout allDhLayout;
		}

	}

	public void showPurchaseResult(MyPurchaseResult result) {
		/*
		 * 数据绑定
		 */
		if (1 == pageNo) {
			// Page 1 replaces the list, and later pages append to it.
			adapter.items.clear();
		}
		ArrayList<MyPurchaseResult.Data> arrayList = result.data;
		// An empty page shows the empty view and adds no rows.
		if (ListUtils.isEmpty(arrayList)) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			adapter.items.addAll(arrayList);
			emptyView.setVisibility(View.GONE);
		}
		boolean hasNextPage = result.hasNextPage;
		// pageNo moves on only when another page exists, so the next load more asks for that page;
		// for example, page 1 with more data leaves pageNo at 2.
		listView.setLoading(hasNextPage);
		if (hasNextPage) {
			pageNo++;
		}
		adapter.notifyDataSetChanged();
	}
}
