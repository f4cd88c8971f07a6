/*
 * Keeps lottery definitions, per-ball settings, fixed ticket positions and a drawing history in an
 * on-device SQLite database, and converts rows to and from the app's model objects. The nested
 * helper creates seven tables on first open and fills the lottery, country, state and
 * lottery-to-region map tables with seed rows, through the same static insert methods the instance
 * methods reuse. Instance methods all share the one database handle that open() sets. Most reads
 * check each column index, then walk the cursor from moveToFirst to isAfterLast, building a list
 * or a single object. Writes that touch a lottery and its child rows in tblDrawingBallInfo and
 * tblAlways run in one transaction, which commits only once setTransactionSuccessful is reached.
 * Child and history rows point at a lottery through lottery1_id, while the map table links through
 * lotteryCode.
 */
package com.RalriNor.LottoLoot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Data access for the lottery database. Call open() before any instance method: every one except
 * close() goes through database, which stays null until then. The static insert methods take
 * the database as a parameter so DatabaseHelper can call them while it is still building the
 * schema, before any instance has opened it.
 */
public class LotteryDatabase {

    /**
     * The tag is static because the static insert methods and the nested helper log with it, and
     * neither of them has an instance whose fields it could read.
     */
    private static final String TAG=LotteryDatabase.class.getSimpleName();
    // cached column indexes of tblLottery, filled by cacheColumnIndexes()
    int idIndex;
    int lotteryCodeIndex;
    int nameIndex;
    int countryCodeIndex;
    int stateCodeIndex;
    int predefinedIndex;
    int nBallsIndex;
    int nPicksIndex;
    int ballColorIndex;
    int ballFirstNumberIndex;
    int nMegaBallsIndex;
    int nMegaPicksIndex;
    int megaBallColorIndex;
    int megaBallFirstNumberIndex;
    int maxMegaBallTextIndex;
    int isFreeIndex;
    int picksRepeatIndex;
    int picksMegaRepeatIndex;
    int ballLastNumberIndex;
    int megaBallLastNumberIndex;
    int urlIndex;
    int fontFaceIndex;
    /**
     * Kept only so open() can build a DatabaseHelper from it. No other method reads it.
     */
    private final Context context;
    public int flagA=0, flagB=0;
    /**
     * Set by open() and released by close(). close() calls it directly, so close() is meant to
     * follow a successful open().
     */
    private DatabaseHelper helper=null;
    /**
     * The handle every instance method writes and reads through. It is null until open() runs, and
     * close() closes the connection but leaves the reference set, so open() must run again before
     * further use.
     */
    private SQLiteDatabase database=null;
    private Cursor cursor=null;
    /**
     * The number of newest history rows that survive trimming. trimHistory uses it as the OFFSET
     * in its subquery, so the row at that offset in descending _id order becomes the cutoff.
     */
    private final int maxRows=100;

    /**
     * Only stores the context. No database work happens here, so building an instance touches no
     * storage until open() is called.
     */
    public LotteryDatabase(Context context) {
        this.context=context;
    }

    public static boolean insertCountry(SQLiteDatabase db, StatusCode item) {
        // The _id column is left out, so SQLite assigns the next autoincrement value. The item's
        // code becomes countryCode, which getCountries later reads back into a StatusCode.
        ContentValues contentValues=new ContentValues();
        contentValues.put("title", item.getLabel());
        contentValues.put("countryCode", item.getCode());
        long id=db.insert("tblCountries", null, contentValues);
        // SQLiteDatabase.insert signals failure by returning -1 rather than throwing, so the id is
        // compared with -1 and turned into false here. populateDefaults ignores this result, so a
        // failed country row is only logged.
        if (id==-1) {
            Log.e(TAG, "Could not insert country");
            return false;
        } else
            return true;
    }

    //only call this when loading the database. it has no way of filtering
    //out repeats.
    public static boolean insertCountryStateMap(SQLiteDatabase db, CountryStateMap item) {
        // Map rows link to a lottery through lotteryCode, not tblLottery._id. A map row whose code
        // no lottery uses is still stored and simply never joins in getLotteryList.
        ContentValues contentValues=new ContentValues();
        contentValues.put("lotteryCode", item.getLotteryCode());
        contentValues.put("countryCode", item.getCountryCode());
        contentValues.put("stateCode", item.getStateCode());
        long id=db.insert("tblCountryMap", null, contentValues);
        if (id==-1) {
            Log.e(TAG, "Could not insert into country and state map");
            return false;
        } else
            return true;
    }

    public static boolean insertState(SQLiteDatabase db, ChoiceOption item) {
        // The item's id becomes stateCode. getStates later rebuilds ChoiceOption objects from
        // these same two columns, passing stateCode first and title second.
        ContentValues contentValues=new ContentValues();
        contentValues.put("title", item.getLabel());
        contentValues.put("stateCode", item.getId());
        long id=db.insert("tblStates", null, contentValues);
        // A -1 from insert is the only failure sign, because insert catches the SQL error itself.
        // The boolean lets callers react, but populateDefaults does not check it.
        if (id==-1) {
            Log.e(TAG, "Could not insert states");
            return false;
        } else
            return true;
    }

    public static long insertLottery(SQLiteDatabase db, LootItem lottery) {
        // Returns the new row's _id, or -1 when insert fails. The failure is logged but not
        // thrown, so every caller that needs the row must check for -1, as insertLotteryWithBalls
        // does.
        ContentValues contentValues=new ContentValues();

        // try to convert to content values
        contentValues.put("name", lottery.getName());
        // lotteryCode is the key tblCountryMap joins on. It is stored apart from the autoincrement
        // _id, which the rest of this class uses as the row id in getLottery, updateLottery and
        // deleteLottery.
        contentValues.put("lotteryCode", lottery.getLotteryCode());
        contentValues.put("countryCode", lottery.getCountryCode());
        contentValues.put("stateCode", lottery.getStateCode());
        // Boolean values go into ContentValues as Boolean, and Android binds them as 1 or 0. That
        // is why getLottery reads predefined, picksRepeat, picksMegaRepeat and is_f with getInt
        // and a comparison with zero.
        contentValues.put("predefined", lottery.isPredefined());
        contentValues.put("nPicks", lottery.getNPicks());
        contentValues.put("picksRepeat", lottery.isPicksRepeat());
        contentValues.put("ballFirstNumber", lottery.getBallFirstNumber());
        contentValues.put("ballLastNumber", lottery.getBallLastNumber());
        // The ball count is stored separately from the first and last numbers. The seed rows keep
        // it at last minus first plus one: 1 to 75 with 75 balls, and 0 to 9 with 10 balls.
        contentValues.put("nBalls", lottery.getBallCount());
        contentValues.put("ballColor", lottery.getBallColor());
        contentValues.put("nMegaPicks", lottery.getMegaNPicks());
        contentValues.put("picksMegaRepeat", lottery.isMegaPicksRepeat());
        contentValues.put("megaBallFirstNumber", lottery.getMegaBallFirstNumber());
        contentValues.put("megaBallLastNumber", lottery.getMegaBallLastNumber());
        contentValues.put("nMegaBalls", lottery.getMegaBallCount());
        contentValues.put("megaBallColor", lottery.getMegaBallColor());
        contentValues.put("maxMegaBallText", lottery.getMaxMegaBallText());
        // The free flag and the URL use the short column names is_f and u. cacheColumnIndexes and
        // getLottery look them up by the same names, so a rename has to change the schema, both
        // inserts and the index lookup together.
        contentValues.put("is_f", lottery.isFree());
        contentValues.put("u", lottery.getUrl());
        contentValues.put("fontFace", lottery.getFontFace());

        long newlyInsertedId;
        // Insert the new row, returning the primary key value of the
        // new row
        newlyInsertedId=db.insert("tblLottery", null, contentValues);
        // Only logged here. The -1 still goes back to the caller, which decides whether to abort a
        // transaction.
        if (newlyInsertedId==-1)
            Log.e(TAG, "Could not insert lottery");
        return newlyInsertedId;
    }

    //caches the column indexes of the given lottery cursor. If a requested
    //column does not exist, an error is logged and false is returned, else true.
    private boolean cacheColumnIndexes(Cursor cursor) {
        // Each lookup writes an instance field before it is checked, and the method returns at the
        // first missing column. After a false result, the earlier fields hold new indexes and the
        // later ones keep whatever a previous call left in them.
        idIndex=cursor.getColumnIndex("_id");
        if (idIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for id");
            return false;
        }
        nameIndex=cursor.getColumnIndex("name");
        if (nameIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for name");
            return false;
        }
        lotteryCodeIndex=cursor.getColumnIndex("lotteryCode");
        if (lotteryCodeIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for lottery code");
            return false;
        }
        countryCodeIndex=cursor.getColumnIndex("countryCode");
        if (countryCodeIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for country code index");
            return false;
        }
        stateCodeIndex=cursor.getColumnIndex("stateCode");
        if (stateCodeIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for state code index");
            return false;
        }
        // getColumnIndex returns -1 for a name the cursor lacks. With SELECT * on tblLottery,
        // which has exactly these twenty-two columns, every lookup finds its column unless the
        // schema changes.
        predefinedIndex=cursor.getColumnIndex("predefined");
        if (predefinedIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for lottery predefined");
            return false;
        }
        picksRepeatIndex=cursor.getColumnIndex("picksRepeat");
        if (picksRepeatIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for picks repeat");
            return false;
        }
        picksMegaRepeatIndex=cursor.getColumnIndex("picksMegaRepeat");
        if (picksMegaRepeatIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for mega picks repeat");
            return false;
        }
        ballLastNumberIndex=cursor.getColumnIndex("ballLastNumber");
        if (ballLastNumberIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for last ball number");
            return false;
        }
        megaBallLastNumberIndex=cursor.getColumnIndex("megaBallLastNumber");
        if (megaBallLastNumberIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for last mega ball number");
            return false;
        }
        isFreeIndex=cursor.getColumnIndex("is_f");
        if (isFreeIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for is free");
            return false;
        }
        nBallsIndex=cursor.getColumnIndex("nBalls");
        if (nBallsIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for number of balls");
            return false;
        }
        nPicksIndex=cursor.getColumnIndex("nPicks");
        if (nPicksIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for max number of balls");
            return false;
        }
        ballColorIndex=cursor.getColumnIndex("ballColor");
        if (ballColorIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for ball color");
            return false;
        }
        ballFirstNumberIndex=cursor.getColumnIndex("ballFirstNumber");
        if (ballFirstNumberIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for first ball number");
            return false;
        }
        nMegaBallsIndex=cursor.getColumnIndex("nMegaBalls");
        if (nMegaBallsIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for number of mega balls");
            return false;
        }
        nMegaPicksIndex=cursor.getColumnIndex("nMegaPicks");
        if (nMegaPicksIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for max number of mega balls");
            return false;
        }
        megaBallColorIndex=cursor.getColumnIndex("megaBallColor");
        if (megaBallColorIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for mega ball color");
            return false;
        }
        megaBallFirstNumberIndex=cursor.getColumnIndex("megaBallFirstNumber");
        if (megaBallFirstNumberIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for first mega ball number");
            return false;
        }
        maxMegaBallTextIndex=cursor.getColumnIndex("maxMegaBallText");
        if (maxMegaBallTextIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for  mega ball text");
            return false;
        }
        urlIndex=cursor.getColumnIndex("u");
        if (urlIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for URL");
            return false;
        }
        // fontFace is the last column checked, so reaching this else means all twenty-two index
        // fields now match the current cursor. getLottery must read through these fields only
        // after this returns true.
        fontFaceIndex=cursor.getColumnIndex("fontFace");
        if (fontFaceIndex==-1) {
            Log.e(TAG, "Error - cannot get column index for font face");
            return false;
        } else return true;
    }

    public long insertLottery(LootItem lottery) {
        // Instance form of the static insert, bound to the handle open() set. It opens no
        // transaction of its own, so inside insertLotteryWithBalls it joins that method's
        // transaction and rolls back with it.
        return insertLottery(database, lottery);
    }

