/*
 * Declares paired get and set accessors for an integer id and a RealmList of RealmInteger viewed
 * ids.
 */
package io.realm;

import ru.velvobex.logic.local.db.model.RealmInteger;

public interface ru_velvobex_logic_local_db_model_MigrationViewedPostsIdsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public RealmList<RealmInteger> realmGet$viewedIds();
    public void realmSet$viewedIds(RealmList<RealmInteger> value);
}
