/*
 * Runs the calendar screen: it wires a mode tab pager, a horizontal member list and buttons for
 * today, adding events, filtering and switching to the family tab. Two sources keep these views in
 * step. The family repository's selected family feeds the member list, the empty-family tip and
 * the status bar color. The shared CalendarViewModel's selected time feeds the month header and
 * the today button. initView must run once the view exists, because every lookup goes through
 * findCachedView, whose cache onDestroyView empties. onVisible reapplies the status bar and
 * reloads the month's events.
 */
package app.calendar.ui;

import android.graphics.Color;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.CalendarViewModel;
import com.quaretro.tongwo.module.calendar.edit.CreateCalendarEventActivity;
import com.quaretro.tongwo.module.calendar.filter.CalendarFilterActivity;

import app.inject.ViewIds;
import app.cache.FamilyViewModel2;
import app.model.EventBundle;
import app.network.model.FamilyMember;
import app.ui.attendees.AttendeesMenuSheet;
import app.ui.attendees.MenuItem;
import app.util.DateUtils;
import app.util.ViewUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CalendarFragment extends BaseHiltFragment {
   /**
    * Maps view ids to views already looked up. It is created on first lookup and emptied when the
    * view is destroyed, so views from an old hierarchy are not handed out again.
    */
   public HashMap _$_findViewCache;
   /**
    * Filled in by CalendarFragmentFieldInjector. It must be set before initView, which uses it
    * without a null check.
    */
   public FamilyViewModel2 familyRepository;
   /**
    * The adapter is built on first access by MemberAdapterSupplier and then reused for the
    * fragment's whole life.
    */
   public final Lazy memberAdapter$delegate = LazyKt.lazy(MemberAdapterSupplier.INSTANCE);
   /**
    * Store and factory both come from the host activity, so every caller in the same activity that
    * asks this way gets one shared CalendarViewModel. It is resolved on the first
    * getCalendarViewModel call, which needs an attached fragment.
    */
   public final Lazy calendarViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
      this,
      Reflection.getOrCreateKotlinClass(CalendarViewModel.class),
      new ActivityViewModelStoreSupplier(this),
      new ActivityViewModelFactorySupplier(this)
   );
   /**
    * Color resource applied by updateStatusBar. It is white when a family is selected and
    * half-transparent black while the empty-family tip shows.
    */
   public int statusBarColor = R.color.white;

   public final CalendarMemberAdapter getMemberAdapter() {
      return (CalendarMemberAdapter)this.memberAdapter$delegate.getValue();
   }

   public final CalendarViewModel getCalendarViewModel() {
      return (CalendarViewModel)this.calendarViewModel$delegate.getValue();
   }

   public final void observeViewModels() {
      FamilyViewModel2 repository = this.familyRepository;

      // Observers are bound to the fragment's own lifecycle rather than its view lifecycle, so
      // they stay registered until the fragment is destroyed.
      repository.getSelectedLiveData().observe(this, new Observer<EventBundle>() {
         @Override
         public final void onChanged(EventBundle family) {
            CalendarMemberAdapter adapter = CalendarFragment.this.getMemberAdapter();
            List<FamilyMember> members;
            // Both a null family and a family with null items clear the member list, so old
            // members are never left on screen.
            if (family == null || (members = family.getItems()) == null) {
               members = CollectionsKt.emptyList();
            }

            adapter.setItems(members);
            // A null family goes through here too, which shows the tip and dims the status bar.
            CalendarFragment.this.updateEmptyFamilyTip(family);
            // The calendar repository empties its events on every family change, so a shown month
            // is loaded again from the family's calendar.
            if (CalendarFragment.this.isVisible()) {
               CalendarFragment.this.getCalendarViewModel().loadMonthEvents();
            }
         }
      });
      // millis is unboxed without a check, so this LiveData must never hold null.
      this.getCalendarViewModel().getSelectedMillis().observe(this, new Observer<Long>() {
         @Override
         public final void onChanged(Long millis) {
            DateUtils dateUtils = DateUtils.INSTANCE;
            TextView todayView;
            int textColor;
            // The "today" button is highlighted while the selected day is today
            if (dateUtils.getDay(millis.longValue()) == dateUtils.getToday()) {
               ((TextView)CalendarFragment.this.findCachedView(ViewIds.tvToday)).setBackgroundResource(R.drawable.bg_calendar_today_highlight);
               todayView = (TextView)CalendarFragment.this.findCachedView(ViewIds.tvToday);
               // -1 is the color int for opaque white (0xFFFFFFFF), used for text on the
               // highlighted background.
               textColor = -1;
            } else {
               ((TextView)CalendarFragment.this.findCachedView(ViewIds.tvToday)).setBackgroundResource(R.drawable.bg_calendar_today_normal);
               todayView = (TextView)CalendarFragment.this.findCachedView(ViewIds.tvToday);
               // Opaque black, drawn on the normal background.
               textColor = Color.BLACK;
            }

            todayView.setTextColor(textColor);
            // The header follows the selected day, so picking a day in another month changes the
            // header.
            CalendarFragment.this.showMonthDate(millis);
         }
      });
   }

   public final void setupMemberList() {
      RecyclerView memberList = (RecyclerView)this.findCachedView(ViewIds.rvMember);
      // Orientation 0 means horizontal and false means not reversed, so members line up left to
      // right.
      memberList.setLayoutManager(new LinearLayoutManager(this.requireContext(), 0, false));
      memberList = (RecyclerView)this.findCachedView(ViewIds.rvMember);
      memberList.setAdapter(this.getMemberAdapter());
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      TextView todayView = (TextView)this.findCachedView(ViewIds.tvToday);
      final class TodayClickAction extends Lambda implements Function1 {
         public TodayClickAction() {
            super(1);
         }

         public final void onClick(View it) {
            // Tapping today only asks the day view, through the view model, to scroll to today.
            CalendarFragment.this.getCalendarViewModel().requestScrollToToday(true);
         }

         @Override
         public Object invoke(Object view) {
            this.onClick((View)view);
            return Unit.INSTANCE;
         }
      }
      viewUtils.setThrottledClickAction(todayView, new TodayClickAction());
   }

   public final void setupCalendarPager() {
      ViewPager2 calendarPager = (ViewPager2)this.findCachedView(ViewIds.vpCalendar);
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      Lifecycle lifecycle = this.getLifecycle();
      // Pages are child fragments bound to this fragment's lifecycle, so they are torn down along
      // with it.
      calendarPager.setAdapter(new CalendarPagerAdapter(childFragmentManager, lifecycle));
      ((TabLayout)this.findCachedView(ViewIds.tlCalendar)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         @Override
         public void onTabReselected(TabLayout.Tab tab) {
         }

         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView != null) {
               TextView tabText = (TextView)customView.findViewById(ViewIds.tvTab);
               if (tabText != null) {
                  tabText.setTextColor(ContextCompat.getColor(CalendarFragment.this.requireContext(), R.color.primary_color));
               }
            }

         }

         @Override
         public void onTabUnselected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView != null) {
               TextView tabText = (TextView)customView.findViewById(ViewIds.tvTab);
               if (tabText != null) {
                  tabText.setTextColor(ContextCompat.getColor(CalendarFragment.this.requireContext(), R.color.primary_color_disable));
               }
            }

         }
      });
      TabLayout tabLayout = (TabLayout)this.findCachedView(ViewIds.tlCalendar);
      ViewPager2 pager = (ViewPager2)this.findCachedView(ViewIds.vpCalendar);
      TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
         @Override
         public final void onConfigureTab(TabLayout.Tab tab, int position) {
            // The tab layout is passed only for layout parameters, since attachToRoot is false.
            if (tab.getCustomView() == null) {
               tab.setCustomView(
                  LayoutInflater.from(CalendarFragment.this.getContext())
                     .inflate(R.layout.tab_calendar_mode, (TabLayout)CalendarFragment.this.findCachedView(ViewIds.tlCalendar), false)
               );
            }

            View customView = tab.getCustomView();
            if (customView != null) {
               TextView tabText = (TextView)customView.findViewById(ViewIds.tvTab);
               if (tabText != null) {
                  // position indexes CalendarMode.values(), so the pager must have no more pages
                  // than there are modes. Today that is one; a larger position throws
                  // ArrayIndexOutOfBoundsException.
                  tabText.setText(CalendarMode.values()[position].getLabelRes());
               }
            }

         }
      };
      (new TabLayoutMediator(tabLayout, pager, strategy)).attach();
   }

   public final void showMonthDate(long millis) {
      TextView monthDate = (TextView)this.findCachedView(ViewIds.tvMonthDate);
      // Gives the month number padded to two digits, a space and the four-digit year, in the
      // device's default time zone. java.sql.Date is accepted because it extends java.util.Date.
      monthDate.setText((new SimpleDateFormat("MM yyyy", Locale.getDefault())).format(new Date(millis)));
   }

   /**
    * Only null counts as no family. A non-null family hides the tip even when it has no members.
    */
   public final void updateEmptyFamilyTip(EventBundle family) {
      int color;
      if (family != null) {
         View tip = this.findCachedView(ViewIds.vEmptyFamilyTip);
         tip.setVisibility(View.GONE);
         color = R.color.white;
      } else {
         View tip = this.findCachedView(ViewIds.vEmptyFamilyTip);
         tip.setVisibility(View.VISIBLE);
         color = R.color.black_alpha_50;
      }

      this.statusBarColor = color;
      // While the fragment is hidden, only the stored color changes; onVisible applies it later,
      // so a hidden fragment does not recolor the status bar.
      if (this.isVisible()) {
         this.updateStatusBar();
      }

   }

   public final void updateStatusBar() {
      // Dark status bar icons are asked for with both colors, and fitsSystemWindows keeps the
      // content below the bar.
      ImmersionBar.with(this).statusBarColor(this.statusBarColor).statusBarDarkFont(true).fitsSystemWindows(true).init();
   }

   public void clearViewCache() {
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_calendar;
   }

   @Override
   public void initView() {
      this.setupCalendarPager();
      this.setupMemberList();
      ViewUtils viewUtils = ViewUtils.INSTANCE;
      TextView confirmButton = (TextView)this.findCachedView(ViewIds.btnConfirm);
      // The confirm button shares the stateless FamilyTabNavigator, which sets MainActivity's tab
      // selection to the family tab.
      viewUtils.setThrottledClickAction(confirmButton, FamilyTabNavigator.INSTANCE);
      ImageView addButton = (ImageView)this.findCachedView(ViewIds.ivAddHousework);
      final class AddButtonHandler extends Lambda implements Function1 {
         public AddButtonHandler() {
            super(1);
         }

         public final void onClick(View it) {
            // Both menu entries open the same create-event screen and differ only in the boolean
            // args_is_important_event extra.
            AttendeesMenuSheet.Builder builder = new AttendeesMenuSheet.Builder();
            final class ImportantEventAction extends Lambda implements Function0 {
               public ImportantEventAction() {
                  super(0);
               }

               public final void startCreateEvent() {
                  Intent intent = new Intent(CalendarFragment.this.getContext(), CreateCalendarEventActivity.class);
                  intent.putExtra("args_is_important_event", true);
                  CalendarFragment.this.startActivity(intent);
               }

               @Override
               public Object invoke() {
                  this.startCreateEvent();
                  return Unit.INSTANCE;
               }
            }
            final class NormalEventAction extends Lambda implements Function0 {
               public NormalEventAction() {
                  super(0);
               }

               public final void startCreateEvent() {
                  Intent intent = new Intent(CalendarFragment.this.getContext(), CreateCalendarEventActivity.class);
                  intent.putExtra("args_is_important_event", false);
                  CalendarFragment.this.startActivity(intent);
               }

               @Override
               public Object invoke() {
                  this.startCreateEvent();
                  return Unit.INSTANCE;
               }
            }
            // Mask 2 leaves the second argument at its default value
            builder.addMenuItems(
               new MenuItem(R.string.create_calendar_important_event, 0, new ImportantEventAction(), 2, null),
               new MenuItem(R.string.create_calendar_normal_event, 0, new NormalEventAction(), 2, null)
            );
            AttendeesMenuSheet menuSheet = builder.build();
            FragmentManager childFragmentManager = CalendarFragment.this.getChildFragmentManager();
            // The sheet is shown through the child fragment manager under a fixed tag, so it
            // belongs to this fragment.
            menuSheet.show(childFragmentManager, "BottomMenuDialog");
         }

         @Override
         public Object invoke(Object view) {
            this.onClick((View)view);
            return Unit.INSTANCE;
         }
      }
      viewUtils.setThrottledClickAction(addButton, new AddButtonHandler());
      ImageView filterButton = (ImageView)this.findCachedView(ViewIds.ivFilter);
      final class FilterButtonHandler extends Lambda implements Function1 {
         public FilterButtonHandler() {
            super(1);
         }

         public final void onClick(View it) {
            // The filter screen starts with no extras.
            Intent intent = new Intent(CalendarFragment.this.getContext(), CalendarFilterActivity.class);
            CalendarFragment.this.startActivity(intent);
         }

         @Override
         public Object invoke(Object view) {
            this.onClick((View)view);
            return Unit.INSTANCE;
         }
      }
      viewUtils.setThrottledClickAction(filterButton, new FilterButtonHandler());
      this.observeViewModels();
      // The header shows the current time until the selected-millis observer delivers a value.
      this.showMonthDate(System.currentTimeMillis());
      FamilyViewModel2 repository = this.familyRepository;

      // The current selection is read directly, so the tip and status bar color are right before
      // any observer callback runs.
      this.updateEmptyFamilyTip(repository.getSelectedFamily());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The cache still holds views of the destroyed hierarchy. Clearing it makes later lookups
      // search the new view.
      this.clearViewCache();
   }

   @Override
   public void onVisible() {
      super.onVisible();
      // The status bar is shared with other screens, so the stored color is applied again each
      // time this fragment shows, and the month's events are reloaded.
      this.updateStatusBar();
      this.getCalendarViewModel().loadMonthEvents();
   }

   // Finds a view by id once and caches it until the cache is cleared
   public View findCachedView(int viewId) {
      // Returns null when the fragment has no view. Callers cast and use the result directly, so
      // they may only run while the view exists.
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      // An id that is not found is stored as null, which reads back as not cached, so it is
      // searched again on every call.
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * Modes shown as pager tabs, matched by ordinal to tab position. Day is the only constant, so
    * only tab 0 has a label.
    */
   public enum CalendarMode {
      Day(R.string.calendar_day_mode);

      public final int labelRes;

      CalendarMode(int labelRes) {
         this.labelRes = labelRes;
      }

      public final int getLabelRes() {
         return this.labelRes;
      }
   }
}
