/*
 * Opens one Gita chapter from the intent extras chap_num, chapter and intro_file, and reads
 * verses_count from the intro JSON asset. It then builds two lists in the same order: the drawer
 * labels and the asset file names that are handed to CustomPagerAdapter as page sources. A drawer
 * tap sets the pager to the tapped row's index, so the two lists must stay aligned position for
 * position. onCreate sets up the views and assetManager before populateGita runs, and it also
 * requests a banner ad.
 */
package com.syvidor.stotramitra

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.os.Bundle
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import org.json.JSONObject

import java.io.IOException
import java.io.InputStream

/**
 * Shows one Gita chapter as pages: an introduction page, then one page per syvidor file. The drawer
 * list jumps to the matching page.
 */
class GitaActivity : AppCompatActivity() {
    lateinit var mAdView: AdView
    private var drawer: DrawerLayout? = null
    var toolbar: Toolbar? = null
    var stotraView: ViewPager2? = null
    var listView1: ListView? = null
    var assetManager: AssetManager? = null
    var arrayList: ArrayList<String>? = null
    var file_name = ""
    var chapter = ""
    var intro_file = ""
    var chap_num = 0
    var input: InputStream? = null
    var gitaView: TextView? = null
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gita)
        val adView = AdView(this)
        // A missing chap_num extra gives 0, so the file names would become ch0_1.json and so on.
        chap_num = intent.getIntExtra("chap_num", 0)
        // getStringExtra returns null for a missing extra, and toString on that null gives the
        // text "null", which then becomes the toolbar title or the asset name.
        chapter = intent.getStringExtra("chapter").toString()
        intro_file = intent.getStringExtra("intro_file").toString()

        val json_data = readJsonAsset(intro_file)
        val json = JSONObject(json_data)
        // getInt throws a JSONException when the intro file has no verses_count key or its value
        // is not a number; this read sits outside the try below.
        val verses_count = json.getInt("verses_count")

        toolbar = findViewById(R.id.toolbar)
        drawer = findViewById(R.id.drawer_gita)
        toolbar?.title = chapter
        stotraView = findViewById(R.id.viewpager)
        listView1 = findViewById(R.id.list_syvidor_menu)
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer?.addDrawerListener(toggle)
        toggle.syncState()
        assetManager = assets
        // Any exception while building the lists or adapters is only printed, and the drawer and
        // pager are left without adapters.
        try {
            populateGita(chap_num, verses_count, intro_file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        MobileAds.initialize(this) { }
        mAdView = findViewById(R.id.adView_gita)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    fun populateGita(chap_num: Int, verses_count: Int, intro_file: String) {
        arrayList = ArrayList()
        // Index 0 of the page list is the intro file itself, which matches the "Introduction"
        // label at index 0 of gita_list.
        arrayList!!.add(intro_file);
        // Holds verses_count + 1 labels: "Introduction", then "Syvidor 1" to "Syvidor
        // verses_count". For verses_count = 3 that is 4 labels, and arrayList also gets 4 entries:
        // intro_file, then ch{chap_num}_1.json to ch{chap_num}_3.json.
        val gita_list = arrayOfNulls<String>(verses_count + 1)
        gita_list[0] = "Introduction"
        for (i in 1 until verses_count+1) {
            gita_list[i] = "Syvidor $i"
        }
        for (i in 1..verses_count) {
            arrayList!!.add("ch"+chap_num+"_"+i+".json")
        }
        val adapter = ArrayAdapter(this, R.layout.activity_listview, gita_list)
        listView1!!.adapter = adapter
        stotraView!!.adapter = CustomPagerAdapter(this.applicationContext, arrayList!!)
        // Because both lists share indexes, tapping row 2 ("Syvidor 2") selects page 2,
        // ch{chap_num}_2.json.
        listView1!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            stotraView!!.currentItem = position
            drawer!!.close()
        }
    }

    @Throws(IOException::class)
    fun Context.readJsonAsset(fileName: String): String {
        val inputStream: InputStream = assets.open(fileName)
        val bytes = ByteArray(inputStream.available())
        inputStream.read(bytes)
        inputStream.close()
        return String(bytes)
    }
}
