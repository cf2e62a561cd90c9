/*
 * Shows a modal form that takes a family number and passes it, as an Integer, to a callback the
 * caller sets. onCreate inflates the layout, makes the close icon dismiss the dialog, enables the
 * search button only while the number field has non-blank text, and makes the search button
 * dismiss the dialog and then call onSearchListener with the parsed number. Parsing runs only when
 * a listener is set, and any text that does not parse is sent as 0, so the listener must treat 0
 * as no valid number.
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

public final class SearchFamilyDialog extends Dialog {

  /**
   * Gets the parsed number, never null; a null listener means searching only closes the dialog.
   */
  public Function1<? super Integer, Unit> onSearchListener;

  public final Function1<Integer, Unit> getOnSearchListener() {
    return (Function1<Integer, Unit>) this.onSearchListener;
  }

  public final void setOnSearchListener(Function1<? super Integer, Unit> listener) {
    this.onSearchListener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.dialog_search_family);
    Window window = this.getWindow();
    if (window != null) {
      // Transparent window background, so only the layout's own views are drawn.
      window.setBackgroundDrawable(new ColorDrawable(0));
    }

    // Outside taps are ignored so the typed number is not lost; the close icon, a search or the
    // back key close it.
    this.setCanceledOnTouchOutside(false);
    ViewUtils viewUtils = ViewUtils.INSTANCE;
    ImageView ivClose = (ImageView)this.findViewById(ViewIds.ivClose);
    // invoke casts its argument to View, runs onClick and returns Unit.INSTANCE, matching the
    // one-argument Kotlin function the click helper expects.
    final class CloseClickAction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object view) {
        this.onClick((View)view);
        return Unit.INSTANCE;
      }

      public final void onClick(View it) {
        SearchFamilyDialog.this.dismiss();
      }

      public CloseClickAction() {
        super(1);
      }
    }
    viewUtils.setThrottledClickAction(ivClose, new CloseClickAction());
    TextView etFamilyNumber = (EditText)this.findViewById(ViewIds.etFamilyNumber);
    etFamilyNumber.addTextChangedListener((TextWatcher)(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        TextView tvSearch = (TextView)SearchFamilyDialog.this.findViewById(ViewIds.tvSearch);
        boolean enabled = true;
        // Blank covers empty and whitespace-only text, so "  " keeps the button disabled.
        if (s == null || StringsKt.isBlank((CharSequence)s)) {
          enabled = false;
        }

        tvSearch.setEnabled(enabled);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    }));
    TextView tvSearch = (TextView)this.findViewById(ViewIds.tvSearch);
    final class SearchClickAction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object view) {
        this.onClick((View)view);
        return Unit.INSTANCE;
      }

      public final void onClick(View it) {
        SearchFamilyDialog.this.dismiss();
        Function1<Integer, Unit> listener = SearchFamilyDialog.this.getOnSearchListener();
        if (listener != null) {
          // Stays 0 when parsing fails; for example "42" gives 42, while " 42" with a leading
          // space, "4a" or "99999999999", which exceeds int range, all throw and send 0.
          Integer num = 0;

          try {
            num = Integer.parseInt(etFamilyNumber.getText().toString());
          } catch (Exception ignored) {
            // Input that is not a number searches for 0
          }

          listener.invoke(num);
        }

      }

      public SearchClickAction() {
        super(1);
      }
    }
    viewUtils.setThrottledClickAction(tvSearch, new SearchClickAction());
  }

  public SearchFamilyDialog(Context ctx) {
    super(ctx);
  }
}
