// Stand-in for Realm Java's RealmChangeListener (Realm's native library can't load on this JVM).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
