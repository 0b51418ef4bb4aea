/*
 * Sets up Realm's default configuration at schema version 24 and supplies the migration that
 * brings older database files up to it. When Realm opens a file whose stored version is lower,
 * migrate runs every block whose threshold is above the old version, in ascending order. A file at
 * version 15 therefore passes through every block from the one for 16 up to 24. The first block
 * builds the Post-era schema and copies old Settings and Favorite rows into new objects and into
 * LocalStorageDao preferences. Later blocks add fields and classes and reshape favourite id lists
 * stored as JSON strings, while the companion functions parse the JSON text kept in old rows.
 */
package ru.velvobex.logic.local.db

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.RealmMigration
import io.realm.RealmObjectSchema
import io.realm.RealmResults
import io.realm.RealmSchema

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import ru.velvobex.logic.domain.FavoriteId
import ru.velvobex.logic.domain.Screen
import ru.velvobex.logic.domain.SocialNetworkNames
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.local.db.model.Advert
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.local.db.model.PostSource
import ru.velvobex.logic.local.db.model.PostsOrder
import ru.velvobex.logic.local.db.model.Related
import ru.velvobex.logic.local.db.model.Term
import ru.velvobex.logic.local.db.model.User

/**
 * Constructing an instance has a side effect: it initialises Realm and replaces the process-wide
 * default configuration. Code that opens the default Realm afterwards gets this file name, this
 * version and this migration.
 */
