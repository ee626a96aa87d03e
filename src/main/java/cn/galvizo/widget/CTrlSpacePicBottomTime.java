/*
 * Subclass of CTrlPicBottomTime whose drawFrame override is empty, so no frame is drawn while
 * everything else is inherited.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CTrlSpacePicBottomTime extends CTrlPicBottomTime 
{
    public CTrlSpacePicBottomTime(Context context) 
    {
        super(context);
    }

    public CTrlSpacePicBottomTime(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }

    @Override
    protected void drawFrame(Canvas canvas) 
    {
    	
    }
}
