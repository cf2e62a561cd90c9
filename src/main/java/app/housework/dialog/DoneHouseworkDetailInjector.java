/*
 * Member-injection entry point that BaseDoneDetailDialog.inject casts the generated component to.
 */
package app.housework.dialog;

public interface DoneHouseworkDetailInjector {
  void inject(DoneHouseworkDetailDialog dialog);
}
