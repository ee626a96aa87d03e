/*
 * Parses one alert-setting JSON object into typed fields through CJsonObject's mJsonObject. The
 * fields are filled only when isValidate holds; otherwise the numbers stay 0 and name stays null.
 * A missing key gives 0 for numbers and an empty string for name.
 */
package cn.galvizo.data;

public class AlertElement extends CJsonObject{

	private int infoStyle;
	private double dayRiseRate;
	private double dayFallRate;
	private int direct;
	private double risePrice;
	private double fallPrice;

	private int code;
	private String name;

	/**
	 * JSON keys read by the constructor, one for each field.
	 */
	public final String ALERT_GOODS_ID = "s";
	public final String ALERT_GOODS_NAME = "n";
	public final String ALERT_DIRECT = "t";
	public final String ALERT_RISE_PRICE = "p1";
	public final String ALERT_FALL_PRICE = "p2";
	public final String ALERT_DAY_RISE_RATE = "p5";
	public final String ALERT_DAY_FALL_RATE = "p6";
	public final String ALERT_INFO_STYLE = "nt";


	public AlertElement(String stream) {
		super(stream);

		if(isValidate()){
			infoStyle = mJsonObject.optInt(ALERT_INFO_STYLE);
			// Doubles are given 0 as their default explicitly, and optInt already returns 0 for a
			// missing int, so every absent number reads as 0.
			dayRiseRate = mJsonObject.optDouble(ALERT_DAY_RISE_RATE, 0);
			dayFallRate = mJsonObject.optDouble(ALERT_DAY_FALL_RATE, 0);
			direct = mJsonObject.optInt(ALERT_DIRECT);
			// The goods id is read as an int, so a non-numeric value gives 0.
			code = mJsonObject.optInt(ALERT_GOODS_ID);
			name = mJsonObject.optString(ALERT_GOODS_NAME);
			risePrice = mJsonObject.optDouble(ALERT_RISE_PRICE, 0);
			fallPrice = mJsonObject.optDouble(ALERT_FALL_PRICE, 0);

		}

	}

	@Override
	public void clearData() {

	}

	public int getInfoStyle() {
		return infoStyle;
	}

	public double getDayRiseRate() {
		return dayRiseRate;
	}

	public double getDayFallRate() {
		return dayFallRate;
	}

	public int getDirect() {
		return direct;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public double getRisePrice() {
		return risePrice;
	}

	public double getFallPrice() {
		return fallPrice;
	}

}
