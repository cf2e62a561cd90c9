/*
 * Entry for the family list adapter: a fixed type string plus a mutable value. The value starts as
 * a new bare Object, not null, until setValue replaces it.
 */
package app.family.dialog;

public final class FamilyListItem {
    public Object value;
    public final String type;

    public FamilyListItem(String str) {
        this.type = str;
        this.value = new Object();
    }

    public final Object getValue() {
        return this.value;
    }

    public final String getType() {
        return this.type;
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }
}
