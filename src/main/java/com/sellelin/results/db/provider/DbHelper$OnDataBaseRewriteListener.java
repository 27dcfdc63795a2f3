package com.sellelin.results.db.provider;

import android.database.sqlite.SQLiteDatabase;

import com.sellelin.results.app.SochiApp;

public class DbHelper$OnDataBaseRewriteListener implements DbHelper$OnRewriteListener{

    final DbHelper dbHelper;
    public DbHelper$OnDataBaseRewriteListener(DbHelper dbHelper){
        this.dbHelper = dbHelper;
    }

    @Override
    public void onDataBaseRewrite(){

            if(DbHelper.mDataBase!=null) {
                DbHelper.mDataBase.close();
            }


        DbHelper.mDataBase = SQLiteDatabase.openDatabase(SochiApp.getInstance().getDatabasePath(Constants.DATABASE_NAME).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
    }
}
