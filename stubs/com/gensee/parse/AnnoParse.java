// Stand-in for the Gensee live/VOD SDK (com.gensee.parse.AnnoParse, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Reads the annotation commands of a recording (id, type, timestamp of each) into AbsAnno items.
package com.gensee.parse;

import com.gensee.vodpdu.AbsAnno;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AnnoParse extends PullBase {
    private final List<AbsAnno> annos = new ArrayList<AbsAnno>();
    private AbsAnno current;

    public List<AbsAnno> annoParse(InputStream inputStream) {
        XmlPullParser parser = builXmlPullParser(inputStream);
        if (parser != null) {
            parser(parser);
        }
        return annos;
    }

    public List<AbsAnno> getAnnos() {
        return annos;
    }

    @Override
    protected void onStartTag(String tagName, XmlPullParser xmlPullParser) {
        if ("command".equals(tagName)) startCommand(xmlPullParser);
    }

    @Override
    protected void onEndTag(String tagName, XmlPullParser xmlPullParser) {
        if ("command".equals(tagName)) endCommand(xmlPullParser);
    }

    public void startCommand(XmlPullParser p) {
        current = new AbsAnno();
        current.setId(getAttrLongValue(p, "id"));
        current.setType(getAttrIntValue(p, "type"));
        current.setTimestamp(getAttrLongMcValue(p, "timestamp"));
    }

    public void startEP(XmlPullParser p) {}

    public void startP(XmlPullParser p) {}

    @Override
    public void onStartText(XmlPullParser p) {}

    public void endCommand(XmlPullParser p) {
        if (current != null) {
            annos.add(current);
            current = null;
        }
    }
}
