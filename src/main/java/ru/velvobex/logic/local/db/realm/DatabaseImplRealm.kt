/*
 * Stores and reads the app's local data in Realm: categories, feed posts, recipes, folders,
 * per-screen post orderings, settings, viewed history and favorites. DatabaseImplRealm keeps one
 * long-lived Realm, opened at construction, for quick reads and change listeners. Most writes
 * instead open a short-lived default instance, run a transaction and close it in a finally block.
 * A favorite is recorded in two places that the write methods update together: the favorite flag
 * on a Post and the PostsOrder row titled with the favorite screen, whose list holds FavoriteId
 * entries. Viewing a post, or adding or removing a favorite, shifts category weights through
 * updateCat using CatWeight deltas.
 */
package ru.velvobex.logic.local.db.realm

import android.util.Log
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.FolderItem
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.local.db.DataBase
import ru.velvobex.logic.local.db.model.Cat
import ru.velvobex.logic.local.db.model.FeedItem
import ru.velvobex.logic.local.db.model.LocalFavoritesIds
import ru.velvobex.logic.local.db.model.MigrationViewedPostsIds
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.PostsOrder
import ru.velvobex.logic.local.db.model.Related
import ru.velvobex.logic.local.db.model.Settings
import ru.velvobex.logic.local.db.model.Term
import ru.velvobex.logic.local.db.model.ViewedPosts
import ru.velvobex.logic.network.model.recipes.Recipe
import ru.velvobex.logic.utils.NumConsts

/**
 * Realm implementation of DataBase. When config is null it uses the default configuration,
 * otherwise the given one. The shared instance is opened from init, so it belongs to the
 * constructing thread, because Realm instances are confined to their thread.
 */
class DatabaseImplRealm(private val config: RealmConfiguration? = null) : DataBase {
    private var tag = "REALM"
    /**
     * Shared instance used by the non-transactional readers (getCats, getPostsByIds, getSetting,
     * viewedCount and others). Results read through it stay live until close() is called.
     */
    private var realm: Realm? = null

    init {
        open()
    }

    override fun open() {
        // Only the first call opens an instance; later calls reuse it.
        if (realm == null)
            realm = if (config != null) Realm.getInstance(config).also { } else {
                Realm.getDefaultInstance().also { Log.d("Loading", "path = ${it.path}") }
            }
    }

    override fun openAsync(realmUnit: (realm: Realm) -> Unit) {
        open()
        // The block runs on a Realm background thread with its own instance, and its writes commit
        // when realmUnit returns. open() runs first so that realm is non-null for the
        // force-unwrap.
        realm!!.executeTransactionAsync {
            realmUnit.invoke(it)
        }
    }

    override fun close() {
        realm!!.close()
    }

    override fun getCats(): List<Cat> {
        return try {
            // Returns live RealmResults bound to the shared instance. An empty list stands in for
            // any failure.
            realm!!.where(Cat::class.java).findAll()
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            emptyList()
        }
    }

    /**
     * Appends one folder to the stored set. Existing folders are deduplicated by id (first
     * occurrence kept) and the new one is added last. copyToRealmOrUpdate writes them in order, so
     * a new folder whose id already exists overwrites that row. For example, stored ids 1 and 2
     * plus a new folder with id 2 leave ids 1 and 2, with id 2 holding the new data.
     */
    override fun addFolder(folderItem: FolderItem) {
        // use closes this extra instance when the block ends, even when an exception is caught
        // inside it.
        Realm.getDefaultInstance().use { realm ->
            try {
                val folders = realm.where(FolderItem::class.java).findAll()
                realm.executeTransaction { realmDb ->
                    val listFolders = folders.distinctBy { it.id }.toMutableList()
                    listFolders.add(folderItem)
                    realmDb.copyToRealmOrUpdate(listFolders)
                }
            } catch (e: Exception) {
                Log.d("Testik", "DatabaseImplRealm, ошибка addFolder: ${e.message}")
            }
        }
        getFolders()
    }

