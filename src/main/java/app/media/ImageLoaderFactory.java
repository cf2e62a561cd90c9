package app.media;

import k.a0.c.i_2;

/**
 * Builds the ImageLoader for ImageLoader's lazy holder. Each b() call returns a new object.
 */
public final class ImageLoaderFactory extends i_2<ImageLoader> implements k.a0.b.a<ImageLoader> {
    public static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

    @Override
    public final ImageLoader b() {
        return new ImageLoader();
    }

    public ImageLoaderFactory() {
        super(0);
    }
}
