package ru.velvobex.logic.utils

object UrlUtils {
    private const val TALKER_URL = "https://talker.portal.example"

    /**
     * The system property velvobex.api.url (README): one base URL, e.g. a local server's, that stands for
     * every API host; null when unset, and the production hosts are used.
     */
    fun apiUrl(): String? = System.getProperty("velvobex.api.url")?.trimEnd('/')

    /**
     * Gives a link without a scheme one: "//host/a.jpg" and "host/a.jpg" become "https://host/a.jpg".
     */
    fun addHttp(url: String): String = when {
        url.startsWith("http://") || url.startsWith("https://") -> url
        url.startsWith("//") -> "https:$url"
        else -> "https://$url"
    }

    /**
     * A comment file's path on the talker host, e.g. "uploads/1.jpg", as a full link.
     */
    fun makeTalkerUrl(path: String): String =
        if (path.startsWith("http")) path else "${apiUrl() ?: TALKER_URL}/${path.trimStart('/')}"
}
