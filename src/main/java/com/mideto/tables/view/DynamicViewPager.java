/*
 * Adds no behaviour to ViewPager; it has only the constructor used when inflating from an XML
 * layout.
 */
package com.mideto.tables.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of a tournament screen's pages. */
public class DynamicViewPager extends ViewPager {

    public DynamicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
