/*
 * Shows one finished housework item in a dialog with a transparent window, and offers to create it
 * again. The item is passed to the constructor. familyRepository is injected on attach and must be
 * set before onViewCreated runs. onViewCreated finds the assignee's index in the selected family
 * to pick a tint, fills the labels from the item, and wires the action button. Views are read
 * through a per-id cache that onDestroyView clears.
 */
package app.housework.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.inject.ViewIds;
import app.model.EventBundle;
import app.model.TaskRecord;
import app.cache.FamilyViewModel2;
import app.network.model.FamilyMember;
import app.housework.sheet.HouseworkColors;
import app.housework.sheet.HouseworkTemplateIcons;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.edit.CreateHouseworkActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DoneHouseworkDetailDialog extends BaseDoneDetailDialog {
  /**
   * Maps a view id to its found View. It is created on the first lookup and cleared when the view
   * is destroyed, so a new view hierarchy never gets stale views.
   */
  public HashMap viewCache;

  /**
   * Assigned by DoneHouseworkDetailInjectionHelper during injection, and null before that.
   */
  public FamilyViewModel2 familyRepository;

  public final TaskRecord housework;

  public DoneHouseworkDetailDialog(TaskRecord housework) {
    super();
    Intrinsics.checkNotNullParameter(housework, "housework");

    this.housework = housework;
  }

  /**
   * Static accessor the nested click class uses to read housework.
   */
  public static final TaskRecord access$getHousework$p(DoneHouseworkDetailDialog $this) {
    return $this.housework;
  }

  public void clearViewCache() {
    HashMap hashMap = viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Returns the cached view for the id, or else finds it under the root view and caches it. With
   * no root view it returns null and caches nothing. An id that is not found caches null, and
   * because a cached null counts as a miss, the next call searches again.
   */
  public View getCachedView(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // Colour int 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
    }
    View viewInflate = layoutInflater.inflate(R.layout.dialog_housework_done_detail, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(viewInflate, "inflater.inflate(R.layou\u2026detail, container, false)");
    return viewInflate;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    FamilyViewModel2 repository = familyRepository;
    if (repository == null) {
      // Throws if injection has not run before the view is created. The throw on the next line is
      // never reached.
      Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
      throw null;
    }
    EventBundle selectedFamily = repository.getSelectedFamily();
    // Stays -1 when there is no selected family, it has no items, or no member's id matches the
    // assignee. Otherwise it is the index of the first match. Example: member ids 7, 12 and 30
    // with assignee 12 give 1.
    int i = -1;
    if (selectedFamily != null) {
      List<FamilyMember> items = selectedFamily.getItems();
      if (items != null) {
        Iterator<FamilyMember> it = items.iterator();
        int i2 = 0;
        while (true) {
          if (!it.hasNext()) {
            break;
          } else if (it.next().getId() == housework.getMeta().getUserId()) {
            i = i2;
            break;
          } else {
            i2++;
          }
        }
      }
    }
    // The member index selects the colour resource, so the tint depends on the assignee's position
    // in the family list. The icon and the pin are both tinted with it.
    int color = ContextCompat.getColor(requireContext(), HouseworkColors.INSTANCE.getUserColor(i));
    ((ImageView) getCachedView(ViewIds.ivHousework)).setImageResource(HouseworkTemplateIcons.INSTANCE.getTemplateIcon(housework.getMinutes()));
    ImageView imageView = (ImageView) getCachedView(ViewIds.ivHousework);
    Intrinsics.checkNotNullExpressionValue(imageView, "ivHousework");
    imageView.setImageTintList(ColorStateList.valueOf(color));
    ImageView imageView2 = (ImageView) getCachedView(ViewIds.ivPin);
    Intrinsics.checkNotNullExpressionValue(imageView2, "ivPin");
    imageView2.setImageTintList(ColorStateList.valueOf(color));
    TextView textView = (TextView) getCachedView(ViewIds.tvHousework);
    Intrinsics.checkNotNullExpressionValue(textView, "tvHousework");
    textView.setText(housework.getTag());
    TextView textView2 = (TextView) getCachedView(ViewIds.tvDeadline);
    Intrinsics.checkNotNullExpressionValue(textView2, "tvDeadline");
    // Formats the creation time as 24-hour hours and minutes in the default locale, for example
    // 14:05 for five past two in the afternoon.
    textView2.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(housework.getCreated()));
    TextView textView3 = (TextView) getCachedView(ViewIds.tvCostTime);
    Intrinsics.checkNotNullExpressionValue(textView3, "tvCostTime");
    // Cost time, reward and calorie each pass one int from the item as the single format argument
    // of their string resource.
    textView3.setText(getString(R.string.create_housework_cost_time, Integer.valueOf(housework.getPosition())));
    TextView textView4 = (TextView) getCachedView(ViewIds.tvReward);
    Intrinsics.checkNotNullExpressionValue(textView4, "tvReward");
    textView4.setText(getString(R.string.create_housework_reward, Integer.valueOf(housework.getSequence())));
    TextView textView5 = (TextView) getCachedView(ViewIds.tvCalorie);
    Intrinsics.checkNotNullExpressionValue(textView5, "tvCalorie");
    textView5.setText(getString(R.string.create_housework_calorie, Integer.valueOf(housework.getSlot())));
    TextView textView6 = (TextView) getCachedView(ViewIds.tvNote);
    Intrinsics.checkNotNullExpressionValue(textView6, "tvNote");
    textView6.setText(housework.getKind());
    TextView textView7 = (TextView) getCachedView(ViewIds.tvOwner);
    Intrinsics.checkNotNullExpressionValue(textView7, "tvOwner");
    // The assignee's nickname fills the housework_detail_assignee string.
    textView7.setText(getString(R.string.housework_detail_assignee, housework.getMeta().getNickname()));
    ViewUtils viewUtils = ViewUtils.INSTANCE;
    TextView textView8 = (TextView) getCachedView(ViewIds.tvAction);
    Intrinsics.checkNotNullExpressionValue(textView8, "tvAction");

    // ViewUtils takes the handler as a one-argument function, so invoke casts the argument to
    // View, runs onClick and returns Unit.
    class CreateAgainClick extends Lambda implements Function1 {
      public CreateAgainClick() {
        super(1);
      }

      public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Closes the dialog, then opens CreateHouseworkActivity with the item under the key that
        // activity exposes. requireContext throws if the fragment has no context by then.
        DoneHouseworkDetailDialog.this.dismiss();
        Intent intent = new Intent(DoneHouseworkDetailDialog.this.getContext(), CreateHouseworkActivity.class);
        intent.putExtra(CreateHouseworkActivity.Companion.getHouseworkArgKey(), DoneHouseworkDetailDialog.access$getHousework$p(DoneHouseworkDetailDialog.this));
        DoneHouseworkDetailDialog.this.requireContext().startActivity(intent);
      }

      @Override
      public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
      }
    }
    viewUtils.setThrottledClickAction(textView8, new CreateAgainClick());
  }
}
