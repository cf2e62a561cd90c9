/*
 * Declares the injection method that HiltHouseworkLayout casts its generated component to.
 */
package app.housework.sheet;

import com.quaretro.tongwo.module.common.HouseworkHorizonSheet;

public interface HouseworkHorizonInjector {
    void inject(HouseworkHorizonSheet houseworkHorizonSheet);
}
