// Stand-in for the Gensee live/VOD SDK (com.gensee.parse.PullBase, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Walks an XML stream with an XmlPullParser and hands each event to the subclass; attribute readers.
package com.gensee.parse;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class PullBase {

    protected XmlPullParser builXmlPullParser(InputStream inputStream) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            return parser;
        } catch (Exception e) {
            return null;
        }
    }

    protected void parser(XmlPullParser xmlPullParser) {
        try {
            int type = xmlPullParser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT: onStartDoc(xmlPullParser); break;
                    case XmlPullParser.START_TAG: onStartTag(xmlPullParser.getName(), xmlPullParser); break;
                    case XmlPullParser.TEXT: onStartText(xmlPullParser); break;
                    case XmlPullParser.END_TAG: onEndTag(xmlPullParser.getName(), xmlPullParser); break;
                    default: break;
                }
                type = nextEventType(xmlPullParser);
            }
            onEndDoc(xmlPullParser);
        } catch (Exception e) {
            // a broken stream ends the walk; what was read stays
        }
    }

    protected int nextEventType(XmlPullParser xmlPullParser) {
        try {
            return xmlPullParser.next();
        } catch (Exception e) {
            return XmlPullParser.END_DOCUMENT;
        }
    }

    protected void onStartDoc(XmlPullParser xmlPullParser) {}
    protected void onStartTag(String tagName, XmlPullParser xmlPullParser) {}
    protected void onStartText(XmlPullParser xmlPullParser) {}
    protected void onEndTag(String tagName, XmlPullParser xmlPullParser) {}
    protected void onEndDoc(XmlPullParser xmlPullParser) {}

    public <T> T toParse(InputStream inputStream) {
        return null;
    }

    protected String getAttrStrValue(XmlPullParser p, String name) {
        String v = p.getAttributeValue(null, name);
        return v == null ? "" : v;
    }

    protected int getAttrIntValue(XmlPullParser p, String name) {
        try { return Integer.parseInt(getAttrStrValue(p, name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    protected long getAttrLongValue(XmlPullParser p, String name) {
        try { return Long.parseLong(getAttrStrValue(p, name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** A time in seconds (may have decimals) as milliseconds. */
    protected long getAttrLongMcValue(XmlPullParser p, String name) {
        return (long) (getAttrFloatValue(p, name) * 1000);
    }

    protected short getAttrShortValue(XmlPullParser p, String name) {
        return (short) getAttrIntValue(p, name);
    }

    protected byte getAttrByteValue(XmlPullParser p, String name) {
        return (byte) getAttrIntValue(p, name);
    }

    protected float getAttrFloatValue(XmlPullParser p, String name) {
        try { return Float.parseFloat(getAttrStrValue(p, name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    protected boolean getAttrStrBoolValue(XmlPullParser p, String name) {
        String v = getAttrStrValue(p, name);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }
}
