/*
 * Checks bookmarks end to end: the switch on a stotra screen adds and removes a Stotra row in
 * Stotradb, and the Bookmarks tab lists the rows, opens one and is returned to on back. Each test
 * first stores language 2, which the assertions show as English, and drops the database singleton
 * afterwards. Robolectric records started activities instead of launching them, so each next
 * screen is built from the intent the previous one started.
 */
package com.syvidor.stotramitra

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookmarkTest {

    /**
     * A getter rather than a stored value, so every use fetches the instance that is current after
     * destroyInstance ran in the previous test.
     */
    private val dao get() = Stotradb.getInstance(RuntimeEnvironment.getApplication())!!.stotraDao()

    @Before
    fun saveEnglish() {
        saveLanguage(2)
    }

    @After
    fun closeDatabase() {
        Stotradb.destroyInstance()
    }

    private fun openStotra(deva: Int, stotra: Int, name: String) =
        Robolectric.buildActivity(StotraActivity::class.java, Intent()
            .putExtra("deva", deva).putExtra("stotra_int_choice", stotra).putExtra("stotra_name", name))
            .setup().get()

    @Test
    fun switchAddsAndRemovesTheStotraAndOpensChecked() {
        // Turning the switch on stores the key deva_stotra, so 1 and 2 give "1_2", together with
        // the name and the English asset file.
        openStotra(1, 2, "Bilvastakam").findViewById<Switch>(R.id.bookMark_switch).isChecked = true
        assertEquals(listOf(Stotra("1_2", "Bilvastakam", "baenglish.txt")), dao.getAll())

        // A second screen for the same stotra starts with the switch on because the row exists,
        // and switching it off deletes that row.
        val again = openStotra(1, 2, "Bilvastakam").findViewById<Switch>(R.id.bookMark_switch)
        assertTrue(again.isChecked)
        again.isChecked = false
        assertEquals(0, dao.getCount())
    }

    @Test
    fun emptyTabShowsTheHint() {
        val main = openTab(R.id.navigation_dashboard)
        val hint = main.findViewById<TextView>(R.id.book_mark_text)
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals("Add Bookmarks to see here.", hint.text.toString())
        assertEquals(View.GONE, main.findViewById<ListView>(R.id.book_mark_list).visibility)
    }

    @Test
    fun tabListsBookmarksAndATapOpensOneThenBackReturnsToTheTab() {
        // Rows go straight through the DAO, and the list shows them in insert order, so position 1
        // is Saraswati Stotram.
        dao.insertAll(Stotra("8_1", "Hanuman Chalisa", "hcenglish.txt"), Stotra("4_0", "Saraswati Stotram", "ssenglish.txt"))
        val main = openTab(R.id.navigation_dashboard)
        val list = main.findViewById<ListView>(R.id.book_mark_list)
        assertEquals(View.GONE, main.findViewById<TextView>(R.id.book_mark_text).visibility)
        assertEquals(listOf("Hanuman Chalisa", "Saraswati Stotram"), (0 until list.adapter.count).map { list.adapter.getItem(it) })

        list.performItemClick(null, 1, 1L)
        assertTrue(main.isFinishing)
        val stotra = Robolectric.buildActivity(StotraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Saraswati Stotram\nEnglish\n", stotra.findViewById<TextView>(R.id.stotraView).text.toString())
        // The switch starts checked, so the started intent led back to the stored key "4_0".
        assertTrue(stotra.findViewById<Switch>(R.id.bookMark_switch).isChecked)

        // Back from a stotra opened from the tab starts MainActivity with frombookmark true. That
        // activity selects the Bookmarks tab once the main looper is idled.
        stotra.onBackPressed()
        val back = shadowOf(stotra).nextStartedActivity
        assertTrue(back.getBooleanExtra("frombookmark", false))
        val tabs = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_dashboard, tabs.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        assertEquals("Bookmarks", tabs.supportActionBar!!.title.toString())
    }
}
