/*
 * Shows a family screen as a RecyclerView list. getItemViewType maps each FamilyListItem's string
 * type key to a FamilyViewType integer, onCreateViewHolder inflates a layout and holder class for
 * that integer, and onBindViewHolder fills the holder. Apply and member rows are filled from their
 * own list entry; the other rows use the user repository, the family view model's selected family,
 * or nothing. setItems replaces the whole list and refreshes every row, and setCallback supplies
 * the click handler that holders receive when they are bound.
 */
package app.family.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretro.tongwo.R;

import family.viewholder.EmptyHolder;
import family.viewholder.EntertainHolder;
import family.viewholder.FamilyApplyHolder;
import family.viewholder.FamilyMemberHolder;
import family.viewholder.InviteHolder;
import family.viewholder.UserHolder;

import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.data.family.FamilyPendingApply;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class FamilyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final UserRepository userRepository;
    public final FamilyViewModel2 familyRepository;
    /**
     * Owned by the adapter: setItems copies the given entries in, so later additions or removals
     * on the caller's list don't show until setItems is called again.
     */
    public final ArrayList<FamilyListItem> dataList;
    public final LayoutInflater layoutInflater;
    /**
     * Holders receive this at bind time, so a callback set after rows are bound only reaches rows
     * that are bound afterwards.
     */
    public FamilyItemCallback callback;

    public FamilyListAdapter(Context context, UserRepository userRepository,
                             FamilyViewModel2 familyRepository) {
        super();
        this.context = context;
        this.userRepository = userRepository;
        this.familyRepository = familyRepository;
        this.dataList = new ArrayList<>();
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged redraws every visible row rather than animating single changes. An
     * empty list leaves getItemCount at 0, and a null list makes addAll throw.
     */
    public final void setItems(List<FamilyListItem> listModel) {
        this.dataList.clear();
        this.dataList.addAll(listModel);
        FamilyListAdapter.this.notifyDataSetChanged();
    }

    public final void setCallback(FamilyListAdapter.FamilyItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getOrNull returns null for an out-of-range position instead of throwing, so such a
        // position falls through to Unknown.
        FamilyListItem item = CollectionsKt.getOrNull(this.dataList, position);
        FamilyViewType viewType;
        // Maps the item's type key to a view type; apply and member keys are matched by prefix
        if (item != null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(item.getType(), "##family_list_type_empty##")) {
                viewType = FamilyViewType.EmptyFamily;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(item.getType(), "##family_list_type_entertain##")) {
                viewType = FamilyViewType.FamilyEntertain;
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(item.getType(), "##family_list_type_invite##")) {
                viewType = FamilyViewType.FamilyInvite;
            } else if (StringsKt.startsWith(item.getType(), "family_list_type_apply_", false)) {
                viewType = FamilyViewType.FamilyApply;
            } else if (StringsKt.startsWith(item.getType(), "family_list_type_member_", false)) {
                viewType = FamilyViewType.FamilyMember;
            } else {
                viewType = FamilyViewType.Unknown;
            }
        } else {
            viewType = FamilyViewType.Unknown;
        }
        // The returned int (1 to 6) is what RecyclerView passes back to onCreateViewHolder and
        // uses to pool holders.
        return viewType.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are bound by holder class, so this must stay in step with onCreateViewHolder.
        // EmptyHolder is never bound. The callback is passed as it is, which is null until
        // setCallback runs.
        if (holder instanceof UserHolder) {
            ((UserHolder)holder).bind(this.userRepository.getUser(), this.callback);
        } else if (holder instanceof EntertainHolder) {
            ((EntertainHolder)holder).bind();
        } else if (holder instanceof FamilyApplyHolder) {
            ((FamilyApplyHolder)holder).bind(FamilyStateKt.applyFamilyDataOrDefault(this.dataList.get(position)), this.callback);
        } else if (holder instanceof FamilyMemberHolder) {
            ((FamilyMemberHolder)holder).bind(this.userRepository, FamilyStateKt.memberFamilyInfoOrDefault(this.dataList.get(position)), this.callback);
        } else if (holder instanceof InviteHolder) {
            ((InviteHolder)holder).bind(this.familyRepository.getSelectedFamily());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // EmptyFamily inflates the empty layout but pairs it with UserHolder, and onBindViewHolder
        // binds that holder with the current user and the callback.
        if (viewType == FamilyViewType.EmptyFamily.getValue()) {
            View view = this.layoutInflater.inflate(R.layout.item_family_empty, parent, false);
            holder = new UserHolder(view);
        } else if (viewType == FamilyViewType.FamilyEntertain.getValue()) {
            View view = this.layoutInflater.inflate(R.layout.item_family_entertain, parent, false);
            holder = new EntertainHolder(view);
        } else if (viewType == FamilyViewType.FamilyApply.getValue()) {
            View view = this.layoutInflater.inflate(R.layout.item_family_apply, parent, false);
            holder = new FamilyApplyHolder(view);
        } else if (viewType == FamilyViewType.FamilyMember.getValue()) {
            View view = this.layoutInflater.inflate(R.layout.item_family_member, parent, false);
            holder = new FamilyMemberHolder(view);
        } else if (viewType == FamilyViewType.FamilyInvite.getValue()) {
            View view = this.layoutInflater.inflate(R.layout.item_family_invite, parent, false);
            holder = new InviteHolder(view);
        } else {
            View view = this.layoutInflater.inflate(R.layout.item_family_unknown, parent, false);
            holder = new EmptyHolder(view);
        }

        return holder;
    }

    /**
     * Given to UserHolder, FamilyApplyHolder and FamilyMemberHolder on bind; the two apply methods
     * receive the FamilyPendingApply of the row concerned.
     */
    public interface FamilyItemCallback {
        void onCreateFamilyClick();

        void onJoinFamilyClick();

        void onEditOwnInfoClick();

        void onRejectApply(FamilyPendingApply item);

        void onAcceptApply(FamilyPendingApply item);
    }

    /**
     * These values are the view-type ids. They must stay distinct, because onCreateViewHolder
     * tells the types apart by comparing them with ==.
     */
    public static enum FamilyViewType {
        Unknown(1),
        EmptyFamily(2),
        FamilyMember(3),
        FamilyApply(4),
        FamilyEntertain(5),
        FamilyInvite(6);

        public final int value;

        private FamilyViewType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }
}
