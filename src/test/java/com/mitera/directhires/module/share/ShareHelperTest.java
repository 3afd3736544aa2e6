package com.mitera.directhires.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.mitera.directhires.module.sharen.ShareManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sharing a job: the platform choice, and the answer (WeChat / QQ sharing is not connected: cancelled). */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Before
    public void setUp() throws Exception {
        // App.onCreate registers the result receiver once per process (ShareManager.init); a test process creates an
        // App per test, so let this test's App register it as a fresh process would
        java.lang.reflect.Field receiver = ShareManager.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        receiver.set(ShareManager.getInstance(), null);
        ShareManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void choosingAPlatformAnswersCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper helper = new ShareHelper(activity);
        helper.setWapUrl("https://m.jobsite.example/job/7");
        helper.setShareTitle("招服务员");
        helper.showShare("job_detail");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView list = dialog.getListView();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("微信好友", list.getAdapter().getItem(0).toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertEquals("job_detail", ShareHelper.shareType);
    }
}
