/*
 * Supplies one onboarding page per question to a ViewPager. Each page shows the question title and
 * its options, laid out by a wrapping flexbox in an OptionAdapter. A page's binding is stored by
 * position while the page is attached, so getBindingAt can reach a live page and returns null
 * after destroyItem. A choice on any page is recorded for that page and forwarded to
 * onOptionSelected together with the page position.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemOnboardBinding
import com.lorvotro.summarize.quiz.mindmap.model.OnboardData
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class ViewPagerAdapter(
    private val context: Context,
    private val questions: List<OnboardData>,
    private val onOptionSelected: (Int, String) -> Unit,
    private val isNetworkAvailable: Boolean,
    private val isPurchase: Boolean
) : PagerAdapter() {

    /**
     * Entries exist only between instantiateItem and destroyItem for the same position.
     */
    private val pageBindings = mutableMapOf<Int, ItemOnboardBinding>()
    /**
     * Holds the last chosen text per page position; a later choice on the same page overwrites it.
     */
    private val selectedAnswers = mutableMapOf<Int, String>()

    override fun getCount(): Int = questions.size

    /**
     * instantiateItem returns the page's root view as its key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemOnboardBinding.inflate(LayoutInflater.from(context), container, false)
        pageBindings[position] = binding

        val question = questions[position]
        binding.textTitle.text = question.title

        // The lambda captures position, so tapping "B" on page 2 calls onOptionSelected(2, "B").
        val optionAdapter = OptionAdapter(question.options) { selected ->
            selectedAnswers[position] = selected
            onOptionSelected(position, selected)
        }

        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            // ROW with WRAP lays options left to right and starts a new line when the row's width
            // is used up.
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }

        binding.recyclerView.layoutManager = flexboxLayoutManager
        binding.recyclerView.adapter = optionAdapter

        // The view was inflated with attachToRoot false, so it has to be added to the container
        // here.
        container.addView(binding.root)

        // This root is the key that the pager later passes to isViewFromObject and destroyItem.
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        pageBindings.remove(position)
        // The cast holds because instantiateItem returns a View for every page.
        container.removeView(`object` as View)
    }

    fun getBindingAt(position: Int): ItemOnboardBinding? {
        return pageBindings[position]
    }
}
