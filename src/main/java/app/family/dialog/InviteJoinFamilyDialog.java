/*
 * Shows a dialog with a family's name and its id, both taken from the FamilyModel passed in. The
 * window background is made transparent, and touches outside the dialog do not close it. The close
 * icon and the confirm button each dismiss the dialog through throttled click actions.
 */
package app.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretro.tongwo.R;

import app.inject.ViewIds;
import app.network.model.FamilyModel;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InviteJoinFamilyDialog extends Dialog {
    /**
     * This is required and read once in onCreate to fill the name and number.
     */
    public final FamilyModel family;

    public InviteJoinFamilyDialog(Context context, FamilyModel family) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(family, "family");
        this.family = family;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_join_family);
        Window window = getWindow();
        if (window != null) {
            // A ColorDrawable with value 0 is fully transparent, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Only outside touches are blocked. The dialog's cancelable setting is not changed here.
        setCanceledOnTouchOutside(false);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView imageView = (ImageView) findViewById(ViewIds.ivClose);
        Intrinsics.checkNotNullExpressionValue(imageView, "ivClose");
        // This wraps the click as a Kotlin Function1 that returns Unit, which is the shape
        // setThrottledClickAction accepts.
        final class CloseAction extends Lambda implements Function1 {
            public CloseAction() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                InviteJoinFamilyDialog.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // The close action only calls dismiss; nothing is reported to the caller.
        viewUtils.setThrottledClickAction(imageView, new CloseAction());
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        TextView textView = (TextView) findViewById(ViewIds.tvConfirm);
        Intrinsics.checkNotNullExpressionValue(textView, "tvConfirm");
        final class ConfirmAction extends Lambda implements Function1 {
            public ConfirmAction() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                InviteJoinFamilyDialog.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        viewUtils2.setThrottledClickAction(textView, new ConfirmAction());
        TextView textView2 = (TextView) findViewById(ViewIds.tvFamilyName);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvFamilyName");
        // The name is shown exactly as getName() returns it.
        textView2.setText(this.family.getName());
        TextView textView3 = (TextView) findViewById(ViewIds.tvFamilyNumber);
        Intrinsics.checkNotNullExpressionValue(textView3, "tvFamilyNumber");
        // The id is the single argument to family_number_format. For example, an id of 1024 is
        // formatted into that string resource.
        textView3.setText(getContext().getString(R.string.family_number_format, new Object[]{Integer.valueOf(this.family.getId())}));
    }
}
