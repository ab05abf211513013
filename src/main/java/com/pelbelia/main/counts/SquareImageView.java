/*
 * Image view whose height is forced to match the width it is offered, so it always lays out as a
 * square.
 */
package com.pelbelia.main.counts;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView
{
	public SquareImageView(Context context)
	{
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		//Snap to width
		int w = MeasureSpec.getSize(widthMeasureSpec);
		// The width spec's size becomes an EXACTLY height spec (e.g. 300 px wide gives height
		// exactly 300), so the superclass measures a square.
		int wSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, wSpec);
	}
}
