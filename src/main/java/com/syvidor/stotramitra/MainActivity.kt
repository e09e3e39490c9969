/*
 * Wires the bottom navigation bar and the action bar to the navigation host, so tab taps move
 * between destinations. When launched with the frombookmark extra, it opens straight on the
 * dashboard tab.
 */
package com.syvidor.stotramitra

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Hosts the four bottom-navigation tabs.
 */
class  MainActivity : AppCompatActivity() {
    var isbookmark = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        isbookmark = intent.getBooleanExtra("frombookmark", false)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_home, R.id.navigation_gita, R.id.navigation_dashboard, R.id.navigation_notifications)
            .build()
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(navView, navController)
        // This runs after setupWithNavController, so selecting the item goes through the
        // navigation listener and actually navigates to the dashboard destination.
        if (isbookmark)
            navView.selectedItemId = R.id.navigation_dashboard
    }

}
