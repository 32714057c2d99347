/*
 * Wires the quiz screen's generate controls to its owner. setup() must run once so that taps on
 * btnGenerate reach the onClickGenerate callback, which starts the generation work. The owner then
 * calls showGenerating to switch the loading layout on or off.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity

import android.content.Context
import android.view.View
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityPlayingQuizBinding

class CreateQuizView(
    private val context: Context,
    private val binding: ActivityPlayingQuizBinding,
    private val onClickGenerate: () -> Unit,

    ) {

    fun setup() {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnGenerate.setOnClickListener {
            onClickGenerate()
        }
    }

    fun showGenerating(isGenerating: Boolean) {
        if (isGenerating) {
            binding.layoutLoading.visibility = View.VISIBLE
            binding.layoutGen.visibility = View.GONE
        } else {
            binding.layoutLoading.visibility = View.GONE
            binding.layoutGen.visibility = View.GONE
        }
    }
}
