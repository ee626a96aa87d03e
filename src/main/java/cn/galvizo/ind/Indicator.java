/*
 * Runs technical-indicator calculations in a native library loaded when the class initializes,
 * then shapes the output for drawing using per-indicator entries from the asset config_ind.json.
 * calcIndicator hands native calc a copy of the data and the parameter map. It then builds one
 * IndLineData per configured outLine entry, taking values from the matching result or a configured
 * default, or leaving the entry out. The config is parsed on first use and cached in a static
 * field that the lookup helpers share.
 */
package cn.galvizo.ind;

import android.graphics.Color;
import android.util.Log;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.quote.ind.IndicatorDef;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.quote.pojo.IndLineData;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.sky.libs.utils.FileIoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Indicator {
	static {
		System.loadLibrary("indicator-lib");
	}

	//计算指标
	public static native CalculatedResult calc(String indexName, List<ColumnarAtom> listData,HashMap<String,Short> mapParams);

	//计算指标
	public static List<IndLineData> calcIndicator(String subIndName, List<ColumnarAtom> listData){
		List<ColumnarAtom> subData = new ArrayList<ColumnarAtom>(listData);
		CalculatedResult result = Indicator.calc(subIndName, subData, IndicatorDef.getParamShortMap(subIndName));
		if(result == null) return null;
		List<IndLineData> listLine = new ArrayList<IndLineData>();
		JSONArray lines = getLineOutPut(subIndName);
		for (int i = 0; i < lines.length(); i++) {
			JSONObject jobject = lines.optJSONObject(i);
			IndLineData inl = new IndLineData();
			inl.lineName = jobject.optString("lineName");
			inl.lineShape = jobject.optInt("lineShape");
			// Only the line named as the result's color line collects color codes, one string per
			// point.
			boolean colorLine = inl.lineName.equals(result.colorLineName);

			double[] arrayData = result.mapOutLines.get(inl.lineName);
			if(arrayData == null){ // 指标线没有计算结果时，使用配置的默认值
				// A line with neither a result nor defaultValue is left out, so the list can be
				// shorter than the config.
				if(jobject.has("defaultValue")){
					float defaultValue = (float) jobject.optDouble("defaultValue");
					// Filled to the input size so the line matches the bars, e.g. 250 bars give
					// 250 copies.
					for (int j = 0; j < listData.size(); j++) {
						inl.lineData.add(defaultValue);
					}
					listLine.add(inl);
				}
			}else{
				for(int j = 0 ; j < arrayData.length ; j++){
					if(colorLine){
						inl.colorValue.add(String.valueOf(result.colorData[j]));
					}
					inl.lineData.add((float)arrayData[j]);
				}
				listLine.add(inl);
			}
		}

		// Overlay indicators get one extra empty entry with lineShape 6 appended after the real
		// lines.
		if(Indicator.isMasterOverlay(subIndName)){
			IndLineData inl = new IndLineData();
			inl.lineShape = 6;
			listLine.add(inl);
		}

		return listLine;
	}

	private static JSONObject fieldConfig = null;
	private static JSONObject getIndicatorByName(String name) {
		try {
			if (fieldConfig == null) {
				String strJson = FileIoUtil.readAssetText(YMApplication.instance.getApplicationContext(), "config_ind.json");
				fieldConfig = new JSONObject(strJson);
			}
			if(fieldConfig == null){
				return null;
			}
			return fieldConfig.optJSONObject(name);
		}catch (Exception e){
			// Read or parse failures return null and leave the cache empty, so the next call tries
			// again.
			return null;
		}
	}

	public static int[] getLineColors(String indName){
		JSONObject indObj = getIndicatorByName(indName);
		if(indObj == null) {
			return ColorUtils.getIndRgb();
		}
		// Theme.style 1 picks lineColors, any other style lineColors_w; without the indicator or
		// array the shared defaults from ColorUtils are used.
		JSONArray lines = indObj.optJSONArray(Theme.style == 1 ? "lineColors" : "lineColors_w");
		if(lines == null){
			return ColorUtils.getIndRgb();
		}

		int[] colors = new int[lines.length()];
		for (int i = 0; i < lines.length(); i++) {
			try {
				colors[i] = Color.parseColor(lines.getString(i));
			}catch (Exception e){
				Log.e("indm","color parse error,"+indName);
				// An unparseable entry becomes -1, opaque white as an ARGB int, keeping the array
				// aligned with the lines.
				colors[i] = -1;
			}

		}
		return colors;
	}

	private static JSONArray getLineOutPut(String indName) {
		JSONObject indObj = getIndicatorByName(indName);

		if(indObj == null) return null;

		return indObj.optJSONArray("outLine");
	}

	private static int getLineType(String indName, String lineName) {
		JSONArray lines = getLineOutPut(indName);
		if(lineName == null || lines == null || lines.length() <= 0) {
			return 0;
		}
		int lineType = 0;

		// The first entry whose lineName matches wins; no match gives 0.
		for (int i = 0; i < lines.length(); i++) {
			if(lineName.equals(lines.optJSONObject(i).optString("lineName"))){
				lineType = lines.optJSONObject(i).optInt("lineShape");
				break;
			}
		}
		return lineType;
	}

	public static boolean isMasterOverlay(String indName){
		JSONObject indObj = getIndicatorByName(indName);
		if(indObj == null) return false;

		if(indObj.has("masterOverlay")){
			return  indObj.optBoolean("masterOverlay");
		}

		return false;
	}
}
