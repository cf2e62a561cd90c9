/*
 * Dialog that collects a template name plus three picked integers, then acts by mode. It sends a
 * create or update request through an activity-scoped view model, or hands the values to a
 * callback. Mode and template travel in the fragment arguments and are read back in onCreate.
 * onViewCreated wires the close, action and picker views, resets and observes the view model's
 * result data, and prefills from an existing template. The pickers and the name field each
 * re-check isFormValid to enable the action button. Create and update close only when their
 * success data arrive, while generate closes at once.
 */
package housework.template.dialog;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import app.inject.ViewIds;
import app.base.App;
import app.model.EventBundle;
import app.model.HouseworkTemplate;
import app.cache.FamilyViewModel2;
import app.media.Toaster;
import app.housework.template.CreateHouseworkTemplateReq;
import app.housework.template.UpdateHouseworkTemplateReq;
import app.housework.sheet.CalorieSelectSheet;
import app.housework.sheet.HouseworkTemplateIcons;
import app.housework.sheet.DurationOptions;
import app.util.ViewUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.template.HouseworkTemplateViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 家务模版设置
 * 1. 新建：输入名称并选择各字段后创建
 * 2. 编辑：显示已有模版，修改后更新
 * 3. 生成：确认后把结果交给回调
 */
public final class HouseworkTemplateDialog extends BaseBottomDialog {

    /**
     * Set from outside by RepositoryInjector and read through getFamilyRepository, which throws
     * while it is unset. The action button reads it in every mode, generate included.
     */
    public FamilyViewModel2 familyRepository;

    /**
     * Both fields are restored from the arguments in onCreate; the template is null when the
     * type-only constructor was used.
     */
    public HouseworkTemplateType type;
    public HouseworkTemplate template;

    /**
     * Picked values; null means not yet chosen, which keeps the action button disabled, and
     * requests send a null as 0.
     */
    public Integer costTime;
    public Integer reward;
    public Integer calorie;

    /**
     * Resolved on first getValue using the hosting activity's store and default factory, so the
     * instance is shared with the activity and lives on after the dialog closes.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HouseworkTemplateViewModel.class),
            new ActivityStoreProvider(this),
            new ActivityFactoryProvider(this));

    /**
     * Receives the entered values in generate mode; when it is null the action only closes the
     * dialog.
     */
    public Function1<? super TemplateGenerateResult, Unit> onGenerated;

    /**
     * The framework needs this no-argument form to recreate the dialog; onCreate then takes the
     * type and template back from the arguments.
     */
    public HouseworkTemplateDialog() {
    }

    public HouseworkTemplateDialog(HouseworkTemplateType type) {
        this(type, null);
    }

    /**
     * Also writes both values into a Bundle, so they come back if the framework recreates the
     * dialog through the empty constructor.
     */
    public HouseworkTemplateDialog(HouseworkTemplateType type, HouseworkTemplate template) {
        this.type = type;
        this.template = template;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("template", template);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Overwrites the fields with the argument values; requireArguments throws if no arguments
        // were set.
        this.type = (HouseworkTemplateType) requireArguments().getSerializable("type");
        this.template = (HouseworkTemplate) requireArguments().getSerializable("template");
    }

    /**
     * Maps a view id to its view; filled lazily by findCachedView and emptied in onDestroyView.
     */
    public HashMap<Integer, View> viewCache;

