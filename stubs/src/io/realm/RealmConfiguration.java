// Stand-in for Realm Java's RealmConfiguration (Realm's native library can't load on this JVM): names the in-memory store.
package io.realm;

public class RealmConfiguration {
    final String name;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The in-memory store never migrates: version and migration are not kept. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
