/*
 * Robolectric test that JobOfflineDialog writes its positionName into the title sentence, and that
 * the confirm button dismisses the dialog once posted work has run.
 */
package cn.pedant.SweetAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JobOfflineDialogTest {

    @Test
    public void namesTheOfflineJobAndItsButtonsCloseIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JobOfflineDialog dialog = new JobOfflineDialog(activity);
        dialog.positionName = "店长";
        dialog.show();
        // The name sits between single spaces inside a fixed sentence, so "店长" must give exactly
        // this text.
        assertEquals("您的 店长 职位已下线是否立即去管理职位",
                ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        dialog.findViewById(R.id.confirm_button).performClick();
        // Dismissal waits on work posted to the main looper, so two seconds of simulated time are
        // run before isShowing is checked.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}
