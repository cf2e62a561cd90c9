package app.family.dialog;

import com.quaretro.tongwo.module.family.EntertainActivity;

/**
 * Injects the fields of an EntertainActivity.
 */
public interface EntertainActivityListener {
    void injectEntertainActivity(EntertainActivity entertainActivity);
}
