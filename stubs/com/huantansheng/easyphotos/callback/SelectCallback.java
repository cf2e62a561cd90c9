// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos), which Maven Central does not serve:
// gets the album's picked photos, or its cancel.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    /** isOriginal is the state of the album's "original" option (setOriginalMenu's isChecked). */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
