/*
 * Bottom sheet that lets the current user edit their own entry in the selected family: role,
 * birthday, monthly and yearly goals, and status. Once the view is created, it binds the click and
 * text listeners. It then finds the member whose id equals the user id from userRepository and
 * prefills the fields from that member. The submit button runs validateFamilyInput, shows a
 * progress HUD and sends an UpdateFamilyMemberInfoReq through familyRepository; the callback hides
 * the HUD and then either closes the sheet or shows a failure toast. The birthday is held in
 * birthDate and changed only through updateBirthDate, which also recomputes whether submit is
 * enabled. The injected fields must be assigned before onViewCreated runs, because it reads
 * familyRepository and userRepository directly.
 */
package app.family.dialog;

import android.view.Gravity;
import android.graphics.Color;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.quaretro.tongwo.R;

import app.api2.UserApi;
import app.base.App;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.callback.ResultCallback;
import app.dto.user.UpdateFamilyMemberInfoReq;
import app.inject.ViewIds;
import app.media.Toaster;
import app.model.EventBundle;
import app.network.ErrorEvent;
import app.network.model.FamilyMember;
import app.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditFamilyInfoDialog extends BaseFamilyBottomSheetFragment {
    /**
     * Chosen birthday. It stays null until a stored birthday parses or the picker returns a date,
     * and while it is null the input counts as incomplete.
     */
    public Date birthDate;
    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById. It is
     * created on first use and emptied in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Supplies the selected family and performs the member update; it is read in onViewCreated and
     * on submit.
     */
    public FamilyViewModel2 familyRepository;
    public UserApi userService;
    /**
     * Provides the user id that picks the current user's member entry out of the selected family.
     */
    public UserRepository userRepository;
    /**
     * Holds the HUD, which is built on the first getProgressHud call.
     */
    public final Lazy progressHud$delegate;

    /**
     * Only sets up the lazy HUD. The requireActivity call inside the factory runs on first access,
     * so the fragment must be attached by then or that call throws.
     */
    public EditFamilyInfoDialog() {
        // Lazily builds a non-cancellable spinner HUD.
        final class ProgressHudFactory extends Lambda<KProgressHUD> implements Function0<KProgressHUD> {
            ProgressHudFactory() {
                super(0);
            }

            @Override
            public final KProgressHUD invoke() {
                KProgressHUD hud = KProgressHUD.create(EditFamilyInfoDialog.this.requireActivity());
                hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                // Because it cannot be cancelled, the HUD stays up until one of submitFamilyInfo's
                // callbacks dismisses it.
                hud.setCancellable(false);
                return hud;
            }
        }
        progressHud$delegate = LazyKt.lazy(new ProgressHudFactory());
    }

    /**
     * The first call creates the HUD, and later calls return that same instance.
     */
    public final KProgressHUD getProgressHud() {
        Lazy lazy = this.progressHud$delegate;
        return (KProgressHUD)lazy.getValue();
    }

    /**
     * Returns the cached view for id, or looks it up in the fragment's root view and caches it. It
     * returns null without caching when there is no root view yet, before onCreateView or after
     * the view is destroyed. A null from findViewById is stored, but since get returns null for
     * it, the lookup is simply repeated next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Called from onDestroyView, so a recreated view never receives views left over from the old
     * layout.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * True when the role field is empty or no birthday is set; the goals and status may be empty.
     * It drives the submit button's enabled state and is also the first check in
     * validateFamilyInput.
     */
    public final boolean isInputIncomplete() {
        EditText editText = (EditText)_$_findCachedViewById(ViewIds.etRole);
        Intrinsics.checkNotNullExpressionValue(editText, "etRole");
        Editable text = editText.getText();
        return text == null || text.length() == 0 || this.birthDate == null;
    }

    /**
     * Checks run in order and the first failure wins: missing role or birthday, then role over 10
     * characters, month goal over 50, year goal over 50, and status over 10. For example, an
     * 11-character role together with a 60-character month goal reports only the role message. The
     * Pair holds the verdict and the message to toast, and on success the message is empty.
     */
    public final Pair<Boolean, String> validateFamilyInput() {
        if (isInputIncomplete()) {
            Boolean valid = Boolean.FALSE;
            String message = getString(R.string.hint_family_info_empty);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.hint_family_info_empty)");
            return new Pair<Boolean, String>(valid, message);
        }
        EditText editText = (EditText)_$_findCachedViewById(ViewIds.etRole);
        Intrinsics.checkNotNullExpressionValue(editText, "etRole");
        // Limits count String.length(), which is UTF-16 units, so a character outside the basic
        // plane counts as two.
        if (editText.getText().toString().length() > 10) {
            Boolean valid = Boolean.FALSE;
            String message = getString(R.string.hint_family_role_out_of_size);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.hint_family_role_out_of_size)");
            return new Pair<Boolean, String>(valid, message);
        }
        EditText editText2 = (EditText)_$_findCachedViewById(ViewIds.etMonthGoal);
        Intrinsics.checkNotNullExpressionValue(editText2, "etMonthGoal");
        if (editText2.getText().toString().length() > 50) {
            Boolean valid = Boolean.FALSE;
            String message = getString(R.string.hint_month_goal_out_of_size);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.hint_month_goal_out_of_size)");
            return new Pair<Boolean, String>(valid, message);
        }
        EditText editText3 = (EditText)_$_findCachedViewById(ViewIds.etYearGoal);
        Intrinsics.checkNotNullExpressionValue(editText3, "etYearGoal");
        if (editText3.getText().toString().length() > 50) {
            Boolean valid = Boolean.FALSE;
            String message = getString(R.string.hint_year_goal_out_of_size);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.hint_year_goal_out_of_size)");
            return new Pair<Boolean, String>(valid, message);
        }
        EditText editText4 = (EditText)_$_findCachedViewById(ViewIds.etStatus);
        Intrinsics.checkNotNullExpressionValue(editText4, "etStatus");
        if (editText4.getText().toString().length() > 10) {
            Boolean valid = Boolean.FALSE;
            String message = getString(R.string.hint_status_out_of_size);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.hint_status_out_of_size)");
            return new Pair<Boolean, String>(valid, message);
        }
        return new Pair<Boolean, String>(Boolean.TRUE, "");
    }

    /**
     * Throws UninitializedPropertyAccessException when the field was never injected, instead of
     * returning null.
     */
    public final FamilyViewModel2 getFamilyRepository() {
        FamilyViewModel2 familyRepository = this.familyRepository;
        if (familyRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
            throw null;
        }
        return familyRepository;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false; the fragment machinery attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.bottom_dialog_edit_family_info, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object obj;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound before prefilling, so the setText calls below fire the role watcher,
        // and updateBirthDate recomputes the submit button against the prefilled values.
        bindClickListeners();
        Date date = null;
        // Nothing is prefilled when no family is selected.
        EventBundle selectedFamily = this.familyRepository.getSelectedFamily();
        if (selectedFamily != null) {
            // Looks up the current user's entry among the family members.
            Iterator<FamilyMember> it = selectedFamily.getItems().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((FamilyMember)obj).getId() == this.userRepository.getUserId()) {
                    break;
                }
            }

            FamilyMember familyMember = (FamilyMember)obj;
            // When there is no entry for the current user, the method returns here and the form is
            // left empty.
            if (familyMember == null) {
                return;
            }
            // A birthday that fails to parse, including a null one, leaves date null.
            // updateBirthDate(null) then keeps birthDate unset, so the user must pick a date
            // before submitting.
            try {
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(familyMember.getBirthday());
            } catch (Exception unused) {
            }
            updateBirthDate(date);
            ((EditText)_$_findCachedViewById(ViewIds.etRole)).setText(familyMember.getFamilyCharacter());
            ((EditText)_$_findCachedViewById(ViewIds.etMonthGoal)).setText(familyMember.getMonthlyPlan());
            ((EditText)_$_findCachedViewById(ViewIds.etYearGoal)).setText(familyMember.getYearlyPlan());
            ((EditText)_$_findCachedViewById(ViewIds.etStatus)).setText(familyMember.getCurrentStatus());
        }
    }

    /**
     * Wires the close, submit and birthday controls through ViewUtils.setThrottledClickAction, and
     * adds a text watcher on the role field. Every lookup goes through the view cache, so this
     * needs the view to exist, which is why onViewCreated calls it.
     */
    public final void bindClickListeners() {
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView imageView = (ImageView)_$_findCachedViewById(ViewIds.ivClose);
        Intrinsics.checkNotNullExpressionValue(imageView, "ivClose");
        // Wrapped as a Kotlin Function1 of arity 1; invoke forwards to onClick and returns Unit.
        final class CloseClickHandler extends Lambda implements Function1 {
            CloseClickHandler() {
                super(1);
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                EditFamilyInfoDialog.this.dismiss();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View)obj);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(imageView, new CloseClickHandler());
        TextView textView = (TextView)_$_findCachedViewById(ViewIds.tvAction);
        Intrinsics.checkNotNullExpressionValue(textView, "tvAction");
        final class SubmitClickHandler extends Lambda implements Function1 {
            SubmitClickHandler() {
                super(1);
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // Invalid input only toasts the first validation message; nothing is sent and the
                // sheet stays open.
                Pair result = EditFamilyInfoDialog.this.validateFamilyInput();
                if ((Boolean)result.getFirst()) {
                    // The HUD is shown before the request and hidden in both callbacks of
                    // submitFamilyInfo.
                    EditFamilyInfoDialog.this.getProgressHud().show();
                    EventBundle selectedFamily = EditFamilyInfoDialog.this.getFamilyRepository().getSelectedFamily();
                    // The id passed along is the selected bundle's getSize(), or 0 when no family
                    // is selected.
                    int familyId = selectedFamily != null ? selectedFamily.getSize() : 0;
                    EditText editText = (EditText)EditFamilyInfoDialog.this._$_findCachedViewById(ViewIds.etRole);
                    Intrinsics.checkNotNullExpressionValue(editText, "etRole");
                    String role = editText.getText().toString();
                    Locale locale = Locale.US;
                    // The submitted birthday is formatted with Locale.US, while the label and the
                    // prefill parsing use the default locale; for example, 5 March 2001 becomes
                    // "2001-03-05".
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
                    Date date = EditFamilyInfoDialog.this.birthDate;
                    // The current-date fallback applies only when birthDate is null, and
                    // validation has already rejected that case.
                    String birthday = format.format(date == null ? new Date() : date);
                    Intrinsics.checkNotNullExpressionValue(birthday, "SimpleDateFormat(\"yyyy-M\u2026rmat(birthDate ?: Date())");
                    EditText editText2 = (EditText)EditFamilyInfoDialog.this._$_findCachedViewById(ViewIds.etMonthGoal);
                    Intrinsics.checkNotNullExpressionValue(editText2, "etMonthGoal");
                    String monthGoal = editText2.getText().toString();
                    EditText editText3 = (EditText)EditFamilyInfoDialog.this._$_findCachedViewById(ViewIds.etYearGoal);
                    Intrinsics.checkNotNullExpressionValue(editText3, "etYearGoal");
                    String yearGoal = editText3.getText().toString();
                    EditText editText4 = (EditText)EditFamilyInfoDialog.this._$_findCachedViewById(ViewIds.etStatus);
                    Intrinsics.checkNotNullExpressionValue(editText4, "etStatus");
                    // Goal and status texts are sent exactly as typed, including empty ones.
                    String status = editText4.getText().toString();
                    EditFamilyInfoDialog.this.submitFamilyInfo(familyId, new UpdateFamilyMemberInfoReq(role, birthday, monthGoal, yearGoal, status));
                } else {
                    Toaster.makeText(App.Companion.getContext(), (CharSequence)result.getSecond()).show();
                }
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View)obj);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(textView, new SubmitClickHandler());
        TextView textView2 = (TextView)_$_findCachedViewById(ViewIds.tvBithSelect);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvBithSelect");
        final class BirthSelectClickHandler extends Lambda implements Function1 {
            BirthSelectClickHandler() {
                super(1);
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The picker's callback goes through updateBirthDate, so the label, the field and
                // the button state change together.
                TimePickerBuilder builder = new TimePickerBuilder(EditFamilyInfoDialog.this.getContext(), new OnTimeSelectListener() {
                    @Override
                    public final void onTimeSelect(Date selectedDate, View selectedView) {
                        EditFamilyInfoDialog.this.updateBirthDate(selectedDate);
                    }
                });
                builder.isDialog(true);
                // Preselects the stored birthday, or the current moment when none is set.
                Calendar instance = Calendar.getInstance();
                Date date = EditFamilyInfoDialog.this.birthDate;
                if (date != null) {
                    Intrinsics.checkNotNullExpressionValue(instance, "this");
                    instance.setTime(date);
                }
                builder.setDate(instance);
                builder.setSubmitColor(ContextCompat.getColor(EditFamilyInfoDialog.this.requireContext(), R.color.primary_color));
                // -1 is Color.WHITE.
                builder.setTitleBgColor(-1);
                builder.setCancelColor(Color.BLACK);
                BasePickerView timePickerView = builder.build();
                Intrinsics.checkNotNullExpressionValue(timePickerView, "timePickerView");
                Dialog dialog = timePickerView.getDialog();
                Intrinsics.checkNotNullExpressionValue(dialog, "timePickerView.dialog");
                Window window = dialog.getWindow();
                // When getWindow returns null, the picker shows with its default window styling.
                if (window != null) {
                    // -1 is MATCH_PARENT, so the picker spans the screen width, and bottom gravity
                    // with the slide animation places it along the lower edge.
                    window.getAttributes().width = -1;
                    window.getDecorView().setBackgroundColor(-1);
                    window.setWindowAnimations(R.style.picker_view_slide_anim);
                    window.setGravity(Gravity.BOTTOM);
                }
                timePickerView.show();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View)obj);
                return Unit.INSTANCE;
            }
        }
        viewUtils.setThrottledClickAction(textView2, new BirthSelectClickHandler());
        EditText editText = (EditText)_$_findCachedViewById(ViewIds.etRole);
        Intrinsics.checkNotNullExpressionValue(editText, "etRole");
        // Only role edits are watched here. Birthday changes update the button through
        // updateBirthDate, and goal or status text never affects it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                TextView actionView = (TextView)EditFamilyInfoDialog.this._$_findCachedViewById(ViewIds.tvAction);
                Intrinsics.checkNotNullExpressionValue(actionView, "tvAction");
                actionView.setEnabled(!EditFamilyInfoDialog.this.isInputIncomplete());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Null leaves birthDate and its label unchanged, but the action button state is recomputed
     * either way. The label turns black.
     */
    public final void updateBirthDate(Date date) {
        if (date != null) {
            this.birthDate = date;
            TextView textView = (TextView)_$_findCachedViewById(ViewIds.tvBithSelect);
            Intrinsics.checkNotNullExpressionValue(textView, "tvBithSelect");
            textView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
            ((TextView)_$_findCachedViewById(ViewIds.tvBithSelect)).setTextColor(Color.BLACK);
        }
        TextView textView2 = (TextView)_$_findCachedViewById(ViewIds.tvAction);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvAction");
        textView2.setEnabled(true ^ isInputIncomplete());
    }

    /**
     * On failure, the HUD goes away and a fixed failure message is toasted while the sheet stays
     * open for another try. On success, the HUD and then the sheet are dismissed before a success
     * toast appears. Toasts use the application context, which remains usable after the sheet is
     * gone.
     */
    public final void submitFamilyInfo(int familyId, UpdateFamilyMemberInfoReq updateFamilyMemberInfoReq) {
        this.familyRepository.updateMemberInfo(familyId, updateFamilyMemberInfoReq, new ResultCallback<EventBundle>() {
            @Override
            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                EditFamilyInfoDialog.this.getProgressHud().dismiss();
                Toaster.makeText(App.Companion.getContext(), ErrorEvent.S_RET_UPDATE_FAMILY_MEMBER_INFO_FAILED.getMessage()).show();
            }

            @Override
            public void onSuccess(EventBundle result) {
                Intrinsics.checkNotNullParameter(result, "t");
                EditFamilyInfoDialog.this.getProgressHud().dismiss();
                EditFamilyInfoDialog.this.dismiss();
                Toaster.makeTextFromRes(App.Companion.getContext(), R.string.update_family_member_info_success).show();
            }
        });
    }
}
