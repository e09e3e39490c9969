/*
 * Room entity for one row of the "stotras" table, keyed by stotra_id.
 */
package com.syvidor.stotramitra

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stotras")
data class Stotra(@PrimaryKey val stotra_id:String,val stotra_name:String?,val stotra_file:String?)
