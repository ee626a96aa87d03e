/*
 * Lists the indicators as radio buttons, each tagged with its Goods.IND constant, and opens the
 * details window for the one tapped. onCreate finds every button, registers this class as its
 * click listener and sets the tag. applyTheme then colours five dividers and five labels by
 * ResIds.theme. The buttons are checked by hand in onClick, where mBtnCurrChecked remembers the
 * last one so it can be unchecked when another is tapped. The IND tag travels to
 * CQuotaSettingsDetails as the serializable extra "ind_index".
 */
package cn.galvizo.widget;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.galvizo.data.Goods;
import cn.galvizo.ResIds;
import cn.galvizo.pf.R;

public class CQuotaSettingsHome extends CBubbleWindow.CBubbleActivity
		implements View.OnClickListener {
	
	private RadioButton mBtnKma = null;
	private RadioButton mBtnVma = null;
	private RadioButton mBtnMacd = null;
	private RadioButton mBtnKdj = null;
	private RadioButton mBtnRsi = null;
	private RadioButton mBtnWr = null;
	private RadioButton mBtnVr = null;
	private RadioButton mBtnZjlb = null;
	private RadioButton mBtnDdbl = null;
	private RadioButton mBtnAbjb = null;
	private RadioButton mBtnLtsh = null;
	private RadioButton mBtnBrar = null;
	private RadioButton mBtnBoll = null;
	private RadioButton mBtnCci = null;
	private RadioButton mBtnCr = null;
	private RadioButton mBtnDma = null;
	private RadioButton mBtnDmi = null;
	private RadioButton mBtnEmv = null;
	private RadioButton mBtnMtm = null;
	private RadioButton mBtnPsy = null;
	private RadioButton mBtnRoc = null;
	private RadioButton mBtnSar = null;
	private RadioButton mBtnTrix = null;
	
	/**
	 * The button checked by the last click, null until the first; onClick uses it to keep at most
	 * one button checked.
	 */
	private RadioButton mBtnCurrChecked = null;
	
	@Override
	protected void onCreate() {
		super.onCreate();

		setContentView(R.layout.cstock_quota_settings);
		
		mBtnKma = (RadioButton)findViewById(R.id.ind_kma);
		mBtnKma.setOnClickListener(this);
		// The tag is what onClick reads to decide which indicator to open, so every button needs
		// one. The same find, listen and tag pattern repeats for each button below.
		mBtnKma.setTag(Goods.IND.MA);
		
		mBtnVma = (RadioButton)findViewById(R.id.ind_vma);
		mBtnVma.setOnClickListener(this);
		mBtnVma.setTag(Goods.IND.VMA);
		
		mBtnMacd = (RadioButton)findViewById(R.id.ind_macd);
		mBtnMacd.setOnClickListener(this);
		mBtnMacd.setTag(Goods.IND.MACD);
		
		mBtnKdj = (RadioButton)findViewById(R.id.ind_kdj);
		mBtnKdj.setOnClickListener(this);
		mBtnKdj.setTag(Goods.IND.KDJ);
		
		mBtnRsi = (RadioButton)findViewById(R.id.ind_rsi);
		mBtnRsi.setOnClickListener(this);
		mBtnRsi.setTag(Goods.IND.RSI);
		
		mBtnWr = (RadioButton)findViewById(R.id.ind_wr);
		mBtnWr.setOnClickListener(this);
		mBtnWr.setTag(Goods.IND.WR);
		
		mBtnVr = (RadioButton)findViewById(R.id.ind_vr);
		mBtnVr.setOnClickListener(this);
		mBtnVr.setTag(Goods.IND.VR);
		
		mBtnZjlb = (RadioButton)findViewById(R.id.ind_zjlb);
		mBtnZjlb.setOnClickListener(this);
		mBtnZjlb.setTag(Goods.IND.ZJLB);
		
		mBtnDdbl = (RadioButton)findViewById(R.id.ind_ddbl);
		mBtnDdbl.setOnClickListener(this);
		// The ddbl button maps to BIGDDBL, not to a constant spelled like its id.
		mBtnDdbl.setTag(Goods.IND.BIGDDBL);
		
		mBtnAbjb = (RadioButton)findViewById(R.id.ind_abjb);
		mBtnAbjb.setOnClickListener(this);
		mBtnAbjb.setTag(Goods.IND.ABJB);
		
		mBtnLtsh = (RadioButton)findViewById(R.id.ind_ltsh);
		mBtnLtsh.setOnClickListener(this);
		mBtnLtsh.setTag(Goods.IND.LTSH);
		
		mBtnBrar = (RadioButton)findViewById(R.id.ind_brar);
		mBtnBrar.setOnClickListener(this);
		mBtnBrar.setTag(Goods.IND.BRAR);
		
		mBtnBoll = (RadioButton)findViewById(R.id.ind_boll);
		mBtnBoll.setOnClickListener(this);
		mBtnBoll.setTag(Goods.IND.BOLL);
		
		mBtnCci = (RadioButton)findViewById(R.id.ind_cci);
		mBtnCci.setOnClickListener(this);
		mBtnCci.setTag(Goods.IND.CCI);
		
		mBtnCr = (RadioButton)findViewById(R.id.ind_cr);
		mBtnCr.setOnClickListener(this);
		mBtnCr.setTag(Goods.IND.CR);
		
		mBtnDma = (RadioButton)findViewById(R.id.ind_dma);
		mBtnDma.setOnClickListener(this);
		mBtnDma.setTag(Goods.IND.DMA);
		
		mBtnDmi = (RadioButton)findViewById(R.id.ind_dmi);
		mBtnDmi.setOnClickListener(this);
		mBtnDmi.setTag(Goods.IND.DMI);
		
		mBtnEmv = (RadioButton)findViewById(R.id.ind_emv);
		mBtnEmv.setOnClickListener(this);
		mBtnEmv.setTag(Goods.IND.EMV);
		
		mBtnMtm = (RadioButton)findViewById(R.id.ind_mtm);
		mBtnMtm.setOnClickListener(this);
		mBtnMtm.setTag(Goods.IND.MTM);
		
		mBtnPsy = (RadioButton)findViewById(R.id.ind_psy);
		mBtnPsy.setOnClickListener(this);
		mBtnPsy.setTag(Goods.IND.PSY);
		
		mBtnRoc = (RadioButton)findViewById(R.id.ind_roc);
		mBtnRoc.setOnClickListener(this);
		mBtnRoc.setTag(Goods.IND.ROC);
		
		mBtnSar = (RadioButton)findViewById(R.id.ind_sar);
		mBtnSar.setOnClickListener(this);
		mBtnSar.setTag(Goods.IND.SAR);
		
		mBtnTrix = (RadioButton)findViewById(R.id.ind_trix);
		mBtnTrix.setOnClickListener(this);
		mBtnTrix.setTag(Goods.IND.TRIX);
		
		applyTheme();
	}

	private void applyTheme()
	{
		// Theme 0 picks the first colour of each pair and any other value the second. All five
		// dividers share one pair and all five labels share another.
		boolean isDay = ResIds.theme == 0;

		View divider1 = findViewById(R.id.divider1);
		View divider2 = findViewById(R.id.divider2);
		View divider3 = findViewById(R.id.divider3);
		View divider4 = findViewById(R.id.divider4);
		View divider5 = findViewById(R.id.divider5);
		
		TextView text1 = (TextView)findViewById(R.id.text1);
		TextView text2 = (TextView)findViewById(R.id.text2);
		TextView text3 = (TextView)findViewById(R.id.text3);
		TextView text4 = (TextView)findViewById(R.id.text4);
		TextView text5 = (TextView)findViewById(R.id.text5);
		
		divider1.setBackgroundColor(isDay ? 0xffdcdcdc : 0xff8e8e8e);
		divider2.setBackgroundColor(isDay ? 0xffdcdcdc : 0xff8e8e8e);
		divider3.setBackgroundColor(isDay ? 0xffdcdcdc : 0xff8e8e8e);
		divider4.setBackgroundColor(isDay ? 0xffdcdcdc : 0xff8e8e8e);
		divider5.setBackgroundColor(isDay ? 0xffdcdcdc : 0xff8e8e8e);
		
		text1.setTextColor(isDay ? 0xff4e4e50 : 0xffe7e7e7);
		text2.setTextColor(isDay ? 0xff4e4e50 : 0xffe7e7e7);
		text3.setTextColor(isDay ? 0xff4e4e50 : 0xffe7e7e7);
		text4.setTextColor(isDay ? 0xff4e4e50 : 0xffe7e7e7);
		text5.setTextColor(isDay ? 0xff4e4e50 : 0xffe7e7e7);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Unchecks the previous button before checking the new one; tapping the same button twice
		// just leaves it checked.
		if(mBtnCurrChecked != null)
		{
			mBtnCurrChecked.setChecked(false);
		}
		// The cast holds because only the radio buttons set up in onCreate register this listener.
		RadioButton btn = (RadioButton)v;
		btn.setChecked(true);
		mBtnCurrChecked = btn;
		
		// The intent action is the details class's full name. The tag is put as the same IND type
		// that the details window reads back from "ind_index".
		Intent intent = new Intent(CQuotaSettingsDetails.class.getName());
		Goods.IND ind = (Goods.IND)v.getTag();
		intent.putExtra("ind_index", ind);
		startActivity(intent);
	}
	
}
