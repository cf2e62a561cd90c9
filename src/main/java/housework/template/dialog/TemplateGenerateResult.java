/*
 * Carries a name and three integers from a generate-mode dialog to its callback, with value
 * equality, hashing and text form over all four fields.
 */
package housework.template.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateGenerateResult {

    public String name;
    public int durationMinutes;
    public int reward;
    public int calorie;

    public TemplateGenerateResult() {
        // Mask 15 sets all four low bits, so the masked constructor replaces every argument: name
        // becomes the empty string and the numbers 0, and the null passed here never survives.
        this(null, 0, 0, 0, 15, null);
    }

    public TemplateGenerateResult(String str, int i, int i2, int i3) {
        this.name = str;
        this.durationMinutes = i;
        this.reward = i2;
        this.calorie = i3;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TemplateGenerateResult)) {
                return false;
            }
            TemplateGenerateResult templateGenerateResult = (TemplateGenerateResult) obj;
            // Names compare through Intrinsics.areEqual, so two null names count as equal; the
            // same reference returns true without field checks.
            if (!Intrinsics.areEqual(this.name, templateGenerateResult.name) || this.durationMinutes != templateGenerateResult.durationMinutes || this.reward != templateGenerateResult.reward || this.calorie != templateGenerateResult.calorie) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String str = this.name;
        // Folds the fields in order with multiplier 31 and a null name as 0; equal objects hash
        // alike because both methods use the same four fields.
        return ((((((str != null ? str.hashCode() : 0) * 31) + this.durationMinutes) * 31) + this.reward) * 31) + this.calorie;
    }

    public String toString() {
        return "TemplateGenerateResult(name=" + this.name + ", durationMinutes=" + this.durationMinutes + ", reward=" + this.reward + ", calorie=" + this.calorie + ")";
    }

    // Bits of the mask mark arguments that take their default values
    public TemplateGenerateResult(String str, int i, int i2, int i3, int i4, DefaultConstructorMarker marker) {
        this((i4 & 1) != 0 ? "" : str, (i4 & 2) != 0 ? 0 : i, (i4 & 4) != 0 ? 0 : i2, (i4 & 8) != 0 ? 0 : i3);
    }
}
