/*
 * Downloads athlete records changed since the last stored update date for the current language, on
 * a background thread, and passes them to DbHelper for saving while reporting progress to a
 * listener. updateAthletes calls init, which stores the DbHelper, settings and listener in fields,
 * and then getData, which starts a thread running requestRunnable. That runnable gets a reader
 * from doRequest, which builds the GET through HttpRequestUtils and unwraps gzip. Gson parses the
 * reader into an AthleteHolder, its list goes to saveOrUpdateAthlete, and the new update date is
 * stored per language. The base URL depends on AppConfig.paraMode and the chosen language.
 */
package com.sellelin.results.db.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.util.AppPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class DbUpdateHelper
{
	static final String TAG = DbUpdateHelper.class.getSimpleName();
	/**
	 * Created on the first get() call and shared after that, so each updateAthletes call
	 * overwrites the helper, settings and listener that the worker thread reads.
	 */
	private static DbUpdateHelper mThis;
	DbHelper mHelper;
	private Settings settings;
	OnAthleteUpdateListener onAthleteUpdateListener;


	public static final String LAST_UPDATE_RU_DB = "2014-02-06";
	public static final String LAST_UPDATE_EN_DB = "2014-02-06";
	public static final String LAST_UPDATE_FR_DB = "2014-02-06";


	public static final String LAST_UPDATE_RU_PARA_DB = "2014-02-06";
	public static final String LAST_UPDATE_EN_PARA_DB = "2014-02-06";
	public static final String LAST_UPDATE_FR_PARA_DB = "2014-02-06";


	/**
	 * Gson fills fields by their names from the JSON. Strings that start as "" stay "" when a key
	 * is missing, while id, gender, country, odfCode and sports stay null.
	 */
	public static class Athlete
	{
		public String id;

		public String name = "";

		public String alias = "";

		public String familyName = "";
		
		public String givenName = "";
		
		public String gender;
		
		public String printName = "";
		
		public boolean isHidden;

		public String country;
		
		public String birthDate = "";
		
		public String odfCode;

		public String photoUrl = "";
		
		public int height;
		
		public int weight;
		
		public String countryOfBirth = "";
		
		public String placeOfBirth = "";

		public String[] sports;
	}

	//****************** Internal Data ****************** //

	static class AthleteHolder
	{
		List<Athlete> athletes;

		private AthleteHolder()
		{
		}
	}

	//**************************Listener ******************************//

	public interface OnAthleteUpdateListener
	{
		public void chechUpdate();

		public void onUpdateStart();

		public void onUpdateFinish();

		/**
		 * As called from requestRunnable, progress is a percent, size gets the current position
		 * and shared gets the total.
		 */
		public void onProgressChanged(int progress, int size, int shared);
	}

	public interface OnProgressChangeListener
	{
		public void onProgressChanged(int position, int all);
	}

	//****************** Loader Task ****************** //

	private Runnable requestRunnable = new Runnable()
	{
		public void run()
		{
			try
			{
				// Sleep the thread a little while and set a thread name
				Thread.sleep(300);
				// Names the worker thread after this class so its log output and stack traces can
				// be told apart.
				Thread.currentThread().setName(TAG);
				onAthleteUpdateListener.chechUpdate();
				// Null when the status is not 200 or the request throws; then nothing is parsed or
				// saved.
				InputStreamReader inputStreamReader = doRequest();
				if (inputStreamReader != null)
				{
					synchronized (inputStreamReader)
					{
						// we access to data about athletes in json format
						Gson gson = new Gson();
						// The anonymous subclass keeps the generic type so Gson can build the
						// holder with its List<Athlete>.
						Type type = new TypeToken<AthleteHolder>() {}.getType();
						AthleteHolder data = null;
						if (inputStreamReader != null)
						{
							try
							{
								// A malformed body throws here; finally still closes the reader,
								// and the outer catch logs the error.
								data = gson.fromJson(inputStreamReader, type);
							}
							finally
							{
								try
								{
									inputStreamReader.close();
								}
								catch (IOException e)
								{
									e.printStackTrace();
								}
							}
						}

						// An empty list still passes this check, so the save runs with no athletes
						// and the date is stored.
						if (data != null && data.athletes != null)
						{
							Log.d(TAG, "Athlete for updates = " + data.athletes.size());
							if (onAthleteUpdateListener != null){
								onAthleteUpdateListener.onUpdateStart();
								mHelper.saveOrUpdateAthlete(data.athletes, new OnProgressChangeListener()
								{
									@Override
									public void onProgressChanged(int position, int all)
									{
										// Float division keeps the fraction: position 25 of 200
										// gives 0.125, then 12 percent, where integer division
										// would give 0.
										float percent = (float) position / all;
										onAthleteUpdateListener.onProgressChanged((int) (percent * 100), position, all);
									}
								});
								// Runs only after the save returns, so if the save throws the old
								// date stays and the next run asks for the same changes again.
								saveUpdateDate();
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				Log.e(TAG, "Cause -> " + e.getMessage());
				e.printStackTrace();
			}
			// finished, updated or not: the splash goes on either way
			onAthleteUpdateListener.onUpdateFinish();
		}
	};

	//****************** Logic ****************** //

	final void saveUpdateDate(){
		AppPreferences.saveLastUpdateDate(settings.getLanguage());
	}

	final InputStreamReader doRequest()
	{
		InputStreamReader inputStreamReader = null;

		// The query date is the last stored update for the current language, so only records
		// changed since then are requested.
		HttpUriRequest request = HttpRequestUtils.getAthleteUpdate(AppPreferences.getLastUpdateDate(settings.getLanguage()));
		HttpClient client = new DefaultHttpClient();

		try
		{
			HttpResponse response = client.execute(request);
			// For any other status the reader stays null and the body is left unread.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				HttpEntity responseEntity = response.getEntity();
				InputStream inputStream = responseEntity.getContent();
				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				// makeSignedRequest sends Accept-Encoding gzip, and the body is unwrapped only
				// when the server says it used gzip.
				if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
				{
					inputStream = new GZIPInputStream(inputStream);
				}
				inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return inputStreamReader;
	}
	//****************** Setup ****************** //

	public static DbUpdateHelper get()
	{
		if (mThis == null)
		{
			mThis = new DbUpdateHelper();
		}
		return mThis;
	}

	/**
	 * Each call starts a new thread. The threads share the instance fields, so the listener and
	 * settings are those of the latest init.
	 */
	private synchronized void getData()
	{
		// Create a thread to execute the runnable created above
		Thread thread = new Thread(requestRunnable);
		thread.start();
	}

	/**
	 * Must run before getData, because the runnable reads these fields as soon as the thread
	 * starts.
	 */
	private void init(Context context, OnAthleteUpdateListener updateListener){
		mHelper = DbHelper.getInstance(context);
		settings = AppPreferences.getSettings();
		onAthleteUpdateListener = updateListener;

	}

	public void updateAthletes(Context context, OnAthleteUpdateListener updateListener){
		init(context, updateListener);
		getData();
	}





	//****************** Request ****************** //

	static class HttpRequestUtils {
		private static final String BASE_URL_RU = "http://api.results.example/v1/ru/olympic/";
		private static final String BASE_URL_EN = "http://api.results.example/v1/en/olympic/";
		private static final String BASE_URL_FR = "http://api.results.example/v1/fr/olympic/";

		private static final String PARA_BASE_URL_RU = "http://api.results.example/v1/ru/paralympic/";
		private static final String PARA_BASE_URL_EN = "http://api.results.example/v1/en/paralympic/";
		private static final String PARA_BASE_URL_FR = "http://api.results.example/v1/fr/paralympic/";

		/**
		 * paraMode picks the paralympic or the olympic set, and the language picks one of its
		 * three entries; any other language uses English.
		 */
		private static String getBaseUrl(){
			String result = "";
			if (!AppConfig.paraMode){
				switch (AppPreferences.getSettings().getLanguage()) {
					case RU:
						result = BASE_URL_RU;
						break;
					case EN:
						result = BASE_URL_EN;
						break;
					case FR:
						result = BASE_URL_FR;
						break;
					default:
						result =  BASE_URL_EN;
				}
			}else {
				switch (AppPreferences.getSettings().getLanguage()) {
					case RU:
						result = PARA_BASE_URL_RU;
						break;
					case EN:
						result = PARA_BASE_URL_EN;
						break;
					case FR:
						result = PARA_BASE_URL_FR;
						break;
					default:
						result =  PARA_BASE_URL_EN;
				}
			}
			return result;
		}

		public static HttpUriRequest getAthleteUpdate(String date){
			// TextUtils.join puts a slash between the base, "updateathletes" and the "?date="
			// part, with the date added to that last part as it is.
			String url =  TextUtils.join("/", new String[]{
					getBaseUrl(),
					"updateathletes",
					"?date=" + date});
			return makeSignedRequest(url);
		}


		private HttpRequestUtils()
		{

		}


		/**
		 * Adds a fixed client header and asks for gzip, which doRequest checks for through
		 * Content-Encoding.
		 */
		private static HttpUriRequest makeSignedRequest(String url)
		{
			HttpUriRequest request = new HttpGet(url);

			request.addHeader("X-Mapi-Client", "a");
			request.addHeader("Accept-Encoding", "gzip");

			return request;
		}
	}



}
