package cn.galvizo.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.aty.syst.BrowserAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/** What the fund-trade part's screen tests do to open, wait for and read screens. */
public final class Ui {

    private Ui() {
    }

    /**
     * Waits for the vendor's page a fund job opens in BrowserAty, checks that its address is path
     * (with its query) in the unpacked package, and gives its file's text.
     */
    public static String vendorPage(String path) throws Exception {
        String url = next(BrowserAty.class).getIntent().getStringExtra("key_url");
        assertTrue(url, url.endsWith("/fund_files/" + path));
        return new String(Files.readAllBytes(Paths.get(URI.create(url.substring(0, url.indexOf('?'))))), StandardCharsets.UTF_8);
    }

    /**
     * Whether done comes true within the wait while the window's frames are drawn: what slides as
     * frames are drawn (a side menu, a pager) moves only so, as the host draws none itself.
     */
    public static boolean passingDrawn(View decor, java.util.function.BooleanSupplier done) throws InterruptedException {
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        return AppStart.passing(() -> {
            decor.draw(new android.graphics.Canvas(frame));
            return done.getAsBoolean();
        });
    }

    /** The stand-in's page that web last loaded, checked to be at the address that starts with url. */
    public static String webPage(android.webkit.WebView web, String url) throws java.io.IOException {
        String loaded = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded != null && loaded.startsWith(url));
        return new String(new java.net.URL(server.BackEnd.baseUrl() + new java.net.URL(loaded).getFile()).openStream().readAllBytes(), "UTF-8");
    }

    /** Waits for the next activity the app starts and builds it from its intent. */
    public static <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        assertTrue(AppStart.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Lets the figures' one-second count-up animations end. */
    public static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Lays v out on a 1080x1920 screen, so lists and pagers make their rows and pages. */
    public static ViewGroup layout(View v) {
        return layout(v, 1920);
    }

    /** Lays v out 1080 wide and height high (a long list shows all its rows). */
    public static ViewGroup layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
        return (ViewGroup) v;
    }

    /** The first view under root showing text. */
    public static View withText(View root, String text) {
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

    /** Taps v where a tap reaches: v or its nearest ancestor with a click listener. */
    public static void click(View v) {
        View c = v;
        while (!c.hasOnClickListeners() && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        assertTrue(c.performClick());
    }

    /** The first view of class cls under root. */
    public static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The texts shown under v, each followed by '|'. */
    public static String texts(View v) {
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

    /** The texts a view draws, in the order it draws them. */
    public static java.util.List<String> drawnTexts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** The row view the list's adapter makes for position (header rows counted). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The row of the list whose texts hold text, or null. */
    public static View rowWith(ListView list, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (v != null && texts(v).contains(text)) {
                return v;
            }
        }
        return null;
    }

    /** The texts of the dialog showing last ("" when none shows). */
    public static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Waits for a dialog showing text. */
    public static boolean dialog(String text) throws InterruptedException {
        return AppStart.await(() -> dialogTexts().contains(text));
    }

    /** Waits for a toast holding text. */
    public static boolean toast(String text) throws InterruptedException {
        return AppStart.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text));
    }

    /**
     * Signs in through the older LoginAty (the binary login at the stand-in), as the older
     * screens' sign-in does; waits for its watch-list sync, and leaves nothing started.
     */
    public static void signInOld(String name, String password) throws InterruptedException {
        ShadowToast.reset();
        AppStart.awaitStartLogin();
        LoginAty login = Robolectric.buildActivity(LoginAty.class, new Intent(RuntimeEnvironment.getApplication(), LoginAty.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_edt_username)).setText(name);
        ((EditText) login.findViewById(R.id.login_edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppStart.await(() -> login.isFinishing() && name.equals(YMUser.instance.userName)));
        assertTrue(toast("同步自选股成功"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
