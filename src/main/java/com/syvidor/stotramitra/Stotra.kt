package com.syvidor.stotramitra

/**
 * A row of the Room table registered in Stotradb. The name and file may be null.
 */
data class Stotra(val stotra_id:String,val stotra_name:String?,val stotra_file:String?)
