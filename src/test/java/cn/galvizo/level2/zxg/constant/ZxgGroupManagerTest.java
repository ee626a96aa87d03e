package cn.galvizo.level2.zxg.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Looper;

import cn.galvizo.level2.user.pojo.LoginInfo;
import cn.galvizo.level2.user.pojo.YMUser;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.BackEnd;

/**
 * The watch-list group call (protocol 4310) against the back-end stand-in: a nano
 * SetGroupGoods_Request goes through NetConfig to the business gateway, and the
 * Base_Response / SetGroupGoods_Response that comes back is parsed by the app's own mapper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZxgGroupManagerTest {

    @Before
    public void signIn() {
        BackEnd.pointHosts();
        YMUser.instance = new YMUser();
        YMUser.instance.setLoginInfo(new LoginInfo(LoginInfo.LoginType.Login_Phone, "13800000000", "lisi88"));
        YMUser.instance.session = 4242;
        YMUser.instance.token = "t-880002";
    }

    @Test
    public void removesWatchedGoodsAndReportsMissingOnes() throws Exception {
        // 600519 is not on this user's list: the answer carries an error entry of code 1
        assertEquals("1  匹配不正确，请重新输入。\n", remove(600519));
        // 600036 is: removed without error
        assertEquals("自选股操作operator:: 2股票--600036成功！！！！", remove(600036));
        // and now it is gone
        assertEquals("1  匹配不正确，请重新输入。\n", remove(600036));
    }

    private static String remove(int code) throws InterruptedException {
        final String[] answer = {null};
        ZxgGroupManager.requestSetGroupGoods(2, new int[]{code}, new ZxgGroupManager.GroupOpCallback() {
            @Override
            public void onSuccess(String msg) {
                answer[0] = msg;
            }

            @Override
            public void onFailure(String msg) {
                answer[0] = "failure: " + msg;
            }
        }, new long[]{0});
        long end = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no answer from the stand-in", answer[0]);
        return answer[0];
    }
}
