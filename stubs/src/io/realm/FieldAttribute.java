// Stand-in for Realm Java's FieldAttribute (Realm's native library can't load on this JVM); used by migrations only.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY, REQUIRED
}
