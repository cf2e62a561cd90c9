/*
 * Menu action that builds a new switch-family dialog through the fragment each time it runs, then
 * shows it. The chosen family reaches the view model through the listener set in
 * createSwitchFamilyDialog.
 */
package app.family.dialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwitchFamilyAction extends Lambda<Unit> implements Function0<Unit> {
    public final FamilyFragment fragment;

    public SwitchFamilyAction(ArrayList arrayList, FamilyFragment familyFragment) {
        super(0);
        this.fragment = familyFragment;
    }

    @Override
    public final Unit invoke() {

        SwitchFamilyDialog createSwitchFamilyDialog = this.fragment.createSwitchFamilyDialog();
        createSwitchFamilyDialog.show();
        return Unit.INSTANCE;

    }
}
