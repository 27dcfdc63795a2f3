/*
 * Declares an empty class with no constants, fields or methods.
 */
package com.sellelin.results.db.model;

public class SportFavContract {
}
