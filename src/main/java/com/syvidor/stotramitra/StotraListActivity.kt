/*
 * Lists the stotras of one deity and shows a banner ad. The deity is chosen by the int extra
 * "Selected", which indexes both the localized names for the action bar title and stotraMap.
 * stotraMap maps 0 to 11 to the Constants stotra arrays in the same order as the names. Tapping an
 * entry starts StotraActivity with the deity index, the tapped position and the stotra's name.
 */
package com.syvidor.stotramitra

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.pixplicity.easyprefs.library.Prefs

class StotraListActivity : AppCompatActivity() {
    lateinit var mAdView : AdView
    var position=0

    var arrayList = ArrayList<String>()
    var stotraMap=HashMap<Int,Array<String>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stotra_list)
        Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName("com.syvidor.stotramitra")
            .setUseDefaultSharedPreference(true)
            .build()
        // This name order must match stotraMap's keys below, so the title and the list describe
        // the same deity.
        arrayList = java.util.ArrayList(java.util.Arrays.asList(getString(R.string.vishnu), getString(R.string.shiva),getString(R.string.lalitha)
            ,getString(R.string.lakshmi),getString(R.string.saraswati),getString(R.string.gayatri),
            getString(R.string.surya),getString(R.string.navagraha),getString(R.string.hanuman),getString(R.string.ganesh), getString(R.string.kartikeya),getString(R.string.saibaba)))

        var ad_view = AdView(this)

         // Defaults to 0, the first deity, when the extra is missing; a value outside 0 to 11
         // throws at the title lookup or at stotraMap.get(position)!!.
         position = intent.getIntExtra("Selected", 0)

        val actionbar = supportActionBar

        if (actionbar != null) {

            actionbar.title = arrayList[position]
        }
        // For example, "Selected" = 8 gives the hanuman title and Constants.hanuman_stotras.
        stotraMap.put(0, Constants.vishnu_stotras)
        stotraMap.put(1, Constants.shiva_stotras)
        stotraMap.put(2, Constants.lalitha_stotras)
        stotraMap.put(3, Constants.lakshmi_stotras)
        stotraMap.put(4, Constants.saraswati_stotras)
        stotraMap.put(5, Constants.gayatri_stotras)
        stotraMap.put(6, Constants.surya_stotras)
        stotraMap.put(7, Constants.navagraha_stotras)
        stotraMap.put(8, Constants.hanuman_stotras)
        stotraMap.put(9, Constants.ganesh_stotras)
        stotraMap.put(10, Constants.karthikeya_stotras)
        stotraMap.put(11, Constants.saibaba_stotras)

        var stotra_array=   stotraMap.get(position)!!
        // The list copy feeds the ArrayAdapter, while stotra_array is still used in the click
        // listener to look up the tapped name.
        var stotra_choices=stotra_array.toList()
        val adapter = ArrayAdapter(this, R.layout.activity_listview, stotra_choices)
        val list: ListView = findViewById(R.id.stotra_list)
        list.adapter = adapter
        // The lambda names its index position_stotra so that position still refers to the deity
        // index sent as "deva".
        list.onItemClickListener =
            OnItemClickListener { parent, view, position_stotra, id ->
                    val intent = Intent(this, StotraActivity::class.java)

                intent.putExtra("deva", position)
                intent.putExtra("stotra_int_choice", position_stotra)
                intent.putExtra("stotra_name", stotra_array[position_stotra])
              startActivity(intent)
            }
        ad_view.adSize = AdSize.BANNER
        ad_view.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        // The completion callback is empty, so the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this){}
         mAdView = findViewById(R.id.adView_stotra_list)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

    }
}
