// Stand-in for a missing class of the FCSC account-opening SDK (cn.com.firstcapital.www.fcscsdklib.util.RequestParameterPaserHelper):
// reads one "name=value" parameter from a function-number request URL.
package cn.com.firstcapital.www.fcscsdklib.util;

public class RequestParameterPaserHelper {
    /** Returns the value of the parameter, or "" when it is absent. */
    public static String getValueByUrl(String url, String name) {
        if (url == null || name == null) {
            return "";
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        for (String pair : query.split("[&?]")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }
}
