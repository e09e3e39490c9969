/*
 * Starts the stotra list, a stotra and a Gita chapter screen under Robolectric and checks that
 * each screen's AdView has begun an ad request once setup has taken it through create, start and
 * resume.
 */
package com.syvidor.stotramitra

import android.content.Intent

import com.google.android.gms.ads.AdView

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerTest {

    @Test
    fun listStotraAndGitaScreensLoadTheirBanner() {
        val list = Robolectric.buildActivity(StotraListActivity::class.java).setup().get()
        assertTrue(list.findViewById<AdView>(R.id.adView_stotra_list).isLoading)
        val stotra = Robolectric.buildActivity(StotraActivity::class.java).setup().get()
        assertTrue(stotra.findViewById<AdView>(R.id.adView_stotra).isLoading)
        // GitaActivity gets chapter one's number, title and introduction file, the same kind of
        // extras GitaTest passes for chapter two.
        val gita = Robolectric.buildActivity(GitaActivity::class.java, Intent()
            .putExtra("chap_num", 1).putExtra("chapter", Constants.gita_chapters[0]).putExtra("intro_file", "intro1.json"))
            .setup().get()
        assertTrue(gita.findViewById<AdView>(R.id.adView_gita).isLoading)
    }
}
