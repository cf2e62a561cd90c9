/*
 * Plain dialog for entering a family name, prefilled with the selected family's title. onCreate
 * inflates the layout, makes the window background transparent, and wires a close icon, a confirm
 * button, and a text watcher that enables confirm only for non-blank text. Confirm closes the
 * dialog and passes the typed text to the onConfirm callback if one is set; the dialog itself
 * never stores the name anywhere.
 */
package app.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretro.tongwo.R;

import app.cache.FamilyViewModel2;
import app.inject.ViewIds;
import app.model.EventBundle;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FamilyNameDialog extends Dialog {

    /**
     * Read only once, in onCreate, to prefill the title.
     */
    public final FamilyViewModel2 familyRepository;
    /**
     * Receives the entered name on confirm. It may be left null, in which case confirm only closes
     * the dialog.
     */
    public Function1<? super String, Unit> onConfirm;

    public final Function1<String, Unit> getOnConfirm() {
        return (Function1<String, Unit>) this.onConfirm;
    }

    public final void setOnConfirm(Function1<? super String, Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    public FamilyNameDialog(Context context, FamilyViewModel2 familyRepository) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(familyRepository, "familyRepository");
        this.familyRepository = familyRepository;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_edit_family_name);
        Window window = getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Outside taps do not close the dialog, but the close icon and the back key still do.
        setCanceledOnTouchOutside(false);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView imageView = (ImageView) findViewById(ViewIds.ivClose);
        Intrinsics.checkNotNullExpressionValue(imageView, "ivClose");
        // Wrapped as a Kotlin Function1 whose invoke forwards to onClick and returns Unit.
        final class DismissClickHandler extends Lambda implements Function1 {
            DismissClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View)obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                FamilyNameDialog.this.dismiss();
            }
        }
        viewUtils.setThrottledClickAction(imageView, new DismissClickHandler());
        EditText editText = (EditText) findViewById(ViewIds.etFamilyName);
        Intrinsics.checkNotNullExpressionValue(editText, "etFamilyName");
        // The watcher is registered before the prefill at the end of onCreate, so setting the
        // title also sets the confirm button's enabled state.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                TextView textView = (TextView) FamilyNameDialog.this.findViewById(ViewIds.tvConfirm);
                Intrinsics.checkNotNullExpressionValue(textView, "tvConfirm");
                // isBlank treats whitespace-only text as empty: "  " disables confirm, while " a "
                // enables it.
                textView.setEnabled(!(s == null || StringsKt.isBlank(s)));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        TextView textView = (TextView) findViewById(ViewIds.tvConfirm);
        Intrinsics.checkNotNullExpressionValue(textView, "tvConfirm");
        final class ConfirmClickHandler extends Lambda implements Function1 {
            ConfirmClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View)obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The dialog is dismissed before onConfirm runs. The text is then read from the
                // dismissed dialog's field and passed untrimmed, so " Home " arrives with its
                // spaces.
                FamilyNameDialog.this.dismiss();
                Function1<String, Unit> onConfirm = FamilyNameDialog.this.getOnConfirm();
                if (onConfirm != null) {
                    EditText editText = (EditText) FamilyNameDialog.this.findViewById(ViewIds.etFamilyName);
                    Intrinsics.checkNotNullExpressionValue(editText, "etFamilyName");
                    onConfirm.invoke(editText.getText().toString());
                }
            }
        }
        viewUtils.setThrottledClickAction(textView, new ConfirmClickHandler());
        // With no selected family, the field starts empty and confirm keeps the enabled state set
        // by the layout.
        EventBundle familyBundle = this.familyRepository.getSelectedFamily();
        if (familyBundle != null) {
            ((EditText) findViewById(ViewIds.etFamilyName)).setText(familyBundle.getTitle());
        }
    }
}
