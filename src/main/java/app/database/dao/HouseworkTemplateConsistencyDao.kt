package app.database.dao

import app.model.HouseworkTemplate

/**
 * Suspending operations on per-family templates.
 */
interface HouseworkTemplateConsistencyDao {
    suspend fun insert(template: HouseworkTemplate)

    suspend fun insertAll(templates: List<HouseworkTemplate>)

    suspend fun deleteByFamily(familyId: Int)

    suspend fun delete(template: HouseworkTemplate)

    suspend fun findByFamily(familyId: Int): List<HouseworkTemplate>
}
