/*
 * Checks the Settings tab. The language spinner writes the chosen index to preferences, rate opens
 * the store app's link or falls back to the web page, and share sends the app link through a
 * chooser. Robolectric records started activities, so each test reads the intent the click
 * produced.
 */
package com.syvidor.stotramitra

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets the URL's view intent start only where an app is installed for it. */
    private fun installAppFor(url: String) {
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent, so only the URL registered below can start.
        shadowOf(app).checkActivities(true)
        val viewer = ResolveInfo()
        viewer.activityInfo = ActivityInfo()
        viewer.activityInfo.packageName = "store.or.browser"
        viewer.activityInfo.name = "View"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), viewer)
    }

    @Test
    fun languageChosenInSettingsDecidesTheNextStotra() {
        saveLanguage(2)
        val spinner = openTab(R.id.navigation_notifications).findViewById<Spinner>(R.id.language_spinner)
        assertEquals(Constants.languages.toList(), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        // Language 2 was saved first, so the spinner opens on position 2.
        assertEquals(2, spinner.selectedItemPosition)

        spinner.setSelection(5)
        // Idling lets the spinner deliver the pending selection to its listener before the
        // preference is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, prefs.getInt("language", -1))
        // Built with no extras, the stotra screen is expected to show Vishnu Sahastranama, now in
        // Malayalam, the language at index 5.
        val stotra = Robolectric.buildActivity(StotraActivity::class.java).setup().get()
        assertEquals("Vishnu Sahastranama\nMalayalam\n", stotra.findViewById<TextView>(R.id.stotraView).text.toString())
    }

    @Test
    fun rateOpensTheStoreAppOrElseTheStorePage() {
        installAppFor("market://details?id=com.syvidor.stotramitra")
        val withStore = openTab(R.id.navigation_notifications)
        withStore.findViewById<TextView>(R.id.rate_app).performClick()
        assertEquals("market://details?id=com.syvidor.stotramitra", shadowOf(withStore).nextStartedActivity.dataString)

        // Drops the store resolver first. With checkActivities still on, the store link now fails
        // and the click must fall back to the web page registered next.
        shadowOf(app.packageManager).removeResolveInfosForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.syvidor.stotramitra")), "store.or.browser")
        installAppFor("https://play.google.com/store/apps/details?id=com.syvidor.stotramitra")
        val withBrowser = openTab(R.id.navigation_notifications)
        withBrowser.findViewById<TextView>(R.id.rate_app).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.syvidor.stotramitra",
            shadowOf(withBrowser).nextStartedActivity.dataString)
    }

    @Test
    fun shareOpensAChooserWithTheAppLink() {
        val main = openTab(R.id.navigation_notifications)
        main.findViewById<TextView>(R.id.share_app).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and that intent's text carries
        // the app link.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Stotramitra Link : https://play.google.com/store/apps/details?id=com.syvidor.stotramitra",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
