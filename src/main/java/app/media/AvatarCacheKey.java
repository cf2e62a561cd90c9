package app.media;

import app.network.model.UserAvatar;
import g.b.a.o.p.g_2;
import k.a0.c.h_2;

public final class AvatarCacheKey extends g_2 {
    public final UserAvatar avatar;

    @Override
    public String c() {
        String eTag = this.avatar.getETag();
        return eTag;
    }

    public AvatarCacheKey(UserAvatar avatarModel) {
        // super runs before the check below, so a null avatarModel fails at getUrl() first.
        super(avatarModel.getUrl());
        h_2.e(avatarModel, "avatarModel");
        this.avatar = avatarModel;
    }
}
