package com.syvidor.stotramitra

import android.os.Looper
import android.preference.PreferenceManager

import com.google.android.material.bottomnavigation.BottomNavigationView

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The preferences where the app keeps the "language" index. */
val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

fun saveLanguage(index: Int) {
    prefs.edit().putInt("language", index).commit()
}

/** Opens MainActivity and taps one of its bottom tabs. */
fun openTab(tab: Int): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = tab
    shadowOf(Looper.getMainLooper()).idle()
    return main
}
