/*
 * Shows the metro map as a zoomable image in a fragment, picking one of three bundled PNG assets
 * by screen density and loading it tiled through SubsamplingScaleImageView. A progress dialog
 * opens when the view is created. The image listener dismisses it when the map is ready or fails,
 * and onDestroyView dismisses it too. The listener reads the metroMapView and progressDialog
 * fields, so both must be assigned before it is attached.
 */
package com.fennoza.metrodroid.cdmx;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class MainActivityFragment extends Fragment {

    private static final String TAG = "MetroDroid DEBUG";
    private SubsamplingScaleImageView metroMapView;
    /**
     * The density thresholds are inclusive upper bounds, compared against DisplayMetrics.density.
     */
    private static final float HIGH_XX_XXX_DPI = 4F;
    private static final float MID_X_H_DPI = 2F;
    private static final float LOW_M_L_DPI = 1F;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // The dialog stays up until the map is ready, fails to load or its view is destroyed.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.progress_dialog_loading));
        progressDialog.show();

        metroMapView = rootView.findViewById(R.id.largeImageView);

        float density = getResources().getDisplayMetrics().density;
        Log.d(TAG, "device density: " + density);

        // Choose the map resolution that matches the screen density
        String mapAsset;
        // For example, density 1.5 fails the first test but passes the second, so it gets the half
        // map. Density 3 gets the full map, and any density above 4 falls through to the full map
        // as well.
        if(density <= LOW_M_L_DPI) {
            mapAsset = "mapa_metro_cdmx_small.png";
            Log.d(TAG, "loaded small map ");
        } else if(density <= MID_X_H_DPI) {
            mapAsset = "mapa_metro_cdmx_half.png";
            Log.d(TAG, "loaded mid map ");
        } else if(density <= HIGH_XX_XXX_DPI) {
            mapAsset = "mapa_metro_cdmx_png.png";
            Log.d(TAG, "loaded big map ");
        } else {
            mapAsset = "mapa_metro_cdmx_png.png";
            Log.d(TAG, "loaded big map ");
        }

        // With tiling enabled, the view decodes the large map in tiles rather than as one bitmap.
        metroMapView.setImage(ImageSource.asset(mapAsset).tilingEnabled());
        metroMapView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {
                // onReady fires once the image size is known, so a scale of 0.3 zooms out around
                // the current centre.
                metroMapView.setScaleAndCenter(0.3F, metroMapView.getCenter());
                progressDialog.dismiss();
            }

            @Override
            public void onImageLoaded() {

            }

            @Override
            public void onPreviewLoadError(Exception e) {

            }

            @Override
            public void onImageLoadError(Exception e) {
                progressDialog.dismiss();
            }

            @Override
            public void onTileLoadError(Exception e) {

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This closes the dialog if the view goes away before the map reports ready or an error.
        progressDialog.dismiss();
    }
}
