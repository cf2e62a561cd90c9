/*
 * Drives the housework tab from the activity-scoped HouseworkViewModel. initView makes the week
 * calendar write each selected day to the view model, then builds the pager, the action buttons
 * and the observers. A tabs update refills the local tabs list and refreshes the pager, whose
 * adapter and TabLayoutMediator both read that list. A dates update becomes scheme marks on the
 * calendar. onVisible sends the calendar's selected day again so the pages reload. Views are
 * looked up through a HashMap cache, which onDestroyView empties because a new view hierarchy
 * needs new lookups.
 */
package app.housework.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.housework.HouseworkViewModel;
import com.quaretro.tongwo.module.housework.calendar.HouseworkCalendarWeekView;
import com.quaretro.tongwo.module.housework.edit.CreateDoneHouseworkActivity;
import com.quaretro.tongwo.module.housework.edit.CreateHouseworkActivity;
import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticActivity;
import com.quaretro.tongwo.module.housework.template.HouseworkTemplateSettingActivity;

import app.housework.state.HouseworkTabModel;
import app.ui.attendees.AttendeesMenuSheet;
import app.ui.attendees.MenuItem;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Housework tab: a week strip with a dot under each day that has housework, one page per tab of
 * the view model (All, then one per member) listing the selected day, and the entries to the
 * create, record-done, statistics and template screens.
 */
public final class HouseworkFragment extends HouseworkFragmentBase {
   /**
    * Maps a view id to the View found for it; null until the first lookup and emptied in
    * onDestroyView.
    */
   public HashMap _$_findViewCache;
   /**
    * The pages shown; refilled whenever the view model's tabs change.
    */
   public final List<HouseworkTabModel> tabs = new ArrayList<>();

   /**
    * Scoped to the host activity, so the pages and the detail dialogs share this instance.
    */
   public final HouseworkViewModel getViewModel() {
      // Each call builds a new provider, but the instance it returns is the same one held by the
      // activity.
      return new ViewModelProvider(this.requireActivity()).get(HouseworkViewModel.class);
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_housework;
   }