    /**
     * Replaces the whole folder set with the given list. distinctBy keeps the first folder per id,
     * so [A(id 1), B(id 1), C(id 3)] stores A and C.
     */
    override fun saveFolders(folders: List<FolderItem>) {
        val realm = Realm.getDefaultInstance()
        try {
            val foldersDb = realm.where(FolderItem::class.java).findAll()
            realm.executeTransaction { realmDb ->
                val listFolders = folders.distinctBy { it.id }
                // Deletion and insertion share one transaction. If the copy throws, Realm cancels
                // the transaction and the previous folders remain.
                foldersDb.deleteAllFromRealm()
                realmDb.copyToRealmOrUpdate(listFolders)
            }
        } catch (e: Exception) {
            Log.d("Testik", "DatabaseImplRealm, ошибка saveFolders: ${e.message}")
        } finally {
            realm.close()
            getFolders()
        }
    }

    /**
     * Drops the folder with folderId by rebuilding the stored set without it. On an error the
     * exception is only logged, and the cancelled transaction leaves storage unchanged.
     */
    override fun removeFolder(folderId: Int) {
        Realm.getDefaultInstance().use { realm ->
            try {
                val folders = realm.where(FolderItem::class.java).findAll()
                realm.executeTransaction { realmDb ->
                    val listFolders =
                        folders.distinctBy { it.id }.filter { it.id != folderId }
                    folders.deleteAllFromRealm()
                    realmDb.copyToRealmOrUpdate(listFolders)
                }
            } catch (e: Exception) {
                Log.d("Testik", "DatabaseImplRealm, ошибка removeFolder: ${e.message}")
            }
        }
        getFolders()
    }

    override fun getFolders(): List<FolderItem> {
        val realm = Realm.getDefaultInstance()
        return try {
            // Reads through a fresh default instance that the finally block closes. Duplicates by
            // id are collapsed, keeping the first one found.
            val foldersDb = realm.where(FolderItem::class.java).findAll() ?: emptyList()
            foldersDb.distinctBy { it.id }
        } catch (e: Exception) {
            Log.d("Testik", "ошибка getFolders: ${e.message}")
            emptyList()
        } finally {
            realm.close()
        }
    }

