/*
 * Lets Room keep lists and a quiz object in single text columns by turning them into JSON with
 * Gson and back. Room picks a method by its parameter and return types, so each stored type needs
 * a to-string and a from-string pair whose types match exactly, such as List<Int> and String. Each
 * call builds a fresh Gson, so calls share no state.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db

import androidx.room.TypeConverter
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun fromStringToList(value: String): List<String> {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // knows to build a list of strings.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromListToString(list: List<String>): String {
        return Gson().toJson(list)
    }

    /**
     * A null list is written as the text null, which toMindMapNodeList reads back as null.
     */
    @TypeConverter
    fun fromMindMapNodeList(value: List<MindMapNode>?): String {
        return Gson().toJson(value)
    }
    @TypeConverter
    fun fromIntList(value: List<Int>): String {
        val gson = Gson()
        val type = object : TypeToken<List<Int>>() {}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toIntList(value: String): List<Int> {
        val gson = Gson()
        val type = object : TypeToken<List<Int>>() {}.type
        return gson.fromJson(value, type)
    }
    @TypeConverter
    fun toMindMapNodeList(value: String?): List<MindMapNode>? {
        val listType = object : TypeToken<List<MindMapNode>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromFlashCardList(value: List<FlashCard>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun fromTranscriptionList(value: List<TranscriptionModel>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toTranscriptionList(value: String?): List<TranscriptionModel>? {
        val listType = object : TypeToken<List<TranscriptionModel>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun toFlashCardList(value: String?): List<FlashCard>? {
        val listType = object : TypeToken<List<FlashCard>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromQuiz(value: Quiz?): String {
        return Gson().toJson(value)
    }

    /**
     * Example: fromQuiz(null) stores the text null, and parsing that here returns null; a null
     * column value also comes back as null.
     */
    @TypeConverter
    fun toQuiz(value: String?): Quiz? {
        val quizType = object : TypeToken<Quiz>() {}.type
        return Gson().fromJson(value, quizType)
    }
}