   @Override
   public void initView() {
      CalendarView calendarView = (CalendarView) this.findCachedView(R.id.calendarView);
      // The dates observer's scheme marks are drawn by this week view.
      calendarView.setWeekView(HouseworkCalendarWeekView.class);
      calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
         @Override
         public void onCalendarOutOfRange(Calendar calendar) {
         }

         @Override
         public void onCalendarSelect(Calendar calendar, boolean isClick) {
            // isClick is ignored, so selections made in code also reach the view model; the day's
            // millis become a Date.
            HouseworkFragment.this.getViewModel().setSelectedDate(new Date(calendar.getTimeInMillis()));
         }
      });
      // Order matters: the pager's adapter has to exist before observeViewModel, whose first tabs
      // update calls notifyDataSetChanged on that adapter.
      this.setupPager();
      this.setupActions();
      this.observeViewModel();
   }

   public final void setupPager() {
      ViewPager2 pager = (ViewPager2) this.findCachedView(R.id.vpHousework);
      // The adapter reads tabs directly, so it shows no pages until the first tabs update.
      pager.setAdapter(new HouseworkPagerAdapter());
      TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
         @Override
         public final void onConfigureTab(TabLayout.Tab tab, int position) {
            // position indexes the same tabs list as the adapter, so the labels always match the
            // pages.
            HouseworkTabModel tabModel = HouseworkFragment.this.tabs.get(position);
            TextView label = new TextView(HouseworkFragment.this.requireContext());
            label.setText(tabModel.getTabName());
            // Each member's tab is drawn in that member's colour, the same one that tints the cards.
            label.setTextColor(ContextCompat.getColor(HouseworkFragment.this.requireContext(), tabModel.getTabColor()));
            // The custom TextView takes the place of the tab's default text.
            tab.setCustomView(label);
         }
      };
      // After attach, the mediator rebuilds the tabs whenever the adapter reports a change, so
      // notifyDataSetChanged also relabels them.
      new TabLayoutMediator((TabLayout) this.findCachedView(R.id.tlHousework), pager, strategy).attach();
   }

   public final void observeViewModel() {
      // Observing tabs is what makes the view model follow the selected family.
      this.getViewModel().getTabs().observe(this.getViewLifecycleOwner(), new Observer<List<HouseworkTabModel>>() {
         @Override
         public final void onChanged(List<HouseworkTabModel> list) {
            // Refilled in place because tabs is final and is read by the adapter and by the
            // mediator's strategy.
            HouseworkFragment.this.tabs.clear();
            HouseworkFragment.this.tabs.addAll(list);
            ((ViewPager2) HouseworkFragment.this.findCachedView(R.id.vpHousework)).getAdapter().notifyDataSetChanged();
         }
      });
      this.getViewModel().getDates().observe(this.getViewLifecycleOwner(), new Observer<List<Date>>() {
         @Override
         public final void onChanged(List<Date> dates) {
            // A fresh map is built on every update and passed whole to setSchemeDate.
            HashMap<String, Calendar> schemes = new HashMap<>();
            // One java.util.Calendar is reused to split every Date into fields in the device's
            // default time zone.
            java.util.Calendar date = java.util.Calendar.getInstance();
            for (Date occurrence : dates) {
               date.setTime(occurrence);
               Calendar day = new Calendar();
               day.setYear(date.get(java.util.Calendar.YEAR));
               // java.util.Calendar counts months from 0 and the calendar view counts from 1, so a
               // March date reads MONTH 2 and is stored as 3.
               day.setMonth(date.get(java.util.Calendar.MONTH) + 1);
               day.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
               day.setScheme("housework");
               // Several dates on the same day give equal keys, so each day ends up with a single
               // mark.
               schemes.put(day.toString(), day);
            }
            ((CalendarView) HouseworkFragment.this.findCachedView(R.id.calendarView)).setSchemeDate(schemes);
         }
      });
   }

   public final void setupActions() {
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      // A local class so it can reach HouseworkFragment.this; as a Function1 it is passed as a
      // click action like StartClick.
      final class AddAction extends Lambda implements Function1 {
         public AddAction() {
            super(1);
         }

         public final void onClick(View it) {
            AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();
            // Mask 2 leaves the colour at its default.
            builder.addMenuItems(
               new MenuItem(R.string.housework_menu_create, 0, new StartAction(CreateHouseworkActivity.class.getName()), 2, null),
               new MenuItem(R.string.housework_menu_record_done, 0, new StartAction(CreateDoneHouseworkActivity.class.getName()), 2, null)
            );
            // Shown through the child fragment manager, so the sheet belongs to this fragment.
            builder.build().show(HouseworkFragment.this.getChildFragmentManager(), "tag_bottom_dialog");
         }

         @Override
         public Object invoke(Object view) {
            this.onClick((View) view);
            return Unit.INSTANCE;
         }
      }
      viewUtils.setThrottledClickAction(this.findCachedView(R.id.tvAddHousework), new AddAction());
      // Both read the selected family from their injected repository and take no extras.
      viewUtils.setThrottledClickAction(this.findCachedView(R.id.tvStatistic), new StartClick(HouseworkStatisticActivity.class.getName()));
      // Each click starts the screen through startScreen with the target class's name.
      viewUtils.setThrottledClickAction(this.findCachedView(R.id.tvTemplate), new StartClick(HouseworkTemplateSettingActivity.class.getName()));
   }

   /**
    * Targets an activity by class name inside this app's context; no extras are added.
    */
   public final void startScreen(String className) {
      Intent intent = new Intent();
      intent.setClassName(this.requireContext(), className);
      this.startActivity(intent);
   }

   @Override
   public void onVisible() {
      super.onVisible();
      // Create, edit and finish come back here without a result, so the selected day is reloaded
      // each time the tab shows.
      CalendarView calendarView = (CalendarView) this.findCachedView(R.id.calendarView);
      // findCachedView returns null when there is no root view, so the reload is skipped until the
      // view exists.
      if (calendarView != null) {
         // Reads the day the calendar currently has selected, so after the first show it is
         // whatever day the user last picked.
         this.getViewModel().setSelectedDate(new Date(calendarView.getSelectedCalendar().getTimeInMillis()));
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The cached Views belong to the destroyed hierarchy; clearing drops them so the next view
      // starts with fresh lookups.
      this.clearViewCache();
   }

   public void clearViewCache() {
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   // Finds a view by id once and caches it until the cache is cleared
   public View findCachedView(int viewId) {
      // Created on the first lookup.
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }
      // Example: the first call for R.id.vpHousework misses, finds the view under getView and
      // stores it, and later calls return that same object without searching.
      View view = (View) this._$_findViewCache.get(viewId);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            // Without a root view nothing is cached, so a later call after the view exists still
            // searches.
            return null;
         }
         view = root.findViewById(viewId);
         // A null result from findViewById is stored as well, but get returns null for it, so that
         // id is searched again on every call.
         this._$_findViewCache.put(viewId, view);
      }
      return view;
   }

   /**
    * The zero-argument action the menu entries take; runs startScreen with the stored class name.
    */
   public final class StartAction extends Lambda implements Function0 {
      public final String className;

      public StartAction(String className) {
         super(0);
         this.className = className;
      }

      @Override
      public Object invoke() {
         HouseworkFragment.this.startScreen(this.className);
         return Unit.INSTANCE;
      }
   }

   /**
    * The one-argument form for click actions; the clicked view is ignored.
    */
   public final class StartClick extends Lambda implements Function1 {
      public final String className;

      public StartClick(String className) {
         super(1);
         this.className = className;
      }

      @Override
      public Object invoke(Object view) {
         HouseworkFragment.this.startScreen(this.className);
         return Unit.INSTANCE;
      }
   }

   /**
    * One HouseworkSubFragment per tab, keyed by the tab id so a family change keeps the pages of
    * members that stay and drops the others.
    */
   public final class HouseworkPagerAdapter extends FragmentStateAdapter {
      public HouseworkPagerAdapter() {
         // Passing the fragment ties the pages to this fragment's child fragment manager and
         // lifecycle.
         super(HouseworkFragment.this);
      }

      @Override
      public int getItemCount() {
         return HouseworkFragment.this.tabs.size();
      }

      @Override
      public long getItemId(int position) {
         // Stable ids come from the tab ids, so two tabs must never share an id.
         return HouseworkFragment.this.tabs.get(position).getTabID();
      }

      /**
       * Used with getItemId after notifyDataSetChanged to decide which existing pages to keep; it
       * scans tabs in order.
       */
      @Override
      public boolean containsItem(long itemId) {
         for (HouseworkTabModel tabModel : HouseworkFragment.this.tabs) {
            if (tabModel.getTabID() == itemId) {
               return true;
            }
         }
         return false;
      }

      @Override
      public Fragment createFragment(int position) {
         // Called only for positions that have no kept page; the tab model goes into the new
         // page's arguments.
         return HouseworkSubFragment.newInstance(HouseworkFragment.this.tabs.get(position));
      }
   }
}
