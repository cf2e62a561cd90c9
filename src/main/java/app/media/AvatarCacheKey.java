/*
 * Glide URL for a user avatar that loads from the avatar's URL but caches under its ETag. The
 * cached image is reused until the ETag changes, even when the URL stays the same.
 */
package app.media;

import app.network.model.UserAvatar;
import com.bumptech.glide.load.model.GlideUrl;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarCacheKey extends GlideUrl {
    public final UserAvatar avatar;

    @Override
    public String getCacheKey() {
        String eTag = this.avatar.getETag();
        return eTag;
    }

    public AvatarCacheKey(UserAvatar avatarModel) {
        super(avatarModel.getUrl());
        Intrinsics.checkNotNullParameter(avatarModel, "avatarModel");
        this.avatar = avatarModel;
    }
}
