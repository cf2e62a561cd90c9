/*
 * Gets the database from DatabaseModule.provideAppDatabase with the app context; Dagger's null
 * check throws if the module returned null.
 */
package app.di.provider;

import android.content.Context;

import com.quaretro.tongwo.data.db.AppDataBase;
import dagger.internal.Preconditions;

public final class AppDatabaseFactory {
   public static AppDataBase get(DatabaseModule instance, Context appContext) {
      AppDataBase database = instance.provideAppDatabase(appContext);
      Preconditions.checkNotNullFromProvides(database);
      return database;
   }
}
