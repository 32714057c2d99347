/*
 * Dagger scope annotation for fragment-lifetime bindings; SOURCE retention keeps it out of
 * compiled classes.
 */
package com.lorvotro.summarize.quiz.mindmap.di.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@Scope
annotation class FragmentScope
