/*
 * Shows one pending housework item in a dialog with a transparent window, and lets the user
 * finish, remind, edit or delete it. The item comes through the constructor. The two repositories
 * are injected on attach, and a HouseworkViewModel scoped to the activity is fetched lazily on
 * first use. onViewCreated tints the icon by the assignee's index in the selected family, fills
 * the labels, and wires two buttons. One button opens FinishHouseworkActivity. The other shows a
 * child menu sheet whose three entries call the view model or open EditHouseworkActivity. Views
 * are read through a per-id cache that onDestroyView clears.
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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.inject.ViewIds;
import app.model.EventBundle;
import app.model.TaskRecord;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.network.model.FamilyMember;
import app.housework.sheet.HouseworkColors;
import app.housework.sheet.HouseworkTemplateIcons;
import app.util.ViewUtils;
import app.ui.attendees.AttendeesMenuSheet;
import app.ui.attendees.MenuItem;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.HouseworkViewModel;
import com.quaretro.tongwo.module.housework.edit.EditHouseworkActivity;
import com.quaretro.tongwo.module.housework.edit.FinishHouseworkActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HouseworkDetailDialog extends BaseHouseworkDetailDialog {
  /**
   * Maps a view id to its found View. It is built on the first lookup and emptied in
   * onDestroyView, so a recreated view hierarchy is searched afresh.
   */
  public HashMap viewCache;

  /**
   * Assigned through HouseworkDetailInjectionHelper. onViewCreated reads it directly, and the
   * delete action reads it through requireFamilyRepository.
   */
  public FamilyViewModel2 familyRepository;

  public UserRepository userRepository;

  public final TaskRecord housework;

  /**
   * On the first getValue, yields the HouseworkViewModel from the host activity's
   * ViewModelProvider, then keeps it. Because it is scoped to the activity, other fragments of
   * that activity get the same instance.
   */
  public final Lazy viewModelLazy;

  public HouseworkDetailDialog(TaskRecord housework) {
    super();
    Intrinsics.checkNotNullParameter(housework, "housework");

    this.housework = housework;

    class ViewModelLazyInit extends Lambda<HouseworkViewModel> implements Function0<HouseworkViewModel> {
      public ViewModelLazyInit() {
        super(0);
      }

      @Override
      public final HouseworkViewModel invoke() {
        // requireActivity throws if the dialog is not attached when the view model is first
        // requested.
        ViewModel viewModel = new ViewModelProvider(HouseworkDetailDialog.this.requireActivity()).get(HouseworkViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026orkViewModel::class.java]");
        return (HouseworkViewModel) viewModel;
      }
    }
    viewModelLazy = LazyKt.lazy(new ViewModelLazyInit());
  }

  /**
   * Static accessor the nested action classes use to read housework.
   */
  public static final TaskRecord access$getHousework$p(HouseworkDetailDialog $this) {
    return $this.housework;
  }

  /**
   * Static accessor the nested action classes use to reach the lazily created view model.
   */
  public static final HouseworkViewModel access$getViewModel(HouseworkDetailDialog $this) {
    return $this.getViewModel();
  }

  public final HouseworkViewModel getViewModel() {
    return (HouseworkViewModel) viewModelLazy.getValue();
  }

  public void clearViewCache() {
    HashMap hashMap = viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Returns the cached view for the id, or else finds it under the root view and stores it. With
   * no root view it returns null without caching. An id that is not found stores null, which the
   * next call treats as a miss and looks up again.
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

  /**
   * Same uninitialized check as in onViewCreated, for the delete action. It throws if injection
   * never ran.
   */
  public final FamilyViewModel2 requireFamilyRepository() {
    FamilyViewModel2 repository = familyRepository;
    if (repository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
      throw null;
    }
    return repository;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // Colour int 0 is fully transparent, leaving only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
    }
    View view = inflater.inflate(R.layout.dialog_housework_detail, container, false);
    Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026detail, container, false)");
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    FamilyViewModel2 repository = familyRepository;
    if (repository == null) {
      // Throws if the dialog's view is created before injection has set the repository. The throw
      // below is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("familyRepository");
      throw null;
    }
    EventBundle selectedFamily = repository.getSelectedFamily();
    // Stays -1 when there is no selected family, no member list, or no member whose id equals the
    // assignee's user id. Otherwise it is the index of the first match. Example: member ids 3, 8
    // and 5 with assignee 5 give 2.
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
    // The index, including -1, selects the colour resource, and both the icon and the pin are
    // tinted with it.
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
    // 24-hour time in the default locale, for example 09:30 for half past nine in the morning.
    textView2.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(housework.getCreated()));
    TextView textView3 = (TextView) getCachedView(ViewIds.tvCostTime);
    Intrinsics.checkNotNullExpressionValue(textView3, "tvCostTime");
    // Cost time, reward and calorie each format one int from the item into their string resource.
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

    // ViewUtils takes the handler as a one-argument function, so invoke casts to View, runs
    // onClick and returns Unit.
    class FinishActionClick extends Lambda implements Function1 {
      public FinishActionClick() {
        super(1);
      }

      public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Closes the dialog, then starts FinishHouseworkActivity with the item under the literal
        // key args_housework, which the target must read. requireContext throws if no context
        // remains.
        HouseworkDetailDialog.this.dismiss();
        Intent intent = new Intent(HouseworkDetailDialog.this.getContext(), FinishHouseworkActivity.class);
        intent.putExtra("args_housework", HouseworkDetailDialog.access$getHousework$p(HouseworkDetailDialog.this));
        HouseworkDetailDialog.this.requireContext().startActivity(intent);
      }

      @Override
      public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
      }
    }
    viewUtils.setThrottledClickAction(textView8, new FinishActionClick());
    TextView textView9 = (TextView) getCachedView(ViewIds.tvActionMore);
    Intrinsics.checkNotNullExpressionValue(textView9, "tvActionMore");

    // Handles the more button by building and showing a menu sheet. Each entry's action is a
    // no-argument function defined just below.
    class MoreActionClick extends Lambda implements Function1 {
      public MoreActionClick() {
        super(1);
      }

      public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();

        class RemindAction extends Lambda implements Function0 {
          public RemindAction() {
            super(0);
          }

          /**
           * Sends the item's rank to the view model's remind. Unlike edit and delete, this leaves
           * the dialog open.
           */
          public final void remind() {
            HouseworkDetailDialog.access$getViewModel(HouseworkDetailDialog.this).remind(HouseworkDetailDialog.access$getHousework$p(HouseworkDetailDialog.this).getRank());
          }

          @Override
          public Object invoke() {
            remind();
            return Unit.INSTANCE;
          }
        }

        class EditAction extends Lambda implements Function0 {
          public EditAction() {
            super(0);
          }

          public final void edit() {
            // Closes the dialog, then opens EditHouseworkActivity with the item under the key
            // args_housework.
            HouseworkDetailDialog.this.dismiss();
            Intent intent = new Intent(HouseworkDetailDialog.this.getContext(), EditHouseworkActivity.class);
            intent.putExtra("args_housework", HouseworkDetailDialog.access$getHousework$p(HouseworkDetailDialog.this));
            HouseworkDetailDialog.this.requireContext().startActivity(intent);
          }

          @Override
          public Object invoke() {
            edit();
            return Unit.INSTANCE;
          }
        }

        class DeleteAction extends Lambda implements Function0 {
          public DeleteAction() {
            super(0);
          }

          public final void delete() {
            // Closes the dialog, then passes the selected family's size, or 0 when no family is
            // selected, with the item's rank to deleteHousework. Example: a family of size 4 and
            // rank 9 give deleteHousework(4, 9).
            HouseworkDetailDialog.this.dismiss();
            HouseworkViewModel viewModel = HouseworkDetailDialog.access$getViewModel(HouseworkDetailDialog.this);
            EventBundle selectedFamily = HouseworkDetailDialog.this.requireFamilyRepository().getSelectedFamily();
            viewModel.deleteHousework(selectedFamily != null ? selectedFamily.getSize() : 0, HouseworkDetailDialog.access$getHousework$p(HouseworkDetailDialog.this).getRank());
          }

          @Override
          public Object invoke() {
            delete();
            return Unit.INSTANCE;
          }
        }
        // Entries appear in argument order: remind, edit, then delete. Each pairs a string
        // resource with one of the actions above.
        builder.addMenuItems(new MenuItem(R.string.housework_detail_remind, 0, new RemindAction(), 2, null), new MenuItem(R.string.action_edit, 0, new EditAction(), 2, null), new MenuItem(R.string.housework_detail_delete, -65536, new DeleteAction()));
        AttendeesMenuSheet menuSheet = builder.build();
        // Showing the sheet through the child fragment manager makes it a child of this dialog.
        // The tag names it within that manager.
        FragmentManager childFragmentManager = HouseworkDetailDialog.this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        menuSheet.show(childFragmentManager, "tag_bottom_dialog");
      }

      @Override
      public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
      }
    }
    viewUtils.setThrottledClickAction(textView9, new MoreActionClick());
  }
}
