/*
 * Renders one card per quiz question. Each card shows the three options, marks the key option, and
 * shows a correct or wrong status derived from comparing the key with the user's stored answer
 * index. The questions and answers are two parallel lists read by the same position, and the
 * question list is cut to at most five entries when the adapter is built. Each view holder
 * captures the freshly inflated look of its views once. Every bind restores that look before
 * applying the marks for the current row, so recycled holders start from the same state.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.my_answer

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemMyAnswerBinding

/**
 * listAnswer is read at the same position as listQuestion, and each entry is the option index the
 * user chose.
 */
class MyAnswerAdapter(val context: Context, private val listQuestion: ArrayList<Question>, private val listAnswer: ArrayList<Int>) : RecyclerView.Adapter<MyAnswerAdapter.MyAnswerViewHolder>() {
    init {
        // Only the first five questions are shown; the passed list is trimmed in place
        if (listQuestion.size >= 5)
            // The cast in the activity does not copy, so this also shortens the question list held
            // by Globals.quiz. With exactly five items, subList(5, 5) is empty and nothing is
            // removed.
            listQuestion.subList(5, listQuestion.size).clear()

    }
    override fun getItemCount(): Int {
        return listQuestion.size
    }

    override fun onBindViewHolder(holder: MyAnswerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAnswerViewHolder {
        // Create a new view, which defines the UI of the list item
        val binding = ItemMyAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyAnswerViewHolder(binding)
    }


    inner class MyAnswerViewHolder(private val binding: ItemMyAnswerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so the look of each view just after inflation is captured here and
         * restored at the start of every bind. Without this, a correct mark, background or red
         * text from an earlier row would carry over.
         */
        private val defaultStatusVisibilities = arrayOf(binding.ivStatusAnswer1.visibility, binding.ivStatusAnswer2.visibility, binding.ivStatusAnswer3.visibility)
        private val defaultStatusImages = arrayOf(binding.ivStatusAnswer1.drawable, binding.ivStatusAnswer2.drawable, binding.ivStatusAnswer3.drawable)
        private val defaultLayoutBackgrounds = arrayOf(binding.layoutAnswer1.background, binding.layoutAnswer2.background, binding.layoutAnswer3.background)
        private val defaultTitleColors = arrayOf(binding.txtAnswer1.textColors, binding.txtAnswer2.textColors, binding.txtAnswer3.textColors)
        /**
         * Four entries in the order start, top, end, bottom, reapplied later with their existing
         * bounds.
         */
        private val defaultStatusDrawables = binding.tvStatus.compoundDrawablesRelative

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            if (position < 0 || position >= listQuestion.size) return
            // Example: position 1 in a five-item list shows 2/5.
            binding.tvNumOfCorrect.text = "${position+1}/${listQuestion.size}"
            val arrTitle = arrayOf(binding.txtAnswer1, binding.txtAnswer2, binding.txtAnswer3)
            val arrLayout = arrayOf(binding.layoutAnswer1, binding.layoutAnswer2, binding.layoutAnswer3)
            val arrStatus = arrayOf(binding.ivStatusAnswer1, binding.ivStatusAnswer2, binding.ivStatusAnswer3)
            arrStatus.forEachIndexed { i, iv -> iv.visibility = defaultStatusVisibilities[i]; iv.setImageDrawable(defaultStatusImages[i]) }
            arrLayout.forEachIndexed { i, layout -> layout.background = defaultLayoutBackgrounds[i] }
            arrTitle.forEachIndexed { i, tv -> tv.setTextColor(defaultTitleColors[i]) }
            binding.tvStatus.setCompoundDrawablesRelative(defaultStatusDrawables[0], defaultStatusDrawables[1], defaultStatusDrawables[2], defaultStatusDrawables[3])
            val keyAnswer = listQuestion[position].keyAnswer
            // Only keys 0 to 2 map onto the three option rows; any other key leaves the reset look
            // and all texts from the previous bind in place.
            if (keyAnswer in arrLayout.indices && keyAnswer in arrStatus.indices) {
                binding.txtAnswer1.text = listQuestion[position].answer[0]
                binding.txtAnswer2.text = listQuestion[position].answer[1]
                binding.txtAnswer3.text = listQuestion[position].answer[2]
                arrStatus[listQuestion[position].keyAnswer].visibility = View.VISIBLE
                arrStatus[listQuestion[position].keyAnswer].setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_detail_correct)
                )
                arrLayout[listQuestion[position].keyAnswer].setBackgroundResource(R.drawable.custom_bg_white_radius_8)
                // When no answer is stored for this row, binding ends after the key is marked, and
                // the question, user answer and see-more handler are not set.
                if (position >= listAnswer.size) return
                val userAnswer = listAnswer[position]
                // A correct answer keeps the default status drawable restored above and hides the
                // correct-answer line.
                if (keyAnswer == userAnswer) {
                    binding.tvStatus.text = context.getString(R.string.correct)
                    DrawableCompat.setTint(binding.tvStatus.background, ContextCompat.getColor(context, R.color.colorSuccess))
                    binding.tvCorrectAnswer.visibility = View.GONE
                } else if (userAnswer in arrTitle.indices) {
                    binding.tvStatus.text = context.getString(R.string.wrong)
                    DrawableCompat.setTint(binding.tvStatus.background, ContextCompat.getColor(context, R.color.error))
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.tvStatus, R.drawable.ic_detail_wrong, 0, 0, 0)
                    binding.tvCorrectAnswer.visibility = View.VISIBLE
                    binding.tvCorrectAnswer.text = context.getString(
                        R.string.correct_answer,
                        listQuestion[position].answer[listQuestion[position].keyAnswer]
                    )
                    arrTitle[listAnswer[position]].setTextColor(ContextCompat.getColor(binding.root.context, R.color.error))
                } else {
                    binding.tvStatus.text = context.getString(R.string.wrong)
                    DrawableCompat.setTint(binding.tvStatus.background, ContextCompat.getColor(context, R.color.error))
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.tvStatus, R.drawable.ic_detail_wrong, 0, 0, 0)
                    binding.tvCorrectAnswer.visibility = View.VISIBLE
                    binding.tvCorrectAnswer.text = context.getString(
                        R.string.correct_answer,
                        listQuestion[position].answer[listQuestion[position].keyAnswer]
                    )
                }
                binding.tvQuestion.text = listQuestion[position].question
                // -1 means the question was left unanswered
                binding.tvAnswer.text = if (listAnswer[position] != -1) listQuestion[position].answer[listAnswer[position]] else ""
                // The toggle state is read from the button's own text, so the first tap shows
                // csMyAnswer only if the text starts as see_more.
                binding.tvSeeMore.setOnClickListener {
                    if (binding.tvSeeMore.text == context.getString(R.string.see_more)) {
                        binding.csMyAnswer.visibility = View.VISIBLE
                        binding.tvSeeMore.text = context.getString(R.string.see_less)
                    } else {
                        binding.csMyAnswer.visibility = View.GONE
                        binding.tvSeeMore.text = context.getString(R.string.see_more)
                    }
                }
            }
        }
    }
}
