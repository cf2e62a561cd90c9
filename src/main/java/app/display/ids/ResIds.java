/*
 * Two fixed integer ids, dimenA and dimenB, exactly one apart.
 */
package app.display.ids;

public final class ResIds {

    public static final int dimenA = 2131099712;


    public static final int dimenB = 2131099713;


}
