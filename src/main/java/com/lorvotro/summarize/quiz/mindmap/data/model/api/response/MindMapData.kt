/*
 * Wraps the "mindmap" JSON array as a nullable list of MindMapNode roots.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MindMapData(
    @Expose
    @SerializedName("mindmap")
    val mindmap: List<MindMapNode>?
)
