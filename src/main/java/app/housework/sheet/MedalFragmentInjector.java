/*
 * Contract the medal fragment's component is cast to in HiltBaseFragment.inject.
 */
package app.housework.sheet;

public interface MedalFragmentInjector {
  void injectMedalFragment(StatisticMedalFragment statisticMedalFragment);
}
