/*
 * Runs an AI chat screen about one video, using a title and language from the intent and captions
 * from Globals. On start it asks the view model for suggestions and wires views to four LiveData
 * observers. A tapped suggestion or typed text goes through handleNewMessage, which adds the user
 * message and sends a chat request. Replies come back through conversationList into the chat
 * adapter. Globals.checkError records which request last failed so the try-again button repeats
 * the right one. initControls must create the lists before setupRecyclerViews hands them to the
 * adapters, and must read the intent before loadSuggestions builds its request.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityAichatBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.AIChat
import com.lorvotro.summarize.quiz.mindmap.model.Suggestion
import com.lorvotro.summarize.quiz.mindmap.model.SuggestionRequest
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.adapter.AIChatAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.adapter.SuggestionAdapter

class AIChatActivity : BaseActivity<ActivityAichatBinding, AIChatViewModel>(), AIChatNavigator {

    private var chatAdapter: AIChatAdapter? = null
    private var suggestionAdapter: SuggestionAdapter? = null
    /**
     * Created empty in initControls and shared by reference with SuggestionAdapter, so the list
     * must be changed in place rather than replaced.
     */
    private var listSuggestion: ArrayList<Suggestion>? = null
    /**
     * Handed to AIChatAdapter at setup; its size is used to pick the last row when scrolling.
     */
    private var listChat: ArrayList<AIChat>? = null
    private var titleVideo = ""
    private var language = ""
    private var captions = ""
    /**
     * Text of the most recent message sent, kept so the try-again button can resend it after a
     * chat error.
     */
    private var lastInputMessage: String? = null

    override fun getViewBinding(): ActivityAichatBinding {
        return ActivityAichatBinding.inflate(layoutInflater)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun logEventChat(eventStatus: String) {
        logEvent(this, "event_chat_ai", eventStatus)
    }

    override fun logEventSuggestion(eventStatus: String) {
        logEvent(this, "event_generate_suggestion", eventStatus)
    }

    /**
     * Order matters: the lists exist before the adapters are built, and the intent fields are set
     * before loadSuggestions uses them.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        listSuggestion = arrayListOf()
        listChat = arrayListOf()

        getDataIntent()
        loadSuggestions()
        setupRecyclerViews()
        observeViewModel()
        setTextAIAssistant()
        applyWindowInset()
        setupEventListeners()
    }

    private fun getDataIntent() {
        // Calling toString on a missing extra gives the text "null", not an empty string, and that
        // text is what the requests receive.
        titleVideo = intent.getStringExtra("titleVideo").toString()
        language = intent.getStringExtra("lang").toString()
        captions = Globals.captions
    }

    /**
     * The network check runs first, so with no connection nothing is sent even for a valid
     * suggestion; a null suggestion does nothing. On success the screen switches from the explore
     * layout to the chat layout.
     */
    private fun handleClickItemSuggest(suggestion: Suggestion?) {
        when {
            !isNetworkAvailable(this) -> {
                ComponentDialog.showDialogNoInternet(this)
            }
            suggestion != null -> {
                handleNewMessage(suggestion.suggestion.toString())
                updateAdapter()
                mViewBinding.edtAskAnything.text.clear()
                mViewBinding.layoutExplore.visibility = View.GONE
                mViewBinding.layoutChat.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The message is saved before the request so a retry after failure can resend exactly the same
     * text.
     */
    private fun handleNewMessage(message: String) {
        lastInputMessage = message
        mViewModel.addUserMessage(message)
        mViewModel.sendChatRequest(titleVideo, captions, language)
    }

    private fun loadSuggestions() {
        // Asks for four suggestions of type "chatbot_suggest" built from the video title, captions
        // and language.
        val request = SuggestionRequest(titleVideo, captions, "chatbot_suggest", language, 4, "false")
        mViewModel.apiSuggestion(request)
    }

    /**
     * Each observer toggles a pair of views: the spinner and the suggestion list, or the content
     * layout and the shared error layout.
     */
    private fun observeViewModel() {
        mViewModel.loadingSuggestion.observe(this) { isLoading ->
            if (isLoading == true) {
                mViewBinding.loadingSuggestion.visibility = View.VISIBLE
                mViewBinding.recyclerSuggestions.visibility = View.GONE
            } else {
                mViewBinding.loadingSuggestion.visibility = View.GONE
                mViewBinding.recyclerSuggestions.visibility = View.VISIBLE
            }
        }

        mViewModel.errorSuggestion.observe(this) { hasError ->
            if (hasError == true) {
                // Marks suggestions as the failed request so the try-again button reloads
                // suggestions instead of resending a chat message.
                Globals.checkError = "suggestion"
                mViewBinding.layoutExplore.visibility = View.GONE
                mViewBinding.layoutError.visibility = View.VISIBLE
            } else {
                mViewBinding.layoutExplore.visibility = View.VISIBLE
                mViewBinding.layoutError.visibility = View.GONE
            }
        }

        // The adapter receives the view model's list, then updateAdapter notifies the last row and
        // scrolls to it.
        mViewModel.conversationList.observe(this) { conversationList ->
            chatAdapter?.updateList(conversationList)
            updateAdapter()
        }

        mViewModel.errorChat.observe(this) { hasError ->
            if (hasError == true) {
                // Marks chat as the failed request; the try-again button then resends
                // lastInputMessage.
                Globals.checkError = "chat"
                mViewBinding.layoutChat.visibility = View.GONE
                mViewBinding.layoutError.visibility = View.VISIBLE
            } else {
                mViewBinding.layoutChat.visibility = View.VISIBLE
                mViewBinding.layoutError.visibility = View.GONE
            }
        }
    }

    /**
     * Paints the assistant name inside the explore text with a two-color gradient; if the name is
     * not found, the text is left as set in the layout.
     */
    private fun setTextAIAssistant() {
        val text = getText(R.string.explore_video)
        val spannable = SpannableString(text)
        val assistantName = getString(R.string.ai_assistant)
        val start = text.indexOf(assistantName)

        if (start != -1) {
            // Deferred with post so the view has been measured; before layout its width is 0 and
            // the gradient would have no length.
            mViewBinding.txtExplore.post {
                // The gradient runs from x 0 to the view's width, with color stops at 13.05% and
                // 86.52%; CLAMP repeats the end colors beyond those points.
                val gradient = LinearGradient(
                    0f, 0f, mViewBinding.txtExplore.width.toFloat(), mViewBinding.txtExplore.textSize,
                    intArrayOf(
                        Color.parseColor("#5F5AE5"),
                        Color.parseColor("#F23FB1")
                    ),
                    floatArrayOf(0.1305f, 0.8652f),
                    Shader.TileMode.CLAMP
                )

                spannable.setSpan(
                    object : CharacterStyle() {
                        override fun updateDrawState(tp: TextPaint) {
                            tp.shader = gradient
                        }
                    },
                    start,
                    start + assistantName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                mViewBinding.txtExplore.text = spannable
            }
        }
    }

    /**
     * Two listeners: one lifts the bottom bar above the keyboard, the other pads the chat list so
     * its last rows stay visible.
     */
    private fun applyWindowInset() {
        ViewCompat.setOnApplyWindowInsetsListener(mViewBinding.layoutChat) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Moves the bar only when the keyboard is taller than the system bars; for example an
            // IME bottom of 800 against 48 gives a translationY of -800, and a closed keyboard
            // resets it to 0.
            if (imeInsets.bottom > systemBars.bottom) {
                mViewBinding.bottomBar.translationY = -imeInsets.bottom.toFloat()
            } else {
                mViewBinding.bottomBar.translationY = 0f
            }

            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(mViewBinding.recyclerChat) { view, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Takes the larger of the two insets, so with no keyboard and 48 px bars the padding
            // is 48, and with an 800 px keyboard it is 800.
            val bottomInset = maxOf(imeInsets.bottom, systemBars.bottom)
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomInset
            )

            // When the keyboard is showing, scrolls to the last message after layout so the newest
            // reply is not hidden behind it.
            if (imeInsets.bottom > 0) {
                mViewBinding.recyclerChat.post {
                    if ((listChat?.size ?: 0) > 0) {
                        mViewBinding.recyclerChat.scrollToPosition(
                            (listChat?.size ?: 1) - 1
                        )
                    }
                }
            }

            insets
        }
    }

    private fun setupEventListeners() {
        // Show the ask button only while the field holds non-blank text
        mViewBinding.edtAskAnything.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty() || s.toString().trim().isEmpty()) {
                    mViewBinding.imgUp.visibility = View.GONE
                } else {
                    mViewBinding.imgUp.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Gaining focus usually opens the keyboard, so the list is scrolled to its last item once
        // layout has run.
        mViewBinding.edtChat.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mViewBinding.recyclerChat.post {
                    if ((listChat?.size ?: 0) > 0)
                        mViewBinding.recyclerChat.scrollToPosition((listChat?.size ?: 1) - 1)
                }
            }
        }

        mViewBinding.edtChat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The send icon is enabled only for non-blank text, so a message of only spaces cannot
            // be sent.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty() && s.toString().trim().isNotEmpty()) {
                    mViewBinding.imgSend.setImageResource(R.drawable.ic_circleup)
                    mViewBinding.imgSend.isEnabled = true
                } else {
                    mViewBinding.imgSend.setImageResource(R.drawable.ic_circleup_unselect)
                    mViewBinding.imgSend.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Send button click
        mViewBinding.imgSend.setOnClickListener {
            // Blocks a second send while a reply is still loading; this check comes before the
            // network check.
            if (mViewModel.isLoadingChat.value == true) {
                showToast(getString(R.string.loading_please_wait))
                return@setOnClickListener
            }

            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
                return@setOnClickListener
            }

            // Trimmed before sending, so leading and trailing spaces never reach the view model.
            val message = mViewBinding.edtChat.text.toString().trim()
            if (message.isNotEmpty()) {
                handleNewMessage(message)
                updateAdapter()
                mViewBinding.edtChat.text.clear()
            }
        }

        // Sends the first question from the explore screen, switches to the chat layout and hides
        // the keyboard.
        mViewBinding.imgUp.setOnClickListener {
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
                return@setOnClickListener
            }

            val message = mViewBinding.edtAskAnything.text.toString().trim()
            if (message.isNotEmpty()) {
                handleNewMessage(message)
                updateAdapter()
                mViewBinding.edtAskAnything.text.clear()
                mViewBinding.layoutExplore.visibility = View.GONE
                mViewBinding.layoutChat.visibility = View.VISIBLE
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mViewBinding.edtAskAnything.windowToken, 0)
            }
        }

        mViewBinding.imgBack.setOnClickListener { finish() }
        mViewBinding.btnTryAgain.setOnClickListener {
            // Any value other than "suggestion" takes the chat branch, and if no message was ever
            // sent nothing is resent.
            if (Globals.checkError == "suggestion") {
                mViewBinding.layoutExplore.visibility = View.VISIBLE
                mViewBinding.layoutError.visibility = View.GONE
                loadSuggestions()
            } else {
                mViewBinding.layoutChat.visibility = View.VISIBLE
                mViewBinding.layoutError.visibility = View.GONE
                lastInputMessage?.let { handleNewMessage(it) }
            }
        }
    }

    /**
     * Both lists use a vertical LinearLayoutManager; a suggestion tap is routed to
     * handleClickItemSuggest.
     */
    private fun setupRecyclerViews() {
        chatAdapter = AIChatAdapter(this, listChat)
        mViewBinding.recyclerChat.apply {
            layoutManager = LinearLayoutManager(this@AIChatActivity)
            adapter = chatAdapter
        }

        // Suggestions RecyclerView
        suggestionAdapter = SuggestionAdapter(listSuggestion) { suggestion ->
            handleClickItemSuggest(suggestion)
        }

        mViewBinding.recyclerSuggestions.apply {
            layoutManager = LinearLayoutManager(this@AIChatActivity)
            adapter = suggestionAdapter
        }
    }

    private fun updateAdapter() {
        // Targets the last index of listChat: size 3 gives position 2, and a null list gives 0.
        chatAdapter?.notifyItemInserted(listChat?.let { it.size - 1 } ?: 0)
        mViewBinding.recyclerChat.scrollToPosition(listChat?.let { it.size - 1 } ?: 0)
    }

    override fun generateSuggestionSuccess(suggestion: List<Suggestion>?) {
        // A null or empty result is ignored, so any suggestions already shown remain on screen.
        if (suggestion?.isNotEmpty() == true) {
            listSuggestion?.clear()
            // Fills the existing list in place because the adapter holds this same reference.
            suggestion.let { listSuggestion?.addAll(it) }
            suggestionAdapter?.notifyDataSetChanged()
        }
    }
}
