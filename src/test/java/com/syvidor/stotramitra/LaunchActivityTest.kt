/*
 * Checks the two launch paths. With no saved language, LaunchActivity shows a language dialog and
 * saves the tapped index; with one saved, it goes straight to MainActivity and finishes. The
 * second test then opens MainActivity from the recorded intent and checks its tabs, title and
 * deity grid.
 */
package com.syvidor.stotramitra

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    @Test
    fun firstStartAsksForTheLanguageAndSavesTheTappedOne() {
        // Preferences start empty in each Robolectric test, so no language is saved here and the
        // dialog appears.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Select Stotra Language",
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val items = dialog.listView.adapter
        assertEquals(Constants.languages.toList(), (0 until items.count).map { items.getItem(it) })

        dialog.listView.performItemClick(null, 3, 3L)

        // The default -1 would show if nothing was stored; tapping position 3 must save 3.
        assertEquals(3, prefs.getInt("language", -1))
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
        assertTrue(launch.isFinishing)
    }

    @Test
    fun laterStartOpensTheTabsWithTheDeityGridFirst() {
        saveLanguage(2)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val next: Intent = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(launch.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = main.findViewById<BottomNavigationView>(R.id.nav_view).menu
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        assertEquals(listOf("Stotras", "Gita", "Bookmarks", "Settings"), titles)
        // A Material navigation item has a large and a small label view, and whichever is visible
        // holds the shown text. The menu item id is also the item view's id.
        val labels = listOf(com.google.android.material.R.id.navigation_bar_item_large_label_view,
            com.google.android.material.R.id.navigation_bar_item_small_label_view)
        assertEquals("every tab shows its name", titles,
            (0 until menu.size()).map { i ->
                val item = main.findViewById<View>(menu.getItem(i).itemId)
                // This is null when neither label is visible, which makes the list differ and
                // fails the assertion with its message.
                labels.map { item.findViewById<TextView>(it) }.firstOrNull { it.visibility == View.VISIBLE }?.text?.toString()
            })
        assertEquals("Stotras", main.supportActionBar!!.title.toString())
        val grid = main.findViewById<RecyclerView>(R.id.stotra_view)
        assertEquals(12, grid.adapter!!.itemCount)
    }
}
