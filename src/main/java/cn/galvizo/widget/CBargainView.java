/*
 * Shows a scrolling list of trade-by-trade records for one goods id, under a header row whose
 * visible columns depend on a display mode. setData reads the goods' bargain data from the
 * YMDataMemory singleton. updateListData turns each GoodsBar into a HashMap of display strings and
 * flags, stored in m_ListViewItem. BargainDataAdapter shares that same list and reads the maps
 * back by key when CBargainAdapter.getView binds each row. MODE_FB (non-futures) shows the bi
 * column, while MODE_ZG (futures) shows the kai, ping and xz columns instead. The list must be
 * rebuilt before notifyDataSetChanged is called, because the adapter holds the same instance.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsBar;
import cn.galvizo.data.GoodsBarData;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeRes.ListColorKeys;
import cn.galvizo.utils.ThemeRes.TrendColorKeys;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 明细显示控件
 */
public class CBargainView extends LinearLayout {
	/** 分笔标题 - 成交时间标签 */
	private TextView mTxvHeaderTime = null;

	/** 分笔标题 - 成交价标签 */
	private TextView mTxvHeaderPrice = null;

	/** 分笔标题 - 总手标签 */
	private TextView mTxvHeaderAmout = null;

	/** 分笔标题 - 笔数标签 */
	private TextView mTxvHeaderBi = null;

	/** 分笔标题 - 开标签 */
	private TextView mTxvHeaderKai = null;

	/** 分笔标题 - 平标签 */
	private TextView mTxvHeaderPing = null;

	/** 分笔标题 - 现总量标签 */
	private TextView mTxvHeaderXz = null;

	/**
	 * 构建一个逐笔成交(分笔成交)的列表视图;
	 * 
	 * @param context
	 *            上下文;
	 */
	public CBargainView(Context context) {
		super(context);
		// Passing null attributes means init keeps the default mode MODE_FB.
		init(context, null);
	}

	/**
	 * 构建一个逐笔成交(分笔成交)的列表视图;
	 * 
	 * @param context
	 *            上下文;
	 * @param attrs
	 *            布局属性;
	 */
	public CBargainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * The annotation covers the three-argument LinearLayout constructor, which exists only from
	 * API 11.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CBargainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
	
	/** 列表视图 */
	private ListView mListView = null;
	/**
	 * Always holds the same ListView as mListView; both are assigned together in init.
	 */
	private ListView refreshView;

	/** 数据适配 */
	private BargainDataAdapter mBargainDataAdapter;
	
	/** 当前商品id（股票id/期货id） */
	private int goodsID;
	/** 逐笔成交数据 */
	private GoodsBarData data;
	
	
	/**item 的 List集合*/
	private List<HashMap<String, Object>> m_ListViewItem = new ArrayList<HashMap<String,Object>>();

	/** 保存分笔成交开始的index */
	private int fenCurrentIndex;
	
	/** 分笔显示前伸页面 */
	private ImageView mBtnBarginPrev = null;

	/** 分笔显示后伸页面 */
	private ImageView mBtnBarginNext = null;

	/**
	 * 初始化分笔成交明细的视图
	 * 
	 * @param context
	 *            上下文;
	 * @param attrs
	 *            布局属性;
	 */
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children to this view, so every
		// findViewById below needs the layout to contain these ids.
		factory.inflate(R.layout.cbargain_list_layout, this);

		{
			refreshView = (ListView) findViewById(R.id.bargain_list);
			// A transparent selector stops rows from showing a press highlight.
			refreshView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			mListView = refreshView;
		}

