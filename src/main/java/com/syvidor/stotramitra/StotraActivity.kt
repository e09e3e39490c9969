/*
 * Shows the text of one stotra, read from a bundled asset file, in a scrollable text view. Three
 * integers pick the file: the language index from shared preferences, and the deva and stotra
 * indices from the launching intent. getFileName joins them into a "language_deva_stotra" key,
 * looks the key up in the companion's table, and populateStotra reads the whole asset into the
 * view. A switch saves or removes a favourite row through the DAO from Stotradb, keyed only by
 * deva and stotra, so one favourite covers every language. Zoom buttons step the font size in sp
 * from a counter, and onBackPressed reopens MainActivity when the screen was reached from
 * bookmarks.
 */
package com.syvidor.stotramitra

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.pixplicity.easyprefs.library.Prefs
import java.io.IOException
import java.io.InputStream

/**
 * Nearly every field is assigned only inside onCreate, and later code (populateStotra, changeText
 * and the listeners) reads them with !!. Those methods are safe to call only after onCreate has
 * reached the step that sets the view or manager they need.
 */
class StotraActivity : AppCompatActivity() {

    /**
     * The view that populateStotra fills with the asset text and that changeText resizes; it is
     * assigned from the layout in onCreate.
     */
    var stotraView: TextView? = null
    /**
     * Holds the stream most recently opened by populateStotra, which closes it right after the
     * single read.
     */
    var input: InputStream? = null
    /**
     * Deva index from the "deva" intent extra, defaulting to 0; it is the middle part of both the
     * file key and the favourite key.
     */
    var deva_choice: Int = 0
    /**
     * Stotra index from the "stotra_int_choice" extra, defaulting to 0; it is the last part of
     * both keys.
     */
    var stotra_choice: Int = 0
    /**
     * Language index read from Prefs under "language"; it forms only the first part of the file
     * key and never the favourite key.
     */
    var language_choice: Int = 0
    /**
     * Set to the activity's assets before populateStotra runs, which opens files through it.
     */
    var assetManager: AssetManager? = null
    var url:String? = null
    /**
     * Bound to the layout's banner in onCreate; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdView: AdView
    /**
     * Current text size in sp. It is seeded from the view's pixel size in onCreate, and each zoom
     * tap changes it by exactly 1.
     */
    private var counter : Float = 0f
    /**
     * Copy of counter as last passed to setTextSize.
     */
    private var size : Float =0f
    var zoomin : Button? =null
    var zoomout : Button?= null
    /**
     * True when the launching intent set "isbookmark"; onBackPressed uses it to decide whether to
     * restart MainActivity.
     */
    var isbookmark:Boolean = false
    /**
     * Checked state mirrors whether a favourite row exists for this deva and stotra pair.
     */
    var fav_switch: Switch?=null
    var mContext: Context?=null
    var mActivity: Activity?=null

