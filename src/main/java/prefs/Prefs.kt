package prefs

import android.content.SharedPreferences

/** "global_pref", set by MatrixApplication at start. */
lateinit var mPreferences: SharedPreferences

/** "global_pref_2", set by MatrixApplication at start. */
lateinit var mPreferences2: SharedPreferences

/** "select_environment_name", set by MatrixApplication at start. */
lateinit var mPreferences3: SharedPreferences
