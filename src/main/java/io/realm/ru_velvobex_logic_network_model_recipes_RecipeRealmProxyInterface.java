/*
 * Declares the realmGet$/realmSet$ pairs through which Realm reads and writes each stored field of
 * the recipe model, one pair per field. A Realm proxy class implements this interface and serves
 * each call from the managed object. Scalar members such as ints, booleans and Strings map to
 * plain columns. RealmList members and the Author member are links to other Realm objects.
 */
package io.realm;

import ru.velvobex.logic.network.model.recipes.ParsedInstructions;
import ru.velvobex.logic.network.model.recipes.Similar;
import ru.velvobex.logic.network.model.recipes.common.Author;
import ru.velvobex.logic.network.model.recipes.common.Breadcrumb;
import ru.velvobex.logic.network.model.recipes.common.Description;
import ru.velvobex.logic.network.model.recipes.single.IngredientsSections;

public interface ru_velvobex_logic_network_model_recipes_RecipeRealmProxyInterface {
    /**
     * The int id is read and written like any other column; nothing in this interface marks it as
     * a key.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$slug();
    public void realmSet$slug(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$imageCaption();
    public void realmSet$imageCaption(String value);
    public String realmGet$customAuthors();
    public void realmSet$customAuthors(String value);
    /**
     * Each RealmList getter returns an ordered to-many link to other model objects. The same
     * pattern holds for breadcrumbs, parsed instructions, ingredient sections and similar recipes.
     */
    public RealmList<Description> realmGet$description();
    public void realmSet$description(RealmList<Description> value);
    public RealmList<Breadcrumb> realmGet$breadcrumbs();
    public void realmSet$breadcrumbs(RealmList<Breadcrumb> value);
    public int realmGet$totalTime();
    public void realmSet$totalTime(int value);
    public int realmGet$activeTime();
    public void realmSet$activeTime(int value);
    public int realmGet$blank();
    public void realmSet$blank(int value);
    public int realmGet$folderId();
    public void realmSet$folderId(int value);
    public String realmGet$folderName();
    public void realmSet$folderName(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public int realmGet$likeCnt();
    public void realmSet$likeCnt(int value);
    public int realmGet$dislikeCtn();
    public void realmSet$dislikeCtn(int value);
    public RealmList<ParsedInstructions> realmGet$parsedInstructions();
    public void realmSet$parsedInstructions(RealmList<ParsedInstructions> value);
    /**
     * Author is a single to-one link rather than a list, so this getter returns null when no
     * author object is linked.
     */
    public Author realmGet$author();
    public void realmSet$author(Author value);
    public RealmList<IngredientsSections> realmGet$ingredientsSections();
    public void realmSet$ingredientsSections(RealmList<IngredientsSections> value);
    public boolean realmGet$commentsEnabled();
    public void realmSet$commentsEnabled(boolean value);
    public int realmGet$commentsCount();
    public void realmSet$commentsCount(int value);
    public RealmList<Similar> realmGet$similar();
    public void realmSet$similar(RealmList<Similar> value);
    public String realmGet$similarMore();
    public void realmSet$similarMore(String value);
    public boolean realmGet$favorite();
    public void realmSet$favorite(boolean value);
}
