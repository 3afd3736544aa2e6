/*
 * Writes a 4×4 PNG into the cache directory and opens SelectAlbumActivity with its path in
 * "filePath". After the confirm click, the activity must finish with RESULT_OK and the same path
 * in its result.
 */
package com.mitera.directhires.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mitera.directhires.R;
import com.mitera.directhires.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Confirming a picked picture: the shop pages open it with the file and get the same file back (real decoding: native graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectAlbumActivityTest {

    @Test
    public void confirmHandsThePictureBack() throws Exception {
        File picture = new File(App.get().getCacheDir(), "shop.png");
        FileOutputStream out = new FileOutputStream(picture);
        // PNG is lossless, so the quality value of 100 does not change the file.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // The stream is closed before the activity opens the file, so it reads a complete picture.
        out.close();
        Intent intent = new Intent(App.get(), SelectAlbumActivity.class).putExtra("filePath", picture.getAbsolutePath());
        SelectAlbumActivity act = Robolectric.buildActivity(SelectAlbumActivity.class, intent).setup().get();

        act.findViewById(R.id.tv_confirm).performClick();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(picture.getAbsolutePath(), shadowOf(act).getResultIntent().getStringExtra("filePath"));
    }
}
