/*
 * A runtime-retained Dagger qualifier that tells apart bindings of the same type.
 */
package com.lorvotro.summarize.quiz.mindmap.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApiInfo
