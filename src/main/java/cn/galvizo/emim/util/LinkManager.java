/*
 * Attaches clickable, underlined links to a TextView's text through LinkBuilder. One link finds
 * stock codes and opens a goods page; another finds http, https or ftp addresses and opens them
 * through the web route. initLink builds a link for one given piece of text with a chosen colour,
 * underline and weight.
 */
package cn.galvizo.emim.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.emim.textviewlink.Link;
import cn.galvizo.emim.textviewlink.LinkBuilder;
import cn.galvizo.level2.util.AppRouter;

import data.Goods;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;

public class LinkManager {
    public static void addStockLinkToTv(TextView linkText, int linkColor) {
        LinkBuilder.on(linkText)
                .addLinks(getStocktLinks(linkColor, linkText.getContext()))
                .build();
    }

    public static void addURLLinkToTv(TextView linkText, int linkColor) {
        LinkBuilder.on(linkText)
                .addLinks(getUrlLinks(linkColor, linkText.getContext()))
                .build();
    }

    private static List<Link> getStocktLinks(int linkColor, Context context) {
        //加股票链接与点击事件
        List<Link> links = new ArrayList<>();
        // Matches six digits starting with 002, 000, 300 or 600, or 60 followed by four more
        // digits. For example, 300750 and 601318 both match.
        Link link = new Link(Pattern.compile("((((002|000|300|600)[\\d]{3})|60[\\d]{4}))"));
        link.setTextColor(linkColor);
        link.setHighlightAlpha(0.4f);
        link.setUnderlined(true);
        link.setOnClickListener(text -> {

            // Looks up goods by the tapped code. A null or empty result opens nothing; otherwise
            // the id of the first match is sent as a string.
            ArrayList<Goods> goodsList = DbManager.getInstance().getSQLiteDBHelper().queryGoods(text, 1);
            if (!CollectionUtils.isEmpty(goodsList)) {

                AppRouter.pageRoute(140000)
                        .withParams("goodIds", goodsList.get(0).getGoodsId() + "")
                        .withParams("currentIndex", 0)
                        .open();
            }

        });

        links.add(link);
        return links;
    }

    private static List<Link> getUrlLinks(int linkColor, Context context) {
        //加网址链接与点击事件
        List<Link> links = new ArrayList<>();
        // Requires http, https or ftp followed by ://, then a dotted host ending in 2 to 6 letters
        // or four groups of 1 to 3 digits, then optional :port parts and an optional path.
        Link link = new Link(Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,5})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?"));
        link.setTextColor(linkColor);
        link.setHighlightAlpha(0.4f);
        link.setUnderlined(true);
        link.setOnClickListener(text -> {
            AppRouter.buildRoute("web")
                    .withParams("url", text)
                    .open();


        });

        links.add(link);
        return links;
    }

    public static Link initLink(String linkName, int textColor, boolean isUnderlined, boolean isBold) {
        // Builds a link for linkName with a highlight alpha of 0.4, as the other links use. isBold
        // picks Typeface.DEFAULT_BOLD, otherwise Typeface.DEFAULT.
        return new Link(linkName).setTextColor(textColor).setHighlightAlpha(0.4f).setUnderlined(isUnderlined).setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

    }
}
