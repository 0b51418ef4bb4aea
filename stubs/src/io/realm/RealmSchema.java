// Stand-in for Realm Java's RealmSchema (Realm's native library can't load on this JVM); only migrations use it, and the in-memory store never migrates.
package io.realm;

public class RealmSchema {
    private RealmSchema() {
    }

    static UnsupportedOperationException noMigrations() {
        return new UnsupportedOperationException("the in-memory Realm stand-in keeps no schema and never migrates");
    }

    public RealmObjectSchema create(String className) {
        throw noMigrations();
    }

    public RealmObjectSchema get(String className) {
        throw noMigrations();
    }

    public RealmObjectSchema createWithPrimaryKeyField(String className, String fieldName, Class<?> fieldType,
                                                       FieldAttribute... attributes) {
        throw noMigrations();
    }
}
