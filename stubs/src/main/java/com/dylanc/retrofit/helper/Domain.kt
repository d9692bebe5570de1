// Stand-in for RetrofitHelper's domain annotation (com.dylanc.retrofit.helper).
package com.dylanc.retrofit.helper

/** Sends a service's requests to the base URL stored under name in RetrofitHelper.INSTANCE.domains. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Domain(val name: String)
