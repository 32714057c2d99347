/*
 * Hands out view models from one supplier, calling it afresh on every create.
 */
package com.lorvotro.summarize.quiz.mindmap

import androidx.core.util.Supplier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds one view model class through the given supplier.
 */
class ViewModelProviderFactory<T : ViewModel>(
    private val clazz: Class<T>,
    private val supplier: Supplier<T>
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>): V {
        // The requested class must be clazz or a supertype of it, e.g. ViewModel::class passes;
        // any other class throws.
        if (modelClass.isAssignableFrom(clazz)) {
            return supplier.get() as V
        }
        throw IllegalArgumentException("Unknown class name " + modelClass.name)
    }
}
