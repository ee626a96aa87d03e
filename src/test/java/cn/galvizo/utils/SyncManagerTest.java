/*
 * Signs a fixed user in through YMUser before each test, after BackEnd.pointHosts, and then drives
 * SyncManager end to end. It reads the watch list, uploads a new list, reads again, and finally
 * reads with a wrong password. read resets the shared reply field, registers a callback that fills
 * it, and pumps the main looper until a reply comes or ten seconds pass. settle sleeps and idles
 * the main looper until OkHttp's dispatcher has no running call and the looper is idle, so
 * asynchronous network work and its main-thread callbacks both finish.
 */
package cn.galvizo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMReadZXGPackage;
import cn.galvizo.sky.libs.network.RxNetwork;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.BackEnd;

/**
 * The watch-list sync (3701 read, 3801 upload) against the back-end stand-in: the packages go out
 * through HttpClient2 to the data server address, which the host setting points at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncManagerTest {

    /**
     * The callback writes this field and read polls it. It is reset to null on every read so an
     * earlier reply is never taken for the new one.
     */
    private YMReadZXGPackage reply;

    @Before
    public void signIn() {
        // This must come before any request so the packages go to the hosts BackEnd sets up.
        BackEnd.pointHosts();
        // A new user per test keeps state from an earlier test out of this one.
        YMUser.instance = new YMUser();
        YMUser.instance.userName = "zhangsan";
        YMUser.instance.pwd = "abc123";
        YMUser.instance.loginType = (short) YMUser.LOGIN_CUSTOM;
        YMUser.instance.sessionId = 424242;
    }

    @Test
    public void readsUploadsAndRefusesWrongPassword() throws Exception {
        // The first reply carries code 0 and ids in server order. It also fills YMDataMemory,
        // which is why the goods name for 600519 can be looked up right after.
        YMReadZXGPackage first = read();
        assertEquals(0, first.responseCode);
        assertEquals(Arrays.asList(600519, 1000001), first.goods);
        assertEquals("贵州茅台", YMDataMemory.getInstance().getGoods(600519).name);

        // A one-element array lets the lambda store the error. It stays null when the upload
        // succeeds.
        final String[] error = {null};
        // The list is a mutable copy. 777777 is an id the server does not know, so the next read
        // lists only 600036 and 600519, in upload order.
        SyncManager.getInstance().syncLocalOptionalStock(new ArrayList<>(Arrays.asList(600036, 600519, 777777)),
                e -> error[0] = e);
        // The upload must finish before the next read, or the read could return the old list.
        settle();
        assertEquals(null, error[0]);
        assertEquals(Arrays.asList(600036, 600519), read().goods); // the unknown id was refused

        // Only the password changes, so the refusal (code 1, empty goods, a message naming the
        // password) comes from it alone.
        YMUser.instance.pwd = "wrong";
        YMReadZXGPackage refused = read();
        assertEquals(1, refused.responseCode);
        assertTrue(refused.goods.isEmpty());
        assertTrue(refused.responseMsg.contains("密码"));
    }

    private YMReadZXGPackage read() throws InterruptedException {
        reply = null;
        SyncManager.getInstance().addCallback(pkg -> reply = pkg);
        // The deadline is ten seconds from now. The do-while runs settle at least once even if a
        // reply is already there.
        long end = System.currentTimeMillis() + 10000;
        do {
            settle();
        } while (reply == null && System.currentTimeMillis() < end);
        assertNotNull("no reply from the stand-in", reply);
        return reply;
    }

    /** Runs the main looper until OkHttp has no call left and every callback has run. */
    private static void settle() throws InterruptedException {
        // Each pass sleeps 20 ms so OkHttp's threads can progress, then runs the queued
        // main-looper tasks. The loop stops once no call is running and the looper is idle, or
        // after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end
                && (RxNetwork.getClient().dispatcher().runningCallsCount() > 0
                    || !Shadows.shadowOf(Looper.getMainLooper()).isIdle()));
        // Advancing the clock by 1 ms also runs tasks posted with a delay that has just come due.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
    }
}
