/*
 * An ImageButton that remembers the drawable resource id it was last given, so callers can read
 * back which image it shows. Both setters route through the overridden setImageResource, which
 * records the id.
 */
package com.pelnero.sushisquish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class SushiButton extends ImageButton { 
   
	/**
	 * Stays 0 until one of the setters runs.
	 */
	private int mResourceId;
	
    public SushiButton(Context context) {
        super(context);
    }
     
    public SushiButton(Context cntx, AttributeSet attrs) {
        super(cntx, attrs);
    }
     
    public SushiButton(Context cntx, AttributeSet attrs, int defStyle) {
        super(cntx, attrs, defStyle);
    }
     
    @Override
    public void setImageResource(int resId) {
           super.setImageResource(resId);
           mResourceId = resId;
    }
     
    public void setResourceId(int resId) {
           mResourceId = resId; 
           // This call stores the same id again through the override.
           setImageResource(mResourceId);
    }
     
    public int getResourceId() {
           return mResourceId; 
    }
     
}
