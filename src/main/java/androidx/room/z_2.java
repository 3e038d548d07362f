/*
 * Holds the item list that x_2 case 0 reads alongside a database holder.
 */
package androidx.room;

import java.util.ArrayList;

import sqlite.ItemList;

public final class z_2 implements ItemList {

    public ArrayList items;
}