class DatabaseInitializer(private val localStorageDao: LocalStorageDao,
                 context: Context) {

    /**
     * Realm.init is called first because the configuration builder relies on the library already
     * being initialised.
     */
    init {
        Realm.init(context)
        // Realm compares the file's stored schema version with 24. If the stored one is lower, it
        // calls MigrationBlock.migrate before the Realm is opened.
        val config = RealmConfiguration.Builder()
                .schemaVersion(24L)
                .migration(MigrationBlock(context).apply {
                    // The DAO is handed to the migration so the first block can write the settings
                    // and the user read from old rows into preferences.
                    setStorage(localStorageDao)
                })
                .name("default.realm")
                .build()
        Realm.setDefaultConfiguration(config)
    }

    /**
     * Being inner, it can read the outer localStorageDao as well as its own mLocalStorageDao. The
     * settings copy goes through the nullable copy, while the version 19 and 22 steps use the
     * outer property directly.
     */
    private inner class MigrationBlock(private val context: Context): RealmMigration {

        /**
         * Stays null until setStorage runs. While it is null, every ?. call in migrateSettings
         * does nothing, so the old theme, font, push and user values would be dropped without an
         * error.
         */
        var mLocalStorageDao: LocalStorageDao? = null

        fun setStorage(localStorageDao: LocalStorageDao) {
            mLocalStorageDao = localStorageDao
        }

        /**
         * Parses the timestamp text that old favourite rows keep under data, as year-month-day
         * followed by 24-hour time. formatDataString then renders the parsed Date as day, full
         * month name and year, using the default locale, for Post.dateString.
         */
        private val formatDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        private val formatDataString = SimpleDateFormat("dd MMMM yyyy")

        /**
         * Each block is guarded only by oldVersion < N and none returns early, so a file several
         * versions behind gets every later step in order. The blocks rely on that order; for
         * example, the version 24 block sets Post.folderId required, a field that exists only
         * after the version 20 block. newVersion is only logged.
         */
        override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
            Log.d("Testik", "old: $oldVersion, new: $newVersion")
            val schema = realm.schema

            // Below 16 there is no Post schema in the new form. This block creates Post and every
            // class it links to, then fills them from the old Settings and Favorite rows. The data
            // copies come last because createObject needs the target classes to exist already.
            if (oldVersion < 16L) {

                // id is the primary key. nextPost is the only String field of Post created without
                // REQUIRED, so it is the only text field here that may hold null.
                val postModel = schema.create("Post")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("favorite", Boolean::class.java)
                        .addField("subTitle", String::class.java, FieldAttribute.REQUIRED)
                        .addField("comments", String::class.java, FieldAttribute.REQUIRED)
                        .addField("author", String::class.java, FieldAttribute.REQUIRED)
                        .addField("dateAdd", Date::class.java, FieldAttribute.REQUIRED)
                        .addField("date", Date::class.java, FieldAttribute.REQUIRED)
                        .addField("parsed", Boolean::class.java, FieldAttribute.REQUIRED)
                        .addField("title", String::class.java, FieldAttribute.REQUIRED)
                        .addField("comment_status", String::class.java, FieldAttribute.REQUIRED)
                        .addField("guid", String::class.java, FieldAttribute.REQUIRED)
                        .addField("blank", Int::class.java, FieldAttribute.REQUIRED)
                        .addField("link", String::class.java, FieldAttribute.REQUIRED)
                        .addField("slug", String::class.java, FieldAttribute.REQUIRED)
                        .addField("format", String::class.java, FieldAttribute.REQUIRED)
                        .addField("content", String::class.java, FieldAttribute.REQUIRED)
                        .addField("excerpt", String::class.java, FieldAttribute.REQUIRED)
                        .addField("nextPost", String::class.java)
                        .addField("dateString", String::class.java, FieldAttribute.REQUIRED)
                        .addField("fMedia", Int::class.java, FieldAttribute.REQUIRED)
                        .addField("listCover", String::class.java, FieldAttribute.REQUIRED)
                        .addField("postCover", String::class.java, FieldAttribute.REQUIRED)
                        .addField("dateAddFav", Date::class.java, FieldAttribute.REQUIRED)
                        .addField("viewed", Boolean::class.java, FieldAttribute.REQUIRED)
                // Each linked class is created before it is attached, because addRealmListField
                // and addRealmObjectField take the target class schema, not a name.
                val screenNameModel = schema.create("ScreenName").apply {
                    addField("title", String::class.java, FieldAttribute.REQUIRED)
                    addField("request", String::class.java, FieldAttribute.REQUIRED)
                }
                postModel.addRealmListField("screens", screenNameModel)
                // PostSource and Advert both key on link, so two rows with the same link cannot
                // exist side by side.
                val postSourceModel = schema.create("PostSource").apply {
                    addField("link", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    addField("title", String::class.java, FieldAttribute.REQUIRED)
                }
                postModel.addRealmObjectField("postSource", postSourceModel)
                // Related keys on its numeric id. clickUrl is its only String left nullable.
                val relatedModel = schema.create("Related").apply {
                    addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    addField("title", String::class.java, FieldAttribute.REQUIRED)
                    addField("thumbnail", String::class.java, FieldAttribute.REQUIRED)
                    addField("author", String::class.java, FieldAttribute.REQUIRED)
                    addField("clickUrl", String::class.java)
                }
                postModel.addRealmListField("related", relatedModel)
                // Term keys on id. The same Term class is linked from both Post.terms and
                // ViewedPosts.terms, so both lists can point at the same Term rows.
                val termModel = schema.create("Term").apply {
                    addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    addField("name", String::class.java, FieldAttribute.REQUIRED)
                    addField("taxonomy", String::class.java, FieldAttribute.REQUIRED)
                    addField("link", String::class.java, FieldAttribute.REQUIRED)
                    addField("slug", String::class.java, FieldAttribute.REQUIRED)
                }
                postModel.addRealmListField("terms", termModel)
                val advertModel = schema.create("Advert").apply {
                    addField("link", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    addField("logo", String::class.java, FieldAttribute.REQUIRED)
                }
                postModel.addRealmObjectField("advert", advertModel)
                // MigrationViewedPostsIds is meant to hold one row with id 0. Its viewedIds list
                // links to RealmInteger rows whose primary key is the viewed post id.
                // migrateSettings fills both.
                schema.create("MigrationViewedPostsIds").apply {
                    addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    val realmInteger = schema.createWithPrimaryKeyField("RealmInteger", "id", Int::class.java)
                    addRealmListField("viewedIds", realmInteger)
                }
                schema.create("ViewedPosts").apply {
                    addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    addField("dataAdd", Date::class.java, FieldAttribute.REQUIRED)
                    addRealmListField("terms", termModel)
                }
                // PostsOrder keys on a screen title and keeps the ordered post ids as one string.
                // The favourites row is the one the version 18 and 21 blocks later parse as a JSON
                // int array.
                schema.create("PostsOrder").apply {
                    addField("title", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    addField("postsListIds", String::class.java, FieldAttribute.REQUIRED)
                }
                // migrateSettings runs before migrateFavoritesFromOld. Both read old classes
                // (Settings and Favorite) and write into the classes created just above.
                migrateSettings(realm, schema)
                migrateFavoritesFromOld(realm)
            }

            // This block and the later ones check hasField before adding a field. A schema that
            // already has the field passes through instead of hitting Realm's duplicate-field
            // error.
            if (oldVersion < 17L) {
                val relatedModel = schema.get("Related")
                if (relatedModel != null && !relatedModel.hasField("viewed")) {
                    relatedModel.addField("viewed", Boolean::class.java, FieldAttribute.REQUIRED)
                }
            }

            // LocalFavoritesIds keeps a plain integer list rather than links.
            // migrateFavoritesNewIds creates its single row with id 0 from the favourites
            // PostsOrder string.
            if (oldVersion < 18L) {
                schema.create("LocalFavoritesIds").apply {
                    addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    addRealmListField("list", Int::class.java)
                }
                migrateFavoritesNewIds(realm)
            }

            // Int::class.java is the primitive int, which Realm adds as a required field.
            // setRequired(false) is what lets favoriteId hold null.
            if (oldVersion < 19) {
                val postModel = schema.get("Post")
                if (postModel != null) {
                    if (!postModel.hasField("postType")) {
                        postModel.addField("postType", String::class.java)
                    }
                    if (!postModel.hasField("favoriteId")) {
                        postModel.addField("favoriteId", Int::class.java)
                        postModel.setRequired("favoriteId", false)
                    }
                }
                // The flag is set through the outer DAO for every file older than 19, including
                // files that also went through the first block.
                localStorageDao.setMigrationWasCompleted()
            }

            // folderId is added nullable while folderName is set required. The version 24 block
            // later switches folderId back to required.
            if (oldVersion < 20) {
                val postModel = schema.get("Post")
                if (postModel != null) {
                    if (!postModel.hasField("folderId")) {
                        postModel.addField("folderId", Int::class.java)
                        postModel.setRequired("folderId", false)
                    }
                    if (!postModel.hasField("folderName")) {
                        postModel.addField("folderName", String::class.java)
                        postModel.setRequired("folderName", true)
                    }
                }
            }

            // FavoriteId pairs a post id with an optional folder id and has no primary key.
            // FolderItem keys on id and lists FavoriteId rows in postIds.
            if (oldVersion < 21) {
                val favoriteIdModel = schema.create("FavoriteId").apply {
                    addField("postId", Int::class.java, FieldAttribute.REQUIRED)
                    addField("folderId", Int::class.java)
                    setRequired("folderId", false)
                }
                schema.create("FolderItem").apply {
                    addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    addField("name", String::class.java, FieldAttribute.REQUIRED)
                    addRealmListField("postIds", favoriteIdModel)
                    addField("isChosen", Boolean::class.java, FieldAttribute.REQUIRED)
                }
                // This runs after the version 18 block has already copied the favourites string
                // into LocalFavoritesIds. That copy therefore still sees the plain integers, and
                // only PostsOrder is rewritten into FavoriteId form.
                migratePostOrderToFavoriteId(realm, favoriteIdModel)
            }

            // No schema changes at this step; only the current time in milliseconds is stored as
            // the app start time.
            if (oldVersion < 22) {
                localStorageDao.saveInAppStartTime(System.currentTimeMillis())
            }

            // FavoriteId gains a type string set to required. The hasField check keeps a schema
            // that already has it from failing.
            if (oldVersion < 23) {
                val favoriteModel = schema.get("FavoriteId")
                if (favoriteModel != null) {
                    if (!favoriteModel.hasField("type")) {
                        favoriteModel.addField("type", String::class.java)
                        favoriteModel.setRequired("type", true)
                    }
                }
            }

            // Post.folderId becomes required again, and Recipe is created together with all the
            // classes it links to. descriptionModel is built once and passed to both description
            // and parsedInstructions, because schema.create fails on a class name that already
            // exists; calling createDescription twice would throw.
            if (oldVersion < 24) {
                val postModel = schema.get("Post")
                if (postModel != null) {
                    postModel.setRequired("folderId", true)
                }
                val descriptionModel = createDescription(schema)
                schema.create("Recipe").apply {
                    addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    addRealmListField("description", descriptionModel)
                    addField("title", String::class.java, FieldAttribute.REQUIRED)
                    addField("image", String::class.java, FieldAttribute.REQUIRED)
                    addField("imageCaption", String::class.java, FieldAttribute.REQUIRED)
                    addField("totalTime", Int::class.java, FieldAttribute.REQUIRED)
                    addField("activeTime", Int::class.java, FieldAttribute.REQUIRED)
                    addRealmListField("ingredientsSections", createIngredientsSections(schema))
                    addRealmListField("similar", createSimilar(schema))
                    addField("similarMore", String::class.java, FieldAttribute.REQUIRED)
                    addRealmObjectField("author", createAuthor(schema))
                    addField("customAuthors", String::class.java, FieldAttribute.REQUIRED)
                    addRealmListField("parsedInstructions", createParsedInstructions(schema, descriptionModel))
                    addRealmListField("breadcrumbs", createBreadcrumbs(schema))
                    addField("commentsEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
                    addField("commentsCount", Int::class.java, FieldAttribute.REQUIRED)
                    addField("likeCnt", Int::class.java, FieldAttribute.REQUIRED)
                    addField("dislikeCtn", Int::class.java, FieldAttribute.REQUIRED)
                    addField("link", String::class.java, FieldAttribute.REQUIRED)
                    addField("folderId", Int::class.java, FieldAttribute.REQUIRED)
                    addField("folderName", String::class.java, FieldAttribute.REQUIRED)
                    addField("slug", String::class.java, FieldAttribute.REQUIRED)
                    addField("favorite", Boolean::class.java, FieldAttribute.REQUIRED)
                    addField("blank", Int::class.java, FieldAttribute.REQUIRED)
                }
            }

            // This step is outside any version guard, so it runs on every migration. It adds slug
            // only when a Cat class exists without it; a schema with no Cat class is left
            // unchanged.
            val catModel = schema.get("Cat")
            if (catModel != null && !catModel.hasField("slug")) {
                catModel.addField("slug", String::class.java, FieldAttribute.REQUIRED)
            }
        }


        /**
         * Each create helper makes a new class, so each can run only once per migration without a
         * name clash.
         */
        private fun createBreadcrumbs(schema: RealmSchema): RealmObjectSchema {
            return schema.create("Breadcrumb").apply {
                addField("title", String::class.java, FieldAttribute.REQUIRED)
                addField("link", String::class.java, FieldAttribute.REQUIRED)
            }
        }

        /**
         * ParsedInstructions only wraps a list of Description rows, reusing the class passed in
         * instead of creating another.
         */
        private fun createParsedInstructions(schema: RealmSchema, descriptionSchema: RealmObjectSchema): RealmObjectSchema {
            return schema.create("ParsedInstructions").apply {
                addRealmListField("list", descriptionSchema)
            }

        }

        /**
         * about is added as a nullable String. The isRequired check switches it to optional only
         * if it came out required.
         */
        private fun createAuthor(schema: RealmSchema): RealmObjectSchema {
            return schema.create("Author").apply {
                addField("name", String::class.java, FieldAttribute.REQUIRED)
                addField("avatar", String::class.java, FieldAttribute.REQUIRED)
                addField("profile", String::class.java, FieldAttribute.REQUIRED)
                addField("about", String::class.java)
                if (isRequired("about")) {
                    setRequired("about", false)
                }
            }
        }

        /**
         * createImageSizes is called from here, so ImageSize comes into being together with
         * Similar.
         */
        private fun createSimilar(schema: RealmSchema): RealmObjectSchema {
            return schema.create("Similar").apply {
                addField("postId", Int::class.java, FieldAttribute.REQUIRED)
                addField("title", String::class.java, FieldAttribute.REQUIRED)
                addRealmListField("images", createImageSizes(schema))
                addField("link", String::class.java, FieldAttribute.REQUIRED)
            }
        }

        private fun createImageSizes(schema: RealmSchema): RealmObjectSchema {
            return schema.create("ImageSize").apply {
                addField("url", String::class.java, FieldAttribute.REQUIRED)
                addField("width", Int::class.java, FieldAttribute.REQUIRED)
                addField("height", Int::class.java, FieldAttribute.REQUIRED)
            }
        }

        /**
         * IngredientsSections creates RecipeIngredient through createIngredients, so each section
         * holds its own ordered list of title and amount pairs.
         */
        private fun createIngredientsSections(schema: RealmSchema): RealmObjectSchema {
            return schema.create("IngredientsSections").apply {
                addField("title", String::class.java, FieldAttribute.REQUIRED)
                addRealmListField("ingredients", createIngredients(schema))
            }
        }

        private fun createIngredients(schema: RealmSchema): RealmObjectSchema {
            return schema.create("RecipeIngredient").apply {
                addField("title", String::class.java, FieldAttribute.REQUIRED)
                addField("amount", String::class.java, FieldAttribute.REQUIRED)
            }
        }

        /**
         * Description links to itself through children, forming a tree of nodes. attributes points
         * to one Attribute row created alongside it.
         */
        private fun createDescription(schema: RealmSchema): RealmObjectSchema {
            return schema.create("Description").apply {
                addField("id", Int::class.java, FieldAttribute.REQUIRED)
                addField("type", String::class.java, FieldAttribute.REQUIRED)
                addField("text", String::class.java, FieldAttribute.REQUIRED)
                addRealmObjectField("attributes", createAttribute(schema))
                addRealmListField("children", this)
            }
        }

        private fun createAttribute(schema: RealmSchema): RealmObjectSchema {
            return schema.create("Attribute").apply {
                addField("clazz", String::class.java, FieldAttribute.REQUIRED)
                addField("style", String::class.java, FieldAttribute.REQUIRED)
                addField("title", String::class.java, FieldAttribute.REQUIRED)
                addField("href", String::class.java, FieldAttribute.REQUIRED)
            }
        }

        /**
         * Reads the favourites PostsOrder row and parses postsListIds as a JSON int array. Each id
         * becomes a FavoriteId, and the list is written back through PostsOrder.listToString, so
         * '[5,9]' becomes FavoriteId(5) then FavoriteId(9). A missing row leaves idsString null,
         * Gson returns null and toList throws; that case, like unparseable text, lands in the
         * catch with an empty list.
         */
        private fun migratePostOrderToFavoriteId(realm: DynamicRealm, favoriteIdSchema: RealmObjectSchema) {
            val result = realm.where("PostsOrder").equalTo("title", Screen.FAVORITE.title).findFirst()
            val idsString = result?.getString("postsListIds")
            val idList = try {
                Gson().fromJson(idsString, Array<Int>::class.java).toList()
            } catch (e: Exception) {
                emptyList()
            }
            val newPostsList = idList.map {
                FavoriteId(it)
            }
            // transform visits every PostsOrder row but changes only the favourites one. When
            // idList came out empty, the old text is replaced by the string of an empty list.
            realm.schema.get("PostsOrder")?.transform {
                if (it.getString("title") == Screen.FAVORITE.title) {
                    it.setString("postsListIds", PostsOrder.listToString(newPostsList))
                }
            }
        }

        /**
         * Copies the dataAdd date of the first old Viewed row into a new ViewedPosts row with id 0
         * and an empty terms list. Further Viewed rows are not copied, and nothing is created when
         * Viewed is empty.
         */
        private fun migrateViewed(realm: DynamicRealm) {
            val result = realm.where("Viewed").findAll()
            if (!result.isEmpty()) {
                result.first()?.let {
                    realm.createObject("ViewedPosts", 0).apply {
                        setDate("dataAdd", it.getDate("dataAdd"))
                        setList("terms", RealmList<DynamicRealmObject>())
                    }
                }
            }
        }

        /**
         * Walks each old Settings row and dispatches on name. opt is a bracketed list or a JSON
         * object, depending on the name, and unmatched names are skipped. Parse errors inside a
         * branch are not caught here, so they leave migrate as exceptions.
         */
        private fun migrateSettings(realm: DynamicRealm, schema: RealmSchema) {
            realm.where("Settings").findAll().forEach {
                val name = it.get<String>("name")
                val opt = it.get<String>("opt")
                when (name) {
                    "ViewedPosts" -> {
                        // opt is a bracketed comma list. Blank elements are skipped and each
                        // element is trimmed before toInt. For example, "[12, 34]" gives [12, 34].
                        val ids = opt.removeSurrounding("[", "]").split(",").filter { it.isNotBlank() }.map { stringNumber ->
                            stringNumber.trim().toInt()
                        }
                        // Both object kinds use fixed keys. The holder always gets id 0, and each
                        // RealmInteger is keyed by the post id. A repeated id in opt, or a second
                        // ViewedPosts settings row, would make createObject fail on the duplicate
                        // primary key.
                        val intList = RealmList<DynamicRealmObject>()
                        val viewedPostsIds = realm.createObject("MigrationViewedPostsIds", 0)
                        ids.forEach { number ->
                            intList.add(realm.createObject("RealmInteger", number))
                        }
                        viewedPostsIds.setList("viewedIds", intList)
                    }
                    "ThemeSettings" -> {
                        // themeSettings is compared against three literal values. Any other value
                        // leaves both theme flags unchanged.
                        val opt: JSONObject = JSONObject(opt)
                        val settingsTheme: String = opt.get("themeSettings").toString()

                        if (settingsTheme == "night") {
                            mLocalStorageDao?.setIsDarkTheme(true)
                            mLocalStorageDao?.setIsAutoTheme(false)
                        }
                        if (settingsTheme == "light") {
                            mLocalStorageDao?.setIsDarkTheme(false)
                            mLocalStorageDao?.setIsAutoTheme(false)
                        }
                        if (settingsTheme == "auto") {
                            mLocalStorageDao?.setIsDarkTheme(false)
                            mLocalStorageDao?.setIsAutoTheme(true)
                        }
                    }
                    "SettingsFontSize" -> {
                        // The old slider value, taken as text, maps to a step index. The lower
                        // steps each take two old values, so 1.2 or 1.3 gives 1f and 1.7 gives 4f.
                        // Text not listed saves nothing.
                        val opt: JSONObject = JSONObject(opt)
                        val settingsFontSize: String = opt.get("valueSlider").toString()
                        when (settingsFontSize) {
                            "1.0", "1.1" -> mLocalStorageDao?.setFontSize(0f)
                            "1.2", "1.3" -> mLocalStorageDao?.setFontSize(1f)
                            "1.4", "1.5" -> mLocalStorageDao?.setFontSize(2f)
                            "1.6" -> mLocalStorageDao?.setFontSize(3f)
                            "1.7" -> mLocalStorageDao?.setFontSize(4f)
                        }

                    }
                    "FavoritesList" -> realm.createObject("PostsOrder", Screen.FAVORITE.title).setString("postsListIds", opt)
                    "User" -> {
                        // Преобразуем строку в объект JSON
                        val json1 = JSONObject(opt)
                        // image is itself a JSON string nested inside the user JSON, so it is
                        // parsed a second time before uri is read.
                        val json2 = JSONObject(json1.getString("image"))
                        val uri = json2.get("uri")
                        // Without an email key the user is saved with the literal text null as
                        // email.
                        var email = "null"
                        if (json1.has("email")) {
                            email = json1.getString("email")
                        }
                        val user = User(
                            socialNetwork = json1.get("socialNetwork").toString(),
                            // the old "id" is the id in the social network
                            socialId = json1.get("id").toString(),
                            displayName = json1.get("displayName").toString(),
                            image = uri.toString(),
                            email = email,
                            isMigrated = true
                        )
                        // The social id is copied into the field matching the network's short
                        // name. An unrecognised name leaves all four network id fields as the User
                        // constructor set them.
                        when (user.socialNetwork) {
                            SocialNetworkNames.Vkontakte.short -> user.vkId = user.socialId
                            SocialNetworkNames.Facebook.short -> user.fbId = user.socialId
                            SocialNetworkNames.Google.short -> user.goId = user.socialId
                            SocialNetworkNames.Apple.short -> user.apId = user.socialId
                        }
                        mLocalStorageDao?.saveUser(user)
                    }
                    "PushSettings" -> {
                        // Push is enabled only when push equals all; any other value disables it.
                        val push = JSONObject(opt).get("push").toString() == "all"
                        mLocalStorageDao?.setPush(push)
                    }
                }
            }
        }

        /**
         * Parses the favourites PostsOrder string as an int array and stores it in
         * LocalFavoritesIds row 0. A missing row or bad JSON gives an empty list, and the row is
         * created either way. For example, '[3,7]' becomes the list 3, 7.
         */
        private fun migrateFavoritesNewIds(realm: DynamicRealm) {
            val oldResult = realm.where("PostsOrder").equalTo("title", Screen.FAVORITE.title).findFirst()
            val idsString = oldResult?.getString("postsListIds")
            val idList = try {
                Gson().fromJson(idsString, Array<Int>::class.java).toList()
            } catch (e: Exception) {
                emptyList()
            }
            val intList = RealmList<Int>()
            idList.forEach { number ->
                intList.add(number)
            }
            realm.createObject("LocalFavoritesIds", 0).apply {
                setList("list", intList)
            }
        }

        /**
         * Turns each old Favorite row into an in-memory Post through getPostFromFavorite, then
         * writes it as a new Post marked favourite. Rows that failed to parse were already left
         * out there.
         */
        private fun migrateFavoritesFromOld(realm: DynamicRealm) {
            val result = realm.where("Favorite").findAll()

            if (!result.isEmpty()) {
                // createObject uses the old post id as the primary key, so two favourites sharing
                // an id would fail on the second one.
                getPostFromFavorite(result).forEach { oldPost: Post ->

                    realm.createObject("Post", oldPost.id).apply {
                        setBoolean("favorite", true)
                        setString("author", oldPost.author)
                        setDate("dateAdd", oldPost.dateAdd)
                        setBoolean("parsed", oldPost.parsed)
                        setString("title", oldPost.title)
                        setString("comment_status", oldPost.comment_status)
                        setString("guid", oldPost.guid)
                        setInt("blank", oldPost.blank)
                        setString("link", oldPost.link)
                        setString("slug", oldPost.slug)
                        setString("format", oldPost.format)
                        setString("content", oldPost.content)
                        setString("excerpt", oldPost.excerpt)
                        // Holds the digits picked out by getNextPost, or an empty string when the
                        // old value had no digit.
                        setString("nextPost", oldPost.nextPost)
                        setString("dateString", oldPost.dateString)
                        setDate("date", oldPost.date)
                        setInt("fMedia", oldPost.fMedia)
                        setString("listCover", oldPost.listCover)
                        setString("postCover", oldPost.postCover)
                        // oldPost.terms was parsed from the old row's terms JSON through getTerms.
                        val termList = oldPost.terms
                        val realmList = RealmList<DynamicRealmObject>()
                        termList.forEach {
                            // Term ids are primary keys, so a Term already present, including one
                            // created for an earlier favourite in this loop, is reused rather than
                            // created twice. A second createObject with the same id would fail.
                            if (realm.where("Term").equalTo("id", it.id).count() <= 0) {
                                realmList.add(realm.createObject("Term", it.id).apply {
                                    setString("name", it.name)
                                    setString("taxonomy", it.taxonomy)
                                    setString("link", it.link)
                                    setString("slug", it.slug)
                                })
                            } else {
                                realm.where("Term").equalTo("id", it.id).findFirst()?.let { term -> realmList.add(term) }
                            }
                        }
                        setList("terms", realmList)
                    }
                }
            }
        }

        /**
         * The getItem helpers share one pattern. A null field gives a default (false, 0, an empty
         * string, or the current time for dates). Any exception, such as a missing column or a
         * wrong type, is logged and gives the same default, so one bad column does not abort a
         * row.
         */
        private fun getItemBool(item: DynamicRealmObject, value: String): Boolean {
            return try {
                if (!item.isNull(value)) {
                    item.getBoolean(value)
                } else {
                    false
                }
            } catch (e: Exception) {
                Log.e("RealmMigration", e.message, e)
                false
            }
        }

        /**
         * Yields 0 for a null or unreadable field. An id read this way becomes Post's primary key
         * in migrateFavoritesFromOld.
         */
        private fun getItemInt(item: DynamicRealmObject, value: String): Int {
            return try {
                if (!item.isNull(value)) {
                    item.getInt(value)
                } else {
                    0
                }
            } catch (e: Exception) {
                Log.e("RealmMigration", e.message, e)
                0
            }
        }

        /**
         * Yields an empty string for a null or unreadable field. Callers then test that text for
         * digits or hand it to the JSON parsers.
         */
        private fun getItemString(item: DynamicRealmObject, value: String): String {
            return try {
                if (!item.isNull(value)) {
                    item.getString(value)
                } else {
                    ""
                }
            } catch (e: Exception) {
                Log.e("RealmMigration", e.message, e)
                ""
            }

        }

        /**
         * A null field and a failed read both give the current time, so a favourite without
         * dataAdd is dated at the moment of migration.
         */
        private fun getItemDate(item: DynamicRealmObject, key: String): Date {
            return try {
                if (!item.isNull(key)) {
                    item.getDate(key)!!
                } else {
                    Date()
                }
            } catch (e: Exception) {
                Log.e("RealmMigration", e.message, e)
                Date()
            }
        }

        /**
         * Builds a Post for each old Favorite row from the getItem helpers and the companion
         * parsers. The publication time is text under data; it is parsed with formatDate and
         * rendered again into dateString. An empty data string makes parse throw, so that row is
         * logged and left out of the list.
         */
        private fun getPostFromFavorite(items: RealmResults<DynamicRealmObject>): ArrayList<Post> {
            val list = ArrayList<Post>()
            items.forEach {
                try {
                    val id = getItemInt(it, "id")
                    val authorId = getItemString(it, "author")
                    val dataAdd = getItemDate(it, "dataAdd")
                    val parsed = getItemBool(it, "parsed")
                    val title = getItemString(it, "title")
                    val comment_status = getItemString(it, "comment_status")
                    val guid = getItemString(it, "guid")
                    val blank = getItemInt(it, "blank")
                    val link = getItemString(it, "link")
                    val slug = getItemString(it, "slug")
                    val format = getItemString(it, "format")
                    val content = getItemString(it, "content")
                    val excerpt = getItemString(it, "excerpt")
                    val nextPostString = getItemString(it, "nextPost")
                    // getNextPost takes the last run of digits and throws when there is none, so
                    // it runs only if a digit is present. 'a12b345' gives '345'.
                    val nextPost = if (nextPostString.any { c -> c.isDigit() }) getNextPost(nextPostString) else ""

                    val data = getItemString(it, "data")
                    val fMedia = getItemInt(it, "fMedia")
                    val listCover = getItemString(it, "listCover")
                    val thumbnail = getItemString(it, "postCover")
                    val postSource = getItemString(it, "postSource")
                    val related = getItemString(it, "related")
                    val terms = getItemString(it, "terms")
                    getItemString(it, "advert")
                    val dataFormat = formatDate.parse(data)
                    val dataString = formatDataString.format(dataFormat)
                    val postSourceFromString = getPostSourceFromString(postSource)
                    val relatedFromString = getRelatedFromString(related)
                    val termsRealmList = getTerms(terms)

                    // Positional arguments follow Post's constructor order. favorite is always
                    // true because every source row comes from the Favorite class.
                    list.add(Post(id, dataFormat, dataString, guid, title, content, slug, excerpt, link, comment_status,
                            authorId, fMedia, blank, format, nextPost, postSourceFromString, dateAdd = dataAdd,
                            related = relatedFromString, terms = termsRealmList, listCover = listCover,
                            postCover = thumbnail, favorite = true, parsed = parsed))
                } catch (e: Exception) {
                    Log.e("RealmMigration", e.message, e)
                    // A failing item is skipped, and the loop goes on with the next one.
                    return@forEach
                }
            }

            return list
        }
    }

    /**
     * Stateless parsers for the JSON strings kept in old rows. Every one except getNextPost
     * catches its own exceptions and returns null, an empty string or an empty list instead.
     */
    companion object {
        /**
         * Splits on runs of non-digits, drops empty pieces and returns the last piece. 'a12b345'
         * splits into '', '12', '345' and gives '345'. Text without any digit leaves an empty
         * list, and last() then throws NoSuchElementException.
         */
        fun getNextPost(request: String): String {
            return request.split("[^0-9]+".toRegex()).filter { it.length > 0 }.last()
        }

        /**
         * Expects a JSON array of objects with id, author, title, clickUrl and a nested listCover
         * object whose uri becomes the thumbnail. A missing key or bad JSON throws inside the loop
         * and discards the whole list as null. An empty array also returns null rather than an
         * empty list.
         */
        fun getRelatedFromString(relatedString: String): RealmList<Related>? {
            return try {
                val relatedRealmList = RealmList<Related>()
                Gson().fromJson(relatedString, Array<JsonObject>::class.java).forEach {
                    val item = it.asJsonObject
                    val id = item.get("id").asInt
                    val author = item.get("author").asString
                    val title = item.get("title").asString
                    val clickUrl = item.get("clickUrl").asString
                    val listCover = item.get("listCover").asJsonObject.get("uri").asString
                    relatedRealmList.add(Related(id, title, listCover, author, clickUrl))
                }
                if (relatedRealmList.isNotEmpty()) relatedRealmList else null
            } catch (e: Exception) {
                (null)
            }
        }

        /**
         * Gson maps the JSON onto PostSource by field name. Malformed text gives null through the
         * catch.
         */
        fun getPostSourceFromString(str: String): PostSource? {
            return try {
                Gson().fromJson(str, PostSource::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Reads uri from a JSON object. Bad JSON, or an object without uri, gives an empty string.
         */
        fun getCover(coverString: String): String {
            return try {
                Gson().fromJson(coverString, JsonObject::class.java)
                        .get("uri").asString
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Any parse failure discards the terms read so far and returns a new empty list. A null or
         * empty string makes Gson return null; forEach then throws and ends in the same catch.
         */
        fun getTerms(termsString: String): RealmList<Term> {
            val list = RealmList<Term>()
            return try {
                Gson().fromJson(termsString, Array<Term>::class.java).forEach {
                    list.add(it)
                }
                list
            } catch (e: Exception) {
                RealmList()
            }
        }

        /**
         * Same pattern as getPostSourceFromString: Gson maps the text onto Advert, and malformed
         * input gives null.
         */
        fun getAdvert(advertString: String): Advert? {
            return try {
                Gson().fromJson(advertString, Advert::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

}
