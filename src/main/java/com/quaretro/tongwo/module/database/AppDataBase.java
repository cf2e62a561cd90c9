/*
 * Declares the database type as an abstract subclass of f exposing three DAO getters;
 * AppDataBase_Impl supplies their bodies and the schema setup.
 */
package com.quaretro.tongwo.module.database;

import app.core.data.local.database.dao.FamilyHouseworkTemplateJoinDao;
import app.core.data.local.database.dao.HouseworkDao;
import app.core.data.local.database.dao.HouseworkTemplateDao;

import d0.t.f;

public abstract class AppDataBase extends f {
  public abstract HouseworkDao getHouseworkDao();
  public abstract HouseworkTemplateDao getHouseworkTemplateDao();
  public abstract FamilyHouseworkTemplateJoinDao getFamilyHouseworkTemplateJoinDao();
}
