/*
 * Menu action that asks the user to confirm leaving a family; on confirmation it calls quitFamily
 * on the fragment's view model with that family. It holds the family that was selected when the
 * menu was built, so the dialog names that family. The outcome arrives through the quit success
 * and error streams that FamilyFragment observes.
 */
package app.family.dialog;

import android.content.Context;

import app.model.EventBundle;
import app.util.DialogFactory;

import com.quaretro.tongwo.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuitFamilyAction extends Lambda<Unit> implements Function0<Unit> {
    public final EventBundle family;
    public final FamilyFragment fragment;

    public QuitFamilyAction(EventBundle eventBundle, ArrayList arrayList, FamilyFragment familyFragment) {
        super(0);
        this.family = eventBundle;
        this.fragment = familyFragment;
    }

    @Override
    public final Unit invoke() {

        DialogFactory dialogFactory = DialogFactory.INSTANCE;

        Context requireContext = this.fragment.requireContext();

        // The family title is formatted into the confirmation-title string resource to give the
        // dialog message.
        String string = this.fragment.getString(R.string.quit_family_confirm_title, this.family.getTitle());
        Integer positiveActionTextRes = R.string.quit_family_confirm;
        Integer negativeActionTextRes = R.string.quit_family_cancel;

        // This runs only when the positive button is chosen, and it reads the captured family
        // instead of the current selection.
        Function0<Unit> onPositiveAction = new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                fragment.getViewModel().quitFamily(family);
                return Unit.INSTANCE;
            }
        };

        // The dialog gets an empty title and the formatted message. The positive text is black and
        // the negative text uses the primary colour. No callback is passed for the negative
        // button.
        dialogFactory.createDialog(requireContext, "", string, true, false, positiveActionTextRes, R.color.black, negativeActionTextRes, R.color.primary_color, onPositiveAction, null).show();
        return Unit.INSTANCE;
    }
}
