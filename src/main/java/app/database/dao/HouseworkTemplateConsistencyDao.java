/*
 * Declares suspend-style operations for housework templates: insert one or many, delete one or all
 * of a family's, and list a family's, each taking a Continuation and returning Object.
 */
package app.database.dao;

import app.model.HouseworkTemplate;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface HouseworkTemplateConsistencyDao {
    Object insert(HouseworkTemplate template, Continuation<? super Unit> continuation);

    Object insertAll(List<HouseworkTemplate> templates, Continuation<? super Unit> continuation);

    Object deleteByFamily(int familyId, Continuation<? super Unit> continuation);

    Object delete(HouseworkTemplate template, Continuation<? super Unit> continuation);

    Object findByFamily(int familyId, Continuation<? super List<HouseworkTemplate>> continuation);
}
