package com.sellelin.results.social;

/**
 * 
 * Список задач для авторизации в FB.
 * 
 */
enum PendingAction
{
    NONE,
    POST_DATA
}
