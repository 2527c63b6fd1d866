package app.sqlite

import app.db.CompiledStatement
import android.database.sqlite.SQLiteStatement

/**
 * Adapts Android's `SQLiteStatement` to the [CompiledStatement] contract.
 *
 * @property statement Backing platform statement forwarding bind and execution operations.
 */
class SqliteStatementWrapper(private val statement: SQLiteStatement) :
    SqliteProgramWrapper(statement), CompiledStatement {

    /**
     * Returns the number of rows changed; only meaningful for UPDATE or DELETE statements.
     */
    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    /**
     * Returns the new row id, or -1 when the platform reports a failed insert.
     */
    override fun executeInsert(): Long = statement.executeInsert()
}
