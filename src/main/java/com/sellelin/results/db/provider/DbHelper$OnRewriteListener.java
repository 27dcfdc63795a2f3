package com.sellelin.results.db.provider;

public interface DbHelper$OnRewriteListener {
    public void onDataBaseRewrite();
}
