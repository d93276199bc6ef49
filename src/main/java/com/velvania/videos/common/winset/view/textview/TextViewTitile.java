/*
 * TextView that applies the Roboto-Medium font from the app's assets whatever constructor inflates
 * or creates it, so XML and code use it the same way.
 */
package com.velvania.videos.common.winset.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewTitile extends TextView {

    public TextViewTitile(Context context) {
        super(context);
        createFont();
    }

    public TextViewTitile(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public TextViewTitile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createFont();
    }

    /**
     * Loads a new Typeface from assets for every instance; the asset must exist at this exact
     * path.
     */
    private void createFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
        setTypeface(typeface);
    }
}
