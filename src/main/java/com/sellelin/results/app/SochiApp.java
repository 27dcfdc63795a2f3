/*
 * Application subclass that sets up the image loader, the country flag index and the selected
 * sports in onCreate. It also builds an alphabetical section index over athletes.
 * buildAthleteIndex, run through createIndexTask, fills indexer, sectionPositionMap,
 * sectionIndexMap and sectionIds. These fields stay null until it runs or a setter replaces them,
 * and getters expose them. Selected sports live in settings as a space-separated list of indexes
 * into SportTypes.
 */
package com.sellelin.results.app;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sellelin.results.R;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.widget.AthleteSectionIndexer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SochiApp extends Application {
    public static final int TAB_RESULTS = 0;
    public static final int TAB_SCHEDULE = 1;
    public static final int TAB_MEDALS = 2;

    public static final boolean DEBUG_ENABLED = false;
    private static final String TAG = SochiApp.class.getSimpleName();
    /**
     * Static, so every caller shares one offline flag; isOnline is simply its negation.
     */
    private static boolean offline = false;
    

    public static boolean verboseLogging = false;


    private Map<Integer, Integer> sectionIndexMap, sectionPositionMap;
	private AthleteSectionIndexer indexer;
	private int[] sectionIds;
	private int selectedPosition =0; 

	/**
	 * Assigned by the constructor, so it holds the most recently constructed SochiApp.
	 */
	private static SochiApp instance = null;
	public SochiApp() {

        instance = this;
	}

	/**
	 * If the system has not constructed the application yet, this builds one directly, and the
	 * framework has not set that object up.
	 */
	public static SochiApp getInstance() {
		if (instance == null) {
			instance = new SochiApp();
		}
		return instance;
	}

    public static void setOffline(boolean offline) {
        SochiApp.offline = offline;
    }

	@SuppressWarnings("deprecation")
    void buildAthleteIndex(IndexProgressListener listener) {
		final DbHelper dbHelper = DbHelper.getInstance(this);



        final Cursor cursor = dbHelper.getAthletes();
		if (cursor != null) {
			
			switch (getSettings().getLanguage()) {
			case RU:
			case EN:
			case FR:
				indexer = new AthleteSectionIndexer(cursor, cursor.getColumnIndexOrThrow("print_name_en"), 
					"ABCDEFGHIJKLMNOPQRSTUVWXYZ");
				break;
			}


			 sectionPositionMap = new TreeMap<Integer, Integer>();
			sectionIndexMap = new HashMap<Integer, Integer>();

            Log.d(TAG, "Start indexing athletes");
            listener.onUpdateStart();



            int total =   cursor.getCount();
            Log.d(TAG, "Total atheltes for indexing = " + total);


			// Walking rows from last to first means each section's final put stores its lowest
			// row, i.e. where it starts. Progress is (total - i) / total * 100: with total 200, i
			// = 199 reports 0 and i = 0 reports 100.
			for (int i = total - 1; i >= 0; i--) {
				 sectionPositionMap.put(indexer.getSectionForPosition(i), i);
                int temp = Math.abs(total - i);
                Log.d(TAG, "Current progress = " + ((float)temp/total * 100) + " where temp = " + temp + " and total = " + total);
                listener.onProgress((int)(((float)Math.abs(total - i))/total * 100), i, total);
			}

			 // TreeMap keys come back in ascending order, so sectionIds lists the present sections
			 // in order and sectionIndexMap gives each one its ordinal.
			 sectionIds = new int[sectionPositionMap.keySet().size()];
             Log.d(TAG, "Total section number = " + sectionIds.length);
			int i1 = 0;
			for (Integer i : sectionPositionMap.keySet()) {
				 sectionIndexMap.put(i, i1);
				 sectionIds[i1] = i;
				i1++;
			}


			// Adds each section's ordinal to its start row, one extra slot per earlier section.
			// For example, sections 0 and 2 starting at rows 0 and 5 become 0 and 6. Only values
			// are replaced, so iterating the key set while putting is allowed.
			for (Integer i : sectionPositionMap.keySet()) 
				 sectionPositionMap.put(i, sectionPositionMap.get(i) + sectionIndexMap.get(i));

            Log.d(TAG, "Athletes indexig complete");
            listener.onComplete();
		}
	}

    /**
     * Only sets the flag; modeCode and the sport list change when AppConfig.applyMode and
     * SportTypes.loadSports run.
     */
    public static void setParaMode(boolean paraMode) {
        AppConfig.paraMode = paraMode;
    }

    public static boolean isOffline() {
        return offline;
    }

    public static boolean isOnline() {
        return !offline;
    }

    public Runnable createIndexTask(IndexProgressListener listener) {
        return new IndexTask(this, listener);
    }

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	public void setIndexer(AthleteSectionIndexer indexer) {
		this.indexer = indexer;
	}
	public void setSectionIndexMap(Map<Integer, Integer> sectionIndexMap) {
		this.sectionIndexMap = sectionIndexMap;
	}
	public void setSectionIds(int[] sectionIds) {
		this.sectionIds = sectionIds;
	}

	/**
	 * Each space-separated token must be a decimal integer, and it is resolved through
	 * SportTypes.getSport, where an index past the end falls back to entry 0. Sports are only ever
	 * marked selected here, never cleared.
	 */
	public void selectSportsFromSettings() {
	if (!getSettings().getSport().isEmpty()){
		String sport = getSettings().getSport();
		String[] stringsports = sport.split(" ");
		for (int i = 0; i < stringsports.length; i++) {
			SportTypes.getSport(Integer.parseInt(stringsports[i])).setSelected(true);
		}
	}
	}

	public void setSectionPositionMap(Map<Integer, Integer> sectionPositionMap) {
		this.sectionPositionMap = sectionPositionMap;
	}
	
	/**
	 * Returns null when the setting is empty; otherwise it returns sport codes in the order
	 * stored, with the same parsing rules as selectSportsFromSettings.
	 */
	public String[] getSelectedSportNames() {
		String[] cs = null;
		if (!getSettings().getSport().isEmpty()){
			String sport = getSettings().getSport();
			String[] stringsports = sport.split(" ");
			cs = new String[stringsports.length];

		for (int i = 0; i < stringsports.length; i++) {
			cs[i] =  SportTypes.getSport(Integer.parseInt(stringsports[i])).getCode();
		}
		}
		return cs;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

    public Settings getSettings() {
        return AppPreferences.getSettings();
    }

	public Map<Integer, Integer> getSectionIndexMap() {
		return sectionIndexMap;
	}

	public Map<Integer, Integer> getSectionPositionMap() {
		return sectionPositionMap;
	}
	public AthleteSectionIndexer getIndexer() {
		return indexer;
	}

	public int[] getSectionIds() {
		return sectionIds;
	}

	@Override
	public void onCreate() {

        File cacheDir = new File(getCacheDir(), "imgcachedir");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        // These resource values cap both memory-cached sizes and disc-cached sizes. Disc copies
        // are re-encoded as JPEG at quality 70, and LIFO order loads the newest requests first.
        int maxWidth = getResources().getInteger(R.integer.imageloader_configuration_image_width);
        int maxHeight = getResources().getInteger(R.integer.imageloader_configuration_image_height);

        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(5)
                .threadPriority(Thread.MAX_PRIORITY)
                .discCache(new UnlimitedDiscCache(cacheDir))
                .memoryCacheExtraOptions(maxWidth, maxHeight)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCacheExtraOptions(maxWidth, maxHeight, Bitmap.CompressFormat.JPEG, 70, null)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);


        CountryFlags.getInstance().loadFlagIndex(getApplicationContext());

        // This is likely the first touch of SportTypes, whose static initializer loads the list
        // for the current paraMode before indexes from settings are resolved.
        selectSportsFromSettings();

	}
}
