/*
 * Shows a settings screen with a language spinner, a rate button and a share button. When the view
 * is created, it sets up the Prefs library, reads the stored "language" index, fills the spinner
 * from Constants.languages and selects that index. Each later selection writes its position back
 * under the same key, which StotraFragment reads and maps through Constants.languages_codes. The
 * rate button tries the Play Store app link first and falls back to the web URL. The share button
 * sends a plain-text link through a chooser.
 */
package com.syvidor.stotramitra

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner

import androidx.fragment.app.Fragment

import com.pixplicity.easyprefs.library.Prefs

import java.util.Locale

class SettingsFragment : Fragment() , AdapterView.OnItemSelectedListener {
    var language_choice=0
    var languageSpinner: Spinner?=null
    var myLocale: Locale?=null
    var currentLang:String?=null
    var currentLanguage:String?="en"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { val view= inflater.inflate(R.layout.fragment_settings, container, false)

        val rate_button: Button =
            view.findViewById(R.id.rate_app)
        val share_button: Button =
            view.findViewById(R.id.share_app)
        // Prefs has to be built before the getInt below; it is built again each time the view is
        // created.
        Prefs.Builder()
            .setContext(context)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName("com.syvidor.stotramitra")
            .setUseDefaultSharedPreference(true)
            .build()
        // Defaults to 0 when nothing is stored, so index 0 of languages_codes applies on first
        // launch.
        language_choice=Prefs.getInt("language",0)
        languageSpinner  = view.findViewById(R.id.language_spinner)
        // The listener is attached before setSelection, so the initial selection can call
        // onItemSelected with the stored position, which just rewrites the same value.
        languageSpinner?.setOnItemSelectedListener(this)

        val array_spinner = Constants.languages
        val adapter= ArrayAdapter(requireContext(),android.R.layout.simple_spinner_item, array_spinner)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // The spinner position indexes languages_codes, so Constants.languages and languages_codes
        // must list languages in the same order and have the same length.
        currentLanguage= Constants.languages_codes[language_choice]
        languageSpinner?.adapter = adapter

        languageSpinner?.setSelection(language_choice)
        rate_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // If no app handles the market scheme, startActivity throws
                // ActivityNotFoundException and the catch opens the same page over https instead.
                try {
                    val intent = rateIntentForUrl("market://details")
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = rateIntentForUrl("https://play.google.com/store/apps/details")
                    startActivity(intent)
                }

            }
        })
share_button.setOnClickListener(object : View.OnClickListener {
    override fun onClick(v: View?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "App link"
        )
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Stotramitra Link : https://play.google.com/store/apps/details?id=com.syvidor.stotramitra"
        )
        // The chooser asks the user to pick a target app every time, rather than reusing a default
        // handler.
        startActivity(Intent.createChooser(shareIntent, "Share App Link Via :"))
    }
})
        return view
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only the index is stored here; nothing on screen changes until a screen reads "language"
        // again.
        Prefs.putInt("language",position)
    }
    /**
     * Lowercases with Locale.ROOT so the code does not depend on the device locale, then updates
     * the configuration of the given context's resources in place.
     */
    fun setAppLocale(languageFromPreference:String,context: Context) {
        val resources: Resources = context.getResources()
        val dm: DisplayMetrics = resources.getDisplayMetrics()
        val config: Configuration = resources.getConfiguration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(Locale(languageFromPreference.lowercase(Locale.ROOT)))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(Locale(languageFromPreference.lowercase(Locale.ROOT)))
        }
        resources.updateConfiguration(config, dm)
    }
    private fun rateIntentForUrl(url: String): Intent? {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(String.format("%s?id=%s", url, "com.syvidor.stotramitra"))
        )
        // NO_HISTORY keeps the store page out of this app's back stack once the user leaves it,
        // and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        var flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        flags = flags or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        intent.addFlags(flags)
        return intent
    }
}
