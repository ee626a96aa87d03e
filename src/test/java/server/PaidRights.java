package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * A test's own grant of a paid right at the back-end stand-in (the data file's users hold none
 * that is current): the user holds the permission code from yesterday for a month, until revoked.
 */
public final class PaidRights {

    private PaidRights() {
    }

    public static void grant(String user, String code) {
        JsonObject held = new JsonObject();
        held.addProperty("code", code);
        held.addProperty("start", LocalDate.now().minusDays(1).toString());
        held.addProperty("end", LocalDate.now().plusDays(30).toString());
        BackEnd.start();
        BackEnd.user(user).getAsJsonArray("auth").add(held);
    }

    public static void revoke(String user, String code) {
        JsonElement found = null;
        for (JsonElement e : BackEnd.user(user).getAsJsonArray("auth")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                found = e;
            }
        }
        BackEnd.user(user).getAsJsonArray("auth").remove(found);
    }

    /**
     * The older screens' paid bits of a user (rightPay, which their login hands the app): a test's
     * own grant; set back to 0 to revoke.
     */
    public static void setRightPay(String user, int bits) {
        BackEnd.start();
        BackEnd.user(user).addProperty("rightPay", bits);
    }
}
