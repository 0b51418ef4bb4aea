// Stand-in for Realm Java's RealmObject (Realm's native library can't load on this JVM); its only fields are transient, so Gson sees none.
package io.realm;

public abstract class RealmObject {
    /** The in-memory store holding this object, or null while it is unmanaged. */
    transient Realm.Store store;
    transient boolean deleted;

    /** False once the managed object was deleted; an unmanaged object is always valid. */
    public boolean isValid() {
        return !deleted;
    }
}
