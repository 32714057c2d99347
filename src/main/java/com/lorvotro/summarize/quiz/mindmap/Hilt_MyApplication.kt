package com.lorvotro.summarize.quiz.mindmap

import android.app.Application

/**
 * Base class named by MyApplication; the app builds its own Dagger graph in MyApplication.onCreate.
 */
abstract class Hilt_MyApplication : Application()
