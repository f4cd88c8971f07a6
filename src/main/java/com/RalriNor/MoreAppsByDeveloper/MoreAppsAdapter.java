/*
 * Binds five parallel lists, all read at the same position, into RecyclerView rows. The row count
 * comes from titles alone, so every other list must have at least as many entries or binding
 * throws. Each bind sets the icon and texts, attaches a tap handler for the store link, and shows
 * or hides the pro button by whether that row's pro link is empty. Both tap handlers go through
 * openLink, which starts a view intent with the adapter's context.
 */
package com.RalriNor.MoreAppsByDeveloper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the developer's other apps, one row each with its icon, title and description. A tap on
 * the row opens the app's store link; the pro button shows only where a pro link is given and
 * opens that link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder>
{
    /**
     * Used by openLink to start the view intents.
     */
    private Context context;
    private ArrayList<String> titles;
    private ArrayList<String> descriptions;
    private ArrayList<Integer> icons;
    private ArrayList<String> packages;
    private ArrayList<String> proPackages;

    public MoreAppsAdapter(Context context, ArrayList<String> titles, ArrayList<String> descriptions,
                           ArrayList<Integer> icons, ArrayList<String> packages, ArrayList<String> proPackages)
    {
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;
        this.icons = icons;
        this.packages = packages;
        this.proPackages = proPackages;
    }

    /**
     * Market links are opened as they are; the Amazon store is handed the bare package name,
     * which goes into the Amazon store address.
     */
    private void openLink(String link)
    {
        if (!link.startsWith("market://"))
        {
            link = "http://www.amazon.com/gp/mas/dl/android?p=" + link;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The system chooses an app that can view the link's scheme; Uri.parse does no checking of
        // the string.
        intent.setData(Uri.parse(link));
        context.startActivity(intent);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_row, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position)
    {
        holder.title.setText(titles.get(position));
        holder.description.setText(descriptions.get(position));
        holder.icon.setImageResource(icons.get(position));

        // Captured as a final local so each listener opens the link of the row it was bound for.
        final String link = packages.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLink(link);
            }
        });

        final String proLink = proPackages.get(position);
        // Entries must be non-null; an empty string means there is no pro version and hides the
        // button.
        if (proLink.length() > 0)
        {
            holder.proButton.setVisibility(View.VISIBLE);
            holder.proButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openLink(proLink);
                }
            });
        }
        else
        {
            // Holders are recycled, so this branch also clears any listener an earlier row left on
            // the button; otherwise a hidden button could keep a stale pro link.
            holder.proButton.setVisibility(View.GONE);
            holder.proButton.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount()
    {
        return titles.size();
    }

    /**
     * Looks up the four row views once per inflated row, so later binds reuse them.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder
    {
        ImageView icon;
        TextView title;
        TextView description;
        Button proButton;

        AppViewHolder(View view)
        {
            super(view);
            icon = (ImageView) view.findViewById(R.id.ivAppIcon);
            title = (TextView) view.findViewById(R.id.tvAppTitle);
            description = (TextView) view.findViewById(R.id.tvAppDescription);
            proButton = (Button) view.findViewById(R.id.bProVersion);
        }
    }
}
