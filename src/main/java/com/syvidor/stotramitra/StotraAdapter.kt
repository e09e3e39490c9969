/*
 * RecyclerView adapter that shows each string of arrayList as one stotra_list_item card. Each
 * inflated row gets a MyViewHolder that looks up its views once. onBindViewHolder then only sets
 * the text for the position being shown, and getItemCount returns the list size.
 */
package com.syvidor.stotramitra

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

class StotraAdapter(var arrayList: ArrayList<String?>) :
    RecyclerView.Adapter<StotraAdapter.MyViewHolder>() {
    var context: Context? = null

    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val text: TextView
        private val cardView: CardView
        val imageView: ImageView

        init {
            // stotra_list_item must contain these three ids with these view types, or these
            // lookups throw.
            text = itemView.findViewById(R.id.text_view)
            cardView = itemView.findViewById(R.id.card_view)
            imageView = itemView.findViewById(R.id.voice_syvidor)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.stotra_list_item, parent, false)
        // context is taken from the parent each time a holder is created and stays null until the
        // first row is inflated.
        context = parent.context
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.text.setText(arrayList[position])

        // A new listener is set on every bind because holders are reused for different positions.
        holder.imageView.setOnClickListener {
        }

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
