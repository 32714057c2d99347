/*
 * Shows the current mind map in an immersive full-screen activity. onCreate inflates the view
 * binding first, because every later step reaches views through it. It then hides the system bars,
 * makes the collapse arrow close the screen, and draws the mind map held in Globals. The screen
 * keeps no state beyond the binding, so closing it only returns to the previous activity.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityMindMapFullScreenBinding

class MindMapFullScreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMindMapFullScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMindMapFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()
        onClickArrowIn()
        showMindMap()
    }

    private fun hideSystemUI() {
        // On API 30 and up, only the navigation bar is hidden, and a swipe reveals it briefly. The
        // older flags below also hide the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                hide(WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }


    private fun onClickArrowIn() {
        binding.imgArrowIn.setOnClickListener {
            finish()
        }
    }

    private fun showMindMap() {
        // When Globals.mindMap is null, updateNodes receives null instead of a converted node
        // list.
        binding.mindMapView.updateNodes(Globals.mindMap?.let { binding.mindMapView.mapMindMapToNodes(it) })
    }
}
