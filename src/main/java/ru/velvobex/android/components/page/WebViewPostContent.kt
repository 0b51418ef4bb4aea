/*
 * Turns a Post and its PostStatic asset lists into one HTML string for an Android WebView. getHtml
 * writes the head and body shell, getContainer nests the cover image and post text inside it, and
 * getCustomContent rewrites that text with plain string and regex replacements for read-also
 * links, dark mode, footnote popups, promo font sizes and embed URLs. getStyleLinks and
 * getScriptsLinks turn URL lists into link and script tags in list order. The inline scripts call
 * back into the app through an injected Android object and through
 * window.ReactNativeWebView.postMessage. nightMode and fontScale are passed down so that classes,
 * URLs and inline font sizes follow the app's theme and text size.
 */
package ru.velvobex.android.components.page

import android.util.Log
import ru.velvobex.logic.local.db.model.Post
import ru.velvobex.logic.network.model.PostStatic

/**
 * The head is laid out in cascade order: style.css, the web font, postStatic.css,
 * postStatic.customCSS, the customTextSize(fontScale) block, then the footnote rules, so at equal
 * specificity later sheets win. Body classes are derived from the post: format "aside" gives
 * single-format-aside and any other value gives single-format-standard; nightMode adds
 * lh-native-app-dark, which switches the footnote underline from black to white; any
 * comment_status other than "closed" adds comment-open. The "footer" scripts and the inline
 * scripts come after the container, so they run once the post markup has been parsed, and the
 * "after_load" scripts come last, just before </body>.
 */
