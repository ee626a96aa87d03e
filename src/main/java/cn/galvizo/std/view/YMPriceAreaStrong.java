/*
 * Shows a quote header: a price row (price, change, change percent) and a six-cell detail row
 * (high, low, open, amount, turnover, and a last slot holding volume or net flow), plus a
 * watchlist add/remove button. update looks up the goods in YMDataMemory, sets the watchlist flag
 * from the user's optional stock info, refreshes the button, then calls updateQuote. With no kline
 * bar, updateQuote formats live goods fields. With a bar, it derives values from that bar against
 * a reference price. setIsPic changes text sizes and label mode, then redraws from the stored
 * goods.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.DataInd;
import cn.galvizo.data.DataKline;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.ui.QuoteTopTextView;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 行情刷新价格
 */
public class YMPriceAreaStrong extends LinearLayout {

	/**
	 * Lets the first update call proceed even when the goods lookup returns null, so the button is
	 * drawn once; after that, a null lookup skips the whole refresh.
	 */
	private boolean firstLoad = true;
	/**
	 * Drives the button icon and text; set from stored optional stock info in update, or directly
	 * through setZXG.
	 */
	private boolean inZxg = false;
	/**
	 * Overwritten by each update call, even with null; updateQuote writes nothing to either row
	 * while it is null.
	 */
	private Goods goods;

	private QuoteTopTextView priceText;
	private QuoteTopTextView zdText;
	private QuoteTopTextView zdfText;

	private TextView heightText;
	private TextView lowText;
	private TextView startText;
	private TextView volText;
	private TextView changeText;
	private TextView amountText;

	private QuoteTopTextView heightPriceText;
	private QuoteTopTextView lowPriceText;
	private QuoteTopTextView startPriceText;
	private QuoteTopTextView volPriceText;
	private QuoteTopTextView changePriceText;
	private QuoteTopTextView amountPriceText;

	/**
	 * Picks the *Pic label sets in chooseLabels and, for most groups, replaces the last detail
	 * value with the net-flow value.
	 */
	private boolean isPic;

	private ImageView zxgIcon;
	private TextView zxgText;

