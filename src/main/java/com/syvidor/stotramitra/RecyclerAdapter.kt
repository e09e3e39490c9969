/*
 * Shows cards built from two parallel lists: a caption from arrayList and an image resource from
 * integerArrayList at the same position, loaded with Glide. Tapping a card opens
 * StotraListActivity with that position as the "Selected" extra. The item count follows arrayList
 * alone, so integerArrayList must be non-null and at least as long.
 */
package com.syvidor.stotramitra

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class RecyclerAdapter(var arrayList: ArrayList<String>, var integerArrayList: ArrayList<Int>?) :
    RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>() {

    var context: Context? = null

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view)
        val text: TextView = itemView.findViewById(R.id.text_view)
        val cardView: CardView = itemView.findViewById(R.id.card_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item, parent, false)
        // Kept for onBindViewHolder; a holder is always created before it is bound, so context is
        // set by then.
        context = parent.context
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.text.text = arrayList[position]
        Glide.with(context!!)
            .load(integerArrayList!![position])
            .fitCenter()
            .into(holder.imageView)
            holder.cardView.setOnClickListener(View.OnClickListener {
            val i = Intent(context, StotraListActivity::class.java)
            // The position is captured at bind time, so tapping card 0 sends Selected = 0.
            i.putExtra("Selected", position)
            context!!.startActivity(i)
        })
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

}
