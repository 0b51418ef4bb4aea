// Stand-in for CurlLoggingInterceptor, another product's class the project uses without holding it: logs each request as a curl command line.
package com.alfatravel.data.remote.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer

class CurlLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val curl = StringBuilder("curl -X ").append(request.method)
        for ((name, value) in request.headers) curl.append(" -H ").append(quote("$name: $value"))
        request.body?.let { body ->
            val type = body.contentType()
            val text = type == null || type.type == "text" || type.subtype == "json" || type.subtype == "x-www-form-urlencoded"
            if (text && !body.isOneShot() && !body.isDuplex()) {
                curl.append(" --data ").append(quote(Buffer().also { body.writeTo(it) }.readUtf8()))
            } else {
                curl.append(" --data-binary ").append(quote("<${body.contentLength()}-byte body>"))
            }
        }
        curl.append(' ').append(quote(request.url.toString()))
        HttpLoggingInterceptor.Logger.DEFAULT.log(curl.toString())
        return chain.proceed(request)
    }

    private fun quote(s: String) = "'" + s.replace("'", "'\\''") + "'"
}
