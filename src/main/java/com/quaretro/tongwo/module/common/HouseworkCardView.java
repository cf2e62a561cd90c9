/*
 * A housework card that lets the user edit a chore's name and pick its cost time and reward from
 * wheel pickers, and that shows calorie, cost time, reward and a template icon. The constructor
 * inflates the layout, then wires listeners onto text and icon pairs looked up through the view
 * cache. Each pair shares one listener, so tapping either view gives the same action. Picks and
 * name edits update the card and are forwarded to an optional Callback, which is checked for null
 * at every use. The public setters render the given values, or a "custom" placeholder string when
 * the value is null.
 */
package com.quaretro.tongwo.module.common;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quaretro.tongwo.R;

import app.inject.ViewIds;
import app.housework.sheet.DurationOptions;
import app.housework.sheet.HouseworkTemplateIcons;
import app.util.ViewUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.HashMap;

public final class HouseworkCardView extends ConstraintLayout {

    /**
     * Created lazily on the first lookup and maps a view id to the view found for it; a missing
     * view is stored as null and is looked up again next time, because get returns null for it.
     */
    public HashMap viewCache;
    /**
     * Set through setCallback; while it is null, picks and edits still update the card but nobody
     * is notified.
     */
    public Callback callback;

    public HouseworkCardView(final Context context) {
        this(context, null);
    }

    public HouseworkCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseworkCardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root must come first, because every lookup below
        // searches this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_housework_card, this);

