/*
 * Shows a themed hint panel with two tag labels, a title, an optional subtitle, a list of lines,
 * an optional message and a button label. Construction inflates the layout, binds the inner
 * adapter to the list and recolors each part through ThemeUtils.resolve. setHint then fills the
 * texts from resource ids and hands a string array to the adapter, whose rows split each line into
 * a leading character and the rest.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class CStockChooserHintView extends FrameLayout {
    /**
     * Created once in init and filled by setHint; the list reads its rows from it.
     */
    private HintAdapter adapter;
    private ListView list;
    
    public CStockChooserHintView(Context context) {
        super(context);
        init(null, 0);
    }
    
    public CStockChooserHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }
    
    public CStockChooserHintView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }
    
    /**
     * All three constructors end here, so the layout is inflated with this view as parent and
     * themed once per instance; attrs and defStyle are not read.
     */
    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater li = LayoutInflater.from(getContext());
        View root = li.inflate(R.layout.app_widget_stock_chooser_hint, this);
        // Inner instance, so its own applyTheme can run per row; it reuses this view's inflater.
        adapter = this.new HintAdapter(li);
        list = (ListView) root.findViewById(R.id.app_widget_stock_chooser_hint_lst);
        list.setAdapter(adapter);
        
        applyTheme(root);
    }
    
    /**
     * Each ThemeUtils.resolve call turns a theme key into a resource id, used either as a color
     * through getColor or as a background resource. The casts require tag1, tag2, title, msg and
     * buttext to be TextViews in the layout.
     */
    private void applyTheme(View root){
    	Resources rs = getResources();
    	
    	// This view gets the transparent backdrop, while the inflated root and the dialog box
    	// inside it get the dialog background.
    	this.setBackgroundColor(rs.getColor(ThemeUtils.resolve("color.stock_chooser_bg_transparent")));
    	
    	root.setBackgroundResource(ThemeUtils.resolve(ThemeRes.ColorKeys.dialogBg));
    	root.findViewById(R.id.app_widget_stock_chooser_hint_dlg).setBackgroundResource(ThemeUtils.resolve(ThemeRes.ColorKeys.dialogBg));
    	
    	View tag1 = root.findViewById(R.id.app_widget_stock_chooser_hint_tag1);
    	tag1.setBackgroundColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.tag1Bg)));
    	((TextView)tag1).setTextColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.tag1Text)));
		
		View tag2 = root.findViewById(R.id.app_widget_stock_chooser_hint_tag2);
		tag2.setBackgroundColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.tag2Bg)));
		((TextView)tag2).setTextColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.tag2Text)));
		
		((TextView)root.findViewById(R.id.app_widget_stock_chooser_hint_title)).setTextColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.titleText)));
		((TextView)root.findViewById(R.id.app_widget_stock_chooser_hint_msg)).setTextColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.msgText)));
		root.findViewById(R.id.app_widget_stock_chooser_hint_line).setBackgroundColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.lineColor)));
		((TextView)root.findViewById(R.id.app_widget_stock_chooser_hint_buttext)).setTextColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.buttonText)));
    }
    
    
    /**
     * Attaches to the button text view, so the listener fires when that label is tapped, replacing
     * any earlier listener.
     */
    public void setButtonClickListener(OnClickListener listener){
    	((View)findViewById(R.id.app_widget_stock_chooser_hint_buttext)).setOnClickListener(listener);
    }
    
    /**
     * All five arguments are resource ids. The first string array fills the tags in order: a
     * one-element array sets only tag1, and an empty array leaves both tags with their layout
     * text.
     */
    public void setHint(int hintArrayId, int titleId, int subTitleId, int linesArrayId, int msgId){
    	Context context = getContext();
    	Resources res = context.getResources();
    	String[] hint = res.getStringArray(hintArrayId);
    	if(hint != null){
    		if(hint.length > 0) ((TextView)findViewById(R.id.app_widget_stock_chooser_hint_tag1)).setText(hint[0]);
    		if(hint.length > 1) ((TextView)findViewById(R.id.app_widget_stock_chooser_hint_tag2)).setText(hint[1]);
    		((TextView)findViewById(R.id.app_widget_stock_chooser_hint_title)).setText(titleId);
    		CharSequence subtitle = null;
    		try{
    			// A zero or negative id, an id that is not found, or an unsupported lookup all
    			// hide the subtitle instead of throwing.
    			if(subTitleId > 0){
    				subtitle = res.getString(subTitleId);
    				((TextView)findViewById(R.id.app_widget_stock_chooser_hint_subtitle)).setText(subtitle);
    			}
    			else
    				findViewById(R.id.app_widget_stock_chooser_hint_subtitle).setVisibility(View.GONE);
    		}catch(Resources.NotFoundException e){
    			findViewById(R.id.app_widget_stock_chooser_hint_subtitle).setVisibility(View.GONE);
    		}catch(UnsupportedOperationException e){
    			findViewById(R.id.app_widget_stock_chooser_hint_subtitle).setVisibility(View.GONE);
    		}
    		// Row data for the list; each line needs at least one character, because getView
    		// splits it at index 1.
    		adapter.setLines(res.getStringArray(linesArrayId));
    		// Only -1 hides the message; any other value is passed to setText as a string id.
    		if(msgId == -1)findViewById(R.id.app_widget_stock_chooser_hint_msg).setVisibility(View.GONE);
    		else
    			((TextView)findViewById(R.id.app_widget_stock_chooser_hint_msg)).setText(msgId);
    	}
    }
    
    /**
     * Adapter for the hint list: one row per stored line, with getItem returning null and every id
     * 0, so rows are addressed only by position.
     */
    class HintAdapter extends BaseAdapter{
    	LayoutInflater inflater;
    	public HintAdapter(LayoutInflater li){
    		inflater = li;
    	}
    	private String lines[];
		@Override
		public int getCount() {
			// With no lines set the list is empty rather than dereferencing null.
			return lines == null ? 0 : lines.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Themes only freshly inflated rows; a recycled convertView already carries the
			// colors.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.app_widget_stock_chooser_hint_item, null);
				
				applyTheme(convertView);
			}
			// Example: the line "Apple" puts "A" in the round badge and "pple" beside it; a
			// one-character line leaves the second text empty.
			String line = lines[position];
			((RoundBackgroundTextView)convertView.findViewById(R.id.textView)).setText(line.substring(0, 1));
			((TextView)convertView.findViewById(R.id.textView2)).setText(line.substring(1, line.length()));
			return convertView;
		}
		
		/**
		 * Uses the row's own resources; the badge takes a background resource while the row and
		 * both texts take colors.
		 */
		private void applyTheme(View convertView){
			Resources rs = convertView.getResources();
			convertView.setBackgroundColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.itemBg)));
			
			View textView = convertView.findViewById(R.id.textView);
			textView.setBackgroundResource(ThemeUtils.resolve(ThemeRes.ColorKeys.itemTextBg));
			((RoundBackgroundTextView)textView).setTextColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.itemTextColor)));
			
			((TextView)convertView.findViewById(R.id.textView2)).setTextColor(rs.getColor(ThemeUtils.resolve(ThemeRes.ColorKeys.itemSubtextColor)));
			
		}
		
		/**
		 * Stores the array reference as given; getCount and getView read it directly.
		 */
		public void setLines(String l[]){
			lines = l;
		}
		public String[] getLines(){
			return lines;
		}
    }
}
