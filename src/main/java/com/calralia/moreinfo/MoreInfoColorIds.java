package com.calralia.moreinfo;

import com.calvania.calralia.R;

/**
 * Written from its caller: the layout SeeMoreFragment shows.
 */
public final class MoreInfoColorIds {
    public static int colorTextId = R.layout.fragment_see_more;
}
