/*
 * Contract that BaseHiltFragment.inject casts its component to for filling MineFragment's fields.
 */
package app.mine.ui;

public interface FragmentInjector {
  void inject(MineFragment fragment);
}
