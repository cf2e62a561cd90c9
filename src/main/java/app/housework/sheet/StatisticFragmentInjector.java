/*
 * Contract that HiltStatisticBaseFragment.inject casts the fragment component to.
 */
package app.housework.sheet;

public interface StatisticFragmentInjector {
  void injectStatisticFragment(StatisticFragment statisticFragment);
}
