/*
 * Lays out every adapter item as a direct child of a vertical or horizontal LinearLayout instead
 * of a recycling list, so it can sit inside other scrolling views. populateItems rebuilds all
 * children: the empty view when the count is zero, otherwise items, optional dividers and, when a
 * more-listener is set, a "更多" row that stops the list. fullChild makes onMeasure split the
 * measured height evenly across all children.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LinearLayoutForListView extends LinearLayout{

    private int count;
    private View emptyView;
    private BaseAdapter adapter;
    public  final String moreText="更多";
    public  final int maxVisibleCount=10;
    private OnItemClickListener itemClickListener=null;
    private Drawable divider=null;
    private boolean fullChild = false;

    public void setFullChild(boolean f){
    	fullChild = f;
    	requestLayout();
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs){
        super(context,attrs);
    }
    public LinearLayoutForListView(Context context){
        super(context);
    }
    public void setDivider(Drawable d){
        divider = d;
    }
    public void setEmptyView(View v){
        emptyView = v;
    }
    public BaseAdapter getAdpater() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // The adapter's count is read once here. Later data changes show only when populateItems
        // is called again.
        count = adapter.getCount();
        populateItems(count);
    }
    public BaseAdapter getAdapter() {
        return adapter;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public OnItemClickListener getOnclickListner(){
        return itemClickListener;
    }
    /**
     * count may differ from the adapter's count; getView is called for positions 0 to count-1.
     */
    public final void populateItems(int count){
        if (adapter != null) {
        	this.removeAllViews();
        	this.removeAllViewsInLayout();
            this.count = count;
            if(this.count == 0){
                if(null != emptyView){
                    addView(emptyView);
                }
                return;
            }
            for (int i=0;i<this.count;i++){
                // Passing no convertView and no parent means every item is a new view, created
                // without recycling.
                View v = adapter.getView(i, null, null);
                v.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the listener interface declares no callback, so nothing is invoked
                        if(itemClickListener!=null){
                            OnItemClickListener listener = itemClickListener;
                        }
                    }
                });
                // The position doubles as the view id, so ids repeat across separate instances of
                // this layout.
                v.setId(i);
                addView(v);
                // Dividers appear only when a divider drawable is set. With a more-listener they
                // stop after position maxVisibleCount.
                if(v.getVisibility() != View.GONE && i < this.count && i<(moreClickListener!=null?maxVisibleCount+1:this.count) ){
                    View divVies = new View(getContext());
                    divVies.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.FILL_PARENT, 1));
                    if(divider != null){
                        divVies.setBackgroundDrawable(divider);
                        addView(divVies);
                    }
                }
                // Example: count 15 with a more-listener gives items 0 to 10, each with a divider,
                // then the "更多" row, and the loop ends. So 11 items show, not 10.
                if(moreClickListener!=null && i>=maxVisibleCount){//超过可视个数添加点击更多选项
                    TextView moretxv = new TextView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                    moretxv.setLayoutParams(params);
                    moretxv.setTextSize(16);
                    moretxv.setTextColor(0xFFFFFFFF);
                    moretxv.setLayoutParams(params);
                    moretxv.setPadding(0, 10, 0, 10);
                    moretxv.setGravity(Gravity.CENTER);
                    moretxv.setText(moreText);
                    if(moreClickListener!=null){
                        moretxv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // the listener interface declares no callback, so nothing is invoked
                                OnMoreClickListener listener = moreClickListener;
                            }
                        });
                    }
                    addView(moretxv);
                    break;
                }
            }

        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Dividers and the "更多" row count as children too, so each gets an equal share. Example:
        // height 301 with 4 children gives 75 each, and the 1px remainder is dropped. This
        // layout's own measured size is not changed.
        if(fullChild){
        	int hSize = this.getMeasuredHeight();
            int cCount = getChildCount();
            for(int i = 0 ; i < cCount; i++){
            	int tSize = hSize / cCount;
            	View c = getChildAt(i);
                c.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tSize, MeasureSpec.EXACTLY));
            }
        }
    }
    public static interface OnItemClickListener{
    }
    public void setOnMoreClickListener(OnMoreClickListener moreClickListener){
        this.moreClickListener=moreClickListener;
    }
    OnMoreClickListener moreClickListener;
    /**
     * 点击更多接口
     *
     */
    public static interface OnMoreClickListener {
    }


}
