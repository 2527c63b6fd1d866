/*
 * Decides whether a URI's path is excluded by testing it against an ordered list of patterns from
 * an ExcludeCache, which can be parsed from JSON with Gson. The first pattern that matches decides
 * the result. A "NOT " prefix makes that match mean excluded; otherwise it means included. The
 * only wildcard is '*', which accepts whatever follows.
 */
package com.calvania.calralia.util

import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.calvania.calralia.shared.model.exclude_cache.ExcludeCache

class ExcludeHelper {

    fun getMatchType(pattern: String, path: String): Int {
        // Checks for a leading "NOT " in the pattern, and removes only that prefix from the rule.
        val isNotMatchType = pattern.startsWith("NOT ")
        val rule = pattern.removePrefix("NOT ")
        for (i in rule.indices) {
            if (rule.toCharArray()[i] == '*') return if (isNotMatchType) MatchType.EXCLUDED.value else MatchType.INCLUDED.value
            if (path.toCharArray().size <= i) return MatchType.NOTMATCH.value
            if (!rule.toCharArray()[i].equals(path.toCharArray()[i], false)) return MatchType.NOTMATCH.value
        }
        // Reaching here means a shorter path already returned, so this holds only when lengths are
        // equal; an empty rule matches only an empty path.
        return if (rule.toCharArray().size >= path.toCharArray().size) {
            if (isNotMatchType) MatchType.EXCLUDED.value else MatchType.INCLUDED.value
        } else {
            MatchType.NOTMATCH.value
        }
    }

    fun isUrlExcludedByRemote(uri: Uri?, excludeCache: ExcludeCache): Boolean {
        Log.i("exUrl", "uri :${uri}")
        if (uri != null) {
            Log.i("exUrl", "path ${uri}")
            val path = uri.path
            if (path != null) {
                // An empty list, no match, or a null uri or path all give false.
                for (pattern in excludeCache.paths) {
                    Log.i("exUrl", pattern)
                    when (getMatchType(pattern, path)) {
                        MatchType.NOTMATCH.value -> continue
                        MatchType.EXCLUDED.value -> return true
                        MatchType.INCLUDED.value -> return false
                    }
                }
            }
        }
        return false
    }

    /**
     * A null json gives null without calling Gson.
     */
    fun getExcludeCacheObjectByJson(json: String?): ExcludeCache? {
        return json?.run {
            Gson().fromJson(json, ExcludeCache::class.java)
        }
    }

}
