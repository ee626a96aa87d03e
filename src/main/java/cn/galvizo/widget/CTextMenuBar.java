/*
 * Menu bar that holds text-only items, built through chainable overloads that each return the bar.
 * Resource ids are resolved with getText, and an item id of 0 is used when none is given. Every
 * overload ends in addTextMenuInternal, which wraps the title in a CMenuItemImpl and hands it to
 * addMenuItem. The display limit defaults to four items.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

public class CTextMenuBar extends CMenuBarView
{
    public CTextMenuBar(Context context)
    {
        super(context);
    }
    
    public CTextMenuBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CTextMenuBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public CTextMenuBar addTextMenu(int id)
    {
        return addTextMenu(getResources().getText(id));
    }

    public CTextMenuBar addTextMenu(CharSequence title)
    {
        return addTextMenu(0, title);
    }
    
    public CTextMenuBar addTextMenu(int itemId, int id)
    {
        return addTextMenu(itemId, getResources().getText(id));
    }
    
    public CTextMenuBar addTextMenu(int itemId, CharSequence title)
    {
        addTextMenuInternal(itemId, title);
        return this;
    }
    
    private void addTextMenuInternal(int itemId, CharSequence title)
    {
        // The item is created with a null argument and false, and only the item id and title vary.
        CMenuBarView.CMenuItemImpl item = new CMenuBarView.CMenuItemImpl(getContext(), 0, itemId, title, null, false);
        addMenuItem(item);
    }
    
    @Override
    public int getDefaultDisplayCountLimits()
    {
        return 4;
    }
    
    @Override
    protected void onCreateSubMenuPanel(CMenuItem item)
    {
        super.onCreateSubMenuPanel(item);
    }
}
