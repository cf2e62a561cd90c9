/*
 * Shows a modal form with no default background that collects a family name and passes it to a
 * callback the caller sets. onCreate inflates the layout, then wires three views by id: the close
 * icon dismisses the dialog, a text watcher enables the create button only while the name has
 * non-blank text, and the create button dismisses the dialog and hands the typed text to
 * onSubmitListener. The listener should be set before the button can be tapped; if it is null,
 * submitting only closes the dialog.
 */
package com.quaretro.tongwo.module.family;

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

import app.inject.ViewIds;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CreateFamilyDialog extends Dialog {

  /**
   * Receives the name exactly as typed, with any surrounding spaces kept, because the text is not
   * trimmed before the call.
   */
  public Function1<? super String, Unit> onSubmitListener;

  public final Function1<String, Unit> getOnSubmitListener() {
    // Narrows the wildcard type so callers can invoke the listener with a String directly.
    return (Function1<String, Unit>) this.onSubmitListener;
  }

  public final void setOnSubmitListener(Function1<? super String, Unit> listener) {
    this.onSubmitListener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.dialog_create_family);
    Window window = this.getWindow();
    if (window != null) {
      // Color 0 is fully transparent, so the window paints nothing behind the layout's own views.
      window.setBackgroundDrawable(new ColorDrawable(0));
    }

    // A tap outside the form does not close it, so a half-typed name is not lost by accident; the
    // close icon, a submit or the back key still close it.
    this.setCanceledOnTouchOutside(false);
    ViewUtils viewUtils = ViewUtils.INSTANCE;
    ImageView ivClose = (ImageView)this.findViewById(ViewIds.ivClose);
    // Adapts a one-argument Kotlin function to a click: invoke casts its argument to View, runs
    // onClick and returns Unit.INSTANCE, as a Unit-returning function must.
    final class CloseClickAction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object view) {
        this.onClick((View)view);
        return Unit.INSTANCE;
      }

      public final void onClick(View it) {
        CreateFamilyDialog.this.dismiss();
      }

      public CloseClickAction() {
        super(1);
      }
    }
    viewUtils.setThrottledClickAction(ivClose, new CloseClickAction());
    TextView etFamilyName = (EditText)this.findViewById(ViewIds.etFamilyName);
    etFamilyName.addTextChangedListener((TextWatcher)(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        TextView tvCreateFamily = (TextView)CreateFamilyDialog.this.findViewById(ViewIds.tvCreateFamily);
        boolean enabled = true;
        // Whitespace-only input such as "   " counts as blank, so the button stays disabled until
        // a visible character is typed.
        if (s == null || StringsKt.isBlank((CharSequence)s)) {
          enabled = false;
        }

        tvCreateFamily.setEnabled(enabled);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    }));
    TextView tvCreateFamily = (TextView)this.findViewById(ViewIds.tvCreateFamily);
    final class SubmitClickAction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object view) {
        this.onClick((View)view);
        return Unit.INSTANCE;
      }

      public final void onClick(View it) {
        CreateFamilyDialog.this.dismiss();
        // The dialog is dismissed before the listener runs, and the field text is read at click
        // time, so the callback gets the final contents.
        Function1<String, Unit> listener = CreateFamilyDialog.this.getOnSubmitListener();
        if (listener != null) {
          listener.invoke(etFamilyName.getText().toString());
        }

      }

      public SubmitClickAction() {
        super(1);
      }
    }
    viewUtils.setThrottledClickAction(tvCreateFamily, new SubmitClickAction());
  }

  public CreateFamilyDialog(Context ctx) {
    super(ctx);
  }
}
