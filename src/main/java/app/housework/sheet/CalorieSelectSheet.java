/*
 * Shows a bottom sheet with a seek bar for picking a whole number and hands the chosen value to an
 * optional callback. The starting value comes from the constructor, and the no-argument path
 * starts it at 100. Each seek-bar change updates the indicator text and the stored progress. The
 * action text reports the stored progress and dismisses, while the close icon only dismisses.
 * Views are found through a lazily built id-to-view cache that is emptied when the view is
 * destroyed.
 */
package app.housework.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.inject.ViewIds;
import app.util.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.xw.repo.BubbleSeekBar;
import com.quaretro.tongwo.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class CalorieSelectSheet extends BottomSheetDialogFragment {
    public final Function1<Integer, Unit> onValueSelected;
    public int progress;

    public CalorieSelectSheet() {
        // Mask 3 sets both bits, so the 0 passed here is replaced and the sheet starts at 100 with
        // no callback.
        this(0, null, 3, (DefaultConstructorMarker) null);
    }

    public CalorieSelectSheet(int i, Function1<? super Integer, Unit> kotlinFunctionOneArg) {
        // Later seek-bar moves overwrite this value, so it ends up holding whatever the action
        // button will report.
        this.progress = i;
        this.onValueSelected = (Function1<Integer, Unit>) kotlinFunctionOneArg;
    }

    // Default-arguments constructor: bit 0 of the mask defaults the progress to 100, bit 1 the callback to null.
    public CalorieSelectSheet(int i, Function1 kotlinFunctionOneArg, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? 100 : i, (i2 & 2) != 0 ? null : kotlinFunctionOneArg);
    }

    /**
     * Maps view ids to views found under getView(). It stays null until the first lookup creates
     * it.
     */
    public HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching when the fragment has no root view, so calls made before
     * onCreateView or after onDestroyView get null. The int id is boxed both for get and put, so
     * the keys match.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bottom_dialog_calorie_select, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy that was just torn down. Without clearing, a
        // later onViewCreated would reuse those stale views.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) findCachedViewById(ViewIds.seekBar);
        final CalorieSelectSheet calorieSelectSheet = this;
        // The listener is attached before the initial progress is applied in the next step, so any
        // change callback that setProgress raises already updates the indicator.
        bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float f, boolean z) {
                TextView textView = (TextView) calorieSelectSheet.findCachedViewById(ViewIds.tvIndicator);
                textView.setText(calorieSelectSheet.getString(R.string.housework_template_calorie_format, new Object[]{Integer.valueOf(i)}));
                // This field is the only link between the seek bar and the action button, which
                // reads it when tapped.
                CalorieSelectSheet.this.progress = i;
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float f, boolean z) {
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float f) {
            }
        });
        ((BubbleSeekBar) findCachedViewById(ViewIds.seekBar)).setProgress(this.progress);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView imageView = (ImageView) findCachedViewById(ViewIds.ivClose);
        viewUtils.setThrottledClickAction(imageView, new DismissClickListener());
        TextView textView = (TextView) findCachedViewById(ViewIds.tvAction);
        viewUtils.setThrottledClickAction(textView, new ValueSelectedClickListener());
    }

    /**
     * Adapts the click to the Function1 form that ViewUtils expects. It passes the current
     * progress to the callback if one is set, then always dismisses.
     */
    private final class ValueSelectedClickListener extends Lambda implements Function1 {
        ValueSelectedClickListener() {
            super(1);
        }

        public void onClick(View view) {
            Function1 kotlinFunctionOneArg = CalorieSelectSheet.this.onValueSelected;
            if (kotlinFunctionOneArg != null) {
                kotlinFunctionOneArg.invoke(Integer.valueOf(CalorieSelectSheet.this.progress));
            }
            CalorieSelectSheet.this.dismiss();
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Closes the sheet without calling the callback, so the value picked so far is dropped.
     */
    private final class DismissClickListener extends Lambda implements Function1 {
        DismissClickListener() {
            super(1);
        }

        public void onClick(View view) {
            CalorieSelectSheet.this.dismiss();
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }
    }
}
