package com.RalriNor.LottoLoot;

/**
 * Pairs an int id with a display label. The state helpers: state 0 is All, 1 is None.
 */
class ChoiceOption
{
	int id;
	String label;
	
	/**
	* Identifies a choice using an int and associated label
	*/
	
	public ChoiceOption(int id, String label)
	{
		this.id=id;
		this.label=label;
	}
	
	public static boolean isAllStates(int stateCode)
	{
	  return stateCode==0;
	}
	
	public static boolean isNoState(int stateCode)
	{
	  return stateCode==1;
	}
	
	public static int allStatesCode()
	{
	  return 0;
	}
	
	public int getId()
	{
		return id;
	}
	
	public String getLabel()
	{
		return label;
	}
}
