/*
 * Groups a title, script, language and stream with three integer mind-map settings; equality
 * compares all seven fields.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class MindMapRequest(
    val video_title: String,
    val input_script: String,
    val language: String,
    val stream: String,
    val mindmap_max_levels: Int,
    val length_leaf: Int,
    val num_lv1_node: Int
)
