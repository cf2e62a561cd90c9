/*
 * Immutable, serializable description of a housework tab, holding an id, a non-null name and a
 * colour value, with equality based on all three fields.
 */
package app.housework.state;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class HouseworkTabModel implements Serializable {
    public final int tabID;
    public final String tabName;
    public final int tabColor;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HouseworkTabModel) {
                HouseworkTabModel houseworkTabModel = (HouseworkTabModel) obj;
                // Any one differing field makes the two tabs unequal, and the names are compared
                // with a null-safe check.
                if (this.tabID != houseworkTabModel.tabID || !Intrinsics.areEqual(this.tabName, houseworkTabModel.tabName) || this.tabColor != houseworkTabModel.tabColor) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31: for tabID 2, a name hash of 10 and colour
        // 3, the result is (2*31 + 10)*31 + 3 = 2235.
        int i2 = this.tabID * 31;
        String str = this.tabName;
        return ((i2 + (str != null ? str.hashCode() : 0)) * 31) + this.tabColor;
    }

    @Override
    public String toString() {
        return "HouseworkTabModel(tabID=" + this.tabID + ", tabName=" + this.tabName + ", tabColor=" + this.tabColor + ")";
    }

    public HouseworkTabModel(int tabID, String tabName, int tabColor) {
        // A null name is rejected here, so a constructed tab always has a tabName.
        Intrinsics.checkNotNullParameter(tabName, "tabName");
        this.tabID = tabID;
        this.tabName = tabName;
        this.tabColor = tabColor;
    }

    public final int getTabColor() {
        return this.tabColor;
    }

    public final int getTabID() {
        return this.tabID;
    }

    public final String getTabName() {
        return this.tabName;
    }
}