fun getHtml(post: Post, postStatic: PostStatic, nightMode: Boolean, fontScale: Float): String {
    // The same cover string feeds two places: the body class, where an empty cover adds
    // ringo_is_thumbnail_hiding, and the header img src written by getContainer.
    val postCover = post.postCover

    // Builds the whole post page as one string. The embedded scripts call Android.scrollToTop,
    // Android.openRefOpener and Android.openImage, so the WebView must expose an object named
    // Android. The footnote script replaces each server footnote with a clone carrying
    // ref-in-android. cloneNode does not copy listeners added with addEventListener, so handlers
    // the server script attached are dropped and only onClickRef runs. That handler reads the
    // '.ref__popup' element inside the next sibling and sends a JSON list of {title, link?}. When
    // postStatic.js has no "head", "footer" or "after_load" key, the ?.let yields null and the
    // template writes an empty string in its place.
    return "\n" +
            "    <?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "    <!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML Basic 1.1//RU\" \"http://www.w3.org/TR/xhtml-basic/xhtml-basic11.dtd\">\n" +
            "    <html>\n" +
            "    <head>\n" +
            "        <link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />\n" +
            "        <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
            "        <title>${post.title}</title>\n" +
            "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
            "        <link href=\"https://fonts.googleapis.com/css?family=Roboto+Condensed:400,700|Roboto:300,300i,400,400i,500,500i,700,900&amp;subset=cyrillic\" rel=\"stylesheet\">\n" +
            "        ${getStyleLinks(postStatic.css)}\n" +
            "        ${getStyleLinks(postStatic.customCSS)}\n" +
            "        <style>\n" +
            "        ${customTextSize(fontScale)}\n" +
            "        </style>\n" +
            "        <style type=\"text/css\">\n" +
            "            .ref-in-android {\n" +
            "              cursor: pointer;\n" +
            "              padding: 0 0 1px 0;\n" +
            "              border-bottom: dashed 1px #000000;\n" +
            "            }\n" +
            "            \n" +
            "            .lh-native-app-dark .ref-in-android {\n" +
            "              cursor: pointer;\n" +
            "              padding: 0 0 1px 0;\n" +
            "              border-bottom: dashed 1px #FFFFFF;\n" +
            "            }\n" +
            "            \n" +
            "            .ref {\n" +
            "                display: none !important;\n" +
            "            }\n" +
            "        </style>\n" +
            "        ${postStatic.js["head"]?.let { getScriptsLinks(it) } ?: ""}\n" +
            "    </head>\n" +
            "    <body class=\"post-template-default single single-post postid-${post.id}\n" +
            "        ${if (post.format == "aside") "single-format-aside" else "single-format-standard"} \n" +
            "        ${if (postCover.isEmpty()) "ringo_is_thumbnail_hiding" else ""} partner-post lh-native-app ${if (nightMode) "lh-native-app-dark" else ""} \n" +
            "        ${if (post.comment_status != "closed") "comment-open" else ""}\">\n" +
            "        \n" +
            "        <div class=\"single-container\">\n            ${getContainer(post, postCover, nightMode, fontScale)}\n" +
            "        </div>\n" +
            "        \n" +
            "        ${postStatic.js["footer"]?.let { getScriptsLinks(it) } ?: ""}\n\n" +
            "        <!-- черный текст у красных табличек -->\n" +
            "        <script type='text/javascript'>\n" +
            "           var redBox = document.getElementsByClassName(\"red-box\")[0];\n" +
            "           redBox.style.color = \"black\";\n" +
            "           \n" +
            "           var links = redBox.getElementsByTagName(\"a\")\n" +
            "           for (var i=0; i < links.length; i++) {\n" +
            "                links[i].style.color = \"black\";\n" +
            "           }\n" +
            "        </script>   \n\n" +
            "        <script type='text/javascript'>\n" +
            "            window.addEventListener('message', (event) => {\n" +
            "                const data = JSON.parse(event.data);\n" +
            "                const scrollToTop = data.data.scrollToTop;\n" +
            "                 \n" +
            "                 // когда нужно скроллить страницу вверх генериуется событие со свойством scrollToTop\n" +
            "                 if (scrollToTop) {\n" +
            "                    // вызываем метод из PageFragment.kt\n" +
            "                     Android.scrollToTop();\n" +
            "                 }\n" +
            "            })\n" +
            "        </script>\n        \n" +
            "        <script type=\"text/javascript\">\n" +
            "          'use strict';\n" +
            "          const REF_FROM_SERVER_CLASS_NAME = 'ref--opener';\n" +
            "          const REF_IN_ANDROID_CLASS_NAME = 'ref-in-android';\n        \n" +
            "          const main = () => {\n" +
            "            try {\n" +
            "              const refListFromServer = getRefs('.' + REF_FROM_SERVER_CLASS_NAME);\n" +
            "              replaceRefs(refListFromServer);\n        \n" +
            "              const refList = getRefs('.' + REF_IN_ANDROID_CLASS_NAME);\n" +
            "              refList.forEach(ref => {\n" +
            "                ref.addEventListener('click', onClickRef);\n" +
            "              });\n" +
            "            } catch (error) {\n" +
            "              console.error('[REFS] error in main function. Error: ', JSON.stringify(error));\n" +
            "            }\n" +
            "          };\n" +
            "          document.addEventListener('DOMContentLoaded', main);\n        \n        \n" +
            "          /**\n" +
            "           * Функция для клонирования и изменения класса сноски.\n" +
            "           * Костыль для того чтобы не срабатывал обработчик из старого скрипта\n" +
            "           */\n" +
            "          function replaceRefs (refs) {\n" +
            "            refs.forEach((item) => {\n" +
            "              const refClone = item.cloneNode(true);\n" +
            "              refClone.classList.remove(REF_FROM_SERVER_CLASS_NAME);\n" +
            "              refClone.classList.add(REF_IN_ANDROID_CLASS_NAME);\n" +
            "              item.replaceWith(refClone);\n" +
            "            })\n" +
            "          }\n        \n" +
            "          /**\n" +
            "           * Функция для получения всех сносок на странице\n" +
            "           *\n" +
            "           * @param selector {string} селектор сноски\n" +
            "           *\n" +
            "           * @returns {Element[]} массив из сносок\n" +
            "           */\n" +
            "          function getRefs (selector) {\n" +
            "            const refNodes = document.querySelectorAll(selector);\n" +
            "            return Array.from(refNodes);\n" +
            "          }\n        \n" +
            "          /**\n" +
            "           * Функция - обработчик клика по сноске.\n" +
            "           *\n" +
            "           * @param event\n" +
            "           */\n" +
            "          function onClickRef (event) {\n" +
            "            event.preventDefault();\n" +
            "            \n" +
            "            try {\n" +
            "              const data = getRefContentData(event.currentTarget);\n" +
            "              console.log('snoski');\n" +
            "              console.log(JSON.stringify(data));\n" +
            "              Android.openRefOpener(JSON.stringify(data));\n" +
            "            } catch (error) {\n" +
            "              console.error('[REFS] error in onClickRef function. Error: ', JSON.stringify(error));\n" +
            "            }\n" +
            "          }\n        \n" +
            "          /**\n" +
            "           * Функция для получения данных сноски\n" +
            "           *\n" +
            "           * @param {Element} refElement Элемент сноски, при клике на который нужно отобразить данные сноски\n" +
            "           * @returns {{ title: string, link?: string }[]} Массив из объектов где title - текст, link - значение атрибута href\n" +
            "           */\n" +
            "          function getRefContentData (refElement) {\n" +
            "            const REF_CONTENT_SELECTOR = '.ref__popup';\n" +
            "            const refContentElementParent = refElement.nextElementSibling;\n" +
            "            const refContentElement = refContentElementParent.querySelector(REF_CONTENT_SELECTOR);\n" +
            "            const linkList = refContentElement.querySelectorAll('a');\n            \n" +
            "            return Array\n" +
            "              .from(linkList.length ? linkList : [refContentElement])\n" +
            "              .map(item => {\n" +
            "                const title = item.textContent.trim();\n" +
            "                const link = item.getAttribute('href');\n             \n" +
            "                if (!title) {\n" +
            "                  return null;\n" +
            "                }\n                \n" +
            "                return {\n" +
            "                  title,\n" +
            "                  ...(link ? {link} : {}),\n" +
            "                };\n" +
            "              }).filter(Boolean);\n" +
            "        }\n        </script>\n      \n" +
            "        <script type='text/javascript'>\n" +
            "            var lhvideos = document.querySelector('.lh-video');\n" +
            "            for (var i=0; i < lhvideos; i++) {\n" +
            "                lhvideos.style.display = \"none\";\n" +
            "            }\n" +
            "            var iframes = document.querySelector('iframe');\n" +
            "            for (var i=0; i < iframes; i++) {\n" +
            "                iframes.style.display = \"none\";\n" +
            "            }\n" +
            "        </script>\n" +
            "        \n" +
            "        <script type='text/javascript'>\n" +
            "            var layout_width = document.documentElement.clientWidth;\n" +
            "            var imgs = document.getElementsByTagName(\"img\");\n" +
            "            for (var i=0; i < imgs.length; i++) {\n" +
            "                console.log(\"imgs found\");\n" +
            "                imgs[i].onclick = function(e) {\n" +
            "                    e.preventDefault();\n" +
            "                    Android.openImage(e.target.getAttribute('src'));\n" +
            "                }\n" +
            "            }\n" +
            "        </script>\n      \n" +
            "        <script type='text/javascript'>\n" +
            "            var refs_close = document.querySelectorAll('.ref__popup_close');\n            \n" +
            "            for (var i=0; i < refs_close.length; i++) {\n" +
            "                refs_close[i].setAttribute(\"title\", \"закрыть сноску\");\n" +
            "                refs_close[i].setAttribute(\"role\", \"button\");\n" +
            "            }\n" +
            "        </script>\n      \n" +
            "        <script type='text/javascript'>\n" +
            "            function addFavorite(element, key) {\n" +
            "                var iconEl = element.children[0];\n" +
            "                element.classList.toggle(\"related-favorite-scaling\");\n" +
            "                element.classList.toggle(\"related-unfavorite\");\n" +
            "                element.classList.toggle(\"related-favorite\");\n" +
            "                iconEl.classList.toggle(\"lhapp-bookmark-outline\");\n" +
            "                iconEl.classList.toggle(\"lhapp-bookmark\");\n" +
            "                window.ReactNativeWebView.postMessage('{\"relatedAddFav\":{\"key\":'+key+'}}');\n" +
            "            }\n" +
            "        </script>\n        \n        ${postStatic.js["after_load"]?.let { getScriptsLinks(it) } ?: ""}" +
            " \n  </body>\n" +
            "</html>\n  "
}

