/*
 * Builds plain-text lottery messages and hands them to the ShareDataSocial activity through an
 * Intent. Each public method starts the text with the current time from buildTimestamp and adds
 * its lines. It then sets a subject, a theme, the Facebook app id and a store-specific URL as
 * extras before starting the activity. Ball rows come from formatEntry, which appends to the text
 * passed in and returns the whole of it, so callers reassign message after each call.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;
import android.content.Intent;

import com.RalriNor.ShareDataSocial.ShareDataSocial;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class LotteryShare
{
	Context context;
	
	public LotteryShare(Context context)
	{
		this.context=context;
	}
	/**
	 * Formats the current time in the default locale as abbreviated month, day, year, 12-hour time
	 * and an AM/PM marker; a blank result becomes the empty string.
	 */
	private String buildTimestamp()
	{
		String timestamp="";
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d yyyy h:mm a");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		timestamp = dateFormat.format(cal.getTime());
		if(timestamp!=null && timestamp.length()>0)
		{
			
		}
		else
			timestamp="";
		return timestamp;
	}
	/**
	 * Appends one numbered row to message and returns the whole text. Example: index 3 with main
	 * balls 5 and 12 gives " 3.    5  12 ". The mega ball text follows, or nothing if it is null, and
	 * then the mega balls.
	 */
	private String formatEntry(int index, String message, LootItem lottery, ArrayList<NumberPick> mainBalls, ArrayList<NumberPick> megaBalls)
	{
		String text="";
		text=message;
		// The space flag puts a space before a positive number and the width pads to 2, so numbers
		// of 100 and more make the row wider.
		text+=String.format("% 2d. ", index);
		for(int i=0; i< mainBalls.size(); i++)
		{
			text+=String.format(" % 3d", mainBalls.get(i).getNumber());
		}
		text+=" ";
		if(lottery.getMaxMegaBallText()!=null)
			text+=lottery.getMaxMegaBallText();
		for(int i=0; i< megaBalls.size(); i++)
		{
			text+=String.format(" % 3d", megaBalls.get(i).getNumber());
		}
		text+="\n";
		return text;
	}
	/**
	 * Rows are numbered from 1 in list order; a null pickRows shares only the timestamp and
	 * header.
	 */
	public void shareQuickPicks(LootItem lottery, ArrayList<QuickPick.DrawRow> pickRows)
	{
		String subject=context.getString(R.string.subject_lottery_results);
		String message="";
		message += buildTimestamp()+"\n\n";
		message += lottery.getName()+context.getString(R.string.share_lottery_results)+"\n\n";
		Intent intent = new Intent(context, ShareDataSocial.class);
		intent.putExtra("Application Theme", com.RalriNor.AppRes.ThemeHelper.resolveTheme(context, R.style.MyThemeGreenDark));
		intent.putExtra("facebookAppId", context.getString(R.string.facebook_app_id));
		// The URL extra depends on whether the app_store string equals "Amazon", ignoring case.
		if(context.getString(R.string.app_store).equalsIgnoreCase("Amazon"))
			intent.putExtra("facebookURL", context.getString(R.string.url_amazon));
		else
			intent.putExtra("facebookURL", context.getString(R.string.url_android));

		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		
		if(pickRows!=null)
		{
			for(int i=0; i<pickRows.size(); i++)
			{
				message=formatEntry(i+1, message, lottery, pickRows.get(i).getMainSlots(), pickRows.get(i).getMegaSlots());
			}
		}
		intent.putExtra(Intent.EXTRA_TEXT, message);
		context.startActivity(intent);
	}
	/**
	 * Shares one row numbered 1, and also adds a description and the app name as extras.
	 */
	public void shareDrawResults(LootItem lottery, ArrayList<NumberPick> mainBalls, ArrayList<NumberPick> megaBalls)
	{
		String subject=context.getString(R.string.subject_lottery_results);
		String message="";
		message += buildTimestamp()+"\n\n";
		message += lottery.getName()+" "+context.getString(R.string.share_lottery_results)+"\n\n";
		Intent intent = new Intent(context, ShareDataSocial.class);
		intent.putExtra("Application Theme", com.RalriNor.AppRes.ThemeHelper.resolveTheme(context, R.style.MyThemeGreenDark));
		intent.putExtra("facebookAppId", context.getString(R.string.facebook_app_id));
		if(context.getString(R.string.app_store).equalsIgnoreCase("Amazon"))
			intent.putExtra("facebookURL", context.getString(R.string.url_amazon));
		else
			intent.putExtra("facebookURL", context.getString(R.string.url_android));
		intent.putExtra("facebookDescription", context.getString(R.string.facebook_available_on));
		intent.putExtra("appName", context.getString(R.string.app_name));

		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		message=formatEntry(1, message, lottery, mainBalls, megaBalls);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		context.startActivity(intent);
	}
	/**
	 * history must not be null; an empty list shares only the timestamp. Each entry adds its time,
	 * its name, then numbers, mega text and mega numbers on one line, followed by a blank line.
	 */
	public void shareHistory(ArrayList<HistoryEntry> history)
	{
		String subject=context.getString(R.string.subject_lottery_history);
		String message="";
		message += buildTimestamp()+"\n\n";
		Intent intent = new Intent(context, ShareDataSocial.class);
		intent.putExtra("Application Theme", com.RalriNor.AppRes.ThemeHelper.resolveTheme(context, R.style.MyThemeGreenDark));
		intent.putExtra("facebookAppId", context.getString(R.string.facebook_app_id));
		if(context.getString(R.string.app_store).equalsIgnoreCase("Amazon"))
			intent.putExtra("facebookURL", context.getString(R.string.url_amazon));
		else
			intent.putExtra("facebookURL", context.getString(R.string.url_android));

		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		
		// Unlike buildTimestamp, this gives a numeric date before a 12-hour time.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
		// One Calendar is reused and set from each entry's stored milliseconds before it is
		// formatted.
		Calendar cal = Calendar.getInstance();
		for(int i=0; i<history.size(); i++)
		{
			cal.setTimeInMillis(history.get(i).getTimestamp());
			String timestamp = dateFormat.format(cal.getTime());
			message+=timestamp+"\n"+history.get(i).getName()+"\n"+history.get(i).getNumbers()+" "+history.get(i).getMegaText()+" "+history.get(i).getMegaNumbers()+"\n\n";
		}
		intent.putExtra(Intent.EXTRA_TEXT, message);
		context.startActivity(intent);
	}
}
