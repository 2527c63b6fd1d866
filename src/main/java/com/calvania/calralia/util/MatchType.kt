package com.calvania.calralia.util

/** How a remote exclude pattern matched a link path (written from ExcludeHelper). */
enum class MatchType(val value: Int) {
    NOTMATCH(0),
    EXCLUDED(1),
    INCLUDED(2),
}
