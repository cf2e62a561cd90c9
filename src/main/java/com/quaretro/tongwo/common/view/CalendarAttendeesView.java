/*
 * Shows a calendar event's attendees as one horizontal row of circular avatars. A caller sets
 * familyRepository, then passes attendee ids to setAttendees. That method looks each id up among
 * the selected family's members, rebuilds the shared attendees list and refreshes the adapter. The
 * inner adapter and its view holders read that same list, and each holder loads its member's
 * avatar URL into an image view with Glide.
 */
package com.quaretro.tongwo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.EventBundle;
import app.cache.FamilyViewModel2;
import app.network.model.FamilyMember;
import app.ui.attendees.BaseAttendeesView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quaretro.tongwo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class CalendarAttendeesView extends BaseAttendeesView {

    public CalendarAttendeesView(Context context) {
        this(context, null);
    }

    public CalendarAttendeesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarAttendeesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field initializers run right after super() returns, so both lazy holders already exist
        // here; the adapter and layout manager themselves are created on this first access.
        setUpRecyclerView();
    }

    public final void setUpRecyclerView() {
        setLayoutManager(getInnerLayoutManager());
        setAdapter(getInnerAdapter());
    }

    /**
     * Created on first access and reused after that, so getInnerAdapter always returns the same
     * adapter that setAttendees later notifies.
     */
    public final Lazy innerAdapterLazy = LazyKt.lazy(new Function0<AttendeeAdapter>() {
        @Override
        public AttendeeAdapter invoke() {
            return new AttendeeAdapter();
        }
    });

    private AttendeeAdapter getInnerAdapter() {
        return (AttendeeAdapter) (innerAdapterLazy.getValue());
    }

    public final Lazy innerLayoutManagerLazy = LazyKt.lazy(new Function0<LinearLayoutManager>() {
        @Override
        public LinearLayoutManager invoke() {
            // One horizontal row in list order; false keeps the layout from being reversed.
            return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }
    });

    private LinearLayoutManager getInnerLayoutManager() {
        return (LinearLayoutManager) (innerLayoutManagerLazy.getValue());
    }

    /**
     * Backing list for the adapter; it is final and rebuilt in place, so the adapter always reads
     * this one instance.
     */
    public final ArrayList<FamilyMember> attendees = new ArrayList<>();

    /**
     * Must be set before setAttendees is called, because that method dereferences it without a
     * null check.
     */
    public FamilyViewModel2 familyRepository;

    public final FamilyViewModel2 getFamilyRepository() {
        return familyRepository;
    }

    public final void setFamilyRepository(FamilyViewModel2 familyRepository) {
        this.familyRepository = familyRepository;
    }

    // Resolves each attendee id to a member of the selected family; unknown ids are skipped.
    public final void setAttendees(List<Integer> list) {
        // Cleared first, so when no family is selected the view ends up empty but is still
        // refreshed.
        this.attendees.clear();
        EventBundle eventBundle = familyRepository.getSelectedFamily();
        if (eventBundle != null) {
            // Order and repeats follow the input: ids [3, 9, 3] against a family whose members
            // have ids 3 and 5 give [member 3, member 3]. Each id is unboxed, so a null element
            // throws.
            for (int id : list) {
                FamilyMember familyMember = null;
                // Linear scan of the family's members; the first member with a matching id wins.
                java.util.Iterator<FamilyMember> selectedItr = eventBundle.getItems().iterator();
                while (true) {
                    if (!selectedItr.hasNext()) break;
                    FamilyMember selected = selectedItr.next();
                    if (selected.getId() == id) {
                        familyMember = selected;
                        break;
                    }
                }
                if (familyMember != null) {
                    attendees.add(familyMember);
                }
            }
        }
        getInnerAdapter().notifyDataSetChanged();
    }

    public final class AttendeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return attendees.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_calendar_attendee, parent, false);
            return new AttendeeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only creates AttendeeViewHolder, so this check always finds one.
            AttendeeViewHolder vh = holder instanceof AttendeeViewHolder ? (AttendeeViewHolder) holder : null;
            if (vh != null) {
                vh.bind(attendees.get(position));
            }
        }
    }

    public final class AttendeeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarView;

        public AttendeeViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivAvatar);
        }

        /**
         * A member without an avatar loads a null model, and the placeholder shows while the load
         * is pending.
         */
        public final void bind(FamilyMember familyMember) {
            Glide.with(avatarView)
                    .load(familyMember.getAvatar() != null ? familyMember.getAvatar().getUrl() : null)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.ic_default_user_avatar)
                    .into(avatarView);
        }
    }
}
