/*
 * Injection contract that HiltBaseActivity.inject casts the activity's component to.
 */
package app.housework.sheet;

import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticActivity;

public interface StatisticActivityInjector {
  void injectActivity(HouseworkStatisticActivity houseworkStatisticActivity);
}