    /**
     * Lookup table from selection indices to asset file names, built on demand rather than stored.
     */
    companion object{
        // Keys are "language_deva_stotra", values are asset file names
        private fun createMap(): HashMap<String, String> {
            // Builds a new map on every call with 513 entries: 57 deva and stotra pairs, each
            // present in nine languages. In every block of nine, language digits 0 to 8 follow the
            // same script order: bengali, devanagiri, english, gujarathi, kannada, malayalam,
            // oriya, tamil, telugu. Deva indices run 0 to 11, and the number of stotra indices per
            // deva varies, from one for deva 5 to fourteen for deva 1.
            val myMap: HashMap<String, String> = HashMap<String, String>()
            // Key parts are language, deva and stotra in that order. For example, language 2, deva
            // 0, stotra 0 gives "2_0_0", which maps to "english_vsahasra.txt".
            myMap["0_0_0"] = "bengali_vsahasra.txt"
            myMap["1_0_0"] = "devanagiri_vsahasra.txt"
            myMap["2_0_0"] = "english_vsahasra.txt"
            myMap["3_0_0"] = "gujarathi_vsahasra.txt"
            myMap["4_0_0"] = "kannada_vsahasra.txt"
            myMap["5_0_0"] = "malayalam_vsahasra.txt"
            myMap["6_0_0"] = "oriya_vsahasra.txt"
            myMap["7_0_0"] = "tamil_vsahasra.txt"
            myMap["8_0_0"] = "telugu_vsahasra.txt"
            myMap["0_0_1"]="rrsbengali.txt"
            myMap["1_0_1"]="rrsdevanagiri.txt"
            myMap["2_0_1"]="rrsenglish.txt"
            myMap["3_0_1"]="rrsgujarathi.txt"
            myMap["4_0_1"]="rrskannada.txt"
            myMap["5_0_1"]="rrsmalayalam.txt"
            myMap["6_0_1"]="rrsoriya.txt"
            myMap["7_0_1"]="rrstamil.txt"
            myMap["8_0_1"]="rrstelugu.txt"
            myMap["0_0_2"]="vvkbengali.txt"
            myMap["1_0_2"]="vvkdevanagiri.txt"
            myMap["2_0_2"]="vvkenglish.txt"
            myMap["3_0_2"]="vvkgujarathi.txt"
            myMap["4_0_2"]="vvkkannada.txt"
            myMap["5_0_2"]="vvkmalayalam.txt"
            myMap["6_0_2"]="vvkoriya.txt"
            myMap["7_0_2"]="vvktamil.txt"
            myMap["8_0_2"]="vvktelugu.txt"
            myMap["0_0_3"]="rjmbengali.txt"
            myMap["1_0_3"]="rjmdevanagiri.txt"
            myMap["2_0_3"]="rjmenglish.txt"
            myMap["3_0_3"]="rjmgujarathi.txt"
            myMap["4_0_3"]="rjmkannada.txt"
            myMap["5_0_3"]="rjmmalayalam.txt"
            myMap["6_0_3"]="rjmoriya.txt"
            myMap["7_0_3"]="rjmtamil.txt"
            myMap["8_0_3"]="rjmtelugu.txt"
            myMap["0_0_4"]="rbmbengali.txt"
            myMap["1_0_4"]="rbmdevanagiri.txt"
            myMap["2_0_4"]="rbmenglish.txt"
            myMap["3_0_4"]="rbmgujarathi.txt"
            myMap["4_0_4"]="rbmkannada.txt"
            myMap["5_0_4"]="rbmmalayalam.txt"
            myMap["6_0_4"]="rbmoriya.txt"
            myMap["7_0_4"]="rbmtamil.txt"
            myMap["8_0_4"]="rbmtelugu.txt"
            myMap["0_0_5"]="shsbengali.txt"
            myMap["1_0_5"]="shsdevanagari.txt"
            myMap["2_0_5"]="shsenglish.txt"
            myMap["3_0_5"]="shsgujarathi.txt"
            myMap["4_0_5"]="shskannada.txt"
            myMap["5_0_5"]="shsmalayalam.txt"
            myMap["6_0_5"]="shsoriya.txt"
            myMap["7_0_5"]="shstamil.txt"
            myMap["8_0_5"]="shstelugu.txt"
            myMap["0_1_0"]="bengali_ssahasralu.txt"
            myMap["1_1_0"]="devanagiri_ssahasralu.txt"
            myMap["2_1_0"]="english_ssahasralu.txt"
            myMap["3_1_0"]="gujarathi_ssahasralu.txt"
            myMap["4_1_0"]="kannada_ssahasralu.txt"
            myMap["5_1_0"]="malayalam_ssahasralu.txt"
            myMap["6_1_0"]="oriya_ssahasralu.txt"
            myMap["7_1_0"]="tamil_ssahasralu.txt"
            myMap["8_1_0"]="telugu_ssahasralu.txt"
            myMap["0_1_1"]="ansbengali.txt"
            myMap["1_1_1"]="ansdevanagiri.txt"
            myMap["2_1_1"]="ansenglish.txt"
            myMap["3_1_1"]="ansgujarathi.txt"
            myMap["4_1_1"]="anskannada.txt"
            myMap["5_1_1"]="ansmalayalam.txt"
            myMap["6_1_1"]="ansoriya.txt"
            myMap["7_1_1"]="anstamil.txt"
            myMap["8_1_1"]="anstelugu.txt"
            myMap["0_1_2"]="babengali.txt"
            myMap["1_1_2"]="badevanagiri.txt"
            myMap["2_1_2"]="baenglish.txt"
            myMap["3_1_2"]="bagujarathi.txt"
            myMap["4_1_2"]="bakannada.txt"
            myMap["5_1_2"]="bamalayalam.txt"
            myMap["6_1_2"]="baoriya.txt"
            myMap["7_1_2"]="batamil.txt"
            myMap["8_1_2"]="batelugu.txt"
            myMap["0_1_3"]="cabengali.txt"
            myMap["1_1_3"]="cadevanagiri.txt"
            myMap["2_1_3"]="caenglish.txt"
            myMap["3_1_3"]="cagujarathi.txt"
            myMap["4_1_3"]="cakannada.txt"
            myMap["5_1_3"]="camalayalam.txt"
            myMap["6_1_3"]="caoriya.txt"
            myMap["7_1_3"]="catamil.txt"
            myMap["8_1_3"]="catelugu.txt"
            myMap["0_1_4"]="ddsbengali.txt"
            myMap["1_1_4"]="ddsdevanagiri.txt"
            myMap["2_1_4"]="ddsenglish.txt"
            myMap["3_1_4"]="ddsgujarathi.txt"
            myMap["4_1_4"]="ddskannada.txt"
            myMap["5_1_4"]="ddsmalayalam.txt"
            myMap["6_1_4"]="ddsoriya.txt"
            myMap["7_1_4"]="ddstamil.txt"
            myMap["8_1_4"]="ddstelugu.txt"
            myMap["0_1_5"]="kbsbengali.txt"
            myMap["1_1_5"]="kbsdevanagiri.txt"
            myMap["2_1_5"]="kbsenglish.txt"
            myMap["3_1_5"]="kbsgujarathi.txt"
            myMap["4_1_5"]="kbskannada.txt"
            myMap["5_1_5"]="kbsmalayalam.txt"
            myMap["6_1_5"]="kbsoriya.txt"
            myMap["7_1_5"]="kbstamil.txt"
            myMap["8_1_5"]="kbstelugu.txt"
            myMap["0_1_6"]="kvabengali.txt"
            myMap["1_1_6"]="kvadevanagiri.txt"
            myMap["2_1_6"]="kvaenglish.txt"
            myMap["3_1_6"]="kvagujarathi.txt"
            myMap["4_1_6"]="kvakannada.txt"
            myMap["5_1_6"]="kvamalayalam.txt"
            myMap["6_1_6"]="kvaoriya.txt"
            myMap["7_1_6"]="kvatamil.txt"
            myMap["8_1_6"]="kvatelugu.txt"
            myMap["0_1_7"]="labengali.txt"
            myMap["1_1_7"]="ladevanagiri.txt"
            myMap["2_1_7"]="laenglish.txt"
            myMap["3_1_7"]="lagujarathi.txt"
            myMap["4_1_7"]="lakannada.txt"
            myMap["5_1_7"]="lamalayalam.txt"
            myMap["6_1_7"]="laoriya.txt"
            myMap["7_1_7"]="latamil.txt"
            myMap["8_1_7"]="latelugu.txt"
            myMap["0_1_8"]="shivaabengali.txt"
            myMap["1_1_8"]="shivaadevanagiri.txt"
            myMap["2_1_8"]="shivaaenglish.txt"
            myMap["3_1_8"]="shivaagujarathi.txt"
            myMap["4_1_8"]="shivaakannada.txt"
            myMap["5_1_8"]="shivaamalayalam.txt"
            myMap["6_1_8"]="shivaaoriya.txt"
            myMap["7_1_8"]="shivaatamil.txt"
            myMap["8_1_8"]="shivaatelugu.txt"
            myMap["0_1_9"]="sbpsbengali.txt"
            myMap["1_1_9"]="sbpsdevanagiri.txt"
            myMap["2_1_9"]="sbpsenglish.txt"
            myMap["3_1_9"]="sbpsgujarathi.txt"
            myMap["4_1_9"]="sbpskannada.txt"
            myMap["5_1_9"]="sbpsmalayalam.txt"
            myMap["6_1_9"]="sbpsoriya.txt"
            myMap["7_1_9"]="sbpstamil.txt"
            myMap["8_1_9"]="sbpstelugu.txt"
            // Stotra indices reach two digits here. The underscores keep "0_1_10" apart from
            // "0_11_0", which would both read "0110" without separators.
            myMap["0_1_10"]="spsbengali.txt"
            myMap["1_1_10"]="spsdevanagiri.txt"
            myMap["2_1_10"]="spsenglish.txt"
            myMap["3_1_10"]="spsgujarathi.txt"
            myMap["4_1_10"]="spskannada.txt"
            myMap["5_1_10"]="spsmalayalam.txt"
            myMap["6_1_10"]="spsoriya.txt"
            myMap["7_1_10"]="spstamil.txt"
            myMap["8_1_10"]="spstelugu.txt"
            myMap["0_1_11"]="stsbengali.txt"
            myMap["1_1_11"]="stsdevanagiri.txt"
            myMap["2_1_11"]="stsenglish.txt"
            myMap["3_1_11"]="stsgujarathi.txt"
            myMap["4_1_11"]="stskannada.txt"
            myMap["5_1_11"]="stsmalayalam.txt"
            myMap["6_1_11"]="stsoriya.txt"
            myMap["7_1_11"]="ststamil.txt"
            myMap["8_1_11"]="ststelugu.txt"
            myMap["0_1_12"]="tabengali.txt"
            myMap["1_1_12"]="tadevanagiri.txt"
            myMap["2_1_12"]="taenglish.txt"
            myMap["3_1_12"]="tagujarathi.txt"
            myMap["4_1_12"]="takannada.txt"
            myMap["5_1_12"]="tamalayalam.txt"
            myMap["6_1_12"]="taoriya.txt"
            myMap["7_1_12"]="tatamil.txt"
            myMap["8_1_12"]="tatelugu.txt"
            myMap["0_1_13"]="umsbengali.txt"
            myMap["1_1_13"]="umsdevanagiri.txt"
            myMap["2_1_13"]="umsenglish.txt"
            myMap["3_1_13"]="umsgujarathi.txt"
            myMap["4_1_13"]="umskannada.txt"
            myMap["5_1_13"]="umsmalayalam.txt"
            myMap["6_1_13"]="umsoriya.txt"
            myMap["7_1_13"]="umstamil.txt"
            myMap["8_1_13"]="umstelugu.txt"
            myMap["0_2_0"]="bengali_lsahasra.txt"
            myMap["1_2_0"]="devanagiri_lsahasra.txt"
            myMap["2_2_0"]="english_lsahasra.txt"
            myMap["3_2_0"]="gujarathi_lsahasra.txt"
            myMap["4_2_0"]="kannada_lsahasra.txt"
            myMap["5_2_0"]="malayalam_lsahasra.txt"
            myMap["6_2_0"]="oriya_lsahasra.txt"
            myMap["7_2_0"]="tamil_lsahasra.txt"
            myMap["8_2_0"]="telugu_lsahasra.txt"
            myMap["0_2_1"]="asbengali.txt"
            myMap["1_2_1"]="asdevanagiri.txt"
            myMap["2_2_1"]="asenglish.txt"
            myMap["3_2_1"]="asgujarathi.txt"
            myMap["4_2_1"]="askannada.txt"
            myMap["5_2_1"]="asmalayalam.txt"
            myMap["6_2_1"]="asoriya.txt"
            myMap["7_2_1"]="astamil.txt"
            myMap["8_2_1"]="astelugu.txt"
            myMap["0_2_2"]="lprbengali.txt"
            myMap["1_2_2"]="lprdevanagiri.txt"
            myMap["2_2_2"]="lprenglish.txt"
            myMap["3_2_2"]="lprgujarathi.txt"
            myMap["4_2_2"]="lprkannada.txt"
            myMap["5_2_2"]="lprmalayalam.txt"
            myMap["6_2_2"]="lproriya.txt"
            myMap["7_2_2"]="lprtamil.txt"
            myMap["8_2_2"]="lprtelugu.txt"
            myMap["0_2_3"]="msmsbengali.txt"
            myMap["1_2_3"]="msmsdevanagiri.txt"
            myMap["2_2_3"]="msmsenglish.txt"
            myMap["3_2_3"]="msmsgujarathi.txt"
            myMap["4_2_3"]="msmskannada.txt"
            myMap["5_2_3"]="msmsmalayalam.txt"
            myMap["6_2_3"]="msmsoriya.txt"
            myMap["7_2_3"]="msmstamil.txt"
            myMap["8_2_3"]="msmstelugu.txt"
            myMap["0_3_0"]="albengali.txt"
            myMap["1_3_0"]="aldevanagiri.txt"
            myMap["2_3_0"]="alenglish.txt"
            myMap["3_3_0"]="algujarathi.txt"
            myMap["4_3_0"]="alkannada.txt"
            myMap["5_3_0"]="almalayalam.txt"
            myMap["6_3_0"]="aloriya.txt"
            myMap["7_3_0"]="altamil.txt"
            myMap["8_3_0"]="altelugu.txt"
            myMap["0_3_1"]="kdsbengali.txt"
            myMap["1_3_1"]="kdsdevanagiri.txt"
            myMap["2_3_1"]="kdsenglish.txt"
            myMap["3_3_1"]="kdsgujarathi.txt"
            myMap["4_3_1"]="kdskannada.txt"
            myMap["5_3_1"]="kdsmalayalam.txt"
            myMap["6_3_1"]="kdsoriya.txt"
            myMap["7_3_1"]="kdstamil.txt"
            myMap["8_3_1"]="kdstelugu.txt"
            myMap["0_3_2"]="mlsbengali.txt"
            myMap["1_3_2"]="mlsdevanagiri.txt"
            myMap["2_3_2"]="mlsenglish.txt"
            myMap["3_3_2"]="mlsgujarathi.txt"
            myMap["4_3_2"]="mlskannada.txt"
            myMap["5_3_2"]="mlsmalayalam.txt"
            myMap["6_3_2"]="mlsoriya.txt"
            myMap["7_3_2"]="mlstamil.txt"
            myMap["8_3_2"]="mlstelugu.txt"
            myMap["0_3_3"]="lsbengali.txt"
            myMap["1_3_3"]="lsdevanagiri.txt"
            myMap["2_3_3"]="lsenglish.txt"
            myMap["3_3_3"]="lsgujarathi.txt"
            myMap["4_3_3"]="lskannada.txt"
            myMap["5_3_3"]="lsmalayalam.txt"
            myMap["6_3_3"]="lsoriya.txt"
            myMap["7_3_3"]="lstamil.txt"
            myMap["8_3_3"]="lstelugu.txt"
            myMap["0_4_0"]="ssbengali.txt"
            myMap["1_4_0"]="ssdevanagiri.txt"
            myMap["2_4_0"]="ssenglish.txt"
            myMap["3_4_0"]="ssgujarathi.txt"
            myMap["4_4_0"]="sskannada.txt"
            myMap["5_4_0"]="ssmalayalam.txt"
            myMap["6_4_0"]="ssoriya.txt"
            myMap["7_4_0"]="sstamil.txt"
            myMap["8_4_0"]="sstelugu.txt"
            myMap["0_4_1"]="sasbengali.txt"
            myMap["1_4_1"]="sasdevanagiri.txt"
            myMap["2_4_1"]="sasenglish.txt"
            myMap["3_4_1"]="sasgujarathi.txt"
            myMap["4_4_1"]="saskannada.txt"
            myMap["5_4_1"]="sasmalayalam.txt"
            myMap["6_4_1"]="sasoriya.txt"
            myMap["7_4_1"]="sastamil.txt"
            myMap["8_4_1"]="sastelugu.txt"
            myMap["0_5_0"]="gaykbengali.txt"
            myMap["1_5_0"]="gaykdevanagiri.txt"
            myMap["2_5_0"]="gaykenglish.txt"
            myMap["3_5_0"]="gaykgujarathi.txt"
            myMap["4_5_0"]="gaykkannada.txt"
            myMap["5_5_0"]="gaykmalayalam.txt"
            myMap["6_5_0"]="gaykoriya.txt"
            myMap["7_5_0"]="gayktamil.txt"
            myMap["8_5_0"]="gayktelugu.txt"
            myMap["0_6_0"]="ahbengali.txt"
            myMap["1_6_0"]="ahdevanagiri.txt"
            myMap["2_6_0"]="ahenglish.txt"
            myMap["3_6_0"]="ahgujarathi.txt"
            myMap["4_6_0"]="ahkannada.txt"
            myMap["5_6_0"]="ahmalayalam.txt"
            myMap["6_6_0"]="ahoriya.txt"
            myMap["7_6_0"]="ahtamil.txt"
            myMap["8_6_0"]="ahtelugu.txt"
            myMap["0_6_1"]="sabengali.txt"
            myMap["1_6_1"]="sadevanagiri.txt"
            myMap["2_6_1"]="saenglish.txt"
            myMap["3_6_1"]="sagujarathi.txt"
            myMap["4_6_1"]="sakannada.txt"
            myMap["5_6_1"]="samalayalam.txt"
            myMap["6_6_1"]="saoriya.txt"
            myMap["7_6_1"]="satamil.txt"
            myMap["8_6_1"]="satelugu.txt"
            myMap["0_6_2"]="suryakbengali.txt"
            myMap["1_6_2"]="suryakdevanagiri.txt"
            myMap["2_6_2"]="suryakenglish.txt"
            myMap["3_6_2"]="suryakgujarathi.txt"
            myMap["4_6_2"]="suryakkannada.txt"
            myMap["5_6_2"]="suryakmalayalam.txt"
            myMap["6_6_2"]="suryakoriya.txt"
            myMap["7_6_2"]="suryaktamil.txt"
            myMap["8_6_2"]="suryaktelugu.txt"
            myMap["0_7_0"]="akbengali.txt"
            myMap["1_7_0"]="akdevanagiri.txt"
            myMap["2_7_0"]="akenglish.txt"
            myMap["3_7_0"]="akgujarathi.txt"
            myMap["4_7_0"]="akkannada.txt"
            myMap["5_7_0"]="akmalayalam.txt"
            myMap["6_7_0"]="akoriya.txt"
            myMap["7_7_0"]="aktamil.txt"
            myMap["8_7_0"]="aktelugu.txt"
            myMap["0_7_1"]="angkbengali.txt"
            myMap["1_7_1"]="angkdevanagiri.txt"
            myMap["2_7_1"]="angkenglish.txt"
            myMap["3_7_1"]="angkgujarathi.txt"
            myMap["4_7_1"]="angkkannada.txt"
            myMap["5_7_1"]="angkmalayalam.txt"
            myMap["6_7_1"]="angkoriya.txt"
            myMap["7_7_1"]="angktamil.txt"
            myMap["8_7_1"]="angktelugu.txt"
            myMap["0_7_2"]="bkbengali.txt"
            myMap["1_7_2"]="bkdevanagiri.txt"
            myMap["2_7_2"]="bkenglish.txt"
            myMap["3_7_2"]="bkgujarathi.txt"
            myMap["4_7_2"]="bkkannada.txt"
            myMap["5_7_2"]="bkmalayalam.txt"
            myMap["6_7_2"]="bkoriya.txt"
            myMap["7_7_2"]="bktamil.txt"
            myMap["8_7_2"]="bktelugu.txt"
            myMap["0_7_3"]="ckbengali.txt"
            myMap["1_7_3"]="ckdevanagiri.txt"
            myMap["2_7_3"]="ckenglish.txt"
            myMap["3_7_3"]="ckgujarathi.txt"
            myMap["4_7_3"]="ckkannada.txt"
            myMap["5_7_3"]="ckmalayalam.txt"
            myMap["6_7_3"]="ckoriya.txt"
            myMap["7_7_3"]="cktamil.txt"
            myMap["8_7_3"]="cktelugu.txt"
            myMap["0_7_4"]="gurukbengali.txt"
            myMap["1_7_4"]="gurukdevanagiri.txt"
            myMap["2_7_4"]="gurukenglish.txt"
            myMap["3_7_4"]="gurukgujarathi.txt"
            myMap["4_7_4"]="gurukkannada.txt"
            myMap["5_7_4"]="gurukmalayalam.txt"
            myMap["6_7_4"]="gurukoriya.txt"
            myMap["7_7_4"]="guruktamil.txt"
            myMap["8_7_4"]="guruktelugu.txt"
            myMap["0_7_5"]="kkbengali.txt"
            myMap["1_7_5"]="kkdevanagiri.txt"
            myMap["2_7_5"]="kkenglish.txt"
            myMap["3_7_5"]="kkgujarathi.txt"
            myMap["4_7_5"]="kkkannada.txt"
            myMap["5_7_5"]="kkmalayalam.txt"
            myMap["6_7_5"]="kkoriya.txt"
            myMap["7_7_5"]="kktamil.txt"
            myMap["8_7_5"]="kktelugu.txt"
            myMap["0_7_6"]="rkbengali.txt"
            myMap["1_7_6"]="rkdevanagiri.txt"
            myMap["2_7_6"]="rkenglish.txt"
            myMap["3_7_6"]="rkgujarathi.txt"
            myMap["4_7_6"]="rkkannada.txt"
            myMap["5_7_6"]="rkmalayalam.txt"
            myMap["6_7_6"]="rkoriya.txt"
            myMap["7_7_6"]="rktamil.txt"
            myMap["8_7_6"]="rktelugu.txt"
            myMap["0_7_7"]="skbengali.txt"
            myMap["1_7_7"]="skdevanagiri.txt"
            myMap["2_7_7"]="skenglish.txt"
            myMap["3_7_7"]="skgujarathi.txt"
            myMap["4_7_7"]="skkannada.txt"
            myMap["5_7_7"]="skmalayalam.txt"
            myMap["6_7_7"]="skoriya.txt"
            myMap["7_7_7"]="sktamil.txt"
            myMap["8_7_7"]="sktelugu.txt"
            myMap["0_7_8"]="sukrakbengali.txt"
            myMap["1_7_8"]="sukrakdevanagiri.txt"
            myMap["2_7_8"]="sukrakenglish.txt"
            myMap["3_7_8"]="sukrakgujarathi.txt"
            myMap["4_7_8"]="sukrakkannada.txt"
            myMap["5_7_8"]="sukrakmalayalam.txt"
            myMap["6_7_8"]="sukrakoriya.txt"
            myMap["7_7_8"]="sukraktamil.txt"
            myMap["8_7_8"]="sukraktelugu.txt"
            myMap["0_7_9"]="ngsbengali.txt"
            myMap["1_7_9"]="ngsdevanagiri.txt"
            myMap["2_7_9"]="ngsenglish.txt"
            myMap["3_7_9"]="ngsgujarathi.txt"
            myMap["4_7_9"]="ngskannada.txt"
            myMap["5_7_9"]="ngsmalayalam.txt"
            myMap["6_7_9"]="ngsoriya.txt"
            myMap["7_7_9"]="ngstamil.txt"
            myMap["8_7_9"]="ngstelugu.txt"
            myMap["0_8_0"]="adbengali.txt"
            myMap["1_8_0"]="addevanagiri.txt"
            myMap["2_8_0"]="adenglish.txt"
            myMap["3_8_0"]="adgujarathi.txt"
            myMap["4_8_0"]="adkannada.txt"
            myMap["5_8_0"]="admalayalam.txt"
            myMap["6_8_0"]="adoriya.txt"
            myMap["7_8_0"]="adtamil.txt"
            myMap["8_8_0"]="adtelugu.txt"
            myMap["0_8_1"]="hcbengali.txt"
            myMap["1_8_1"]="hcdevanagiri.txt"
            myMap["2_8_1"]="hcenglish.txt"
            myMap["3_8_1"]="hcgujarathi.txt"
            myMap["4_8_1"]="hckannada.txt"
            myMap["5_8_1"]="hcmalayalam.txt"
            myMap["6_8_1"]="hcoriya.txt"
            myMap["7_8_1"]="hctamil.txt"
            myMap["8_8_1"]="hctelugu.txt"
            myMap["0_9_0"]="bengali_gsahasralu.txt"
            myMap["1_9_0"]="devanagiri_gsahasralu.txt"
            myMap["2_9_0"]="english_gsahasralu.txt"
            myMap["3_9_0"]="gujarathi_gsahasralu.txt"
            myMap["4_9_0"]="kannada_gsahasralu.txt"
            myMap["5_9_0"]="malayalam_gsahasralu.txt"
            myMap["6_9_0"]="oriya_gsahasralu.txt"
            myMap["7_9_0"]="tamil_gsahasralu.txt"
            myMap["8_9_0"]="telugu_gsahasralu.txt"
            myMap["0_9_1"]="gkbengali.txt"
            myMap["1_9_1"]="gkdevanagiri.txt"
            myMap["2_9_1"]="gkenglish.txt"
            myMap["3_9_1"]="gkgujarathi.txt"
            myMap["4_9_1"]="gkkannada.txt"
            myMap["5_9_1"]="gkmalayalam.txt"
            myMap["6_9_1"]="gkoriya.txt"
            myMap["7_9_1"]="gktamil.txt"
            myMap["8_9_1"]="gktelugu.txt"
            myMap["0_9_2"]="gpgbengali.txt"
            myMap["1_9_2"]="gpgdevanagiri.txt"
            myMap["2_9_2"]="gpgenglish.txt"
            myMap["3_9_2"]="gpggujarathi.txt"
            myMap["4_9_2"]="gpgkannada.txt"
            myMap["5_9_2"]="gpgmalayalam.txt"
            myMap["6_9_2"]="gpgoriya.txt"
            myMap["7_9_2"]="gpgtamil.txt"
            myMap["8_9_2"]="gpgtelugu.txt"
            myMap["0_9_3"]="gmsbengali.txt"
            myMap["1_9_3"]="gmsdevanagiri.txt"
            myMap["2_9_3"]="gmsenglish.txt"
            myMap["3_9_3"]="gmsgujarathi.txt"
            myMap["4_9_3"]="gmskannada.txt"
            myMap["5_9_3"]="gmsmalayalam.txt"
            myMap["6_9_3"]="gmsoriya.txt"
            myMap["7_9_3"]="gmstamil.txt"
            myMap["8_9_3"]="gmstelugu.txt"
            myMap["0_9_4"]="gprbengali.txt"
            myMap["1_9_4"]="gprdevanagiri.txt"
            myMap["2_9_4"]="gprenglish.txt"
            myMap["3_9_4"]="gprgujarathi.txt"
            myMap["4_9_4"]="gprkannada.txt"
            myMap["5_9_4"]="gprmalayalam.txt"
            myMap["6_9_4"]="gproriya.txt"
            myMap["7_9_4"]="gprtamil.txt"
            myMap["8_9_4"]="gprtelugu.txt"
            // Deva indices also reach two digits from here on, and the key format stays the same.
            myMap["0_10_0"]="subkbengali.txt"
            myMap["1_10_0"]="subkdevanagiri.txt"
            myMap["2_10_0"]="subkenglish.txt"
            myMap["3_10_0"]="subkgujarathi.txt"
            myMap["4_10_0"]="subkkannada.txt"
            myMap["5_10_0"]="subkmalayalam.txt"
            myMap["6_10_0"]="subkoriya.txt"
            myMap["7_10_0"]="subktamil.txt"
            myMap["8_10_0"]="subktelugu.txt"
            myMap["0_10_1"]="sprbengali.txt"
            myMap["1_10_1"]="sprdevanagiri.txt"
            myMap["2_10_1"]="sprenglish.txt"
            myMap["3_10_1"]="sprgujarathi.txt"
            myMap["4_10_1"]="sprkannada.txt"
            myMap["5_10_1"]="sprmalayalam.txt"
            myMap["6_10_1"]="sproriya.txt"
            myMap["7_10_1"]="sprtamil.txt"
            myMap["8_10_1"]="sprtelugu.txt"
            myMap["0_11_0"]="smabengali.txt"
            myMap["1_11_0"]="smadevanagiri.txt"
            myMap["2_11_0"]="smaenglish.txt"
            myMap["3_11_0"]="smagujarathi.txt"
            myMap["4_11_0"]="smakannada.txt"
            myMap["5_11_0"]="smamalayalam.txt"
            myMap["6_11_0"]="smaoriya.txt"
            myMap["7_11_0"]="smatamil.txt"
            myMap["8_11_0"]="smatelugu.txt"
            myMap["0_11_1"]="saabengali.txt"
            myMap["1_11_1"]="saadevanagiri.txt"
            myMap["2_11_1"]="saaenglish.txt"
            myMap["3_11_1"]="saagujarathi.txt"
            myMap["4_11_1"]="saakannada.txt"
            myMap["5_11_1"]="saamalayalam.txt"
            myMap["6_11_1"]="saaoriya.txt"
            myMap["7_11_1"]="saatamil.txt"
            myMap["8_11_1"]="saatelugu.txt"
            myMap["0_11_2"]="seabengali.txt"
            myMap["1_11_2"]="seadevanagiri.txt"
            myMap["2_11_2"]="seaenglish.txt"
            myMap["3_11_2"]="seagujarathi.txt"
            myMap["4_11_2"]="seakannada.txt"
            myMap["5_11_2"]="seamalayalam.txt"
            myMap["6_11_2"]="seaoriya.txt"
            myMap["7_11_2"]="seatamil.txt"
            myMap["8_11_2"]="seatelugu.txt"
            myMap["0_11_3"]="snabengali.txt"
            myMap["1_11_3"]="snadevanagiri.txt"
            myMap["2_11_3"]="snaenglish.txt"
            myMap["3_11_3"]="snagujarathi.txt"
            myMap["4_11_3"]="snakannada.txt"
            myMap["5_11_3"]="snamalayalam.txt"
            myMap["6_11_3"]="snaoriya.txt"
            myMap["7_11_3"]="snatamil.txt"
            myMap["8_11_3"]="snatelugu.txt"
            // Each caller gets its own freshly built map, so any change a caller makes to it is
            // not seen by later lookups.
            return myMap
        }
    }


