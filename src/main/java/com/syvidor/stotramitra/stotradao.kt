/*
 * Declares the Room data-access interface for the stotras table; Room generates the code that runs
 * these queries to read, count, insert and delete Stotra rows.
 */
package com.syvidor.stotramitra

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface stotradao {
    // this is how you define a function that works with a SQLite query
    @Query("SELECT * FROM stotras")
    fun getAll(): List<Stotra>

    @Query("SELECT * FROM stotras WHERE stotra_id IN (:userIds)")
    fun loadAllByIds(userIds:IntArray): List<Stotra>

    /**
     * LIKE with LIMIT 1 returns only the first matching row, and the name argument may contain SQL
     * wildcards such as % or _.
     */
    @Query("SELECT * FROM stotras WHERE stotra_name LIKE :stotra_name LIMIT 1")
    fun loadbyName(stotra_name: String): Stotra

    @Query("SELECT * FROM stotras WHERE stotra_id LIKE :stotra_id LIMIT 1")
    fun loadbyId(stotra_id: String): Stotra

    @Query("SELECT COUNT(*) FROM stotras")
    fun getCount(): Int
    @Insert
    fun insertAll(vararg stotras: Stotra)
    @Delete
    fun delete(stotra: Stotra)
}
