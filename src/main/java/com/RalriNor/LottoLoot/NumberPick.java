/*
 * Holds one pickable number with a selected flag and an index; each field has a plain getter and
 * setter, and no value is checked.
 */
package com.RalriNor.LottoLoot;

public class NumberPick
{
	boolean selected=false;
	int index=0;
	int number=0;

	public NumberPick(boolean selected, int index, int number)
	{
		this.selected=selected;
		this.index=index;
		this.number=number;
	}
	public void setIndex(int index)
	{
		this.index=index;
	}
	public void setSelected(boolean selected)
	{
		this.selected=selected;
	}
	public boolean isSelected()
	{
		return selected;
	}
	public int getIndex()
	{
		return index;
	}
	public void setNumber(int number)
	{
		this.number=number;
	}
	public int getNumber()
	{
		return number;
	}
}
