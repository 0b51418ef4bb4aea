// Stand-in for Realm Java's Sort (Realm's native library can't load on this JVM).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