    public void clearViewCache() {
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up once and keeps it until the view is destroyed
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // An absent key, or a stored null, triggers a fresh lookup on the current view.
        if (view == null) {
            View view2 = getView();
            // Before onCreateView returns or after the view is destroyed, getView is null, so this
            // returns null and caches nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null from findViewById is stored too, but the null check above retries it on the
            // next call.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching to the parent (false), leaving attachment to the fragment
        // framework.
        View inflate = layoutInflater.inflate(R.layout.bottom_dialog_housework_template_create, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated view hierarchy is not served views from the old one.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        ImageView imageView = (ImageView) findCachedView(ViewIds.ivClose);
        viewUtils.setThrottledClickAction(imageView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                HouseworkTemplateDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        ViewUtils viewUtils2 = ViewUtils.INSTANCE;
        TextView textView = (TextView) findCachedView(ViewIds.tvAction);
        viewUtils2.setThrottledClickAction(textView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Read in every mode, so the repository must be injected even for generate, where
                // the family goes unused.
                EventBundle eventBundle = HouseworkTemplateDialog.this.getFamilyRepository().getSelectedFamily();
                switch (HouseworkTemplateDialog.this.getType()) {
                    case TypeCreate:
                        // Without a selected family nothing is sent and the dialog stays open.
                        if (eventBundle != null) {
                            HouseworkTemplateViewModel viewModel = HouseworkTemplateDialog.this.getViewModel();
                            int size = eventBundle.getSize();
                            EditText editText = (EditText) HouseworkTemplateDialog.this.findCachedView(ViewIds.etTemplateName);
                            String name = editText.getText().toString();
                            Integer costTime = HouseworkTemplateDialog.this.costTime;
                            int intValue = costTime != null ? costTime.intValue() : 0;
                            Integer reward = HouseworkTemplateDialog.this.reward;
                            int intValue2 = reward != null ? reward.intValue() : 0;
                            Integer calorie = HouseworkTemplateDialog.this.calorie;
                            // Sends the family's getSize value and the form values, with unchosen
                            // values as 0; the dialog closes only when the created-template
                            // observer fires.
                            viewModel.createTemplate(size, new CreateHouseworkTemplateReq(name, intValue, intValue2, calorie != null ? calorie.intValue() : 0));
                            break;
                        }
                        break;
                    case TypeUpdate:
                        // Update needs both a selected family and the template, and passes the
                        // template's level alongside the family value.
                        if (!(eventBundle == null || HouseworkTemplateDialog.this.getTemplate() == null)) {
                            HouseworkTemplateViewModel viewModel2 = HouseworkTemplateDialog.this.getViewModel();
                            int size2 = eventBundle.getSize();
                            HouseworkTemplate template = HouseworkTemplateDialog.this.getTemplate();
                            int level = template.getLevel();
                            EditText editText2 = (EditText) HouseworkTemplateDialog.this.findCachedView(ViewIds.etTemplateName);
                            String name2 = editText2.getText().toString();
                            Integer costTime2 = HouseworkTemplateDialog.this.costTime;
                            int intValue3 = costTime2 != null ? costTime2.intValue() : 0;
                            Integer reward2 = HouseworkTemplateDialog.this.reward;
                            int intValue4 = reward2 != null ? reward2.intValue() : 0;
                            Integer calorie2 = HouseworkTemplateDialog.this.calorie;
                            viewModel2.updateTemplate(size2, level, new UpdateHouseworkTemplateReq(name2, intValue3, intValue4, calorie2 != null ? calorie2.intValue() : 0));
                        }
                        break;
                    case TypeGenerate:
                        // Generate makes no request; the result is built straight from the form.
                        Function1<? super TemplateGenerateResult, Unit> onGenerateCallback = HouseworkTemplateDialog.this.onGenerated;
                        if (onGenerateCallback != null) {
                            EditText editText3 = (EditText) HouseworkTemplateDialog.this.findCachedView(ViewIds.etTemplateName);
                            String name3 = editText3.getText().toString();
                            Integer costTime3 = HouseworkTemplateDialog.this.costTime;
                            int intValue5 = costTime3 != null ? costTime3.intValue() : 0;
                            Integer reward3 = HouseworkTemplateDialog.this.reward;
                            int intValue6 = reward3 != null ? reward3.intValue() : 0;
                            Integer calorie3 = HouseworkTemplateDialog.this.calorie;
                            onGenerateCallback.invoke(new TemplateGenerateResult(name3, intValue5, intValue6, calorie3 != null ? calorie3.intValue() : 0));
                        }
                        // Closes even when no callback is set, in which case the entered values
                        // are dropped.
                        HouseworkTemplateDialog.this.dismiss();
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        });
        ViewUtils viewUtils3 = ViewUtils.INSTANCE;
        TextView textView2 = (TextView) findCachedView(ViewIds.tvCostTime);
        viewUtils3.setThrottledClickAction(textView2, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // The picker reports a row index; index i stores element i of the long durations
                // list, so picking the third row stores element 2.
                OptionsPickerBuilder builder = new OptionsPickerBuilder(HouseworkTemplateDialog.this.getContext(), new OnOptionsSelectListener() {
                    @Override
                    public final void onOptionsSelect(int i, int i2, int i3, View view) {
                        HouseworkTemplateDialog.this.setCostTime((Integer) DurationOptions.INSTANCE.getLongDurations().get(i));
                        TextView textView = (TextView) HouseworkTemplateDialog.this.findCachedView(ViewIds.tvAction);
                        // Re-checks the form so the action button enables once the name and all
                        // three values are set.
                        textView.setEnabled(HouseworkTemplateDialog.this.isFormValid());
                    }
                });
                builder.isDialog(true);
                builder.setSubmitColor(ContextCompat.getColor(HouseworkTemplateDialog.this.requireContext(), R.color.primary_color));
                builder.setTitleBgColor(-1);
                builder.setCancelColor(Color.BLACK);
                OptionsPickerView<Integer> optionPickerView = builder.build();
                // The same list is shown here and indexed in the callback, so rows and stored
                // values line up.
                optionPickerView.setPicker(DurationOptions.INSTANCE.getLongDurations());
                Dialog dialog = optionPickerView.getDialog();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A width of -1 is MATCH_PARENT, so the picker spans the window width and sits
                    // at the bottom with a slide animation; -1 as a color is opaque white.
                    window.getAttributes().width = -1;
                    window.getDecorView().setBackgroundColor(-1);
                    window.setWindowAnimations(R.style.picker_view_slide_anim);
                    window.setGravity(Gravity.BOTTOM);
                }
                optionPickerView.show();
                return Unit.INSTANCE;
            }
        });
        ViewUtils viewUtils4 = ViewUtils.INSTANCE;
        TextView textView3 = (TextView) findCachedView(ViewIds.tvReward);
        viewUtils4.setThrottledClickAction(textView3, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                OptionsPickerBuilder builder = new OptionsPickerBuilder(HouseworkTemplateDialog.this.getContext(), new OnOptionsSelectListener() {
                    @Override
                    public final void onOptionsSelect(int i, int i2, int i3, View view) {
                        // Reward indexes the short durations list, the same list shown by
                        // setPicker below.
                        HouseworkTemplateDialog.this.setReward((Integer) DurationOptions.INSTANCE.getShortDurations().get(i));
                        TextView textView = (TextView) HouseworkTemplateDialog.this.findCachedView(ViewIds.tvAction);
                        // Same re-check as the cost-time picker, so the button reflects the new
                        // reward.
                        textView.setEnabled(HouseworkTemplateDialog.this.isFormValid());
                    }
                });
                builder.isDialog(true);
                builder.setSubmitColor(ContextCompat.getColor(HouseworkTemplateDialog.this.requireContext(), R.color.primary_color));
                builder.setTitleBgColor(-1);
                builder.setCancelColor(Color.BLACK);
                OptionsPickerView<Integer> optionPickerView = builder.build();
                optionPickerView.setPicker(DurationOptions.INSTANCE.getShortDurations());
                Dialog dialog = optionPickerView.getDialog();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.getAttributes().width = -1;
                    window.getDecorView().setBackgroundColor(-1);
                    window.setWindowAnimations(R.style.picker_view_slide_anim);
                    window.setGravity(Gravity.BOTTOM);
                }
                optionPickerView.show();
                return Unit.INSTANCE;
            }
        });
        ViewUtils viewUtils5 = ViewUtils.INSTANCE;
        TextView textView4 = (TextView) findCachedView(ViewIds.tvCalorie);
        viewUtils5.setThrottledClickAction(textView4, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // The sheet starts at 100 while no calorie has been chosen
                CalorieSelectSheet calorieSelectSheet = new CalorieSelectSheet(HouseworkTemplateDialog.this.calorie != null ? HouseworkTemplateDialog.this.calorie.intValue() : 100, new Function1() {
                    // Stores the chosen value through setCalorie, which also rewrites its label,
                    // then re-checks the form.
                    public final void onValueSelected(int calorie) {
                        HouseworkTemplateDialog.this.setCalorie(calorie);
                        TextView textView = (TextView) HouseworkTemplateDialog.this.findCachedView(ViewIds.tvAction);
                        textView.setEnabled(HouseworkTemplateDialog.this.isFormValid());
                    }

                    @Override
                    public Object invoke(Object obj) {
                        // The sheet calls back through the generic invoke with a boxed number,
                        // which is unwrapped here.
                        onValueSelected(((Number) obj).intValue());
                        return Unit.INSTANCE;
                    }
                });
                FragmentManager childFragmentManager = HouseworkTemplateDialog.this.getChildFragmentManager();
                // Shown in the child fragment manager, so the sheet belongs to this dialog.
                calorieSelectSheet.show(childFragmentManager, "calorie_select_dialog");
                return Unit.INSTANCE;
            }
        });
        ((EditText) findCachedView(ViewIds.etTemplateName)).addTextChangedListener(new TextWatcher() {
            // Every edit re-evaluates the button, including the setText of the prefill below,
            // since this watcher is added first.
            public void afterTextChanged(Editable editable) {
                TextView textView = (TextView) HouseworkTemplateDialog.this.findCachedView(ViewIds.tvAction);
                textView.setEnabled(HouseworkTemplateDialog.this.isFormValid());
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // Bound before the prefill, so results are watched from the moment the view exists.
        observeViewModel();
        // Only the button label depends on the mode here; the click handler above branches on the
        // same type.
        switch (this.type) {
            case TypeCreate:
                ((TextView) findCachedView(ViewIds.tvAction)).setText(R.string.action_create);
                break;
            case TypeUpdate:
                ((TextView) findCachedView(ViewIds.tvAction)).setText(R.string.action_update);
                break;
            case TypeGenerate:
                ((TextView) findCachedView(ViewIds.tvAction)).setText(R.string.action_confirm);
                break;
            default:
                break;
        }
        final HouseworkTemplate houseworkTemplate = this.template;
        // Prefills from the template: icon from getMemberId with null as 0, the name, then
        // costTime from getFrequency, reward from getInterval and calorie from getPoints, each
        // setter also writing its label.
        if (houseworkTemplate != null) {
            ImageView imageView2 = (ImageView) findCachedView(ViewIds.ivTemplateIcon);
            HouseworkTemplateIcons houseworkTemplateIcons = HouseworkTemplateIcons.INSTANCE;
            Integer memberId = houseworkTemplate.getMemberId();
            imageView2.setImageResource(houseworkTemplateIcons.getTemplateIcon(memberId != null ? memberId.intValue() : 0));
            ((EditText) findCachedView(ViewIds.etTemplateName)).setText(houseworkTemplate.getName());
            setCostTime(houseworkTemplate.getFrequency());
            setReward(houseworkTemplate.getInterval());
            setCalorie(houseworkTemplate.getPoints());
        }
        TextView textView5 = (TextView) findCachedView(ViewIds.tvAction);
        // Sets the starting state: a blank form starts disabled, and a complete prefill starts
        // enabled.
        textView5.setEnabled(isFormValid());
    }

    /**
     * True only with a non-empty name and all three values chosen; a name of two spaces has length
     * 2 and passes.
     */
    public final boolean isFormValid() {
        EditText editText = (EditText) findCachedView(ViewIds.etTemplateName);
        CharSequence text = editText.getText();
        return (text != null && text.length() != 0) && this.costTime != null && this.reward != null && this.calorie != null;
    }

    public final FamilyViewModel2 getFamilyRepository() {
        FamilyViewModel2 familyViewModel2 = this.familyRepository;
        if (familyViewModel2 != null) {
            return familyViewModel2;
        }
        // Throws Kotlin's uninitialized-property exception naming the field.
        Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
        throw null;
    }

    public final HouseworkTemplate getTemplate() {
        return this.template;
    }

    public final HouseworkTemplateViewModel getViewModel() {
        // The first call creates or fetches the activity-scoped instance, and later calls return
        // the same one.
        return (HouseworkTemplateViewModel) this.viewModelDelegate.getValue();
    }

    public final HouseworkTemplateType getType() {
        return this.type;
    }

    public final void observeViewModel() {
        // Success shows a toast and closes. Failure only toasts, and the dialog stays open for
        // another try.
        // The results outlive the dialog with the view model: an earlier dialog's are cleared
        // first and the observers pass over the cleared value, so a reopened dialog acts only on
        // its own request.
        getViewModel().getCreatedTemplate().setValue(null);
        getViewModel().getCreateFailure().setValue(null);
        getViewModel().getUpdatedTemplate().setValue(null);
        getViewModel().getUpdateFailure().setValue(null);
        // Observers are bound to the view lifecycle owner, so they detach when the view is
        // destroyed and are added afresh for each new view.
        getViewModel().getCreatedTemplate().observe(getViewLifecycleOwner(), new Observer<HouseworkTemplate>() {
            @Override
            public final void onChanged(HouseworkTemplate houseworkTemplate) {
                if (houseworkTemplate == null) return;
                Toaster.createSuccessToastFromRes(App.getInstance(), R.string.housework_template_create_success).show();
                HouseworkTemplateDialog.this.dismiss();
            }
        });
        // Failures toast their message through stateless shared observers; create and update use
        // two classes that behave alike.
        getViewModel().getCreateFailure().observe(getViewLifecycleOwner(), ToastMessageObserver.instance);
        getViewModel().getUpdatedTemplate().observe(getViewLifecycleOwner(), new Observer<HouseworkTemplate>() {
            @Override
            public final void onChanged(HouseworkTemplate houseworkTemplate) {
                if (houseworkTemplate == null) return;
                Toaster.createSuccessToastFromRes(App.getInstance(), R.string.housework_template_update_success).show();
                HouseworkTemplateDialog.this.dismiss();
            }
        });
        getViewModel().getUpdateFailure().observe(getViewLifecycleOwner(), ToastErrorObserver.instance);
    }

    /**
     * A number is shown through the format string and null restores the choose tip; callers must
     * re-check the button themselves.
     */
    public final void setCalorie(Integer num) {
        if (num != null) {
            int intValue = num.intValue();
            TextView textView = (TextView) findCachedView(ViewIds.tvCalorie);
            textView.setText(getString(R.string.housework_template_calorie_format, Integer.valueOf(intValue)));
        } else {
            ((TextView) findCachedView(ViewIds.tvCalorie)).setText(R.string.housework_template_choose_tip);
        }
        this.calorie = num;
    }

    /**
     * Same pattern as setCalorie, applied to the cost-time label and field.
     */
    public final void setCostTime(Integer num) {
        if (num != null) {
            int intValue = num.intValue();
            TextView textView = (TextView) findCachedView(ViewIds.tvCostTime);
            textView.setText(getString(R.string.housework_template_cost_time_format, Integer.valueOf(intValue)));
        } else {
            ((TextView) findCachedView(ViewIds.tvCostTime)).setText(R.string.housework_template_choose_tip);
        }
        this.costTime = num;
    }

    /**
     * Same pattern as setCalorie, applied to the reward label and field.
     */
    public final void setReward(Integer num) {
        if (num != null) {
            int intValue = num.intValue();
            TextView textView = (TextView) findCachedView(ViewIds.tvReward);
            textView.setText(getString(R.string.housework_template_reward_format, Integer.valueOf(intValue)));
        } else {
            ((TextView) findCachedView(ViewIds.tvReward)).setText(R.string.housework_template_choose_tip);
        }
        this.reward = num;
    }
}
