package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the ImageLoader for ImageLoader's lazy holder. Each invoke() call returns a new object.
 */
public final class ImageLoaderFactory extends Lambda<ImageLoader> implements Function0<ImageLoader> {
    public static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

    @Override
    public final ImageLoader invoke() {
        return new ImageLoader();
    }

    public ImageLoaderFactory() {
        super(0);
    }
}
