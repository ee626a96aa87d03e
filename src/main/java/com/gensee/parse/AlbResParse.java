/*
 * Turns an XML string into an AlbResEntity by walking pull-parser events and copying the
 * connectsvr, topsvr, result and reason attributes of any PingResult element into one entity,
 * which is returned.
 */
package com.gensee.parse;

import com.gensee.entity.AlbResEntity;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AlbResParse {

	public AlbResEntity parseAlbRes(StringReader strReader) {
		AlbResEntity resEntity = null;
		XmlPullParser parser;
		try {
			parser = XmlPullParserFactory.newInstance().newPullParser();

			parser.setInput(strReader);

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The entity is created only on the START_DOCUMENT event, which the pull
					// parser reports before any tag, so the setters below always have an object to
					// fill.
					resEntity = new AlbResEntity();
					break;
				case XmlPullParser.START_TAG:
					// If several PingResult elements appear, each one overwrites the fields, so
					// the last one wins; a missing attribute is stored as null.
					if ("PingResult".equals(nodeName)) {
						String connectSvr = parser.getAttributeValue(null, "connectsvr");
						String topSvr = parser.getAttributeValue(null, "topsvr");
						String result = parser.getAttributeValue(null, "result");
						String reason = parser.getAttributeValue(null, "reason");

						resEntity.setConnectsvr(connectSvr);
						resEntity.setResult(result);
						resEntity.setTopsvr(topSvr);
						resEntity.setReason(reason);
					}
					break;

				}
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns null if the parser cannot be created, or a partly filled entity if parsing fails
		// after START_DOCUMENT.
		return resEntity;
	}

}
