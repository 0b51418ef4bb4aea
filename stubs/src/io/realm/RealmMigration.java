// Stand-in for Realm Java's RealmMigration (Realm's native library can't load on this JVM); the in-memory store never migrates.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
