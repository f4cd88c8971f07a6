package com.RalriNor.LottoLoot;

/**
 * Pairs an int id with a display label. The index helpers treat index 0 as the default.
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
	
	public static boolean isIndexZero(int index)
	{
	  return index==0;
	}
	
	public static boolean isIndexOne(int index)
	{
	  return index==1;
	}
	
	public static int defaultIndex()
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
