package cn.galvizo;

import com.galvizo.data.json.CInfoRoot;
import com.galvizo.data.json.CJsonData;

/**
 * The login-tip request (global request 3): its reply is the info root (CInfoRoot) with the news
 * url groups; a YMJsonParam whose jsonBody names this class gets the reply read so (ServiceState).
 */
public final class LoginTipRequest {

    private LoginTipRequest() {
    }

    public static CJsonData parse(String json) {
        return new CInfoRoot(json);
    }
}
