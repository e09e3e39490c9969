/*
 * Shows the deity names as a two-column vertical grid. It reads the stored language index and maps
 * it to a code in currentLang. It then builds twelve localized names from string resources and
 * passes them, with Constants.imageArray, to a RecyclerAdapter set on the stotra_view
 * RecyclerView.
 */
package com.syvidor.stotramitra

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pixplicity.easyprefs.library.Prefs

import java.util.Locale

class StotraFragment : Fragment() {

    var recyclerView: RecyclerView?=null

    var currentLang:String?=null
    var language_choice=0
    var recyclerAdapter: RecyclerAdapter?=null
    var myLocale: Locale?=null
    var currentLanguage = "en"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view=inflater.inflate(R.layout.fragment_stotra, container, false)


        // Prefs must be built before the getInt call below, since it reads the same "language" key
        // that SettingsFragment writes.
        Prefs.Builder()
            .setContext(requireContext())
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName("com.syvidor.stotramitra")
            .setUseDefaultSharedPreference(true)
            .build()
        recyclerView = view.findViewById(R.id.stotra_view)
language_choice=Prefs.getInt("language", 0)
        // The index from SettingsFragment is mapped to a code here, so a stored index outside
        // languages_codes would throw.
        currentLang= Constants.languages_codes[language_choice]

        // The order of these names matches the list in StotraListActivity and its stotraMap keys 0
        // to 11, so the same position means the same deity in both.
        var arrayList = java.util.ArrayList(java.util.Arrays.asList(getString(R.string.vishnu), getString(R.string.shiva),getString(R.string.lalitha)
            ,getString(R.string.lakshmi),getString(R.string.saraswati),getString(R.string.gayatri),
            getString(R.string.surya),getString(R.string.navagraha),getString(R.string.hanuman),getString(R.string.ganesh), getString(R.string.kartikeya),getString(R.string.saibaba)))


        recyclerAdapter = RecyclerAdapter(arrayList, Constants.imageArray)

        recyclerView!!.adapter = recyclerAdapter

        // With two spans and vertical orientation, items fill rows left to right: positions 0 and
        // 1 form the first row, 2 and 3 the second, and so on.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView!!.layoutManager = gridLayoutManager
        return view
    }
}
