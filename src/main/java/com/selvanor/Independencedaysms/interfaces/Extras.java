/*
 * Keys and list-mode codes; FAVOURITE_LIST makes DataBaseHelper's navigation queries search
 * favourites only.
 */
package com.selvanor.Independencedaysms.interfaces;

public interface Extras {
    String DATA = "id";
    String SELECTION = "from";
    int FAVOURITE_LIST = 1;
    int ALL_LIST = 0;
}
