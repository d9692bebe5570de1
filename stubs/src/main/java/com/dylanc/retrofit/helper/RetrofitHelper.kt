// Stand-in for RetrofitHelper (com.dylanc.retrofit.helper): one Retrofit (Gson, OkHttp) on UrlConfig's base URL, with per-domain base URLs.
package com.dylanc.retrofit.helper

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections

class RetrofitHelper {
    /** Base URL of each domain name; a service marked @Domain(name) goes there, else to UrlConfig's. */
    val domains: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf())

    private val baseUrl = UrlConfig().baseUrl.toHttpUrl().toString()

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                // A request under the base URL from a @Domain service goes to the domain's URL
                // instead, the path and query after the base URL kept.
                val request = chain.request()
                val url = request.url.toString()
                val domain = request.tag(Invocation::class.java)?.method()?.declaringClass?.getAnnotation(Domain::class.java)
                val domainUrl = domain?.let { domains[it.name]?.removeSuffix("/")?.plus("/")?.toHttpUrlOrNull() }
                if (domainUrl == null || !url.startsWith(baseUrl)) {
                    chain.proceed(request)
                } else {
                    chain.proceed(request.newBuilder().url(domainUrl.resolve(url.removePrefix(baseUrl))!!).build())
                }
            }
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    companion object {
        @JvmField
        val INSTANCE = RetrofitHelper()

        fun <T> create(service: Class<T>, helper: RetrofitHelper): T = helper.retrofit.create(service)

        inline fun <reified T> create(): T = create(T::class.java, INSTANCE)
    }
}
