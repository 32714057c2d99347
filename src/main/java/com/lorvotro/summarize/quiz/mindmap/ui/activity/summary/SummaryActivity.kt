/*
 * Hosts three tab fragments in one container and switches between them by hiding and showing
 * rather than replacing, so each tab's fragment and views survive a switch. currentTab is the
 * single record of the active tab: setupBottomBar sets it on creation, selectTab updates it on
 * each click, and onSaveInstanceState stores it under "current_tab". Only the shown fragment may
 * reach RESUMED, while hidden ones are capped at STARTED. The two View extensions at the end give
 * the bottom bar its label fade and tints.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivitySummaryBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryFragment
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsFragment

class SummaryActivity : BaseActivity<ActivitySummaryBinding, SummaryViewModel>(), SummaryNavigator {

    /**
     * Restored from the saved bundle, so after recreation the previously active tab stays active.
     */
    private var currentTab = BottomTab.HOME
    /**
     * Each tag names one tab's fragment in the fragment manager; tagOf maps a BottomTab to its
     * tag, and every lookup and add goes through these.
     */
    private val TAG_HOME = "tab_home"
    private val TAG_HISTORY = "tab_history"
    private val TAG_SETTINGS = "tab_settings"

    /**
     * Adds, in one transaction, only the tab fragments the manager does not already hold; after
     * recreation it may hold some or none, since tabs never clicked were never added.
     */
    private fun ensureAllTabsAdded() {
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        if (fm.findFragmentByTag(TAG_HOME) == null)
            tx.add(R.id.fragmentContainer, fragmentFor(BottomTab.HOME), TAG_HOME)
        if (fm.findFragmentByTag(TAG_HISTORY) == null)
            tx.add(R.id.fragmentContainer, fragmentFor(BottomTab.HISTORY), TAG_HISTORY)
        if (fm.findFragmentByTag(TAG_SETTINGS) == null)
            tx.add(R.id.fragmentContainer, fragmentFor(BottomTab.SETTINGS), TAG_SETTINGS)
        tx.setReorderingAllowed(true)
        // Runs synchronously so that restoreMaxLifecycles, called right after, finds all three
        // fragments by tag.
        tx.commitNow() // đảm bảo đã add
    }

    private fun findFragment(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)

    private fun fragmentFor(tab: BottomTab): Fragment = when (tab) {
        BottomTab.HOME -> SummaryFragment()
        BottomTab.HISTORY -> HistoryFragment()
        BottomTab.SETTINGS -> SettingsFragment()
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    /**
     * Re-applies visibility after recreation: the fragment whose tag matches currentTab is shown
     * and may resume, and each other one is hidden and held at STARTED; tags without a fragment
     * are dropped by mapNotNull.
     */
    private fun restoreMaxLifecycles() {
        val fm = supportFragmentManager
        val all = listOf(TAG_HOME, TAG_HISTORY, TAG_SETTINGS).mapNotNull { fm.findFragmentByTag(it) }
        val tx = fm.beginTransaction()
        all.forEach { f ->
            if (f.tag == tagOf(currentTab)) {
                tx.show(f)
                tx.setMaxLifecycle(f, Lifecycle.State.RESUMED)
            } else {
                tx.hide(f)
                tx.setMaxLifecycle(f, Lifecycle.State.STARTED)
            }
        }
        tx.setReorderingAllowed(true)
        tx.commit()
    }

    /**
     * Switches tabs in up to two transactions: the target is built and added first if missing,
     * then the old tab is hidden and the target shown.
     */
    private fun selectTab(tab: BottomTab) {
        // Reselecting the active tab does nothing, not even the call below.
        if (tab == currentTab) return
        showIntersAds(this, isPurchased()) {  }
        val fm = supportFragmentManager
        val currentTag = tagOf(currentTab)
        val targetTag = tagOf(tab)

        val currentFragment = fm.findFragmentByTag(currentTag)
        var targetFragment = fm.findFragmentByTag(targetTag)

        // commitNow attaches a newly built target before the show transaction below refers to it.
        if (targetFragment == null) {
            targetFragment = fragmentFor(tab)
            fm.beginTransaction()
                .add(R.id.fragmentContainer, targetFragment, targetTag)
                .setReorderingAllowed(true)
                .commitNow()
        }

        fm.beginTransaction()
            .apply {
                // ẩn & hạ lifecycle tab cũ
                if (currentFragment != null) {
                    hide(currentFragment)
                    setMaxLifecycle(currentFragment, Lifecycle.State.STARTED)
                }
                // hiện & kích hoạt lifecycle tab mới
                show(targetFragment)
                setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
            }
            .setReorderingAllowed(true)
            .commit()
        // Set as soon as the commit is queued, so a click arriving before the transaction runs
        // already sees the new tab as current.
        currentTab = tab
        applyTabStyle(tab)
    }

    /**
     * Resets all three labels to GONE and all items to the unselected tint, then fades in the
     * chosen label and tints its item; HOME gives the root the neutral0 tint, the other tabs
     * neutral1.
     */
    private fun applyTabStyle(tab: BottomTab) {
        val selectedColor = ContextCompat.getColor(this, R.color.main_primary)
        val unselectedColor = ContextCompat.getColor(this, R.color.neutral2) // chưa chọn
        with(mViewBinding.customBottomBar) {
            // reset
            listOf(tvHome, tvHistory, tvSettings).forEach { it.visibility = View.GONE }
            llHome.setBgTint(unselectedColor)
            llHistory.setBgTint(unselectedColor)
            llSettings.setBgTint(unselectedColor)

            // chọn tab
            when (tab) {
                BottomTab.HOME -> {
                    tvHome.fadeIn()
                    llHome.setBgTint(selectedColor)
                    mViewBinding.root.setBgTint(getColor(R.color.neutral0))
                }

                BottomTab.HISTORY -> {
                    tvHistory.fadeIn()
                    llHistory.setBgTint(selectedColor)
                    mViewBinding.root.setBgTint(getColor(R.color.neutral1))
                }

                BottomTab.SETTINGS -> {
                    tvSettings.fadeIn()
                    llSettings.setBgTint(selectedColor)
                    mViewBinding.root.setBgTint(getColor(R.color.neutral1))
                }
            }
        }
    }

    private fun setupBottomBar(savedInstanceState: Bundle?) {
        with(mViewBinding.customBottomBar) {
            llHome.setOnClickListener {  selectTab(BottomTab.HOME) }
            llHistory.setOnClickListener {  selectTab(BottomTab.HISTORY) }
            llSettings.setOnClickListener {  selectTab(BottomTab.SETTINGS) }

        }

        // First launch adds only HOME; HISTORY and SETTINGS are created lazily by selectTab on
        // their first click.
        if (savedInstanceState == null) {
            // Lần đầu: add & show 1 tab
            val f = fragmentFor(BottomTab.HOME)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, f, TAG_HOME)
                .setMaxLifecycle(f, Lifecycle.State.RESUMED)
                .setReorderingAllowed(true)
                .commitNow()
            currentTab = BottomTab.HOME
        } else {
            // Được recreate (xoay màn, process death): đảm bảo đủ 3 tab & khôi phục trạng thái active/lifecycle
            val savedTab = savedInstanceState.getString("current_tab")
            // valueOf accepts only an exact constant name, which holds here because the value is
            // written from currentTab.name; with no saved value, currentTab keeps its HOME
            // default.
            if (savedTab != null) currentTab = BottomTab.valueOf(savedTab)
            ensureAllTabsAdded()
            restoreMaxLifecycles()
            applyTabStyle(currentTab)
        }
    }

    private fun tagOf(tab: BottomTab) = when (tab) {
        BottomTab.HOME -> TAG_HOME
        BottomTab.HISTORY -> TAG_HISTORY
        BottomTab.SETTINGS -> TAG_SETTINGS
    }

    override fun getViewBinding(): ActivitySummaryBinding =
        ActivitySummaryBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        setupBottomBar(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the enum name, for example "HISTORY", which setupBottomBar turns back into a
        // BottomTab.
        outState.putString("current_tab", currentTab.name)
        super.onSaveInstanceState(outState)
    }
}

/**
 * Only a view not yet VISIBLE is animated: alpha drops to 0 and rises to 1 over duration
 * milliseconds (200 by default); an already visible view is left untouched.
 */
fun View.fadeIn(duration: Long = 200) {
    if (visibility == View.VISIBLE) return
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

fun View.setBgTint(color: Int) {
    // mutate gives this view its own drawable state, so the tint does not reach other views
    // sharing the same background; a view with no background is skipped.
    val d = background?.mutate() ?: return
    androidx.core.graphics.drawable.DrawableCompat.setTint(d, color)
    background = d
}
