/*
 * Declares the Realm accessor pairs for a similar-recipe entry: images is a to-many RealmList of
 * ImageSize links, and the other fields are plain columns.
 */
package io.realm;

import ru.velvobex.logic.network.model.recipes.ImageSize;

public interface ru_velvobex_logic_network_model_recipes_SimilarRealmProxyInterface {
    public RealmList<ImageSize> realmGet$images();
    public void realmSet$images(RealmList<ImageSize> value);
    public int realmGet$postId();
    public void realmSet$postId(int value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
