/*
 * This is the starting screen. It sets up Prefs, then either asks for a language on first run or
 * applies the saved language and moves on to MainActivity. The saved value is an index: it is
 * shown from Constants.languages and mapped to a locale code through Constants.languages_codes, so
 * both arrays must list the languages in the same order.
 */
package com.syvidor.stotramitra

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.pixplicity.easyprefs.library.Prefs

import java.util.Locale

class LaunchActivity : AppCompatActivity() {

    var language_choice = 0
    var myLocale: Locale? = null
    var currentLanguage = "en"
    var currentLang="en"
    private val TAG = "LaunchActivity"
    var imageView:ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        imageView = findViewById(R.id.launch_image)
        imageView?.setBackgroundResource(R.drawable.play_store_512)

        // Prefs must be built before any of the Prefs.contains, getInt or putInt calls below.
        Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName("com.syvidor.stotramitra")
            .setUseDefaultSharedPreference(true)
            .build()


        // The "language" key only exists once a choice has been made in the dialog, so its absence
        // marks a first launch.
        if (!Prefs.contains("language")) {
            showRadioButtonDialog()
        } else {
            language_choice = Prefs.getInt("language", 0)
            // A stored index of 1 maps to languages_codes[1]; an index past the end of the array
            // throws.
            currentLang = Constants.languages_codes[language_choice]
            setAppLocale(currentLang, applicationContext)
            val i = Intent(this, MainActivity::class.java)
            startActivity(i)
            // finish removes this screen, so pressing back from MainActivity does not return here.
            finish()
        }
    }

    private fun showRadioButtonDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Stotra Language")
        val items: Array<String> = Constants.languages
        // Item 0 starts out checked, but only a tap fires this listener; which is the tapped row
        // index, and that index is what gets stored.
        builder.setSingleChoiceItems(items, 0) { dialog, which ->
            Toast.makeText(applicationContext, "${items[which]}. This can be changed in settings.", Toast.LENGTH_SHORT).show()
            Prefs.putInt("language", which)
            dialog.dismiss()
            val i = Intent(this, MainActivity::class.java)
            startActivity(i)
            finish()
        }
        val dialog = builder.create()
        // This blocks only outside touches. The back key can still cancel the dialog; then nothing
        // is saved and the app closes, so the next launch asks again.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener { finish() }
        dialog.show()
    }

    fun setAppLocale(
        languageFromPreference: String,
        context: Context
    ) {
        val resources: Resources = context.getResources()
        val metrics: DisplayMetrics = resources.getDisplayMetrics()
        val config: Configuration = resources.getConfiguration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The code is lowercased with Locale.ROOT so the result does not depend on the case
            // rules of the device's current locale.
            config.setLocale(Locale(languageFromPreference.lowercase(Locale.ROOT)))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(Locale(languageFromPreference.lowercase(Locale.ROOT)))

        }
        // Updates the Resources of the context that was passed in (the application context, as
        // called from onCreate) in place.
        resources.updateConfiguration(config, metrics)
    }
}
