/*
 * Combines the database, preferences and API helper contracts, so one injected object answers all
 * three.
 */
package com.lorvotro.summarize.quiz.mindmap.data

import com.lorvotro.summarize.quiz.mindmap.data.local.db.DbHelper
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.PreferencesHelper
import com.lorvotro.summarize.quiz.mindmap.data.remote.ApiHelper

interface DataManager : DbHelper, PreferencesHelper, ApiHelper
