/*
 * Lists the given family members in a bottom sheet as centered, wrapping avatar-and-name cells and
 * reports the member that is tapped. Selection passes through three steps: a cell's listener calls
 * the adapter's callback with its member; that callback is the sheet's MemberSelectListener, which
 * forwards to the sheet's optional callback and then dismisses. Views are found through a lazily
 * built id-to-view cache that is emptied when the view is destroyed.
 */
package app.housework.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.inject.ViewIds;
import app.network.model.FamilyMember;
import app.network.model.UserAvatar;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quaretro.tongwo.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FamilyMemberSheet extends BottomSheetDialogFragment {
    /**
     * Stored as given and shared with the adapter, which reads its size and its items by position.
     */
    public final List<FamilyMember> familyMembers;
    public final Function1<FamilyMember, Unit> onMemberSelected;

    /**
     * The framework needs this no-argument form to recreate the sheet. The members and the
     * callback are not kept, so it then lists no one.
     */
    public FamilyMemberSheet() {
        this(new ArrayList<>(), null);
    }

    public FamilyMemberSheet(List<FamilyMember> list, Function1<? super FamilyMember, Unit> kotlinFunctionOneArg) {
        this.familyMembers = list;
        this.onMemberSelected = (Function1<FamilyMember, Unit>) kotlinFunctionOneArg;
    }

    public HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Called from onViewCreated, where getView() already returns the new root. Returns null
     * without caching when no root view exists.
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
        View inflate = layoutInflater.inflate(R.layout.bottom_dialog_family_member_select, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views from the destroyed hierarchy so that a recreated view is not served stale
        // instances.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter gets MemberSelectListener rather than the raw callback, so a pick also
        // closes the sheet.
        FamilyMemberAdapter familyMemberAdapter = new FamilyMemberAdapter(this.familyMembers, new MemberSelectListener());
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.rvMember);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setJustifyContent(2);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        // Same id as the earlier lookup, so this returns the cached instance and does not search
        // the tree again.
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(ViewIds.rvMember);
        recyclerView2.setAdapter(familyMemberAdapter);
    }

    /**
     * Finds the avatar and name views once when the holder is built, so each bind reuses them
     * instead of searching the cell again.
     */
    public static final class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;

        public final ImageView getAvatarView() {
            return this.avatarView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public FamilyMemberViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivAvatar);
            this.avatarView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvName);
            this.nameView = (TextView) findViewById2;
        }
    }

    /**
     * Shows one cell per list entry and passes the tapped member to onMemberSelected.
     */
    public static final class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberViewHolder> {
        public final List<FamilyMember> familyMembers;
        public final Function1<FamilyMember, Unit> onMemberSelected;

        public FamilyMemberAdapter(List<FamilyMember> list, Function1<? super FamilyMember, Unit> kotlinFunctionOneArg) {
            this.familyMembers = list;
            this.onMemberSelected = (Function1<FamilyMember, Unit>) kotlinFunctionOneArg;
        }

        @Override
        public void onBindViewHolder(FamilyMemberViewHolder familyMemberViewHolder, int i) {
            // The position runs from 0 to getItemCount() minus 1, so it always indexes inside the
            // list.
            FamilyMember familyMember = this.familyMembers.get(i);
            familyMemberViewHolder.getNameView().setText(familyMember.getName());
            RequestManager requestManager = Glide.with(familyMemberViewHolder.getAvatarView());
            // A member without an avatar passes null to Glide, so the placeholder shows. Otherwise
            // the avatar's holder is cropped to fill the view and then to a circle.
            UserAvatar avatar = familyMember.getAvatar();
            ((RequestBuilder) ((RequestBuilder) requestManager.load(avatar != null ? avatar.toAvatarHolder() : null).centerCrop())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.ic_default_user_avatar)).into(familyMemberViewHolder.getAvatarView());
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            View itemView = familyMemberViewHolder.itemView;
            // A new listener that captures this member is set on each bind, replacing the earlier
            // one. A recycled cell therefore reports the member it shows now.
            viewUtils.setThrottledClickAction(itemView, new MemberClickListener(familyMember));
        }

        @Override
        public FamilyMemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_family_member_select, viewGroup, false);
            return new FamilyMemberViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            return this.familyMembers.size();
        }

        /**
         * Holds the member its cell was bound with. A tap does nothing when the adapter has no
         * callback.
         */
        private final class MemberClickListener extends Lambda implements Function1 {
            private final FamilyMember member;

            MemberClickListener(FamilyMember familyMember) {
                super(1);
                this.member = familyMember;
            }

            public void onClick(View view) {
                Function1 listener = FamilyMemberAdapter.this.onMemberSelected;
                if (listener != null) {
                    Object invoke = listener.invoke(this.member);
                }
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Passes the chosen member to the sheet's callback if one is set, and dismisses in either
     * case.
     */
    private final class MemberSelectListener extends Lambda implements Function1 {
        MemberSelectListener() {
            super(1);
        }

        public final void onSelect(FamilyMember familyMember) {
            Function1 kotlinFunctionOneArg = FamilyMemberSheet.this.onMemberSelected;
            if (kotlinFunctionOneArg != null) {
                Object invoke = kotlinFunctionOneArg.invoke(familyMember);
            }
            FamilyMemberSheet.this.dismiss();
        }

        @Override
        public Object invoke(Object o) {
            onSelect((FamilyMember) o);
            return Unit.INSTANCE;
        }
    }
}
