/*
 * Member-injection entry point that BaseHouseworkDetailDialog.inject casts the generated component
 * to.
 */
package app.housework.dialog;

public interface HouseworkDetailInjector {
  void injectHouseworkDetailDialog(HouseworkDetailDialog dialog);
}