	/**
	 * Each label array needs exactly six entries, because setName reads indexes 0 to 5 in the
	 * order high, low, open, amount, turnover, last slot; only the last entry differs between the
	 * Pic and Vol sets.
	 */
	private String[] labelsStockPic = { "高 ", "低 ", "开 ", "额 ", "换手 ", "净流 " };
	private String[] labelsStockVol = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };

	private String[] labelsBkPic = { "高 ", "低 ", "开 ", "额 ", "换手 ", "净流 " };
	private String[] labelsBkVol = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };

	private String[] labelsIndexPic = { "高 ", "低 ", "开 ", "额 ", "换手 ", "净流 " };
	private String[] labelsIndexVol = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };

	private String[] labelsHkPic = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };
	private String[] labelsHkVol = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };

	private String[] labelsBondPic = { "高 ", "低 ", "开 ", "额 ", "换手 ", "净流 " };
	private String[] labelsBondVol = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };

	private String[] labelsFundPic = { "高 ", "低 ", "开 ", "额 ", "换手 ", "净流 " };
	private String[] labelsFundVol = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };

	private String[] labelsFuturesPic = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };
	private String[] labelsFuturesVol = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };

	private String[] labelsTrustPic = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };
	private String[] labelsTrustVol = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };

	private String[] labelsWarrantPic = { "高 ", "低 ", "开 ", "额 ", "换手 ", "净流 " };
	private String[] labelsWarrantVol = { "高 ", "低 ", "开 ", "额 ", "换手 ", "　量 " };

	public YMPriceAreaStrong(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public YMPriceAreaStrong(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Must run before any other method, since every view field is looked up here; each cast
	 * requires the layout to hold a view of that type under that id.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ym_quote_pricearea, this);
		priceText = (QuoteTopTextView) findViewById(R.id.txtprice);
		zdText = (QuoteTopTextView) findViewById(R.id.txtquotezd);
		zdfText = (QuoteTopTextView) findViewById(R.id.txtquotezdf);

		heightText = (TextView) findViewById(R.id.txtheight);
		lowText = (TextView) findViewById(R.id.txtlow);
		startText = (TextView) findViewById(R.id.txtstart);
		volText = (TextView) findViewById(R.id.txtvol);
		changeText = (TextView) findViewById(R.id.txtchange);
		amountText = (TextView) findViewById(R.id.txtamount);

		heightPriceText = (QuoteTopTextView) findViewById(R.id.txtheightprice);
		lowPriceText = (QuoteTopTextView) findViewById(R.id.txtlowprice);
		startPriceText = (QuoteTopTextView) findViewById(R.id.txtstartprice);
		volPriceText = (QuoteTopTextView) findViewById(R.id.txtvolprice);
		changePriceText = (QuoteTopTextView) findViewById(R.id.txtchangeprice);
		amountPriceText = (QuoteTopTextView) findViewById(R.id.txtamountprice);

		zxgIcon = (ImageView) findViewById(R.id.imgzxg);
		zxgText = (TextView) findViewById(R.id.txtzxtjsc);
	}

	/**
	 * Redraws through updateQuote(null, null) so the new sizes and label set show at once; before
	 * any update has stored goods, neither row's text is written.
	 */
	public void setIsPic(boolean isPic) {
		this.isPic = isPic;

		priceText.setLargeTextSize();
		zdText.setSmallTextSize();
		zdfText.setSmallTextSize();

		startPriceText.setSmallTextSize();
		heightPriceText.setSmallTextSize();
		lowPriceText.setSmallTextSize();
		changePriceText.setSmallTextSize();
		volPriceText.setSmallTextSize();
		amountPriceText.setSmallTextSize();

		updateQuote(null,null);

	}

	final public void update(int goodsID, DataKline data1,DataKline data2) {

		goods = YMDataMemory.getInstance().getGoods(goodsID);

		// When the lookup fails after the first load, the button and rows keep their previous
		// content.
		if (goods != null || firstLoad) {
			firstLoad = false;

			// On a first load with no goods, inZxg keeps its current value.
			if (goods != null) {
				UserOptionalStockInfo usInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();
				if (usInfo != null && usInfo.isContains(goods.id))
					inZxg = true;
				else
					inZxg = false;
			}
			updateZxgButton();

			updateQuote(data1,data2);

		}

	}

	/**
	 * A null data1 means the live goods fields are used and data2 is ignored; otherwise data1 is
	 * the bar to show and data2, if present, the bar whose close is the reference price.
	 */
	private void updateQuote(DataKline data1,DataKline data2) {

		// update1- quote
		if (data1 == null) {
			Context context = getContext();
			Goods gd = goods;
			int defaultColor = (context == null)
					? CFontAndColor.g_rgbText
					: ThemeUtils.getColor(context, ThemeRes.ListColorKeys.textColor);

			if (gd != null) {
				// 现价
				String sprice = GoodsUtils.valueOfByID(gd, Goods.ID.PRICE, GoodsUtils.GetValue(gd, Goods.ID.PRICE));
				int col_price = PriceColorUtils.getGoodsColor(gd, Goods.ID.PRICE);
				// 涨跌
				String zd = GoodsUtils.valueOfByID(gd, Goods.ID.ZD, GoodsUtils.GetValue(gd, Goods.ID.ZD));
				int col_zd = PriceColorUtils.getGoodsColor(gd, Goods.ID.ZD);
				// 涨跌幅
				String zdf = GoodsUtils.valueOfByID(gd, Goods.ID.ZDF, GoodsUtils.GetValue(gd, Goods.ID.ZDF));
				int col_zdf = PriceColorUtils.getGoodsColor(gd, Goods.ID.ZDF);

				// A suspended goods shows the suspension text in a fixed color, replacing the
				// formatted price and its computed color; the change and change percent are still
				// shown.
				if (gd.isTingPai()) {
					sprice = "停  牌";
					col_price = -7829368;
				}

				setPriceRow(sprice, zd, zdf, col_price, col_zd, col_zdf);
			}
			{
				context = getContext();
				gd = this.goods;

				defaultColor = ThemeUtils.getColor(context, ThemeRes.ListColorKeys.detailTextColor);

				if (gd != null) {
					String uiOpen = GoodsUtils.valueOfByID(gd, Goods.ID.OPEN, GoodsUtils.GetValue(gd, Goods.ID.OPEN));
					int col_open = PriceColorUtils.getGoodsColor(gd, Goods.ID.OPEN);
					String uiHeight = GoodsUtils.valueOfByID(gd, Goods.ID.HIGH, GoodsUtils.GetValue(gd, Goods.ID.HIGH));
					int col_height = PriceColorUtils.getGoodsColor(gd, Goods.ID.HIGH);
					String uiLow = GoodsUtils.valueOfByID(gd, Goods.ID.LOW, GoodsUtils.GetValue(gd, Goods.ID.LOW));
					int col_low = PriceColorUtils.getGoodsColor(gd, Goods.ID.LOW);
					String uiChange = GoodsUtils.valueOfByID(gd, Goods.ID.HSL, GoodsUtils.GetValue(gd, Goods.ID.HSL));
					String uiVol = GoodsUtils.valueOfByID(gd, Goods.ID.VOLUMN, GoodsUtils.GetValue(gd, Goods.ID.VOLUMN));
					String uiAmount = GoodsUtils.valueOfByID(gd, Goods.ID.AMOUNT, GoodsUtils.GetValue(gd, Goods.ID.AMOUNT));

					// 以下字段只取值, 不显示
					GoodsUtils.valueOfByID(gd, Goods.ID.SYL,
							GoodsUtils.GetValue(gd, Goods.ID.SYL));
					GoodsUtils.valueOfByID(gd, Goods.ID.OPENINTEREST,
							GoodsUtils.GetValue(gd, Goods.ID.OPENINTEREST));

					String uiBigAmt = GoodsUtils.valueOfByID(gd, Goods.ID.BIGAMT,
							GoodsUtils.GetValue(gd, Goods.ID.BIGAMT));
					GoodsUtils.valueOfByID(gd, Goods.ID.RISE_NUM,
							GoodsUtils.GetValue(gd, Goods.ID.RISE_NUM));
					GoodsUtils.valueOfByID(gd, Goods.ID.LIANGBI,
							GoodsUtils.GetValue(gd, Goods.ID.LIANGBI));

					GoodsUtils.valueOfByID(gd, Goods.ID.BAR_X,
							GoodsUtils.GetValue(gd, Goods.ID.BAR_X));
					// The sign of the raw BIGAMT value picks the color: 0 uses the default detail
					// color, positive the rise color, negative the fall color.
					long amt = gd.get(Goods.ID.BIGAMT);
					int col_bigamt;
					if (amt == 0)
						col_bigamt = defaultColor;
					else if (amt > 0) {
						col_bigamt = ThemeUtils.getColor(context, ThemeRes.ListColorKeys.riseColor);
					} else {
						col_bigamt = ThemeUtils.getColor(context, ThemeRes.ListColorKeys.fallColor);
					}

					GoodsUtils.valueOfByID(gd, Goods.ID.LTSZ,
							GoodsUtils.GetValue(gd, Goods.ID.LTSZ));
					GoodsUtils.valueOfByID(gd, Goods.ID.EQUAL_NUM,
							GoodsUtils.GetValue(gd, Goods.ID.EQUAL_NUM));
					GoodsUtils.valueOfByID(gd, Goods.ID.WAIPAN,
							GoodsUtils.GetValue(gd, Goods.ID.WAIPAN));
					GoodsUtils.valueOfByID(gd, Goods.ID.NEIPAN,
							GoodsUtils.GetValue(gd, Goods.ID.NEIPAN));
					GoodsUtils.valueOfByID(gd, Goods.ID.ZSZ, GoodsUtils.GetValue(gd, Goods.ID.ZSZ));
					
					GoodsUtils.valueOfByID(gd, Goods.ID.FALL_NUM,
							GoodsUtils.GetValue(gd, Goods.ID.FALL_NUM));

					// The last cell is colored by net flow only in Pic mode; in volume mode it
					// stays the default color.
					int labelsAmount = defaultColor;
					if (isPic)
						labelsAmount = col_bigamt;

					// chooseLabels writes the label texts as a side effect and returns either
					// uiVol or uiBigAmt for the last cell, so labels and values change together.
					setDetailRow(uiHeight, uiLow, uiOpen, uiAmount, uiChange, chooseLabels(gd, uiVol, uiBigAmt),
							col_height, col_low, col_open, defaultColor, defaultColor, labelsAmount);
				}
			}

		} else {
			Context context = getContext();
			Goods gd = goods;
			if (gd != null) {

				// The reference is the previous bar's close when data2 is given, else this bar's
				// own open; for example, with no data2, open 1000 and close 1050 give a change of
				// +50 raw units.
				long last = data2 == null ? data1.get(DataKline.ID.OPEN) : data2.get(DataKline.ID.CLOSE);
				long close = data1.get(DataKline.ID.CLOSE);
				int flColor = PriceColorUtils.getChangeColor(close, last);

				// The raw long values are narrowed to int before formatting.
				String close_str = GoodsUtils.zd2String((int) close, gd.id);

				String zd_str = GoodsUtils.zd2String((int) (close - last), gd.id);
				// 这里需要加+号, 所以自己写
				if (!zd_str.startsWith("-")) {
					zd_str = "+" + zd_str;
				}
				String zdf_str;
				// zdf is in hundredths of a percent and is rounded half away from zero by the ±0.5
				// before the int cast; for example, close 1050 and last 1000 give 500, shown as
				// "5.00%", and close 990 gives -100, shown as "-1.00%". If last is 0, the float
				// division gives infinity or NaN, and the cast turns these into Integer.MAX_VALUE,
				// Integer.MIN_VALUE or 0.
				float zdf = 10000.0F * (close - last) / last;
				if (zdf < 0)
					zdf -= 0.5f;
				else if (zdf > 0)
					zdf += 0.5f;
				int izdf = (int) zdf;
				// This branch and the final else format the same way, so only the negative branch
				// differs.
				if (izdf >= 1000) {
					zdf_str = String.valueOf(izdf / 100) + "." + GoodsUtils.Int2String(izdf % 100, 2) + "%";
				} else if (izdf < 0) {
					izdf = -izdf;
					zdf_str = "-" + String.valueOf(izdf / 100) + "." + GoodsUtils.Int2String(izdf % 100, 2) + "%";
				} else {
					zdf_str = String.valueOf(izdf / 100) + "." + GoodsUtils.Int2String(izdf % 100, 2) + "%";
				}

				setPriceRow(close_str,
						zd_str,
						zdf_str,
						flColor,
						flColor,
						flColor);
			}

			// -----------detail--------------

			{
				context = getContext();
				gd = this.goods;

				int defaultColor = ThemeUtils.getColor(context, ThemeRes.ListColorKeys.detailTextColor);
				
				if (gd != null) {
					// Open, high, low, turnover and amount come from the bar, but their colors
					// still come from the live goods fields.
					String uiOpen = GoodsUtils.getStr(gd.id, data1, DataKline.ID.OPEN);
					int col_open = PriceColorUtils.getGoodsColor(gd, Goods.ID.OPEN);
					String uiHeight = GoodsUtils.getStr(gd.id, data1, DataKline.ID.HIGH);
					int col_height = PriceColorUtils.getGoodsColor(gd, Goods.ID.HIGH);
					String uiLow = GoodsUtils.getStr(gd.id, data1, DataKline.ID.LOW);
					int col_low = PriceColorUtils.getGoodsColor(gd, Goods.ID.LOW);
					String uiChange = GoodsUtils.getStr(gd.id, data1, DataKline.ID.HSL);
					String uiAmount = GoodsUtils.getStr(gd.id, data1, DataKline.ID.AMOUNT);

					// 成交量获取
					DataInd ind = data1.getInd(YMUser.instance.getIND(Goods.IND.VMA));
					long vol = ind != null ? ind.get(0) : 0;
					String svol = String.valueOf(GoodsUtils.volume2String(vol, gd.id));

					// Passing "--" means that in modes where chooseLabels returns it, setDetailRow
					// leaves the last cell's existing text in place.
					setDetailRow(uiHeight, uiLow, uiOpen, uiAmount, uiChange, chooseLabels(gd, svol, "--"), col_height,
							col_low, col_open, defaultColor, defaultColor, defaultColor);
				}
			}
		}
	}

	private void updateZxgButton() {

		// Shows the add icon and text when the goods is not on the watchlist, and the remove icon
		// and text when it is.
		if (!inZxg) {
			zxgIcon.setImageResource(R.drawable.quote_top_addzxg);
			zxgText.setText("加自选");
		} else {
			zxgIcon.setImageResource(R.drawable.quote_top_delezxg);
			zxgText.setText("删自选");
		}

	}

	/**
	 * Sets the flag without checking the stored optional stock info, and the next update with a
	 * found goods recomputes it from that info.
	 */
	public void setZXG(boolean isZXG) {
		this.inZxg = isZXG;
		updateZxgButton();
	}

	// 现价涨跌幅
	private void setPriceRow(String priceString, String zdString, String zdfString, int price, int zd, int zdf) {

		priceText.setTextColor(price);
		priceText.setText(priceString);

		zdText.setTextColor(zd);
		zdText.setText(zdString);

		zdfText.setTextColor(zdf);
		zdfText.setText(zdfString);
	}

	// 详情行的数值和颜色, 以"--"开头的换手和最后一项不更新文字
	private void setDetailRow(String height, String low, String start, String amount, String change, String vol,
			int heightLabel, int lowLabel, int startLabel, int amountLabel, int changeLabel, int volLabel) {

		// Values do not go to views of the same name: amount is shown in volPriceText and vol in
		// amountPriceText. This matches setName, where volText gets label 3 ("额") and amountText
		// gets label 5.
		heightPriceText.setTextColor(heightLabel);
		heightPriceText.setText(height);

		lowPriceText.setTextColor(lowLabel);
		lowPriceText.setText(low);

		startPriceText.setTextColor(startLabel);
		startPriceText.setText(start);

		volPriceText.setTextColor(amountLabel);
		volPriceText.setText(amount);

		changePriceText.setTextColor(changeLabel);
		// The color is applied even when the text is skipped, so a skipped cell keeps its old text
		// but may change color.
		if (!change.startsWith("--")) {
			changePriceText.setText(change);
		}

		amountPriceText.setTextColor(volLabel);
		if (!vol.startsWith("--")) {
			amountPriceText.setText(vol);
		}
	}

	// 标签文字
	private void setName(String[] labels) {
		// Indexes 0 to 5 follow the order of the label arrays, so a shorter array throws
		// ArrayIndexOutOfBoundsException.
		heightText.setText(labels[0]);
		lowText.setText(labels[1]);
		startText.setText(labels[2]);
		volText.setText(labels[3]);
		changeText.setText(labels[4]);
		amountText.setText(labels[5]);
	}

	// 按品种分组设置标签; 分时下显示净流的品种返回 copyZxg, 否则返回 vol
	private String chooseLabels(Goods gd, String vol, String copyZxg) {
		// Groups are tested in order and getGroup is called again for each comparison. The HK,
		// GZQH and TF groups keep vol even in Pic mode, because their Pic sets label the last slot
		// as volume. Any group not listed falls back to the stock labels.
		if (GoodsUtils.getGroup(gd.id) == Goods.GROUP.SH_A || GoodsUtils.getGroup(gd.id) == Goods.GROUP.SH_B
				|| GoodsUtils.getGroup(gd.id) == Goods.GROUP.A || GoodsUtils.getGroup(gd.id) == Goods.GROUP.SZ_A
				|| GoodsUtils.getGroup(gd.id) == Goods.GROUP.SZ_B) {
			if (isPic) {
				setName(labelsStockPic);
				vol = copyZxg;
			} else {
				setName(labelsStockVol);
			}
		} else if (GoodsUtils.getGroup(gd.id) == Goods.GROUP.AllBK || GoodsUtils.getGroup(gd.id) == Goods.GROUP.GNBK
				|| GoodsUtils.getGroup(gd.id) == Goods.GROUP.HYBK || GoodsUtils.getGroup(gd.id) == Goods.GROUP.DQBK) {
			if (isPic) {
				setName(labelsBkPic);
				vol = copyZxg;
			} else {
				setName(labelsBkVol);
			}
		} else if (GoodsUtils.getGroup(gd.id) == Goods.GROUP.QQZS || GoodsUtils.getGroup(gd.id) == Goods.GROUP.ZS
				|| GoodsUtils.getGroup(gd.id) == Goods.GROUP.ZYZS) {
			if (isPic) {
				setName(labelsIndexPic);
				vol = copyZxg;
			} else {
				setName(labelsIndexVol);
			}
		} else if (GoodsUtils.getGroup(gd.id) == Goods.GROUP.HKZB || GoodsUtils.getGroup(gd.id) == Goods.GROUP.HK) {
			if (isPic) {
				setName(labelsHkPic);
			} else {
				setName(labelsHkVol);
			}
		} else if (GoodsUtils.getGroup(gd.id) == Goods.GROUP.XSB) {
			if (isPic) {
				setName(labelsBondPic);
				vol = copyZxg;
			} else {
				setName(labelsBondVol);
			}
		} else if (GoodsUtils.getGroup(gd.id) == Goods.GROUP.SH_J || GoodsUtils.getGroup(gd.id) == Goods.GROUP.SZ_J
				|| GoodsUtils.getGroup(gd.id) == Goods.GROUP.KFJJ) {
			if (isPic) {
				setName(labelsFundPic);
				vol = copyZxg;
			} else {
				setName(labelsFundVol);
			}
		} else if (GoodsUtils.getGroup(gd.id) == Goods.GROUP.GZQH) {
			if (isPic) {
				setName(labelsFuturesPic);
			} else {
				setName(labelsFuturesVol);
			}
		} else if (GoodsUtils.getGroup(gd.id) == Goods.GROUP.TF) {
			if (isPic) {
				setName(labelsTrustPic);
			} else {
				setName(labelsTrustVol);
			}
		} else if (GoodsUtils.getGroup(gd.id) == Goods.GROUP.SH_Z || GoodsUtils.getGroup(gd.id) == Goods.GROUP.SZ_Z) {
			if (isPic) {
				setName(labelsWarrantPic);
				vol = copyZxg;
			} else {
				setName(labelsWarrantVol);
			}
		} else {
			if (isPic) {
				setName(labelsStockPic);
				vol = copyZxg;
			} else {
				setName(labelsStockVol);
			}
		}

		return vol;
	}
}
