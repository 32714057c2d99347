/*
 * Holds an image int, a language name and a code; as a plain class, instances compare by identity.
 */
package com.lorvotro.summarize.quiz.mindmap.model

class LanguageModel(imgFlags: Int, nameLanguage: String, codeLanguage: String) {

    val imgFlags: Int = imgFlags
    val nameLanguage: String = nameLanguage
    val codeLanguage: String = codeLanguage
}
