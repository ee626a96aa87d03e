/*
 * Reads a keep-alive XML message and records its publish state in the caller's KeepLiveEntity
 * rather than returning a value. The root element must carry name="ems"; its direct child elements
 * named "ems" are then scanned, and a type of "resume" or "pause" is written as the publish
 * status. Later children override earlier ones. Every failure is logged and swallowed, leaving the
 * entity as it stood at the point of failure.
 */
package com.gensee.parse;

import com.gensee.entity.KeepLiveEntity;
import com.gensee.utils.GenseeLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class KeepLiveParse {

    private static final String TAG = "KeepLiveParse";

    public static void parse(String data, KeepLiveEntity keepLiveEntity) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // refuse DOCTYPE declarations so external entities are never resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // When the parser does not support that feature, entity-reference expansion is turned
            // off instead.
            factory.setExpandEntityReferences(false);
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // getBytes uses the platform default charset, so the input text is re-encoded before
            // parsing.
            ByteArrayInputStream inStream = new ByteArrayInputStream(data.getBytes());
            Document document = builder.parse(inStream);
            Element root = document.getDocumentElement();
            // DOM returns an empty string for a missing attribute, so a root without a name
            // attribute is skipped without error.
            if ("ems".equals(root.getAttribute("name"))) {
                Node child = null;
                NodeList nodes = root.getChildNodes();
                if (null == nodes) {
                    return;
                }
                int len = nodes.getLength();
                for (int i = 0; i < len; i++) {
                    child = nodes.item(i);
                    // Only direct children are checked; whitespace text nodes are named "#text"
                    // and fail this test.
                    if (null != child && "ems".equals(child.getNodeName())) {
                        // A child without a type attribute makes getNamedItem return null, and the
                        // resulting NullPointerException ends the loop via the general catch
                        // below.
                        String type = child.getAttributes().getNamedItem("type").getNodeValue();
                        GenseeLog.d("KeepLiveParse parse", "type = " + type);
                        // Any other type value leaves the publish status unchanged.
                        if ("resume".equals(type)) {
                            keepLiveEntity.setPublishStatus(type);
                        } else if ("pause".equals(type)) {
                            keepLiveEntity.setPublishStatus(type);
                        }

                    }
                }
            }
        } catch (SAXException e) {
            GenseeLog.e(TAG, e);
        } catch (IOException e) {
            GenseeLog.e(TAG, e);
        } catch (ParserConfigurationException e) {
            GenseeLog.e(TAG, e);
        } catch (Exception e) {
            // Also catches runtime errors such as a null data string or the missing type attribute
            // above.
            GenseeLog.e(TAG, e);
        }
    }
}
