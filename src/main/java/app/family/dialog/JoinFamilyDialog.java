/*
 * Shows a search result, a SearchFamilyResp, as a dialog that offers to join the family. onCreate
 * fills in the name and id, then sets the join button and tip from isReachMaxMemberCount(). A full
 * family hides the tip and disables the button with other text. The join action dismisses the
 * dialog and then passes the same SearchFamilyResp to the optional onJoinListener. Close only
 * dismisses.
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

import app.data.family.SearchFamilyResp;
import app.inject.ViewIds;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JoinFamilyDialog extends Dialog {
    public final SearchFamilyResp familyData;
    /**
     * This may be null. The caller sets it before the user taps join, or the tap only closes the
     * dialog.
     */
    public Function1<? super SearchFamilyResp, Unit> onJoinListener;

    public JoinFamilyDialog(Context context, SearchFamilyResp familyData) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(familyData, "familyData");
        this.familyData = familyData;
    }

    public final Function1<SearchFamilyResp, Unit> getOnJoinListener() {
        // This is an unchecked cast from the wildcard type. It is used by the join action to read
        // the listener at the moment of the tap.
        return (Function1<SearchFamilyResp, Unit>) this.onJoinListener;
    }

    public final void setOnJoinListener(Function1<? super SearchFamilyResp, Unit> listener) {
        this.onJoinListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_family);
        Window window = getWindow();
        if (window != null) {
            // A color of 0 is transparent, leaving the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Touches outside the dialog will not dismiss it; the close icon does.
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
                JoinFamilyDialog.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(imageView, new CloseAction());
        TextView textView = (TextView) findViewById(ViewIds.tvFamilyName);
        Intrinsics.checkNotNullExpressionValue(textView, "tvFamilyName");
        textView.setText(this.familyData.getFamilyName());
        TextView textView2 = (TextView) findViewById(ViewIds.tvFamilyNumber);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvFamilyNumber");
        // The number line shows getFamilyId() through family_number_format, for example id 512
        // formatted as its single argument.
        textView2.setText(getContext().getString(R.string.family_number_format, new Object[]{Integer.valueOf(this.familyData.getFamilyId())}));
        // When the family is full, the tip is hidden, the join button is disabled and it shows the
        // disabled label.
        if (this.familyData.isReachMaxMemberCount()) {
            TextView textView3 = (TextView) findViewById(ViewIds.tvApplyTip);
            Intrinsics.checkNotNullExpressionValue(textView3, "tvApplyTip");
            textView3.setVisibility(View.GONE);
            TextView textView4 = (TextView) findViewById(ViewIds.tvJoin);
            Intrinsics.checkNotNullExpressionValue(textView4, "tvJoin");
            textView4.setEnabled(false);
            ((TextView) findViewById(ViewIds.tvJoin)).setText(R.string.action_apply_join_disable);
        } else {
            // When the family is not full, all three properties are set again explicitly, so the
            // button state always matches the current data.
            TextView textView5 = (TextView) findViewById(ViewIds.tvApplyTip);
            Intrinsics.checkNotNullExpressionValue(textView5, "tvApplyTip");
            textView5.setVisibility(View.VISIBLE);
            TextView textView6 = (TextView) findViewById(ViewIds.tvJoin);
            Intrinsics.checkNotNullExpressionValue(textView6, "tvJoin");
            textView6.setEnabled(true);
            ((TextView) findViewById(ViewIds.tvJoin)).setText(R.string.action_apply_join);
        }
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        TextView textView7 = (TextView) findViewById(ViewIds.tvJoin);
        Intrinsics.checkNotNullExpressionValue(textView7, "tvJoin");
        // The click action is attached in both cases; whether a disabled tvJoin still fires it
        // depends on ViewUtils.
        final class JoinAction extends Lambda implements Function1 {
            public JoinAction() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The dialog is dismissed before the listener runs, so the listener sees the
                // dialog already closed.
                JoinFamilyDialog.this.dismiss();
                Function1<SearchFamilyResp, Unit> listener = JoinFamilyDialog.this.getOnJoinListener();
                if (listener != null) {
                    // The listener receives the same familyData object the dialog was built with.
                    listener.invoke(JoinFamilyDialog.this.familyData);
                }
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        viewUtils2.setThrottledClickAction(textView7, new JoinAction());
    }
}
