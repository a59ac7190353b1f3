/*
 * Returns the DBInfo stored under the given name, or null when the database or its user-info DAO
 * is unavailable.
 */
package app.data.local.query

import com.sollazo.live_exam.data.model.pojo.DBInfo

class DbInfoLoader(private val source: ProgramDataLocalSource, private val dbName: String) {

    suspend fun load(): DBInfo?{
        val db = source.database ?: return null
        val dao = db.userInfoDao() ?: return null
        return dao.getDbInfo(dbName)
    }
}