/**
 * Each URL becomes its own stylesheet link, preceded by a newline, in list order. An empty list
 * returns "", so nothing is written at the placeholder in the head.
 */
private fun getStyleLinks(value: List<String>): String {
    var result = ""
    value.forEach {
        result += "\n<link rel=\"stylesheet\" href=\"$it\">"
    }
    // Logs the assembled tags at debug level, which makes it possible to check which stylesheets a
    // page received.
    Log.d("Сноска", "getStyleLinks() = $result")
    return result
}

/**
 * The script tags are joined with no separator, in list order. External scripts without async or
 * defer run in document order, so a script that depends on another must come later in the list.
 */
private fun getScriptsLinks(value: List<String>): String {
    var result = ""
    value.forEach {
        result += "<script type='text/javascript' src='$it'></script>"
    }
    Log.d("Сноска", "getScriptsLinks() = $result")
    return result
}

/**
 * Wraps the cover image and the rewritten post text in the wrapper divs that the site CSS targets.
 * The cover goes into the img src unchanged even when it is empty; in that case the body class
 * from getHtml hides the header. nightMode and fontScale are used only to pass on to
 * getCustomContent.
 */
private fun getContainer(post: Post, cover: String, nightMode: Boolean, fontScale: Float): String {

    return "\n" +
            "    <div class=\"single__content-and-sidebar\" id=\"single-content-and-sidebar\">\n" +
            "      <div class=\"single__content--wrapper\">\n" +
            "      <div class=\"single-post-header\" id=\"single-post-header\">\n" +
            "        <div class=\"single-post-header__pattern\" id=\"single-post-header-pattern\">\n" +
            "            <img src=\"$cover\" class=\"cover\" id=\"single-post-header-pattern-image\"/>\n" +
            "        </div>\n" +
            "      </div>\n" +
            "      <div class=\"single__content\">\n" +
            "        <div class=\"post-content js-mediator-article \">\n" +
            "          " + (getCustomContent(
        post.content,
        nightMode,
        fontScale
    )) +
            "\n        </div>\n" +
            "      </div>\n" +
            "    </div>\n" +
            "  </div>\n  "
}

