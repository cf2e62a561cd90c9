/*
 * Stateless factory shared through INSTANCE. Each invoke builds a new CalendarMemberAdapter, and
 * each fragment's lazy calls it once.
 */
package app.calendar.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MemberAdapterSupplier extends Lambda<CalendarMemberAdapter> implements Function0<CalendarMemberAdapter> {
   public static final MemberAdapterSupplier INSTANCE = new MemberAdapterSupplier();

   public MemberAdapterSupplier() {
      super(0);
   }

   @Override
   public final CalendarMemberAdapter invoke() {
      return new CalendarMemberAdapter();
   }
}
