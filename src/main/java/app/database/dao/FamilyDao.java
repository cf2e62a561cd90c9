package app.database.dao;

import app.model.EventBundle;

/**
 * 家庭一致性数据访问对象
 * DAO interface for family consistency operations
 */
public interface FamilyDao {
    /**
     * The implementation returns null when no row has this familyId.
     */
    EventBundle getFamily(int familyId);

    void insert(EventBundle eventBundle);

    void delete(EventBundle eventBundle);
}
