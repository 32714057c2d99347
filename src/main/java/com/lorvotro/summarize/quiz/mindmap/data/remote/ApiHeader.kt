/*
 * Injects the ApiInfo-qualified key into one singleton holder shared by request code, and its Gson
 * annotations serialize that key under the name Authorization.
 */
package com.lorvotro.summarize.quiz.mindmap.data.remote

import com.lorvotro.summarize.quiz.mindmap.di.ApiInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApiHeader @Inject constructor(
    val openApiHeader: OpenApiHeader
) {
    class OpenApiHeader @Inject constructor(
        @param:ApiInfo
        @field:Expose
        @field:SerializedName("Authorization")
        var openApiKey: String
    )

}
