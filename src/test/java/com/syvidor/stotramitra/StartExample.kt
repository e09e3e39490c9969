package com.syvidor.stotramitra

import android.content.Intent
import android.os.Looper
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.bottomnavigation.BottomNavigationView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as the launcher does and prints what its first screen shows. The test run skips
 * it; the README's start command runs it, with -Dlanguage=<index> for a start with a saved language.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        System.getProperty("language")?.let { saveLanguage(it.toInt()) }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
        val next = shadowOf(launch).nextStartedActivity
        if (next == null) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            println(dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
            val items = dialog.listView.adapter
            for (i in 0 until items.count) println("  " + items.getItem(i))
            return
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Opened " + next.component!!.shortClassName + ": " + main.supportActionBar!!.title)
        val menu = main.findViewById<BottomNavigationView>(R.id.nav_view).menu
        for (i in 0 until menu.size()) println("  tab: " + menu.getItem(i).title)
    }
}
