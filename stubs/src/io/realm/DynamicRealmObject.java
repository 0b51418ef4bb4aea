// Stand-in for Realm Java's DynamicRealmObject (Realm's native library can't load on this JVM); only migrations use it, and the in-memory store never migrates.
package io.realm;

import java.util.Date;

/**
 * Every accessor in this stub throws, whereas Realm's DynamicRealmObject reads or writes the named
 * field of a stored object during a migration.
 */
public class DynamicRealmObject extends RealmObject {
    public <E> E get(String fieldName) {
        throw RealmSchema.noMigrations();
    }

    public boolean isNull(String fieldName) {
        throw RealmSchema.noMigrations();
    }

    public String getString(String fieldName) {
        throw RealmSchema.noMigrations();
    }

    public int getInt(String fieldName) {
        throw RealmSchema.noMigrations();
    }

    public boolean getBoolean(String fieldName) {
        throw RealmSchema.noMigrations();
    }

    public Date getDate(String fieldName) {
        throw RealmSchema.noMigrations();
    }

    public void setString(String fieldName, String value) {
        throw RealmSchema.noMigrations();
    }

    public void setInt(String fieldName, int value) {
        throw RealmSchema.noMigrations();
    }

    public void setBoolean(String fieldName, boolean value) {
        throw RealmSchema.noMigrations();
    }

    public void setDate(String fieldName, Date value) {
        throw RealmSchema.noMigrations();
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        throw RealmSchema.noMigrations();
    }
}