    // all data in a single transaction in order to prevent the app from leaving
    // the database in an intermediate state
    //returns the id of the inserted lottery on success and -1 on failure.
    public long insertLotteryWithBalls(WizardPreferences wPrefs, LootItem lottery) {
        // The transaction starts before the lottery row so that a failed ball insert can also undo
        // the new lottery row. endTransaction without setTransactionSuccessful discards everything
        // written since this call.
        database.beginTransaction();
        long lotteryId=insertLottery(lottery);
        // A -1 id means the lottery row was not written. Ending the unmarked transaction here only
        // releases it, and the same -1 goes back to the caller.
        if (lotteryId==-1L) {
            database.endTransaction();
            return -1;
        }
        // getNBallsModified() bounds the loop, and getBallNumber(i) turns the loop index into a
        // ball number. Type and odds are then looked up by that number, not by i. For example, if
        // getBallNumber(0) returns 7, the first row gets getBallType(7) and getOdds(7).
        int nBalls=wPrefs.getNBallsModified();
        int ball_number, ball_type;
        int odds;
        for (int i=0; i<nBalls; i++) {
            ball_number=wPrefs.getBallNumber(i);
            ball_type=wPrefs.getBallType(ball_number);
            // In the Ball built next, the seven -1 values sit where getDrawingBalls passes
            // location, ball order, mega ball order, always position, mega always position, random
            // position and mega random position when it rebuilds a Ball from a row.
            odds=wPrefs.getOdds(ball_number);
            //the location, order and position fields are left unset (-1)
            if (!insertDrawingBall(new Ball(lotteryId, ball_number, odds,
                    BallType.fromCode(ball_type), -1, -1, -1, -1, -1, -1, -1, true))) {
                // Any failed drawing-ball row ends the transaction unmarked. That rolls back the
                // lottery row and every ball row written before it, and -1 tells the caller
                // nothing was saved.
                database.endTransaction();
                return -1;
            }
        }
        // One tblAlways row per pick. getNPicks() is the same value insertLottery stores as nPicks,
        // so the row count for non-mega positions matches the stored nPicks. Ticket arguments are
        // (owner _id, position, ball number, mega flag), the order getAlwaysBalls uses to rebuild
        // them.
        for (int i=0; i<lottery.getNPicks(); i++) {
            // getPosition(i) supplies the ball number fixed for pick i. With nPicks 5, this loop
            // writes five rows with positions 0 to 4 and the mega flag false.
            ball_number=wPrefs.getPosition(i);
            insertAlwaysBall(new Ticket(lotteryId, i, ball_number, false));
        }
        // Mega positions are counted by getMegaNPicks(), the value insertLottery stores as
        // nMegaPicks. Position numbering restarts at 0 here, and the mega flag alone separates
        // these rows from the ones written above.
        for (int i=0; i<lottery.getMegaNPicks(); i++) {
            // With getMegaNPicks() of 2, this adds positions 0 and 1 with the mega flag set. A
            // lottery with 5 picks and 2 mega picks therefore ends up with seven tblAlways rows.
            ball_number=wPrefs.getMegaPosition(i);
            insertAlwaysBall(new Ticket(lotteryId, i, ball_number, true));
        }
        // Reached only when the lottery row and every drawing-ball row went in. Marking success
        // before endTransaction is what makes the lottery, its balls and its always rows commit
        // together.
        database.setTransactionSuccessful();
        database.endTransaction();
        // The returned value is the autoincrement _id that getLottery, updateLottery,
        // deleteLottery and the child tables' lottery1_id all use as the lottery's key.
        return lotteryId;
    }

    //stores a drawing in the history table and trims the table afterwards.
    public long insertHistory(ArrayList<NumberPick> balls, ArrayList<NumberPick> megaBalls, LootItem lottery) {
        ContentValues contentValues=new ContentValues();
        // lottery1_id gets getRowId(), the same value updateCustomization matches against
        // tblLottery._id. History rows point at a lottery row id.
        contentValues.put("lottery1_id", lottery.getRowId());
        // The lottery name is copied into the row rather than joined later. A history entry keeps
        // the name it had when drawn, even after the lottery is renamed or deleted.
        contentValues.put("name", lottery.getName());
        // dateTime is epoch milliseconds at the moment of insertion. getHistory sorts by this
        // column, newest first, not by _id.
        contentValues.put("dateTime", Calendar.getInstance().getTimeInMillis());
        // The numbers are joined with a space after each one. Picks 3, 17 and 42 give the text "3
        // 17 42 " with a trailing space, and an empty list gives an empty string.
        String ballString="";
        for (int i=0; i<balls.size(); i++)
            ballString=ballString+balls.get(i).getNumber()+" ";
        contentValues.put("ballString", ballString);
        String megaBallString="";
        // A null mega list and an empty one both leave megaBallString empty, so a lottery without
        // mega balls still stores a non-null value in that column.
        if (megaBalls!=null && megaBalls.size()>0) {
            for (int i=0; i<megaBalls.size(); i++)
                megaBallString=megaBallString+megaBalls.get(i).getNumber()+" ";
        }
        contentValues.put("megaBallString", megaBallString);
        // Like the name, the mega label is copied as it stands now, so later edits to the lottery
        // do not change existing history rows.
        contentValues.put("maxMegaBallText", lottery.getMaxMegaBallText());
        // The insert runs without a transaction. If it fails, -1 is logged and returned, but the
        // trim below still runs.
        long newlyInsertedId=database.insert("tblHistory", null, contentValues);
        if (newlyInsertedId==-1)
            Log.e(TAG, "Could not insert history");
        // Trimming after each insert keeps at most maxRows rows. The subquery takes the _id at
        // OFFSET 100 in descending _id order, and the delete removes that row and every smaller
        // _id. With ids 1 to 105, the cutoff is 5, so ids 1 to 5 go and 100 remain. With 100 rows
        // or fewer, the subquery is empty, the comparison with NULL matches nothing, and no row is
        // deleted.
        trimHistory();
        return newlyInsertedId;
    }

    /*
    Create and begin to use the database.
    */
    public LotteryDatabase open() {
        // A new helper is made on each call. getWritableDatabase is where SQLiteOpenHelper creates
        // the file and runs onCreate, or runs onUpgrade when the stored version is below
        // DATABASE_VERSION. It throws if the database cannot be opened for writing.
        helper=new DatabaseHelper(context);
        database=helper.getWritableDatabase();
        // Returning this lets a caller construct and open in one expression and keep the opened
        // instance.
        return this;
    }

    //returns lottery based on ID, or null if it cannot be read.
    public LootItem getLottery(long rowId) {
        // rowId is a long, so concatenating it into the WHERE clause always yields a plain number.
        // Because _id is the primary key, at most one row comes back.
        String where="_id="+rowId;
        try {
            LootItem result=null;
            Cursor cursor=database.rawQuery("SELECT * FROM tblLottery WHERE "+
                    where, null);
            if (cursor!=null) {
                // moveToFirst is false on an empty cursor, which leaves result null. That is how
                // an unknown id reaches the caller as null.
                if (cursor.moveToFirst()) {
                    // Indexes are recomputed on every call and stored in the shared fields. If
                    // tblLottery lacks any of the columns, the method returns null before reading
                    // a value.
                    if (!cacheColumnIndexes(cursor)) return null;
                    // _id is read with getLong to keep the full row id. The other numeric columns
                    // fit in int and are read with getInt.
                    long id=(cursor.getLong(idIndex));
                    int lotteryCode=(cursor.getInt(lotteryCodeIndex));
                    String name=(cursor.getString(nameIndex));
                    int countryCode=(cursor.getInt(countryCodeIndex));
                    int stateCode=(cursor.getInt(stateCodeIndex));
                    // Flag columns hold the 1 or 0 insertLottery wrote, so any nonzero value reads
                    // as true.
                    boolean isPredefined=cursor.getInt(predefinedIndex)!=0;
                    boolean picksRepeat=cursor.getInt(picksRepeatIndex)!=0;
                    int nPicks=(cursor.getInt(nPicksIndex));
                    int nBalls=(cursor.getInt(nBallsIndex));
                    int ballColor=(cursor.getInt(ballColorIndex));
                    int ballFirstNumber=(cursor.getInt(ballFirstNumberIndex));
                    int ballLastNumber=(cursor.getInt(ballLastNumberIndex));
                    boolean megaPicksRepeat=cursor.getInt(picksMegaRepeatIndex)!=0;
                    int nMegaPicks=(cursor.getInt(nMegaPicksIndex));
                    int nMegaBalls=(cursor.getInt(nMegaBallsIndex));
                    int megaBallColor=(cursor.getInt(megaBallColorIndex));
                    int megaBallFirstNumber=(cursor.getInt(megaBallFirstNumberIndex));
                    int megaBallLastNumber=(cursor.getInt(megaBallLastNumberIndex));
                    // maxMegaBallText and u are text columns without NOT NULL in the schema, so
                    // these reads can return null.
                    String maxMegaBallText=(cursor.getString(maxMegaBallTextIndex));
                    boolean isFree=cursor.getInt(isFreeIndex)!=0;
                    String url=(cursor.getString(urlIndex));
                    int fontFace=(cursor.getInt(fontFaceIndex));

                    // The eighth constructor argument is always false here. No column of the row
                    // is read for it.
                    result=new LootItem(id, lotteryCode, name, countryCode, stateCode,
                            isPredefined, nPicks, false, picksRepeat, ballFirstNumber,
                            ballLastNumber, nBalls, ballColor, nMegaPicks, megaPicksRepeat,
                            megaBallFirstNumber, megaBallLastNumber, nMegaBalls, megaBallColor,
                            maxMegaBallText, isFree, url, fontFace);
                }
                // The cursor is closed whether or not a row was found, and only after all values
                // have been copied out of it.
                cursor.close();
            }
            return result;
        } catch (Exception e) {
            // Any exception from the query or the column reads is logged and turned into null, the
            // same value as a missing row, so callers cannot tell the two apart.
            Log.e(TAG, e.toString());
            return null;
        }
    }

    //the list of lotteries associated with the given country
    //and state combination, as id/name pairs grouped by name.
    public ArrayList<Object> getLotteryList(int countryCode, int stateCode) {
        String query;
        ArrayList<Object> result=null;

        Cursor cursor;
        // For the all-countries code, the map table is skipped. A distinct query grouped and
        // ordered by name returns one _id and name per distinct lottery name across every
        // tblLottery row, predefined or not.
        if (StatusCode.isAllCountries(countryCode))
            cursor=database.query(true, "tblLottery",
                    new String[]{"_id", "name"},
                    null, null, "name", null, "name", null);
        //only the lotteries that are not predefined
        else if (StatusCode.isMyLotteries(countryCode)) {
            // Custom lotteries carry predefined 0. The only map rows this class writes are the
            // seed rows, so this branch reads tblLottery alone instead of joining.
            query="SELECT tblLottery.name,tblLottery._id"+
                    " FROM tblLottery"+
                    " WHERE (predefined=0)"+
                    " GROUP BY tblLottery.name";
            cursor=database.rawQuery(query, null);
        } else {
            // countryCode is an int, so it is concatenated directly. The clause ends in AND
            // because the join condition is always appended after the optional state filter.
            query=" WHERE (tblCountryMap.countryCode="+countryCode+") AND ";
            // The state filter is added only when the country has states and the chosen state is
            // neither the all-states nor the no-state choice. Otherwise every map row for the
            // country matches.
            if (StatusCode.hasStates(countryCode) &&
                    !ChoiceOption.isAllStates(stateCode) && !ChoiceOption.isNoState(stateCode))
                query=query+" (tblCountryMap.stateCode="+stateCode+") AND ";

            query=query+" (tblLottery.lotteryCode=tblCountryMap.lotteryCode)";
            // For countryCode 1 and stateCode 3, when the checks pass, the query is: SELECT
            // tblLottery.name,tblLottery._id FROM tblLottery,tblCountryMap WHERE
            // (tblCountryMap.countryCode=1) AND (tblCountryMap.stateCode=3) AND
            // (tblLottery.lotteryCode=tblCountryMap.lotteryCode) GROUP BY tblLottery.name.
            query="SELECT tblLottery.name,tblLottery._id"+
                    " FROM tblLottery,tblCountryMap"+
                    query+" GROUP BY tblLottery.name";
            cursor=database.rawQuery(query, null);
        }
        // A null cursor and an empty result both return null rather than an empty list. The empty
        // case closes its cursor in the else below.
        if (cursor!=null) {
            if (cursor.moveToFirst()) {
                result=new ArrayList<>();
                // The indexes live in local variables here, so this method does not change the
                // cached fields that getLottery relies on.
                int idIndex=cursor.getColumnIndex("_id");
                if (idIndex==-1) {
                    Log.e(TAG, "Requested column doesn't exist");
                    cursor.close();
                    return null;
                }
                int nameIndex=cursor.getColumnIndex("name");
                if (nameIndex==-1) {
                    Log.e(TAG, "Requested column doesn't exist");
                    cursor.close();
                    return null;
                }
                long id;
                String name;
                Reminder currentItem;
                // GROUP BY name folds every matching lottery that shares a name into one row, with
                // the _id of whichever row SQLite picks for the group. The seed games named Pick 3
                // in several states therefore give one entry when the state filter is off.
                while (!cursor.isAfterLast()) {
                    id=cursor.getLong(idIndex);
                    name=cursor.getString(nameIndex);
                    // Each element is a Reminder holding the id and name, though the list is typed
                    // as Object. Callers have to cast.
                    currentItem=new Reminder(id, name);
                    result.add(currentItem);
                    cursor.moveToNext();
                }
                cursor.close();
            } else
                cursor.close();
        }
        return result;
    }

