/*
 * Injection entry point through which a FamilyFragment receives its repositories.
 */
package app.family.dialog;

public interface FamilyFragmentComponent {
    void inject(FamilyFragment familyFragment);
}
