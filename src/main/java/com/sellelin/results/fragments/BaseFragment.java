/*
 * The name under which settings, medals, favourites, social and tablet screens extend
 * BaseResultsFragment; it adds nothing to it.
 */
package com.sellelin.results.fragments;

public abstract class BaseFragment extends BaseResultsFragment {
}
