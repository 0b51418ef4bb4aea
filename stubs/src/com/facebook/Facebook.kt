// Stand-in for the Facebook SDK (facebook-core): Facebook's servers can't be reached here. Callbacks, tokens and the Graph /me request of the accounts LoginManager signed in.
package com.facebook

import android.content.Intent
import org.json.JSONObject

class AccessToken internal constructor(val token: String, val userId: String)

class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(exception: FacebookException)
}

/** Hands activity results to the callbacks registered for their request codes. */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

internal class CallbackManagerImpl : CallbackManager {
    val callbacks = mutableMapOf<Int, (resultCode: Int, data: Intent?) -> Unit>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }
}

class GraphResponse internal constructor(val jsonObject: JSONObject?, val error: FacebookException?)

class GraphRequest private constructor(private val path: String, private val accessToken: AccessToken?, private val callback: GraphJSONObjectCallback?) {

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    /** Answers on the calling thread, as the SDK does. */
    fun executeAndWait(): GraphResponse {
        val profile = accessToken?.let { Graph.profiles[it.token] }
        val response = if (path == "me" && profile != null) GraphResponse(profile, null)
        else GraphResponse(null, FacebookException("Graph /$path: invalid access token"))
        callback?.onCompleted(response.jsonObject, response)
        return response
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest("me", accessToken, callback)
    }
}

/** What Facebook's Graph API knows: the /me profile of each valid access token. */
internal object Graph {
    val profiles = mutableMapOf<String, JSONObject>()
}
