/*
 * Html.TagHandler for a single tag name given at construction and matched case-insensitively. Each
 * time the tag opens or closes, the handler reads its attributes out of the XMLReader's private
 * fields by reflection into a map. On opening it records the output length. On closing it sets an
 * AbsoluteSizeSpan and a ForegroundColorSpan over the text in between. Offsets and attributes are
 * instance fields, so nested uses of the tag share one start offset, and an attribute missing from
 * a later tag keeps the value seen earlier.
 */
package cn.galvizo.level2.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class FontTagHandler implements Html.TagHandler {
    /**
     * Entries persist across tags; put only overwrites keys that reappear.
     */
    final HashMap<String, String> attributes = new HashMap();
    private String tagName;
    private int startOffset = 0;
    private int endOffset = 0;

    public FontTagHandler(String classs) {
        this.tagName = classs;
    }

    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
        SafeRunner.runSafely(() -> applyTag(tag, xmlReader, opening, output));
    }

    private void applyTag(String tag, XMLReader reader, boolean opening, Editable output) {
        if (tag.equalsIgnoreCase(tagName)) {
            collectAttributes(reader);

            if (opening) {
                recordStart(tag, output, reader);
            } else {
                applySpan(tag, output, reader);
            }
        }
    }

    /**
     * collect the attributes of the html tag by way of reflection
     */
    private void collectAttributes(final XMLReader xmlReader) {
        try {
            // Field names must match the parser's private fields; if any lookup fails, the
            // exception is swallowed and the map is left as it was.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            /**
             * Each attribute takes five slots in data: the key is at +1 and the value at +4.
             */
            for (int i = 0; i < len; i++)
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
        } catch (Exception ignored) {
        }
    }

    /**
     * Plain size and color attributes are read first, then pairs in style, separated by commas and
     * written key:value, override them. Example: style "color:255,size:14px" gives color "255" and
     * size "14".
     */
    public void applySpan(String tag, Editable output, XMLReader xmlReader) {
        endOffset = output.length();

        String color = attributes.get("color");
        String size = attributes.get("size");
        String style = attributes.get("style");

        if (!TextUtils.isEmpty(style)) {
            String[] _style = style.split(",");
            if (!EmptyChecker.isEmptyObjectArray(_style)) {
                for (String s : _style) {
                    if (!TextUtils.isEmpty(s)) {
                        // Keys are compared case-insensitively; only color and size are used.
                        String[] _keyValue = s.split(":");
                        if (_keyValue[0].equalsIgnoreCase("color")) {
                            color = _keyValue[1];
                        } else if (_keyValue[0].equalsIgnoreCase("size")) {
                            size = _keyValue[1].split("px")[0];
                        }
                    }
                }
            }
        }

        // Strips a px suffix from the plain size attribute too: "14px" becomes "14" and "14" stays
        // unchanged.
        if (!TextUtils.isEmpty(size)) {
            size = size.split("px")[0];
        }

        if (!TextUtils.isEmpty(size)) {
            // The one-argument AbsoluteSizeSpan treats the number as pixels; the span covers the
            // range from startOffset to endOffset, exclusive at both ends.
            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size)), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(color)) {
            // Integer.valueOf needs a decimal integer, so a value like "#ff0000" throws
            // NumberFormatException.
            output.setSpan(new ForegroundColorSpan(Integer.valueOf(color)), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void recordStart(String tag, Editable output, XMLReader xmlReader) {
        startOffset = output.length();
    }
}
