// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos), which Maven Central does not serve:
// opens EasyPhotosActivity, which hands the picked photo to the SelectCallback.
package com.huantansheng.easyphotos.Builder;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final ImageEngine imageEngine;
    private boolean originalChecked;

    public AlbumBuilder(FragmentActivity activity, ImageEngine imageEngine) {
        this.activity = activity;
        this.imageEngine = imageEngine;
    }

    /** The authority serves the camera's output file; the stand-in album has no camera, so it is not used. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    /** The stand-in shows no "original" toggle: the result's isOriginal is isChecked. */
    public AlbumBuilder setOriginalMenu(boolean isChecked, boolean usable, String unusableHint) {
        originalChecked = isChecked;
        return this;
    }

    /** The stand-in album has no puzzle menu, whatever this asks. */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    /** The stand-in album has no camera tile to place. */
    public AlbumBuilder setCameraLocation(int cLocation) {
        return this;
    }

    public void start(SelectCallback callback) {
        EasyPhotosActivity.request(imageEngine, callback, originalChecked);
        activity.startActivity(new Intent(activity, EasyPhotosActivity.class));
    }
}
