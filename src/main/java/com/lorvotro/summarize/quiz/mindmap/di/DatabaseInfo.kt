/*
 * A runtime-retained Dagger qualifier that keeps same-typed bindings apart in the graph.
 */
package com.lorvotro.summarize.quiz.mindmap.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class DatabaseInfo
