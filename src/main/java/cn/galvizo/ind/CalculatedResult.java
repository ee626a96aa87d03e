/*
 * Holds one native indicator result: a double array per named output line, each count long, plus
 * optional per-point color codes for one line. putLineData fills the arrays from a flat buffer.
 */
package cn.galvizo.ind;

import java.util.HashMap;
import java.util.Map;

public class CalculatedResult {
	public String[] aryOutLineName; //算法输出线名称
	Map<String,double[]> mapOutLines; //算法各条线的数据字典
	public String colorLineName; //算法输出线里面，第x条线对应颜色
	public int[] colorData; //算法输出线对应颜色
    
	CalculatedResult(String outlinestr,int count,int colterlineIdx){
		 
		String[] lines = outlinestr.split(",");
		// A string of only commas splits to an empty array, leaving every field null.
		if(lines.length <= 0){
			return;
		}
		aryOutLineName = lines;
		mapOutLines = new HashMap<String, double[]>(lines.length);
		for (String key : lines) {
			double[] data = new double[count];
			mapOutLines.put(key, data);
		}
		if(colterlineIdx >= 0 && colterlineIdx < aryOutLineName.length){
			colorLineName = aryOutLineName[colterlineIdx];
			colorData = new int[count];
		}
	}
	
	public void putColorData(int[] data){
		colorData = data;
	}
	
	public void putLineData(double[] data){
		int lineCount = aryOutLineName.length;
		// Point-major layout: with lines A and B and 6 values, 3 points are read as
		// A0,B0,A1,B1,A2,B2; leftover values are ignored.
		int dataCount = data.length / lineCount;
		for (int i = 0; i < dataCount; i++) {
			for (int j = 0; j < lineCount; j++) {
				String key = aryOutLineName[j];
				double[] kdata = mapOutLines.get(key);
				kdata[i] = data[i * lineCount + j];
			}
		}
	}
}