    /**
     * Runs setup in a fixed order: layout, preferences, views, intent extras, favourite state,
     * text, ads, then zoom handlers. Everything after the Prefs build sits in one try, so an
     * exception at any step skips all later steps and is only printed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_stotra)


        // Only the DAO is taken from this instance; a null instance fails at the !! below and
        // lands in the outer catch.
        val stotraDb = Stotradb.getInstance(applicationContext)

        // Must be built before Prefs.getInt below. It points Prefs at the app's default shared
        // preferences, opened privately, under the given name.
        Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName("com.syvidor.stotramitra")
            .setUseDefaultSharedPreference(true)
            .build()

        try{

        val stotraDao = stotraDb!!.stotraDao()

        stotraView = findViewById(R.id.stotraView)
        mAdView = findViewById(R.id.adView_stotra)
        zoomin =findViewById(R.id.stotra_zoom_in)
        zoomout =findViewById(R.id.stotra_zoom_out)
        fav_switch = findViewById(R.id.bookMark_switch)



        assetManager = assets
        // Missing extras fall back to deva 0, stotra 0 and no bookmark, so a bare intent opens the
        // first stotra of the first deva.
        deva_choice = intent.getIntExtra("deva", 0)
        stotra_choice = intent.getIntExtra("stotra_int_choice",0)
        isbookmark = intent.getBooleanExtra("isbookmark",false)
        val stotra_name: String? = intent.getStringExtra("stotra_name")


        // A missing name leaves the action bar's default title; supportActionBar!! throws if the
        // theme provides no action bar, which the outer catch absorbs.
        if(stotra_name!=null){
            supportActionBar!!.setTitle(stotra_name)
        }

        // With no saved language, index 0 is used, so for deva 0 and stotra 0 the key becomes
        // "0_0_0" and the file "bengali_vsahasra.txt".
        language_choice = Prefs.getInt("language", 0)
        // Favourite key without the language. Deva 1 and stotra 12 give "1_12" whichever language
        // is active.
        val fav_stotra = deva_choice.toString()+"_"+stotra_choice.toString()

        // Stays empty unless the lookup below returns a row, so no match means an unchecked
        // switch.
        var saved_id = ""
        // loadbyId may throw or hand back nothing for an unsaved key. Either way the catch leaves
        // saved_id empty, so the switch stays unchecked.
        try{
        var stotra: Stotra = stotraDao.loadbyId(fav_stotra)
        saved_id= stotra.stotra_id.toString()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The switch is checked before its listener is attached, so restoring a saved favourite
        // here does not trigger the insert below.
        if(saved_id ==fav_stotra){
            fav_switch!!.isChecked = true
        }

        // Each toggle runs exactly one of the two branches. Checking inserts a row, and unchecking
        // deletes one, both for the same pair key.
        fav_switch?.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            if(isChecked){
                 // The stored file name uses the language active at the moment of bookmarking,
                 // even though the key itself has no language part.
                 val fav_file = getFileName(language_choice, deva_choice, stotra_choice)
                stotraDao.insertAll(Stotra(fav_stotra, stotra_name, fav_file))
            }

                 if(!isChecked){
                val fav_file = getFileName(language_choice, deva_choice, stotra_choice)
                // Delete is given a newly built Stotra with the same pair key, the current title
                // and the current language's file name, rather than the row loaded earlier.
                stotraDao.delete(Stotra(fav_stotra,stotra_name,fav_file))
                     Log.e("del--------------->",fav_stotra+stotra_name+fav_file)
            }
        }

        // Same key rule as the favourite rows. A pair missing from the table yields the file name
        // "null", which then goes to the asset open inside populateStotra.
        val fileName = getFileName(language_choice, deva_choice, stotra_choice)
            Log.e("del--------------->",fav_stotra+stotra_name+fileName)
        populateStotra(fileName)


        // Both are kept in fields; the application context is what MobileAds.initialize receives
        // below.
        mContext = applicationContext
        mActivity = this
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
        // The completion listener is empty, so nothing waits for initialization before the request
        // below is sent.
        MobileAds.initialize(
            mContext
        ) {
        }

        // The request is loaded into the banner taken from the layout.
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // The view reports its size in pixels, and counter keeps sp. For example, 42 px at a
        // scaled density of 3.0 gives 14 sp.
        counter = pixelsToSp(stotraView!!.textSize);
        // Each tap adds 1 sp with no upper bound.
        zoomin!!.setOnClickListener {
            changeText(true)
        }
        zoomout!!.setOnClickListener {
            // The guard tests the value before the step. At counter 1 a tap still runs and sets
            // size 0, and after that further zoom-out taps do nothing.
            if(counter>0){
            changeText(false) }
        }
    }catch (e:Exception){
        e.printStackTrace()
    }
    }
    /**
     * Reads the named asset entirely into memory and shows it. An IOException from opening or
     * reading goes to the caller, which here is onCreate's catch.
     */
    @Throws(IOException::class)
    fun populateStotra(file_name: String?){
        // File names come from getFileName, and the !! throws if a null name is passed.
        input = assetManager!!.open(file_name!!)

        // The buffer is sized from available() and filled by the single read below, so the
        // displayed text is whatever that one read returns.
        val bytes: ByteArray = ByteArray(input!!.available())

        input!!.read(bytes)
        input!!.close()

        // Kotlin's String(ByteArray) decodes as UTF-8, so the asset files are read as UTF-8 text.
        stotraView!!.setText(String(bytes))


    }

