/*
 * Binds a list of asset file names to card views in a RecyclerView, reading and parsing each
 * file's JSON whenever its row is bound. The item at position 0 is laid out as a centered header
 * showing a name, meaning and summary. Every later item shows a verse text, its transliteration, a
 * meaning and a chapter and verse label. Holders are recycled between the two layouts, so each
 * branch of onBindViewHolder sets visibility, alignment and text size itself rather than relying
 * on the inflated defaults.
 */
package com.syvidor.stotramitra

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import org.json.JSONObject

/**
 * arrayList holds asset paths, one per row; its size is the item count and each entry must name a
 * JSON file under the app's assets.
 */
class CustomPagerAdapter(private val mContext: Context, var arrayList: ArrayList<String>) : RecyclerView.Adapter<CustomPagerAdapter.MyViewHolder>() {
private var mInflater: LayoutInflater? = null
override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
    val view = LayoutInflater.from(mContext).inflate(R.layout.syvidor_gita_view, parent, false)
    return MyViewHolder(view)
}

override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
    val syvidor_file_name = arrayList[position]
     // The asset is opened and fully read on every bind, on the calling thread; a missing file
     // throws from open, and malformed JSON throws from the JSONObject constructor.
     val json = mContext.assets.open(syvidor_file_name).bufferedReader().use { it.readText() }
    val obj = JSONObject(json)
    holder.sans_shlok.text = syvidor_file_name

    if(position == 0){
        holder.trlit_head.visibility = View.GONE
        holder.shlok_num.visibility = View.GONE
        val title = obj.getString("name")
        val desc = obj.getJSONObject("meaning").getString("en")
        val sum = obj.getJSONObject("summary").getString("en")
        // textAlignment exists only from API 17, so on older devices the alignment from the layout
        // stays in place.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.sans_shlok.textAlignment = View.TEXT_ALIGNMENT_CENTER
            holder.sans_trans.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        holder.sans_shlok.textSize = 25f
        holder.sans_trans.textSize = 20f

        holder.sans_shlok.text = title
        holder.sans_trans.text = desc
        holder.sans_mean.text = sum
    }else if(position > 0){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.sans_shlok.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            holder.sans_trans.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }

        holder.trlit_head.visibility = View.VISIBLE
        holder.shlok_num.visibility = View.VISIBLE
        holder.sans_shlok.textSize = 15f
        holder.sans_trans.textSize = 15f
        val slok = obj.getString("slok")
        val trans = obj.getString("transliteration")
        val mean = obj.getJSONObject("purohit").getString("et")
        val chapter = obj.getInt("chapter")
        val verse = obj.getInt("verse")
        // For chapter 2 and verse 47 this reads "Chapter 2 : Verse 47"; getInt throws if either
        // key is absent.
        holder.shlok_num.text = "Chapter " + chapter + " : Verse " + verse
        holder.sans_shlok.text = slok
        holder.sans_trans.text = trans
        holder.sans_mean.text = mean

    }
}

override fun getItemCount(): Int = arrayList.size

inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var imageView: ImageView? = null
    private val cardView: CardView = itemView.findViewById(R.id.syvidor_gita_card)

    var sans_shlok: TextView = itemView.findViewById(R.id.gita_syvidor_sans)
    var sans_trans: TextView = itemView.findViewById(R.id.gita_syvidor_translit)
    var sans_mean: TextView = itemView.findViewById(R.id.gita_syvidor_meaning)
    var shlok_num: TextView = itemView.findViewById(R.id.syvidor_number)
    var trlit_head: TextView = itemView.findViewById(R.id.trlit_head)

}

}
