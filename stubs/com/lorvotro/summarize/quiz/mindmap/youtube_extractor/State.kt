// Stand-in for the YouTube extractor's State (not served by Maven Central): where an extraction stands.
package com.lorvotro.summarize.quiz.mindmap.youtube_extractor

enum class State { LOADING, SUCCESS, ERROR }
