/*
 * Room database for the Stotra table, with one shared instance per process. getInstance builds it
 * lazily using double-checked locking on the class, the application context and the file
 * "user.db". allowMainThreadQueries lets stotradao calls run on the UI thread.
 */
package com.syvidor.stotramitra

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Stotra::class], version = 1)
abstract class Stotradb : RoomDatabase() {

    abstract fun stotraDao(): stotradao

    companion object{
        /**
         * Volatile makes a write done inside the lock visible to threads doing the unlocked first
         * check.
         */
        @Volatile
        private var instance: Stotradb?=null

        fun getInstance(context: Context): Stotradb?{

            if(instance == null) {

                synchronized(Stotradb::class) {

                    // The second check inside the lock means that when two threads both pass the
                    // first check, only one database is built.
                    if(instance == null) instance = Room.databaseBuilder(

                        context.applicationContext,
                        Stotradb::class.java,
                        "user.db"
                    ).allowMainThreadQueries()
                        .build()
                }
            }
            return instance
        }
        /**
         * Closes the database and clears the reference. The next getInstance builds a new database object.
         */
        fun destroyInstance(){
            instance?.close()
            instance=null
        }
    }
}
