/*
 * Robolectric test of OtherListAlertDialog. Its list shows the given tags in order, and tapping a
 * row hands that tag to the item callback. Pressing cancel afterwards hands the cancel callback a
 * tag whose name and code come from the dialog's name and code fields. One StringBuilder records
 * both callbacks in call order.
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
import com.mitera.directhires.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OtherListAlertDialogTest {

    @Test
    public void listsTheTagsAndReportsTheTappedOneOrTheCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder got = new StringBuilder();
        OtherListAlertDialog dialog = new OtherListAlertDialog(activity);
        // Two tags are given in order, so position 1 is "包住" with code "2".
        dialog.setTags(new ArrayList<OtherTag>(java.util.Arrays.asList(tag("包吃", "1"), tag("包住", "2"))));
        dialog.name = "其他";
        dialog.code = "99";
        dialog.setItemCallback(new OtherListAlertDialog.ItemCallback() {
            @Override
            public void onClick(OtherListAlertDialog d, OtherTag tag) {
                got.append("item:").append(tag.code).append(';');
            }
        });
        dialog.setCancelCallback(new OtherListAlertDialog.CancelCallback() {
            @Override
            public void onClick(OtherListAlertDialog d, OtherTag tag) {
                got.append("other:").append(tag.name).append(tag.code).append(';');
            }
        });
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.content_list);
        // getView builds the second row straight from the adapter, so its text1 must show the
        // second tag's name.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("包住", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // After the decor view is laid out, the second list child must have a positive height,
        // proving the row is measured and not only built.
        TestSupport.layOut(dialog.getWindow().getDecorView());
        assertTrue(list.getChildAt(1).getHeight() > 0);
        // Clicking position 1 must pass the item callback the tag with code "2".
        list.performItemClick(row, 1, 1);
        // The cancel button must still be shown after an item click, so the dialog stays open for
        // the cancel step.
        assertTrue(dialog.findViewById(R.id.cancel_button).isShown());
        dialog.findViewById(R.id.cancel_button).performClick();
        // Both callbacks fire in click order: the item callback gets the tapped tag's code, then
        // the cancel callback gets "其他" and "99" from the dialog's fields.
        assertEquals("item:2;other:其他99;", got.toString());
    }

    /**
     * Builds an OtherTag holding just the name and code that the assertions read.
     */
    private static OtherTag tag(String name, String code) {
        OtherTag tag = new OtherTag();
        tag.name = name;
        tag.code = code;
        return tag;
    }
}
