// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos), which Maven Central does not serve:
// lists the images under the app's external Pictures dir and the public Pictures dir, newest first;
// a tap hands that photo to the pending SelectCallback (onResult) and closes, Back gives onCancel.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EasyPhotosActivity extends Activity {
    /** Set by AlbumBuilder.start and cleared once the callback has its answer. */
    private static ImageEngine engine;
    private static SelectCallback callback;
    private static boolean original;

    private final List<File> files = new ArrayList<>();
    private final List<Photo> photos = new ArrayList<>();

    public static void request(ImageEngine imageEngine, SelectCallback selectCallback, boolean isOriginal) {
        engine = imageEngine;
        callback = selectCallback;
        original = isOriginal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            finish();
            return;
        }
        scan(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            if (options.outWidth > 0) {
                photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), options.outMimeType));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new PhotoAdapter());
        list.setOnItemClickListener((parent, view, position, id) -> {
            SelectCallback selectCallback = callback;
            callback = null;
            selectCallback.onResult(new ArrayList<>(Collections.singletonList(photos.get(position))), original);
            finish();
        });
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setPadding(48, 48, 48, 48);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(empty);
        root.addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        list.setEmptyView(empty);
        setContentView(root);
    }

    private void scan(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child);
            } else {
                files.add(child);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without a pick (Back) is a cancel; a rotation is not.
        if (isFinishing() && callback != null) {
            SelectCallback selectCallback = callback;
            callback = null;
            selectCallback.onCancel();
        }
    }

    private final class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(EasyPhotosActivity.this);
                row.setPadding(16, 16, 16, 16);
                int size = Math.round(72 * getResources().getDisplayMetrics().density);
                ImageView thumb = new ImageView(EasyPhotosActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, size, size);
                TextView name = new TextView(EasyPhotosActivity.this);
                name.setPadding(32, 0, 0, 0);
                row.addView(name);
            }
            Photo photo = photos.get(position);
            ImageView thumb = (ImageView) row.getChildAt(0);
            if ("image/gif".equals(photo.type)) {
                engine.loadGifAsBitmap(EasyPhotosActivity.this, photo.uri, thumb);
            } else {
                engine.loadPhoto(EasyPhotosActivity.this, photo.uri, thumb);
            }
            ((TextView) row.getChildAt(1)).setText(photo.name);
            return row;
        }
    }
}
