/*
 * Declares a blocking lookup by id and an insert for EventSummary rows.
 */
package app.database.dao;

import app.model.EventSummary;

public interface UserDao {
    EventSummary findById(int id);

    void insert(EventSummary KotlinClass);
}
