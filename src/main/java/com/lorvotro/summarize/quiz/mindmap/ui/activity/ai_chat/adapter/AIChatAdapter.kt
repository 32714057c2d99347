/*
 * Shows a chat transcript in a RecyclerView, picking a bot or user row layout from each AIChat's
 * role. Bot rows show a shimmer while the item is loading. Otherwise they show the content, with
 * markdown heading and bold markers removed and bold spans applied, plus a copy-to-clipboard
 * button. User rows pick a background drawable by the language saved in shared preferences, read
 * once when the adapter is built. The adapter shows the list passed in, and updateList refills
 * that same list in place before redrawing every row.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemBotChatBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemUserChatBinding
import com.lorvotro.summarize.quiz.mindmap.model.AIChat
import java.util.Locale

class AIChatAdapter(
    private val context: Context,
    private val listAIChat: MutableList<AIChat>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_BOT_MESSAGE = 0
        private const val VIEW_USER_MESSAGE = 1
    }


    private var sharedPreferencesManager = SharedPreferencesManager(context)
    /**
     * Set only in init to the saved language code, or "en" when none is stored, so every row uses
     * the value present at construction.
     */
    private var currentLanguage: String? = null

    init {
        currentLanguage = sharedPreferencesManager.getString("key_language", "en")
    }

    // Strips markdown heading and bold markers, then bolds the text that was marked bold
    private fun formatApiResponse(response: String): SpannableString {
        // The bold pattern only matches "**" pairs on one line, since "." does not cross line
        // breaks, and "$1" keeps the text between them.
        var cleanedResponse = response
            .replace(Regex("^#+\\s*", RegexOption.MULTILINE), "")
            .replace(Regex("\\*\\*(.*?)\\*\\*"), "$1")

        val spannableString = SpannableString(cleanedResponse)

        // Runs on the cleaned text, where the heading markers are already stripped, so only a line
        // whose title itself begins with "#" is bolded here.
        val headingRegex = Regex("^(.*)$", RegexOption.MULTILINE)
        headingRegex.findAll(cleanedResponse).forEach { matchResult ->
            if (matchResult.value.trim().isNotEmpty() && matchResult.value.startsWith("#")) {
                val headingText = matchResult.groupValues[1]
                val headingStart = cleanedResponse.indexOf(headingText)
                val headingEnd = headingStart + headingText.length
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    headingStart,
                    headingEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Matches against the raw response to get each bold phrase, then finds it in the cleaned
        // text, because stripping markers shifts offsets; indexOf takes the first occurrence. For
        // example, "# Hi **a** b" cleans to "Hi a b", and "a" is found at index 3, giving a span
        // from 3 to 4.
        val boldRegex = Regex("\\*\\*(.*?)\\*\\*")
        boldRegex.findAll(response).forEach { matchResult ->
            val boldText = matchResult.groupValues[1]
            val boldStart = cleanedResponse.indexOf(boldText)
            val boldEnd = boldStart + boldText.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                boldEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    override fun getItemCount(): Int {
        return listAIChat?.size ?: 0
    }

    /**
     * Any role other than "user", including unknown ones, maps to the bot layout; a null list or a
     * null role throws instead.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = listAIChat?.get(position)
            ?: throw IllegalStateException("Invalid data at position $position")
        return when (currentItem.role) {
            "user" -> VIEW_USER_MESSAGE
            null -> throw IllegalStateException("Invalid data at position $position")
            else -> VIEW_BOT_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BotMessageViewHolder -> holder.bind(listAIChat?.get(position) ?: return)
            is UserMessageViewHolder -> holder.bind(listAIChat?.get(position) ?: return)
        }
    }

    /**
     * viewType comes from getItemViewType, so only the two constants are expected here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_BOT_MESSAGE -> {
                val binding = ItemBotChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BotMessageViewHolder(binding)
            }
            VIEW_USER_MESSAGE -> {
                val binding = ItemUserChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserMessageViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    inner class BotMessageViewHolder(val binding: ItemBotChatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AIChat) {
            // Copies the text currently shown, that is the formatted message without markdown
            // markers, trimmed; empty text only shows a toast.
            binding.imgCopy.setOnClickListener {
                val textCopy = binding.txtBotMessage.text.toString().trim()
                if (textCopy.isEmpty()) {
                    Toast.makeText(
                        binding.root.context,
                        binding.root.context.getString(R.string.content_is_empty), Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val clipboard =
                        binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", textCopy))
                    val manufacturer: String = Build.MANUFACTURER.lowercase(Locale.ROOT)
                    // The confirmation toast shows on API 33 or lower, or on the listed
                    // manufacturers at any version; other devices copy without it.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU ||
                        manufacturer in listOf("xiaomi", "oppo", "vivo", "realme")
                    ) {
                        Toast.makeText(
                            context, context.getString(R.string.text_has_been_copied),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // While loading, the content layout is hidden and its text is left as it was.
            if (item.isLoading) {
                binding.shimmerLoading.visibility = View.VISIBLE
                binding.layoutContent.visibility = View.GONE
            } else {
                val formattedText = formatApiResponse("${item.content}")
                binding.txtBotMessage.text = formattedText
                binding.shimmerLoading.visibility = View.GONE
                binding.layoutContent.visibility = View.VISIBLE
            }

        }
    }

    inner class UserMessageViewHolder(val binding: ItemUserChatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AIChat) {
            // Arabic ("ar") gets its own bubble drawable; every other code uses the default one.
            val customBgUser =
                if (currentLanguage == "ar") R.drawable.custom_user_message_ar else R.drawable.custom_user_message
            binding.bgUserChat.setBackgroundResource(customBgUser)
            binding.txtUserMessage.text = item.content
        }
    }

    /**
     * Changes the list given to the constructor, so the caller's list changes too; with a null
     * list nothing is stored but all rows are still redrawn.
     */
    fun updateList(newList: List<AIChat>) {
        listAIChat?.clear()
        listAIChat?.addAll(newList)
        notifyDataSetChanged()
    }
}