/**
 * Applies a fixed sequence of text rewrites to the post HTML. Each step works on the output of the
 * one before it. result is set only after the last step, so an exception at any step returns the
 * input unchanged and drops every earlier rewrite.
 */
fun getCustomContent(content: String, nightMode: Boolean, fontScale: Float): String {
    // on any failure the original content is returned untouched
    var result: String = content
    try {
        var _content = content
        // Matches only the exact single-quoted attribute class='fancybox'. Gallery links then send
        // their href to the host as JSON {openLink: ...} and cancel normal navigation.
        _content = _content.replace(
            "class='fancybox'",
            "class='galleryapp-img' onclick=\"window.ReactNativeWebView.postMessage(JSON.stringify({\n          openLink: this.href\n        }));event.preventDefault();\""
        )
        // Marks the start of the read-also list. Every link found after this marker gets
        // ?readAlso=1 appended.
        val str = "<ul class=\"read-also__list\">"


        // When the marker is missing, indexOf gives -1 and startInd becomes str.length. That value
        // is never used, because the branch below is taken only when lastInd, the marker's first
        // index, is not -1.
        var startInd = _content.indexOf(str) + str.length
        val lastInd = _content.indexOf(str)

        if (lastInd != -1) {
            // Takes everything from just past the first marker to the end of the content, not only
            // the list itself. For example, with the marker at index 100 and a 30-character
            // marker, the slice runs from index 130 to the end.
            var arr = _content.slice(startInd.._content.length - 1)

            // Removes all whitespace so that href="x" onclick becomes href="x"onclick. The split
            // on "onclick" below depends on that joined form. The <li> and </li> wrappers are then
            // stripped so they do not end up inside tokens.
            arr = arr.replace("\\s+".toRegex(), "")
            arr = arr.replace("<li>", "")
            arr = arr.replace("</li>", "")

            // Each token after the first starts with an anchor's attributes. Text before the first
            // <a can be empty and is skipped, or it has no href= and fails the size check.
            val tokens = arr.split("<a")
            // Records the links already rewritten. A replace applies to every occurrence in the
            // whole content, so a repeated link is suffixed once instead of getting ?readAlso=1
            // twice.
            val replacedLinks = HashSet<String>()

            for (item in tokens) {
                if (item == "") continue
                val strSplit = item.split("href=")

                if (strSplit.size > 1) {
                    val hrefArr = strSplit[1].split("\"onclick")
                    val link = hrefArr[0]
                    if (replacedLinks.add(link)) _content = _content.replace(link, link + "?readAlso=1")
                }
            }
        }

        if (nightMode) {
            _content = _content.replace(
                "(https:\\/\\/quiz\\.news-portal\\.example\\/tests\\/[0-9]+)".toRegex(),
                "$1?dark_theme=1"
            )
            _content = _content.replace(
                "(https:\\/\\/quiz\\.news-portal\\.example\\/polls\\/[0-9]+)".toRegex(),
                "$1?dark_theme=1"
            )
            // Adds the dark modifier next to every occurrence of the base class name. Because this
            // is a plain substring replace, it also affects text where that name appears inside a
            // longer word.
            _content = _content.replace(
                "ask-question-in-content",
                "ask-question-in-content ask-question-in-content--dark"
            )
        }

        // Gives each span whose class attribute begins with ref__popup an inline fixed position.
        // These spans are the popup elements that the footnote script in getHtml reads.
        _content = _content.replace(
            "<span class=\"ref__popup",
            "<span style=\"position: fixed; bottom: auto; margin-top: 10px;\" class=\"ref__popup"
        )

        // промо-блоки
        _content = _content.replace(
            "<div class=\"promo-block__text\">",
            "<div style=\"font-size: ${(11 + fontScale * 2)}px; ${if (nightMode) "color: white;" else ""}\" class=\"promo-block__text\">"
        )

        // Promo button text is one pixel larger than the promo text above (11 + fontScale * 2).
        // The value is a Float, so fontScale 1.5 gives 15.0 and the style reads font-size: 15.0px.
        var fontSize = 12 + fontScale * 2

        // Only the first promo-block__button occurrence is located here. Other occurrences change
        // only if they contain exactly the same text slice.
        val promoPartInd = _content.indexOf("promo-block__button")
        if (promoPartInd != -1) {
            var promoPart = _content.substring(promoPartInd, _content.length)
            // Cuts the slice at the first </span> after the marker. If no </span> follows, indexOf
            // returns -1, substring(0, -1) throws, and the catch makes the whole function return
            // the original content.
            promoPart = promoPart.substring(0, promoPart.indexOf("</span>"))

            // Every <span> inside that slice gets the inline font size, and every identical copy
            // of the slice anywhere in the content is replaced the same way.
            _content = _content.replace(
                promoPart,
                promoPart.replace("<span>", "<span style=\"font-size: " + fontSize + "px;\">")
            )
            // Prints the slice to standard output as a trace; it does not affect the returned
            // HTML.
            println("promoPart = $promoPart")
        }

        // Protocol-relative Instagram embed URLs get an https: prefix, since a page built from a
        // string has no scheme to inherit. These are plain substring matches, so they also hit
        // URLs that already start with https.
        _content = _content.replace("//platform.instagram.com", "https://platform.instagram.com")
        _content = _content.replace("//www.instagram.com/embed.js", "https://www.instagram.com/embed.js")
        // After the replacement above, this path also appears inside URLs that already carry an
        // https prefix, so it can be prefixed again.
        _content = _content.replace("//platform.instagram.com/en_US/embeds.js", "https://platform.instagram.com/en_US/embeds.js")


        _content = _content.replace("https:https://", "https://")
        // Assigned only here, after every rewrite has succeeded; until then result still holds the
        // original content.
        result = _content
    } catch (e: Exception) {
    }

    return result
}
