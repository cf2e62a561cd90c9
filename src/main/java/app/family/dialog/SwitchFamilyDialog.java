/*
 * Lets the user pick one family from up to three fixed rows and confirm the choice. The list comes
 * from FamilyViewModel2.getFamilies(). In onCreate, the starting selection is the first entry
 * whose getSize() equals that of the repository's selected family. Tapping a row replaces
 * selectedFamily and rebinds all three rows, so exactly the matching rows are highlighted. Confirm
 * dismisses the dialog and hands selectedFamily, which may be null, to onSwitchListener. Entries
 * are matched by getSize() throughout, not by reference.
 */
package app.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaretro.tongwo.R;

import java.util.Iterator;
import java.util.List;

import app.cache.FamilyViewModel2;
import app.inject.ViewIds;
import app.model.EventBundle;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwitchFamilyDialog extends Dialog {
    /**
     * The list is read in onCreate and again on every rebind, so a changed list appears at the
     * next tap.
     */
    public final FamilyViewModel2 familyRepository;
    /**
     * This is the local choice, passed to the listener on confirm. It is not written back to the
     * repository here.
     */
    public EventBundle selectedFamily;
    /**
     * This is optional. Without it, confirm only dismisses the dialog.
     */
    public Function1<? super EventBundle, Unit> onSwitchListener;

    public SwitchFamilyDialog(Context context, FamilyViewModel2 familyRepository) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(familyRepository, "familyRepository");
        this.familyRepository = familyRepository;
    }

    public final void bindFamilyItem(EventBundle family, ViewGroup viewGroup, TextView tvFamilyName, TextView tvFamilyNumber, TextView tvCurrent) {
        // A null family, meaning that list position does not exist, hides the row with GONE.
        if (family != null) {
            viewGroup.setVisibility(View.VISIBLE);
            tvFamilyName.setText(family.getTitle());
            // The number line is built from getSize() through family_number_format, the same value
            // used for matching.
            tvFamilyNumber.setText(getContext().getString(R.string.family_number_format, new Object[]{Integer.valueOf(family.getSize())}));
            EventBundle eventBundle = this.selectedFamily;
            // A row counts as selected when its getSize() equals the selection's getSize(). Two
            // entries with equal values would both be highlighted.
            if (eventBundle == null || family.getSize() != eventBundle.getSize()) {
                // -1 is the ARGB int 0xFFFFFFFF, opaque white, which clears any earlier highlight.
                viewGroup.setBackgroundColor(-1);
                tvCurrent.setVisibility(View.GONE);
            } else {
                viewGroup.setBackgroundResource(R.drawable.bg_swtich_family_selected);
                tvCurrent.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind. A tap stores this row's family and rebinds
            // every row, which moves the highlight.
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SwitchFamilyDialog.this.selectedFamily = family;
                    SwitchFamilyDialog.this.bindFamilyList();
                }
            });
            // The return skips the hide step below, which applies only when there is no family.
            return;
        }
        viewGroup.setVisibility(View.GONE);
    }

    // Shows up to three families, highlighting the selected one.
    public final void bindFamilyList() {
        List<EventBundle> families = this.familyRepository.getFamilies();
        // getOrNull gives null past the end of the list. With two families, the third row is
        // hidden. With five families, only the first three are ever shown or selectable.
        EventBundle firstFamily = CollectionsKt.getOrNull(families, 0);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(ViewIds.clFirstFamily);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "clFirstFamily");
        TextView textView = (TextView) findViewById(ViewIds.tvFirstFamilyName);
        Intrinsics.checkNotNullExpressionValue(textView, "tvFirstFamilyName");
        TextView textView2 = (TextView) findViewById(ViewIds.tvFirstFamilyNumber);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvFirstFamilyNumber");
        TextView textView3 = (TextView) findViewById(ViewIds.tvFirstCurrent);
        Intrinsics.checkNotNullExpressionValue(textView3, "tvFirstCurrent");
        // The rows are bound in fixed order: index 0 to the first row, 1 to the second, 2 to the
        // third.
        bindFamilyItem(firstFamily, constraintLayout, textView, textView2, textView3);
        EventBundle secondFamily = CollectionsKt.getOrNull(families, 1);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById(ViewIds.clSecondFirstFamily);
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "clSecondFirstFamily");
        TextView textView4 = (TextView) findViewById(ViewIds.tvSecondFamilyName);
        Intrinsics.checkNotNullExpressionValue(textView4, "tvSecondFamilyName");
        TextView textView5 = (TextView) findViewById(ViewIds.tvSecondFamilyNumber);
        Intrinsics.checkNotNullExpressionValue(textView5, "tvSecondFamilyNumber");
        TextView textView6 = (TextView) findViewById(ViewIds.tvSecondCurrent);
        Intrinsics.checkNotNullExpressionValue(textView6, "tvSecondCurrent");
        bindFamilyItem(secondFamily, constraintLayout2, textView4, textView5, textView6);
        EventBundle thirdFamily = CollectionsKt.getOrNull(families, 2);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewById(ViewIds.clThirdFamily);
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "clThirdFamily");
        TextView textView7 = (TextView) findViewById(ViewIds.tvThirdFamilyName);
        Intrinsics.checkNotNullExpressionValue(textView7, "tvThirdFamilyName");
        TextView textView8 = (TextView) findViewById(ViewIds.tvThirdFamilyNumber);
        Intrinsics.checkNotNullExpressionValue(textView8, "tvThirdFamilyNumber");
        TextView textView9 = (TextView) findViewById(ViewIds.tvThirdCurrent);
        Intrinsics.checkNotNullExpressionValue(textView9, "tvThirdCurrent");
        bindFamilyItem(thirdFamily, constraintLayout3, textView7, textView8, textView9);
    }

    public final Function1<EventBundle, Unit> getOnSwitchListener() {
        return (Function1<EventBundle, Unit>) this.onSwitchListener;
    }

    public final void setOnSwitchListener(Function1<? super EventBundle, Unit> listener) {
        this.onSwitchListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This holds the search result, or null if nothing matches.
        Object obj;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_family);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setCanceledOnTouchOutside(false);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView imageView = (ImageView) findViewById(ViewIds.ivClose);
        Intrinsics.checkNotNullExpressionValue(imageView, "ivClose");
        final class CloseAction extends Lambda implements Function1 {
            public CloseAction() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SwitchFamilyDialog.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(imageView, new CloseAction());
        // This is a linear search for the first family whose getSize() matches the repository's
        // selected family. getSelectedFamily() is called again on each step.
        Iterator<EventBundle> it = this.familyRepository.getFamilies().iterator();
        while (true) {
            if (!it.hasNext()) {
                // If the list runs out without a match, including when there is no selected
                // family, obj ends as null and no row starts highlighted.
                obj = null;
                break;
            }
            obj = it.next();
            EventBundle eventBundle = (EventBundle) obj;
            EventBundle currentFamily = this.familyRepository.getSelectedFamily();
            // A null current family never matches, so the loop runs to the end.
            if (currentFamily != null && eventBundle.getSize() == currentFamily.getSize()) {
                break;
            }
        }
        this.selectedFamily = (EventBundle) obj;
        // Binding runs after the initial selection is set, so the first render already shows the
        // highlight.
        bindFamilyList();
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        TextView textView = (TextView) findViewById(ViewIds.tvConfirm);
        Intrinsics.checkNotNullExpressionValue(textView, "tvConfirm");
        final class ConfirmAction extends Lambda implements Function1 {
            public ConfirmAction() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The dialog is dismissed before the listener is told. The listener may receive
                // null if nothing matched and no row was tapped.
                SwitchFamilyDialog.this.dismiss();
                Function1<EventBundle, Unit> listener = SwitchFamilyDialog.this.getOnSwitchListener();
                if (listener != null) {
                    listener.invoke(SwitchFamilyDialog.this.selectedFamily);
                }
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        viewUtils2.setThrottledClickAction(textView, new ConfirmAction());
    }
}