    /**
     * Replaces all stored categories with cats but keeps each category's existing weight. For
     * example, stored id 5 with weight 7 and incoming id 5 with weight 0 is saved with weight 7.
     * An incoming id 9 with no stored match is saved as given. Stored ids missing from cats are
     * deleted. Returns false after logging on failure.
     */
    override suspend fun saveCats(cats: List<Cat>): Boolean {
        val realm = Realm.getDefaultInstance()
        return try {
            val cat = realm.where(Cat::class.java).findAll()
            val newList = ArrayList<Cat>()
            realm.executeTransaction {
                // The old weights are looked up before deleteAllFromRealm on the next line,
                // because after that call the stored rows no longer exist to copy from.
                cats.map { newCat -> newList.add(updateCat(cat.find { newCat.id == it.id } , newCat)) }
                cat.deleteAllFromRealm()
                it.insert(newList)
            }
            true
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Runs synchronously in a transaction on the shared instance. A stored Post gets its favorite
     * flag recomputed from the favorite PostsOrder list and written back. If no Post has that id,
     * a Recipe with the same id is returned. The result is null when neither exists or the shared
     * instance is null.
     */
    override fun getPost(id: Int): FeedItem? {
        var post: FeedItem? = null
        realm?.executeTransaction { transaction ->
            val saved = (transaction.where(PostsOrder::class.java))?.equalTo("title", Screen.FAVORITE.title)?.findFirst()
                ?.list
            val dbPost = transaction.where(Post::class.java).equalTo("id", id).findFirst()
            dbPost?.also {
                // The inner it is each FavoriteId and the outer it.id is the post's id, so the
                // flag is true only when some entry's postId matches.
                it.favorite = saved?.map { it.postId }?.contains(it.id) ?: false
                realm?.copyToRealmOrUpdate(dbPost)
            }

            post = dbPost ?: transaction.where(Recipe::class.java).equalTo("id", id).findFirst()
        }
        return post
    }

    /**
     * Chains equalTo conditions joined by or(), with no or() after the last one. For example, [3,
     * 8, 5] builds id == 3 OR id == 8 OR id == 5. An empty list adds no condition, so findAll
     * returns every Post. Returns null after logging on failure.
     */
    override fun getPostsByIds(listIds: List<Int>): RealmResults<Post>? {
        return try {
            val query = realm!!.where(Post::class.java)
            listIds.forEachIndexed { i, number ->
                if (i == listIds.lastIndex) query.equalTo("id", number) else query.equalTo(
                    "id",
                    number
                ).or()
            }
            query.findAll()
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            null
        }
    }

    /**
     * Persists only the Post instances from posts, and any other FeedItem is skipped. Before each
     * post is saved, its favorite flag is set from the favorite PostsOrder list and its viewed
     * flag from the ViewedPosts table, so the stored flags do not depend on what the network copy
     * carried.
     */
    override suspend fun savePosts(posts: List<FeedItem>): Boolean {
        val curPosts = posts.mapNotNull { post ->
            if (post is Post) post else null
        }
        val realm = Realm.getDefaultInstance()
        return try {
            realm.executeTransaction { transaction ->
                val saved =
                    realm.where(PostsOrder::class.java).equalTo("title", Screen.FAVORITE.title)
                        .findFirst()?.list
                curPosts.forEach { post ->
                    val isViewed = transaction.where(ViewedPosts::class.java)
                        .equalTo("id", post.id)
                        .findFirst() != null
                    // Null when no favorite PostsOrder row exists, which the next line turns into
                    // false.
                    val isFavorite = saved?.map { it.postId }?.contains(post.id)
                    post.favorite = isFavorite ?: false
                    post.viewed = isViewed
                    // Each related item's viewed flag comes from checkIsViewed, which also accepts
                    // ids kept in MigrationViewedPostsIds.
                    post.related?.forEach { rec ->
                        rec.viewed = checkIsViewed(rec.id)
                        transaction.copyToRealmOrUpdate(rec)
                    }
                    transaction.copyToRealmOrUpdate(post)
                }
            }
            true
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Upserts each recipe in one transaction on its own instance. Any Throwable is logged and not
     * rethrown.
     */
    private fun saveRecipes(recipes: List<Recipe>) {
        try {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction { transaction ->
                    recipes.forEach { transaction.copyToRealmOrUpdate(it) }
                }
            }
        } catch (e: Throwable) {
            Log.e("DBRealm", "saveRecipes() error = ${e.message}")
        }

    }

    /**
     * map goes from post id to comment count. Ids with no stored Post are skipped, and counts are
     * stored as strings, so {12 to 4} sets post 12's comments to "4". All updates commit together
     * or none do.
     */
    override suspend fun setPostsCommentsCount(map: Map<Int, Int>) {
        val realm = Realm.getDefaultInstance()

        try {
            realm.executeTransaction { transaction ->
                val posts = map.map { (key, _) ->
                    transaction.where(Post::class.java).equalTo("id", key).findFirst()
                }
                posts.forEach { post ->
                    if (post != null) {
                        val count = map[post.id] ?: 0
                        post.comments = count.toString()
                        transaction.copyToRealmOrUpdate(post)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
        } finally {
            realm.close()
        }
    }

    /**
     * Never returns null. When no row has this title, or the read throws, it returns a new
     * PostsOrder(titleScreen) that is not saved.
     */
    override fun getPostsOrder(titleScreen: String): PostsOrder {
        val realm = Realm.getDefaultInstance()
        return try {
            val order = realm.where(PostsOrder::class.java).equalTo("title", titleScreen).findFirst()
            order ?: PostsOrder(titleScreen)
        } catch (e: Exception) {
            PostsOrder(titleScreen)
        } finally {
            realm.close()
        }
    }

    /**
     * Upserts the order. For the favorite screen it also sets favorite = true on every stored Post
     * listed in it. Posts left off the list keep whatever flag they had, and an id whose lookup
     * throws is treated as missing.
     */
    override suspend fun savePostsOrder(postsOrder: PostsOrder): Boolean {
        val realm = Realm.getDefaultInstance()
        return try {
            realm.executeTransaction { transaction ->
                transaction.copyToRealmOrUpdate(postsOrder)
                if (postsOrder.title == Screen.FAVORITE.title) {
                    postsOrder.list.forEach { id ->
                        val post = try {
                            transaction.where(Post::class.java).equalTo("id", id.postId)
                                .findFirst()
                        } catch (e: Exception) {
                            null
                        }
                        post?.also {
                            post.favorite = true
                            transaction.copyToRealmOrUpdate(post)
                        }
                    }
                }
            }
            true
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Deletes the favorite PostsOrder rows and all LocalFavoritesIds rows in one transaction. The
     * favorite flags on Post rows are left as they are.
     */
    override fun removeFavoriteIds() {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction {
                val order = it.where(PostsOrder::class.java).equalTo("title", Screen.FAVORITE.title)
                    .findAll()
                val localFavoritesIds = it.where(LocalFavoritesIds::class.java).findAll()
                order.deleteAllFromRealm()
                localFavoritesIds.deleteAllFromRealm()
            }
        } catch (e: Exception) {
            Log.d("Testik", "Не получилось удалить PostOrders")
        } finally {
            realm.close()
        }
    }

    /**
     * Trims the main-screen order to its first per_page ids, then deletes every non-favorite post
     * outside that kept set and saves the trimmed order. For example, with 35 ids and a per_page
     * value of 20, ids 21 to 35 lose their entries and their posts unless favorited. Returns false
     * after logging on failure.
     */
    override fun removePosts(): Boolean {
        return try {
            realm!!.executeTransaction { transaction ->
                val ids = transaction
                    .where(PostsOrder::class.java)
                    .equalTo("title", Screen.MAIN.title)
                    .findFirst()?.list ?: emptyList()
                val clearIds = if (ids.size > NumConsts.per_page.value) ids.subList(
                    0,
                    NumConsts.per_page.value
                ) else ids

                // Favorites are excluded by this first condition, so they are never deleted here
                // whatever the order list holds.
                val whereQuery = transaction.where(Post::class.java).notEqualTo("favorite", true)
                whereQuery.beginGroup()
                // Conditions inside a Realm group are joined by AND, so a post survives the
                // deletion if it matches any kept id.
                clearIds.forEach { id ->
                    whereQuery.notEqualTo("id", id.postId)
                }
                whereQuery.endGroup()
                val res = whereQuery.findAll()
                res.deleteAllFromRealm()

                transaction.copyToRealmOrUpdate(
                    PostsOrder(
                        Screen.MAIN.title,
                        PostsOrder.listToString(clearIds)
                    )
                )
            }

            true
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            false
        }
    }

    override fun getSetting(key: String): Settings? {
        // Looks up by name on the shared instance and returns a live object or null. Exceptions
        // are not caught here.
        return realm!!.where(Settings::class.java).equalTo("name", key).findFirst()
    }

    override suspend fun setSetting(key: String, value: String): Boolean {
        val realm = Realm.getDefaultInstance()

        return try {
            realm.executeTransaction {
                // copyToRealmOrUpdate replaces an existing Settings row that has the same primary
                // key instead of adding a second one.
                it.copyToRealmOrUpdate(Settings(key, value))
            }
            true
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Registers a one-shot listener on the shared instance's results, which needs a thread with a
     * Looper as Realm change listeners do. On the first change it passes the first match's opt to
     * callback and then removes the listener.
     */
    override fun addSettingListener(key: String, callback: (opt: String) -> Unit) {
        val res = realm!!.where(Settings::class.java).equalTo("name", key).findAll()
        res.addChangeListener { results ->
            val setting = results.first()
            callback.invoke(setting!!.opt)
            res.removeAllChangeListeners()
        }
    }

    override fun viewedCount(): Int {
        return try {
            // Counts every ViewedPosts row, or returns 0 on failure.
            realm!!.where(ViewedPosts::class.java).findAll().size
        } catch (e: Exception) {
            0
        }
    }

    override fun viewedCountForReview(migrationToReviewTime: Long): Int {
        return try {
            val viewedItems = realm!!.where(ViewedPosts::class.java).findAll()
            // Date.after is strict, so an entry added exactly at migrationToReviewTime
            // (milliseconds since the epoch) is not counted.
            val viewedItemsForReview = viewedItems.filter { item ->
                item.dataAdd.after(Date(migrationToReviewTime))
            }
            return viewedItemsForReview.size
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * True when the id is in ViewedPosts. Otherwise it is true only when the
     * MigrationViewedPostsIds row lists the id, and false when no such row exists or any error
     * occurs.
     */
    override fun checkIsViewed(id: Int): Boolean {
        val realm = Realm.getDefaultInstance()
        val oldViewedIds = realm?.where(MigrationViewedPostsIds::class.java)?.findFirst()
        return try {
            val isViewed =
                realm.where(ViewedPosts::class.java).equalTo("id", id).findFirst() != null
            if (isViewed)
                true
            else {
                (oldViewedIds?.viewedIds?.filter { it.id == id })?.isNotEmpty() ?: return false
            }
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Relies only on the Post flag, not on the favorite PostsOrder list.
     */
    override fun checkIsFavorite(id: Int): Boolean {
        return try {
            realm!!.where(Post::class.java).equalTo("id", id).equalTo("favorite", true)
                .findFirst() != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Sorted so the most recently favorited post comes first. Exceptions propagate.
     */
    override fun getFavoritePosts(): List<Post> {
        return realm!!.where(Post::class.java)
            .equalTo(Screen.FAVORITE.title, true)
            .sort("dateAddFav", Sort.DESCENDING)
            .findAll()
    }

    /**
     * For each term whose taxonomy is "category", adds catWeight.weight to the category with the
     * same id and clamps the result at 0. For example, weight 1 with REMOVE_FAVORITE becomes -1
     * and then 0. Other terms and unknown ids are ignored. It mutates the objects in place and
     * returns the same list, so for managed categories it must run inside a write transaction.
     */
    private fun updateCat(
        categories: List<Cat>,
        terms: RealmList<Term>,
        catWeight: CatWeight
    ): List<Cat> {
        return try {
            if (terms.isNotEmpty()) {
                terms.forEach { term ->
                    if (term.taxonomy == "category") {
                        val index = categories.indexOfFirst { it.id == term.id }
                        if (index > -1) {
                            categories[index].also {
                                it.weight += catWeight.weight
                            }
                            if (categories[index].weight < 0) categories[index].weight = 0
                        }
                    }
                }
            }
            categories
        } catch (e: Exception) {
            Log.e(tag, "$e")
            categories
        } catch (throwable: Throwable) {
            categories
        }
    }

    /**
     * Keeps newCat's data but carries over oldCat's weight, so a server refresh does not reset
     * locally earned weights.
     */
    private fun updateCat(oldCat: Cat?, newCat: Cat): Cat {
        return if (oldCat == null) {
            newCat
        } else {
            try {
                newCat.apply { weight = oldCat.weight }
            } catch (e: Exception) {
                newCat
            }
        }
    }

    /**
     * Returns false at once for anything but a Post. Inside one transaction it uses the stored
     * post if there is one, otherwise the passed one. It sets the favorite flag and dateAddFav to
     * now, adds 2 to the post's category weights and prepends FavoriteId(id, folderId) to the
     * favorite order. All three kinds of row are then upserted.
     */
    override suspend fun addFavorite(post: FeedItem, id: Int, folderId: Int?): Boolean {
        if (post !is Post) return false

        val realm = Realm.getDefaultInstance()
        return try {
            realm.executeTransaction { transaction ->
                var cats: List<Cat> = transaction.where(Cat::class.java).findAll()
                val curPost = try {
                    transaction.where(Post::class.java).equalTo("id", id).findFirst()
                } catch (e: Exception) {
                    null
                } ?: post

                val title = Screen.FAVORITE.title
                val favoriteIds =
                    (transaction.where(PostsOrder::class.java)).equalTo("title", title)
                        .findFirst() ?: PostsOrder(title)

                val tempList = favoriteIds.list.toMutableList()

                // Inserted at index 0 so that the order lists the newest favorite first.
                tempList.add(0, FavoriteId(id, folderId))
                favoriteIds.postsListIds = PostsOrder.listToString(tempList)

                curPost.favorite = true
                Log.d(
                    "Testik",
                    "DatabaseRealmImpl, addFavorite, обновили: ${curPost.favorite}"
                )
                curPost.dateAddFav = Date()
                cats = updateCat(cats, curPost.terms, CatWeight.ADD_FAVORITE)

                transaction.copyToRealmOrUpdate(curPost)
                transaction.copyToRealmOrUpdate(cats)
                transaction.copyToRealmOrUpdate(favoriteIds)
            }
            true
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            false
        } catch (t: Throwable) {
            true
        } finally {
            realm.close()
        }
    }

    /**
     * Schedules an async transaction and returns at once. The try only covers scheduling, so
     * errors inside the block are not caught here. The block records a ViewedPosts entry, flags
     * the post and any Related row with the same id as viewed and adds 1 to the category weights.
     * It does nothing when no stored Post has postId.
     */
    override fun setViewed(postId: Int) {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransactionAsync {
                val cats = it.where(Cat::class.java).findAll()
                it.where(Post::class.java).equalTo("id", postId).findFirst()?.also { post ->
                    val related = it.where(Related::class.java).equalTo("id", postId).findFirst()
                    related?.run {
                        viewed = true
                        it.copyToRealmOrUpdate(related)
                    }
                    val viewedPostsCount =
                        it.where(ViewedPosts::class.java).sort("dataAdd", Sort.DESCENDING).findAll()
                    //удаление последнего, если элементов больше 100
                    if (viewedPostsCount.size > 100) viewedPostsCount.deleteLastFromRealm()
                    val view = ViewedPosts(id = post.id, terms = post.terms)
                    post.viewed = true
                    val newCats = updateCat(cats, post.terms, CatWeight.ADD_VIEWED)
                    it.copyToRealmOrUpdate(view)
                    it.copyToRealmOrUpdate(post)
                    it.copyToRealmOrUpdate(newCats)
                }
            }
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
        } finally {
            realm.close()
        }
    }

    /**
     * Marks each given post as favorite and adds 2 to its category weights, with weights
     * accumulating across posts. A post already stored keeps its earlier dateAddFav, otherwise it
     * gets now. The favorite PostsOrder list is not changed here.
     */
    override suspend fun multySaveFavorite(favorites: List<Post>): Boolean {
        val realm = Realm.getDefaultInstance()
        return try {
            realm.executeTransaction { transaction ->
                var cats: List<Cat> = transaction.where(Cat::class.java).findAll()
                val posts = favorites.map { post ->
                    val dateAddFav = realm.where(Post::class.java).equalTo("id", post.id)
                        .findFirst()?.dateAddFav ?: Date()

                    post.dateAddFav = dateAddFav

                    cats = updateCat(cats, post.terms, CatWeight.ADD_FAVORITE)
                    post.favorite = true
                    post
                }
                transaction.copyToRealmOrUpdate(posts)
                transaction.copyToRealmOrUpdate(cats)
            }
            true
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Reverses addFavorite in one transaction. It clears the flag, subtracts 2 from the category
     * weights (clamped at 0) and filters every FavoriteId with this postId out of the favorite
     * order, whatever its folder. Non-Post input returns false.
     */
    override suspend fun removeFavorite(post: FeedItem, id: Int): Boolean {
        if (post !is Post) return false

        val realm = Realm.getDefaultInstance()
        return try {
            realm.executeTransaction { transaction ->
                var cats: List<Cat> = transaction.where(Cat::class.java).findAll()
                val curPost = try {
                    transaction.where(Post::class.java).equalTo("id", id).findFirst()
                } catch (e: Exception) {
                    null
                } ?: post
                curPost.favorite = false
                Log.d(
                    "Testik",
                    "DatabaseRealmImpl, removeFavorite, обновили: ${curPost.favorite}"
                )
                cats = updateCat(cats, curPost.terms, CatWeight.REMOVE_FAVORITE)
                transaction.copyToRealmOrUpdate(curPost)
                transaction.copyToRealmOrUpdate(cats)

                val title = Screen.FAVORITE.title

                val favoriteIds =
                    (transaction.where(PostsOrder::class.java)).equalTo("title", title)
                        .findFirst() ?: PostsOrder(title)

                val tempList = favoriteIds.list

                val tempNewList = tempList.filter { it.postId != id }

                // When the favorite row is stored, assigning postsListIds on that managed object
                // inside the transaction is what saves the shorter list.
                favoriteIds.postsListIds = PostsOrder.listToString(tempNewList.toMutableList())
            }
            true
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            false
        } catch (t: Throwable) {
            true
        } finally {
            realm.close()
        }
    }

    /**
     * Runs asynchronously, so true means the transaction was scheduled, not that it committed. For
     * each id it drops the entry from the favorite order and, when the post is stored, clears its
     * flag and subtracts 2 from its category weights.
     */
    override suspend fun multiRemoveFavorite(listIds: List<Int>): Boolean {
        var result = false
        val realm = Realm.getDefaultInstance()
        try {
            realm?.executeTransactionAsync { transaction ->
                var cats: List<Cat> = transaction.where(Cat::class.java).findAll()
                val title = Screen.FAVORITE.title

                val favoritesIds =
                    (transaction.where(PostsOrder::class.java)).equalTo("title", title)
                        .findFirst() ?: PostsOrder(title)

                var tempList = favoritesIds.list.toMutableList()

                listIds.forEach { id ->
                    val post = transaction.where(Post::class.java).equalTo("id", id).findFirst()
                    tempList = tempList.filter { it.postId != id }.toMutableList()
                    post?.also {
                        it.favorite = false
                        cats = updateCat(cats, it.terms, CatWeight.REMOVE_FAVORITE)
                        transaction.copyToRealmOrUpdate(it)
                        transaction.copyToRealmOrUpdate(cats)
                    }
                }
                transaction.copyToRealmOrUpdate(favoritesIds)
                favoritesIds.postsListIds = PostsOrder.listToString(tempList)
            }
            result = true
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            result = false
        } catch (t: Throwable) {
            result = true
        } finally {
            realm?.close()
        }
        return result
    }

    //получаем новые закладки, которые добавили без авторизации
    override fun getLocalFavoritesNewIds(): List<Int> {
        // Reads inside a synchronous transaction so that listIds is filled before returning. It is
        // an empty list when no row exists or on failure.
        Log.d("Testik", "DatabaseImplRealm, getLocalFavoritesNewIds")
        val realm = Realm.getDefaultInstance()
        var listIds = emptyList<Int>()
        try {
            realm?.executeTransaction {
                listIds = it.where(LocalFavoritesIds::class.java).findFirst()?.list ?: emptyList()
                Log.d("Testik", "DatabaseImplRealm, getLocalFavoritesNewIds, listIds = $listIds")
            }
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
            Log.d("Testik", "DatabaseImplRealm, getLocalFavoritesNewIds, error = ${e.message}")
        } catch (t: Throwable) {
        } finally {
            realm?.close()
        }
        return listIds
    }

    //очистка списка новых закладок в базе
    override fun clearLocalFavoritesNewIds() {
        // Empties the stored list, or creates an empty LocalFavoritesIds row when none exists.
        // Runs asynchronously.
        val realm = Realm.getDefaultInstance()
        try {
            realm?.executeTransactionAsync {
                val localFavoritesIds = it.where(LocalFavoritesIds::class.java).findFirst()
                localFavoritesIds?.list = RealmList()
                it.copyToRealmOrUpdate(localFavoritesIds ?: LocalFavoritesIds())
            }
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
        } finally {
            realm?.close()
        }
    }

    //функция добавления поста в закладки без авторизации
    //сохраняем ид в автономную
    override fun addLocalFavoriteNewId(id: Int, folderId: Int?) {
        // Prepends id, so the newest local favorite comes first. A missing row is created. Runs
        // asynchronously.
        val realm = Realm.getDefaultInstance()
        try {
            realm?.executeTransactionAsync {
                val favoritesIds =
                    it.where(LocalFavoritesIds::class.java).findFirst() ?: LocalFavoritesIds()
                favoritesIds.list.add(0, id)
                it.copyToRealmOrUpdate(favoritesIds)
            }
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
        } finally {
            realm?.close()
        }
    }

    //функция удаления поста из закладок без авторизации
    //удаляем ид из автономной
    override fun removeLocalFavoriteNewId(id: Int) {
        // remove on a list of Int removes the first matching element, not an index. For example,
        // [7, 3, 7] becomes [3, 7]. Runs asynchronously.
        val realm = Realm.getDefaultInstance()
        try {
            realm?.executeTransactionAsync {
                val favoritesIds =
                    it.where(LocalFavoritesIds::class.java).findFirst() ?: LocalFavoritesIds()
                favoritesIds.list.remove(id)
                it.copyToRealmOrUpdate(favoritesIds)
            }
        } catch (e: Exception) {
            Log.e(tag, e.message, e)
        } finally {
            realm?.close()
        }
    }

    /**
     * Weight deltas given to updateCat: a view adds 1 and adding or removing a favorite adds 2 or
     * subtracts 2. Adding and then removing a favorite therefore cancels out unless the 0 clamp
     * cut the drop short.
     */
    private enum class CatWeight(val weight: Int) {
        ADD_VIEWED(1), ADD_FAVORITE(2), REMOVE_FAVORITE(-2)
    }
}
