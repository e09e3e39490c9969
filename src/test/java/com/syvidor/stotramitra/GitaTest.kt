/*
 * Checks the Gita tab's chapter list and the chapter screen. That screen's ViewPager2 shows an
 * introduction page followed by one page per verse, and a side drawer lists the same pages. Text
 * is read from the view holder of the pager's current page, so the main looper is idled after each
 * change to let layout and scrolling finish.
 */
package com.syvidor.stotramitra

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GitaTest {

    @Test
    fun chapterTapOpensThatChapter() {
        val main = openTab(R.id.navigation_gita)
        val chapters = main.findViewById<ListView>(R.id.gita_list_1)
        assertEquals(Constants.gita_chapters.toList(), (0 until chapters.adapter.count).map { chapters.adapter.getItem(it) })

        // Position 2 is the third chapter, so the toolbar shows "3. Karma Yoga".
        chapters.performItemClick(null, 2, 2L)
        val gita = Robolectric.buildActivity(GitaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("3. Karma Yoga", gita.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun pagesShowTheIntroductionThenEachVerseAndTheDrawerJumpsToThem() {
        val gita = Robolectric.buildActivity(GitaActivity::class.java, Intent()
            .putExtra("chap_num", 2).putExtra("chapter", Constants.gita_chapters[1]).putExtra("intro_file", "intro2.json"))
            .setup().get()
        val pager = gita.findViewById<ViewPager2>(R.id.viewpager)
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        val pages = pager.getChildAt(0) as RecyclerView
        fun shown(id: Int) = pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
            .findViewById<TextView>(id).text.toString()
        shadowOf(Looper.getMainLooper()).idle()
        // The introduction page reuses the verse layout's three text views for the chapter title,
        // meaning and summary.
        assertEquals("2. Sankhya Yoga", shown(R.id.gita_syvidor_sans))
        assertEquals("Meaning of chapter 2", shown(R.id.gita_syvidor_translit))
        assertEquals("Summary of chapter 2", shown(R.id.gita_syvidor_meaning))

        val drawer = gita.findViewById<ListView>(R.id.list_syvidor_menu)
        assertEquals(listOf("Introduction", "Syvidor 1", "Syvidor 2"), (0 until drawer.adapter.count).map { drawer.adapter.getItem(it) })
        // Three pages: the introduction at 0, then verse n at page n, so drawer position 2 moves
        // the pager to verse 2.
        assertEquals(3, pager.adapter!!.itemCount)
        drawer.performItemClick(null, 2, 2L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals("Chapter 2 : Verse 2", shown(R.id.syvidor_number))
        assertEquals("Verse 2.2", shown(R.id.gita_syvidor_sans))
        assertEquals("Transliteration 2.2", shown(R.id.gita_syvidor_translit))
        assertEquals("Meaning 2.2", shown(R.id.gita_syvidor_meaning))
    }
}
