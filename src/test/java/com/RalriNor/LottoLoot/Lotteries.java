/*
 * Looks up a lottery by name in the All list, which is country code 0 and state code 0. Returns
 * that lottery's id, and fails the test when no entry has the name.
 */
package com.RalriNor.LottoLoot;

import org.robolectric.RuntimeEnvironment;

/**
 * Finds a lottery of the database as the picker's All list holds it.
 */
final class Lotteries {

    private Lotteries() {
    }

    /** The id of the lottery with this name. */
    static long idOf(String name) {
        LotteryDatabase database = new LotteryDatabase(RuntimeEnvironment.getApplication());
        database.open();
        try {
            for (Object item : database.getLotteryList(0, 0)) {
                if (((Reminder) item).getName().equals(name)) {
                    return ((Reminder) item).getId();
                }
            }
        } finally {
            // Closed in finally, so the connection is released on a match, on no match, and if the
            // lookup throws.
            database.close();
        }
        throw new AssertionError("no lottery " + name);
    }
}
