/*
 * Records each touched variable's baseline value and any pending write for one transaction, then
 * checks and applies them. Reads fall through this log and its parents, and only a miss everywhere
 * records a new entry. Writes add or update a pending slot. isValid and commit compare baselines
 * by identity against a(). Commit passes pending entries to b, then e, then c, in that order.
 */
package stm

import arrow.fx.stm.TVar
import arrow.fx.stm.c_2

class TransactionLog(private val parent: TransactionLog? = null) : c_2 {

    /**
     * LinkedHashMap keeps first-access order, so isValid and commit walk variables in the order
     * the transaction touched them.
     */
    private val writes: MutableMap<TVar<Any?>, TVarState> = LinkedHashMap()

    // A null visible value falls through to the parent frame; Absent when no frame can answer.
    private fun lookupValue(tvar: TVar<Any?>): Any? {
        val local = writes[tvar]
        if (local != null) {
            val candidate: Any? = local.visibleValue()
            if (candidate != null) {
                return candidate
            }
        }
        return if (parent != null) parent.lookupValue(tvar) else TVarState.Absent
    }

    @Suppress("UNCHECKED_CAST")
    override fun <A> TVar<A>.a(): A {
        val tvar = this as TVar<Any?>
        var value = lookupValue(tvar)

        // Only a miss in every frame adds an entry, storing d()'s value with pendingSlot Unset,
        // which makes it read-only.
        if (value == TVarState.Absent) {
            value = tvar.d()
            writes[tvar] = TVarState(value = value, pendingSlot = TVarState.Unset)
        }

        return value as A
    }

    @Suppress("UNCHECKED_CAST")
    override fun <A> TVar<A>.e(newValue: A) {
        val tvar = this as TVar<Any?>
        val existing = writes[tvar]
        if (existing != null) {
            // Only the pending slot changes; the baseline recorded at first access stays for
            // validation.
            existing.writePending(newValue)
        } else {
            // A first access that is a write still records d()'s value as the baseline that commit
            // checks.
            val currentValue: Any? = tvar.d()
            val state = TVarState(value = currentValue, pendingSlot = newValue)
            writes[tvar] = state
        }
    }

    fun isValid(): Boolean {
        val snapshot = writes
        // An empty log read and wrote nothing, so there is nothing to conflict.
        if (snapshot.isEmpty()) return true

        for (entry in snapshot) {
            val atomicVar = entry.key
            val logEntry = entry.value
            val currentValue = atomicVar.a()

            // Identity, not equals: an equal but distinct object counts as a conflict.
            if (currentValue !== logEntry.value()) {
                return false
            }
        }
        return true
    }

    fun commit(): Boolean {
        if (writes.isEmpty()) return true

        val lockedEntries = mutableListOf<MutableMap.MutableEntry<TVar<Any?>, TVarState>>()
        val valueOnlyEntries = mutableListOf<MutableMap.MutableEntry<TVar<Any?>, TVarState>>()

        for (entry in writes) {
            val atomicVar = entry.key
            val logEntry = entry.value

            // The first false from b hands every entry accepted so far to unlockAll and aborts.
            if (logEntry.hasPending()) {
                val locked = atomicVar.b(this, logEntry.value())

                if (locked) {
                    lockedEntries.add(entry)
                } else {
                    unlockAll(lockedEntries)
                    return false
                }
            } else {
                val currentValue = atomicVar.a()
                if (currentValue !== logEntry.value()) {
                    unlockAll(lockedEntries)
                    return false
                }
                valueOnlyEntries.add(entry)
            }
        }

        // Read-only entries are checked again after all b calls succeed, so a change during the
        // pending pass still aborts.
        if (valueOnlyEntries.isNotEmpty()) {
            for (entry in valueOnlyEntries) {
                val atomicVar = entry.key
                val logEntry = entry.value
                val currentValue = atomicVar.a()
                if (currentValue !== logEntry.value()) {
                    unlockAll(lockedEntries)
                    return false
                }
            }
        }

        // Reached only when every check passed; every pending value goes to e before any c call.
        for (entry in lockedEntries) {
            val atomicVar = entry.key
            val logEntry = entry.value
            atomicVar.e(this, logEntry.pending())
        }

        for (entry in lockedEntries) {
            entry.key.c()
        }

        return true
    }

    /**
     * Calls e with each accepted entry's baseline value.
     */
    private fun unlockAll(locked: List<MutableMap.MutableEntry<TVar<Any?>, TVarState>>) {
        for (entry in locked) {
            val atomicVar = entry.key
            val logEntry = entry.value
            atomicVar.e(this, logEntry.value())
        }
    }

    /**
     * Per-variable entry: value is the baseline, and pendingSlot holds a written value or Unset.
     */
    class TVarState(
        private var value: Any?,
        private var pendingSlot: Any?
    ) {
        /**
         * Sentinels compared by identity, so they cannot be mistaken for stored values.
         */
        object Unset
        object Absent

        fun visibleValue(): Any? = if (hasPending()) pendingSlot else value

        fun hasPending(): Boolean = pendingSlot !== Unset

        fun writePending(newValue: Any?) {
            // Writing the baseline back cancels the write: with value x, writing y then x leaves
            // Unset, so commit treats the variable as read-only.
            pendingSlot = if (value === newValue) Unset else newValue
        }

        fun value(): Any? = value

        fun pending(): Any? = pendingSlot
    }
}
