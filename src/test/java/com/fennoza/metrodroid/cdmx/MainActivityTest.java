/*
 * Robolectric tests that start MainActivity and check that the dialog it shows stays up only until
 * the large map view is ready, across screen densities and a recreation.
 */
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheMapSizedForTheScreenDensity() throws Exception {
        // Paired by index: at mdpi the map source is expected to be 1000 pixels wide, at xhdpi
        // 2000 and at xxxhdpi 4000.
        String[] densities = {"mdpi", "xhdpi", "xxxhdpi"};
        int[] widths = {1000, 2000, 4000};
        for (int i = 0; i < densities.length; i++) {
            RuntimeEnvironment.setQualifiers(densities[i]);
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            SubsamplingScaleImageView map = activity.findViewById(R.id.largeImageView);
            // A canvas the size of the view gives draw a target without a real screen.
            Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
            // Draws frames until the map is ready.
            for (int frame = 0; frame < 200 && !map.isReady(); frame++) {
                map.draw(canvas);
                // Runs queued main-looper tasks while the sleep lets background loading progress,
                // so 200 frames cap the wait near four seconds.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertFalse(dialog.isShowing());
            assertEquals(widths[i], map.getSWidth());
        }
    }

    @Test
    public void closesTheDialogWhenTheScreenTurnsBeforeTheMapIsReady() {
        // Recreating right after setup acts as a rotation before the map is ready.
        Robolectric.buildActivity(MainActivity.class).setup().recreate();
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }
}
