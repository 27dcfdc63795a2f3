/*
 * The app's content languages; the name is the code used in the server URLs and the settings.
 */
package com.sellelin.results.entity;

public enum Language {
    RU, EN, FR
}
