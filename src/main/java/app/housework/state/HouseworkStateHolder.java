package app.housework.state;

import k.a0.c.h_2;

public final class HouseworkStateHolder {
    public final String type;
    public Object value;

    public HouseworkStateHolder(String type) {
        h_2.e(type, "type");
        this.type = type;
        // The value starts as a plain Object, so getHousework returns a new record until a
        // TaskRecord is set.
        this.value = new Object();
    }

    public final Object getValue() {
        return this.value;
    }

    public final String getType() {
        return this.type;
    }

    public final void setValue(Object obj) {
        h_2.e(obj, "<set-?>");
        this.value = obj;
    }
}
