/*
 * Drives a screen's overflow menu through real views rather than by calling the menu callbacks.
 * open idles the main looper, finds the overflow button in the decor view by its content
 * description, clicks it, and takes the newest PopupWindow from the application's shadow. It then
 * returns the first ListView inside that popup. titles and pick both begin with open: titles reads
 * the MenuItem of each row, while pick fires the matching row's click and idles again so the
 * handler's work is done before the caller checks the result.
 */
package com.RalriNor.LottoLoot;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a screen's options menu as a user does on a phone without a MENU key: a tap on the ⋮
 * button of the screen's action bar, then a tap on a row of the list that drops down.
 */
final class OverflowMenu {

    /**
     * Only static helpers; never instantiated.
     */
    private OverflowMenu() {
    }

    /** Taps the bar's ⋮ and returns the list of items it drops down. */
    static ListView open(Activity activity) {
        // Running posted work first ensures the action bar has been built before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // The button is found only by the exact text "More options", so the search depends on that
        // description.
        View button = find(activity.getWindow().getDecorView(), "More options", View.class);
        assertNotNull("the action bar shows no ⋮", button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest popup is the one the click above just showed, even if an earlier open left
        // another popup behind.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the ⋮ opens nothing", popup);
        // With a null description any ListView matches; the first one in depth-first order is
        // returned, or null if there is none.
        return find(popup.getContentView(), null, ListView.class);
    }

    /** The titles that the bar's ⋮ lists, in order. */
    static List<String> titles(Activity activity) {
        ListView list = open(activity);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The popup's adapter items are cast to MenuItem, so this helper only works where the
            // list holds MenuItems.
            titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        }
        return titles;
    }

    /** Opens the bar's ⋮ and taps the item with this id; false when the menu doesn't list it. */
    static boolean pick(Activity activity, int itemId) {
        ListView list = open(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // getView with no convertView builds a fresh row, and the item id comes from the
                // list. This makes the click reach the list's item listener just as a tap would.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                // Idling lets whatever the menu handler posted, such as a dialog or a started
                // activity, happen before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /** The first view of this class under root, with this content description when one is given. */
    private static <T extends View> T find(View root, String description, Class<T> type) {
        // Pre-order search in which root itself is checked first. String.valueOf turns a missing
        // description into "null", so a view without a description never matches a real
        // description.
        if (type.isInstance(root) && (description == null
                || description.contentEquals(String.valueOf(root.getContentDescription())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), description, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
