/*
 * Lists subscription products as cards of which one is selected at a time. The holder's click
 * handler and onBindViewHolder share selectedPosition. A tap rebinds the old and the new row, and
 * binding the selected row reports its product to the listener, so the listener can hear the same
 * product more than once. A row is priced per year when its productId matches the yearly product
 * id resource; every other row is priced per month.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemPremiumBinding
import com.lorvotro.summarize.quiz.mindmap.model.ProductDetailModel
import com.lorvotro.summarize.quiz.mindmap.utils.Utils

class PremiumAdapter(
    private var listProductDetails: ArrayList<ProductDetailModel>?,
    private val listener: OnProductSelectedListener,
    private val context: Context
) : RecyclerView.Adapter<PremiumAdapter.PremiumViewHolder>() {

    /**
     * Starts at 0, so the first product is highlighted and reported when first bound; only a tap
     * changes it.
     */
    var selectedPosition = 0
        private set
    private var sharedPreferencesManager = SharedPreferencesManager(context)

    /**
     * Stripping every non-digit turns "$4.99" into 499; the weekly figure is scaled by 48 (12 ×
     * 4). With weekly 499 and yearly 9999: (23952 − 9999) / 23952 × 100 ≈ 58.25, truncated to 58.
     * If neither price has digits, 0/0 gives NaN, which converts to 0.
     */
    private fun totalSale(weeklyPrice: String, yearPrice: String): Int {
        val weeklyCostPerYear = (Regex("[^0-9]").replace(weeklyPrice, "").toDoubleOrNull() ?: 0.0) * 12 * 4
        val yearlyCost = Regex("[^0-9]").replace(yearPrice, "").toDoubleOrNull() ?: 0.0
        return ((weeklyCostPerYear - yearlyCost) / weeklyCostPerYear * 100).toInt()
    }

    inner class PremiumViewHolder(val binding: ItemPremiumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Taps are ignored while adapterPosition is NO_POSITION, for example during a
                // removal or before the pending layout runs.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Rebinding the old row clears its highlight. Rebinding the new one draws it
                    // and, through onBindViewHolder, reports the product again besides the direct
                    // call below.
                    notifyItemChanged(selectedPosition)
                    selectedPosition = position
                    notifyItemChanged(selectedPosition)
                    val model = listProductDetails?.get(position)
                    listener.onProductSelected(model)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listProductDetails?.size ?: 0
    }

    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        val item = listProductDetails?.get(position)

        if (item != null) {
            holder.binding.apply {
                txtNameSubs.text = item.nameSub

                // A trial row shows its label and gets a 14 dp top margin on csItem. Other rows
                // reset the margin to 0, because recycled holders keep the last row's params.
                if (item.hasFreeTrial) {
                    txtFreeTrial.visibility = View.VISIBLE
                    val params =
                        csItem.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 14.toPx(holder.binding.root.context), 0, 0)
                    csItem.layoutParams = params
                } else {
                    txtFreeTrial.visibility = View.GONE
                    val params =
                        csItem.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    csItem.layoutParams = params
                }

                // The yearly row shows its price per year plus a derived figure from
                // Utils.calcWeeklyPrice labelled with the month string. From the next line on, the
                // local context hides the adapter's one.
                if (item.productId == context.getString(R.string.product_id_year)) {
                    val context = holder.binding.root.context
                    txtPriceWeek.text = item.formattedPrice.plus("/")
                        .plus(context.getString(R.string.txt_year))

                    txtPricePerWeek.text = context.getString(R.string.txt_just)
                        .plus(" " + Utils.calcWeeklyPrice(item.formattedPrice))
                        .plus("/").plus(context.getString(R.string.month))

                    txtInfoSub.text = context.getString(R.string.unlimited_no_ads)

                    txtPricePerWeek.visibility = View.VISIBLE
                } else {
                    txtPriceWeek.text = item.formattedPrice.plus("/")
                        .plus(context.getString(R.string.month))

                    txtInfoSub.text = context.getString(R.string._1000_min_content_month)

                    txtPricePerWeek.visibility = View.GONE
                }

                // This is how the first selection reaches the listener without a tap; each rebind
                // of this row repeats the call.
                if (position == selectedPosition) {
                    csItem.setBackgroundResource(R.drawable.custom_bg_radius_stroke_main_primary)
                    imgCheck.setImageResource(R.drawable.check_cycle_primary)
                    listener.onProductSelected(item)
                } else {
                    csItem.setBackgroundResource(R.drawable.custom_bg_gray_radius_10)
                    imgCheck.setImageResource(R.drawable.custom_checkbox)
                }
            }
        }

        // The first two products are read as the weekly and yearly prices on every bind, whatever
        // row is bound. A null list gives the text "null", which has no digits.
        holder.binding.txtSale.text = holder.itemView.context.getString(
            R.string.off,
            totalSale(
                listProductDetails?.get(0)?.formattedPrice.toString(),
                listProductDetails?.get(1)?.formattedPrice.toString()
            )
        )

        holder.binding.layoutSale.visibility = View.GONE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumViewHolder {
        return PremiumViewHolder(
            ItemPremiumBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The product is null only when the adapter's list is null.
     */
    interface OnProductSelectedListener {
        fun onProductSelected(product: ProductDetailModel?)
    }
}

/**
 * Converts a dp count to whole pixels by the display density, truncating; for example, 14 at
 * density 2.75 gives 38.5, which becomes 38.
 */
internal fun Int.toPx(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    return (this * scale).toInt()
}
