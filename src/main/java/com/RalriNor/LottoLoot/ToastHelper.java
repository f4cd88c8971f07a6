/*
 * Shows long toasts through one static instance that init creates and each later init replaces.
 * Until init runs, both showMessage methods do nothing. Each new message cancels the toast still
 * on screen, so only the newest one shows.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper
{
	
	private Context context;
	private static ToastHelper instance=null;
	private Toast toast;
	
	private ToastHelper(Context context)
	{
		super();
		this.context=context;
	}
	
	public static void init(Context context)
	{
		instance=new ToastHelper(context);
	}
	
	public static void showMessage(String message)
	{
		if(instance!=null)
		{
			if(instance.toast!=null)
				instance.toast.cancel();
			instance.toast=Toast.makeText(instance.context, message, Toast.LENGTH_LONG);
			instance.toast.show();
		}
		
	}
	
	public static void showMessage(int messageID)
	{
		if(instance!=null)
		{
			if(instance.toast!=null)
				instance.toast.cancel();
			instance.toast=Toast.makeText(instance.context, messageID, Toast.LENGTH_LONG);
			instance.toast.show();
		}
			
	}
}
