// Stand-in for Realm Java's RealmObjectSchema (Realm's native library can't load on this JVM); only migrations use it, and the in-memory store never migrates.
package io.realm;

/**
 * Every method in this stub throws, whereas Realm's RealmObjectSchema changes a class's stored
 * schema during a migration.
 */
public class RealmObjectSchema {
    private RealmObjectSchema() {
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        throw RealmSchema.noMigrations();
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        throw RealmSchema.noMigrations();
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        throw RealmSchema.noMigrations();
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        throw RealmSchema.noMigrations();
    }

    public boolean hasField(String fieldName) {
        throw RealmSchema.noMigrations();
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        throw RealmSchema.noMigrations();
    }

    public boolean isRequired(String fieldName) {
        throw RealmSchema.noMigrations();
    }

    public RealmObjectSchema transform(Function function) {
        throw RealmSchema.noMigrations();
    }
}
