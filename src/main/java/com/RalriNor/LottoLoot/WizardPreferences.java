/*
 * Persists wizard settings in the context's default SharedPreferences, one key per value, each key
 * starting with PreferenceWizard. These settings are a drawing title, a lottery id, pick counts
 * and ball ranges for the main and mega sets, per-ball values, and position lists. Getters read
 * straight from prefs and return a fixed default when a key is absent. Every setter stages its
 * change on one shared editor and commits at once, so the value is stored before the setter
 * returns. clearAll uses the stored counts to find which index-suffixed and ball-suffixed keys to
 * delete.
 */
package com.RalriNor.LottoLoot;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class WizardPreferences
{
    /**
     * One editor is created in the constructor and reused by every write; changes sit on it until
     * the next commit.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public WizardPreferences(Context ctx)
    {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        this.editor = prefs.edit();
    }

    public String getDrawingTitle() {
        return prefs.getString("PreferenceWizardDrawingTitle", "");
    }
    /**
     * clearAll reads this count to know how many ball slots to walk.
     */
    public void setNBallsModified(int inNBallsModified) {
        this.editor.putInt("PreferenceWizardNBallsModified", inNBallsModified);
        this.editor.commit();
    }
    /**
     * The key suffix is the slot index, not the ball number: setBallNumber(7, 0) writes
     * PreferenceWizardBallNumber0 = 7.
     */
    public void setBallNumber(int inBallNumber, int inIndex) {
        this.editor.putInt("PreferenceWizardBallNumber" + inIndex, inBallNumber);
        this.editor.commit();
    }
    public void setLotteryId(long inLotteryId) {
        this.editor.putLong("PreferenceWizardLotteryId", inLotteryId);
        this.editor.commit();
    }
    public void setDrawingTitle(String inDrawingTitle) {
        this.editor.putString("PreferenceWizardDrawingTitle", inDrawingTitle);
        this.editor.commit();
    }
    public void setPicksRepeat(boolean inPicksRepeat) {
        this.editor.putBoolean("PreferenceWizardPicksRepeat", inPicksRepeat);
        this.editor.commit();
    }
    public int getBallNumber(int inIndex) {
        // -1 means no ball is stored in that slot.
        return prefs.getInt("PreferenceWizardBallNumber" + inIndex, -1);
    }
    public long getLotteryId() {
        return prefs.getLong("PreferenceWizardLotteryId", -1);
    }
    /**
     * The value comes first and the key suffix second: setBallType(2, 7) writes
     * PreferenceWizardBallType7 = 2, keyed by ball number as in getBallType and clearAll.
     */
    public void setBallType(int ballType, int inBallNumber) {
        this.editor.putInt("PreferenceWizardBallType" + inBallNumber, ballType);
        this.editor.commit();
    }
    public void setOriginalLotteryId(long originalLotteryId)
    {
        this.editor.putLong("PreferenceWizardOriginalLotteryId", originalLotteryId);
        this.editor.commit();
    }
    public void setOriginalDrawingTitle(String drawingName) {
        this.editor.putString("PreferenceWizardOriginalDrawingTitle", drawingName);
        this.editor.commit();
    }
    public void setMegaPicksRepeat(boolean inMegaPicksRepeat) {
        this.editor.putBoolean("PreferenceWizardMegaPicksRepeat", inMegaPicksRepeat);
        this.editor.commit();
    }
    public int getNBallsModified() {
        return prefs.getInt("PreferenceWizardNBallsModified", 0);
    }
    public int getBallType(int inBallNumber) {
        return prefs.getInt("PreferenceWizardBallType" + inBallNumber, 0);
    }
        /**
         * Keyed by ball number, like the ball type.
         */
        public void setOdds(int inOdds, int inBallNumber) {
        this.editor.putInt("PreferenceWizardOdds" + inBallNumber, inOdds);
        this.editor.commit();
    }
    public void setIsCreate(boolean inIsCreate) {
        this.editor.putBoolean("PreferenceWizardIsCreate", inIsCreate);
        this.editor.commit();
    }
    public int getNPicks() {
        return prefs.getInt("PreferenceWizardNPicks", 0);
    }
    public int getOdds(int inBallNumber) {
        // Odds default to 1 when none were stored for that ball.
        return prefs.getInt("PreferenceWizardOdds" + inBallNumber, 1);
    }
    /**
     * The slot index is the key suffix and the ball number is the value, so setPosition(12, 3)
     * writes PreferenceWizardPosition3 = 12.
     */
    public void setPosition(int inBallNumber, int inIndex) {
        this.editor.putInt("PreferenceWizardPosition" + inIndex, inBallNumber);
        this.editor.commit();
    }
    public int getStartBall() {
        return prefs.getInt("PreferenceWizardStartBall", 0);
    }
    public void setNPicks(int inNPicks) {
        this.editor.putInt("PreferenceWizardNPicks", inNPicks);
        this.editor.commit();
    }
    public void setMegaPosition(int inBallNumber, int inIndex) {
        this.editor.putInt("PreferenceWizardMegaPosition" + inIndex, inBallNumber);
        this.editor.commit();
    }
    public int getEndBall() {
        return prefs.getInt("PreferenceWizardEndBall", 0);
    }
    public void setStartBall(int inStartBall) {
        this.editor.putInt("PreferenceWizardStartBall", inStartBall);
        this.editor.commit();
    }
    public void setEndBall(int inEndBall) {
        this.editor.putInt("PreferenceWizardEndBall", inEndBall);
        this.editor.commit();
    }
    public boolean getPicksRepeat() {
        return prefs.getBoolean("PreferenceWizardPicksRepeat", false);
    }
    public int getMegaNPicks() {
        return prefs.getInt("PreferenceWizardMegaNPicks", 0);
    }
    public void setMegaNPicks(int inMegaNPicks) {
        this.editor.putInt("PreferenceWizardMegaNPicks", inMegaNPicks);
        this.editor.commit();
    }
    public int getMegaStartBall() {
        return prefs.getInt("PreferenceWizardMegaStartBall", 0);
    }
    public void setMegaStartBall(int inMegaStartBall) {
        this.editor.putInt("PreferenceWizardMegaStartBall", inMegaStartBall);
        this.editor.commit();
    }
    public int getMegaEndBall() {
        return prefs.getInt("PreferenceWizardMegaEndBall", 0);
    }
    public void setMegaEndBall(int inMegaEndBall) {
        this.editor.putInt("PreferenceWizardMegaEndBall", inMegaEndBall);
        this.editor.commit();
    }
    public void setNPosAlways(int inNPosAlways) {
        this.editor.putInt("PreferenceWizardNPosAlways", inNPosAlways);
        this.editor.commit();
    }
    public boolean getMegaPicksRepeat() {
        return prefs.getBoolean("PreferenceWizardMegaPicksRepeat", false);
    }
    public int getNPosAlways() {
        return prefs.getInt("PreferenceWizardNPosAlways", 0);
    }
    public int getPosition(int inIndex) {
        return prefs.getInt("PreferenceWizardPosition" + inIndex, -1);
    }
    public int getNPosMegaAlways() {
        return prefs.getInt("PreferenceWizardNPosMegaAlways", 0);
    }
    /**
     * Chaining commit on the shared editor also writes any change still staged on it.
     */
    public void removePosition(int inIndex) {
        this.editor.remove("PreferenceWizardPosition" + inIndex).commit();
    }
    public int getBallOptions() {
        // -1 means the options were never set.
        return prefs.getInt("PreferenceWizardBallOptions", -1);
    }
    public void setNPosMegaAlways(int inNPosMegaAlways) {
        this.editor.putInt("PreferenceWizardNPosMegaAlways", inNPosMegaAlways);
        this.editor.commit();
    }
    public int getMegaPosition(int inIndex) {
        return prefs.getInt("PreferenceWizardMegaPosition" + inIndex, -1);
    }
    public boolean getIsCreate() {
        // This reads true until setIsCreate(false) is called.
        return prefs.getBoolean("PreferenceWizardIsCreate", true);
    }
    public void clearAll()
    {
        // The counts and ball numbers are read from prefs, not from the editor, so the loops still
        // see the stored values while their removals are only staged.
        int nPosAlways = getNPosAlways();

        // Only position indexes below the stored count are removed.
        for (int aIndex = 0; aIndex < nPosAlways; aIndex++)
        {
            this.editor.remove("PreferenceWizardPosition" + aIndex);
        }

        int nPosMegaAlways = getNPosMegaAlways();

        for (int aIndex = 0; aIndex < nPosMegaAlways; aIndex++)
        {
            this.editor.remove("PreferenceWizardMegaPosition" + aIndex);
        }

        int nBallsModified = getNBallsModified();

        for (int aIndex = 0; aIndex < nBallsModified; aIndex++)
        {
            // For example, with NBallsModified = 2 and ball numbers 7 and 12 in slots 0 and 1, the
            // keys suffixed 7 and 12 are removed, then BallNumber0 and BallNumber1.
            int aBallNumber = getBallNumber(aIndex);

            this.editor.remove("PreferenceWizardBallPositionAlways" + aBallNumber);
            this.editor.remove("PreferenceWizardMegaBallPositionAlways" + aBallNumber);
            this.editor.remove("PreferenceWizardBallPositionRandom" + aBallNumber);
            this.editor.remove("PreferenceWizardMegaBallPositionRandom" + aBallNumber);
            this.editor.remove("PreferenceWizardBallType" + aBallNumber);
            this.editor.remove("PreferenceWizardIsMegaBall" + aBallNumber);
            this.editor.remove("PreferenceWizardOdds" + aBallNumber);
            // The slot key is removed last, after its ball number has served as the suffix for the
            // lines above.
            this.editor.remove("PreferenceWizardBallNumber" + aIndex);
        }

        // NPosAlways, NPosMegaAlways, IsCreate and BallOptions are not in this list, so they keep
        // their values after clearAll.
        this.editor.remove("PreferenceWizardDrawingTitle");
        this.editor.remove("PreferenceWizardOriginalDrawingTitle");
        this.editor.remove("PreferenceWizardLotteryId");
        this.editor.remove("PreferenceWizardOriginalLotteryId");
        this.editor.remove("PreferenceWizardLotteryIndex");
        this.editor.remove("PreferenceWizardNPicks");
        this.editor.remove("PreferenceWizardStartBall");
        this.editor.remove("PreferenceWizardEndBall");
        this.editor.remove("PreferenceWizardPicksRepeat");
        this.editor.remove("PreferenceWizardMegaNPicks");
        this.editor.remove("PreferenceWizardMegaStartBall");
        this.editor.remove("PreferenceWizardMegaEndBall");
        this.editor.remove("PreferenceWizardMegaPicksRepeat");
        this.editor.remove("PreferenceWizardNBallsModified");

        // One commit applies every staged removal together.
        this.editor.commit();
    }
    public void removeMegaPosition(int inIndex) {
        this.editor.remove("PreferenceWizardMegaPosition" + inIndex).commit();
    }
    public void setBallOptions(int ballOptions) {
        this.editor.putInt("PreferenceWizardBallOptions", ballOptions);
        this.editor.commit();
    }
}
