/*
 * ArrayAdapter over ThemeOption whose getView inflates the given item layout through a
 * ContextThemeWrapper of each option's theme id, so each cell is styled by its own theme. The
 * theme id is stored as the view's tag, and a recycled view is reused only when its tag matches.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * BackgroundSelector's grid adapter: each cell is the item layout drawn in its own theme, so it
 * shows that theme's colours.
 */
public class LottoAdapter extends ArrayAdapter<ThemeOption>
{
    private int layoutId;

    public LottoAdapter(Context context, int layoutId, ArrayList<ThemeOption> themes)
    {
        super(context, layoutId, themes);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int themeId = getItem(position).getThemeId();
        // A recycled cell is kept only if it was drawn in the same theme.
        if (convertView != null && convertView.getTag() != null
                && ((Integer) convertView.getTag()).intValue() == themeId)
        {
            return convertView;
        }
        // The wrapper makes the inflated views resolve theme attributes from themeId rather than
        // from the activity's theme.
        Context themedContext = new ContextThemeWrapper(getContext(), themeId);
        // attachToRoot is false because the grid adds the returned view to itself.
        View view = LayoutInflater.from(themedContext).inflate(layoutId, parent, false);
        view.setTag(Integer.valueOf(themeId));
        return view;
    }
}
