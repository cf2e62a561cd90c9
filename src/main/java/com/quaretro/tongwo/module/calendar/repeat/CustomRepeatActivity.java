/*
 * Form for a custom repeat rule. The last-day field opens a date picker whose pick is kept in
 * until and shown as text. The save button builds the rule from the interval box, the checked
 * frequency, the count box and until, returns it with RESULT_OK, and closes. Leaving any other way
 * sets no result here.
 */
package com.quaretro.tongwo.module.calendar.repeat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.calendar.repeat.RepeatRule;
import app.calendar.repeat.RepeatUnit;
import app.inject.ViewIds;
import app.util.ViewUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

/**
 * Builds a custom repeat: a frequency, an interval, and an optional count of times or last day. It
 * returns the rule as result_repeat.
 */
public final class CustomRepeatActivity extends BaseActivity {
    /**
     * Null until a date is picked; once set, it opens the picker at that day and is added to the
     * rule.
     */
    public Date until;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_repeat);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.repeat_custom);
        TextView tvUntil = findViewById(R.id.tvUntil);
        ViewUtils.INSTANCE.setThrottledClickAction(tvUntil, (View it) -> {
            Calendar calendar = Calendar.getInstance();
            // The picker opens at the chosen day, or at today if none has been chosen yet.
            calendar.setTime(until == null ? new Date() : until);
            new TimePickerBuilder(this, (date, view) -> {
                until = date;
                // Shown as year-month-day in the default locale, and the text turns black once a
                // day has been chosen.
                tvUntil.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
                tvUntil.setTextColor(Color.BLACK);
            }).setDate(calendar).setSubmitColor(ContextCompat.getColor(this, R.color.primary_color))
                    .setTitleBgColor(Color.WHITE).setCancelColor(Color.BLACK).build().show();
            return Unit.INSTANCE;
        });
        ViewUtils.INSTANCE.setThrottledClickAction(findViewById(ViewIds.tvSave), (View it) -> {
            setResult(RESULT_OK, new Intent().putExtra("result_repeat", buildRule()));
            finish();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * An empty or zero interval counts as 1; an empty count means no limit.
     */
    public final RepeatRule buildRule() {
        RepeatRule rule = new RepeatRule(RepeatUnit.Custom);
        // For example, "3" gives 3, while "", "0", "abc" and "-2" all end up as 1.
        int interval = Math.max(1, parse(((EditText) findViewById(R.id.etInterval)).getText().toString()));
        // With no button checked this is -1, so the last branch makes the rule daily.
        int frequency = ((RadioGroup) findViewById(R.id.rgFrequency)).getCheckedRadioButtonId();
        if (frequency == R.id.rbWeekly) {
            rule.setWeekly(interval);
        } else if (frequency == R.id.rbMonthly) {
            rule.setMonthly(interval);
        } else if (frequency == R.id.rbYearly) {
            rule.setYearly(interval);
        } else {
            rule.setDaily(interval);
        }
        // Non-numeric text also reaches setCount as 0, and a negative number is passed through as
        // it is.
        rule.setCount(parse(((EditText) findViewById(R.id.etCount)).getText().toString()));
        // A count and a last day can both be set; the rule then holds both.
        if (until != null) {
            rule.setUntil(until);
        }
        return rule;
    }

    /**
     * Whitespace is trimmed first, so " 12 " gives 12. Decimals such as "1.5" and numbers past the
     * int range give 0 instead of throwing.
     */
    public static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