    /*
    Update a lottery.
     */
    public boolean updateLottery(long lotteryId, LootItem lottery, WizardPreferences wPrefs) {

        // The row update, the deletes and the rebuilt ball and always rows all sit in one
        // transaction. A failed drawing-ball insert leaves the lottery row and its old child rows
        // as they were.
        database.beginTransaction();

        ContentValues contentValues=new ContentValues();

        // try to convert object to content values
        contentValues.put("name", lottery.getName());
        // The same getter-to-column pairs as insertLottery.
        contentValues.put("countryCode", lottery.getCountryCode());
        contentValues.put("stateCode", lottery.getStateCode());
        contentValues.put("nBalls", lottery.getBallCount());
        contentValues.put("nPicks", lottery.getNPicks());
        contentValues.put("ballFirstNumber", lottery.getBallFirstNumber());
        contentValues.put("ballLastNumber", lottery.getBallLastNumber());
        contentValues.put("picksRepeat", lottery.isPicksRepeat());
        contentValues.put("ballColor", lottery.getBallColor());
        contentValues.put("nMegaBalls", lottery.getMegaBallCount());
        contentValues.put("nMegaPicks", lottery.getMegaNPicks());
        contentValues.put("megaBallFirstNumber", lottery.getMegaBallFirstNumber());
        contentValues.put("megaBallLastNumber", lottery.getMegaBallLastNumber());
        contentValues.put("picksMegaRepeat", lottery.isMegaPicksRepeat());
        contentValues.put("megaBallColor", lottery.getMegaBallColor());
        contentValues.put("maxMegaBallText", lottery.getMaxMegaBallText());
        contentValues.put("is_f", lottery.isFree());
        // lotteryCode, u and fontFace are not in this set, so an update keeps their stored values.
        // fontFace changes only through updateCustomization.
        contentValues.put("predefined", lottery.isPredefined());

        if (database==null) {
            database.endTransaction();
            Log.e(TAG, "\n\n\n\nmobilesalesDB==null in updateLottery");
            return false;
        }
        // lotteryId is a long in the where clause. Since _id is the primary key, the count can only
        // be 0 or 1.
        long update=database.update("tblLottery", contentValues,
                "_id="+lotteryId, null);
        // update returns the number of rows changed. Only a count of exactly one rebuilds the
        // child rows. Any other count falls through, rolls back and returns false.
        if (update==1) {
            int nBalls=wPrefs.getNBallsModified();
            int ball_number, ball_type;
            int odds;
            // Old drawing balls are deleted before the new ones are written. The set afterwards is
            // exactly the getNBallsModified() entries from wPrefs, using the same number-keyed
            // type and odds lookup as insertLotteryWithBalls.
            deleteDrawingBalls(lotteryId);
            for (int i=0; i<nBalls; i++) {
                ball_number=wPrefs.getBallNumber(i);
                ball_type=wPrefs.getBallType(ball_number);
                odds=wPrefs.getOdds(ball_number);

                //the location, order and position fields are left unset (-1)
                if (!insertDrawingBall(new Ball(lotteryId, ball_number, odds, BallType.fromCode(ball_type)
                        , -1, -1, -1, -1, -1, -1, -1, true))) {
                    // Ending the unmarked transaction here also undoes the row update and the
                    // delete above, so the lottery keeps its previous balls.
                    database.endTransaction();
                    return false;
                }
            }
            // Always rows are replaced the same way: all rows for the lottery go, then the new
            // nPicks normal rows and nMegaPicks mega rows are written. Shrinking nPicks from 6 to
            // 5 leaves five normal rows, not six.
            deleteAlwaysBalls(lotteryId);
            for (int i=0; i<lottery.getNPicks(); i++) {
                ball_number=wPrefs.getPosition(i);
                insertAlwaysBall(new Ticket(lotteryId, i, ball_number, false));
            }
            for (int i=0; i<lottery.getMegaNPicks(); i++) {
                ball_number=wPrefs.getMegaPosition(i);
                insertAlwaysBall(new Ticket(lotteryId, i, ball_number, true));
            }
            // Commit happens only here. Reaching this line means the row update and every
            // drawing-ball insert succeeded.
            database.setTransactionSuccessful();
            database.endTransaction();
            return true;
        }
        // Reached when the update count is not one. No child rows were touched, and ending the
        // unmarked transaction discards the update.
        database.endTransaction();
        return false;
    }

    /**
     * Returns the row id or -1. Both callers in this class ignore it. Column pairs: getLotteryId()
     * gives the owning lottery _id, getPosition() the position, getBallNumber() the ball number and
     * isMega() the mega flag. getAlwaysBalls reads them back in that sense.
     */
    public long insertAlwaysBall(Ticket ball) {
        // The owning lottery id becomes lottery1_id, and the position keeps its own numbering per
        // normal or mega run, starting at 0 in each.
        ContentValues contentValues=new ContentValues();

        // try to convert to content values
        contentValues.put("lottery1_id", ball.getLotteryId());
        contentValues.put("position", ball.getPosition());
        contentValues.put("ball_number", ball.getBallNumber());
        // The mega flag is written as an explicit 1 or 0. getAlwaysBalls turns any nonzero value
        // back into true.
        contentValues.put("isMegaBall", (ball.isMega() ? 1 : 0));
        // Writes through the shared handle with no transaction of its own. Inside
        // insertLotteryWithBalls or updateLottery, it commits or rolls back with the caller.
        return database.insert("tblAlways", null, contentValues);
    }

    //insert a single ball. returns false if the insertion fails.
    public boolean insertDrawingBall(Ball ball) {
        // Writes to database without opening a transaction of its own. Inside
        // insertLotteryWithBalls or updateLottery it joins theirs and is rolled back with them.
        ContentValues contentValues=new ContentValues();

        // try to convert to content values
        contentValues.put("lottery1_id", ball.getLotteryId());
        // The type goes through BallType.toCode so a plain integer is stored. getDrawingBalls
        // turns it back into a type with BallType.fromCode.
        contentValues.put("ball_number", ball.getNumber());
        contentValues.put("odds", ball.getOdds());
        contentValues.put("type", BallType.toCode(ball.getType()));
        contentValues.put("ball_location", ball.getLocation());
        // order and megaOrder are read as fields, while the other values come through getters.
        contentValues.put("ball_order", ball.order);
        contentValues.put("megaball_order", ball.megaOrder);
        contentValues.put("ball_position_always", ball.getPositionAlways());
        contentValues.put("mega_ball_position_always", ball.getMegaPositionAlways());
        contentValues.put("ball_position_random", ball.getPositionRandom());
        contentValues.put("mega_ball_position_random", ball.getMegaPositionRandom());

        long newlyInsertedId;
        // Insert the new row, returning the primary key value of the
        // new row
        newlyInsertedId=database.insert("tblDrawingBallInfo", null, contentValues);
        // A -1 id is the only failure sign from insert. Returning false lets the transactional
        // callers stop and roll back.
        if (newlyInsertedId==-1) {
            Log.e(TAG, "Could not insert drawing ball information");
            return false;
        }
        return true;
    }

