/*
 * Lists the chapter names from Constants.gita_chapters and, on a tap, starts GitaActivity with
 * that chapter's number, title and intro asset name.
 */
package com.syvidor.stotramitra

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

class GitaFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gita, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host context is cast to MainActivity, so this fragment only works when attached
        // under MainActivity; the cast throws otherwise.
        val act:MainActivity = context as MainActivity
        val gita_chapters_view:ListView = view.findViewById(R.id.gita_list_1)
        gita_chapters_view.adapter = ArrayAdapter(requireContext(), R.layout.activity_listview, Constants.gita_chapters)

        gita_chapters_view.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val i = Intent(act, GitaActivity::class.java)
                // Rows are zero-based but chapters are one-based: tapping row 0 sends chap_num 1,
                // the title at index 0, and intro1.json.
                i.putExtra("chap_num", position+1)
                i.putExtra("chapter", Constants.gita_chapters[position])
                i.putExtra("intro_file", "intro${position + 1}.json")
                startActivity(i)
            }
    }
}