    /**
     * Moves counter one sp up or down and applies it. The only lower limit is the caller's check
     * in onCreate.
     */
    private fun changeText(increment: Boolean) {
        counter = if(increment) counter + 1 else counter - 1
       size = counter
        // TextView.setTextSize(float) interprets its argument as sp, which matches the unit
        // counter was converted to.
        stotraView!!.setTextSize(size)
    }
    /**
     * Divides by the display's font scaling factor. At a scaled density of 2.0, 28 px becomes 14
     * sp, so user font-scale settings are folded into the result.
     */
    fun pixelsToSp( px: Float): Float{
        val scaledDensity : Float =  resources.displayMetrics.scaledDensity
        return px / scaledDensity
    }


     /**
      * Builds the "language_deva_stotra" key and looks it up in a freshly built table. For
      * example, language 4, deva 1, stotra 12 gives "4_1_12" and "takannada.txt". For an absent
      * key, the lookup returns null, and toString turns it into the text "null".
      */
     fun getFileName(language: Int, deva: Int, stotra: Int): String {
         var lang_deva_stotra = language.toString()+"_"+deva.toString()+"_"+stotra.toString()
        Log.e("------------------->",lang_deva_stotra)
       return createMap()[lang_deva_stotra].toString()


    }



     /**
      * Only delegates to the superclass; no field or ad view is released here.
      */
     override fun onDestroy(){
         super.onDestroy()
    }

    /**
     * The default back handling runs first in every case. Only when the screen came from bookmarks
     * does it then start MainActivity with "frombookmark" set to true and finish this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(isbookmark){
        val i = Intent(applicationContext,MainActivity::class.java)
        i.putExtra("frombookmark",true)
            startActivity(i)
            finish()
        }
    }

}
