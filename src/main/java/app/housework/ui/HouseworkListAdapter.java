/*
 * Feeds a RecyclerView with housework cards drawn from a list of HouseworkStateHolder entries.
 * getItemViewType sorts entries into housework cards, whose type starts with "housework_list_", or
 * plain unknown rows. onCreateViewHolder inflates the matching layout, and onBindViewHolder passes
 * the entry's TaskRecord and the current click listener to HouseworkViewHolder.bind. Binding looks
 * up the record's owner in the family selected in FamilyViewModel2 to pick a tint. It then sets
 * texts, tilt, background and visibility by whether the task is done, overdue or due within ten
 * minutes. The list is stored by reference, so rows show whatever it holds at bind time.
 */
package app.housework.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.FamilyViewModel2;
import app.model.EventBundle;
import app.model.TaskRecord;
import app.housework.sheet.HouseworkColors;
import app.housework.sheet.HouseworkTemplateIcons;
import app.housework.state.HouseworkStateHolder;
import app.housework.state.HouseworkStateKt;
import app.network.model.FamilyMember;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HouseworkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps each row kind to the int RecyclerView receives as its view type; onCreateViewHolder
     * compares against these values, so they must stay distinct.
     */
    public enum ItemViewType {
        Unknown(1),
        Housework(2);

        public final int value;

        ItemViewType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Built once from the constructor context and used for unknown rows; housework rows get their
     * own inflater from the same context.
     */
    public final LayoutInflater layoutInflater;
    public final Context context;
    public final List<HouseworkStateHolder> houseworkList;
    public final FamilyViewModel2 familyRepository;
    /**
     * Null until setCallback is called. bind captures the value current at bind time, so a
     * listener set later only reaches rows bound after that.
     */
    public OnHouseworkClickListener callback;

    /**
     * @param context Context used to inflate the item layouts
     * @param houseworkList Items shown by the list
     * @param familyRepository Source of the selected family, used to color the cards
     */
    public HouseworkListAdapter(Context context, List<HouseworkStateHolder> houseworkList, FamilyViewModel2 familyRepository) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(houseworkList, "houseworkList");
        Intrinsics.checkNotNullParameter(familyRepository, "familyRepository");

        this.context = context;
        this.houseworkList = houseworkList;
        this.familyRepository = familyRepository;

        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Static accessor that the inner view holder uses to reach the outer adapter's repository.
     */
    public static final FamilyViewModel2 getFamilyRepository(HouseworkListAdapter adapter) {
        return adapter.familyRepository;
    }

    /**
     * Sets the listener that is notified when a housework card is clicked.
     */
    public final void setCallback(OnHouseworkClickListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.houseworkList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getOrNull returns null for a position outside the list instead of throwing, and that
        // case falls through to the Unknown type.
        HouseworkStateHolder bundle = CollectionsKt.getOrNull(this.houseworkList, position);
        if (bundle != null && StringsKt.startsWith(bundle.getType(), "housework_list_", false)) {
            return ItemViewType.Housework.getValue();
        } else {
            return ItemViewType.Unknown.getValue();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Unknown rows have nothing to bind. Every Housework view type gets a HouseworkViewHolder
        // from onCreateViewHolder, so the cast below holds for those rows.
        if (holder instanceof HouseworkViewHolder) {
            ((HouseworkViewHolder) holder).bind(HouseworkStateKt.getHousework(this.houseworkList.get(position)), this.callback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any view type other than Housework, including Unknown's value 1, gets the unknown
        // layout, so an unexpected type still produces a holder.
        if (viewType == ItemViewType.Housework.getValue()) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_housework, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026housework, parent, false)");
            return new HouseworkViewHolder(view);
        } else {
            View view = this.layoutInflater.inflate(R.layout.item_family_unknown, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R\u2026y_unknown, parent, false)");
            return new UnknownViewHolder(view);
        }
    }

    /**
     * Notified when a housework card is clicked.
     */
    public interface OnHouseworkClickListener {
        void onHouseworkClick(TaskRecord taskRecord);
    }

    public final class UnknownViewHolder extends RecyclerView.ViewHolder {
        public UnknownViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Looks up the card's child views once at creation, so each bind only updates them.
     */
    public final class HouseworkViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final ViewGroup cardView;
        public final ImageView icon;
        public final TextView titleText;
        public final TextView deadlineText;
        public final TextView calorieText;
        public final TextView actionText;
        public final ImageView pinIcon;
        public final ImageView outOfTimeIcon;
        public final ViewGroup doneTip;

        public HouseworkViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            // Context of the inflated row, used for colors and strings in bind.
            this.context = itemView.getContext();

            View findViewById = itemView.findViewById(R.id.cvHousework);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cvHousework)");
            this.cardView = (ViewGroup) findViewById;

            View findViewById2 = itemView.findViewById(R.id.ivHousework);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.ivHousework)");
            this.icon = (ImageView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.tvHousework);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tvHousework)");
            this.titleText = (TextView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.tvDeadline);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.tvDeadline)");
            this.deadlineText = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.tvCalorie);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.tvCalorie)");
            this.calorieText = (TextView) findViewById5;

            View findViewById6 = itemView.findViewById(R.id.tvAction);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.tvAction)");
            this.actionText = (TextView) findViewById6;

            View findViewById7 = itemView.findViewById(R.id.ivPin);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.ivPin)");
            this.pinIcon = (ImageView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.ivOutOfTimeIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.ivOutOfTimeIcon)");
            this.outOfTimeIcon = (ImageView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.rlDoneTip);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.rlDoneTip)");
            this.doneTip = (ViewGroup) findViewById9;
        }

        /**
         * Binds a housework item to the card views.
         * @param housework The housework shown by this card
         * @param callback Will be triggered when housework be clicked.
         */
        public final void bind(TaskRecord housework, OnHouseworkClickListener callback) {
            Intrinsics.checkNotNullParameter(housework, "housework");

            EventBundle value = HouseworkListAdapter.getFamilyRepository(HouseworkListAdapter.this).getSelectedFamily();
            // Index of the housework's member within the selected family, -1 if not found
            int a2 = -1;
            List<FamilyMember> items;
            // If no family is selected or it has no members, the index stays -1. Otherwise the
            // loop stops at the first member whose id equals the record's meta user id: with
            // member ids 7, 12 and 30 and a user id of 12, the index becomes 1.
            if (value != null && (items = value.getItems()) != null) {
                int i = 0;
                for (FamilyMember member : items) {
                    if (member.getId() == housework.getMeta().getUserId()) {
                        a2 = i;
                        break;
                    }
                    i++;
                }
            }

            // The member's position, not their id, picks the tint, so colors follow member order
            // in the family list; -1 is passed on for an owner who is not found.
            int color = ContextCompat.getColor(this.context, HouseworkColors.INSTANCE.getUserColor(a2));

            this.cardView.setRotation(-1.92f);

            // The icon is chosen from the record's minutes value, and the icon and pin both take
            // the owner's tint.
            this.icon.setImageResource(HouseworkTemplateIcons.INSTANCE.getTemplateIcon(housework.getMinutes()));
            this.icon.setImageTintList(ColorStateList.valueOf(color));
            this.pinIcon.setImageTintList(ColorStateList.valueOf(color));

            this.titleText.setText(housework.getTag());
            // The time shown comes from created, not deadline, formatted as 24-hour hours and
            // minutes with a new formatter on each bind.
            this.deadlineText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(housework.getCreated()));

            // The slot value fills the placeholder of the housework_item_calorie string.
            this.calorieText.setText(this.context.getString(R.string.housework_item_calorie, housework.getSlot()));

            // Done cards tilt the other way and show the done tip instead of the action text. They
            // never show the overdue icon, whatever their time.
            if (housework.isDone()) {
                this.cardView.setRotation(1.92f);
                this.doneTip.setRotation(1.92f);

                this.actionText.setVisibility(View.GONE);
                this.doneTip.setVisibility(View.VISIBLE);

                this.outOfTimeIcon.setVisibility(View.GONE);

                // -1 as a color int is 0xFFFFFFFF, opaque white.
                this.cardView.setBackgroundColor(-1);
            } else {
                this.cardView.setRotation(-1.92f);
                this.doneTip.setRotation(-1.92f);

                this.actionText.setVisibility(View.VISIBLE);
                this.doneTip.setVisibility(View.GONE);

                // Read once, so both comparisons below use the same instant.
                long currentTimeMillis = System.currentTimeMillis();
                // Overdue means created is strictly earlier than now.
                if (housework.getCreated().getTime() < currentTimeMillis) {
                    this.outOfTimeIcon.setVisibility(View.VISIBLE);
                    this.cardView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.housework_out_of_time));
                } else if (housework.getCreated().getTime() - currentTimeMillis <= 600000) {
                    this.outOfTimeIcon.setVisibility(View.GONE);
                    this.cardView.setBackgroundResource(R.mipmap.ic_housework_nearly_out_of_time);
                } else {
                    this.outOfTimeIcon.setVisibility(View.GONE);
                    this.cardView.setBackgroundColor(-1);
                }
            }

            ViewUtils viewUtils = ViewUtils.INSTANCE;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The click action is registered again on every bind with this bind's record and
            // listener, so a recycled card reports the record it currently shows. Function1 must
            // return Unit, which invoke does after forwarding to onClick.
            viewUtils.setThrottledClickAction(itemView, new Function1<View, Unit>() {
                public void onClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // If setCallback was never called before binding, the listener is null and the
                    // click does nothing.
                    if (callback != null) {
                        callback.onHouseworkClick(housework);
                    }
                }

                @Override
                public Unit invoke(View obj) {
                    onClick(obj);

                    return Unit.INSTANCE;
                }
            });
        }
    }
}
