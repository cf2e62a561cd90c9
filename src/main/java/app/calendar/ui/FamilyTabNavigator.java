package app.calendar.ui;

import android.view.View;

import com.quaretro.tongwo.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless click action that switches the main screen to the family tab through
 * MainActivity's tab selection.
 */
public final class FamilyTabNavigator extends Lambda implements Function1 {
   public static final FamilyTabNavigator INSTANCE = new FamilyTabNavigator();

   public FamilyTabNavigator() {
      super(1);
   }

   public final void onClick(View it) {
      MainActivity.Companion.getTabSelection().setValue(MainActivity.Tab.TabFamily);
   }

   @Override
   public Object invoke(Object view) {
      this.onClick((View)view);
      return Unit.INSTANCE;
   }
}