		mListView.setClickable(false);
		mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		mListView.setHeaderDividersEnabled(true);
		// 15.6 sp is converted to pixels with the display metrics, because Paint.setTextSize takes
		// a pixel size.
		float ts = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.6f, getResources().getDisplayMetrics());
		TextView item_groupname = (TextView) findViewById(R.id.item_groupname);
		item_groupname.getPaint().setTextSize(ts);
		item_groupname.setBackgroundColor(Color.DKGRAY);
		// 创建分笔成交表的标题
		// 创建分笔标题
		mTxvHeaderTime = (TextView) findViewById(R.id.header_time);
		// Theme 0 gets one fixed header color and every other theme gets another; the kai, ping
		// and xz headers use the theme's list text color instead.
		mTxvHeaderTime.setTextColor(ThemeRes.currentTheme == 0
				? 0xff8e8e8e
				: 0xff646464);
		// 成交量
		mTxvHeaderAmout = (TextView) findViewById(R.id.header_amount);
		mTxvHeaderAmout.setTextColor(ThemeRes.currentTheme == 0
				? 0xff8e8e8e
				: 0xff646464);
		// 成交价
		mTxvHeaderPrice = (TextView) findViewById(R.id.header_price);
		mTxvHeaderPrice.setTextColor(ThemeRes.currentTheme == 0
				? 0xff8e8e8e
				: 0xff646464);
		// 笔
		mTxvHeaderBi = (TextView) findViewById(R.id.header_bi);
		mTxvHeaderBi.setTextColor(ThemeRes.currentTheme == 0
				? 0xff8e8e8e
				: 0xff646464);
		// 开
		mTxvHeaderKai = (TextView) findViewById(R.id.header_kai);
		mTxvHeaderKai.setTextColor(ThemeUtils.getColor(getContext(), ListColorKeys.TEXT));
		// 平
		mTxvHeaderPing = (TextView) findViewById(R.id.header_ping);
		mTxvHeaderPing.setTextColor(ThemeUtils.getColor(getContext(), ListColorKeys.TEXT));
		// 现总量
		mTxvHeaderXz = (TextView) findViewById(R.id.header_xz);
		mTxvHeaderXz.setTextColor(ThemeUtils.getColor(getContext(), ListColorKeys.TEXT));

		// 加载属性
		mMode = MODE_FB;
		// Without attributes the mode stays MODE_FB. Otherwise the first CBargainListView
		// attribute is read by index, so its values must match MODE_FB (0) and MODE_ZG (1).
		if (attrs != null) {
			TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.CBargainListView);
			mMode = typeArr.getInt(0, MODE_FB);
			// The TypedArray must be recycled after reading so it goes back to the framework pool.
			typeArr.recycle();
		}

		// mMode is already stored at this point, so a later setMode with the same value returns
		// early; this switch is therefore the only code that hides the header columns for the
		// initial mode.
		switch (mMode) {
		case MODE_FB:
			mTxvHeaderKai.setVisibility(View.GONE);
			mTxvHeaderPing.setVisibility(View.GONE);
			mTxvHeaderXz.setVisibility(View.GONE);
			break;
		case MODE_ZG:
			mTxvHeaderBi.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		//-----------设置更多按钮-----------
		ViewGroup footView = (ViewGroup) View.inflate(getContext(), R.layout.listview_footer_bargain, null);
		footView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks that arrive before setOnClickMoreButtonListener has been called are
				// dropped.
				if (mListener != null) {
					mListener.onClickMoreButton(v);
				}
			}
		});
	}

	/**
	 * 初始化分笔成交索引
	 */
	public void initFenBiIndex() {
		// With the index at 0, updateListData finds fenCurrentIndex - 1 out of range and starts
		// lastClose at -1.
		fenCurrentIndex = 0;
		if (mBtnBarginPrev != null) {
			// Both button images are reloaded from the current theme's prev and next resources.
			mBtnBarginPrev.setImageResource(ThemeUtils.getThemeValue(ListColorKeys.PREV_BUTTON));
			mBtnBarginNext.setImageResource(ThemeUtils.getThemeValue(ListColorKeys.NEXT_BUTTON));
		}
	}
	
	/**
	 * 设置要显示的商品并刷新逐笔成交数据
	 * 
	 * @param goodsID
	 *            商品id
	 */
	public void setData(int goodsID) {
		this.goodsID = goodsID;
		// getGoods is dereferenced directly, so the goods must already be present in memory for
		// this id.
		data = YMDataMemory.getInstance().getGoods(goodsID).getBargainData();
		
		// Null bargain data leaves the list and adapter untouched, so the rows of the previously
		// shown goods stay visible.
		if(data!=null){
			int mode = getMode(goodsID);
			
			// The adapter is built once, with the mode of the first goods that has data. Later
			// calls reuse it without changing that mode.
			if (mBargainDataAdapter == null) {
				// The adapter receives m_ListViewItem itself, so refilling that list in
				// updateListData is what changes the rows.
				mBargainDataAdapter = new BargainDataAdapter(getContext(), m_ListViewItem, mode);
				mListView.setAdapter(mBargainDataAdapter);
			}
			
			//整理数据
			updateListData(data.m_rBargainList, goodsID);
	
			//通知数据变更
			mBargainDataAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 根据商品类型返回显示模式
	 * @param goodsId
	 * @return 期货为 MODE_ZG, 否则为 MODE_FB
	 */
	private int getMode(int goodsId) {
		// Futures goods get MODE_ZG; every other id gets MODE_FB.
		if(GoodsUtils.IsFutureGoods(goodsId)){
			return CBargainView.MODE_ZG;
		} else {
			return CBargainView.MODE_FB;
		}
	}

	/**
	 * 分析逐笔成交数据到列表中;
	 * 
	 * @param aItems
	 *            逐笔成交数据集
	 * @param goodsId
	 *            商品id
	 */
	private void updateListData(Vector<GoodsBar> aItems, int goodsId) {
		boolean isFuture = GoodsUtils.IsFutureGoods(goodsId);
		// Rows are rebuilt from scratch on each call. When count is 0 the list stays empty.
		m_ListViewItem.clear();

		HashMap<String, Object> map = new HashMap<String, Object>();
		int count = (aItems == null) ? 0 : aItems.size();

		if (count != 0) {
			boolean isto = false;
			// If fenCurrentIndex - 1 is a valid index, lastClose starts at that element's price.
			// For example, with index 3 and 5 items it starts at the price of item 2.
			if (!ListUtils.isEmpty(aItems)
					&& (fenCurrentIndex - 1) >= 0
					&& (fenCurrentIndex - 1) < aItems.size()) {
				isto = true;
			}

			int last_bar = 0;
			int segment_len = 0;
			int lastClose = -1;
			if (isto) {
				int idx = fenCurrentIndex - 1;
				if (idx >= 0 && idx < aItems.size()) {

					lastClose = aItems.elementAt(idx).getPrice();
				}

			}

			int start = fenCurrentIndex;
			int end = start + 10 > aItems.size() ? aItems.size() : start + 10;

			// One map is built per element of aItems, in vector order.
			for (int i = 0; i < aItems.size(); i++) {

				map = new HashMap<String, Object>();
				// 第1个文字，时间
				GoodsBar bar = null;

				int t, h, m;

				if (i < count) {
					bar = aItems.elementAt(i);
					// lastClose is set to the following element's price, so each row is compared
					// with the entry after it. For the last row, lastClose still holds that row's
					// own price from the previous pass, so its ZD1 becomes "0".
					final int nextIndex = i + 1;
					if (nextIndex < count)
						lastClose = aItems.elementAt(nextIndex).getPrice();
				}
				if (bar == null) {
					break;
				}

				// The time is read as HHMMSS. For t = 93015: m = 930 and h = 9, giving "09:30".
				t = bar.getTime();
				h = t / 100;
				m = h;
				h = h / 100;
				final int barH = h;
				// The first row and any row whose hour differs from the previous row show the full
				// "HH:MM". Because last_bar == 0 also matches hour 0, rows in hour 0 always show
				// the full form.
				if (last_bar == 0 || last_bar != barH) {
					String msg = GoodsUtils.Int2String(m / 100, 2) + ":" + GoodsUtils.Int2String(m % 100, 2);

					// segment_len keeps the longest full time string seen so far. Minute-only rows
					// are padded toward that width.
					if (msg.length() > segment_len) {
						segment_len = msg.length();
					}

					map.put("time", msg);
				} else {

					// 同一小时内只显示分钟
					String msg = ":" + GoodsUtils.Int2String(m % 100, 2);
					int character_count = segment_len;
					if (msg.length() < character_count) {
						msg = fitString(msg, character_count);
					}

					map.put("time", msg);

				}

				// 第2个文字，价格
				map.put("m_lValue", i >= count ? "" : GoodsUtils.price2String(bar.getPrice(),goodsId));
				// A lastClose of zero or less, such as the initial -1, or an equal price yields
				// "0". Otherwise "1" means this row's price is above the compared price; for
				// prices 101 then 100, row 0 gets "1".
				if (lastClose > 0 && lastClose != bar.getPrice()) {
					if (lastClose < bar.getPrice()) {
						map.put("ZD1", "1");// 价格增加

					} else if (lastClose > bar.getPrice()) {
						map.put("ZD1", "-1");// 价格减少
					}
				} else {
					map.put("ZD1", "0");
				}
				
				Goods g = YMDataMemory.getInstance().getGoods(goodsId);
				// The color comes from comparing the trade price with the goods' CLOSE field. The
				// goods is looked up again for every row.
				map.put("pricecolor", PriceColorUtils.getPriceColor(bar.getPrice(), g.get(Goods.ID.CLOSE)));

				// 第3个文字，成交量
				
				byte bs = bar.getBS();
				map.put("m_amount", i >= count ? "" : GoodsUtils.volume2StringOutUnit(bar.getCurVol(),goodsId));
				// ZD2 takes only the sign of getBS: positive gives "1", negative gives "-1", and
				// zero gives "0".
				if (bs > 0) {
					map.put("ZD2", "1");// 上涨-买

				} else if (bs < 0) {
					map.put("ZD2", "-1");// 下跌
				} else {
					map.put("ZD2", "0");// 平盘
				}

				if (!isFuture) {

					// Non-futures rows put the trade number under "few", which is shown in the bi
					// column.
					map.put("few", i >= count ? "" : String.valueOf(bar.getTradeNum()));

				} else {

					long oins = bar.getOI();

					long cur_vol = bar.getCurVol();

					byte traction = bar.getBS();

					// For futures, "few" holds OI + curVol and "other2" holds curVol - OI; these
					// feed the kai and ping columns.
					map.put("few", i >= count ? "" : String.valueOf(oins + cur_vol));

					map.put("other2", i >= count ? "" : String.valueOf(cur_vol - oins));
					String value = "";
					if (i >= count) {
						value = "";
					} else {
						long vol = oins + cur_vol;
						long hold = cur_vol - oins;
						// vol == 0 gives 双平 and hold == 0 gives 双开. vol == hold (OI 0) gives a 换
						// label, vol > hold (OI > 0) gives a 开 label, and otherwise a 平 label; the
						// direction comes from the sign of getBS. Example: OI 3, curVol 5,
						// positive BS gives vol 8 and hold 2, so 多开.
						value = vol == 0 ? "双平" : hold == 0 ? "双开" : vol == hold ? (traction > 0 ? "多换" : "空换")
								: vol > hold ? (traction > 0 ? "多开" : "空开") : (traction > 0 ? "空平" : "多平");
					}

					map.put("other3", value);
				}

				m_ListViewItem.add(map);
				// The hour is stored so the next row can decide between the full and the
				// minute-only time form.
				last_bar = h;
			}

			/*******************************************************************************************
			 * 施加显示形式
			 ******************************************************************************************/
			setMode(getMode(goodsId));
			// The header columns are switched to match the goods only on this non-empty path.
			return;
		}

		map.put("error", "没有相关信息!");
	}

	/**
	 * 在字符串前补全角空格, 使其与给定长度的时间文字对齐.
	 * 
	 * @param string
	 * @param length
	 *            希望的长度.
	 * @return
	 */
	private String fitString(String string, int length) {
		if (length - string.length() > 0) // 不进入循环节省资源.
			for (int i = 0; i < length - string.length(); i++) {

				// U+3000 is the full-width ideographic space, so padding uses characters the width
				// of CJK digits.
				string = "\u3000" + string;
			}
		return string;
	}

	/**
	 * 绑定逐笔成交数据适配器
	 */
	public static class BargainDataAdapter extends CBargainAdapter {

		/** 列表视图数据集 */
		private List<HashMap<String, Object>> mList = null;

		/**
		 * 构造函数
		 * 
		 * @param context
		 *            上下文
		 * @param aList
		 *            列表数据集
		 * @param mode
		 *            显示模式
		 */
		public BargainDataAdapter(Context context, List<HashMap<String, Object>> aList, int mode) {
			super(context, mode);
			// The list is kept as a reference and not copied; the outer view refills it in place.
			mList = aList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int pos) {
			return mList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// The row position is used as the item id.
			return pos;
		}

		@Override
		public void bindTimeAt(int pos, TextView txvTime, ViewGroup parent) {
			txvTime.setText((String) mList.get(pos).get("time"));
		}

		@Override
		public void bindPriceAt(int pos, TextView txvPrice, ViewGroup parent) {
			txvPrice.setText((String) mList.get(pos).get("m_lValue"));

			// ZD1 sets the up, down or flat sign on the price cell when the TextView is a
			// CSignText.
			final String ZD = (String) mList.get(pos).get("ZD1");
			if (ZD != null) {
				setSign(ZD, txvPrice);
			}

			// Unboxing expects every row map to contain "pricecolor", which updateListData always
			// puts.
			txvPrice.setTextColor((Integer) mList.get(pos).get("pricecolor"));
		}

		@Override
		public void bindAmountAt(int pos, TextView txvAmount, ViewGroup parent) {
			txvAmount.setText((String) mList.get(pos).get("m_amount"));

			final String ZD = (String) mList.get(pos).get("ZD2");
			// equals is called without a null check; this depends on updateListData putting "ZD2"
			// in every map.
			if (ZD.equals("-1")) {
				txvAmount.setTextColor(ThemeUtils.getThemeValue(TrendColorKeys.FALL));
			} else if (ZD.equals("1")) {
				txvAmount.setTextColor(ThemeUtils.getThemeValue(TrendColorKeys.RISE));
			} else {
				txvAmount.setTextColor(ThemeUtils.getThemeValue(TrendColorKeys.FLAT));
			}

		}

		@Override
		public void bindBiAt(int pos, TextView txvBi, ViewGroup parent) {
			// In MODE_FB the "few" key feeds the bi column, while bindKaiAt shows the same key in
			// MODE_ZG; only one of these columns is visible per mode.
			txvBi.setText((String) mList.get(pos).get("few"));
		}

		@Override
		public void bindKaiAt(int pos, TextView txvKai, ViewGroup parent) {
			txvKai.setText((String) mList.get(pos).get("few"));
		}

		@Override
		public void bindPingAt(int pos, TextView txvPing, ViewGroup parent) {
			// Non-futures maps have no "other2", so setText receives null, which TextView shows as
			// empty. In MODE_FB this column is hidden anyway.
			txvPing.setText((String) mList.get(pos).get("other2"));
		}

		@Override
		public void bindXzAt(int pos, TextView txvXz, ViewGroup parent) {
			txvXz.setText((String) mList.get(pos).get("other3"));

			// The xz cell is signed by the getBS direction (ZD2), not by the price move.
			final String ZD = (String) mList.get(pos).get("ZD2");
			if (ZD != null) {
				setSign(ZD, txvXz);
			}
		}

		private void setSign(String ZD, TextView txv) {
			// Plain TextViews are left without a sign; only CSignText supports one.
			if (!(txv instanceof CSignText)) {
				return;
			}
			if (ZD.equals("-1")) {
			((CSignText) txv).setSign(-1);
			} else if (ZD.equals("1")) {
			((CSignText) txv).setSign(1);
			} else {
			((CSignText) txv).setSign(0);
			}
		}
	}

	// 创建一个空视图(当一个未定义数据需要显示时该视图会被填入到内容项中.)
	private View createEmptyView() {
		// Builds a centered 16 sp white message with 10 px of vertical padding.
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView txv = new TextView(getContext());
		txv.setText("没有相关成交明细");
		txv.setTextSize(16.0f);
		txv.setTextColor(Color.WHITE);
		txv.setLayoutParams(params);
		txv.setPadding(0, 10, 0, 10);
		txv.setGravity(Gravity.CENTER);

		return txv;
	}

	/**
	 * 列表项视图缓存
	 */
	private static class ViewHolder {
		/**
		 * Holds one row's child views, so findViewById runs only when a row is first inflated and
		 * not on each recycle.
		 */
		TextView txvTime; // 时间
		TextView txvPrice; // 成交价
		TextView txvAmount; // 成交量
		TextView txvBi; // 笔
		TextView txvKai;
		TextView txvPing;

		/**
		 * Visibility is toggled on this wrapper rather than on txvXz itself.
		 */
		View txvXzWrapper;
		TextView txvXz;
	}

	/**
	 * 更多按钮点击事件接口
	 */
	public interface OnClickMoreButtonListener {
		public void onClickMoreButton(View v);
	}

	/**
	 * Receives clicks from the footer view built in init; it may be null.
	 */
	private OnClickMoreButtonListener mListener;
	
	
	/**
	 * Inflates rows, applies per-mode column visibility, and calls seven bind methods that
	 * subclasses implement to fill the cells.
	 */
	public static abstract class CBargainAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		/**
		 * Set by the constructor, or overwritten by the outer view's setAdapter through direct
		 * field access.
		 */
		private int mMode = MODE_FB;

		public CBargainAdapter(Context context, int mode) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMode = mode;
			this.mContext = context;
		}


		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			// 定义一个hold指向自定义控件
			ViewHolder holder = null;

			/*
			 * 如果当前convertView 对应的convertView 为空,表明是新的一条; 否则 convertView
			 * 对应的当前的正在使用的item,只需要把它拿来充分使用
			 */
			if (convertView == null) {
				holder = new ViewHolder();

				// The row is inflated without a parent, so the ListView attaches it itself.
				convertView = mInflater.inflate(R.layout.cbargain_item, null);

				// 时间文本
				holder.txvTime = (TextView) convertView.findViewById(R.id.bargain_item_time);
				// The time text uses a fixed color in every theme, while the amount and bi colors
				// depend on the theme.
				holder.txvTime.setTextColor(0xff8e8e8e);
				// 成交价文本
				holder.txvPrice = (TextView) convertView.findViewById(R.id.bargain_item_price);
				holder.txvPrice.setTextColor(ThemeUtils.getColor(mContext, ListColorKeys.TEXT));
				// 成交量文本
				holder.txvAmount = (TextView) convertView.findViewById(R.id.bargain_item_amount);
				holder.txvAmount.setTextColor(
						ThemeRes.currentTheme == 0
						? 0xff3d3d3d
						: 0xffbebebe
						);
				// 笔文本
				holder.txvBi = (TextView) convertView.findViewById(R.id.bargain_item_bi);
				holder.txvBi.setTextColor(
						ThemeRes.currentTheme == 0
						? 0xff3d3d3d
						: 0xffbebebe
						);
				// 开文本
				holder.txvKai = (TextView) convertView.findViewById(R.id.bargain_item_kai);
				holder.txvKai.setTextColor(ThemeUtils.getColor(mContext, ListColorKeys.TEXT));
				// 平文本
				holder.txvPing = (TextView) convertView.findViewById(R.id.bargain_item_ping);
				holder.txvPing.setTextColor(ThemeUtils.getColor(mContext, ListColorKeys.TEXT));
				// 现总量文本
				holder.txvXz = (TextView) convertView.findViewById(R.id.bargain_item_xz);
				holder.txvXz.setTextColor(ThemeUtils.getColor(mContext, ListColorKeys.TEXT));
				holder.txvXzWrapper = convertView.findViewById(R.id.bargain_item_xz_wrapper);
				//分隔线
				convertView.findViewById(R.id.v_sep).setBackgroundColor(ThemeRes.currentTheme == 0 ? 0xffe5e5e5 : 0xff1e1e1e);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 设置显示模式
			switch (mMode) {
			case MODE_FB:
				holder.txvBi.setVisibility(View.VISIBLE);

				holder.txvKai.setVisibility(View.GONE);
				holder.txvPing.setVisibility(View.GONE);
				holder.txvXzWrapper.setVisibility(View.GONE);
				break;
			case MODE_ZG:
				holder.txvBi.setVisibility(View.GONE);

				holder.txvKai.setVisibility(View.VISIBLE);
				holder.txvPing.setVisibility(View.VISIBLE);
				holder.txvXzWrapper.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			// All seven binds run whatever the mode, so hidden columns are still filled.
			bindTimeAt(pos, holder.txvTime, parent);
			bindPriceAt(pos, holder.txvPrice, parent);
			bindAmountAt(pos, holder.txvAmount, parent);
			bindBiAt(pos, holder.txvBi, parent);
			bindKaiAt(pos, holder.txvKai, parent);
			bindPingAt(pos, holder.txvPing, parent);
			bindXzAt(pos, holder.txvXz, parent);

			return convertView;
		}

		public abstract void bindTimeAt(int pos, TextView txvTime, ViewGroup parent);

		public abstract void bindPriceAt(int pos, TextView txvPrice, ViewGroup parent);

		public abstract void bindAmountAt(int pos, TextView txvAmount, ViewGroup parent);

		public abstract void bindBiAt(int pos, TextView txvBi, ViewGroup parent);

		public abstract void bindKaiAt(int pos, TextView txvKai, ViewGroup parent);

		public abstract void bindPingAt(int pos, TextView txvPing, ViewGroup parent);

		public abstract void bindXzAt(int pos, TextView txvXz, ViewGroup parent);
		private Context mContext;
	}
	
	
	public void setAdapter(CBargainAdapter baa) {
		if (baa == null)
			return;

		// The adapter takes this view's mode before it is attached, so its row columns match the
		// header. A null adapter is ignored.
		baa.mMode = mMode;

		mListView.setAdapter(baa);
	}

	public ListView getListView() {
		return mListView;
	}

	public void setOnClickMoreButtonListener(OnClickMoreButtonListener listener) {
		mListener = listener;
	}

	public void setOnRefreshListener(PullToRefreshListView.OnRefreshListener onRefreshListener) {
	}

	/**
	 * Starts as MODE_FB; init overwrites it from the layout attributes.
	 */
	private int mMode=MODE_FB;

	public static final int MODE_FB = 0;

	public static final int MODE_ZG = 1;

	public void setMode(int mode) {
		// Returning early when the mode is unchanged skips the visibility work. This method
		// changes only the header; an adapter that is already attached keeps its own mode.
		if (mMode == mode) {
			return;
		}

		mMode = mode;

		// Unlike init, both branches here set the shown and the hidden columns, so switching back
		// and forth works. Other values are stored but change nothing.
		switch (mMode) {
		case MODE_FB:
			mTxvHeaderBi.setVisibility(View.VISIBLE);

			mTxvHeaderKai.setVisibility(View.GONE);
			mTxvHeaderPing.setVisibility(View.GONE);
			mTxvHeaderXz.setVisibility(View.GONE);
			break;
		case MODE_ZG:
			mTxvHeaderBi.setVisibility(View.GONE);

			mTxvHeaderKai.setVisibility(View.VISIBLE);
			mTxvHeaderPing.setVisibility(View.VISIBLE);
			mTxvHeaderXz.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the view's current mode, whereas the private getMode(int) overload derives a mode
	 * from a goods id.
	 */
	public int getMode() {
		return mMode;
	}

}
