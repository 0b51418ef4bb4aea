// Stand-in for Realm Java's DynamicRealm (Realm's native library can't load on this JVM); only migrations use it, and the in-memory store never migrates.
package io.realm;

public class DynamicRealm {
    private DynamicRealm() {
    }

    public RealmSchema getSchema() {
        throw RealmSchema.noMigrations();
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        throw RealmSchema.noMigrations();
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        throw RealmSchema.noMigrations();
    }
}
