/*
 * Typed access to a TemplateStateHolder's value as a HouseworkTemplate: the getter falls back to a
 * fresh HouseworkTemplate, and the setter stores a non-null one.
 */
package app.housework.state;

import app.model.HouseworkTemplate;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateStateKt {
    // Returns the stored template, or a new empty one if the holder keeps another type
    public static final HouseworkTemplate getTemplate(TemplateStateHolder template) {
        HouseworkTemplate v;
        Intrinsics.checkNotNullParameter(template, "$this$template");
        Object value = template.getValue();
        if (!(value instanceof HouseworkTemplate)) {
            value = null;
        }
        HouseworkTemplate HouseworkTemplate = (HouseworkTemplate) value;
        if (HouseworkTemplate != null) {
            v = HouseworkTemplate;
        } else {
            // The fallback is not stored back, so changes made to it are lost unless it is passed
            // to setTemplate. Before any set, each call returns a different instance.
            v = new HouseworkTemplate();
        }
        return v;
    }

    public static final void setTemplate(TemplateStateHolder template, HouseworkTemplate v) {
        Intrinsics.checkNotNullParameter(template, "$this$template");
        Intrinsics.checkNotNullParameter(v, "value");
        template.setValue(v);
    }
}
