/*
 * Image engine for the EasyPhotos picker that passes every load to Glide. One shared instance sits
 * in a synchronized Kotlin lazy. getEngine asks the companion, the companion reads the lazy, and
 * on first access the lazy runs ImageLoaderFactory to build the instance. The three view loaders
 * start asynchronous Glide requests, while getCacheBitmap blocks until the bitmap is ready.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.concurrent.ExecutionException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader implements ImageEngine {
    public static final ImageLoader.ImageLoaderCompanion companion = new ImageLoaderCompanion(null);
    /**
     * Set in the static initializer. SYNCHRONIZED mode makes first calls from several threads
     * share one ImageLoader.
     */
    public static final Lazy lazyInstance$delegate;

    public static ImageLoader getEngine() {
        return companion.getInstance();
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance$delegate;
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Blocks the calling thread until Glide has decoded the image at width by height. A failed
        // load surfaces as ExecutionException.
        Object bitmap = Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
        Intrinsics.checkNotNullExpressionValue(bitmap, "Glide.with(context).asBi…bmit(width, height).get()");
        return (Bitmap) bitmap;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Asynchronous load that cross-fades the decoded image into the view.
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri gifUri, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gifUri, "gifUri");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // asGif keeps the animation playing in the view, with the same cross-fade as loadPhoto.
        Glide.with(context).asGif().load(gifUri).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView)imageView);
    }

    /**
     * asBitmap decodes only the first frame of the GIF, so the view shows a still image.
     */
    @Override
    public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gifUri, "gifUri");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Same chain as getCacheBitmap up to load, and it adds no transition, unlike loadPhoto and loadGif.
        Glide.with(context).asBitmap().load(gifUri).into(imageView);
    }


    public static final class ImageLoaderCompanion {
        public ImageLoaderCompanion() {
        }

        public ImageLoaderCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared instance, which the lazy builds on the first call.
         */
        public final ImageLoader getInstance() {
            ImageLoader instance = (ImageLoader)getLazyInstance().getValue();
            return instance;
        }
    }

    static {
        // ImageLoaderFactory.INSTANCE is the initializer the lazy runs once.
        Lazy instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ImageLoaderFactory.INSTANCE);
        lazyInstance$delegate = instanceLazy;
    }
}
