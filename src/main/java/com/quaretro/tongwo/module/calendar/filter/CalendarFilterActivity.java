/*
 * Shows the calendar filter from CalendarFilterViewModel and writes each switch change straight
 * back to it. onCreate sets up the toolbar and member list and observes the filter data, and every
 * emission runs showFilter, which rebinds the two top switches and replaces the member rows. A
 * toggle calls a view-model setter, which sets the same LiveData again, so the observer fires and
 * the whole screen is bound again from the new state. bindSwitch keeps those repeated binds from
 * firing listeners with stale targets.
 */
package com.quaretro.tongwo.module.calendar.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.filter.FilterData;
import app.calendar.filter.FilterEventData;
import app.calendar.filter.HiltCalendarFilterActivity;
import app.inject.ViewIds;
import app.network.model.UserAvatar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Chooses which events the calendar shows: one switch a family member, one for all members and
 * one for important days. Each change applies at once.
 */
public final class CalendarFilterActivity extends HiltCalendarFilterActivity {
    /**
     * The view model is created on first getValue with the activity's store and default factory,
     * so it lives as long as the activity's store.
     */
    public final Lazy<CalendarFilterViewModel> viewModel$delegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(CalendarFilterViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory);
    public final MemberAdapter adapter = new MemberAdapter();

    public final CalendarFilterViewModel getViewModel() {
        return viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_filter);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.calendar_filter);
        RecyclerView rvMember = findViewById(ViewIds.rvMember);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(adapter);
        // The observer is tied to this activity's lifecycle and receives the current filter as
        // soon as the activity starts.
        getViewModel().getFilterData().observe(this, (Observer<FilterData>) this::showFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the white status bar with dark icons comes back after
        // another screen has changed it.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * Listeners are detached while a switch is set, so showing the state does not write it back.
     */
    public static void bindSwitch(SwitchMaterial view, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        // setChecked calls the attached listener when the state changes. In a recycled row, that
        // listener would still hold the previous member's id, and would write this member's state
        // to that member.
        view.setOnCheckedChangeListener(null);
        view.setChecked(checked);
        view.setOnCheckedChangeListener(listener);
    }

    public final void showFilter(FilterData filter) {
        // The switches are looked up and new listeners made on every emission; bindSwitch swaps
        // them without firing either.
        bindSwitch(findViewById(R.id.switchAllFamily), filter.isAllFamilyEnabled(),
                (button, checked) -> getViewModel().setAllFamilyEnabled(checked));
        bindSwitch(findViewById(R.id.switchImportant), filter.isImportantEventEnable(),
                (button, checked) -> getViewModel().setImportantEventEnabled(checked));
        // The adapter copies the list into its own, so later changes to the passed list do not
        // reach the rows until the next emission.
        adapter.setItems(filter.getFamilyMember());
    }

    public final class MemberAdapter extends RecyclerView.Adapter<MemberViewHolder> {
        public final ArrayList<FilterEventData> items = new ArrayList<>();

        /**
         * Clearing and refilling, then notifyDataSetChanged, rebinds every visible row, each
         * through bindSwitch.
         */
        public final void setItems(List<FilterEventData> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_filter_member, parent, false));
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            FilterEventData item = items.get(position);
            UserAvatar avatar = item.getFamilyMember().getAvatar();
            // A member without an avatar loads null, so the placeholder avatar is what shows;
            // every image is cropped to a circle.
            Glide.with(holder.avatarView).load(avatar != null ? avatar.toAvatarHolder() : null)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.ic_default_user_avatar).into(holder.avatarView);
            holder.nickView.setText(item.getFamilyMember().getName());
            // The lambda captures this row's item, so the id written is the one bound here, even
            // after the row scrolls and is reused.
            bindSwitch(holder.switchView, item.isEnabled(), (button, checked) -> getViewModel().setMemberEnabled(item.getId(), checked));
        }
    }

    /**
     * The three views are looked up once per holder and reused on every bind.
     */
    public static final class MemberViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nickView;
        public final SwitchMaterial switchView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(ViewIds.ivAvatar);
            nickView = itemView.findViewById(ViewIds.tvNick);
            switchView = itemView.findViewById(R.id.switchMember);
        }
    }
}
