package com.velraRel.german

import android.app.Application
import java.io.File

/** Puts the bundled word database in place before WordRepository first opens it. */
class WordsApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val target = getDatabasePath(DB_NAME)
        if (!target.exists()) {
            target.parentFile?.mkdirs()
            // Copied to a temporary file first, so an interrupted copy never leaves a partial database.
            val temp = File(target.path + ".tmp")
            assets.open(DB_NAME).use { input -> temp.outputStream().use { input.copyTo(it) } }
            temp.renameTo(target)
        }
    }

    companion object {
        private const val DB_NAME = "mydb.db"
    }
}
