/*
 * Declares one get and set accessor pair for each post field, named with Realm's realmGet$ and
 * realmSet$ convention, covering primitives, strings, dates, single linked objects and RealmList
 * collections. Each setter takes the same type its getter returns. The pairs stand alone: nothing
 * here imposes a call order or shares state between them.
 */
package io.realm;

import java.util.Date;

import ru.velvobex.logic.local.db.model.Advert;
import ru.velvobex.logic.local.db.model.PostSource;
import ru.velvobex.logic.local.db.model.Related;
import ru.velvobex.logic.local.db.model.ScreenName;
import ru.velvobex.logic.local.db.model.Term;

public interface ru_velvobex_logic_local_db_model_PostRealmProxyInterface {
    /**
     * The id is a primitive int, so unlike favoriteId it cannot carry null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$dateString();
    public void realmSet$dateString(String value);
    public int realmGet$blank();
    public void realmSet$blank(int value);
    /**
     * PostSource is a single linked object, and so is Advert further down, so these accessors pass
     * one object rather than a list.
     */
    public PostSource realmGet$postSource();
    public void realmSet$postSource(PostSource value);
    public boolean realmGet$parsed();
    public void realmSet$parsed(boolean value);
    public String realmGet$nextPost();
    public void realmSet$nextPost(String value);
    public boolean realmGet$favorite();
    public void realmSet$favorite(boolean value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$postCover();
    public void realmSet$postCover(String value);
    public String realmGet$author();
    public void realmSet$author(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$format();
    public void realmSet$format(String value);
    public String realmGet$guid();
    public void realmSet$guid(String value);
    public String realmGet$slug();
    public void realmSet$slug(String value);
    public String realmGet$comment_status();
    public void realmSet$comment_status(String value);
    public String realmGet$excerpt();
    public void realmSet$excerpt(String value);
    public String realmGet$postType();
    public void realmSet$postType(String value);
    public String realmGet$subTitle();
    public void realmSet$subTitle(String value);
    public String realmGet$comments();
    public void realmSet$comments(String value);
    public int realmGet$fMedia();
    public void realmSet$fMedia(int value);
    public String realmGet$listCover();
    public void realmSet$listCover(String value);
    /**
     * Terms, screens and related items are typed as RealmList, so callers get Realm's list type
     * rather than a plain java.util.List.
     */
    public RealmList<Term> realmGet$terms();
    public void realmSet$terms(RealmList<Term> value);
    public String realmGet$folderName();
    public void realmSet$folderName(String value);
    public int realmGet$folderId();
    public void realmSet$folderId(int value);
    public Advert realmGet$advert();
    public void realmSet$advert(Advert value);
    /**
     * The only boxed number in the set, so it can hold null where the int fields id, blank, fMedia
     * and folderId cannot.
     */
    public Integer realmGet$favoriteId();
    public void realmSet$favoriteId(Integer value);
    public boolean realmGet$viewed();
    public void realmSet$viewed(boolean value);
    public RealmList<ScreenName> realmGet$screens();
    public void realmSet$screens(RealmList<ScreenName> value);
    /**
     * Three Date fields (dateAdd, dateAddFav and date) sit beside the String dateString, and
     * nothing here converts or links any of them.
     */
    public Date realmGet$dateAdd();
    public void realmSet$dateAdd(Date value);
    public Date realmGet$dateAddFav();
    public void realmSet$dateAddFav(Date value);
    public RealmList<Related> realmGet$related();
    public void realmSet$related(RealmList<Related> value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
}