    //returns true if any lottery in the database has the given name and false otherwise.
    public boolean lotteryExists(String name) {
        // The name is wrapped in single quotes, and each quote inside it is doubled, which is how
        // SQL writes a quote inside a string literal. A name like It's 5 becomes 'It''s 5'.
        // SQLite's default text comparison makes the match exact and case-sensitive.
        String quote="\'";
        try {
            String query="SELECT * FROM tblLottery WHERE name="+
                    quote+name.replaceAll("'", "''")+
                    quote;
            Cursor cursor=database.rawQuery(query, null);
            if (cursor!=null) {
                // getCount counts every row with that name, so one or more matching lotteries,
                // custom or predefined, give true.
                if (cursor.getCount()!=0) {
                    cursor.close();
                    return true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            // A null name fails in replaceAll and lands here, and so does any query error.
            // Both report false, the same as "no such name".
            Log.e(TAG, e.toString());
        }
        return false;
    }

    //counts the number of balls associated with the given lottery ID.
    public int countDrawingBalls(long lotteryId) {
        // COUNT always returns one row, so the normal result is the count, and 0 means the lottery
        // has no balls. -1 is returned only if that row cannot be reached, and 0 if rawQuery gives
        // no cursor.
        int result=0;
        String query="SELECT COUNT(_id) FROM tblDrawingBallInfo"
                +" WHERE lottery1_id="+lotteryId;
        Cursor cursor=database.rawQuery(query, null);
        if (cursor!=null) {
            if (cursor.moveToFirst())
                result=cursor.getInt(0);
            else {
                Log.e(TAG, "Error - Can't determine count of drawing balls, cursor move to first fails");
                result=-1;
            }
            cursor.close();
        }
        return result;
    }

    /*
    Close the database.
     */
    public void close() {
        // Closes the database, then the helper. Afterwards the handle reference stays set but
        // closed, so open() has to run again before any other instance method.
        if (cursor!=null)
            cursor.close();
        if (database!=null)
            database.close();
        helper.close();
    }

    //updates only the ball colors and the font face of a lottery
    public boolean updateCustomization(LootItem lottery) {
        boolean success=true;

        // Only ballColor, megaBallColor and fontFace change. A single UPDATE statement is already
        // all-or-nothing in SQLite, so no explicit transaction is opened.
        ContentValues contentValues=new ContentValues();

        // try to convert object to content values
        contentValues.put("ballColor", lottery.getBallColor());
        contentValues.put("megaBallColor", lottery.getMegaBallColor());
        contentValues.put("fontFace", lottery.getFontFace());
        // getRowId() is used as the row _id. A count other than 1 means no row matched, and
        // false is returned.
        long update=database.update("tblLottery", contentValues, "_id="+lottery.getRowId(), null);
        if (update!=1) {
            Log.e(TAG, "Error - Couldn't update lottery table with items from customization menu");
            success=false;
        }
        return success;
    }

    public int countCustomLotteries() {
        // Counts rows stored with predefined=0, the same set getLotteryList shows for the
        // isMyLotteries branch. Returns 0 without a cursor and -1 if the count row cannot be read.
        int result=0;
        String query="SELECT COUNT(_id) FROM tblLottery"
                +" WHERE predefined=0";
        // The literal 0 matches how insertLottery stores a false predefined flag, as the Boolean
        // is bound as 0.
        Cursor cursor=database.rawQuery(query, null);
        if (cursor!=null) {
            if (cursor.moveToFirst())
                result=cursor.getInt(0);
            else {
                Log.e(TAG, "Error - Can't determine count of drawing balls, cursor move to first fails");
                result=-1;
            }
            cursor.close();
        }
        return result;
    }

    public ArrayList<Ball> getDrawingBalls(long lotteryFK) {
        // lotteryFK is a long turned into text by concatenation, so the WHERE clause holds a plain
        // number compared with lottery1_id.
        String where=lotteryFK+"";
        try {
            ArrayList<Ball> result=null;
            Cursor cursor=database.rawQuery("SELECT * FROM tblDrawingBallInfo"+
                    " WHERE lottery1_id="+where, null);
            if (cursor!=null) {
                // No matching rows leave result null, not an empty list, so callers must handle
                // null for a lottery with no balls.
                if (cursor.moveToFirst()) {
                    // Every column is checked on the first row before any Ball is built. A missing
                    // column returns null without a partial list.
                    int numberIndex=cursor.getColumnIndex("ball_number");
                    if (numberIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for ball number");
                        return null;
                    }
                    int oddsIndex=cursor.getColumnIndex("odds");
                    if (oddsIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for odds");
                        return null;
                    }
                    int typeIndex=cursor.getColumnIndex("type");
                    if (typeIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for type");
                        return null;
                    }
                    int locationIndex=cursor.getColumnIndex("ball_location");
                    if (locationIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for ball location");
                        return null;
                    }
                    int drawnOrderIndex=cursor.getColumnIndex("ball_order");
                    if (drawnOrderIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for ball drawn order");
                        return null;
                    }
                    int megaDrawnOrderIndex=cursor.getColumnIndex("megaball_order");
                    if (megaDrawnOrderIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for mega ball drawn order");
                        return null;
                    }
                    int positionAlwaysIndex=cursor.getColumnIndex("ball_position_always");
                    if (positionAlwaysIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for ball position always");
                        return null;
                    }
                    int megaPositionAlwaysIndex=cursor.getColumnIndex("mega_ball_position_always");
                    if (megaPositionAlwaysIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for mega ball position always");
                        return null;
                    }
                    int positionRandomIndex=cursor.getColumnIndex("ball_position_random");
                    if (positionRandomIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for ball position random");
                        return null;
                    }
                    int megaPositionRandomIndex=cursor.getColumnIndex("mega_ball_position_random");
                    if (megaPositionRandomIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for mega ball position random");
                        return null;
                    }
                    int number, type, location, ordering, megaOrdering, positionAlways,
                            megaPositionAlways, positionRandom, megaPositionRandom;
                    int odds;
                    result=new ArrayList<>();
                    // Rows come back in whatever order SQLite returns them, as the query has no
                    // ORDER BY. Callers must not rely on ball order.
                    while (!cursor.isAfterLast()) {
                        number=cursor.getInt(numberIndex);
                        odds=cursor.getInt(oddsIndex);
                        type=cursor.getInt(typeIndex);
                        location=cursor.getInt(locationIndex);
                        ordering=cursor.getInt(drawnOrderIndex);
                        megaOrdering=cursor.getInt(megaDrawnOrderIndex);

                        positionAlways=cursor.getInt(positionAlwaysIndex);
                        megaPositionAlways=cursor.getInt(megaPositionAlwaysIndex);
                        positionRandom=cursor.getInt(positionRandomIndex);
                        megaPositionRandom=cursor.getInt(megaPositionRandomIndex);
                        // The lottery id given to each Ball is the method argument, not a value
                        // read from the row. The type integer is mapped back with
                        // BallType.fromCode.
                        result.add(new Ball(lotteryFK, number, odds, BallType.fromCode(type), location, ordering,
                                megaOrdering, positionAlways, megaPositionAlways, positionRandom, megaPositionRandom
                                , true));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
            return result;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    public ArrayList<StatusCode> getCountries() {
        // Returns StatusCode objects, or null when the table is empty, a column is missing or the
        // query throws.
        ArrayList<StatusCode> result=null;
        try {
            // The expression countryCode=0 OR countryCode=1 is 1 for those two codes and 0
            // otherwise. Sorting it DESC puts them first, in title order, followed by the rest
            // alphabetically. With the seed rows the list starts All, United States, Australia,
            // Austria, Belgium.
            Cursor cursor=database.rawQuery("SELECT * FROM tblCountries"+
                    " ORDER BY (countryCode=0 OR countryCode=1) DESC, title ASC", null);
            if (cursor!=null) {
                if (cursor.moveToFirst()) {
                    int titleIndex=cursor.getColumnIndex("title");
                    if (titleIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for country");
                        return null;
                    }
                    int countryCodeIndex=cursor.getColumnIndex("countryCode");
                    if (countryCodeIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for country code");
                        return null;
                    }
                    String title;
                    int countryCode;
                    result=new ArrayList<>();
                    while (!cursor.isAfterLast()) {
                        title=cursor.getString(titleIndex);
                        countryCode=cursor.getInt(countryCodeIndex);
                        result.add(new StatusCode(countryCode, title));
                        cursor.moveToNext();
                    }
                    // With at least two countries, a My Lotteries entry with code -1 goes into
                    // index 1. With the seed rows the list becomes All, My Lotteries, United
                    // States, Australia. The -1 entry exists only in this list and never in
                    // tblCountries.
                    if (result.size()>1) //have a potential My Lotteries country.
                        result.add(1, new StatusCode(-1, "My Lotteries"));
                    cursor.close();
                }

                cursor.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public ArrayList<Ticket> getAlwaysBalls(long owner) {
        ArrayList<Ticket> result=null;
        try {
            // owner is a long concatenated into the clause. The result holds both normal and mega
            // rows, and only the mega flag tells them apart, since both runs number their
            // positions from 0.
            Cursor cursor=database.rawQuery("SELECT * FROM tblAlways"+
                    " WHERE lottery1_id="+owner, null);
            if (cursor!=null) {
                if (cursor.moveToFirst()) {
                    // All three columns are checked on the first row before any Ticket is built. A
                    // missing one returns null.
                    int numberIndex=cursor.getColumnIndex("ball_number");
                    if (numberIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for ball number");
                        return null;
                    }
                    int positionIndex=cursor.getColumnIndex("position");
                    if (positionIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for position");
                        return null;
                    }
                    int isMegaIndex=cursor.getColumnIndex("isMegaBall");
                    if (isMegaIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for is mega ball");
                        return null;
                    }
                    int number, position;
                    boolean isMegaBall;
                    result=new ArrayList<>();
                    while (!cursor.isAfterLast()) {
                        number=cursor.getInt(numberIndex);
                        position=cursor.getInt(positionIndex);
                        isMegaBall=cursor.getInt(isMegaIndex)!=0;
                        // Each Ticket is rebuilt with the same argument order
                        // insertLotteryWithBalls uses: owner, position, ball number, mega flag.
                        result.add(new Ticket(owner, position, number, isMegaBall));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // Null here means no rows, a missing column or a logged exception. A lottery with no fixed
        // positions therefore gives null, not an empty list.
        return result;
    }

    public ArrayList<ChoiceOption> getStates() {

        ArrayList<ChoiceOption> result=null;
        try {
            // stateCode 1 is left out, so the None state from the seed data is never offered.
            // Codes 0 and 2, All and Multi-State in the seed rows, sort first in title order, then
            // the rest by title: All, Multi-State, Arizona, Arkansas, California.
            Cursor cursor=database.rawQuery("SELECT * FROM tblStates"+
                    " WHERE stateCode!=1"+
                    " ORDER BY (stateCode=0 OR stateCode=2) DESC, title ASC", null);
            if (cursor!=null) {
                if (cursor.moveToFirst()) {
                    int titleIndex=cursor.getColumnIndex("title");
                    if (titleIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for state title");
                        return null;
                    }
                    int stateCodeIndex=cursor.getColumnIndex("stateCode");
                    if (stateCodeIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for state code");
                        return null;
                    }
                    String title;
                    int stateCode;
                    result=new ArrayList<>();
                    while (!cursor.isAfterLast()) {
                        title=cursor.getString(titleIndex);
                        stateCode=cursor.getInt(stateCodeIndex);
                        // Each row becomes a ChoiceOption with the state code first, the same
                        // order insertState reads back through getId and getLabel.
                        result.add(new ChoiceOption(stateCode, title));
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public void deleteLottery(long id) {
        // The lottery row, its drawing-ball rows and its always rows are removed in one
        // transaction keyed by the same id. tblHistory rows holding this id, and tblCountryMap
        // rows, which link by lotteryCode, are not touched.
        database.beginTransaction();
        database.delete(
                "tblLottery",
                "_id="+id,
                null);
        deleteDrawingBalls(id);
        deleteAlwaysBalls(id);
        // No delete count is checked, so an id with no rows still commits an empty transaction.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    //Get all of the information from the history table,
    //and convert it into an ArrayList to return
    public ArrayList<HistoryEntry> getHistory() {
        try {
            ArrayList<HistoryEntry> result=null;
            // dateTime DESC puts the newest drawing first. Entries stamped in the same millisecond
            // come back in an order SQLite chooses.
            Cursor cursor=database.rawQuery("SELECT * FROM tblHistory"+
                    " ORDER BY dateTime DESC", null);
            if (cursor!=null) {
                if (cursor.moveToFirst()) {
                    int idIndex=cursor.getColumnIndex("_id");
                    if (idIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for history id");
                        return null;
                    }
                    int nameIndex=cursor.getColumnIndex("name");
                    if (nameIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for history name");
                        return null;
                    }
                    int dateTimeIndex=cursor.getColumnIndex("dateTime");
                    if (dateTimeIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for time");
                        return null;
                    }
                    int ballStringIndex=cursor.getColumnIndex("ballString");
                    if (ballStringIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for balls");
                        return null;
                    }
                    int megaBallStringIndex=cursor.getColumnIndex("megaBallString");
                    if (megaBallStringIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for mega balls");
                        return null;
                    }
                    int maxMegaBallTextIndex=cursor.getColumnIndex("maxMegaBallText");
                    if (maxMegaBallTextIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for mega ball text");
                        return null;
                    }
                    // lottery1_id is read back as the entry's lottery key. deleteLottery leaves
                    // history rows alone, so the key may name a lottery that no longer exists.
                    int lotteryIdIndex=cursor.getColumnIndex("lottery1_id");
                    if (lotteryIdIndex==-1) {
                        Log.e(TAG, "Error - cannot get column index for lottery id");
                        return null;
                    }

                    Long time;
                    String balls, megaBalls, name, maxMegaBallText;
                    long id, lotteryKey;

                    result=new ArrayList<>();
                    while (!cursor.isAfterLast()) {
                        id=cursor.getLong(idIndex);
                        lotteryKey=cursor.getLong(lotteryIdIndex);
                        name=cursor.getString(nameIndex);
                        time=cursor.getLong(dateTimeIndex);
                        balls=cursor.getString(ballStringIndex);
                        megaBalls=cursor.getString(megaBallStringIndex);
                        maxMegaBallText=cursor.getString(maxMegaBallTextIndex);
                        // The label and the two ball strings reach HistoryEntry in the same
                        // relative order as their columns in tblHistory: ballString,
                        // maxMegaBallText, megaBallString.
                        result.add(new HistoryEntry(id, name, lotteryKey, time, balls, maxMegaBallText,
                                megaBalls));
                        cursor.moveToNext();
                    }
                }

                cursor.close();
            }
            // Null means an empty history, a missing column or a logged exception. A non-null list
            // always has at least one entry.
            return result;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    public void deleteDrawingBalls(long owner) {
        // Removes every drawing-ball row of the lottery in whatever transaction the caller holds.
        // That is how updateLottery and deleteLottery make it part of their larger change.
        database.delete("tblDrawingBallInfo", "lottery1_id="+owner, null);
    }

    //Delete the oldest entries until there are only 100 rows
    public void trimHistory() {
        //this deletes every row that has a lesser or equal ID than
        //the row just past the 100 latest rows by descending ID
        database.delete("tblHistory",
                "_id <= "+"(SELECT _id FROM "+
                        "(SELECT _id FROM tblHistory"+
                        " ORDER BY _id DESC"+" LIMIT 1 OFFSET "+
                        maxRows+") foo)", null);
    }

    public void deleteAlwaysBalls(long owner) {
        // The mega flag is not part of the condition, so normal and mega always rows are both
        // removed.
        database.delete("tblAlways", "lottery1_id="+owner, null);
    }

    //delete the history entry with the given id. if -1 is passed
    //in as the id, then all history entries are deleted.
    public void deleteHistoryEntry(long ID) {
        // -1 is the all-rows value and becomes a null WHERE clause. Any other id removes at most
        // the one row with that primary key, and an unknown id removes nothing.
        if (ID==-1)
            database.delete("tblHistory", null,
                    null);
        else
            database.delete("tblHistory",
                    "_id="+ID, null);
    }

    /**
     * An SQLiteOpenHelper that owns the schema. Opening through it runs onCreate with the seed
     * data for a new file, or onUpgrade when the stored version is older than DATABASE_VERSION.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new values on
         * the next open. onUpgrade here acts only on the step from 2 to 3.
         */
        private static final int DATABASE_VERSION=3;
        /**
         * The file name handed to SQLiteOpenHelper. A different name would open a separate, empty
         * database and run onCreate for it.
         */
        private static final String DATABASE_NAME="drawnames";

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Fills a freshly created database with the predefined lotteries,
         * countries, states and the lottery/country/state map.
         *
         * @param helperDB the writable database
         */
        public void populateDefaults(SQLiteDatabase helperDB) {
            // All seed inserts share one transaction, which commits them together instead of one
            // at a time. Because insert returns -1 rather than throwing, a failed seed row is only
            // logged and the rest still commit.
            helperDB.beginTransaction();

            // insert default data
            insertLottery(helperDB, new LootItem(-1, 1, "Mega Millions", 1, 2, true, 5, false, false, 1, 75, 75, 1, 1, false, 1, 15, 15, 4, "Mega", true, "", 2));
            // Arguments follow the order getLottery passes its column values: row id, lotteryCode,
            // name, countryCode, stateCode, predefined, nPicks, a flag getLottery passes as false,
            // picksRepeat, first ball, last ball, ball count, ball color, mega picks, mega repeat,
            // first and last mega ball, mega ball count, mega color, mega label, free flag, URL,
            // font face. PowerBall is thus code 2 in country 1 and state 2, picking 5 from 1 to 59
            // plus 1 from 1 to 35.
            insertLottery(helperDB, new LootItem(-1, 2, "PowerBall", 1, 2, true, 5, false, false, 1, 59, 59, 1, 1, false, 1, 35, 35, 2, "Powerball", true, "", 2));
            // The leading -1 is never stored, because insertLottery puts no _id and SQLite assigns
            // one. predefined true keeps every seed row out of the My Lotteries list and out of
            // countCustomLotteries.
            insertLottery(helperDB, new LootItem(-1, 3, "Lucky For Life", 1, 2, true, 5, false, false, 1, 43, 43, 1, 1, false, 1, 43, 43, 1, "Lucky Ball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 4, "Monopoly Millionaires Club", 1, 2, true, 5, false, false, 1, 52, 52, 1, 1, false, 1, 28, 28, 5, "Property", true, "", 2));
            // Gimme 5 has no mega balls, so its mega pick count, range, count and color are 0 and
            // its label is empty. A zero mega pick count makes the mega loops in
            // insertLotteryWithBalls and updateLottery write no rows.
            insertLottery(helperDB, new LootItem(-1, 5, "Gimme 5", 1, 32, true, 5, false, true, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 6, "Hot Lotto", 1, 2, true, 5, false, false, 1, 47, 47, 1, 1, false, 1, 19, 19, 1, "Hot Ball", true, "", 2));
            // Euro Millions picks 5 from 1 to 50 and 2 from 1 to 11 labelled Lucky Stars. Its
            // country 4 is Europe Multi-Country in the country rows below, and the map rows also
            // list it under several single countries.
            insertLottery(helperDB, new LootItem(-1, 100, "Euro Millions", 4, 1, true, 5, false, false, 1, 50, 50, 6, 2, false, 1, 11, 11, 7, "Lucky Stars", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 101, "Viking Lotto", 22, 1, true, 6, false, false, 1, 48, 48, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 102, "Eurojackpot", 4, 1, true, 5, false, false, 1, 50, 50, 4, 2, false, 1, 10, 10, 4, "Star", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 103, "Thunderball", 0, 1, true, 5, false, false, 1, 39, 39, 9, 1, false, 1, 14, 14, 1, "Thunderball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 104, "Lotto", 3, 1, true, 6, false, false, 1, 49, 49, 0, 0, false, 0, 0, 0, 0, "Bonus Ball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 105, "Lotto 6/49", 13, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "Bonus Ball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 106, "Ontario49", 13, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "Bonus Ball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 107, "LottoMax", 13, 1, true, 7, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "Bonus Ball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 108, "Lottario", 13, 1, true, 6, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "Bonus Ball", true, "", 2));
            // Digit games run from 0 to 9, so their ball count is 10 rather than the last number:
            // 9 minus 0 plus 1. Unlike the 1-to-N games, they set picksRepeat true.
            insertLottery(helperDB, new LootItem(-1, 109, "Pick 4", 13, 1, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 110, "Pick 3", 13, 1, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 111, "Pick 2", 13, 1, true, 2, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 112, "Irish Lotto", 10, 1, true, 6, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "Bonus", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 113, "Daily Million", 10, 1, true, 6, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "Bonus", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 114, "Loto", 7, 1, true, 5, false, false, 1, 49, 49, 1, 1, false, 1, 10, 10, 1, "Lucky Number", true, "", 2));
            // The second range can start at 0 too. Here one extra pick comes from 0 to 9 with a
            // count of 10, labelled Super Number.
            insertLottery(helperDB, new LootItem(-1, 115, "LOTTO 6aus49", 8, 1, true, 6, false, false, 1, 49, 49, 1, 1, false, 0, 9, 10, 1, "Super Number", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 116, "Plus 5", 8, 1, true, 5, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 117, "Super Enalotto", 11, 1, true, 7, true, false, 1, 90, 90, 4, 1, false, 1, 90, 90, 4, "SuperStar", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 118, "Lotto HotPicks", 4, 1, true, 5, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 119, "La Primitiva", 2, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 120, "Bonoloto", 2, 1, true, 7, true, false, 1, 49, 49, 3, 1, false, 0, 9, 10, 1, "Complimentario", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 121, "Cash4Life", 1, 3, true, 5, false, false, 1, 60, 60, 1, 1, false, 1, 4, 4, 3, "Cash Ball", true, "", 2));
            // Two rows share the name Cash4Life with different codes and states. In
            // getLotteryList's grouped results they appear as one entry whenever both match the
            // filter.
            insertLottery(helperDB, new LootItem(-1, 122, "Cash4Life", 1, 4, true, 5, false, false, 1, 60, 60, 1, 1, false, 1, 4, 4, 3, "Cash Ball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 123, "Pick6", 1, 3, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 124, "Jersey Cash 5", 1, 3, true, 5, false, false, 1, 43, 43, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 125, "Pick 4", 1, 3, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 126, "Pick 3", 1, 3, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 127, "The Daily Number", 1, 5, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 128, "Big 4", 1, 5, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 129, "Quinto", 1, 5, true, 5, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 130, "Treasure Hunt", 1, 5, true, 5, false, false, 1, 30, 30, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 131, "Cash 5", 1, 5, true, 5, false, false, 1, 43, 43, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 132, "Match 6", 1, 5, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 133, "Pick 4", 1, 6, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 134, "Pick 3", 1, 6, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 135, "Cash 5", 1, 6, true, 5, false, false, 1, 34, 34, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 136, "$1,000,000 Money Ball", 1, 6, true, 5, false, false, 1, 35, 35, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 137, "Decades of Dollars", 1, 6, true, 6, false, false, 1, 47, 47, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 138, "Lotto", 1, 7, true, 6, false, false, 1, 53, 53, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 139, "Lucky Money", 1, 7, true, 4, false, false, 1, 47, 47, 1, 1, false, 1, 17, 17, 1, "Lucky Ball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 140, "Fantasy 5", 1, 7, true, 5, false, false, 1, 36, 36, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 141, "Play 4", 1, 7, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 142, "Cash 3", 1, 7, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 143, "Mega Money", 1, 7, true, 4, false, false, 1, 44, 44, 1, 1, false, 1, 22, 22, 1, "MEGA BALL", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 144, "Pick 4", 1, 8, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 145, "Pick 3", 1, 8, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            // nPicks is not limited to small values. This row picks 12 of the 24 balls, and some
            // Keno rows below pick 20 of 80.
            insertLottery(helperDB, new LootItem(-1, 146, "Hit Or Miss", 1, 8, true, 12, false, false, 1, 24, 24, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 147, "Lucky Day Lotto", 1, 8, true, 5, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 148, "Lotto", 1, 8, true, 6, false, false, 1, 52, 52, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 149, "Oz Lotto", 6, 1, true, 7, false, false, 1, 45, 45, 4, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 150, "Aussie Powerball", 6, 1, true, 6, false, false, 1, 40, 40, 1, 1, false, 1, 20, 20, 1, "Powerball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 151, "Super 66", 6, 1, true, 6, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 152, "Saturday Lotto", 6, 1, true, 6, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 153, "The Pools", 6, 1, true, 6, false, false, 1, 38, 38, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 154, "Daily 4", 1, 9, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 155, "Pick 3", 1, 9, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 156, "Cash 5", 1, 9, true, 5, false, false, 1, 37, 37, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 157, "All Or Nothing", 1, 9, true, 12, false, false, 1, 24, 24, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 158, "Texas Two Step", 1, 9, true, 4, false, false, 1, 35, 35, 1, 1, false, 1, 35, 35, 1, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 159, "Lotto Texas", 1, 9, true, 6, false, false, 1, 54, 54, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 160, "Play 4", 1, 10, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 161, "Play 3", 1, 10, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 162, "Cash 5", 1, 10, true, 5, false, false, 1, 35, 35, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 163, "Lotto", 1, 10, true, 6, false, false, 1, 44, 44, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 164, "Pick 3", 1, 11, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 165, "Lotto", 1, 11, true, 6, false, false, 1, 42, 42, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 166, "Cash 5", 1, 11, true, 5, false, false, 1, 32, 32, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 167, "Daily 4", 1, 12, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 168, "Daily 3", 1, 12, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 169, "Fantasy 5", 1, 12, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 170, "Hot Spot", 1, 12, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 171, "Super Lotto PLUS", 1, 12, true, 10, false, false, 1, 80, 80, 1, 1, false, 1, 27, 27, 1, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 172, "Thunderball", 9, 1, true, 5, false, false, 1, 42, 42, 1, 1, false, 1, 15, 15, 1, "Thunderball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 173, "SuperLotto", 9, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 174, "Jaldi 5", 9, 1, true, 5, false, false, 1, 36, 36, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 175, "Georgia 5", 1, 13, true, 5, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 176, "Cash 4", 1, 13, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 177, "Cash 3", 1, 13, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 178, "Fantasy 5", 1, 13, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 179, "All Or Nothing", 1, 13, true, 12, false, false, 1, 24, 24, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 180, "Delaware Cash 5", 1, 14, true, 5, false, false, 1, 33, 33, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 181, "Play 4", 1, 14, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 182, "Play 3", 1, 14, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 183, "Multi-Win Lotto", 1, 14, true, 6, false, false, 1, 35, 35, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 184, "The Pick", 1, 15, true, 6, false, false, 1, 44, 44, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 185, "Fantasy Five", 1, 15, true, 5, false, false, 1, 41, 41, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 186, "Weekly Winnings", 1, 15, true, 4, false, false, 1, 50, 50, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 187, "Pick 3", 1, 15, true, 3, false, false, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 188, "All Or Nothing", 1, 15, true, 10, false, false, 1, 20, 20, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 189, "Natural State Jackpot", 1, 16, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 190, "Cash 4", 1, 16, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 191, "Cash 3", 1, 16, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 192, "DC 5", 1, 17, true, 5, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 193, "DC 4", 1, 17, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 194, "DC 3", 1, 17, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 195, "Hoosier Lotto", 1, 18, true, 6, false, false, 1, 48, 48, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 196, "Cash 5", 1, 18, true, 5, false, false, 1, 41, 41, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 197, "Quick Draw", 1, 18, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 198, "Daily 3", 1, 18, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 199, "Daily 4", 1, 18, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 200, "Weekly Grand", 1, 19, true, 5, false, false, 1, 32, 32, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 201, "Pick 3", 1, 19, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 202, "All Or Nothing", 1, 20, true, 12, false, false, 1, 24, 24, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 203, "Pick 3", 1, 20, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 204, "Pick 4", 1, 20, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 205, "Pick 3", 1, 21, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 206, "Super Kansas Cash", 1, 21, true, 5, false, false, 1, 32, 32, 1, 1, false, 1, 25, 25, 1, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 207, "2By2", 1, 21, true, 2, false, false, 1, 26, 26, 1, 2, false, 1, 26, 26, 1, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 208, "Cash Ball", 1, 22, true, 4, false, false, 1, 33, 33, 1, 1, false, 1, 31, 31, 1, "Kentucky Cash Ball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 209, "Pick 3", 1, 22, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 210, "Pick 4", 1, 22, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 211, "Keno", 1, 22, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 212, "Decades of Dollars", 1, 22, true, 6, false, false, 1, 47, 47, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 213, "Pick 3", 1, 23, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 214, "Pick 4", 1, 23, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 215, "Lotto", 1, 23, true, 6, false, false, 1, 40, 40, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 216, "Easy 5", 1, 23, true, 5, false, false, 1, 37, 37, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 217, "Mega Bucks", 1, 24, true, 5, false, false, 1, 41, 41, 1, 1, false, 1, 6, 6, 1, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 218, "Lucky For Life", 1, 24, true, 5, false, false, 1, 43, 43, 1, 1, false, 1, 43, 43, 1, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 219, "Gimme 5", 1, 22, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 220, "Pick 3", 1, 24, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 221, "Pick 4", 1, 24, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 222, "Keno", 1, 25, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 223, "Bonus Match 5", 1, 25, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 224, "Pick 3", 1, 25, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 225, "Pick 4", 1, 25, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 226, "Gopher", 1, 26, true, 5, false, false, 1, 47, 47, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 227, "All Or Nothing", 1, 26, true, 12, false, false, 1, 24, 24, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 228, "Northstar Cash", 1, 26, true, 5, false, false, 1, 31, 31, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 229, "Daily 3", 1, 26, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 230, "Keno", 1, 27, true, 12, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 231, "Megabucks Doubler", 1, 27, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 232, "The Numbers Game", 1, 27, true, 1, false, false, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 233, "Mass Cash", 1, 27, true, 5, false, false, 1, 35, 35, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 234, "Keno", 1, 28, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 235, "Fantasy 5", 1, 28, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 236, "Lotto 47", 1, 28, true, 6, false, true, 1, 47, 47, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 237, "Pick 4", 1, 28, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 238, "Pick 3", 1, 28, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 239, "Lotto", 1, 29, true, 6, false, false, 1, 44, 44, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 240, "$250k Triple Play", 1, 29, true, 4, false, false, 1, 60, 60, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 241, "Show Me Cash", 1, 29, true, 5, false, true, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 242, "Pick 4", 1, 29, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 243, "Pick 3", 1, 29, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 244, "Montana Cash", 1, 30, true, 5, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 245, "10 Spot", 1, 30, true, 10, false, true, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 246, "Pick 3", 1, 31, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 247, "Pick 5", 1, 31, true, 5, false, false, 1, 38, 38, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            // This 2By2 row draws two picks from each of two ranges of 1 to 26, with the mega
            // count and range set like the main ones.
            insertLottery(helperDB, new LootItem(-1, 248, "2By2", 1, 31, true, 2, false, true, 1, 26, 26, 2, 2, false, 1, 26, 26, 1, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 249, "Megabucks", 1, 32, true, 5, false, false, 1, 41, 41, 1, 1, false, 1, 6, 6, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 250, "Pick 4", 1, 32, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 251, "Pick 3", 1, 32, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 252, "Roadrunner Cash", 1, 33, true, 5, false, false, 1, 37, 37, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 253, "Pick 3", 1, 33, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 254, "Cash 5", 1, 34, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 255, "All Or Nothing", 1, 34, true, 12, false, false, 1, 24, 24, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 256, "Pick 3", 1, 34, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 257, "Pick 4", 1, 34, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 258, "2By2", 1, 35, true, 2, false, true, 1, 26, 26, 2, 2, false, 1, 26, 26, 1, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 259, "Wild Card 2", 1, 35, true, 5, false, false, 1, 33, 33, 1, 1, false, 1, 16, 16, 1, "Wild Card", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 260, "All Or Nothing", 1, 35, true, 12, false, false, 1, 24, 24, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 261, "Cash 5", 1, 36, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 262, "All Or Nothing", 1, 36, true, 12, false, false, 1, 24, 24, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 263, "Pick 3", 1, 36, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 264, "Pick 4", 1, 36, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 265, "Pick 5", 1, 36, true, 5, false, false, 1, 38, 38, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 266, "Keno", 1, 36, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 267, "Cash 5", 1, 37, true, 5, false, false, 1, 36, 36, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 268, "Pick 3", 1, 37, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 269, "Oregon's Game Megabucks", 1, 38, true, 6, false, false, 1, 48, 48, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 270, "Pick 4", 1, 38, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 271, "Keno", 1, 38, true, 20, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 272, "Wild Money", 1, 39, true, 5, false, false, 1, 35, 35, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 273, "Keno", 1, 39, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 274, "The Numbers", 1, 39, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 275, "Palmetto Cash 5", 1, 40, true, 5, false, false, 1, 38, 38, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 276, "Pick 3", 1, 40, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 277, "Pick 4", 1, 40, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 278, "Dakota Cash", 1, 41, true, 5, false, false, 1, 35, 35, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 279, "Tennessee Cash", 1, 42, true, 5, false, false, 1, 35, 35, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 280, "Cash 3", 1, 42, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 281, "Cash 4", 1, 42, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 282, "Mega Bucks", 1, 43, true, 5, false, false, 1, 41, 41, 1, 1, false, 1, 6, 6, 1, "Megaball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 283, "Pick 3", 1, 43, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 284, "Pick 4", 1, 43, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 285, "Lotto", 1, 44, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 286, "Hit 5", 1, 44, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 287, "Match 4", 1, 44, true, 4, false, false, 1, 24, 24, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 288, "Daily Game", 1, 44, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 289, "Daily Keno", 1, 44, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 290, "Cash 25", 1, 45, true, 6, false, false, 1, 25, 25, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 291, "Keno Bonus", 1, 45, true, 20, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 292, "Daily 3", 1, 45, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 293, "Daily 4", 1, 45, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 294, "Supercash", 1, 46, true, 6, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 295, "Megabucks", 1, 46, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 296, "Badger 5", 1, 46, true, 5, false, false, 1, 31, 31, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 297, "Lotto", 14, 1, true, 6, false, false, 1, 42, 42, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 298, "MegaLotto", 14, 1, true, 6, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 299, "Super Lotto", 14, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 300, "Grand Lotto", 14, 1, true, 6, false, false, 1, 55, 55, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 301, "EZ2 Lotto", 14, 1, true, 1, false, false, 1, 31, 31, 1, 1, false, 1, 31, 31, 1, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 302, "Power Lotto", 14, 1, true, 5, false, false, 1, 55, 55, 1, 1, false, 1, 10, 10, 1, "Power Number", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 303, "4 Digit Game", 14, 1, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 304, "6 Digit Game", 14, 1, true, 6, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 305, "Swertres Lotto", 14, 1, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 306, "Lottery", 15, 1, true, 6, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 307, "Mega Sena", 16, 1, true, 6, false, false, 1, 60, 60, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 308, "Swertres Lotto", 16, 1, true, 6, false, false, 1, 50, 50, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 309, "Quina", 16, 1, true, 5, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 310, "Lotto", 17, 1, true, 5, false, false, 1, 90, 90, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 311, "Hatoslotto", 17, 1, true, 6, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 312, "Otoslotto", 17, 1, true, 5, false, false, 1, 90, 90, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 313, "Austria Lotto", 18, 1, true, 6, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 314, "Lotto", 19, 1, true, 6, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 315, "Onsdags Lotto", 20, 1, true, 6, false, false, 1, 48, 48, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 316, "Finnish Lotto", 21, 1, true, 7, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 317, "Lotto", 23, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 318, "Loto", 24, 1, true, 7, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 319, "6/49", 25, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 320, "5/40", 25, 1, true, 5, false, false, 1, 40, 40, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 321, "Joker", 25, 1, true, 5, false, false, 1, 45, 45, 3, 1, false, 1, 20, 20, 9, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 322, "Loto 4", 26, 1, true, 4, false, false, 1, 23, 23, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 323, "Loto 3", 26, 1, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 324, "Racha!", 26, 1, true, 10, false, false, 1, 20, 20, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 325, "Gosloto 7/49", 27, 1, true, 7, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 326, "Gosloto 6/45", 27, 1, true, 6, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 327, "Welfare Lottery", 28, 1, true, 6, false, false, 1, 33, 33, 2, 1, false, 1, 16, 16, 9, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 328, "Mark Six", 28, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 329, "Lotto Supa 6", 29, 1, true, 6, false, false, 1, 28, 28, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 330, "Daily Millions", 29, 1, true, 5, false, false, 1, 26, 26, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 331, "Lucky 3", 29, 1, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 332, "Sayisal Loto", 30, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 333, "Super Loto", 30, 1, true, 6, false, false, 1, 54, 54, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 334, "Swiss Lotto", 31, 1, true, 6, false, false, 1, 42, 42, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 335, "Super Loto", 32, 1, true, 6, false, false, 1, 52, 52, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 336, "Lotto Maxima", 32, 1, true, 5, false, false, 1, 45, 45, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 337, "Keno", 32, 1, true, 20, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 338, "Loto 5/36", 33, 1, true, 5, false, false, 1, 36, 36, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 339, "Loto 6/40", 33, 1, true, 6, false, false, 1, 40, 40, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 340, "Pick 5", 33, 1, true, 5, false, false, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 341, "Loto 6/49", 12, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 342, "Lotto 7/34", 34, 1, true, 7, false, false, 1, 34, 34, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 343, "Lotto 7/35", 35, 1, true, 7, false, false, 1, 35, 35, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 344, "Latloto", 37, 1, true, 5, false, false, 1, 35, 35, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 345, "Keno", 37, 1, true, 10, false, false, 1, 62, 62, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 346, "Lucky 10", 40, 1, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 347, "Sportka Sazka", 40, 1, true, 6, false, false, 1, 49, 49, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 348, "Keno", 40, 1, true, 7, false, false, 1, 58, 58, 1, 0, false, 0, 0, 0, 0, "", false, "", 2));
            insertLottery(helperDB, new LootItem(-1, 349, "Israel Double Lottery", 42, 1, true, 6, false, false, 1, 37, 37, 1, 1, false, 1, 7, 7, 1, "Powerball", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 350, "New York Lottery", 1, 4, true, 6, false, false, 1, 59, 59, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 351, "Take 5", 1, 4, true, 5, false, false, 1, 39, 39, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 352, "Numbers", 1, 4, true, 3, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 353, "Win 4", 1, 4, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 354, "Quick Draw", 1, 4, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 355, "Pick 10", 1, 4, true, 10, false, false, 1, 80, 80, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 356, "4D Toto", 42, 1, true, 4, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 357, "4D Jackpot Toto", 42, 1, true, 8, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 358, "5D Toto", 42, 1, true, 5, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 359, "6D Toto", 42, 1, true, 6, false, true, 0, 9, 10, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 360, "Grand Toto 6/63", 42, 1, true, 6, false, false, 1, 63, 63, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 361, "Supreme Toto 6/58", 42, 1, true, 6, false, false, 1, 58, 58, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 362, "Power Toto 6/55", 42, 1, true, 6, false, false, 1, 55, 55, 1, 0, false, 0, 0, 0, 0, "", true, "", 2));
            // The last two seed rows are the same two lotteries onUpgrade adds, so a new database
            // and one upgraded from version 2 both contain them.
            insertLottery(helperDB, new LootItem(-1, 152, "Set For Life", 6, 1, true, 8, false, false, 1, 37, 37, 0, 0, false, 0, 0, 0, 0, "", true, "", 2));
            insertLottery(helperDB, new LootItem(-1, 152, "Keno", 6, 1, true, 10, false, false, 1, 80, 80, 0, 0, false, 0, 0, 0, 0, "", true, "", 2));

            // insert data for countries.
            insertCountry(helperDB, new StatusCode(0, "All"));
            // Codes 0 and 1 are the two rows getCountries sorts to the top. -1 is left free for
            // the My Lotteries entry getCountries adds in memory.
            insertCountry(helperDB, new StatusCode(1, "United States"));
            // Insertion order here has no effect on the list getCountries returns, which sorts
            // every row after the first two by title.
            insertCountry(helperDB, new StatusCode(2, "Spain"));
            insertCountry(helperDB, new StatusCode(3, "UK"));
            insertCountry(helperDB, new StatusCode(4, "Europe Multi-Country"));
            insertCountry(helperDB, new StatusCode(5, "Israel"));
            insertCountry(helperDB, new StatusCode(6, "Australia"));
            insertCountry(helperDB, new StatusCode(7, "France"));
            insertCountry(helperDB, new StatusCode(8, "Germany"));
            insertCountry(helperDB, new StatusCode(9, "India"));
            insertCountry(helperDB, new StatusCode(10, "Ireland"));
            insertCountry(helperDB, new StatusCode(11, "Italy"));
            insertCountry(helperDB, new StatusCode(12, "Japan"));
            insertCountry(helperDB, new StatusCode(13, "Canada"));
            insertCountry(helperDB, new StatusCode(14, "Philippines"));
            insertCountry(helperDB, new StatusCode(15, "South Korea"));
            insertCountry(helperDB, new StatusCode(16, "Brazil"));
            insertCountry(helperDB, new StatusCode(17, "Hungary"));
            insertCountry(helperDB, new StatusCode(18, "Austria"));
            insertCountry(helperDB, new StatusCode(19, "Belgium"));
            insertCountry(helperDB, new StatusCode(20, "Denmark"));
            insertCountry(helperDB, new StatusCode(21, "Finland"));
            insertCountry(helperDB, new StatusCode(22, "Estonia"));
            insertCountry(helperDB, new StatusCode(23, "South Africa"));
            insertCountry(helperDB, new StatusCode(24, "Slovenia"));
            insertCountry(helperDB, new StatusCode(25, "Romania"));
            insertCountry(helperDB, new StatusCode(26, "Chile"));
            insertCountry(helperDB, new StatusCode(27, "Russia"));
            insertCountry(helperDB, new StatusCode(28, "China"));
            insertCountry(helperDB, new StatusCode(29, "Guyana"));
            insertCountry(helperDB, new StatusCode(30, "Turkey"));
            insertCountry(helperDB, new StatusCode(31, "Switzerland"));
            insertCountry(helperDB, new StatusCode(32, "Ukraine"));
            insertCountry(helperDB, new StatusCode(33, "Kazakhstan"));
            insertCountry(helperDB, new StatusCode(34, "Norway"));
            insertCountry(helperDB, new StatusCode(35, "Sweden"));
            insertCountry(helperDB, new StatusCode(36, "Iceland"));
            insertCountry(helperDB, new StatusCode(37, "Latvia"));
            insertCountry(helperDB, new StatusCode(38, "Lithuania"));
            insertCountry(helperDB, new StatusCode(39, "Croatia"));
            insertCountry(helperDB, new StatusCode(40, "Czech Republic"));
            insertCountry(helperDB, new StatusCode(41, "Netherlands"));
            // Country codes run from 0 to 42 without gaps. Lottery rows and map rows refer to
            // these numbers, so renumbering a country means changing every countryCode that uses
            // it.
            insertCountry(helperDB, new StatusCode(42, "Malaysia"));

            // insert data for states.
            insertState(helperDB, new ChoiceOption(0, "All"));
            // stateCode 1 is what the non-US lottery and map rows carry. getStates filters it out,
            // so it is never offered as a choice.
            insertState(helperDB, new ChoiceOption(1, "None"));
            // stateCode 2 sorts beside All at the top of getStates, and multi-state games such as
            // PowerBall store it in their own lottery rows.
            insertState(helperDB, new ChoiceOption(2, "Multi-State"));
            insertState(helperDB, new ChoiceOption(3, "New Jersey"));
            insertState(helperDB, new ChoiceOption(4, "New York"));
            insertState(helperDB, new ChoiceOption(5, "Pennsylvania"));
            insertState(helperDB, new ChoiceOption(6, "Virginia"));
            insertState(helperDB, new ChoiceOption(7, "Florida"));
            insertState(helperDB, new ChoiceOption(8, "Illinois"));
            insertState(helperDB, new ChoiceOption(9, "Texas"));
            insertState(helperDB, new ChoiceOption(10, "Conneticut"));
            insertState(helperDB, new ChoiceOption(11, "Colorado"));
            insertState(helperDB, new ChoiceOption(12, "California"));
            insertState(helperDB, new ChoiceOption(13, "Georgia"));
            insertState(helperDB, new ChoiceOption(14, "Delaware"));
            insertState(helperDB, new ChoiceOption(15, "Arizona"));
            insertState(helperDB, new ChoiceOption(16, "Arkansas"));
            insertState(helperDB, new ChoiceOption(17, "District of Columbia"));
            insertState(helperDB, new ChoiceOption(18, "Indiana"));
            insertState(helperDB, new ChoiceOption(19, "Idaho"));
            insertState(helperDB, new ChoiceOption(20, "Iowa"));
            insertState(helperDB, new ChoiceOption(21, "Kansas"));
            insertState(helperDB, new ChoiceOption(22, "Kentucky"));
            insertState(helperDB, new ChoiceOption(23, "Louisiana"));
            insertState(helperDB, new ChoiceOption(24, "Maine"));
            insertState(helperDB, new ChoiceOption(25, "Maryland"));
            insertState(helperDB, new ChoiceOption(26, "Minnesota"));
            insertState(helperDB, new ChoiceOption(27, "Massachusetts"));
            insertState(helperDB, new ChoiceOption(28, "Michigan"));
            insertState(helperDB, new ChoiceOption(29, "Missouri"));
            insertState(helperDB, new ChoiceOption(30, "Montana"));
            insertState(helperDB, new ChoiceOption(31, "Nebraska"));
            insertState(helperDB, new ChoiceOption(32, "New Hampshire"));
            insertState(helperDB, new ChoiceOption(33, "New Mexico"));
            insertState(helperDB, new ChoiceOption(34, "North Carolina"));
            insertState(helperDB, new ChoiceOption(35, "North Dakota"));
            insertState(helperDB, new ChoiceOption(36, "Ohio"));
            insertState(helperDB, new ChoiceOption(37, "Oklahoma"));
            insertState(helperDB, new ChoiceOption(38, "Oregon"));
            insertState(helperDB, new ChoiceOption(39, "Rhode Island"));
            insertState(helperDB, new ChoiceOption(40, "South Carolina"));
            insertState(helperDB, new ChoiceOption(41, "South Dakota"));
            insertState(helperDB, new ChoiceOption(42, "Tennessee"));
            insertState(helperDB, new ChoiceOption(43, "Vermont"));
            insertState(helperDB, new ChoiceOption(44, "Washington"));
            insertState(helperDB, new ChoiceOption(45, "West Virginia"));
            insertState(helperDB, new ChoiceOption(46, "Wisconsin"));
            // State codes run from 0 to 47 without gaps. US lottery rows and map rows use these
            // codes in their stateCode column.
            insertState(helperDB, new ChoiceOption(47, "Wyoming"));

            // map each lottery code to the countries and states it is played in
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 3));
            // These rows pair lottery code, country code and state code. Codes 1 and 2 each get a
            // row for every state from 3 to 47, plus a state 2 row further down, so they match any
            // single US state a user picks, as well as Multi-State.
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 4));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 5));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 6));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 7));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 8));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 9));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 10));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 11));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 12));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 13));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 14));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 15));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 16));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 17));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 18));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 19));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 20));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 21));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 22));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 23));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 24));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 25));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 26));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 27));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 28));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 29));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 30));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 31));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 32));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 33));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 34));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 35));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 36));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 37));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 38));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 39));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 40));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 41));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 42));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 43));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 44));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 45));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 46));
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 47));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 3));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 4));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 5));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 6));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 7));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 8));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 9));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 10));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 11));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 12));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 13));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 14));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 15));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 16));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 17));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 18));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 19));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 20));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 21));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 22));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 23));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 24));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 25));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 26));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 27));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 28));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 29));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 30));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 31));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 32));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 33));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 34));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 35));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 36));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 37));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 38));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 39));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 40));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 41));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 42));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 43));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 44));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 45));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 46));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 47));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 3));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 16));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 18));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 25));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 28));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 34));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 39));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 41));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 42));
            insertCountryStateMap(helperDB, new CountryStateMap(3, 1, 10));
            insertCountryStateMap(helperDB, new CountryStateMap(3, 1, 24));
            insertCountryStateMap(helperDB, new CountryStateMap(3, 1, 27));
            insertCountryStateMap(helperDB, new CountryStateMap(3, 1, 32));
            insertCountryStateMap(helperDB, new CountryStateMap(3, 1, 39));
            insertCountryStateMap(helperDB, new CountryStateMap(3, 1, 43));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 14));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 17));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 19));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 20));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 21));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 24));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 26));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 30));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 32));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 35));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 37));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 41));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 42));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 45));
            insertCountryStateMap(helperDB, new CountryStateMap(5, 1, 24));
            insertCountryStateMap(helperDB, new CountryStateMap(5, 1, 43));
            // Euro Millions, code 100, is listed here under Spain, UK, France, Ireland, Austria,
            // Belgium and Switzerland, and under Europe Multi-Country by a later row, each with
            // the None state.
            insertCountryStateMap(helperDB, new CountryStateMap(100, 2, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(100, 3, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(100, 7, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(100, 10, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(100, 18, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(100, 19, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(100, 31, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(101, 20, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(101, 21, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(101, 22, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(101, 34, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(101, 35, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(101, 36, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(101, 37, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(101, 38, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 2, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 11, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 8, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 17, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 20, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 21, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 22, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 24, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 34, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 35, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 36, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 37, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 38, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 39, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 40, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 41, 1));
            // Multi-State rows for the shared US games come after their single-state rows. Map row
            // order does not matter to getLotteryList, which only joins and groups.
            insertCountryStateMap(helperDB, new CountryStateMap(1, 1, 2));
            insertCountryStateMap(helperDB, new CountryStateMap(2, 1, 2));
            insertCountryStateMap(helperDB, new CountryStateMap(3, 1, 2));
            insertCountryStateMap(helperDB, new CountryStateMap(4, 1, 2));
            insertCountryStateMap(helperDB, new CountryStateMap(5, 1, 32));
            insertCountryStateMap(helperDB, new CountryStateMap(6, 1, 2));
            insertCountryStateMap(helperDB, new CountryStateMap(100, 4, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(101, 22, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(102, 4, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(103, 0, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(104, 3, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(105, 13, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(106, 13, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(107, 13, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(108, 13, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(109, 13, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(110, 13, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(111, 13, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(112, 10, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(113, 10, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(114, 7, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(115, 8, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(116, 8, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(117, 11, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(118, 4, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(119, 2, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(120, 2, 1));
            // From code 121 on, the map rows mostly mirror the country and state stored in each
            // game's own tblLottery row. For example, code 121 is Cash4Life in country 1 and state
            // 3.
            insertCountryStateMap(helperDB, new CountryStateMap(121, 1, 3));
            insertCountryStateMap(helperDB, new CountryStateMap(122, 1, 4));
            insertCountryStateMap(helperDB, new CountryStateMap(123, 1, 3));
            insertCountryStateMap(helperDB, new CountryStateMap(124, 1, 3));
            insertCountryStateMap(helperDB, new CountryStateMap(125, 1, 3));
            insertCountryStateMap(helperDB, new CountryStateMap(126, 1, 3));
            insertCountryStateMap(helperDB, new CountryStateMap(127, 1, 5));
            insertCountryStateMap(helperDB, new CountryStateMap(128, 1, 5));
            insertCountryStateMap(helperDB, new CountryStateMap(129, 1, 5));
            insertCountryStateMap(helperDB, new CountryStateMap(130, 1, 5));
            insertCountryStateMap(helperDB, new CountryStateMap(131, 1, 5));
            insertCountryStateMap(helperDB, new CountryStateMap(132, 1, 5));
            insertCountryStateMap(helperDB, new CountryStateMap(133, 1, 6));
            insertCountryStateMap(helperDB, new CountryStateMap(134, 1, 6));
            insertCountryStateMap(helperDB, new CountryStateMap(135, 1, 6));
            insertCountryStateMap(helperDB, new CountryStateMap(136, 1, 6));
            insertCountryStateMap(helperDB, new CountryStateMap(137, 1, 6));
            insertCountryStateMap(helperDB, new CountryStateMap(138, 1, 7));
            insertCountryStateMap(helperDB, new CountryStateMap(139, 1, 7));
            insertCountryStateMap(helperDB, new CountryStateMap(140, 1, 7));
            insertCountryStateMap(helperDB, new CountryStateMap(141, 1, 7));
            insertCountryStateMap(helperDB, new CountryStateMap(142, 1, 7));
            insertCountryStateMap(helperDB, new CountryStateMap(143, 1, 7));
            insertCountryStateMap(helperDB, new CountryStateMap(144, 1, 8));
            insertCountryStateMap(helperDB, new CountryStateMap(145, 1, 8));
            insertCountryStateMap(helperDB, new CountryStateMap(146, 1, 8));
            insertCountryStateMap(helperDB, new CountryStateMap(147, 1, 8));
            insertCountryStateMap(helperDB, new CountryStateMap(148, 1, 8));
            insertCountryStateMap(helperDB, new CountryStateMap(149, 6, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(150, 6, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(151, 6, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(152, 6, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(153, 6, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(154, 1, 9));
            insertCountryStateMap(helperDB, new CountryStateMap(155, 1, 9));
            insertCountryStateMap(helperDB, new CountryStateMap(156, 1, 9));
            insertCountryStateMap(helperDB, new CountryStateMap(157, 1, 9));
            insertCountryStateMap(helperDB, new CountryStateMap(158, 1, 9));
            insertCountryStateMap(helperDB, new CountryStateMap(159, 1, 9));
            insertCountryStateMap(helperDB, new CountryStateMap(160, 1, 10));
            insertCountryStateMap(helperDB, new CountryStateMap(161, 1, 10));
            insertCountryStateMap(helperDB, new CountryStateMap(162, 1, 10));
            insertCountryStateMap(helperDB, new CountryStateMap(163, 1, 10));
            insertCountryStateMap(helperDB, new CountryStateMap(164, 1, 11));
            insertCountryStateMap(helperDB, new CountryStateMap(165, 1, 11));
            insertCountryStateMap(helperDB, new CountryStateMap(166, 1, 11));
            insertCountryStateMap(helperDB, new CountryStateMap(167, 1, 12));
            insertCountryStateMap(helperDB, new CountryStateMap(168, 1, 12));
            insertCountryStateMap(helperDB, new CountryStateMap(169, 1, 12));
            insertCountryStateMap(helperDB, new CountryStateMap(170, 1, 12));
            insertCountryStateMap(helperDB, new CountryStateMap(171, 1, 12));
            insertCountryStateMap(helperDB, new CountryStateMap(172, 9, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(173, 9, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(174, 9, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(175, 1, 13));
            insertCountryStateMap(helperDB, new CountryStateMap(176, 1, 13));
            insertCountryStateMap(helperDB, new CountryStateMap(177, 1, 13));
            insertCountryStateMap(helperDB, new CountryStateMap(178, 1, 13));
            insertCountryStateMap(helperDB, new CountryStateMap(179, 1, 13));
            insertCountryStateMap(helperDB, new CountryStateMap(180, 1, 14));
            insertCountryStateMap(helperDB, new CountryStateMap(181, 1, 14));
            insertCountryStateMap(helperDB, new CountryStateMap(182, 1, 14));
            insertCountryStateMap(helperDB, new CountryStateMap(183, 1, 14));
            insertCountryStateMap(helperDB, new CountryStateMap(184, 1, 15));
            insertCountryStateMap(helperDB, new CountryStateMap(185, 1, 15));
            insertCountryStateMap(helperDB, new CountryStateMap(186, 1, 15));
            insertCountryStateMap(helperDB, new CountryStateMap(187, 1, 15));
            insertCountryStateMap(helperDB, new CountryStateMap(188, 1, 15));
            insertCountryStateMap(helperDB, new CountryStateMap(189, 1, 16));
            insertCountryStateMap(helperDB, new CountryStateMap(190, 1, 16));
            insertCountryStateMap(helperDB, new CountryStateMap(191, 1, 16));
            insertCountryStateMap(helperDB, new CountryStateMap(192, 1, 17));
            insertCountryStateMap(helperDB, new CountryStateMap(193, 1, 17));
            insertCountryStateMap(helperDB, new CountryStateMap(194, 1, 17));
            insertCountryStateMap(helperDB, new CountryStateMap(195, 1, 18));
            insertCountryStateMap(helperDB, new CountryStateMap(196, 1, 18));
            insertCountryStateMap(helperDB, new CountryStateMap(197, 1, 18));
            insertCountryStateMap(helperDB, new CountryStateMap(198, 1, 18));
            insertCountryStateMap(helperDB, new CountryStateMap(199, 1, 18));
            insertCountryStateMap(helperDB, new CountryStateMap(200, 1, 19));
            insertCountryStateMap(helperDB, new CountryStateMap(201, 1, 19));
            insertCountryStateMap(helperDB, new CountryStateMap(202, 1, 20));
            insertCountryStateMap(helperDB, new CountryStateMap(203, 1, 20));
            insertCountryStateMap(helperDB, new CountryStateMap(204, 1, 20));
            insertCountryStateMap(helperDB, new CountryStateMap(205, 1, 21));
            insertCountryStateMap(helperDB, new CountryStateMap(206, 1, 21));
            insertCountryStateMap(helperDB, new CountryStateMap(207, 1, 21));
            insertCountryStateMap(helperDB, new CountryStateMap(208, 1, 22));
            insertCountryStateMap(helperDB, new CountryStateMap(209, 1, 22));
            insertCountryStateMap(helperDB, new CountryStateMap(210, 1, 22));
            insertCountryStateMap(helperDB, new CountryStateMap(211, 1, 22));
            insertCountryStateMap(helperDB, new CountryStateMap(212, 1, 22));
            insertCountryStateMap(helperDB, new CountryStateMap(213, 1, 23));
            insertCountryStateMap(helperDB, new CountryStateMap(214, 1, 23));
            insertCountryStateMap(helperDB, new CountryStateMap(215, 1, 23));
            insertCountryStateMap(helperDB, new CountryStateMap(216, 1, 23));
            insertCountryStateMap(helperDB, new CountryStateMap(217, 1, 24));
            insertCountryStateMap(helperDB, new CountryStateMap(218, 1, 24));
            insertCountryStateMap(helperDB, new CountryStateMap(219, 1, 22));
            insertCountryStateMap(helperDB, new CountryStateMap(220, 1, 24));
            insertCountryStateMap(helperDB, new CountryStateMap(221, 1, 24));
            insertCountryStateMap(helperDB, new CountryStateMap(222, 1, 25));
            insertCountryStateMap(helperDB, new CountryStateMap(223, 1, 25));
            insertCountryStateMap(helperDB, new CountryStateMap(224, 1, 25));
            insertCountryStateMap(helperDB, new CountryStateMap(225, 1, 25));
            insertCountryStateMap(helperDB, new CountryStateMap(226, 1, 26));
            insertCountryStateMap(helperDB, new CountryStateMap(227, 1, 26));
            insertCountryStateMap(helperDB, new CountryStateMap(228, 1, 26));
            insertCountryStateMap(helperDB, new CountryStateMap(229, 1, 26));
            insertCountryStateMap(helperDB, new CountryStateMap(230, 1, 27));
            insertCountryStateMap(helperDB, new CountryStateMap(231, 1, 27));
            insertCountryStateMap(helperDB, new CountryStateMap(232, 1, 27));
            insertCountryStateMap(helperDB, new CountryStateMap(233, 1, 27));
            insertCountryStateMap(helperDB, new CountryStateMap(234, 1, 28));
            insertCountryStateMap(helperDB, new CountryStateMap(235, 1, 28));
            insertCountryStateMap(helperDB, new CountryStateMap(236, 1, 28));
            insertCountryStateMap(helperDB, new CountryStateMap(237, 1, 28));
            insertCountryStateMap(helperDB, new CountryStateMap(238, 1, 28));
            insertCountryStateMap(helperDB, new CountryStateMap(239, 1, 29));
            insertCountryStateMap(helperDB, new CountryStateMap(240, 1, 29));
            insertCountryStateMap(helperDB, new CountryStateMap(241, 1, 29));
            insertCountryStateMap(helperDB, new CountryStateMap(242, 1, 29));
            insertCountryStateMap(helperDB, new CountryStateMap(243, 1, 29));
            insertCountryStateMap(helperDB, new CountryStateMap(244, 1, 30));
            insertCountryStateMap(helperDB, new CountryStateMap(245, 1, 30));
            insertCountryStateMap(helperDB, new CountryStateMap(246, 1, 31));
            insertCountryStateMap(helperDB, new CountryStateMap(247, 1, 31));
            insertCountryStateMap(helperDB, new CountryStateMap(248, 1, 31));
            insertCountryStateMap(helperDB, new CountryStateMap(249, 1, 32));
            insertCountryStateMap(helperDB, new CountryStateMap(250, 1, 32));
            insertCountryStateMap(helperDB, new CountryStateMap(251, 1, 32));
            insertCountryStateMap(helperDB, new CountryStateMap(252, 1, 33));
            insertCountryStateMap(helperDB, new CountryStateMap(253, 1, 33));
            insertCountryStateMap(helperDB, new CountryStateMap(254, 1, 34));
            insertCountryStateMap(helperDB, new CountryStateMap(255, 1, 34));
            insertCountryStateMap(helperDB, new CountryStateMap(256, 1, 34));
            insertCountryStateMap(helperDB, new CountryStateMap(257, 1, 34));
            insertCountryStateMap(helperDB, new CountryStateMap(258, 1, 35));
            insertCountryStateMap(helperDB, new CountryStateMap(259, 1, 35));
            insertCountryStateMap(helperDB, new CountryStateMap(260, 1, 35));
            insertCountryStateMap(helperDB, new CountryStateMap(261, 1, 36));
            insertCountryStateMap(helperDB, new CountryStateMap(262, 1, 36));
            insertCountryStateMap(helperDB, new CountryStateMap(263, 1, 36));
            insertCountryStateMap(helperDB, new CountryStateMap(264, 1, 36));
            insertCountryStateMap(helperDB, new CountryStateMap(265, 1, 36));
            insertCountryStateMap(helperDB, new CountryStateMap(266, 1, 36));
            insertCountryStateMap(helperDB, new CountryStateMap(267, 1, 37));
            insertCountryStateMap(helperDB, new CountryStateMap(268, 1, 37));
            insertCountryStateMap(helperDB, new CountryStateMap(269, 1, 38));
            insertCountryStateMap(helperDB, new CountryStateMap(270, 1, 38));
            insertCountryStateMap(helperDB, new CountryStateMap(271, 1, 38));
            insertCountryStateMap(helperDB, new CountryStateMap(272, 1, 39));
            insertCountryStateMap(helperDB, new CountryStateMap(273, 1, 39));
            insertCountryStateMap(helperDB, new CountryStateMap(274, 1, 39));
            insertCountryStateMap(helperDB, new CountryStateMap(275, 1, 40));
            insertCountryStateMap(helperDB, new CountryStateMap(276, 1, 40));
            insertCountryStateMap(helperDB, new CountryStateMap(277, 1, 40));
            insertCountryStateMap(helperDB, new CountryStateMap(278, 1, 41));
            insertCountryStateMap(helperDB, new CountryStateMap(279, 1, 42));
            insertCountryStateMap(helperDB, new CountryStateMap(280, 1, 42));
            insertCountryStateMap(helperDB, new CountryStateMap(281, 1, 42));
            insertCountryStateMap(helperDB, new CountryStateMap(282, 1, 43));
            insertCountryStateMap(helperDB, new CountryStateMap(283, 1, 43));
            insertCountryStateMap(helperDB, new CountryStateMap(284, 1, 43));
            insertCountryStateMap(helperDB, new CountryStateMap(285, 1, 44));
            insertCountryStateMap(helperDB, new CountryStateMap(286, 1, 44));
            insertCountryStateMap(helperDB, new CountryStateMap(287, 1, 44));
            insertCountryStateMap(helperDB, new CountryStateMap(288, 1, 44));
            insertCountryStateMap(helperDB, new CountryStateMap(289, 1, 44));
            insertCountryStateMap(helperDB, new CountryStateMap(290, 1, 45));
            insertCountryStateMap(helperDB, new CountryStateMap(291, 1, 45));
            insertCountryStateMap(helperDB, new CountryStateMap(292, 1, 45));
            insertCountryStateMap(helperDB, new CountryStateMap(293, 1, 45));
            insertCountryStateMap(helperDB, new CountryStateMap(294, 1, 46));
            insertCountryStateMap(helperDB, new CountryStateMap(295, 1, 46));
            insertCountryStateMap(helperDB, new CountryStateMap(296, 1, 46));
            insertCountryStateMap(helperDB, new CountryStateMap(297, 14, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(298, 14, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(299, 14, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(300, 14, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(301, 14, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(302, 14, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(303, 14, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(304, 14, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(305, 14, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(306, 15, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(307, 16, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(308, 16, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(309, 16, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(310, 17, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(311, 17, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(312, 17, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(313, 18, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(314, 19, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(315, 20, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(316, 21, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(317, 23, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(318, 24, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(319, 25, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(320, 25, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(321, 25, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(322, 26, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(323, 26, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(324, 26, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(325, 27, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(326, 27, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(327, 28, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(328, 28, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(329, 29, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(330, 29, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(331, 29, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(332, 30, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(333, 30, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(334, 31, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(335, 32, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(336, 32, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(337, 32, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(338, 33, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(339, 33, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(340, 33, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(341, 12, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(342, 34, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(343, 35, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(344, 37, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(345, 37, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(346, 40, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(347, 40, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(348, 40, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(349, 5, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(350, 1, 4));
            insertCountryStateMap(helperDB, new CountryStateMap(351, 1, 4));
            insertCountryStateMap(helperDB, new CountryStateMap(352, 1, 4));
            insertCountryStateMap(helperDB, new CountryStateMap(353, 1, 4));
            insertCountryStateMap(helperDB, new CountryStateMap(354, 1, 4));
            insertCountryStateMap(helperDB, new CountryStateMap(355, 1, 4));
            insertCountryStateMap(helperDB, new CountryStateMap(356, 42, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(357, 42, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(358, 42, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(359, 42, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(360, 42, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(361, 42, 1));
            insertCountryStateMap(helperDB, new CountryStateMap(362, 42, 1));

            // SQLiteOpenHelper already runs onCreate inside its own transaction, so this inner one
            // nests in it. The seed rows become durable when the helper's outer transaction
            // commits.
            helperDB.setTransactionSuccessful();
            helperDB.endTransaction();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // create the tables and populate them with default data
            try {
                // No foreign keys are declared. tblDrawingBallInfo, tblAlways and tblHistory point
                // at tblLottery._id through lottery1_id, and tblCountryMap links by lotteryCode,
                // so any cleanup on delete is done in code by deleteLottery.
                db.execSQL("create table tblCountries(_id integer primary key autoincrement, title text not null,countryCode integer);");
                db.execSQL("create table tblStates(_id integer primary key autoincrement, title text not null,stateCode integer);");
                db.execSQL("create table tblDrawingBallInfo(_id integer primary key autoincrement, lottery1_id integer,ball_number integer,odds integer,type integer,ball_location integer,ball_order integer,megaball_order integer,ball_position_always integer,mega_ball_position_always integer,ball_position_random integer,mega_ball_position_random integer);");
                // Every column cacheColumnIndexes looks up is defined here. name is the only NOT
                // NULL column, so insertLottery gets -1 for a lottery with a null name.
                db.execSQL("create table tblLottery(_id integer primary key autoincrement, lotteryCode integer, name text not null,countryCode integer,stateCode integer,predefined integer,nPicks integer,picksRepeat integer,nBalls integer,ballColor integer,ballFirstNumber integer,ballLastNumber integer,nMegaBalls integer,nMegaPicks integer,picksMegaRepeat integer,megaBallColor integer,megaBallFirstNumber integer,megaBallLastNumber integer,maxMegaBallText text,is_f integer,u text,fontFace integer);");
                db.execSQL("create table tblAlways(_id integer primary key autoincrement, lottery1_id integer,position integer,ball_number integer,isMegaBall integer);");
                // name is NOT NULL here as well, so insertHistory returns -1 for a lottery with a
                // null name. dateTime holds the milliseconds value insertHistory writes.
                db.execSQL("create table tblHistory(_id integer primary key autoincrement, name text not null,lottery1_id integer,dateTime integer,ballString text,maxMegaBallText text,megaBallString text);");
                // lotteryCode is not unique here or in tblLottery, which lets one code map to many
                // country and state pairs.
                db.execSQL("create table tblCountryMap(_id integer primary key autoincrement, lotteryCode integer, countryCode integer, stateCode integer);");
                // Seeding runs only after all seven tables exist, since the inserts write to
                // tblLottery, tblCountries, tblStates and tblCountryMap.
                populateDefaults(db);
            } catch (SQLException e) {
                // The exception is logged and not rethrown, so onCreate returns normally and
                // SQLiteOpenHelper records the new version.
                Log.e(TAG, "SQL Exception while creating database, e="+e.toString());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // version 3 only adds two lotteries
            if (oldVersion==2&&newVersion==3) {
                // Only the exact step from version 2 to 3 adds rows. A database at version 1
                // reaches onUpgrade with oldVersion 1 and gets no change.
                try {
                    // The same two rows populateDefaults appends at its end. No map rows are
                    // written here.
                    insertLottery(db, new LootItem(-1, 152, "Set For Life", 6, 1, true, 8, false, false, 1, 37, 37, 0,
                            0, false, 0, 0, 0, 0, "", true, "", 2));
                    insertLottery(db, new LootItem(-1, 152, "Keno", 6, 1, true, 10, false, false, 1, 80, 80, 0, 0,
                            false, 0, 0, 0, 0, "", true, "", 2));
                } catch (SQLException e) {
                    // A failure is logged and swallowed, so the stored version still moves to 3,
                    // and these inserts are not tried again on later opens.
                    Log.e(TAG, "SQL Exception while upgrading database, e="+e.toString());
                }
            }
        }
    }
}
