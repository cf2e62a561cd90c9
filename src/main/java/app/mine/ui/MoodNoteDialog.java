/*
 * Dialog for entering a note: it prefills the input with the repository user's footer, offers four
 * suggestion labels that copy their text into the input, and passes the typed text to
 * confirmListener on confirm. A TextWatcher keeps the confirm button enabled only while the input
 * is non-empty. Nothing is saved here; the owner handles the text and dismisses the dialog after a
 * save succeeds.
 */
package app.mine.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.inject.ViewIds;
import app.cache.UserRepository;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoodNoteDialog extends Dialog {

    /**
     * Null until set; a confirm tap with no listener does nothing.
     */
    public Function1<? super String, Unit> confirmListener;
    public final UserRepository userRepository;

    public MoodNoteDialog(Context context, UserRepository userRepository) {
        super(context);
        this.userRepository = userRepository;
    }

    /**
     * The cast narrows the stored wildcard type; a listener accepting any supertype of String
     * still accepts the String passed to it.
     */
    @SuppressWarnings("unchecked")
    public final Function1<String, Unit> getConfirmListener() {
        return (Function1<String, Unit>) confirmListener;
    }

    public final void setConfirmListener(Function1<? super String, Unit> confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Dialog runs onCreate on the first show of an instance, so the prefill reads the user once;
     * later shows keep whatever text was left in the input.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_mood_note);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout draw its own background instead of
            // the default dialog window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Outside taps no longer dismiss it; the back key still can, as cancelability is left
        // unchanged.
        setCanceledOnTouchOutside(false);

        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView ivClose = (ImageView) findViewById(ViewIds.ivClose);
        viewUtils.throttledClickAction(ivClose, view -> {
            dismiss();
            return Unit.INSTANCE;
        });

        int contentId = ViewIds.etContent;
        TextView etContent = (EditText) findViewById(contentId);
        // Registered before the prefill at the end of onCreate, so that setText also reaches
        // afterTextChanged and the confirm state matches the prefilled text.
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                TextView tvConfirm = (TextView) findViewById(ViewIds.tvConfirm);
                // Example: clearing the field gives length 0 and disables confirm; typing one
                // character enables it again.
                tvConfirm.setEnabled(!(s == null || s.length() == 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        TextView tvConfirm = (TextView) findViewById(ViewIds.tvConfirm);
        // The text is read at tap time, so it includes suggestions and edits made after onCreate.
        viewUtils.throttledClickAction(tvConfirm, view -> {
            Function1<String, Unit> listener = getConfirmListener();
            if (listener != null) {
                EditText content = (EditText) findViewById(ViewIds.etContent);
                listener.invoke(content.getText().toString());
            }
            return Unit.INSTANCE;
        });

        // Tapping a suggestion copies its text into the input field.
        View.OnClickListener fillContentAction = view -> {
            // Sources that are not TextViews are ignored.
            TextView textView = view instanceof TextView ? (TextView) view : null;
            if (textView != null) {
                ((EditText) findViewById(ViewIds.etContent)).setText(textView.getText());
            }
        };

        ((TextView) findViewById(ViewIds.tvSuggestionSecond)).setOnClickListener(fillContentAction);
        ((TextView) findViewById(ViewIds.tvSuggestionFourth)).setOnClickListener(fillContentAction);
        ((TextView) findViewById(ViewIds.tvSuggestionThird)).setOnClickListener(fillContentAction);
        ((TextView) findViewById(ViewIds.tvSuggestionFirst)).setOnClickListener(fillContentAction);

        ((EditText) findViewById(contentId)).setText(userRepository.getUser().getFooter());
    }
}
