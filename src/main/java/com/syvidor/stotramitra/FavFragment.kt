/*
 * Shows the user's bookmarked stotras as a list loaded from the app's database, or a placeholder
 * message when there are none. onViewCreated fills two parallel lists of names and IDs from the
 * DAO, so one list position indexes both. A click decodes the chosen ID into the extras that
 * StotraActivity is started with. When the fragment becomes visible to the user it is detached and
 * reattached, which rebuilds its view and so reloads the bookmarks.
 */
package com.syvidor.stotramitra

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.pixplicity.easyprefs.library.Prefs

class FavFragment : Fragment() {




    lateinit var listView: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_fav, container, false)

        return view
    }
    var position = 0
    var arrayList = ArrayList<String>()

    var stotraNameArray = ArrayList<String>()
    var stotraIDArray = ArrayList<String>()
    var stotraMap = HashMap<Int, Array<String>>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         listView = view.findViewById(R.id.book_mark_list)

        val book_mark_text = view.findViewById<TextView>(R.id.book_mark_text)

        Prefs.Builder()
            .setContext(requireContext())
            .setMode(ContextWrapper.MODE_PRIVATE)
            .setPrefsName("com.syvidor.stotramitra")
            .setUseDefaultSharedPreference(true)
            .build()

        // db
        val db = Stotradb.getInstance(requireContext())
        // The !! throws a NullPointerException if getInstance returns null.
        val dao = db!!.stotraDao()

        val deities = arrayOf(
            this.getString(R.string.vishnu),  //0
            this.getString(R.string.shiva),  //1
            this.getString(R.string.lalitha),  //2
            this.getString(R.string.lakshmi),  //3
            this.getString(R.string.saraswati),  //4
            this.getString(R.string.gayatri),  //5
            this.getString(R.string.surya),  //6
            this.getString(R.string.navagraha),  //7
            this.getString(R.string.hanuman),  //8
            this.getString(R.string.ganesh),  //9
            this.getString(R.string.kartikeya),  //10
            this.getString(R.string.saibaba)
        ) //11

        var deity_list = ArrayList<String>(deities.toList());
        // getCount and getAll run directly on the thread calling onViewCreated.
        if (dao.getCount() == 0) {
            book_mark_text.setText("Add Bookmarks to see here.")
            listView.visibility = View.GONE
            book_mark_text.visibility = View.VISIBLE
        } else {
            // Both lists are fields that outlive the view, so they are replaced here; otherwise
            // each detach and reattach would append the bookmarks a second time.
            stotraNameArray = ArrayList<String>()
            stotraIDArray = ArrayList<String>()
            val allStotras = dao.getAll()
            for (item in allStotras) {
                stotraNameArray.add(item.stotra_name.toString())
                stotraIDArray.add(item.stotra_id)
                Log.e("------------------>", item.stotra_id + "" + item.stotra_name)
            }
            listView.visibility = View.VISIBLE
            book_mark_text.visibility = View.GONE

            // The adapter gets a copy of the names. Its click positions line up with
            // stotraNameArray and stotraIDArray only because both were filled in the same loop
            // order.
            val adapter = ArrayAdapter(requireContext(), R.layout.activity_listview, stotraNameArray.toList())
            listView.adapter = adapter

            // Attach a click listener to the ListView
            listView.onItemClickListener = AdapterView.OnItemClickListener { _parent, view, position, id ->
                Toast.makeText(
                    requireContext(),
                    stotraNameArray[position],
                    Toast.LENGTH_SHORT
                ).show()
                var intent = Intent(requireContext(),StotraActivity::class.java);

                val stotraId = stotraIDArray[position];
                Log.e("------------------>", stotraId+stotraNameArray[position]  + "");
                // An ID is expected as a deity index and a stotra choice joined by an underscore:
                // "3_5" gives deva 3 and stotra_int_choice 5. An ID without an underscore makes
                // split[1] throw, and a non-numeric part makes toInt throw.
                val split = stotraId.split("_");
                val stotra_deva = split[0];
                val stotra_int_choice = split[1];
                Log.e("------------------>", stotraId+stotraNameArray[position] + stotra_int_choice  + "");

                intent.putExtra("deva", stotra_deva.toInt())
                intent.putExtra("stotra_int_choice", stotra_int_choice.toInt())
                intent.putExtra("stotra_name", stotraNameArray[position])
                intent.putExtra("isbookmark", true);
                startActivity(intent);
                // The hosting activity is closed after starting StotraActivity, so it is not left
                // beneath it on the back stack.
                activity?.finish();
            }

        }


    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (fragmentManager != null) {
                // Detaching and reattaching in one transaction destroys and recreates this
                // fragment's view, running onCreateView and onViewCreated again so bookmarks added
                // elsewhere appear.
                fragmentManager?.beginTransaction()?.detach(this)?.attach(this)?.commit()
            }
        }
    }

}
