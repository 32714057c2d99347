/*
 * Base for fragments with an injected view model and a view binding. onCreate builds a Dagger
 * component from the host's MyApplication and lets the subclass inject from it. onCreateView
 * inflates the binding and returns its root, and onViewCreated then hands over to initControls.
 * The remaining helpers forward to the hosting BaseActivity, so the fragment must sit in one.
 */
package com.lorvotro.summarize.quiz.mindmap.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.di.component.DaggerFragmentComponent
import com.lorvotro.summarize.quiz.mindmap.di.component.FragmentComponent
import com.lorvotro.summarize.quiz.mindmap.di.module.FragmentModule
import javax.inject.Inject

/**
 * Fragment counterpart of BaseActivity: injects the view model, inflates the binding and hands the
 * shared helpers through to the hosting BaseActivity.
 */
abstract class BaseFragment<T : ViewBinding, V : BaseViewModel<*>> : Fragment() {

    /**
     * Set in onCreateView and replaced whenever the view is recreated; reading it before the first
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: T
        protected set

    @Inject
    lateinit var mViewModel: V

    /**
     * requireActivity throws while the fragment is detached, and the cast throws if the host is
     * not a BaseActivity.
     */
    val baseActivity: BaseActivity<*, *>
        get() = requireActivity() as BaseActivity<*, *>

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * The component needs the host's application, so this relies on the fragment already being
     * attached, which holds by onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as in BaseActivity.
        performDependencyInjection(getBuildComponent())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = getViewBinding(inflater, container)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initControls(view, savedInstanceState)
    }

    /**
     * A new component is built on every call, so each onCreate gets its own FragmentModule bound
     * to this fragment.
     */
    private fun getBuildComponent(): FragmentComponent {
        return DaggerFragmentComponent.builder()
            .appComponent((baseActivity.application as MyApplication).appComponent)
            .fragmentModule(FragmentModule(this))
            .build()
    }

    fun isPurchased(): Boolean = baseActivity.isPurchased()

    fun isPurchasedNoAds(): Boolean = baseActivity.isPurchasedNoAds()

    fun isNetworkAvailable(context: Context): Boolean = baseActivity.isNetworkAvailable(context)

    fun showToast(content: String) = baseActivity.showToast(content)

    fun logEvent(activity: Activity, eventName: String, bundleName: String) =
        baseActivity.logEvent(activity, eventName, bundleName)

    fun mapLanguageCodeToCountryCodes(languageCode: String): String =
        baseActivity.mapLanguageCodeToCountryCodes(languageCode)

    abstract fun performDependencyInjection(buildComponent: FragmentComponent)

    abstract fun initControls(view: View, savedInstanceState: Bundle?)
}
