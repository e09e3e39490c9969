/*
 * Holds app-wide lookup tables in one singleton: drawable ids for deity images, paired arrays of
 * language names and codes, one group of stotra titles per deity, weekday and nakshatra names with
 * per-weekday index tables, zodiac abbreviations, and Bhagavad Gita chapter titles with their file
 * names. Most tables exist twice, as an array and as an ArrayList built from it once when the
 * object is first accessed, so each pair must be edited together.
 */
package com.syvidor.stotramitra

object Constants {
    /**
     * Width of one of 27 equal arcs of the circle; 360 is an Int but 27.0 makes the division a
     * Double. Dividing an angle by it gives its arc position, e.g. 50 / 13.333 = 3.75, whose whole
     * part 3 is the fourth entry of nakshatra.
     */
    const val nakshatraDeg = 360/27.0   // = 13.3333333
    /**
     * Twelve drawable ids in the same order as the twelve stotra-title groups declared below,
     * vishnu first and sai baba last, so position i here lines up with the i-th group.
     */
    var images = arrayOf(
        R.drawable.vishnu,R.drawable.shiva,R.drawable.lalita_devi,
        R.drawable.lakshmi_devi,R.drawable.saraswati_devi,R.drawable.gayatri_devi,
        R.drawable.surya_deva,R.drawable.navagrahas,R.drawable.hanuman,
        R.drawable.ganesh,R.drawable.karthikeya, R.drawable.sai_baba
    )
    /**
     * The ArrayList constructor copies the elements, so later changes to images, or reassigning
     * it, do not reach imageArray; the same holds for every array and ArrayList pair below.
     */
    var imageArray = ArrayList(images.toList()) //converting array into arraylist

    /**
     * Nine names paired by index with languages_codes, e.g. index 2 holds "English" and "en";
     * reordering one array without the other breaks the pairing.
     */
    var languages = arrayOf( "Bengali","Hindi","English","Gujarathi","Kannada","Malayalam","Oriya","Tamil","Telugu")
    var languageArray = ArrayList(languages.toList())
    var languages_codes = arrayOf("bn", "hi","en","gu","kn","ml","or","ta","te")
    var languageCodeArray = ArrayList(languages_codes.toList())

    var vishnu_stotras = arrayOf("Vishnu Sahastranama","Rama Raksha Stotram","Venkateswara Vajra Kavacham","Rama Jaya Mantram","Rama Bhadra Magalasanam","Sri Hayagriva Stotram")
    var vishnuArray = ArrayList(vishnu_stotras.toList())

    var shiva_stotras = arrayOf("Shiva Sahastranama","Ardha Naareeswara Stotram","Bilvastakam","Chandrasekarastakam","Daridya Dahana Stotram","Kala Bhairavastakam","Kasi Viswanadhastakam","Lingastakam","Shivastakam","Shiva Bhujanga Prayata Stotram","Shiva Panchakshari Stotram","Shiva Tandava Stotram","Totaksatakam","Uma Maheswara Stotram")
    var shivaArray = ArrayList(shiva_stotras.toList())

    var lalitha_stotras = arrayOf("Lalitha Sahastranama","Annapurna Stotram","Lalitha Pancha Ratnam","Mahisashura Mardhini Stotram")
    var lalithaArray = ArrayList(lalitha_stotras.toList())

    var lakshmi_stotras = arrayOf("Asta Lakshmi Stotram","Kanaka Dhara Stotram","Maha Lakshmi Astakam","Sarvadeva kruta Sri Lakshmi Stotram")
    var lakshmiArray = ArrayList(lakshmi_stotras.toList())

    var saraswati_stotras = arrayOf("Saraswati Stotram", "Sri Saraswati Asthottara Sata Nama Stotram")
    var saraswatiArray = ArrayList(saraswati_stotras.toList())

    var gayatri_stotras = arrayOf("Gayatri Kavacham")
    var gayatriArray = ArrayList(gayatri_stotras.toList())

    var surya_stotras = arrayOf("Aditya Hrudayam","Suryastakam","Surya Kavacham")
    var suryaArray = ArrayList(surya_stotras.toList())

    var navagraha_stotras = arrayOf("Aditya Kavacham","Angaraka Kavacham","Budha Kavacham","Chandra Kavacham","Guru Kavacham","Ketu Kavacham","Rahu Kavacham","Shani Kavacham","Sukra Kavacham","Navagraha Stotram")
    var navagrahaArray = ArrayList(navagraha_stotras.toList())

