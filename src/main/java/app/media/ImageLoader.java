package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.util.concurrent.ExecutionException;

import k.f_2;
import k.h_2;
import k.i_2;

/**
 * There is one shared instance. It comes from lazyInstance$delegate, which is built in
 * SYNCHRONIZED mode with ImageLoaderFactory as the source.
 */
public final class ImageLoader implements g.g.a.m.a {
    public static final ImageLoader.ImageLoaderCompanion companion = new ImageLoaderCompanion(null);
    public static final f_2 lazyInstance$delegate;

    public static final f_2 getLazyInstance() {
        return lazyInstance$delegate;
    }

    @Override
    public Bitmap b(Context context, Uri uri, int width, int height) throws InterruptedException, ExecutionException {
        k.a0.c.h_2.e(context, "context");
        k.a0.c.h_2.e(uri, "uri");
        Object bitmap = g.b.a.b.t(context)
                .e()
                .y0(uri)
                .E0(width, height)
                .get();
        k.a0.c.h_2.d(bitmap, "Glide.with(context).asBi…bmit(width, height).get()");
        return (Bitmap) bitmap;
    }

    @Override
    public void a(Context context, Uri uri, ImageView imageView) {
        k.a0.c.h_2.e(context, "context");
        k.a0.c.h_2.e(uri, "uri");
        k.a0.c.h_2.e(imageView, "imageView");
        g.b.a.b.t(context)
                .q(uri)
                .F0(g.b.a.o.q.f.c.h())
                .w0(imageView);
    }

    @Override
    public void d(Context context, Uri gifUri, ImageView imageView) {
        k.a0.c.h_2.e(context, "context");
        k.a0.c.h_2.e(gifUri, "gifUri");
        k.a0.c.h_2.e(imageView, "imageView");
        g.b.a.b.t(context).l().y0(gifUri).F0(g.b.a.o.q.f.c.h()).w0((ImageView)imageView);
    }

    @Override
    public void c(Context context, Uri gifUri, ImageView imageView) {
        k.a0.c.h_2.e(context, "context");
        k.a0.c.h_2.e(gifUri, "gifUri");
        k.a0.c.h_2.e(imageView, "imageView");
        // Same chain as b up to y0, and it adds no F0 step, unlike a and d.
        g.b.a.b.t(context).e().y0(gifUri).w0(imageView);
    }


    public static final class ImageLoaderCompanion {
        public ImageLoaderCompanion() {
        }

        public ImageLoaderCompanion(k.a0.c.f_2 marker) {
            this();
        }

        public final ImageLoader getInstance() {
            // Reading the delegate's value is what first builds the instance.
            ImageLoader instance = (ImageLoader)getLazyInstance().getValue();
            return instance;
        }
    }

    static {
        f_2 instanceLazy = h_2.a(i_2.SYNCHRONIZED, ImageLoaderFactory.INSTANCE);
        lazyInstance$delegate = instanceLazy;
    }
}
