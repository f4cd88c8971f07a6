/*
 * Shows a scrolling list of other apps, each with a title, description, icon, store target and
 * optional pro-version target. onCreate first reads the launching intent's extras to choose the
 * store style and theme, then inflates the layout. It then has populateApps fill five parallel
 * lists and hands them to a MoreAppsAdapter on a RecyclerView with a vertical linear layout. The
 * store flag must be set before populateApps runs, because that method builds the link prefix into
 * every package string.
 */
package com.RalriNor.MoreAppsByDeveloper;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.RalriNor.AppRes.ThemeHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreAppsByDeveloperActivity extends Activity {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * These lists are parallel: index i in each describes the same app, so every entry block in
     * populateApps adds exactly one element to each list; icons holds drawable resource ids.
     */
    ArrayList<String> titles;
    ArrayList<String> descriptions;
    ArrayList<Integer> icons;
    ArrayList<String> packages;
    ArrayList<String> proPackages;
    /**
     * This stays false unless the intent extras name the alternative store; populateApps reads it
     * to choose the link prefix.
     */
    boolean amazonStore = false;

    ArrayList<HashMap<String, String>> items;

    /**
     * Each call assigns new list objects to the fields and fills them in a fixed order, which is
     * the order handed to the adapter.
     */
    private void populateApps()
    {
        // The default prefix turns each package name into a store URI for that app's details page.
        String linkTo = "market://details?id=";

        // Amazon store links use the bare package name
        if (amazonStore)
        {
            linkTo = "";
        }

        items = new ArrayList<HashMap<String, String>>();

        // The fields are null until this point, so nothing may read them before populateApps runs.
        titles = new ArrayList<String>();
        descriptions = new ArrayList<String>();
        icons = new ArrayList<Integer>();
        packages = new ArrayList<String>();
        proPackages = new ArrayList<String>();

        // Titles and descriptions come from string resources, so they follow the app's localized
        // resources.
        titles.add(getString(R.string.title_bizviz_auto));
        descriptions.add(getString(R.string.desc_bizvizauto));
        icons.add(R.drawable.bizvizauto72);
        packages.add(linkTo + "com.exampledev.BizVizAuto");
        // Apps with no pro version add an empty string, so proPackages stays the same length as
        // the other lists and aligned with them.
        proPackages.add("");

        titles.add(getString(R.string.title_draw_names));
        descriptions.add(getString(R.string.desc_draw_names));
        icons.add(R.drawable.drawnamesfromahat72);
        packages.add(linkTo + "com.exampledev_DrawNamesFromHat.DrawNames");
        // Pro entries get the same prefix as the main package, so both follow the store flag.
        proPackages.add(linkTo + "com.exampledev_DrawNamesFromHat.DrawNames.Pro");

        titles.add(getString(R.string.title_go_there));
        descriptions.add(getString(R.string.desc_go_there));
        icons.add(R.drawable.gothere72);
        packages.add(linkTo + "com.exampledev.GoThere");
        proPackages.add("");

        titles.add(getString(R.string.title_invoice_auto));
        descriptions.add(getString(R.string.desc_invoice_auto));
        icons.add(R.drawable.invoiceauto72);
        packages.add(linkTo + "com.exampledev.InvoiceAuto");
        proPackages.add("");

        titles.add(getString(R.string.title_lotto_tastic));
        descriptions.add(getString(R.string.desc_lotto_tastic));
        icons.add(R.drawable.lotto_loot72);
        packages.add(linkTo + "com.exampledev.LottoLoot");
        proPackages.add("");

        titles.add(getString(R.string.title_mythoughts));
        descriptions.add(getString(R.string.desc_mythoughts));
        icons.add(R.drawable.mythoughts72);
        packages.add(linkTo + "com.exampledev.myThoughts");
        proPackages.add("");

        titles.add(getString(R.string.title_seek));
        descriptions.add(getString(R.string.desc_seek));
        icons.add(R.drawable.seek72);
        packages.add(linkTo + "com.exampledev.seek");
        proPackages.add("");

        titles.add(getString(R.string.title_stoplight));
        descriptions.add(getString(R.string.desc_stoplight));
        icons.add(R.drawable.stoplight72);
        packages.add(linkTo + "com.exampledev.StopLight");
        proPackages.add("");

        titles.add(getString(R.string.title_red_card));
        descriptions.add(getString(R.string.desc_red_card));
        icons.add(R.drawable.redcard72);
        packages.add(linkTo + "com.exampledev.redcard");
        proPackages.add("");

        titles.add(getString(R.string.title_wheel_decision));
        descriptions.add(getString(R.string.desc_wheel_decision));
        icons.add(R.drawable.wheel72);
        packages.add(linkTo + "com.exampledev.WheelOfDecision");
        proPackages.add(linkTo + "com.exampledev.WheelOfDecision.Pro");

        titles.add(getString(R.string.title_athletes_quotes));
        descriptions.add(getString(R.string.desc_quotes_athletes));
        icons.add(R.drawable.athletes72);
        packages.add(linkTo + "com.exampledev.QuotesAthletes");
        proPackages.add(linkTo + "com.exampledev.QuotesAthletes.Pro");

        titles.add(getString(R.string.title_buddha_quotes));
        descriptions.add(getString(R.string.desc_quotes_buddha));
        icons.add(R.drawable.buddha72);
        packages.add(linkTo + "com.exampledev.QuotesBuddha");
        proPackages.add(linkTo + "com.exampledev.QuotesBuddha.Pro");

        titles.add(getString(R.string.title_chinese_sayings));
        descriptions.add(getString(R.string.desc_quotes_chinese));
        icons.add(R.drawable.chinese72);
        // Package strings are used exactly as written and nothing here checks them, so each must
        // match its store listing character for character.
        packages.add(linkTo + "com.Quotes.ChineseSayings");
        proPackages.add(linkTo + "com.Quotes.ChineseSayings.Pro");

        titles.add(getString(R.string.title_confucius_quotes));
        descriptions.add(getString(R.string.desc_quotes_confucius));
        icons.add(R.drawable.confucius72);
        packages.add(linkTo + "com.Quotes.ConfuciusQuotes");
        proPackages.add(linkTo + "com.Quotes.ConfuciusQuotes.Pro");

        titles.add(getString(R.string.title_fitness_quotes));
        descriptions.add(getString(R.string.desc_fitness_quotes));
        icons.add(R.drawable.fitness72);
        packages.add(linkTo + "com.exampledev.QuotesFitness");
        proPackages.add(linkTo + "com.exampledev.QuotesFitness.Pro");

        titles.add(getString(R.string.title_funny_sexy_quotes));
        descriptions.add(getString(R.string.desc_quotes_sexy));
        icons.add(R.drawable.funnysexy72);
        packages.add(linkTo + "com.Quotes.FunnySexy");
        proPackages.add(linkTo + "com.Quotes.FunnySexy.Pro");

        titles.add(getString(R.string.title_gandhi));
        descriptions.add(getString(R.string.desc_quotes_gandhi));
        icons.add(R.drawable.gandhi72);
        packages.add(linkTo + "com.exampledev.QuotesGandhi");
        proPackages.add(linkTo + "com.exampledev.QuotesGandhi.Pro");

        titles.add(getString(R.string.title_happiness_quotes));
        descriptions.add(getString(R.string.desc_quotes_happiness));
        icons.add(R.drawable.happiness72);
        packages.add(linkTo + "com.Quotes.Happiness");
        proPackages.add(linkTo + "com.Quotes.Happiness.Pro");

        titles.add(getString(R.string.title_india_quotes));
        descriptions.add(getString(R.string.desc_quotes_india));
        icons.add(R.drawable.india72);
        packages.add(linkTo + "com.exampledev.QuotesIndia");
        proPackages.add(linkTo + "com.exampledev.QuotesIndia.Pro");

        titles.add(getString(R.string.title_inspirational_quotes));
        descriptions.add(getString(R.string.desc_quotes_inspirational));
        icons.add(R.drawable.inspirational72);
        packages.add(linkTo + "com.Quotes.Inspirational");
        proPackages.add(linkTo + "com.Quotes.Inspirational.Pro");

        titles.add(getString(R.string.title_leadership_quotes));
        descriptions.add(getString(R.string.desc_quotes_leadership));
        icons.add(R.drawable.leadership72);
        packages.add(linkTo + "com.Quotes.Leadership");
        proPackages.add(linkTo + "com.Quotes.Leadership.Pro");

        titles.add(getString(R.string.title_life_quotes));
        descriptions.add(getString(R.string.desc_quotes_life));
        icons.add(R.drawable.life72);
        packages.add(linkTo + "com.exampledev.QuotesLife");
        proPackages.add(linkTo + "com.exampledev.QuotesLife.Pro");

        titles.add(getString(R.string.title_military_quotes));
        descriptions.add(getString(R.string.desc_quotes_military));
        icons.add(R.drawable.military72);
        packages.add(linkTo + "com.Quotes.MilitaryQuotes");
        proPackages.add(linkTo + "com.Quotes.MilitaryQuotes.Pro");

        titles.add(getString(R.string.title_motivational_quotes));
        descriptions.add(getString(R.string.desc_quotes_motivational));
        icons.add(R.drawable.motivational72);
        packages.add(linkTo + "com.Quotes.Motivational");
        proPackages.add(linkTo + "com.Quotes.Motivational.Pro");

        titles.add(getString(R.string.title_parenting_quotes));
        descriptions.add(getString(R.string.desc_quotes_parenting));
        icons.add(R.drawable.parenting72);
        packages.add(linkTo + "com.Quotes.ParentingQuotes");
        // The pro string here is written independently of the main package string, so a change to
        // one does not carry over to the other.
        proPackages.add(linkTo + "com.Quotes.Parenting.Pro");

        titles.add(getString(R.string.title_positive));
        descriptions.add(getString(R.string.desc_quotes_positive));
        icons.add(R.drawable.positive72);
        packages.add(linkTo + "com.exampledev.QuotesPositiveThinking");
        proPackages.add(linkTo + "com.exampledev.QuotesPositiveThinking.Pro");

        titles.add(getString(R.string.title_self_improvement_quotes));
        descriptions.add(getString(R.string.desc_quotes_improvement));
        icons.add(R.drawable.selfimprovement72);
        packages.add(linkTo + "com.exampledev.QuotesSelfImprovement");
        proPackages.add(linkTo + "com.Quotes.SelfImprovement.Pro");

        titles.add(getString(R.string.title_sports_quotes));
        descriptions.add(getString(R.string.desc_quotes_sports));
        icons.add(R.drawable.sports72);
        packages.add(linkTo + "com.Quotes.Sports");
        proPackages.add(linkTo + "com.Quotes.Sports.Pro");

        titles.add(getString(R.string.title_weight_loss_quotes));
        descriptions.add(getString(R.string.desc_weight_loss_quotes));
        icons.add(R.drawable.weightloss72);
        packages.add(linkTo + "com.exampledev.QuotesWeightLoss");
        proPackages.add(linkTo + "com.exampledev.QuotesWeightLoss.Pro");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are optional; with none, the default prefix is kept and no theme is applied here.
        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            // The comparison ignores case; any other store name leaves the default prefix in
            // place.
            if (extras.getString("Application Store").equalsIgnoreCase("Amazon"))
            {
                amazonStore = true;
            }
            // The theme is applied before super.onCreate and setContentView so the layout inflates
            // with it; Bundle.getInt returns 0 when the key is absent.
            ThemeHelper.applyTheme(this, extras.getInt("Application Theme"));
        }

        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the RecyclerView.
        setContentView(R.layout.more_apps);

        setTitle(R.string.title_text);

        // This runs only after the extras have set amazonStore, so every link gets the right
        // prefix.
        populateApps();

        recyclerView = (RecyclerView) findViewById(R.id.rvMoreApps);
        // The list's own size does not depend on its content, so the RecyclerView can skip
        // re-measuring itself when the adapter changes.
        recyclerView.setHasFixedSize(true);
        // LinearLayoutManager lays items out vertically by default.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the list objects that populateApps just built; created before that
        // call, it would get null lists.
        adapter = new MoreAppsAdapter(this, titles, descriptions, icons, packages, proPackages);
        recyclerView.setAdapter(adapter);
    }
}
