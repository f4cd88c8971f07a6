/*
 * Reads and writes app settings in the default SharedPreferences, one key per setting. Each setter
 * puts its value through the one editor made in the constructor and calls commit, which writes
 * synchronously, so the value is saved before the call returns. Getters return a fixed default
 * when a key is absent.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesStore
{
  SharedPreferences prefs;
  SharedPreferences.Editor editor;

  public PreferencesStore(Context context)
  {
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
    editor = prefs.edit();
  }
 
  public void setQuickPickCount(int nQuickPicks)		
  {
	  editor.putInt("PreferenceWizardNQuickPicks", nQuickPicks);
	  editor.commit();  
  }
  public int getQuickPickCount()
  {
	  // Five quick picks until a count has been saved.
	  return prefs.getInt("PreferenceWizardNQuickPicks", 5);
  }
  
  public void setLastLotteryId(long lotteryId)
  {
	  editor.putLong("PLastLotteryId", lotteryId);
	  editor.commit(); 
  }
  public void setLastLotteryType(int type)
  {
	  editor.putInt("PLastLotteryType", type);
	  editor.commit(); 
  }
  public void setLastLotteryName(String name)
  {
	  editor.putString("PLastLotteryName", name);
	  editor.commit();  
  }
  
  public long getLastLotteryId()
  {
	  // -1 is returned while no lottery id has been saved.
	  return prefs.getLong("PLastLotteryId", -1);
  }
  
  public int getLastLotteryType()
  {
	  return prefs.getInt("PLastLotteryType", 0);
  }
 
  public String getLastLotteryName()
  {
	  return prefs.getString("PLastLotteryName", "");
  }
  
  public void setStateCode(int stateCode)
  {
	  editor.putInt("PreferenceWizardStateCode", stateCode);
      editor.commit();
  }
  
  public int getStateCode()
  {
	  // Defaults to 0, which ChoiceOption.isAllStates reads as All.
	  return prefs.getInt("PreferenceWizardStateCode", 0);
  }
  public void setCountryCode(int countryCode)
  {
	  editor.putInt("PreferenceWizardCountryCode", countryCode);
      editor.commit();
  }
  public int getCountryCode()
  {
	  return prefs.getInt("PreferenceWizardCountryCode", 0);
  }
  
  public void setAutoMode(boolean autoMode)
  {
	  editor.putBoolean("PreferenceWizardAutoMode", autoMode);
	  editor.commit();  
  }
  public boolean isAutoMode()
  {
	  return prefs.getBoolean("PreferenceWizardAutoMode", false);
  }
  
  public void setShowNone(boolean showNone)
  {
	  editor.putBoolean("PreferenceWizardShowNone", showNone);
	  editor.commit();  
  }
  public boolean isShowNone()
  {
	  // Defaults to true, while auto mode defaults to false.
	  return prefs.getBoolean("PreferenceWizardShowNone", true);
  }
  
  public void setShowAll(boolean showAll)
  {
	  editor.putBoolean("PreferenceWizardShowAll", showAll);
	  editor.commit();  
  }
}
