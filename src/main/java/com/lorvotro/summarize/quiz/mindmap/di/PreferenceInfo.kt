/*
 * A runtime-retained Dagger qualifier that separates bindings sharing one type.
 */
package com.lorvotro.summarize.quiz.mindmap.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class PreferenceInfo
