/*
 * Binds a mixed list of Reminder lotteries and native ad views into a RecyclerView.
 * getItemViewType sorts each entry as 0 or 1, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Each card keeps its list position in view tags, so click handlers
 * look up the Reminder shown at click time. In normal mode a tap opens PerformDrawing, and the
 * options menu opens other screens, deletes the lottery, or fills WizardPreferences through
 * loadLotteryDetails before the edit wizard starts. In pick mode a tap stores the lottery id and
 * finishes the hosting Activity, and the menu is hidden.
 */
package com.RalriNor.LottoLoot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the saved lotteries as cards, each with an options menu, and native ads.
 */
class LotteryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Used for the database, preferences, dialogs and starting activities; it is cast to Activity
	 * in the pick and modify paths, so it must be an Activity there.
	 */
	private final Context context;
	/**
	 * Shared with the caller and changed in place by delete. Entries that are not Reminder are
	 * cast to NativeExpressAdView when bound, so the list may hold only those two kinds.
	 */
	private final List<Object> items;
	private boolean showAds=false;
	/**
	 * When true, tapping a card returns a choice instead of opening a drawing, and both menu views
	 * are hidden.
	 */
	private boolean pickMode=false;
	
	LotteryListAdapter(Context context, List<Object> items, boolean showAds, boolean pickMode)
	{
		this.context=context;
		this.items=items;
		this.showAds=showAds;
		this.pickMode=pickMode;
	}
	
	/**
	 * Copies one stored lottery into WizardPreferences: its name, id, pick rules, fixed positions
	 * and per-ball settings. The database is opened here and closed on both branches.
	 */
	private void loadLotteryDetails(long lotteryId)
	{
		LotteryDatabase database = new LotteryDatabase(context);
		database.open();
		LootItem item=database.getLottery(lotteryId);
		if(item==null)
		{
			Toast.makeText(context,
					R.string.warning_cant_get_info,
					Toast.LENGTH_LONG).show();
			database.close();
		}
		else
		{
			WizardPreferences preferences = new WizardPreferences(context);
			// Cleared first so keys left by an earlier lottery, such as extra positions or ball
			// types, do not carry over into this one.
			preferences.clearAll();
			preferences.setDrawingTitle(item.getName());
			preferences.setLotteryId(lotteryId);
			// Marks the wizard data as an edit of the lottery saved under lotteryId rather than a
			// new one.
			preferences.setIsCreate(false);
			preferences.setNPicks(item.getNPicks());
			preferences.setStartBall(item.getBallFirstNumber());
			preferences.setEndBall(item.getBallLastNumber());
			preferences.setPicksRepeat(item.isPicksRepeat());
			
			preferences.setMegaNPicks(item.getMegaNPicks());
			preferences.setMegaStartBall(item.getMegaBallFirstNumber());
			preferences.setMegaEndBall(item.getMegaBallLastNumber());
			preferences.setMegaPicksRepeat(item.isMegaPicksRepeat());
			
			// One slot per main pick (getNPicks) and one per mega pick (getMegaNPicks). A slot with no
			// stored ticket keeps the value it is built with here.
			ArrayList<Ticket> positions = new ArrayList<Ticket>();
			ArrayList<Ticket> megaPositions = new ArrayList<Ticket>();
			// Example: with getNPicks 5 and one stored main ticket at position 2, slot 2 takes
			// that ticket's ball and slots 0, 1, 3 and 4 keep their starting value. A stored main
			// ticket at position 7 would be skipped.
			for(int i=0; i<item.getNPicks(); i++)
			{
				Ticket ticket=new Ticket(item.getRowId(), i, -1, false);
				positions.add(ticket);
			}
			for(int i=0; i<item.getMegaNPicks(); i++)
			{
				megaPositions.add(new Ticket(item.getRowId(), i, -1, true));
			}
			// A null result leaves every slot at its starting value.
			ArrayList<Ticket> tickets = database.getAlwaysBalls(lotteryId);
			if(tickets!=null)
			{
				for(int i=0; i<tickets.size(); i++)
				{
					// isMega separates mega tickets from main ones. A ticket whose number is at
					// or past the slot count is skipped, so it can't index past either list.
					if(tickets.get(i).isMega()==false)
					{
						if(tickets.get(i).getPosition()<item.getNPicks())
							positions.get(tickets.get(i).getPosition()).setBallNumber(tickets.get(i).getBallNumber());
					}
					else
					{
						if(tickets.get(i).getPosition()<item.getMegaNPicks())
							megaPositions.get(tickets.get(i).getPosition()).setBallNumber(tickets.get(i).getBallNumber());
					}					
				}
			}
			// Written by slot index 0 to count-1, so preferences hold exactly one value per pick.
			for(int i=0; i< item.getNPicks(); i++)
			{
				preferences.setPosition(positions.get(i).getBallNumber(), i);
			}
			for(int i=0; i< item.getMegaNPicks(); i++)
			{
				preferences.setMegaPosition(megaPositions.get(i).getBallNumber(), i);
			}
			preferences.setNPosAlways(item.getNPicks());
			preferences.setNPosMegaAlways(item.getMegaNPicks());
			// Ball numbers are stored by list index, but type and odds are keyed by the ball
			// number itself. Example: balls 3 and 9 give ball number 3 at index 0 and 9 at index
			// 1, with type and odds saved under keys 3 and 9.
			ArrayList<Ball> balls = database.getDrawingBalls(lotteryId);
			if(balls!=null)
			{
				// With a null list this count is not written and stays as clearAll left it.
				preferences.setNBallsModified(balls.size());
				for(int i=0; i< balls.size(); i++)
				{
					int number = balls.get(i).getNumber();
					preferences.setBallNumber(number, i);
					int ballType=BallType.toCode(balls.get(i).getType());
					preferences.setBallType(ballType, number);
					preferences.setOdds(balls.get(i).getOdds(), number);
				}
			}
			if(database!=null)
				database.close();
		}
	}
	
	/**
	 * A null list shows no rows.
	 */
	@Override public int getItemCount() { return items == null ? 0 : items.size(); }
	/**
	 * A Reminder is a lottery card (type 0); anything else in the list is a native ad (type 1).
	 */
	@Override public int getItemViewType(int position) { return items.get(position) instanceof Reminder ? 0 : 1; }
	/**
	 * Card rows get text, tags and listeners; ad rows get their ad view moved into the container.
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
	{
		if (items != null)
		{
			switch (getItemViewType(position))
			{
				case 0:
					CardViewHolder holder = (CardViewHolder) viewHolder;
					Reminder lottery = (Reminder) items.get(position);
					holder.nameText.setText(lottery.getName());
					// Tags are reset on every bind because holders are recycled, so a listener
					// always reads the position the holder shows now.
					holder.cardView.setTag(Integer.valueOf(position));
					holder.menuText.setTag(Integer.valueOf(position));
					holder.menuIcon.setTag(Integer.valueOf(position));
					// Above API 21 the text menu shows; on 21 and below the icon shows. Both open
					// the same popup.
					if(Build.VERSION.SDK_INT>21)
					{
						holder.menuText.setVisibility(View.VISIBLE);
						holder.menuIcon.setVisibility(View.GONE);
					}
					else
					{
						holder.menuText.setVisibility(View.GONE);
						holder.menuIcon.setVisibility(View.VISIBLE);
					}
					holder.cardView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View card)
						{
							// Reads the tag instead of the captured position so a recycled card
							// opens the right lottery.
							int innerPosition=((Integer)card.getTag()).intValue();
							final Reminder lottery=(Reminder)items.get(innerPosition);
							// In pick mode the chosen id goes into WizardPreferences; the result
							// intent carries no extras.
							if(pickMode)
							{
								WizardPreferences preferences = new WizardPreferences(context);
								preferences.setLotteryId(lottery.getId()); 
								// package up the result as an intent
								Intent intent = new Intent();
								((Activity)context).setResult(Activity.RESULT_OK, intent);
								((Activity)context).finish();
							}
							else
							{
								Intent intent=new Intent(context, PerformDrawing.class);
								intent.putExtra("LotteryId", lottery.getId());
								context.startActivity(intent);
							}
						}
					});
					// The menuText and menuIcon listeners are the same except for the popup's
					// anchor view.
					if(pickMode==false)
					{
						holder.menuText.setOnClickListener(new View.OnClickListener()
						{
							@Override public void onClick(final View v)
							{
							    CardViewHolder innerViewHolder = (CardViewHolder)viewHolder;
								PopupMenu popupMenu=new PopupMenu(context, innerViewHolder.menuText);
								popupMenu.inflate(R.menu.menumodifydraw);
								popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
								{
									@Override
									public boolean onMenuItemClick(MenuItem item)
									{
										// The position is read from the clicked view's tag when
										// the menu item is chosen.
										final int innerPosition=((Integer)v.getTag()).intValue();
										final Reminder lottery=(Reminder)items.get(innerPosition);
										Intent intent;
										switch(item.getItemId())
										{
											case R.id.menu_show_lottery:
												intent=new Intent(context, PerformDrawing.class);
												intent.putExtra("LotteryId", lottery.getId());
												context.startActivity(intent);
												break;
											case R.id.menu_show_quick_pick:
												intent=new Intent(context, QuickPick.class);
												intent.putExtra("LotteryId", lottery.getId());
												context.startActivity(intent);
												break;
											// After the row is deleted in the database, the entry
											// is removed from items and the whole list is rebound,
											// which resets every card's position tag.
											case R.id.menu_delete:
												AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
												alertDialog.setTitle(lottery.getName());
												alertDialog.setMessage(context.getString(R.string.are_you_sure));
												alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
												{
													public void onClick(DialogInterface dialog, int which)
													{
														LotteryDatabase database = new LotteryDatabase(context);
														database.open();
														database.deleteLottery(lottery.getId());
														database.close();
														items.remove(innerPosition);
														notifyDataSetChanged();
													}
												});
												alertDialog.setNegativeButton(R.string.cancel, null);
												alertDialog.show();
												break;
											// loadLotteryDetails runs first so the preferences are
											// filled before CreateWizardStep1 starts; request code
											// 1 returns to the hosting Activity's
											// onActivityResult.
											case R.id.menu_modify:
												loadLotteryDetails(lottery.getId());
												intent = new Intent(context, CreateWizardStep1.class);
												((Activity)context).startActivityForResult(intent, 1);
												break;
											case R.id.menu_customize:
												intent=new Intent(context, Customize.class);
												intent.putExtra("LotteryId", lottery.getId());
												context.startActivity(intent);
												break;
										}
										return false;
									}
								});
								popupMenu.show();
							}
						});
						// Same menu and actions as the menuText listener above, anchored on the
						// icon.
						holder.menuIcon.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(final View v)
							{
								CardViewHolder innerViewHolder = (CardViewHolder) viewHolder;
								PopupMenu popupMenu = new PopupMenu(context, innerViewHolder.menuIcon);
								popupMenu.inflate(R.menu.menumodifydraw);
								popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
								{
									@Override
									public boolean onMenuItemClick(MenuItem item)
									{
										final int innerPosition = ((Integer) v.getTag()).intValue();
										final Reminder lottery = (Reminder) items.get(innerPosition);
										Intent intent;
										switch (item.getItemId())
										{
											case R.id.menu_show_lottery:
												intent = new Intent(context, PerformDrawing.class);
												intent.putExtra("LotteryId", lottery.getId());
												context.startActivity(intent);
												break;
											case R.id.menu_show_quick_pick:
												intent = new Intent(context, QuickPick.class);
												intent.putExtra("LotteryId", lottery.getId());
												context.startActivity(intent);
												break;
											case R.id.menu_delete:
												AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
												alertDialog.setTitle(lottery.getName());
												alertDialog.setMessage(context.getString(R.string.are_you_sure));
												alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
												{
													public void onClick(DialogInterface dialog, int which)
													{
														LotteryDatabase database = new LotteryDatabase(context);
														database.open();
														database.deleteLottery(lottery.getId());
														database.close();
														items.remove(innerPosition);
														notifyDataSetChanged();
													}
												});
												alertDialog.setNegativeButton(R.string.cancel, null);
												alertDialog.show();
												break;
											case R.id.menu_modify:
												loadLotteryDetails(lottery.getId());
												intent = new Intent(context, CreateWizardStep1.class);
												((Activity) context).startActivityForResult(intent, 1);
												break;
											case R.id.menu_customize:
												intent = new Intent(context, Customize.class);
												intent.putExtra("LotteryId", lottery.getId());
												context.startActivity(intent);
												break;
										}
										return false;
									}
								});
								popupMenu.show();
							}
						});
					}
					else
					{
						// Pick mode offers no menu, so neither menu view is shown.
						holder.menuText.setVisibility(View.GONE);
						holder.menuIcon.setVisibility(View.GONE);
					}
					break;
				default:
					// An ad row moves its NativeExpressAdView from the list into the card
					// container.
					NativeAdViewHolder adHolder = (NativeAdViewHolder) viewHolder;
					NativeExpressAdView adView = (NativeExpressAdView) items.get(position);
					ViewGroup adCardView = (ViewGroup) adHolder.itemView;
					if (adCardView.getChildCount() > 0)
					{
						adCardView.removeAllViews();
					}
					// A View can have only one parent, and adding one that is still attached
					// throws IllegalStateException, so the ad is detached from any container it
					// was bound to before. The container is emptied first so it never holds two
					// ads.
					if (adView.getParent() != null)
					{
						((ViewGroup) adView.getParent()).removeView(adView);
					}
					adCardView.addView(adView);
					break;
			}
		}
	}
	/**
	 * Type 0 inflates the lottery card layout; any other type inflates the ad container.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		RecyclerView.ViewHolder viewHolder = null;
		View view = null;
		switch(viewType)
		{
			case 0:
				view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lottery_picker_container, viewGroup, false);
				viewHolder=new CardViewHolder(view);
				break;
			default:
				view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lottery_picker_native_ad_container, viewGroup, false);
				viewHolder=new NativeAdViewHolder(view);
				break;	
		}
		return viewHolder;
	}
	/**
	 * Caches the card's views so binding does not repeat findViewById.
	 */
	public class CardViewHolder extends RecyclerView.ViewHolder
	{
		private CardView cardView;
		private TextView nameText;
		private TextView menuText;
		private ImageView menuIcon;
		
		CardViewHolder(View card)
		{
			super(card);
			cardView=(CardView)card.findViewById(R.id.cvDecisionList);
			nameText=(TextView)card.findViewById(R.id.tvLotteryName);
			menuText = (TextView) card.findViewById(R.id.tvOptionsMenu);
			menuIcon = (ImageView) card.findViewById(R.id.ivOptionsMenu);
		}
	}
	/**
	 * Has no fields; the ad view is added to itemView during binding.
	 */
	public class NativeAdViewHolder extends RecyclerView.ViewHolder
	{
		NativeAdViewHolder(View adCard)
		{
			super(adCard);
		}
	}
}
