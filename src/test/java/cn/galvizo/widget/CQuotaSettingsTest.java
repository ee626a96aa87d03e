package cn.galvizo.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import cn.galvizo.data.Goods;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import start.AppStart;

@RunWith(RobolectricTestRunner.class)
@Config(application = YMApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CQuotaSettingsTest {

    private static CBubbleWindow.ActivityInfo page(Class<?> cls, boolean isMain) {
        CBubbleWindow.ActivityInfo info = new CBubbleWindow.ActivityInfo();
        info.action = cls.getName();
        info.activityClassName = cls.getName();
        info.isMain = isMain;
        return info;
    }

    /**
     * The indicator picker of the old framework: a CBubbleWindow whose main page is
     * CQuotaSettingsHome and whose other page answers the action Home sends (the details class
     * name). Picking MA opens CQuotaSettingsDetails with the user's MA parameters, one row each;
     * an edited row is saved for the user by the back button, which shows Home again.
     */
    @Test
    public void pickerOpensIndicatorDetailsAndBackSavesParams() {
        // the app's start (as in StartTest) makes the user whose indicator settings the pages edit
        AppStart.prepare();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CBubbleWindow window = new CBubbleWindow(host);
        window.setActivityInfos(Arrays.asList(
                page(CQuotaSettingsHome.class, true), page(CQuotaSettingsDetails.class, false)));
        window.startActivityAt(host.getWindow().getDecorView(), null);
        assertTrue(window.isShowing());
        View home = window.getContentView();

        RadioButton ma = home.findViewById(R.id.ind_kma);
        ma.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ma.isChecked());
        View details = window.getContentView();
        TextView tip = details.findViewById(R.id.quota_settings_details_tip);
        assertEquals(host.getString(R.string.quota_settings_klind_tip, 4), tip.getText().toString());
        CQuotaEditor editor = details.findViewById(R.id.quota_settings_details_editor);
        assertEquals(4, editor.getQuotaCount());
        EditText first = details.findViewById(R.id.quota_editor);
        assertEquals("5", first.getText().toString());

        first.setText("7");
        details.findViewById(R.id.quota_settings_details_btn_back).performClick();
        assertSame(home, window.getContentView());
        assertArrayEquals(new int[] {7, 10, 20, 30}, YMUser.instance.getIND(Goods.IND.MA).value);
    }
}
