/*
 * Rewrites request URLs: replaceSubdomain moves the host prefix into the path under a new
 * subdomain, and replaceHost swaps a scheme and host for its entry in hostOverrides.
 */
package cn.galvizo.level2.net;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlHelper
{
    public static String replaceSubdomain(String originUrl, String subdomain)
    {
        if (originUrl.contains(subdomain))
        {
            return originUrl;
        }
        String string = originUrl;
        String expression = "^(https?://)([^/]*)\\.stockapp\\.example";
        Pattern pattern = Pattern.compile(expression);
        Matcher m = pattern.matcher(originUrl);
        if (m.find())
        {
            string = String.format("%s%s.stockapp.example/%s", m.group(1), subdomain, m.group(2).split("\\.")[0]) + originUrl.substring(m.end());
        }
        return string;
    }

    public static HashMap<String, String> hostOverrides = new HashMap<>();

    public static String replaceHost(String originUrl)
    {
        try
        {
            String string = originUrl;
            if (hostOverrides.size() == 0)
                return string;

            Uri uri = Uri.parse(originUrl);
            // The key leaves out any port, so a port stays in the URL after replacement; every
            // occurrence of the key in the URL is replaced, and any exception returns the URL
            // unchanged.
            String cur = String.format("%s://%s", uri.getScheme(), uri.getHost());

            if (!TextUtils.isEmpty(hostOverrides.get(cur)))
            {
                string = originUrl.replace(cur, hostOverrides.get(cur));
            }

            return string;
        }
        catch (Exception ex)
        {
            return originUrl;
        }

    }
}
