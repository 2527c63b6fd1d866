/*
 * Forwards the BindableProgram operations straight to an Android SQLiteProgram, so binding and
 * closing act on the platform object. The class is open so that SqliteStatementWrapper can reuse
 * these bindings while adding execution.
 */
package app.sqlite

import app.db.BindableProgram
import android.database.sqlite.SQLiteProgram

open class SqliteProgramWrapper(
    private val delegate: SQLiteProgram
) : BindableProgram {

    override fun close() {
        delegate.close()
    }

    /**
     * Indices start at 1, matching SQLite parameter numbering.
     */
    override fun bindString(index1Based: Int, value: String) {
        delegate.bindString(index1Based, value)
    }

    override fun bindDouble(index1Based: Int, value: Double) {
        delegate.bindDouble(index1Based, value)
    }

    override fun bindNull(index1Based: Int) {
        delegate.bindNull(index1Based)
    }

    override fun bindLong(index1Based: Int, value: Long) {
        delegate.bindLong(index1Based, value)
    }

    override fun bindBlob(index1Based: Int, value: ByteArray) {
        delegate.bindBlob(index1Based, value)
    }
}
