/*
 * Room schema migrations for the Message table, each run when the stored database version matches
 * its starting number.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MessageMigrations {
   public static final Migration migration1To2 = new Migration(1, 2) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         // SQLite needs the default to add a NOT NULL column, so existing rows get deleted = 0.
         database.execSQL("ALTER TABLE Message ADD COLUMN deleted INTEGER DEFAULT 0 NOT NULL");
      }
   };

   public static final Migration migration2To3 = new Migration(2, 3) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
         database.execSQL("CREATE INDEX index_message_groupid ON Message(groupId)");
      }
   };
}
