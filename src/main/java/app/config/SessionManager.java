package app.config;

import com.galvizo.trade.main.CTrade;

/** The trade login session. */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    /** Signs out of the trade session and leaves trading. */
    public void logout() {
        CTrade.exitTrade();
    }
}
