/*
 * Mutable box pairing a fixed type label with a template value. The value starts as a plain
 * placeholder Object rather than null, and setValue rejects null, so getValue never returns null.
 */
package app.housework.state;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateStateHolder {
    public final String type;
    public Object value;

    public TemplateStateHolder(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.value = new Object();
    }

    public final Object getValue() {
        return this.value;
    }

    public final String getType() {
        return this.type;
    }

    public final void setValue(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<set-?>");
        this.value = obj;
    }
}
