/*
 * Pulls through an XML stream looking for the first meta tag whose first attribute equals
 * app-navigation-bar-hidden, and returns that tag's content attribute as soon as it is found.
 * Later tags are never read. If no such tag appears before the end of the document, the initial
 * empty string is returned.
 */
package cn.galvizo.data;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class PullXml {  
	public static String readXml(InputStream inStream) throws Exception{  
		String strAppName = "";
		
		XmlPullParser parser = Xml.newPullParser();  //由android.util.Xml创建一个XmlPullParser实例  
		parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式  

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("meta".equals(parser.getName())) {

					if(parser.getAttributeValue(0).equals("app-navigation-bar-hidden")) {
						
						strAppName = parser.getAttributeValue(null, "content");
						return strAppName;
					}
						
				}
				break;
			case XmlPullParser.END_TAG:
				break;  
			}  
			eventType = parser.next();            //进入下一个元素并触发相应事件  
		} 
		
		return strAppName;  
	}
}
