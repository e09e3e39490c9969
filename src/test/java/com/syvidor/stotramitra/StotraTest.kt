/*
 * Checks the path from the deity grid to a stotra list and a stotra screen, the text shown in the
 * saved language, and the zoom buttons. It also checks that every language, deity and stotra index
 * combination names an asset whose text starts with the stotra name and language. Screens are
 * built from the intents the previous screen started, and the language is saved to preferences
 * before the screen that reads it is created.
 */
package com.syvidor.stotramitra

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StotraTest {

    /** Opens the stotra list of the deity and taps the stotra, as the list screen does. */
    private fun openStotra(deva: Int, stotra: Int): StotraActivity {
        val list = Robolectric.buildActivity(StotraListActivity::class.java,
            Intent().putExtra("Selected", deva)).setup().get()
        // Row position and id both equal the stotra index, as a ListView tap would pass them.
        list.findViewById<ListView>(R.id.stotra_list).performItemClick(null, stotra, stotra.toLong())
        val intent = shadowOf(list).nextStartedActivity
        return Robolectric.buildActivity(StotraActivity::class.java, intent).setup().get()
    }

    @Test
    fun deityCardOpensTheListOfThatDeity() {
        saveLanguage(2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = main.findViewById<RecyclerView>(R.id.stotra_view)
        // Position 3 is the fourth card, Lakshmi; its view holder exists only after the idled
        // looper let the grid lay out.
        val card = grid.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Lakshmi", card.findViewById<TextView>(R.id.text_view).text)
        val image = card.findViewById<ImageView>(R.id.image_view)
        // Polls up to 100 times, idling the main looper and sleeping 20 ms each time, so the card
        // image has about 2 s at most to arrive. The loop ends as soon as a drawable is set.
        for (wait in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (image.drawable != null) break
            Thread.sleep(20)
        }
        assertNotNull(image.drawable)
        card.performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(3, intent.getIntExtra("Selected", -1))
        val list = Robolectric.buildActivity(StotraListActivity::class.java, intent).setup().get()
        assertEquals("Lakshmi", list.supportActionBar!!.title)
        val rows = list.findViewById<ListView>(R.id.stotra_list).adapter
        assertEquals(Constants.lakshmi_stotras.toList(), (0 until rows.count).map { rows.getItem(it) })
    }

    @Test
    fun stotraTapShowsItsTextInTheSavedLanguage() {
        saveLanguage(3)
        val gujarathi = openStotra(4, 1)
        assertEquals("Sri Saraswati Asthottara Sata Nama Stotram", gujarathi.supportActionBar!!.title)
        assertEquals("Sri Saraswati Asthottara Sata Nama Stotram\nGujarathi\n",
            gujarathi.findViewById<TextView>(R.id.stotraView).text.toString())

        // Saving a new language between openings changes the next screen, so language 7 shows
        // Tamil.
        saveLanguage(7)
        assertEquals("Hanuman Chalisa\nTamil\n",
            openStotra(8, 1).findViewById<TextView>(R.id.stotraView).text.toString())
    }

    @Test
    fun zoomButtonsChangeTheTextByOneSpAndZoomOutStopsAtZero() {
        val stotra = openStotra(0, 0)
        val text = stotra.findViewById<TextView>(R.id.stotraView)
        // textSize is in pixels; dividing by scaledDensity gives sp, so each click is checked as
        // one sp.
        val sp = stotra.resources.displayMetrics.scaledDensity
        val start = text.textSize / sp
        stotra.findViewById<TextView>(R.id.stotra_zoom_in).performClick()
        assertEquals(start + 1, text.textSize / sp, 0.01f)
        stotra.findViewById<TextView>(R.id.stotra_zoom_out).performClick()
        stotra.findViewById<TextView>(R.id.stotra_zoom_out).performClick()
        assertEquals(start - 1, text.textSize / sp, 0.01f)
        // From start - 1, start + 5 more clicks would end 6 sp below zero without a floor. For
        // example, an 18 sp start drops to 17 and then would reach -6, so a size of exactly 0
        // shows that zoom out stops there.
        repeat(start.toInt() + 5) { stotra.findViewById<TextView>(R.id.stotra_zoom_out).performClick() }
        assertEquals(0f, text.textSize, 0.01f)
    }

    @Test
    fun everyLanguageDeityAndStotraNamesAnAssetWithText() {
        // The activity is only built, not set up, because it is needed just to call getFileName.
        val activity = Robolectric.buildActivity(StotraActivity::class.java).get()
        val stotras = listOf(Constants.vishnu_stotras, Constants.shiva_stotras, Constants.lalitha_stotras,
            Constants.lakshmi_stotras, Constants.saraswati_stotras, Constants.gayatri_stotras,
            Constants.surya_stotras, Constants.navagraha_stotras, Constants.hanuman_stotras,
            Constants.ganesh_stotras, Constants.karthikeya_stotras, Constants.saibaba_stotras)
        val files = HashSet<String>()
        for (language in Constants.languages.indices) for (deva in stotras.indices) for (stotra in stotras[deva].indices) {
            val file = activity.getFileName(language, deva, stotra)
            // Opening a missing asset throws, which fails the test at that combination.
            val text = RuntimeEnvironment.getApplication().assets.open(file).bufferedReader().use { it.readText() }
            assertTrue(file, text.startsWith(stotras[deva][stotra] + "\n" + Constants.languages[language]))
            files.add(file)
        }
        // Expects 513 distinct names, so combinations that share a file lower the count and fail
        // the test.
        assertEquals(9 * 57, files.size)
    }
}
