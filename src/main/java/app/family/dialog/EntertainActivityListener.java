package app.family.dialog;

import com.quaretro.tongwo.module.family.EntertainActivity;

/**
 * Notified with the EntertainActivity whose entertain type changed.
 */
public interface EntertainActivityListener {
    void onEntertainTypeChanged(EntertainActivity entertainActivity);
}
