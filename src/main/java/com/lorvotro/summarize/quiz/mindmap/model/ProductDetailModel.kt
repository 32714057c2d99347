/*
 * Describes a product by id, price text, duration and trial flag; only nameSub can be reassigned.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class ProductDetailModel(
    val productId: String,
    var nameSub: String,
    val formattedPrice: String,
    val duration: String,
    val hasFreeTrial: Boolean
)