        /**
         * 耗时点击相关回调
         */
        final View.OnClickListener costTimeClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final OptionsPickerBuilder toptionIOS = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public final void onOptionsSelect(final int opt1, final int opt2, final int opt3, View view) {
                        // The picker was filled with the same long-duration list at setPicker, so
                        // opt1 is an index into it; for example, opt1 = 2 yields the third entry.
                        // opt2 and opt3 are unused because the picker has a single column.
                        final int selectedDuration = DurationOptions.INSTANCE.getLongDurations().get(opt1);
                        // The label is updated before the callback runs, so the card shows the
                        // pick even when no callback is set.
                        HouseworkCardView.this.setCostTime(selectedDuration);
                        final Callback cb = HouseworkCardView.this.callback;
                        if (cb != null) {
                            cb.onCostTimeSelected(selectedDuration);
                        }
                    }
                });
                toptionIOS.setSubmitColor(ContextCompat.getColor(context, R.color.primary_color));
                toptionIOS.setTitleBgColor(Color.WHITE);
                toptionIOS.setCancelColor(Color.BLACK);
                // The picker is rebuilt on every click, so it always reads the current duration
                // list and title colours.
                final OptionsPickerView<Integer> pvOptions = toptionIOS.build();
                pvOptions.setPicker(DurationOptions.INSTANCE.getLongDurations());
                pvOptions.show();
            }
        };
        TextView tvCostTime = (TextView) _$_findCachedViewById(ViewIds.tvCostTime);
        // The text and the icon get the same listener through ViewUtils' throttled setter.
        ViewUtils.INSTANCE.setThrottledListener(tvCostTime, costTimeClick);
        ImageView ivCostTime = (ImageView) _$_findCachedViewById(ViewIds.ivCostTime);
        ViewUtils.INSTANCE.setThrottledListener(ivCostTime, costTimeClick);

        /**
         * 收益点击相关回调
         */
        final View.OnClickListener rewardClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final OptionsPickerBuilder toptionIOS = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public final void onOptionsSelect(final int opt1, final int opt2, final int opt3, View view) {
                        // Reward picks come from the short-duration list rather than the long one,
                        // indexed the same way by opt1.
                        final int selectedDuration = DurationOptions.INSTANCE.getShortDurations().get(opt1);
                        HouseworkCardView.this.setReward(selectedDuration);
                        final Callback cb = HouseworkCardView.this.callback;
                        if (cb != null) {
                            cb.onRewardSelected(selectedDuration);
                        }
                    }
                });
                toptionIOS.setSubmitColor(ContextCompat.getColor(context, R.color.primary_color));
                toptionIOS.setTitleBgColor(Color.WHITE);
                toptionIOS.setCancelColor(Color.BLACK);
                final OptionsPickerView<Integer> pvOptions = toptionIOS.build();
                pvOptions.setPicker(DurationOptions.INSTANCE.getShortDurations());
                pvOptions.show();
            }
        };
        ImageView ivReward = (ImageView) _$_findCachedViewById(ViewIds.ivReward);
        ViewUtils.INSTANCE.setThrottledListener(ivReward, rewardClick);
        TextView tvReward = (TextView) _$_findCachedViewById(ViewIds.tvReward);
        ViewUtils.INSTANCE.setThrottledListener(tvReward, rewardClick);

        /**
         * 卡路里点击相关回调
         */
        final View.OnClickListener calorieClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No picker is opened for calories; choosing a value is left to whoever handles
                // onCalorieClicked, which can then call setCalorie.
                final Callback cb = HouseworkCardView.this.callback;
                if (cb != null) {
                    cb.onCalorieClicked();
                }
            }
        };
        ImageView ivCalorie = (ImageView) _$_findCachedViewById(ViewIds.ivCalorie);
        ViewUtils.INSTANCE.setThrottledListener(ivCalorie, calorieClick);
        TextView tvCalorie = (TextView) _$_findCachedViewById(ViewIds.tvCalorie);
        ViewUtils.INSTANCE.setThrottledListener(tvCalorie, calorieClick);

        /**
         * 名称编辑回调
         */
        TextView etHousework = (EditText) _$_findCachedViewById(ViewIds.etHousework);
        // afterTextChanged also fires for programmatic setText, so setHouseworkName reaches
        // onNameChanged as well.
        etHousework.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                final Callback cb = HouseworkCardView.this.callback;
                if (cb != null) {
                    cb.onNameChanged(String.valueOf(editable));
                }
            }
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) {}
            @Override
            public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {}
        });
    }
    
    /**
     * Resolves a child view by id, calling findViewById only when the cache holds nothing for that
     * id.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Disabling stops user typing only; setHouseworkName can still change the text.
     */
    public final void setEditEnabled(boolean z) {
        EditText etHousework = (EditText) _$_findCachedViewById(ViewIds.etHousework);
        etHousework.setEnabled(z);
    }
    
    /**
     * Reads the live EditText content, so it reflects edits even when no callback is set.
     */
    public final String getHouseworkName() {
        EditText etHousework = (EditText) _$_findCachedViewById(ViewIds.etHousework);
        return etHousework.getText().toString();
    }
    
    public final void setCallback(Callback callback) {
        this.callback = callback;
    }
    
    /**
     * A null calorie shows the custom string; otherwise the number is formatted into the calorie
     * string resource.
     */
    public final void setCalorie(Integer calorie) {
        if (calorie != null) {
            int cal = (int)calorie;
            TextView tvCalorie = (TextView) _$_findCachedViewById(ViewIds.tvCalorie);
            tvCalorie.setText(this.getContext().getString(R.string.create_housework_calorie, cal));
        } else {
            ((TextView)_$_findCachedViewById(ViewIds.tvCalorie)).setText(R.string.create_housework_calorie_custom);
        }
    }
    
    /**
     * Works like setCalorie: a null value selects the custom text, otherwise the unboxed number
     * fills the cost-time format.
     */
    public final void setCostTime(Integer costTime) {
        if (costTime != null) {
            int costHour = (int)costTime;
            TextView tvCostTime = (TextView) _$_findCachedViewById(ViewIds.tvCostTime);
            tvCostTime.setText(this.getContext().getString(R.string.create_housework_cost_time, costHour));
        } else {
            ((TextView)_$_findCachedViewById(ViewIds.tvCostTime)).setText(R.string.create_housework_cost_time_custom);
        }
    }
    
    public final void setHouseworkName(String str) {
        ((EditText)_$_findCachedViewById(ViewIds.etHousework)).setText(str);
    }
    
    /**
     * Works like setCostTime, but uses the reward string resources.
     */
    public final void setReward(Integer n) {
        if (n != null) {
            int reward = (int)n;
            TextView tvReward = (TextView) this._$_findCachedViewById(ViewIds.tvReward);
            tvReward.setText(this.getContext().getString(R.string.create_housework_reward, reward));
        } else {
            ((TextView) this._$_findCachedViewById(ViewIds.tvReward)).setText(R.string.create_housework_reward_custom);
        }
    }
    
    /**
     * The template id is turned into a drawable resource by HouseworkTemplateIcons and shown as
     * the card's icon.
     */
    public final void setSystemTemplateID(int n) {
        ((ImageView)this._$_findCachedViewById(ViewIds.ivHouseworkIcon)).setImageResource(HouseworkTemplateIcons.INSTANCE.getTemplateIcon(n));
    }
    
    /**
     * Listener for card events; cost time and reward pass the picked list value, and name changes
     * pass the full current text.
     */
    public interface Callback {
        void onCalorieClicked();
        void onCostTimeSelected(int n);
        void onNameChanged(String s);
        void onRewardSelected(int n);
        
        /**
         * onNameChangedDefault takes the callback instance and does nothing, so it serves as a
         * no-op name handler.
         */
        final class CallbackDefaults {
            public static void onNameChangedDefault(Callback callbackDefaults, String s) {
            }
        }
    }
}