    var hanuman_stotras = arrayOf("Anjaneya Dandakam","Hanuman Chalisa")
    var hanumanArray = ArrayList(hanuman_stotras.toList())

    var ganesh_stotras = arrayOf("Ganapathi Sahastranama","Ganesha Kavacha Stotram","Ganapathi Prathana Ghanapatham","Ganesha Mahima Stotram","Ganesha Pancha Ratnam")
    var ganeshArray = ArrayList(ganesh_stotras.toList())

    var karthikeya_stotras = arrayOf("Subrahmanya Karabalambam","Subrahmanya Pancha Ratnam")
    var karthikeyaArray = ArrayList(karthikeya_stotras.toList())

    var saibaba_stotras = arrayOf("Saibaba Kakada Aarti","Saibaba Madhyahna Aarti","Saibaba Evening Aarti","Saibaba Night Aarti")
    var saibabaArray = ArrayList(saibaba_stotras.toList())
    /**
     * Sunday-first, so index 0 is Sunday, the same day order the gulika comment assumes.
     */
    val weekday = arrayOf("Sunday","Monday","Tuesday","Wednesday","Thursaday","Friday","Saturday")

    val nakshatra = arrayOf("Ashwini","Bharani","Krittika","Rohini","Mrigshira","Ardra","Punarvasu","Pushya","Ashlesha","Magha","Purva Phalguni","Uttara Phalguni","Hasta","Chitra","Swati","Vishakha","Anuradha","Jyestha","Mula","Purva Ashadha","Uttara Ashadha","Shravana","Dhanishta","Satabhisha","Purva Bhadrapada","Uttara Bhadrapada","Revati","Ashwini")  // last entry repeats Ashwini as a buffer for an index one past Revati

    /**
     * Each of these three tables has seven entries, read by the same Sunday-first day index as
     * weekday; rahu holds values from 2 to 8 and the other two from 1 to 7.
     */
    val gulika = intArrayOf(7,6,5,4,3,2,1)  // gulika starts at 7 for SUndays when divided into 8 parts
    val rahu = intArrayOf(8,2,7,5,6,4,3)    //rahu
    val yamaganda = intArrayOf(5,4,3,2,1,7,6)   //yamagandalu

    /**
     * Twelve abbreviations, with "Ari" at index 0.
     */
    val zodiacShortNames = arrayOf("Ari","Tau","Gem","Can","Leo","Vir","Lib","Sco","Sag","Cap","Aqu","Pis")

    /**
     * Eighteen titles whose leading number is one more than the index, paired by index with
     * gita_files, e.g. the chapter 5 title at index 4 goes with "bhagavad_gita_5.txt".
     */
    var gita_chapters = arrayOf("1. Arjuna's Vishada Yoga","2. Sankhya Yoga","3. Karma Yoga","4. Gnana Yoga","5. Karma-Sanyasa Yoga","6. Atma Samyama Yoga","7. Vignana Yoga","8. Akshara-Para Brahma Yoga","9. Raja-Vidya-Raja-Guhya Yoga","10. Vibhuti-Vistara Yoga","11. Viswarupa-Darsana Yoga","12. Bhakti Yoga","13. Kshetra-Kshetrajna Vibhaga Yoga","14. Gunatraya-Vibhaga Yoga","15. Purushottama-Prapti Yoga","16. Daivasura-Sampad-Vibhaga Yoga","17. Shraddhatraya-Vibhaga Yoga","18. Moksha-Sanyasa Yoga")
    var gitaChapterArray = ArrayList(gita_chapters.toList())

    var gita_files = arrayOf("bhagavad_gita_1.txt","bhagavad_gita_2.txt","bhagavad_gita_3.txt","bhagavad_gita_4.txt","bhagavad_gita_5.txt","bhagavad_gita_6.txt","bhagavad_gita_7.txt","bhagavad_gita_8.txt","bhagavad_gita_9.txt","bhagavad_gita_10.txt","bhagavad_gita_11.txt","bhagavad_gita_12.txt","bhagavad_gita_13.txt","bhagavad_gita_14.txt","bhagavad_gita_15.txt","bhagavad_gita_16.txt","bhagavad_gita_17.txt","bhagavad_gita_18.txt")
    var gitaFilesArray = ArrayList(gita_files.toList())
}
