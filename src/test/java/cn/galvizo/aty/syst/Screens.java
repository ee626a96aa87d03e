package cn.galvizo.aty.syst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/** What the tests of the older account and system screens do to open and read them. */
final class Screens {

    private Screens() {
    }

    /** The next activity the app started, built from its intent. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Waits until the app starts an activity. */
    static void awaitStarted() throws InterruptedException {
        assertTrue(AppStart.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
    }

    /** The activity act started for a result, built from its intent. */
    static <T extends Activity> T nextForResult(Activity act, Class<T> cls, int requestCode) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(act).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The first view under root showing text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** All texts of the dialog showing last, joined. */
    static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /** All texts shown under v, joined. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Waits for a toast holding text. */
    static boolean toast(String text) throws InterruptedException {
        return AppStart.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text));
    }

    /** A phone number no one has registered in this run. */
    static String newPhone() {
        return "135" + String.format("%08d", Math.abs(System.nanoTime() % 100000000L));
    }

    /** LoginAty as the screens behind a sign-in open it (a plain intent). */
    static LoginAty openLogin() {
        return Robolectric.buildActivity(LoginAty.class, new Intent(RuntimeEnvironment.getApplication(), LoginAty.class)).setup().get();
    }

    /**
     * Waits for the watch-list read that LoginAty starts after a sign-in (SyncManager reads one at a
     * time: a read left unanswered when a test ends would hold back every later one in the JVM).
     */
    static boolean watchListSynced() throws InterruptedException {
        return toast("同步自选股成功");
    }

    /** Signs in through LoginAty (the old binary login at the stand-in); nothing is left started. */
    static void signIn(String name, String password) throws InterruptedException {
        ShadowToast.reset();
        AppStart.awaitStartLogin();
        LoginAty login = openLogin();
        type(login, R.id.login_edt_username, name);
        type(login, R.id.login_edt_password, password);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppStart.await(() -> login.isFinishing() && name.equals(YMUser.instance.userName)));
        assertTrue(watchListSynced());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
