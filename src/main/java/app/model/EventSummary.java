/*
 * Mutable holder of a count, four text fields and a UserAvatar detail. Text fields start empty and
 * detail starts as a UserAvatar built from default arguments. Every setter except setCount throws
 * at once on null, though the public fields can still be assigned directly.
 */
package app.model;

import app.network.model.UserAvatar;
import kotlin.jvm.internal.Intrinsics;

public final class EventSummary {
    /**
     * Starts at 0 and accepts any int, negatives included.
     */
    public int count;
    public String subtitle = "";
    public String code = "";
    public String note = "";
    /**
     * getDetail returns this same object rather than a copy, so changes made to it show through
     * the summary.
     */
    public UserAvatar detail = new UserAvatar(null, null, 3, null);
    public String footer = "";

    public final UserAvatar getDetail() {
        return this.detail;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getFooter() {
        return this.footer;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setDetail(UserAvatar userAvatar) {
        Intrinsics.checkNotNullParameter(userAvatar, "<set-?>");
        this.detail = userAvatar;
    }

    public final void setSubtitle(String subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setFooter(String footer) {
        Intrinsics.checkNotNullParameter(footer, "<set-?>");
        this.footer = footer;
    }

    public final void setNote(String note) {
        Intrinsics.checkNotNullParameter(note, "<set-?>");
        this.note = note;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }
}
