package app.di.provider;

import android.content.Context;

import com.quaretro.tongwo.data.db.AppDataBase;
import h.b.e_2;

public final class AppDatabaseFactory implements j.a.a {
   /**
    * Static entry that builds the AppDataBase through DatabaseModule.provideAppDatabase.
    */
   public static AppDataBase get(DatabaseModule instance, Context appContext) {
      AppDataBase database = instance.provideAppDatabase(appContext);
      e_2.d(database);
      return database;
   }
}
