/*
 * Selects the dialog's mode: create, update, or generate a result.
 */
package housework.template.dialog;

public enum HouseworkTemplateType {
    TypeCreate,
    TypeUpdate,
    TypeGenerate
}
