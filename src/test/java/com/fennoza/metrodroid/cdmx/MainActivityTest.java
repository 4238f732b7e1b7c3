package com.fennoza.metrodroid.cdmx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Starts the app and draws frames, as the host would, until the map is ready.
    private SubsamplingScaleImageView openMap() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SubsamplingScaleImageView map = activity.findViewById(R.id.largeImageView);
        Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && !map.isReady(); i++) {
            map.draw(canvas);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(map.isReady());
        assertFalse(dialog.isShowing());
        return map;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void showsTheHalfMapUpToDoubleDensity() throws Exception {
        assertEquals(2000, openMap().getSWidth());
    }

    @Test
    @Config(qualifiers = "mdpi")
    public void showsTheSmallMapUpToBaseDensity() throws Exception {
        assertEquals(1000, openMap().getSWidth());
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void showsTheFullMapAboveDoubleDensity() throws Exception {
        assertEquals(4000, openMap().getSWidth());
    }
}
