/*
 * Describes one node of a recursive tree parsed by Gson, carrying id, label and level, with nested
 * children of the same type that may be null.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MindMapNode(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("label")
    val label: String,
    @Expose
    @SerializedName("level")
    val level: Int,
    @Expose
    @SerializedName("children")
    val children: List<MindMapNode>?
)
