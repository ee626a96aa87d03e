/*
 * Shows fund products grouped by fund type in a pull-to-refresh list, with an empty-state image
 * when nothing comes back. Becoming visible with no rows, or a pull, runs requestJsonData. A
 * successful response passes through updateDataFromJson, which flattens each group into a title
 * row followed by its product rows in the shared listItemEntities, toggles list versus empty image
 * and notifies the adapter. The adapter reads listItemEntities directly, picks one of two row
 * layouts by entity type, reuses inflated rows through view holders and rebinds text and click
 * handlers on every getView. initBlock must run before any request, because the callbacks use
 * titleBar, lvRefresh, ivEmptyDefault and the adapter.
 */
package cn.galvizo.fund.aty;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.fund.data.FundDetail;
import cn.galvizo.fund.data.FundProductGroupList;
import cn.galvizo.fund.data.FundProductListJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FundProductListFrag extends BaseFrag
{
    private ProductListAdapter productListAdapter = null;
    private CTitleBar          titleBar;
    private ImageView          ivEmptyDefault     = null;
    private PullToRefreshListView lvRefresh          = null;
    /**
     * Flattened rows read by the adapter; it starts empty so the first onFragVisible loads, and
     * only updateDataFromJson rewrites it, clearing it first.
     */
    private ArrayList<ListItemEntity> listItemEntities = new ArrayList<ListItemEntity>();

    @Override
    public void initBlock()
    {
	// The layout must be set before the init helpers, since each of them finds its views inside
	// it.
	setContentView(R.layout.frag_fund_product_list);

	initTitle();
	initEmptyDefault();
	initListView();
    }

    private void initTitle(){
	titleBar = (CTitleBar) findViewById(R.id.tb_fund_product_list);

	titleBar.setTitleBarBackground(0xffe9e9e9);
	titleBar.setTitleBarTextColor(0xff000000);
	titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(View.GONE);

	titleBar.setTitle("理财产品");
    }

    private void initEmptyDefault(){
	ivEmptyDefault = (ImageView) findViewById(R.id.iv_fund_product_list_empty_default);
	// Hidden at start; only a successful response that yields zero rows shows it.
	ivEmptyDefault.setVisibility(View.GONE);
    }

    private void initListView(){
        lvRefresh = (PullToRefreshListView) findViewById(R.id.lv_fund_product_list);
        
        lvRefresh.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtils.getDrawable(getActivity(), ThemeRes.DrawableIds.refreshLoading));
        // A pull re-fetches the whole list, and the result replaces the rows rather than adding to
        // them.
        lvRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestJsonData();
            }
        });

	// Built once over listItemEntities; later changes to that list reach the screen through
	// notifyDataSetChanged.
	productListAdapter = new ProductListAdapter(getActivity());
	lvRefresh.setAdapter(productListAdapter);
    }


    @Override
    public void onFragVisible()
    {
	// The list is loaded only while it is empty, so coming back after a load that produced rows
	// does not refetch, while a load that produced zero rows is retried on every visibility.
	super.onFragVisible();
	// 没有数据时才请求
        if(listItemEntities==null ||listItemEntities.size() ==0)
            requestJsonData();
    }

    private void requestJsonData(){
	// Headers come from the current user, and appendDoubleInfo adds user information to the
	// endpoint before the asynchronous request runs.
	RequestParams rp = YMPackage.createHeader(YMUser.instance);
	String url = YMUser.appendDoubleInfo("http://finance.example/api/mobile/fund/Group");

	HttpClient2.requester.execute(url, rp, new RequestCallback2()
	{
	    @Override
	    public void onStart(Bundle args)
	    {
		super.onStart(args);
		// The title bar spinner stays visible from start to finish of the request, whatever the
		// outcome.
		titleBar.getProgressBar().setVisibility(View.VISIBLE);
	    }

	    @Override
	    public void onFinish(Bundle args)
	    {
		super.onFinish(args);
		titleBar.getProgressBar().setVisibility(View.GONE);
	    }

	    @Override
	    public void onErrorExt(Bundle args)
	    {
	        // On error only the pull indicator is reset; existing rows and the list/empty
	        // visibility stay as they were.
	        if(lvRefresh != null){
		    lvRefresh.onRefreshComplete();
	        }
	    }

	    @Override
	    public void onSuccessExt(Bundle args, String json)
	    {
		// The pull indicator is reset before parsing, so it stops even when the response changes
		// nothing.
		if(lvRefresh != null){
		    lvRefresh.onRefreshComplete();
		}

		//解析json
		FundProductListJsonData jsonData = new FundProductListJsonData(json);
		updateDataFromJson(jsonData);
	    }
	});
    }

    private void updateDataFromJson(FundProductListJsonData jsonData){
	// Only status 0 touches the rows; any other status leaves the previous rows and visibility in
	// place.
	if (jsonData.status == 0)
	{
	    // Cleared before rebuilding so that a refresh replaces the old rows instead of adding to
	    // them.
	    listItemEntities.clear();
	    parseFundGroupListMap(jsonData.getFundGroupListMap());

	    if (listItemEntities.size() != 0)    //不为0，显示listView
	    {
		lvRefresh.setVisibility(View.VISIBLE);
		ivEmptyDefault.setVisibility(View.GONE);
	    }
	    else    //为0，显示空白页面
	    {
		lvRefresh.setVisibility(View.GONE);
		ivEmptyDefault.setVisibility(View.VISIBLE);
	    }

	    // The list was changed in place, so the adapter must be told before the ListView asks for
	    // the new count.
	    productListAdapter.notifyDataSetChanged();
	}
    }

    /**
     * Flattening example: group A with two funds, group B with none and group C with one become
     * title A, A1, A2 (last), title C, C1 (last); B gets no title. Group order follows HashMap
     * iteration, not key order.
     */
    private void parseFundGroupListMap(HashMap<Integer, FundProductGroupList> productGroupListMap){

	for (Map.Entry<Integer, FundProductGroupList> entry : productGroupListMap.entrySet()) {
	    FundProductGroupList  productGroupList = entry.getValue();
	    if(productGroupList.getFundDetailList().size() != 0)
	    {
		ListItemEntity listItem = new ListItemEntity();

		//listItemEntities数组当中添加标题项
		listItem.type = ListItemEntity.ITEM_TITLE;
		listItem.fundTypeId = productGroupList.getFundTypeId();
		listItem.titleName = productGroupList.getDisplayFundTypeName();
		listItemEntities.add(listItem);

		for(int i = 0; i < productGroupList.getFundDetailList().size(); i++){
		    //listItemEntities数组当中添加Content项
		    listItem = new ListItemEntity();
		    //设置基本信息
		    listItem.type = ListItemEntity.ITEM_CONTENT;
		    listItem.fundDetail = productGroupList.getFundDetailList().get(i);

		    if (i == productGroupList.getFundDetailList().size() - 1){
			// Marks the final product of a group so its row hides the divider.
			listItem.isLastItem = true;
		    }
		    listItemEntities.add(listItem);
		}
	    }
	}
    }

    /**
     * One list row: title rows use fundTypeId and titleName, content rows use fundDetail and
     * isLastItem.
     */
    private class ListItemEntity{
	/**
	 * These values double as adapter view types, so they must stay within 0 to getViewTypeCount()
	 * minus one.
	 */
	public final static int ITEM_TITLE = 0;
	public final static int ITEM_CONTENT = 1;

	int type;
	int fundTypeId;
	String titleName = "";
	boolean isLastItem = false;
	FundDetail fundDetail = null;
    }

    private class ProductListAdapter extends BaseAdapter{

	private Context mContext;

	ProductListAdapter(Context context){
	    mContext = context;
	}

	@Override
	public int getItemViewType(int position) {
	    return ((ListItemEntity)getItem(position)).type;
	}

	@Override
	public int getViewTypeCount() {
	    // Two row layouts, one for titles and one for products.
	    return 2;
	}

	@Override
	public int getCount() {
	    return listItemEntities.size();
	}

	@Override
	public Object getItem(int position) {
	    return listItemEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

	    int type = getItemViewType(position);

	    // ListView keeps recycled views per view type, so a reused view already has the holder tag
	    // that matches this position's type.
	    if (convertView == null){
		convertView = createView(type);
	    }

	    // Runs on every call, new or recycled, because a recycled row still shows the text and
	    // listener of its previous position.
	    updateView(convertView, type, (ListItemEntity)getItem(position));
	    return convertView;
	}

	private void updateView(View convertView, int type, final ListItemEntity listItem){

	    switch (type){
		case ListItemEntity.ITEM_TITLE :{
		    updateTitleView(convertView, listItem);
		    break;
		}
		case ListItemEntity.ITEM_CONTENT :{
		    updateContentView(convertView, listItem);
		    break;
		}
		default:
		    break;
	    }

	}

	private void  updateTitleView(View convertView, final ListItemEntity listItem){

	    // The holder was stored as the tag in createView; the cast holds because the view type
	    // matches.
	    TitleViewHolder viewHolder = (TitleViewHolder) convertView.getTag();

	    viewHolder.fundKind.setText(listItem.titleName);
	    // A new listener is set on each bind so that it captures this row's entity, not the one
	    // the recycled view showed before.
	    viewHolder.fundMore.setOnClickListener(new ClickTracker.TrackedClickListener("FundProductListFrag-fund_product_list_fund_kind")
	    {
		@Override
		public void onClick(View v)
		{
		    super.onClick(v);

		    Bundle b = new Bundle();
		    b.putString("fundName",listItem.titleName);
		    b.putInt("fundTypeId", listItem.fundTypeId);

		    Intent i = new Intent();
		    i.setClass(getActivity(), FundProductMoreAty.class);
		    i.putExtras(b);
		    startActivity(i);
		}
	    });

	}

	private void  updateContentView(View convertView, final ListItemEntity listItem){

	    ContentViewHolder viewHolder = (ContentViewHolder)convertView.getTag();
	    // A content row whose fundDetail is null is not rebound at all.
	    if(listItem.fundDetail != null){
		viewHolder.fundName.setText(listItem.fundDetail.getFundName().trim());
		// The code text view is always hidden in this list.
		viewHolder.fundCode.setVisibility(View.GONE);

		//热度推荐
		if(listItem.fundDetail.getTags().size() != 0){
		    // The first tag is loaded into the recommendation image. Rows without tags hide it.
		    viewHolder.heatRecommend.setVisibility(View.VISIBLE);
		    ImageLoader.load(viewHolder.heatRecommend, listItem.fundDetail.getTags().get(0));	
		}else{
		    viewHolder.heatRecommend.setVisibility(View.GONE);
		}
		//特点
		setFeatures(listItem.fundDetail.getFeatures(), viewHolder.featuresLayout);

		//7日收益
		viewHolder.sevenDaysDisplay.setText(listItem.fundDetail.getDisplayExtraPercentSevenDays());

		String sevenDaysStr = listItem.fundDetail.getExtraPercentSevenDays();	
		Resources resource = getActivity().getResources();
		// The colour comes from the raw string's sign: a value such as "-1.5" gets the green
		// colour, and anything else, including zero, gets the red one.
		if(sevenDaysStr.startsWith("-")){
		    viewHolder.sevenDaysValue.setTextColor(resource.getColor(R.color.fund_product_list_green_text));
		}
		else{
		    viewHolder.sevenDaysValue.setTextColor(resource.getColor(R.color.fund_product_list_red_text));
		}
		viewHolder.sevenDaysValue.setText(sevenDaysStr);

		//万份收益
		viewHolder.tenThousandDisplay.setText(listItem.fundDetail.getDisplayExtraIncomePerTenThousand());
		viewHolder.tenThousandValue.setText(listItem.fundDetail.getExtraIncomePerTenThousand());

		if (listItem.isLastItem){
		    viewHolder.splitView.setVisibility(View.GONE);
		}else{
		    viewHolder.splitView.setVisibility(View.VISIBLE);
		}

		convertView.setOnClickListener(new ClickTracker.TrackedClickListener("FundProductListFrag-cstock_fund_product_list"){
		    @Override
		    public void onClick(View v){
			super.onClick(v);

			Bundle b = new Bundle();
			b.putString("fundName",listItem.fundDetail.getFundName());
			b.putInt("fundId",listItem.fundDetail.getFundId());
			b.putInt("fundTypeId",listItem.fundDetail.getFundTypeId());
			b.putString("fundCode",listItem.fundDetail.getFundCode());
			// The vendor id is passed as a string, built by concatenating it with an empty string.
			b.putString("vendorId", ""+listItem.fundDetail.getVendorId());
			
			// The checks run in order, so a match on YQZ_FUND_CODE wins even when the type id is
			// 2.
			if(FundUtils.YQZ_FUND_CODE.equals(listItem.fundDetail.getFundCode())){
			    b.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mYqzFundArray);
			}
			else if(listItem.fundDetail.getFundTypeId() == 2){
			    b.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mCurrencyFundArray);
			}
			else{
			    b.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mOtherFundArray);
			}

			Intent i = new Intent();
			i.setClass(getActivity(), FundDetailAty.class);
			i.putExtras(b);
			startActivity(i);
		    }
		});
	    }
	}

	/**
	 * Inflated without a parent; an unknown type returns null.
	 */
	private View createView(int type){

	    View view = null;
	    LayoutInflater inflater = LayoutInflater.from(mContext);

	    switch (type){
		case ListItemEntity.ITEM_TITLE :{
		    view = inflater.inflate(R.layout.cstock_fund_product_list_title_item, null);

		    if (view != null){
			// The holder is cached in the tag so later binds skip findViewById.
			view.setTag(new TitleViewHolder(view));
		    }
		    break;
		}
		case ListItemEntity.ITEM_CONTENT :{
		    view = inflater.inflate(R.layout.cstock_fund_product_list_content_item, null);

		    if (view != null){
			view.setTag(new ContentViewHolder(view));
		    }
		    break;
		}
		default:
		    break;
	    }

	    return view;
	}

	class TitleViewHolder{
	    TextView fundKind;
	    TextView fundMore;

	    TitleViewHolder(View convertView){
		fundKind = (TextView)convertView.findViewById(R.id.fund_product_list_fund_kind);
		fundMore = (TextView)convertView.findViewById(R.id.fund_product_list_fund_more);
	    }
	}

	class ContentViewHolder{
	    TextView fundName;
	    TextView fundCode;
	    ImageView heatRecommend;
	    LinearLayout featuresLayout;
	    TextView sevenDaysDisplay;
	    TextView sevenDaysValue;
	    TextView tenThousandDisplay;
	    TextView tenThousandValue;
	    View splitView;

	    ContentViewHolder(View convertView){
		fundName = (TextView)convertView.findViewById(R.id.fund_product_list_fund_name);
		fundCode = (TextView)convertView.findViewById(R.id.fund_product_list_fund_code);

		heatRecommend = (ImageView)convertView.findViewById(R.id.fund_product_list_heat_recommend);
		featuresLayout = (LinearLayout)convertView.findViewById(R.id.fund_product_list_features_layout);

		sevenDaysDisplay = (TextView)convertView.findViewById(R.id.fund_product_list_seven_days);
		sevenDaysValue = (TextView)convertView.findViewById(R.id.fund_product_list_seven_days_value);

		tenThousandDisplay = (TextView)convertView.findViewById(R.id.fund_product_list_ten_thousand);
		tenThousandValue = (TextView)convertView.findViewById(R.id.fund_product_list_ten_thousand_value);

		splitView = convertView.findViewById(R.id.fund_product_list_content_split_view);
	    }
	}

	/**
	 * Reuses the layout's existing TextViews before adding new ones and never removes children,
	 * only hides extras. With 3 children and 1 feature, child 0 is set and shown and children 2
	 * and 1 are hidden; with 3 children and 4 features, all 3 are reused and one is appended.
	 */
	private void setFeatures(ArrayList<String> features, LinearLayout featuresLayout){

	    int i = 0;
	    for (; i < features.size(); i++){
		String feature = features.get(i);
		if (i < featuresLayout.getChildCount()){
		    TextView textView = (TextView)featuresLayout.getChildAt(i);
		    // getChildAt can return null, so a missing child is skipped.
		    if (textView != null){
			textView.setText(feature);
			textView.setVisibility(View.VISIBLE);
		    }
		}else{
		    featuresLayout.addView(createFeatureView(feature));
		}
	    }
	    int totalCount = featuresLayout.getChildCount();
	    int VisibleCount = features.size();
	    if (totalCount > VisibleCount){
		// Hides from the last child backwards, so the first features.size() children stay visible.
		for (i = 0; i < totalCount - VisibleCount; i++){
		    View view = featuresLayout.getChildAt(totalCount - i - 1);
		    if (view != null){
			view.setVisibility(View.GONE);
		    }
		}
	    }
	}

	private TextView createFeatureView(String feature){

	    TextView textView = new TextView(mContext);
	    textView.setText(feature);
	    textView.setTextColor(mContext.getResources().getColor(R.color.fund_product_list_white_text));
	    // The single-argument setTextSize takes scaled pixels, so this is 12sp.
	    textView.setTextSize(12);
	    textView.setBackgroundResource(R.drawable.fund_product_list_features_bg);
	    // Padding is 4dp left and right and 2dp top and bottom, converted to pixels for the
	    // current screen.
	    textView.setPadding(dip2px(mContext, 4), dip2px(mContext, 2), dip2px(mContext, 4), dip2px(mContext, 2));

	    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    lp.setMargins(dip2px(mContext, 5), 0, dip2px(mContext, 5), 0);
	    textView.setLayoutParams(lp);
	    return textView; 
	}

	private int dip2px(Context context, float dpValue){

	    float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before truncation rounds to the nearest pixel: at density 1.5, 5dp gives 7.5
	    // + 0.5 = 8, while 4dp gives 6 + 0.5 = 6.5, which truncates to 6.
	    return (int) (dpValue * scale + 0.5f);
	}
    }
}
